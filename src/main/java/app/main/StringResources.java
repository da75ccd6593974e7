/*
 * Fixed table of named int identifiers, one per string name, grouped by topic rather than by
 * value. Every field is a public static final int set from a literal, so each is a compile-time
 * constant. Any class that reads one gets the number copied into its own bytecode, and a changed
 * value here reaches other classes only after they are recompiled. No two names share a value, and
 * values rise with the name in character-code order, with uppercase-initial names below lowercase
 * ones.
 */
package app.main;

/**
 * Holds no state and no methods. Fields are read statically, as in StringResources.app_name, so
 * nothing depends on an instance or on call order.
 */
public final class StringResources {

    /**
     * openedTimes is declared first, but its value 2131624112 lies between newLesson 2131624111
     * and orari 2131624113. That matches where the name falls alphabetically, not where it is
     * declared.
     */
    public static final int openedTimes = 2131624112;
    public static final int all = 2131624005;
    public static final int app_name = 2131624006;
    public static final int corso = 2131624036;
    public static final int default_notification_channel_id = 2131624037;
    public static final int filterBy = 2131624044;
    public static final int orari = 2131624113;
    public static final int sala = 2131624125;
    public static final int giornoSettimana = 2131624047;
    public static final int insegnante = 2131624055;

    /**
     * Lowercase-initial names such as these take values above every uppercase-initial one, because
     * uppercase letters have lower character codes; for example, chooseOne is 2131624014 while
     * InsertCode in the next group is 2131623951.
     */
    public static final int chooseOne = 2131624014;
    public static final int inArrivo = 2131624054;
    public static final int lezione = 2131624058;
    public static final int newLesson = 2131624111;
    /**
     * The three preference_file_ names take the consecutive values 2131624120, 2131624121 and
     * 2131624122, in the order fidelity, key, webPage in which their suffixes sort.
     */
    public static final int preference_file_fidelity = 2131624120;
    public static final int preference_file_key = 2131624121;
    public static final int preference_file_webPage = 2131624122;


    /**
     * Capital-initial names occupy the lowest values, from Cancel at 2131623936 up to Website at
     * 2131623977, one apart in name order. PleaseEnableGPS at 2131623965, for instance, follows
     * Phone at 2131623964 and precedes Powered at 2131623966.
     */
    public static final int PleaseEnableGPS = 2131623965;
    public static final int DirectionsNotAvailable = 2131623942;
    public static final int SuggestEmailClient = 2131623971;
    public static final int NoEmailClient = 2131623958;
    public static final int NoInternetConnection = 2131623959;
    public static final int TryToConnectYourPhoneToInternet = 2131623976;
    public static final int InsertCode = 2131623951;
    public static final int Cancel = 2131623936;

    /**
     * Orari and orari are separate constants because Java names are case-sensitive. They hold
     * different values, 2131623962 and 2131624113, and a caller that uses the wrong one still
     * compiles.
     */
    public static final int Orari = 2131623962;

    /**
     * nessuno is declared among capitalised names, but because it starts lowercase it takes
     * 2131624110, far above neighbours such as FiltriAttivi at 2131623945.
     */
    public static final int nessuno = 2131624110;
    public static final int FiltriAttivi = 2131623945;
    public static final int FiltriDisabilitati = 2131623946;
    public static final int Corsi = 2131623938;
    public static final int Insegnanti = 2131623950;
    public static final int Circuito = 2131623937;
    public static final int Eventi = 2131623944;
    public static final int Prenotazioni = 2131623967;
    public static final int Mappa = 2131623954;
    public static final int Scadeil = 2131623969;
    public static final int Info = 2131623949;
    public static final int Developer = 2131623941;
    public static final int Credits = 2131623939;
    public static final int Swimming = 2131623972;
    public static final int LeggiTutto = 2131623952;

    public static final int EnableNotificationForFuncionality = 2131623943;
    public static final int NotificationDisabled = 2131623960;
    public static final int GPSaccessIsRestricted = 2131623947;
    public static final int Today = 2131623973;
    public static final int Tomorrow = 2131623974;
    public static final int OK = 2131623961;
    /**
     * appbar_scrolling_view_behavior at 2131624007 sits between app_name at 2131624006 and
     * bottom_sheet_behavior at 2131624008, since the underscore in app_name sorts before the
     * letter b.
     */
    public static final int appbar_scrolling_view_behavior = 2131624007;
    public static final int TryToChangeTheSearchFilters = 2131623975;
    public static final int GroupBy = 2131623948;
    public static final int Minuti = 2131623955;
    public static final int Loading = 2131623953;
    public static final int PastEvents = 2131623963;
    public static final int NextEvents = 2131623956;
    public static final int Powered = 2131623966;
    public static final int Website = 2131623977;
    /**
     * status_bar_notification_info_overflow holds 2131624127, the largest value in the class,
     * matching its name sorting last.
     */
    public static final int status_bar_notification_info_overflow = 2131624127;

