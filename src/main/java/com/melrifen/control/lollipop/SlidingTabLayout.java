/*
 * Builds a row of equal-width text tabs from a ViewPager adapter's page titles and keeps the
 * selected tab in step with the pager in both directions. A tap on a tab sets the pager's current
 * item. The pager's page-selected callback calls selectTab, which marks that child as selected,
 * scrolls to it and stores its index. dispatchDraw reads the stored index to paint a bar of
 * mIndicatorHeight along the bottom of that tab, in the colour the TabColorizer gives; no bar is
 * drawn until a colorizer is set. setViewPager needs a pager that already has its adapter.
 */
package com.melrifen.control.lollipop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A strip of tabs, one for each page of a ViewPager, with an indicator under the selected tab.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the colour of the indicator drawn under the tab at a position.
     */
    public interface TabColorizer {
        /**
         * Called on each draw with the selected position; the returned int becomes the paint
         * colour of the bar.
         */
        int getIndicatorColor(int position);
    }

    /**
     * Sole child of the scroll view; its children are the tab TextViews in page order, so a child
     * index equals a page position.
     */
    private final LinearLayout mTabStrip;
    private final Paint mIndicatorPaint = new Paint();
    /**
     * 3 dp in pixels, with the cast dropping any fraction: density 2.0 gives 6 px, and density 1.5
     * gives 4 px from 4.5.
     */
    private final int mIndicatorHeight;
    private TabColorizer mTabColorizer;
    /**
     * Read by dispatchDraw; it is 0 until a pager is set.
     */
    private int mSelectedPosition;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the strip at least as wide as the view, so the weighted tabs stretch across the
        // full width when their text is short.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mIndicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        mTabStrip = new LinearLayout(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        mTabColorizer = tabColorizer;
        // Redraws so the bar takes the new colour at once; passing null stops the bar being drawn.
        invalidate();
    }

    /**
     * Makes one tab for each page, titled with the adapter's page title, and keeps the selected
     * tab and the pager's page together both ways.
     */
    public void setViewPager(final ViewPager viewPager) {
        // Clears the tabs of an earlier call so that a second call does not add them twice.
        mTabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Final copy of the loop index for the click listener to capture.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives each tab an equal share: with two tabs, each takes half
            // the strip.
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Pager-to-tab direction: swipes and setCurrentItem calls both reach selectTab through
        // this listener.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Marks the page that is current now, because the listener only fires on later changes.
        selectTab(viewPager.getCurrentItem());
    }

    /**
     * An out-of-range position selects no child and skips the scroll, but it is still stored, so
     * dispatchDraw finds no tab and draws no bar.
     */
    private void selectTab(int position) {
        mSelectedPosition = position;
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            mTabStrip.getChildAt(i).setSelected(i == position);
        }
        View tab = mTabStrip.getChildAt(position);
        if (tab != null) {
            // Scrolls until the tab's left edge lines up with the view's left edge.
            smoothScrollTo(tab.getLeft(), 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so that the bar paints over their bottom edge.
        super.dispatchDraw(canvas);
        View tab = mTabStrip.getChildAt(mSelectedPosition);
        if (tab != null && mTabColorizer != null) {
            mIndicatorPaint.setColor(mTabColorizer.getIndicatorColor(mSelectedPosition));
            // For example, with a 100 px tall view and a 6 px bar, the rectangle covers y 94 to
            // 100, under the tab's left and right edges.
            canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(),
                    mIndicatorPaint);
        }
    }
}
