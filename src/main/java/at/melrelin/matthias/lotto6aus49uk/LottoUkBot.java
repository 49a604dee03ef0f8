/*
 * Fetches draws of a UK lotto type from a JSON web service and turns them into LottoDrawDataset
 * objects, or builds one draw for a given date from bundled static data. getLottoDrawsFromWeb
 * sends a GET whose URL carries the newest known draw date, the SDK level and a version string,
 * reads the whole body into one string and converts each JSON array element with
 * getLottoDrawDataset. Main numbers get type 19 and the additional number type 20, the codes
 * LottoUkTools uses for display and database keys.
 */
package at.melrelin.matthias.lotto6aus49uk;

import android.os.Build;
import android.util.Log;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.lotto.common.LottoConst;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;
import at.melrelin.matthias.lotto.staticdata.LottoUkStaticData;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinUkDs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LottoUkBot {

	public LottoUkBot() {
		super();
	}
	
	public ArrayList<LottoDrawDataset> getLottoDrawsFromWeb(Calendar newestDrawDate, String version) throws JSONException, IOException, UnknownHostException, ParseException, NumberFormatException {
		// Stays 0 if execute throws; the finally block below still shuts the client down.
		int responseStatus = 0;
    	StringBuilder builder = new StringBuilder();
    	
		HttpClient client = new DefaultHttpClient();
		String country = Locale.getDefault().getLanguage()+"-"+Locale.getDefault().getCountry();
        // A mobile browser user agent is assembled from the device language, country, Android
        // release, model and display build.
        String userAgent = "Mozilla/5.0 (Linux; U; Android "+Build.VERSION.RELEASE+"; "+country.toLowerCase(Locale.getDefault())+"; "+ Build.MODEL+" Build/"+ Build.DISPLAY +") AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
		client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
        // The query is the UK JSON base, the newest draw date in database format, the SDK integer
        // and the version, joined by the fixed constant parts.
        HttpGet get = new HttpGet(LottoConst.LOTTO_UK_JSON_URL+BasicTools.getDateStringDB(newestDrawDate)+LottoConst.JSON_URL_API+Build.VERSION.SDK_INT+LottoConst.JSON_URL_VERSION+version);
        try {
        HttpResponse response = client.execute(get);
        responseStatus = response.getStatusLine().getStatusCode();
        
        // receive JSON string
        if (responseStatus == HttpURLConnection.HTTP_OK) {
		    HttpEntity entity = response.getEntity();
		    InputStream content = entity.getContent();
		    BufferedReader reader = new BufferedReader(new InputStreamReader(content));
		    String line;
		    try {
		    while((line = reader.readLine()) != null){
		    	builder.append(line);
		    }
		    } finally {
		    	reader.close();
		    }
        } else {
        	// A non-200 status leaves the builder empty, so the method returns an empty list
        	// instead of throwing.
        	Log.e(this.getClass().getSimpleName(), "Failed to download JSON");
        }
        } finally {
        	client.getConnectionManager().shutdown();
        }
        
        // convert JSON string to JSON array
        JSONArray array = null;
        ArrayList<LottoDrawDataset> newLottoData = new ArrayList<LottoDrawDataset>();
        // The length check skips parsing when nothing was read.
        if (builder.toString() != null && builder.toString().length() > 0) {
            // A body that is not a JSON array throws JSONException to the caller; a missing field
            // in any element makes the whole call fail, not just that element.
            array = new JSONArray(builder.toString());
        	
            // convert JSON array with JSON objects to list with LottoDrawDatasets
            for(int i = 0; i < array.length(); i++){
            	newLottoData.add(getLottoDrawDataset(array.getJSONObject(i)));
            }
        }
        
        // print result (just for debugging)
        for (Iterator<LottoDrawDataset> iterator = newLottoData.listIterator(); iterator.hasNext(); ) {
    		Log.i(this.getClass().getSimpleName(), iterator.next().toString());
    	}
		Log.i(this.getClass().getSimpleName(), "found "+newLottoData.size()+" datasets online!");
        
        // The list comes back in the reverse of response order, e.g. elements A, B, C are returned
        // as C, B, A.
        Collections.reverse(newLottoData);
        
        return newLottoData;
	}
	
	
	public LottoDrawDataset getLottoDrawDataset(JSONObject jObj) 
			throws JSONException, ParseException {
		// getString throws JSONException when drawDate is absent; the date is parsed with the
		// yyyy-MM-dd pattern, and -1L is passed as the id.
		LottoDrawDataset lotto = new LottoDrawDataset(-1L, LottoUkTools.LOTTO_DRAW_TYPE_ID, 
								  				   jObj.getString("drawDate"), "yyyy-MM-dd");
		lotto.addDrawNumber(jObj.getInt("nr01"), 19);
		lotto.addDrawNumber(jObj.getInt("nr02"), 19);
		lotto.addDrawNumber(jObj.getInt("nr03"), 19);
		lotto.addDrawNumber(jObj.getInt("nr04"), 19);
		lotto.addDrawNumber(jObj.getInt("nr05"), 19);
		lotto.addDrawNumber(jObj.getInt("nr06"), 19);
		lotto.addDrawNumber(jObj.getInt("zz"), 20);
		
		// The separated numbers string is rebuilt from the dataset's own ascending ordering of the
		// numbers just added.
		lotto.setDrawNrsSeperated(lotto.getDrawNrsAscendingFromArrayList());
		
		return lotto;
	}


	
	public LottoDrawDataset getStaticLottoDrawDataset(String queryDateDb) 
			throws ParseException {
		// A linear search over the static 2010 list; each entry's dd.MM.yyyy date is converted to
		// database format before comparing with queryDateDb.
		ArrayList<LotteryWinUkDs> data = LottoUkStaticData.getLotteryWinData2010();
		LottoDrawDataset lotto = null;
		for (int i = 0; i < data.size(); i++) {
			LotteryWinUkDs lotteryWin = data.get(i);
			String dateDb = BasicTools.getDateStringDB(BasicTools.getCalendarFromString(lotteryWin.getDate(), "dd.MM.yyyy"));
			// The loop has no break, so if several entries share the date the last one wins; with
			// no match null is returned.
			if (dateDb.equals(queryDateDb)) {
				lotto = new LottoDrawDataset(-1L, LottoUkTools.LOTTO_DRAW_TYPE_ID, dateDb, "yyyy-MM-dd");
				// Integer.valueOf throws NumberFormatException on a non-numeric number string.
				lotto.addDrawNumber(Integer.valueOf(lotteryWin.getNr01()), 19);
				lotto.addDrawNumber(Integer.valueOf(lotteryWin.getNr02()), 19);
				lotto.addDrawNumber(Integer.valueOf(lotteryWin.getNr03()), 19);
				lotto.addDrawNumber(Integer.valueOf(lotteryWin.getNr04()), 19);
				lotto.addDrawNumber(Integer.valueOf(lotteryWin.getNr05()), 19);
				lotto.addDrawNumber(Integer.valueOf(lotteryWin.getNr06()), 19);
				lotto.addDrawNumber(Integer.valueOf(lotteryWin.getNrAddon()), 20);
					
				// Unlike the web path, the separated string is taken as stored in the static entry
				// rather than rebuilt.
				lotto.setDrawNrsSeperated(lotteryWin.getNrsSeperated());
			}
		}
		
		return lotto;
	}
	

}
