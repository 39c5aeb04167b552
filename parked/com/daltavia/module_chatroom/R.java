package com.daltavia.module_chatroom;

public final class R {
  public static final class anim {
    public static final int abc_fade_in = 2130771968;

    public static final int abc_fade_out = 2130771969;

    public static final int abc_grow_fade_in_from_bottom = 2130771970;

    public static final int abc_popup_enter = 2130771971;

    public static final int abc_popup_exit = 2130771972;

    public static final int abc_shrink_fade_out_from_bottom = 2130771973;

    public static final int abc_slide_in_bottom = 2130771974;

    public static final int abc_slide_in_top = 2130771975;

    public static final int abc_slide_out_bottom = 2130771976;

    public static final int abc_slide_out_top = 2130771977;

    public static final int abc_tooltip_enter = 2130771978;

    public static final int abc_tooltip_exit = 2130771979;

    public static final int anim_bottom_in = 2130771980;

    public static final int anim_bottom_out = 2130771981;

    public static final int anim_left_in = 2130771982;

    public static final int anim_left_out = 2130771983;

    public static final int anim_right_in = 2130771984;

    public static final int anim_right_out = 2130771985;

    public static final int anim_top_in = 2130771986;

    public static final int anim_top_out = 2130771987;

    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771988;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771989;

    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771990;

    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771991;

    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771992;

    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771993;

    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771994;

    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771995;

    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771996;

    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771997;

    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771998;

    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771999;

    public static final int chat_page_next_in = 2130772002;

    public static final int chat_page_next_out = 2130772003;

    public static final int chat_page_right_scal = 2130772004;

    public static final int chat_page_video_cover_in = 2130772005;

    public static final int chat_page_video_cover_out = 2130772006;

    public static final int design_bottom_sheet_slide_in = 2130772011;

    public static final int design_bottom_sheet_slide_out = 2130772012;

    public static final int design_snackbar_in = 2130772013;

    public static final int design_snackbar_out = 2130772014;

    public static final int fragment_fast_out_extra_slow_in = 2130772017;

    public static final int gift_anim_gift_icon_scale = 2130772018;

    public static final int gift_in = 2130772020;

    public static final int gift_out = 2130772021;

    public static final int linear_indeterminate_line1_head_interpolator = 2130772023;

    public static final int linear_indeterminate_line1_tail_interpolator = 2130772024;

    public static final int linear_indeterminate_line2_head_interpolator = 2130772025;

    public static final int linear_indeterminate_line2_tail_interpolator = 2130772026;

    public static final int m3_bottom_sheet_slide_in = 2130772027;

    public static final int m3_bottom_sheet_slide_out = 2130772028;

    public static final int m3_motion_fade_enter = 2130772029;

    public static final int m3_motion_fade_exit = 2130772030;

    public static final int m3_side_sheet_slide_in = 2130772031;

    public static final int m3_side_sheet_slide_out = 2130772032;

    public static final int mtrl_bottom_sheet_slide_in = 2130772033;

    public static final int mtrl_bottom_sheet_slide_out = 2130772034;

    public static final int mtrl_card_lowers_interpolator = 2130772035;

    public static final int ps_anim_album_dismiss = 2130772036;

    public static final int ps_anim_album_show = 2130772037;

    public static final int ps_anim_alpha_enter = 2130772038;

    public static final int ps_anim_alpha_exit = 2130772039;

    public static final int ps_anim_anticipate_interpolator = 2130772040;

    public static final int ps_anim_down_out = 2130772041;

    public static final int ps_anim_enter = 2130772042;

    public static final int ps_anim_exit = 2130772043;

    public static final int ps_anim_fade_in = 2130772044;

    public static final int ps_anim_fade_out = 2130772045;

    public static final int ps_anim_fall_enter = 2130772046;

    public static final int ps_anim_layout_fall_enter = 2130772047;

    public static final int ps_anim_modal_in = 2130772048;

    public static final int ps_anim_modal_out = 2130772049;

    public static final int ps_anim_overshoot_interpolator = 2130772050;

    public static final int ps_anim_up_in = 2130772051;

    public static final int push_up_in = 2130772054;

    public static final int push_up_out = 2130772056;

    public static final int theme_anim_bottom_enter = 2130772058;

    public static final int theme_anim_bottom_exit = 2130772059;

    public static final int theme_anim_left_enter = 2130772060;

    public static final int theme_anim_left_exit = 2130772061;

    public static final int theme_anim_right_enter = 2130772062;

    public static final int theme_anim_right_exit = 2130772063;

    public static final int theme_anim_scale_enter = 2130772064;

    public static final int theme_anim_scale_exit = 2130772065;

    public static final int theme_anim_top_enter = 2130772066;

    public static final int theme_anim_top_exit = 2130772067;

    public static final int ucrop_item_animation_fall_down = 2130772071;

    public static final int ucrop_layout_animation_fall_down = 2130772072;

    public static final int ucrop_loader_circle_path = 2130772073;

    public static final int ucrop_loader_circle_scale = 2130772074;
  }

  public static final class menu {
    public static final int ucrop_menu_activity = 2131623936;
  }

  public static final class raw {
    public static final int call = 2131820544;

    public static final int end = 2131820545;

    public static final int match_musicbg = 2131820547;

    public static final int message_voice = 2131820548;

    public static final int message_voice_wx = 2131820549;

    public static final int ps_click_music = 2131820550;

    public static final int red_bag_pen = 2131820551;
  }
}
