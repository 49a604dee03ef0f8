/*
 * Builds number views for draws of type LottoConst.DRAW_TYPE_FR and stores bundled draw history
 * for that type. updateWidgetText fills a widget's RemoteViews from one draw. The addLotto*Line
 * methods append number boxes to a LinearLayout, and each box comes from getLottoNrTextView, where
 * type 14 marks a main number and 15 a chance number. insertStaticLotteryWins writes draws from a
 * list into the lottoDraw and lottoDrawNr tables, looking up each number's row id in a cache the
 * caller supplies. It then shrinks that list, so the caller can repeat the call until the list is
 * empty.
 */
package at.melrelin.matthias.lotto5aus49fr;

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
import at.melrelin.matthias.lotto.common.LottoConst;
import at.melrelin.matthias.lotto.common.LottoTools;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;
import at.melrelin.matthias.lotto.db.ds.LottoDrawNrDataset;
import at.melrelin.matthias.lotto.db.ds.LottoStatisticsNrDataset;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinFrDs;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Static helpers only; getCacheLottoNrKey and getBackgroundRessourceForType are inherited from
 * LottoTools and called unqualified.
 */
public class LottoFrTools extends LottoTools {

	/*
	 * Update the text in the widget
	 * */
	public static void updateWidgetText(Context ctx, RemoteViews updateViews, 
			LottoDrawDataset lottoDs) {

		Iterator<LottoDrawNrDataset> iterDrawNrs=null;
		LottoDrawNrDataset lottoDrawNrDs=null;
		// Counts the main numbers seen so far and picks the widget slot for the next one, so the
		// first type-14 entry lands in widget_lottonr01.
		int nrSmlCnt=1;

		//Set text of date field
		updateViews.setTextViewText(R.id.widget_date, 
				BasicTools.getDateStringGUIwithDay(lottoDs.getDrawDate()));

		//Iterate nrs
		if (lottoDs.getDrawNumbers()==null) {
			// With no number list only the date is set, and the number fields keep whatever the
			// RemoteViews layout already holds.
			iterDrawNrs=null;
		} else {
			iterDrawNrs=lottoDs.getDrawNumbers().listIterator();
		}
		nrSmlCnt=1;
		while( iterDrawNrs!=null && iterDrawNrs.hasNext() ) {
			lottoDrawNrDs=(LottoDrawNrDataset)iterDrawNrs.next();

			//Set text of number field (type 14 = main number, otherwise chance number)
			if (lottoDrawNrDs.getType()==14) {

				// Main numbers fill the slots in list order. A sixth or later type-14 entry
				// matches no case and is not shown, although the counter still grows.
				switch (nrSmlCnt) {
				case 1: updateViews.setTextViewText(R.id.widget_lottonr01, 
						String.valueOf(lottoDrawNrDs.getLottoNr())); break;
				case 2: updateViews.setTextViewText(R.id.widget_lottonr02, 
						String.valueOf(lottoDrawNrDs.getLottoNr())); break;
				case 3: updateViews.setTextViewText(R.id.widget_lottonr03, 
						String.valueOf(lottoDrawNrDs.getLottoNr())); break;
				case 4: updateViews.setTextViewText(R.id.widget_lottonr04, 
						String.valueOf(lottoDrawNrDs.getLottoNr())); break;
				case 5: updateViews.setTextViewText(R.id.widget_lottonr05, 
						String.valueOf(lottoDrawNrDs.getLottoNr())); break;
				}
				nrSmlCnt++;

			} else {
				// Every non-14 entry writes the same field, so if there are several, the last one
				// in the list is what shows.
				updateViews.setTextViewText(R.id.widget_lottonrChance,
						String.valueOf(lottoDrawNrDs.getLottoNr())); 
			}
		}
	}

