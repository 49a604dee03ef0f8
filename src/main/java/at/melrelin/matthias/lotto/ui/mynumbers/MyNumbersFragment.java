/*
 * Shows a tab of twenty-four saved number slots, each drawn by its own MyNumbersItemFragment
 * child. onCreateView inflates the tab layout and fetches every slot from the child fragment
 * manager by its layout id, keeping one reference per slot. onResume then gives each slot the
 * preference key to read and the index to show. The two steps must run in that order, because the
 * references are filled only in onCreateView, and each slot reads its stored numbers again on
 * every resume.
 */
package at.melrelin.matthias.lotto.ui.mynumbers;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import at.melrelin.matthias.lotto.R;

public class MyNumbersFragment extends Fragment {

    /**
     * One reference per slot. Field NN pairs with R.id.fragMyNumbersNN and with index NN in
     * onResume. They stay null until onCreateView runs.
     */
    private MyNumbersItemFragment fragMyNumber01;
    private MyNumbersItemFragment fragMyNumber02;
    private MyNumbersItemFragment fragMyNumber03;
    private MyNumbersItemFragment fragMyNumber04;
    private MyNumbersItemFragment fragMyNumber05;
    private MyNumbersItemFragment fragMyNumber06;
    private MyNumbersItemFragment fragMyNumber07;
    private MyNumbersItemFragment fragMyNumber08;
    private MyNumbersItemFragment fragMyNumber09;
    private MyNumbersItemFragment fragMyNumber10;
    private MyNumbersItemFragment fragMyNumber11;
    private MyNumbersItemFragment fragMyNumber12;
    private MyNumbersItemFragment fragMyNumber13;
    private MyNumbersItemFragment fragMyNumber14;
    private MyNumbersItemFragment fragMyNumber15;
    private MyNumbersItemFragment fragMyNumber16;
    private MyNumbersItemFragment fragMyNumber17;
    private MyNumbersItemFragment fragMyNumber18;
    private MyNumbersItemFragment fragMyNumber19;
    private MyNumbersItemFragment fragMyNumber20;
    private MyNumbersItemFragment fragMyNumber21;
    private MyNumbersItemFragment fragMyNumber22;
    private MyNumbersItemFragment fragMyNumber23;
    private MyNumbersItemFragment fragMyNumber24;

    /**
     * Inflates with attachToRoot false because the fragment framework adds the returned view to
     * the container itself.
     */
    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle savedInstanceState
    ) {
        Log.i(getClass().getSimpleName(), "onCreateView! - " + getTag());
        View rootView = layoutInflater.inflate(R.layout.fragment_tab_mynumbers, viewGroup, false);

        // The slots are children of this fragment, so they are looked up in the child fragment
        // manager and not the activity's. Each cast assumes the fragment under that id is a
        // MyNumbersItemFragment; any other type throws ClassCastException here. An id with no
        // fragment leaves its field null. Every id must therefore resolve by the time onResume
        // runs, since onResume calls each slot without a null check.
        FragmentManager fragmentManager = getChildFragmentManager();
        fragMyNumber01 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers01);
        fragMyNumber02 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers02);
        fragMyNumber03 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers03);
        fragMyNumber04 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers04);
        fragMyNumber05 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers05);
        fragMyNumber06 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers06);
        fragMyNumber07 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers07);
        fragMyNumber08 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers08);
        fragMyNumber09 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers09);
        fragMyNumber10 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers10);
        fragMyNumber11 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers11);
        fragMyNumber12 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers12);
        fragMyNumber13 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers13);
        fragMyNumber14 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers14);
        fragMyNumber15 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers15);
        fragMyNumber16 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers16);
        fragMyNumber17 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers17);
        fragMyNumber18 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers18);
        fragMyNumber19 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers19);
        fragMyNumber20 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers20);
        fragMyNumber21 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers21);
        fragMyNumber22 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers22);
        fragMyNumber23 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers23);
        fragMyNumber24 = (MyNumbersItemFragment) fragmentManager.findFragmentById(R.id.fragMyNumbers24);

        return rootView;
    }

    /**
     * Runs each time this tab becomes active again, so every slot redraws from its stored value.
     * This includes returning from the edit screen that a slot's button opens. super.onResume
     * comes first, as the framework requires.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Slot 1 reads the key with no numeric suffix, while slots 2 to 24 add a two-digit suffix;
        // slot 2, for example, reads "myLottoNumbers02". The keys must stay exactly as written, or
        // the slots lose the numbers already stored under them. The second argument only sets the
        // number shown in the slot's label.
        fragMyNumber01.showLottoDrawText("myLottoNumbers",1);
        fragMyNumber02.showLottoDrawText("myLottoNumbers02",2);
        fragMyNumber03.showLottoDrawText("myLottoNumbers03",3);
        fragMyNumber04.showLottoDrawText("myLottoNumbers04",4);
        fragMyNumber05.showLottoDrawText("myLottoNumbers05",5);
        fragMyNumber06.showLottoDrawText("myLottoNumbers06",6);
        fragMyNumber07.showLottoDrawText("myLottoNumbers07",7);
        fragMyNumber08.showLottoDrawText("myLottoNumbers08",8);
        fragMyNumber09.showLottoDrawText("myLottoNumbers09",9);
        fragMyNumber10.showLottoDrawText("myLottoNumbers10",10);
        fragMyNumber11.showLottoDrawText("myLottoNumbers11",11);
        fragMyNumber12.showLottoDrawText("myLottoNumbers12",12);
        fragMyNumber13.showLottoDrawText("myLottoNumbers13",13);
        fragMyNumber14.showLottoDrawText("myLottoNumbers14",14);
        fragMyNumber15.showLottoDrawText("myLottoNumbers15",15);
        fragMyNumber16.showLottoDrawText("myLottoNumbers16",16);
        fragMyNumber17.showLottoDrawText("myLottoNumbers17",17);
        fragMyNumber18.showLottoDrawText("myLottoNumbers18",18);
        fragMyNumber19.showLottoDrawText("myLottoNumbers19",19);
        fragMyNumber20.showLottoDrawText("myLottoNumbers20",20);
        fragMyNumber21.showLottoDrawText("myLottoNumbers21",21);
        fragMyNumber22.showLottoDrawText("myLottoNumbers22",22);
        fragMyNumber23.showLottoDrawText("myLottoNumbers23",23);
        fragMyNumber24.showLottoDrawText("myLottoNumbers24",24);
    }
}
