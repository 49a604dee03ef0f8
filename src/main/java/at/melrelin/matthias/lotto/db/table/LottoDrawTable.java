/*
 * Builds the SQL text for the lottoDraw table: its schema, an insert, a select that can join the
 * joker, super6 and spiel77 tables, counts, and WHERE and ORDER BY fragments. Column names are
 * private, so callers reach them only through these strings. Each draw's date is kept both as
 * drawDate text and as separate year, month and day numbers; the date clauses compare the split
 * columns through ? placeholders the caller binds in order, while the draw type id is written
 * straight into the text.
 */
package at.melrelin.matthias.lotto.db.table;

import android.provider.BaseColumns;

public final class LottoDrawTable {
	public static final String TABLE_NAME = "lottoDraw";

	private static final String ID = BaseColumns._ID;
	private static final String FK_LOTTODRAWTYPE_ID = "fk_lottoDrawType_id";
	private static final String DAY_OF_WEEK = "dayOfWeek";
	private static final String DRAW_DATE = "drawDate";
	private static final String DRAW_DATE_YEAR = "drawDate_year";
	private static final String DRAW_DATE_MONTH = "drawDate_month";
	private static final String DRAW_DATE_DAY = "drawDate_day";
	private static final String DRAW_NRS_DRAWORDER = "drawNrs_draworder";
	private static final String DRAW_NRS_ASCENDING = "drawNrs_ascending";

	/**
	 * select lottoDraw statement
	 * @param hasJoker join the joker numbers
	 * @param hasSuper6 join the super6 numbers
	 * @param hasSpiel77 join the spiel77 numbers
	 * @return the select statement
	 */
	public static String getStmtSelect(boolean hasJoker, boolean hasSuper6, boolean hasSpiel77) {
		// Each extra is LEFT OUTER JOINed so draws without that row still appear with null; when a
		// flag is false a literal null column is selected instead, so the result always has the
		// same seven columns.
		return "select lottodraw." +ID+" as _id, "+
				"lottodraw." +FK_LOTTODRAWTYPE_ID+", "+
				"lottodraw." +DRAW_DATE+", "+
				"lottodraw." +DRAW_NRS_ASCENDING+", "+
				(hasJoker ? "joker.nr as joker, " : "null as joker, ") +
				(hasSuper6 ? "super6.nr as super6, " : "null as super6, ") +
				(hasSpiel77 ? "spiel77.nr as spiel77 " : "null as spiel77 ") +
				"from lottodraw " +
				(hasJoker ? "LEFT OUTER JOIN joker ON joker.fk_lottodraw_id = lottodraw."+ID+" " : "" ) +
				(hasSuper6 ? "LEFT OUTER JOIN super6 ON super6.fk_lottodraw_id = lottodraw."+ID+" " : "" )+
				(hasSpiel77 ? "LEFT OUTER JOIN spiel77 ON spiel77.fk_lottodraw_id = lottodraw."+ID : "" );
	}

	/**
	 * Needs eight bound values in the order listed, from fk_lottoDrawType_id to drawNrs_ascending.
	 */
	public static final String STMT_INSERT = "INSERT INTO "+ TABLE_NAME + " ("+
			FK_LOTTODRAWTYPE_ID+","+
			DAY_OF_WEEK+","+
			DRAW_DATE+","+
			DRAW_DATE_YEAR+","+
			DRAW_DATE_MONTH+","+
			DRAW_DATE_DAY+","+
			DRAW_NRS_DRAWORDER+","+
			DRAW_NRS_ASCENDING+") VALUES (?,?,?,?,?,?,?,?)";

	public static final String[] ALL_COLUMNS = new String[] { ID, DAY_OF_WEEK, DRAW_DATE, DRAW_NRS_DRAWORDER, DRAW_NRS_ASCENDING };

	public static final String[] ID_COLUMN = new String[]{ ID };


	/* COUNT DRAWS STATEMENT */
	public static String getSTMT_SELECT_COUNT_DRAW(int drawTypeId){
		return "select count(lottodraw." +ID+") as cnt from lottodraw WHERE "+getWhereClauseDrawType(drawTypeId);
	}

	public static String getSTMT_SELECT_COUNT_JOKER(int drawTypeId){
		// The INNER JOIN counts only draws of this type that have a joker row; the super6 and
		// spiel77 counts below work the same way.
		return "select count(lottodraw." +ID+") as cnt from lottodraw INNER JOIN joker"+
				" ON joker.fk_lottodraw_id = lottodraw."+ID+
				" WHERE "+getWhereClauseDrawType(drawTypeId);
	}

	public static String getSTMT_SELECT_COUNT_SUPER6(int drawTypeId){
		return "select count(lottodraw." +ID+") as cnt from lottodraw INNER JOIN super6"+
				" ON super6.fk_lottodraw_id = lottodraw."+ID+
				" WHERE "+getWhereClauseDrawType(drawTypeId);
	}

	public static String getSTMT_SELECT_COUNT_SPIEL77(int drawTypeId){
		return "select count(lottodraw." +ID+") as cnt from lottodraw INNER JOIN spiel77"+
				" ON spiel77.fk_lottodraw_id = lottodraw."+ID+
				" WHERE "+getWhereClauseDrawType(drawTypeId);
	}

