/*
 * Fetches draw results as a JSON array from a web endpoint and turns each element into a
 * LottoDrawDataset through getLottoDrawDataset. The request URL carries the last known draw date,
 * the device SDK level and the app version. getStaticLottoDrawDataset builds the same kind of
 * dataset from the bundled 2010 static list instead of the network. Both methods add five main
 * numbers with type 12 and two star numbers with type 13, then set the separated number string.
 */
package at.melrelin.matthias.euromillionen;

import android.os.Build;
import android.util.Log;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.lotto.common.LottoConst;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;
import at.melrelin.matthias.lotto.staticdata.LottoEuStaticData;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinEuDs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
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

public class LottoEuBot
{
	/**
	 * Returns an empty list when the status is not 200 or the body is empty. Network and JSON
	 * errors propagate to the caller as exceptions. The list is in reverse of the order in which
	 * the server sent the draws.
	 */
	public ArrayList<LottoDrawDataset>	getLottoDrawsFromWeb(Calendar aLastDrawDate, String aActualVersionFromGooglePlay) throws JSONException, IOException, UnknownHostException, ParseException, NumberFormatException
	{
		JSONArray drawsJson = null;

		// Locale tag such as "de-AT", lowercased to "de-at" before it goes into the user agent.
		String country = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();

		StringBuilder builder = new StringBuilder();
		HttpClient client = new DefaultHttpClient();

		String useragent = "Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + country.toLowerCase(Locale.getDefault()) + "; " + Build.MODEL + " Build/" + Build.DISPLAY
				+ ") AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
		client.getParams().setParameter(CoreProtocolPNames.USER_AGENT, useragent);

		// URL is the EU base URL, then the last draw date in DB format, the API marker with the
		// SDK level, and the version marker with the given app version.
		HttpGet httpGet = new HttpGet(LottoConst.LOTTO_EU_JSON_URL + BasicTools.getDateStringDB(aLastDrawDate) + LottoConst.JSON_URL_API + Build.VERSION.SDK_INT + LottoConst.JSON_URL_VERSION + aActualVersionFromGooglePlay);

		try
		{
		HttpResponse response = client.execute(httpGet);
		StatusLine statusLine = response.getStatusLine();
		int statusCode = statusLine.getStatusCode();
		// A non-200 status only logs, leaving the builder empty so the method returns an empty
		// list rather than throwing.
		if (statusCode == 200)
		{
			HttpEntity entity = response.getEntity();
			InputStream content = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(content));
			String line;
			try
			{
				// readLine drops line breaks, so the lines are joined directly. This is harmless
				// for JSON, where breaks are only whitespace.
				while ((line = reader.readLine()) != null)
				{
					builder.append(line);
				}
			}
			finally
			{
				reader.close();
			}
		}
		else
		{
			Log.e(getClass().getSimpleName(), "Failed to download JSON");
		}
		}
		finally
		{
			// Runs even when execute throws, so the client's connections are released on every
			// path.
			client.getConnectionManager().shutdown();
		}

		ArrayList<LottoDrawDataset> datasets = new ArrayList<LottoDrawDataset>();
		// An empty body skips parsing. Text that is not a JSON array makes the JSONArray
		// constructor throw JSONException.
		if (builder.toString() != null && builder.toString().length() > 0)
		{
			drawsJson = new JSONArray(builder.toString());

			for (int i = 0; i < drawsJson.length(); i++)
			{
				JSONObject drawJson = drawsJson.getJSONObject(i);

				LottoDrawDataset dataset = getLottoDrawDataset(drawJson);
				datasets.add(dataset);
			}
		}

		for (LottoDrawDataset ds : datasets)
		{
			Log.i(getClass().getSimpleName(), ds.toString());
		}
		Log.i(getClass().getSimpleName(), "found " + datasets.size() + " datasets online!");

		// Reverse list order
		Collections.reverse(datasets);

		return datasets;
	}

	/**
	 * Every key nr01–nr05, star01, star02 and drawDate must be present, or getInt/getString throws
	 * JSONException. The date must match yyyy-MM-dd, or a ParseException follows.
	 */
	public LottoDrawDataset getLottoDrawDataset(JSONObject aDraw) throws JSONException, ParseException
	{
		LottoDrawDataset ds = new LottoDrawDataset(-1L, LottoConst.DRAW_TYPE_EU, aDraw.getString("drawDate"), "yyyy-MM-dd");

		ds.addDrawNumber(aDraw.getInt("nr01"), 12);
		ds.addDrawNumber(aDraw.getInt("nr02"), 12);
		ds.addDrawNumber(aDraw.getInt("nr03"), 12);
		ds.addDrawNumber(aDraw.getInt("nr04"), 12);
		ds.addDrawNumber(aDraw.getInt("nr05"), 12);
		ds.addDrawNumber(aDraw.getInt("star01"), 13);
		ds.addDrawNumber(aDraw.getInt("star02"), 13);
		// Must come after all addDrawNumber calls, because the ascending string is computed from
		// the numbers already added.
		ds.setDrawNrsSeperated(ds.getDrawNrsAscendingFromArrayList());

		return ds;
	}

	/**
	 * aDrawDate must be in the same DB date format that getDateStringDB produces. Returns null if
	 * no static entry matches. The loop does not stop at a match, so a later entry with the same
	 * date would replace an earlier one.
	 */
	public LottoDrawDataset getStaticLottoDrawDataset(String aDrawDate) throws ParseException
	{
		LottoDrawDataset ds = null;
		ArrayList<LotteryWinEuDs> lotteryWinData = LottoEuStaticData.getLotteryWinData2010();
		for (int i = 0; i < lotteryWinData.size(); i++)
		{
			LotteryWinEuDs lotteryWinEuDs = lotteryWinData.get(i);
			// Static dates are stored as dd.MM.yyyy, so each is reformatted to DB format before
			// comparing, e.g. "05.03.2010" becomes the DB form of that day.
			String date = BasicTools.getDateStringDB(BasicTools.getCalendarFromString(lotteryWinEuDs.getDate(), "dd.MM.yyyy"));
			if (date.equals(aDrawDate))
			{
				ds = new LottoDrawDataset(-1L, LottoConst.DRAW_TYPE_EU, date, "yyyy-MM-dd");

				ds.addDrawNumber(Integer.valueOf(lotteryWinEuDs.getNr01()), 12);
				ds.addDrawNumber(Integer.valueOf(lotteryWinEuDs.getNr02()), 12);
				ds.addDrawNumber(Integer.valueOf(lotteryWinEuDs.getNr03()), 12);
				ds.addDrawNumber(Integer.valueOf(lotteryWinEuDs.getNr04()), 12);
				ds.addDrawNumber(Integer.valueOf(lotteryWinEuDs.getNr05()), 12);
				ds.addDrawNumber(Integer.valueOf(lotteryWinEuDs.getNrStar01()), 13);
				ds.addDrawNumber(Integer.valueOf(lotteryWinEuDs.getNrStar02()), 13);
				// Takes the stored separated string as is instead of recomputing it from the added
				// numbers.
				ds.setDrawNrsSeperated(lotteryWinEuDs.getNrsSeperated());
			}
		}

		return ds;
	}
}
