/*
 * Keeps the home-screen widgets of the CH draw type current. Each start that carries widget ids
 * runs one background task, which reads the newest stored draw, refreshes the database from the
 * web when needed and then redraws every listed widget. onStart sets the shared context and widget
 * manager fields before the task starts, and the task reads them later from both of its threads.
 * Each task keeps its own copy of the ids and of its start id, so it stops the service only for
 * its own start.
 */
package at.melrelin.matthias.lotto6aus45ch;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.lotto.LottoSplashActivity;
import at.melrelin.matthias.lotto.R;
import at.melrelin.matthias.lotto.common.LottoConst;
import at.melrelin.matthias.lotto.common.LottoTools;
import at.melrelin.matthias.lotto.db.LottoDbHandler;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;

import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;

public class LottoChWidgetService extends Service
{
	AppWidgetManager appWidgetMgr;
	int[] appWidgetIds;
	Context ctx = null;
	
	/**
	 * Returning null means this service can only be started, not bound.
	 */
	@Override
	public IBinder onBind(Intent intent) 
	{return null;}

		
	@Override
	public void onStart(Intent intent, int startId)
	{
		// Intents without widget ids start no task, so the service stops for them at once.
		if (intent != null && intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)) 
		{
			// These fields are shared by every task of this service, and a later start overwrites
			// them with the same application context and manager.
			ctx = getApplicationContext();
			appWidgetMgr = AppWidgetManager.getInstance(getApplicationContext());
			appWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
			new GetLottoDrawAsyncTask(appWidgetIds, startId).execute("");
		}
		else
		{
			stopSelf(startId);
		}
		
		super.onStart(intent, startId);
	}
	

	private class GetLottoDrawAsyncTask extends AsyncTask<Object, Void, LottoDrawDataset> 
	{
		private final int[] widgetIds;
		private final int taskStartId;

		GetLottoDrawAsyncTask(int[] widgetIds, int taskStartId)
		{
			this.widgetIds = widgetIds;
			this.taskStartId = taskStartId;
		}

		@Override
		protected LottoDrawDataset doInBackground(Object... objects) 
		{
			LottoDrawDataset lottoDraw = null;		
			try
			{
				// The stored draw is read first, so the widget still gets data when the web
				// refresh is skipped or fails.
				lottoDraw = LottoDbHandler.getInstance(ctx).getDataNewest(LottoConst.DRAW_TYPE_CH, true, false, false);
				boolean initDatabaseFinished = BasicTools.getIsInitDatabaseFinished(PreferenceManager.getDefaultSharedPreferences(ctx));
				boolean internetAvailable = BasicTools.getIsInternetConnectionAvailable(ctx);
				boolean isUpdateNecessary = LottoTools.getIsUpdateNecessary(lottoDraw, 
						LottoTools.getLottoDrawTimeDs(ctx));
				// All three conditions must hold; with no network, for example, the stored draw is
				// shown unchanged.
				if (initDatabaseFinished && internetAvailable && isUpdateNecessary)
				{
					LottoDbHandler.getInstance(ctx).updateData(LottoConst.DRAW_TYPE_CH);		
					// Reading again after the update picks up any draw the update inserted.
					lottoDraw = LottoDbHandler.getInstance(ctx).getDataNewest(LottoConst.DRAW_TYPE_CH, true, false, false);
				}
			}
			catch(JSONException e)
			{Log.e(getClass().getSimpleName(), "JSONException",e);}
			catch(IOException e)
			{Log.e(getClass().getSimpleName(), "IOException",e);}
			catch(ParseException e)
			{Log.e(getClass().getSimpleName(), "ParseException",e);}
			catch(Exception e)
			{Log.e(getClass().getSimpleName(), "Exception",e);}
			// Every exception is only logged, so the result is the last draw read, or null if even
			// the first read failed.
			return lottoDraw;
		}
		
        @Override
        protected void onPostExecute(LottoDrawDataset lottoDraw) 
        {
        	for (int appWidgetId : widgetIds) 
    		{
        		// Each widget gets a fresh RemoteViews that replaces its whole view; with a null
        		// draw only the spinner is hidden and the click target is set.
        		RemoteViews remoteViews = new RemoteViews(ctx.getPackageName(), R.layout.widget_ch);
    			if (lottoDraw != null)
    			{
    				LottoChTools.updateWidgetText(ctx, remoteViews, lottoDraw);
    			}
    			remoteViews.setViewVisibility(R.id.widget_progress, View.GONE);
    	        Intent intent = new Intent(ctx, LottoSplashActivity.class);
    	        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    	        remoteViews.setOnClickPendingIntent(R.id.widgetLayout, pendingIntent);
    			appWidgetMgr.updateAppWidget(appWidgetId, remoteViews);
    		}
            // Runs once, after all widgets are updated; a later start that is still loading keeps
            // the service running.
            stopSelf(taskStartId);
        }
	}
}
