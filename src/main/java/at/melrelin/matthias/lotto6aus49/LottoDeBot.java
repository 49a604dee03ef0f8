/*
 * Fetches draws of the DE type from a JSON web service and builds LottoDrawDataset objects from
 * JSON objects or from built-in static records. getLottoDrawsFromWeb requests draws by putting the
 * date of the last stored draw, the platform API level and the app version into the URL. It reads
 * the whole response body into one string, parses it as an array and maps each element through
 * getLottoDrawDataset. getStaticLottoDrawDataset looks up a single draw by its database date
 * string in the static 2010 data instead. Both builders give the six main numbers type 7, the
 * addon number type 8 and the super number type 9.
 */
package at.melrelin.matthias.lotto6aus49;

import android.os.Build;
import android.util.Log;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.lotto.common.LottoConst;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;
import at.melrelin.matthias.lotto.staticdata.LottoDeStaticData2000;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinDeDs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.ListIterator;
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

public class LottoDeBot 
{
	/**
	 * Returns the parsed draws in the reverse of the order the server sent them. On a non-200
	 * status the body is not read, the failure is logged and an empty list comes back, while
	 * network and JSON errors propagate to the caller.
	 */
	public ArrayList<LottoDrawDataset> getLottoDrawsFromWeb(Calendar lastDrawDb, String appVersion) 
			throws JSONException, IOException, UnknownHostException, ParseException, NumberFormatException
	{
		StringBuilder stringBuilder = new StringBuilder();
		HttpClient httpClient = new DefaultHttpClient();
		String locale = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
		// The user agent is assembled from the device's release, its lower-cased language-country
		// locale (for example "de-at"), its model and its build display.
		String userAgent = "Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE 
					+ "; " + locale.toLowerCase(Locale.getDefault()) 
					+ "; " + Build.MODEL + " Build/" + Build.DISPLAY + ") AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
		httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
		// The query combines the date of the newest stored draw, the SDK level and appVersion.
		HttpGet httpGet = new HttpGet(LottoConst.LOTTO_DE_JSON_URL + BasicTools.getDateStringDB(lastDrawDb) 
				+ LottoConst.JSON_URL_API + Build.VERSION.SDK_INT
				+ LottoConst.JSON_URL_VERSION + appVersion);
		try
		{
		HttpResponse response = httpClient.execute(httpGet);
		StatusLine statusLine = response.getStatusLine();
		int statusCode = statusLine.getStatusCode();
		if (statusCode == 200) 
		{
			HttpEntity entity = response.getEntity();
			InputStream inputStream = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			try
			{
			String line;
			while ((line = reader.readLine()) != null) 
			{
				stringBuilder.append(line);
			}
			}
			finally
			{
				// Closing in finally releases the stream even when reading a line throws.
				reader.close();
			}
		} 
		else 
		{Log.e(getClass().getSimpleName(), "Failed to download JSON");}
		}
		finally
		{
			// Shutting the connection manager down in finally frees the connection after success,
			// after a bad status and after an exception.
			httpClient.getConnectionManager().shutdown();
		}
		
		ArrayList<LottoDrawDataset> lottoDrawData = new ArrayList<LottoDrawDataset>();
		// An empty body, as after a failed status, skips parsing, so empty text never reaches the
		// JSONArray constructor.
		if (stringBuilder.toString() != null && stringBuilder.toString().length() > 0)
		{
			JSONArray jsonArray = new JSONArray(stringBuilder.toString());
			for (int i=0; i < jsonArray.length(); i++)
			{
				JSONObject j = jsonArray.getJSONObject(i);
				LottoDrawDataset lottoDrawDataset  = getLottoDrawDataset(j);
				lottoDrawData.add(lottoDrawDataset);
			}
		}
		
		ListIterator<LottoDrawDataset> lstIt = lottoDrawData.listIterator();
		while (lstIt.hasNext())
		{
			LottoDrawDataset dataset = lstIt.next();
			Log.i(getClass().getSimpleName(), dataset.toString());
		}
		Log.i(getClass().getSimpleName(), "found "+lottoDrawData.size()+" datasets online!");
		Collections.reverse(lottoDrawData);
		return lottoDrawData;
	}
	
