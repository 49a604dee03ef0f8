package at.melrelin.matthias.basic.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

// ----------------------------------------------------------------------------

@SuppressLint("SimpleDateFormat")
public class BasicTools {
	
	/**
	 * get formatted date values as string value
	 * @param theDate date values as calendar value
	 * @return formatted date as string value
	 */
	public static String getDateStringDB(Calendar theDate) {
		// A new formatter is built on every call because SimpleDateFormat is not thread-safe.
		// Example: 1 Jan 2000 gives "2000-01-01".
		DateFormat sdf = new SimpleDateFormat(BasicConstants.DATE_FORMAT_DB, Locale.getDefault());
		return sdf.format(theDate.getTime());
	}

	/**
	 * get formatted date values as string value
	 * @param theDate date values as calendar value
	 * @return formatted date as string value
	 */
	public static String getDateStringGUI(Calendar theDate) {
		// Example: 1 Jan 2000 gives "01.01.2000"; use this only for display, never for storage.
		DateFormat sdf = new SimpleDateFormat(BasicConstants.DATE_FORMAT_GUI, Locale.getDefault());
		return sdf.format(theDate.getTime());
	}
	
	/**
	 * get formatted date values as string value
	 * @param theDate date values as calendar value
	 * @return formatted date as string value
	 */
	public static String getDateStringGUIwithDay(Calendar theDate) {
		// Output depends on the locale, e.g. "Sat, Jan 1, 2000" in US English, so it cannot be
		// parsed back reliably.
		return theDate.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
				+ ", " + DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(theDate.getTime());
	}

	/**
	 * get a calendar object with values of a string representation with pattern.
	 * if no string is given, the calendar is set to the first of January 2000 at midnight.
	 * @param dateFromDb date values as string value
	 * @param pattern of date values as string
	 * @return formatted date as calendar value
	 * @throws ParseException thrown if parsing exception occurs
	 */
	public static Calendar getCalendarFromString(String dateFromDb, String pattern) throws ParseException {
		// The pattern must match the text exactly; otherwise ParseException reaches the caller.
		SimpleDateFormat formatter   = new SimpleDateFormat(pattern, Locale.getDefault());
		Calendar         aCalendar   = Calendar.getInstance();

		// This is the fallback for null input: 1 Jan 2000 00:00:00 in the default time zone. set()
		// leaves MILLISECOND as getInstance() filled it.
		aCalendar.set(2000, Calendar.JANUARY, 1, 0, 0, 0);

		if(dateFromDb != null) {
			// setTime replaces every field, so the fallback survives only when the input is null.
			aCalendar.setTime(formatter.parse(dateFromDb));
		}

		return aCalendar;
	}
	
	/**
	 * get tripple of string representation for year, month and day values
	 * @param theDate from which the tripple values are calculated as calendar object
	 * @return string tripple of date values
	 */
	public static String[] getDateValuesTripple(Calendar theDate) {
		// Example for 5 Mar 2000: {"2000", "3", "5"}. The month is 1-based and no value is
		// zero-padded.
		String[] tripple = new String[3];
		
		// this order is intended
		tripple[0] = String.valueOf(getDateValueYear(theDate));
		tripple[1] = String.valueOf(getDateValueMonth(theDate));
		tripple[2] = String.valueOf(getDateValueDayOfMonth(theDate));
		
		return tripple;
	}

	/**
	 * get tripple of string representation of date now values for year, month and day
	 * @return string tripple of date values
	 */
	public static String[] getDateNowValuesTripple() {
		return getDateValuesTripple(Calendar.getInstance());
	}

	/**
	 * get detail of string representation for year, month and day values
	 * @param theDate from which the detail values are calculated as calendar object
	 * @return string array of date values
	 */
	public static String[] getDateValuesDetail(Calendar theDate) {
		// Example for 5 Mar 2000: {"2000", "2000", "3", "2000", "3", "5"}. Callers index into this
		// layout.
		String[] detail = new String[6];
		
		// this order is intended
		detail[0] = String.valueOf(getDateValueYear(theDate));
		detail[1] = String.valueOf(getDateValueYear(theDate));
		detail[2] = String.valueOf(getDateValueMonth(theDate));
		detail[3] = String.valueOf(getDateValueYear(theDate));
		detail[4] = String.valueOf(getDateValueMonth(theDate));
		detail[5] = String.valueOf(getDateValueDayOfMonth(theDate));
		
		return detail;
	}
	
