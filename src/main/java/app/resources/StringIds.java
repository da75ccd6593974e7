/*
 * Gives string names fixed int values as compile-time constants, with nothing stored per instance
 * and nothing computed. Declaration order does not follow numeric order. Sorted, the first 27
 * fields cover 2131623978 through 2131624004 with no gaps, and the two remaining fields take
 * 2131624126 and 2131624127.
 */
package app.resources;

public final class StringIds
{
    public StringIds() {}

    public static final int abc_action_bar_home_description = 2131623978;
    /**
     * The value jumps from 2131623978 to 2131623980 because 2131623979 is declared further down,
     * as abc_action_bar_up_description.
     */
    public static final int abc_action_menu_overflow_description = 2131623980;
    public static final int abc_action_mode_done = 2131623981;
    public static final int abc_activity_chooser_view_see_all = 2131623982;
    public static final int abc_activitychooserview_choose_application = 2131623983;
    public static final int abc_capital_off = 2131623984;
    public static final int abc_capital_on = 2131623985;

    /**
     * The gap after abc_capital_on is filled by the shortcut-label fields declared below.
     */
    public static final int abc_search_hint = 2131623996;
    public static final int abc_searchview_description_clear = 2131623997;
    public static final int abc_searchview_description_query = 2131623998;

    public static final int abc_searchview_description_submit = 2131624000;
    public static final int abc_searchview_description_voice = 2131624001;
    public static final int abc_shareactionprovider_share_with = 2131624002;
    public static final int abc_shareactionprovider_share_with_application = 2131624003;
    public static final int abc_toolbar_collapse_description = 2131624004;

    /**
     * These two values sit far beyond the rest, 122 above abc_toolbar_collapse_description
     * (2131624004 + 122 = 2131624126).
     */
    public static final int search_menu_title = 2131624126;
    public static final int status_bar_notification_info_overflow = 2131624127;

    public static final int abc_action_bar_up_description = 2131623979;

    /**
     * These ten fields fill 2131623986 through 2131623995, the values skipped between
     * abc_capital_on and abc_search_hint above.
     */
    public static final int abc_menu_alt_shortcut_label = 2131623986;
    public static final int abc_menu_ctrl_shortcut_label = 2131623987;
    public static final int abc_menu_delete_shortcut_label = 2131623988;
    public static final int abc_menu_enter_shortcut_label = 2131623989;
    public static final int abc_menu_function_shortcut_label = 2131623990;
    public static final int abc_menu_meta_shortcut_label = 2131623991;
    public static final int abc_menu_shift_shortcut_label = 2131623992;
    public static final int abc_menu_space_shortcut_label = 2131623993;
    public static final int abc_menu_sym_shortcut_label = 2131623994;
    public static final int abc_prepend_shortcut_label = 2131623995;
    /**
     * This field fills 2131623999, the one value missing between abc_searchview_description_query
     * and abc_searchview_description_submit.
     */
    public static final int abc_searchview_description_search = 2131623999;
}
