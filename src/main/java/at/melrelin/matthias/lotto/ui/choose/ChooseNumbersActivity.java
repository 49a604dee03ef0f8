/*
 * A screen for choosing the player's own numbers. It reads the preference key from the intent,
 * loads the numbers stored under that key into a MyNumbersDataset and shows every number of the
 * main and additional type in a grid. Each tap hands the tapped number to that dataset and redraws
 * the grid, which marks a cell by asking the dataset, not the cursor. Only the save button writes
 * back: it stores the ids as CSV under the same key and closes the screen, so leaving any other
 * way keeps the stored numbers as they were.
 */
package at.melrelin.matthias.lotto.ui.choose;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.CursorAdapter;

import at.melrelin.matthias.lotto.R;
import at.melrelin.matthias.lotto.common.LottoTools;
import at.melrelin.matthias.lotto.db.LottoDbHandler;
import at.melrelin.matthias.lotto.db.ds.LottoDrawNrDataset;
import at.melrelin.matthias.lotto.db.ds.MyNumbersDataset;
import at.melrelin.matthias.lotto.model.ModelLocator;

/**
 * Chooses the numbers stored under the preference key given as extra "preference_key": a tap
 * takes or drops a number, saving stores them and closes the screen.
 */
public class ChooseNumbersActivity extends AppCompatActivity {

    /**
     * Read once from the intent; the save button writes back under this same key.
     */
    private String mPreferenceKey;
    /**
     * Holds the in-memory choice, which starts from the stored numbers; it goes to the preferences
     * only on save.
     */
    private MyNumbersDataset mMyNumbers;
    private NumberAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_numbers);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mPreferenceKey = getIntent().getStringExtra("preference_key");
        // The stored CSV is used twice: to build the dataset and to let the query mark the stored
        // numbers.
        String storedNrs = LottoTools.getMyNumbers(PreferenceManager.getDefaultSharedPreferences(this), mPreferenceKey);
        mMyNumbers = LottoDbHandler.getInstance(this).getMyNumbers(storedNrs, false);
        // The title gives both counts of a tip, e.g. a count of 6 and 1 shows as the text followed
        // by "6 + 1".
        setTitle(getString(R.string.text_mynumbers) + " " + ModelLocator.getInstance().getLottoNrTipCount()
                + " + " + ModelLocator.getInstance().getLottoAddTipCount());

        Cursor cursor = LottoDbHandler.getInstance(this).getLottoNrCursor(ModelLocator.getInstance().getLottoNrType(),
                ModelLocator.getInstance().getLottoAddType(), storedNrs);
        mAdapter = new NumberAdapter(this, cursor);
        GridView gridView = (GridView) findViewById(R.id.gvNumbers);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem moves the adapter's cursor to the tapped row, so columns 1 and 3 are
                // that number's text and type. The click id is the row's _id, which a
                // CursorAdapter reports as item id.
                Cursor c = (Cursor) mAdapter.getItem(position);
                mMyNumbers.addDrawNumber(new LottoDrawNrDataset(id, (int) id, c.getString(1), c.getInt(3)), false);
                // Rebinding runs bindView again, which asks isChosen, so the tapped cell changes
                // its look at once.
                mAdapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getIdCsvAll collects the ids of the current choice; then the screen closes.
                LottoTools.setMyNumbers(PreferenceManager.getDefaultSharedPreferences(ChooseNumbersActivity.this),
                        mPreferenceKey, mMyNumbers.getIdCsvAll());
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // changeCursor(null) makes the CursorAdapter close the cursor it holds, so the query's
        // cursor does not outlive the screen.
        mAdapter.changeCursor(null);
        super.onDestroy();
    }

    /**
     * Scans the main and additional numbers of the current choice. It runs once per bound cell, so
     * the cost is cells times chosen numbers.
     */
    private boolean isChosen(long lottoNrId) {
        for (LottoDrawNrDataset ds : mMyNumbers.getDrawNrsAndAdds()) {
            if (ds.getLottoNrId() == lottoNrId) {
                return true;
            }
        }
        return false;
    }

    /**
     * One cell per number of the cursor (_id, nr, selected, type); a chosen number shows its ball, the
     * others a ring.
     */
    private class NumberAdapter extends CursorAdapter {

        /**
         * Flag 0 registers no content observer and asks for no auto-requery, so the cursor never
         * reloads by itself; redraws come only from notifyDataSetChanged.
         */
        NumberAdapter(Context context, Cursor cursor) {
            super(context, cursor, 0);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            return LayoutInflater.from(context).inflate(R.layout.item_choose_number, parent, false);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            TextView tvNr = (TextView) view;
            tvNr.setText(cursor.getString(1));
            // The chosen state comes from mMyNumbers rather than the cursor's selected column,
            // which holds only what was stored when the query ran, so unsaved taps show too.
            boolean chosen = isChosen(cursor.getLong(0));
            tvNr.setSelected(chosen);
            int type = cursor.getInt(3);
            if (chosen) {
                // A chosen number shows the ball drawable picked by its type.
                tvNr.setBackgroundResource(LottoTools.getBackgroundRessourceForType(type));
            } else {
                // A free number shows a ring, with its own ring for the additional type so the two
                // kinds stay apart.
                tvNr.setBackgroundResource(type == ModelLocator.getInstance().getLottoAddType() ? R.drawable.lottonr_add_free : R.drawable.lottonr_free);
            }
        }
    }
}
