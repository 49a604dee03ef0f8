package at.melrelin.matthias.lotto.db.table;

import android.provider.BaseColumns;

/**
 * Column names and SQL text for the lottoDrawNr table, which links a draw to its numbers.
 */
public final class LottoDrawNrTable {
	public static final String TABLE_NAME = "lottoDrawNr";

	private static final String ID = BaseColumns._ID;
	private static final String FK_LOTTODRAW_ID = "fk_lottoDraw_id";
	private static final String FK_LOTTONR_ID = "fk_lottoNr_id";

	public static final String[] ID_COLUMN = new String[]{ ID };

	/**
	 * Two parameters: draw id, number id.
	 */
	public static String getWhereClauseFkDrawIdAndFkNrId() {
		return FK_LOTTODRAW_ID + " = ? AND " + FK_LOTTONR_ID + " = ?";
	}
}
