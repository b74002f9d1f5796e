/*
 * Binds 108 names to fixed int values through public static final fields that a static initializer
 * fills in once, the first time the class is initialized. Callers read a field by name and pass
 * the number on; nothing here looks up, checks or changes a value afterwards. Assignments follow
 * the same order as the declarations, but neither order is sorted by value. All 108 values are
 * distinct: 86 form the unbroken run 2131165190 to 2131165275, and the rest are 2131165281 to
 * 2131165288, 2131165331 to 2131165342, and 2131165348 to 2131165349.
 */
package app.res;

/**
 * Declared final and holding only static fields, so it carries no instance state; the implicit
 * public constructor is never needed to reach a value.
 */
public final class DrawableIds
{
    /**
     * Each field here is a blank final. Having no initializer, it is not a compile-time constant,
     * so other classes read it at run time instead of having the number copied into their own
     * class files, and it cannot be used as a switch case label. The compiler rejects the class
     * unless every one of these fields is assigned exactly once in the static block below. Adding
     * a name therefore means adding both a declaration and an assignment.
     */
    public static final int abc_ic_arrow_drop_right_black_24dp;
    public static final int abc_vector_test;
    public static final int abc_action_bar_item_background_material;
    public static final int abc_btn_check_to_on_mtrl_000;
    /**
     * Each _000/_015 pair gets consecutive values, for example 2131165195 and 2131165196 for the
     * check pair.
     */
    public static final int abc_btn_check_to_on_mtrl_015;
    public static final int abc_btn_radio_to_on_mtrl_000;
    public static final int abc_btn_radio_to_on_mtrl_015;
    public static final int abc_btn_switch_to_on_mtrl_00001;
    public static final int abc_btn_switch_to_on_mtrl_00012;
    public static final int abc_control_background_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_clear_material;
    public static final int abc_ic_go_search_api_material;
    public static final int abc_ic_menu_overflow_material;
    public static final int abc_ic_search_api_material;
    /**
     * The six star fields take the consecutive values 2131165223 through 2131165228: the three
     * full-star sizes first, then the half-star sizes in the same 16, 36, 48 order.
     */
    public static final int abc_ic_star_black_16dp;
    public static final int abc_ic_star_black_36dp;
    public static final int abc_ic_star_black_48dp;
    public static final int abc_ic_star_half_black_16dp;
    public static final int abc_ic_star_half_black_36dp;
    public static final int abc_ic_star_half_black_48dp;
    public static final int abc_ic_voice_search_api_material;
    public static final int abc_item_background_holo_dark;
    public static final int abc_item_background_holo_light;
    public static final int abc_list_divider_material;
    public static final int abc_list_focused_holo;
    public static final int abc_list_longpressed_holo;
    public static final int abc_list_pressed_holo_dark;
    public static final int abc_list_pressed_holo_light;
    /**
     * The list_ fields from focused through selector_holo_light take 2131165234 to 2131165243 in
     * declaration order, with each dark value directly before its light twin.
     */
    public static final int abc_list_selector_background_transition_holo_dark;
    public static final int abc_list_selector_background_transition_holo_light;
    public static final int abc_list_selector_disabled_holo_dark;
    public static final int abc_list_selector_disabled_holo_light;
    public static final int abc_list_selector_holo_dark;
    public static final int abc_list_selector_holo_light;
    public static final int abc_scrubber_control_off_mtrl_alpha;
    public static final int abc_scrubber_control_to_pressed_mtrl_000;
    public static final int abc_scrubber_control_to_pressed_mtrl_005;
    public static final int abc_scrubber_primary_mtrl_alpha;
    public static final int abc_scrubber_track_mtrl_alpha;
    public static final int abc_tab_indicator_mtrl_alpha;
    /**
     * The eight btn_ fields take 2131165281 to 2131165288 and sit after a gap: no field in this
     * class uses 2131165276 to 2131165280.
     */
    public static final int btn_checkbox_checked_mtrl;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation;
    public static final int btn_checkbox_unchecked_mtrl;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation;
    public static final int btn_radio_off_mtrl;
    public static final int btn_radio_off_to_on_mtrl_animation;
    public static final int btn_radio_on_mtrl;
    public static final int btn_radio_on_to_off_mtrl_animation;
    /**
     * The twelve notification and notify_panel fields take 2131165331 through 2131165342 in
     * exactly the order they are declared.
     */
    public static final int notification_action_background;
    public static final int notification_bg;
    public static final int notification_bg_low;
    public static final int notification_bg_low_normal;
    public static final int notification_bg_low_pressed;
    public static final int notification_bg_normal;
    public static final int notification_bg_normal_pressed;
    public static final int notification_icon_background;
    public static final int notification_template_icon_bg;
    public static final int notification_template_icon_low_bg;
    public static final int notification_tile_bg;
    public static final int notify_panel_notification_icon_bg;
    /**
     * The tooltip pair, at 2131165348 and 2131165349, holds the highest values in the class;
     * 2131165343 to 2131165347 go unused here.
     */
    public static final int tooltip_frame_dark;
    public static final int tooltip_frame_light;
    /**
     * From here to the end of the declarations, the values fill exactly the holes that the fields
     * above leave in the 2131165190 to 2131165275 run. For example, abc_btn_colored_material gets
     * 2131165197, which falls between the check values 2131165196 and the radio values 2131165201
     * assigned earlier.
     */
    public static final int abc_btn_colored_material;
    public static final int abc_tab_indicator_material;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    /**
     * The six text select handle fields, spread over the declarations, take 2131165264 to
     * 2131165269 by position and theme: left dark 264, left light 265, middle dark 266, middle
     * light 267, right dark 268, right light 269.
     */
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_edit_text_material;
    public static final int abc_btn_check_material;
    public static final int abc_ratingbar_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_dialog_material_background;
    public static final int abc_textfield_search_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_cab_background_top_material;
    public static final int abc_ab_share_pack_mtrl_alpha;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_btn_borderless_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_switch_thumb_material;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_btn_check_material_anim;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_text_cursor_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_seekbar_tick_mark_material;
    
