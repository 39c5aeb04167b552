/*
 * Defines the integer ids of chat message types and the tables that turn each id into a layout
 * number for the chat list. A type's layout number is looked up in leftTypeList, rightTypeList or
 * centreTypeList, depending on where the message is drawn. The type ids come from parsers such as
 * IMNChatMsgCustomParser. getMsgType goes the other way for a subset of layout numbers, turning
 * them back into type ids. titleList and contentList hold fixed texts for some types, and
 * COMMON_MSG_LIST groups eight basic types; all tables are static mutable collections filled once
 * when the class loads.
 */
package zyxd.fish.imnewlib.chatpage.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Ids are not in declaration order and some numbers have no constant: 48 is declared before 45,
 * and no constant uses 56 or 58.
 */
public class IMNChatMsgType {
    public static final int TEXT = 1;       // 文本类型
    /**
     * CUSTOM (2) is a key in none of the layout tables, so it has no layout of its own.
     */
    public static final int CUSTOM = 2;     // 自定义消息类型
    // 以下为自定义类型(区分各种自定义),仅供本地使用
    public static final int IMAGE = 3;      // 图片类型
    public static final int VOICE = 4;      // 声音类型
    /**
     * IMNChatMsgCustomParser picks between these two from the call's calledTime: -1 gives
     * CALL_ACTION, and any other value gives CALL_ENDED.
     */
    public static final int CALL_ACTION = 5;    // 通话类型 -- 拨打
    public static final int CALL_ENDED = 6;     // 通话类型 -- 接听

    /**
     * Reached from the chatGift_8 key; QUICK_GIFT (68) is a separate type, reached from the key
     * GIFT.
     */
    public static final int GIFT = 7;           // 礼物类型
    public static final int DYNAMIC_TOP = 8;    // 消息图片/男神信息 --
    // 动态
    public static final int DYNAMIC_BOTTOM = 9; // 消息图片/男神信息 --
    // 动态
    public static final int FREE_MSG_TIPS = 10; // 免费消息数类型

    public static final int CARD_INFO = 11;     // 名片类型
    public static final int REVOKE_MSG = 12;    // 撤回消息

    public static final int FRIEND_DYNAMIC = 13;    // 共享动态消息类型

    public static final int TIPS_BLACK_BG = 14; // 提示文字带背景框类型

    public static final int TIPS_INTIMACY_CALL = 15;    // 亲密度电话提示消息

    public static final int TIPS_CHARGES_MSG = 16;  // 提示充值消息

    public static final int TIPS_AD_MSG = 17;   // 广告类提示 详情 -- 分为可回复
    public static final int TIPS_CONNECT_WARRING = 18;          // 联系方式交换，顶部安全警告提示
    public static final int TIPS_VERIFY_REAL_PERSON = 19;       // 联系方式交换，真人采集警告菜单
    /**
     * The sending side of a contact exchange (20 to 22) is drawn in the centre. The receiving side
     * (23 to 25) is drawn on the left with a title. The parser chooses between them from isSelf.
     */
    public static final int TIPS_CONNECT_INVITE = 20;           // 联系方式交换，邀请函发起提示
    public static final int TIPS_CONNECT_WAIT_PASS = 21;        // 联系方式交换，等待通过警告菜单
    public static final int TIPS_CONNECT_WAIT_SEND = 22;        // 联系方式交换，等待发送联系方式
    public static final int TIPS_CONNECT_WRITE = 23;            // 联系方式交换，写邀请函警告菜单
    public static final int TIPS_CONNECT_AGREE = 24;            // 联系方式交换，同意邀请函菜单
    public static final int TIPS_CONNECT_CHECK = 25;            // 联系方式交换，查看联系方式菜单
    public static final int TIPS_CONNECT_EXCHANGE_SERVER = 26;  // 联系方式交换，平台规则菜单

    public static final int TIPS_LOVE_LETTER = 27;      // 情书模式选择信件结果提示
    public static final int TIPS_GUARD_BECOME = 28;     // 守护关系成为守护伴侣
    public static final int TIPS_GUARD_CONTINUE = 29;   // 守护关系延长守护
    public static final int TIPS_GUARD_BECOME_SUCCESS = 30;     // 守护关系成为守护伴侣成功的提醒
    public static final int TIPS_GUARD_CONTINUE_SUCCESS = 31;   // 守护关系延长守护伴侣成功的提醒
    public static final int TIPS_GUARD_REFUSE = 32;   // 拒绝成为或延长守护伴侣的提醒

