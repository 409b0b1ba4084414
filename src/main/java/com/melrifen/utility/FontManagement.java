/*
 * Loads the app's two Khmer fonts from bundled assets, one for body text and one for titles.
 */
package com.melrifen.utility;

import android.content.Context;
import android.graphics.Typeface;

public class FontManagement {

    /**
     * Get Khmer typeface to display.
     */
    public static Typeface getKhmerTypeFace(Context ctx) {
        return Typeface.createFromAsset(ctx.getAssets(), "www/fonts/KhmerOSsiemreap.ttf");
    }

    /**
     * Each call builds a new Typeface from the asset file.
     */
    public static Typeface getKhmerTitleTypeFace(Context ctx) {
        return Typeface.createFromAsset(ctx.getAssets(), "www/fonts/KhmerOSmuol.ttf");
    }
}
