/*
 * Builds lotto draw datasets of type LottoConst.DRAW_TYPE_AT, either from a JSON array fetched
 * over HTTP or from the bundled static win list. getLottoDrawsFromWeb downloads the whole response
 * body and passes each JSON object to getLottoDrawDataset. It then returns the draws in reverse of
 * the received order. getStaticLottoDrawDataset scans the static list for one date and copies that
 * entry into a dataset. The class holds no fields, so calls need no order and share no state.
 */
package at.melrelin.matthias.lotto6aus45;

import android.os.Build;
import android.util.Log;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.lotto.common.LottoConst;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;
import at.melrelin.matthias.lotto.staticdata.LottoAtStaticData;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinAtDs;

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
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains all bot-actions for retrieving the lotto-at data including offline-stored data
 */
public class LottoAtBot {

	/**
	 * This gets the lotto-at-data from the web
	 * @param lastDrawDate
	 * @param appVersion
	 * @throws NumberFormatException 
	 * @throws ParseException 
	 * @throws UnknownHostException 
	 */
	public ArrayList<LottoDrawDataset> getLottoDrawsFromWeb(Calendar lastDrawDate, String appVersion) throws JSONException, IOException, UnknownHostException, ParseException, NumberFormatException{
		// Collects the response body line by line; line breaks are dropped, so the JSON is parsed
		// from one concatenated string.
		StringBuilder orgString = new StringBuilder();
		HttpClient client = new DefaultHttpClient();
		HttpResponse response;
		String myUserAgent;
		String strCountry;
		
		strCountry = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
    	// Browser-style agent string built from the device's release, lowercased language-country
    	// pair (e.g. "de-at"), model and build display values.
    	myUserAgent = "Mozilla/5.0 (Linux; U; Android "+ Build.VERSION.RELEASE + "; "+strCountry.toLowerCase(Locale.getDefault())+"; " + Build.MODEL + " Build/"+ Build.DISPLAY + ") AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
		client.getParams().setParameter("http.useragent", myUserAgent);
		// Request URL is the base URL, then lastDrawDate in DB date format, then the API marker
		// with the SDK level, then the version marker with appVersion.
		HttpGet get = new HttpGet(LottoConst.LOTTO_AT_JSON_URL+BasicTools.getDateStringDB(lastDrawDate)+LottoConst.JSON_URL_API+Build.VERSION.SDK_INT+LottoConst.JSON_URL_VERSION+appVersion);       
		try{
		response = client.execute(get);
		// A non-200 status is only logged; the body stays empty, so the method returns an empty
		// list instead of throwing.
		if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
		  HttpEntity e = response.getEntity();
		  InputStream is = e.getContent();
		  BufferedReader in = new BufferedReader(new InputStreamReader(is));
		  try{
		  String line;
		  while ((line=in.readLine())!=null){
		    orgString.append(line);
		  }
		  }finally{
		    // Closing in finally releases the stream even when reading fails midway.
		    in.close();
		  }
		}
		else{
			Log.e(getClass().getSimpleName(),"Failed to download JSON");
		}
		}finally{
			// The connection manager is shut down on every path, including when execute throws;
			// that exception still reaches the caller.
			client.getConnectionManager().shutdown();
		}
		ArrayList<LottoDrawDataset> returnList = new ArrayList<LottoDrawDataset>();
		
		// An empty body yields an empty list; a non-empty body must be a JSON array or a
		// JSONException propagates.
		if(orgString.toString()!=null && orgString.toString().length()>0){
			 JSONArray jsonArray = new JSONArray(orgString.toString());
		     for (int i=0; i<jsonArray.length(); i++){
		    	 // One malformed object throws and discards every dataset parsed so far.
		    	 returnList.add(getLottoDrawDataset(jsonArray.getJSONObject(i)));
		     }
		}
		Iterator<LottoDrawDataset> it = returnList.listIterator();
		while (it.hasNext()) {
			LottoDrawDataset item = it.next();
		    Log.i(getClass().getSimpleName(),item.toString());
		}
		
		Log.i(getClass().getSimpleName(),"found "+returnList.size()+" datasets online!");
		
		// reverse the order of the received draws
		Collections.reverse(returnList);
		