	/**
	 * get detail of string representation of date now values for year, month and day
	 * @return string array of date values
	 */
	public static String[] getDateNowValuesDetail() {
		return getDateValuesDetail(Calendar.getInstance());
	}

	/**
	 * get the integer day of month from an given calendar object
	 * @param theDate from which the day of month is calculated as calendar object
	 * @return date of day as integer
	 */
	public static long getDateValueDayOfMonth(Calendar theDate) {
		return (long) theDate.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * get the integer month from an given calendar object
	 * @param theDate from which the month is calculated as calendar object
	 * @return date of month as integer
	 */
	public static long getDateValueMonth(Calendar theDate) {
		// calendar months start at 0, the result starts at 1
		return (long) theDate.get(Calendar.MONTH) + 1;
	}
	
	/**
	 * get the integer year from an given calendar object
	 * @param theDate from which the year is calculated as calendar object
	 * @return date of year as integer
	 */
	public static long getDateValueYear(Calendar theDate) {
		return (long) theDate.get(Calendar.YEAR);
	}

	/**
	 * get flag if an application with the given package name is already installed on the device
	 * @param pm which is used as package manager
	 * @param packageName which is searched
	 * @return true if application with package name found
	 */
	public static boolean getIsPackageInstalled(PackageManager pm, String packageName) {
		// found stays true unless the lookup throws NameNotFoundException.
		boolean found = true;

		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (NameNotFoundException e) {
			found = false;
		}

		return found;
	}

	/**
	 * get an intent which opens the standard homepage browser and loads the 
	 * privacy policy location to it
	 * 
	 * @return intent which opens the browser
	 */
	public static Intent getGoToPrivacyPolicyIntent() {
		Uri           oURI    = Uri.parse(BasicConstants.PRIVACY_POLICY);
		Intent        oIntent = new Intent(Intent.ACTION_VIEW);
		
		oIntent.setData(oURI);
		
		return oIntent;
	}

	/**
	 * get an intent which opens the market for the given package name
	 * 
	 * @return intent which opens the market
	 */
	public static Intent getGoToMarketIntent(String pkgName) {
		Uri           oURI    = Uri.parse(BasicConstants.MARKET_URI_PREFIX + pkgName);
		Intent        oIntent = new Intent(Intent.ACTION_VIEW);
		
		oIntent.setData(oURI);
		
		return oIntent;
	}

	/**
     * get an intent which opens the standard email app and puts the author as to: address
     * 
     * @return intent which opens the mail app
     */
    public static Intent getEmailToAuthorIntent(final CharSequence emailSubject, final CharSequence emailText, final CharSequence chooserTitle) {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
 
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { BasicConstants.MAILTO_ADRESS });
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailText);
        // Callers must start the returned chooser, not the send intent, so the user picks the mail
        // app.
        return Intent.createChooser(emailIntent, chooserTitle);
    }

	/**
     * get the version name from package information, 
     * or "x.x.x" if the package is not found
     * 
     * @return string representation of version name
     */
    public static String getVersionName(PackageManager packageManager, String packageName) {
    	String versionName;
    	try {
			// Flags 0 are enough because only versionName is read.
			versionName = packageManager.getPackageInfo(packageName, 0).versionName;
		} catch (final NameNotFoundException e) {
			e.printStackTrace();
			
			// All version-keyed preferences then share the "x.x.x" suffix, so their flags carry
			// over between versions.
			versionName = "x.x.x";
		}
    	
    	return versionName;
    }

    /**
     * get flag if the database was already checked
     * 
     * @return true if the database was checked after a new version of application
     */
	public static boolean getIsDatabaseChecked(SharedPreferences prefs, PackageManager packageManager, String packageName) {
		// The key is the prefix plus the version name, e.g. "databaseChecked_1.2.0". After an
		// update the flag reads false again until it is set.
		return prefs.getBoolean(BasicConstants.PREF_DATABASE_CHECKED + getVersionName(packageManager, packageName), false);
	}

    /**
     * save flag if the database was already checked
     * 
     * @param  prefs is input parameter for the shared preferences object
     * @return none
     */
	public static void setDatabaseChecked(SharedPreferences prefs, PackageManager packageManager, String packageName) {
		setDatabaseChecked(prefs, packageManager, packageName, true);
    }

    /**
     * save flag if the database was already checked
     * 
     * @param  prefs is input parameter for the shared preferences object
     * @param  checked is input parameter for the checked flag
     * @return none
     */
	public static void setDatabaseChecked(SharedPreferences prefs, PackageManager packageManager, String packageName, boolean checked) {
		// This must build the same key as getIsDatabaseChecked, or the flag is never found.
		String preferenceKey = BasicConstants.PREF_DATABASE_CHECKED + getVersionName(packageManager, packageName);
		Editor editor = prefs.edit();
		
		editor.putBoolean(preferenceKey, checked);
		// commit() writes synchronously, so the flag is stored before this returns. It blocks the
		// calling thread while it writes.
		editor.commit();
    }

	/**
     * get flag if the database initialization was started
     * 
     * @return true if the database initialization was started
     */
	public static boolean getIsInitDatabaseStarted(SharedPreferences prefs) {
		// This is separate from the finished flag. Nothing here ever resets either flag to false.
		return prefs.getBoolean(BasicConstants.PREF_INIT_DATABASE_STARTED, false);
	}

    /**
     * save flag that the database initialization was started
     * 
     * @param  prefs is input parameter for the shared preferences object
     * @return none
     */
	public static void setInitDatabaseStarted(SharedPreferences prefs) {
		Editor editor = prefs.edit();
		
		editor.putBoolean(BasicConstants.PREF_INIT_DATABASE_STARTED, true);
		editor.commit();
    }

	/**
     * get flag if the database was already initialized
     * 
     * @return true if the database was initialized
     */
	public static boolean getIsInitDatabaseFinished(SharedPreferences prefs) {
		return prefs.getBoolean(BasicConstants.PREF_INIT_DATABASE_FINISHED, false);
	}

    /**
     * save flag if the database was already initialized
     * 
     * @param  prefs is input parameter for the shared preferences object
     * @return none
     */
	public static void setInitDatabaseFinished(SharedPreferences prefs) {
		Editor editor = prefs.edit();
		
		editor.putBoolean(BasicConstants.PREF_INIT_DATABASE_FINISHED, true);
		editor.commit();
    }

	/**
     * get flag if the database was currently updated
     * 
     * @return true if a database update is in progress
     */
	public static boolean getIsUpdateInProgress(SharedPreferences prefs) {
		// App and widget each keep their own flag, so an update counts as running while either is
		// set.
		boolean updateInProgressApp    = prefs.getBoolean(BasicConstants.PREF_UPDATE_IN_PROGRESS_APP, false);
		boolean updateInProgressWidget = prefs.getBoolean(BasicConstants.PREF_UPDATE_IN_PROGRESS_WIDGET, false);
		
		return updateInProgressApp || updateInProgressWidget;
	}

    /**
     * save flag if the database update is currently running
     * 
     * @param  prefs is input parameter for the shared preferences object
     * @param  inProgress is flag if process is started or not
     * @return none
     */
	public static void setUpdateInProgressWidget(SharedPreferences prefs, boolean inProgress) {
		Editor editor = prefs.edit();
		
		// Only the widget's key is touched, so this cannot clear a flag the app has set.
		editor.putBoolean(BasicConstants.PREF_UPDATE_IN_PROGRESS_WIDGET, inProgress);
		editor.commit();
    }

    /**
     * save flag if the database update is currently running
     * 
     * @param  prefs is input parameter for the shared preferences object
     * @param  inProgress is flag if process is started or not
     * @return none
     */
	public static void setUpdateInProgressApp(SharedPreferences prefs, boolean inProgress) {
		Editor editor = prefs.edit();
		
		editor.putBoolean(BasicConstants.PREF_UPDATE_IN_PROGRESS_APP, inProgress);
		editor.commit();
    }

    /**
     * get flag if the version info screen was already shown
     * 
     * @return true if the info screen was shown for the current version of the application
     */
	public static boolean getIsVersionInfoShown(SharedPreferences prefs, PackageManager packageManager, String packageName) {
		return prefs.getBoolean(BasicConstants.PREF_VERSIONINFO_SCREEN_SHOWN + getVersionName(packageManager, packageName), false);
	}

    /**
     * save flag if the version info screen was already shown
     * 
     * @param  prefs is input parameter for the shared preferences object
     * @return none
     */
	public static void setVersionInfoShown(SharedPreferences prefs, PackageManager packageManager, String packageName) {
		String preferenceKey = BasicConstants.PREF_VERSIONINFO_SCREEN_SHOWN + getVersionName(packageManager, packageName);
		Editor editor = prefs.edit();
		
		editor.putBoolean(preferenceKey, true);
		editor.commit();
    }

    /**
     * get flag if the thank you screen was already shown
     * 
     * @return true if the thank you screen was shown in the current month for the current version
     */
	public static boolean getIsThankYouScreenShown(SharedPreferences prefs, PackageManager packageManager, String packageName) {
		Calendar calendar  = Calendar.getInstance();
		// Calendar.MONTH is 0-based and unpadded: January 2000 gives "2000-0", December "2000-11".
		// A new month yields a new key, so the flag reads false again. Old keys stay stored.
		String   yearMonth = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH);
		
		return prefs.getBoolean(BasicConstants.PREF_THANKYOU_SCREEN_SHOWN + getVersionName(packageManager, packageName) + "-" + yearMonth, false);
	}

    /**
     * save flag if the thank you screen was already shown (one time per month is enough here)
     * 
     * @param  prefs is input parameter for the shared preferences object
     * @return none
     */
	public static void setThankYouScreenShown(SharedPreferences prefs, PackageManager packageManager, String packageName) {
		Calendar calendar  = Calendar.getInstance();
		// This must equal the key in getIsThankYouScreenShown. If the month changes between the
		// get and the set, the two keys differ.
		String   yearMonth = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH);
		String   prefKey   = BasicConstants.PREF_THANKYOU_SCREEN_SHOWN + getVersionName(packageManager, packageName) + "-" + yearMonth;
		Editor   editor    = prefs.edit();

		editor.putBoolean(prefKey, true);
		editor.commit();
    }

    /**
     * get flag if the recommendation screen was already shown
     * 
     * @return true if the recommendation screen was shown in the current month for the current version
     */
	public static boolean getIsRecommendationScreenShown(SharedPreferences prefs, PackageManager packageManager, String packageName) {
		Calendar calendar  = Calendar.getInstance();
		// Same year-month scheme as the thank-you key, e.g. "2000-0" for January 2000.
		String   yearMonth = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH);
		
		return prefs.getBoolean(BasicConstants.PREF_RECOMMENDATION_SCREEN_SHOWN + getVersionName(packageManager, packageName) + "-" + yearMonth, false);
	}

    /**
     * save flag if the recommendation screen was already shown (one time per month is enough here)
     * 
     * @param  prefs is input parameter for the shared preferences object
     * @return none
     */
	public static void setRecommendationScreenShown(SharedPreferences prefs, PackageManager packageManager, String packageName) {
		Calendar calendar  = Calendar.getInstance();
		String   yearMonth = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH);
		// This must equal the key in getIsRecommendationScreenShown.
		String   prefKey   = BasicConstants.PREF_RECOMMENDATION_SCREEN_SHOWN + getVersionName(packageManager, packageName) + "-" + yearMonth;
		Editor   editor    = prefs.edit();

		editor.putBoolean(prefKey, true);
		editor.commit();
    }

    /**
     * query internet connection status from system
     * @return flag system is connected to internet
     */
	public static boolean getIsInternetConnectionAvailable(Context context) {
		TelephonyManager telephonyService = null;
		ConnectivityManager connectivityService = null;

		if(context != null) {
			// A null context leaves both services null, which makes the result false.
			telephonyService    = (TelephonyManager)    context.getSystemService(Context.TELEPHONY_SERVICE);
			connectivityService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		}

		return getIsDeviceOnline(telephonyService, connectivityService);
	}

    /**
     * query internet connection status from system
     * @return flag system is connected to internet
     */
	public static boolean getIsDeviceOnline(TelephonyManager telephonyService, ConnectivityManager cm) {
        NetworkInfo aNetworkInfo;
        int networkType;

        // without a connectivity service no connection can be detected
        if(cm == null) {
        	return false;
        }

        aNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        aNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // With no default network this is null, and the result is false.
        aNetworkInfo = cm.getActiveNetworkInfo();
        if(aNetworkInfo != null) {
        	networkType = aNetworkInfo.getType();
        }

        if(aNetworkInfo != null) {
        	networkType = aNetworkInfo.getType();
		}

        if(aNetworkInfo != null) {
        	networkType = aNetworkInfo.getType();
		}

        // isConnected is required because the active network may still be connecting.
        return (aNetworkInfo != null && aNetworkInfo.isConnected());
    }
}
// ----------------------------------------------------------------------------
