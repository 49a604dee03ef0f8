/*
 * Fetches French draw results newer than a given date from a JSON web service through the Apache
 * HTTP client, turns each JSON object into a LottoDrawDataset and returns the list in reversed
 * order. getLottoDrawDataset does the per-object mapping for the download.
 * getStaticLottoDrawDataset builds one dataset for a given date from the bundled static win data
 * instead of the network. No state is shared between calls; each download creates and shuts down
 * its own client.
 */
package at.melrelin.matthias.lotto5aus49fr;

import android.os.Build;
import android.util.Log;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.lotto.common.LottoConst;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;
import at.melrelin.matthias.lotto.staticdata.LottoFrStaticData;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinFrDs;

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

public class LottoFrBot {

    /**
     * Download Lotto Fr results from Web!
     */
    public ArrayList<LottoDrawDataset> getLottoDrawsFromWeb(Calendar newestDate, String version)
            throws JSONException, IOException, UnknownHostException, ParseException, NumberFormatException {
        // Stays empty when the status is not HTTP 200, in which case the method returns an empty
        // list instead of throwing.
        StringBuilder content = new StringBuilder();
        String line;
        HttpGet getRequest;
        HttpClient httpclient;
        HttpResponse response;
        InputStream inputStream;
        BufferedReader bufferedReader;

        // Language and country joined by a hyphen and later lower-cased, so a locale of language
        // de and country AT appears as de-at in the user agent.
        String lang = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        String strUserAgent = "Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; "
                + lang.toLowerCase(Locale.getDefault()) + "; " + Build.MODEL + " Build/" + Build.DISPLAY
                + ") AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";

        // A fresh client per call; its connection manager is shut down in the finally block below.
        httpclient = new DefaultHttpClient();
        httpclient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, strUserAgent);

        //Execute the GET call and obtain the response.
        getRequest = new HttpGet(LottoConst.LOTTO_FR_JSON_URL + BasicTools.getDateStringDB(newestDate)
                + LottoConst.JSON_URL_API + Build.VERSION.SDK_INT
                + LottoConst.JSON_URL_VERSION + version);
        // The finally block shuts down the connections whether the request succeeds, fails with an
        // exception or returns another status.
        try {
        response = httpclient.execute(getRequest);

        if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
            // A Simple JSON Response Read
            HttpEntity entity = response.getEntity();
            inputStream = entity.getContent();
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                // Lines are appended without separators, which is harmless for JSON because line
                // breaks are only whitespace there.
                while ((line = bufferedReader.readLine()) != null) {
                    content.append(line);
                }
            } finally {
                bufferedReader.close();
            }
        } else {
            Log.e(getClass().getSimpleName(), "Failed to download JSON");
        }
        } finally {
            httpclient.getConnectionManager().shutdown();
        }

        ArrayList<LottoDrawDataset> drawDatasets = new ArrayList<LottoDrawDataset>();
        // Only a non-empty body is parsed; it must be a JSON array of draw objects, otherwise the
        // JSONArray constructor throws JSONException to the caller.
        if (content.toString() != null && content.toString().length() > 0) {
            JSONArray jsonDraws = new JSONArray(content.toString());

            for (int i = 0; i < jsonDraws.length(); i++) {
                drawDatasets.add(getLottoDrawDataset(jsonDraws.getJSONObject(i)));
            }
        }

        // Logs every parsed dataset before the count.
        for (Iterator<LottoDrawDataset> iterator = drawDatasets.listIterator(); iterator.hasNext(); ) {
            LottoDrawDataset element = iterator.next();
            Log.i(getClass().getSimpleName(), element.toString());
        }
        Log.i(getClass().getSimpleName(), "found " + drawDatasets.size() + " datasets online!");

        //Reverse the downloaded order
        Collections.reverse(drawDatasets);

        return drawDatasets;
    }

    /**
     * Expects the keys drawDate in yyyy-MM-dd format, nr01 to nr05, ch and joker; a missing key
     * makes getInt or getString throw JSONException. The dataset gets the id -1L.
     */
    public LottoDrawDataset getLottoDrawDataset(JSONObject jsonDraw) throws JSONException, ParseException {
        LottoDrawDataset drawDs = new LottoDrawDataset(-1L, LottoConst.DRAW_TYPE_FR,
                jsonDraw.getString("drawDate"),
                "yyyy-MM-dd");
        // The five main numbers are added with the second argument 14 and the ch value with 15;
        // getStaticLottoDrawDataset uses the same pairing.
        drawDs.addDrawNumber(jsonDraw.getInt("nr01"), 14);
        drawDs.addDrawNumber(jsonDraw.getInt("nr02"), 14);
        drawDs.addDrawNumber(jsonDraw.getInt("nr03"), 14);
        drawDs.addDrawNumber(jsonDraw.getInt("nr04"), 14);
        drawDs.addDrawNumber(jsonDraw.getInt("nr05"), 14);
        drawDs.addDrawNumber(jsonDraw.getInt("ch"), 15);

        drawDs.setJoker(jsonDraw.getString("joker"));

        // Must run after all six numbers are added, because the separated form is computed from
        // the list built above.
        drawDs.setDrawNrsSeperated(drawDs.getDrawNrsAscendingFromArrayList());

        return drawDs;
    }

    /**
     * Retrieve Statistics (Lotto Win) Data static Data.
     *
     * @param searchDrawDate String in DB Date Format
     * @return maybe NULL!
     * @throws ParseException
     */
    public LottoDrawDataset getStaticLottoDrawDataset(String searchDrawDate) throws ParseException {
        // Linear scan over the whole static list for each call.
        ArrayList<LotteryWinFrDs> lotteryWinDataList = LottoFrStaticData.getLotteryWinData();

        LottoDrawDataset drawDs = null;
        for (int i = 0; i < lotteryWinDataList.size(); i++) {
            LotteryWinFrDs lotteryWin = lotteryWinDataList.get(i);

            // Static dates are stored as dd.MM.yyyy and are converted to DB format before
            // comparing, so searchDrawDate must be in DB format to match.
            String currDate = BasicTools.getDateStringDB(BasicTools.getCalendarFromString(
                    lotteryWin.getDate(), "dd.MM.yyyy"));

            // There is no break, so if several entries match, the last one wins; when none match,
            // null is returned.
            if (currDate.equals(searchDrawDate)) {
                drawDs = new LottoDrawDataset(-1L, LottoConst.DRAW_TYPE_FR, currDate, "yyyy-MM-dd");

                // Integer.valueOf throws NumberFormatException if a stored number is not numeric.
                drawDs.addDrawNumber(Integer.valueOf(lotteryWin.getNr01()), 14);
                drawDs.addDrawNumber(Integer.valueOf(lotteryWin.getNr02()), 14);
                drawDs.addDrawNumber(Integer.valueOf(lotteryWin.getNr03()), 14);
                drawDs.addDrawNumber(Integer.valueOf(lotteryWin.getNr04()), 14);
                drawDs.addDrawNumber(Integer.valueOf(lotteryWin.getNr05()), 14);
                drawDs.addDrawNumber(Integer.valueOf(lotteryWin.getNrChance()), 15);
                drawDs.setJoker(lotteryWin.getJoker());
                // Unlike the JSON path, the separated form is taken from the static data, not
                // recomputed from the added numbers.
                drawDs.setDrawNrsSeperated(lotteryWin.getNrsSeperated());
            }
        }

        return drawDs;
    }
}
