/*
 * Helpers for Italian lottery numbers: they fill the home-screen widget from a draw dataset, build
 * rows of number boxes in a LinearLayout and bulk-insert bundled static draws into SQLite. Number
 * types use the same codes throughout: 16 for the six main numbers, 17 for the jolly and 18 for
 * the superstar. The row builders all end in the five-argument getLottoNrTextView, which sets
 * margins and background per type. insertStaticLotteryWins is meant to be called repeatedly with
 * the same list, and each call consumes up to limit rows.
 */
package at.melrelin.matthias.lotto6aus90;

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
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinItDs;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class LottoItTools {

	
	/**
	 * Sets the date, then walks the draw numbers in stored order. Main numbers fill the six slots
	 * in the order they appear; the jolly and superstar fill their own views. If getDrawNumbers is
	 * null, only the date is set. A seventh main number advances the counter but matches no case,
	 * so it is not shown.
	 */
	public static void updateWidgetText(Context ctx, RemoteViews views, LottoDrawDataset result) {
		
		views.setTextViewText(R.id.widget_date, BasicTools.getDateStringGUIwithDay(result.getDrawDate()));
		
		Iterator<LottoDrawNrDataset> iter										= null;
		if(result.getDrawNumbers() != null) {
			iter																	= result.getDrawNumbers().listIterator();
		}
		
		int lottoNrCount														= 1;
		while(iter != null && iter.hasNext() == true) {
			
			LottoDrawNrDataset nr												= iter.next();
			
			if(nr.getType() == 16) {
				
				switch (lottoNrCount) {
				case 1:views.setTextViewText(R.id.widget_lottonr01, String.valueOf(nr.getLottoNr()));
					break;
				case 2:views.setTextViewText(R.id.widget_lottonr02, String.valueOf(nr.getLottoNr()));
					break;
				case 3:views.setTextViewText(R.id.widget_lottonr03, String.valueOf(nr.getLottoNr()));
					break;
				case 4:views.setTextViewText(R.id.widget_lottonr04, String.valueOf(nr.getLottoNr()));
					break;
				case 5:views.setTextViewText(R.id.widget_lottonr05, String.valueOf(nr.getLottoNr()));
					break;
				case 6:views.setTextViewText(R.id.widget_lottonr06, String.valueOf(nr.getLottoNr()));
					break;
				}
				
				// Counted only for type 16, so jolly or superstar entries between main numbers do
				// not shift the slots.
				lottoNrCount++;
				
			} else if(nr.getType() == 17) {
				
				views.setTextViewText(R.id.widget_lottonrAddon, String.valueOf(nr.getLottoNr()));
			  
			} else if(nr.getType() == 18) {
				
				views.setTextViewText(R.id.widget_lottonrSuperstar, String.valueOf(nr.getLottoNr()));
			  
			}
		}
	}

	/**
	 * Adds six distinct random numbers from 1 to 90 as boxes, in ascending order.
	 */
	public static void addLottoRandomLine(Context ctx, LinearLayout currentNumbers) {

		final int amt														= 6;

		ArrayList<Integer> nrs												= new ArrayList<Integer>();

		final Random rand													= new Random();

		for(int i = 0; i < amt;i++) {

			// nextInt(90) yields 0 to 89, so adding 1 gives 1 to 90.
			int nr															= rand.nextInt(90) + 1;

			if(nrs.contains(nr) == false) {

				nrs.add(nr);
			} else {

				// A duplicate undoes the loop step, so the loop runs until six distinct numbers
				// exist; e.g. drawing 5, 12, 5 leaves two numbers after three tries.
				i--;
			}
		}

		Collections.sort(nrs);

		Iterator<Integer> iter												= nrs.listIterator();
		while(iter.hasNext() == true) {

			Integer nr														= iter.next();
			
			currentNumbers.addView(
					LottoItTools.getLottoNrTextView(
							ctx,
							nr.toString()));
		}
	}

	/**
	 * Adds one box per statistics item in list order, styled as a main number; a null list adds
	 * nothing.
	 */
	public static void addLottoNrLine(
			Context ctx,
			LinearLayout currentNumbers,
			List<LottoStatisticsNrDataset> items) {

		Iterator<LottoStatisticsNrDataset> iter					= null;
		if(items != null) {
			iter												= items.listIterator();
		}
		
		while(iter != null && iter.hasNext() == true) {

			LottoStatisticsNrDataset item						= iter.next();

			currentNumbers.addView(
					LottoItTools.getLottoNrTextView(
							ctx,
							String.valueOf(item.getLottoNr())));
		}
	}

	/**
	 * Adds one box per draw number, styled by that number's own type. With isHighlight, numbers
	 * not among the user's numbers get a transparent background. A null list adds nothing.
	 */
	public static void addLottoNrLine(
			Context ctx,
			LinearLayout currentNumbers,
			ArrayList<LottoDrawNrDataset> items, 
			boolean isHighlight) {

		Iterator<LottoDrawNrDataset> iter									= null;
		if(items != null) {
			iter															= items.listIterator();
		}
		
		while(iter != null && iter.hasNext() == true) {

			LottoDrawNrDataset item											= iter.next();
			
			currentNumbers.addView(
					LottoItTools.getLottoNrTextView(
							ctx,
							String.valueOf(item.getLottoNr()),
							item.getType(),
							isHighlight,
							item.getIsInMyNumbers()));
		}
	}

	/**
	 * Shorthand for a main-number box (type 16) with no highlighting.
	 */
	public static TextView getLottoNrTextView(
			Context ctx,
			String nr) {

		return LottoItTools.getLottoNrTextView(
				ctx, 
				nr, 
				16,
				false,
				false);
	}

	/**
	 * Builds a bold, centered number box. A negative type gets no margins; types 16, 17 and 18 get
	 * a small left margin; any other type keeps the layout params' zero margins. The background
	 * comes from LottoTools for the type, unless highlighting is on and the number is not among
	 * the user's numbers.
	 */
	public static TextView getLottoNrTextView(
			Context ctx,
			String nr,
			int lottotype,
			boolean isHighlight,
			boolean isInMyNumbers) {

		// Width and height both read nrBoxWidth8elem, so the box is square.
		int boxWidth														= (int)ctx.getResources().getDimension(R.dimen.nrBoxWidth8elem);
		int boxHeight														= (int)ctx.getResources().getDimension(R.dimen.nrBoxWidth8elem);

		LinearLayout.LayoutParams lotoNrParamsNew							= 
				new LinearLayout.LayoutParams(
					boxWidth, 
					boxHeight);

		TextView lottoNrTextView											= new TextView(ctx);

		lottoNrTextView.setText(nr);

		lottoNrTextView.setTextColor(ctx.getResources().getColor(R.color.textNr));
		// getDimension returns pixels, hence the pixel unit here, so the size is not scaled a
		// second time.
		lottoNrTextView.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				ctx.getResources().getDimension(R.dimen.nrText));

		lottoNrTextView.setTypeface(
				lottoNrTextView.getTypeface(),
				Typeface.BOLD);

		if(lottotype < 0) {												//default

			lotoNrParamsNew.setMargins(
					0, 
					0, 
					0, 
					0);
			
		} else if(lottotype == 16) {									//LOTTO

			lotoNrParamsNew.setMargins(
					(int)ctx.getResources().getDimension(R.dimen.mainMarginSml), 
					0, 
					0, 
					0);
			
		} else if(lottotype == 17) {
			
			lotoNrParamsNew.setMargins(
					(int)ctx.getResources().getDimension(R.dimen.mainMarginSml), 
					0, 
					0, 
					0);
		} else if(lottotype == 18) {
			
			lotoNrParamsNew.setMargins(
					(int)ctx.getResources().getDimension(R.dimen.mainMarginSml), 
					0, 
					0, 
					0);
		}
		
		// Only the matches keep a colored background in highlight mode: isHighlight true with
		// isInMyNumbers false gives transparent, while isHighlight false always uses the type's
		// background.
		if(isHighlight == true && isInMyNumbers == false) {
			
			lottoNrTextView.setBackgroundResource(
					R.color.transparent);
		} else {
			lottoNrTextView.setBackgroundResource(
					LottoTools.getBackgroundRessourceForType(lottotype));
		}

		lottoNrTextView.setLayoutParams(lotoNrParamsNew);

		lottoNrTextView.setGravity(Gravity.CENTER);

		// Caps the text view to the box size in addition to the layout params.
		lottoNrTextView.setMaxWidth(boxWidth);
		lottoNrTextView.setMaxHeight(boxHeight);
		
		return lottoNrTextView;
	}
	
	/**
	 * Inserts at most limit static draws in one transaction and removes the inserted items from
	 * staticWins once committed, so a later call continues with the rest. lottoNrs maps cache keys
	 * to lottoNr ids: main numbers must be present, jolly and superstar are optional. On an
	 * exception nothing is committed.
	 */
	public static void insertStaticLotteryWins(
			SQLiteDatabase db, 
			ArrayList<LotteryWinItDs> staticWins,
			HashMap<String, Long> lottoNrs,
			int limit) throws ParseException {
		
		SQLiteStatement draw_stmt 	= null;
		SQLiteStatement drawnr_stmt = null;
		int inserted				= 0;
		try {
			
			// All rows of one call go into a single transaction, so each batch is committed or
			// dropped as a whole.
			db.beginTransaction();

			String draw_sql 			= "INSERT INTO lottoDraw ("
											+ "fk_lottoDrawType_id,"
											+ "dayOfWeek,"
											+ "drawDate,"
											+ "drawDate_year,"
											+ "drawDate_month,"
											+ "drawDate_day,"
											+ "drawNrs_draworder,"
											+ "drawNrs_ascending) VALUES (?,?,?,?,?,?,?,?)";

			// Each statement is compiled once and rebound per row, so every bind below replaces
			// the previous row's value at that index.
			draw_stmt 					= db.compileStatement(draw_sql);

			String drawnr_sql 			= "INSERT INTO lottoDrawNr ("
											+ "fk_lottoDraw_id,"
											+ "fk_lottoNr_id,"
											+ "orderNr) VALUES (?,?,?)";

			drawnr_stmt 				= db.compileStatement(drawnr_sql);
			
			Iterator<LotteryWinItDs> iter				= staticWins.listIterator();
			// Stops at the end of the list or after limit rows; a limit of zero or less inserts
			// nothing and commits an empty transaction.
			while(iter.hasNext() == true && limit > 0) {
				
				LotteryWinItDs item						= iter.next();
				
				Calendar dateCal						= BasicTools.getCalendarFromString(
																item.getDate(), 
																"dd.MM.yyyy");

				draw_stmt.bindLong(1, LottoConst.DRAW_TYPE_IT);															//LOTTOIT
				// Keeps the first two characters of the weekday; a shorter string throws
				// StringIndexOutOfBoundsException, and the batch rolls back.
				draw_stmt.bindString(2, item.getDayOfWeek().substring(0,2));						//dayOfWeek
				draw_stmt.bindString(3, BasicTools.getDateStringDB(dateCal));						//drawDate
				draw_stmt.bindLong(4, BasicTools.getDateValueYear(dateCal));						//drawDate_year
				draw_stmt.bindLong(5, BasicTools.getDateValueMonth(dateCal));						//drawDate_month
				draw_stmt.bindLong(6, BasicTools.getDateValueDayOfMonth(dateCal));					//drawDate_day
				// Static rows only carry the ascending number text, so the draw-order column is
				// left null.
				draw_stmt.bindNull(7);																//drawNrs_draworder
				draw_stmt.bindString(8, item.getNrsSeperated());									//drawNrs_ascending

				// The new row id links the number rows below to this draw.
				long draw_id						= draw_stmt.executeInsert();

				long nr_id;
				
				// Main numbers must exist in lottoNrs: a missing key makes get return null,
				// longValue then throws NullPointerException and the batch rolls back.
				nr_id								= lottoNrs.get(
													LottoTools.getCacheLottoNrKey(
															16,
															item.getNr01())).longValue();
				
				drawnr_stmt.bindLong(1, draw_id);
				drawnr_stmt.bindLong(2, nr_id); 		
				// orderNr gives each main number its position, 1 to 6, within the draw.
				drawnr_stmt.bindLong(3, 1);
				drawnr_stmt.executeInsert(); 

				nr_id								= lottoNrs.get(
													LottoTools.getCacheLottoNrKey(
															16,
															item.getNr02())).longValue();

				drawnr_stmt.bindLong(1, draw_id);
				drawnr_stmt.bindLong(2, nr_id); 		
				drawnr_stmt.bindLong(3, 2);
				drawnr_stmt.executeInsert(); 

				nr_id								= lottoNrs.get(
													LottoTools.getCacheLottoNrKey(
															16,
															item.getNr03())).longValue();

				drawnr_stmt.bindLong(1, draw_id);
				drawnr_stmt.bindLong(2, nr_id); 		
				drawnr_stmt.bindLong(3, 3);
				drawnr_stmt.executeInsert(); 

				nr_id								= lottoNrs.get(
													LottoTools.getCacheLottoNrKey(
															16,
															item.getNr04())).longValue();

				drawnr_stmt.bindLong(1, draw_id);
				drawnr_stmt.bindLong(2, nr_id); 		
				drawnr_stmt.bindLong(3, 4);
				drawnr_stmt.executeInsert(); 

				nr_id								= lottoNrs.get(
													LottoTools.getCacheLottoNrKey(
															16,
															item.getNr05())).longValue();

				drawnr_stmt.bindLong(1, draw_id);
				drawnr_stmt.bindLong(2, nr_id); 		
				drawnr_stmt.bindLong(3, 5);
				drawnr_stmt.executeInsert(); 

				nr_id								= lottoNrs.get(
													LottoTools.getCacheLottoNrKey(
															16,
															item.getNr06())).longValue();

				drawnr_stmt.bindLong(1, draw_id);
				drawnr_stmt.bindLong(2, nr_id); 		
				drawnr_stmt.bindLong(3, 6);
				drawnr_stmt.executeInsert(); 

				String hashKey						= LottoTools.getCacheLottoNrKey(
																17,
																item.getNrJolly());

				// Jolly and superstar are linked only when their key exists, each with orderNr 1
				// as the sole number of its type.
				if(lottoNrs.containsKey(hashKey) == true) {
					
					nr_id							= lottoNrs.get(hashKey).longValue();

					drawnr_stmt.bindLong(1, draw_id);
					drawnr_stmt.bindLong(2, nr_id); 		
					drawnr_stmt.bindLong(3, 1);
					drawnr_stmt.executeInsert(); 
				}

				hashKey								= LottoTools.getCacheLottoNrKey(
																18,
																item.getNrSuperstar());

				if(lottoNrs.containsKey(hashKey) == true) {
					
					nr_id							= lottoNrs.get(hashKey).longValue();

					drawnr_stmt.bindLong(1, draw_id);
					drawnr_stmt.bindLong(2, nr_id); 		
					drawnr_stmt.bindLong(3, 1);
					drawnr_stmt.executeInsert(); 
				}
				
				// Counts the rows written in this batch, so that exactly these are removed from
				// the list after the commit.
				inserted++;
				
				limit--;
			}
			
			db.setTransactionSuccessful();

		} finally {

			// Statements are closed before the transaction ends, on success and on failure.
			if (draw_stmt != null) draw_stmt.close();
			if (drawnr_stmt != null) drawnr_stmt.close();
			db.endTransaction();
		}
		// Reached only after a successful commit; e.g. ten rows with limit 4 leave the last six
		// for the next call. An exception skips this line and leaves the list whole.
		staticWins.subList(0, inserted).clear();
	}
}