    public static final int TIPS_PAYMENT_MSG = 33;      //支付成功后式音提示
    public static final int TIPS_PAI_PAI_GIRL = 34;     // 拍一拍类型消息（女生）
    public static final int TIPS_PAI_PAI_BOY = 35;      // 拍一拍类型消息（男生）
    public static final int TIPS_SHIELD_MSG = 36;       // 实名认证屏蔽消息提醒
    /**
     * Listed only in rightTypeList, so it has no left or centre layout.
     */
    public static final int TIPS_PHONE_FAIL_RIGHT = 37; // 消息创建失败，无读写权限
    /**
     * Reached from chatSendPhone_30, chatRiskTip_34 and chatRiskTip_35 alike.
     */
    public static final int TIPS_DEFRAUD = 38;          // 消息提醒：防诈骗
    public static final int TIPS_PHONE_RISK = 39;       // 消息提醒：识别风险消息
    public static final int TIPS_SYSTEM_RISK = 40;      // 消息提醒：系统风险提示
    public static final int TIPS_PRESENT_FREE_VIDEO = 41;   // 赠送免费视频
    public static final int TIPS_RISK_SHIELD = 42;          // 风险用户被屏蔽
    public static final int TIPS_RAISE_INTIMACY_LEVEL = 43; // 亲密度提升

    /**
     * Both question types are in COMMON_MSG_LIST and have left and right layouts: 50 and 51 for
     * this one, 53 and 54 for QuestionMsg2.
     */
    public static final int QuestionMsg = 44;               // 问题提问消息
    /**
     * FATE_ANGEL (45) is a different type: its centre layout is 52, while this one uses 56.
     */
    public static final int TIPS_Fate_Angle = 48;           //缘分妙值提示消息
    public static final int FATE_ANGEL = 45;                // 许愿红包
    public static final int QuestionMsg2 = 46;              // 问题提问消息2
    public static final int Silk_Bag = 47;                  // 发红包
    public static final int Custom_Tips = 49;               //普通自定提示
    public static final int TipsInteractToUserButton = 51;   //解锁联系方式
    public static final int TipsNotGoldButton = 52;          //余额不足增值服务弹窗

    public static final int ChatGIF = 53;                   //发送Gif通用消息
    public static final int EMPTY_SMALL = 54;               // 小空数据
    public static final int TRUE_WORDS_QUESTION = 55;       // 真心话问题
    public static final int TRUE_WORDS_ANSWER = 57;         // 真心话回答
    public static final int HALF_SCREEN = 50;               // 半身类型消息
    public static final int TOPIC_THEME = 59;                // 主题设定
    public final static int TOPIC_THEME_RESULT = 60;        // 主题设定结果
    public static final int CONFESSION = 61;                // 告白
    public static final int CUSTOM_CHAT_TEXT = 62;          // 纯文本聊天消息
    /**
     * The parser chooses this when the JSON type field is CustomTipsV3; it is laid out in the
     * centre at 75.
     */
    public static final int TIPS_VER_3 = 63;                // v3自定义文本消息
    public static final int SAME_CITY_TIPS = 64;             //同城刷新消息
    public static final int IM_CARD = 65;         //名片消息
    public static final int ACTIVITY_IM = 66;         //动态发布消息
    public static final int JOIN_FAMILY = 67;         //房间邀请消息
    public static final int QUICK_GIFT = 68;         //快捷礼物消息
    /**
     * Has left layout 84 and right layout 85, and getMsgType maps both back to this id.
     */
    public static final int VIDEO = 69;         //视频
    public static final int WISH_WALL_UNDONE = 70;         //许愿墙未完成
    public static final int WISH_WALL_COMPLETE = 71;         //许愿墙完成
    /**
     * Centre layout 90, the highest layout number in the tables.
     */
    public static final int AI_INSPIRATION_WORDS = 72;           //AI灵感话题---AI聊天

