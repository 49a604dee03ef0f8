package at.melrelin.matthias.lotto;

/**
 * Automatically generated file. Do not modify!
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.example.apps.euromillionen";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "euromillionen";
  public static final int VERSION_CODE = 154;
  public static final String VERSION_NAME = "1.5.2";
  public static final boolean COPY_DB_FROM_ASSETS = true;
  public static final boolean SHOW_ADS = true;
}
