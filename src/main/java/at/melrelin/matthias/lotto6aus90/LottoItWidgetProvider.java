/*
 * Widget provider for the Italian lottery widget. It redraws every instance of itself on a custom
 * update broadcast or a connectivity change, and draws the base layout with a click that opens the
 * splash activity. Below API level 26 it also shows a progress indicator and starts
 * LottoItWidgetService with the widget ids.
 */
package at.melrelin.matthias.lotto6aus90;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import at.melrelin.matthias.lotto.LottoSplashActivity;
import at.melrelin.matthias.lotto.R;

public class LottoItWidgetProvider extends AppWidgetProvider {

	@Override
	public void onReceive(Context context, Intent intent) {

		// The superclass handles the standard widget broadcasts, including APPWIDGET_UPDATE, which
		// reach onUpdate with their own ids.
		super.onReceive(context, intent);

		if ("LOTTO_IT_WIDGET_UPDATE".equals(intent.getAction()) || ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {

			Bundle extras = intent.getExtras();
			// Intents without extras are ignored; otherwise all ids registered for this provider
			// are looked up instead of being read from the intent.
			if (extras != null) {

				AppWidgetManager mgr = AppWidgetManager.getInstance(context);
				ComponentName cn = new ComponentName(context.getPackageName(),
						LottoItWidgetProvider.class.getName());

				onUpdate(context, mgr, mgr.getAppWidgetIds(cn));
			}
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {

		//the update service is only started below API level 26
		boolean updateService								= true;
		if(Build.VERSION.SDK_INT >= 26) {
			updateService									= false;
		}

		for (int appWidgetId : appWidgetIds) {

			RemoteViews remoteview = new RemoteViews(context.getPackageName(),
					R.layout.widget_it);

			// The progress view is shown only when the service is started below; otherwise it is
			// hidden at once.
			if(updateService == true) {
				remoteview.setViewVisibility(
						R.id.widget_progress,
						View.VISIBLE);				
			} else {
				remoteview.setViewVisibility(
						R.id.widget_progress,
						View.GONE);				
			}

			Intent clickIntent			= new Intent(
					context, 
					LottoSplashActivity.class);
			// CLEAR_TOP brings an existing splash activity in the task to the front and closes the
			// activities above it.
			clickIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			remoteview.setOnClickPendingIntent(
					R.id.widgetLayout, 
					PendingIntent.getActivity(
							context, 
							0, 
							clickIntent, 
							PendingIntent.FLAG_IMMUTABLE));

			appWidgetManager.updateAppWidget(appWidgetId, remoteview);
		}

		if(updateService == true) {
			Intent mServiceIntent = new Intent(context.getApplicationContext(), LottoItWidgetService.class);
			mServiceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

			context.startService(mServiceIntent);	
		}

	}

}
