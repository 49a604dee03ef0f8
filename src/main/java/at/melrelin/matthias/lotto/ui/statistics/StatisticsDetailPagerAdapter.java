/*
 * Supplies the statistics detail pager with three or six tabs. The constructor builds the tab
 * titles once from string resources and adds the last three only when the model singleton reports
 * additional statistics. getCount follows the size of that title list, getItem maps each position
 * to a newly created tab fragment, and getPageTitle upper-cases the stored title.
 */
package at.melrelin.matthias.lotto.ui.statistics;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import at.melrelin.matthias.lotto.R;
import at.melrelin.matthias.lotto.model.ModelLocator;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to one of the sections/tabs/pages.
 */
public class StatisticsDetailPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    /**
     * Tab titles in page order; its size is the page count, so positions 3 to 5 are reachable only
     * when the additional titles were added.
     */
    private ArrayList<String> mSections;

    public StatisticsDetailPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;

        mSections = new ArrayList<>();
        mSections.add(mContext.getString(R.string.tab_number));
        mSections.add(mContext.getString(R.string.tab_count));
        mSections.add(mContext.getString(R.string.tab_date));
        // The flag is read once here, so the tab set stays fixed for the life of this adapter even
        // if the model changes later.
        if (ModelLocator.getInstance().getHasAdditionalStatistics()) {
            mSections.add(mContext.getString(R.string.tab_add_number));
            mSections.add(mContext.getString(R.string.tab_add_count));
            mSections.add(mContext.getString(R.string.tab_add_date));
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 give the regular fragments in the order number, count, date, and 3 to 5
        // give the additional ones in the same order; this must match the order of mSections. Each
        // call creates a new fragment.
        return (position==0) ? new StatTabRegByNrFragment() :
                ((position==1) ? new StatTabRegByCountFragment() :
                        ((position==2) ? new StatTabRegByDateFragment() :
                                (((position==3) ? new StatTabAddByNrFragment() :
                                        (((position==4) ? new StatTabAddByCountFragment() :
                                                ((position==5) ? new StatTabAddByDateFragment() :
                                                        (null))))))));
    }

    @Override
    public int getCount() {
        return mSections.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Upper-cases with the device's default locale, so the result can differ between
        // languages.
        return mSections.get(position).toUpperCase(Locale.getDefault());
    }
}
