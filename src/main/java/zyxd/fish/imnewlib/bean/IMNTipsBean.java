/*
 * Holds one tip payload as flat fields: a business id, an action code, three tip strings, an image
 * URL, a colour, a title, a name, content and four int amounts. Only getters exist, so values are
 * fixed when the instance is built. A string left unset reads null and an int reads 0, so a caller
 * cannot tell an unset int from a real 0.
 */
package zyxd.fish.imnewlib.bean;

/** Tip payload of a custom chat message (tips, love letters, guard invitations). */
public class IMNTipsBean {
    private String businessID;
    private int action;
    private String tip;
    private String tips;
    private String shortTips;
    private String imgUrl;
    /**
     * Kept as a string; nothing here parses it or checks its format.
     */
    private String color;
    private String title;
    private String name;
    private String content;
    private int viewDays;
    private int viewGold;
    private int viewPrice;
    private int goodsId;

    public String getBusinessID() {
        return businessID;
    }

    public int getAction() {
        return action;
    }

    public String getTip() {
        return tip;
    }

    public String getTips() {
        return tips;
    }

    public String getShortTips() {
        return shortTips;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getViewDays() {
        return viewDays;
    }

    public int getViewGold() {
        return viewGold;
    }

    public int getViewPrice() {
        return viewPrice;
    }

    public int getGoodsId() {
        return goodsId;
    }
}
