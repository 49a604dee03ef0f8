/*
 * Builds the statistics detail screen: it inflates the layout, installs the toolbar as the action
 * bar with a subtitle, gives the ViewPager a StatisticsDetailPagerAdapter, and then binds the
 * SlidingTabLayout to that pager so the tab titles follow its pages.
 */
package at.melrelin.matthias.lotto.ui.statistics;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import at.melrelin.matthias.lotto.R;
import at.melrelin.matthias.lotto.ui.common.SlidingTabLayout;

/**
 * The statistics of every number, one tab per view of them.
 */
public class StatisticsDetailActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setSubtitle(R.string.text_top_nowarranty);
        setSupportActionBar(toolbar);

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter receives the activity's fragment manager, which hosts the tab fragments, and
        // this activity as its context.
        viewPager.setAdapter(new StatisticsDetailPagerAdapter(getSupportFragmentManager(), this));

        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.tabs);
        slidingTabLayout.setViewPager(viewPager);
    }
}
