/*
 * Builds SQL for the lottoStatisticsNr table, which keeps one counter row per lottoNr together
 * with the id and date of that number's last draw. STMT_INSERT_ALL_NRS seeds one row with count 0
 * for each lottoNr row, leaving draw id and date null until an update statement sets them.
 */
package at.melrelin.matthias.lotto.db.table;

import android.provider.BaseColumns;

public final class LottoStatisticsNrTable {
	public static final String TABLE_NAME = "lottoStatisticsNr";

	private static final String ID = BaseColumns._ID;
	private static final String FK_LOTTONR_ID = "fk_lottoNr_id";
	private static final String COUNT = "lottoCount";
	private static final String FK_LOTTODRAW_ID = "fk_lottoDraw_id";
	private static final String LAST_DRAW_DATE = "lastDrawDate";

	public static final String STMT_INSERT_ALL_NRS = "INSERT INTO "+ TABLE_NAME + " ("+
			FK_LOTTONR_ID+", "+
			COUNT+") SELECT "+ID+", 0 from lottoNr";

	/**
	 * Binds the number id; the join condition limits draws to those containing that number, only
	 * years from 2012 on count, and with no match max yields NULL.
	 */
	public static final String STMT_SELECT_MAX_DRAW_DATE = "select max(lottoDraw.drawDate) "+
			"from lottoDraw "+
			"inner join lottoDrawNr "+
			"on lottoDraw." +ID+" = lottoDrawNr.fk_lottoDraw_id and "+
			FK_LOTTONR_ID+" = ? "+
			"where lottoDraw.drawDate_year >= 2012";


	public static final String STMT_SELECT_COUNT_NR = "select count(lottoDrawNr._id) " +
			"from lottoDrawNr " +
			"where "+ FK_LOTTONR_ID+ " = ?";

	/**
	 * Binds count, draw id, last draw date, then the number id.
	 */
	public static final String STMT_UPDATE = "UPDATE "+ TABLE_NAME + " SET "
			+COUNT+" = ?, "+FK_LOTTODRAW_ID+" = ?, "+LAST_DRAW_DATE+" = ? " +
			"WHERE "+FK_LOTTONR_ID+" = ?";

	/**
	 * Adds one to the stored count inside SQL, so only draw id, date and number id are bound.
	 */
	public static final String STMT_UPDATE_INCREMENT_COUNT = "UPDATE "+ TABLE_NAME + " SET "
			+COUNT+" = "+COUNT+" +1, "+FK_LOTTODRAW_ID+" = ?, "+LAST_DRAW_DATE+" = ? " +
			"WHERE "+FK_LOTTONR_ID+" = ?";

	public static final String[] ALL_COLUMNS = new String[] { ID, FK_LOTTONR_ID, COUNT, FK_LOTTODRAW_ID, LAST_DRAW_DATE };

	public static final String[] ID_COLUMN = new String[]{ ID };

	/**
	 * Binds a lottoNrType id and returns the highest count among numbers of that type.
	 */
	public static final String STMT_SELECT_COUNT_MAX_NR = "select max("+COUNT+")" +
			" from "+ TABLE_NAME +
			" inner join lottoNr" +
			" on lottoNr._id = "+TABLE_NAME +"."+ FK_LOTTONR_ID +
			" where lottoNr.fk_lottoNrType_id = ?";

	public static String getOrderByCountAsc() {
		return COUNT + " ASC";
	}

	public static String getOrderByCountDesc() {
		return COUNT + " DESC";
	}

	public static String getOrderByLastDrawDate() {
		// Ascending order puts rows whose lastDrawDate is still NULL first, since SQLite sorts
		// NULL below every value.
		return LAST_DRAW_DATE + " ASC";
	}
	public static String getOrderByNrAsc(){
		return FK_LOTTONR_ID +" ASC";
	}

	public static final String SQL_CREATE = "CREATE TABLE "+TABLE_NAME+" ("+
			ID+" INTEGER PRIMARY KEY AUTOINCREMENT," +
			FK_LOTTONR_ID+" INTEGER NOT NULL," +
			COUNT+" LONG NOT NULL," +
			FK_LOTTODRAW_ID + " INTEGER," +
			LAST_DRAW_DATE + " TEXT," +
			"FOREIGN KEY("+FK_LOTTONR_ID+") REFERENCES lottoNr(_id)," +
			"FOREIGN KEY("+FK_LOTTODRAW_ID+") REFERENCES lottoDraw(_id)" +
			")";

	public static final String SQL_DROP = "DROP TABLE IF EXISTS "+TABLE_NAME;

}