    /**
     * Dal, NoClassesFound, Phone, PrivacyPolicy and Settings hold 2131623940, 2131623957,
     * 2131623964, 2131623968 and 2131623970. The values between them belong to capitalised names
     * declared in the groups above.
     */
    public static final int Dal = 2131623940;
    public static final int NoClassesFound = 2131623957;
    public static final int Phone = 2131623964;
    public static final int PrivacyPolicy = 2131623968;
    public static final int Settings = 2131623970;
    /**
     * The abc_ names run one apart from 2131623978 to 2131624004 in exactly their declaration
     * order, because they are declared alphabetically; abc_action_bar_home_description is the
     * first and abc_toolbar_collapse_description the last.
     */
    public static final int abc_action_bar_home_description = 2131623978;
    public static final int abc_action_bar_up_description = 2131623979;
    public static final int abc_action_menu_overflow_description = 2131623980;
    public static final int abc_action_mode_done = 2131623981;
    public static final int abc_activity_chooser_view_see_all = 2131623982;
    public static final int abc_activitychooserview_choose_application = 2131623983;
    public static final int abc_capital_off = 2131623984;
    public static final int abc_capital_on = 2131623985;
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
    public static final int abc_search_hint = 2131623996;
    public static final int abc_searchview_description_clear = 2131623997;
    public static final int abc_searchview_description_query = 2131623998;
    public static final int abc_searchview_description_search = 2131623999;
    public static final int abc_searchview_description_submit = 2131624000;
    public static final int abc_searchview_description_voice = 2131624001;
    public static final int abc_shareactionprovider_share_with = 2131624002;
    public static final int abc_shareactionprovider_share_with_application = 2131624003;
    public static final int abc_toolbar_collapse_description = 2131624004;
    /**
     * bottom_sheet_behavior precedes bottomsheet_action_expand_halfway by one, 2131624008 to
     * 2131624009, because the underscore sorts before s.
     */
    public static final int bottom_sheet_behavior = 2131624008;
    public static final int bottomsheet_action_expand_halfway = 2131624009;
    public static final int character_counter_content_description = 2131624010;
    public static final int character_counter_overflowed_content_description = 2131624011;
    public static final int character_counter_pattern = 2131624012;
    public static final int chip_text = 2131624013;
    public static final int clear_text_end_icon_content_description = 2131624015;
    /**
     * The common_google_play_services_ names take 2131624016 through 2131624030 in declaration
     * order. common_open_on_phone and the two common_signin_ names follow at 2131624031 to
     * 2131624033.
     */
    public static final int common_google_play_services_enable_button = 2131624016;
    public static final int common_google_play_services_enable_text = 2131624017;
    public static final int common_google_play_services_enable_title = 2131624018;
    public static final int common_google_play_services_install_button = 2131624019;
    public static final int common_google_play_services_install_text = 2131624020;
    public static final int common_google_play_services_install_title = 2131624021;
    public static final int common_google_play_services_notification_channel_name = 2131624022;
    public static final int common_google_play_services_notification_ticker = 2131624023;
    public static final int common_google_play_services_unknown_issue = 2131624024;
    public static final int common_google_play_services_unsupported_text = 2131624025;
    public static final int common_google_play_services_update_button = 2131624026;
    public static final int common_google_play_services_update_text = 2131624027;
    public static final int common_google_play_services_update_title = 2131624028;
    public static final int common_google_play_services_updating_text = 2131624029;
    public static final int common_google_play_services_wear_update_text = 2131624030;
    public static final int common_open_on_phone = 2131624031;
    public static final int common_signin_button_text = 2131624032;
    public static final int common_signin_button_text_long = 2131624033;
    /**
     * con at 2131624034 comes before content_description at 2131624035 because a name that is a
     * prefix of another sorts first.
     */
    public static final int con = 2131624034;
    public static final int content_description = 2131624035;
    public static final int error_icon_content_description = 2131624039;
    public static final int exposed_dropdown_menu_content_description = 2131624040;
    public static final int fab_transformation_scrim_behavior = 2131624041;
    public static final int fab_transformation_sheet_behavior = 2131624042;
    public static final int fcm_fallback_notification_channel_label = 2131624043;
    public static final int hide_bottom_view_on_scroll_behavior = 2131624052;
    public static final int icon_content_description = 2131624053;
    /**
     * insert_your_code_here, 2131624056, is a different constant from InsertCode, 2131623951, and
     * the two are not interchangeable.
     */
    public static final int insert_your_code_here = 2131624056;
    public static final int item_view_role_description = 2131624057;
    /**
     * The material_ names fill 2131624059 to 2131624073 in declaration order. msg_token_fmt then
     * takes 2131624074, between them and the mtrl_ group.
     */
    public static final int material_clock_display_divider = 2131624059;
    public static final int material_clock_toggle_content_description = 2131624060;
    public static final int material_hour_selection = 2131624061;
    public static final int material_hour_suffix = 2131624062;
    public static final int material_minute_selection = 2131624063;
    public static final int material_minute_suffix = 2131624064;
    public static final int material_slider_range_end = 2131624065;
    public static final int material_slider_range_start = 2131624066;
    public static final int material_timepicker_am = 2131624067;
    public static final int material_timepicker_clock_mode_description = 2131624068;
    public static final int material_timepicker_hour = 2131624069;
    public static final int material_timepicker_minute = 2131624070;
    public static final int material_timepicker_pm = 2131624071;
    public static final int material_timepicker_select_time = 2131624072;
    public static final int material_timepicker_text_input_mode_description = 2131624073;
    public static final int msg_token_fmt = 2131624074;
    /**
     * The mtrl_ names are consecutive from 2131624075 to 2131624109 and follow their declaration
     * order one by one.
     */
    public static final int mtrl_badge_numberless_content_description = 2131624075;
    public static final int mtrl_chip_close_icon_content_description = 2131624076;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131624077;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131624078;
    public static final int mtrl_picker_a11y_next_month = 2131624079;
    public static final int mtrl_picker_a11y_prev_month = 2131624080;
    public static final int mtrl_picker_announce_current_selection = 2131624081;
    public static final int mtrl_picker_cancel = 2131624082;
    public static final int mtrl_picker_confirm = 2131624083;
    public static final int mtrl_picker_date_header_selected = 2131624084;
    public static final int mtrl_picker_date_header_title = 2131624085;
    public static final int mtrl_picker_date_header_unselected = 2131624086;
    public static final int mtrl_picker_day_of_week_column_header = 2131624087;
    public static final int mtrl_picker_invalid_format = 2131624088;
    public static final int mtrl_picker_invalid_format_example = 2131624089;
    public static final int mtrl_picker_invalid_format_use = 2131624090;
    public static final int mtrl_picker_invalid_range = 2131624091;
    public static final int mtrl_picker_navigate_to_year_description = 2131624092;
    public static final int mtrl_picker_out_of_range = 2131624093;
    public static final int mtrl_picker_range_header_only_end_selected = 2131624094;
    public static final int mtrl_picker_range_header_only_start_selected = 2131624095;
    public static final int mtrl_picker_range_header_selected = 2131624096;
    public static final int mtrl_picker_range_header_title = 2131624097;
    public static final int mtrl_picker_range_header_unselected = 2131624098;
    public static final int mtrl_picker_save = 2131624099;
    public static final int mtrl_picker_text_input_date_hint = 2131624100;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131624101;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131624102;
    public static final int mtrl_picker_text_input_day_abbr = 2131624103;
    public static final int mtrl_picker_text_input_month_abbr = 2131624104;
    public static final int mtrl_picker_text_input_year_abbr = 2131624105;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131624106;
    public static final int mtrl_picker_toggle_to_day_selection = 2131624107;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131624108;
    public static final int mtrl_picker_toggle_to_year_selection = 2131624109;
    /**
     * password_toggle_content_description, the four path_ names and pdfvp_ready_to_download hold
     * 2131624114 through 2131624119, one apart, between orari and the preference_file_ names.
     */
    public static final int password_toggle_content_description = 2131624114;
    public static final int path_password_eye = 2131624115;
    public static final int path_password_eye_mask_strike_through = 2131624116;
    public static final int path_password_eye_mask_visible = 2131624117;
    public static final int path_password_strike_through = 2131624118;
    public static final int pdfvp_ready_to_download = 2131624119;
    /**
     * recommendApp 2131624124 and search_menu_title 2131624126 bracket sala 2131624125, which is
     * declared much earlier, so a constant's position in this file says nothing about its value.
     */
    public static final int recommendApp = 2131624124;
    public static final int search_menu_title = 2131624126;

}
