/*
 * Checks the two static data parts: the 2010 part holds 931 rows and starts with 02.08.2019, and
 * the 2000 part holds 307 rows and ends with 13.02.2004.
 */
package at.melrelin.matthias.lotto.staticdata;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LottoEuStaticDataTest {

    @Test
    public void mergedClassGivesTheRowsOfBothParts() {
        assertEquals(931, LottoEuStaticData.getLotteryWinData2010().size());
        assertEquals("02.08.2019", LottoEuStaticData.getLotteryWinData2010().get(0).getDate());
        assertEquals(307, LottoEuStaticData.getLotteryWinData2000().size());
        assertEquals("13.02.2004", LottoEuStaticData.getLotteryWinData2000().get(306).getDate());
        assertEquals("16:29:32:36:41:7:9", LottoEuStaticData.getLotteryWinData2000().get(306).getNrsSeperated());
    }
}
