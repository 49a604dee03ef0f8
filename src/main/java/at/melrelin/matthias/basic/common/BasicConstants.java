package at.melrelin.matthias.basic.common;

// ----------------------------------------------------------------------------

/**
 * constants are for data, time formats and constants are for GUI
 */
public class BasicConstants {
	
	/**
	 * constants for date and time formats<br>
	 * DB is for database values and GUI is for GUI view
	 */
	public static final String DATE_FORMAT_DB  = "yyyy-MM-dd";
	/**
	 * Stored dates use the DB pattern, e.g. "2000-01-01", so their text sorts in date order; the
	 * GUI pattern gives "01.01.2000" and is for display only.
	 */
	public static final String DATE_FORMAT_GUI = "dd.MM.yyyy";

	/**
	 * constants for time
	 */
	public static final long MILLIS_ONE_SECOND = 1000L;
	/**
	 * Long arithmetic throughout, so the minute is 60 * 1000 = 60,000 ms and the hour is 3,600,000
	 * ms.
	 */
	public static final long MILLIS_ONE_MINUTE =   60L * MILLIS_ONE_SECOND;
	public static final long MILLIS_ONE_HOUR   =   60L * MILLIS_ONE_MINUTE;
	
	/**
	 * constants for handlers 
	 */
	public static final String THREAD_TOAST_VALUE        = "thread_toast_value";
	/**
	 * Keys for values passed in handler messages; the writer and the reader must use the same
	 * string.
	 */
	public static final String THREAD_PROGRESS_VALUE     = "thread_progress_value";
	public static final String THREAD_PROGRESS_MAX_VALUE = "thread_progress_max_value";
	
	/**
	 * constants for state of long running operation
	 */
	public static final int THREAD_STATE_RUNNING  = 0;
	/**
	 * Only two states are defined, so a state that is not RUNNING is treated as FINISHED.
	 */
	public static final int THREAD_STATE_FINISHED = 1;

	/**
	 * constants for contacting the author by email
	 */
	public static final String MAILTO_ADRESS = "author@mail.example";

	/**
	 * constants for progress values
	 */
	public static final int PROGRESS_DB_INIT   = 0;
	/**
	 * Each long-running phase needs its own progress value; keep them distinct.
	 */
	public static final int PROGRESS_UPDATE    = 1;
	public static final int PROGRESS_RECALC    = 2;
	public static final int PROGRESS_DB_CHECK  = 3;

	/**
	 * constants for shared preferences
	 */
	public static final String PREF_THANKYOU_SCREEN_SHOWN  = "thankYouInfoScreenShown_";
	/**
	 * Keys ending in "_" are prefixes: BasicTools appends the version name, e.g.
	 * "versionInfoScreenShown_1.2.0". Each new version therefore starts with the flag unset.
	 */
	public static final String PREF_VERSIONINFO_SCREEN_SHOWN  = "versionInfoScreenShown_";
	public static final String PREF_RECOMMENDATION_SCREEN_SHOWN  = "recommendationInfoScreenShown_";
	public static final String PREF_DATABASE_CHECKED  = "databaseChecked_";
	/**
	 * The keys from here on are used exactly as written, with no version or date suffix.
	 */
	public static final String PREF_UPDATE_IN_PROGRESS_WIDGET  = "updateInProgressWidget";
	public static final String PREF_UPDATE_IN_PROGRESS_APP  = "updateInProgressApp";
	public static final String PREF_INIT_DATABASE_STARTED  = "initDatabaseStarted";
	public static final String PREF_INIT_DATABASE_FINISHED  = "initDatabaseFinished";

	/**
	 * package names for external links
	 */
	public static final String PACKAGE_LOTTO_CHECKER = "com.example.lotto.checker";
	/**
	 * These ids are appended to MARKET_URI_PREFIX and must match the published package name
	 * exactly.
	 */
	public static final String PACKAGE_LOTTO  = "com.example.lotto";
	public static final String PACKAGE_LOTTO_AT  = "com.example.lotto6aus45";
	public static final String PACKAGE_LOTTO_DE  = "com.example.lotto6aus49";
	public static final String PACKAGE_LOTTO_CH  = "com.example.lotto6aus45ch";
	public static final String PACKAGE_LOTTO_UK  = "com.example.lotto6aus49uk";
	public static final String PACKAGE_LOTTO_EJ  = "com.example.eurojackpot";
	public static final String PACKAGE_LOTTO_IT  = "com.example.lotto6aus90";
	public static final String PACKAGE_LOTTO_FR  = "com.example.lotto5aus49fr";
	public static final String PACKAGE_LOTTO_EU  = "com.example.euromillionen";

	/**
	 * market constants
	 */
	public static final String MARKET_URI_PREFIX = "market://details?id=";

	/**
	 * location of the privacy policy
	 */
	public static final String PRIVACY_POLICY = "http://www.privacy.example/datenschutz/datenschutzerklaerung.html";
}
// ----------------------------------------------------------------------------
