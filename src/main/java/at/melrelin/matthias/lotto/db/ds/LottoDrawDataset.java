/*
 * Holds one draw: its id, type and date (parsed at construction into fields inherited from
 * BasicDrawDataset), its drawn numbers as LottoDrawNrDataset entries, and the joker, spiel77 and
 * super6 strings. Numbers are added one at a time into a list created on first use, can be flagged
 * against a user's numbers, and can be joined into one string with SEPERATOR.
 */
package at.melrelin.matthias.lotto.db.ds;

import at.melrelin.matthias.basic.common.BasicTools;
import at.melrelin.matthias.lotto.common.LottoTools;

import java.text.ParseException;
import java.util.ArrayList;

public class LottoDrawDataset extends BasicDrawDataset {

	public static final String SEPERATOR = ":";

	private ArrayList<LottoDrawNrDataset> drawNumbers;
	private String joker;
	private String spiel77;
	private String super6;

	private String drawNrsSeperated;

	/**
	 * The type arrives as a long and is narrowed to int; a date string that does not fit
	 * dateFormat ends construction with the ParseException.
	 */
	public LottoDrawDataset(long id, long drawType, String drawDate, String dateFormat) throws ParseException {
		this.id = id;
		this.drawTypeId = (int) drawType;
		this.drawDate = BasicTools.getCalendarFromString(drawDate, dateFormat);
	}

	@Override
	public String toString() {
		return id + " - " + BasicTools.getDateStringGUIwithDay(drawDate) +
				" nrCount: " + (drawNumbers == null ? "null" : drawNumbers.size()) + " joker: " + joker;
	}

	/**
	 * set the boolean field isInMyNumbers in drawNumbers
	 * @param myNumbers numbers to compare the draw numbers with
	 */
	public void setIsInMyNumbers(ArrayList<LottoDrawNrDataset> myNumbers){
		// Every pair is compared by lottoNrId, and a match only ever sets the flag to true, so
		// unmatched numbers keep whatever flag they had; null entries on either side are skipped.
		if(drawNumbers == null || myNumbers == null)
			return;
		for(int i = 0; i < drawNumbers.size(); i++) {
			for(int j = 0; j < myNumbers.size(); j++) {
				LottoDrawNrDataset drawNr = drawNumbers.get(i);
				LottoDrawNrDataset myNr = myNumbers.get(j);
				if(drawNr != null && myNr != null){
					if(drawNr.getLottoNrId() == myNr.getLottoNrId()){
						drawNr.setIsInMyNumbers(true);
					}
				}
			}
		}
	}

	public String getJoker() {
		return joker;
	}

	public void setJoker(String joker) {
		// The three extra-game setters store what LottoTools.getZeroPrefixedStringWithLength
		// returns for the given length: 6 here and for super6, 7 for spiel77.
		this.joker = LottoTools.getZeroPrefixedStringWithLength(joker, 6);
	}

	public String getSpiel77() {
		return spiel77;
	}

	public void setSpiel77(String spiel77) {
		this.spiel77 = LottoTools.getZeroPrefixedStringWithLength(spiel77, 7);
	}

	public String getSuper6() {
		return super6;
	}

	public void setSuper6(String super6) {
		this.super6 = LottoTools.getZeroPrefixedStringWithLength(super6, 6);
	}

	public ArrayList<LottoDrawNrDataset> getDrawNumbers() {
		return drawNumbers;
	}
	
	public void clearDraw() {
		drawNumbers = null;
	}

	public void addDrawNumber(LottoDrawNrDataset lottoDrawNr) {
		if(drawNumbers == null)
			drawNumbers = new ArrayList<LottoDrawNrDataset>();
		drawNumbers.add(lottoDrawNr);
	}

	public void addDrawNumber(int nrint, int type) {
		// Entries built from a plain int get -1 for both id and lottoNrId, so in setIsInMyNumbers
		// they match any other number whose lottoNrId is also -1.
		addDrawNumber(-1, -1, String.valueOf(nrint), type);
	}

	public void addDrawNumber(long id, int lottoNrId, String nr, int type) {
		this.addDrawNumber(new LottoDrawNrDataset(id, lottoNrId, nr, type));
	}

	public String getDrawNrsAscendingFromArrayList(){
		// Joins lottoNr values with SEPERATOR in list order, e.g. "3","17","42" gives "3:17:42";
		// nothing is sorted here, and a null or empty list gives null.
		String rv = null;
		for(int i = 0; drawNumbers != null && i < drawNumbers.size(); i++) {
			LottoDrawNrDataset lottoDrawNr = drawNumbers.get(i);
			if(rv == null)
				rv = lottoDrawNr.getLottoNr();
			else
				rv += SEPERATOR + lottoDrawNr.getLottoNr();
		}
		return rv;
	}

	public String getDrawNrsSeperated() {
		return drawNrsSeperated;
	}

	public void setDrawNrsSeperated(String drawNrsSeperated) {
		this.drawNrsSeperated = drawNrsSeperated;
	}
}
