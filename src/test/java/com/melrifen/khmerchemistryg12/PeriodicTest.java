/*
 * Robolectric tests of the periodic table tab. They cover the element list and its rows, the
 * symbol search with its filtering across loopers, and the search being kept across a fragment
 * swap and a simulated process death. They also cover the element page built from a template.
 * Helpers type into the search box and drain every looper, collect the symbols the list shows, tap
 * an element row to capture its intent, and start ContentActivity with that intent to read the
 * HTML it loaded with a base URL.
 */
package com.melrifen.khmerchemistryg12;

import static com.melrifen.khmerchemistryg12.MainActivityTest.chooseDrawerRow;
import static com.melrifen.khmerchemistryg12.MainActivityTest.content;
import static com.melrifen.khmerchemistryg12.MainActivityTest.startMain;
import static com.melrifen.khmerchemistryg12.MainActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melrifen.khmerchemistryg12.fragment.PeriodicFragment;
import com.melrifen.khmerchemistryg12.model.Periodic;
import com.melrifen.khmerchemistryg12.viewmodel.PeriodicViewModel;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PeriodicTest {

    /** The search filters on a background looper and publishes on the main one. */
    private static void search(MainActivity activity, String text) {
        ((EditText) tab(activity, 0).getView().findViewById(R.id.txtSearch)).setText(text);
        // Setting the text only starts the filtering; the loopers have to be drained before the
        // list is read.
        finishFiltering();
    }

    private static void finishFiltering() {
        // Drains every looper Robolectric knows of, so that the filter thread's work runs.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        // A second pass over the main looper runs results that the filter posted back while the
        // other loopers were being drained.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String symbols(ListView list) {
        StringBuilder symbols = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // Joins each shown element's symbol with spaces, giving for example "C Cl Ca" for
            // three rows.
            symbols.append(((Periodic) list.getItemAtPosition(i)).getSymbol()).append(' ');
        }
        return symbols.toString().trim();
    }

    private static Intent tapElement(MainActivity activity, int position) {
        shadowOf(tab(activity, 0).getListView()).performItemClick(position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String elementPage(Intent intent) {
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        // Element pages are loaded as data with a base URL rather than by URL, so the HTML itself
        // is read back.
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void listsTheElementsAndSearchesBySymbolUntilCleared() {
        MainActivity activity = startMain();
        ListView list = tab(activity, 0).getListView();
        // 36 elements are listed before any search.
        assertEquals(36, list.getCount());
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("H", ((TextView) row.findViewById(R.id.txtElementSymbol)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.txtElementNumber)).getText().toString());
        assertEquals("អ៊ីដ្រូសែន", ((TextView) row.findViewById(R.id.txtKhmerListItem)).getText().toString());
        // A gas row gets the gas colour for its box.
        assertEquals(activity.getResources().getColor(R.color.colorElementGas),
                ((ColorDrawable) row.findViewById(R.id.boxElement).getBackground()).getColor());

        search(activity, "c");
        // Only symbols that begin with c, in either case, are kept, in list order; Sc, element 21,
        // is absent, which shows a prefix match.
        assertEquals("C Cl Ca Cr Co Cu", symbols(list));

        // The search stays when the home screen is shown again.
        chooseDrawerRow(activity, 0);
        // Replacing the home fragment builds new list fragments, and draining the loopers filters
        // their lists with the kept term.
        finishFiltering();
        // The old list view no longer exists, so the new one is fetched.
        list = tab(activity, 0).getListView();
        assertEquals("C Cl Ca Cr Co Cu", symbols(list));

        search(activity, "fe");
        // With "fe", row 0 is iron, so key "26" is its atomic number, not its row.
        Intent intent = tapElement(activity, 0);
        assertEquals("26", intent.getStringExtra("key"));
        assertEquals("periodic", intent.getStringExtra("cat"));

        search(activity, "zz");
        // A search with no match gives an empty list, not the full one.
        assertEquals(0, list.getCount());

        EditText txtSearch = (EditText) tab(activity, 0).getView().findViewById(R.id.txtSearch);
        // Clear empties the text, and the filter then brings back all 36 elements.
        tab(activity, 0).getView().findViewById(R.id.btnClear).performClick();
        finishFiltering();
        assertEquals("", txtSearch.getText().toString());
        assertEquals(36, list.getCount());
    }

    @Test
    public void aSearchRestoredAfterTheProcessDiesFiltersTheNewList() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        finishFiltering();
        search(controller.get(), "fe");
        Bundle state = new Bundle();
        // Saves state as the system does before the process dies; the bundle carries the search.
        controller.pause().stop().saveInstanceState(state).destroy();
        // A new process starts the fragment's static fields afresh.
        for (String[] field : new String[][] {{"myAdapter", null}, {"searchTerm", ""}, {"mListViewScrollPos", null}}) {
            // Sets each private static by name to the paired value: the adapter and scroll
            // position to null and the search term to an empty string.
            Field staticField = PeriodicFragment.class.getDeclaredField(field[0]);
            staticField.setAccessible(true);
            staticField.set(null, field[1]);
        }
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        finishFiltering();
        // The pager tags its pages android:switcher:<pager id>:<position>, so the tag ending in 0
        // finds the restored periodic page in the child fragment manager.
        ListFragment periodic = (ListFragment) content(restored).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        // Only Fe remains, which shows the saved term was applied to the rebuilt list.
        assertEquals("Fe", symbols(periodic.getListView()));
        // Clears the search so that its static term does not carry into later tests.
        periodic.getView().findViewById(R.id.btnClear).performClick();
        finishFiltering();
    }

    @Test
    public void elementPageFillsTheTemplateWithTheElement() {
        MainActivity activity = startMain();
        // Row 25 is iron, element 26.
        Intent intent = tapElement(activity, 25);
        assertEquals("26", intent.getStringExtra("key"));
        assertEquals("periodic", intent.getStringExtra("cat"));
        String page = elementPage(intent);
        // Each value must appear in the page; the number and the symbol must appear as the whole
        // text between tags.
        for (String field : new String[] {">26<", ">Fe<", "ដែក", "Iron", "1538 °C", "2862 °C", "132 pm",
                "55.845 g/mol", "[Ar] 3d⁶ 4s²", "អង្គធាតុរឹង", "colorElementSolid"}) {
            assertTrue(field, page.contains(field));
        }
        // The page must contain no "<!--" left over from the template.
        assertFalse(page.contains("<!--"));
    }

    @Test
    public void aStateOutsideTheThreeTakesTheNaColourAndLabel() {
        MainActivity activity = startMain();
        // getItem returns the instance that the list and the page both read, so changing it
        // affects both.
        Periodic iron = PeriodicViewModel.getInstance(activity).getItem(26);
        // Plasma is none of the three known states.
        iron.setState("Plasma");
        try {
            ListView list = tab(activity, 0).getListView();
            android.view.View row = list.getAdapter().getView(25, null, list);
            assertEquals(activity.getResources().getColor(R.color.colorElementNA),
                    ((ColorDrawable) row.findViewById(R.id.boxElement).getBackground()).getColor());
            String page = elementPage(tapElement(activity, 25));
            assertTrue(page.contains("colorElementNA"));
            assertTrue(page.contains("មិនមាន"));
        } finally {
            // Restores the state so that the shared instance is unchanged for other tests.
            iron.setState("Solid");
        }
    }
}
