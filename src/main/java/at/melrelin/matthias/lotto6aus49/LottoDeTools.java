/*
 * Helpers for the DE draw type: filling the home-screen widget from a draw, building rows of
 * number boxes in a LinearLayout, and bulk-inserting static draw records into SQLite. Every number
 * box comes from getLottoNrTextView, whose type code (7 main, 8 additional, 9 super, as used
 * across these files) chooses the margin and the background. insertStaticLotteryWins can be called
 * repeatedly with the same list and cache, because each call commits up to maxEntries draws in one
 * transaction and removes them from the list. The cache maps keys from
 * LottoTools.getCacheLottoNrKey to lottoNr row ids.
 */
package at.melrelin.matthias.lotto6aus49;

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
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinDeDs;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;

public class LottoDeTools 
{
	/**
	 * Writes the draw date and the numbers into the widget views by type. The first six type-7
	 * numbers fill slots 01 to 06 in list order, any further type-7 numbers are ignored, type 9
	 * fills the super slot and type 8 is skipped. A null number list leaves only the date set.
	 */
	public static void updateWidgetText(Context ctx, RemoteViews remoteViews, LottoDrawDataset lottoDraw)
	{
		remoteViews.setTextViewText(R.id.widget_date, BasicTools.getDateStringGUIwithDay(lottoDraw.getDrawDate()));
		Iterator<LottoDrawNrDataset> drawDataList = lottoDraw.getDrawNumbers() == null ? null : lottoDraw.getDrawNumbers().listIterator();
		int zaehler = 1;
		while (drawDataList != null && drawDataList.hasNext())
		{
			LottoDrawNrDataset drawNrData = drawDataList.next();
			if (drawNrData.getType() == 7)
			{
				// zaehler starts at 1 and is raised before the switch, so zaehler-1 is the 1-based
				// position among type-7 numbers: the first main number hits case 1, and a seventh
				// would hit no case.
				zaehler++;
				switch(zaehler-1)
				{
					case 1: remoteViews.setTextViewText(R.id.widget_lottonr01, String.valueOf(drawNrData.getLottoNr())); break;
					case 2: remoteViews.setTextViewText(R.id.widget_lottonr02, String.valueOf(drawNrData.getLottoNr())); break;
					case 3: remoteViews.setTextViewText(R.id.widget_lottonr03, String.valueOf(drawNrData.getLottoNr())); break;
					case 4: remoteViews.setTextViewText(R.id.widget_lottonr04, String.valueOf(drawNrData.getLottoNr())); break;
					case 5: remoteViews.setTextViewText(R.id.widget_lottonr05, String.valueOf(drawNrData.getLottoNr())); break;
					case 6: remoteViews.setTextViewText(R.id.widget_lottonr06, String.valueOf(drawNrData.getLottoNr())); break;
				}
			}
			else if (drawNrData.getType() == 8)
			{
				// the additional number is not shown in the widget
			}
			else if (drawNrData.getType() == 9)
			{
				remoteViews.setTextViewText(R.id.widget_lottonrSuper, String.valueOf(drawNrData.getLottoNr()));						
			}
		}
	}

	/**
	 * Appends six boxes holding distinct random numbers sorted ascending; drawn 42, 7, 19, 3, 30,
	 * 11, for example, they show as 3 7 11 19 30 42.
	 */
	public static void addLottoRandomLine(Context ctx, LinearLayout linearLayout)
	{
		ArrayList<Integer> lottoNrs = new ArrayList<Integer>();
		for (int z=0; z<6; z++)
		{
			boolean added = false;
			while (!added)
			{
				Random r = new Random();
				// nextInt(49) yields 0 to 48, so adding 1 gives 1 to 49; a number already picked
				// is redrawn until a new one comes up.
				int newNr = r.nextInt(49) + 1;
				if (!lottoNrs.contains(newNr)) 
				{
					lottoNrs.add(newNr);
					added=true;
				}
			}
		}
		Collections.sort(lottoNrs);
		Iterator<Integer> itNewest = lottoNrs.iterator();
		while (itNewest.hasNext())
		{
			linearLayout.addView(getLottoNrTextView(ctx,
					itNewest.next().toString()));
		}
	}
	
