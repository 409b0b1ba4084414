/*
 * Robolectric tests of MainActivity, together with static helpers that the other test classes
 * share. startMain launches the activity with background tasks run inline, and idle drains the
 * main looper. content and tab find the shown fragment and a pager page, chooseDrawerRow taps a
 * drawer row, and settle steps the drawer's slide. The tests check the home tabs and their two-way
 * sync with the pager, and each drawer row's icon and effect: fragment swaps that leave no back
 * stack entry, the share chooser and the about page intent.
 */
package com.melrifen.khmerchemistryg12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrifen.khmerchemistryg12.fragment.ExaminationFragment;
import com.melrifen.khmerchemistryg12.fragment.FormulaFragment;
import com.melrifen.khmerchemistryg12.fragment.MainFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = startMain();
    }

    /** Starts the app as its launcher does, letting the list fragments' loading tasks finish. */
    static MainActivity startMain() {
        // Must come before the activity starts, so that each task the start launches runs on the
        // calling thread instead of waiting for a pool.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Drains posted work such as the fragment commit, which commit() only schedules.
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task that is due now on the main looper; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment content(MainActivity activity) {
        // Returns the fragment that the last executed transaction put in the content frame.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static ListFragment tab(MainActivity activity, int position) {
        // Only works while the home fragment is shown, because the pager lives in its view.
        ViewPager pager = (ViewPager) content(activity).getView().findViewById(R.id.pager);
        return (ListFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** Chooses a drawer row as a user taps it. */
    static void chooseDrawerRow(MainActivity activity, int position) {
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        // Runs the drawer's item click listener, which calls selectItem.
        shadowOf(drawer).performItemClick(position);
        idle();
    }

    /** The host draws no frames, so the drawer's slide is stepped here as each frame would. */
    static void settle(DrawerLayout drawerLayout) {
        // Sixty steps of 16 ms advance the clock by 960 ms, which the drawer tests need for the
        // slide to finish.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll moves the drawer's slide to the current clock time, as a drawn frame
            // would.
            drawerLayout.computeScroll();
        }
    }

    @Test
    public void startsOnHomeWithTwoTabsAndTappingTheSecondShowsTheLessons() {
        assertTrue(content(activity) instanceof MainFragment);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // The tab layout's first child is its strip, whose children are the tabs in page order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(2, strip.getChildCount());
        assertEquals("តារាងខួបគីមី", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("មេរៀនសង្ខេប និងលំហាត់គំរូ", ((TextView) strip.getChildAt(1)).getText().toString());
        // Page 0 starts selected through the initial selectTab call in setViewPager.
        assertTrue(strip.getChildAt(0).isSelected());

        // Tab-to-pager direction: the click sets the pager's item, and idle lets the page-change
        // callback and the fragment work run.
        strip.getChildAt(1).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(strip.getChildAt(1).isSelected());
        assertEquals(3, tab(activity, 1).getListView().getCount());

        // Pager-to-tab direction goes through the page-change listener.
        pager.setCurrentItem(0);
        idle();
        assertTrue(strip.getChildAt(0).isSelected());
    }

    @Test
    public void drawerRowsShowTheirScreensShareAndAbout() {
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        assertEquals(5, drawer.getAdapter().getCount());
        // Icons in drawer order: home, formulas, examinations, share and about.
        int[] icons = {R.drawable.ic_action_view_as_list, R.drawable.ic_action_view_as_grid,
                R.drawable.ic_action_important, R.drawable.ic_action_share, R.drawable.ic_action_about};
        for (int i = 0; i < icons.length; i++) {
            ImageView icon = (ImageView) drawer.getAdapter().getView(i, null, drawer).findViewById(R.id.imgListItem);
            assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // The home item reaches the drawer toggle, which opens the drawer.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(drawerLayout);
        assertTrue(drawerLayout.isDrawerOpen(drawer));
        chooseDrawerRow(activity, 1);
        settle(drawerLayout);
        assertFalse(drawerLayout.isDrawerOpen(drawer));
        assertTrue(content(activity) instanceof FormulaFragment);
        chooseDrawerRow(activity, 2);
        assertTrue(content(activity) instanceof ExaminationFragment);
        chooseDrawerRow(activity, 0);
        assertTrue(content(activity) instanceof MainFragment);
        // Three swaps leave no back stack entry, because showFragment never adds one.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        chooseDrawerRow(activity, 3);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the wrapped send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(activity.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));

        chooseDrawerRow(activity, 4);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("page", about.getStringExtra("cat"));
        assertEquals("about.html", about.getStringExtra("key"));
    }
}
