package com.melrifen.khmerchemistryg12;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Test shadow, the host's part: Robolectric has no shadow of Activity.navigateUpTo, so this one
 * starts the up intent and finishes the activity, as the platform does for a parent in the task.
 */
@Implements(Activity.class)
public class ShadowNavigateUp extends ShadowActivity {
    @RealObject
    private Activity activity;

    @Implementation
    protected boolean navigateUpTo(Intent upIntent) {
        // The activity is started and then finished, so a test sees both the next started intent
        // and isFinishing.
        activity.startActivity(upIntent);
        activity.finish();
        // Returning true reports that the navigation took place.
        return true;
    }
}
