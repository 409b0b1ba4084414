/*
 * Loads the lesson titles from a string-array resource once and serves them through one lazily
 * created shared instance.
 */
package com.melrifen.khmerchemistryg12.viewmodel;

import android.content.Context;

import com.melrifen.khmerchemistryg12.R;

import java.util.Arrays;
import java.util.List;

public class LessonViewModel {
    private static LessonViewModel instance = null;
    private Context myContext;
    private List<String> items;

    public static LessonViewModel getInstance(Context myContext) {
        if (instance == null) {
            instance = new LessonViewModel(myContext.getApplicationContext());
        }
        return instance;
    }

    public LessonViewModel(Context myContext) {
        this.myContext = myContext;

        items = Arrays.asList(myContext.getResources().getStringArray(
                R.array.lessonItems));

    }

    /**
     * Copies into a newly sized array, so callers may change the result without touching the list.
     */
    public String[] getStringArray() {

        return items.toArray(new String[items.size()]);
    }

    /**
     * Returns the fixed-size backing list itself, not a copy, so add or remove throw and set is
     * visible to all users.
     */
    public List<String> getItems() {

        return items;
    }
}