    static {
        abc_ic_arrow_drop_right_black_24dp = 2131165212;
        abc_vector_test = 2131165275;
        abc_action_bar_item_background_material = 2131165191;
        abc_btn_check_to_on_mtrl_000 = 2131165195;
        abc_btn_check_to_on_mtrl_015 = 2131165196;
        abc_btn_radio_to_on_mtrl_000 = 2131165201;
        abc_btn_radio_to_on_mtrl_015 = 2131165202;
        abc_btn_switch_to_on_mtrl_00001 = 2131165203;
        abc_btn_switch_to_on_mtrl_00012 = 2131165204;
        abc_control_background_material = 2131165208;
        abc_ic_ab_back_material = 2131165211;
        abc_ic_clear_material = 2131165213;
        abc_ic_go_search_api_material = 2131165215;
        abc_ic_menu_overflow_material = 2131165218;
        abc_ic_search_api_material = 2131165222;
        abc_ic_star_black_16dp = 2131165223;
        abc_ic_star_black_36dp = 2131165224;
        abc_ic_star_black_48dp = 2131165225;
        abc_ic_star_half_black_16dp = 2131165226;
        abc_ic_star_half_black_36dp = 2131165227;
        abc_ic_star_half_black_48dp = 2131165228;
        abc_ic_voice_search_api_material = 2131165229;
        abc_item_background_holo_dark = 2131165230;
        abc_item_background_holo_light = 2131165231;
        abc_list_divider_material = 2131165232;
        abc_list_focused_holo = 2131165234;
        abc_list_longpressed_holo = 2131165235;
        abc_list_pressed_holo_dark = 2131165236;
        abc_list_pressed_holo_light = 2131165237;
        abc_list_selector_background_transition_holo_dark = 2131165238;
        abc_list_selector_background_transition_holo_light = 2131165239;
        abc_list_selector_disabled_holo_dark = 2131165240;
        abc_list_selector_disabled_holo_light = 2131165241;
        abc_list_selector_holo_dark = 2131165242;
        abc_list_selector_holo_light = 2131165243;
        abc_scrubber_control_off_mtrl_alpha = 2131165249;
        abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
        abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
        abc_scrubber_primary_mtrl_alpha = 2131165252;
        abc_scrubber_track_mtrl_alpha = 2131165253;
        abc_tab_indicator_mtrl_alpha = 2131165262;
        btn_checkbox_checked_mtrl = 2131165281;
        btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165282;
        btn_checkbox_unchecked_mtrl = 2131165283;
        btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165284;
        btn_radio_off_mtrl = 2131165285;
        btn_radio_off_to_on_mtrl_animation = 2131165286;
        btn_radio_on_mtrl = 2131165287;
        btn_radio_on_to_off_mtrl_animation = 2131165288;
        notification_action_background = 2131165331;
        notification_bg = 2131165332;
        notification_bg_low = 2131165333;
        notification_bg_low_normal = 2131165334;
        notification_bg_low_pressed = 2131165335;
        notification_bg_normal = 2131165336;
        notification_bg_normal_pressed = 2131165337;
        notification_icon_background = 2131165338;
        notification_template_icon_bg = 2131165339;
        notification_template_icon_low_bg = 2131165340;
        notification_tile_bg = 2131165341;
        notify_panel_notification_icon_bg = 2131165342;
        tooltip_frame_dark = 2131165348;
        tooltip_frame_light = 2131165349;
        // No two assignments in this block share a value, so within this class a number maps back
        // to exactly one name. A new assignment has to pick a number not already used here to keep
        // that true.
        abc_btn_colored_material = 2131165197;
        abc_tab_indicator_material = 2131165261;
        abc_textfield_search_default_mtrl_alpha = 2131165273;
        abc_textfield_search_activated_mtrl_alpha = 2131165272;
        abc_text_select_handle_middle_mtrl_dark = 2131165266;
        abc_text_select_handle_middle_mtrl_light = 2131165267;
        abc_menu_hardkey_panel_mtrl_mult = 2131165244;
        abc_edit_text_material = 2131165210;
        abc_btn_check_material = 2131165193;
        abc_ratingbar_material = 2131165247;
        // The seekbar values are consecutive: thumb 2131165254, tick mark 2131165255, track
        // 2131165256, even though they are declared apart.
        abc_seekbar_track_material = 2131165256;
        abc_ic_menu_cut_mtrl_alpha = 2131165217;
        abc_dialog_material_background = 2131165209;
        abc_textfield_search_material = 2131165274;
        abc_text_select_handle_left_mtrl_dark = 2131165264;
        abc_cab_background_top_material = 2131165206;
        abc_ab_share_pack_mtrl_alpha = 2131165190;
        abc_switch_track_mtrl_alpha = 2131165260;
        abc_ic_menu_selectall_mtrl_alpha = 2131165220;
        abc_popup_background_mtrl_mult = 2131165245;
        abc_cab_background_top_mtrl_alpha = 2131165207;
        abc_btn_borderless_material = 2131165192;
        abc_spinner_mtrl_am_alpha = 2131165257;
        abc_list_divider_mtrl_alpha = 2131165233;
        abc_textfield_activated_mtrl_alpha = 2131165270;
        abc_switch_thumb_material = 2131165259;
        abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
        abc_ratingbar_indicator_material = 2131165246;
        abc_btn_radio_material_anim = 2131165200;
        abc_btn_default_mtrl_shape = 2131165198;
        abc_btn_radio_material = 2131165199;
        abc_textfield_default_mtrl_alpha = 2131165271;
        abc_cab_background_internal_bg = 2131165205;
        abc_text_select_handle_right_mtrl_dark = 2131165268;
        abc_btn_check_material_anim = 2131165194;
        abc_ic_commit_search_api_mtrl_alpha = 2131165214;
        abc_text_cursor_material = 2131165263;
        abc_ratingbar_small_material = 2131165248;
        abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
        abc_seekbar_thumb_material = 2131165254;
        abc_text_select_handle_left_mtrl_light = 2131165265;
        abc_text_select_handle_right_mtrl_light = 2131165269;
        abc_spinner_textfield_background_material = 2131165258;
        abc_ic_menu_share_mtrl_alpha = 2131165221;
        // This is the last assignment, not the highest value; 2131165255 lies in the middle of the
        // run, which shows the block is not in numeric order.
        abc_seekbar_tick_mark_material = 2131165255;
    }
}
