/*
 * Maps layout names to fixed int values in the same style as the drawable table: static final
 * compile-time constants, with no state and no logic. The values climb by one from 2131427328 to
 * 2131427355 across the leading abc_ fields, then appear in small runs with jumps between them. No
 * two fields share a value.
 */
package app.resources;

public final class LayoutIds
{
    public LayoutIds() {}

    /**
     * The first run has 28 consecutive values, from 2131427328 at abc_action_bar_title_item
     * through 2131427355 at abc_tooltip, and the blank lines do not break it.
     */
    public static final int abc_action_bar_title_item = 2131427328;
    public static final int abc_action_bar_up_container = 2131427329;
    public static final int abc_action_menu_item_layout = 2131427330;
    public static final int abc_action_menu_layout = 2131427331;
    public static final int abc_action_mode_bar = 2131427332;

    public static final int abc_action_mode_close_item_material = 2131427333;
    public static final int abc_activity_chooser_view = 2131427334;
    public static final int abc_activity_chooser_view_list_item = 2131427335;
    public static final int abc_alert_dialog_button_bar_material = 2131427336;
    public static final int abc_alert_dialog_material = 2131427337;
    public static final int abc_alert_dialog_title_material = 2131427338;

    public static final int abc_cascading_menu_item_layout = 2131427339;
    public static final int abc_dialog_title_material = 2131427340;
    public static final int abc_expanded_menu_layout = 2131427341;
    public static final int abc_list_menu_item_checkbox = 2131427342;
    public static final int abc_list_menu_item_icon = 2131427343;
    public static final int abc_list_menu_item_layout = 2131427344;
    public static final int abc_list_menu_item_radio = 2131427345;
    public static final int abc_popup_menu_header_item_layout = 2131427346;
    public static final int abc_popup_menu_item_layout = 2131427347;
    public static final int abc_screen_content_include = 2131427348;

    public static final int abc_screen_simple = 2131427349;
    public static final int abc_screen_simple_overlay_action_mode = 2131427350;
    public static final int abc_screen_toolbar = 2131427351;
    public static final int abc_search_dropdown_item_icons_2line = 2131427352;
    public static final int abc_search_view = 2131427353;
    public static final int abc_select_dialog_material = 2131427354;

    public static final int abc_tooltip = 2131427355;

    /**
     * This value jumps 16 past abc_tooltip (2131427355 + 16 = 2131427371), so custom_dialog cannot
     * be reached by stepping from the run above.
     */
    public static final int custom_dialog = 2131427371;

    /**
     * After another jump, these two fields take 2131427450 and 2131427451.
     */
    public static final int notification_action = 2131427450;
    public static final int notification_action_tombstone = 2131427451;

    /**
     * This value leaves 2131427452 unused, one after notification_action_tombstone, and the run
     * then rises by one to 2131427456.
     */
    public static final int notification_template_custom_big = 2131427453;
    public static final int notification_template_icon_group = 2131427454;
    public static final int notification_template_part_chronometer = 2131427455;
    public static final int notification_template_part_time = 2131427456;
    /**
     * Another jump leads to 2131427473 through 2131427475.
     */
    public static final int select_dialog_item_material = 2131427473;
    public static final int select_dialog_multichoice_material = 2131427474;
    public static final int select_dialog_singlechoice_material = 2131427475;

    /**
     * This last field skips 2131427476, so it does not continue the select_dialog run above.
     */
    public static final int support_simple_spinner_dropdown_item = 2131427477;
}
