package at.melrelin.matthias.lotto.db.table;

import android.provider.BaseColumns;

/**
 * Column names and SQL text for the super6 table: the Super6 number of a draw.
 */
public final class Super6Table {
	public static final String TABLE_NAME = "super6";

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
