/*
 * Provides Android UI and database helpers for EuroJackpot numbers, where type 10 marks one of
 * five main numbers and type 11 one of two euro numbers. updateWidgetText writes a draw into the
 * widget's RemoteViews. The addLotto methods append one number box per value to a LinearLayout,
 * from random picks, hot-number statistics or a draw's numbers, and every box is built by
 * getLottoNrTextView. insertStaticLotteryWins writes bundled draws into the lottoDraw and
 * lottoDrawNr tables in batches and consumes the caller's list, so repeated calls work through it.
 * All members are static and share no state.
 */
package at.melrelin.matthias.eurojackpot;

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
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinEjDs;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class LottoEjTools extends LottoTools
{
	
	/**
	 * Fills the widget date and up to seven number slots; a draw with null numbers leaves the
	 * number views as they are.
	 */
	public static void updateWidgetText(Context ctx, RemoteViews views, LottoDrawDataset dsLottoDraw)
	{
		
		views.setTextViewText(R.id.widget_date, BasicTools.getDateStringGUIwithDay(dsLottoDraw.getDrawDate()));
		Iterator<LottoDrawNrDataset> iterLottoDrawNrDataset = null;
		if(dsLottoDraw.getDrawNumbers() != null)
			iterLottoDrawNrDataset = dsLottoDraw.getDrawNumbers().listIterator();
		// j counts every entry of either type. Slots 1 to 5 are therefore filled only by type-10
		// entries at list positions 1 to 5, and the euro slots only by non-10 entries at positions
		// 6 and 7; any other combination sets nothing.
		int j=1;
		while(iterLottoDrawNrDataset!=null && iterLottoDrawNrDataset.hasNext())
		{
			LottoDrawNrDataset lottoDrawNr = iterLottoDrawNrDataset.next();
			if(lottoDrawNr.getType()==10){
				switch (j)
				{
					case 1:
						views.setTextViewText(R.id.widget_lottonr01, String.valueOf(lottoDrawNr.getLottoNr()));
						break;
						
					case 2:
						views.setTextViewText(R.id.widget_lottonr02, String.valueOf(lottoDrawNr.getLottoNr()));
						break;

					case 3:
						views.setTextViewText(R.id.widget_lottonr03, String.valueOf(lottoDrawNr.getLottoNr()));
						break;

					case 4:
						views.setTextViewText(R.id.widget_lottonr04, String.valueOf(lottoDrawNr.getLottoNr()));
						break;
						
					case 5:
						views.setTextViewText(R.id.widget_lottonr05, String.valueOf(lottoDrawNr.getLottoNr()));
						break;
				}
			}
			else{
				switch (j)
				{
					case 6:
						views.setTextViewText(R.id.widget_lottonrEuroNr01, String.valueOf(lottoDrawNr.getLottoNr()));
						break;
						
					case 7:
						views.setTextViewText(R.id.widget_lottonrEuroNr02, String.valueOf(lottoDrawNr.getLottoNr()));
						break;
				}
			}

			j++;
		}
	}
	
	/**
	 * Appends a random tip: five distinct main numbers from 1 to 50 and two distinct euro numbers
	 * from 1 to 10, each group sorted ascending, with the main boxes placed before the euro boxes.
	 */
	public static void addLottoRandomLine(Context ctx, LinearLayout llLottoDraws)
	{
		// GET RANDOM NUMBERS
		ArrayList<Integer> ralLottoNrs = new ArrayList<Integer>();
		ArrayList<Integer> ralEuroNrs = new ArrayList<Integer>();
		
		// MAIN NUMBERS
		int i = 0;
		int randomNr = 0;
		while(i<5)
		{
			// nextInt(50) yields 0 to 49, so adding 1 gives 1 to 50. A repeat is rejected and
			// drawn again, so i only advances on a new number.
			randomNr = new Random().nextInt(50)+1;
			if(ralLottoNrs.contains(randomNr) == false)
			{
				ralLottoNrs.add(randomNr);
				i++;
			}
		}
		
		// EURO NUMBERS
		i=0;
		while(i<2)
		{
			// Euro numbers use the same rejection scheme over 1 to 10, and the loop ends once two
			// distinct values are held.
			randomNr = new Random().nextInt(10)+1;
			if(ralEuroNrs.contains(randomNr) == false)
			{
				ralEuroNrs.add(randomNr);
				i++;
			}
		}
		
		
		// SORT LOTTONRS
		Collections.sort(ralLottoNrs);
		
		// SORT EURONRS
		Collections.sort(ralEuroNrs);
		
		
		// VIEWS SETTING
		Iterator<Integer> iterLottoRandoms = ralLottoNrs.listIterator();
		while(iterLottoRandoms.hasNext())
		{
			Integer lottoNr = iterLottoRandoms.next();
			TextView textview = getLottoNrTextView(ctx, lottoNr.toString(), 10);
			llLottoDraws.addView(textview);
		}
		
		Iterator<Integer> iterEuroRandoms = ralEuroNrs.listIterator();
		while(iterEuroRandoms.hasNext())
		{
			Integer euroNr = iterEuroRandoms.next();
			TextView textview = getLottoNrTextView(ctx, euroNr.toString(), 11);
			llLottoDraws.addView(textview);
		}
		
	}
	
	/**
	 * Appends the main hot numbers as type-10 boxes, then the euro hot numbers as type-11 boxes. A
	 * null list adds nothing, and each box shows only the number, not its statistics.
	 */
	public static void addLottoNrLine(Context ctx, LinearLayout llLottoDraws, List<LottoStatisticsNrDataset> mainNrHot, List<LottoStatisticsNrDataset> euroNrHot)
	{
		
		Iterator<LottoStatisticsNrDataset> iterHotNrs = null;
		if(mainNrHot!=null)
			iterHotNrs = mainNrHot.listIterator();
		while(iterHotNrs!=null && iterHotNrs.hasNext()){
			LottoStatisticsNrDataset dsLottoStatisticsNr = iterHotNrs.next();
			llLottoDraws.addView(getLottoNrTextView(ctx, String.valueOf(dsLottoStatisticsNr.getLottoNr()), 10));
		}
		
		// The iterator is reset so that the second loop runs only when euroNrHot is non-null.
		iterHotNrs = null;
		if(euroNrHot!=null)
			iterHotNrs = euroNrHot.listIterator();
		while(iterHotNrs!=null && iterHotNrs.hasNext()){
			LottoStatisticsNrDataset dsLottoStatisticsNr = iterHotNrs.next();
			llLottoDraws.addView(getLottoNrTextView(ctx, String.valueOf(dsLottoStatisticsNr.getLottoNr()), 11));
		}

	}
	
	/**
	 * Shows a draw's numbers, each with its own type. With hasTarget set, entries not flagged as
	 * in the user's numbers get a transparent background.
	 */
	public static void addLottoNrLine(Context ctx, LinearLayout llLottoDraws, ArrayList<LottoDrawNrDataset> alLottoDrawNrDataset, boolean hasTarget)
	{
		Iterator<LottoDrawNrDataset> iterLottoDrawNrDataset = null;
		if(alLottoDrawNrDataset!=null)
			iterLottoDrawNrDataset = alLottoDrawNrDataset.listIterator();
		while(iterLottoDrawNrDataset!=null && iterLottoDrawNrDataset.hasNext()){
			LottoDrawNrDataset lottoDrawNr = iterLottoDrawNrDataset.next();
			llLottoDraws.addView(getLottoNrTextView(ctx, String.valueOf(lottoDrawNr.getLottoNr()), lottoDrawNr.getType(), hasTarget, lottoDrawNr.getIsInMyNumbers()));
		}
	}

	/**
	 * Convenience form without highlighting: the box always gets the background for nrType.
	 */
	public static TextView getLottoNrTextView(Context ctx, String nr, int nrType)
	{
		return getLottoNrTextView(ctx, nr, nrType, false, false);
	}
	
	/**
	 * Width and height both come from nrBoxWidth7elem, so the box is always square. A negative
	 * nrType means no left margin. A type other than 10 or 11 keeps the default margins.
	 */
	public static TextView getLottoNrTextView(Context ctx, String nr, int nrType, boolean hasTarget, boolean isInMyNumbers)
	{
		int width = (int) ctx.getResources().getDimension(R.dimen.nrBoxWidth7elem);
		int height = (int) ctx.getResources().getDimension(R.dimen.nrBoxWidth7elem);
		android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
		TextView textview = new TextView(ctx);
		textview.setText(nr);
		textview.setTextColor(ctx.getResources().getColor(R.color.textNr));
		// The size is given in pixels because getDimension already converts the dimension resource
		// to pixels.
		textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, ctx.getResources().getDimension(R.dimen.nrText));
		textview.setTypeface(textview.getTypeface(), Typeface.BOLD);
		
		// NUMBER SEPERATOR
		if(nrType<0){ 
			layoutParams.setMargins(0, 0, 0, 0);
		}
		else if(nrType==10){ 
			layoutParams.setMargins((int)ctx.getResources().getDimension(R.dimen.mainMarginSml), 0, 0, 0);  // MAIN NUMBER
		}
		else if(nrType==11){ 
			layoutParams.setMargins((int)ctx.getResources().getDimension(R.dimen.mainMarginMed), 0, 0, 0);  // EURO NUMBER
		}
		
		// SET BACKGROUND DRAWABLE
		if(hasTarget==false || isInMyNumbers==true){
			textview.setBackgroundResource(getBackgroundRessourceForType(nrType));
		}
		else{
			textview.setBackgroundResource(R.color.transparent);
		}
			
		textview.setLayoutParams(layoutParams);
		textview.setGravity(Gravity.CENTER);
		// The maximum width and height repeat the square box size.
		textview.setMaxWidth(width);
		textview.setMaxHeight(height);

		return textview;
	}
	
	/**
	 * Inserts at most count draws in one transaction. The inserted entries are removed from the
	 * passed list once committed, so a later call continues with the remainder. Any exception skips
	 * setTransactionSuccessful, and the whole batch is rolled back. A count of zero or less
	 * inserts nothing.
	 */
	public static void insertStaticLotteryWins(SQLiteDatabase db, ArrayList<LotteryWinEjDs> dsLotteryWinEjs, HashMap<String, Long> hmLottoNrs, int count) throws ParseException
	{
		// id holds the lottoDraw row id of the current draw and is reused as the foreign key of
		// its seven number rows.
		long id =-1;
		int inserted = 0;
		SQLiteStatement stmtInsertDraw = null;
		SQLiteStatement stmtInsertDrawNr = null;
		
		try {
			db.beginTransaction();
			
			// Both statements are compiled once per call and rebound for every row; binding a
			// parameter replaces its previous value.
			stmtInsertDraw = db.compileStatement("INSERT INTO lottoDraw (fk_lottoDrawType_id,dayOfWeek,drawDate,drawDate_year,drawDate_month,drawDate_day,drawNrs_draworder,drawNrs_ascending) VALUES (?,?,?,?,?,?,?,?)");
			stmtInsertDrawNr = db.compileStatement("INSERT INTO lottoDrawNr (fk_lottoDraw_id,fk_lottoNr_id,orderNr) VALUES (?,?,?)");
		
			Iterator<LotteryWinEjDs> iterLotteryWinEjs = dsLotteryWinEjs.listIterator();
			// Worked example: a list of 10 entries with count 4 inserts the first 4 and leaves 6
			// for the next call; a list of 3 entries with count 4 inserts all 3 and ends empty.
			while(iterLotteryWinEjs.hasNext() && count>0)
			{
				LotteryWinEjDs ds = iterLotteryWinEjs.next();
				
				// INSERT LOTTODRAW
				Calendar dateCal = BasicTools.getCalendarFromString(ds.getDate(), "dd.MM.yyyy");
				
				// Each draw row stores the date as the DB string plus separate year, month and day
				// columns, all from the entry's dd.MM.yyyy date.
				stmtInsertDraw.bindLong(1, LottoConst.DRAW_TYPE_EJ);
				// Only the first two characters of the day name are stored. A name shorter than
				// two characters throws StringIndexOutOfBoundsException, which rolls back the
				// batch.
				stmtInsertDraw.bindString(2, ds.getDayOfWeek().substring(0,2));
				stmtInsertDraw.bindString(3, BasicTools.getDateStringDB(dateCal));
				stmtInsertDraw.bindLong(4, BasicTools.getDateValueYear(dateCal));
				stmtInsertDraw.bindLong(5, BasicTools.getDateValueMonth(dateCal));
				stmtInsertDraw.bindLong(6, BasicTools.getDateValueDayOfMonth(dateCal));
				// The draw-order column stays null for static draws; only the entry's
				// separated-numbers text is stored.
				stmtInsertDraw.bindNull(7);
				stmtInsertDraw.bindString(8, ds.getNrsSeperated());
				id = stmtInsertDraw.executeInsert();
				
				// INSERT LOTTODRAWNR
				//01
				long idNr = hmLottoNrs.get(LottoTools.getCacheLottoNrKey(10, ds.getNr01()));
				// hmLottoNrs maps a cache key of type and number to the lottoNr row id. For a
				// missing key, get returns null, and unboxing it into idNr throws
				// NullPointerException, which rolls back the batch.
				stmtInsertDrawNr.bindLong(1, id);
				stmtInsertDrawNr.bindLong(2, idNr);
				stmtInsertDrawNr.bindLong(3, 1);
				stmtInsertDrawNr.executeInsert();

				//02
				idNr = hmLottoNrs.get(LottoTools.getCacheLottoNrKey(10, ds.getNr02()));
				stmtInsertDrawNr.bindLong(1, id);
				stmtInsertDrawNr.bindLong(2, idNr);
				stmtInsertDrawNr.bindLong(3, 2);
				stmtInsertDrawNr.executeInsert();

				//03
				idNr = hmLottoNrs.get(LottoTools.getCacheLottoNrKey(10, ds.getNr03()));
				stmtInsertDrawNr.bindLong(1, id);
				stmtInsertDrawNr.bindLong(2, idNr);
				stmtInsertDrawNr.bindLong(3, 3);
				stmtInsertDrawNr.executeInsert();

				//04
				idNr = hmLottoNrs.get(LottoTools.getCacheLottoNrKey(10, ds.getNr04()));
				stmtInsertDrawNr.bindLong(1, id);
				stmtInsertDrawNr.bindLong(2, idNr);
				stmtInsertDrawNr.bindLong(3, 4);
				stmtInsertDrawNr.executeInsert();

				//05
				idNr = hmLottoNrs.get(LottoTools.getCacheLottoNrKey(10, ds.getNr05()));
				stmtInsertDrawNr.bindLong(1, id);
				stmtInsertDrawNr.bindLong(2, idNr);
				stmtInsertDrawNr.bindLong(3, 5);
				stmtInsertDrawNr.executeInsert();
				
				//6 Euro 01
				idNr = hmLottoNrs.get(LottoTools.getCacheLottoNrKey(11, ds.getNrEuro01()));
				// orderNr restarts at 1 for the euro numbers, so an order value is unique only
				// within its type.
				stmtInsertDrawNr.bindLong(1, id);
				stmtInsertDrawNr.bindLong(2, idNr);
				stmtInsertDrawNr.bindLong(3, 1);
				stmtInsertDrawNr.executeInsert();

				//6 Euro 02
				idNr = hmLottoNrs.get(LottoTools.getCacheLottoNrKey(11, ds.getNrEuro02()));
				stmtInsertDrawNr.bindLong(1, id);
				stmtInsertDrawNr.bindLong(2, idNr);
				stmtInsertDrawNr.bindLong(3, 2);
				stmtInsertDrawNr.executeInsert();
				
				// Removal from the list happens only after the whole batch is committed. An
				// exception therefore leaves every entry of the batch in the list as well as
				// rolling back.
				inserted++;
				count--;
			}	

			// This line is reached only when every row of the batch was inserted; endTransaction
			// then commits, and otherwise it rolls back.
			db.setTransactionSuccessful();
		}
		finally {
			// Each statement is closed only if compileStatement got that far, and both are closed
			// before the transaction ends.
			if (stmtInsertDraw != null) stmtInsertDraw.close();
			if (stmtInsertDrawNr != null) stmtInsertDrawNr.close();
	        db.endTransaction();
	    }
		// Drops exactly the committed entries from the front of the caller's list, which matches
		// the order in which they were iterated.
		dsLotteryWinEjs.subList(0, inserted).clear();
				
	}

}
