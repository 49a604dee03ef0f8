package at.melrelin.matthias.lotto.db.table;

import android.provider.BaseColumns;

/**
 * Column names and SQL text for the joker table: the Joker number of a draw.
 */
public final class JokerTable {
	public static final String TABLE_NAME = "joker";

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
