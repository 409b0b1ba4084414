/*
 * Hosts a drawer list over a content frame. A tap on a drawer row goes to selectItem, which either
 * swaps the fragment in the content frame through showFragment or starts another activity, and
 * then closes the drawer. The ActionBarDrawerToggle links the drawer to the action bar's home
 * button: onPostCreate syncs its indicator, and onOptionsItemSelected gives it the first chance at
 * each menu item. The first launch shows the home fragment; after a restore, the fragment manager
 * brings back the fragment that was shown.
 */
package com.melrifen.khmerchemistryg12;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melrifen.khmerchemistryg12.adapter.NavigationDrawerListAdapter;
import com.melrifen.khmerchemistryg12.fragment.ExaminationFragment;
import com.melrifen.khmerchemistryg12.fragment.FormulaFragment;
import com.melrifen.khmerchemistryg12.fragment.MainFragment;

/**
 * The start: a navigation drawer over a content frame that shows the home screen first.
 */
public class MainActivity extends ActionBarActivity {
    /**
     * Set in onCreate; the later lifecycle methods rely on them being set there.
     */
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        // Row positions from this adapter are the values that selectItem switches on.
        mDrawerList.setAdapter(new NavigationDrawerListAdapter(this));
        mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });

        // The action bar's home button opens and closes the drawer.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open,
                R.string.drawer_close);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // Shows the home button so that the toggle has an indicator to draw and a button to react
        // to.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Skipped on restore; otherwise a new home fragment would replace the one the manager
        // restored, along with its state.
        if (savedInstanceState == null) {
            showFragment(new MainFragment());
        }
    }

    /**
     * Rows follow the order of NavigationDrawerListAdapter's icons: home, formulas, examinations,
     * share and about.
     */
    private void selectItem(int position) {
        switch (position) {
            // Row 0 always builds a new home fragment, while rows 1 and 2 use whatever getInstance
            // returns.
            case 0:
                showFragment(new MainFragment());
                break;
            case 1:
                showFragment(FormulaFragment.getInstance());
                break;
            case 2:
                showFragment(ExaminationFragment.getInstance());
                break;
            case 3:
                // Share row: a plain-text send intent wrapped in a chooser, titled with this row's
                // drawer label.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
                startActivity(Intent.createChooser(share,
                        NavigationDrawerListAdapter.navigationDrawerListItems[position]));
                break;
            case 4:
                // About row: ContentActivity chooses its page from the cat and key extras, here
                // the about.html page.
                Intent about = new Intent(this, ContentActivity.class);
                about.putExtra("cat", "page");
                about.putExtra("key", "about.html");
                startActivity(about);
                break;
        }
        // Runs for every position, including any that the switch does not match.
        mDrawerLayout.closeDrawer(mDrawerList);
    }

    /**
     * Replaces the shown fragment; not added to the back stack.
     */
    private void showFragment(Fragment fragment) {
        // commit() only schedules the transaction; the swap happens on a later pass of the main
        // looper, not before this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Matches the toggle's indicator to the drawer's open or closed state after restored state
        // has been applied, which happens after onCreate.
        mDrawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles the home button by opening or closing the drawer; other items fall
        // through to the activity.
        return mDrawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
