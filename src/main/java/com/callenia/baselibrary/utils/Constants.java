/*
 * Global mutable state shared by the app's pages: a few final preference key names and many public
 * static fields that any class reads and writes directly, with no accessors or locking. Values
 * last only as long as the process, and fields without an initializer start at Java's defaults (0,
 * false, null).
 */
package com.callenia.baselibrary.utils;

/**
 * Preference keys and the app's shared in-memory state (current pages, call state, switches from the server).
 */
public abstract class Constants {
    /**
     * Fixed key names only; the values stored under them are kept elsewhere.
     */
    public static final String USER_IM_SIG = "user_im_sig";
    public static final String USER_LEVEL = "user_level";
    public static final String AVATAR_LEVEL = "avatar_level";

    /**
     * String fields start as "" rather than null, so callers can compare them or test for
     * emptiness without a null check.
     */
    public static String SERVER_INFO = "";
    public static String resetUrl = "";
    /**
     * Stays 0 until something stores a server time.
     */
    public static long serverTimeStamp;
    public static long pageVisitTime;
    /**
     * Both start false in each new process.
     */
    public static boolean isAppStart;
    public static boolean isAPPExit;

    // home page
    public static int bottomMenuIndex;
    /**
     * The only enum field here; it stays null until assigned, so readers must allow for null.
     */
    public static HomePageIndex clickBottomIndex;
    public static int tabIndexConversation;
    public static int clickDynamicTabCount;
    public static int clickMessageTabCount;
    public static int clickMineTabCount;
    public static boolean openHomeByNotify1;
    public static boolean openHomeByNotify2;
    public static boolean showHomeFamilyEnter;
    public static boolean showHomeFamilyInit;
    public static boolean hasWellChosePage;
    public static boolean isInitConversation;
    public static boolean isOnConversationPage;
    public static boolean isOnMyBasePage;
    public static boolean isBagTip;
    public static boolean isLoadDefaultHead;

    // chat page
    public static String chatPageUserId = "";
    public static String chatPageUserName = "";
    public static String chatPageUserIcon = "";
    public static String chatPageChatBgSelf = "";
    public static String chatPageChatBgOther = "";
    public static String chatPageIconCoverSelf = "";
    public static String chatPageIconCoverOther = "";
    public static String onChatPageUserId = "";
    public static String chatUserId = "";
    public static String mchatId = "";
    public static boolean chatPageOpenGift;
    public static boolean isOnChatActivity;
    public static boolean showGiftDialog;
    public static boolean updateByCloseChat;
    /**
     * Starts at -1 rather than 0, so a stored 0 can be told apart from never set.
     */
    public static int isConversationToChat = -1;
    public static int enterChatDetailCount;
    public static int addBlackState;

    // calls and live rooms
    public static int isCall;
    public static int callType;
    public static int callLength;
    public static int isCancelCall;
    public static int isRefuseCall;
    public static long roomId;
    public static long mPayUserId;
    public static long incomeUserId;
    public static int userVersion;
    public static int discountType;
    public static String answerUserId = "";
    /**
     * Starts true, unlike the other call flags here, which start false.
     */
    public static boolean answerFinish = true;
    public static boolean answerFront;
    public static boolean answerRing;
    public static boolean hasOpenCallActivity;
    public static boolean isOnCalling;
    public static boolean videoCalling;
    public static boolean isVideoIng;
    public static boolean isHangUp;
    public static boolean isCloseVideo;
    public static boolean isCommunication;
    public static boolean isShowFloatVideo;
    public static boolean isFromNextUser;
    public static boolean isOnLiveRoom;
    public static boolean videoPageOnFront;
    public static boolean playVoice;

    // recharge
    public static boolean isFirstToRecharge;
    public static boolean isClickRechargeDialog;
    public static boolean isVideoToRechargeDialog;
    public static boolean rechargeSuccess;

    // profile
    public static String trueLoveSign = "";
    public static boolean loveSignUpdate;
    public static boolean voiceSignUpdate;
    public static boolean updateEditInfo;
    public static boolean fromMyVerify;
    public static boolean isSuperWoman;
    public static boolean helloPaiPaiOnPersonPage;
    public static int phoneQuickType;
    public static int hideTag;
    public static boolean richCharmLvClick;
    public static int richCharmLvClickLv;

    // switches from the server's settings
    public static int sayHelloSwitch;
    public static int sayHelloAuthSwitch;
    public static int richCharmSwitch;
    public static int locationSwitch;
    public static int superWomanSwitch;
    public static int anonymousSwitch;
    public static int familyPersonalSwitch;
    public static int hideVipIconSwitch;
    public static int wxInSwitch;

    // location
    public static boolean hasUploadLocation;
    public static boolean isClickOpenLocationService;
    public static String locationPermissionDes = "";
    public static String locationServiceDes = "";
}
