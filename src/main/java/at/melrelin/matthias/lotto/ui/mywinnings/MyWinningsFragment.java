/*
 * Shows the 2016 draws in which the user's stored number sets won. On each resume, 24 stored sets
 * are read from the default shared preferences and resolved through the database handler. An
 * AsyncTask then collects, for every set, the draws that hit any configured winning rank. Hits are
 * merged in a TreeMap keyed by date plus set id, reversed, and passed to the adapter with a map of
 * date section starts. A progress bar shows while the task runs, pausing cancels it, and an empty
 * result shows a button that leads to the my-numbers tab.
 */
package at.melrelin.matthias.lotto.ui.mywinnings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.lotto.LottoMainActivity;
import at.melrelin.matthias.lotto.LottoMainPagerAdapter;
import at.melrelin.matthias.lotto.R;
import at.melrelin.matthias.lotto.common.LottoTools;
import at.melrelin.matthias.lotto.db.LottoDbHandler;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;
import at.melrelin.matthias.lotto.db.ds.MyNumbersDataset;
import at.melrelin.matthias.lotto.model.ModelLocator;
import at.melrelin.matthias.lotto.model.RankDs;
import at.melrelin.matthias.lotto.model.RankItemDs;
import at.melrelin.matthias.lotto.model.WinningRankDs;
import at.melrelin.matthias.lotto.ui.mywinnings.vh.MyWinningsFragmentViewHolder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

public class MyWinningsFragment extends Fragment {

  /**
   * Holds the views of the inflated layout; it is rebuilt on every onCreateView.
   */
  private MyWinningsFragmentViewHolder mViews;

  /**
   * Entries may be null; getLdListForAllMyNumbers skips those and those without an id CSV.
   */
  private MyNumbersDataset mAllDs[];

  /**
   * Created on the first non-empty result and kept, so a rebuilt view can attach it again.
   */
  private MyWinningsAdapter mAdapterStatic;

