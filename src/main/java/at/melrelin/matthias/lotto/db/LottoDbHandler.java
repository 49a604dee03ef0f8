/*
 * Wraps one SQLite connection for lottery draw data. It answers queries for draws, numbers and
 * per-number statistics, and writes new draws fetched from the web into the tables. A shared
 * instance comes from getInstance, and the constructor opens the connection at once. The handler
 * also keeps a map from number-type/number keys to lottoNr row ids: doFillCacheLottoNr preloads
 * it, the doInitDatabaseStep methods pass it on, and findLottoNrIdByNrAndType reads and extends
 * it, so draw inserts can resolve numbers without a query. Private helpers turn cursors into
 * dataset lists and close them; public methods that return a Cursor leave closing to the caller.
 */
package at.melrelin.matthias.lotto.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.eurojackpot.LottoEjBot;
import at.melrelin.matthias.eurojackpot.LottoEjTools;
import at.melrelin.matthias.euromillionen.LottoEuBot;
import at.melrelin.matthias.euromillionen.LottoEuTools;
import at.melrelin.matthias.lotto.common.LottoTools;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;
import at.melrelin.matthias.lotto.db.ds.LottoDrawNrDataset;
import at.melrelin.matthias.lotto.db.ds.LottoStatisticsNrDataset;
import at.melrelin.matthias.lotto.db.ds.MyNumbersDataset;
import at.melrelin.matthias.lotto.db.table.JokerTable;
import at.melrelin.matthias.lotto.db.table.LottoDrawNrTable;
import at.melrelin.matthias.lotto.db.table.LottoDrawTable;
import at.melrelin.matthias.lotto.db.table.LottoNrTable;
import at.melrelin.matthias.lotto.db.table.LottoStatisticsNrTable;
import at.melrelin.matthias.lotto.db.table.Spiel77Table;
import at.melrelin.matthias.lotto.db.table.Super6Table;
import at.melrelin.matthias.lotto.model.ModelLocator;
import at.melrelin.matthias.lotto.model.RankItemDs;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinAtDs;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinChDs;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinDeDs;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinEjDs;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinEuDs;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinFrDs;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinItDs;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinUkDs;
import at.melrelin.matthias.lotto5aus49fr.LottoFrBot;
import at.melrelin.matthias.lotto5aus49fr.LottoFrTools;
import at.melrelin.matthias.lotto6aus45.LottoAtBot;
import at.melrelin.matthias.lotto6aus45.LottoAtTools;
import at.melrelin.matthias.lotto6aus45ch.LottoChBot;
import at.melrelin.matthias.lotto6aus45ch.LottoChTools;
import at.melrelin.matthias.lotto6aus49.LottoDeBot;
import at.melrelin.matthias.lotto6aus49.LottoDeTools;
import at.melrelin.matthias.lotto6aus49uk.LottoUkBot;
import at.melrelin.matthias.lotto6aus49uk.LottoUkTools;
import at.melrelin.matthias.lotto6aus90.LottoItBot;
import at.melrelin.matthias.lotto6aus90.LottoItTools;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.ListIterator;

import org.json.JSONException;

import timber.log.Timber;

/**
 * Every public query and update method uses mDbConn directly, so the connection opened in the
 * constructor must still be open when they run.
 */
public class LottoDbHandler {

    /**
     * Created lazily by getInstance and set back to null in finalize, so the next getInstance
     * after that builds a new handler.
     */
    private static LottoDbHandler mInstance = null;

    /**
     * Keys come from LottoTools.getCacheLottoNrKey(nrType, nr) and values are lottoNr._id. Only
     * ids greater than zero are ever stored, so a cache hit never yields -1.
     */
    protected HashMap<String, Long> mCacheLottoNr = null;
    /**
     * Creates and opens the database file. copyDatabaseToSDCard casts it to LottoDatabase, so it
     * must stay that type.
     */
    protected SQLiteOpenHelper mDbHelper = null;
    /**
     * The connection shared by all methods; openDatabase sets it and closeDatabase sets it back to
     * null.
     */
    protected SQLiteDatabase mDbConn = null;
    /**
     * Supplies the package name and version for updateData and is passed to
     * MyNumbersDataset.addDrawNumber.
     */
    protected Context mContext = null;

    /**
     * The helper and the cache are created before openDatabase runs, because openDatabase reads
     * mDbHelper.
     */
    public LottoDbHandler(Context context) {
        super();

        mDbHelper = new LottoDatabase(context);
        mContext = context;
        mCacheLottoNr = new HashMap<String, Long>();
        openDatabase();
    }

