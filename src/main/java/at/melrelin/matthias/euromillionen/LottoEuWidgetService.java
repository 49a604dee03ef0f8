/*
 * A started service that loads the newest EU draw and pushes it to the widgets it was started for.
 * Each start with widget IDs runs a GetLottoDrawAsyncTask. The task reads the newest draw from the
 * database, fetches new data from the web only when initialisation has finished, a connection is
 * available and an update is due, and then re-reads. On the UI thread it fills each widget, hides
 * the progress view and stops the service for its own start ID. ctx and appWidgetMgr are set in
 * onStart before any task runs and are read by all tasks.
 */
package at.melrelin.matthias.euromillionen;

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

public class LottoEuWidgetService extends Service
{
	@Override
	public IBinder onBind(Intent aIntent)
	{
		// The service can only be started, not bound.
		return null;
	}

	/**
	 * Set on each start before the task is created. The task reads it on the background thread and
	 * on the UI thread.
	 */
	Context			ctx					= null;

	AppWidgetManager	appWidgetMgr	= null;
	/**
	 * Overwritten by each start. Tasks use the copy passed to their constructor instead.
	 */
	int[]				appWidgetIds	= null;

	/**
	 * Starts loading only when the intent carries widget IDs; any other start stops at once. Each
	 * task keeps its own widget IDs and start ID, so a later start does not change an earlier one.
	 */
	@Override
	public void onStart(Intent aIntent, int aStartId)
	{
		if (aIntent != null)
		{
			if (aIntent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS))
			{
				ctx = getApplicationContext();
				appWidgetMgr = AppWidgetManager.getInstance(getApplicationContext());
				appWidgetIds = aIntent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);

				GetLottoDrawAsyncTask task = new GetLottoDrawAsyncTask(appWidgetIds, aStartId);
				// The argument is not read by doInBackground.
				task.execute("");
			}
			else
			{
				stopSelf(aStartId);
			}
		}
		else
		{
			stopSelf(aStartId);
		}
		super.onStart(aIntent, aStartId);
	}

	private class GetLottoDrawAsyncTask extends AsyncTask<Object, Void, LottoDrawDataset>
	{
		private final int[]	widgetIds;
		private final int	startId;

		GetLottoDrawAsyncTask(int[] aWidgetIds, int aStartId)
		{
			widgetIds = aWidgetIds;
			startId = aStartId;
		}

		/**
		 * Every exception is logged and swallowed. If the web update fails, the dataset read
		 * before it is still returned, and it is null only if the first database read failed.
		 */
		@Override
		protected LottoDrawDataset doInBackground(Object... aObjects)
		{
			LottoDrawDataset dataset = null;
			try
			{
				dataset = LottoDbHandler.getInstance(ctx).getDataNewest(LottoConst.DRAW_TYPE_EU, false, false, false);

				boolean isInitFinished = BasicTools.getIsInitDatabaseFinished(PreferenceManager.getDefaultSharedPreferences(ctx));
				boolean isInternetConnectionAvailable = BasicTools.getIsInternetConnectionAvailable(ctx);

				// Decides, from the newest stored draw and the draw times, whether newer results
				// are due.
				boolean isUpdateNecessary = LottoTools.getIsUpdateNecessary(dataset, LottoTools.getLottoDrawTimeDs(ctx));
				if (isInitFinished && isInternetConnectionAvailable && isUpdateNecessary)
				{
					LottoDbHandler.getInstance(ctx).updateData(LottoConst.DRAW_TYPE_EU);

					// Re-reads after the update so the widget shows the newest stored draw.
					dataset = LottoDbHandler.getInstance(ctx).getDataNewest(LottoConst.DRAW_TYPE_EU, false, false, false);
				}
			}
			catch (JSONException e)
			{
				Log.e(getClass().getSimpleName(), "JSONException", e);
			}
			catch (IOException e)
			{
				Log.e(getClass().getSimpleName(), "IOException", e);
			}
			catch (ParseException e)
			{
				Log.e(getClass().getSimpleName(), "ParseException", e);
			}
			catch (Exception e)
			{
				Log.e(getClass().getSimpleName(), "Exception", e);
			}
			return dataset;
		}

		@Override
		protected void onPostExecute(LottoDrawDataset aDataset)
		{
			// With a null dataset, the fresh RemoteViews carries no draw text, and only the
			// progress visibility and click action are set.
			for (int widgetId : widgetIds)
			{
				RemoteViews views = new RemoteViews(ctx.getPackageName(), R.layout.widget_eu);

				if (aDataset != null)
				{
					LottoEuTools.updateWidgetText(ctx, views, aDataset);
				}

				views.setViewVisibility(R.id.widget_progress, View.GONE);

				Intent clickIntent = new Intent(ctx, LottoSplashActivity.class);
				PendingIntent pendClick = PendingIntent.getActivity(ctx, 0, clickIntent, PendingIntent.FLAG_IMMUTABLE);
				views.setOnClickPendingIntent(R.id.widgetLayout, pendClick);

				appWidgetMgr.updateAppWidget(widgetId, views);
			}

			// Stops once every widget has been updated, unless a later start is still loading.
			stopSelf(startId);
		}
	}
}