	/**
	 * add a line of random generated lotto numbers to the layout
	 * */
	public static void addLottoRandomLine(Context ctx, LinearLayout layout) {
		TextView lottoNrText=null;
		ArrayList<Integer> lottonr01 = new ArrayList<Integer>();
		ArrayList<Integer> lottonr01chance = new ArrayList<Integer>();
		int value=-1;

		//Get nrs
		for (int i=0; i<5; i++) {
			// nextInt(49) yields 0..48, so adding 1 gives 1..49. On a duplicate, i-- repeats the
			// step, so the list always ends with five distinct numbers; for example, draws 7, 23,
			// 7 make the third pick run again.
			value = new Random().nextInt(49)+1;
			if (!lottonr01.contains(value)) {
				lottonr01.add(value);
			} else {
				i--;
			}
		}
		for (int i=0; i<1; i++) {
			// Picks one chance number in 1..10.
			value = new Random().nextInt(10)+1;
			if (!lottonr01chance.contains(value)) {
				lottonr01chance.add(value);
			} else {
				i--;
			}
		}

		//Sort
		Collections.sort(lottonr01);
		Collections.sort(lottonr01chance);

		//Add to layout
		for (Integer nr : lottonr01) {
			lottoNrText = LottoFrTools.getLottoNrTextView(ctx, nr.toString(), 14);
			layout.addView(lottoNrText);
		}
		for (Integer nr : lottonr01chance) {
			lottoNrText = LottoFrTools.getLottoNrTextView(ctx, nr.toString(), 15);
			layout.addView(lottoNrText);
		}
	}

	/**
	 * add a line of numbers to the layout
	 * */
	public static void addLottoNrLine( 
			Context ctx, 
			LinearLayout layout, 
			List<LottoStatisticsNrDataset> lottonr01, 
			List<LottoStatisticsNrDataset> lottonr01chance ) {

		LottoStatisticsNrDataset lottoStatisticsNrDs = null;
		Iterator<LottoStatisticsNrDataset> iterLottoStatisticsNr = null;

		TextView lottoNrText=null;

		//Get nrs of type 01
		if (lottonr01==null) {
			iterLottoStatisticsNr=null;
		} else {
			iterLottoStatisticsNr=(Iterator<LottoStatisticsNrDataset>)lottonr01.listIterator();
		}
		while( iterLottoStatisticsNr!=null && iterLottoStatisticsNr.hasNext() ) 
		{
			lottoStatisticsNrDs = iterLottoStatisticsNr.next();

			lottoNrText = LottoFrTools.getLottoNrTextView(ctx, String.valueOf(lottoStatisticsNrDs.getLottoNr()), 14);
			layout.addView(lottoNrText);
		}

		//Get nrs of type chance
		if (lottonr01chance==null) {
			iterLottoStatisticsNr=null;
		} else {
			iterLottoStatisticsNr=(Iterator<LottoStatisticsNrDataset>)lottonr01chance.listIterator();
		}
		while( iterLottoStatisticsNr!=null && iterLottoStatisticsNr.hasNext() ) 
		{
			lottoStatisticsNrDs = iterLottoStatisticsNr.next();

			lottoNrText = LottoFrTools.getLottoNrTextView(ctx, String.valueOf(lottoStatisticsNrDs.getLottoNr()), 15);
			layout.addView(lottoNrText);
		}
	}

	/**
	 * Takes each box's type from its own entry. In myNumbersMode, entries whose getIsInMyNumbers
	 * is false get a transparent background.
	 */
	public static void addLottoNrLine( 
			Context ctx, 
			LinearLayout layout, 
			ArrayList<LottoDrawNrDataset> lottoNrs, 
			boolean myNumbersMode ) {

		Iterator<LottoDrawNrDataset> iterLottoNrs = null;
		LottoDrawNrDataset lottoDrawNr = null;
		TextView lottoNrText=null;

		//Get nrs
		if (lottoNrs==null) {
			iterLottoNrs=null;
		} else {
			iterLottoNrs=(Iterator<LottoDrawNrDataset>)lottoNrs.listIterator();
		}
		while( iterLottoNrs!=null && iterLottoNrs.hasNext() ) 
		{
			lottoDrawNr = iterLottoNrs.next();

			lottoNrText = LottoFrTools.getLottoNrTextView(
					ctx, String.valueOf(lottoDrawNr.getLottoNr()), lottoDrawNr.getType(),
					myNumbersMode, lottoDrawNr.getIsInMyNumbers());

			layout.addView(lottoNrText);
		}
	}

