/*
 * Caches the main screen's scroll view, root layout, header image and texts, list view and
 * other-apps label from one inflated view. The fields are final and public, so each holder is
 * bound to exactly the view passed to its constructor.
 */
package at.melrelin.matthias.lotto.ui.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import at.melrelin.matthias.lotto.R;

public class MainFragmentViewHolder {

    public final ScrollView mainScrollView;
    public final LinearLayout mainLayout;
    public final TextView text_apps_other;
    public final ImageView iv_top_main;
    public final TextView tv_top_main;
    public final TextView tv_top_nowarranty;
    public final ListView lvTabMain;

    /**
     * Each cast assumes the layout declares that id with the matching widget type; a different
     * widget type fails with ClassCastException here, at construction time.
     */
    public MainFragmentViewHolder(View view) {
        mainScrollView = (ScrollView) view.findViewById(R.id.mainScrollView);
        mainLayout = (LinearLayout) view.findViewById(R.id.mainLayout);

        iv_top_main = (ImageView) view.findViewById(R.id.iv_top_main);
        tv_top_main = (TextView) view.findViewById(R.id.tv_top_main);
        tv_top_nowarranty = (TextView) view.findViewById(R.id.tv_top_nowarranty);
        lvTabMain = (ListView) view.findViewById(R.id.lvTabMain);
        text_apps_other = (TextView) view.findViewById(R.id.text_apps_other);
    }
}
