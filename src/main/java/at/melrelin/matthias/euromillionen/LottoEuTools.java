/*
 * Builds the Android views for EU draws and bulk-loads the static draws into SQLite. Main numbers
 * use type 12 and star numbers type 13. updateWidgetText fills a widget's RemoteViews from a draw.
 * The addLotto… methods append one number box per value to a LinearLayout row. Each box is made by
 * getLottoNrTextView, which picks its margin and background from the type. insertStaticLotteryWins
 * writes draw rows and their number rows in batches, consuming entries from the caller's list.
 */
package at.melrelin.matthias.euromillionen;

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
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinEuDs;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class LottoEuTools extends LottoTools
{
	/**
	 * The position counter nr counts every number of either type. Main numbers fill fields only at
	 * positions 1–5 and stars only at 6–7, so the draw's list must hold its five main numbers
	 * before its two stars. A star at position 3, for example, would set nothing. A null number
	 * list leaves every number field as in the layout.
	 */
	public static void updateWidgetText(Context aContext, RemoteViews aViews, LottoDrawDataset aDrawDataset)
	{
		// update date and nrs
		aViews.setTextViewText(R.id.widget_date, BasicTools.getDateStringGUIwithDay(aDrawDataset.getDrawDate()));

		// Lotto nrs: positions 1-5 are main numbers, 6-7 are stars
		int nr = 1;
		Iterator<LottoDrawNrDataset> iterator = null;
		if (aDrawDataset.getDrawNumbers() != null)
		{
			iterator = aDrawDataset.getDrawNumbers().listIterator();
		}
		while (iterator != null && iterator.hasNext())
		{
			LottoDrawNrDataset dataset = iterator.next();

			if (dataset.getType() == 12)
			{
				switch (nr)
				{
					case 1:
					{
						aViews.setTextViewText(R.id.widget_lottonr01, String.valueOf(dataset.getLottoNr()));
						break;
					}
					case 2:
					{
						aViews.setTextViewText(R.id.widget_lottonr02, String.valueOf(dataset.getLottoNr()));
						break;
					}
					case 3:
					{
						aViews.setTextViewText(R.id.widget_lottonr03, String.valueOf(dataset.getLottoNr()));
						break;
					}
					case 4:
					{
						aViews.setTextViewText(R.id.widget_lottonr04, String.valueOf(dataset.getLottoNr()));
						break;
					}
					case 5:
					{
						aViews.setTextViewText(R.id.widget_lottonr05, String.valueOf(dataset.getLottoNr()));
						break;
					}
				}
			}
			else
			{
				switch (nr)
				{
					case 6:
					{
						aViews.setTextViewText(R.id.widget_lottonrStar01, String.valueOf(dataset.getLottoNr()));
						break;
					}
					case 7:
					{
						aViews.setTextViewText(R.id.widget_lottonrStar02, String.valueOf(dataset.getLottoNr()));
						break;
					}
				}
			}
			nr++;
		}
	}

	/**
	 * Draws five distinct main numbers from 1–50 and two distinct stars from 1–12, then adds them
	 * sorted ascending, main numbers first.
	 */
	public static void addLottoRandomLine(Context aContext, LinearLayout aLine)
	{
		ArrayList<Integer> mainNrs = new ArrayList<Integer>();
		ArrayList<Integer> starNrs = new ArrayList<Integer>();

		for (int i = 0; i < 5; i++)
		{
			int nr = new Random().nextInt(50) + 1;
			// On a duplicate, i is decremented so the same slot is drawn again. The loop ends only
			// after five distinct values are collected.
			if (!mainNrs.contains(Integer.valueOf(nr)))
				mainNrs.add(Integer.valueOf(nr));
			else
				i--;
		}
		for (int i = 0; i < 2; i++)
		{
			// nextInt(12) gives 0–11, so stars range over 1–12.
			int nr = new Random().nextInt(12) + 1;
			if (!starNrs.contains(Integer.valueOf(nr)))
				starNrs.add(Integer.valueOf(nr));
			else
				i--;
		}
		Collections.sort(mainNrs);
		Collections.sort(starNrs);
		for (Integer i : mainNrs)
		{
			aLine.addView(getLottoNrTextView(aContext, i.toString(), 12));
		}
		for (Integer i : starNrs)
		{
			aLine.addView(getLottoNrTextView(aContext, i.toString(), 13));
		}
	}

	/**
	 * Appends every main number as type 12, then every additional number as type 13. A null list
	 * is skipped.
	 */
	public static void addLottoNrLine(Context aContext, LinearLayout aLine, List<LottoStatisticsNrDataset> aLottoNrs, List<LottoStatisticsNrDataset> aLottoNrsAdditional)
	{
		Iterator<LottoStatisticsNrDataset> iterator = null;
		if (aLottoNrs != null)
		{
			iterator = aLottoNrs.listIterator();
		}
		while (iterator != null && iterator.hasNext())
		{
			LottoStatisticsNrDataset ds = iterator.next();
			aLine.addView(getLottoNrTextView(aContext, String.valueOf(ds.getLottoNr()), 12));
		}

		iterator = null;
		if (aLottoNrsAdditional != null)
		{
			iterator = aLottoNrsAdditional.listIterator();
		}
		while (iterator != null && iterator.hasNext())
		{
			LottoStatisticsNrDataset ds = iterator.next();
			aLine.addView(getLottoNrTextView(aContext, String.valueOf(ds.getLottoNr()), 13));
		}
	}

	/**
	 * Each box takes its type from the draw number itself. With aIsTransparent, only numbers
	 * flagged as in the user's own numbers keep a coloured background.
	 */
	public static void addLottoNrLine(Context aContext, LinearLayout aLine, ArrayList<LottoDrawNrDataset> aLottoNrs, boolean aIsTransparent)
	{
		Iterator<LottoDrawNrDataset> iterator = null;
		if (aLottoNrs != null)
		{
			iterator = aLottoNrs.listIterator();
		}
		while (iterator != null && iterator.hasNext())
		{
			LottoDrawNrDataset ds = iterator.next();
			aLine.addView(getLottoNrTextView(aContext, String.valueOf(ds.getLottoNr()), ds.getType(), aIsTransparent, ds.getIsInMyNumbers()));
		}
	}

	/**
	 * Neither transparent nor marked, so the box always gets the type's background.
	 */
	public static TextView getLottoNrTextView(Context aContext, String aNr, int aNumberType)
	{
		return getLottoNrTextView(aContext, aNr, aNumberType, false, false);
	}
	public static TextView getLottoNrTextView(Context aContext, String aNr, int aNumberType, boolean aIfTransparent, boolean aIsInMyNumbers)
	{
		// Both sides come from the same dimension, so the box is square.
		int width = (int) aContext.getResources().getDimension(R.dimen.nrBoxWidth7elem);
		int height = (int) aContext.getResources().getDimension(R.dimen.nrBoxWidth7elem);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (width), (int) (height));

		TextView view = new TextView(aContext);
		view.setText(aNr);
		view.setTextColor(aContext.getResources().getColor(R.color.textNr));
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, aContext.getResources().getDimension(R.dimen.nrText));
		view.setTypeface(view.getTypeface(), Typeface.BOLD);

		// A negative type gets no left margin, 12 a small one and 13 a medium one. Any other type
		// keeps the zero margins the LayoutParams start with.
		if (aNumberType < 0)
		{
			lp.setMargins(0, 0, 0, 0);
		}
		else if (aNumberType == 12)
		{
			lp.setMargins((int) aContext.getResources().getDimension(R.dimen.mainMarginSml), 0, 0, 0);
		}
		else if (aNumberType == 13)
		{
			lp.setMargins((int) aContext.getResources().getDimension(R.dimen.mainMarginMed), 0, 0, 0);
		}

		// Transparent only when transparency is requested and the number is not one of the user's
		// own. Otherwise the background is looked up by type.
		if (aIfTransparent && !aIsInMyNumbers)
			view.setBackgroundResource(R.color.transparent);
		else
			view.setBackgroundResource(LottoTools.getBackgroundRessourceForType(aNumberType));
		view.setLayoutParams(lp);
		view.setGravity(Gravity.CENTER);

		// Caps the text view at the box size so a long text cannot enlarge it.
		view.setMaxWidth(width);
		view.setMaxHeight(height);

		return view;
	}

	/**
	 * Inserts at most aCount static draws in a single transaction. The inserted entries are removed
	 * from aLotteryWinData once the transaction is committed, so a later call carries on with the
	 * remaining entries, and a rolled-back batch stays in the list.
	 */
	public static void insertStaticLotteryWins(SQLiteDatabase aDB, ArrayList<LotteryWinEuDs> aLotteryWinData, HashMap<String, Long> aCacheLottoNrsAtLottoId, int aCount) throws ParseException
	{
		SQLiteStatement insertLottoDraw = null;
		SQLiteStatement insertLottoDrawNr1 = null;
		int inserted = 0;
		try
		{
			aDB.beginTransaction();
			// Both statements are compiled once per batch and rebound for each draw, so each
			// execute uses only the values bound just before it.
			insertLottoDraw = aDB.compileStatement("INSERT INTO lottoDraw (fk_lottoDrawType_id,dayOfWeek,drawDate,drawDate_year,drawDate_month,drawDate_day,drawNrs_draworder,drawNrs_ascending)" + " VALUES (?,?,?,?,?,?,?,?)");
			insertLottoDrawNr1 = aDB.compileStatement("INSERT INTO lottoDrawNr (fk_lottoDraw_id,fk_lottoNr_id,orderNr)" + " VALUES (?,?,?)");

			Iterator<LotteryWinEuDs> iterator = aLotteryWinData.listIterator();

			// A non-positive aCount inserts nothing and still commits an empty transaction.
			while (iterator.hasNext() && aCount > 0)
			{
				LotteryWinEuDs staticDs = iterator.next();

				Calendar drawDate = BasicTools.getCalendarFromString(staticDs.getDate(), "dd.MM.yyyy");

				// add LotteryWinEuDs as lottoDraw row
				insertLottoDraw.bindLong(1, LottoConst.DRAW_TYPE_EU);
				// Stores only the first two characters of the day name.
				insertLottoDraw.bindString(2, staticDs.getDayOfWeek().substring(0, 2));
				insertLottoDraw.bindString(3, BasicTools.getDateStringDB(drawDate));
				insertLottoDraw.bindLong(4, BasicTools.getDateValueYear(drawDate));
				insertLottoDraw.bindLong(5, BasicTools.getDateValueMonth(drawDate));
				insertLottoDraw.bindLong(6, BasicTools.getDateValueDayOfMonth(drawDate));
				// Draw order is not known for static data, so that column stays NULL.
				insertLottoDraw.bindNull(7);
				insertLottoDraw.bindString(8, staticDs.getNrsSeperated());

				// The new row's id links the seven lottoDrawNr rows below to this draw.
				long drawNrsId = insertLottoDraw.executeInsert();
				{
					// The cache must hold an id for every number under its type key. A missing key
					// makes get return null, and unboxing it into the long throws
					// NullPointerException, which rolls the batch back.
					long lottoId = aCacheLottoNrsAtLottoId.get(LottoTools.getCacheLottoNrKey(12, staticDs.getNr01()));
					insertLottoDrawNr1.bindLong(1, drawNrsId);
					insertLottoDrawNr1.bindLong(2, lottoId);
					insertLottoDrawNr1.bindLong(3, 1);
					insertLottoDrawNr1.executeInsert();

					lottoId = aCacheLottoNrsAtLottoId.get(LottoTools.getCacheLottoNrKey(12, staticDs.getNr02()));
					insertLottoDrawNr1.bindLong(1, drawNrsId);
					insertLottoDrawNr1.bindLong(2, lottoId);
					insertLottoDrawNr1.bindLong(3, 2);
					insertLottoDrawNr1.executeInsert();

					lottoId = aCacheLottoNrsAtLottoId.get(LottoTools.getCacheLottoNrKey(12, staticDs.getNr03()));
					insertLottoDrawNr1.bindLong(1, drawNrsId);
					insertLottoDrawNr1.bindLong(2, lottoId);
					insertLottoDrawNr1.bindLong(3, 3);
					insertLottoDrawNr1.executeInsert();

					lottoId = aCacheLottoNrsAtLottoId.get(LottoTools.getCacheLottoNrKey(12, staticDs.getNr04()));
					insertLottoDrawNr1.bindLong(1, drawNrsId);
					insertLottoDrawNr1.bindLong(2, lottoId);
					insertLottoDrawNr1.bindLong(3, 4);
					insertLottoDrawNr1.executeInsert();

					lottoId = aCacheLottoNrsAtLottoId.get(LottoTools.getCacheLottoNrKey(12, staticDs.getNr05()));
					insertLottoDrawNr1.bindLong(1, drawNrsId);
					insertLottoDrawNr1.bindLong(2, lottoId);
					insertLottoDrawNr1.bindLong(3, 5);
					insertLottoDrawNr1.executeInsert();

					// Stars restart orderNr at 1, so order is per type: main numbers 1–5, stars
					// 1–2.
					lottoId = aCacheLottoNrsAtLottoId.get(LottoTools.getCacheLottoNrKey(13, staticDs.getNrStar01()));
					insertLottoDrawNr1.bindLong(1, drawNrsId);
					insertLottoDrawNr1.bindLong(2, lottoId);
					insertLottoDrawNr1.bindLong(3, 1);
					insertLottoDrawNr1.executeInsert();

					lottoId = aCacheLottoNrsAtLottoId.get(LottoTools.getCacheLottoNrKey(13, staticDs.getNrStar02()));
					insertLottoDrawNr1.bindLong(1, drawNrsId);
					insertLottoDrawNr1.bindLong(2, lottoId);
					insertLottoDrawNr1.bindLong(3, 2);
					insertLottoDrawNr1.executeInsert();
				}
				inserted++;

				aCount--;
			}
			// Reached only if every insert succeeded. Without it, endTransaction rolls the whole
			// batch back.
			aDB.setTransactionSuccessful();
		}
		finally
		{
			if (insertLottoDraw != null) insertLottoDraw.close();
			if (insertLottoDrawNr1 != null) insertLottoDrawNr1.close();
			aDB.endTransaction();
		}
		// The iterator started at index 0, so the first inserted entries are exactly those
		// written. For example, with 10 entries and aCount 4, the first 4 are removed and 6
		// remain.
		aLotteryWinData.subList(0, inserted).clear();
	}
}