	public static String getWhereClauseDateMax(int drawTypeId) {
		// The subquery takes the latest drawDate of this type from year 2012 on; the type check is
		// repeated outside because another type could have a draw on that same date.
		return DRAW_DATE + " = ( select MAX("+DRAW_DATE+") from " +TABLE_NAME+" where "+
				FK_LOTTODRAWTYPE_ID+"="+drawTypeId+" and "+DRAW_DATE_YEAR+" >= 2012) AND "+
				FK_LOTTODRAWTYPE_ID+"="+drawTypeId;
	}
	
	public static String getWhereClauseDateMin(int drawTypeId, boolean hasJoker, boolean hasSuper6, boolean hasSpiel77) {
		// The inner joins restrict the minimum to draws having every requested extra, e.g. with
		// hasJoker and hasSuper6 true a draw lacking a super6 row is never the earliest.
		return DRAW_DATE + " = ( select MIN("+DRAW_DATE+") from " +TABLE_NAME+
				(hasJoker ? " inner join joker ON joker.fk_lottoDraw_id = "+TABLE_NAME+"._id" : "")+
				(hasSuper6? " inner join super6 ON super6.fk_lottoDraw_id = "+TABLE_NAME+"._id" : "")+
				(hasSpiel77 ? " inner join spiel77 ON spiel77.fk_lottoDraw_id = "+TABLE_NAME+"._id" : "")+
				" where "+
				FK_LOTTODRAWTYPE_ID + "=" +drawTypeId+ ") AND "+
				FK_LOTTODRAWTYPE_ID + "=" +drawTypeId;
	}

	public static String getWhereClauseDrawType(int drawTypeId){
		return FK_LOTTODRAWTYPE_ID + " = " +drawTypeId;
	}

	public static String getWhereClauseDateEqual(int drawTypeId){
		// Binds three values in order: year, month, day.
		return getWhereClauseDrawType(drawTypeId)+" AND ("+
				DRAW_DATE_YEAR + " = ? AND " +
				DRAW_DATE_MONTH + " = ? AND " +
				DRAW_DATE_DAY + " = ?)";
	}
	
	public static String getWhereClauseDateBefore(int drawTypeId){
		// Compares dates field by field and binds six values: year, year, month, year, month, day;
		// for 2020-05-10 that is 2020, 2020, 5, 2020, 5, 10, which matches 2020-05-09 and
		// 2019-12-31 but not 2020-05-10 itself.
		return getWhereClauseDrawType(drawTypeId)+" AND ("+
				DRAW_DATE_YEAR + " < ?  OR (" +
				DRAW_DATE_YEAR + " = ? AND " +
				DRAW_DATE_MONTH + " < ? ) OR (" +
				DRAW_DATE_YEAR + " = ? AND "+
				DRAW_DATE_MONTH + " = ? AND " +
				DRAW_DATE_DAY + " < ? ))";		
	}

	public static String getWhereClauseDateAfter(int drawTypeId){
		// Same binding order as getWhereClauseDateBefore, but the day test is >=, so the given
		// date itself is included.
		return getWhereClauseDrawType(drawTypeId)+" AND ("+
				DRAW_DATE_YEAR + " > ?  OR (" +
				DRAW_DATE_YEAR + " = ? AND " +
				DRAW_DATE_MONTH + " > ? ) OR (" +
				DRAW_DATE_YEAR + " = ? AND "+
				DRAW_DATE_MONTH + " = ? AND " +
				DRAW_DATE_DAY + " >= ? ))";
		}

	public static String getOrderByDateAsc(){
		return DRAW_DATE;
	}

	public static String getOrderByDateDesc(){
		return DRAW_DATE+" DESC";
	}

	/**
	 * Every draw references a lottoDrawType row; drawNrs_draworder is the only data column allowed
	 * to be null.
	 */
	public static final String SQL_CREATE = "CREATE TABLE "+TABLE_NAME+" ("+
			ID+" INTEGER PRIMARY KEY AUTOINCREMENT," +
			FK_LOTTODRAWTYPE_ID+" INTEGER NOT NULL," +
			DAY_OF_WEEK+" TEXT NOT NULL," +
			DRAW_DATE+" TEXT NOT NULL," +
			DRAW_DATE_YEAR +" LONG NOT NULL," +
			DRAW_DATE_MONTH +" LONG NOT NULL," +
			DRAW_DATE_DAY +" LONG NOT NULL," +
			DRAW_NRS_DRAWORDER+" TEXT NULL," +
			DRAW_NRS_ASCENDING+" TEXT NOT NULL," +
			"FOREIGN KEY("+FK_LOTTODRAWTYPE_ID+") REFERENCES lottoDrawType(_id)" +
			")";

	public static final String SQL_DROP = "DROP TABLE IF EXISTS "+TABLE_NAME;

	public static String getWhereClauseDrawTypeAndYearEqual() {
		// Both parts are placeholders: bind the draw type id first, then the year.
		return FK_LOTTODRAWTYPE_ID + " = ? AND " +
				DRAW_DATE_YEAR + " = ?";
	}
}
