package at.melrelin.matthias.lotto.staticdata.ds;

/**
 * A draw of this lottery's static data, with the getters of its own numbers (see LotteryWinDs).
 */
public class LotteryWinEuDs extends LotteryWinDs {
	public LotteryWinEuDs(String date, String dayOfWeek, int nr01, int nr02, int nr03, int nr04, int nr05, int nrStar01, int nrStar02) {
		super(date, dayOfWeek, nr01, nr02, nr03, nr04, nr05, nrStar01, nrStar02);
	}

	public String getNrStar01() {
		return nrs[5];
	}

	public String getNrStar02() {
		return nrs[6];
	}
}
