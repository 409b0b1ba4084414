/*
 * Robolectric tests of the item lists: the lesson tab and the formula and examination screens
 * reached from the drawer. Each test starts MainActivity through MainActivityTest's helpers. It
 * renders rows straight from the list adapter to check titles, icons and numbers against the
 * resource arrays. It then taps a row and follows the started intent into ContentActivity to check
 * that the page it loads is an asset that exists.
 */
package com.melrifen.khmerchemistryg12;

import static com.melrifen.khmerchemistryg12.MainActivityTest.chooseDrawerRow;
import static com.melrifen.khmerchemistryg12.MainActivityTest.content;
import static com.melrifen.khmerchemistryg12.MainActivityTest.startMain;
import static com.melrifen.khmerchemistryg12.MainActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrifen.khmerchemistryg12.adapter.ItemListAdapter;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemListTest {
    /**
     * A new activity for each test, since JUnit creates a new instance of the class for every test
     * method.
     */
    private final MainActivity activity = startMain();

    /**
     * Asks the adapter for a fresh row with no view to recycle, so any row can be checked even
     * when it is off screen.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A drawable is identified by the resource id Robolectric records when it creates the
     * drawable.
     */
    private static int resId(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Taps a row as a user does and returns the asset that the page it opens loads. */
    private String tapAndLoad(ListFragment fragment, int position, String key, String cat) throws Exception {
        // The shadow's click runs the list's item click listener; the activity that listener
        // starts is captured rather than launched.
        shadowOf(fragment.getListView()).performItemClick(position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(key, intent.getStringExtra("key"));
        assertEquals(cat, intent.getStringExtra("cat"));
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        page.getAssets().open(url.substring("file:///android_asset/".length())).close();
        return url;
    }

    @Test
    public void lessonTabListsTheLessonsAndOpensTheirPages() throws Exception {
        ListView list = tab(activity, 1).getListView();
        assertEquals(3, list.getCount());
        String[] titles = activity.getResources().getStringArray(R.array.lessonItems);
        for (int i = 0; i < titles.length; i++) {
            View row = row(list, i);
            assertEquals(titles[i], text(row, R.id.txtListItem));
            ImageView icon = (ImageView) row.findViewById(R.id.imgListItemOutline);
            assertEquals(R.drawable.ic_lesson, resId(icon.getDrawable()));
            // Backgrounds follow the position: row 0 takes circle 1 and row 2 takes circle 3.
            assertEquals(new int[] {R.drawable.my_circle_1, R.drawable.my_circle_2, R.drawable.my_circle_3}[i],
                    resId(icon.getBackground()));
        }
        // Row 1 carries key "2", one above its position.
        assertEquals("file:///android_asset/www/lessons/2/index.html",
                tapAndLoad(tab(activity, 1), 1, "2", "lesson"));

        // The twelve circles are used in turn: the thirteenth row takes the first again.
        ListView thirteen = new ListView(activity);
        // Thirteen dummy rows reach past the twelve circles without needing thirteen real lessons.
        thirteen.setAdapter(new ItemListAdapter(activity, Collections.nCopies(13, "x"), "lesson"));
        assertEquals(R.drawable.my_circle_1,
                resId(((ImageView) row(thirteen, 12).findViewById(R.id.imgListItemOutline)).getBackground()));
    }

    @Test
    public void examinationRowListsTheExaminationsAndOpensTheirPages() throws Exception {
        // Drawer row 2 is the examination screen in MainActivity's switch.
        chooseDrawerRow(activity, 2);
        ListFragment examinations = (ListFragment) content(activity);
        ListView list = examinations.getListView();
        assertEquals(2, list.getCount());
        assertEquals(activity.getResources().getStringArray(R.array.examinationItems)[0],
                text(row(list, 0), R.id.txtListItem));
        // Examination rows use the medal icon, not the lesson icon.
        assertEquals(R.drawable.ic_formula_medal,
                resId(((ImageView) row(list, 0).findViewById(R.id.imgListItemOutline)).getDrawable()));
        assertEquals("file:///android_asset/www/examinations/1/index.html",
                tapAndLoad(examinations, 0, "1", "examination"));
    }

    @Test
    public void formulaRowListsTheFormulasNumberedAndOpensTheirPages() throws Exception {
        chooseDrawerRow(activity, 1);
        ListFragment formulas = (ListFragment) content(activity);
        ListView list = formulas.getListView();
        assertEquals(3, list.getCount());
        for (int i = 0; i < 3; i++) {
            // Formula rows show a number counted from 1, so position 0 shows "1".
            assertEquals(String.valueOf(i + 1), text(row(list, i), R.id.txtListItemOutline));
            assertEquals(activity.getResources().getStringArray(R.array.formulaItems)[i],
                    text(row(list, i), R.id.txtListItem));
        }
        // The third row, at position 2, opens key "3" under the formula cat.
        assertEquals("file:///android_asset/www/formulas/3/index.html",
                tapAndLoad(formulas, 2, "3", "formula"));
    }
}
