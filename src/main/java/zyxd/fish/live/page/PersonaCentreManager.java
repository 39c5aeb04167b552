/*
 * Keeps one PersonaCentreHelper in a static field. release calls the helper's own release and
 * clears the field, and does nothing when no helper is set.
 */
package zyxd.fish.live.page;

public abstract class PersonaCentreManager {
    private static PersonaCentreHelper mHelper;

    public static void setHelper(PersonaCentreHelper helper) {
        mHelper = helper;
    }

    public static PersonaCentreHelper getHelper() {
        return mHelper;
    }

    public static void release() {
        if (mHelper != null) {
            mHelper.release();
            mHelper = null;
        }
    }

}
