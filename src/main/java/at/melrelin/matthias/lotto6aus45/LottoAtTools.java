/*
 * Static helpers for displaying lotto numbers and for seeding the database with static draws.
 * updateWidgetText writes a draw's date and numbers into the widget's RemoteViews. The
 * addLotto*Line methods append number TextViews to a row, and each view is built by
 * getLottoNrTextView, whose margin and background depend on the number type and the my-numbers
 * flags. insertStaticLotteryWins writes static draws in limited batches to the lottoDraw,
 * lottoDrawNr and joker tables. It uses getCacheLottoNrKey and getBackgroundRessourceForType
 * inherited from LottoTools.
 */
package at.melrelin.matthias.lotto6aus45;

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
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinAtDs;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class LottoAtTools extends LottoTools{
	
	/**
	 * update lotto-text values in widget
	 * @param ctx
	 * @param remoteViews
	 * @param lottoDrawDataset
	 */
	public static void updateWidgetText(Context ctx, RemoteViews remoteViews, LottoDrawDataset lottoDrawDataset){

		LottoDrawNrDataset lottoDrawNrDataset;
		
		lottoDrawNrDataset = null;
		
		// The date is shown with its weekday; a dataset without numbers updates only this field.
		String dateOfDraw=BasicTools.getDateStringGUIwithDay(lottoDrawDataset.getDrawDate());
		
		remoteViews.setTextViewText(R.id.widget_date, dateOfDraw);
    	
    	Iterator<LottoDrawNrDataset> it = lottoDrawDataset.getDrawNumbers() == null ? null : lottoDrawDataset.getDrawNumbers().listIterator();
    	
    	// ii counts only type-1 numbers, so they fill slots 01 to 06 in list order, e.g. [3, 17,
    	// 22, ...] puts 3 in slot 01 and 17 in slot 02. A seventh type-1 number matches no case
    	// and is not shown.
    	int ii = 1;
		while(it!=null && it.hasNext()){
		    lottoDrawNrDataset = it.next();
		    
			if(lottoDrawNrDataset.getType()==1){
				switch(ii){
					case 1:	remoteViews.setTextViewText(R.id.widget_lottonr01, String.valueOf(lottoDrawNrDataset.getLottoNr()));break;
					case 2:	remoteViews.setTextViewText(R.id.widget_lottonr02, String.valueOf(lottoDrawNrDataset.getLottoNr()));break;
					case 3:	remoteViews.setTextViewText(R.id.widget_lottonr03, String.valueOf(lottoDrawNrDataset.getLottoNr()));break;
					case 4:	remoteViews.setTextViewText(R.id.widget_lottonr04, String.valueOf(lottoDrawNrDataset.getLottoNr()));break;
					case 5:	remoteViews.setTextViewText(R.id.widget_lottonr05, String.valueOf(lottoDrawNrDataset.getLottoNr()));break;
					case 6:	remoteViews.setTextViewText(R.id.widget_lottonr06, String.valueOf(lottoDrawNrDataset.getLottoNr()));break;
				}
				ii++;
    		}
    		else{
    			// Every number that is not type 1 is written to the addon slot; with several, the
    			// last one in the list stays visible.
    			remoteViews.setTextViewText(R.id.widget_lottonrAddon, String.valueOf(lottoDrawNrDataset.getLottoNr()));
    		}
		}// end while
	}// end updateWidgetText
	
	/**
	 * adds a line of 6 distinct random numbers between 1 and 45, sorted ascending
	 * @param ctx
	 * @param lottoNumberLine
	 */
	public static void addLottoRandomLine(Context ctx, LinearLayout lottoNumberLine){
		ArrayList<Integer> lottoNumbers = new ArrayList<Integer>();
		Random rand = new Random();
		int maxNumbers=6;
		
		while (maxNumbers > 0) {
			// nextInt(45) gives 0 to 44, so numbers range from 1 to 45; duplicates are redrawn, so
			// the loop ends with exactly six distinct numbers.
			int number = rand.nextInt(45) + 1;
			if (!(lottoNumbers.contains(number))) {
				lottoNumbers.add(number);
				--maxNumbers;
			}
		}
		// Sorted before the views are added, so the row reads ascending, e.g. 41, 7, 19 is
		// displayed as 7, 19, 41.
		Collections.sort(lottoNumbers);
		
		Iterator<Integer> it = lottoNumbers.listIterator();
		while (it.hasNext()) {
			Integer lottoNr = it.next();
			lottoNumberLine.addView(getLottoNrTextView(ctx, lottoNr.toString()));
		}
	}
	
	/**
	 * @param ctx
	 * @param lottoNumberLine
	 * @param lottoNrDatasets
	 */
	public static void addLottoNrLine(Context ctx, LinearLayout lottoNumberLine, List<LottoStatisticsNrDataset> lottoNrDatasets){
		// A null list adds nothing; every number gets the default type-1 styling through the
		// two-argument overload.
		Iterator<LottoStatisticsNrDataset> it = lottoNrDatasets == null ? null : lottoNrDatasets.listIterator();
		
		LottoStatisticsNrDataset lottoStatisticsNrDs;
		
		while(it!=null && it.hasNext()){
			lottoStatisticsNrDs = it.next();
			lottoNumberLine.addView(getLottoNrTextView(ctx, String.valueOf(lottoStatisticsNrDs.getLottoNr())));
		}
	}
	
	/**
	 * @param ctx
	 * @param lottoNumberLine
	 * @param lottoDrawNrs
	 * @param isMyNumbers
	 */
	public static void addLottoNrLine(Context ctx, LinearLayout lottoNumberLine, ArrayList<LottoDrawNrDataset> lottoDrawNrs, boolean isMyNumbers){
		// Passes each number's type and its in-my-numbers flag so the addon and non-matching
		// numbers are styled differently.
		Iterator<LottoDrawNrDataset> it = lottoDrawNrs == null ? null : lottoDrawNrs.listIterator();
		
		LottoDrawNrDataset lottoDrawNrDs;
		
		while(it!=null && it.hasNext()){
			lottoDrawNrDs = it.next();
						
			lottoNumberLine.addView(getLottoNrTextView(ctx, String.valueOf(lottoDrawNrDs.getLottoNr()),lottoDrawNrDs.getType(),isMyNumbers,lottoDrawNrDs.getIsInMyNumbers()));
		}
	}
	
	/**
	 * @param ctx
	 * @param nr
	 */
	public static TextView getLottoNrTextView(Context ctx, String nr){
		// Defaults to a type-1 number outside my-numbers mode, i.e. small left margin and the
		// type-1 background.
		return getLottoNrTextView(ctx, nr, 1,false,false);
	}	

	/**
	 * @param ctx
	 * @param nr
	 * @param lottoDrawNrType
	 * @param isMyNumbersMode
	 * @param isInMyNumbers
	 */
	public static TextView getLottoNrTextView(Context ctx, String nr, int lottoDrawNrType, boolean isMyNumbersMode, boolean isInMyNumbers){
		int viewSize;
		LinearLayout.LayoutParams layoutParams3;
		TextView textView;
		
		// Width and height both come from nrBoxWidth6elem, giving a square box; getDimension
		// returns pixels, truncated here to int.
		viewSize = (int)ctx.getResources().getDimension(R.dimen.nrBoxWidth6elem);
		layoutParams3 = new LinearLayout.LayoutParams(viewSize,(int)ctx.getResources().getDimension(R.dimen.nrBoxWidth6elem));
		
		textView = new TextView(ctx);
		textView.setText(nr);
		textView.setTextColor(ctx.getResources().getColor(R.color.textNr));
		// COMPLEX_UNIT_PX is needed because getDimension has already converted the dimension to
		// pixels.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,ctx.getResources().getDimension(R.dimen.nrText));
		textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
		
		// Negative types get no margin, type 1 a small left margin, type 2 the larger one that
		// sets the addon apart; any other type keeps the default margins.
		if(lottoDrawNrType<0){
			layoutParams3.setMargins(0, 0, 0, 0);
		}
		else if(lottoDrawNrType==1){
			int margin = (int)ctx.getResources().getDimension(R.dimen.mainMarginSml);
			layoutParams3.setMargins(margin, 0, 0, 0);
		}
		else if(lottoDrawNrType==2){
			int margin = (int)ctx.getResources().getDimension(R.dimen.mainMargin);
			layoutParams3.setMargins(margin, 0, 0, 0);
		}

		// In my-numbers mode a number that is not among the user's numbers gets a transparent
		// background; in all other cases the background follows its type.
		if(isMyNumbersMode && !isInMyNumbers){
			textView.setBackgroundResource(R.color.transparent);
		}
		else{
			textView.setBackgroundResource(getBackgroundRessourceForType(lottoDrawNrType));
		}
		textView.setLayoutParams(layoutParams3);		
		textView.setGravity(Gravity.CENTER);
		
		// Caps the text view at the box size so long text cannot enlarge the square.
		textView.setMaxWidth(viewSize);
		textView.setMaxHeight(viewSize);
		
		return textView;
	}
	
	/**
	 * inserts up to limit static draws and removes them from the list
	 * @param db
	 * @param ds
	 * @param lottoDrawNrsCacheMap
	 * @param limit
	 * @throws ParseException 
	 */
	public static void insertStaticLotteryWins(SQLiteDatabase db, ArrayList<LotteryWinAtDs> ds, HashMap<String,Long> lottoDrawNrsCacheMap, int limit) throws ParseException{
		// Inserts at most limit entries in one transaction and removes the inserted entries from ds
		// once they are committed, so repeated calls work through the list. Every number must have
		// a key in lottoDrawNrsCacheMap. A missing key throws NullPointerException, and the whole
		// batch is rolled back. A limit of 0 or less inserts nothing.
		Iterator<LotteryWinAtDs> it = ds.listIterator();
		LotteryWinAtDs lotteryWinAtDs;
		SQLiteStatement sttmTblLottoDraw;
		String draftCurrentSql = "INSERT INTO lottoDraw (fk_lottoDrawType_id,dayOfWeek,drawDate,drawDate_year,drawDate_month,drawDate_day,drawNrs_draworder,drawNrs_ascending) VALUES (?,?,?,?,?,?,?,?)";
		// All three statements are compiled once and rebound for each draw; each is closed in the
		// finally block.
		sttmTblLottoDraw = db.compileStatement(draftCurrentSql);

		SQLiteStatement sttmTblLottoDrawNr;
		String draftCurrentSql2 = "INSERT INTO lottoDrawNr (fk_lottoDraw_id,fk_lottoNr_id,orderNr) VALUES (?,?,?)";
		sttmTblLottoDrawNr = db.compileStatement(draftCurrentSql2);

		SQLiteStatement sttmTblJoker;
		String draftCurrentSql3 = "INSERT INTO joker (fk_lottoDraw_id,nr) VALUES (?, ?)";
		sttmTblJoker = db.compileStatement(draftCurrentSql3);

		long lastDrawId=-1;
		int inserted=0;
		long lottoDrawTypeId;
		long orderNr;		
		long lottoDrawNumberId;
		Calendar calendar;
	    
	    // Every static row is stored as the DRAW_TYPE_AT draw type.
	    lottoDrawTypeId=LottoConst.DRAW_TYPE_AT;
	    String cacheKey;
	    
		try {
			db.beginTransaction();
	    
			while(it!=null && it.hasNext() && limit>0){
				lotteryWinAtDs=it.next();

				calendar=BasicTools.getCalendarFromString(lotteryWinAtDs.getDate(),"dd.MM.yyyy");	
				
				sttmTblLottoDraw.bindLong(1, lottoDrawTypeId);
				// Keeps the first two characters of the weekday; a value shorter than two
				// characters throws StringIndexOutOfBoundsException.
				sttmTblLottoDraw.bindString(2, lotteryWinAtDs.getDayOfWeek().substring(0,2));
				sttmTblLottoDraw.bindString(3, BasicTools.getDateStringDB(calendar));
				sttmTblLottoDraw.bindLong(4, BasicTools.getDateValueYear(calendar));
				sttmTblLottoDraw.bindLong(5, BasicTools.getDateValueMonth(calendar));
				sttmTblLottoDraw.bindLong(6, BasicTools.getDateValueDayOfMonth(calendar));
				// Static data has no draw order, so that column stays NULL and only the ascending
				// string is stored.
				sttmTblLottoDraw.bindNull(7);
				sttmTblLottoDraw.bindString(8,lotteryWinAtDs.getNrsSeperated());

				// The new row id becomes the foreign key for the number and joker rows of this
				// draw.
				lastDrawId = sttmTblLottoDraw.executeInsert();
				orderNr=1;
				
				// The six main numbers are looked up with type 1 and stored with orderNr 1 to 6,
				// while the addon uses type 2 and its own orderNr of 1.
				cacheKey = getCacheLottoNrKey(1, lotteryWinAtDs.getNr01());
				lottoDrawNumberId=lottoDrawNrsCacheMap.get(cacheKey).longValue();
				sttmTblLottoDrawNr.bindLong(1, lastDrawId);
				sttmTblLottoDrawNr.bindLong(2, lottoDrawNumberId);
				sttmTblLottoDrawNr.bindLong(3, orderNr);
				sttmTblLottoDrawNr.executeInsert();
				orderNr++;
				
				cacheKey = getCacheLottoNrKey(1, lotteryWinAtDs.getNr02());
				lottoDrawNumberId=lottoDrawNrsCacheMap.get(cacheKey).longValue();
				sttmTblLottoDrawNr.bindLong(1, lastDrawId);
				sttmTblLottoDrawNr.bindLong(2, lottoDrawNumberId);
				sttmTblLottoDrawNr.bindLong(3, orderNr);
				sttmTblLottoDrawNr.executeInsert();
				orderNr++;
				
				cacheKey = getCacheLottoNrKey(1, lotteryWinAtDs.getNr03());
				lottoDrawNumberId=lottoDrawNrsCacheMap.get(cacheKey).longValue();
				sttmTblLottoDrawNr.bindLong(1, lastDrawId);
				sttmTblLottoDrawNr.bindLong(2, lottoDrawNumberId);
				sttmTblLottoDrawNr.bindLong(3, orderNr);
				sttmTblLottoDrawNr.executeInsert();
				orderNr++;
				
				cacheKey = getCacheLottoNrKey(1, lotteryWinAtDs.getNr04());
				lottoDrawNumberId=lottoDrawNrsCacheMap.get(cacheKey).longValue();
				sttmTblLottoDrawNr.bindLong(1, lastDrawId);
				sttmTblLottoDrawNr.bindLong(2, lottoDrawNumberId);
				sttmTblLottoDrawNr.bindLong(3, orderNr);
				sttmTblLottoDrawNr.executeInsert();
				orderNr++;
				
				cacheKey = getCacheLottoNrKey(1, lotteryWinAtDs.getNr05());
				lottoDrawNumberId=lottoDrawNrsCacheMap.get(cacheKey).longValue();
				sttmTblLottoDrawNr.bindLong(1, lastDrawId);
				sttmTblLottoDrawNr.bindLong(2, lottoDrawNumberId);
				sttmTblLottoDrawNr.bindLong(3, orderNr);
				sttmTblLottoDrawNr.executeInsert();
				orderNr++;
				
				cacheKey = getCacheLottoNrKey(1, lotteryWinAtDs.getNr06());
				lottoDrawNumberId=lottoDrawNrsCacheMap.get(cacheKey).longValue();
				sttmTblLottoDrawNr.bindLong(1, lastDrawId);
				sttmTblLottoDrawNr.bindLong(2, lottoDrawNumberId);
				sttmTblLottoDrawNr.bindLong(3, orderNr);
				sttmTblLottoDrawNr.executeInsert();
				
				orderNr=1;
				
				cacheKey = getCacheLottoNrKey(2, lotteryWinAtDs.getNrAddon());
				lottoDrawNumberId=lottoDrawNrsCacheMap.get(cacheKey).longValue();
				sttmTblLottoDrawNr.bindLong(1, lastDrawId);
				sttmTblLottoDrawNr.bindLong(2, lottoDrawNumberId);
				sttmTblLottoDrawNr.bindLong(3, orderNr);
				sttmTblLottoDrawNr.executeInsert();

				// insert joker only if it is set:
				if(lotteryWinAtDs.getJoker()!=null && lotteryWinAtDs.getJoker().length()==6 && !lotteryWinAtDs.getJoker().equals("xxxxxx")){
					sttmTblJoker.bindLong(1, lastDrawId);
					sttmTblJoker.bindString(2, lotteryWinAtDs.getJoker());
					sttmTblJoker.executeInsert();
				}
				// Counting the entry here lets the next call continue with the remaining ones.
				inserted++;
				limit--;
			} // end while()

			// Reached only if no draw threw; otherwise endTransaction rolls back all rows of this
			// call.
			db.setTransactionSuccessful();
		} finally {
			sttmTblLottoDraw.close();
			sttmTblLottoDrawNr.close();
			sttmTblJoker.close();
			db.endTransaction();
		}
		// Runs only after a successful commit, so an exception leaves ds unchanged. Since the
		// iterator starts at the front, the first inserted entries are exactly those committed,
		// e.g. 10 entries with limit 4 leaves the last 6.
		ds.subList(0, inserted).clear();
	}	

}