		// Draws come back last-received first, e.g. server order [A, B, C] is returned as [C, B,
		// A].
		return returnList;
	}

	/**
	 * Maps one JSON object: "drawDate" (yyyy-MM-dd) and "joker" as strings, "nr01" to "nr06" as
	 * type-1 numbers and "zz" as the type-2 addon; a missing key throws JSONException. The id -1L
	 * marks a dataset not yet stored.
	 */
	public LottoDrawDataset getLottoDrawDataset(JSONObject jo) throws JSONException, ParseException{
		
		LottoDrawDataset lottoDrawDataset = new LottoDrawDataset(-1L,LottoConst.DRAW_TYPE_AT,jo.getString("drawDate"),"yyyy-MM-dd");
		lottoDrawDataset.setJoker(jo.getString("joker"));
		
		lottoDrawDataset.addDrawNumber(jo.getInt("nr01"), 1);
		lottoDrawDataset.addDrawNumber(jo.getInt("nr02"), 1);
		lottoDrawDataset.addDrawNumber(jo.getInt("nr03"), 1);
		lottoDrawDataset.addDrawNumber(jo.getInt("nr04"), 1);
		lottoDrawDataset.addDrawNumber(jo.getInt("nr05"), 1);
		lottoDrawDataset.addDrawNumber(jo.getInt("nr06"), 1);
		lottoDrawDataset.addDrawNumber(jo.getInt("zz"), 2);
		
		// Must run after all seven numbers are added, because the separated string is derived from
		// the numbers already in the list.
		lottoDrawDataset.setDrawNrsSeperated(lottoDrawDataset.getDrawNrsAscendingFromArrayList());
		
		return lottoDrawDataset;
	}

	/**
	 * This gets the lotto-at-data from the static data
	 * @param drawDate
	 * @throws ParseException 
	 */
	public LottoDrawDataset getStaticLottoDrawDataset(String drawDate) throws ParseException{
		LottoDrawDataset cachedNumbersDrawDataset;

		cachedNumbersDrawDataset=null;
		// The static list is reloaded on each call and fully scanned; the loop does not stop at a
		// match, so if several entries share a date the last one wins, and null is returned when
		// none matches.
		ArrayList<LotteryWinAtDs> lottoAtStaticData = LottoAtStaticData.getLotteryWinData2010(false);		
		for(int i=0;i<lottoAtStaticData.size();i++){
			LotteryWinAtDs lottoAtStaticDrawDataset = lottoAtStaticData.get(i);
			
			// match static day!
			String lottoAtStaticDdrawDate = BasicTools.getDateStringDB(BasicTools.getCalendarFromString(lottoAtStaticDrawDataset.getDate(),"dd.MM.yyyy"));
			
			// Static dates are stored as dd.MM.yyyy and converted to DB format first, so drawDate
			// must already be in DB format to match.
			if(lottoAtStaticDdrawDate.equals(drawDate)){
				cachedNumbersDrawDataset = new LottoDrawDataset(-1L,LottoConst.DRAW_TYPE_AT,lottoAtStaticDdrawDate,"yyyy-MM-dd");

				cachedNumbersDrawDataset.addDrawNumber(Integer.valueOf(lottoAtStaticDrawDataset.getNr01()).intValue(),1);
				cachedNumbersDrawDataset.addDrawNumber(Integer.valueOf(lottoAtStaticDrawDataset.getNr02()).intValue(),1);
				cachedNumbersDrawDataset.addDrawNumber(Integer.valueOf(lottoAtStaticDrawDataset.getNr03()).intValue(),1);
				cachedNumbersDrawDataset.addDrawNumber(Integer.valueOf(lottoAtStaticDrawDataset.getNr04()).intValue(),1);
				cachedNumbersDrawDataset.addDrawNumber(Integer.valueOf(lottoAtStaticDrawDataset.getNr05()).intValue(),1);
				cachedNumbersDrawDataset.addDrawNumber(Integer.valueOf(lottoAtStaticDrawDataset.getNr06()).intValue(),1);
				
				cachedNumbersDrawDataset.addDrawNumber(Integer.valueOf(lottoAtStaticDrawDataset.getNrAddon()).intValue(),2);
				cachedNumbersDrawDataset.setJoker(lottoAtStaticDrawDataset.getJoker());
				// Unlike the web path, the separated string is taken as stored in the static
				// entry, not computed from the added numbers.
				cachedNumbersDrawDataset.setDrawNrsSeperated(lottoAtStaticDrawDataset.getNrsSeperated());
			}
		}
		return cachedNumbersDrawDataset;
	}
}
