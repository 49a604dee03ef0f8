package at.melrelin.matthias.lotto.staticdata.ds;

/**
 * One draw of the static data as written in the LottoXxStaticData classes: the date as
 * "dd.MM.yyyy", the day as given there and the drawn numbers kept as text.
 */
public class LotteryWinEuDs {
	private String date, dayOfWeek, nr01, nr02, nr03, nr04, nr05, nrStar01, nrStar02;

	public LotteryWinEuDs(String date, String dayOfWeek, int nr01, int nr02, int nr03, int nr04, int nr05, int nrStar01, int nrStar02) {
		this.date = date;
		this.dayOfWeek = dayOfWeek;
		this.nr01 = String.valueOf(nr01);
		this.nr02 = String.valueOf(nr02);
		this.nr03 = String.valueOf(nr03);
		this.nr04 = String.valueOf(nr04);
		this.nr05 = String.valueOf(nr05);
		this.nrStar01 = String.valueOf(nrStar01);
		this.nrStar02 = String.valueOf(nrStar02);
	}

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

	public String getNrStar01() {
		return nrStar01;
	}

	public String getNrStar02() {
		return nrStar02;
	}

	/**
	 * All numbers in the order given, joined with ":", e.g. "4:5:14:17:34:3:5".
	 */
	public String getNrsSeperated() {
		return nr01 + ":" + nr02 + ":" + nr03 + ":" + nr04 + ":" + nr05 + ":" + nrStar01 + ":" + nrStar02;
	}
}
