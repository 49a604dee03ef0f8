/*
 * Cuts one results section out of a downloaded HTML page and wraps it in a minimal UTF-8 page with
 * inline CSS for display. When the start marker or a closing table tag after it is missing, an
 * empty html document is returned instead.
 */
package at.melrelin.matthias.lotto.common;

public class LottoWebViewTools {

	public static String processWebView_AT(StringBuilder sb) {
		return processWebView_AT_EU(sb, "#007d6b", "#cccccc");
	}

	public static String processWebView_EU(StringBuilder sb) {
		return processWebView_AT_EU(sb, "#cccccc", "#a0a0a0");
	}

	/**
	 * Takes everything from the table start marker up to the first closing table tag after it,
	 * adds that tag back, and strips the inline 70% width rule. Callers differ only in the two
	 * colors. A marker at index 0 counts as not found, because the check is pos > 0.
	 */
	private static String processWebView_AT_EU(StringBuilder sb, String background_color, String bordercolor) {
	    String startOld = "<table width=\"546\" cellspacing=\"0\" cellpadding=\"0\" class=\"infoTable entry-content\"";
	    int pos = sb.indexOf(startOld);
	    int pos_end = sb.indexOf("</table>", pos);
	    if (pos > 0 && pos_end > 0) {
	        String content = sb.substring(pos, pos_end)+"</table>";
	        content = content.replace("width:70%;", "");
	        String css = "<style type=\"text/css\"> " +
	                ".introTextBold {font-weight: bold; } " +
	                ".commonTable { line-height: 20px; background-color: "+background_color+"; font-size: 12px; color: #000; border-bottom: 1px solid "+bordercolor+"; } " +
	                ".commonTable td { border-top: 1px solid "+bordercolor+"; }" +
	                "</style>";
	        String head = "<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">" + css + "</head>";
	        return "<!DOCTYPE html><html>" + head + "<body style=\"margin:0; padding:0;\">" + content + "</body></html>";
	    } else {
	        return "<html></html>";
	    }
	}

	/**
	 * Same cut-and-wrap as above, but it starts at a bold heading paragraph and keeps that heading
	 * in the output, with only a body font style.
	 */
	public static String processWebView_EJ(StringBuilder sb) {
	    String startOld = "<p><b>Gewinnklassen</b></p>";
	    int pos = sb.indexOf(startOld);
	    int pos_end = sb.indexOf("</table>", pos);
	    if (pos > 0 && pos_end > 0) {
	        String content = sb.substring(pos, pos_end)+"</table>";
	        String css = "<style type=\"text/css\"> " +
	                "body { font-size: 12px; color: #000; }" +
	                "</style>";
	        String head = "<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">" + css + "</head>";
	        return "<!DOCTYPE html><html>" + head + "<body style=\"margin:0; padding:0;\">" + content + "</body></html>";
	    } else {
	        return "<html></html>";
	    }
	}
}
