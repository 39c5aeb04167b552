package zyxd.fish.imnewlib.bean;

/** JSON shape of IMNCallDataBean.data: the signalling command, its message and the call income. */
public class IMNCallSubDataBean {
    public String cmd;
    public String message;
    public int income;
    public long incomeUserId;

    public String getCmd() {
        return cmd;
    }

    public String getMessage() {
        return message;
    }

    public int getIncome() {
        return income;
    }

    public long getIncomeUserId() {
        return incomeUserId;
    }
}
