/*
 * Wraps one body holding a tip string and an int button type; getBody() returns null and
 * buttonType reads 0 when they were never set.
 */
package zyxd.fish.imnewlib.bean;

/** Tip with buttons (unlock contact, short of coins). */
public class IMNTipsMsgBean {
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String tip;
        private int buttonType;

        public String getTip() {
            return tip;
        }

        public int getButtonType() {
            return buttonType;
        }
    }
}
