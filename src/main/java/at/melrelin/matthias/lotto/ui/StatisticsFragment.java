/*
 * Shows summary statistics about the lottery draws stored in the local database. These are the
 * dates of the first and last draw, the draw count, the most and least frequent numbers, the
 * numbers by last draw date, and the first draw and count for optional add-on games. Each resume
 * starts a background task that reads the game settings from the shared model, queries the
 * database handler and stores every result in fields of the fragment. When the task finishes, the
 * UI thread first renders the number lines through the tools class matching the app's package
 * name, then fills the date and count texts. A button logs an analytics event and opens a separate
 * detail screen.
 */
package at.melrelin.matthias.lotto.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.eurojackpot.LottoEjTools;
import at.melrelin.matthias.euromillionen.LottoEuTools;
import at.melrelin.matthias.lotto.R;
import at.melrelin.matthias.lotto.db.LottoDbHandler;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;
import at.melrelin.matthias.lotto.db.ds.LottoStatisticsNrDataset;
import at.melrelin.matthias.lotto.model.ModelLocator;
import at.melrelin.matthias.lotto.ui.statistics.StatisticsDetailActivity;
import at.melrelin.matthias.lotto.ui.vh.StatisticsFragmentViewHolder;
import at.melrelin.matthias.lotto5aus49fr.LottoFrTools;
import at.melrelin.matthias.lotto6aus45.LottoAtTools;
import at.melrelin.matthias.lotto6aus45ch.LottoChTools;
import at.melrelin.matthias.lotto6aus49.LottoDeTools;
import at.melrelin.matthias.lotto6aus49uk.LottoUkTools;
import at.melrelin.matthias.lotto6aus90.LottoItTools;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.util.ArrayList;

public class StatisticsFragment extends Fragment
{

    /**
     * Event name logged each time the statistics button is clicked.
     */
    private static final String ANALYTICS_EVENT_BTN_STATISTICS_CLICKED = "btn_statistics_clicked";
	
	
	/**
	 * UI elements 
	 */
    private StatisticsFragmentViewHolder mViews;
	
	
	/**
	 * Newest and oldest draw of the current draw type, both written by the background load; when
	 * one is null, showTabStatistics leaves its date text unchanged.
	 */
	private LottoDrawDataset mLdNewest = null;
	private LottoDrawDataset mLdOldest = null;

	/**
	 * Draw count of the current draw type; stays 0 until the first load assigns it.
	 */
	private long mLottoCount = 0;
	
	/**
	 * Two frequency lists for the main numbers that differ only in the boolean passed to the count
	 * query: false here, true for the minimum list.
	 */
	private ArrayList<LottoStatisticsNrDataset> mListNrsMax = null;
	private ArrayList<LottoStatisticsNrDataset> mListNrsMin = null;
	/**
	 * Main-number list from the last-draw-date query; it fills the time container.
	 */
	private ArrayList<LottoStatisticsNrDataset> mListNrsTimeMin = null;
	
	/**
	 * Same three lists for additional numbers; they are only assigned when the game has a positive
	 * add type and add tip count, so they stay null for games without additional numbers.
	 */
	private ArrayList<LottoStatisticsNrDataset> mListAddsMax = null;
	private ArrayList<LottoStatisticsNrDataset> mListAddsMin = null;
	private ArrayList<LottoStatisticsNrDataset> mListAddsTimeMin = null;
	
	/**
	 * First draw and count for each add-on game, loaded only when the model reports that game; the
	 * counts stay 0 otherwise.
	 */
	private LottoDrawDataset mFirstJokerDs = null;
	private long mJokerCount = 0;

	private LottoDrawDataset mFirstSuper6Ds = null;
	private long mSuper6Count = 0;

	private LottoDrawDataset mFirstSpiel77Ds = null;
	private long mSpiel77Count = 0;


