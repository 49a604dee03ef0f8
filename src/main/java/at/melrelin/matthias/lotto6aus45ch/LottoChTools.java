/*
 * Renders draw numbers into Android layouts and home-screen widget RemoteViews, and bulk-loads the
 * static win list into the SQLite tables. The integer number type drives the display: type 3
 * values are the main numbers, while types 4, 5 and 6 are shown separately, each after its own
 * label. Every row helper builds its number boxes through getLottoNrTextView, which sizes,
 * colours, spaces and backgrounds one square box. insertStaticLotteryWins can be called repeatedly
 * with the same list, because each call removes the entries it has committed.
 */
package at.melrelin.matthias.lotto6aus45ch;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.lotto.R;
import at.melrelin.matthias.lotto.common.LottoConst;
import at.melrelin.matthias.lotto.common.LottoTools;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;
import at.melrelin.matthias.lotto.db.ds.LottoDrawNrDataset;
import at.melrelin.matthias.lotto.db.ds.LottoStatisticsNrDataset;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinChDs;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class LottoChTools {

    /**
     * Fills the widget's date and number slots from one draw. When the draw has no number list,
     * only the date is set.
     */
    public static void updateWidgetText(Context context, RemoteViews remoteViews,
                                        LottoDrawDataset data){
        // Date

        // DISPLAY TAG IN DATUM
        remoteViews.setTextViewText(R.id.widget_date,
                                    BasicTools.getDateStringGUIwithDay(data.getDrawDate()));

        // Main Numbers
        Iterator<LottoDrawNrDataset> drawNrIterator = null;
        if(data.getDrawNumbers()!=null){
            drawNrIterator = data.getDrawNumbers().listIterator();
        }
        // drawNrCount advances only when a type 3 number fills a slot. From the seventh type 3
        // number on, the switch matches no case and the number is not shown. For example, main
        // numbers in list order 4, 12, 17, 23, 31, 40 land in slots 01 to 06 in that order.
        int drawNrCount = 1;
        while(drawNrIterator!=null &&
              drawNrIterator.hasNext()){
            LottoDrawNrDataset drawNr = drawNrIterator.next();
            // The slot follows list order, not numeric order; no sorting happens here.
            if(drawNr.getType()== 3){
                // because only 6 elements available in widget - take only first 6!!
                switch(drawNrCount){
                    case 1:{
                        remoteViews.setTextViewText(R.id.widget_lottonr01, String.valueOf(drawNr.getLottoNr()));
                        drawNrCount++;
                        break;
                    }
                    case 2:{
                        remoteViews.setTextViewText(R.id.widget_lottonr02, String.valueOf(drawNr.getLottoNr()));
                        drawNrCount++;
                        break;
                    }
                    case 3:{
                        remoteViews.setTextViewText(R.id.widget_lottonr03, String.valueOf(drawNr.getLottoNr()));
                        drawNrCount++;
                        break;
                    }
                    case 4:{
                        remoteViews.setTextViewText(R.id.widget_lottonr04, String.valueOf(drawNr.getLottoNr()));
                        drawNrCount++;
                        break;
                    }
                    case 5:{
                        remoteViews.setTextViewText(R.id.widget_lottonr05, String.valueOf(drawNr.getLottoNr()));
                        drawNrCount++;
                        break;
                    }
                    case 6:{
                        remoteViews.setTextViewText(R.id.widget_lottonr06, String.valueOf(drawNr.getLottoNr()));
                        drawNrCount++;
                        break;
                    }
                }
            }
            else if(drawNr.getType()== 4){
                // Types 4 and 6 each have one slot, so a second number of the same type overwrites
                // the first.
                remoteViews.setTextViewText(R.id.widget_lottonrAddon, String.valueOf(drawNr.getLottoNr()));
            }
            else if(drawNr.getType()== 5){
                // NOT POSSIBLE FOR CH
            }
            else if(drawNr.getType()== 6){
                remoteViews.setTextViewText(R.id.widget_lottonrReplay, String.valueOf(drawNr.getLottoNr()));
            }
        }
    }

    /**
     * Picks six distinct values from 1 to 42 (nextInt(42) yields 0 to 41, plus one). It sorts them
     * ascending and adds one default-styled box per value.
     */
    public static void addLottoRandomLine(Context context, LinearLayout linearLayout){
        ArrayList<Integer> randomCache = new ArrayList<Integer>();
        int elementCount = 0;
        while(elementCount<6){
            Random random = new Random();
            int rand = random.nextInt(42) + 1;
            // A repeated value is not counted, so the loop keeps drawing until six different
            // values are cached.
            if(!randomCache.contains(rand)){
                randomCache.add(rand);
                elementCount++;
            }
        }
        Collections.sort(randomCache);
        for(Integer key:randomCache){
            linearLayout.addView(getLottoNrTextView(context, key.toString()));
        }
    }

    /**
     * Adds one box for every statistics entry, in list order, with the type 3 style and no
     * my-numbers check. A null list adds nothing.
     */
    public static void addLottoNrLine(Context context,
                                      LinearLayout linearLayout,
                                      List<LottoStatisticsNrDataset> data){
        Iterator<LottoStatisticsNrDataset> iterator = null;
        if(data!=null){
            iterator = data.listIterator();
        }
        while(iterator!=null &&
              iterator.hasNext()){
            LottoStatisticsNrDataset dataset = iterator.next();
            linearLayout.addView(getLottoNrTextView(context, String.valueOf(dataset.getLottoNr())));
        }
    }

    /**
     * Only type 3 entries are shown here; the other types are left to addLottoNrAddonLine. With
     * checkForMyNumbers true, entries not among the user's numbers get a transparent background.
     */
    public static void addLottoNrLine(Context context,
                                      LinearLayout linearLayout,
                                      ArrayList<LottoDrawNrDataset> data, boolean checkForMyNumbers){
        Iterator<LottoDrawNrDataset> iterator = null;
        if(data!=null){
            iterator = data.listIterator();
        }
        while(iterator!=null &&
              iterator.hasNext()){
            LottoDrawNrDataset dataset = iterator.next();
            // MUSS !!! NUR FÜR NORMALE NR.!
            if(dataset.getType()==3){
                linearLayout.addView(getLottoNrTextView(context, String.valueOf(dataset.getLottoNr()),
                        dataset.getType(),
                        checkForMyNumbers,
                        dataset.getIsInMyNumbers()));
            }
        }
    }

    /**
     * Unlike the other row helpers, data itself must not be null, because getDrawNumbers is called
     * on it directly. For each number of type 4, 5 or 6, in list order, it adds a label view
     * followed by the number box.
     */
    public static void addLottoNrAddonLine(Context context,
                                      LinearLayout linearLayout,
                                      LottoDrawDataset data, boolean checkForMyNumbers){
        Iterator<LottoDrawNrDataset> iterator = null;
        if(data.getDrawNumbers()!=null){
            iterator = data.getDrawNumbers().listIterator();
        }
        while(iterator!=null &&
              iterator.hasNext()){
            LottoDrawNrDataset dataset = iterator.next();
            if(dataset.getType()==4){
                // add ZZ TextView
                TextView tvItem = new TextView(context);
                // Each label uses the addon text size and a medium left padding, so it sits apart
                // from the box before it.
                tvItem.setText(context.getResources().getText(R.string.text_zz));
                tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimension(R.dimen.addonText));
                tvItem.setPadding((int)context.getResources().getDimension(R.dimen.mainPaddingMed), 0, 0, 0);
                linearLayout.addView(tvItem);
                linearLayout.addView(getLottoNrTextView(context, String.valueOf(dataset.getLottoNr()),
                        dataset.getType(),
                        checkForMyNumbers,
                        dataset.getIsInMyNumbers()));
            }
            // A type 5 value of "-1" is skipped entirely, label included, so no empty label is
            // drawn for it.
            if(dataset.getType()== 5 &&
               !dataset.getLottoNr().equalsIgnoreCase("-1")){
                // PL element (+1, .. etc.)
                // add PL TextView
                TextView tvItem = new TextView(context);
                tvItem.setText(context.getResources().getText(R.string.text_pl));
                tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimension(R.dimen.addonText));
                tvItem.setPadding((int)context.getResources().getDimension(R.dimen.mainPaddingMed), 0, 0, 0);
                linearLayout.addView(tvItem);
                linearLayout.addView(getLottoNrTextView(context, String.valueOf(dataset.getLottoNr()),
                        dataset.getType(),
                        checkForMyNumbers,
                        dataset.getIsInMyNumbers()));
            }
            if(dataset.getType()== 6){
                // add RP TextView
                TextView tvItem = new TextView(context);
                tvItem.setText(context.getResources().getText(R.string.text_rp));
                tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimension(R.dimen.addonText));
                tvItem.setPadding((int)context.getResources().getDimension(R.dimen.mainPaddingMed), 0, 0, 0);
                linearLayout.addView(tvItem);
                linearLayout.addView(getLottoNrTextView(context, String.valueOf(dataset.getLottoNr()),
                        dataset.getType(),
                        checkForMyNumbers,
                        dataset.getIsInMyNumbers()));
            }
        }
    }

    /**
     * Shortcut for a plain main-number box: it uses the type 3 margin and background and is never
     * dimmed by the my-numbers check.
     */
    public static TextView getLottoNrTextView(Context context, String value){
        return getLottoNrTextView(context, value,
                                  3,
                                  false,
                                  false);
    }

    /**
     * Width and height both read nrBoxWidth6elem, so the box is square. Max width and max height
     * repeat that size below, so the text cannot stretch it.
     */
    public static TextView getLottoNrTextView(Context context, String value,
                                                int type, boolean checkForMyNumbers,
                                                boolean isInMyNumbers) {
        int width = (int) context.getResources().getDimension(R.dimen.nrBoxWidth6elem);
        int height = (int) context.getResources().getDimension(R.dimen.nrBoxWidth6elem);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(width, height);
        TextView tvItem = new TextView(context);
        tvItem.setText(value);
        // Text colour, size and bold face are the same for every type; only the margin and the
        // background differ by type.
        tvItem.setTextColor(context.getResources().getColor(R.color.textNr));
        tvItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.nrText));
        tvItem.setTypeface(tvItem.getTypeface(), Typeface.BOLD);
        // Negative types get zero margin, type 3 the medium left margin and types 4 to 6 the small
        // one. Any other type keeps the margins that new LayoutParams start with.
        if (type < 0){
            params.setMargins(0, 0, 0, 0);
        }
        else if(type==3){
            params.setMargins((int) context.getResources().getDimension(R.dimen.mainMarginMed),
                    0, 0, 0);
        }
        else if(type==4){
            params.setMargins((int) context.getResources().getDimension(R.dimen.mainMarginSml),
                    0, 0, 0);
        }
        else if(type==5){
            params.setMargins((int) context.getResources().getDimension(R.dimen.mainMarginSml),
                    0, 0, 0);
        }
        else if(type==6){
            params.setMargins((int) context.getResources().getDimension(R.dimen.mainMarginSml),
                    0, 0, 0);
        }

        // The box is dimmed to a transparent background only when the caller asks for the check
        // and the number is not one of the user's numbers. Otherwise LottoTools supplies the
        // background for its type.
        if(checkForMyNumbers && !isInMyNumbers){
            tvItem.setBackgroundResource(R.color.transparent);
        }
        else {
            tvItem.setBackgroundResource(LottoTools.getBackgroundRessourceForType(type));
        }
        tvItem.setLayoutParams(params);
        tvItem.setGravity(Gravity.CENTER);
        tvItem.setMaxWidth(width);
        tvItem.setMaxHeight(height);
        return tvItem;
    }

    /**
     * Inserts at most batchSize entries in one transaction. The inserted entries are removed from
     * lotteryWinData once committed, so the caller's list shrinks and a later call continues with
     * the rest. An exception outside the inner try skips setTransactionSuccessful, so the whole
     * batch is rolled back. A batchSize of 0 or less commits an empty transaction.
     */
    public static void insertStaticLotteryWins(SQLiteDatabase db, ArrayList<LotteryWinChDs> lotteryWinData,
                                               HashMap<String, Long> myLottoNrDb,
                                               int batchSize) throws ParseException {
        // Counts the entries fully processed in this call; that count is the length of the prefix
        // removed from the list at the end.
        int inserted = 0;
        try{
            db.beginTransaction();
            // The statements are compiled once per call and rebound for every row. Every parameter
            // is set again before each executeInsert, because bindings persist between executions.
            SQLiteStatement insertLottoDraw = db.compileStatement("INSERT INTO " +
                    "lottoDraw" + " (" + "fk_lottoDrawType_id" + "," +
                    "dayOfWeek" + "," +
                    "drawDate" + "," +
                    "drawDate_year" + "," +
                    "drawDate_month" + "," +
                    "drawDate_day" + "," +
                    "drawNrs_draworder" + "," +
                    "drawNrs_ascending" + ") VALUES (?,?,?,?,?,?,?,?)");
            SQLiteStatement insertLottoDrawNr = db.compileStatement("INSERT INTO " +
                    "lottoDrawNr" + " (" + "fk_lottoDraw_id" + "," +
                            "fk_lottoNr_id" + "," +
                            "orderNr" +
                            ") VALUES (?,?,?)");
            SQLiteStatement insertJoker = db.compileStatement("INSERT INTO " +
                    "joker" + " (" + "fk_lottoDraw_id" + "," +
                    "nr" + ") VALUES " +
                    "(?, ?)");

            Iterator<LotteryWinChDs> iterator = lotteryWinData.listIterator();
            try{
            // Stops at the end of the list or when batchSize reaches zero, whichever comes first.
            // For example, 10 entries with batchSize 4 insert the first four and leave six in the
            // list.
            while (iterator.hasNext() && batchSize>0) {
                LotteryWinChDs ds = iterator.next();
                // DRAW
                Calendar drawDateCal = BasicTools.getCalendarFromString(ds.getDate(), "dd.MM.yyyy");
                insertLottoDraw.bindLong(1, LottoConst.DRAW_TYPE_CH);
                // Only the first two characters of dayOfWeek are stored; a shorter value makes
                // substring throw, and the batch rolls back.
                insertLottoDraw.bindString(2, ds.getDayOfWeek().substring(0, 2));
                insertLottoDraw.bindString(3, BasicTools.getDateStringDB(drawDateCal));
                insertLottoDraw.bindLong(4, BasicTools.getDateValueYear(drawDateCal));
                insertLottoDraw.bindLong(5, BasicTools.getDateValueMonth(drawDateCal));
                insertLottoDraw.bindLong(6, BasicTools.getDateValueDayOfMonth(drawDateCal));
                // The draw-order column stays NULL for static rows; only the ascending string is
                // stored.
                insertLottoDraw.bindNull(7);
                insertLottoDraw.bindString(8, ds.getNrsSeperated());
                // The new row id links each number row and the joker row to this draw.
                long lottoDrawId = insertLottoDraw.executeInsert();
                // LOTTO NR

                // 1
                long nr01DbId = myLottoNrDb.get(LottoTools.getCacheLottoNrKey(3, ds.getNr01()));
                insertLottoDrawNr.bindLong(1, lottoDrawId);
                insertLottoDrawNr.bindLong(2, nr01DbId);
                // orderNr holds the position of the main number, 1 to 6, in the order given by the
                // static entry.
                insertLottoDrawNr.bindLong(3, 1);
                insertLottoDrawNr.executeInsert();
                // 2
                long nr02DbId = myLottoNrDb.get(LottoTools.getCacheLottoNrKey(3, ds.getNr02()));
                insertLottoDrawNr.bindLong(1, lottoDrawId);
                insertLottoDrawNr.bindLong(2, nr02DbId);
                insertLottoDrawNr.bindLong(3, 2);
                insertLottoDrawNr.executeInsert();
                // 3
                long nr03DbId = myLottoNrDb.get(LottoTools.getCacheLottoNrKey(3, ds.getNr03()));
                insertLottoDrawNr.bindLong(1, lottoDrawId);
                insertLottoDrawNr.bindLong(2, nr03DbId);
                insertLottoDrawNr.bindLong(3, 3);
                insertLottoDrawNr.executeInsert();
                // 4
                long nr04DbId = myLottoNrDb.get(LottoTools.getCacheLottoNrKey(3, ds.getNr04()));
                insertLottoDrawNr.bindLong(1, lottoDrawId);
                insertLottoDrawNr.bindLong(2, nr04DbId);
                insertLottoDrawNr.bindLong(3, 4);
                insertLottoDrawNr.executeInsert();
                // 5
                long nr05DbId = myLottoNrDb.get(LottoTools.getCacheLottoNrKey(3, ds.getNr05()));
                insertLottoDrawNr.bindLong(1, lottoDrawId);
                insertLottoDrawNr.bindLong(2, nr05DbId);
                insertLottoDrawNr.bindLong(3, 5);
                insertLottoDrawNr.executeInsert();
                // 6
                long nr06DbId = myLottoNrDb.get(LottoTools.getCacheLottoNrKey(3, ds.getNr06()));
                insertLottoDrawNr.bindLong(1, lottoDrawId);
                insertLottoDrawNr.bindLong(2, nr06DbId);
                insertLottoDrawNr.bindLong(3, 6);
                insertLottoDrawNr.executeInsert();
                // Numbers of types 4, 5 and 6 are inserted only when their key is in the map; an
                // unmatched value is simply skipped. A NullPointerException in this block is
                // caught and logged, and the entry still goes on to the joker and is counted.
                try{
                // 7
                String nrAddonKey = LottoTools.getCacheLottoNrKey(4, ds.getNrAddon());
                if(myLottoNrDb.containsKey(nrAddonKey)){
                    long nrAddonDbId = myLottoNrDb.get(nrAddonKey);
                    insertLottoDrawNr.bindLong(1, lottoDrawId);
                    insertLottoDrawNr.bindLong(2, nrAddonDbId);
                    // Numbers of types 4, 5 and 6 are all stored with orderNr 1.
                    insertLottoDrawNr.bindLong(3, 1);
                    insertLottoDrawNr.executeInsert();
                }
                // 8
                String nrPlusKey = LottoTools.getCacheLottoNrKey(5, ds.getNrPlus());
                if(myLottoNrDb.containsKey(nrPlusKey)){
                    long nrPlusDbId = myLottoNrDb.get(nrPlusKey);
                    insertLottoDrawNr.bindLong(1, lottoDrawId);
                    insertLottoDrawNr.bindLong(2, nrPlusDbId);
                    insertLottoDrawNr.bindLong(3, 1);
                    insertLottoDrawNr.executeInsert();
                }
                // 9
                String nrReplayKey = LottoTools.getCacheLottoNrKey(6, ds.getNrReplay());
                if(myLottoNrDb.containsKey(nrReplayKey)){
                    long nrReplanyDbId = myLottoNrDb.get(nrReplayKey);
                    insertLottoDrawNr.bindLong(1, lottoDrawId);
                    insertLottoDrawNr.bindLong(2, nrReplanyDbId);
                    insertLottoDrawNr.bindLong(3, 1);
                    insertLottoDrawNr.executeInsert();
                }
                }
                catch(NullPointerException npe){
                    // Logs the entry's separated string and its type 4, 5 and 6 values so the
                    // entry that failed can be found.
                    Log.i(LottoChTools.class.getSimpleName(), ds.getNrsSeperated());
                    Log.i(LottoChTools.class.getSimpleName(), ds.getNrAddon());
                    Log.i(LottoChTools.class.getSimpleName(), ds.getNrPlus());
                    Log.i(LottoChTools.class.getSimpleName(), ds.getNrReplay());
                }

                // JOKER (if available)
                if(ds.getJoker()!=null &&
                   ds.getJoker().length()==6 &&
                   !ds.getJoker().equals("xxxxxx")){
                    insertJoker.bindLong(1, lottoDrawId);
                    insertJoker.bindString(2, ds.getJoker());
                    insertJoker.executeInsert();
                }

                // The entry is counted only after all of its rows are inserted. The committed
                // entries are removed from the caller's list, which lets repeated calls resume
                // where the last one stopped.
                inserted++;
                batchSize--;
            }
            }
            finally {
            // The statements are closed even when an insert throws, and before the transaction
            // ends.
            insertLottoDraw.close();
            insertLottoDrawNr.close();
            insertJoker.close();
            }
            // Reached only when every entry of the batch went through. Without it, endTransaction
            // rolls back all rows inserted in this call.
            db.setTransactionSuccessful();
        }
        finally {
            db.endTransaction();
        }
        // Runs only after a commit, because an exception skips it. In that case the list is
        // unchanged, and a retry starts again with the same entries.
        lotteryWinData.subList(0, inserted).clear();
    }
}
