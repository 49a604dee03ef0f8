/*
 * Caches every widget of the statistics screen from one inflated view. It holds the toggle button
 * and its tab, the table, and the labels for most and least frequent numbers and for the
 * longest-absent numbers, each with a container layout. It also holds the first and last draw
 * dates, the draw counts and rows for the supplementary games. Callers fill and show or hide these
 * widgets; this class only resolves them.
 */
package at.melrelin.matthias.lotto.ui.vh;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import at.melrelin.matthias.lotto.R;

public class StatisticsFragmentViewHolder {
    public final Button btn_statistics;
    public final LinearLayout tab_statistics;
    public final TableLayout table_statistics;

    /**
     * Each summary label is paired with a LinearLayout that sits beside it, for example
     * text_numbers_max_count with llNrsMax, so the label and its number container can be handled
     * together.
     */
    public final TextView text_numbers_max_count;
    public final LinearLayout llNrsMax;
    public final TextView text_numbers_min_count;
    public final LinearLayout llNrsMin;
    public final TextView text_numbers_min_time;
    public final LinearLayout llTimeMin;

    /**
     * General draw range and count shown for every lottery type; the rows below cover
     * supplementary games separately.
     */
    public final TextView text_draw_first;
    public final TextView text_draw_last;
    public final TextView text_draw_lotto_count;
    /**
     * Rows are kept next to their text views so a caller can act on the whole table row, for
     * instance its visibility, and not only on the value text.
     */
    public final TableRow tr_joker_first;
    public final TextView text_joker_first;
    public final TableRow tr_draw_joker_count;
    public final TextView text_draw_joker_count;
    public final TableRow tr_super6_first;
    public final TextView text_super6_first;
    public final TableRow tr_spiel77_first;
    public final TextView text_spiel77_first;
    public final TableRow tr_draw_super6_count;
    public final TextView text_draw_super6_count;
    public final TableRow tr_draw_spiel77_count;
    public final TextView text_draw_spiel77_count;
    /**
     * Footer text about supplementary statistics; like the other fields, it is null when the
     * layout lacks its id.
     */
    public final TextView text_bottom_statistics_supplementary;

    /**
     * All ids resolve against the passed view only; the lookup order differs from the field order,
     * which has no effect.
     */
    public StatisticsFragmentViewHolder(View view) {
        text_numbers_max_count = (TextView) view.findViewById(R.id.text_numbers_max_count);
        llNrsMax = (LinearLayout) view.findViewById(R.id.llNrsMax);
        text_numbers_min_count = (TextView) view.findViewById(R.id.text_numbers_min_count);
        llNrsMin = (LinearLayout) view.findViewById(R.id.llNrsMin);
        text_numbers_min_time = (TextView) view.findViewById(R.id.text_numbers_min_time);
        llTimeMin = (LinearLayout) view.findViewById(R.id.llTimeMin);

        text_draw_lotto_count = (TextView) view.findViewById(R.id.text_draw_lotto_count);
        btn_statistics = (Button) view.findViewById(R.id.btn_statistics);
        tab_statistics = (LinearLayout) view.findViewById(R.id.tab_statistics);

        table_statistics = (TableLayout) view.findViewById(R.id.table_statistics);
        text_draw_first = (TextView) view.findViewById(R.id.text_draw_first);
        text_draw_last = (TextView) view.findViewById(R.id.text_draw_last);
        tr_joker_first = (TableRow) view.findViewById(R.id.tr_joker_first);
        text_joker_first = (TextView) view.findViewById(R.id.text_joker_first);
        tr_draw_joker_count = (TableRow) view.findViewById(R.id.tr_draw_joker_count);
        text_draw_joker_count = (TextView) view.findViewById(R.id.text_draw_joker_count);
        tr_super6_first = (TableRow) view.findViewById(R.id.tr_super6_first);
        text_super6_first = (TextView) view.findViewById(R.id.text_super6_first);
        tr_spiel77_first = (TableRow) view.findViewById(R.id.tr_spiel77_first);
        text_spiel77_first = (TextView) view.findViewById(R.id.text_spiel77_first);
        tr_draw_super6_count = (TableRow) view.findViewById(R.id.tr_draw_super6_count);
        text_draw_super6_count = (TextView) view.findViewById(R.id.text_draw_super6_count);
        tr_draw_spiel77_count = (TableRow) view.findViewById(R.id.tr_draw_spiel77_count);
        text_draw_spiel77_count = (TextView) view.findViewById(R.id.text_draw_spiel77_count);
        text_bottom_statistics_supplementary = (TextView) view.findViewById(R.id.text_bottom_statistics_supplementary);
    }

}
