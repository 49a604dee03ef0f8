/*
 * A horizontal, scrollable strip of tab titles for a ViewPager. setViewPager builds one TextView
 * per adapter page; a tap on a title selects its page, and the pager's page-change listener calls
 * markSelected, which styles every title and scrolls the current one into view. The pager's
 * adapter must be set before setViewPager runs.
 */
package at.melrelin.matthias.lotto.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The tab strip above a ViewPager: one title per page, a tap selects that page, and the current
 * page's title is marked.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * The only child of the scroll view, as HorizontalScrollView allows just one; all titles go in
     * here.
     */
    private final LinearLayout mTabStrip;
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // A strip narrower than the screen is stretched to fill it instead of staying at the left.
        setFillViewport(true);
        mTabStrip = new LinearLayout(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows the titles of the pager's adapter, which must be set before.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Earlier titles are removed so that a second call does not show every title twice.
        mTabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // Turns 12 dp into pixels, e.g. a density of 2.0 gives 24 px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the loop index lets each click listener keep its own page number.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setTextColor(Color.WHITE);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This makes the pager fire onPageSelected, which in turn calls markSelected.
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected(position);
            }
        });
        // No page-change event fires for the page already shown, so the first title is marked
        // here.
        markSelected(viewPager.getCurrentItem());
    }

    private void markSelected(int position) {
        // Each title gets the full style on each call, so an earlier mark never stays on a title
        // that is no longer current.
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            TextView tab = (TextView) mTabStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextColor(i == position ? Color.WHITE : Color.LTGRAY);
            tab.setBackgroundColor(i == position ? Color.argb(60, 255, 255, 255) : Color.TRANSPARENT);
        }
        // getChildAt gives null for a position with no title, e.g. position 0 of an empty adapter;
        // the check skips the scroll then.
        View current = mTabStrip.getChildAt(position);
        if (current != null) {
            // Scrolls so the current title's left edge starts the visible area; the scroll view
            // clamps this at the end of the strip.
            smoothScrollTo(current.getLeft(), 0);
        }
    }
}
