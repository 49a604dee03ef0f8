package at.melrelin.matthias.lotto.staticdata.ds;

/**
 * A draw of this lottery's static data, with the getters of its own numbers (see LotteryWinDs).
 */
public class LotteryWinDeDs extends LotteryWinDs {
	private final String spiel77, super6;

	public LotteryWinDeDs(String date, String dayOfWeek, int nr01, int nr02, int nr03, int nr04, int nr05, int nr06, int nrAddon, int nrSuper, String spiel77, String super6) {
		super(date, dayOfWeek, nr01, nr02, nr03, nr04, nr05, nr06, nrAddon, nrSuper);
		this.spiel77 = spiel77;
		this.super6 = super6;
	}

	public String getNrAddon() {
		return nrs[6];
	}

	public String getNrSuper() {
		return nrs[7];
	}

	public String getSpiel77() {
		return spiel77;
	}

	public String getSuper6() {
		return super6;
	}
}
