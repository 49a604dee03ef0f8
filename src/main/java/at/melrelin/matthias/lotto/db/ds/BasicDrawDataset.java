package at.melrelin.matthias.lotto.db.ds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * What every stored draw has: its row id, its draw type and its date.
 */
public abstract class BasicDrawDataset {

	protected long id;
	protected int drawTypeId;
	protected Calendar drawDate;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getDrawTypeId() {
		return drawTypeId;
	}

	public Calendar getDrawDate() {
		return drawDate;
	}

	/**
	 * The first two letters of the German weekday, as the static import stores it, e.g. "Fr".
	 */
	public String getDayOfWeek() {
		return new SimpleDateFormat("EEEE", Locale.GERMAN).format(drawDate.getTime()).substring(0, 2);
	}
}