  /**
   * The running lookup, or null; onPause clears it.
   */
  private CheckResultsFilesTask2016 mTaskResults;

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_tab_mywinnings, container, false);
    mViews = new MyWinningsFragmentViewHolder(view);
    // a view built again gets the adapter the fragment kept (none on the first build)
    mViews.lvTabMyWinnings.setAdapter(mAdapterStatic);

    setOnClickListeners();

    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Reloads on every resume, so sets changed in another tab show when the user comes back.
    showLottoDrawText();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (mTaskResults != null) {
      // cancel(false) does not interrupt the background work, but AsyncTask then skips
      // onPostExecute, so no result touches the paused UI.
      mTaskResults.cancel(false);
      mTaskResults = null;
    }
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  private SharedPreferences getSharedPreferences() {
    return PreferenceManager.getDefaultSharedPreferences(getActivity());
  }

  private void setOnClickListeners() {

    mViews.btnMyNumbers.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(final View v) {
        ((LottoMainActivity) getActivity()).goToTab(LottoMainPagerAdapter.IDX_TAB_MYNUMBERS);
      }
    });
  }

  /**
   * Load all 24 sets of my numbers from the preferences and start the background search for their winnings.
   */
  private void showLottoDrawText() {
    // The first key has no suffix; the others run from 02 to 24.
    mAllDs = new MyNumbersDataset[24];

    mAllDs[0] = getMyNumbersDatasetFromPrefs("myLottoNumbers");
    mAllDs[1] = getMyNumbersDatasetFromPrefs("myLottoNumbers02");
    mAllDs[2] = getMyNumbersDatasetFromPrefs("myLottoNumbers03");
    mAllDs[3] = getMyNumbersDatasetFromPrefs("myLottoNumbers04");
    mAllDs[4] = getMyNumbersDatasetFromPrefs("myLottoNumbers05");
    mAllDs[5] = getMyNumbersDatasetFromPrefs("myLottoNumbers06");
    mAllDs[6] = getMyNumbersDatasetFromPrefs("myLottoNumbers07");
    mAllDs[7] = getMyNumbersDatasetFromPrefs("myLottoNumbers08");
    mAllDs[8] = getMyNumbersDatasetFromPrefs("myLottoNumbers09");
    mAllDs[9] = getMyNumbersDatasetFromPrefs("myLottoNumbers10");
    mAllDs[10] = getMyNumbersDatasetFromPrefs("myLottoNumbers11");
    mAllDs[11] = getMyNumbersDatasetFromPrefs("myLottoNumbers12");
    mAllDs[12] = getMyNumbersDatasetFromPrefs("myLottoNumbers13");
    mAllDs[13] = getMyNumbersDatasetFromPrefs("myLottoNumbers14");
    mAllDs[14] = getMyNumbersDatasetFromPrefs("myLottoNumbers15");
    mAllDs[15] = getMyNumbersDatasetFromPrefs("myLottoNumbers16");
    mAllDs[16] = getMyNumbersDatasetFromPrefs("myLottoNumbers17");
    mAllDs[17] = getMyNumbersDatasetFromPrefs("myLottoNumbers18");
    mAllDs[18] = getMyNumbersDatasetFromPrefs("myLottoNumbers19");
    mAllDs[19] = getMyNumbersDatasetFromPrefs("myLottoNumbers20");
    mAllDs[20] = getMyNumbersDatasetFromPrefs("myLottoNumbers21");
    mAllDs[21] = getMyNumbersDatasetFromPrefs("myLottoNumbers22");
    mAllDs[22] = getMyNumbersDatasetFromPrefs("myLottoNumbers23");
    mAllDs[23] = getMyNumbersDatasetFromPrefs("myLottoNumbers24");

    // The list stays hidden until buildListViewStatic runs in onPostExecute.
    mViews.lvTabMyWinnings.setVisibility(View.GONE);
    mViews.pbTabMyWinnings.setVisibility(View.VISIBLE);

    mTaskResults = new CheckResultsFilesTask2016();
    mTaskResults.execute(mAllDs);
  }

  private MyNumbersDataset getMyNumbersDatasetFromPrefs(final String key) {
    // The stored string is only a reference; the database handler turns it into a dataset.
    final String stringFromSharedPreferences = LottoTools.getMyNumbers(getSharedPreferences(), key);

    final LottoDbHandler db = LottoDbHandler.getInstance(getActivity());
    return db.getMyNumbers(stringFromSharedPreferences, true);
  }

  /**
   * This task loads the winning draws of all my numbers in the background and shows them in the list view.
   * 
   */
  private class CheckResultsFilesTask2016 extends AsyncTask<MyNumbersDataset, String, ArrayList<LottoDrawDataset>> {

    @Override
    protected ArrayList<LottoDrawDataset> doInBackground(final MyNumbersDataset... params) {
      // The year filter is fixed at 2016 for every set.
      return getLdListForAllMyNumbers(getActivity(), params, 2016);
    }

    @Override
    protected void onProgressUpdate(final String... progressLottoDsHtml) {
    }

    @Override
    protected void onPostExecute(final ArrayList<LottoDrawDataset> listResultsStatic) {
      try {
        // A ParseException is only printed, and the list keeps whatever it showed before.
        buildListViewStatic(listResultsStatic);
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
  }
  
  private void buildListViewStatic(ArrayList<LottoDrawDataset> results) throws ParseException {
    mViews.pbTabMyWinnings.setVisibility(View.GONE);
    // Null or empty results, or a fragment no longer attached, show the my-numbers button instead
    // of the list.
    if (results != null && results.size() > 0 && getActivity() != null) {
      mViews.lvTabMyWinnings.setVisibility(View.VISIBLE);
      mViews.btnMyNumbers.setVisibility(View.GONE);

      // Later results only swap the adapter's data instead of creating a new adapter.
      if (mAdapterStatic == null) {
        mAdapterStatic = new MyWinningsAdapter(getActivity());
        mViews.lvTabMyWinnings.setAdapter(mAdapterStatic);
      }
      mAdapterStatic.setAdapterList(results, getSections(results));
    } else {
      mViews.lvTabMyWinnings.setVisibility(View.GONE);
      mViews.btnMyNumbers.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Records the first index of each run of equal display dates. For example, dates A, A, B, A give
   * {0: A, 2: B, 3: A}. Only non-empty lists reach this method because of the check in
   * buildListViewStatic.
   */
  private Hashtable<Integer, String> getSections(ArrayList<LottoDrawDataset> results) {
    Hashtable<Integer, String> sections = new Hashtable<Integer, String>();
    String date = null;
    Integer currentIdx = null;
    for(int i = 0; i < results.size(); i++) { 
      String currentDate = BasicTools.getDateStringGUIwithDay(results.get(i).getDrawDate());
      if(i == 0) {
        date = currentDate;
        currentIdx = i;
      } else if (date.equals(currentDate)) {
        continue;
      } else {
        sections.put(currentIdx, date);
        currentIdx = i;
        date = currentDate;
      }
    }
    // Closes the last run, which the loop never writes.
    sections.put(currentIdx, date);
    return sections;
  }

  private static ArrayList<LottoDrawDataset> getLdListForAllMyNumbers(final Context context, final MyNumbersDataset[] allPossibleMyNumbersDs, final int filterYear) {
    // Keys combine the DB date string with the set's id CSV, so the same draw won by two sets
    // gives two rows, while a repeat of the same set on the same date collapses into one.
    Map<String, LottoDrawDataset> all = new TreeMap<String, LottoDrawDataset>();
    
    for (int i = 0; i < allPossibleMyNumbersDs.length; i++) {
      if ((allPossibleMyNumbersDs[i]) != null && allPossibleMyNumbersDs[i].getIdCsvAll() != null) {
        ArrayList<LottoDrawDataset> results = getLdListForMyNumbersDataset(context, allPossibleMyNumbersDs[i], filterYear);
        
        // A null result from a set counts as no hits.
        for(int r = 0; r < (results == null ? 0 : results.size()); r++) {
          String date = BasicTools.getDateStringDB(results.get(r).getDrawDate());
          all.put(date + allPossibleMyNumbersDs[i].getIdCsvAll(), results.get(r));
        }
      }
    }
    ArrayList<LottoDrawDataset> reverseOrder =  new ArrayList<LottoDrawDataset>(all.values());
    // The TreeMap gives keys in ascending string order; reversing puts the largest date keys
    // first.
    Collections.reverse(reverseOrder);
    return reverseOrder;
  }

  private static ArrayList<LottoDrawDataset> getLdListForMyNumbersDataset(final Context context, final MyNumbersDataset myNumbersDataset, final int filterYear) {
    final ArrayList<Long> result = new ArrayList<Long>();

    // Ranks and the draw type come from the shared model locator.
    WinningRankDs wr = ModelLocator.getInstance().getWinningRank();
    for (int i = 0; i < wr.getRankCount(); i++) {
      RankDs rank = wr.getRank(i);

      ArrayList<Long> currentResultList = null;

      // Within one rank, the list returned for each item is passed into the query for the next
      // item, and it starts as null for every rank; only the final list of a rank is added.
      for (int j = 0; j < rank.getItemCount(); j++) {
        RankItemDs rankItem = rank.getItem(j);
        final LottoDbHandler db = LottoDbHandler.getInstance(context);

        currentResultList = db.getMyNumbersResultIds(wr.getLottoDrawType(), filterYear, myNumbersDataset.getIdCsvAll(), currentResultList, rankItem);
      }
      if (currentResultList != null) {
        result.addAll(currentResultList);
      }
    }

    final LottoDbHandler db;
    ArrayList<LottoDrawDataset> myNumbContainer = null;
    try {
      db = LottoDbHandler.getInstance(context);
      // Ids from all ranks are turned into draw datasets; on a ParseException this returns null,
      // which the caller treats as no hits.
      myNumbContainer = db.getMyNumbersResults(result, myNumbersDataset);
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return myNumbContainer;
  }
}
