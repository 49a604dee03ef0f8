/*
 * Holds the random screen's result text, its containing layout and the refresh button, resolved
 * once from the inflated view.
 */
package at.melrelin.matthias.lotto.ui.vh;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.melrelin.matthias.lotto.R;

public class RandomFragmentViewHolder {

    public final LinearLayout vwRandom01;
    public final TextView tvRandom01;
    public final ImageButton btnRefresh;

    public RandomFragmentViewHolder(View view) {
        tvRandom01 = (TextView) view.findViewById(R.id.tvRandom01);
        vwRandom01 = (LinearLayout) view.findViewById(R.id.vwRandom01);
        btnRefresh = (ImageButton) view.findViewById(R.id.btnRefresh);
    }
}