	/**
	 * Adds one plain type-7 box per statistics entry, in list order; a null list adds nothing.
	 */
	public static void addLottoNrLine(Context ctx, LinearLayout linearLayout, List<LottoStatisticsNrDataset> lottoNrList)
	{
		Iterator<LottoStatisticsNrDataset> itNewest = lottoNrList == null ? null : lottoNrList.listIterator();
		while (itNewest != null && itNewest.hasNext())
		{
			LottoStatisticsNrDataset lsd = itNewest.next();
			linearLayout.addView(getLottoNrTextView(ctx,
					String.valueOf(lsd.getLottoNr())));
		}
	}
	
	/**
	 * Works like the overload above but keeps each number's own type; with isReduced set, numbers
	 * not among the user's numbers get a transparent background.
	 */
	public static void addLottoNrLine(Context ctx, LinearLayout linearLayout, ArrayList<LottoDrawNrDataset> lottoNrList, boolean isReduced)
	{
		Iterator<LottoDrawNrDataset> itNewest = lottoNrList == null ? null : lottoNrList.listIterator();
		while (itNewest != null && itNewest.hasNext())
		{
			LottoDrawNrDataset ds = itNewest.next();
			linearLayout.addView(getLottoNrTextView(ctx,
					String.valueOf(ds.getLottoNr()),
					ds.getType(),
					isReduced,
					ds.getIsInMyNumbers()));
		}
	}

	public static TextView getLottoNrTextView(Context ctx, String num)
	{
		// Defaults to type 7, not reduced and not marked, which gives a plain main-number box.
		return getLottoNrTextView(ctx, num, 7, false, false);
	}
	
	public static TextView getLottoNrTextView(Context ctx, String num, int nrType, boolean isReduced, boolean isInMyNumbers)
	{
		// Both sides use the nrBoxWidth8elem dimension, so the box is square, and setMaxWidth and
		// setMaxHeight below keep the text view within it.
		int boxWidth = (int) ctx.getResources().getDimension(R.dimen.nrBoxWidth8elem);
		int boxHeight =  (int) ctx.getResources().getDimension(R.dimen.nrBoxWidth8elem);
		
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
			      boxWidth,
			      boxHeight
			  );
		
		TextView textViewLottoNumber = new TextView(ctx);
		textViewLottoNumber.setText(num);
		
