/*
 * Provides the app's SQLite database by copying a prebuilt database file from the app's assets
 * into the app's database folder; no schema is built in code. The constructor deletes one legacy
 * database file, works out the database folder and creates it if needed, then copies the asset
 * when the file is missing or when the version saved in the default shared preferences differs
 * from DB_VERSION. The version is saved only after a copy succeeds. The class can also copy the
 * live file to external storage. Private helpers can fill draw types, number types, numbers and
 * statistics rows with SQL inserts.
 */
package at.melrelin.matthias.lotto.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LottoDatabase extends SQLiteOpenHelper
{
    /**
     * Passed to SQLiteOpenHelper and also compared with the saved preference value, so raising it
     * makes the next construction copy the asset again over the existing file.
     */
    public static final int DB_VERSION = 7;
    public static final String DB_NAME = "lotto.db";
    
    /**
     * The constructor replaces this path with the folder in which SQLiteOpenHelper opens DB_NAME.
     */
    private String DB_PATH = "/data/data/com.example.dev.lotto/databases/";
    /**
     * Preference key that holds the DB_VERSION whose asset was last copied successfully.
     */
    private String PREFERENCE_DB_VERSION = "PREFERENCE_DB_VERSION"; 

    /**
     * Held so that later methods can reach the assets and the default shared preferences.
     */
    private Context mContext;

    public LottoDatabase(Context context)
    {
        // SQLiteOpenHelper opens the database lazily, so the asset copy below lands before this
        // helper opens a connection to the file.
        super(context, DB_NAME, null, DB_VERSION);
        
        // Each call deletes its file only when the running package name equals the old package
        // name, ignoring case. At most one of these calls can match.
        this.deleteOldDataBaseFile(context.getPackageName(), "com.example.dev.lotto6aus45", "lotto6aus45.db");
        this.deleteOldDataBaseFile(context.getPackageName(), "com.example.dev.lotto6aus45ch", "lotto6aus45ch.db");
        this.deleteOldDataBaseFile(context.getPackageName(), "com.example.dev.lotto6aus49", "lotto6aus49.db");
        this.deleteOldDataBaseFile(context.getPackageName(), "com.example.dev.eurojackpot", "eurojackpot.db");
        this.deleteOldDataBaseFile(context.getPackageName(), "com.example.dev.euromillionen", "euromillionen.db");
        this.deleteOldDataBaseFile(context.getPackageName(), "com.example.dev.lotto6aus90", "lotto6aus90.db");
        this.deleteOldDataBaseFile(context.getPackageName(), "com.example.dev.lotto6aus49uk", "lotto6aus49uk.db");
        
        // Must be set before createDataBaseFileFromAssets runs, because that method reads
        // preferences and assets through this context.
        this.mContext = context;
        
        // Ends with a slash because every file path is built as DB_PATH + DB_NAME by plain
        // concatenation.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";

        final boolean COPY_DB_FROM_ASSETS = true;
        Log.i(this.getClass().getSimpleName(), "LottoDatabase: " + DB_PATH + " COPY_DB_FROM_ASSETS: " + COPY_DB_FROM_ASSETS);
        
        File dbPathDirectory = new File(DB_PATH);
        // Creating the folder here means the FileOutputStream in copyDataBaseFileFromAssets does
        // not fail on a missing parent directory.
        if (!dbPathDirectory.exists())
        {
            dbPathDirectory.mkdirs();
        }
        
        if (COPY_DB_FROM_ASSETS)
        {
            this.createDataBaseFileFromAssets();
        }
    }
    
    private void deleteOldDataBaseFile(String PackageName, String oldPackageName, String oldDataBaseName)
    {
        // Built from the fixed /data/data/<package>/databases/ layout rather than from the
        // context.
        File oldFile = new File("/data/data/" + oldPackageName + "/databases/" + oldDataBaseName);
        if (PackageName.equalsIgnoreCase(oldPackageName) && oldFile.exists())
        {
            oldFile.delete();
        }
    }
    
    private void createDataBaseFileFromAssets()
    {
        File dbFile = new File(DB_PATH + DB_NAME);

        // Defaults to 1 when nothing has been saved yet, so a first run with DB_VERSION 7 copies
        // the asset even if the file already exists.
        int lastDbVersion = PreferenceManager.getDefaultSharedPreferences(this.mContext).getInt(this.PREFERENCE_DB_VERSION, 1);

        Log.i(this.getClass().getSimpleName(), "createDataBaseFileFromAssets: " + dbFile.getPath() + " lastDbVersion: " + lastDbVersion + " thisDbVersion: " + DB_VERSION);

        // For example, a saved value of 6 with DB_VERSION 7 triggers a copy. A saved 7 with an
        // existing file only logs.
        if (!dbFile.exists() || lastDbVersion != DB_VERSION) {
            try
            {
                // Returns false when the file already exists, which does no harm: the
                // FileOutputStream in the copy truncates and overwrites it.
                dbFile.createNewFile();

                this.copyDataBaseFileFromAssets();

                // Reached only when the copy threw no IOException. On failure the version stays
                // unsaved, so the next construction tries the copy again.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.mContext).edit();
                editor.putInt(this.PREFERENCE_DB_VERSION, DB_VERSION);
                // commit writes synchronously, so the saved version is on disk before the
                // constructor returns.
                editor.commit();
            } catch (IOException ioe)
            {
                ioe.printStackTrace();
            }
        } else {
            Log.i(this.getClass().getSimpleName(), "Database exists (no upgrade)");
        }
    }
    
    private void copyDataBaseFileFromAssets() throws IOException
    {
        Log.i(this.getClass().getSimpleName(), "copyDataBaseFileFromAssets: " + DB_NAME);
        
        // The asset carries the same name as DB_NAME.
        InputStream dbFileInputStream = this.mContext.getAssets().open(DB_NAME);

        String dbFilePath = DB_PATH + DB_NAME;
        OutputStream dbFileOutputStream = new FileOutputStream(dbFilePath);
        
        byte[] buffer = new byte[1024];
        int length;

        // read returns -1 at end of stream, and only the bytes actually read are written, so a
        // short final chunk is not padded.
        while ((length = dbFileInputStream.read(buffer)) > 0)
        {
            dbFileOutputStream.write(buffer, 0, length);
        }

        dbFileOutputStream.flush();
        dbFileOutputStream.close();
        dbFileInputStream.close();
    }
    
    public void copyDataBaseFileToSDCard() throws IOException
    {
        File sdCardDirectory = Environment.getExternalStorageDirectory();

        Log.i(this.getClass().getSimpleName(), "copyDataBaseFileToSDCard: " + sdCardDirectory.canWrite());
        
        // When external storage is not writable, the method returns without copying and gives the
        // caller no signal.
        if (sdCardDirectory.canWrite()) 
        {
            String currentDBPath = DB_PATH + DB_NAME;
            File currentDB = new File(currentDBPath);
            // The backup goes to the root of external storage as lotto.db.bkp, and a backup
            // already there is overwritten.
            File backupDB = new File(sdCardDirectory, DB_NAME + ".bkp");

            Log.i(this.getClass().getSimpleName(), currentDB.getAbsolutePath() + " to " + backupDB.getAbsolutePath());
            
            InputStream dbFileInputStream = new FileInputStream(currentDB);
            OutputStream dbFileOutputStream = new FileOutputStream(backupDB);
            
            byte[] buffer = new byte[1024];
            int length;

            while ((length = dbFileInputStream.read(buffer)) > 0)
            {
                dbFileOutputStream.write(buffer, 0, length);
            }

            dbFileOutputStream.flush();
            dbFileOutputStream.close();
            dbFileInputStream.close();
        }
    }

    /**
     * Only logs. No tables are created here.
     */
    public void onCreate(SQLiteDatabase db)
    {
        Log.i(this.getClass().getSimpleName(), "onCreate DB: " + DB_NAME + " version: " + DB_VERSION);
    }

    /**
     * Runs no migration. Version changes are handled instead by the asset copy, keyed on the saved
     * preference.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newV)
    {
        Log.i(this.getClass().getSimpleName(), "onUpgrade DB oldVersion: " + oldVersion + " newVersion: " + newV);
    }
    
    /**
     * The foreign keys are hard-coded, so this assumes empty tables whose ids start at 1 and
     * follow insertion order. The eight draw types get ids 1 to 8, and the twenty number types get
     * ids 1 to 20.
     */
    private void insertDefaultData(SQLiteDatabase dbConnection)
    {
        Log.i(this.getClass().getSimpleName(), "inserting default data!");
        
        dbConnection.execSQL("INSERT INTO lottoDrawType (name,country) VALUES (?,?)", new String[]{"6aus45","AT"});
        dbConnection.execSQL("INSERT INTO lottoDrawType (name,country) VALUES (?,?)", new String[]{"6aus45ch","CH"});
        dbConnection.execSQL("INSERT INTO lottoDrawType (name,country) VALUES (?,?)", new String[]{"6aus49de","DE"});
        dbConnection.execSQL("INSERT INTO lottoDrawType (name,country) VALUES (?,?)", new String[]{"EuroJackpot","EU"});
        dbConnection.execSQL("INSERT INTO lottoDrawType (name,country) VALUES (?,?)", new String[]{"EuroMillions","EU"});
        dbConnection.execSQL("INSERT INTO lottoDrawType (name,country) VALUES (?,?)", new String[]{"5aus49fr","FR"});
        dbConnection.execSQL("INSERT INTO lottoDrawType (name,country) VALUES (?,?)", new String[]{"SuperEnalotto","IT"});
        dbConnection.execSQL("INSERT INTO lottoDrawType (name,country) VALUES (?,?)", new String[]{"6aus49uk","UK"});
        
        // Draw type 1 is the first row inserted above, "6aus45".
        dbConnection.execSQL("INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)", new String[]{String.valueOf(1),"NR_TYPE_AT"});
        dbConnection.execSQL("INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)", new String[]{String.valueOf(1),"NR_TYPE_AT_ADDON"});
        
        dbConnection.execSQL("INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)", new String[]{String.valueOf(2),"NR_TYPE_CH"});
        dbConnection.execSQL("INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)", new String[]{String.valueOf(2),"NR_TYPE_CH_ADDON"});
        dbConnection.execSQL("INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)", new String[]{String.valueOf(2),"NR_TYPE_CH_PLUS"});
        dbConnection.execSQL("INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)", new String[]{String.valueOf(2),"NR_TYPE_CH_REPLAY"});
        
        dbConnection.execSQL("INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)", new String[]{String.valueOf(3),"NR_TYPE_DE"});
        dbConnection.execSQL("INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)", new String[]{String.valueOf(3),"NR_TYPE_DE_ADDON"});
        dbConnection.execSQL("INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)", new String[]{String.valueOf(3),"NR_TYPE_DE_SUPER"});
        
        dbConnection.execSQL("INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)", new String[]{String.valueOf(4),"NR_TYPE_EJ"});
        dbConnection.execSQL("INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)", new String[]{String.valueOf(4),"NR_TYPE_EJ_EURONR"});
        
        dbConnection.execSQL("INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)", new String[]{String.valueOf(5),"NR_TYPE_EU"});
        dbConnection.execSQL("INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)", new String[]{String.valueOf(5),"NR_TYPE_EU_STAR"});
        
        dbConnection.execSQL("INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)", new String[]{String.valueOf(6),"NR_TYPE_FR"});
        dbConnection.execSQL("INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)", new String[]{String.valueOf(6),"NR_TYPE_FR_CHANCE"});
        
        dbConnection.execSQL("INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)", new String[]{String.valueOf(7),"NR_TYPE_IT"});
        dbConnection.execSQL("INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)", new String[]{String.valueOf(7),"NR_TYPE_IT_JOLLY"});
        dbConnection.execSQL("INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)", new String[]{String.valueOf(7),"NR_TYPE_IT_SUPERSTAR"});
        
        dbConnection.execSQL("INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)", new String[]{String.valueOf(8),"NR_TYPE_UK"});
        dbConnection.execSQL("INSERT INTO lottoNrType (fk_lottoDrawType_id,type) VALUES (?,?)", new String[]{String.valueOf(8),"NR_TYPE_UK_ADDON"});
        
        // The third argument is a lottoNrType id in insertion order, for example 1 for NR_TYPE_AT,
        // 11 for NR_TYPE_EJ_EURONR, 13 for NR_TYPE_EU_STAR and 19 for NR_TYPE_UK.
        this.insertLottoNrData(dbConnection, 0, 45, 1);

        this.insertLottoNrData(dbConnection, 0, 45, 2);

        this.insertLottoNrData(dbConnection, 0, 45, 3);
        
        this.insertLottoNrData(dbConnection, 0, 45, 4);
        
        this.insertLottoNrData(dbConnection, 0, 45, 5);
        
        this.insertLottoNrData(dbConnection, 0, 45, 6);

        this.insertLottoNrData(dbConnection, 0, 49, 7);
        
        this.insertLottoNrData(dbConnection, 0, 49, 8);
        
        this.insertLottoNrData(dbConnection, 0, 49, 9);
        
        this.insertLottoNrData(dbConnection, 0, 50, 10);
        
        // Together with the later 9 to 10 range, type 11 ends up with the numbers 0 to 10.
        this.insertLottoNrData(dbConnection, 0, 8, 11);
        
        this.insertLottoNrData(dbConnection, 0, 50, 12);
        
        // Together with the later single number 12, type 13 ends up with 0 to 12.
        this.insertLottoNrData(dbConnection, 0, 11, 13);
        
        this.insertLottoNrData(dbConnection, 0, 49, 14);
        
        this.insertLottoNrData(dbConnection, 0, 10, 15);
        
        this.insertLottoNrData(dbConnection, 0, 90, 16);
        
        this.insertLottoNrData(dbConnection, 0, 90, 17);

        this.insertLottoNrData(dbConnection, 0, 90, 18);
        
        // Together with the later 50 to 59 range, type 19 ends up with 0 to 59, and type 20
        // likewise.
        this.insertLottoNrData(dbConnection, 0, 49, 19);
        
        this.insertLottoNrData(dbConnection, 0, 49, 20);
        
        //additional Euro numbers for EuroJackpot
        this.insertLottoNrData(dbConnection, 9, 10, 11);

        //additional numbers for UK
        this.insertLottoNrData(dbConnection, 50, 59, 19);

        //additional numbers for UK addon
        this.insertLottoNrData(dbConnection, 50, 59, 20);

        //additional star numbers for EuroMillions
        this.insertLottoNrData(dbConnection, 12, 12, 13);
    }
    
    /**
     * Inserts one lottoNr row per number, with both ends included. For example, 0 to 45 gives 46
     * rows, and a start above the end inserts nothing.
     */
    private void insertLottoNrData(SQLiteDatabase dbConnection, int starting, int ending, int lottoNrTypeId)
    {
        int i = starting;

        while (i <= ending)
        {
            String insert_nr = String.valueOf(i);
            // Both values are bound as strings, and each number is its own execSQL call.
            dbConnection.execSQL("INSERT INTO lottoNr (fk_lottoNrType_id,nr) VALUES (?,?)", new String[]{String.valueOf(lottoNrTypeId),insert_nr});
            i++;
        }
    }
    
    private void insertStatisticsData(SQLiteDatabase dbConnection)
    {
        // Copies every existing lottoNr _id into a statistics row with count 0, so it must run
        // after lottoNr is filled. On an empty lottoNr it inserts nothing.
        dbConnection.execSQL("INSERT INTO lottoStatisticsNr (fk_lottoNr_id, lottoCount) SELECT _id, 0 from lottoNr");
    }
}
