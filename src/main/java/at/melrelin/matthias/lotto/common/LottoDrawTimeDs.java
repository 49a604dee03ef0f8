package at.melrelin.matthias.lotto.common;

/**
 * Dataset: draw times of a lottery
 */

public class LottoDrawTimeDs {

    /**
     * draw times 1 to 3
     */
    private int[] drawTime01, drawTime02, drawTime03;

    /**
     * action: what to do - e.g. show infos immediately, ...
     */
    private String action;

    /**
     * constructor for LottoDrawTimeDs
     *
     * @param drawTime01  draw time 1
     * @param drawTime02  draw time 2
     * @param drawTime03  draw time 3
     * @param action      action: what to do - e.g. show infos immediately, ...
     */
    public LottoDrawTimeDs(int[] drawTime01, int[] drawTime02, int[] drawTime03, String action) {
        // The arrays are stored as passed, without a copy, and no argument is checked for null.
        this.drawTime01 = drawTime01;
        this.drawTime02 = drawTime02;
        this.drawTime03 = drawTime03;
        this.action = action;
    }

    /**
     * returns the draw time 1
     * @return  draw time 1
     */
    public int[] getDrawTime01() {
        // Returns the stored array itself, so a caller that changes it changes this dataset.
        return drawTime01;
    }

    /**
     * returns the draw time 2
     * @return  draw time 2
     */
    public int[] getDrawTime02() {
        return drawTime02;
    }

    /**
     * returns the draw time 3
     * @return  draw time 3
     */
    public int[] getDrawTime03() {
        return drawTime03;
    }

    /**
     * returns the action - what next should be done - e.g. show infos immediately, ...
     * @return  action - what next should be done - e.g. show infos immediately, ...
     */
    public String getAction() {
        return action;
    }
}
