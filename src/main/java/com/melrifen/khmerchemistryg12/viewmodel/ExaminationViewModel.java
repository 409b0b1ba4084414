/*
 * Loads the examination titles from a string-array resource once and hands them out through one
 * shared instance. Callers get either the list itself or a fresh array copy.
 */
package com.melrifen.khmerchemistryg12.viewmodel;

import android.content.Context;

import com.melrifen.khmerchemistryg12.R;

import java.util.Arrays;
import java.util.List;

public class ExaminationViewModel {
    private static ExaminationViewModel instance = null;
    private Context myContext;
    private List<String> items;

    /**
     * The first call creates the shared instance, and later calls ignore their context. Keeping
     * the application context, not the caller's, stops the static field from holding an activity
     * alive.
     */
    public static ExaminationViewModel getInstance(Context context) {
        if (instance == null) {
            instance = new ExaminationViewModel(context.getApplicationContext());
        }
        return instance;
    }

    public ExaminationViewModel(Context context) {
        this.myContext = context;

        items = Arrays.asList(context.getResources().getStringArray(
                R.array.examinationItems));
    }

    public String[] getStringArray() {

        return items.toArray(new String[items.size()]);
    }

    public List<String> getItems() {

        return items;
    }
}
