/*
 * Mutable holder for the extension data attached to a chat message: tip payloads, sender and
 * receiver short texts, a red packet countdown, relation display flags, sender level and title
 * data, and video hangup details. The class has no logic beyond getters and setters, so all
 * meaning comes from the callers that fill and read it. Defaults differ from field to field. Some
 * strings start as empty text and others as null, some ints use -1 as an unset marker and others
 * use 0, and the expire time is a boxed Long that can be null. A confession state is kept here and
 * a second one inside the nested IMCloudInfo, and the two are independent.
 */
package com.callenia.baselibrary.bean;

import java.util.List;

public class MsgCustomInfoBean {
    /**
     * This field keeps a capital first letter, unlike the other fields, while its accessors still
     * use the violationContent spelling.
     */
    private String ViolationContent;
    /**
     * This is held apart from chatTipsMsg. Nothing in this class links either payload to
     * expireTime, so callers decide which one applies.
     */
    private TipsInfoDataV3 chatTipsMsgUnexpired;
    private TipsInfoDataV3 chatTipsMsg;
    private int iconType;
    private String expireContent;
    private String defaultContent;
    private String senderShortPrefix;
    private String senderShortText;
    /**
     * A default of -1 keeps an unset countdown distinct from an explicit 0.
     */
    private int receiverRedPacketCountdown = -1;
    /**
     * These strings default to empty text, so their getters never return null until someone sets
     * null. The sender and receiver short prefix and text fields have no default and return null
     * instead.
     */
    private String otherShortPrefix = "";
    private String otherShortText = "";
    private String senderContent = "";
    /**
     * The default of 0 is also what a missing value reads as.
     */
    private int senderType = 0;
    private String senderUrl = "";
    private String receiverShortPrefix;
    private String receiverShortText;
    private String receiverId = "";
    /**
     * The setter stores the caller's list reference and the getter hands back that same object, so
     * changes made through either side are shared. It is null until set.
     */
    private List<AtUserInfoBean> atUserList;
    /**
     * <p>
     * 功能: 过期时间
     */
    private Long expireTime;

    /**
     * <p>
     * 功能:图片base64
     */
    private String imageBase64;

    /**
     * <p>
     * 功能:是否读过
     */
    private boolean isRead;
    /**
     * The default is 0 when the value is never set.
     */
    private long intimacy;

    /**
     * As with the red packet countdown, -1 marks an income that was never assigned, so it stays
     * distinct from 0.
     */
    private int income = -1;

    private long incomeUserId;

    private String uuid;
    /**
     * <p>
     * 功能: 云信消息扩展类
     */
    private IMCloudInfo cloudInfo;

    /**
     * The default is 0 until a value is assigned.
     */
    private int rockPaperScissors = 0;

    /**
     * The relation flag starts false and the relation texts start empty, so a message without
     * relation data shows no relation UI and no null text.
     */
    private boolean showRelationUI = false;

    private String relationDesc = "";
    private String relationProgress = "";

    private String senderTitle;
    /**
     * Like atUserList, this list is stored and returned by reference, and it is null until set.
     */
    private List<String> senderTitleList;
    private int senderSex;
    //标签
    private String senderNewTagV2;

    /**
     * This is null until set, with no empty-string default.
     */
    private String voiceRoomLogTag;

    private String hangupReason;

    /**
     * 视频连麦挂断人userId
     */
    private long hangupVideoUserId = 0;

    // 挂断时间戳
    private long hangupVideoTimeStamp = 0;

    /**
     * The default is 0, the same as the two hangup fields above, and 0 reads as not set.
     */
    private long startVideoTime = 0;

    public String getVoiceRoomLogTag() {
        return voiceRoomLogTag;
    }

    public void setVoiceRoomLogTag(String voiceRoomLogTag) {
        this.voiceRoomLogTag = voiceRoomLogTag;
    }

    public String getHangupReason() {
        return hangupReason;
    }

    public void setHangupReason(String hangupReason) {
        this.hangupReason = hangupReason;
    }

    public long getStartVideoTime() {
        return startVideoTime;
    }

    public void setStartVideoTime(long startVideoTime) {
        this.startVideoTime = startVideoTime;
    }

    public long getHangupVideoUserId() {
        return hangupVideoUserId;
    }

    public void setHangupVideoUserId(long hangupVideoUserId) {
        this.hangupVideoUserId = hangupVideoUserId;
    }

    public long getHangupVideoTimeStamp() {
        return hangupVideoTimeStamp;
    }

    public void setHangupVideoTimeStamp(long hangupVideoTimeStamp) {
        this.hangupVideoTimeStamp = hangupVideoTimeStamp;
    }

    public List<AtUserInfoBean> getAtUserList() {
        return atUserList;
    }

    public void setAtUserList(List<AtUserInfoBean> atUserList) {
        this.atUserList = atUserList;
    }

    public int getSenderSex() {
        return senderSex;
    }

    public void setSenderSex(int senderSex) {
        this.senderSex = senderSex;
    }

    /**
     * These fields are declared between methods. Java resolves fields regardless of where they
     * appear in the class, so the accessors below work as written.
     */
    private int levelWealth;
    private int levelCharm;

    /**
     * This reads voiceRoomRole, which is declared further down. That is legal because field order
     * in the class body does not matter to methods.
     */
    public int getVoiceRoomRole() {
        return voiceRoomRole;
    }

    public void setVoiceRoomRole(int voiceRoomRole) {
        this.voiceRoomRole = voiceRoomRole;
    }

    public int getLevelWealth() {
        return levelWealth;
    }

    public void setLevelWealth(int levelWealth) {
        this.levelWealth = levelWealth;
    }

