package at.melrelin.matthias.lotto.db.table;

import android.provider.BaseColumns;

/**
 * Column names and SQL text for the spiel77 table: the Spiel77 number of a draw.
 */
public final class Spiel77Table {
	public static final String TABLE_NAME = "spiel77";

	private static final String ID = BaseColumns._ID;
	private static final String FK_LOTTODRAW_ID = "fk_lottoDraw_id";

	public static final String[] ID_COLUMN = new String[]{ ID };

	/**
	 * One parameter: draw id.
	 */
	public static String getWhereClauseFkDrawId() {
		return FK_LOTTODRAW_ID + " = ?";
	}
}
