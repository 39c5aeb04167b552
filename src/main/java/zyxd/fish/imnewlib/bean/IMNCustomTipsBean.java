/*
 * Holds a custom tip's business ID and type, readable only through getters.
 */
package zyxd.fish.imnewlib.bean;

public class IMNCustomTipsBean {
    private String businessID;
    private String type;

    public String getBusinessID() {
        return businessID;
    }

    public String getType() {
        return type;
    }
}
