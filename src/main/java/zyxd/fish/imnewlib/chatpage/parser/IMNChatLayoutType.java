/*
 * Gives each kind of chat message row its own int code from 1 to 90, and maps each code to an
 * Android layout resource through three lookup tables. The tables split the rows by where they are
 * placed: centred, on the right, or on the left. The codes are compile-time constants, while the
 * tables are filled once by the static initializer when the class is initialized. A caller looks a
 * code up in one of the tables to get the layout id to inflate. No method here picks the table for
 * a code, so that choice is the caller's. Several codes share one layout, so a layout id alone
 * does not tell which kind a row is.
 */
package zyxd.fish.imnewlib.chatpage.parser;

import java.util.HashMap;

import zyxd.fish.imnewlib.R;

public class IMNChatLayoutType {
    /**
     * Codes run from 1 to 90 with no gaps or repeats. In every LEFT/RIGHT pair the RIGHT code is
     * the LEFT code plus one, for example TEXT 1/2 and VIDEO 84/85, but nothing in this class
     * depends on that. A new code must not reuse a value already taken: the codes are map keys,
     * and a second put with the same key in one table overwrites the earlier layout.
     */
    public static final int TEXT_LEFT = 1;
    public static final int TEXT_RIGHT = 2;

    public static final int IMAGE_LEFT = 3;
    public static final int IMAGE_RIGHT = 4;

    public static final int VOICE_LEFT = 5;
    public static final int VOICE_RIGHT = 6;

    public static final int FACE_EMO_LEFT = 7;
    public static final int FACE_EMO_RIGHT = 8;

    public static final int CALLED_LEFT = 9;
    public static final int CALLED_RIGHT = 10;
    public static final int CALLED_TIME_LEFT = 11;
    public static final int CALLED_TIME_RIGHT = 12;

    public static final int GIFT_LEFT = 13;
    public static final int GIFT_RIGHT = 14;

    /**
     * DYNAMIC_TOP starts a run of codes with no side suffix (15 to 49). Most of them go in the
     * centre table, but TIPS_CONNECT_WRITE, TIPS_CONNECT_AGREE and TIPS_CONNECT_CHECK (30 to 32)
     * go in the left table, and TIPS_PHONE_FAIL_RIGHT (44) goes in the right table.
     */
    public static final int DYNAMIC_TOP = 15; // 圈子顶部信息
    public static final int DYNAMIC_BOTTOM = 16; // 圈子底部信息

    public static final int FREE_MSG_TIPS = 17; //  自由付费消息限制

    public static final int CARD_INFO = 18;  //  资料卡

    public static final int REVOKE_MSG = 19; // 撤回消息

    public static final int FRIEND_DYNAMIC = 20; // 好友动态

    public static final int TIPS_BLACK_BG = 21;  //  Tips

    public static final int TIPS_INTIMACY_CALL = 22;  //  Tips -- 拨打亲密电话

    public static final int TIPS_CHARGES_MSG = 23;  // Tips

    public static final int TIPS_AD_MSG = 24;  // Tips -- 广告消息

    public static final int TIPS_CONNECT_WARRING = 25;  // Tips -- 恋爱风险提示

    public static final int TIPS_VERIFY_REAL_PERSON = 26;

    public static final int TIPS_CONNECT_INVITE = 27;

    public static final int TIPS_CONNECT_WAIT_PASS = 28;

    public static final int TIPS_CONNECT_WAIT_SEND = 29;

    public static final int TIPS_CONNECT_WRITE = 30; // 申请连接

    public static final int TIPS_CONNECT_AGREE = 31; // 同意申请

    public static final int TIPS_CONNECT_CHECK = 32;//点击拒绝审核

    public static final int TIPS_CONNECT_EXCHANGE_SERVER = 33; //消息交换  tips

    public static final int TIPS_LOVE_LETTER = 34; //情书或告白卡

    public static final int TIPS_GUARD_BECOME = 35; // 询问开通守护

    public static final int TIPS_GUARD_CONTINUE = 36; // 询问续费守护

    public static final int TIPS_GUARD_BECOME_SUCCESS = 37; // 开通守护成功

    public static final int TIPS_GUARD_CONTINUE_SUCCESS = 38; // 续费守护成功

