/*
 * A table of named int constants with no behaviour of its own: other code reads the fields as
 * plain identifiers. Most fields get their value in their declaration, and a few are blank finals
 * filled in by the static initializer at the end. Taken together in declaration order, every
 * field's value is exactly one more than the previous field's, so the set is one gap-free run with
 * no two names sharing a number. Because of that, a value maps back to exactly one name.
 */
package app.main;

/**
 * Declared final so it cannot be subclassed; all of its members are static, so callers use the
 * class only as a namespace and never need an instance.
 */
public final class DrawableRes {

	/**
	 * First and lowest value of the run. Names follow character order, not numeric order: punti1,
	 * punti10 and punti2 get …451, …452 and …453. Fields with initializers are compile-time
	 * constants, so javac copies their values into any class that uses them, and such users must
	 * be recompiled after a value changes here.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
	public static final int abc_action_bar_item_background_material = 2131165191;
	public static final int abc_btn_borderless_material = 2131165192;
	public static final int abc_btn_check_material = 2131165193;
	public static final int abc_btn_check_material_anim = 2131165194;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
	public static final int abc_btn_colored_material = 2131165197;
	public static final int abc_btn_default_mtrl_shape = 2131165198;
	public static final int abc_btn_radio_material = 2131165199;
	public static final int abc_btn_radio_material_anim = 2131165200;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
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
	public static final int abc_ic_star_black_16dp = 2131165223;
	public static final int abc_ic_star_black_36dp = 2131165224;
	public static final int abc_ic_star_black_48dp = 2131165225;
	public static final int abc_ic_star_half_black_16dp = 2131165226;
	public static final int abc_ic_star_half_black_36dp = 2131165227;
	public static final int abc_ic_star_half_black_48dp = 2131165228;
	public static final int abc_ic_voice_search_api_material = 2131165229;
	public static final int abc_item_background_holo_dark = 2131165230;
	public static final int abc_item_background_holo_light = 2131165231;
	public static final int abc_list_divider_material = 2131165232;
	public static final int abc_list_divider_mtrl_alpha = 2131165233;
	public static final int abc_list_focused_holo = 2131165234;
	public static final int abc_list_longpressed_holo = 2131165235;
	public static final int abc_list_pressed_holo_dark = 2131165236;
	public static final int abc_list_pressed_holo_light = 2131165237;
	public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
	public static final int abc_list_selector_background_transition_holo_light = 2131165239;
	public static final int abc_list_selector_disabled_holo_dark = 2131165240;
	public static final int abc_list_selector_disabled_holo_light = 2131165241;
	public static final int abc_list_selector_holo_dark = 2131165242;
	public static final int abc_list_selector_holo_light = 2131165243;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
	public static final int abc_popup_background_mtrl_mult = 2131165245;
	public static final int abc_ratingbar_indicator_material = 2131165246;
	public static final int abc_ratingbar_material = 2131165247;
	public static final int abc_ratingbar_small_material = 2131165248;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
	public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
	public static final int abc_seekbar_thumb_material = 2131165254;
	public static final int abc_seekbar_tick_mark_material = 2131165255;
	public static final int abc_seekbar_track_material = 2131165256;
	public static final int abc_spinner_mtrl_am_alpha = 2131165257;
	public static final int abc_spinner_textfield_background_material = 2131165258;
	public static final int abc_switch_thumb_material = 2131165259;
	public static final int abc_switch_track_mtrl_alpha = 2131165260;
	public static final int abc_tab_indicator_material = 2131165261;
	public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
	public static final int abc_text_cursor_material = 2131165263;
	public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
	public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
	public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
	public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
	public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
	public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
	public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
	public static final int abc_textfield_default_mtrl_alpha = 2131165271;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
	public static final int abc_textfield_search_material = 2131165274;
	public static final int abc_vector_test = 2131165275;
	public static final int aicsicona = 2131165276;
	public static final int apps = 2131165277;
	public static final int artistica = 2131165278;
	public static final int atletica = 2131165279;
	public static final int avd_hide_password = 2131165280;
	public static final int avd_show_password = 2131165281;
	public static final int back = 2131165282;
	public static final int background_splash = 2131165283;
	public static final int baffi = 2131165284;
	public static final int basketball = 2131165285;
	public static final int benessere = 2131165286;
	public static final int bottom_border = 2131165287;
	public static final int bottom_rounded_corner = 2131165288;
	/**
	 * Blank final with no initializer; the static block sets it to 2131165289, the gap between
	 * bottom_rounded_corner (…288) and btn_checkbox_checked_mtrl (…290). It is not a constant
	 * expression, so users read it at run time and it cannot appear as a switch case label.
	 */
	public static final int browsable;
	public static final int btn_checkbox_checked_mtrl = 2131165290;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165291;
	public static final int btn_checkbox_unchecked_mtrl = 2131165292;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165293;
	public static final int btn_radio_off_mtrl = 2131165294;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131165295;
	public static final int btn_radio_on_mtrl = 2131165296;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131165297;
	public static final int calendar = 2131165298;
	public static final int capitello = 2131165299;
	public static final int car_wheel = 2131165300;
	public static final int caraibica = 2131165301;
	public static final int card = 2131165302;
	public static final int ciclismo = 2131165303;
	public static final int cinofilia = 2131165304;
	/**
	 * Blank final; the static block sets it to …305, between circle (…304) and circuit (…306).
	 */
	public static final int circle_browsable_button;
	public static final int circuit = 2131165306;
	public static final int closer = 2131165307;
	public static final int closerblack = 2131165308;
	public static final int coffee = 2131165309;
	public static final int college = 2131165310;
	public static final int common_full_open_on_phone = 2131165311;
	public static final int common_google_signin_btn_icon_dark = 2131165312;
	public static final int common_google_signin_btn_icon_dark_focused = 2131165313;
	public static final int common_google_signin_btn_icon_dark_normal = 2131165314;
	public static final int common_google_signin_btn_icon_dark_normal_background = 2131165315;
	public static final int common_google_signin_btn_icon_disabled = 2131165316;
	public static final int common_google_signin_btn_icon_light = 2131165317;
	public static final int common_google_signin_btn_icon_light_focused = 2131165318;
	public static final int common_google_signin_btn_icon_light_normal = 2131165319;
	public static final int common_google_signin_btn_icon_light_normal_background = 2131165320;
	public static final int common_google_signin_btn_text_dark = 2131165321;
	public static final int common_google_signin_btn_text_dark_focused = 2131165322;
	public static final int common_google_signin_btn_text_dark_normal = 2131165323;
	public static final int common_google_signin_btn_text_dark_normal_background = 2131165324;
	public static final int common_google_signin_btn_text_disabled = 2131165325;
	public static final int common_google_signin_btn_text_light = 2131165326;
	public static final int common_google_signin_btn_text_light_focused = 2131165327;
	public static final int common_google_signin_btn_text_light_normal = 2131165328;
	public static final int common_google_signin_btn_text_light_normal_background = 2131165329;
	public static final int corsi = 2131165330;
	public static final int danza = 2131165331;
	/**
	 * Blank final; the static block sets it to …332, between danza (…331) and dentista (…333).
	 */
	public static final int defaultimg;
	public static final int dentista = 2131165333;
	public static final int design_bottom_navigation_item_background = 2131165334;
	public static final int design_fab_background = 2131165335;
	public static final int design_ic_visibility = 2131165336;
	public static final int design_ic_visibility_off = 2131165337;
	public static final int design_password_eye = 2131165338;
	public static final int design_snackbar_background = 2131165339;
	public static final int diploma = 2131165340;
	public static final int discipline = 2131165341;
	public static final int doctor = 2131165342;
	public static final int donna = 2131165343;
	public static final int doublebed = 2131165344;
	public static final int download = 2131165345;
	public static final int effeicon = 2131165346;
	public static final int email = 2131165347;
	public static final int esercizio = 2131165348;
	public static final int estetica = 2131165349;
	public static final int facebook = 2131165350;
	public static final int farmacia = 2131165351;
	public static final int federicofashionstyleicon = 2131165352;
	public static final int flaticon_pdf_dummy = 2131165353;
	public static final int football = 2131165354;
	/**
	 * Blank final; the static block sets it to …355, between football (…354) and gelato (…356).
	 */
	public static final int gallery;
	public static final int gelato = 2131165356;
	/**
	 * Blank final; the static block sets it to …357, between gelato and googleg_disabled_color_18.
	 */
	public static final int gold_medal;
	public static final int googleg_disabled_color_18 = 2131165358;
	public static final int googleg_standard_color_18 = 2131165359;
	public static final int group = 2131165360;
	public static final int hairstyle = 2131165361;
	public static final int hairstyleboy = 2131165362;
	public static final int hammenu = 2131165363;
	public static final int hammenublack = 2131165364;
	/**
	 * Blank final; the static block sets it to …365, between hammenublack (…364) and history
	 * (…366).
	 */
	public static final int helmet;
	public static final int history = 2131165366;
	public static final int home = 2131165367;
	public static final int hotel = 2131165368;
	public static final int hotel2 = 2131165369;
	public static final int hotel3 = 2131165370;
	public static final int hotel4 = 2131165371;
	public static final int ic_clock_black_24dp = 2131165372;
	/**
	 * Blank final; the static block sets it to …373, between ic_clock_black_24dp and
	 * ic_keyboard_black_24dp.
	 */
	public static final int ic_close_black_24dp;
	public static final int ic_keyboard_black_24dp = 2131165374;
	/**
	 * Blank final; the static block sets it to …375, between ic_keyboard_black_24dp (…374) and
	 * ic_mtrl_checked_circle (…376).
	 */
	public static final int ic_menu_black_24dp;
	public static final int ic_mtrl_checked_circle = 2131165376;
	public static final int ic_mtrl_chip_checked_black = 2131165377;
	public static final int ic_mtrl_chip_checked_circle = 2131165378;
	public static final int ic_mtrl_chip_close_circle = 2131165379;
	public static final int ic_pdfviewpager = 2131165380;
	public static final int icon_pfv = 2131165381;
	/**
	 * Blank final; the static block sets it to …382, between icon_pfv (…381) and instagram (…383).
	 */
	public static final int info;
	public static final int instagram = 2131165383;
	public static final int itinerary1 = 2131165384;
	public static final int itinerary2 = 2131165385;
	public static final int judo = 2131165386;
	public static final int kids = 2131165387;
	public static final int kungfu = 2131165388;
	public static final int launchscreen = 2131165389;
	public static final int left_rounded_corner = 2131165390;
	public static final int leg = 2131165391;
	public static final int libro = 2131165392;
	/**
	 * Blank final; the static block sets it to …393, between libro (…392) and login (…394).
	 */
	public static final int livenews;
	public static final int login = 2131165394;
	public static final int logoromeolab = 2131165395;
	public static final int logoromeolabtrasparente = 2131165396;
	public static final int material_cursor_drawable = 2131165397;
	public static final int material_ic_calendar_black_24dp = 2131165398;
	public static final int material_ic_clear_black_24dp = 2131165399;
	public static final int material_ic_edit_black_24dp = 2131165400;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165401;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165402;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165403;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165404;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131165405;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131165406;
	public static final int mattarelloicon = 2131165407;
	/**
	 * Blank final; the static block sets it to …408, between mattarelloicon (…407) and meeting
	 * (…409).
	 */
	public static final int medaglia;
	public static final int meeting = 2131165409;
	public static final int menu = 2131165410;
	public static final int microphone = 2131165411;
	public static final int mtrl_dialog_background = 2131165412;
	public static final int mtrl_dropdown_arrow = 2131165413;
	public static final int mtrl_ic_arrow_drop_down = 2131165414;
	public static final int mtrl_ic_arrow_drop_up = 2131165415;
	public static final int mtrl_ic_cancel = 2131165416;
	public static final int mtrl_ic_error = 2131165417;
	public static final int mtrl_popupmenu_background = 2131165418;
	public static final int mtrl_popupmenu_background_dark = 2131165419;
	public static final int mtrl_tabs_default_indicator = 2131165420;
	public static final int nail = 2131165421;
	public static final int navigation_empty_icon = 2131165422;
	public static final int network = 2131165423;
	/**
	 * Blank final; the static block sets it to …424, between network (…423) and note (…425).
	 */
	public static final int news;
	public static final int note = 2131165425;
	public static final int notification_action_background = 2131165426;
	public static final int notification_bg = 2131165427;
	public static final int notification_bg_low = 2131165428;
	public static final int notification_bg_low_normal = 2131165429;
	public static final int notification_bg_low_pressed = 2131165430;
	public static final int notification_bg_normal = 2131165431;
	public static final int notification_bg_normal_pressed = 2131165432;
	public static final int notification_icon_background = 2131165433;
	public static final int notification_template_icon_bg = 2131165434;
	public static final int notification_template_icon_low_bg = 2131165435;
	public static final int notification_tile_bg = 2131165436;
	public static final int notifiche = 2131165437;
	public static final int notify_panel_notification_icon_bg = 2131165438;
	public static final int pallone = 2131165439;
	public static final int pattinaggio = 2131165440;
	public static final int phone = 2131165441;
	public static final int piece = 2131165442;
	public static final int piece_dot = 2131165443;
	public static final int pinterest = 2131165444;
	public static final int placeholder = 2131165445;
	/**
	 * Blank final; the static block sets it to …446, between placeholder (…445) and play_circled
	 * (…447).
	 */
	public static final int play;
	public static final int play_circled = 2131165447;
	public static final int prenotazioni = 2131165448;
	/**
	 * Blank final; the static block sets it to …449, between prenotazioni (…448) and profile
	 * (…450).
	 */
	public static final int price;
	public static final int profile = 2131165450;
	public static final int punti1 = 2131165451;
	public static final int punti10 = 2131165452;
	public static final int punti2 = 2131165453;
	public static final int punti3 = 2131165454;
	public static final int punti4 = 2131165455;
	public static final int punti5 = 2131165456;
	public static final int punti6 = 2131165457;
	public static final int punti7 = 2131165458;
	public static final int punti8 = 2131165459;
	public static final int punti9 = 2131165460;
	public static final int racchettoni = 2131165461;
	public static final int readingzone = 2131165462;
	public static final int right_rounded_corner = 2131165463;
	public static final int ristorante = 2131165464;
	public static final int ritmica = 2131165465;
	public static final int rlabminiapp = 2131165466;
	public static final int romeolabicon = 2131165467;
	public static final int rounded_banner = 2131165468;
	public static final int rounded_button = 2131165469;
	public static final int rounded_text = 2131165470;
	public static final int rovesciata = 2131165471;
	public static final int scooter = 2131165472;
	public static final int securitycam = 2131165473;
	public static final int servizi = 2131165474;
	public static final int shape_oval_normal = 2131165475;
	public static final int shape_rectangle_normal = 2131165476;
	public static final int share1 = 2131165477;
	public static final int share2 = 2131165478;
	public static final int share3 = 2131165479;
	public static final int shop = 2131165480;
	public static final int smartphone = 2131165481;
	public static final int sportfunicon = 2131165482;
	public static final int squares = 2131165483;
	public static final int stelline = 2131165484;
	public static final int switchto = 2131165485;
	public static final int team = 2131165486;
	public static final int tennis = 2131165487;
	public static final int terrace = 2131165488;
	public static final int test = 2131165489;
	public static final int test_custom_background = 2131165490;
	public static final int tickets = 2131165491;
	public static final int tiktok = 2131165492;
	public static final int timone = 2131165493;
	public static final int tools = 2131165494;
	public static final int tooltip_frame_dark = 2131165495;
	public static final int tooltip_frame_light = 2131165496;
	public static final int top_rounded_corner = 2131165497;
	public static final int tosaerba = 2131165498;
	public static final int twitter = 2131165499;
	public static final int uomo = 2131165500;
	public static final int users = 2131165501;
	public static final int video = 2131165502;
	public static final int vimeo = 2131165503;
	public static final int vip = 2131165504;
	public static final int voleyball = 2131165505;
	public static final int volleyball = 2131165506;
	public static final int website = 2131165507;
	public static final int wedding = 2131165508;
	public static final int whatsapp = 2131165509;
	/**
	 * Last and highest value: 2131165510 − 2131165190 = 320, so the 321 fields cover 321
	 * consecutive numbers.
	 */
	public static final int youtube = 2131165510;

	static {
		// Java requires each blank static final to be assigned exactly once here. Deleting a line
		// leaves that field unassigned, and assigning one twice is a compile error. These
		// assignments run during class initialization, after the constant fields above already
		// hold their values.
		browsable = 2131165289;
		circle_browsable_button = 2131165305;
		defaultimg = 2131165332;
		gallery = 2131165355;
		gold_medal = 2131165357;
		helmet = 2131165365;
		ic_close_black_24dp = 2131165373;
		ic_menu_black_24dp = 2131165375;
		info = 2131165382;
		livenews = 2131165393;
		medaglia = 2131165408;
		news = 2131165424;
		play = 2131165446;
		price = 2131165449;
	}
}
