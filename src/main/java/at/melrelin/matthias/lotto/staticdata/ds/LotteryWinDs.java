package at.melrelin.matthias.lotto.staticdata.ds;

/**
 * One draw of the static data as written in the LottoXxStaticData classes: the date as
 * "dd.MM.yyyy", the day as given there and the drawn numbers in their order, kept as text.
 */
public abstract class LotteryWinDs {
	private final String date;
	private final String dayOfWeek;
	protected final String[] nrs;

	protected LotteryWinDs(String date, String dayOfWeek, int... nrs) {
		this.date = date;
		this.dayOfWeek = dayOfWeek;
		this.nrs = new String[nrs.length];
		for (int i = 0; i < nrs.length; i++) {
			this.nrs[i] = String.valueOf(nrs[i]);
		}
	}

	public String getDate() {
		return date;
	}

	public String getDayOfWeek() {
		return dayOfWeek;
	}

	public String getNr01() {
		return nrs[0];
	}

	public String getNr02() {
		return nrs[1];
	}

	public String getNr03() {
		return nrs[2];
	}

	public String getNr04() {
		return nrs[3];
	}

	public String getNr05() {
		return nrs[4];
	}

	public String getNr06() {
		return nrs[5];
	}

	/**
	 * All numbers in their order, joined with ":", e.g. "4:5:14:17:34:3:5".
	 */
	public String getNrsSeperated() {
		return String.join(":", nrs);
	}
}