    /**
     * No layout number appears in two of the three direction tables. Left and right give each type
     * separate numbers (TEXT 1 and 2, VOICE 5 and 6), and the centre table uses its own numbers,
     * so within these tables a layout number also tells the side.
     */
    public static final HashMap<Integer, Integer> rightTypeList = new HashMap<>();   // 朝右边显示类型
    public static final HashMap<Integer, Integer> leftTypeList = new HashMap<>();    // 朝左边显示类型
    /**
     * Types here are drawn in the centre whoever sent them; several types share 21.
     */
    public static final HashMap<Integer, Integer> centreTypeList = new HashMap<>();    // 朝中间显示类型
    // ---- 中间消息类型内容设置
    public static final HashMap<Integer, String> contentList = new HashMap<>();
    /**
     * Titles exist only for the three receiving-side contact types, which have left layouts 30 to
     * 32.
     */
    public static final HashMap<Integer, String> titleList = new HashMap<>();

    /**
     * Reverse table from layout number to type id. It covers both numbers of a pair (64 and 65
     * both give TRUE_WORDS_QUESTION) plus centre numbers 75, 76 and 90. Numbers not listed, such
     * as 1 for TEXT or 77 for IM_CARD, have no entry.
     */
    public static final HashMap<Integer, Integer> layoutMsgTypeMap = new HashMap<>();

    /**
     * Eight basic types: text, image, voice, both call types, gift and the two question types.
     */
    public static final List<Integer> COMMON_MSG_LIST = new ArrayList<>();

