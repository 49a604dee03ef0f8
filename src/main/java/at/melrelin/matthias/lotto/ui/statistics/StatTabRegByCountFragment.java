/*
 * Lists the standard-number statistics, sorted by count ascending. buildListView starts a loader
 * on the first view creation and attaches an empty adapter, which onLoadFinished fills via
 * swapCursor. When the view is rebuilt and the adapter already exists, swapCursor(null) runs the
 * query on the calling thread. mOwnCursor marks that self-queried cursor so it is closed when
 * replaced; cursors from the loader are never closed by this fragment's code.
 */
package at.melrelin.matthias.lotto.ui.statistics;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import at.melrelin.matthias.lotto.R;
import at.melrelin.matthias.lotto.db.LottoDbHandler;
import at.melrelin.matthias.lotto.db.SimpleCursorLoader;
import at.melrelin.matthias.lotto.db.table.LottoStatisticsNrTable;
import at.melrelin.matthias.lotto.model.ModelLocator;

/**
 * Das Fragment welches die StandardzahlStatistik anhand der Anzahl anzeigt.
 */
public class StatTabRegByCountFragment extends Fragment implements AdapterView.OnItemClickListener,
        LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Used in onLoadFinished; each of the six statistics fragments has its own ID from 10 to 15.
     */
    private final static int CURSOR_LOADER_ID = 13;

    private ListView mLvList;

    private StatisticsDetailCursorAdapter mAdapter;

    /**
     * Refers to the shown cursor only if swapCursor queried it itself; otherwise null.
     */
    private Cursor mOwnCursor;


    public StatTabRegByCountFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_statistics_list, container, false);

        mLvList = (ListView) rootView.findViewById(R.id.lvTabStatisticsList);
        buildListView();

        return rootView;
    }


    /**
     * Diese Methode erzeugt den ListView Adapter einmalig und befüllt ihn
     */
    private void buildListView() {
        // mAdapter is not cleared with the view, so repeated onCreateView calls take the else
        // branch.
        if (mAdapter == null) {
            showLoadingGui(-1);

            // Cursor laden
            getLoaderManager().initLoader(CURSOR_LOADER_ID, null, this);

            /// Neuer Adapter erstellen
            mAdapter = new StatisticsDetailCursorAdapter(getActivity(), null);
            mLvList.setAdapter(mAdapter);
            // The list stays empty until onLoadFinished supplies the loader's cursor.
            mAdapter.notifyDataSetChanged();
        } else {
            // The rebuilt ListView reuses the adapter, and the cursor is re-queried immediately.
            mLvList.setAdapter(mAdapter);
            // Cursor neu laden
            swapCursor(null);
        }
    }



    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Runs getCursorForCursorAdapter in the loader's loadInBackground, off the UI thread.
        return new SimpleCursorLoader(getActivity()) {

            @Override
            public Cursor loadInBackground() {
                return getCursorForCursorAdapter();
            }
        };
    }



    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Other loader IDs leave the list unchanged.
        if (loader != null) {
            switch (loader.getId()) {
                case StatTabRegByCountFragment.CURSOR_LOADER_ID:
                    hideLoadingGui();

                    swapCursor(cursor);

                    break;

                default:
                    break;
            }
        }
    }



    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Detaches the loader's cursor from the adapter without closing it.
        if (mAdapter != null) {
            mAdapter.swapCursor(null);
        }
    }



    /**
     * Setzt den Cursor des Adapters; ohne Cursor wird er neu aus der Datenbank geholt.
     */
    private void swapCursor(Cursor cursor) {
        if (mAdapter != null) {
            Cursor newCursor;

            if (cursor == null) {
                newCursor = getCursorForCursorAdapter();
            } else {
                newCursor = cursor;
            }

            Cursor oldCursor = mAdapter.swapCursor(newCursor);
            // The old cursor comes back unclosed and is closed only if it was this fragment's own
            // query. Example: own cursor A is shown, then loader cursor B arrives; A is closed and
            // mOwnCursor is reset to null.
            if (oldCursor != null && oldCursor == mOwnCursor) {
                oldCursor.close();
            }
            mOwnCursor = (cursor == null) ? newCursor : null;
            mAdapter.notifyDataSetChanged();
        }
    }



    private Cursor getCursorForCursorAdapter() {
        // Called from the loader thread and from swapCursor(null). It passes the standard-number
        // type, the count order, true, 1 and the standard-number maximum.
        Cursor cursor = LottoDbHandler.getInstance(getActivity())
                .getLottoStatisticsNrCursor(
                        ModelLocator.getInstance().getLottoNrType(),
                        LottoStatisticsNrTable.getOrderByCountAsc(),
                        true,
                        1,
                        ModelLocator.getInstance().getLottoNrMax());

        return cursor;
    }



    private void hideLoadingGui() {

    }



    private void showLoadingGui(int message) {

    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