	/**
	 * Builds one DE draw with id -1 from a JSON object whose drawDate is in yyyy-MM-dd form; a
	 * missing key or a non-integer number throws JSONException. The ascending number string is
	 * derived from the numbers just added, so it must be set after all addDrawNumber calls.
	 */
	public LottoDrawDataset getLottoDrawDataset(JSONObject jsonObject)
		throws JSONException, ParseException
	{
		LottoDrawDataset lottoDrawDataset = new LottoDrawDataset(-1L, 
				LottoConst.DRAW_TYPE_DE,
				jsonObject.getString("drawDate"),
				"yyyy-MM-dd");
		lottoDrawDataset.setSpiel77(jsonObject.getString("spiel77"));
		lottoDrawDataset.setSuper6(jsonObject.getString("super6"));
		lottoDrawDataset.addDrawNumber(jsonObject.getInt("nr01"),7);
		lottoDrawDataset.addDrawNumber(jsonObject.getInt("nr02"),7);
		lottoDrawDataset.addDrawNumber(jsonObject.getInt("nr03"),7);
		lottoDrawDataset.addDrawNumber(jsonObject.getInt("nr04"),7);
		lottoDrawDataset.addDrawNumber(jsonObject.getInt("nr05"),7);
		lottoDrawDataset.addDrawNumber(jsonObject.getInt("nr06"),7);
		lottoDrawDataset.addDrawNumber(jsonObject.getInt("zz"),8);
		lottoDrawDataset.addDrawNumber(jsonObject.getInt("sz"),9);
		lottoDrawDataset.setDrawNrsSeperated(lottoDrawDataset.getDrawNrsAscendingFromArrayList());
		return lottoDrawDataset;
	}
	
	/**
	 * Scans every static record and converts its dd.MM.yyyy date to the database format before
	 * comparing it with date. Returns null when no record matches and the last match when several
	 * do. Unlike getLottoDrawDataset, it takes the separated-number string from the record instead
	 * of deriving it, and a number string that is not an integer throws NumberFormatException.
	 */
	public LottoDrawDataset getStaticLottoDrawDataset(String date) throws ParseException
	{
		ArrayList<LotteryWinDeDs> lotteryWinData = LottoDeStaticData2000.getLotteryWinData2010();
		LottoDrawDataset lottoDrawDataset = null;
		for (int i=0; i<lotteryWinData.size(); i++)
		{
			LotteryWinDeDs lotteryWinDeDs = lotteryWinData.get(i);
			Calendar calendarDB = BasicTools.getCalendarFromString(lotteryWinDeDs.getDate(), "dd.MM.yyyy");
			String dateStringDB = BasicTools.getDateStringDB(calendarDB);
			if (dateStringDB.equals(date))
			{
				lottoDrawDataset = new LottoDrawDataset(-1L, 
						LottoConst.DRAW_TYPE_DE,
						dateStringDB,
						"yyyy-MM-dd");
				
				lottoDrawDataset.addDrawNumber(Integer.valueOf(lotteryWinDeDs.getNr01()), 7);
				lottoDrawDataset.addDrawNumber(Integer.valueOf(lotteryWinDeDs.getNr02()), 7);
				lottoDrawDataset.addDrawNumber(Integer.valueOf(lotteryWinDeDs.getNr03()), 7);
				lottoDrawDataset.addDrawNumber(Integer.valueOf(lotteryWinDeDs.getNr04()), 7);
				lottoDrawDataset.addDrawNumber(Integer.valueOf(lotteryWinDeDs.getNr05()), 7);
				lottoDrawDataset.addDrawNumber(Integer.valueOf(lotteryWinDeDs.getNr06()), 7);
				lottoDrawDataset.addDrawNumber(Integer.valueOf(lotteryWinDeDs.getNrAddon()), 8);
				lottoDrawDataset.addDrawNumber(Integer.valueOf(lotteryWinDeDs.getNrSuper()), 9);
				lottoDrawDataset.setSpiel77(lotteryWinDeDs.getSpiel77());
				lottoDrawDataset.setSuper6(lotteryWinDeDs.getSuper6());
				lottoDrawDataset.setDrawNrsSeperated(lotteryWinDeDs.getNrsSeperated());
			}
		}
		return lottoDrawDataset;
	}
}
