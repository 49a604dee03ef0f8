/*
 * Looks up the info screen's scroll view, data-source text and three buttons once from an inflated
 * view, and keeps them in public final fields so callers avoid repeated findViewById calls.
 */
package at.melrelin.matthias.lotto.ui.vh;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import at.melrelin.matthias.lotto.R;

public class InfoFragmentViewHolder {

    public final ScrollView mainInfoScrollView;
    public final TextView tvInfoTextDatasource;
    public final Button btn_privacyPolicy;
    public final Button btn_voteForApp;
    public final Button btn_emailToAuthor;

    /**
     * The view must contain these ids; findViewById returns null for any id it cannot find, and
     * that null ends up in the field.
     */
    public InfoFragmentViewHolder(View view) {
        mainInfoScrollView = (ScrollView) view.findViewById(R.id.mainInfoScrollView);
        tvInfoTextDatasource = (TextView) view.findViewById(R.id.tvInfoTextDatasource);
        btn_privacyPolicy = (Button) view.findViewById(R.id.btn_privacyPolicy);
        btn_emailToAuthor = (Button) view.findViewById(R.id.btn_emailToAuthor);
        btn_voteForApp = (Button) view.findViewById(R.id.btn_voteForApp);
    }
}
