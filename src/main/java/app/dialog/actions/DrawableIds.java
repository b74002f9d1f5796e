package app.dialog.actions;

/**
 * Drawable resource IDs of the application.
 */
public final class DrawableIds {

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#ic_launcher
     */
    public static final int ic_launcher;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#ic_status_bar_white
     */
    public static final int ic_status_bar_white;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#background
     */
    public static final int background = 0x7f07005e;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#bible
     */
    public static final int bible = 0x7f07005f;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#biblepro
     */
    public static final int biblepro = 0x7f070060;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#btn_checkbox_checked_mtrl
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f070061;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#btn_checkbox_checked_to_unchecked_mtrl_animation
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070062;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#btn_checkbox_unchecked_mtrl
     */
    public static final int btn_checkbox_unchecked_mtrl = 0x7f070063;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#btn_checkbox_unchecked_to_checked_mtrl_animation
     */
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070064;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#btn_radio_off_mtrl
     */
    public static final int btn_radio_off_mtrl = 0x7f070065;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#btn_radio_off_to_on_mtrl_animation
     */
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070066;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#btn_radio_on_mtrl
     */
    public static final int btn_radio_on_mtrl = 0x7f070067;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#btn_radio_on_to_off_mtrl_animation
     */
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070068;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#funny
     */
    public static final int funny = 0x7f070071;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#funnypro
     */
    public static final int funnypro = 0x7f070072;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#i_action_about
     */
    public static final int i_action_about = 0x7f070073;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#i_content_new
     */
    public static final int i_content_new = 0x7f070074;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#i_device_access_not_secure
     */
    public static final int i_device_access_not_secure = 0x7f070075;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#i_navigation_cancel
     */
    public static final int i_navigation_cancel = 0x7f070076;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#i_social_forward
     */
    public static final int i_social_forward = 0x7f070077;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#ic_status_bar
     */
    public static final int ic_status_bar = 0x7f070084;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#ic_text_clear
     */
    public static final int ic_text_clear = 0x7f070086;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#love
     */
    public static final int love = 0x7f070087;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#lovepro
     */
    public static final int lovepro = 0x7f070088;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#quotes
     */
    public static final int quotes = 0x7f07009f;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#quotespro
     */
    public static final int quotespro = 0x7f0700a0;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#tipcalc
     */
    public static final int tipcalc = 0x7f0700a2;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#tipcalcpro
     */
    public static final int tipcalcpro = 0x7f0700a3;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#tooltip_frame_dark
     */
    public static final int tooltip_frame_dark = 0x7f0700a4;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#tooltip_frame_light
     */
    public static final int tooltip_frame_light = 0x7f0700a5;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#trans
     */
    public static final int trans = 0x7f0700a6;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#wallpaper
     */
    public static final int wallpaper = 0x7f0700a7;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#wallpaperpro
     */
    public static final int wallpaperpro = 0x7f0700a8;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ab_share_pack_mtrl_alpha
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_action_bar_item_background_material
     */
    public static final int abc_action_bar_item_background_material = 0x7f070007;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_btn_borderless_material
     */
    public static final int abc_btn_borderless_material = 0x7f070008;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_btn_check_material
     */
    public static final int abc_btn_check_material = 0x7f070009;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_btn_check_material_anim
     */
    public static final int abc_btn_check_material_anim = 0x7f07000a;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_btn_check_to_on_mtrl_000
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_btn_check_to_on_mtrl_015
     */
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_btn_colored_material
     */
    public static final int abc_btn_colored_material = 0x7f07000d;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_btn_default_mtrl_shape
     */
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_btn_radio_material
     */
    public static final int abc_btn_radio_material = 0x7f07000f;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_btn_radio_material_anim
     */
    public static final int abc_btn_radio_material_anim = 0x7f070010;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_btn_radio_to_on_mtrl_000
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_btn_radio_to_on_mtrl_015
     */
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_btn_switch_to_on_mtrl_00001
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_btn_switch_to_on_mtrl_00012
     */
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_cab_background_internal_bg
     */
    public static final int abc_cab_background_internal_bg = 0x7f070015;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_cab_background_top_material
     */
    public static final int abc_cab_background_top_material = 0x7f070016;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_cab_background_top_mtrl_alpha
     */
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_control_background_material
     */
    public static final int abc_control_background_material = 0x7f070018;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_dialog_material_background
     */
    public static final int abc_dialog_material_background = 0x7f070019;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_edit_text_material
     */
    public static final int abc_edit_text_material = 0x7f07001a;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ic_ab_back_material
     */
    public static final int abc_ic_ab_back_material = 0x7f07001b;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ic_arrow_drop_right_black_24dp
     */
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ic_clear_material
     */
    public static final int abc_ic_clear_material = 0x7f07001d;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ic_commit_search_api_mtrl_alpha
     */
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ic_go_search_api_material
     */
    public static final int abc_ic_go_search_api_material = 0x7f07001f;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ic_menu_copy_mtrl_am_alpha
     */
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ic_menu_cut_mtrl_alpha
     */
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ic_menu_overflow_material
     */
    public static final int abc_ic_menu_overflow_material = 0x7f070022;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ic_menu_paste_mtrl_am_alpha
     */
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ic_menu_selectall_mtrl_alpha
     */
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ic_menu_share_mtrl_alpha
     */
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ic_search_api_material
     */
    public static final int abc_ic_search_api_material = 0x7f070026;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ic_star_black_16dp
     */
    public static final int abc_ic_star_black_16dp = 0x7f070027;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ic_star_black_36dp
     */
    public static final int abc_ic_star_black_36dp = 0x7f070028;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ic_star_black_48dp
     */
    public static final int abc_ic_star_black_48dp = 0x7f070029;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ic_star_half_black_16dp
     */
    public static final int abc_ic_star_half_black_16dp = 0x7f07002a;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ic_star_half_black_36dp
     */
    public static final int abc_ic_star_half_black_36dp = 0x7f07002b;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ic_star_half_black_48dp
     */
    public static final int abc_ic_star_half_black_48dp = 0x7f07002c;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ic_voice_search_api_material
     */
    public static final int abc_ic_voice_search_api_material = 0x7f07002d;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_item_background_holo_dark
     */
    public static final int abc_item_background_holo_dark = 0x7f07002e;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_item_background_holo_light
     */
    public static final int abc_item_background_holo_light = 0x7f07002f;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_list_divider_material
     */
    public static final int abc_list_divider_material = 0x7f070030;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_list_divider_mtrl_alpha
     */
    public static final int abc_list_divider_mtrl_alpha = 0x7f070031;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_list_focused_holo
     */
    public static final int abc_list_focused_holo = 0x7f070032;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_list_longpressed_holo
     */
    public static final int abc_list_longpressed_holo = 0x7f070033;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_list_pressed_holo_dark
     */
    public static final int abc_list_pressed_holo_dark = 0x7f070034;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_list_pressed_holo_light
     */
    public static final int abc_list_pressed_holo_light = 0x7f070035;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_list_selector_background_transition_holo_dark
     */
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_list_selector_background_transition_holo_light
     */
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_list_selector_disabled_holo_dark
     */
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_list_selector_disabled_holo_light
     */
    public static final int abc_list_selector_disabled_holo_light = 0x7f070039;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_list_selector_holo_dark
     */
    public static final int abc_list_selector_holo_dark = 0x7f07003a;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_list_selector_holo_light
     */
    public static final int abc_list_selector_holo_light = 0x7f07003b;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_menu_hardkey_panel_mtrl_mult
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_popup_background_mtrl_mult
     */
    public static final int abc_popup_background_mtrl_mult = 0x7f07003d;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ratingbar_indicator_material
     */
    public static final int abc_ratingbar_indicator_material = 0x7f07003e;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ratingbar_material
     */
    public static final int abc_ratingbar_material = 0x7f07003f;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_ratingbar_small_material
     */
    public static final int abc_ratingbar_small_material = 0x7f070040;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_scrubber_control_off_mtrl_alpha
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_scrubber_control_to_pressed_mtrl_000
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_scrubber_control_to_pressed_mtrl_005
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_scrubber_primary_mtrl_alpha
     */
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_scrubber_track_mtrl_alpha
     */
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_seekbar_thumb_material
     */
    public static final int abc_seekbar_thumb_material = 0x7f070046;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_seekbar_tick_mark_material
     */
    public static final int abc_seekbar_tick_mark_material = 0x7f070047;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_seekbar_track_material
     */
    public static final int abc_seekbar_track_material = 0x7f070048;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_spinner_mtrl_am_alpha
     */
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_spinner_textfield_background_material
     */
    public static final int abc_spinner_textfield_background_material = 0x7f07004a;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_switch_thumb_material
     */
    public static final int abc_switch_thumb_material = 0x7f07004b;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_switch_track_mtrl_alpha
     */
    public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_tab_indicator_material
     */
    public static final int abc_tab_indicator_material = 0x7f07004d;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_tab_indicator_mtrl_alpha
     */
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_text_cursor_material
     */
    public static final int abc_text_cursor_material = 0x7f07004f;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_text_select_handle_left_mtrl_dark
     */
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_text_select_handle_left_mtrl_light
     */
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_text_select_handle_middle_mtrl_dark
     */
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_text_select_handle_middle_mtrl_light
     */
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_text_select_handle_right_mtrl_dark
     */
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_text_select_handle_right_mtrl_light
     */
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_textfield_activated_mtrl_alpha
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_textfield_default_mtrl_alpha
     */
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_textfield_search_activated_mtrl_alpha
     */
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_textfield_search_default_mtrl_alpha
     */
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_textfield_search_material
     */
    public static final int abc_textfield_search_material = 0x7f07005a;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#abc_vector_test
     */
    public static final int abc_vector_test = 0x7f07005b;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#notification_action_background
     */
    public static final int notification_action_background = 0x7f070093;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#notification_bg
     */
    public static final int notification_bg = 0x7f070094;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#notification_bg_low
     */
    public static final int notification_bg_low = 0x7f070095;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#notification_bg_low_normal
     */
    public static final int notification_bg_low_normal = 0x7f070096;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#notification_bg_low_pressed
     */
    public static final int notification_bg_low_pressed = 0x7f070097;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#notification_bg_normal
     */
    public static final int notification_bg_normal = 0x7f070098;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#notification_bg_normal_pressed
     */
    public static final int notification_bg_normal_pressed = 0x7f070099;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#notification_icon_background
     */
    public static final int notification_icon_background = 0x7f07009a;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#notification_template_icon_bg
     */
    public static final int notification_template_icon_bg = 0x7f07009b;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#notification_template_icon_low_bg
     */
    public static final int notification_template_icon_low_bg = 0x7f07009c;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#notification_tile_bg
     */
    public static final int notification_tile_bg = 0x7f07009d;

    /**
     * This is a generated resource ID.
     *
     * @see R.drawable#notify_panel_notification_icon_bg
     */
    public static final int notify_panel_notification_icon_bg = 0x7f07009e;

    // Assigned at class initialisation, so these are not compile-time constants
    static {
        // These two fields are assigned here rather than in their declarations. Because of that
        // they are not inlined into other classes and cannot be used as switch case labels.
        ic_launcher = 0x7f07007d;
        // Each final field must be assigned exactly once before class initialisation finishes, or
        // the class does not compile.
        ic_status_bar_white = 0x7f070085;
    }
}
