/*
 * Builds the random tab. It fills one container with a random tip line as soon as the view exists,
 * and the refresh button clears it and adds a new one. The helper that builds the line is picked
 * by comparing the running app's package name with a fixed list of names, one helper class per
 * lottery.
 */
package at.melrelin.matthias.lotto.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import at.melrelin.matthias.eurojackpot.LottoEjTools;
import at.melrelin.matthias.euromillionen.LottoEuTools;
import at.melrelin.matthias.lotto.R;
import at.melrelin.matthias.lotto.ui.vh.RandomFragmentViewHolder;
import at.melrelin.matthias.lotto5aus49fr.LottoFrTools;
import at.melrelin.matthias.lotto6aus45.LottoAtTools;
import at.melrelin.matthias.lotto6aus45ch.LottoChTools;
import at.melrelin.matthias.lotto6aus49.LottoDeTools;
import at.melrelin.matthias.lotto6aus49uk.LottoUkTools;
import at.melrelin.matthias.lotto6aus90.LottoItTools;

/**
 * The random tab: a random tip, and a new one on each tap of the refresh button.
 */
public class RandomFragment extends Fragment {

    /**
     * Set in onCreateView before any call to showRandomLine, which reads vwRandom01 from it.
     */
    private RandomFragmentViewHolder mViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_random, container, false);
        mViews = new RandomFragmentViewHolder(view);

        // Each tap builds a new random line in place of the old one.
        mViews.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRandomLine();
            }
        });
        // Shows a line at once, so the tab is not blank before the first tap.
        showRandomLine();

        return view;
    }

    private void showRandomLine() {
        // The container is cleared first; without this each refresh would add one more line below
        // the earlier ones.
        mViews.vwRandom01.removeAllViews();

        // the number line layout depends on which lottery app this build is
        String packageName = getActivity().getPackageName();
        // Only an exact match adds a line. A package name not in this chain leaves the container
        // empty after the clear above. Each helper gets the activity as context and adds its line
        // to vwRandom01.
        if (packageName.equals("com.example.apps.lotto6aus45"))
            LottoAtTools.addLottoRandomLine(getActivity(), mViews.vwRandom01);
        else if (packageName.equals("com.example.apps.lotto6aus45ch"))
            LottoChTools.addLottoRandomLine(getActivity(), mViews.vwRandom01);
        else if (packageName.equals("com.example.apps.lotto6aus49"))
            LottoDeTools.addLottoRandomLine(getActivity(), mViews.vwRandom01);
        else if (packageName.equals("com.example.apps.eurojackpot"))
            LottoEjTools.addLottoRandomLine(getActivity(), mViews.vwRandom01);
        else if (packageName.equals("com.example.apps.euromillionen"))
            LottoEuTools.addLottoRandomLine(getActivity(), mViews.vwRandom01);
        else if (packageName.equals("com.example.apps.lotto5aus49fr"))
            LottoFrTools.addLottoRandomLine(getActivity(), mViews.vwRandom01);
        else if (packageName.equals("com.example.apps.lotto6aus90"))
            LottoItTools.addLottoRandomLine(getActivity(), mViews.vwRandom01);
        else if (packageName.equals("com.example.apps.lotto6aus49uk"))
            LottoUkTools.addLottoRandomLine(getActivity(), mViews.vwRandom01);
    }
}
