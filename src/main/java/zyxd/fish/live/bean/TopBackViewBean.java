package zyxd.fish.live.bean;

/**
 * How a page's top bar looks: title, right-hand text, background colour (0 keeps it), bottom line,
 * right and left icons (0 shows none).
 */
public class TopBackViewBean {
    private String title;
    private String rightName;
    private int bgColor;
    private boolean showLine;
    private int rightIconId;
    private int leftIconId;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getRightName() { return rightName; }
    public void setRightName(String rightName) { this.rightName = rightName; }
    public int getBgColor() { return bgColor; }
    public void setBgColor(int bgColor) { this.bgColor = bgColor; }
    public boolean isShowLine() { return showLine; }
    public void setShowLine(boolean showLine) { this.showLine = showLine; }
    public int getRightIconId() { return rightIconId; }
    public void setRightIconId(int rightIconId) { this.rightIconId = rightIconId; }
    public int getLeftIconId() { return leftIconId; }
    public void setLeftIconId(int leftIconId) { this.leftIconId = leftIconId; }
}
