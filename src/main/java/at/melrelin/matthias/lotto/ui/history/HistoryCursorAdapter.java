/*
 * Shows one draw per list row from a history cursor, using a row layout chosen at runtime from
 * ModelLocator. newView inflates that layout once per recycled view and caches its text views in a
 * ViewHolder tag. bindView reads cursor columns 0–6 into a LottoDrawDataset, splits the draw
 * numbers on colons, and fills only the views the layout actually contains. The same split
 * positions feed different views, so what an index means depends on the layout. A ParseException
 * ends binding early, and the recycled views keep whatever they showed before.
 */
package at.melrelin.matthias.lotto.ui.history;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.lotto.R;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;
import at.melrelin.matthias.lotto.model.ModelLocator;

import java.text.ParseException;

public class HistoryCursorAdapter extends CursorAdapter {
	private LayoutInflater mInflater;

	/**
	 * The three-argument CursorAdapter constructor is deprecated; passing true makes the adapter
	 * requery its cursor when the content changes.
	 */
	@SuppressWarnings("deprecation")
	public HistoryCursorAdapter(Context context, Cursor c) {
		super(context, c, true);  // with auto-requery
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// read layout id of current draw list
		int layoutId = ModelLocator.getInstance().getHistoryCursorLayoutId();
		// create view
		LinearLayout view = (LinearLayout) mInflater.inflate(layoutId, parent, false);
		// findViewById returns null for ids the chosen layout lacks, which is why every use in
		// bindView checks for null first.
		ViewHolder holder = new ViewHolder();
		holder.tvDate = (TextView) view.findViewById(R.id.tvDate);
		holder.tvLottoNr01 = (TextView) view.findViewById(R.id.tvLottoNr01);
		holder.tvLottoNr02 =  (TextView) view.findViewById(R.id.tvLottoNr02);
		holder.tvLottoNr03 = (TextView) view.findViewById(R.id.tvLottoNr03);
		holder.tvLottoNr04 = (TextView) view.findViewById(R.id.tvLottoNr04);
		holder.tvLottoNr05 = (TextView) view.findViewById(R.id.tvLottoNr05);
		holder.tvLottoNr06 = (TextView) view.findViewById(R.id.tvLottoNr06);
		holder.tvAddon = (TextView) view.findViewById(R.id.tvAddon);
		holder.tvPlus = (TextView) view.findViewById(R.id.tvPlus);
		holder.tvReplay = (TextView) view.findViewById(R.id.tvReplay);
		holder.tvSuper = (TextView) view.findViewById(R.id.tvSuper);
		holder.tvChance = (TextView) view.findViewById(R.id.tvChance);
		holder.tvJolly = (TextView) view.findViewById(R.id.tvJolly);
		holder.tvSuperstar = (TextView) view.findViewById(R.id.tvSuperstar);
		holder.tvStar01 = (TextView) view.findViewById(R.id.tvStar01);
		holder.tvStar02 = (TextView) view.findViewById(R.id.tvStar02);
		holder.tvEuro01 = (TextView) view.findViewById(R.id.tvEuro01);
		holder.tvEuro02 = (TextView) view.findViewById(R.id.tvEuro02);
		holder.tvJoker = (TextView) view.findViewById(R.id.tvJoker);
		holder.tvSuper6 = (TextView) view.findViewById(R.id.tvSuper6);
		holder.tvSpiel77 = (TextView) view.findViewById(R.id.tvSpiel77);
		// save holder as tag
		view.setTag(holder);
		// return view
		return view;
	} // end of newView

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// retrieve holder view
		ViewHolder holder = (ViewHolder) view.getTag();
		// retrieve data 
		try {
			// The cursor's column order must be id, timestamp, draw date, draw numbers, Joker,
			// Super6, Spiel77, because the columns are read by index.
			LottoDrawDataset ds = new LottoDrawDataset(
					cursor.getLong(0), cursor.getLong(1), 
					cursor.getString(2), "yyyy-MM-dd"); // construct with id, timestamp & draw date
			ds.setDrawNrsSeperated(cursor.getString(3)); // set draw nrs
			ds.setJoker(cursor.getString(4)); // set Joker
			ds.setSuper6(cursor.getString(5)); // set Super6
			ds.setSpiel77(cursor.getString(6)); // set Spiel77
			// show draw date
			holder.tvDate.setText(BasicTools.getDateStringGUIwithDay(ds.getDrawDate()));
	
			// update lotto nrs
			String sLottoStrings[] = ds.getDrawNrsSeperated().split(":");
			// The split needs at least seven fields, for example "3:14:22:27:35:41:-1", where
			// index 6 holds the common addon; fewer fields throw ArrayIndexOutOfBoundsException,
			// which is not caught here.
			if (holder.tvLottoNr01 != null) holder.tvLottoNr01.setText(sLottoStrings[0]);
			if (holder.tvLottoNr02 != null) holder.tvLottoNr02.setText(sLottoStrings[1]);
			if (holder.tvLottoNr03 != null) holder.tvLottoNr03.setText(sLottoStrings[2]);
			if (holder.tvLottoNr04 != null) holder.tvLottoNr04.setText(sLottoStrings[3]);
			if (holder.tvLottoNr05 != null) holder.tvLottoNr05.setText(sLottoStrings[4]);
			if (holder.tvLottoNr06 != null) holder.tvLottoNr06.setText(sLottoStrings[5]);
			
			// Lotto (common addon Nr)
			if (holder.tvAddon != null) {
				// "-1" marks a missing addon, and GONE removes its space from the row entirely.
				if (sLottoStrings[6].equalsIgnoreCase("-1")) {
					// hide addon
					holder.tvAddon.setVisibility(View.GONE);
				} else {
					holder.tvAddon.setVisibility(View.VISIBLE);
					holder.tvAddon.setText(sLottoStrings[6]);
				}
			}

			// Lotto (own addon Nr 1st digit: plus)
			// Lotto (own addon Nr 2nd digit: replay)
			if (holder.tvPlus != null && holder.tvReplay != null) {
				// Nine or more fields mean two own addon digits at indexes 7 and 8. For
				// "1:2:3:4:5:6:-1:4:-1", plus shows 4 and replay is hidden with INVISIBLE, which
				// keeps its slot so the row stays aligned.
				if (sLottoStrings.length > 8) {
					// we've had 2 addon numbers
					if (sLottoStrings[7].equalsIgnoreCase("-1")) {
						// show, but make invisible
						holder.tvPlus.setVisibility(View.INVISIBLE);
					} else {
						holder.tvPlus.setVisibility(View.VISIBLE);
						holder.tvPlus.setText(sLottoStrings[7]);
					}
					if (sLottoStrings[8].equalsIgnoreCase("-1")) {
						// show, but make invisible
						holder.tvReplay.setVisibility(View.INVISIBLE);
					} else {
						holder.tvReplay.setVisibility(View.VISIBLE);
						holder.tvReplay.setText(sLottoStrings[8]);
					}
				} else {
					// we've had 1 addon number only --> take it for replay
					holder.tvPlus.setVisibility(View.INVISIBLE);
					// With one own addon digit, replay shows index 7 and plus keeps its slot
					// empty; this needs at least eight fields.
					holder.tvReplay.setVisibility(View.VISIBLE);
					holder.tvReplay.setText(sLottoStrings[7]);					
				}
			}

			// Lotto (own addon Nr)
			if (holder.tvSuper != null) {
				// tvSuper reads the same index 7 as tvPlus, but hides with GONE rather than
				// INVISIBLE.
				if (sLottoStrings[7].equalsIgnoreCase("-1")) {
					// hide addon
					holder.tvSuper.setVisibility(View.GONE);
				} else {
					holder.tvSuper.setVisibility(View.VISIBLE);
					holder.tvSuper.setText(sLottoStrings[7]);
				}
			}

			// Chance, Jolly, Superstar
			if (holder.tvChance != null) holder.tvChance.setText(sLottoStrings[5]);
			// Indexes 5–7 are reused here, so a layout must not contain both these views and the
			// matching tvLottoNr views unless it wants them to show the same values.
			if (holder.tvJolly != null) holder.tvJolly.setText(sLottoStrings[6]);
			if (holder.tvSuperstar != null) holder.tvSuperstar.setText(sLottoStrings[7]);

			// stars and euro nrs
			if (holder.tvStar01 != null) holder.tvStar01.setText(sLottoStrings[5]);
			if (holder.tvStar02 != null) holder.tvStar02.setText(sLottoStrings[6]);
			if (holder.tvEuro01 != null) holder.tvEuro01.setText(sLottoStrings[5]);
			if (holder.tvEuro02 != null) holder.tvEuro02.setText(sLottoStrings[6]);

			// Joker
			if (holder.tvJoker != null) {
				// Null or the six-x placeholder hides the Joker line. The check is
				// case-insensitive, so "XXXXXX" is hidden too.
				if (ds.getJoker() == null || ds.getJoker().equalsIgnoreCase("xxxxxx")) {
					holder.tvJoker.setVisibility(View.GONE);
				} else {
					holder.tvJoker.setVisibility(View.VISIBLE);
					holder.tvJoker.setText("Joker: " + ds.getJoker());
				}
			}
	
			// Super6
			if (holder.tvSuper6 != null) {
				if (ds.getSuper6() == null || ds.getSuper6().equalsIgnoreCase("xxxxxx")) {
					holder.tvSuper6.setVisibility(View.GONE);
				} else {
					holder.tvSuper6.setVisibility(View.VISIBLE);
					holder.tvSuper6.setText("Super6: " + ds.getSuper6());
				}
			}
	
			// Spiel77
			if (holder.tvSpiel77 != null) {
				// Spiel77 uses a seven-x placeholder, so a six-x value would still be shown.
				if (ds.getSpiel77() == null || ds.getSpiel77().equalsIgnoreCase("xxxxxxx")) {
					holder.tvSpiel77.setVisibility(View.GONE);
				} else {
					holder.tvSpiel77.setVisibility(View.VISIBLE);
					holder.tvSpiel77.setText("Spiel77: " + ds.getSpiel77());
				}
			}
		} catch (ParseException pe) {
			// The error is only printed, and the row is not cleared.
			pe.printStackTrace();
		}
	} // end of bindView

	/**
	 * Holds the looked-up views so that rebinding a recycled row skips findViewById; any field
	 * stays null when the layout has no view with that id.
	 */
	static class ViewHolder {
		TextView tvDate;
		TextView tvLottoNr01;
		TextView tvLottoNr02;
		TextView tvLottoNr03;
		TextView tvLottoNr04;
		TextView tvLottoNr05;
		TextView tvLottoNr06;
		TextView tvAddon;
		TextView tvPlus;
		TextView tvReplay;
		TextView tvSuper;
		TextView tvChance;
		TextView tvJolly;
		TextView tvSuperstar;
		TextView tvStar01;
		TextView tvStar02;
		TextView tvEuro01;
		TextView tvEuro02;
		TextView tvJoker;
		TextView tvSuper6;
		TextView tvSpiel77;
	} // end of static class
} // end of main class
