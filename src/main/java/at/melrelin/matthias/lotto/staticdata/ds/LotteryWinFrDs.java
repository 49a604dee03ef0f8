package at.melrelin.matthias.lotto.staticdata.ds;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One draw of the static data as written in the LottoXxStaticData classes: the date as
 * "dd.MM.yyyy", the joker number and the drawn numbers kept as text.
 */
public class LotteryWinFrDs {
	private String date, joker, nr01, nr02, nr03, nr04, nr05, nrChance;

	public LotteryWinFrDs(String date, String joker, int nr01, int nr02, int nr03, int nr04, int nr05, int nrChance) {
		this.date = date;
		this.joker = joker;
		this.nr01 = String.valueOf(nr01);
		this.nr02 = String.valueOf(nr02);
		this.nr03 = String.valueOf(nr03);
		this.nr04 = String.valueOf(nr04);
		this.nr05 = String.valueOf(nr05);
		this.nrChance = String.valueOf(nrChance);
	}

	public String getDate() {
		return date;
	}

	public String getJoker() {
		return joker;
	}

	/**
	 * The German weekday of the date, e.g. "Samstag"; the rows give none.
	 */
	public String getDayOfWeek() {
		try {
			return new SimpleDateFormat("EEEE", Locale.GERMAN).format(new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN).parse(date));
		} catch (ParseException e) {
			return date;
		}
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

	public String getNrChance() {
		return nrChance;
	}

	/**
	 * All numbers in the order given, joined with ":", e.g. "4:5:14:17:34:3:5".
	 */
	public String getNrsSeperated() {
		return nr01 + ":" + nr02 + ":" + nr03 + ":" + nr04 + ":" + nr05 + ":" + nrChance;
	}
}
