package at.melrelin.matthias.lotto.staticdata.ds;

/**
 * One draw of the static data as written in the LottoXxStaticData classes: the date as
 * "dd.MM.yyyy", the day as given there and the drawn numbers kept as text.
 */
public class LotteryWinChDs {
	private String date, dayOfWeek, nr01, nr02, nr03, nr04, nr05, nr06, nrAddon, nrPlus, nrReplay, joker;

	public String getDate() {
		return date;
	}

	public String getDayOfWeek() {
		return dayOfWeek;
	}

	public String getNr01() {
		return nr01;
	}

	public String getNr02() {
		return nr02;
	}

	public String getNr03() {
		return nr03;
	}

	public String getNr04() {
		return nr04;
	}

	public String getNr05() {
		return nr05;
	}

	public String getNr06() {
		return nr06;
	}

	public String getNrAddon() {
		return nrAddon;
	}

	public String getNrPlus() {
		return nrPlus;
	}

	public String getNrReplay() {
		return nrReplay;
	}

	public String getJoker() {
		return joker;
	}

	/**
	 * All numbers in the order given, joined with ":", e.g. "4:5:14:17:34:3:5".
	 */
	public String getNrsSeperated() {
		return nr01 + ":" + nr02 + ":" + nr03 + ":" + nr04 + ":" + nr05 + ":" + nr06 + ":" + nrAddon + ":" + nrPlus + ":" + nrReplay;
	}
}
