/*
 * Carries one number of a draw or tip: a row id, the lottoNrId that identifies the number in
 * comparisons, its display string lottoNr, its type, and an isInMyNumbers flag that stays false
 * until a caller sets it.
 */
package at.melrelin.matthias.lotto.db.ds;

public class LottoDrawNrDataset {
	private long id;
	private int lottoNrId;
	private String lottoNr;
	private int type;
	private boolean isInMyNumbers;

	public LottoDrawNrDataset(long id, int lottoNrId, String lottoNr, int type) {
		this.id = id;
		this.lottoNrId = lottoNrId;
		this.lottoNr = lottoNr;
		this.type = type;
	}

	@Override
	public String toString() {
		return id + " - " + lottoNr + " type: " + type;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}

	public int getLottoNrId() {
		return lottoNrId;
	}

	public String getLottoNr() {
		return lottoNr;
	}

	public int getType() {
		return type;
	}

	public void setIsInMyNumbers(boolean isInMyNumbers) {
		this.isInMyNumbers = isInMyNumbers;
	}

	public boolean getIsInMyNumbers() {
		return isInMyNumbers;
	}
	

}
