package at.melrelin.matthias.basic.common;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Tablet detection relies only on the phone radio type. A tablet with telephony counts as a phone,
 * and context must not be null.
 */
public class BasicUiUtils {
    public static boolean isTablet(final Context context) {
    	boolean isTablet;
    	TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    	
    	switch(telMgr.getPhoneType()) {
			case TelephonyManager.PHONE_TYPE_NONE: {
				// no telephony available, so we are probably on a tablet
				isTablet = true;
				
				break;
			}
			
			case TelephonyManager.PHONE_TYPE_GSM:
			case TelephonyManager.PHONE_TYPE_CDMA: {
				// choose phone mode because we are on phone
				isTablet = false;
				break;
			}
			
			default: {
				// any other telephony type counts as phone
				isTablet = false;
				
				break;
			}
    	}
		
		return isTablet;
    }
}