    /**
     * The context passed on the first call builds the instance; later calls return that instance
     * and ignore their argument.
     */
    public static LottoDbHandler getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LottoDbHandler(context);
        }

        return mInstance;
    }

    /**
     * Keeps an already open connection. Otherwise it asks the helper for a writable database and,
     * if that throws SQLiteException, for a readable one instead.
     */
    private void openDatabase() {
        Timber.i("openDatabase");

        // Only logs the lock and read-only state of a connection that is already open; it does not
        // change anything.
        if (mDbConn != null && mDbConn.isOpen()) {
            Timber.i("--openDatabase");
            Timber.i("lockedCurrent: " + mDbConn.isDbLockedByCurrentThread());
            Timber.i("lockedOther:   " + mDbConn.isDbLockedByOtherThreads());
            Timber.i("isOpen:        " + mDbConn.isOpen());
            Timber.i("isReadOnly:    " + mDbConn.isReadOnly());
        }

        if (mDbConn == null || (mDbConn != null && mDbConn.isOpen() == false)) {
            try {
                mDbConn = mDbHelper.getWritableDatabase();
            } catch (SQLiteException e) {
                mDbConn = mDbHelper.getReadableDatabase();
            }
        }
    }

    /**
     * Closes the connection first and then the helper, and nulls both. After this, openDatabase
     * cannot reopen, because it dereferences mDbHelper; finalize is the only caller.
     */
    private void closeDatabase() {
        if (mDbConn != null && mDbConn.isOpen() == false) {
            Timber.i("--closeDatabase");
            Timber.i("lockedCurrent: " + mDbConn.isDbLockedByCurrentThread());
            Timber.i("lockedOther:   " + mDbConn.isDbLockedByOtherThreads());
            Timber.i("isOpen:        " + mDbConn.isOpen());
            Timber.i("isReadOnly:    " + mDbConn.isReadOnly());
        }

        if (mDbConn != null && mDbConn.isOpen()) {
            mDbConn.close();
            mDbConn = null;
        }
        if (mDbHelper != null) {
            mDbHelper.close();
            mDbHelper = null;
        }
    }

    /**
     * Delegates the copy to LottoDatabase. An IOException is only printed, so the caller gets no
     * sign that the copy failed.
     */
    public void copyDatabaseToSDCard() {
        LottoDatabase dbh = (LottoDatabase) mDbHelper;
        try {
            dbh.copyDataBaseFileToSDCard();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the garbage collector reclaims the handler, at a time the JVM chooses. It releases
     * the database and clears the shared instance so a later getInstance starts fresh.
     */
    @Override
    protected void finalize() throws Throwable {
        Timber.i("-------------------------------");
        Timber.i("--LottoDbHandler.finalize()--");
        Timber.i("-------------------------------");

        closeDatabase();
        mInstance = null;

        super.finalize();
    }

    /**
     * Loads every lottoNr row into the cache. Columns are read by position, so
     * LottoNrTable.ALL_COLUMNS must start with id, type and number in that order. Rows with id 0
     * or less are skipped, and a repeated key overwrites the earlier id.
     */
    public void doFillCacheLottoNr() {
        Cursor lottoNr = mDbConn.query("lottoNr", LottoNrTable.ALL_COLUMNS, null, null, null, null, null);
        lottoNr.moveToFirst();
        while (!lottoNr.isAfterLast()) {
            long id = lottoNr.getLong(0);
            int nrType = lottoNr.getInt(1);
            String nr = lottoNr.getString(2);

            if (id > 0) {
                String key = LottoTools.getCacheLottoNrKey(nrType, nr);
                mCacheLottoNr.put(key, id);
            }

            lottoNr.moveToNext();
        }
        lottoNr.close();
    }

    /**
     * Returns a new list of the cached ids in the HashMap's unspecified order. Changing the list
     * leaves the cache unchanged.
     */
    public ArrayList<Long> getCachedLottoNrs() {
        return new ArrayList<Long>(mCacheLottoNr.values());
    }

    /**
     * Each doInitDatabaseStep method hands one lottery's static win data, the connection and the
     * shared number cache to that lottery's tools class. The step value is passed through
     * unchanged.
     */
    public void doInitDatabaseStepAt(ArrayList<LotteryWinAtDs> arrayListLotteryWin, int step) throws IOException, ParseException {
        LottoAtTools.insertStaticLotteryWins(mDbConn, arrayListLotteryWin, mCacheLottoNr, step);
    }

    public void doInitDatabaseStepCh(ArrayList<LotteryWinChDs> arrayListLotteryWin, int step) throws IOException, ParseException {
        LottoChTools.insertStaticLotteryWins(mDbConn, arrayListLotteryWin, mCacheLottoNr, step);
    }

    public void doInitDatabaseStepDe(ArrayList<LotteryWinDeDs> arrayListLotteryWin, int step) throws IOException, ParseException {
        LottoDeTools.insertStaticLotteryWins(mDbConn, arrayListLotteryWin, mCacheLottoNr, step);
    }

    public void doInitDatabaseStepEj(ArrayList<LotteryWinEjDs> arrayListLotteryWin, int step) throws IOException, ParseException {
        LottoEjTools.insertStaticLotteryWins(mDbConn, arrayListLotteryWin, mCacheLottoNr, step);
    }

    public void doInitDatabaseStepEu(ArrayList<LotteryWinEuDs> arrayListLotteryWin, int step) throws IOException, ParseException {
        LottoEuTools.insertStaticLotteryWins(mDbConn, arrayListLotteryWin, mCacheLottoNr, step);
    }

    public void doInitDatabaseStepFr(ArrayList<LotteryWinFrDs> arrayListLotteryWin, int step) throws IOException, ParseException {
        LottoFrTools.insertStaticLotteryWins(mDbConn, arrayListLotteryWin, mCacheLottoNr, step);
    }

    public void doInitDatabaseStepIt(ArrayList<LotteryWinItDs> arrayListLotteryWin, int step) throws IOException, ParseException {
        LottoItTools.insertStaticLotteryWins(mDbConn, arrayListLotteryWin, mCacheLottoNr, step);
    }

    public void doInitDatabaseStepUk(ArrayList<LotteryWinUkDs> arrayListLotteryWin, int step) throws IOException, ParseException {
        LottoUkTools.insertStaticLotteryWins(mDbConn, arrayListLotteryWin, mCacheLottoNr, step);
    }

    /**
     * Looks up the id of the latest draw of the type first. If no draw exists the id is -1, the
     * WHERE matches nothing and the cursor is empty. The caller must close the returned cursor.
     */
    public Cursor getDataNewestCursor(int drawTypeId, boolean isJoker, boolean isSuper6, boolean isSpiel77) {

        long lottoDrawId = findMaxLottoDrawIdByDate(mDbConn, drawTypeId);

        String stmt = LottoDrawTable.getStmtSelect(isJoker, isSuper6, isSpiel77);
        stmt += " WHERE lottodraw._id = " + lottoDrawId;

        Cursor cursor = mDbConn.rawQuery(stmt, null);
        return cursor;
    }

    /**
     * At most one row is read, and the helper closes the cursor. The draw's numbers are then
     * attached without marking against my-numbers. Returns null when the type has no draws.
     */
    public LottoDrawDataset getDataNewest(int drawTypeId, boolean isJoker, boolean isSuper6, boolean isSpiel77) throws ParseException {

        Cursor cursor = getDataNewestCursor(drawTypeId, isJoker, isSuper6, isSpiel77);
        ArrayList<LottoDrawDataset> list = getLottoDrawDatasetsFromCursor(cursor, 1);

        addLottoDrawNrDatasetsFromDB(mDbConn, list, null);

        LottoDrawDataset ds = (list != null && !list.isEmpty() ? list.get(0) : null);
        return ds;
    }

    /**
     * Works like getDataNewest, but the add-on flags are also passed to the where-clause builder
     * that picks the earliest draw id.
     */
    public LottoDrawDataset getDataOldest(int drawTypeId, boolean isJoker, boolean isSuper6, boolean isSpiel77) throws ParseException {
        long lottoDrawId = findMinLottoDrawIdByDate(mDbConn, drawTypeId, isJoker, isSuper6, isSpiel77);

        String stmt = LottoDrawTable.getStmtSelect(isJoker, isSuper6, isSpiel77);
        stmt += " WHERE lottodraw._id = " + lottoDrawId;

        Cursor cursor = mDbConn.rawQuery(stmt, null);

        ArrayList<LottoDrawDataset> list = getLottoDrawDatasetsFromCursor(cursor, 1);

        addLottoDrawNrDatasetsFromDB(mDbConn, list, null);

        LottoDrawDataset ds = (list != null && !list.isEmpty() ? list.get(0) : null);
        return ds;
    }

    /**
     * Returns the id in the first row the where clause yields, or -1 when no row matches.
     */
    private long findMaxLottoDrawIdByDate(SQLiteDatabase database, int drawTypeId) {
        long lottoDrawId = -1;

        Cursor cursor = database.query("lottoDraw", LottoDrawTable.ID_COLUMN,
                LottoDrawTable.getWhereClauseDateMax(drawTypeId), null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            lottoDrawId = cursor.getLong(0);
        }
        cursor.close();

        return lottoDrawId;
    }

    /**
     * Returns the first matching id, or -1, like findMaxLottoDrawIdByDate.
     */
    private long findMinLottoDrawIdByDate(SQLiteDatabase database, int drawTypeId, boolean isJoker, boolean isSuper6, boolean isSpiel77) {
        long lottoDrawId = -1;

        Cursor cursor = database.query("lottoDraw", LottoDrawTable.ID_COLUMN,
                LottoDrawTable.getWhereClauseDateMin(drawTypeId, isJoker, isSuper6, isSpiel77), null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            lottoDrawId = cursor.getLong(0);
        }
        cursor.close();

        return lottoDrawId;
    }

    /**
     * Only one count statement runs. The flags are tested in the order Joker, Super6, Spiel77, so
     * if several are true only the first one decides.
     */
    public long getLottoDrawCount(int drawTypeId, boolean isJoker, boolean isSuper6, boolean isSpiel77) {
        long result = -1;

        Cursor cursor;

        if (isJoker) {
            cursor = mDbConn.rawQuery(LottoDrawTable.getSTMT_SELECT_COUNT_JOKER(drawTypeId), null);
        } else if (isSuper6) {
            cursor = mDbConn.rawQuery(LottoDrawTable.getSTMT_SELECT_COUNT_SUPER6(drawTypeId), null);
        } else if (isSpiel77) {
            cursor = mDbConn.rawQuery(LottoDrawTable.getSTMT_SELECT_COUNT_SPIEL77(drawTypeId), null);
        } else {
            cursor = mDbConn.rawQuery(LottoDrawTable.getSTMT_SELECT_COUNT_DRAW(drawTypeId), null);
        }

        // A plain count query returns exactly one row, so the cursor is positioned on it without a
        // row-count check.
        cursor.moveToFirst();

        result = cursor.getLong(0);

        cursor.close();

        return result;
    }

    /**
     * Returns the highest lottoCount among the statistics rows whose number has the given type. As
     * an aggregate without GROUP BY, the query returns one row.
     */
    public long getMaxLottoStatisticsCount(int nrTypeId) {
        long result = -1;

        Cursor cursor = mDbConn.rawQuery("select max(lottoCount) from lottoStatisticsNr inner join lottoNr on lottoNr._id = lottoStatisticsNr.fk_lottoNr_id where lottoNr.fk_lottoNrType_id = ?",
                new String[] { String.valueOf(nrTypeId) });

        cursor.moveToFirst();

        result = cursor.getLong(0);

        cursor.close();

        return result;
    }

    /**
     * Cursor over one type's draws for one year, newest first. The two bind values fill the where
     * clause's placeholders in the order type, then year. The caller must close it.
     */
    public Cursor getDataHistory(int drawTypeId, int year, boolean isJoker, boolean isSuper6, boolean isSpiel77) {

        String stmt = LottoDrawTable.getStmtSelect(isJoker, isSuper6, isSpiel77);
        stmt += " WHERE " + LottoDrawTable.getWhereClauseDrawTypeAndYearEqual()
                + " ORDER BY " + LottoDrawTable.getOrderByDateDesc();

        Cursor cursor = mDbConn.rawQuery(stmt, new String[] {
                String.valueOf(drawTypeId),
                String.valueOf(year) });

        return cursor;
    }

    /**
     * Cursor with a single column holding each distinct year stored in lottoDraw. The caller must
     * close it.
     */
    public Cursor getDataHistoryYears(int drawTypeId) {

        Cursor cursor = mDbConn.rawQuery("select distinct year from lottoDraw", null);
        return cursor;
    }

    /**
     * The first query loads the lottoNr rows whose ids are in nrIdsCsv, ordered by id. That string
     * is spliced into the SQL, so it must be a non-empty, comma-separated list of numeric ids for
     * the IN clause to parse.
     */
    public MyNumbersDataset getMyNumbers(String nrIdsCsv, boolean addAddtypeNrs) {
        MyNumbersDataset mmDs = new MyNumbersDataset();

        Cursor cursor = mDbConn.rawQuery("select lottonr._id as _id, lottonr.nr, lottonr.fk_lottoNrType_id from lottonr WHERE lottonr._id in "
                +"("+ nrIdsCsv + ") "
                +"ORDER BY lottonr._id", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            mmDs.addDrawNumber(cursor.getLong(0), cursor.getInt(0), cursor.getString(1), cursor.getInt(2), mContext, false);

            cursor.moveToNext();
        }
        cursor.close();


        // A second pass runs only when asked and when ModelLocator reports zero additional tips.
        // It adds rows of the current add type whose nr matches a number from the first pass. For
        // example, first-pass numbers 3 and 17 with add type T pick the type-T rows with nr 3 or
        // 17.
        if (addAddtypeNrs &&
                ModelLocator.getInstance().getLottoAddTipCount() == 0) {
            int addType = ModelLocator.getInstance().getLottoAddType();
            String drawNrsCsv = mmDs.getNrCsvDrawNrs();

            Cursor cursor2 = mDbConn.rawQuery("select lottonr._id as _id, lottonr.nr, lottonr.fk_lottoNrType_id from lottonr WHERE lottonr.nr in "
                    +"("+ drawNrsCsv + ") "
                    +"AND lottonr.fk_lottoNrType_id = "+ addType
                    +" ORDER BY lottonr._id", null);
            cursor2.moveToFirst();
            while (!cursor2.isAfterLast()) {
                // The final true marks these rows as add-type numbers, while the first pass passed
                // false.
                mmDs.addDrawNumber(cursor2.getLong(0), cursor2.getInt(0), cursor2.getString(1), cursor2.getInt(2), mContext, true);

                cursor2.moveToNext();
            }
            cursor2.close();
        }

        return mmDs;
    }

    /**
     * Returns the ids of draws of drawTypeId from the given year onward that contain numbers from
     * nrIdsCsv of the rank's number type. When alDrawIds is given, it limits the result to those
     * draws, or excludes them if ds.getNotIn() is true. This lets a previous result list filter
     * the next one.
     */
    public ArrayList<Long> getMyNumbersResultIds(int drawTypeId, int year, String nrIdsCsv, ArrayList<Long> alDrawIds, RankItemDs ds) {

        ArrayList<Long> resultIds = new ArrayList<Long>();

        String rawQuery1 = "WHERE lottoDrawNr.fk_lottoNr_id in "
                +"( select _id from lottoNr where _id in (" + nrIdsCsv + ") "
                +"and fk_lottoNrType_id = " + ds.getNrType() +" ) ";
        String rawQuery2 = "";
        // This fragment starts with AND because it is appended to the JOIN's ON conditions, ahead
        // of the WHERE clause.
        if (alDrawIds != null) {
            rawQuery2 = "AND lottodraw._id " + (ds.getNotIn() ? "not" : "") + " in ("+ LottoTools.getCommaSeperatedValues(alDrawIds) +") ";
        }
        String rawQuery3 = "";
        // A negative value turns grouping off. For example, 3 keeps only draws in which exactly
        // three of the given numbers occur.
        if (ds.getHavingCountEquals() >= 0) {
            rawQuery3 = "GROUP BY lottoDrawNr.fk_lottoDraw_id having count(lottoDrawNr._id) = "+ ds.getHavingCountEquals() +" ";
        }
        // a "greater than" condition takes precedence over an "equals" condition
        String rawQuery4 = "";
        // With equals set to 3 and greater-than set to 4, only "count(...) >= 4" stays in the
        // query.
        if (ds.getHavingCountGreaterThan() >= 0) {
            rawQuery4 = "GROUP BY lottoDrawNr.fk_lottoDraw_id having count(lottoDrawNr._id) >= "+ ds.getHavingCountGreaterThan() +" ";
            rawQuery3 = "";
        }

        // The fragment order matters: the draw-id filter (rawQuery2) must sit inside the ON clause
        // before WHERE, and GROUP BY/HAVING must come after WHERE. Only one of rawQuery4 and
        // rawQuery3 is non-empty.
        String strQuery = "select lottoDrawNr.fk_lottoDraw_id, "
                +"count(lottoDrawNr._id) as resCount "
                +"from lottoDrawNr "
                +"INNER JOIN lottoDraw "
                +"ON lottoDraw._id = lottoDrawNr.fk_lottoDraw_id "
                +"AND lottoDraw.fk_lottoDrawType_id = "+ drawTypeId +" "
                +"AND lottoDraw.drawDate_year >= "+ year +" "
                +rawQuery2 +rawQuery1 +rawQuery4 +rawQuery3;
        Cursor cursor = mDbConn.rawQuery(strQuery, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            long rawQuery_DrawId = cursor.getLong(0);
            resultIds.add(rawQuery_DrawId);

            cursor.moveToNext();
        }
        cursor.close();

        return resultIds;
    }

    /**
     * Loads the full datasets for the given draw ids, newest first, attaches their numbers and
     * marks each draw against the numbers in mmDs. The ids are spliced into the IN list as text.
     */
    public ArrayList<LottoDrawDataset> getMyNumbersResults(ArrayList<Long> drawIds,
            MyNumbersDataset mmDs)
            throws ParseException {

        String drawIdsStr = LottoTools.getCommaSeperatedValues(drawIds);
        String stmt = LottoDrawTable.getStmtSelect(false, false, false);
        stmt += " WHERE lottodraw._id in ("+ drawIdsStr +") "
                +"ORDER BY "+ LottoDrawTable.getOrderByDateDesc();

        Cursor cursor = mDbConn.rawQuery(stmt, null);
        ArrayList<LottoDrawDataset> list = getLottoDrawDatasetsFromCursor(cursor, -1);

        addLottoDrawNrDatasetsFromDB(mDbConn, list, mmDs);

        return list;
    }

    /**
     * A count below zero reads every row; otherwise at most count rows are read. Columns are read
     * by position (id, type, date in yyyy-MM-dd, separated number string, joker, super6, spiel77),
     * so LottoDrawTable.getStmtSelect must return them in that order. The cursor is closed here.
     */
    private ArrayList<LottoDrawDataset> getLottoDrawDatasetsFromCursor(Cursor cursor, int count) throws ParseException
    {
        ArrayList<LottoDrawDataset> result = new ArrayList<LottoDrawDataset>();

        cursor.moveToFirst();
        for (int i=0; !cursor.isAfterLast() && (count < 0 || i < count); i++) {
            long lotteryDrawId = cursor.getLong(0);
            long lotteryDrawTypeId = cursor.getLong(1);
            String drawDate = cursor.getString(2);

            LottoDrawDataset dsLottery = new LottoDrawDataset(
                lotteryDrawId, lotteryDrawTypeId, drawDate, "yyyy-MM-dd");

            String drawNrsSeperated = cursor.getString(3);
            dsLottery.setDrawNrsSeperated(drawNrsSeperated);

            String joker = cursor.getString(4);
            dsLottery.setJoker(joker);   
            String super6 = cursor.getString(5);
            dsLottery.setSuper6(super6);
            String spiel77 = cursor.getString(6);
            dsLottery.setSpiel77(spiel77);

            result.add(dsLottery);
            cursor.moveToNext();
        }
        cursor.close();

        return result;
    }

    /**
     * Runs one query per draw for its linked numbers, so the cost grows with the list size. The
     * list must not be null, because the loop calls hasNext on the iterator without a check.
     */
    private void addLottoDrawNrDatasetsFromDB(SQLiteDatabase database,
            ArrayList<LottoDrawDataset> list,
            MyNumbersDataset mmDs)
            throws ParseException {

        ListIterator<LottoDrawDataset> dsLotteryListIterator =
            (list == null ? null : list.listIterator());
        while (dsLotteryListIterator.hasNext()) {
            LottoDrawDataset dsLottery = dsLotteryListIterator.next();

            Cursor cursor2 = database.rawQuery("select lottodrawnr._id as _id, "
                +"lottodrawnr.fk_lottonr_id, lottonr.nr, lottonr.fk_lottoNrType_id "
                +"from lottodrawnr "
                +"INNER JOIN lottonr "
                +"ON lottonr._id = lottodrawnr.fk_lottonr_id "
                +"WHERE lottodrawnr.fk_lottodraw_id = ?"
                +"ORDER BY lottonr._id", new String[] {
                String.valueOf(dsLottery.getId()) });
            cursor2.moveToFirst();
            while (!cursor2.isAfterLast()) {
                dsLottery.addDrawNumber(cursor2.getLong(0), cursor2.getInt(1), cursor2.getString(2), cursor2.getInt(3));
                // The list to compare against comes from mmDs, or is null when no mmDs is given.
                // It is set again after each number is added, so the last call sees all of the
                // draw's numbers.
                ArrayList<LottoDrawNrDataset> myNrs = (mmDs == null ? null : mmDs.getDrawNrsAndAdds());
                dsLottery.setIsInMyNumbers(myNrs);

                cursor2.moveToNext();
            }
            cursor2.close();
        }
    }

    /**
     * Returns lottoNr rows of type nrType or adType, excluding nr '0', ordered by id. The
     * orderByColumn argument is spliced into an IN subquery, so it must be a comma-separated id
     * list. The "selected" column is 1 for those ids and NULL for the rest, or the constant 0 when
     * the argument is null.
     */
    public Cursor getLottoNrCursor(int nrType, int adType, String orderByColumn) {
        String strWhere1 = null;
        String whereClause = "WHERE lottonr.nr != '0' "
                +"AND (lottonr.fk_lottoNrType_id = ? OR lottonr.fk_lottoNrType_id = ?) ";

        if (orderByColumn == null) {
            strWhere1 = null;
        } else {
            strWhere1 = "(select 1 where lottonr._id in ("+ orderByColumn +"))";
        }

        // When adType is 9, a different filter is used: rows of nrType without nr '0', plus rows
        // of adType whose id is below 387, whatever their nr.
        if (adType == 9) {
            whereClause = "WHERE (lottonr.nr != '0' AND lottonr.fk_lottoNrType_id = ?) "
                    + "OR (lottonr._id < 387 AND lottonr.fk_lottoNrType_id = ?) ";
        }
        Timber.i("getLottoNrCursor: " + whereClause);


        String strQuery = "select lottonr._id as _id, lottonr.nr, "
                + (strWhere1 == null ? "0" : strWhere1)
                + " as selected, lottonr.fk_lottoNrType_id "
                + "from lottonr "
                + whereClause
                + "ORDER BY lottonr._id";

        // The bind values fill the two placeholders in the order nrType, then adType, for both
        // forms of the where clause.
        Cursor cursor = mDbConn.rawQuery(strQuery, new String[] {
                String.valueOf(nrType),
                String.valueOf(adType)} );

        return cursor;
    }

    /**
     * Returns statistics rows joined with their number for one type, sorted by the raw SQL in
     * orderByColumn. The column order (_id, number id, nr, count, maxLottoCount, lastDrawDate,
     * type) matches the positions read by getLottoStatisticsNrDatasetsFromCursor.
     */
    public Cursor getLottoStatisticsNrCursor(int nrType, String orderByColumn, boolean getMaxCount, int gt, int lt) {
        String strWhere = "";
        String maxCount = "0 as maxLottoCount, ";

        // Both bounds must be positive to filter by number range. The range is inclusive: gt=1 and
        // lt=3 produce "lottonr.nr in (1,2,3) AND ", which goes before the type condition.
        if (gt > 0 && lt > 0) {
            String inClause = " lottonr.nr in (";
            for (int i = gt; i <= lt; i++) {
                if (i == gt) {
                    inClause += String.valueOf(i);
                } else {
                    inClause += ","+ String.valueOf(i);
                }
            }
            inClause += ") AND ";
            strWhere = inClause;
        }

        // The correlated subquery computes, for each row, the highest count among all numbers of
        // that row's type. Without it, maxLottoCount is the constant 0.
        if (getMaxCount == true) {
            maxCount = "(select max(a1.lottoCount) "
                    +"from lottoStatisticsNr as a1 "
                    +"inner join lottonr as a2 "
                    +"ON a2._id = a1.fk_lottonr_id "
                    +"where a2.fk_lottoNrType_id = lottonr.fk_lottoNrType_id"
                    +") as maxLottoCount, ";
        }

        String strQuery = "select lottoStatisticsNr._id as _id, "
            +"lottoStatisticsNr.fk_lottonr_id, lottonr.nr, lottoStatisticsNr.lottoCount, "
            + maxCount
            +"lottoStatisticsNr.lastDrawDate, lottonr.fk_lottoNrType_id "
            +"from lottoStatisticsNr "
            +"INNER JOIN lottonr "
            +"ON lottonr._id = lottoStatisticsNr.fk_lottonr_id "
            +"WHERE "+ strWhere +" lottonr.fk_lottoNrType_id = ? "
            +"ORDER BY "+ orderByColumn;

        Cursor cursor = mDbConn.rawQuery(strQuery, new String[] {
                String.valueOf(nrType) });

        return cursor;
    }

    /**
     * Statistics sorted by draw count ascending or descending, capped at count rows (a negative
     * count returns all). getMaxCount is false here, so maxLottoCount is 0 in every dataset.
     */
    public ArrayList<LottoStatisticsNrDataset> getDataLottoStatisticsNrCount(int nrType, int count, boolean orderAsc, int gt, int lt)
    throws ParseException {

        Cursor cursor = getLottoStatisticsNrCursor(nrType,
            (orderAsc ? LottoStatisticsNrTable.getOrderByCountAsc() : LottoStatisticsNrTable.getOrderByCountDesc()), false, gt, lt);

        return getLottoStatisticsNrDatasetsFromCursor(cursor, count);
    }

    /**
     * Same as the count variant, but sorted by LottoStatisticsNrTable's last-draw-date order.
     */
    public ArrayList<LottoStatisticsNrDataset> getDataLottoStatisticsNrLastDrawDate(int nrType, int count, int gt, int lt)
    throws ParseException {

        Cursor cursor = getLottoStatisticsNrCursor(nrType,
            LottoStatisticsNrTable.getOrderByLastDrawDate(), false, gt, lt);

        return getLottoStatisticsNrDatasetsFromCursor(cursor, count);
    }

    /**
     * Reads up to count rows (all of them if count is negative) by column position, parses
     * lastDrawDate with yyyy-MM-dd, and closes the cursor.
     */
    private ArrayList<LottoStatisticsNrDataset> getLottoStatisticsNrDatasetsFromCursor(Cursor cursor, int count)
    throws ParseException {
        ArrayList<LottoStatisticsNrDataset> result = new ArrayList<LottoStatisticsNrDataset>();

        cursor.moveToFirst();
        for (int i=0; !cursor.isAfterLast() && (count < 0 || i < count); i++) {
            LottoStatisticsNrDataset dsLottoStatisticsNr =
                new LottoStatisticsNrDataset(cursor.getLong(0), cursor.getInt(1),
                    cursor.getString(2), cursor.getInt(3), cursor.getInt(4),
                    cursor.getString(5), "yyyy-MM-dd", cursor.getInt(6));

            result.add(dsLottoStatisticsNr);

            cursor.moveToNext();
        }
        cursor.close();

        return result;
    }

    /**
     * Fetches draws newer than the newest stored one from the web and stores them. Returns true
     * only if a draw or number link was newly inserted. Network, JSON and parse exceptions go to
     * the caller.
     */
    public boolean updateData(int drawTypeId)
    throws JSONException, IOException,
    UnknownHostException, ParseException, NumberFormatException {

        boolean result = false;
        String version = "0";
        ArrayList<LottoDrawDataset> lotteryDraws = null;


        // Needs at least one stored draw of the type; its date is where the web fetch starts. With
        // an empty table nothing is fetched and the method returns false.
        LottoDrawDataset dsLottery = getDataNewest(drawTypeId, false, false, false);
        if (dsLottery != null) {

            // The bot is chosen by the app's package name, and each bot also receives the app's
            // version name. A package name matching none of these branches leaves lotteryDraws
            // null.
            if (mContext.getPackageName() != null) {
                if (mContext.getPackageName().equals("com.example.apps.lotto6aus45")) {
                    LottoAtBot bot = new LottoAtBot();
                    version = BasicTools.getVersionName(mContext.getPackageManager(), mContext.getPackageName());
                    lotteryDraws = bot.getLottoDrawsFromWeb(dsLottery.getDrawDate(), version);
                }
                else if (mContext.getPackageName().equals("com.example.apps.lotto6aus45ch")) {
                    LottoChBot bot = new LottoChBot();
                    version = BasicTools.getVersionName(mContext.getPackageManager(), mContext.getPackageName());
                    lotteryDraws = bot.getLottoDrawsFromWeb(dsLottery.getDrawDate(), version);
                }
                else if (mContext.getPackageName().equals("com.example.apps.lotto6aus49")) {
                    LottoDeBot bot = new LottoDeBot();
                    version = BasicTools.getVersionName(mContext.getPackageManager(), mContext.getPackageName());
                    lotteryDraws = bot.getLottoDrawsFromWeb(dsLottery.getDrawDate(), version);
                }
                else if (mContext.getPackageName().equals("com.example.apps.eurojackpot")) {
                    LottoEjBot bot = new LottoEjBot();
                    version = BasicTools.getVersionName(mContext.getPackageManager(), mContext.getPackageName());
                    lotteryDraws = bot.getLottoDrawsFromWeb(dsLottery.getDrawDate(), version);
                }
                else if (mContext.getPackageName().equals("com.example.apps.euromillionen")) {
                    LottoEuBot bot = new LottoEuBot();
                    version = BasicTools.getVersionName(mContext.getPackageManager(), mContext.getPackageName());
                    lotteryDraws = bot.getLottoDrawsFromWeb(dsLottery.getDrawDate(), version);
                }
                else if (mContext.getPackageName().equals("com.example.apps.lotto5aus49fr")) {
                    LottoFrBot bot = new LottoFrBot();
                    version = BasicTools.getVersionName(mContext.getPackageManager(), mContext.getPackageName());
                    lotteryDraws = bot.getLottoDrawsFromWeb(dsLottery.getDrawDate(), version);
                }
                else if (mContext.getPackageName().equals("com.example.apps.lotto6aus90")) {
                    LottoItBot bot = new LottoItBot();
                    version = BasicTools.getVersionName(mContext.getPackageManager(), mContext.getPackageName());
                    lotteryDraws = bot.getLottoDrawsFromWeb(dsLottery.getDrawDate(), version);
                }
                else if (mContext.getPackageName().equals("com.example.apps.lotto6aus49uk")) {
                    LottoUkBot bot = new LottoUkBot();
                    version = BasicTools.getVersionName(mContext.getPackageManager(), mContext.getPackageName());
                    lotteryDraws = bot.getLottoDrawsFromWeb(dsLottery.getDrawDate(), version);
                }
            }


            // A null list makes insertOrUpdateLottoDraws return false without touching the
            // database.
            result = insertOrUpdateLottoDraws(mDbConn, lotteryDraws);
        }

        return result;
    }

    /**
     * Rebuilds one number's statistics row inside a transaction: its count is recounted from all
     * of its draw links, and its last draw date is taken from the linked draws. Returns true
     * unless an exception is thrown.
     */
    public boolean doUpdateLottoStatisticsNrStep(long lottoNrId) {

        try {
            mDbConn.beginTransaction();

            Cursor cursor = mDbConn.rawQuery("select count(lottoDrawNr._id) from lottoDrawNr where fk_lottoNr_id = ?",
                    new String[] { String.valueOf(lottoNrId) });
            cursor.moveToFirst();
            long lottoCount = cursor.getLong(0);
            cursor.close();

            String lastDrawDate = null;
            if (lottoCount > 0) {
                // The year limit applies only to the date query, not to the count. A number linked
                // only to draws before 2012 therefore gets a positive count and a NULL
                // lastDrawDate.
                Cursor cursor2 = mDbConn.rawQuery("select max(lottoDraw.drawDate) "
                        +"from lottoDraw "
                        +"inner join lottoDrawNr on lottoDraw._id = lottoDrawNr.fk_lottoDraw_id "
                        +"and fk_lottoNr_id = ? "
                        +"where lottoDraw.drawDate_year >= 2012",
                        new String[] { String.valueOf(lottoNrId) });
                cursor2.moveToFirst();
                lastDrawDate = cursor2.getString(0);
                cursor2.close();
            }

            // When the number has no links, its statistics row is left as it is.
            if (lottoCount > 0) {

                SQLiteStatement stmt = mDbConn.compileStatement("UPDATE lottoStatisticsNr SET lottoCount = ?, fk_lottoDraw_id = ?, lastDrawDate = ? WHERE fk_lottoNr_id = ?");
                stmt.bindLong(1, lottoCount);
                // The draw reference is set to -1, because the recount does not determine one
                // specific draw.
                stmt.bindLong(2, -1);
                if (lastDrawDate != null) {
                    stmt.bindString(3, lastDrawDate);
                } else {
                    stmt.bindNull(3);
                }
                stmt.bindLong(4, lottoNrId);
                stmt.execute();
                stmt.close();
            }

            // If an exception is thrown before this line, endTransaction in the finally block
            // rolls the update back.
            mDbConn.setTransactionSuccessful();

        } finally {
            mDbConn.endTransaction();

        }

        return true;
    }

    /**
     * Rebuilds the database file to reclaim space. SQLite does not allow VACUUM inside an open
     * transaction.
     */
    public void vacuum() {
        mDbConn.execSQL("vacuum");
        Timber.i("vacuum");
    }

    /**
     * Removes every number link of one draw and logs how many rows went. The statistics rows are
     * not changed, and the method always returns true.
     */
    public boolean deleteLottoDrawNrByLottoDrawId(long lottoDrawId) {
        int numDeleted = mDbConn.delete("lottoDrawNr",
                "fk_lottoDraw_id = ?",
                new String[] { String.valueOf(lottoDrawId) });
        Timber.i("deleted: "+ numDeleted +" (fk_lottoDraw_id = "+ lottoDrawId +")");

        return true;
    }

    /**
     * Deletes draws whose type differs from ModelLocator's current draw type, then deletes number
     * links whose draw no longer exists. The order matters: the second delete finds the orphans
     * the first one created.
     */
    public boolean deleteUnusedData() {
        String currentLottoDrawType = String.valueOf(ModelLocator.getInstance().getLottoDrawType());
        Timber.i("deleting unused draws... ");

        int numDeleted = mDbConn.delete("lottoDraw",
                "fk_lottoDrawType_id != ?",
                new String[] { currentLottoDrawType });
        Timber.i("deletedDraws:   "+ numDeleted +" (fk_lottoDrawType_id != "+ currentLottoDrawType +")");


        int numDeleted2 = mDbConn.delete("lottoDrawNr",
                "fk_lottoDraw_id not in (select _id from LottoDraw)", null);
        Timber.i("deletedDrawNrs: "+ numDeleted2);

        // True when either delete removed at least one row.
        return (numDeleted > 0 || numDeleted2 > 0);
    }

    /**
     * Skips null datasets and datasets without a number list. Returns true if any draw, or any
     * link between a draw and a number, was newly inserted.
     */
    public boolean insertOrUpdateLottoDraws(SQLiteDatabase database, ArrayList<LottoDrawDataset> list)
    throws ParseException {

        boolean result = false;

        // A null list leaves the iterator null, and the loop condition then ends the loop at once.
        ListIterator<LottoDrawDataset> dsLotteryListIterator = (list == null ? null : list.listIterator());

        while (dsLotteryListIterator != null && dsLotteryListIterator.hasNext()) {
            LottoDrawDataset dsLottery = dsLotteryListIterator.next();
            if (dsLottery != null && dsLottery.getDrawNumbers() != null) {
                boolean subInsert = insertOrUpdateLottoDraw(database, dsLottery);
                if (subInsert == true) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Looks up an existing draw by type and date and inserts one when none is found. In both cases
     * the id is written into the dataset, because the add-on and number inserts below use
     * dsLottery.getId().
     */
    private boolean insertOrUpdateLottoDraw(SQLiteDatabase database, LottoDrawDataset dsLottery)
    throws ParseException {
        boolean result = false;
        boolean recordInserted = false;

        long lottoDrawId = findLottoDrawIdByDsValues(database, dsLottery);
        if (lottoDrawId < 1) {

            dsLottery.setId(insertLottoDrawDataset(database, dsLottery));

            recordInserted = true;
        } else {

            dsLottery.setId(lottoDrawId);
        }

        // joker, super6 and spiel77 inserts do not count as a change of the draw
        if (dsLottery.getJoker() != null && dsLottery.getJoker().length() ==6
                && dsLottery.getJoker().equals("xxxxxx") == false) {

            // Runs only for a non-null, six-character value that is not the literal "xxxxxx".
            insertOrUpdateJoker(database, dsLottery);
        }
        // super6
        if (dsLottery.getSuper6() != null && dsLottery.getSuper6().length() ==6
                && dsLottery.getSuper6().equals("xxxxxx") == false) {

            // Uses the same test as joker: six characters and not the literal "xxxxxx".
            insertOrUpdateSuper6(database, dsLottery);
        }
        // spiel77
        if (dsLottery.getSpiel77() != null && dsLottery.getSpiel77().length() ==7
                && dsLottery.getSpiel77().equals("xxxxxxx") == false) {

            // Spiel77 values need seven characters, and the literal "xxxxxxx" is skipped.
            insertOrUpdateSpiel77(database, dsLottery);
        }

        ListIterator<LottoDrawNrDataset> dsLottoDrawNrListIterator = (dsLottery.getDrawNumbers() == null ? null : dsLottery.getDrawNumbers().listIterator());
        while (dsLottoDrawNrListIterator != null && dsLottoDrawNrListIterator.hasNext()) {
            LottoDrawNrDataset dsLottoDrawNr = dsLottoDrawNrListIterator.next();

            boolean subInsertOrUpdate = insertOrUpdateLottoDrawNr(database, dsLottery, dsLottoDrawNr);
            if (subInsertOrUpdate == true) { result = true; }
        }

        // True if the draw row itself is new or at least one number link was newly added.
        return (recordInserted == true || result == true ? true : false);
    }

    /**
     * Links one number to a draw. A number with no lottoNr row is skipped and returns false. An
     * existing link only copies its id into the dataset, so importing the same draw again does not
     * count the number twice.
     */
    private boolean insertOrUpdateLottoDrawNr(SQLiteDatabase database, LottoDrawDataset dsLottery, LottoDrawNrDataset dsLottoDrawNr)
    throws ParseException {
        boolean result = false;

        long lottoNrId = findLottoNrIdByNrAndType(database, dsLottoDrawNr.getLottoNr(), dsLottoDrawNr.getType());
        if (lottoNrId < 1) {

            return result;
        }

        long lottoDrawNrId = findLottoDrawNrIdByDrawIdAndNrId(database, dsLottery.getId(), lottoNrId);
        if (lottoDrawNrId < 1) {

            lottoDrawNrId = insertLottoDrawNrDataset(database, dsLottery.getId(), lottoNrId, dsLottoDrawNr);
            // The statistics row is updated only together with a new link, which keeps lottoCount
            // in step with the links this method inserts.
            updateLottoStatisticsNrDataset(database, lottoNrId, dsLottery.getId(), dsLottery.getDrawDate());

            dsLottoDrawNr.setId(lottoDrawNrId);
            result = true;
        } else {

            dsLottoDrawNr.setId(lottoDrawNrId);
        }

        return result;
    }

    /**
     * Matches the draw type and date using the three bind values from
     * BasicTools.getDateValuesTripple. If several rows match, the count is logged and the first id
     * is used. Returns -1 for a null dataset or when nothing matches.
     */
    private long findLottoDrawIdByDsValues(SQLiteDatabase database, LottoDrawDataset ds) {
        long lottoDrawId = -1;

        if (ds != null) {

            Cursor cursor = database.query("lottoDraw", LottoDrawTable.ID_COLUMN,
                    LottoDrawTable.getWhereClauseDateEqual(ds.getDrawTypeId()),
                    BasicTools.getDateValuesTripple(ds.getDrawDate()), null, null, null);
            if (cursor.getCount() > 0) {
                if (cursor.getCount() > 1) {
                    Timber.i("findLottoDrawIdByDsValues" +" - "+"count: "+ cursor.getCount() +" "+"date: "+ BasicTools.getDateStringGUIwithDay(ds.getDrawDate()));
                }

                cursor.moveToFirst();
                lottoDrawId = cursor.getLong(0);
            }
            cursor.close();
        }

        return lottoDrawId;
    }

    /**
     * Returns the id of the link row for this draw and number, or -1 if none exists.
     */
    private long findLottoDrawNrIdByDrawIdAndNrId(SQLiteDatabase database, long lottoDrawId, long lottoNrId) {
        long lottoDrawNrId = -1;

        Cursor cursor = database.query("lottoDrawNr", LottoDrawNrTable.ID_COLUMN,
                LottoDrawNrTable.getWhereClauseFkDrawIdAndFkNrId(), new String[] {
                String.valueOf(lottoDrawId),
                String.valueOf(lottoNrId) }, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            lottoDrawNrId = cursor.getLong(0);
        }
        cursor.close();

        return lottoDrawNrId;
    }

    /**
     * Stores the date as a DB string and also as separate year, month and day columns; year-based
     * queries such as getMyNumbersResultIds filter on drawDate_year. The draw-order numbers column
     * is left NULL. executeInsert returns the new row id, or -1 if the insert fails.
     */
    private long insertLottoDrawDataset(SQLiteDatabase database, LottoDrawDataset dsLottery) {

        SQLiteStatement  stmt = database.compileStatement("INSERT INTO lottoDraw (fk_lottoDrawType_id,dayOfWeek,drawDate,drawDate_year,drawDate_month,drawDate_day,drawNrs_draworder,drawNrs_ascending) VALUES (?,?,?,?,?,?,?,?)");
        stmt.bindLong(1, dsLottery.getDrawTypeId());
        stmt.bindString(2, dsLottery.getDayOfWeek());
        stmt.bindString(3, BasicTools.getDateStringDB(dsLottery.getDrawDate()));
        stmt.bindLong(4, BasicTools.getDateValueYear(dsLottery.getDrawDate()));
        stmt.bindLong(5, BasicTools.getDateValueMonth(dsLottery.getDrawDate()));
        stmt.bindLong(6, BasicTools.getDateValueDayOfMonth(dsLottery.getDrawDate()));
        stmt.bindNull(7);
        stmt.bindString(8, dsLottery.getDrawNrsSeperated());

        long lottoDrawId = stmt.executeInsert();
        stmt.close();

        return lottoDrawId;
    }

    private long insertLottoDrawNrDataset(SQLiteDatabase database,
        long lottoDrawId, long lottoNrId, LottoDrawNrDataset dsLottoDrawNr) {

        // orderNr is left NULL for each link, so lottonr._id gives the order of numbers when they
        // are read back.
        SQLiteStatement stmt = database.compileStatement("INSERT INTO lottoDrawNr (fk_lottoDraw_id,fk_lottoNr_id,orderNr) VALUES (?,?,?)");
        stmt.bindLong(1, lottoDrawId);
        stmt.bindLong(2, lottoNrId);
        stmt.bindNull(3);

        long lottoDrawNrId = stmt.executeInsert();
        stmt.close();

        return lottoDrawNrId;
    }

    /**
     * Adds one to the number's count and sets its last draw to the draw being linked, without
     * comparing it to the stored date. If the number has no statistics row, the UPDATE changes
     * nothing.
     */
    private void updateLottoStatisticsNrDataset(SQLiteDatabase database,
        long lottoNrId, long lastDrawId, Calendar lastDrawDate) {

        SQLiteStatement stmt = database.compileStatement("UPDATE lottoStatisticsNr SET lottoCount = lottoCount +1, fk_lottoDraw_id = ?, lastDrawDate = ? WHERE fk_lottoNr_id = ?");
        stmt.bindLong(1, lastDrawId);
        stmt.bindString(2, BasicTools.getDateStringDB(lastDrawDate));
        stmt.bindLong(3, lottoNrId);

        stmt.execute();
        stmt.close();
    }

    /**
     * Inserts a joker row only when the draw has none; an existing row keeps its old value.
     * Returns true only on insert, but insertOrUpdateLottoDraw ignores the result.
     */
    private boolean insertOrUpdateJoker(SQLiteDatabase database, LottoDrawDataset dsLottery) throws ParseException {
        boolean result = false;

        long jokerId = findJokerIdByLottoDrawId(database, dsLottery.getId());
        if (jokerId < 1) {

            jokerId = insertJokerDataset(database, dsLottery.getId(), dsLottery.getJoker());

            result = true;
        }

        return result;
    }

    /**
     * Same pattern as insertOrUpdateJoker, for the super6 table.
     */
    private boolean insertOrUpdateSuper6(SQLiteDatabase database, LottoDrawDataset dsLottery) throws ParseException {
        boolean result = false;

        long super6Id = findSuper6IdByLottoDrawId(database, dsLottery.getId());
        if (super6Id < 1) {

            super6Id = insertSuper6Dataset(database, dsLottery.getId(), dsLottery.getSuper6());

            result = true;
        }

        return result;
    }

    /**
     * Same pattern as insertOrUpdateJoker, for the spiel77 table.
     */
    private boolean insertOrUpdateSpiel77(SQLiteDatabase database, LottoDrawDataset dsLottery) throws ParseException {
        boolean result = false;

        long spiel77Id = findSpiel77IdByLottoDrawId(database, dsLottery.getId());
        if (spiel77Id < 1) {

            spiel77Id = insertSpiel77Dataset(database, dsLottery.getId(), dsLottery.getSpiel77());

            result = true;
        }

        return result;
    }

    /**
     * Returns the first joker row id for the draw, or -1 if there is none.
     */
    private long findJokerIdByLottoDrawId(SQLiteDatabase database, long lotteryId) {
        long jokerId = -1;

        Cursor cursor = database.query("joker", JokerTable.ID_COLUMN, JokerTable.getWhereClauseFkDrawId(),
                new String[] { String.valueOf(lotteryId) }, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            jokerId = cursor.getLong(0);
        }
        cursor.close();

        return jokerId;
    }

    /**
     * Returns the first super6 row id for the draw, or -1.
     */
    private long findSuper6IdByLottoDrawId(SQLiteDatabase database, long lotteryId) {
        long super6Id = -1;

        Cursor cursor = database.query("super6", Super6Table.ID_COLUMN, Super6Table.getWhereClauseFkDrawId(),
                new String[] { String.valueOf(lotteryId) }, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            super6Id = cursor.getLong(0);
        }
        cursor.close();

        return super6Id;
    }

    /**
     * Returns the first spiel77 row id for the draw, or -1.
     */
    private long findSpiel77IdByLottoDrawId(SQLiteDatabase database, long lotteryId) {
        long spiel77Id = -1;

        Cursor cursor = database.query("spiel77", Spiel77Table.ID_COLUMN, Spiel77Table.getWhereClauseFkDrawId(),
                new String[] { String.valueOf(lotteryId) }, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            spiel77Id = cursor.getLong(0);
        }
        cursor.close();

        return spiel77Id;
    }

    /**
     * Inserts one joker row for the draw and returns its row id from executeInsert.
     */
    private long insertJokerDataset(SQLiteDatabase database, long lottoDrawId, String joker) {

        SQLiteStatement  stmt = database.compileStatement("INSERT INTO joker (fk_lottoDraw_id,nr) VALUES (?, ?)");
        stmt.bindLong(1, lottoDrawId);
        stmt.bindString(2, joker);

        long jokerId = stmt.executeInsert();
        stmt.close();

        return jokerId;
    }

    private long insertSuper6Dataset(SQLiteDatabase database, long lottoDrawId, String super6) {

        SQLiteStatement  stmt = database.compileStatement("INSERT INTO super6 (fk_lottoDraw_id,nr) VALUES (?, ?)");
        stmt.bindLong(1, lottoDrawId);
        stmt.bindString(2, super6);

        long super6Id = stmt.executeInsert();
        stmt.close();

        return super6Id;
    }

    private long insertSpiel77Dataset(SQLiteDatabase database, long lottoDrawId, String spiel77) {

        SQLiteStatement  stmt = database.compileStatement("INSERT INTO spiel77 (fk_lottoDraw_id,nr) VALUES (?, ?)");
        stmt.bindLong(1, lottoDrawId);
        stmt.bindString(2, spiel77);

        long spiel77Id = stmt.executeInsert();
        stmt.close();

        return spiel77Id;
    }

    /**
     * Checks the cache first. On a miss it queries lottoNr by nr and type, and caches only ids
     * greater than zero. A number that is not found is not cached, so each later lookup of it
     * queries again.
     */
    protected long findLottoNrIdByNrAndType(SQLiteDatabase database, String nr, int nrType) {
        long lottoNrId = -1;

        String cacheKey = LottoTools.getCacheLottoNrKey(nrType, nr);
        // The key comes from the same LottoTools.getCacheLottoNrKey call as in doFillCacheLottoNr,
        // so preloaded entries and entries added here share one key space.
        Long cacheId = mCacheLottoNr.get(cacheKey);
        if (cacheId != null) {
            return cacheId.longValue();
        }

        Cursor cursor = database.query("lottoNr", LottoNrTable.ID_COLUMN, LottoNrTable.getWhereClauseNrAndType(),
                new String[] { nr, String.valueOf(nrType) }, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            lottoNrId = cursor.getLong(0);
        }
        cursor.close();

        if (lottoNrId > 0) {
            mCacheLottoNr.put(cacheKey, lottoNrId);
        }

        return lottoNrId;
    }
}
