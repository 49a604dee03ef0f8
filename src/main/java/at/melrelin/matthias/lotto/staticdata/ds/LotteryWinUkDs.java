package at.melrelin.matthias.lotto.staticdata.ds;

/**
 * A draw of this lottery's static data, with the getters of its own numbers (see LotteryWinDs).
 */
public class LotteryWinUkDs extends LotteryWinDs {
	public LotteryWinUkDs(String date, String dayOfWeek, int nr01, int nr02, int nr03, int nr04, int nr05, int nr06, int nrAddon) {
		super(date, dayOfWeek, nr01, nr02, nr03, nr04, nr05, nr06, nrAddon);
	}

	public String getNrAddon() {
		return nrs[6];
	}
}
