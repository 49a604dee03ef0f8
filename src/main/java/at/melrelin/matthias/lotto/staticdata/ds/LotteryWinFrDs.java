package at.melrelin.matthias.lotto.staticdata.ds;

import at.melrelin.matthias.basic.common.BasicTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A draw of this lottery's static data: the joker number and the numbers (see LotteryWinDs).
 */
public class LotteryWinFrDs extends LotteryWinDs {
	private final String joker;

	public LotteryWinFrDs(String date, String joker, int nr01, int nr02, int nr03, int nr04, int nr05, int nrChance) {
		super(date, null, nr01, nr02, nr03, nr04, nr05, nrChance);
		this.joker = joker;
	}

	public String getNrChance() {
		return nrs[5];
	}

	public String getJoker() {
		return joker;
	}

	/**
	 * The German weekday of the date, e.g. "Samstag"; the rows give none.
	 */
	@Override
	public String getDayOfWeek() {
		try {
			return new SimpleDateFormat("EEEE", Locale.GERMAN).format(BasicTools.getCalendarFromString(getDate(), "dd.MM.yyyy").getTime());
		} catch (ParseException e) {
			return getDate();
		}
	}
}
