/*
 * Refreshes the EU home-screen widgets. A custom update broadcast or a connectivity change that
 * carries extras triggers onUpdate for every instance of this provider. onUpdate sets the layout
 * and the click action that opens the splash screen. Below SDK 26 it also shows the progress view
 * and hands the widget IDs to LottoEuWidgetService, which loads the draw. From SDK 26 on, the
 * progress is hidden and the service is not started.
 */
package at.melrelin.matthias.euromillionen;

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

public class LottoEuWidgetProvider extends AppWidgetProvider
{
	@Override
	public void onReceive(Context aContext, Intent aIntent)
	{
		// The base class handles the standard widget actions, including calling onUpdate on a
		// normal update broadcast.
		super.onReceive(aContext, aIntent);
		if ("LOTTO_EU_WIDGET_UPDATE".equals(aIntent.getAction()) || ConnectivityManager.CONNECTIVITY_ACTION.equals(aIntent.getAction()))
		{
			// Intents without extras are ignored, so such a broadcast refreshes nothing.
			if (aIntent.getExtras() != null)
			{
				AppWidgetManager appWidgetMgr = AppWidgetManager.getInstance(aContext);
				ComponentName componentName = new ComponentName(aContext.getPackageName(), LottoEuWidgetProvider.class.getName());

				onUpdate(aContext, appWidgetMgr, appWidgetMgr.getAppWidgetIds(componentName));
			}
		}
	}

	@Override
	public void onUpdate(Context aContext, AppWidgetManager aAppWidgetManager, int[] aAppWidgetIds)
	{
		// 26 is the SDK level of Android O. It selects both the progress visibility and whether
		// the loading service is started.
		boolean isOldSdk = Build.VERSION.SDK_INT < 26;
		for (int widgetId : aAppWidgetIds)
		{
			// Handle widget via a 2nd async. job (see LottoEuWidgetService)
			RemoteViews views = new RemoteViews(aContext.getPackageName(), R.layout.widget_eu);

			if (isOldSdk)
				views.setViewVisibility(R.id.widget_progress, View.VISIBLE);
			else
				views.setViewVisibility(R.id.widget_progress, View.GONE);

			PendingIntent pendingIntent = PendingIntent.getActivity(aContext, 0, new Intent(aContext, LottoSplashActivity.class), PendingIntent.FLAG_IMMUTABLE);
			views.setOnClickPendingIntent(R.id.widgetLayout, pendingIntent);
			aAppWidgetManager.updateAppWidget(widgetId, views);
		}

		// The intent carries all widget IDs so the service updates every instance in one task.
		Intent intent = new Intent(aContext.getApplicationContext(), LottoEuWidgetService.class);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, aAppWidgetIds);
		if (isOldSdk)
			aContext.startService(intent);
	}
}
