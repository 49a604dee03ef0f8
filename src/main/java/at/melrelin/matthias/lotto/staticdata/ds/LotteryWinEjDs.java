package at.melrelin.matthias.lotto.staticdata.ds;

/**
 * A draw of this lottery's static data, with the getters of its own numbers (see LotteryWinDs).
 */
public class LotteryWinEjDs extends LotteryWinDs {
	public LotteryWinEjDs(String date, String dayOfWeek, int nr01, int nr02, int nr03, int nr04, int nr05, int nrEuro01, int nrEuro02) {
		super(date, dayOfWeek, nr01, nr02, nr03, nr04, nr05, nrEuro01, nrEuro02);
	}

	public String getNrEuro01() {
		return nrs[5];
	}

	public String getNrEuro02() {
		return nrs[6];
	}
}
