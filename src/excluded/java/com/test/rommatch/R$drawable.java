/*
 * Maps each listed name to a fixed int value in one flat table of public static final int
 * constants, with no logic, state or call order. Other code reads a value by naming the field, so
 * a field's name and value are the whole contract. Because each field is a compile-time constant,
 * javac copies the number into every class that uses it. Editing a value here therefore changes
 * nothing in classes already compiled against it until they are rebuilt too.
 */
package com.test.rommatch;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated from outside. The static fields are its only use. Its name contains a dollar sign
 * and must be written exactly as declared wherever it is referenced.
 */
public final class R$drawable {
	/**
	 * Values rise in declaration order through the whole class, from 2131165190 here to 2131166121
	 * in the last field. No two fields share a value, so code that compares or switches on these
	 * ints can tell every entry apart. Keep any new field unique, or two names would become
	 * indistinguishable.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
	public static final int abc_action_bar_item_background_material = 2131165191;
	public static final int abc_btn_borderless_material = 2131165192;
	public static final int abc_btn_check_material = 2131165193;
	/**
	 * The run is not contiguous. abc_btn_check_material is 2131165193, but this field is
	 * 2131165195, so 2131165194 belongs to no field here. Code must not find a neighbour by adding
	 * one to a value.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
	public static final int abc_btn_colored_material = 2131165197;
	public static final int abc_btn_default_mtrl_shape = 2131165198;
	public static final int abc_btn_radio_material = 2131165199;
	/**
	 * Another gap sits here. abc_btn_radio_material is 2131165199, and this field is 2131165201,
	 * so adding one to the previous value lands on 2131165200, which matches none of the declared
	 * names.
	 */
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
	/**
	 * Where a gap is absent, numbering simply continues. This field is 2131165203, one more than
	 * abc_btn_radio_to_on_mtrl_015 at 2131165202.
	 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
	public static final int abc_cab_background_internal_bg = 2131165205;
	public static final int abc_cab_background_top_material = 2131165206;
	public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
	public static final int abc_control_background_material = 2131165208;
	public static final int abc_dialog_material_background = 2131165209;
	public static final int abc_edit_text_material = 2131165210;
	public static final int abc_ic_ab_back_material = 2131165211;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
	public static final int abc_ic_clear_material = 2131165213;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
	public static final int abc_ic_go_search_api_material = 2131165215;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
	public static final int abc_ic_menu_overflow_material = 2131165218;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
	public static final int abc_ic_search_api_material = 2131165222;
	public static final int abc_ic_voice_search_api_material = 2131165223;
	public static final int abc_item_background_holo_dark = 2131165224;
	public static final int abc_item_background_holo_light = 2131165225;
	public static final int abc_list_divider_material = 2131165226;
	public static final int abc_list_divider_mtrl_alpha = 2131165227;
	public static final int abc_list_focused_holo = 2131165228;
	public static final int abc_list_longpressed_holo = 2131165229;
	public static final int abc_list_pressed_holo_dark = 2131165230;
	public static final int abc_list_pressed_holo_light = 2131165231;
	public static final int abc_list_selector_background_transition_holo_dark = 2131165232;
	public static final int abc_list_selector_background_transition_holo_light = 2131165233;
	public static final int abc_list_selector_disabled_holo_dark = 2131165234;
	public static final int abc_list_selector_disabled_holo_light = 2131165235;
	public static final int abc_list_selector_holo_dark = 2131165236;
	public static final int abc_list_selector_holo_light = 2131165237;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165238;
	public static final int abc_popup_background_mtrl_mult = 2131165239;
	public static final int abc_ratingbar_indicator_material = 2131165240;
	public static final int abc_ratingbar_material = 2131165241;
	public static final int abc_ratingbar_small_material = 2131165242;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131165243;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165244;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165245;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131165246;
	public static final int abc_scrubber_track_mtrl_alpha = 2131165247;
	public static final int abc_seekbar_thumb_material = 2131165248;
	public static final int abc_seekbar_tick_mark_material = 2131165249;
	public static final int abc_seekbar_track_material = 2131165250;
	public static final int abc_spinner_mtrl_am_alpha = 2131165251;
	public static final int abc_spinner_textfield_background_material = 2131165252;
	/**
	 * This jumps from 2131165252 on the previous line to 2131165255, so two values in between are
	 * unused here. Fields in this class cover a sparse subset of the numeric range, not every
	 * value in it.
	 */
	public static final int abc_switch_thumb_material = 2131165255;
	public static final int abc_switch_track_mtrl_alpha = 2131165256;
	public static final int abc_tab_indicator_material = 2131165257;
	public static final int abc_tab_indicator_mtrl_alpha = 2131165258;
	public static final int abc_text_cursor_material = 2131165259;
	/**
	 * Three values are skipped after abc_text_cursor_material at 2131165259. This field at
	 * 2131165263 resumes the abc_ run, which reaches 2131165268 at abc_vector_test.
	 */
	public static final int abc_textfield_activated_mtrl_alpha = 2131165263;
	public static final int abc_textfield_default_mtrl_alpha = 2131165264;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;
	public static final int abc_textfield_search_material = 2131165267;
	public static final int abc_vector_test = 2131165268;
	/**
	 * Here the abc_ prefix ends and the next entries start 3 above the last one: 2131165268
	 * becomes 2131165271. Fields are grouped by name prefix only because their values are ordered
	 * and the names happen to sort the same way.
	 */
	public static final int avd_hide_password = 2131165271;
	public static final int avd_show_password = 2131165272;
	/**
	 * The bg_ entries are spread thinly: 2131165291, then 2131165295 to 2131165297, then
	 * 2131165303 and 2131165304. Names that look related, such as the permissiontps variants, do
	 * not always get adjacent values.
	 */
	public static final int bg_dialog_floating_window_permission_tips = 2131165291;
	public static final int bg_dialog_permissiontps = 2131165295;
	public static final int bg_dialog_permissiontps_88000000 = 2131165296;
	public static final int bg_dialog_permissiontps_repair = 2131165297;
	public static final int bg_fragment_permission_list_repair = 2131165303;
	public static final int bg_fragment_permission_list_repair6 = 2131165304;
	/**
	 * bg_toast at 2131165333 and bg_vivo_toast at 2131165341 differ by 8, so their values carry no
	 * pairing beyond their names.
	 */
	public static final int bg_toast = 2131165333;
	public static final int bg_vivo_toast = 2131165341;
	public static final int brvah_sample_footer_loading = 2131165363;
	public static final int brvah_sample_footer_loading_progress = 2131165364;
	/**
	 * From here the listing proceeds through short runs separated by gaps, down to
	 * design_snackbar_background at 2131165406.
	 */
	public static final int color_app_bg = 2131165387;
	public static final int complete = 2131165392;
	public static final int design_bottom_navigation_item_background = 2131165401;
	public static final int design_fab_background = 2131165402;
	public static final int design_ic_visibility = 2131165403;
	public static final int design_ic_visibility_off = 2131165404;
	public static final int design_password_eye = 2131165405;
	public static final int design_snackbar_background = 2131165406;
	/**
	 * A wide gap separates this field from the previous one: 2131165406 jumps to 2131165458.
	 * Values alone say nothing about how many names lie between two fields.
	 */
	public static final int guide_toast_bg = 2131165458;
	public static final int ic_mtrl_chip_checked_black = 2131165476;
	public static final int ic_mtrl_chip_checked_circle = 2131165477;
	public static final int ic_mtrl_chip_close_circle = 2131165478;
	/**
	 * Between ic_mtrl_chip_close_circle at 2131165478 and main_bg at 2131165755 there are 277
	 * values, none of which are declared in this class.
	 */
	public static final int main_bg = 2131165755;
	public static final int mi_style_btn_bg = 2131165763;
	public static final int mtrl_tabs_default_indicator = 2131165793;
	public static final int nav_close_bg = 2131165795;
	public static final int nav_close_black = 2131165796;
	public static final int nav_close_white = 2131165797;
	public static final int navigation_empty_icon = 2131165798;
	/**
	 * The notification_ entries form an unbroken run, 2131165799 through 2131165810, each one more
	 * than the one before.
	 */
	public static final int notification_action_background = 2131165799;
	public static final int notification_bg = 2131165800;
	public static final int notification_bg_low = 2131165801;
	public static final int notification_bg_low_normal = 2131165802;
	public static final int notification_bg_low_pressed = 2131165803;
	public static final int notification_bg_normal = 2131165804;
	public static final int notification_bg_normal_pressed = 2131165805;
	public static final int notification_icon_background = 2131165806;
	public static final int notification_template_icon_bg = 2131165807;
	public static final int notification_template_icon_low_bg = 2131165808;
	public static final int notification_tile_bg = 2131165809;
	public static final int notify_panel_notification_icon_bg = 2131165810;
	/**
	 * The qmui_ entries continue without a gap from 2131165831 to 2131165884. Plain, _pressed and
	 * qmui_s_ forms of the same list item each hold their own distinct value.
	 */
	public static final int qmui_dialog_bg = 2131165831;
	public static final int qmui_divider = 2131165832;
	public static final int qmui_divider_bottom_bitmap = 2131165833;
	public static final int qmui_divider_top_bitmap = 2131165834;
	public static final int qmui_edittext_bg_border_bottom = 2131165835;
	public static final int qmui_icon_checkbox_checked = 2131165836;
	public static final int qmui_icon_checkbox_normal = 2131165837;
	public static final int qmui_icon_checkmark = 2131165838;
	public static final int qmui_icon_chevron = 2131165839;
	public static final int qmui_icon_notify_done = 2131165840;
	public static final int qmui_icon_notify_error = 2131165841;
	public static final int qmui_icon_notify_info = 2131165842;
	public static final int qmui_icon_scroll_bar = 2131165843;
	public static final int qmui_icon_switch_checked = 2131165844;
	public static final int qmui_icon_switch_normal = 2131165845;
	public static final int qmui_icon_tip_new = 2131165846;
	public static final int qmui_icon_topbar_back = 2131165847;
	public static final int qmui_list_item_bg_with_border_bottom = 2131165848;
	public static final int qmui_list_item_bg_with_border_bottom_inset = 2131165849;
	public static final int qmui_list_item_bg_with_border_bottom_inset_left = 2131165850;
	public static final int qmui_list_item_bg_with_border_bottom_inset_left_pressed = 2131165851;
	public static final int qmui_list_item_bg_with_border_bottom_inset_pressed = 2131165852;
	public static final int qmui_list_item_bg_with_border_bottom_pressed = 2131165853;
	public static final int qmui_list_item_bg_with_border_top = 2131165854;
	public static final int qmui_list_item_bg_with_border_top_inset = 2131165855;
	public static final int qmui_list_item_bg_with_border_top_inset_left = 2131165856;
	public static final int qmui_list_item_bg_with_border_top_inset_left_pressed = 2131165857;
	public static final int qmui_list_item_bg_with_border_top_inset_pressed = 2131165858;
	public static final int qmui_list_item_bg_with_border_top_pressed = 2131165859;
	public static final int qmui_list_item_bg_with_double_border = 2131165860;
	public static final int qmui_list_item_bg_with_double_border_pressed = 2131165861;
	public static final int qmui_popup_arrow_down = 2131165862;
	public static final int qmui_popup_arrow_up = 2131165863;
	public static final int qmui_popup_bg = 2131165864;
	/**
	 * The qmui_s_ fields follow the non-s list-item fields numerically, 2131165865 onward, rather
	 * than sitting next to the matching plain names.
	 */
	public static final int qmui_s_checkbox = 2131165865;
	public static final int qmui_s_dialog_check_mark = 2131165866;
	public static final int qmui_s_icon_switch = 2131165867;
	public static final int qmui_s_list_item_bg_with_border_bottom = 2131165868;
	public static final int qmui_s_list_item_bg_with_border_bottom_inset = 2131165869;
	public static final int qmui_s_list_item_bg_with_border_bottom_inset_left = 2131165870;
	public static final int qmui_s_list_item_bg_with_border_double = 2131165871;
	public static final int qmui_s_list_item_bg_with_border_none = 2131165872;
	public static final int qmui_s_list_item_bg_with_border_top = 2131165873;
	public static final int qmui_s_list_item_bg_with_border_top_inset = 2131165874;
	public static final int qmui_s_list_item_bg_with_border_top_inset_left = 2131165875;
	public static final int qmui_s_switch_thumb = 2131165876;
	public static final int qmui_s_switch_track = 2131165877;
	public static final int qmui_sign_count_view_bg = 2131165878;
	public static final int qmui_switch_thumb = 2131165879;
	public static final int qmui_switch_thumb_checked = 2131165880;
	public static final int qmui_switch_track = 2131165881;
	public static final int qmui_switch_track_checked = 2131165882;
	public static final int qmui_tip_dialog_bg = 2131165883;
	public static final int qmui_tips_point = 2131165884;
	/**
	 * Most repair_ names come in pairs whose values differ by one. repair_call is 2131165885 and
	 * repair_call_done is 2131165886. repair_caution, repair_loading and repair_notice break the
	 * pattern, so no code may assume every name has a _done partner.
	 */
	public static final int repair_call = 2131165885;
	public static final int repair_call_done = 2131165886;
	public static final int repair_caution = 2131165887;
	public static final int repair_exchange = 2131165888;
	public static final int repair_exchange_done = 2131165889;
	public static final int repair_keep = 2131165890;
	public static final int repair_keep_done = 2131165891;
	public static final int repair_loading = 2131165892;
	public static final int repair_locking = 2131165893;
	public static final int repair_locking_done = 2131165894;
	public static final int repair_notice = 2131165895;
	public static final int repair_notice_done = 2131165896;
	/**
	 * repair_ring_done at 2131165898 and repair_start_btn_bg at 2131165899 close the repair_ run
	 * without a gap.
	 */
	public static final int repair_ring = 2131165897;
	public static final int repair_ring_done = 2131165898;
	public static final int repair_start_btn_bg = 2131165899;
	/**
	 * After 2131165899 the next value is 2131166094, so the entries between them are absent here.
	 * The tail fields are isolated values and not a continuous block.
	 */
	public static final int tips_item_circle_bg = 2131166094;
	public static final int toast_bg = 2131166095;
	public static final int tooltip_frame_dark = 2131166099;
	public static final int tooltip_frame_light = 2131166100;
	/**
	 * This is the highest value in the class, 2131166121, keeping the ascending order intact
	 * through the last field.
	 */
	public static final int vivo_guide_count_down_bg = 2131166121;

	/**
	 * Being private, this constructor blocks any outside code from creating an instance. Together
	 * with the final modifier, this leaves the static constants as the only members anyone uses.
	 */
	private R$drawable() {
	}
}
