package at.melrelin.matthias.lotto;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.eurojackpot.LottoEjTools;
import at.melrelin.matthias.euromillionen.LottoEuTools;
import at.melrelin.matthias.lotto.common.LottoConst;
import at.melrelin.matthias.lotto.db.LottoDbHandler;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;
import at.melrelin.matthias.lotto5aus49fr.LottoFrTools;
import at.melrelin.matthias.lotto6aus45.LottoAtTools;
import at.melrelin.matthias.lotto6aus45ch.LottoChTools;
import at.melrelin.matthias.lotto6aus49.LottoDeTools;
import at.melrelin.matthias.lotto6aus49uk.LottoUkTools;
import at.melrelin.matthias.lotto6aus90.LottoItTools;

import java.text.ParseException;

/**
 * shows the overview activity for all Lotto draws
 */

public class OverviewActivity extends AppCompatActivity {

    /**
     * {@inheritDoc}
     * @param savedInstanceState  reference to a Bundle object that is passed into the onCreate method of every Android Activity
     *                            (saved data of the activity, if activity gets re-initialized after being terminated by the Android system)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class must run first so that the activity and any saved state are set up before
        // the layout is attached.
        super.onCreate(savedInstanceState);

        // show overview activity
        setContentView(R.layout.activity_overview);

        // show draw numbers
        try {
            // Must run after setContentView, because every findViewById below needs the inflated
            // layout; before it the lookups return null and removeAllViews throws.
            showLottoDrawText();
        } catch (ParseException e) {
            // A ParseException stops showLottoDrawText at the game that raised it, so later games
            // stay empty, but the screen still opens.
            e.printStackTrace();
        } // try-catch
    }

    /**
     * show all Lotto draw numbers of the newest drawings
     */
    @SuppressWarnings("deprecation")
    public void showLottoDrawText() throws ParseException {
        // These three variables are reused by all eight game blocks below; each block reassigns
        // all of them before use.
        TextView drawDate;
        LinearLayout drawNumbers;
        LottoDrawDataset drawNext;

        // show Lotto (AT) draw numbers of the newest draw for Lotto (AT)
        drawDate = (TextView) findViewById(R.id.date_numbers_last_at);
        drawNumbers = (LinearLayout) findViewById(R.id.dataLayout_numbers_last_at);
        // The row is cleared first so that another call to this public method replaces the numbers
        // instead of appending a second line.
        drawNumbers.removeAllViews();
        // The three boolean flags differ per game: AT and CH pass true,false,false, DE passes
        // false,true,true, and all other games pass false,false,false. Keep each game's pattern
        // when editing a block.
        drawNext = LottoDbHandler.getInstance(OverviewActivity.this).getDataNewest(
                LottoConst.DRAW_TYPE_AT, true, false, false);
        // Null means no draw is stored for this game. The date then keeps its layout text and the
        // number row stays empty after the clear above.
        if (drawNext != null) {
            drawDate.setText(BasicTools.getDateStringGUIwithDay(drawNext.getDrawDate()));
            // Each game has its own tools class to build its number line; the final argument is
            // false for every game on this screen.
            LottoAtTools.addLottoNrLine(OverviewActivity.this, drawNumbers, drawNext.getDrawNumbers(),false);
        } // if (drawNext != null)

        // show Lotto (CH) draw numbers of the newest draw for Lotto (CH)
        drawDate = (TextView) findViewById(R.id.date_numbers_last_ch);
        drawNumbers = (LinearLayout) findViewById(R.id.dataLayout_numbers_last_ch);
        drawNumbers.removeAllViews();
        drawNext = LottoDbHandler.getInstance(OverviewActivity.this).getDataNewest(
                LottoConst.DRAW_TYPE_CH, true, false, false);
        if (drawNext != null) {
            drawDate.setText(BasicTools.getDateStringGUIwithDay(drawNext.getDrawDate()));
            LottoChTools.addLottoNrLine(OverviewActivity.this, drawNumbers, drawNext.getDrawNumbers(),false);
        } // if (drawNext != null)

        // show Lotto (DE) draw numbers of the newest draw for Lotto (DE)
        drawDate = (TextView) findViewById(R.id.date_numbers_last_de);
        drawNumbers = (LinearLayout) findViewById(R.id.dataLayout_numbers_last_de);
        drawNumbers.removeAllViews();
        // DE is the only game that passes false,true,true.
        drawNext = LottoDbHandler.getInstance(OverviewActivity.this).getDataNewest(
                LottoConst.DRAW_TYPE_DE, false, true, true);
        if (drawNext != null) {
            drawDate.setText(BasicTools.getDateStringGUIwithDay(drawNext.getDrawDate()));
            LottoDeTools.addLottoNrLine(OverviewActivity.this, drawNumbers, drawNext.getDrawNumbers(),false);
        } // if (drawNext != null)

        // show EuroJackpot draw numbers of the newest draw for EuroJackpot
        drawDate = (TextView) findViewById(R.id.date_numbers_last_ej);
        drawNumbers = (LinearLayout) findViewById(R.id.dataLayout_numbers_last_ej);
        drawNumbers.removeAllViews();
        drawNext = LottoDbHandler.getInstance(OverviewActivity.this).getDataNewest(
                LottoConst.DRAW_TYPE_EJ, false, false, false);
        if (drawNext != null) {
            drawDate.setText(BasicTools.getDateStringGUIwithDay(drawNext.getDrawDate()));
            LottoEjTools.addLottoNrLine(OverviewActivity.this, drawNumbers, drawNext.getDrawNumbers(),false);
        } // if (drawNext != null)

        // show EuroMillionen draw numbers of the newest draw for EuroMillionen
        drawDate = (TextView) findViewById(R.id.date_numbers_last_eu);
        drawNumbers = (LinearLayout) findViewById(R.id.dataLayout_numbers_last_eu);
        drawNumbers.removeAllViews();
        drawNext = LottoDbHandler.getInstance(OverviewActivity.this).getDataNewest(
                LottoConst.DRAW_TYPE_EU, false, false, false);
        if (drawNext != null) {
            drawDate.setText(BasicTools.getDateStringGUIwithDay(drawNext.getDrawDate()));
            LottoEuTools.addLottoNrLine(OverviewActivity.this, drawNumbers, drawNext.getDrawNumbers(),false);
        } // if (drawNext != null)

        // show Lotto 5aus49 (FR) draw numbers of the newest draw for Lotto 5aus49 (FR)
        drawDate = (TextView) findViewById(R.id.date_numbers_last_fr);
        drawNumbers = (LinearLayout) findViewById(R.id.dataLayout_numbers_last_fr);
        drawNumbers.removeAllViews();
        drawNext = LottoDbHandler.getInstance(OverviewActivity.this).getDataNewest(
                LottoConst.DRAW_TYPE_FR, false, false, false);
        if (drawNext != null) {
            drawDate.setText(BasicTools.getDateStringGUIwithDay(drawNext.getDrawDate()));
            LottoFrTools.addLottoNrLine(OverviewActivity.this, drawNumbers, drawNext.getDrawNumbers(),false);
        } // if (drawNext != null)

        // show Lotto 6aus90 (IT) draw numbers of the newest draw for Lotto 6aus90 (IT)
        drawDate = (TextView) findViewById(R.id.date_numbers_last_it);
        drawNumbers = (LinearLayout) findViewById(R.id.dataLayout_numbers_last_it);
        drawNumbers.removeAllViews();
        drawNext = LottoDbHandler.getInstance(OverviewActivity.this).getDataNewest(
                LottoConst.DRAW_TYPE_IT, false, false, false);
        if (drawNext != null) {
            drawDate.setText(BasicTools.getDateStringGUIwithDay(drawNext.getDrawDate()));
            LottoItTools.addLottoNrLine(OverviewActivity.this, drawNumbers, drawNext.getDrawNumbers(),false);
        } // if (drawNext != null)

        // show Lotto (UK) draw numbers of the newest draw for Lotto (UK)
        drawDate = (TextView) findViewById(R.id.date_numbers_last_uk);
        drawNumbers = (LinearLayout) findViewById(R.id.dataLayout_numbers_last_uk);
        drawNumbers.removeAllViews();
        drawNext = LottoDbHandler.getInstance(OverviewActivity.this).getDataNewest(
                LottoConst.DRAW_TYPE_UK, false, false, false);
        if (drawNext != null) {
            drawDate.setText(BasicTools.getDateStringGUIwithDay(drawNext.getDrawDate()));
            LottoUkTools.addLottoNrLine(OverviewActivity.this, drawNumbers, drawNext.getDrawNumbers(),false);
        } // if (drawNext != null)
    }
} // public class OverviewActivity extends AppCompatActivity
