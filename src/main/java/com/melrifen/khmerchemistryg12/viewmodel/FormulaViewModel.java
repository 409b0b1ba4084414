/*
 * Loads the formula titles from a string-array resource once and serves them through one lazily
 * created shared instance.
 */
package com.melrifen.khmerchemistryg12.viewmodel;

import android.content.Context;

import com.melrifen.khmerchemistryg12.R;

import java.util.Arrays;
import java.util.List;

public class FormulaViewModel {
    private static FormulaViewModel instance = null;
    private Context myContext;
    private List<String> items;

    public static FormulaViewModel getInstance(Context myContext) {
        if (instance == null) {
            instance = new FormulaViewModel(myContext.getApplicationContext());
        }
        return instance;
    }

    public FormulaViewModel(Context myContext) {
        this.myContext = myContext;

        // Arrays.asList wraps the resource array in a fixed-size list, so later add or remove
        // calls on it throw UnsupportedOperationException.
        items = Arrays.asList(myContext.getResources().getStringArray(
                R.array.formulaItems));

    }

    public String[] getStringArray() {

        return items.toArray(new String[items.size()]);
    }

    /**
     * Returns the shared list itself, so a set call here changes what every later caller of the
     * instance sees.
     */
    public List<String> getItems() {

        return items;
    }
}
