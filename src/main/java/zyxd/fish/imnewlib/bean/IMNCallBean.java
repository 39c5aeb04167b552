/*
 * Holds one call-signaling record and turns it into what a chat list shows: event type,
 * description text, duration, voice or video, the two parties and income. The data string is JSON
 * that getDataBean parses once into IMNCallDataBean and caches in dataBean, and every JSON-based
 * getter reads through that cache. getEventType decides from actionType first and falls back to
 * the parsed JSON only for hang-up and busy. getCallDesc then maps that event code to display
 * text.
 */
package zyxd.fish.imnewlib.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

public class IMNCallBean {
    private String businessID;
    private String inviteID;
    private String inviter;
    private List<String> inviteeList;
    /**
     * JSON text parsed lazily by getDataBean; when it is null or empty no bean is built, so the
     * JSON-based getters return their defaults (-1 or false).
     */
    private String data;
    private int timeout;
    /**
     * Action code that getEventType reads first; values 1 to 5 map straight to an event, and any
     * other value falls through to the JSON checks.
     */
    private int actionType;
    private boolean onlineUserOnly;
    private int income;
    private long incomeUserId;

    /**
     * The getter/setter pairs for the raw fields are private; outside code gets these values only
     * through the public derived getters further down.
     */
    private String getBusinessID() {
        return businessID;
    }

    private void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    private String getInviteID() {
        return inviteID;
    }

    private void setInviteID(String inviteID) {
        this.inviteID = inviteID;
    }

    private String getInviter() {
        return inviter;
    }

    private void setInviter(String inviter) {
        this.inviter = inviter;
    }

    private List<String> getInviteeList() {
        return inviteeList;
    }

    private void setInviteeList(List<String> inviteeList) {
        this.inviteeList = inviteeList;
    }

    private String getData() {
        return data;
    }

    private void setData(String data) {
        this.data = data;
    }

    private int getTimeout() {
        return timeout;
    }

    private void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    private int getActionType() {
        return actionType;
    }

    private void setActionType(int actionType) {
        this.actionType = actionType;
    }

    private boolean isOnlineUserOnly() {
        return onlineUserOnly;
    }

    private void setOnlineUserOnly(boolean onlineUserOnly) {
        this.onlineUserOnly = onlineUserOnly;
    }

    // 0-》发起     1->接听     2->取消    3->未接通    4->挂断     5->拒绝
    public int getEventType() {
        // Checked before the JSON so an explicit action wins; for example, actionType 3 returns 1
        // (answered) even if the payload also carries a call_end.
        if (actionType == 1) {
            return 0;
        } else if (actionType == 2) {
            return 2;
        } else if (actionType == 3) {
            return 1;
        } else if (actionType == 4) {
            return 5;
        } else if (actionType == 5) {
            return 3;
        }

        // Reached only when actionType is outside 1 to 5; hang-up is tested before busy, so a
        // payload with both a hangup cmd and a lineBusy message reports 4.
        if (isHangup()) {
            return 4;
        }

        if (isBusy()) {
            // 忙线未接听
            return 6;
        }

        // -1 means no rule matched; getCallDesc turns it into an empty string.
        return -1;
    }

    private boolean isHangup() {
        dataBean = getDataBean();
        if (dataBean != null) {
            IMNCallSubDataBean subDataBean = dataBean.getData();
            if (subDataBean != null) {
                if ("hangup".equals(subDataBean.getCmd())) {
                    return true;
                }
            }
            // Any call_end other than its -1 default also counts as a hang-up, so a recorded
            // duration of 0 seconds still reports 4.
            if (dataBean.getCall_end() != -1) {
                return true;
            }
        }
        return false;
    }

    private boolean isBusy() {
        dataBean = getDataBean();
        if (dataBean != null) {
            IMNCallSubDataBean subDataBean = dataBean.getData();
            if (subDataBean != null) {
                // Busy depends only on the sub-data message text; a missing sub-data object means
                // not busy.
                return "lineBusy".equals(subDataBean.getMessage());
            }
        }
        return false;
    }

    /**
     * Event 4 (hang-up) and -1 have no text here and yield an empty string, as does any other
     * unlisted code.
     */
    public String getCallDesc() {
        int eventType = getEventType();
        if (eventType == 0) {
            return "发起通话";
        }
        if (eventType == 2) {
            return "已取消";
        }
        if (eventType == 1) {
            return "已接听";
        }
        if (eventType == 5) {
            return "已拒绝";
        }
        if (eventType == 3) {
            return "未接通";
        }
        if (eventType == 6) {
            return "忙线未接听";
        }
        return "";
    }

