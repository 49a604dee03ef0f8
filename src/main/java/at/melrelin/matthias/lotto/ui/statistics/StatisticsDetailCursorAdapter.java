/*
 * Turns statistics rows into list items that show the number, a progress bar of its count, the
 * count and the last draw date. newView inflates a row once and stores its child views in a
 * ViewHolderNr tag, and bindView fills that holder from the cursor's current row. The row's
 * columns are read by position, so the query feeding this adapter must return them in the order
 * bindView expects.
 */
package at.melrelin.matthias.lotto.ui.statistics;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.lotto.R;
import at.melrelin.matthias.lotto.common.LottoTools;
import at.melrelin.matthias.lotto.db.ds.LottoStatisticsNrDataset;

import java.text.ParseException;

/**
 * Ein Adapter für die Anzeige der Zahlenstatistik
 */
public class StatisticsDetailCursorAdapter extends CursorAdapter {

    private LayoutInflater mInflater;


    public StatisticsDetailCursorAdapter(Context context, Cursor c) {
        // The third argument is CursorAdapter's autoRequery flag, set to true here.
        super(context, c, true);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        RelativeLayout itemLayout;
        // Inflated without attaching, so the ListView adds the row itself while parent still
        // supplies the layout parameters.
        itemLayout = (RelativeLayout) mInflater.inflate(R.layout.item_statistics, parent, false);

        // ViewHolderNr erstellen und die Views der ViewHolderNr-Klasse zuweisen
        ViewHolderNr vhNr = new ViewHolderNr();
        vhNr.pbCount = (ProgressBar) itemLayout.findViewById(R.id.pbCount);
        vhNr.tvLottoNr = (TextView) itemLayout.findViewById(R.id.tvLottoNr);
        vhNr.tvCount = (TextView) itemLayout.findViewById(R.id.tvCount);
        vhNr.tvDate = (TextView) itemLayout.findViewById(R.id.tvDate);

        // Tag setzen
        itemLayout.setTag(vhNr);

        // Item Layout zurückgeben
        return itemLayout;
    }


    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Layout wieder holen
        ViewHolderNr vh = (ViewHolderNr) view.getTag();

        try {
            // Columns 0 to 6 are read by index and must match the query's column order; column 5
            // is parsed with the pattern yyyy-MM-dd. If a ParseException occurs, no view is set,
            // and a recycled row keeps the values of its previous item.
            LottoStatisticsNrDataset ds =
                    new LottoStatisticsNrDataset(cursor.getLong(0),
                                                 cursor.getInt(1),
                                                 cursor.getString(2),
                                                 cursor.getInt(3),
                                                 cursor.getInt(4),
                                                 cursor.getString(5),
                                                 "yyyy-MM-dd",
                                                 cursor.getInt(6));

            // TextView setzen
            // -- LottoNr
            vh.tvLottoNr.setBackgroundResource(LottoTools.getBackgroundRessourceForType(ds.getType()));
            vh.tvLottoNr.setText(String.valueOf(ds.getLottoNr()));

            // -- ProgressBar Wert(e)
            vh.pbCount.setMax(ds.getMaxCount());
            // The bar is filled relative to the dataset's maximum count, e.g. count 3 of max 12
            // fills a quarter.
            vh.pbCount.setProgress(ds.getCount());

            // -- Count Wert
            vh.tvCount.setText(String.valueOf(ds.getCount()));

            // -- Letzter Ziehungstag
            // Info: Wenn kein Ziehungstag vorhanden ist dann mit - anzeigen
            if (ds.getCount() > 0) {
                // A count of 0 shows "-" instead of a date, since such a number has no last draw
                // to format.
                vh.tvDate.setText(BasicTools.getDateStringGUI(ds.getLastDrawDate()));
            } else {
                vh.tvDate.setText("-");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Filled once per inflated row in newView, so bindView avoids calling findViewById on every
     * rebind.
     */
    static class ViewHolderNr {
        ProgressBar pbCount;
        TextView tvLottoNr;
        TextView tvCount;
        TextView tvDate;
    }
}
