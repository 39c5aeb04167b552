/*
 * Maps image resource names to fixed int identifiers for the com.daltavia.module_fate package, one
 * public static final int per name, with no methods, no mutable state and no call order to
 * respect. Each value follows the standard Android resource id layout: the high byte is 0x7f, the
 * next byte is 0x0f for every field here, and the low 16 bits give the entry index. Code that
 * needs one of these images passes the constant to an Android API that takes a resource id, and
 * that API resolves it through the app's compiled resource table at run time. The fields are
 * listed in name order, and each value is larger than the one declared above it.
 */
package com.daltavia.module_fate;

/**
 * Holds only constants. Because it is final and declares no constructor, it gets the implicit
 * public no-argument constructor, but an instance would carry no state, so fields are read as
 * R$mipmap.name. Every initializer is an int literal, which makes each field a compile-time
 * constant that javac copies into the bytecode of any class reading it. If the resource table is
 * rebuilt and entries are renumbered, classes compiled against the old values keep the old values
 * until they are recompiled as well.
 */
public final class R$mipmap {
    /**
     * Worked example of the id layout: 0x7f0f0005 splits into 0x7f in bits 24 to 31, 0x0f in bits
     * 16 to 23, and 0x0005, entry 5, in bits 0 to 15. The top byte is 0x7f, below 0x80, so the
     * sign bit is clear and every value in this class is a positive int. Comparisons and range
     * checks on these ids therefore give the same result as they would on unsigned numbers.
     */
    public static final int accost_video_icon = 0x7f0f0005;
    /**
     * The entry index jumps from 0x0005 to 0x000b here, so no field in this class holds entries 6
     * through 10. A field's entry cannot be worked out from its position in the list; it can only
     * be read from its own initializer.
     */
    public static final int agree_login_check = 0x7f0f000b;
    public static final int anchor_room_num_icon = 0x7f0f0010;
    /**
     * Because these are constant variables, they are legal as case labels in a switch over a
     * resource id. The compiler rejects such a switch if two labels carry the same value, and the
     * strictly rising values here rule that out.
     */
    public static final int anchor_sex_man = 0x7f0f0011;
    public static final int anchor_sex_woman = 0x7f0f0012;
    /**
     * Five consecutive entries, 0x0023 through 0x0027 (35 to 39), start here. Within a run like
     * this, each field is exactly one above the field before it.
     */
    public static final int avatar1_tip_icon = 0x7f0f0023;
    public static final int avatar2_tip_icon = 0x7f0f0024;
    public static final int avatar_tip_emj1 = 0x7f0f0025;
    public static final int avatar_tip_emj2 = 0x7f0f0026;
    public static final int avatar_tip_up_icon = 0x7f0f0027;
    /**
     * 0x002c to 0x0030 form another unbroken run of five. It comes after four indices, 0x0028 to
     * 0x002b, that no field here holds.
     */
    public static final int back_icon_big = 0x7f0f002c;
    public static final int back_icon_big_right = 0x7f0f002d;
    public static final int back_icon_right_white = 0x7f0f002e;
    public static final int bag_bg = 0x7f0f002f;
    public static final int bag_gold_icon = 0x7f0f0030;
    /**
     * This field and the 47 after it, ending at the one valued 0x0066, map onto 48 consecutive
     * entries, 0x0037 to 0x0066. The count comes from 0x66 minus 0x37, which is 0x2f or 47, plus
     * one for the inclusive end.
     */
    public static final int base_album_my_add_ic = 0x7f0f0037;
    public static final int base_avatar_tip_close_e_ic = 0x7f0f0038;
    public static final int base_bg_family_join = 0x7f0f0039;
    public static final int base_chat_list_official_tip_bg = 0x7f0f003a;
    public static final int base_chat_list_official_tip_ic = 0x7f0f003b;
    public static final int base_custom_hello_tip_ic = 0x7f0f003c;
    public static final int base_dialog_three_verify1_man_ic = 0x7f0f003d;
    public static final int base_dialog_three_verify2_man_ic = 0x7f0f003e;
    public static final int base_dialog_three_verify3_man_ic = 0x7f0f003f;
    public static final int base_dialog_three_verify4_man_ic = 0x7f0f0040;
    public static final int base_family_get_recruit_bonus_bg = 0x7f0f0041;
    public static final int base_guide_close1_ic = 0x7f0f0042;
    public static final int base_guide_close2_ic = 0x7f0f0043;
    public static final int base_guide_rule_ic = 0x7f0f0044;
    public static final int base_guide_wechat_ic = 0x7f0f0045;
    public static final int base_hello_photo_ic = 0x7f0f0046;
    public static final int base_hello_photo_video_ic = 0x7f0f0047;
    public static final int base_hello_video_ic = 0x7f0f0048;
    public static final int base_hello_voice_random_ic = 0x7f0f0049;
    public static final int base_home_complete_info_tasks_close_ic = 0x7f0f004a;
    public static final int base_home_one_yuan_tasks_ic = 0x7f0f004b;
    public static final int base_ic_close_min = 0x7f0f004c;
    public static final int base_ic_family_join_gold = 0x7f0f004d;
    public static final int base_ic_family_join_packet = 0x7f0f004e;
    public static final int base_icon_close = 0x7f0f004f;
    public static final int base_my_verify_txt_ic = 0x7f0f0050;
    public static final int base_new_tasks_close_ic = 0x7f0f0051;
    public static final int base_new_tasks_top_ic = 0x7f0f0052;
    public static final int base_picture_icon_arrow_down_1 = 0x7f0f0053;
    public static final int base_quick_photo_tip_bg = 0x7f0f0054;
    public static final int base_quick_voice_tip_bg = 0x7f0f0055;
    public static final int base_red_bag_global = 0x7f0f0056;
    public static final int base_red_bag_global_close_icon = 0x7f0f0057;
    public static final int base_red_bag_global_open = 0x7f0f0058;
    public static final int base_remind_complete_bag_ic = 0x7f0f0059;
    public static final int base_upload_avatar_man_no1_ic = 0x7f0f005a;
    public static final int base_upload_avatar_man_no2_ic = 0x7f0f005b;
    public static final int base_upload_avatar_man_no3_ic = 0x7f0f005c;
    public static final int base_upload_avatar_man_no4_ic = 0x7f0f005d;
    public static final int base_upload_avatar_man_yes_ic = 0x7f0f005e;
    public static final int base_upload_avatar_woman_no1_ic = 0x7f0f005f;
    /**
     * The names step from woman_no1 to woman_no3, yet the values step from 0x005f to 0x0060 with
     * no index between them. The numbering follows each field's place among the declared names,
     * not any digit inside a name.
     */
    public static final int base_upload_avatar_woman_no3_ic = 0x7f0f0060;
    public static final int base_upload_avatar_woman_no4_ic = 0x7f0f0061;
    public static final int base_upload_avatar_woman_yes_ic = 0x7f0f0062;
    public static final int base_verify_centre_top_bg = 0x7f0f0063;
    public static final int base_verify_failed_ic = 0x7f0f0064;
    public static final int base_verify_review_ic = 0x7f0f0065;
    public static final int base_video_play_icon = 0x7f0f0066;
    /**
     * A second unbroken block begins: 29 fields, 0x0067 through 0x0083, carrying on directly from
     * the previous block's last entry, 0x0066. Together the two blocks cover 0x0037 to 0x0083,
     * which is 77 entries named here without a single skip.
     */
    public static final int beauty_back = 0x7f0f0067;
    public static final int beauty_cz = 0x7f0f0068;
    public static final int beauty_ic_dy = 0x7f0f0069;
    /**
     * Several names here come in pairs that differ only by a trailing 2, and each pair takes
     * adjacent entries, such as 0x0069 and 0x006a. The two members of a pair have separate ids, so
     * swapping one constant for the other resolves a different image.
     */
    public static final int beauty_ic_dy2 = 0x7f0f006a;
    public static final int beauty_ic_et = 0x7f0f006b;
    public static final int beauty_ic_et2 = 0x7f0f006c;
    public static final int beauty_ic_mb = 0x7f0f006d;
    public static final int beauty_ic_mb2 = 0x7f0f006e;
    public static final int beauty_ic_mp = 0x7f0f006f;
    public static final int beauty_ic_mp2 = 0x7f0f0070;
    public static final int beauty_ic_sb = 0x7f0f0071;
    public static final int beauty_ic_sb2 = 0x7f0f0072;
    public static final int beauty_ic_seg = 0x7f0f0073;
    public static final int beauty_ic_seg2 = 0x7f0f0074;
    public static final int beauty_ic_sl = 0x7f0f0075;
    public static final int beauty_ic_sl2 = 0x7f0f0076;
    public static final int beauty_ic_sxeg = 0x7f0f0077;
    public static final int beauty_ic_sxeg2 = 0x7f0f0078;
    public static final int beauty_ic_xb = 0x7f0f0079;
    public static final int beauty_ic_xb2 = 0x7f0f007a;
    public static final int beauty_ic_xl = 0x7f0f007b;
    public static final int beauty_ic_xl2 = 0x7f0f007c;
    public static final int beauty_ic_zl = 0x7f0f007d;
    public static final int beauty_ic_zl2 = 0x7f0f007e;
    public static final int beauty_ic_zx = 0x7f0f007f;
    public static final int beauty_ic_zx2 = 0x7f0f0080;
    public static final int beauty_icon_buffing = 0x7f0f0081;
    public static final int beauty_icon_rosy = 0x7f0f0082;
    public static final int beauty_soft = 0x7f0f0083;
    /**
     * 0x0084 is skipped: the value rises from 0x0083 on the field above to 0x0085 here.
     */
    public static final int bg_couple_personal = 0x7f0f0085;
    public static final int bg_hello_chat_dialog = 0x7f0f0087;
    public static final int bg_hello_chat_dialog_small = 0x7f0f0088;
    public static final int bg_hello_voice_play = 0x7f0f0089;
    public static final int bg_person_bottom = 0x7f0f008b;
    public static final int bg_sign_confirm1 = 0x7f0f008f;
    public static final int bg_sign_top = 0x7f0f0090;
    public static final int bg_sign_top_svip = 0x7f0f0091;
    public static final int bg_sign_top_vip = 0x7f0f0092;
    public static final int bg_today_fate = 0x7f0f0093;
    public static final int bg_today_fate_top = 0x7f0f0094;
    public static final int black_white_icon = 0x7f0f0097;
    public static final int boy_check_icon = 0x7f0f009b;
    public static final int boy_check_photo_icon = 0x7f0f009c;
    public static final int boy_uncheck_icon = 0x7f0f009d;
    public static final int boy_uncheck_photo_icon = 0x7f0f009e;
    public static final int button_bg_small_2 = 0x7f0f00a0;
    public static final int button_bg_small_3 = 0x7f0f00a1;
    public static final int call_intimacy_icon = 0x7f0f00a4;
    public static final int call_mach_bg = 0x7f0f00a5;
    public static final int call_mach_jj_ic = 0x7f0f00a6;
    public static final int call_mach_jt_ic = 0x7f0f00a7;
    public static final int camera_icon_share_love = 0x7f0f00b0;
    public static final int card_example = 0x7f0f00b1;
    public static final int card_national_emblem = 0x7f0f00b8;
    public static final int card_person = 0x7f0f00b9;
    public static final int carton_icon = 0x7f0f00ba;
    public static final int certificate_bt_bg = 0x7f0f00bd;
    public static final int certificate_text_bg_big = 0x7f0f00be;
    public static final int certificate_text_bg_small = 0x7f0f00bf;
    /**
     * Nine fields in a row take 0x00c1 through 0x00c9, one apart each, up to and including the
     * field valued 0x00c9.
     */
    public static final int charge_close_icon = 0x7f0f00c1;
    public static final int charge_first_bag1_bg = 0x7f0f00c2;
    public static final int charge_first_bag2_bg = 0x7f0f00c3;
    public static final int charge_first_top_bg = 0x7f0f00c4;
    public static final int charge_hot_tag_icon = 0x7f0f00c5;
    public static final int charge_more_icon = 0x7f0f00c6;
    public static final int charge_top_bg = 0x7f0f00c7;
    public static final int charm_goddess_chat_tip = 0x7f0f00c8;
    public static final int charm_goddess_tip_up = 0x7f0f00c9;
    public static final int chat_emj_ic2 = 0x7f0f00d9;
    public static final int chat_gif_ic2 = 0x7f0f00df;
    public static final int chat_ic_collect_tips = 0x7f0f00e4;
    public static final int chat_ic_face_collect2 = 0x7f0f00e5;
    public static final int chat_ic_face_search = 0x7f0f00e6;
    public static final int chat_icon_video = 0x7f0f00eb;
    /**
     * The index jumps here by 41, from 0x00eb to 0x0114. It jumps again to 0x011a, 0x013b and
     * 0x0153 over the next fields, so this part of the list is sparse.
     */
    public static final int chat_page_black_back_icon3 = 0x7f0f0114;
    public static final int chat_page_bottom_voice_icon = 0x7f0f011a;
    public static final int chat_page_more_icon3 = 0x7f0f013b;
    public static final int chat_revoke_bg = 0x7f0f0153;
    public static final int chat_tsic = 0x7f0f015a;
    public static final int chat_tsic2 = 0x7f0f015b;
    public static final int chat_up_close = 0x7f0f015c;
    /**
     * After 0x015c, the next value is 0x01d5. That step of 0x79, or 121, indices is the widest
     * between any two neighbouring fields in this class.
     */
    public static final int check_bg_1 = 0x7f0f01d5;
    public static final int check_bg_empty_1 = 0x7f0f01d6;
    public static final int check_box_normal = 0x7f0f01d7;
    public static final int check_box_select = 0x7f0f01d8;
    public static final int check_icon_recharge = 0x7f0f01d9;
    public static final int close_icon_1 = 0x7f0f01e0;
    public static final int close_icon_intimacy_picture = 0x7f0f01e1;
    /**
     * Entries 0x01e8 to 0x01fe run without a skip across these 23 fields. The next value, 0x0204,
     * leaves out 0x01ff through 0x0203.
     */
    public static final int coins_icon_1 = 0x7f0f01e8;
    public static final int comment_dynamic_icon = 0x7f0f01e9;
    public static final int common_chat_ic = 0x7f0f01ea;
    public static final int common_copyright_icon = 0x7f0f01eb;
    public static final int common_default_avatar_female_circle_ic = 0x7f0f01ec;
    public static final int common_default_avatar_female_ic = 0x7f0f01ed;
    public static final int common_default_avatar_male_circle_ic = 0x7f0f01ee;
    public static final int common_default_avatar_male_ic = 0x7f0f01ef;
    public static final int common_default_placeholder_circle_ic = 0x7f0f01f0;
    public static final int common_default_placeholder_ic = 0x7f0f01f1;
    public static final int common_dialog_bg = 0x7f0f01f2;
    public static final int common_dialog_bg2 = 0x7f0f01f3;
    public static final int common_empty_chat_ic = 0x7f0f01f4;
    public static final int common_empty_friend_ic = 0x7f0f01f5;
    public static final int common_empty_hello_ic = 0x7f0f01f6;
    public static final int common_empty_home_ic = 0x7f0f01f7;
    public static final int common_empty_location_ic = 0x7f0f01f8;
    public static final int common_empty_records_ic = 0x7f0f01f9;
    public static final int common_empty_voice_ic = 0x7f0f01fa;
    public static final int common_gift_deliver_bg = 0x7f0f01fb;
    public static final int common_gift_deliver_text = 0x7f0f01fc;
    public static final int common_glide_picture_placeholder_ic = 0x7f0f01fd;
    public static final int common_hello_ic = 0x7f0f01fe;
    /**
     * Three fields at 0x0204, 0x0205 and 0x0206 differ only in the word before _ic and map to
     * three distinct adjacent entries. Code that chooses among them based on a status has to name
     * the constant directly, because nothing in this class links one to another.
     */
    public static final int common_wifi_status_error_ic = 0x7f0f0204;
    public static final int common_wifi_status_normal_ic = 0x7f0f0205;
    public static final int common_wifi_status_warning_ic = 0x7f0f0206;
    public static final int companion_love_icon = 0x7f0f0207;
    public static final int conv_video_show = 0x7f0f0208;
    /**
     * The value steps from 0x0208 on the field above to 0x0227 here, a difference of 31, so 30
     * indices in between go unnamed.
     */
    public static final int couple_medal = 0x7f0f0227;
    public static final int dating_icon_video = 0x7f0f022b;
    public static final int default_circle_avatar = 0x7f0f022c;
    public static final int default_error = 0x7f0f022d;
    public static final int default_girl_icon = 0x7f0f022e;
    public static final int default_girl_round_icon = 0x7f0f022f;
    public static final int dialog_bg_1 = 0x7f0f0232;
    public static final int dialog_gift_icon_right = 0x7f0f0235;
    public static final int dialog_icon_close = 0x7f0f0236;
    public static final int dialog_new_reward_bg = 0x7f0f0238;
    public static final int dialog_new_reward_bg1 = 0x7f0f0239;
    public static final int dialog_new_step_bg = 0x7f0f023a;
    public static final int dialog_new_step_icon = 0x7f0f023b;
    /**
     * Eleven consecutive entries, 0x023c to 0x0246, run from this field through the one valued
     * 0x0246.
     */
    public static final int dialog_three_verify_icon1 = 0x7f0f023c;
    public static final int dialog_three_verify_icon2 = 0x7f0f023d;
    public static final int dialog_three_verify_icon3 = 0x7f0f023e;
    public static final int dialog_three_verify_icon4 = 0x7f0f023f;
    public static final int dialog_three_verify_icon5 = 0x7f0f0240;
    public static final int dialog_three_verify_man = 0x7f0f0241;
    public static final int dialog_three_verify_name = 0x7f0f0242;
    public static final int dialog_three_verify_phone = 0x7f0f0243;
    public static final int dialog_up_hot_top = 0x7f0f0244;
    public static final int dialog_video_show_top = 0x7f0f0245;
    public static final int diamond_icon_small = 0x7f0f0246;
    public static final int dy_banner_love_bg_ui10 = 0x7f0f024c;
    public static final int dy_banner_topic_bg1_ui10 = 0x7f0f024d;
    public static final int dy_banner_topic_bg2_ui10 = 0x7f0f024e;
    public static final int dy_banner_topic_bg3_ui10 = 0x7f0f024f;
    public static final int dy_fra_tv_wall_bg_ui9 = 0x7f0f0250;
    public static final int dy_fra_tv_wall_icon = 0x7f0f0251;
    public static final int dynamic_delete_icon = 0x7f0f0252;
    public static final int dynamic_hot_title_icon = 0x7f0f0253;
    public static final int dynamic_location_j = 0x7f0f0254;
    public static final int dynamic_publish_bt = 0x7f0f0255;
    public static final int dynamic_top_icon = 0x7f0f0256;
    public static final int edit_info_tip_corner = 0x7f0f0259;
    public static final int empty_icon_gift = 0x7f0f025c;
    public static final int empty_round_corner_bg = 0x7f0f025d;
    public static final int eview_recharge_tips_top_bg = 0x7f0f0272;
    public static final int eview_sign_sure_coin = 0x7f0f0279;
    public static final int excellent_icon = 0x7f0f0289;
    public static final int face_delete = 0x7f0f028a;
    public static final int family_apply_right_icon = 0x7f0f0296;
    public static final int family_copy_icon = 0x7f0f029b;
    public static final int family_create_icon = 0x7f0f029c;
    public static final int family_delete_icon = 0x7f0f029e;
    public static final int family_empty_icon_gift = 0x7f0f02a0;
    public static final int family_head_test_icon = 0x7f0f02b2;
    public static final int family_home_dynamic_icon_base = 0x7f0f02b4;
    public static final int family_home_invite_icon_base = 0x7f0f02b6;
    public static final int family_home_right_icon = 0x7f0f02b8;
    public static final int family_home_rule_icon = 0x7f0f02b9;
    public static final int family_home_sign_icon_base = 0x7f0f02ba;
    public static final int family_join_left_icon = 0x7f0f02bc;
    public static final int family_join_right_icon = 0x7f0f02bd;
    public static final int family_member_active_icon = 0x7f0f02c1;
    public static final int family_member_chose_icon = 0x7f0f02c2;
    public static final int family_member_close = 0x7f0f02c3;
    public static final int family_member_close_icon = 0x7f0f02c4;
    public static final int family_member_honor_icon = 0x7f0f02c6;
    public static final int family_member_male_icon = 0x7f0f02c8;
    public static final int family_member_search_icon = 0x7f0f02ca;
    public static final int family_member_sort2_icon = 0x7f0f02cb;
    public static final int family_member_sort_icon = 0x7f0f02cc;
    public static final int family_member_type_more_icon = 0x7f0f02cd;
    public static final int family_member_unchose_icon = 0x7f0f02ce;
    public static final int family_member_woman_icon = 0x7f0f02cf;
    public static final int family_plaza_top_bg_vivo = 0x7f0f02d8;
    public static final int family_rank_icon_new = 0x7f0f02d9;
    public static final int family_rank_icon_new_vivo = 0x7f0f02da;
    /**
     * These ten fields take 0x02e3 to 0x02ec without a skip. Each name ending in 2 comes just
     * before its partner ending in _icon, for example 0x02e3 then 0x02e4, because the character
     * '2' (0x32) sorts before '_' (0x5f).
     */
    public static final int family_sort_all2_icon = 0x7f0f02e3;
    public static final int family_sort_all_icon = 0x7f0f02e4;
    public static final int family_sort_default2_icon = 0x7f0f02e5;
    public static final int family_sort_default_icon = 0x7f0f02e6;
    public static final int family_sort_one2_icon = 0x7f0f02e7;
    public static final int family_sort_one_icon = 0x7f0f02e8;
    public static final int family_sort_seven2_icon = 0x7f0f02e9;
    public static final int family_sort_seven_icon = 0x7f0f02ea;
    public static final int family_sort_three2_icon = 0x7f0f02eb;
    public static final int family_sort_three_icon = 0x7f0f02ec;
    public static final int family_up_icon = 0x7f0f02f0;
    /**
     * 22 fields sharing the fate_ prefix take 0x02f2 through 0x0307 with no skip. The count is
     * 0x307 minus 0x2f2, which is 0x15 or 21, plus one. No other name in the class starts with
     * that prefix.
     */
    public static final int fate_boy_entrance_icon = 0x7f0f02f2;
    public static final int fate_home_page_top_bg = 0x7f0f02f3;
    public static final int fate_ic_close = 0x7f0f02f4;
    public static final int fate_ic_dialog_close = 0x7f0f02f5;
    public static final int fate_ic_gift_chat = 0x7f0f02f6;
    public static final int fate_ic_greet = 0x7f0f02f7;
    public static final int fate_ic_guide_new_people1 = 0x7f0f02f8;
    public static final int fate_ic_guide_new_people2 = 0x7f0f02f9;
    public static final int fate_ic_guide_new_people_bg = 0x7f0f02fa;
    public static final int fate_ic_high_quality = 0x7f0f02fb;
    public static final int fate_ic_location = 0x7f0f02fc;
    public static final int fate_ic_new_user = 0x7f0f02fd;
    public static final int fate_ic_online_notice = 0x7f0f02fe;
    public static final int fate_ic_refresh = 0x7f0f02ff;
    public static final int fate_ic_tv = 0x7f0f0300;
    public static final int fate_ic_tv_countdown_bg = 0x7f0f0301;
    public static final int fate_ic_tv_wall_remind_bg = 0x7f0f0302;
    public static final int fate_ic_video_pause = 0x7f0f0303;
    public static final int fate_ic_voice = 0x7f0f0304;
    public static final int fate_item_chose_icon = 0x7f0f0305;
    public static final int fate_item_chose_normal_icon = 0x7f0f0306;
    public static final int fate_item_location_icon = 0x7f0f0307;
    public static final int first_recharge_tag_icon = 0x7f0f030d;
    public static final int float_screen_bg_confession = 0x7f0f030f;
    public static final int float_screen_bg_confession2 = 0x7f0f0310;
    public static final int float_screen_bg_lover = 0x7f0f0311;
    public static final int float_screen_bg_super = 0x7f0f0312;
    public static final int float_screen_love_icon = 0x7f0f0314;
    /**
     * The value steps from 0x0314 on the field above to 0x0344 here, a difference of 48, leaving
     * 47 indices unnamed between them.
     */
    public static final int gift_banner_guide_icon_left = 0x7f0f0344;
    public static final int gift_banner_guide_icon_right = 0x7f0f0345;
    public static final int gift_tag_left_icon = 0x7f0f0351;
    public static final int girl_check_icon = 0x7f0f0353;
    public static final int girl_check_photo_icon = 0x7f0f0354;
    public static final int girl_uncheck_icon = 0x7f0f0355;
    public static final int girl_uncheck_photo_icon = 0x7f0f0356;
    public static final int guard_avatar_bg = 0x7f0f035a;
    public static final int guard_chat_extend_icon = 0x7f0f035c;
    public static final int guard_chat_icon = 0x7f0f035d;
    public static final int guard_chat_refuse_btn = 0x7f0f035e;
    public static final int guard_chat_sure_btn = 0x7f0f035f;
    public static final int guard_chat_tip_bg = 0x7f0f0360;
    public static final int guard_chat_woman_icon = 0x7f0f0361;
    public static final int guard_chat_woman_icon1 = 0x7f0f0362;
    public static final int guard_gold_big_icon = 0x7f0f0363;
    public static final int guard_info_icon = 0x7f0f0364;
    public static final int head_upload_camera_icon = 0x7f0f0369;
    public static final int hello_dialog_close = 0x7f0f037d;
    public static final int hello_icon_right = 0x7f0f0384;
    public static final int high_girl_dialog_icon = 0x7f0f0395;
    public static final int home_boy_rich_tag = 0x7f0f0397;
    public static final int home_featured_dasan_b = 0x7f0f03a3;
    public static final int home_featured_dasan_check_b = 0x7f0f03a4;
    public static final int home_featured_like_b = 0x7f0f03a5;
    public static final int home_featured_msg_b = 0x7f0f03a6;
    public static final int home_location_remind_bg = 0x7f0f03b5;
    public static final int home_new_daily_icon = 0x7f0f03b7;
    public static final int home_page_un_read_more_bg = 0x7f0f03ce;
    public static final int home_stay_dialog_bg = 0x7f0f03d2;
    /**
     * Nine consecutive entries, 0x0023d6 style ids ending 0x03d6 to 0x03de, run up to the field
     * just above ic_beauty_whiten. That field takes 0x03e0, so 0x03df is the one index left out.
     */
    public static final int ic_beauty_cheek_reshape = 0x7f0f03d6;
    public static final int ic_beauty_clarity = 0x7f0f03d7;
    public static final int ic_beauty_no = 0x7f0f03d8;
    public static final int ic_beauty_reshape_face_cut = 0x7f0f03d9;
    public static final int ic_beauty_reshape_face_small = 0x7f0f03da;
    public static final int ic_beauty_reshape_jaw = 0x7f0f03db;
    public static final int ic_beauty_reshape_smile_folds = 0x7f0f03dc;
    public static final int ic_beauty_sharpen = 0x7f0f03dd;
    public static final int ic_beauty_smooth = 0x7f0f03de;
    public static final int ic_beauty_whiten = 0x7f0f03e0;
    public static final int ic_reshape_eye_remove_pouch = 0x7f0f03e2;
    public static final int icon_approve_fail = 0x7f0f03e3;
    public static final int icon_approve_success = 0x7f0f03e4;
    public static final int icon_approved = 0x7f0f03e5;
    public static final int icon_approving = 0x7f0f03e6;
    public static final int icon_baicha = 0x7f0f03e9;
    public static final int icon_box_sign_item = 0x7f0f03ea;
    public static final int icon_close = 0x7f0f03ed;
    public static final int icon_close_recharge = 0x7f0f03ee;
    public static final int icon_coins2_sign_item = 0x7f0f03ef;
    public static final int icon_coins_sign_item = 0x7f0f03f0;
    public static final int icon_dynamic_other_chat = 0x7f0f03f1;
    public static final int icon_dynamic_topic_more = 0x7f0f03f2;
    /**
     * Seven fields take 0x03f4 to 0x03fa. The unsuffixed name sorts before icon_eye1, so it holds
     * the lowest of the seven.
     */
    public static final int icon_eye = 0x7f0f03f4;
    public static final int icon_eye1 = 0x7f0f03f5;
    public static final int icon_eye2 = 0x7f0f03f6;
    public static final int icon_eye3 = 0x7f0f03f7;
    public static final int icon_eye4 = 0x7f0f03f8;
    public static final int icon_eye5 = 0x7f0f03f9;
    public static final int icon_eye6 = 0x7f0f03fa;
    /**
     * Fifteen consecutive entries, 0x03ff to 0x040d, start here. After them 0x040e is skipped, and
     * 0x040f to 0x041e follow as a further run of sixteen.
     */
    public static final int icon_filter_baizhi = 0x7f0f03ff;
    public static final int icon_filter_lengyang = 0x7f0f0400;
    public static final int icon_filter_lianaichaotian = 0x7f0f0401;
    public static final int icon_filter_luolita = 0x7f0f0402;
    public static final int icon_filter_naicha = 0x7f0f0403;
    public static final int icon_filter_qiannuan = 0x7f0f0404;
    public static final int icon_filter_qingtou = 0x7f0f0405;
    public static final int icon_filter_wenrou = 0x7f0f0406;
    public static final int icon_filter_xiyang = 0x7f0f0407;
    public static final int icon_filter_yangqi = 0x7f0f0408;
    public static final int icon_filter_ziran = 0x7f0f0409;
    public static final int icon_gold = 0x7f0f040a;
    public static final int icon_hello_cancel = 0x7f0f040b;
    public static final int icon_hello_delete = 0x7f0f040c;
    public static final int icon_hello_hi = 0x7f0f040d;
    public static final int icon_hello_next = 0x7f0f040f;
    public static final int icon_hello_photo = 0x7f0f0410;
    public static final int icon_hello_photo1_null = 0x7f0f0411;
    public static final int icon_hello_photo2_null = 0x7f0f0412;
    public static final int icon_hello_photo_delete = 0x7f0f0413;
    public static final int icon_hello_play = 0x7f0f0414;
    public static final int icon_hello_recode = 0x7f0f0415;
    public static final int icon_hello_right = 0x7f0f0416;
    public static final int icon_hello_save = 0x7f0f0417;
    public static final int icon_hello_stop = 0x7f0f0418;
    public static final int icon_hello_tovoice = 0x7f0f0419;
    public static final int icon_hello_up = 0x7f0f041a;
    public static final int icon_hello_voice = 0x7f0f041b;
    public static final int icon_hello_voice_bg = 0x7f0f041c;
    public static final int icon_hello_voice_gif = 0x7f0f041d;
    public static final int icon_hello_voice_play = 0x7f0f041e;
    public static final int icon_person_next = 0x7f0f0423;
    public static final int icon_person_photo = 0x7f0f0424;
    public static final int icon_person_up = 0x7f0f0425;
    public static final int icon_person_voice = 0x7f0f0426;
    public static final int icon_play_voice = 0x7f0f0427;
    public static final int icon_send_remind_intimacy = 0x7f0f042c;
    public static final int icon_send_remind_normal = 0x7f0f042d;
    public static final int icon_send_remind_select = 0x7f0f042e;
    public static final int icon_sign_confirm1 = 0x7f0f0430;
    public static final int icon_sign_confirm2 = 0x7f0f0431;
    public static final int icon_time = 0x7f0f0435;
    public static final int icon_topic_details = 0x7f0f0436;
    public static final int icon_topic_right = 0x7f0f0437;
    public static final int icon_topic_square = 0x7f0f0438;
    public static final int icon_topic_title = 0x7f0f0439;
    public static final int icon_video_show_head = 0x7f0f043e;
    public static final int icon_yuanfen_right_check = 0x7f0f043f;
    public static final int icon_yuanfen_right_uncheck = 0x7f0f0440;
    public static final int intimacy_icon_guard = 0x7f0f044d;
    public static final int intimacy_icon_level_6_7 = 0x7f0f044e;
    public static final int intimacy_icon_level_8 = 0x7f0f044f;
    public static final int intimacy_icon_level_9 = 0x7f0f0450;
    /**
     * 0x0457 to 0x0461 form a run of eleven. Among the circle, rect and round names, the boy,
     * default and girl variants follow alphabetical order. For example, iv_bg_circle_boy,
     * iv_bg_circle_default and iv_bg_circle_girl take 0x0457, 0x0458 and 0x0459.
     */
    public static final int iv_bg_circle_boy = 0x7f0f0457;
    public static final int iv_bg_circle_default = 0x7f0f0458;
    public static final int iv_bg_circle_girl = 0x7f0f0459;
    public static final int iv_bg_gift = 0x7f0f045a;
    public static final int iv_bg_rect_boy = 0x7f0f045b;
    public static final int iv_bg_rect_default = 0x7f0f045c;
    public static final int iv_bg_rect_girl = 0x7f0f045d;
    public static final int iv_bg_round_boy = 0x7f0f045e;
    public static final int iv_bg_round_default = 0x7f0f045f;
    public static final int iv_bg_round_girl = 0x7f0f0460;
    public static final int iv_bg_tv_gift_default = 0x7f0f0461;
    public static final int lib_persona_home_back_black = 0x7f0f0465;
    public static final int like_dynamic_icon = 0x7f0f0466;
    public static final int live_icon_close = 0x7f0f047f;
    /**
     * The value rises from 0x047f on the field above to 0x04a0 here, a step of 33.
     */
    public static final int login_bg3 = 0x7f0f04a0;
    public static final int login_icon_phone_ui5 = 0x7f0f04a6;
    public static final int login_icon_wx_ui5 = 0x7f0f04a8;
    public static final int login_quick_button_tag_ui5_bg = 0x7f0f04ab;
    public static final int love_story_enter_icon = 0x7f0f04b1;
    public static final int man_check_icon = 0x7f0f04b3;
    public static final int man_uncheck_icon = 0x7f0f04b4;
    public static final int message_icon_hide = 0x7f0f04d3;
    public static final int message_icon_open_hide = 0x7f0f04d4;
    public static final int mine_chat_ic = 0x7f0f04da;
    public static final int mine_gift_wall_ic = 0x7f0f04dc;
    public static final int mine_grade_default_bg = 0x7f0f04dd;
    public static final int mine_hello_ic = 0x7f0f04e0;
    public static final int mine_income_icon = 0x7f0f04e2;
    public static final int mine_intimacy_ic = 0x7f0f04e3;
    public static final int mine_like_ic = 0x7f0f04e5;
    public static final int mine_liked_ic = 0x7f0f04e6;
    public static final int mine_real_name_ic = 0x7f0f04e7;
    public static final int mine_recharge_icon = 0x7f0f04e8;
    public static final int mine_share_clear_icon = 0x7f0f04fc;
    public static final int mine_share_search_icon = 0x7f0f04fd;
    public static final int mine_tab_icon_goddess = 0x7f0f0501;
    public static final int mine_tab_icon_hello_setting = 0x7f0f0502;
    public static final int mine_tab_icon_video_cover = 0x7f0f0507;
    public static final int mine_user_hide_tag_ic = 0x7f0f0508;
    /**
     * The densest stretch of the list starts here: 65 fields take 0x050d through 0x054d with no
     * skip. The runs that follow break only at 0x054e, 0x0576, 0x059b and 0x059c, and the stretch
     * ends at 0x05b1.
     */
    public static final int my_bg_bag = 0x7f0f050d;
    public static final int my_bg_bag_ui3 = 0x7f0f050e;
    public static final int my_bg_daily = 0x7f0f050f;
    public static final int my_bg_daily_ui10 = 0x7f0f0510;
    public static final int my_bg_daily_ui6 = 0x7f0f0511;
    public static final int my_bg_goddess_ui4 = 0x7f0f0512;
    public static final int my_bg_gold = 0x7f0f0513;
    public static final int my_bg_gold_ui10 = 0x7f0f0514;
    public static final int my_bg_gold_ui6 = 0x7f0f0515;
    public static final int my_bg_gold_ui9 = 0x7f0f0516;
    public static final int my_bg_invite = 0x7f0f0517;
    public static final int my_bg_invite_ui10 = 0x7f0f0518;
    public static final int my_bg_invite_ui6 = 0x7f0f0519;
    public static final int my_bg_pay_man = 0x7f0f051a;
    public static final int my_bg_pay_ui10 = 0x7f0f051b;
    public static final int my_bg_pay_ui6 = 0x7f0f051c;
    public static final int my_bg_pay_ui9 = 0x7f0f051d;
    public static final int my_bg_vip = 0x7f0f051e;
    public static final int my_bg_vip_ui10 = 0x7f0f051f;
    public static final int my_bg_vip_ui4 = 0x7f0f0520;
    public static final int my_charm_goddess = 0x7f0f0521;
    public static final int my_charm_goddess_a = 0x7f0f0522;
    public static final int my_charm_goddess_b = 0x7f0f0523;
    public static final int my_charm_goddess_c = 0x7f0f0524;
    public static final int my_charm_goddess_d = 0x7f0f0525;
    public static final int my_charm_goddess_i = 0x7f0f0526;
    public static final int my_charm_goddess_j = 0x7f0f0527;
    public static final int my_charm_goddess_label = 0x7f0f0528;
    public static final int my_charm_goddess_label_a = 0x7f0f0529;
    public static final int my_charm_goddess_label_c = 0x7f0f052a;
    public static final int my_charm_goddess_label_i = 0x7f0f052b;
    public static final int my_charm_goddess_look = 0x7f0f052c;
    public static final int my_charm_goddess_tip = 0x7f0f052d;
    public static final int my_eidt_icon_ui6 = 0x7f0f052e;
    public static final int my_family_bg_e = 0x7f0f052f;
    public static final int my_family_icon_c = 0x7f0f0530;
    public static final int my_family_icon_d = 0x7f0f0531;
    public static final int my_family_icon_i = 0x7f0f0532;
    public static final int my_family_icon_j = 0x7f0f0533;
    public static final int my_icon_back_b = 0x7f0f0534;
    public static final int my_icon_copy = 0x7f0f0535;
    public static final int my_icon_copy_b = 0x7f0f0536;
    public static final int my_icon_copy_ui1 = 0x7f0f0537;
    /**
     * A name ending in _ui10 sorts ahead of one ending in _ui3, because names compare character by
     * character and '1' comes before '3'. So my_icon_copy_ui1 gets 0x0537, my_icon_copy_ui10 gets
     * 0x0538 and my_icon_copy_ui3 gets 0x0539. Numeric suffixes do not produce numeric order here.
     */
    public static final int my_icon_copy_ui10 = 0x7f0f0538;
    public static final int my_icon_copy_ui3 = 0x7f0f0539;
    public static final int my_icon_copy_ui4 = 0x7f0f053a;
    public static final int my_icon_copy_ui6 = 0x7f0f053b;
    public static final int my_icon_copy_ui9 = 0x7f0f053c;
    public static final int my_icon_daily_j = 0x7f0f053d;
    public static final int my_icon_daily_woman = 0x7f0f053e;
    public static final int my_icon_dress = 0x7f0f053f;
    public static final int my_icon_dress_b = 0x7f0f0540;
    public static final int my_icon_dress_ui1 = 0x7f0f0541;
    public static final int my_icon_dress_ui10 = 0x7f0f0542;
    public static final int my_icon_dress_ui3 = 0x7f0f0543;
    public static final int my_icon_dress_ui4 = 0x7f0f0544;
    public static final int my_icon_dress_ui6 = 0x7f0f0545;
    public static final int my_icon_dress_ui9 = 0x7f0f0546;
    public static final int my_icon_dynamic = 0x7f0f0547;
    public static final int my_icon_dynamic_ui10 = 0x7f0f0548;
    public static final int my_icon_dynamic_ui3 = 0x7f0f0549;
    public static final int my_icon_dynamic_ui4 = 0x7f0f054a;
    public static final int my_icon_dynamic_ui9 = 0x7f0f054b;
    public static final int my_icon_edit_ui10 = 0x7f0f054c;
    public static final int my_icon_edit_ui9 = 0x7f0f054d;
    /**
     * 0x054e is the first index skipped since 0x050d. This run continues from 0x054f to 0x0575,
     * which is 39 entries.
     */
    public static final int my_icon_goddess = 0x7f0f054f;
    public static final int my_icon_goddess_b = 0x7f0f0550;
    public static final int my_icon_goddess_tag_ui1 = 0x7f0f0551;
    public static final int my_icon_goddess_ui1 = 0x7f0f0552;
    public static final int my_icon_goddess_ui10 = 0x7f0f0553;
    public static final int my_icon_goddess_ui3 = 0x7f0f0554;
    public static final int my_icon_goddess_ui4 = 0x7f0f0555;
    public static final int my_icon_goddess_ui6 = 0x7f0f0556;
    public static final int my_icon_goddess_ui9 = 0x7f0f0557;
    public static final int my_icon_gold = 0x7f0f0558;
    public static final int my_icon_gold_b = 0x7f0f0559;
    public static final int my_icon_gold_ui10 = 0x7f0f055a;
    public static final int my_icon_gold_ui6 = 0x7f0f055b;
    public static final int my_icon_guard_ui4 = 0x7f0f055c;
    public static final int my_icon_help = 0x7f0f055d;
    public static final int my_icon_help_b = 0x7f0f055e;
    public static final int my_icon_help_ui1 = 0x7f0f055f;
    public static final int my_icon_help_ui10 = 0x7f0f0560;
    public static final int my_icon_help_ui3 = 0x7f0f0561;
    public static final int my_icon_help_ui4 = 0x7f0f0562;
    public static final int my_icon_help_ui6 = 0x7f0f0563;
    public static final int my_icon_help_ui9 = 0x7f0f0564;
    public static final int my_icon_hi = 0x7f0f0565;
    public static final int my_icon_hi_b = 0x7f0f0566;
    public static final int my_icon_hi_ui1 = 0x7f0f0567;
    public static final int my_icon_hi_ui10 = 0x7f0f0568;
    public static final int my_icon_hi_ui3 = 0x7f0f0569;
    public static final int my_icon_hi_ui4 = 0x7f0f056a;
    public static final int my_icon_hi_ui6 = 0x7f0f056b;
    public static final int my_icon_hi_ui9 = 0x7f0f056c;
    public static final int my_icon_income_ui3 = 0x7f0f056d;
    public static final int my_icon_income_ui4 = 0x7f0f056e;
    public static final int my_icon_invite = 0x7f0f056f;
    public static final int my_icon_invite_ui1 = 0x7f0f0570;
    public static final int my_icon_invite_ui2 = 0x7f0f0571;
    public static final int my_icon_invite_ui3 = 0x7f0f0572;
    public static final int my_icon_invite_ui4 = 0x7f0f0573;
    public static final int my_icon_invite_ui6 = 0x7f0f0574;
    public static final int my_icon_invite_ui9 = 0x7f0f0575;
    /**
     * 0x0576 is skipped, and then 36 consecutive entries, 0x0577 to 0x059a, follow. The count is
     * 0x23 plus one.
     */
    public static final int my_icon_pay_ui3 = 0x7f0f0577;
    public static final int my_icon_pay_ui4 = 0x7f0f0578;
    public static final int my_icon_pay_woman_b = 0x7f0f0579;
    public static final int my_icon_pay_woman_c = 0x7f0f057a;
    public static final int my_icon_pay_woman_f = 0x7f0f057b;
    public static final int my_icon_pay_woman_i = 0x7f0f057c;
    public static final int my_icon_props = 0x7f0f057d;
    public static final int my_icon_props_a = 0x7f0f057e;
    public static final int my_icon_props_b = 0x7f0f057f;
    public static final int my_icon_props_c = 0x7f0f0580;
    public static final int my_icon_props_d = 0x7f0f0581;
    public static final int my_icon_props_f = 0x7f0f0582;
    public static final int my_icon_props_i = 0x7f0f0583;
    public static final int my_icon_props_j = 0x7f0f0584;
    public static final int my_icon_report = 0x7f0f0585;
    public static final int my_icon_report_b = 0x7f0f0586;
    public static final int my_icon_report_ui10 = 0x7f0f0587;
    public static final int my_icon_report_ui3 = 0x7f0f0588;
    public static final int my_icon_report_ui4 = 0x7f0f0589;
    public static final int my_icon_report_ui6 = 0x7f0f058a;
    public static final int my_icon_report_ui9 = 0x7f0f058b;
    public static final int my_icon_reward_ui1 = 0x7f0f058c;
    public static final int my_icon_reward_ui3 = 0x7f0f058d;
    public static final int my_icon_reward_ui4 = 0x7f0f058e;
    public static final int my_icon_reward_ui9 = 0x7f0f058f;
    public static final int my_icon_right = 0x7f0f0590;
    public static final int my_icon_right_ui3 = 0x7f0f0591;
    public static final int my_icon_setting = 0x7f0f0592;
    public static final int my_icon_setting_b = 0x7f0f0593;
    public static final int my_icon_setting_ui1 = 0x7f0f0594;
    public static final int my_icon_setting_ui10 = 0x7f0f0595;
    public static final int my_icon_setting_ui3 = 0x7f0f0596;
    public static final int my_icon_setting_ui4 = 0x7f0f0597;
    public static final int my_icon_setting_ui6 = 0x7f0f0598;
    public static final int my_icon_setting_ui9 = 0x7f0f0599;
    public static final int my_icon_true = 0x7f0f059a;
    /**
     * 0x059b and 0x059c are skipped. Numbering resumes at 0x059d and runs without a further skip
     * to 0x05b1, 21 entries.
     */
    public static final int my_icon_video_cover = 0x7f0f059d;
    public static final int my_icon_video_cover_b = 0x7f0f059e;
    public static final int my_icon_video_cover_ui1 = 0x7f0f059f;
    public static final int my_icon_video_cover_ui10 = 0x7f0f05a0;
    public static final int my_icon_video_cover_ui3 = 0x7f0f05a1;
    public static final int my_icon_video_cover_ui4 = 0x7f0f05a2;
    public static final int my_icon_video_cover_ui6 = 0x7f0f05a3;
    public static final int my_icon_video_cover_ui9 = 0x7f0f05a4;
    public static final int my_icon_vip = 0x7f0f05a5;
    public static final int my_icon_vip_b = 0x7f0f05a6;
    public static final int my_icon_vip_tag_ui1 = 0x7f0f05a7;
    public static final int my_icon_vip_tag_ui3 = 0x7f0f05a8;
    public static final int my_icon_vip_ui1 = 0x7f0f05a9;
    public static final int my_icon_vip_ui10 = 0x7f0f05aa;
    public static final int my_icon_vip_ui3 = 0x7f0f05ab;
    public static final int my_icon_vip_ui4 = 0x7f0f05ac;
    public static final int my_icon_vip_ui6 = 0x7f0f05ad;
    public static final int my_icon_vip_ui9 = 0x7f0f05ae;
    /**
     * my_icon_vodeo_cover takes 0x05af, and my_icon_video_cover takes 0x059d. The two names differ
     * by one letter and their ids have no relation to each other. Both names compile, so using one
     * in place of the other raises no compile error and resolves a different entry.
     */
    public static final int my_icon_vodeo_cover = 0x7f0f05af;
    public static final int my_item_bg_shape = 0x7f0f05b0;
    public static final int my_under_view_ui9 = 0x7f0f05b1;
    public static final int new_gift_pack_gold = 0x7f0f05b3;
    public static final int newcomer_icon_conversation = 0x7f0f05b7;
    public static final int newcomer_icon_home_girl = 0x7f0f05b8;
    public static final int newcomer_icon_home_yuanfen = 0x7f0f05b9;
    public static final int newcomer_tag_icon = 0x7f0f05ba;
    public static final int newcomer_tag_icon_big = 0x7f0f05bb;
    public static final int newcomer_tag_icon_little = 0x7f0f05bc;
    public static final int newcomer_tag_icon_small = 0x7f0f05bd;
    public static final int one_self_line = 0x7f0f05c5;
    public static final int other_icon = 0x7f0f05ce;
    /**
     * Sixteen fields take 0x05d0 to 0x05df. The field after them jumps to 0x05e5, leaving five
     * indices unnamed.
     */
    public static final int per_family_add = 0x7f0f05d0;
    public static final int per_family_add_red = 0x7f0f05d1;
    public static final int per_family_message = 0x7f0f05d2;
    public static final int per_family_message_vivo = 0x7f0f05d3;
    public static final int person_antifraud_icon = 0x7f0f05d4;
    public static final int person_antifraud_icon_normal = 0x7f0f05d5;
    public static final int person_bag_tip = 0x7f0f05d6;
    public static final int person_home_edit = 0x7f0f05d7;
    public static final int person_home_edit_black = 0x7f0f05d8;
    public static final int person_home_edit_e = 0x7f0f05d9;
    public static final int person_icon_add = 0x7f0f05da;
    public static final int person_icon_right = 0x7f0f05db;
    public static final int persona_home_back = 0x7f0f05dc;
    public static final int persona_home_back_black = 0x7f0f05dd;
    public static final int persona_home_more = 0x7f0f05de;
    public static final int persona_home_more_black = 0x7f0f05df;
    /**
     * Nineteen consecutive entries run from 0x05e5 through 0x05f7, where the count is 0x12 plus
     * one.
     */
    public static final int personal_button_like = 0x7f0f05e5;
    public static final int personal_button_liked = 0x7f0f05e6;
    public static final int personal_button_message = 0x7f0f05e7;
    public static final int personal_button_video = 0x7f0f05e8;
    public static final int personal_icon_copy = 0x7f0f05e9;
    public static final int personal_icon_pai = 0x7f0f05ea;
    public static final int personal_official_tip_icon = 0x7f0f05eb;
    public static final int personal_phone = 0x7f0f05ec;
    public static final int personal_phone_new = 0x7f0f05ed;
    public static final int personal_phone_new2 = 0x7f0f05ee;
    public static final int personal_phone_normal = 0x7f0f05ef;
    public static final int personal_real_man = 0x7f0f05f0;
    public static final int personal_real_man_normal = 0x7f0f05f1;
    public static final int personal_real_name = 0x7f0f05f2;
    public static final int personal_real_name_new = 0x7f0f05f3;
    public static final int personal_real_name_new2 = 0x7f0f05f4;
    public static final int personal_real_name_normal = 0x7f0f05f5;
    public static final int personal_real_new = 0x7f0f05f6;
    public static final int personal_real_new2 = 0x7f0f05f7;
    public static final int pictures_intimacy_icon = 0x7f0f05fa;
    public static final int play_video_2 = 0x7f0f05fb;
    public static final int play_video_3 = 0x7f0f05fc;
    public static final int push_inner_app_bg = 0x7f0f0601;
    public static final int real_person_icon = 0x7f0f0608;
    /**
     * Fourteen fields occupy 0x060b to 0x0618 without a skip.
     */
    public static final int recharge_first_ali_icon = 0x7f0f060b;
    public static final int recharge_first_item_tag_icon = 0x7f0f060c;
    public static final int recharge_first_item_top_icon = 0x7f0f060d;
    public static final int recharge_first_pay_check_icon = 0x7f0f060e;
    public static final int recharge_first_price_icon = 0x7f0f060f;
    public static final int recharge_first_question_bg = 0x7f0f0610;
    public static final int recharge_first_question_point_icon = 0x7f0f0611;
    public static final int recharge_first_right_icon_large = 0x7f0f0612;
    public static final int recharge_first_right_icon_small = 0x7f0f0613;
    public static final int recharge_first_stay_bg = 0x7f0f0614;
    public static final int recharge_first_tag_icon = 0x7f0f0615;
    public static final int recharge_first_top_bg = 0x7f0f0616;
    public static final int recharge_first_top_bg_2 = 0x7f0f0617;
    public static final int recharge_first_wx_icon = 0x7f0f0618;
    public static final int recharge_last_tag_icon = 0x7f0f061a;
    public static final int recharge_question_bg = 0x7f0f0624;
    public static final int recharge_top_bg = 0x7f0f0625;
    public static final int red_close2 = 0x7f0f0626;
    public static final int red_icon2 = 0x7f0f0627;
    public static final int red_pkg_icon = 0x7f0f0628;
    public static final int redpack_bg = 0x7f0f0629;
    public static final int redpack_item_best = 0x7f0f062c;
    public static final int register_stay_dialog_icon1 = 0x7f0f062e;
    public static final int register_stay_dialog_icon2 = 0x7f0f062f;
    public static final int reward_bag_bg = 0x7f0f0632;
    public static final int reward_bag_bg2 = 0x7f0f0633;
    public static final int reward_bag_btn = 0x7f0f0634;
    public static final int reward_bag_close = 0x7f0f0635;
    public static final int reward_bag_kai = 0x7f0f0636;
    public static final int reward_notify_bg = 0x7f0f0637;
    public static final int seekbar_bg = 0x7f0f0641;
    public static final int send_dy_icon = 0x7f0f0646;
    public static final int serch_no_user_icon = 0x7f0f0653;
    public static final int setting_close = 0x7f0f0654;
    public static final int setting_open = 0x7f0f0655;
    public static final int sex_con0 = 0x7f0f0658;
    public static final int sex_con1 = 0x7f0f0659;
    public static final int sex_icon_0 = 0x7f0f065a;
    public static final int sex_icon_1 = 0x7f0f065b;
    public static final int share_love_button = 0x7f0f065c;
    public static final int share_love_button_2 = 0x7f0f065d;
    public static final int share_love_camera = 0x7f0f065e;
    public static final int share_love_close = 0x7f0f065f;
    public static final int share_love_marry_icon = 0x7f0f0660;
    public static final int share_love_sample_love = 0x7f0f0661;
    public static final int share_love_success_icon = 0x7f0f0662;
    public static final int share_love_video = 0x7f0f0663;
    public static final int share_story_love_icon = 0x7f0f0664;
    public static final int sign_close_ui9 = 0x7f0f066a;
    public static final int sign_edit_icon = 0x7f0f066b;
    public static final int sign_sure_coin = 0x7f0f066c;
    public static final int sign_sure_icon = 0x7f0f066d;
    public static final int svip_small_icon = 0x7f0f067e;
    public static final int svip_small_normal_icon = 0x7f0f067f;
    public static final int system_icon = 0x7f0f0680;
    public static final int talk_icon_add = 0x7f0f0682;
    public static final int talk_icon_send = 0x7f0f0688;
    public static final int talk_icon_unlock_video = 0x7f0f0689;
    public static final int talk_intimate_bg = 0x7f0f068a;
    /**
     * Eleven fields take 0x068b to 0x0695 in one unbroken run.
     */
    public static final int theme_arrow_right_gray_ic = 0x7f0f068b;
    public static final int theme_arrow_right_white_ic = 0x7f0f068c;
    public static final int theme_back_black_ic = 0x7f0f068d;
    public static final int theme_back_circle_white_ic = 0x7f0f068e;
    public static final int theme_back_white_ic = 0x7f0f068f;
    public static final int theme_close_circle_white_ic = 0x7f0f0690;
    public static final int theme_close_gray_ic = 0x7f0f0691;
    public static final int theme_close_white_ic = 0x7f0f0692;
    public static final int theme_common_tab_indicator_ic = 0x7f0f0693;
    public static final int theme_more_black_ic = 0x7f0f0694;
    public static final int theme_more_white_ic = 0x7f0f0695;
    public static final int tip_friend_bg = 0x7f0f0697;
    public static final int topic_chaeck_select = 0x7f0f069a;
    public static final int topic_check_normal = 0x7f0f069b;
    public static final int ui3_report_dealing = 0x7f0f06a4;
    public static final int ui3_report_detail = 0x7f0f06a5;
    public static final int ui3_report_detail_old = 0x7f0f06a6;
    public static final int ui3_report_finish = 0x7f0f06a7;
    public static final int ui9_voice_sign_play_bg = 0x7f0f06b2;
    public static final int ui9_voice_sign_play_icon = 0x7f0f06b3;
    public static final int ui_four_daily_sign_coins_mine2 = 0x7f0f06b6;
    public static final int ui_four_daily_sign_tips = 0x7f0f06b7;
    public static final int ui_four_daysign_gift = 0x7f0f06b8;
    public static final int ui_four_top_back_icon_left = 0x7f0f06be;
    public static final int uncheck_icon_recharge = 0x7f0f06bf;
    public static final int unlike_dynamic_icon = 0x7f0f06c0;
    /**
     * Seven consecutive entries, 0x06c9 to 0x06cf, start here and run through the field valued
     * 0x06cf.
     */
    public static final int user_video_cover_back_out_bg = 0x7f0f06c9;
    public static final int user_video_cover_chat_bg = 0x7f0f06ca;
    public static final int user_video_cover_follow_bg = 0x7f0f06cb;
    public static final int user_video_cover_music_bg = 0x7f0f06cc;
    public static final int user_video_cover_music_off_bg = 0x7f0f06cd;
    public static final int user_video_cover_tips_bg = 0x7f0f06ce;
    public static final int user_video_cover_un_follow_bg = 0x7f0f06cf;
    public static final int verify_icon_over = 0x7f0f06d5;
    public static final int video_end_charm_icon = 0x7f0f06de;
    public static final int video_end_charm_look_icon = 0x7f0f06df;
    public static final int video_icon_love2 = 0x7f0f06e2;
    public static final int video_icon_share_love = 0x7f0f06e3;
    public static final int video_show_chat_btn = 0x7f0f06eb;
    public static final int video_verify = 0x7f0f06ee;
    public static final int videocard = 0x7f0f06f3;
    public static final int vip_member_tab_hide = 0x7f0f0705;
    public static final int vip_small_icon = 0x7f0f070b;
    public static final int vip_small_normal_icon = 0x7f0f070c;
    /**
     * Four consecutive entries, 0x0716 to 0x0719, start here. In this group a name with the _j
     * suffix sorts after the same name without it.
     */
    public static final int voice_sign_play_bg = 0x7f0f0716;
    public static final int voice_sign_play_bg_j = 0x7f0f0717;
    public static final int voice_sign_play_icon_j = 0x7f0f0718;
    public static final int voice_sign_stop_icon_j = 0x7f0f0719;
    public static final int women_check_icon = 0x7f0f071d;
    public static final int women_uncheck_icon = 0x7f0f071e;
    public static final int young_dialog_top = 0x7f0f0723;
    /**
     * This is the highest value in the class, 0x7f0f0724, which is entry 0x0724 or 1828. Each
     * value is larger than the one above it, so no two fields share an id, and every entry index
     * here lies between 5 and 1828.
     */
    public static final int yue_dynamic_icon = 0x7f0f0724;
}
