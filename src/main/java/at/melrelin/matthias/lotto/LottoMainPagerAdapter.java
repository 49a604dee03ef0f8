/*
 * Supplies the fragments and tab titles for a seven-tab pager. The constructor loads one localized
 * title per tab into a list ordered like the index constants. The pager's page count is that
 * list's size, and each position maps to one new fragment and one upper-cased title.
 */
package at.melrelin.matthias.lotto;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import at.melrelin.matthias.lotto.ui.InfoFragment;
import at.melrelin.matthias.lotto.ui.MainFragment;
import at.melrelin.matthias.lotto.ui.RandomFragment;
import at.melrelin.matthias.lotto.ui.StatisticsFragment;
import at.melrelin.matthias.lotto.ui.history.HistoryFragment;
import at.melrelin.matthias.lotto.ui.mynumbers.MyNumbersFragment;
import at.melrelin.matthias.lotto.ui.mywinnings.MyWinningsFragment;

import java.util.ArrayList;
import java.util.Locale;

public class LottoMainPagerAdapter extends FragmentPagerAdapter
{
	/**
	 * Positions double as indexes into mSections, so they must stay 0 to 6 and match the add order
	 * in the constructor.
	 */
	public static int IDX_TAB_MAIN = 0;
	public static int IDX_TAB_MYWINNINGS = 1;
	public static int IDX_TAB_MYNUMBERS = 2;
	public static int IDX_TAB_RANDOM = 3;
	public static int IDX_TAB_STATISTICS = 4;
	public static int IDX_TAB_HISTORY = 5;
	public static int IDX_TAB_INFO = 6;
	
	private Context mContext;
	private ArrayList<String> mSections;

	public LottoMainPagerAdapter(FragmentManager fm, Context context)
	{
		super(fm);
		mContext = context;

		// Add order fixes each tab's position; getCount depends on this list having exactly one
		// entry per tab.
		mSections = new ArrayList<>();
		mSections.add(mContext.getString(R.string.tab_main));
		mSections.add(mContext.getString(R.string.tab_mywinnings));
		mSections.add(mContext.getString(R.string.tab_mynumbers));
		mSections.add(mContext.getString(R.string.tab_random));
		mSections.add(mContext.getString(R.string.tab_statistics));
		mSections.add(mContext.getString(R.string.tab_history));
		mSections.add(mContext.getString(R.string.tab_info));
	}

	@Override
	public Fragment getItem(int position)
	{
		// Returns a new fragment per call, and null for any position outside 0 to 6.
		return
			(position == IDX_TAB_MAIN)? new MainFragment() :
			(position == IDX_TAB_MYWINNINGS)? new MyWinningsFragment() :
			(position == IDX_TAB_MYNUMBERS)? new MyNumbersFragment() :
			(position == IDX_TAB_RANDOM)? new RandomFragment() :
			(position == IDX_TAB_STATISTICS)? new StatisticsFragment() :
			(position == IDX_TAB_HISTORY)? new HistoryFragment() :
			(position == IDX_TAB_INFO)? new InfoFragment() :
			null;
	}

	@Override
	public int getCount()
	{
		return mSections.size();
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		// Uses the device locale, so a stored title "Info" becomes "INFO".
		return mSections.get(position).toUpperCase(Locale.getDefault());
	}
}
