/*
 * Holds one number's statistics row: how often it was drawn (count), a maxCount value, its type
 * and the date of its last draw. Every value except id is fixed at construction, where the date
 * string is parsed with dateFormat, so a string that does not fit that format throws
 * ParseException and no object is made.
 */
package at.melrelin.matthias.lotto.db.ds;

import at.melrelin.matthias.basic.common.BasicTools;

import java.text.ParseException;
import java.util.Calendar;

public class LottoStatisticsNrDataset {
	private long id;
	private int lottoNrId;
	private String lottoNr;
	private int count;
	private int maxCount;
	private int type;
	private Calendar lastDrawDate;

	public LottoStatisticsNrDataset(long id, int lottoNrId, String lottoNr, int count, int maxCount,
			String lastDrawDate, String dateFormat, int type) throws ParseException {
		this.id = id;
		this.lottoNrId = lottoNrId;
		this.lottoNr = lottoNr;
		this.count = count;
		this.maxCount = maxCount;
		this.type = type;
		this.lastDrawDate = BasicTools.getCalendarFromString(lastDrawDate, dateFormat);
	}

	@Override
	public String toString() {
		return id + " - " + lottoNr + ": " + count +
				" ( " + BasicTools.getDateStringGUIwithDay(lastDrawDate) + " )";
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}

	public Calendar getLastDrawDate() {
		return lastDrawDate;
	}
	
	public int getLottoNrId() {
		return lottoNrId;
	}
		
	public String getLottoNr() {
		return lottoNr;
	}

	public int getCount() {
		return count;
	}

	public int getMaxCount() {
		return maxCount;
	}


	public int getType() {
		return type;
	}
}
