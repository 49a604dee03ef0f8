/*
 * Fetches Italian lottery draws as JSON over HTTP and turns each JSON object into a
 * LottoDrawDataset. It can also build one dataset from the bundled 2010 static win data for a
 * given date. getLottoDrawsFromWeb downloads the array from a start date onward, hands each
 * element to getLottoDrawDataset and returns the list in reversed order. Both builders tag the six
 * main numbers with type 16, the jolly with 17 and the superstar with 18.
 */
package at.melrelin.matthias.lotto6aus90;

import android.os.Build;
import android.util.Log;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.lotto.common.LottoConst;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;
import at.melrelin.matthias.lotto.staticdata.LottoItStaticData;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinItDs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LottoItBot {

	/*
	 *  [
	 *		{drawDate:DRAW_DATE, nr01:NR_1, nr02:NR_2, nr03:NR_3, nr04:NR_4, nr05:NR_5, nr06:NR_6, jolly:NR_JOLLY, sstar:NR_SSTAR},
	 *		{drawDate:DRAW_DATE, nr01:NR_1, nr02:NR_2, nr03:NR_3, nr04:NR_4, nr05:NR_5, nr06:NR_6, jolly:NR_JOLLY, sstar:NR_SSTAR},
	 *		...
	 *  ]
	 */

	public ArrayList<LottoDrawDataset> getLottoDrawsFromWeb(
			Calendar dateFrom, 
			String versionName) 
					throws JSONException, IOException, 
					UnknownHostException, ParseException,
					NumberFormatException {

		StringBuilder builder									= new StringBuilder();

		HttpClient client										= new DefaultHttpClient();
		
		// Language and country joined by a hyphen, e.g. en-US, which goes into the user agent
		// lowercased as en-us.
		String locale											= Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
		
		String userAgent										= "Mozilla/5.0 (Linux; U; Android "
																	+ Build.VERSION.RELEASE
																	+ "; " + locale.toLowerCase(Locale.getDefault()) + "; " 
																	+ Build.MODEL
																	+ " Build/" + Build.DISPLAY + ") AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
		
		client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
		
		// The request URL is the base URL followed by the start date in database format, the
		// device SDK level and the app version name.
		HttpGet get												= new HttpGet(
																				LottoConst.LOTTO_IT_JSON_URL
																					+ BasicTools.getDateStringDB(dateFrom)
																					+ LottoConst.JSON_URL_API + Build.VERSION.SDK_INT
																					+ LottoConst.JSON_URL_VERSION + versionName);
			
		try {
		HttpResponse response									= client.execute(get);
		StatusLine statusLine									= response.getStatusLine();
		int statusCode											= statusLine.getStatusCode();

		// Any status other than 200 leaves the builder empty, so the method returns an empty list
		// instead of throwing.
		if (statusCode == 200) {
			HttpEntity entity 									= response.getEntity();
			InputStream content 								= entity.getContent();
			
			BufferedReader reader 								= new BufferedReader(new InputStreamReader(content));
			
			String line;
			try {
			while ((line = reader.readLine()) != null) {
				
		        // readLine drops line breaks, so the body is joined into one string; JSON parsing
		        // does not need them.
		        builder.append(line);
			}		
			} finally {
				reader.close();
			}
		} else {
		    Log.e(getClass().getSimpleName(), "Failed to download JSON");
		}
		} finally {
			// Runs whether the request succeeded or threw and releases the client's connections;
			// an IOException still propagates to the caller.
			client.getConnectionManager().shutdown();
		}
		
		ArrayList<LottoDrawDataset> ds									= new ArrayList<LottoDrawDataset>();
		
		// Nothing is parsed when the body is empty; a body that is not a JSON array throws
		// JSONException to the caller.
		if(builder.toString() != null && builder.toString().length() > 0) {

			JSONArray drawArray											= new JSONArray(builder.toString());
			
			for (int a=0; a<drawArray.length(); a++) {

				ds.add(getLottoDrawDataset(
						drawArray.getJSONObject(a)));
			}
		}
		
		Iterator<LottoDrawDataset> iter									= ds.listIterator();
		while(iter.hasNext() == true) {
			
			LottoDrawDataset item										= iter.next();
			
			Log.i(getClass().getSimpleName(), item.toString());
		}

		Log.i(this.getClass().getSimpleName(), "found " + ds.size() + " datasets online!");
		
		// Reverses the server's element order, e.g. server order A, B, C comes back as C, B, A.
		Collections.reverse(ds);
		
		return ds;
	}
	
	public LottoDrawDataset getLottoDrawDataset(
			JSONObject draw
			) throws JSONException, ParseException {
		
		// Draw type is the literal 7 and the date is parsed as yyyy-MM-dd, which can throw
		// ParseException; a missing key or a non-integer number makes the getters below throw
		// JSONException.
		LottoDrawDataset ds				= new LottoDrawDataset(
												-1L, 
												7L,
												draw.getString("drawDate"),
												"yyyy-MM-dd");

		ds.addDrawNumber(draw.getInt("nr01"), 16);
		ds.addDrawNumber(draw.getInt("nr02"), 16);
		ds.addDrawNumber(draw.getInt("nr03"), 16);
		ds.addDrawNumber(draw.getInt("nr04"), 16);
		ds.addDrawNumber(draw.getInt("nr05"), 16);
		ds.addDrawNumber(draw.getInt("nr06"), 16);
		ds.addDrawNumber(draw.getInt("jolly"), 17);
		ds.addDrawNumber(draw.getInt("sstar"), 18);
		
		// The separated-numbers text is rebuilt from the numbers just added, in ascending order.
		ds.setDrawNrsSeperated(ds.getDrawNrsAscendingFromArrayList());
		
		return ds;
	}
	
	public LottoDrawDataset getStaticLottoDrawDataset(String refDrawDate) throws ParseException {

		// Static rows store dates as dd.MM.yyyy, so each one is converted to the database format
		// before it is compared with refDrawDate.
		ArrayList<LotteryWinItDs> wins							= LottoItStaticData.getLotteryWinData2010();

		LottoDrawDataset ds										= null;
		
		for(int i = 0; i < wins.size(); i++) {
			
			LotteryWinItDs win									= wins.get(i);
			
			String drawDate										= BasicTools.getDateStringDB(
																		BasicTools.getCalendarFromString(
																			win.getDate(), 
																			"dd.MM.yyyy"));
			
			// The loop does not stop at a match, so with duplicate dates the last matching row
			// wins; null is returned when no row matches.
			if(drawDate.equals(refDrawDate) == true) {

				ds												= new LottoDrawDataset(-1L, 
																	LottoConst.DRAW_TYPE_IT,
																	drawDate,
																	"yyyy-MM-dd");

				ds.addDrawNumber(Integer.valueOf(win.getNr01()), 16);
				ds.addDrawNumber(Integer.valueOf(win.getNr02()), 16);
				ds.addDrawNumber(Integer.valueOf(win.getNr03()), 16);
				ds.addDrawNumber(Integer.valueOf(win.getNr04()), 16);
				ds.addDrawNumber(Integer.valueOf(win.getNr05()), 16);
				ds.addDrawNumber(Integer.valueOf(win.getNr06()), 16);
				ds.addDrawNumber(Integer.valueOf(win.getNrJolly()), 17);
				ds.addDrawNumber(Integer.valueOf(win.getNrSuperstar()), 18);
				
				// Unlike the web path, the separated text is taken as stored in the static row
				// rather than rebuilt from the numbers.
				ds.setDrawNrsSeperated(win.getNrsSeperated());
			}			
		}
		
		return ds;
	}
}