    /**
     * Parse cache for data: filled on the first getDataBean call and reused afterwards; nothing in
     * this class clears it, so data is parsed at most once successfully.
     */
    private IMNCallDataBean dataBean;

    private IMNCallDataBean getDataBean() {
        // Returning the cached bean keeps each getter from running Gson again.
        if (dataBean != null) {
            return dataBean;
        }
        // Gson runs only on non-empty text; malformed JSON makes fromJson throw
        // JsonSyntaxException, which propagates to the caller of whichever getter triggered the
        // parse.
        if (!TextUtils.isEmpty(data)) {
            Gson gson = new Gson();
            dataBean = gson.fromJson(getData(), IMNCallDataBean.class);
        }
        if (dataBean == null) {
            new IMNCallDataBean();
        }
        // Can be null when data is empty; every caller in this class checks for null before use.
        return dataBean;
    }

    // 通话时长
    public int getCalledTime() {
        // The duration is call_end, which IMNCallDataBean defaults to -1, so -1 means no duration
        // is known.
        dataBean = getDataBean();
        if (dataBean != null) {
            return dataBean.getCall_end();
        }
        return -1;
    }

    // 格式化后的通话时长 00:00  time (秒)
    public String getCalledTimeFormat() {
        int calledTime = getCalledTime();
        // Example: call_end 75 gives "01:15"; -1 gives an empty string.
        if (calledTime != -1) {
            return formatTime(calledTime);
        }
        return "";
    }

    // 发起方
    public String getCallerId() {
        return inviter;
    }

    // 接听方
    public String getAnswerId() {
        // Only the first invitee is reported; a null or empty list gives an empty string, not
        // null.
        if (inviteeList != null && inviteeList.size() > 0) {
            return inviteeList.get(0);
        }
        return "";
    }

    // 获取当前是视频还是语音 1、3语音、-1未获取到
    public int getCalledType() {
        // call_type also defaults to -1 when the key is absent or there is no payload to parse.
        dataBean = getDataBean();
        if (dataBean != null) {
            return dataBean.getCall_type();
        }
        return -1;
    }

    // false:voice 语音
    public boolean isCalledVideo() {
        int calledType = getCalledType();
        // Codes 1 and 3 mean voice; every other value, including -1 for unknown, is reported as
        // video.
        if (calledType == 1 || calledType == 3) {
            return false;
        }
        return true;
    }

    // 00:00  time (秒)
    private String formatTime(int time) {
        // Three shapes: under a minute "00:ss", under an hour "mm:ss", otherwise "h:mm:ss" with an
        // unpadded hour.
        if (time < 60) {
            if (time < 10) {
                return "00:0" + time;
            }
            return "00:" + time;
        } else if (time < 3600) {
            // Example: 754 s gives minutes 12 and seconds 754 - 720 = 34, so "12:34".
            int minutes = time / 60;
            int seconds = time - (minutes * 60);
            String minutesSt = "";
            if (minutes < 10) {
                minutesSt = "0" + minutes;
            } else {
                minutesSt = minutes + "";
            }
            String secondsSt = "";
            if (seconds < 10) {
                secondsSt = "0" + seconds;
            } else {
                secondsSt = seconds + "";
            }
            return minutesSt + ":" + secondsSt;
        }

        // Example: 3725 s gives hour 1, lastTime 125, minutes 2, seconds 5, so "1:02:05".
        int hour = time / 3600;
        String hourSt = hour + ":";
        int lastTime = time - (hour * 3600);
        int minutes = lastTime / 60;
        int seconds = lastTime - (minutes * 60);
        String minutesSt = "";
        if (minutes < 10) {
            minutesSt = "0" + minutes;
        } else {
            minutesSt = minutes + "";
        }
        String secondsSt = "";
        if (seconds < 10) {
            secondsSt = "0" + seconds;
        } else {
            secondsSt = seconds + "";
        }
        return hourSt + minutesSt + ":" + secondsSt;
    }

    // 收入
    public int getIncome() {
        // Read from the JSON sub-data, not from the income field of this class; -1 when the
        // payload or its sub-data is missing.
        dataBean = getDataBean();
        if (dataBean != null) {
            IMNCallSubDataBean subDataBean = dataBean.getData();
            if (subDataBean != null) {
                return subDataBean.getIncome();
            }
        }
        return -1;
    }

    //  收入人的ID
    public long getIncomeUserId() {
        // Same lookup path as getIncome; -1 when the payload or its sub-data is missing.
        dataBean = getDataBean();
        if (dataBean != null) {
            IMNCallSubDataBean subDataBean = dataBean.getData();
            if (subDataBean != null) {
                return subDataBean.getIncomeUserId();
            }
        }
        return -1;
    }
}
