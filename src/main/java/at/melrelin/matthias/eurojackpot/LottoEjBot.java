/*
 * Fetches EuroJackpot draws from a JSON web endpoint, with the request keyed by the last draw
 * date, and turns them into LottoDrawDataset objects. It can also build one such object from the
 * bundled static win list. getLottoDrawsFromWeb downloads the whole response body, parses it as a
 * JSON array and hands each element to getLottoDrawDataset. getLottoDrawDataset stores the five
 * main numbers as type 10 and the two euro numbers as type 11. getStaticLottoDrawDataset applies
 * the same type mapping to a static entry matched by date. The class holds no state, so its
 * methods may be called in any order.
 */
package at.melrelin.matthias.eurojackpot;

import android.os.Build;
import android.util.Log;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.lotto.common.LottoConst;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;
import at.melrelin.matthias.lotto.staticdata.LottoEjStaticData;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinEjDs;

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

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LottoEjBot 
{
	
	public ArrayList<LottoDrawDataset> getLottoDrawsFromWeb(Calendar calLastDraw, String appVersion) throws JSONException, IOException, UnknownHostException, ParseException, NumberFormatException
    {
    	
    	StringBuilder strBuilderResult = new StringBuilder();
        // A new client is made for every call, and its connection manager is shut down in the
        // finally block below even when execute throws, so no connection outlives the call.
        HttpClient httpClient = new DefaultHttpClient();
        
        // set useragent in httpClient
        String lang = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        // The user agent is a browser-style string built from the device's Android release,
        // locale, model and build display id; for example, language "de" and country "AT" become
        // "de-at".
        String useragent = "Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE 
                		+ "; " +lang.toLowerCase(Locale.getDefault())+ "; " + Build.MODEL + " Build/" + Build.DISPLAY 
                		+ ") AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
        httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, useragent);

        // GET WITH PARAMETERS
        String appUrl = LottoConst.LOTTO_EJ_JSON_URL + BasicTools.getDateStringDB(calLastDraw) + LottoConst.JSON_URL_API + Build.VERSION.SDK_INT + LottoConst.JSON_URL_VERSION + appVersion;
        
        // The URL built above joins the EJ endpoint constant, the last draw date in DB format, the
        // SDK level and the app version, with separators taken from LottoConst.
        HttpGet httpGet  = new HttpGet(appUrl);
        Log.i(this.getClass().getSimpleName(), "execute HTTP-Client: " + httpGet.getURI().toASCIIString());
        try
        {
        // Network failures such as UnknownHostException reach the caller only after the finally
        // block has shut the client down.
        HttpResponse execute = httpClient.execute(httpGet);
        
        // Any status other than 200 is only logged; the body stays empty, so the method returns an
        // empty list instead of throwing.
        if(execute.getStatusLine().getStatusCode()==200)
        {
            InputStream content = execute.getEntity().getContent();
            BufferedReader buffer = new BufferedReader(new InputStreamReader(content));
            String str=null;

            try
            {
                // Lines are joined without their line breaks, which JSON does not need between
                // tokens.
                while((str=buffer.readLine())!=null)
                {
                    strBuilderResult.append(str);
                }
            } finally
            {
                buffer.close();
            }

        } else
        {
            // RESPONSE FAILED
            Log.e(this.getClass().getSimpleName(), "Failed to download JSON");
        }
        } finally
        {
            httpClient.getConnectionManager().shutdown();
        }
        
        // RECEIVE JSON OBJECT
        ArrayList<LottoDrawDataset> lottoDrawDatasets = new ArrayList<LottoDrawDataset>();
    	// Only a non-empty body is parsed. A malformed body throws JSONException out of the
    	// method, and a missing or non-integer field in any single element aborts the whole list.
    	if(strBuilderResult.toString()!=null && strBuilderResult.toString().length()>0)
    	{
    		JSONArray jArr = new JSONArray(strBuilderResult.toString());
    		for(int i=0; i<jArr.length(); i++)
    		{
    			lottoDrawDatasets.add(getLottoDrawDataset(jArr.getJSONObject(i)));
    		}
    	}
    	
    	// LOG OUTPUT
    	Iterator<LottoDrawDataset> iterLottoDrawDatasets = lottoDrawDatasets.listIterator();
    	while(iterLottoDrawDatasets.hasNext()){
    		LottoDrawDataset dslottoDrawDataset = iterLottoDrawDatasets.next();
    		Log.i(this.getClass().getSimpleName(), dslottoDrawDataset.toString());
    	}
    	Log.i(this.getClass().getSimpleName(), "found " + lottoDrawDatasets.size() + " datasets online!");
    	
    	// REVERSE ORDER
    	Collections.reverse(lottoDrawDatasets);
    	
    	
    	// The list is returned in the reverse of the JSON array order, so elements A, B, C come
    	// back as C, B, A.
    	return lottoDrawDatasets;
    	
    }
    
    /**
     * Builds a draw with id -1 from one JSON element. getString and getInt throw JSONException
     * when a key is missing, and the constructor is given the yyyy-MM-dd pattern for drawDate.
     */
    public LottoDrawDataset getLottoDrawDataset(JSONObject jObj) throws JSONException, ParseException
    {
    	LottoDrawDataset dsLottoDraw = new LottoDrawDataset(-1L, LottoConst.DRAW_TYPE_EJ, jObj.getString("drawDate"), "yyyy-MM-dd");
    	dsLottoDraw.addDrawNumber(jObj.getInt("nr01"), 10);
		dsLottoDraw.addDrawNumber(jObj.getInt("nr02"), 10);
		dsLottoDraw.addDrawNumber(jObj.getInt("nr03"), 10);
		dsLottoDraw.addDrawNumber(jObj.getInt("nr04"), 10);
		dsLottoDraw.addDrawNumber(jObj.getInt("nr05"), 10);
		dsLottoDraw.addDrawNumber(jObj.getInt("euro01"), 11);
		dsLottoDraw.addDrawNumber(jObj.getInt("euro02"), 11);
		// The separated-numbers text is derived from the numbers just added, so this call must
		// follow all seven addDrawNumber calls.
		dsLottoDraw.setDrawNrsSeperated(dsLottoDraw.getDrawNrsAscendingFromArrayList());
    	
    	return dsLottoDraw;
    }
    
    /**
     * Returns null when no static entry matches. drawDate must be in the format getDateStringDB
     * produces, because each entry's dd.MM.yyyy date is converted to that format before the
     * comparison.
     */
    public LottoDrawDataset getStaticLottoDrawDataset(String drawDate) throws ParseException
    {
    	LottoDrawDataset dsLottoDraw = null;
		ArrayList<LotteryWinEjDs> lotteryWins = LottoEjStaticData.getLotteryWinEuroJackpotData();
		for(int i=0; i<lotteryWins.size(); i++)
		{
			LotteryWinEjDs lotteryWinEj = lotteryWins.get(i);
			String date = BasicTools.getDateStringDB(BasicTools.getCalendarFromString(lotteryWinEj.getDate(), "dd.MM.yyyy"));
			// The loop does not stop at a match, so when several entries share a date the last one
			// wins.
			if(date.equals(drawDate))
			{
				dsLottoDraw = new LottoDrawDataset(-1L, LottoConst.DRAW_TYPE_EJ, date, "yyyy-MM-dd");
				dsLottoDraw.addDrawNumber(Integer.valueOf(lotteryWinEj.getNr01()), 10);
				dsLottoDraw.addDrawNumber(Integer.valueOf(lotteryWinEj.getNr02()), 10);
				dsLottoDraw.addDrawNumber(Integer.valueOf(lotteryWinEj.getNr03()), 10);
				dsLottoDraw.addDrawNumber(Integer.valueOf(lotteryWinEj.getNr04()), 10);
				dsLottoDraw.addDrawNumber(Integer.valueOf(lotteryWinEj.getNr05()), 10);
				dsLottoDraw.addDrawNumber(Integer.valueOf(lotteryWinEj.getNrEuro01()), 11);
				dsLottoDraw.addDrawNumber(Integer.valueOf(lotteryWinEj.getNrEuro02()), 11);
				// Unlike the web path, the separated-numbers text is taken as stored in the static
				// entry rather than derived from the added numbers.
				dsLottoDraw.setDrawNrsSeperated(lotteryWinEj.getNrsSeperated());
			}
		}
		return dsLottoDraw;
    }


}
