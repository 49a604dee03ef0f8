package at.melrelin.matthias.lotto.db.ds;

import android.content.Context;

import at.melrelin.matthias.lotto.model.ModelLocator;

import java.util.ArrayList;

/**
 * The picked numbers, split by type into main numbers (drawNrs) and additional numbers (drawAdds).
 * Both lists are created on first use.
 */
public class MyNumbersDataset {
	private ArrayList<LottoDrawNrDataset> drawNrs;
	private ArrayList<LottoDrawNrDataset> drawAdds;


	/**
	 *
	 * @return an arraylist containing the elements of drawNrs and drawAdds
	 */
	public ArrayList<LottoDrawNrDataset> getDrawNrsAndAdds(){
		// Always returns a new list, never null: main numbers first, then additional ones. Adding
		// to or removing from it leaves the stored lists unchanged.
		ArrayList<LottoDrawNrDataset> rv = new ArrayList<LottoDrawNrDataset>();
		if(drawNrs != null)
			rv.addAll(drawNrs);
		if(drawAdds != null)
			rv.addAll(drawAdds);

		return rv;
	}
	

	/**
	 * adds element to drawNrs if below the tip count of the draw type and to drawAdds if below the
	 * additional tip count (or exceeding is allowed) - cannot be null
	 * - if the list already contains nr, it will be removed
	 * @param lottoDrawNr number to add or remove
	 * @param allowExceedLimit ignore the additional tip count for drawAdds
	 */
	public void addDrawNumber(LottoDrawNrDataset lottoDrawNr, boolean allowExceedLimit) {

		// Type ids and limits come from the shared model, so the result depends on the draw type
		// currently set there.
		int lottoNrType = ModelLocator.getInstance().getLottoNrType();
		int lottoAddType = ModelLocator.getInstance().getLottoAddType();
		int lottoNrTipCount = ModelLocator.getInstance().getLottoNrTipCount();
		int lottoAddTipCount = ModelLocator.getInstance().getLottoAddTipCount();

		// Acts as a toggle. A number already present (same lottoNrId) is removed. Otherwise it is
		// added only while fewer than lottoNrTipCount are picked, and over the limit it is dropped
		// without notice.
		if (lottoDrawNr.getType() == lottoNrType) {
			if (drawNrs == null)
				drawNrs = new ArrayList<LottoDrawNrDataset>();
			boolean removed = false;
			for (int i = 0; i < drawNrs.size(); i++) {
				if (drawNrs.get(i).getLottoNrId() == lottoDrawNr.getLottoNrId()) {
					drawNrs.remove(i);
					removed = true;
				}
			}
			if (drawNrs.size() < lottoNrTipCount && !removed) {
				drawNrs.add(lottoDrawNr);
			}
		}
		
		// Not an else: if both type ids were equal, one number would be toggled in both lists.
		if (lottoDrawNr.getType() == lottoAddType) {
			if (drawAdds == null)
				drawAdds = new ArrayList<LottoDrawNrDataset>();
			boolean removed = false;
			for (int i = 0; i < drawAdds.size(); i++) {
				if (drawAdds.get(i).getLottoNrId() == lottoDrawNr.getLottoNrId()) {
					drawAdds.remove(i);
					removed = true;
				}
			}
			// allowExceedLimit lifts only the cap on additional numbers; main numbers stay capped.
			if ((drawAdds.size() < lottoAddTipCount || allowExceedLimit) && !removed) {
				drawAdds.add(lottoDrawNr);
			}
		}
	}

	/**
	 * The Context argument is not used here.
	 */
	public void addDrawNumber(long id, int lottoNrId, String nr, int type, Context c, boolean allowExceedLimit) {
		this.addDrawNumber(new LottoDrawNrDataset(id, lottoNrId, nr, type), allowExceedLimit);
	}
	
	public final static String SEPERATOR = ","; 


	/**
	 *
	 * @return lottoNrId csv of drawNrs and drawAdds
	 */
	public String getIdCsvAll(){
		return getIdCsvFromArrayList(getDrawNrsAndAdds());
	}

	/**
	 *
	 * @return lottoNrId csv for GUI
	 */
	public String getIdCsvDrawNrs(){
		return getIdCsvFromArrayList(drawNrs);
	}

	public String getIdCsvDrawAdds(){
		return getIdCsvFromArrayList(drawAdds);
	}

	/**
	 * Returns null for a null or empty list. Ids 3, 17 and 42 give "3,17,42".
	 */
	private String getIdCsvFromArrayList(ArrayList<LottoDrawNrDataset> list){
		String rv = null;
		for(int i = 0; list != null && i < list.size(); i++) {
			LottoDrawNrDataset lottoDrawNr = list.get(i);
			if(rv == null)
				rv = String.valueOf(lottoDrawNr.getLottoNrId());
			else
				rv += SEPERATOR + String.valueOf(lottoDrawNr.getLottoNrId());
		}
		return rv;
	}

	public String getNrCsvDrawNrs(){
		return getNrCsvFromArrayList(drawNrs);
	}

	private String getNrCsvFromArrayList(ArrayList<LottoDrawNrDataset> list){
		String rv = null;
		for(int i = 0; list != null && i < list.size(); i++) {
			LottoDrawNrDataset lottoDrawNr = list.get(i);
			if(rv == null)
				rv = String.valueOf(lottoDrawNr.getLottoNr());
			else
				rv += SEPERATOR + lottoDrawNr.getLottoNr();
		}
		return rv;
	}

}