    public static final int TIPS_GUARD_REFUSE = 39;  //Tips 拒绝接受守护申请

    public static final int TIPS_PAYMENT_MSG = 40;

    public static final int TIPS_PAI_PAI_GIRL = 41;

    public static final int TIPS_PAI_PAI_BOY = 42;

    public static final int TIPS_SHIELD_MSG = 43; // 屏蔽消息 -- 附带消息

    public static final int TIPS_PHONE_FAIL_RIGHT = 44; // 未拨打成功

    public static final int TIPS_DEFRAUD = 45; // 防诈骗

    public static final int TIPS_PHONE_RISK = 46;  // 异常号码AI预警

    public static final int TIPS_SYSTEM_RISK = 47;  // 系统提示

    public static final int TIPS_RAISE_INTIMACY_LEVEL = 48;  // 亲密度升级

    public static final int TIPS_RAISE_APP_VERSION = 49;  // 版本升级

    /**
     * Despite the side suffixes, QuestionMsg_left/Right and QuestionMsg2_left/Right are put only
     * in the centre table, each with its own layout.
     */
    public static final int QuestionMsg_left = 50;
    public static final int QuestionMsg_Right = 51;

    public static final int FATE_ANGEL = 52;//缘分天使
    public static final int QuestionMsg2_left = 53;
    public static final int QuestionMsg2_Right = 54;
    public static final int Silk_Bag = 55;//丝绸包
    public static final int TIPS_Fate_Angle = 56;//缘分天使

    public static final int Custom_Tips = 57; // 自定义提示语

    public static final int HALF_SCREEN = 58; // 屏幕占位

    public static final int TipsInteractToUserButton = 59; //tips  立即互动询问用户是否拨打付费电话
    public static final int TipsNotGoldButton = 60; //tips  金币不足引导用户购买vip

    public static final int ChatGIF_LEFT = 61;
    public static final int ChatGIF_RIGHT = 62;

    public static final int EMPTY_SMALL = 63;

    public static final int TRUE_WORDS_QUESTION_LEFT = 64;
    public static final int TRUE_WORDS_QUESTION_RIGHT = 65;
    public static final int TRUE_WORDS_ANSWER_LEFT = 66;
    public static final int TRUE_WORDS_ANSWER_RIGHT = 67;
    public static final int TOPIC_THEME_LEFT = 68;
    public static final int TOPIC_THEME_RIGHT = 69;
    public static final int TOPIC_THEME_RESULT_LEFT = 70;
    public static final int TOPIC_THEME_RESULT_RIGHT = 71;
    public static final int CONFESSION = 72; // 表白墙

    public static final int CUSTOM_CHAT_TEXT_LEFT = 73; // 自定义文字提示
    public static final int CUSTOM_CHAT_TEXT_RIGHT = 74;

    public static final int TIPS_VER_3 = 75; // A版本3

    public static final int SAME_CITY_TIPS = 76; // 同城Tips

    public static final int IM_CARD = 77; // 名片

    public static final int ACTIVITY_IM_LEFT = 78; // 运营活动消息
    public static final int ACTIVITY_IM_RIGHT = 79;

    public static final int JOIN_FAMILY_LEFT = 80; // 加入公会消息
    public static final int JOIN_FAMILY_RIGHT = 81;

    public static final int QUICK_GIFT_LEFT = 82;
    public static final int QUICK_GIFT_RIGHT = 83;

    public static final int VIDEO_LEFT = 84; // 语音视频
    public static final int VIDEO_RIGHT = 85;

    public static final int WISH_WALL_UNDONE_LEFT = 86; // 扔给你的纸飞机
    public static final int WISH_WALL_UNDONE_RIGHT = 87;
    public static final int WISH_WALL_COMPLETE_LEFT = 88; // 扔给你的纸飞机已【完成】
    public static final int WISH_WALL_COMPLETE_RIGHT = 89;

    /**
     * AI_INSPIRATION_WORDS holds the highest code, 90, and it is mapped in the centre table.
     */
    public static final int AI_INSPIRATION_WORDS = 90; // AI灵感话术


