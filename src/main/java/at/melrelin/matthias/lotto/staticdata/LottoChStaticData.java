package at.melrelin.matthias.lotto.staticdata;

import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinChDs;

import java.util.ArrayList;

/**
 * The draws of these years are not part of the sources, so each getter returns a new empty list.
 */
public class LottoChStaticData {

	public static ArrayList<LotteryWinChDs> getLotteryWinData2010() {
		return new ArrayList<LotteryWinChDs>();
	}

	public static ArrayList<LotteryWinChDs> getLotteryWinData2000() {
		return new ArrayList<LotteryWinChDs>();
	}

	public static ArrayList<LotteryWinChDs> getLotteryWinData1990() {
		return new ArrayList<LotteryWinChDs>();
	}

	public static ArrayList<LotteryWinChDs> getLotteryWinData1980() {
		return new ArrayList<LotteryWinChDs>();
	}

	public static ArrayList<LotteryWinChDs> getLotteryWinData1970() {
		return new ArrayList<LotteryWinChDs>();
	}
}
