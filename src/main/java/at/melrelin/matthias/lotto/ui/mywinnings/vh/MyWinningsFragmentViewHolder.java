/*
 * Holds the list, the button and the loading layout, each found once in an inflated root view. A
 * fragment can then reach them through final fields instead of repeated lookups.
 */
package at.melrelin.matthias.lotto.ui.mywinnings.vh;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import at.melrelin.matthias.lotto.R;

public class MyWinningsFragmentViewHolder {

    // Für den ListView -- Start
    public final ListView lvTabMyWinnings;
    // Für den ListView -- Ende
    public final Button btnMyNumbers;
    public final RelativeLayout pbTabMyWinnings;

    /**
     * The root view must come from a layout that contains all three IDs; a missing ID leaves its
     * field null.
     */
    public MyWinningsFragmentViewHolder(View rootView) {
        lvTabMyWinnings = (ListView) rootView.findViewById(R.id.lvTabMyWinnings);
        btnMyNumbers = (Button) rootView.findViewById(R.id.btnMyNumbers);
        pbTabMyWinnings = (RelativeLayout) rootView.findViewById(R.id.pbTabMyWinnings);
    }
}