    static {
        COMMON_MSG_LIST.add(TEXT);
        COMMON_MSG_LIST.add(IMAGE);
        COMMON_MSG_LIST.add(VOICE);
        COMMON_MSG_LIST.add(CALL_ACTION);
        COMMON_MSG_LIST.add(CALL_ENDED);
        COMMON_MSG_LIST.add(GIFT);
        COMMON_MSG_LIST.add(QuestionMsg);
        COMMON_MSG_LIST.add(QuestionMsg2);

        centreTypeList.put(DYNAMIC_TOP, 15);
        centreTypeList.put(DYNAMIC_BOTTOM, 16);
        centreTypeList.put(FREE_MSG_TIPS, 17);
        centreTypeList.put(CARD_INFO, 18);
        centreTypeList.put(REVOKE_MSG, 19);
        centreTypeList.put(FRIEND_DYNAMIC, 20);
        centreTypeList.put(TIPS_BLACK_BG, 21);
        centreTypeList.put(TIPS_INTIMACY_CALL, 22);
        centreTypeList.put(TIPS_CHARGES_MSG, 23);
        centreTypeList.put(TIPS_AD_MSG, 24);
        centreTypeList.put(TIPS_CONNECT_WARRING, 25);
        centreTypeList.put(TIPS_CONNECT_INVITE, 27);
        centreTypeList.put(TIPS_CONNECT_WAIT_PASS, 28);
        centreTypeList.put(TIPS_CONNECT_WAIT_SEND, 29);
        centreTypeList.put(TIPS_CONNECT_EXCHANGE_SERVER, 33);
        centreTypeList.put(TIPS_LOVE_LETTER, 34);
        centreTypeList.put(TIPS_GUARD_BECOME, 35);
        centreTypeList.put(TIPS_GUARD_BECOME_SUCCESS, 37);
        centreTypeList.put(TIPS_GUARD_CONTINUE, 36);
        centreTypeList.put(TIPS_GUARD_CONTINUE_SUCCESS, 38);
        centreTypeList.put(TIPS_GUARD_REFUSE, 39);
        centreTypeList.put(TIPS_PAYMENT_MSG, 40);
        centreTypeList.put(TIPS_PAI_PAI_BOY, 42);
        centreTypeList.put(TIPS_PAI_PAI_GIRL, 41);
        centreTypeList.put(TIPS_SHIELD_MSG, 43);
        centreTypeList.put(TIPS_PHONE_RISK, 46);
        centreTypeList.put(TIPS_DEFRAUD, 45);      //提醒防诈骗
        centreTypeList.put(TIPS_SYSTEM_RISK, 47);
        // TIPS_PRESENT_FREE_VIDEO and TIPS_RISK_SHIELD reuse 21, the TIPS_BLACK_BG layout, so all
        // three are drawn with the same layout.
        centreTypeList.put(TIPS_PRESENT_FREE_VIDEO, 21);     //赠送免费视频
        centreTypeList.put(TIPS_RISK_SHIELD, 21);
        centreTypeList.put(TIPS_RAISE_INTIMACY_LEVEL, 48);
        centreTypeList.put(FATE_ANGEL, 52);        //许愿红包提示消息
        centreTypeList.put(Silk_Bag, 55);
        centreTypeList.put(TIPS_Fate_Angle, 56);
        centreTypeList.put(Custom_Tips, 57);        //自定义卡片
        centreTypeList.put(HALF_SCREEN, 58);        //半透明消息
        centreTypeList.put(TipsInteractToUserButton, 59);
        centreTypeList.put(TipsNotGoldButton, 60);        //余额不足增值服务弹窗
        centreTypeList.put(EMPTY_SMALL, 63);
        centreTypeList.put(TIPS_VER_3, 75);
        centreTypeList.put(SAME_CITY_TIPS, 76);
        centreTypeList.put(IM_CARD, 77);

        // 90 is also a key in layoutMsgTypeMap, so getMsgType(90) returns AI_INSPIRATION_WORDS
        // (72).
        centreTypeList.put(AI_INSPIRATION_WORDS, 90); //AI灵感话题

        // 朝右边
        rightTypeList.put(TEXT, 2);
        rightTypeList.put(VOICE, 6);
        rightTypeList.put(IMAGE, 4);
        rightTypeList.put(CALL_ACTION, 10);
        rightTypeList.put(CALL_ENDED, 12);
        rightTypeList.put(GIFT, 14);
        // TIPS_PHONE_FAIL_RIGHT has only this right layout, 44.
        rightTypeList.put(TIPS_PHONE_FAIL_RIGHT, 44);
        rightTypeList.put(QuestionMsg, 51);
        rightTypeList.put(QuestionMsg2, 54);
        rightTypeList.put(ChatGIF, 62);
        rightTypeList.put(TRUE_WORDS_QUESTION, 65);
        rightTypeList.put(TRUE_WORDS_ANSWER, 67);
        rightTypeList.put(TOPIC_THEME, 69);
        rightTypeList.put(TOPIC_THEME_RESULT, 71);
        rightTypeList.put(CUSTOM_CHAT_TEXT, 74);
        // ACTIVITY_IM has left 78 and right 79, but neither number is in layoutMsgTypeMap, so
        // getMsgType returns -1 for both.
        rightTypeList.put(ACTIVITY_IM, 79);
        rightTypeList.put(JOIN_FAMILY, 81);
        rightTypeList.put(QUICK_GIFT, 83);
        rightTypeList.put(VIDEO, 85);
        rightTypeList.put(WISH_WALL_UNDONE, 87);
        rightTypeList.put(WISH_WALL_COMPLETE, 89);


        // 朝左边
        leftTypeList.put(TEXT, 1);
        leftTypeList.put(VOICE, 5);
        leftTypeList.put(IMAGE, 3);
        leftTypeList.put(CALL_ACTION, 9);
        leftTypeList.put(CALL_ENDED, 11);
        // The receiving-side contact types appear only here, not in the right or centre tables.
        leftTypeList.put(TIPS_CONNECT_WRITE, 30);
        leftTypeList.put(TIPS_CONNECT_AGREE, 31);
        leftTypeList.put(TIPS_CONNECT_CHECK, 32);
        leftTypeList.put(GIFT, 13);
        leftTypeList.put(QuestionMsg, 50);
        leftTypeList.put(QuestionMsg2, 53);
        leftTypeList.put(ChatGIF, 61);
        leftTypeList.put(TRUE_WORDS_QUESTION, 64);
        leftTypeList.put(TRUE_WORDS_ANSWER, 66);
        leftTypeList.put(TOPIC_THEME, 68);
        // CONFESSION has only this left layout, 72, and no right or centre entry.
        leftTypeList.put(CONFESSION, 72);
        leftTypeList.put(TOPIC_THEME_RESULT, 70);
        leftTypeList.put(CUSTOM_CHAT_TEXT, 73);
        leftTypeList.put(ACTIVITY_IM, 78);
        leftTypeList.put(JOIN_FAMILY, 80);
        leftTypeList.put(QUICK_GIFT, 82);
        leftTypeList.put(VIDEO, 84);
        leftTypeList.put(WISH_WALL_UNDONE, 86);
        leftTypeList.put(WISH_WALL_COMPLETE, 88);

        // -------------- 布局类型(不区分消息发送方向) -----------------
        layoutMsgTypeMap.put(64, TRUE_WORDS_QUESTION);
        // Both numbers of a left/right pair map back to one type: 64 (left) and 65 (right) both
        // give TRUE_WORDS_QUESTION (55).
        layoutMsgTypeMap.put(65, TRUE_WORDS_QUESTION);
        layoutMsgTypeMap.put(66, TRUE_WORDS_ANSWER);
        layoutMsgTypeMap.put(67, TRUE_WORDS_ANSWER);
        layoutMsgTypeMap.put(73, CUSTOM_CHAT_TEXT);
        layoutMsgTypeMap.put(74, CUSTOM_CHAT_TEXT);
        // 75 and 76 are centre layout numbers, so these two centre types can also be resolved
        // here.
        layoutMsgTypeMap.put(75, TIPS_VER_3);
        layoutMsgTypeMap.put(76, SAME_CITY_TIPS);
        layoutMsgTypeMap.put(80, JOIN_FAMILY);//家族信息
        layoutMsgTypeMap.put(81, JOIN_FAMILY);//家族信息
        layoutMsgTypeMap.put(82, QUICK_GIFT);//快捷礼物
        layoutMsgTypeMap.put(83, QUICK_GIFT);//快捷礼物
        layoutMsgTypeMap.put(84, VIDEO);//视频
        layoutMsgTypeMap.put(85, VIDEO);//视频
        // The wish wall numbers are put out of order; lookups go by key, so the order of puts has
        // no effect.
        layoutMsgTypeMap.put(89, WISH_WALL_COMPLETE);//礼物wish wall
        layoutMsgTypeMap.put(88, WISH_WALL_COMPLETE);//礼物wish wall
        layoutMsgTypeMap.put(87, WISH_WALL_UNDONE);//礼物wish wall
        layoutMsgTypeMap.put(86, WISH_WALL_UNDONE);//礼物wish wall
        layoutMsgTypeMap.put(90, AI_INSPIRATION_WORDS);//AI灵感话题

        // Titles are keyed by type id, not by layout number.
        titleList.put(TIPS_CONNECT_WRITE, "去填写>");
        titleList.put(TIPS_CONNECT_AGREE, "同意交换>");
        titleList.put(TIPS_CONNECT_CHECK, "查看联系方式>");

        // Fixed texts keyed by type id; for a type with no entry, get returns null.
        contentList.put(TIPS_CONNECT_INVITE, "已向对方发送填写邀请，请等待对方填写");
        contentList.put(TIPS_CONNECT_WAIT_PASS, "已向对方发送交换申请，对方通过后，即可交换联系方式。");
        contentList.put(TIPS_CONNECT_WAIT_SEND, "已向对方发送联系方式");
        contentList.put(TIPS_CONNECT_WRITE, "我想和你交换联系方式，发现你还没填写哦");
        contentList.put(TIPS_CONNECT_AGREE, "我发起了交换联系方式请求");
        contentList.put(TIPS_CONNECT_CHECK, "这是我的联系方式哦，很高兴认识你");
        contentList.put(TIPS_AD_MSG, "如果对方存在广告、诱导您去其他平台等行为，请立刻右上角举报哦！");
        contentList.put(TIPS_CONNECT_WARRING,
                "聊天过程中请勿相信加微信、QQ、电话号码等联系方式或金钱转账，谨防上当受骗！");
        contentList.put(TIPS_GUARD_BECOME, "对方邀请您成为她的守护伴侣守护她");
        contentList.put(TIPS_GUARD_CONTINUE, "对方邀请您延长她的守护伴侣守护她");
        contentList.put(TIPS_DEFRAUD,
                "聊天过程中请勿相信加微信、QQ、电话号码等联系方式或金钱转账，谨防上当受骗！查看防骗指南");
        contentList.put(TIPS_PHONE_RISK, "您和对方还不太熟悉，贸然发送联系方式有较大风险");
    }

    /**
     * Looks up a layout number in layoutMsgTypeMap and returns its type id, or -1 when it is
     * absent. Example: getMsgType(83) returns QUICK_GIFT (68); getMsgType(2), the right-side TEXT
     * layout, returns -1.
     */
    public static int getMsgType(int originType) {
        Integer result = layoutMsgTypeMap.get(originType);
        if (result != null) {
            return result;
        }
        // No constant in this class is -1, so callers can test for it as "not found".
        return -1;
    }
}
