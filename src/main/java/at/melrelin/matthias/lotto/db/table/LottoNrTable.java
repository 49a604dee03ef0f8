package at.melrelin.matthias.lotto.db.table;

import android.provider.BaseColumns;

/**
 * Column names and SQL text for the lottoNr table: every number that a number type can draw.
 */
public final class LottoNrTable {
	public static final String TABLE_NAME = "lottoNr";

	private static final String ID = BaseColumns._ID;
	private static final String FK_LOTTONRTYPE_ID = "fk_lottoNrType_id";
	private static final String NR = "nr";

	/**
	 * Read by position: id, number type, number.
	 */
	public static final String[] ALL_COLUMNS = new String[] { ID, FK_LOTTONRTYPE_ID, NR };

	public static final String[] ID_COLUMN = new String[]{ ID };

	/**
	 * Two parameters: number, number type.
	 */
	public static String getWhereClauseNrAndType() {
		return NR + " = ? AND " + FK_LOTTONRTYPE_ID + " = ?";
	}
}
