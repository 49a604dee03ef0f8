package at.melrelin.matthias.lotto.ui.history;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import at.melrelin.matthias.lotto.R;
import at.melrelin.matthias.lotto.db.LottoDbHandler;
import at.melrelin.matthias.lotto.db.SimpleCursorLoader;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;
import at.melrelin.matthias.lotto.model.ModelLocator;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Calendar;

public class HistoryFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
	/**
	 * Ties onLoadFinished results to this loader.
	 */
	private static final int CURSOR_LOADER_ID = 7;  // just some unique ID for loading this cursor
	/**
	 * Lets onOptionsItemSelected tell year filter items apart from other menu items.
	 */
	private static final int FILTER_GROUP_ID = 99; 
	private static final String ANALYTICS_EVENT_BTN_HISTORY_FILTER_CLICKED = "btn_history_filter_clicked";

	// local attributes
	private ListView mListView;
	private HistoryCursorAdapter mAdapterCursor;
	private FirebaseAnalytics mFirebaseAnalytics;
	private Menu mMenu;
	private SubMenu mMenuFilter;
	private MenuItem mMenuFilterItem;
	private ImageView mDateButton;
	/**
	 * Year whose draws the list shows. It is read when the cursor is queried.
	 */
	private int mShowHistoryForYear;
	/**
	 * True if the adapter's cursor was queried here rather than delivered by the loader.
	 */
	private boolean mCursorQueried;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
	} // end of onCreate

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.i(getClass().getSimpleName(), "onCreateView! - " + getTag());
		// create view & register button
		View view = inflater.inflate(R.layout.fragment_tab_history, container, false);
		mDateButton = (ImageView) view.findViewById(R.id.btnDate);
        mListView = (ListView) view.findViewById(R.id.lvTabHistory);
        // a view built again gets the adapter the fragment kept (none on the first build)
        mListView.setAdapter(mAdapterCursor);
        // assign event handling
		mDateButton.setOnClickListener(new View.OnClickListener() {
			// mMenu is only set in onCreateOptionsMenu, so this click needs the options menu to
			// exist.
			@Override
			public void onClick(View view) {
				// open the year filter menu
				mMenu.performIdentifierAction(mMenuFilter.getItem().getItemId(), 0);
			}
		});
		// show history list for this year
		buildListViewCursor(-1);
		return view;
	} // end of onCreateView
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		mMenu = menu;
		mMenuFilter = menu.addSubMenu("filter");
		// list years from the current year down to the earliest available one
		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		int lottoDrawType = ModelLocator.getInstance().getLottoDrawType();
		// Used when there is no oldest draw or the lookup fails.
		int earliestYear = 2010; // fallback
		try {
			// get oldest entry in db if available
			LottoDrawDataset d = LottoDbHandler.getInstance(getActivity()).getDataOldest(
					lottoDrawType, false, false, false);
			if (d != null && d.getDrawDate() != null) {
				earliestYear = d.getDrawDate().get(Calendar.YEAR); // Jan 2011 --> 2011
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		// The item id equals the item's position in the submenu, counting down from the current
		// year with id 0. onOptionsItemSelected relies on this when it looks an item up by id. If
		// earliestYear is after the current year, no items are added.
		int index = 0;
		while (currentYear >= earliestYear) {
			mMenuFilter
				.add(FILTER_GROUP_ID, index, 0, String.valueOf(currentYear))
				.setCheckable(true)
				.setChecked((index == 0) ? true : false); // "first" item shall be selected by default
			currentYear--;
			index++;
		}
		// On a SubMenu, getItem() returns the item that opens it, which is the icon shown in the
		// action bar.
		mMenuFilterItem = mMenuFilter.getItem();
		mMenuFilterItem.setIcon(R.drawable.ic_date_range_white_36dp);
		// setShowAsAction exists only from API 11 onward.
		if(Build.VERSION.SDK_INT >= 11) {    	
			mMenuFilterItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		super.onCreateOptionsMenu(menu, inflater);
	} // end of onCreateOptionsMenu
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// register any year filter click as analytics event
	    if (item.getGroupId() == FILTER_GROUP_ID) {
	    	mFirebaseAnalytics.logEvent(ANALYTICS_EVENT_BTN_HISTORY_FILTER_CLICKED, null);
	    	// remove all checks
			for (int i = 0; i < mMenuFilter.size(); i++) {
	    		// getItem().getSubMenu() is mMenuFilter itself, so this clears every year.
	    		mMenuFilter.getItem().getSubMenu().getItem(i).setChecked(false);
	    	}
	    	// check item
    		mMenuFilter.getItem().getSubMenu().getItem(item.getItemId()).setChecked(true);
			String sYear = item.getTitle().toString();
			int nYear = -1;
			// An unparsable title leaves -1, which buildListViewCursor maps to the current year.
			try { nYear = Integer.valueOf(sYear); } catch (Exception e) {}
			// show history for this year
			buildListViewCursor(nYear);
	    }
	    return super.onOptionsItemSelected(item);
	} // end of onOptionsItemSelected

	public void buildListViewCursor(int showYear) {
		// Any value above 1000 is taken as a year, 0 keeps the current filter, and anything else
		// falls back to the current year.
		if (showYear > 1000) {
			// show this year
			mShowHistoryForYear = showYear;
		} else if (showYear == 0) {
			// keep mShowHistoryForYear without change
		} else {
			// "meaningless" year value -> default = current year
			mShowHistoryForYear = Calendar.getInstance().get(Calendar.YEAR);
		}

		// create custom adapter for cursor for the listview
		if (mAdapterCursor == null) {
			// On the first call the adapter starts without a cursor. The loader supplies it later
			// through onLoadFinished.
			showLoadingGui(-1);
			// first initialize data loader, then cursor adapter
		    getLoaderManager().initLoader(CURSOR_LOADER_ID, null, this);
		    mAdapterCursor = new HistoryCursorAdapter(getActivity(), null);
		    mListView.setAdapter(mAdapterCursor);
			mAdapterCursor.notifyDataSetChanged();
		} else {
			// update cursor adapter
			swapCursor(null);  // call with null causes re-fetch of data
		}
	} // end of buildListViewCursor
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Runs off the main thread and reads mShowHistoryForYear at the moment it runs.
		return new SimpleCursorLoader(getActivity()) {
			@Override
			public Cursor loadInBackground() {
				return getCursorForCursorAdapter();
			}
		};
	} // end of onCreateLoader
	
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		if (loader != null && loader.getId() == CURSOR_LOADER_ID) {
			hideLoadingGui();
			swapCursor(cursor);
		}
	} // end of onLoadFinished
	
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Detaches the cursor so the adapter stops using it once the loader resets.
		if (mAdapterCursor != null)
			mAdapterCursor.swapCursor(null);
	} // end of onLoaderReset
	
	/**
	 * A null cursor makes this query the database synchronously on the calling thread, using the
	 * current year filter.
	 */
	private void swapCursor(Cursor cursor) {
		if (mAdapterCursor != null) {
			boolean queried = (cursor == null);
			if (cursor == null) {
				cursor = getCursorForCursorAdapter();
			}
			Cursor oldCursor = mAdapterCursor.swapCursor(cursor);
			// only close cursors queried here; loader-delivered ones belong to the loader
			if (mCursorQueried && oldCursor != null) {
				oldCursor.close();
			}
			mCursorQueried = queried;
			mAdapterCursor.notifyDataSetChanged();

			// hide/show button depending on data available or not
			if (cursor.getCount() > 0) {
				mDateButton.setVisibility(View.GONE);
			} else {
				mDateButton.setVisibility(View.VISIBLE);
			}
		} 
	} // end of swapCursor

	/**
	 * Queries the history of the active draw type for mShowHistoryForYear, with the Joker, Super6
	 * and Spiel77 flags from ModelLocator.
	 */
	private Cursor getCursorForCursorAdapter() {
		int showDrawType = ModelLocator.getInstance().getLottoDrawType();
		Cursor newCursor = LottoDbHandler.getInstance(getActivity())
				.getDataHistory(showDrawType, mShowHistoryForYear, 
						ModelLocator.getInstance().getHasJoker(), 
						ModelLocator.getInstance().getHasSuper6(), 
						ModelLocator.getInstance().getHasSpiel77());
		return newCursor;
	} // end of getCursorForCursorAdapter
	
	private void hideLoadingGui() {
	}

	private void showLoadingGui(int color) {
	}
}
