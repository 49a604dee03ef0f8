package at.melrelin.matthias.lotto.staticdata;

import at.melrelin.matthias.lotto.staticdata.ds.LotteryWinDeDs;

import java.util.ArrayList;

/**
 * The draws of these years are not part of the sources, so each getter returns a new empty list.
 */
public class LottoDeStaticData1980 {

	public static ArrayList<LotteryWinDeDs> getLotteryWinData1980() {
		return new ArrayList<LotteryWinDeDs>();
	}
}