	/**
	 * Obtained in onCreate, so it exists before any click listener set up in onCreateView can
	 * fire.
	 */
	private FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * Kept so onResume can tell whether a load is still running and avoid starting a second one.
	 */
	private LoadDataTask mLoadTask = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Obtain the FirebaseAnalytics instance.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
	}


    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_tab_statistics, container, false);

        // Every later UI method reaches its views through this holder, so it must be built before
        // the load task posts its results.
        mViews = new StatisticsFragmentViewHolder(view);

        setOnClickListeners();

        return view;
    }

	
	@Override
    public void onStart()
    {
        super.onStart();
    }
    
	
	@Override
    public void onResume()
    {
        super.onResume();
        
		// A new load starts on every resume unless the previous one is still running, so the
		// statistics reflect draws added while the fragment was paused. The string argument is
		// ignored by doInBackground.
		if (mLoadTask == null || mLoadTask.getStatus () == AsyncTask.Status.FINISHED)
		{
			// An AsyncTask instance can run only once, so each load needs a fresh task object.
			mLoadTask = new LoadDataTask();
			mLoadTask.execute(new String[]{""});
		}
    }
	

	@Override
    public void onPause()
    {
        super.onPause();
    }
    

	@Override
    public void onStop()
    {
        super.onStop();
    }
	
	
	@Override
    public void onDestroy()
    {
        super.onDestroy();
    }
	
	
	private void setOnClickListeners()
	{
		// The click passes no extras to the detail screen; it only logs the event and starts the
		// activity.
		mViews.btn_statistics.setOnClickListener (new View.OnClickListener ()
		{
			@Override
			public void onClick (View v)
			{
				mFirebaseAnalytics.logEvent(ANALYTICS_EVENT_BTN_STATISTICS_CLICKED, null);

				Intent intent = new Intent (getActivity (), StatisticsDetailActivity.class);
				startActivity (intent);
			}
		});
	}
	

	/**
	 * Clears the three number containers, then refills them from the lists loaded by the
	 * background task and toggles the supplementary hint.
	 */
	public void showLottoDrawText(LottoDrawDataset ld) throws ParseException
	{
		// Each resume triggers another load that calls this again, so without clearing, the number
		// lines would pile up on every return to the fragment.
		mViews.llNrsMax.removeAllViews ();
		mViews.llNrsMin.removeAllViews ();
		mViews.llTimeMin.removeAllViews ();

		// Pick the number renderer matching the installed app variant
		if (getActivity () != null && getActivity ().getPackageName () != null)
		{
			// If the package name matches none of the branches, the containers stay empty and no
			// error is raised.
			if (getActivity ().getPackageName ().equals ("com.example.apps.lotto6aus45"))
			{
				LottoAtTools.addLottoNrLine (getActivity (), mViews.llNrsMax, mListNrsMax);
				LottoAtTools.addLottoNrLine (getActivity (), mViews.llNrsMin, mListNrsMin);
				LottoAtTools.addLottoNrLine (getActivity (), mViews.llTimeMin, mListNrsTimeMin);
			}
			else if (getActivity ().getPackageName ().equals ("com.example.apps.lotto6aus45ch"))
		    {
				LottoChTools.addLottoNrLine (getActivity (), mViews.llNrsMax, mListNrsMax);
				LottoChTools.addLottoNrLine (getActivity (), mViews.llNrsMin, mListNrsMin);
				LottoChTools.addLottoNrLine (getActivity (), mViews.llTimeMin, mListNrsTimeMin);
		    }
	        else if (getActivity ().getPackageName ().equals ("com.example.apps.lotto6aus49"))
	        {
	        	LottoDeTools.addLottoNrLine (getActivity (), mViews.llNrsMax, mListNrsMax);
	        	LottoDeTools.addLottoNrLine (getActivity (), mViews.llNrsMin, mListNrsMin);
	        	LottoDeTools.addLottoNrLine (getActivity (), mViews.llTimeMin, mListNrsTimeMin);
	        }
	        else if (getActivity ().getPackageName ().equals ("com.example.apps.eurojackpot"))
	        {
	        	// This branch and the next two pass the additional-number lists alongside the main
	        	// lists, matching the additional-number queries in doInBackground.
	        	LottoEjTools.addLottoNrLine (getActivity (), mViews.llNrsMax, mListNrsMax, mListAddsMax);
	        	LottoEjTools.addLottoNrLine (getActivity (), mViews.llNrsMin, mListNrsMin, mListAddsMin);
	        	LottoEjTools.addLottoNrLine (getActivity (), mViews.llTimeMin, mListNrsTimeMin, mListAddsTimeMin);
	        }
	        else if (getActivity ().getPackageName ().equals ("com.example.apps.euromillionen"))
	        {
	        	LottoEuTools.addLottoNrLine (getActivity (), mViews.llNrsMax, mListNrsMax, mListAddsMax);
	        	LottoEuTools.addLottoNrLine (getActivity (), mViews.llNrsMin, mListNrsMin, mListAddsMin);
	        	LottoEuTools.addLottoNrLine (getActivity (), mViews.llTimeMin, mListNrsTimeMin, mListAddsTimeMin);
	        }
	        else if (getActivity ().getPackageName ().equals ("com.example.apps.lotto5aus49fr"))
            {
                LottoFrTools.addLottoNrLine (getActivity (), mViews.llNrsMax, mListNrsMax, mListAddsMax);
                LottoFrTools.addLottoNrLine (getActivity (), mViews.llNrsMin, mListNrsMin, mListAddsMin);
                LottoFrTools.addLottoNrLine (getActivity (), mViews.llTimeMin, mListNrsTimeMin, mListAddsTimeMin);
            }
	        else if (getActivity ().getPackageName ().equals ("com.example.apps.lotto6aus90"))
	        {
	        	LottoItTools.addLottoNrLine (getActivity (), mViews.llNrsMax, mListNrsMax);
	        	LottoItTools.addLottoNrLine (getActivity (), mViews.llNrsMin, mListNrsMin);
	        	LottoItTools.addLottoNrLine (getActivity (), mViews.llTimeMin, mListNrsTimeMin);
	        }
	        else if (getActivity ().getPackageName ().equals ("com.example.apps.lotto6aus49uk"))
	        {
				LottoUkTools.addLottoNrLine (getActivity (), mViews.llNrsMax, mListNrsMax);
				LottoUkTools.addLottoNrLine (getActivity (), mViews.llNrsMin, mListNrsMin);
				LottoUkTools.addLottoNrLine (getActivity (), mViews.llTimeMin, mListNrsTimeMin);
			}
		}

		// The model flag is re-read on every call, so a change takes effect on the next load.
		if (ModelLocator.getInstance ().getShowStatisticsInfoSupplementary ())
		{
			mViews.text_bottom_statistics_supplementary.setVisibility (View.VISIBLE);
		}
		else
		{
			mViews.text_bottom_statistics_supplementary.setVisibility (View.GONE);
		}
	}

	
	/**
	 * Fills the date and count texts from the loaded fields. For each add-on game it either shows
	 * that game's first draw date and count, or hides both of its table rows.
	 */
	public void showTabStatistics() throws ParseException
	{
		if (mLdOldest != null)
		{
			// Erste Ziehung
			mViews.text_draw_first.setText (BasicTools.getDateStringGUIwithDay (mLdOldest.getDrawDate ()));
		}

		if (mLdNewest != null)
		{
			// Letzte Ziehung
			mViews.text_draw_last.setText (BasicTools.getDateStringGUIwithDay (mLdNewest.getDrawDate ()));
		}

		// Anzahl Ziehungen
		mViews.text_draw_lotto_count.setText (String.valueOf (mLottoCount));


		// A null first dataset shows an empty date while the count is still written, for example
		// "0".
		if (ModelLocator.getInstance ().getHasJoker ())
		{
			// Erste Ziehung
			mViews.text_joker_first.setText (
					mFirstJokerDs == null ?
							"" :
							BasicTools.getDateStringGUIwithDay (mFirstJokerDs.getDrawDate ()));

			// Anzahl Ziehungen
			mViews.text_draw_joker_count.setText (String.valueOf (mJokerCount));
		}
		else
		{
			// These rows are hidden rather than left blank, and nothing in this class makes them
			// visible again.
			mViews.tr_joker_first.setVisibility (View.GONE);
			mViews.tr_draw_joker_count.setVisibility (View.GONE);
		}


		if (ModelLocator.getInstance ().getHasSuper6 ())
		{
			// Erste Ziehung
			mViews.text_super6_first.setText (
					mFirstSuper6Ds == null ?
					"" :
					BasicTools.getDateStringGUIwithDay (mFirstSuper6Ds.getDrawDate ()));

			// Anzahl Ziehungen
			mViews.text_draw_super6_count.setText (String.valueOf (mSuper6Count));
		}
		else
		{
			mViews.tr_super6_first.setVisibility (View.GONE);
            mViews.tr_draw_super6_count.setVisibility (View.GONE);
		}


		if (ModelLocator.getInstance ().getHasSpiel77 ())
		{
			// Erste Ziehung
			mViews.text_spiel77_first.setText (
					mFirstSpiel77Ds == null ?
					"" :
					BasicTools.getDateStringGUIwithDay (mFirstSpiel77Ds.getDrawDate ()));

			// Anzahl Ziehungen
			mViews.text_draw_spiel77_count.setText (String.valueOf (mSpiel77Count));
		}
		else
		{
			mViews.tr_spiel77_first.setVisibility(View.GONE);
            mViews.tr_draw_spiel77_count.setVisibility (View.GONE);
		}
    }


	/**
	 * Runs every database query off the UI thread. The results go into the fragment's fields
	 * rather than only through the return value, and onPostExecute reads those fields through the
	 * two show methods.
	 */
	private class LoadDataTask extends AsyncTask<String, String, LottoDrawDataset>
	{
	    @Override
	    protected LottoDrawDataset doInBackground(String... paramArray)
	    {
	    	try
	    	{
	    		// The game settings are read once up front, and every query below uses these local
	    		// copies.
	    		int lotto_draw_type = ModelLocator.getInstance ().getLottoDrawType ();
				int nr_type = ModelLocator.getInstance ().getLottoNrType();
				int nr_max = ModelLocator.getInstance ().getLottoNrMax();
				int nr_tipcount = ModelLocator.getInstance ().getLottoNrTipCount();
				int add_type = ModelLocator.getInstance ().getLottoAddType();
				int add_max = ModelLocator.getInstance ().getLottoAddMax();
				int add_tipcount = ModelLocator.getInstance ().getLottoAddTipCount();
	    		
		    	mLdNewest = LottoDbHandler.getInstance (getActivity())
		    			.getDataNewest (lotto_draw_type, false, false, false);

				mLdOldest = LottoDbHandler.getInstance (getActivity())
						.getDataOldest (lotto_draw_type, false, false, false);

				// The range is 1 to nr_max, so for a game whose maximum is 45 the queries cover
				// numbers 1 through 45.
				mListNrsMax = LottoDbHandler.getInstance (getActivity())
						.getDataLottoStatisticsNrCount (
								nr_type, nr_tipcount, false, 1, nr_max);

				mListNrsMin = LottoDbHandler.getInstance (getActivity())
						.getDataLottoStatisticsNrCount (
								nr_type, nr_tipcount, true, 1, nr_max);

				// The third list comes from a last-draw-date query over the same number range.
				mListNrsTimeMin = LottoDbHandler.getInstance (getActivity())
						.getDataLottoStatisticsNrLastDrawDate (
								nr_type, nr_tipcount, 1, nr_max);

				// Both values must be positive; a game whose add tip count is 0 skips all three
				// additional-number queries.
				if (add_type > 0 && add_tipcount > 0)
				{
					mListAddsMax = LottoDbHandler.getInstance (getActivity())
							.getDataLottoStatisticsNrCount (
									add_type, add_tipcount, false, 1, add_max);

					mListAddsMin = LottoDbHandler.getInstance (getActivity())
							.getDataLottoStatisticsNrCount (
									add_type, add_tipcount, true, 1, add_max);

					mListAddsTimeMin = LottoDbHandler.getInstance (getActivity())
							.getDataLottoStatisticsNrLastDrawDate (
									add_type, add_tipcount, 1, add_max);
				}

				// All three flags are false, the same as in the newest and oldest queries, so the
				// count covers every draw of this type.
				mLottoCount = LottoDbHandler.getInstance (getActivity())
						.getLottoDrawCount (
								lotto_draw_type, false, false, false);


				// Each add-on game reuses the oldest and count queries with exactly one flag set:
				// the first for joker, the second for super6 and the third for spiel77.
				if (ModelLocator.getInstance ().getHasJoker ())
				{
					mFirstJokerDs = LottoDbHandler.getInstance (getActivity())
							.getDataOldest (lotto_draw_type, true, false, false);

					mJokerCount = LottoDbHandler.getInstance (getActivity())
							.getLottoDrawCount (lotto_draw_type, true, false, false);
				}

				if (ModelLocator.getInstance ().getHasSuper6 ())
				{
					mFirstSuper6Ds = LottoDbHandler.getInstance (getActivity())
							.getDataOldest (lotto_draw_type, false, true, false);

					mSuper6Count = LottoDbHandler.getInstance (getActivity())
							.getLottoDrawCount (lotto_draw_type, false, true, false);
				}

				if (ModelLocator.getInstance ().getHasSpiel77 ())
				{
					mFirstSpiel77Ds = LottoDbHandler.getInstance (getActivity())
							.getDataOldest (lotto_draw_type, false, false, true);

					mSpiel77Count = LottoDbHandler.getInstance (getActivity())
							.getLottoDrawCount (lotto_draw_type, false, false, true);
				}
			}
	    	catch (ParseException e)
	    	{
				// A ParseException stops the remaining queries. Fields already assigned keep the
				// new values, the rest keep those from the previous load, and onPostExecute still
				// runs.
				e.printStackTrace();
			}
	    	
			// Only the newest draw is returned, and showLottoDrawText receives it as ld.
			return mLdNewest;
	    }


	    /**
	     * Empty because doInBackground publishes no progress.
	     */
	    @Override
	    protected void onProgressUpdate(String... text)
	    {
	    };


	    @Override
	    protected void onPostExecute(LottoDrawDataset ld)
	    {
	        // Runs on the UI thread with the number lines first. If showLottoDrawText throws a
	        // ParseException, showTabStatistics is skipped for this load.
	        try
			{
				showLottoDrawText(ld);
				showTabStatistics();
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
	    };
	}
}