	/**
	 * return a TextView with the properties used in this app
	 * */
	public static TextView getLottoNrTextView(Context ctx, String nr, int type) {
		// Passes myNumbersMode false, so the background always comes from the type.
		return getLottoNrTextView( ctx, nr, type, false, false );
	}

	public static TextView getLottoNrTextView(
			Context ctx, String nr, int type, boolean myNumbersMode, boolean isInMyNumbers) {

		// getDimension already returns pixels, which are truncated to int here. For the same
		// reason the text size below is set with COMPLEX_UNIT_PX.
		int boxWidth = (int)ctx.getResources().getDimension(R.dimen.nrBoxWidth6elem);
		int boxHeight = (int)ctx.getResources().getDimension(R.dimen.nrBoxWidth6elem);

		TextView lottoNrText=null;
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(boxWidth, boxHeight);

		//TextView for lotto number
		lottoNrText = new TextView(ctx);
		lottoNrText.setText(nr);
		lottoNrText.setTextColor( ctx.getResources().getColor(R.color.textNr) );
		lottoNrText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.nrText));
		lottoNrText.setTypeface(lottoNrText.getTypeface(), Typeface.BOLD);
		// A negative type gets no margins, type 14 a small left gap and type 15 a medium left gap
		// that sets the chance number apart. Any other type keeps the zero margins of new
		// LayoutParams.
		if (type<0) {
			layout.setMargins(
					0,
					0,
					0,
					0);
		}else if (type==14) {
			layout.setMargins(
					(int)ctx.getResources().getDimension(R.dimen.mainMarginSml),
					0,
					0,
					0);                         
		}else if (type==15) {
			layout.setMargins(
					(int)ctx.getResources().getDimension(R.dimen.mainMarginMed),
					0,
					0,
					0);
		}
		// Transparency applies only when myNumbersMode is on; with it off, isInMyNumbers is
		// ignored.
		if (myNumbersMode && !isInMyNumbers) {
			lottoNrText.setBackgroundResource(R.color.transparent);
		} else {
			lottoNrText.setBackgroundResource( 
					getBackgroundRessourceForType(type) );
		}
		lottoNrText.setLayoutParams(layout);
		lottoNrText.setGravity(Gravity.CENTER);
		lottoNrText.setMaxWidth(boxWidth);
		lottoNrText.setMaxHeight(boxHeight);

		return lottoNrText;
	}

	/**
	 * Inserts up to maxNrOfWins draws from the front of lotteryWinFr in one transaction. The
	 * inserted entries are removed from that list once committed, so repeated calls work through it
	 * in batches. A value of 0 or less inserts nothing.
	 */
	public static void insertStaticLotteryWins(
				SQLiteDatabase db, 
				ArrayList<LotteryWinFrDs> lotteryWinFr, 
				HashMap<String, Long> cacheLottoNr,
				int maxNrOfWins) throws ParseException {
		SQLiteStatement insertStmt=null;
		SQLiteStatement insertStmtNr = null;
		String strSql=null;
		int inserted=0;
		
		try {
			//Begin transaction
			db.beginTransaction();		
			
			//Compile insert statements for lottoDraw and lottoDrawNr
			strSql="INSERT INTO lottoDraw (fk_lottoDrawType_id,dayOfWeek,drawDate,drawDate_year,drawDate_month,drawDate_day,drawNrs_draworder,drawNrs_ascending) VALUES (?,?,?,?,?,?,?,?)";	
			// Both statements are compiled once and rebound for every draw in the loop.
			insertStmt=db.compileStatement(strSql);
			strSql="INSERT INTO lottoDrawNr (fk_lottoDraw_id,fk_lottoNr_id,orderNr) VALUES (?,?,?)";	
			insertStmtNr=db.compileStatement(strSql);
			
			Iterator<LotteryWinFrDs> iterLottoWin = lotteryWinFr.listIterator();
			long lottoDrawId=-1;
			Calendar cal=null;
			long nr01=-1;
			long nr02=-1;
			long nr03=-1;
			long nr04=-1;
			long nr05=-1;
			long nrChance01=-1;
			int cntMaxNrOfWins=maxNrOfWins;
			
			while (iterLottoWin.hasNext() && cntMaxNrOfWins>0) {
				LotteryWinFrDs lotteryWin = iterLottoWin.next();
				// The date must be in dd.MM.yyyy form. If parsing fails, the ParseException
				// propagates, the final subList clear is skipped and the list stays unchanged.
				cal = BasicTools.getCalendarFromString(lotteryWin.getDate(), "dd.MM.yyyy");
				
				//Insert into table lottoDraw
				insertStmt.bindLong(1, LottoConst.DRAW_TYPE_FR);
				// Stores the first two characters of the day name, so a shorter string throws
				// StringIndexOutOfBoundsException.
				insertStmt.bindString(2, lotteryWin.getDayOfWeek().substring(0, 2));
				insertStmt.bindString(3, BasicTools.getDateStringDB(cal));
				insertStmt.bindLong(4,BasicTools.getDateValueYear(cal));
				insertStmt.bindLong(5,BasicTools.getDateValueMonth(cal));
				insertStmt.bindLong(6,BasicTools.getDateValueDayOfMonth(cal));
				// The draw-order column stays NULL; only the ascending number string is stored.
				insertStmt.bindNull(7);
				insertStmt.bindString(8, lotteryWin.getNrsSeperated());
				// executeInsert returns the new row id, which becomes the foreign key of the six
				// lottoDrawNr rows below.
				lottoDrawId=insertStmt.executeInsert();
				
				//Insert into table lottoDrawNr
				nr01 = cacheLottoNr.get(getCacheLottoNrKey(14, lotteryWin.getNr01()));
				insertStmtNr.bindLong(1, lottoDrawId);
				insertStmtNr.bindLong(2, nr01);
				insertStmtNr.bindLong(3, 1);
				insertStmtNr.executeInsert();
				
				nr02 = cacheLottoNr.get(getCacheLottoNrKey(14, lotteryWin.getNr02()));
				insertStmtNr.bindLong(1, lottoDrawId);
				insertStmtNr.bindLong(2, nr02);
				insertStmtNr.bindLong(3, 2);
				insertStmtNr.executeInsert();
				
				nr03 = cacheLottoNr.get(getCacheLottoNrKey(14, lotteryWin.getNr03()));
				insertStmtNr.bindLong(1, lottoDrawId);
				insertStmtNr.bindLong(2, nr03);
				insertStmtNr.bindLong(3, 3);
				insertStmtNr.executeInsert();
				
				nr04 = cacheLottoNr.get(getCacheLottoNrKey(14, lotteryWin.getNr04()));
				insertStmtNr.bindLong(1, lottoDrawId);
				insertStmtNr.bindLong(2, nr04);
				insertStmtNr.bindLong(3, 4);
				insertStmtNr.executeInsert();
				
				nr05 = cacheLottoNr.get(getCacheLottoNrKey(14, lotteryWin.getNr05()));
				insertStmtNr.bindLong(1, lottoDrawId);
				insertStmtNr.bindLong(2, nr05);
				insertStmtNr.bindLong(3, 5);
				insertStmtNr.executeInsert();
				
				nrChance01 = cacheLottoNr.get(getCacheLottoNrKey(15, lotteryWin.getNrChance()));
				insertStmtNr.bindLong(1, lottoDrawId);
				insertStmtNr.bindLong(2, nrChance01);
				// The chance row reuses orderNr 1, like the first main number; the two differ in
				// the lottoNr row id, since their cache keys use type 14 versus 15.
				insertStmtNr.bindLong(3, 1);
				insertStmtNr.executeInsert();
				
				//Count entry for removal from ArrayList
				inserted++;
				lotteryWin = null;
				
				cntMaxNrOfWins--;
			}
			
			//Set transaction command successful
			db.setTransactionSuccessful();
		} finally {
			// If setTransactionSuccessful was not reached, for example because any insert threw,
			// endTransaction discards every row of this call.
			//Close statements
			if (insertStmt != null) insertStmt.close();
			if (insertStmtNr != null) insertStmtNr.close();
			// Statements are closed before endTransaction.
			db.endTransaction();
		}		
		// Runs only when no exception escaped. For example, a list of 25 with maxNrOfWins 10 drops
		// its first 10 entries, leaving 15 for the next call.
		lotteryWinFr.subList(0, inserted).clear();
	}
}
