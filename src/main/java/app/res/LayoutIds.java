/*
 * Binds 39 names to int values through blank final static fields assigned once in a static
 * initializer, in declaration order, the same pattern DrawableIds and StringIds use. All 39 values
 * are distinct: 28 form the unbroken run 2131427328 to 2131427355, and the rest are 2131427360,
 * 2131427407 to 2131427412 and 2131427414 to 2131427417. Every value lies above each DrawableIds
 * value and below each StringIds value, so no number is shared between these classes.
 */
package app.res;

/**
 * A final class with only static members and no instance state.
 */
public final class LayoutIds
{
    /**
     * Having no initializer, each field is not a compile-time constant, so readers fetch it at run
     * time. It must get exactly one assignment in the static block or the class fails to compile.
     */
    public static final int abc_expanded_menu_layout;
    public static final int abc_screen_toolbar;
    public static final int abc_dialog_title_material;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_alert_dialog_title_material;
    public static final int abc_action_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_list_menu_item_icon;
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_activity_chooser_view;
    /**
     * The five notification_template and two notification_action fields fill 2131427407 to
     * 2131427412. No field here takes 2131427413, which sits between
     * notification_template_part_time and select_dialog_item_material.
     */
    public static final int notification_template_part_time;
    public static final int notification_action;
    public static final int notification_template_icon_group;
    public static final int abc_list_menu_item_radio;
    public static final int notification_template_custom_big;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_alert_dialog_button_bar_material;
    public static final int abc_search_view;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_tooltip;
    public static final int abc_select_dialog_material;
    public static final int abc_screen_simple;
    public static final int abc_activity_chooser_view_list_item;
    public static final int abc_list_menu_item_layout;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_action_mode_bar;
    public static final int abc_action_bar_up_container;
    public static final int abc_screen_content_include;
    public static final int notification_template_part_chronometer;
    public static final int support_simple_spinner_dropdown_item;
    public static final int notification_action_tombstone;
    public static final int select_dialog_singlechoice_material;
    public static final int abc_action_bar_title_item;
    public static final int abc_alert_dialog_material;
    public static final int select_dialog_multichoice_material;
    /**
     * custom_dialog, at 2131427360, is the only value between the end of the main run at
     * 2131427355 and 2131427407.
     */
    public static final int custom_dialog;
    public static final int select_dialog_item_material;
    
    static {
        abc_expanded_menu_layout = 2131427341;
        abc_screen_toolbar = 2131427351;
        abc_dialog_title_material = 2131427340;
        abc_popup_menu_header_item_layout = 2131427346;
        abc_alert_dialog_title_material = 2131427338;
        abc_action_menu_layout = 2131427331;
        abc_list_menu_item_checkbox = 2131427342;
        abc_popup_menu_item_layout = 2131427347;
        abc_list_menu_item_icon = 2131427343;
        abc_cascading_menu_item_layout = 2131427339;
        abc_activity_chooser_view = 2131427334;
        notification_template_part_time = 2131427412;
        notification_action = 2131427407;
        notification_template_icon_group = 2131427410;
        abc_list_menu_item_radio = 2131427345;
        notification_template_custom_big = 2131427409;
        abc_action_menu_item_layout = 2131427330;
        abc_action_mode_close_item_material = 2131427333;
        abc_alert_dialog_button_bar_material = 2131427336;
        abc_search_view = 2131427353;
        abc_screen_simple_overlay_action_mode = 2131427350;
        abc_tooltip = 2131427355;
        abc_select_dialog_material = 2131427354;
        abc_screen_simple = 2131427349;
        abc_activity_chooser_view_list_item = 2131427335;
        abc_list_menu_item_layout = 2131427344;
        abc_search_dropdown_item_icons_2line = 2131427352;
        abc_action_mode_bar = 2131427332;
        abc_action_bar_up_container = 2131427329;
        abc_screen_content_include = 2131427348;
        notification_template_part_chronometer = 2131427411;
        support_simple_spinner_dropdown_item = 2131427417;
        notification_action_tombstone = 2131427408;
        select_dialog_singlechoice_material = 2131427416;
        abc_action_bar_title_item = 2131427328;
        abc_alert_dialog_material = 2131427337;
        select_dialog_multichoice_material = 2131427415;
        custom_dialog = 2131427360;
        select_dialog_item_material = 2131427414;
    }
}
