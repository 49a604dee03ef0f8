/*
 * Holds the four views of one number slot, looked up once from the inflated root so callers use
 * them as fields instead of searching again.
 */
package at.melrelin.matthias.lotto.ui.mynumbers.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import at.melrelin.matthias.lotto.R;

public class MyNumbersItemFragmentViewHolder {

    public final TextView tvMyNumbers;
    public final CardView btnEdit;
    public final ImageView ivEdit;
    public final LinearLayout vwMyNumbers;

    /**
     * Each cast must match the view type declared under that id in the layout, or construction
     * throws ClassCastException.
     */
    public MyNumbersItemFragmentViewHolder(View rootView) {
        tvMyNumbers = (TextView) rootView.findViewById(R.id.tvMyNumbers);
        btnEdit = (CardView) rootView.findViewById(R.id.btnEdit);
        ivEdit = (ImageView) rootView.findViewById(R.id.ivEdit);
        vwMyNumbers = (LinearLayout) rootView.findViewById(R.id.vwMyNumbers);
    }
}
