/*
 * Helpers for the UK lotto type with draw type id 8. They fill widget number fields, build rows of
 * number "balls" as TextViews in a LinearLayout, generate a random pick, and bulk-insert static
 * historical draws into SQLite. Each number carries type 19 for main numbers or 20 for the
 * additional number. That type chooses margin and background in the ball views, which widget field
 * receives the value, and which id-map key the insert uses. The insert works in batches and
 * shrinks its input list, so callers can repeat it until the list is empty.
 */
package at.melrelin.matthias.lotto6aus49uk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.lotto.R;
import at.melrelin.matthias.lotto.common.LottoTools;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;
import at.melrelin.matthias.lotto.db.ds.LottoDrawNrDataset;
import at.melrelin.matthias.lotto.db.ds.LottoStatisticsNrDataset;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinUkDs;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class LottoUkTools {

	/**
	 * Written to fk_lottoDrawType_id and given to the datasets built in LottoUkBot.
	 */
	public static final int LOTTO_DRAW_TYPE_ID = 8;
	

	public static void updateWidgetText(Context ctx, RemoteViews widget, LottoDrawDataset lotto) {
        widget.setTextViewText(R.id.widget_date, BasicTools.getDateStringGUIwithDay(lotto.getDrawDate()));
        
		Iterator<LottoDrawNrDataset> iter = null;
		// A null number list leaves iter null, the loop is skipped and only the date is set.
		if (lotto.getDrawNumbers() != null) {
			iter = lotto.getDrawNumbers().listIterator();
		}
		int counter = 1;
		while (iter != null && iter.hasNext()) {
			LottoDrawNrDataset next = iter.next();
			// Type 19 numbers fill the six main fields in list order; a seventh would push counter
			// past 6 and match no case. Every other type writes the bonus field, so with several
			// the last one stays.
			if (next.getType() == 19) {
				switch (counter) {
				case 1:
					widget.setTextViewText(R.id.widget_lottonr01, String.valueOf(next.getLottoNr()));
					break;
				case 2:
					widget.setTextViewText(R.id.widget_lottonr02, String.valueOf(next.getLottoNr()));
					break;
				case 3:
					widget.setTextViewText(R.id.widget_lottonr03, String.valueOf(next.getLottoNr()));
					break;
				case 4:
					widget.setTextViewText(R.id.widget_lottonr04, String.valueOf(next.getLottoNr()));
					break;
				case 5:
					widget.setTextViewText(R.id.widget_lottonr05, String.valueOf(next.getLottoNr()));
					break;
				case 6:
					widget.setTextViewText(R.id.widget_lottonr06, String.valueOf(next.getLottoNr()));
					break;
				}

				counter++;
			} else {
				widget.setTextViewText(R.id.widget_lottonrBonus, String.valueOf(next.getLottoNr()));
			}
		}
	}
	
	
	public static void addLottoRandomLine(Context ctx, LinearLayout layout) {
		// Picks six distinct numbers from 1 to 59: nextInt(59) yields 0..58, plus 1. A repeated
		// value does not advance counter, so the loop draws again until six distinct values exist.
		int countNr = 6;
    	int maxNr = 59;
    	ArrayList<Integer> nrsUnique = new ArrayList<Integer>();
    	int counter = 0;
    	while (counter < countNr) {
    		int nr = new Random().nextInt(maxNr)+1;
			if (!nrsUnique.contains(nr)) {
				nrsUnique.add(nr);
				counter++;
			}
    	}
    	
    	// Sorted ascending before display, e.g. 42, 7, 13 become 7, 13, 42.
    	Collections.sort(nrsUnique);
    	
    	for (Iterator<Integer> i = nrsUnique.listIterator(); i.hasNext(); ) {
    		layout.addView(LottoUkTools.getLottoNrTextView(ctx, i.next().toString()));
    	}
	}

	
	/**
	 * Null data adds nothing; every statistics entry is shown with the default type 19 styling.
	 */
	public static void addLottoNrLine(Context ctx, LinearLayout layout, List<LottoStatisticsNrDataset> data) {
		Iterator<LottoStatisticsNrDataset> i = null;
		if (data == null) {
			i = null;
		} else {
			i = data.listIterator();
		}
		
		while (i != null && i.hasNext()) {
			layout.addView(LottoUkTools.getLottoNrTextView(ctx, String.valueOf(i.next().getLottoNr())));
		}
	}
	
	
	/**
	 * Here each number keeps its own type and its membership in the user's numbers, so margin and
	 * background follow the draw.
	 */
	public static void addLottoNrLine(Context ctx, LinearLayout layout, ArrayList<LottoDrawNrDataset> data, boolean hideBackground) {
		Iterator<LottoDrawNrDataset> i = null;
		if (data == null) {
			i = null;
		} else {
			i = data.listIterator();
		}
		
		while (i != null && i.hasNext()) {
			LottoDrawNrDataset next = i.next();
			layout.addView(LottoUkTools.getLottoNrTextView(ctx, String.valueOf(next.getLottoNr()), next.getType(), hideBackground, next.getIsInMyNumbers()));
		}
	}
	
	
	public static TextView getLottoNrTextView(Context ctx, String nr) {
		// Defaults: main-number type 19, background shown, not marked as one of the user's
		// numbers.
		return getLottoNrTextView(ctx, nr, 19, false, false);
	}
	
	
	public static TextView getLottoNrTextView(Context ctx, String nr, int type, boolean hideBackground, boolean isInMyNumbers) {
		// Dimensions come back as float pixels and are truncated to int.
		int sizeBall = (int)ctx.getResources().getDimension(R.dimen.nrBoxWidth7elem);
		int sizeBallMainMarginSml = (int)ctx.getResources().getDimension(R.dimen.mainMarginSml);
		int sizeBallMainMargin = (int)ctx.getResources().getDimension(R.dimen.mainMargin);
		
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(sizeBall, sizeBall);

		TextView textView = new TextView(ctx);
		textView.setText(nr);
		textView.setTextColor(ctx.getResources().getColor(R.color.textNr));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.nrText));
		textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
		
		// Negative types get no margin, type 19 a small left margin and type 20 the larger main
		// margin, which sets the additional number apart from the six main ones; other types keep
		// the default zero margins.
		if (type < 0) {
			layout.setMargins(0, 0, 0, 0);
		} else if (type == 19) {
			layout.setMargins(sizeBallMainMarginSml, 0, 0, 0);
		} else if (type == 20) {
			layout.setMargins(sizeBallMainMargin, 0, 0, 0);
		}
		
		// With hideBackground set, only numbers among the user's numbers keep their coloured
		// background, e.g. hideBackground true and isInMyNumbers false gives a transparent one.
		if (hideBackground && !isInMyNumbers) {
			textView.setBackgroundResource(R.color.transparent);
		} else {
			textView.setBackgroundResource(LottoTools.getBackgroundRessourceForType(type));
		}
		textView.setLayoutParams(layout);
		textView.setGravity(Gravity.CENTER);
		// Capping width and height at the ball size keeps the view square at the fixed ball size.
		textView.setMaxWidth(sizeBall);
		textView.setMaxHeight(sizeBall);
		
		return textView;
	}

	
	/**
	 * Inserts at most countEntries draws in one transaction and removes the inserted entries from
	 * data once committed. Repeated calls therefore continue where the last one stopped.
	 * mappedLottoNrIds must hold a key for every number. A missing key yields null, unboxing throws
	 * NullPointerException, and the whole batch is rolled back.
	 */
	public static void insertStaticLotteryWins(SQLiteDatabase db, ArrayList<LotteryWinUkDs> data, HashMap<String, Long> mappedLottoNrIds, int countEntries) throws ParseException {
		SQLiteStatement drawInsertStat = null;
		SQLiteStatement drawNrInsertStat = null;
		// Counts entries whose draw and seven number rows all went through; it sets how much of
		// data is trimmed after the commit.
		int inserted = 0;
		try {
			db.beginTransaction();
			// Both statements are compiled once and rebound for every row.
			drawInsertStat = db.compileStatement("INSERT INTO lottoDraw (fk_lottoDrawType_id,dayOfWeek,drawDate,drawDate_year,drawDate_month,drawDate_day,drawNrs_draworder,drawNrs_ascending) VALUES (?,?,?,?,?,?,?,?)");
			drawNrInsertStat = db.compileStatement("INSERT INTO lottoDrawNr (fk_lottoDraw_id,fk_lottoNr_id,orderNr) VALUES (?,?,?)");
			
			// for each lotto draw
			for (Iterator<LotteryWinUkDs> iter = data.listIterator(); iter.hasNext() && countEntries > 0; countEntries--) {
				LotteryWinUkDs singleEntry = iter.next();
				
				Long lottoDrawId = null;
				Calendar date = BasicTools.getCalendarFromString(singleEntry.getDate(), "dd.MM.yyyy");	
				drawInsertStat.bindLong(1, LottoUkTools.LOTTO_DRAW_TYPE_ID);
				// Only the first two characters of the day name are stored; a shorter string
				// throws and rolls back the batch.
				drawInsertStat.bindString(2, singleEntry.getDayOfWeek().substring(0, 2));
				drawInsertStat.bindString(3, BasicTools.getDateStringDB(date));
				drawInsertStat.bindLong(4, BasicTools.getDateValueYear(date));
				drawInsertStat.bindLong(5, BasicTools.getDateValueMonth(date));
				drawInsertStat.bindLong(6, BasicTools.getDateValueDayOfMonth(date));
				// The draw-order column is left null; only the ascending string is stored for
				// static draws.
				drawInsertStat.bindNull(7);
				drawInsertStat.bindString(8, singleEntry.getNrsSeperated());
				// The new row id is the foreign key for the seven number rows that follow.
				lottoDrawId = drawInsertStat.executeInsert();
						
				long lottoNrId = 0;
				// The map key is built from the type and the number string by getCacheLottoNrKey.
				lottoNrId = mappedLottoNrIds.get(LottoTools.getCacheLottoNrKey(19, singleEntry.getNr01()));
				drawNrInsertStat.bindLong(1, lottoDrawId);
				drawNrInsertStat.bindLong(2, lottoNrId);
				drawNrInsertStat.bindLong(3, 1L);
				drawNrInsertStat.executeInsert();
				
				lottoNrId = mappedLottoNrIds.get(LottoTools.getCacheLottoNrKey(19, singleEntry.getNr02()));
				drawNrInsertStat.bindLong(1, lottoDrawId);
				drawNrInsertStat.bindLong(2, lottoNrId);
				drawNrInsertStat.bindLong(3, 2L);
				drawNrInsertStat.executeInsert();
				
				lottoNrId = mappedLottoNrIds.get(LottoTools.getCacheLottoNrKey(19, singleEntry.getNr03()));
				drawNrInsertStat.bindLong(1, lottoDrawId);
				drawNrInsertStat.bindLong(2, lottoNrId);
				drawNrInsertStat.bindLong(3, 3L);
				drawNrInsertStat.executeInsert();
				
				lottoNrId = mappedLottoNrIds.get(LottoTools.getCacheLottoNrKey(19, singleEntry.getNr04()));
				drawNrInsertStat.bindLong(1, lottoDrawId);
				drawNrInsertStat.bindLong(2, lottoNrId);
				drawNrInsertStat.bindLong(3, 4L);
				drawNrInsertStat.executeInsert();
				
				lottoNrId = mappedLottoNrIds.get(LottoTools.getCacheLottoNrKey(19, singleEntry.getNr05()));
				drawNrInsertStat.bindLong(1, lottoDrawId);
				drawNrInsertStat.bindLong(2, lottoNrId);
				drawNrInsertStat.bindLong(3, 5L);
				drawNrInsertStat.executeInsert();
				
				lottoNrId = mappedLottoNrIds.get(LottoTools.getCacheLottoNrKey(19, singleEntry.getNr06()));
				drawNrInsertStat.bindLong(1, lottoDrawId);
				drawNrInsertStat.bindLong(2, lottoNrId);
				drawNrInsertStat.bindLong(3, 6L);
				drawNrInsertStat.executeInsert();
				
				// The additional number uses the type 20 key and orderNr 1, so its order is
				// counted apart from the main numbers 1 to 6.
				lottoNrId = mappedLottoNrIds.get(LottoTools.getCacheLottoNrKey(20, singleEntry.getNrAddon()));
				drawNrInsertStat.bindLong(1, lottoDrawId);
				drawNrInsertStat.bindLong(2, lottoNrId);
				drawNrInsertStat.bindLong(3, 1L);
				drawNrInsertStat.executeInsert();

				// count element for removal from list
				inserted++;
			}
			
			// Reached only when every row went in; an exception skips it, so endTransaction rolls
			// the batch back.
			db.setTransactionSuccessful();
		} finally {
			if (drawInsertStat != null) drawInsertStat.close();
			if (drawNrInsertStat != null) drawNrInsertStat.close();
			// end the transaction, committing it if marked successful
			db.endTransaction();
		}
		// Runs only after a normal return; after an exception data is untouched, so the same
		// entries are tried again on the next call.
		data.subList(0, inserted).clear();
	}

}
