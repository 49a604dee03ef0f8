/*
 * Builds the list rows that show lottery draws. Each row can have a date header, and a
 * game-specific helper, picked by the app's package name, fills it with the drawn numbers. The
 * fragment hands over the draw list and a map of section-start positions through setAdapterList,
 * which triggers a redraw; until then the list counts as empty. Rows are recycled through a holder
 * kept in the view's tag, so each fill first clears the number containers.
 */
package at.melrelin.matthias.lotto.ui.mywinnings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.eurojackpot.LottoEjTools;
import at.melrelin.matthias.euromillionen.LottoEuTools;
import at.melrelin.matthias.lotto.R;
import at.melrelin.matthias.lotto.db.ds.LottoDrawDataset;
import at.melrelin.matthias.lotto5aus49fr.LottoFrTools;
import at.melrelin.matthias.lotto6aus45.LottoAtTools;
import at.melrelin.matthias.lotto6aus45ch.LottoChTools;
import at.melrelin.matthias.lotto6aus49.LottoDeTools;
import at.melrelin.matthias.lotto6aus49uk.LottoUkTools;
import at.melrelin.matthias.lotto6aus90.LottoItTools;

import java.util.ArrayList;
import java.util.Hashtable;

public class MyWinningsAdapter extends BaseAdapter {

  /**
   * Draws in display order; null until setAdapterList is called, which getCount reports as zero
   * items.
   */
  private ArrayList<LottoDrawDataset> mAdapterList;
  
  /**
   * Keys are the positions that start a new date section; only rows at these positions show their
   * draw date.
   */
  private Hashtable <Integer, String> mSections;
  
  /**
   * Used to inflate rows and to read the package name that selects the game helper.
   */
  private Context mContext;

  private LayoutInflater mInflater;
 

  public MyWinningsAdapter(final Context context) {
    super();
    mContext = context;
    mInflater = LayoutInflater.from(mContext);
  }

  /**
   * Setter for the list used in this adapter and the positions that start a new date section.
   */
  public void setAdapterList(final ArrayList<LottoDrawDataset> adapterList, final Hashtable <Integer, String> sections) {
    // The list is stored as given, so later changes made by the caller only show after another
    // notifyDataSetChanged.
    mAdapterList = adapterList;
    mSections = sections;
    notifyDataSetChanged();
  }

  /**
   * Return the amount of items in the list.
   */
  public int getCount() {
    if (mAdapterList != null) {
      return mAdapterList.size();
    } else {
      return 0;
    }
  }

  /**
   * Return the item at the given position.
   */
  public Object getItem(final int position) {
    // Out-of-range positions give null instead of throwing, e.g. position 5 in a five-item list.
    if (mAdapterList != null && position > -1 && position < mAdapterList.size()) {
      return mAdapterList.get(position);
    }
    return null;
  }

  /**
   * Return the id of the item with the given position.
   */
  public long getItemId(final int position) {
    // The position doubles as the id, so ids change whenever a new list is set.
    return position;
  }

  /**
   * Create the view by inflating the view and preparing the hold pattern to reuse view objects.
   * 
   */
  public View getView(final int position, View convertView, final ViewGroup parent) {

    ViewHolder holder;
    // Only a new row is inflated and searched with findViewById; a recycled row takes its holder
    // from the tag.
    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.item_lottodraw_xx_static, parent, false);
      
      holder = new ViewHolder();
      holder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
      holder.llNrs = (LinearLayout) convertView.findViewById(R.id.llNrs);
      holder.llAddon = (LinearLayout) convertView.findViewById(R.id.llAddon);
      
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // The position is below getCount, so the list is non-null and the index is valid here.
    final LottoDrawDataset ld = mAdapterList.get(position);

    // With sections {0, 3}, rows 0 and 3 show the date and rows 1 and 2 use GONE so they take no
    // space. Both branches are needed because a recycled row may come from a header row.
    if(mSections.containsKey(position)) {
      holder.tvDate.setVisibility(View.VISIBLE);
      final String drawDateText = BasicTools.getDateStringGUIwithDay(ld.getDrawDate());
      holder.tvDate.setText(drawDateText);
    } else {
      holder.tvDate.setVisibility(View.GONE);
    }

    // Without clearing, a recycled row would add new number views after the old ones; the addon
    // line starts hidden and only one branch shows it again.
    holder.llNrs.removeAllViews();
    holder.llAddon.removeAllViews();
    holder.llAddon.setVisibility(View.GONE);
    // At most one helper fills the numbers, matched on the exact package name; any other name
    // leaves the row with only its date header.
    if (mContext.getPackageName() != null) {
      if (mContext.getPackageName().equals("com.example.apps.lotto6aus45")) {
        LottoAtTools.addLottoNrLine(mContext, holder.llNrs, ld.getDrawNumbers(), true);
      } else if (mContext.getPackageName().equals("com.example.apps.lotto6aus45ch")) {
        LottoChTools.addLottoNrLine(mContext, holder.llNrs, ld.getDrawNumbers(), true);

        holder.llAddon.setVisibility(View.VISIBLE);
        // This branch passes the whole dataset rather than only the drawn numbers, to fill the
        // extra line.
        LottoChTools.addLottoNrAddonLine(mContext, holder.llAddon, ld, true);
      } else if (mContext.getPackageName().equals("com.example.apps.lotto6aus49")) {
        LottoDeTools.addLottoNrLine(mContext, holder.llNrs, ld.getDrawNumbers(), true);
      } else if (mContext.getPackageName().equals("com.example.apps.eurojackpot")) {
        LottoEjTools.addLottoNrLine(mContext, holder.llNrs, ld.getDrawNumbers(), true);
      } else if (mContext.getPackageName().equals("com.example.apps.euromillionen")) {
        LottoEuTools.addLottoNrLine(mContext, holder.llNrs, ld.getDrawNumbers(), true);
      } else if (mContext.getPackageName().equals("com.example.apps.lotto5aus49fr")) {
        LottoFrTools.addLottoNrLine(mContext, holder.llNrs, ld.getDrawNumbers(), true);
      } else if (mContext.getPackageName().equals("com.example.apps.lotto6aus90")) {
        LottoItTools.addLottoNrLine(mContext, holder.llNrs, ld.getDrawNumbers(), true);
      } else if (mContext.getPackageName().equals("com.example.apps.lotto6aus49uk")) {
        LottoUkTools.addLottoNrLine(mContext, holder.llNrs, ld.getDrawNumbers(), true);
      }
    }

    return convertView;
  }

  static class ViewHolder {
    TextView tvDate;
    LinearLayout llNrs;
    LinearLayout llAddon;
  }
}
