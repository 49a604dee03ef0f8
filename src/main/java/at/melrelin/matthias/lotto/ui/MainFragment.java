/*
 * Builds the main tab. It shows the newest stored draw in a list and links the images and names of
 * the eight lottery apps to their market pages. The draw cursor comes from the database handler,
 * using the lottery type and extra-number flags held by ModelLocator. Other code can call
 * buildListViewCursor again after new data arrive; it reuses the adapter and only swaps the
 * cursor.
 */
package at.melrelin.matthias.lotto.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import at.melrelin.matthias.basic.common.BasicConstants;
import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.lotto.R;
import at.melrelin.matthias.lotto.db.LottoDbHandler;
import at.melrelin.matthias.lotto.model.ModelLocator;
import at.melrelin.matthias.lotto.ui.history.HistoryCursorAdapter;
import at.melrelin.matthias.lotto.ui.vh.MainFragmentViewHolder;
import at.melrelin.matthias.lotto.ui.vh.OtherAppsFragmentViewHolder;

/**
 * The main tab: the newest draw and the links to the other lottery apps.
 */
public class MainFragment extends Fragment {

    /**
     * Both holders are created in onCreateView; buildListViewCursor reads mViews, so it must not
     * run before that.
     */
    private MainFragmentViewHolder mViews;
    private OtherAppsFragmentViewHolder mOtherApps;
    /**
     * Kept in the fragment, not the view, so a later call can reuse it and only swap its cursor.
     */
    private HistoryCursorAdapter mAdapterCursor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_main, container, false);
        mViews = new MainFragmentViewHolder(view);
        mOtherApps = new OtherAppsFragmentViewHolder(view);

        setOnClickListeners();
        // Needs mViews, which the lines above have just set.
        buildListViewCursor();

        return view;
    }

    /**
     * Shows the newest draw of this lottery in the list; called again after an update.
     */
    public void buildListViewCursor() {
        ModelLocator model = ModelLocator.getInstance();
        // The joker, Super6 and Spiel77 flags tell the query which extra numbers of this lottery
        // to carry along with the newest draw.
        Cursor cursor = LottoDbHandler.getInstance(getActivity()).getDataNewestCursor(model.getLottoDrawType(),
                model.getHasJoker(), model.getHasSuper6(), model.getHasSpiel77());

        // The first call builds the adapter; any later call keeps it and hands it the new cursor
        // instead of building a second adapter.
        if (mAdapterCursor == null) {
            mAdapterCursor = new HistoryCursorAdapter(getActivity(), cursor);
        } else {
            mAdapterCursor.changeCursor(cursor);
        }
        // set each time: a view built again has no adapter yet
        mViews.lvTabMain.setAdapter(mAdapterCursor);
    }

    private void setOnClickListeners() {
        // Each lottery app gets the same wiring; only the views and the package name differ.
        setGoToMarket(mOtherApps.btn_img_lotto_at, mOtherApps.text_app_at, BasicConstants.PACKAGE_LOTTO_AT);
        setGoToMarket(mOtherApps.btn_img_lotto_ch, mOtherApps.text_app_ch, BasicConstants.PACKAGE_LOTTO_CH);
        setGoToMarket(mOtherApps.btn_img_lotto_de, mOtherApps.text_app_de, BasicConstants.PACKAGE_LOTTO_DE);
        setGoToMarket(mOtherApps.btn_img_lotto_ej, mOtherApps.text_app_ej, BasicConstants.PACKAGE_LOTTO_EJ);
        setGoToMarket(mOtherApps.btn_img_lotto_eu, mOtherApps.text_app_eu, BasicConstants.PACKAGE_LOTTO_EU);
        setGoToMarket(mOtherApps.btn_img_lotto_fr, mOtherApps.text_app_fr, BasicConstants.PACKAGE_LOTTO_FR);
        setGoToMarket(mOtherApps.btn_img_lotto_it, mOtherApps.text_app_it, BasicConstants.PACKAGE_LOTTO_IT);
        setGoToMarket(mOtherApps.btn_img_lotto_uk, mOtherApps.text_app_uk, BasicConstants.PACKAGE_LOTTO_UK);
    }

    /**
     * A tap on the app's image or name opens its page in the market.
     */
    private void setGoToMarket(View image, View text, final String packageName) {
        // One listener serves both views. packageName is final so that the anonymous class may
        // capture it.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(BasicTools.getGoToMarketIntent(packageName));
            }
        };
        image.setOnClickListener(listener);
        text.setOnClickListener(listener);
    }
}
