/*
 * Caches the widgets of the other-apps screen: one heading label plus a text view and an image
 * view for each of eight two-letter suffixes. Fields with the same suffix belong together, for
 * example text_app_de and btn_img_lotto_de, and the constructor resolves all seventeen from one
 * inflated view.
 */
package at.melrelin.matthias.lotto.ui.vh;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.melrelin.matthias.lotto.R;

public class OtherAppsFragmentViewHolder {

    /**
     * Heading label of the screen; it uses the same id name as the field in
     * MainFragmentViewHolder, but here it is resolved against this screen's view.
     */
    public final TextView text_apps_other;
    public final TextView text_app_at;
    public final TextView text_app_ch;
    public final TextView text_app_de;
    public final TextView text_app_fr;
    public final TextView text_app_ej;
    public final TextView text_app_eu;
    public final TextView text_app_it;
    public final TextView text_app_uk;

    /**
     * Image views parallel to the text fields above; a new entry needs a field in both groups, a
     * lookup in the constructor and matching ids in the layout.
     */
    public final ImageView btn_img_lotto_at;
    public final ImageView btn_img_lotto_ch;
    public final ImageView btn_img_lotto_de;
    public final ImageView btn_img_lotto_fr;
    public final ImageView btn_img_lotto_ej;
    public final ImageView btn_img_lotto_eu;
    public final ImageView btn_img_lotto_it;
    public final ImageView btn_img_lotto_uk;

    /**
     * Lookups are independent, so their order does not matter; an id missing from the layout
     * leaves its field null.
     */
    public OtherAppsFragmentViewHolder(View view) {
        text_apps_other = (TextView) view.findViewById(R.id.text_apps_other);
        text_app_at = (TextView) view.findViewById(R.id.text_app_at);
        text_app_ch = (TextView) view.findViewById(R.id.text_app_ch);
        text_app_de = (TextView) view.findViewById(R.id.text_app_de);
        text_app_fr = (TextView) view.findViewById(R.id.text_app_fr);
        text_app_ej = (TextView) view.findViewById(R.id.text_app_ej);
        text_app_eu = (TextView) view.findViewById(R.id.text_app_eu);
        text_app_it = (TextView) view.findViewById(R.id.text_app_it);
        text_app_uk = (TextView) view.findViewById(R.id.text_app_uk);

        btn_img_lotto_at = (ImageView) view.findViewById(R.id.btn_img_lotto_at);
        btn_img_lotto_ch = (ImageView) view.findViewById(R.id.btn_img_lotto_ch);
        btn_img_lotto_de = (ImageView) view.findViewById(R.id.btn_img_lotto_de);
        btn_img_lotto_fr = (ImageView) view.findViewById(R.id.btn_img_lotto_fr);
        btn_img_lotto_ej = (ImageView) view.findViewById(R.id.btn_img_lotto_ej);
        btn_img_lotto_eu = (ImageView) view.findViewById(R.id.btn_img_lotto_eu);
        btn_img_lotto_it = (ImageView) view.findViewById(R.id.btn_img_lotto_it);
        btn_img_lotto_uk = (ImageView) view.findViewById(R.id.btn_img_lotto_uk);
    }
}