    public int getLevelCharm() {
        return levelCharm;
    }

    public void setLevelCharm(int levelCharm) {
        this.levelCharm = levelCharm;
    }

    private int voiceRoomRole;


    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getOtherShortPrefix() {
        return otherShortPrefix;
    }

    public void setOtherShortPrefix(String otherShortPrefix) {
        this.otherShortPrefix = otherShortPrefix;
    }

    public String getOtherShortText() {
        return otherShortText;
    }

    public void setOtherShortText(String otherShortText) {
        this.otherShortText = otherShortText;
    }

    public String getSenderContent() {
        return senderContent;
    }

    public void setSenderContent(String senderContent) {
        this.senderContent = senderContent;
    }

    public int getSenderType() {
        return senderType;
    }

    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    public String getSenderUrl() {
        return senderUrl;
    }

    public void setSenderUrl(String senderUrl) {
        this.senderUrl = senderUrl;
    }

    public int getReceiverRedPacketCountdown() {
        return receiverRedPacketCountdown;
    }

    public void setReceiverRedPacketCountdown(int receiverRedPacketCountdown) {
        this.receiverRedPacketCountdown = receiverRedPacketCountdown;
    }

    public TipsInfoDataV3 getChatTipsMsgUnexpired() {
        return chatTipsMsgUnexpired;
    }

    public void setChatTipsMsgUnexpired(TipsInfoDataV3 chatTipsMsgUnexpired) {
        this.chatTipsMsgUnexpired = chatTipsMsgUnexpired;
    }

    public int getIconType() {
        return iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public String getSenderShortPrefix() {
        return senderShortPrefix;
    }

    public void setSenderShortPrefix(String senderShortPrefix) {
        this.senderShortPrefix = senderShortPrefix;
    }

    public String getSenderShortText() {
        return senderShortText;
    }

    public void setSenderShortText(String senderShortText) {
        this.senderShortText = senderShortText;
    }

    public String getReceiverShortPrefix() {
        return receiverShortPrefix;
    }

    public void setReceiverShortPrefix(String receiverShortPrefix) {
        this.receiverShortPrefix = receiverShortPrefix;
    }

    public String getReceiverShortText() {
        return receiverShortText;
    }

    public void setReceiverShortText(String receiverShortText) {
        this.receiverShortText = receiverShortText;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

    public String getExpireContent() {
        return expireContent;
    }

    public void setExpireContent(String expireContent) {
        this.expireContent = expireContent;
    }

    /**
     * This returns the boxed Long, which is null until set. Unboxing it straight into a long on a
     * null value throws a NullPointerException, so callers must check it first.
     */
    public Long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public TipsInfoDataV3 getChatTipsMsg() {
        return chatTipsMsg;
    }

    /**
     * The parameter name differs, but the value is stored in chatTipsMsg.
     */
    public void setChatTipsMsg(TipsInfoDataV3 tipsInfoData) {
        this.chatTipsMsg = tipsInfoData;
    }

    public String getViolationContent() {
        return ViolationContent;
    }

    /**
     * This assigns without this because the parameter's lowercase name does not shadow the
     * capitalised field.
     */
    public void setViolationContent(String violationContent) {
        ViolationContent = violationContent;
    }

    public long getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(long intimacy) {
        this.intimacy = intimacy;
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public long getIncomeUserId() {
        return incomeUserId;
    }

    public void setIncomeUserId(long incomeUserId) {
        this.incomeUserId = incomeUserId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * The field is named isRead while the accessors are isRead() and setRead(). By the JavaBeans
     * convention, the property name is therefore read.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    /**
     * This field is separate from the confession state inside cloudInfo. Setting one never changes
     * the other.
     */
    private int confessionState = 0;

    public int getConfessionState() {
        return confessionState;
    }

    public void setConfessionState(int confessionState) {
        this.confessionState = confessionState;
    }

    /**
     * This returns the nested object itself, which is null until set, so callers must null-check
     * before reading its states.
     */
    public IMCloudInfo getCloudInfo() {
        return cloudInfo;
    }

    public void setCloudInfo(IMCloudInfo cloudInfo) {
        this.cloudInfo = cloudInfo;
    }


    public int getRockPaperScissors() {
        return rockPaperScissors;
    }

    public void setRockPaperScissors(int rockPaperScissors) {
        this.rockPaperScissors = rockPaperScissors;
    }

    /**
     * The relation setters and getters are split into two groups but pair up one-to-one with the
     * three relation fields.
     */
    public void setShowRelationUI(boolean showRelationUI) {
        this.showRelationUI = showRelationUI;
    }

    public void setRelationDesc(String relationDesc) {
        this.relationDesc = relationDesc;
    }

    public void setRelationProgress(String relationProgress) {
        this.relationProgress = relationProgress;
    }

    public boolean isShowRelationUI() {
        return showRelationUI;
    }

    public String getRelationDesc() {
        return relationDesc;
    }

    public String getRelationProgress() {
        return relationProgress;
    }


    public String getSenderTitle() {
        return senderTitle;
    }

    public void setSenderTitle(String senderTitle) {
        this.senderTitle = senderTitle;
    }

    public List<String> getSenderTitleList() {
        return senderTitleList;
    }

    public void setSenderTitleList(List<String> senderTitleList) {
        this.senderTitleList = senderTitleList;
    }

    /**
     * This is null until set, with no default value.
     */
    public String getSenderNewTagV2() {
        return senderNewTagV2;
    }

    public void setSenderNewTagV2(String senderNewTagV2) {
        this.senderNewTagV2 = senderNewTagV2;
    }
}
