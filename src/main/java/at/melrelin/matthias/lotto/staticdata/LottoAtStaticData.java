package at.melrelin.matthias.lotto.staticdata;

import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinAtDs;

import java.util.ArrayList;

/**
 * The draws of these years are not part of the sources, so each getter returns a new empty list.
 */
public class LottoAtStaticData {

	public static ArrayList<LotteryWinAtDs> getLotteryWinData2010(boolean withJoker) {
		return new ArrayList<LotteryWinAtDs>();
	}

	public static ArrayList<LotteryWinAtDs> getLotteryWinData2000() {
		return new ArrayList<LotteryWinAtDs>();
	}

	public static ArrayList<LotteryWinAtDs> getLotteryWinData1990() {
		return new ArrayList<LotteryWinAtDs>();
	}

	public static ArrayList<LotteryWinAtDs> getLotteryWinData1980() {
		return new ArrayList<LotteryWinAtDs>();
	}
}
