/*
 * Drives the DE widgets. Every update, whether scheduled by the system or triggered by the
 * LOTTO_DE_WIDGET_UPDATE action or a connectivity change, resets each widget's view and click
 * target. Below API level 26 it then hands all widget ids to LottoDeWidgetService to load the
 * data. onReceive looks up this provider's own widget ids instead of reading them from the intent,
 * then reuses onUpdate.
 */
package at.melrelin.matthias.lotto6aus49;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import at.melrelin.matthias.lotto.LottoSplashActivity;
import at.melrelin.matthias.lotto.R;

public class LottoDeWidgetProvider extends AppWidgetProvider
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		super.onReceive(context, intent);
		
		// The base class has already handled the standard widget broadcasts; these two actions
		// trigger a refresh only when the intent carries extras.
		if ("LOTTO_DE_WIDGET_UPDATE".equals(intent.getAction())
				|| ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()))
		{
			if (intent.getExtras()!= null)
			{
				AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
				ComponentName appWidgetComponent = new ComponentName(context.getPackageName(), LottoDeWidgetProvider.class.getName());
				int[] appWidgetIds = appWidgetManager.getAppWidgetIds(appWidgetComponent);
				onUpdate(context, appWidgetManager, appWidgetIds);
			}
		}
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) 
	{
		// From API 26 on, the service is not started here, so the spinner is hidden instead of
		// shown.
		boolean startService = Build.VERSION.SDK_INT < 26;
		for (int i = 0, n = appWidgetIds.length; i < n; i++) 
		{
			int widgetId = appWidgetIds[i];
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_de);
			if (startService)
			{
				remoteViews.setViewVisibility(R.id.widget_progress, View.VISIBLE);
			}
			else
			{
				remoteViews.setViewVisibility(R.id.widget_progress, View.GONE);
			}
			
	        Intent intentActionMain = new Intent(context, LottoSplashActivity.class);
	        // Tapping anywhere on the widget opens the splash activity, using request code 0 and
	        // an immutable pending intent.
	        PendingIntent pendingIntentActionMain = PendingIntent.getActivity(context, 0, intentActionMain, PendingIntent.FLAG_IMMUTABLE);
	        remoteViews.setOnClickPendingIntent(R.id.widgetLayout, pendingIntentActionMain);
			
	        appWidgetManager.updateAppWidget(widgetId, remoteViews);
		}

		Intent intent = new Intent(context.getApplicationContext(), LottoDeWidgetService.class);
		// The intent is built in every case but started only below API 26.
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
		if (startService)
		{
			context.startService(intent);			
		}
	}
}