		textViewLottoNumber.setTextColor(ctx.getResources().getColor(R.color.textNr));		 
		Typeface typeface = textViewLottoNumber.getTypeface();
		textViewLottoNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX , ctx.getResources().getDimension(R.dimen.nrText));
		textViewLottoNumber.setTypeface(typeface, Typeface.BOLD);
		
		// Negative types get no margin, while types 7, 8 and 9 get the same small left margin that
		// spaces boxes in a row. Any other type keeps the zero margins of new LayoutParams.
		if (nrType < 0)
		{
			lp.setMargins(0, 0, 0, 0);
		}
		else if (nrType == 7)
		{
			lp.setMargins((int) ctx.getResources().getDimension(R.dimen.mainMarginSml), 0, 0, 0);			
		}
		else if (nrType == 8)
		{
			lp.setMargins((int) ctx.getResources().getDimension(R.dimen.mainMarginSml), 0, 0, 0);			
		}
		else if (nrType == 9)
		{
			lp.setMargins((int) ctx.getResources().getDimension(R.dimen.mainMarginSml), 0, 0, 0);			
		}
		
		// Only reduced rows fade numbers; outside reduced mode every box gets its type background
		// even when isInMyNumbers is false.
		if (isReduced && !isInMyNumbers)
		{
			textViewLottoNumber.setBackgroundResource(R.color.transparent);	
		}
		else
		{
			textViewLottoNumber.setBackgroundResource(LottoTools.getBackgroundRessourceForType(nrType));
		}
		
		textViewLottoNumber.setLayoutParams(lp);
		textViewLottoNumber.setGravity(Gravity.CENTER);
		textViewLottoNumber.setMaxWidth(boxWidth);
		textViewLottoNumber.setMaxHeight(boxHeight);
		
		return textViewLottoNumber;
	}
	
	/**
	 * Inserts at most maxEntries draws from lotteryWinData in one transaction and removes the
	 * inserted entries from that list once committed. Any exception ends the transaction without
	 * marking it successful, rolling back every row of this call.
	 */
	public static void insertStaticLotteryWins(SQLiteDatabase db, 
			ArrayList<LotteryWinDeDs> lotteryWinData, 
			HashMap<String, Long> cacheLottoNrs, 
			int maxEntries) 
					throws ParseException
	{
		// cntEntries is the remaining allowance, so maxEntries - cntEntries is the number of draws
		// inserted so far.
		int cntEntries = maxEntries;
		SQLiteStatement stmntLottoDraw = null, stmntReference = null, tableSuper6 = null, tableSpiel77 = null;
		try
		{
			db.beginTransaction();
			stmntLottoDraw = db.compileStatement("INSERT INTO lottoDraw (fk_lottoDrawType_id,dayOfWeek,drawDate,drawDate_year,drawDate_month,drawDate_day,drawNrs_draworder,drawNrs_ascending) VALUES (?,?,?,?,?,?,?,?)");
			stmntReference = db.compileStatement("INSERT INTO lottoDrawNr (fk_lottoDraw_id,fk_lottoNr_id,orderNr) VALUES (?,?,?)");
			tableSuper6 = db.compileStatement("INSERT INTO super6 (fk_lottoDraw_id,nr) VALUES (?, ?)");
			tableSpiel77 = db.compileStatement("INSERT INTO spiel77 (fk_lottoDraw_id,nr) VALUES (?, ?)");
			ListIterator<LotteryWinDeDs> itLottoDraw = lotteryWinData.listIterator();
			while(itLottoDraw.hasNext() && cntEntries > 0)
			{
				LotteryWinDeDs drawData = itLottoDraw.next();
				Calendar calendarDB = BasicTools.getCalendarFromString(drawData.getDate(), "dd.MM.yyyy");
				stmntLottoDraw.bindLong(1,LottoConst.DRAW_TYPE_DE);
				// Only the first two characters of the weekday name are stored; a name shorter
				// than two characters throws and rolls back the call.
				stmntLottoDraw.bindString(2,drawData.getDayOfWeek().substring(0,2));
				stmntLottoDraw.bindString(3,BasicTools.getDateStringDB(calendarDB));
				stmntLottoDraw.bindLong(4,BasicTools.getDateValueYear(calendarDB));
				stmntLottoDraw.bindLong(5,BasicTools.getDateValueMonth(calendarDB));
				stmntLottoDraw.bindLong(6,BasicTools.getDateValueDayOfMonth(calendarDB));
				// The draw-order column is left null, and only the ascending string is stored.
				stmntLottoDraw.bindNull(7);
				stmntLottoDraw.bindString(8,drawData.getNrsSeperated());
				long ref_lottoDraw_id = stmntLottoDraw.executeInsert();
					
				// The six main numbers must be in the cache, because get returns null for a
				// missing key and unboxing that into a long throws NullPointerException, which
				// rolls back every row of this call. orderNr 1 to 6 records each number's
				// position.
				long ref_lottoNr_id = cacheLottoNrs.get(LottoTools.getCacheLottoNrKey(7, drawData.getNr01()));
				stmntReference.bindLong(1,ref_lottoDraw_id);
				stmntReference.bindLong(2,ref_lottoNr_id);
				stmntReference.bindLong(3,1);
				stmntReference.executeInsert();
				
				ref_lottoNr_id = cacheLottoNrs.get(LottoTools.getCacheLottoNrKey(7, drawData.getNr02()));
				stmntReference.bindLong(1,ref_lottoDraw_id);
				stmntReference.bindLong(2,ref_lottoNr_id);
				stmntReference.bindLong(3,2);
				stmntReference.executeInsert();
				
				ref_lottoNr_id = cacheLottoNrs.get(LottoTools.getCacheLottoNrKey(7, drawData.getNr03()));
				stmntReference.bindLong(1,ref_lottoDraw_id);
				stmntReference.bindLong(2,ref_lottoNr_id);
				stmntReference.bindLong(3,3);
				stmntReference.executeInsert();
				
				ref_lottoNr_id = cacheLottoNrs.get(LottoTools.getCacheLottoNrKey(7, drawData.getNr04()));
				stmntReference.bindLong(1,ref_lottoDraw_id);
				stmntReference.bindLong(2,ref_lottoNr_id);
				stmntReference.bindLong(3,4);
				stmntReference.executeInsert();
				
				ref_lottoNr_id = cacheLottoNrs.get(LottoTools.getCacheLottoNrKey(7, drawData.getNr05()));
				stmntReference.bindLong(1,ref_lottoDraw_id);
				stmntReference.bindLong(2,ref_lottoNr_id);
				stmntReference.bindLong(3,5);
				stmntReference.executeInsert();
				
				ref_lottoNr_id = cacheLottoNrs.get(LottoTools.getCacheLottoNrKey(7, drawData.getNr06()));
				stmntReference.bindLong(1,ref_lottoDraw_id);
				stmntReference.bindLong(2,ref_lottoNr_id);
				stmntReference.bindLong(3,6);
				stmntReference.executeInsert();
				
				// The additional and super numbers are optional: each is linked only when its key
				// is cached, and both use orderNr 1.
				String lottoNrDsKey = LottoTools.getCacheLottoNrKey(8, drawData.getNrAddon());
				if (cacheLottoNrs.containsKey(lottoNrDsKey))
				{
					ref_lottoNr_id = cacheLottoNrs.get(lottoNrDsKey);
					stmntReference.bindLong(1,ref_lottoDraw_id);
					stmntReference.bindLong(2,ref_lottoNr_id);
					stmntReference.bindLong(3,1);
					stmntReference.executeInsert();
				}
				
				String lottoNrSuperZ_Key = LottoTools.getCacheLottoNrKey(9, drawData.getNrSuper());
				if (cacheLottoNrs.containsKey(lottoNrSuperZ_Key))
				{
					ref_lottoNr_id = cacheLottoNrs.get(lottoNrSuperZ_Key);
					stmntReference.bindLong(1,ref_lottoDraw_id);
					stmntReference.bindLong(2,ref_lottoNr_id);
					stmntReference.bindLong(3,1);
					stmntReference.executeInsert();
				}
				
				//TABLE SUPER6
				if (drawData.getSuper6() != null && drawData.getSuper6().length()==6 && !drawData.getSuper6().equals("xxxxxx"))
				{
					// Reached only for a value of exactly six characters other than the
					// placeholder "xxxxxx".
					tableSuper6.bindLong(1,ref_lottoDraw_id);
					tableSuper6.bindString(2, drawData.getSuper6());
					tableSuper6.executeInsert();
				}
				//TABLE SPIEL77
				if (drawData.getSpiel77() != null && drawData.getSpiel77().length()==7 && !drawData.getSpiel77().equals("xxxxxxx"))
				{
					// Reached only for a value of exactly seven characters other than the
					// placeholder "xxxxxxx".
					tableSpiel77.bindLong(1,ref_lottoDraw_id);
					tableSpiel77.bindString(2, drawData.getSpiel77());
					tableSpiel77.executeInsert();
				}
						
				// Counting the entry consumes it from the caller's list once committed, so a later
				// call continues with the remaining draws.
				cntEntries--;
			}
			
			// Marking success only after the loop means a throw from any draw discards all rows of
			// this call.
			db.setTransactionSuccessful();
		}
		finally
		{
			// The statements are closed before endTransaction, which commits when success was
			// marked and rolls back otherwise.
			if (stmntLottoDraw != null) stmntLottoDraw.close();
			if (stmntReference != null) stmntReference.close();
			if (tableSuper6 != null) tableSuper6.close();
			if (tableSpiel77 != null) tableSpiel77.close();
			db.endTransaction();
		}		
		// Runs only when no exception escaped, so the list shrinks only for committed draws. With
		// maxEntries 100 and 30 draws left, the loop stops at 30, cntEntries is 70 and subList(0,
		// 30) empties the list; with 250 draws, 100 are removed and 150 stay for the next call.
		lotteryWinData.subList(0, maxEntries - cntEntries).clear();
	}
}
