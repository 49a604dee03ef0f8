package at.melrelin.matthias.lotto.staticdata.ds;

/**
 * A draw of this lottery's static data, with the getters of its own numbers (see LotteryWinDs).
 */
public class LotteryWinChDs extends LotteryWinDs {
	private final String joker;

	public LotteryWinChDs(String date, String dayOfWeek, int nr01, int nr02, int nr03, int nr04, int nr05, int nr06, int nrAddon, int nrPlus, int nrReplay, String joker) {
		super(date, dayOfWeek, nr01, nr02, nr03, nr04, nr05, nr06, nrAddon, nrPlus, nrReplay);
		this.joker = joker;
	}

	public String getNrAddon() {
		return nrs[6];
	}

	public String getNrPlus() {
		return nrs[7];
	}

	public String getNrReplay() {
		return nrs[8];
	}

	public String getJoker() {
		return joker;
	}
}
