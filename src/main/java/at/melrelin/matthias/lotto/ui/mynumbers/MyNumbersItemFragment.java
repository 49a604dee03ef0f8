/*
 * Draws one saved number slot with a label, an edit button and a line of numbers. When the view is
 * created it is wrapped in a view holder. Later the host calls showLottoDrawText with a preference
 * key. That call reads the stored number string under the key, turns it into a dataset through the
 * database handler, and draws it with the helper chosen by the running app's package name. Tapping
 * the edit button passes the same key to ChooseNumbersActivity.
 */
package at.melrelin.matthias.lotto.ui.mynumbers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import at.melrelin.matthias.eurojackpot.LottoEjTools;
import at.melrelin.matthias.euromillionen.LottoEuTools;
import at.melrelin.matthias.lotto.R;
import at.melrelin.matthias.lotto.common.LottoTools;
import at.melrelin.matthias.lotto.db.LottoDbHandler;
import at.melrelin.matthias.lotto.db.ds.MyNumbersDataset;
import at.melrelin.matthias.lotto.ui.choose.ChooseNumbersActivity;
import at.melrelin.matthias.lotto.ui.mynumbers.vh.MyNumbersItemFragmentViewHolder;
import at.melrelin.matthias.lotto5aus49fr.LottoFrTools;
import at.melrelin.matthias.lotto6aus45.LottoAtTools;
import at.melrelin.matthias.lotto6aus45ch.LottoChTools;
import at.melrelin.matthias.lotto6aus49.LottoDeTools;
import at.melrelin.matthias.lotto6aus49uk.LottoUkTools;
import at.melrelin.matthias.lotto6aus90.LottoItTools;

public class MyNumbersItemFragment extends Fragment {

    /**
     * Set in onCreateView. showLottoDrawText uses it directly, so that method must only be called
     * after this fragment's view exists.
     */
    private MyNumbersItemFragmentViewHolder mViews;

    /**
     * Builds the view holder once per inflated view, so later calls reuse the same view
     * references.
     */
    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle savedInstanceState
    ) {
        View rootView = layoutInflater.inflate(R.layout.item_mynumbers, viewGroup, false);
        mViews = new MyNumbersItemFragmentViewHolder(rootView);
        return rootView;
    }

    /**
     * Uses the default preferences of the hosting activity, so all slots read one shared store and
     * differ only by key.
     */
    private SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    /**
     * Each call replaces the previous click listener and clears the number container before
     * drawing. Repeated calls from the host's onResume therefore redraw the slot instead of adding
     * a second line.
     */
    public void showLottoDrawText(
        final String prefKey,
        final int numberIndex
    ) {
        // prefKey is final so the listener can capture it. The next screen gets the key, not the
        // numbers, under the extra "preference_key".
        mViews.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ChooseNumbersActivity.class);
                intent.putExtra("preference_key", prefKey);
                startActivity(intent);
            }
        });
        // For index 3 the label is the text_mynumbers string followed by " 3".
        mViews.tvMyNumbers.setText(getString(R.string.text_mynumbers) + " " + numberIndex);
        String myNumbers = LottoTools.getMyNumbers(getSharedPreferences(), prefKey);
        MyNumbersDataset myNumbersDataset = LottoDbHandler.getInstance(getActivity()).getMyNumbers(myNumbers, false);
        mViews.vwMyNumbers.removeAllViews();

        // the number line layout depends on which lottery app this build is
        if (getActivity() != null && getActivity().getPackageName() != null) {
            // If the package name matches none of these branches, nothing is added, and the slot
            // shows only its label and edit button.
            if (getActivity().getPackageName().equals("com.example.apps.lotto6aus45"))
                LottoAtTools.addLottoNrLine(getActivity(), mViews.vwMyNumbers, myNumbersDataset.getDrawNrsAndAdds(), false);
            else if (getActivity().getPackageName().equals("com.example.apps.lotto6aus45ch"))
                LottoChTools.addLottoNrLine(getActivity(), mViews.vwMyNumbers, myNumbersDataset.getDrawNrsAndAdds(), false);
            else if (getActivity().getPackageName().equals("com.example.apps.lotto6aus49"))
                LottoDeTools.addLottoNrLine(getActivity(), mViews.vwMyNumbers, myNumbersDataset.getDrawNrsAndAdds(), false);
            else if (getActivity().getPackageName().equals("com.example.apps.eurojackpot"))
                LottoEjTools.addLottoNrLine(getActivity(), mViews.vwMyNumbers, myNumbersDataset.getDrawNrsAndAdds(), false);
            else if (getActivity().getPackageName().equals("com.example.apps.euromillionen"))
                LottoEuTools.addLottoNrLine(getActivity(), mViews.vwMyNumbers, myNumbersDataset.getDrawNrsAndAdds(), false);
            else if (getActivity().getPackageName().equals("com.example.apps.lotto5aus49fr"))
                LottoFrTools.addLottoNrLine(getActivity(), mViews.vwMyNumbers, myNumbersDataset.getDrawNrsAndAdds(), false);
            else if (getActivity().getPackageName().equals("com.example.apps.lotto6aus90"))
                LottoItTools.addLottoNrLine(getActivity(), mViews.vwMyNumbers, myNumbersDataset.getDrawNrsAndAdds(), false);
            else if (getActivity().getPackageName().equals("com.example.apps.lotto6aus49uk"))
                LottoUkTools.addLottoNrLine(getActivity(), mViews.vwMyNumbers, myNumbersDataset.getDrawNrsAndAdds(), false);
        }
    }



}
