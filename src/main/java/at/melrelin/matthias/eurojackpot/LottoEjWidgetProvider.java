/*
 * Refreshes the EuroJackpot home-screen widgets, giving each a click target that opens the splash
 * activity. Below API level 26 it also shows a progress indicator and hands the widget ids to
 * LottoEjWidgetService, which fills in the draw. onReceive routes a custom update broadcast and
 * connectivity changes into onUpdate for every widget of this provider.
 */
package at.melrelin.matthias.eurojackpot;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import at.melrelin.matthias.lotto.LottoSplashActivity;
import at.melrelin.matthias.lotto.R;

public class LottoEjWidgetProvider extends AppWidgetProvider
{

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		if ("LOTTO_EJ_WIDGET_UPDATE".equals(intent.getAction()) || "android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
			Bundle extras = intent.getExtras(); 
			// Intents without extras are ignored, so both actions must carry a bundle to trigger a
			// refresh.
			if (extras!=null) {
				AppWidgetManager mgr = AppWidgetManager.getInstance(context);
				ComponentName cn = new ComponentName(context.getPackageName(), LottoEjWidgetProvider.class.getName());
				// The ids are looked up here rather than read from the intent, so every placed
				// widget of this provider is refreshed.
				int[] appWidgetIds = mgr.getAppWidgetIds(cn);
				onUpdate(context, mgr, appWidgetIds);
			}
		}
	}

	@Override
	public void onUpdate(Context ctx, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

		// the service is only started below API level 26
		boolean startService = true;
		if(Build.VERSION.SDK_INT>=26){
			startService = false;
		}

        for (int appWidgetId : appWidgetIds) {

			// updateAppWidget replaces the widget with this layout plus only the settings made
			// below.
			RemoteViews views = new RemoteViews(ctx.getPackageName(), R.layout.widget_ej);

			// The progress indicator is shown only when the service will run and later hide it
			// again.
			if(startService){
				views.setViewVisibility(R.id.widget_progress, View.VISIBLE);
			}
			else{
				views.setViewVisibility(R.id.widget_progress, View.GONE);
			}

            // CONFIGURE BUTTON INTENTS
        	views.setOnClickPendingIntent(R.id.widgetLayout, PendingIntent.getActivity(ctx, 0, new Intent(ctx, LottoSplashActivity.class), PendingIntent.FLAG_IMMUTABLE));
            
        	// APPLY UI CHANGES
            Log.i(this.getClass().getSimpleName(), "updateAppWidget: "+ appWidgetId);
        	appWidgetManager.updateAppWidget(appWidgetId, views);
        }
        
        // Start Service to fill in data!
		Intent serviceIntent = new Intent(ctx.getApplicationContext(), LottoEjWidgetService.class);
        // The service reads these ids from EXTRA_APPWIDGET_IDS; an intent without them makes it
        // stop at once.
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

		if(startService) {
			// Start Service
			ctx.startService(serviceIntent);
		}


    }
    
}