    /**
     * The tables are keyed by the boxed type code and hold layout resource ids. They are public,
     * static and not final, so any code can read them, add entries or replace them. A get for a
     * code the chosen table lacks returns null, and unboxing that null into an int throws
     * NullPointerException. For example, leftLayoutList.get(TEXT_RIGHT) (key 2) finds nothing,
     * because code 2 is put only in rightLayoutList.
     */
    public static HashMap<Integer, Integer> rightLayoutList = new HashMap<>();
    public static HashMap<Integer, Integer> leftLayoutList = new HashMap<>();
    /**
     * The first access to one of these maps initializes the class, and that runs the static block
     * that fills all three tables before the access completes. Reading only the int constants does
     * not initialize the class, because javac inlines compile-time constants at the point of use.
     */
    public static HashMap<Integer, Integer> centreLayoutList = new HashMap<>();

    static {

        /**
         * 中轴线显示 Layout
         * */
        centreLayoutList.put(DYNAMIC_TOP, R.layout.chat_page_dynamic_top_item);
        // No code is put in more than one table, so a code that is mapped at all is found in
        // exactly one table. The centre table takes the tips, banners, cards and placeholder rows.
        centreLayoutList.put(DYNAMIC_BOTTOM, R.layout.chat_page_dynamic_bottom_item);
        centreLayoutList.put(FREE_MSG_TIPS, R.layout.chat_page_free_msg_tip);
        centreLayoutList.put(CARD_INFO, R.layout.ui_four_info_card);
        // REVOKE_MSG reuses the FREE_MSG_TIPS layout, so the two kinds inflate the same view and
        // differ only in their code.
        centreLayoutList.put(REVOKE_MSG, R.layout.chat_page_free_msg_tip);
        centreLayoutList.put(FRIEND_DYNAMIC, R.layout.chat_page_friend_dynamic);
        centreLayoutList.put(TIPS_BLACK_BG, R.layout.chat_page_tips_bg_black);
        centreLayoutList.put(TIPS_INTIMACY_CALL, R.layout.chat_page_tips_call_intimacy_view);
        // chat_page_tips_bg_black is shared by many codes, among them TIPS_BLACK_BG,
        // TIPS_CHARGES_MSG, the three connect-status tips, payment, both pat tips, shield, phone
        // risk, system risk and TIPS_Fate_Angle. Editing that layout changes all of them at once.
        centreLayoutList.put(TIPS_CHARGES_MSG, R.layout.chat_page_tips_bg_black);
        // TIPS_AD_MSG, TIPS_CONNECT_WARRING and TIPS_DEFRAUD share the empty-background tip
        // layout.
        centreLayoutList.put(TIPS_AD_MSG, R.layout.chat_page_tips_bg_empty);
        centreLayoutList.put(TIPS_CONNECT_WARRING, R.layout.chat_page_tips_bg_empty);
        centreLayoutList.put(TIPS_CONNECT_INVITE, R.layout.chat_page_tips_bg_black);
        centreLayoutList.put(TIPS_CONNECT_WAIT_PASS, R.layout.chat_page_tips_bg_black);
        centreLayoutList.put(TIPS_CONNECT_WAIT_SEND, R.layout.chat_page_tips_bg_black);
        centreLayoutList.put(TIPS_CONNECT_EXCHANGE_SERVER, R.layout.chat_page_tips_bg_black);
        centreLayoutList.put(TIPS_LOVE_LETTER, R.layout.chat_page_love_letter);
        // Both asking guard tips (35 and 36) share chat_page_guard.
        centreLayoutList.put(TIPS_GUARD_BECOME, R.layout.chat_page_guard);
        centreLayoutList.put(TIPS_GUARD_CONTINUE, R.layout.chat_page_guard);
        centreLayoutList.put(TIPS_PAYMENT_MSG, R.layout.chat_page_tips_bg_black);
        centreLayoutList.put(TIPS_PAI_PAI_GIRL, R.layout.chat_page_tips_bg_black);
        centreLayoutList.put(TIPS_PAI_PAI_BOY, R.layout.chat_page_tips_bg_black);
        // The two guard success tips and TIPS_GUARD_REFUSE share the red-background tip layout.
        centreLayoutList.put(TIPS_GUARD_BECOME_SUCCESS, R.layout.chat_page_tips_bg_red);
        centreLayoutList.put(TIPS_GUARD_CONTINUE_SUCCESS, R.layout.chat_page_tips_bg_red);
        centreLayoutList.put(TIPS_GUARD_REFUSE, R.layout.chat_page_tips_bg_red);
        centreLayoutList.put(TIPS_SHIELD_MSG, R.layout.chat_page_tips_bg_black);
        centreLayoutList.put(TIPS_PHONE_RISK, R.layout.chat_page_tips_bg_black);
        centreLayoutList.put(TIPS_DEFRAUD, R.layout.chat_page_tips_bg_empty);
        centreLayoutList.put(TIPS_SYSTEM_RISK, R.layout.chat_page_tips_bg_black);
        centreLayoutList.put(TIPS_RAISE_INTIMACY_LEVEL, R.layout.chat_page_tips_raise_intimacy_level);
        centreLayoutList.put(TIPS_RAISE_APP_VERSION, R.layout.chat_page_tips_raise_version);
        centreLayoutList.put(QuestionMsg_left, R.layout.chat_question_msg_left);
        centreLayoutList.put(QuestionMsg_Right, R.layout.chat_question_msg_right);
        centreLayoutList.put(FATE_ANGEL, R.layout.chat_page_fate_angel);
        centreLayoutList.put(QuestionMsg2_left, R.layout.chat_question_msg2_left);
        centreLayoutList.put(QuestionMsg2_Right, R.layout.chat_question_msg2_right);
        centreLayoutList.put(Silk_Bag, R.layout.silk_bag);
        centreLayoutList.put(TIPS_Fate_Angle, R.layout.chat_page_tips_bg_black);
        centreLayoutList.put(Custom_Tips, R.layout.chat_page_custom_tips);
        // HALF_SCREEN and EMPTY_SMALL are centre rows backed by two separate empty-view layouts.
        centreLayoutList.put(HALF_SCREEN, R.layout.chat_page_empty_view);
        centreLayoutList.put(TipsInteractToUserButton, R.layout.tipscalltouserbutton);
        centreLayoutList.put(TipsNotGoldButton, R.layout.tipsnotgoldbutton);
        centreLayoutList.put(EMPTY_SMALL, R.layout.chat_page_empty_view_small);
        centreLayoutList.put(TIPS_VER_3, R.layout.chat_page_tips3);
        centreLayoutList.put(SAME_CITY_TIPS, R.layout.chat_page_tips_same_city);
        centreLayoutList.put(IM_CARD, R.layout.chat_page_imcard);
        centreLayoutList.put(AI_INSPIRATION_WORDS, R.layout.chat_page_ai_inspiration_words);


        /**
         * 右侧显示 Layout
         * */
        rightLayoutList.put(TEXT_RIGHT, R.layout.chat_page_text_right);
        // The right table holds the RIGHT variants of the paired kinds, plus TIPS_PHONE_FAIL_RIGHT
        // (44), which has no LEFT partner.
        rightLayoutList.put(VOICE_RIGHT, R.layout.chat_page_voice_right);
        rightLayoutList.put(IMAGE_RIGHT, R.layout.chat_page_image_right);
        rightLayoutList.put(CALLED_RIGHT, R.layout.chat_page_call_right);
        rightLayoutList.put(CALLED_TIME_RIGHT, R.layout.chat_page_call_time_right);
        // GIFT_RIGHT and QUICK_GIFT_RIGHT share one layout, and GIFT_LEFT and QUICK_GIFT_LEFT do
        // the same on the left.
        rightLayoutList.put(GIFT_RIGHT, R.layout.chat_page_chat_gif_huhui_right);
        // CUSTOM_CHAT_TEXT_RIGHT (74) and TIPS_PHONE_FAIL_RIGHT (44) reuse the plain text bubble
        // of TEXT_RIGHT. For example, get(74) and get(2) on this table return the same layout id.
        rightLayoutList.put(CUSTOM_CHAT_TEXT_RIGHT, R.layout.chat_page_text_right);
        rightLayoutList.put(TIPS_PHONE_FAIL_RIGHT, R.layout.chat_page_text_right);
        rightLayoutList.put(ChatGIF_RIGHT, R.layout.chat_page_chat_gif_right);
        rightLayoutList.put(TRUE_WORDS_QUESTION_RIGHT, R.layout.chat_page_true_words_question_right);
        rightLayoutList.put(TRUE_WORDS_ANSWER_RIGHT, R.layout.chat_page_true_words_answer_right);
        rightLayoutList.put(TOPIC_THEME_RIGHT, R.layout.chat_page_topic_theme_right);
        rightLayoutList.put(TOPIC_THEME_RESULT_RIGHT, R.layout.chat_page_topic_theme_respond_right);
        rightLayoutList.put(ACTIVITY_IM_RIGHT, R.layout.chat_page_activity_right);
        rightLayoutList.put(JOIN_FAMILY_RIGHT, R.layout.chat_page_invite_join_family_right);
        rightLayoutList.put(QUICK_GIFT_RIGHT, R.layout.chat_page_chat_gif_huhui_right);
        rightLayoutList.put(VIDEO_RIGHT, R.layout.chat_page_video_right);
        rightLayoutList.put(WISH_WALL_UNDONE_RIGHT, R.layout.chat_page_wish_undone_right);
        rightLayoutList.put(WISH_WALL_COMPLETE_RIGHT, R.layout.chat_page_wish_complete_right);
        
     
        /**
         * 左侧显示 Layout
         * */
        leftLayoutList.put(TEXT_LEFT, R.layout.chat_page_text_left);
        // Besides the LEFT variants, the left table holds TIPS_CONNECT_WRITE, TIPS_CONNECT_AGREE
        // and TIPS_CONNECT_CHECK, which share chat_page_connect_view_left, and CONFESSION. None of
        // these four has an entry in the right table.
        leftLayoutList.put(VOICE_LEFT, R.layout.chat_page_voice_left);
        leftLayoutList.put(IMAGE_LEFT, R.layout.chat_page_image_left);
        leftLayoutList.put(CALLED_LEFT, R.layout.chat_page_call_left);
        leftLayoutList.put(CALLED_TIME_LEFT, R.layout.chat_page_call_time_left);
        leftLayoutList.put(GIFT_LEFT, R.layout.chat_page_chat_gif_huhui_left);
        leftLayoutList.put(TIPS_CONNECT_WRITE, R.layout.chat_page_connect_view_left);
        leftLayoutList.put(TIPS_CONNECT_AGREE, R.layout.chat_page_connect_view_left);
        leftLayoutList.put(TIPS_CONNECT_CHECK,R.layout.chat_page_connect_view_left);
        leftLayoutList.put(ChatGIF_LEFT, R.layout.chat_page_chat_gif_left);
        leftLayoutList.put(TRUE_WORDS_QUESTION_LEFT, R.layout.chat_page_true_words_question_left);
        leftLayoutList.put(TRUE_WORDS_ANSWER_LEFT, R.layout.chat_page_true_words_answer_left);
        leftLayoutList.put(TOPIC_THEME_LEFT, R.layout.chat_page_topic_theme_left);
        leftLayoutList.put(TOPIC_THEME_RESULT_LEFT, R.layout.chat_page_topic_theme_respond_left);
        // CUSTOM_CHAT_TEXT_LEFT (73) reuses the TEXT_LEFT bubble, matching its right-hand partner
        // 74.
        leftLayoutList.put(CUSTOM_CHAT_TEXT_LEFT, R.layout.chat_page_text_left);
        leftLayoutList.put(ACTIVITY_IM_LEFT, R.layout.chat_page_activity_left);
        leftLayoutList.put(JOIN_FAMILY_LEFT, R.layout.chat_page_invite_join_family_left);
        leftLayoutList.put(QUICK_GIFT_LEFT, R.layout.chat_page_chat_gif_huhui_left);
        leftLayoutList.put(VIDEO_LEFT, R.layout.chat_page_video_left);
        leftLayoutList.put(WISH_WALL_UNDONE_LEFT, R.layout.chat_page_wish_undone_left);
        leftLayoutList.put(WISH_WALL_COMPLETE_LEFT, R.layout.chat_page_wish_complete_left);
        // CONFESSION (72) has no side suffix, but it is put only in the left table, so a lookup
        // for it in the centre or right table returns null.
        leftLayoutList.put(CONFESSION,R.layout.chat_page_love_apply);


    }


}
