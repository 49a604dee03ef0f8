/*
 * Downloads a JSON array of draws for a date from a web endpoint and turns each element into a
 * LottoDrawDataset. It can also build a single dataset from the bundled static win list.
 * getLottoDrawsFromWeb reads the whole response body into one string, parses it as a JSON array,
 * hands each object to getLottoDrawDataset and returns the list in reversed order.
 * getStaticLottoDrawDataset scans the static entries for the one whose date matches and copies its
 * numbers, joker and separated-number string. No state is kept between calls: each web call
 * creates its own HTTP client and shuts it down.
 */
package at.melrelin.matthias.lotto6aus45ch;

import android.os.Build;
import android.util.Log;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.lotto.common.LottoConst;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;
import at.melrelin.matthias.lotto.staticdata.LottoChStaticData;
import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinChDs;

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
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LottoChBot  {

    /**
     * Network, JSON, date and number failures all propagate to the caller. A non-200 status only
     * logs and leaves the body empty, so the result is then an empty list rather than an
     * exception.
     */
    public ArrayList<LottoDrawDataset> getLottoDrawsFromWeb(Calendar cal, String version) throws JSONException, IOException, UnknownHostException, ParseException, NumberFormatException{
        StringBuilder builder = new StringBuilder();
        HttpClient httpclient = new DefaultHttpClient();
        // Builds a language-country tag from the default locale for the user agent; it is
        // lower-cased when inserted below.
        String locale = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        String userAgent = "Mozilla/5.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; "
                + locale.toLowerCase(Locale.getDefault()) + "; "
                + Build.MODEL
                + " Build/" + Build.DISPLAY + ")"
                + " AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
        httpclient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, userAgent);
        try {
        // The request URL joins the date in DB format, the device SDK level and the caller's
        // version, using the prefixes held in LottoConst.
        HttpResponse response = httpclient.execute(new HttpGet(LottoConst.LOTTO_CH_JSON_URL + BasicTools.getDateStringDB(cal) +
                LottoConst.JSON_URL_API + Build.VERSION.SDK_INT +
                LottoConst.JSON_URL_VERSION + version));
        StatusLine statusLine = response.getStatusLine();
        if (statusLine.getStatusCode() == HttpStatus.SC_OK) { // fehlerfrei
            HttpEntity entity = response.getEntity();
            InputStream content = entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(content));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } finally {
                // Closing the reader also closes the wrapped entity stream, and the finally runs
                // even when readLine throws.
                reader.close();
            }
        } else {
            Log.e(this.getClass().getSimpleName(), "Failed to download JSON");
        }
        } finally {
            // Runs whether the request succeeded, returned another status or threw, and releases
            // the client's connections. By this point the body is already fully held in builder.
            httpclient.getConnectionManager().shutdown();
        }

        ArrayList<LottoDrawDataset> dataList = new ArrayList<LottoDrawDataset>();
        // Lines are appended without their line breaks, which JSON parsing tolerates. An empty
        // body skips parsing and yields an empty list.
        if(builder.toString()!=null && builder.toString().length()>0) {
            JSONArray jsonArray = new JSONArray(builder.toString());
            for(int i = 0; i < jsonArray.length(); i++) {
                dataList.add(getLottoDrawDataset(jsonArray.getJSONObject(i)));
            }
        }
        // LOG
        Iterator<LottoDrawDataset> dataListIterator = dataList.listIterator();
        while(dataListIterator.hasNext()){
            Log.i(this.getClass().getSimpleName(), dataListIterator.next().toString());
        }

        Log.i(this.getClass().getSimpleName(), "found " + dataList.size() + " datasets online!");
        // Reverses the element order of the response, so for a response [A, B, C] the caller
        // receives [C, B, A].
        Collections.reverse(dataList);
        return dataList;
    }

    /**
     * Expects the keys drawDate (yyyy-MM-dd), joker, nr01 to nr06, zz and rp. A missing key or a
     * non-integer number throws JSONException. The six numbers get type 3, zz type 4 and rp type
     * 6, and no type 5 number is added on this path.
     */
    public LottoDrawDataset getLottoDrawDataset(JSONObject jsonObject) throws JSONException, ParseException{
        LottoDrawDataset data = new LottoDrawDataset( -1, 
                                                      2L, 
                                                      jsonObject.getString("drawDate"), 
                                                      "yyyy-MM-dd");
        data.setJoker(jsonObject.getString("joker"));
        data.addDrawNumber(jsonObject.getInt("nr01"), 3);
        data.addDrawNumber(jsonObject.getInt("nr02"), 3);
        data.addDrawNumber(jsonObject.getInt("nr03"), 3);
        data.addDrawNumber(jsonObject.getInt("nr04"), 3);
        data.addDrawNumber(jsonObject.getInt("nr05"), 3);
        data.addDrawNumber(jsonObject.getInt("nr06"), 3);
        data.addDrawNumber(jsonObject.getInt("zz"), 4);
        data.addDrawNumber(jsonObject.getInt("rp"), 6);
        // The separated string is derived from the numbers already added, in ascending order, so
        // it must come after every addDrawNumber call.
        data.setDrawNrsSeperated(data.getDrawNrsAscendingFromArrayList());
        return data;
    }

    /**
     * Returns null when no static entry has the given date. The loop does not stop at a match, so
     * if several entries share the date the last one wins.
     */
    public LottoDrawDataset getStaticLottoDrawDataset(String dateDbString) throws ParseException {
        ArrayList<LotteryWinChDs> data = LottoChStaticData.getLotteryWinData2010();
        LottoDrawDataset lottoDrawDataset = null;
        for(int i=0; i<data.size(); i++){
            LotteryWinChDs lottoWin = data.get(i);
            // Static dates are stored as dd.MM.yyyy and are converted to the DB date format before
            // being compared with dateDbString.
            String drawDateString = BasicTools.getDateStringDB(BasicTools.getCalendarFromString(lottoWin.getDate(),
                                                                                                          "dd.MM.yyyy"));
            if(drawDateString.equals(dateDbString)){
                lottoDrawDataset = new LottoDrawDataset(-1, LottoConst.DRAW_TYPE_CH, drawDateString, "yyyy-MM-dd");
                // Integer.valueOf throws NumberFormatException for a non-numeric static value.
                // Unlike the web path, a type 5 number is also added here.
                lottoDrawDataset.addDrawNumber(Integer.valueOf(lottoWin.getNr01()), 3);
                lottoDrawDataset.addDrawNumber(Integer.valueOf(lottoWin.getNr02()), 3);
                lottoDrawDataset.addDrawNumber(Integer.valueOf(lottoWin.getNr03()), 3);
                lottoDrawDataset.addDrawNumber(Integer.valueOf(lottoWin.getNr04()), 3);
                lottoDrawDataset.addDrawNumber(Integer.valueOf(lottoWin.getNr05()), 3);
                lottoDrawDataset.addDrawNumber(Integer.valueOf(lottoWin.getNr06()), 3);
                lottoDrawDataset.addDrawNumber(Integer.valueOf(lottoWin.getNrAddon()), 4);
                lottoDrawDataset.addDrawNumber(Integer.valueOf(lottoWin.getNrPlus()), 5);
                lottoDrawDataset.addDrawNumber(Integer.valueOf(lottoWin.getNrReplay()), 6);
                lottoDrawDataset.setJoker(lottoWin.getJoker());
                lottoDrawDataset.setDrawNrsSeperated(lottoWin.getNrsSeperated());
            }
        }
        return lottoDrawDataset;
    }
}
