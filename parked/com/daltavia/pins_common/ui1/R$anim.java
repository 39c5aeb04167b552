/*
 * Holds int constants naming animation resources, so code can pass them to Android calls such as
 * AnimationUtils.loadAnimation or Activity.overridePendingTransition instead of file names. Each
 * value follows the Android resource ID layout: top byte 0x7f for the app package, next byte 0x01
 * for this resource type, low 16 bits the entry index. Being static final ints with constant
 * initializers, they are inlined into callers at compile time, so a changed value only takes
 * effect in callers that are recompiled.
 */
package com.daltavia.pins_common.ui1;

/**
 * Final with only static members, so nothing ever needs an instance; callers read fields directly.
 */
public final class R$anim {
    /**
     * Worked example of the layout: 0x7f010000 splits into package 0x7f, type 0x01 and entry
     * 0x0000, the lowest index here.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    /**
     * Each in/out pair sits on adjacent entries, for example bottom_in at 0x0c and bottom_out at
     * 0x0d, because entries are ordered by name.
     */
    public static final int anim_bottom_in = 0x7f01000c;
    public static final int anim_bottom_out = 0x7f01000d;
    public static final int anim_left_in = 0x7f01000e;
    public static final int anim_left_out = 0x7f01000f;
    public static final int anim_right_in = 0x7f010010;
    public static final int anim_right_out = 0x7f010011;
    public static final int anim_top_in = 0x7f010012;
    public static final int anim_top_out = 0x7f010013;
    /**
     * With name order deciding the index, adding an entry earlier in the alphabet would shift
     * every later index, so an ID number stored outside the code, such as in a Bundle, could then
     * resolve to a different resource.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010014;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010015;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010016;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010017;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010018;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010019;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001a;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001b;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001c;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001d;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001e;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001f;
    /**
     * The index jumps here from 0x1f to 0x2b, so the values are not contiguous and code must not
     * reach one ID by adding one to another.
     */
    public static final int design_bottom_sheet_slide_in = 0x7f01002b;
    public static final int design_bottom_sheet_slide_out = 0x7f01002c;
    public static final int design_snackbar_in = 0x7f01002d;
    public static final int design_snackbar_out = 0x7f01002e;
    public static final int fragment_fast_out_extra_slow_in = 0x7f010031;
    /**
     * Despite the _interpolator suffix these share the 0x01 type byte with every other entry here,
     * so inspecting the ID cannot tell them apart from the rest.
     */
    public static final int linear_indeterminate_line1_head_interpolator = 0x7f010037;
    public static final int linear_indeterminate_line1_tail_interpolator = 0x7f010038;
    public static final int linear_indeterminate_line2_head_interpolator = 0x7f010039;
    public static final int linear_indeterminate_line2_tail_interpolator = 0x7f01003a;
    public static final int m3_bottom_sheet_slide_in = 0x7f01003b;
    public static final int m3_bottom_sheet_slide_out = 0x7f01003c;
    public static final int m3_motion_fade_enter = 0x7f01003d;
    public static final int m3_motion_fade_exit = 0x7f01003e;
    public static final int m3_side_sheet_slide_in = 0x7f01003f;
    public static final int m3_side_sheet_slide_out = 0x7f010040;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010041;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010042;
    public static final int mtrl_card_lowers_interpolator = 0x7f010043;
    /**
     * The ps_anim_ names fill the unbroken run 0x44 to 0x53, sixteen entries.
     */
    public static final int ps_anim_album_dismiss = 0x7f010044;
    public static final int ps_anim_album_show = 0x7f010045;
    public static final int ps_anim_alpha_enter = 0x7f010046;
    public static final int ps_anim_alpha_exit = 0x7f010047;
    public static final int ps_anim_anticipate_interpolator = 0x7f010048;
    public static final int ps_anim_down_out = 0x7f010049;
    public static final int ps_anim_enter = 0x7f01004a;
    public static final int ps_anim_exit = 0x7f01004b;
    public static final int ps_anim_fade_in = 0x7f01004c;
    public static final int ps_anim_fade_out = 0x7f01004d;
    public static final int ps_anim_fall_enter = 0x7f01004e;
    public static final int ps_anim_layout_fall_enter = 0x7f01004f;
    public static final int ps_anim_modal_in = 0x7f010050;
    public static final int ps_anim_modal_out = 0x7f010051;
    public static final int ps_anim_overshoot_interpolator = 0x7f010052;
    public static final int ps_anim_up_in = 0x7f010053;
    /**
     * Another gap follows, 0x53 to 0x5a, before the theme_anim_ pairs.
     */
    public static final int theme_anim_bottom_enter = 0x7f01005a;
    public static final int theme_anim_bottom_exit = 0x7f01005b;
    public static final int theme_anim_left_enter = 0x7f01005c;
    public static final int theme_anim_left_exit = 0x7f01005d;
    public static final int theme_anim_right_enter = 0x7f01005e;
    public static final int theme_anim_right_exit = 0x7f01005f;
    public static final int theme_anim_scale_enter = 0x7f010060;
    public static final int theme_anim_scale_exit = 0x7f010061;
    public static final int theme_anim_top_enter = 0x7f010062;
    public static final int theme_anim_top_exit = 0x7f010063;
    /**
     * The last run starts at 0x67 after a gap from 0x63 and ends at 0x6a, the highest index in
     * this class.
     */
    public static final int ucrop_item_animation_fall_down = 0x7f010067;
    public static final int ucrop_layout_animation_fall_down = 0x7f010068;
    public static final int ucrop_loader_circle_path = 0x7f010069;
    public static final int ucrop_loader_circle_scale = 0x7f01006a;
}
