/*
 * Builds the info tab from its layout. It shows a data-source text chosen by the shared model and
 * wires three buttons, each starting an intent built by BasicTools: the privacy policy, the market
 * page of this app and a mail to the author.
 */
package at.melrelin.matthias.lotto.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.lotto.R;
import at.melrelin.matthias.lotto.model.ModelLocator;
import at.melrelin.matthias.lotto.ui.vh.InfoFragmentViewHolder;

/**
 * The info tab: where the data come from, the privacy policy, rating the app and mail to the author.
 */
public class InfoFragment extends Fragment {

    /**
     * Set in onCreateView and read only there; it is null before the view exists.
     */
    private InfoFragmentViewHolder mViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_info, container, false);
        mViews = new InfoFragmentViewHolder(view);

        // The text is a string resource id from the ModelLocator singleton, not a fixed layout
        // text, so the same tab can name the data source of any lottery.
        mViews.tvInfoTextDatasource.setText(ModelLocator.getInstance().getDataSourceResId());

        mViews.btn_privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(BasicTools.getGoToPrivacyPolicyIntent());
            }
        });
        mViews.btn_voteForApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The market page opened is the one for this app's own package name.
                startActivity(BasicTools.getGoToMarketIntent(getActivity().getPackageName()));
            }
        });
        mViews.btn_emailToAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mail gets three strings: the subject, then the app name, a space and the
                // installed version name read through the package manager, then the button's own
                // text.
                startActivity(BasicTools.getEmailToAuthorIntent(getString(R.string.email_subject),
                        getString(R.string.app_name) + " " + BasicTools.getVersionName(getActivity().getPackageManager(), getActivity().getPackageName()),
                        getString(R.string.btn_email_to_author)));
            }
        });

        return view;
    }
}
