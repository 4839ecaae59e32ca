/*
 * Gives each resource a symbolic name mapped to an int handle. There is one nested holder class
 * per kind: animations, arrays, colours, dimensions, drawables, view ids, layouts, menus, raw
 * files, strings and styles. Other code can then name a resource instead of writing its number.
 * Nothing here runs beyond field initializers, and each holder sets its fields when the JVM first
 * initializes that holder. Only the int travels to callers, so a wrong handle resolves to whatever
 * sits at that number, and no check in this file catches it.
 */
package com.caltetix.schoolbus;

/**
 * Final and given only a private constructor, so this outer class can be neither subclassed nor
 * instantiated. It serves purely as a namespace, and callers reach a value as
 * ResourceIds.kind.name, for example ResourceIds.string.app_name.
 */
public final class ResourceIds {
    /**
     * The class declares no other constructor, so outside code cannot write new ResourceIds().
     * Holding no instance state is the rule every holder below also keeps.
     */
    private ResourceIds() {
    }

    /**
     * Animation handles. Paired effects such as a card's hide and show get separate ids, so a
     * caller that toggles a view must keep track of which one it used last.
     */
    public static final class anim {
        /**
         * Hide is 2130771980 and show is 2130771981, one apart. Swapping the two names at a call
         * site still compiles, because both are plain ints, but it plays the opposite animation.
         */
        public static int anim_entity_details_card_hide = 2130771980;
        public static int anim_entity_details_card_show = 2130771981;
        public static int anim_map_icons_card_close = 2130771982;
        public static int anim_map_icons_card_open = 2130771983;
        /**
         * The left and right rotations are 2130771984 and 2130771985. A caller choosing a
         * direction must pick the field explicitly, since nothing here maps a direction flag to an
         * id.
         */
        public static int anim_rotate_map_icon_left = 2130771984;
        public static int anim_rotate_map_icon_right = 2130771985;
        /**
         * The slide-fading ids run in name order, not slide order. First is 2130772008 and fourth
         * is 2130772009, while second is 2130772028 and third is 2130772029. Computing slide n's
         * id as first_slide_fading + n therefore fails: n = 1 gives fourth, and n = 2 gives
         * 2130772010, which matches no field here.
         */
        public static int first_slide_fading = 2130772008;
        public static int fourth_slide_fading = 2130772009;
        public static int second_slide_fading = 2130772028;
        public static int third_slide_fading = 2130772029;

        /**
         * The private constructor blocks instances. The holder's fields come into being when the
         * JVM initializes this nested class, separately from the other holders.
         */
        private anim() {
        }
    }

    /**
     * Handles for array resources. Only the handle lives here; the elements, their count and their
     * order live wherever the handle is resolved, so nothing in this file fixes how long any list
     * is.
     */
    public static final class array {
        /**
         * Spans the values 2130903040 to 2130903049 with no gaps across the ten fields, so this
         * group's ids are contiguous as shown.
         */
        public static int absent_request_reasons = 2130903040;
        /**
         * Each request type has two array handles, a labels list and a keys list. They are
         * adjacent only for corporate: labels 2130903041 and keys 2130903042. For school, labels
         * are 2130903045 and keys 2130903043, so the keys id is not labels + 1. Each pair has to
         * be named explicitly.
         */
        public static int add_trip_request_types_corporate = 2130903041;
        public static int add_trip_request_types_keys_corporate = 2130903042;
        public static int add_trip_request_types_keys_school = 2130903043;
        public static int add_trip_request_types_keys_study_group = 2130903044;
        public static int add_trip_request_types_school = 2130903045;
        public static int add_trip_request_types_study_group = 2130903046;
        /**
         * A standalone list handle. Its element type and length are set where the resource is
         * resolved, not here.
         */
        public static int array_other_services = 2130903047;
        /**
         * The day-of-week and month lists are separate handles, 2130903048 and 2130903049. Code
         * that formats a date needs both if it shows both names.
         */
        public static int days_of_weeks = 2130903048;
        public static int months = 2130903049;

        /**
         * The private constructor keeps this holder non-instantiable, like every holder in this
         * class.
         */
        private array() {
        }
    }

    /**
     * Colour handles. Each field is the id of a colour, not an ARGB value, so passing it where a
     * raw colour int is expected would paint with the id's bits instead of the colour.
     */
    public static final class color {
        /**
         * Values skip numbers: background_dark is 2131099677 and background_gray is 2131099680.
         * Ids in this group cannot be derived from a neighbour by adding one.
         */
        public static int background_dark = 2131099677;
        public static int background_gray = 2131099680;
        public static int background_light = 2131099681;
        public static int background_too_light = 2131099684;
        public static int black = 2131099685;
        /**
         * Plain and transparent variants are separate entries. black is 2131099685 and
         * black_transparent is 2131099686, so picking the translucent form means naming it; no
         * alpha is applied by this code.
         */
        public static int black_transparent = 2131099686;
        public static int blue = 2131099687;
        public static int blue_light = 2131099688;
        public static int blue_light2 = 2131099689;
        public static int blue_light3 = 2131099690;
        public static int chat_back_date = 2131099707;
        public static int chat_back_message = 2131099708;
        /**
         * The camelCase names colorAccent, colorPrimary and colorPrimaryDark sit among snake_case
         * names. They are used exactly as spelled, and a typo in case yields a compile error
         * rather than a wrong colour.
         */
        public static int colorAccent = 2131099709;
        public static int colorPrimary = 2131099710;
        public static int colorPrimaryDark = 2131099711;
        public static int divider = 2131099782;
        public static int dot_color_inactive = 2131099783;
        /**
         * Each slider page has three colours: background, text and white. Within a page they are
         * consecutive; first is 2131099786 to 2131099788. The pages themselves are not evenly
         * spaced: fourth starts at 2131099791, second at 2131100484 and third at 2131100504. A
         * page index cannot be turned into an id by arithmetic.
         */
        public static int first_slider_color = 2131099786;
        public static int first_slider_text_color = 2131099787;
        public static int first_slider_white_color = 2131099788;
        public static int fourth_slider_color = 2131099791;
        public static int fourth_slider_text_color = 2131099792;
        public static int fourth_slider_white_color = 2131099793;
        public static int gray = 2131099805;
        public static int gray2 = 2131099806;
        public static int gray_light = 2131099807;
        public static int gray_light2 = 2131099808;
        public static int green = 2131099809;
        public static int lemon = 2131099812;
        public static int lemon_dark = 2131099813;
        public static int location_sharing_bar = 2131099814;
        public static int location_sharing_bar_light = 2131099815;
        /**
         * A large jump precedes this entry, from lemon_dark at 2131099813 to 2131100248. It is
         * another sign that ids in a holder are not dense.
         */
        public static int map_circle_fill_color = 2131100248;
        public static int navigationBarColor = 2131100468;
        public static int primary_text = 2131100476;
        public static int red = 2131100481;
        public static int second_slider_color = 2131100484;
        public static int second_slider_text_color = 2131100485;
        public static int second_slider_white_color = 2131100486;
        public static int secondary_text = 2131100487;
        public static int services_item1 = 2131100492;
        public static int services_item2 = 2131100493;
        public static int slider_back_color = 2131100494;
        /**
         * The off-board and on-board colours are 2131100495 and 2131100496. The matching drawables
         * (shape_off_board, shape_on_board) and strings (off_board, on_board) carry their own
         * unrelated numbers, so each kind must be looked up in its own holder.
         */
        public static int status_off_board = 2131100495;
        public static int status_on_board = 2131100496;
        public static int textColorPrimary = 2131100503;
        public static int third_slider_color = 2131100504;
        public static int third_slider_text_color = 2131100505;
        public static int third_slider_white_color = 2131100506;
        public static int transparent = 2131100509;
        public static int transparent_background = 2131100510;
        public static int white = 2131100511;
        public static int white_transparent = 2131100512;
        public static int windowBackground = 2131100513;
        public static int yellow = 2131100514;

        /**
         * This holder has a private constructor and no other members. Its fields are static and
         * not final, so a write anywhere in the program would change what later readers of that
         * field get.
         */
        private color() {
        }
    }

    /**
     * Dimension handles. The field is an id, not a size in pixels, so using it directly as a
     * length would yield a number in the billions rather than a measurement.
     */
    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_margin_large = 2131165266;
        public static int activity_vertical_margin = 2131165267;
        public static int ads_banner_height = 2131165268;
        public static int ads_banner_margin = 2131165269;
        public static int appbar_padding = 2131165270;
        public static int appbar_padding_top = 2131165271;
        /**
         * The name cell_hight is kept exactly as spelled. Renaming it would break every reference
         * that uses this spelling.
         */
        public static int cell_hight = 2131165278;
        public static int chat_date_text_field_spacing = 2131165279;
        public static int chat_text_field_corner = 2131165280;
        public static int chat_text_field_padding = 2131165281;
        public static int chat_text_left_spacing = 2131165282;
        public static int common_button_curve = 2131165300;
        public static int common_margin = 2131165301;
        public static int common_margin2 = 2131165302;
        public static int custom_tab_layout_height = 2131165310;
        public static int elevation_card = 2131165362;
        public static int fab_margin = 2131165363;
        /**
         * The font sizes are numbered by name, but their ids follow text order. font1 is
         * 2131165369, font10 is 2131165370, font2 is 2131165371, and font9 is 2131165378. So font1
         * + 2 gives 2131165371, which is font2, not font3, and index-based arithmetic picks the
         * wrong size.
         */
        public static int font1 = 2131165369;
        public static int font10 = 2131165370;
        public static int font2 = 2131165371;
        public static int font3 = 2131165372;
        public static int font4 = 2131165373;
        public static int font5 = 2131165374;
        public static int font6 = 2131165375;
        public static int font7 = 2131165376;
        public static int font8 = 2131165377;
        public static int font9 = 2131165378;
        public static int list_icon_padding = 2131165402;
        public static int list_icon_width = 2131165403;
        /**
         * The gap from list_icon_width at 2131165403 to margin24 at 2131165786 shows the ids are
         * sparse here too.
         */
        public static int margin24 = 2131165786;
        public static int nav_header_height = 2131166021;
        public static int nav_header_vertical_spacing = 2131166022;
        public static int navigation_drawer_width = 2131166023;
        /**
         * The padd ids sort like text, not numbers. padd0 is 2131166039, padd00 is 2131166040,
         * padd1 is 2131166041, padd10 is 2131166042, then padd16, padd18, and only then padd2 at
         * 2131166048. The suffix is part of the name, not an offset.
         */
        public static int padd0 = 2131166039;
        public static int padd00 = 2131166040;
        public static int padd1 = 2131166041;
        public static int padd10 = 2131166042;
        public static int padd11 = 2131166043;
        public static int padd12 = 2131166044;
        public static int padd13 = 2131166045;
        public static int padd16 = 2131166046;
        public static int padd18 = 2131166047;
        public static int padd2 = 2131166048;
        public static int padd20 = 2131166049;
        public static int padd22 = 2131166050;
        public static int padd3 = 2131166051;
        public static int padd30 = 2131166052;
        public static int padd4 = 2131166053;
        public static int padd5 = 2131166054;
        public static int padd6 = 2131166055;
        public static int padd7 = 2131166056;
        public static int padd8 = 2131166057;
        public static int padd9 = 2131166058;
        /**
         * The four text-size handles run fourth, primary, secondary, third, from 2131166060 to
         * 2131166063. Their numeric order does not match their ranking by name.
         */
        public static int powered_by_font = 2131166059;
        public static int size_fourth_text = 2131166060;
        public static int size_primary_text = 2131166061;
        public static int size_secondary_text = 2131166062;
        public static int size_third_text = 2131166063;
        public static int slider_circle_width = 2131166064;
        public static int small_margin = 2131166065;
        public static int social_icon_width = 2131166066;
        public static int tab_label = 2131166071;
        public static int tab_max_width = 2131166072;
        public static int tab_padding_bottom = 2131166073;
        /**
         * text_large, text_large2 and text_large3 are consecutive at 2131166074 to 2131166076. The
         * suffixes are just names, and which one is bigger is decided where the dimension is
         * resolved.
         */
        public static int text_large = 2131166074;
        public static int text_large2 = 2131166075;
        public static int text_large3 = 2131166076;

        /**
         * Like the other holders, this one cannot be instantiated. Its fields are set when the
         * class initializes on first access.
         */
        private dimen() {
        }
    }

    /**
     * Drawable handles for icons, shapes and selectors. Every value is an int id, so any
     * state-dependent or shape logic those names hint at is defined where the drawable is
     * resolved, not in this file.
     */
    public static final class drawable {
        /**
         * Begins at 2131230842, and the next field jumps to 2131230845. Absent numbers are simply
         * not named in this holder.
         */
        public static int ads_banner = 2131230842;
        public static int back_absence_records_button = 2131230845;
        public static int back_edittext_complaints_and_suggestions = 2131230846;
        public static int back_edittext_enter_trip_code = 2131230847;
        public static int back_edittext_member_login = 2131230848;
        public static int baseline_call_24 = 2131230849;
        public static int baseline_expand_more_24 = 2131230850;
        public static int baseline_keyboard_arrow_down_24 = 2131230851;
        public static int baseline_keyboard_arrow_down_black_20 = 2131230852;
        public static int baseline_navigation_black_18 = 2131230853;
        public static int buy_gas = 2131230864;
        public static int drawer_shadow = 2131230912;
        public static int drive = 2131230913;
        public static int free = 2131230915;
        /**
         * The gauge levels gas0 to gas4 are consecutive at 2131230927 to 2131230931, with gas_inf
         * next at 2131230932. As shown, level n for n from 0 to 4 is gas0 + n; n = 5 lands on
         * gas_inf, not a sixth level. That arithmetic holds only while these five values stay
         * adjacent.
         */
        public static int gas0 = 2131230927;
        public static int gas1 = 2131230928;
        public static int gas2 = 2131230929;
        public static int gas3 = 2131230930;
        public static int gas4 = 2131230931;
        public static int gas_inf = 2131230932;
        /**
         * A separate handle from manage_infinite_gas at 2131231119, even though both names mention
         * infinite gas. The two are not interchangeable ids.
         */
        public static int get_infinite_gas = 2131230933;
        public static int ic_access_time_black_24px = 2131230936;
        public static int ic_account_circle_black_24dp = 2131230937;
        public static int ic_action_search = 2131230938;
        public static int ic_add_black_24dp = 2131230939;
        public static int ic_add_box_black_24dp = 2131230940;
        public static int ic_add_trip = 2131230941;
        public static int ic_airplanemode_active_black_24dp = 2131230942;
        public static int ic_alarm = 2131230943;
        /**
         * The five app-name images run consecutively from 2131230944 to 2131230948. Choosing among
         * them is a matter of which field a caller names; nothing here selects one.
         */
        public static int ic_app_name = 2131230944;
        public static int ic_app_name2 = 2131230945;
        public static int ic_app_name3 = 2131230946;
        public static int ic_app_name4 = 2131230947;
        public static int ic_app_name5 = 2131230948;
        public static int ic_arrow_back_black_24px = 2131230950;
        public static int ic_arrow_back_gray_24px = 2131230951;
        public static int ic_arrow_back_white_24dp = 2131230952;
        public static int ic_arrow_forward_black_24px = 2131230953;
        public static int ic_arrow_forward_gray_24px = 2131230954;
        public static int ic_arrow_forward_white_24dp = 2131230955;
        public static int ic_assistant_photo_black_24dp = 2131230956;
        public static int ic_attendance_icon = 2131230957;
        public static int ic_back = 2131230958;
        public static int ic_baseline_access_time_24px = 2131230959;
        public static int ic_baseline_more_vert_24px = 2131230960;
        public static int ic_baseline_navigation_24px = 2131230961;
        public static int ic_baseline_phone_android_24px = 2131230962;
        public static int ic_baseline_star_24px = 2131230963;
        public static int ic_baseline_web_24px = 2131230964;
        public static int ic_bus = 2131230965;
        public static int ic_call = 2131230966;
        public static int ic_call_black_24dp = 2131230967;
        public static int ic_call_dimmed_24px = 2131230968;
        public static int ic_call_light_24px = 2131230969;
        public static int ic_chat = 2131230970;
        public static int ic_close = 2131230973;
        public static int ic_close_black_24dp = 2131230974;
        public static int ic_close_white_24px = 2131230975;
        public static int ic_corporation = 2131230976;
        public static int ic_directions_bus_black_18px = 2131230977;
        public static int ic_directions_bus_gray_18px = 2131230978;
        public static int ic_drawer = 2131230979;
        public static int ic_email = 2131230980;
        public static int ic_email_black_24dp = 2131230981;
        public static int ic_exit_to_app_black_24dp = 2131230982;
        public static int ic_facebook = 2131230983;
        public static int ic_facebook2 = 2131230984;
        public static int ic_feedback_black_24dp = 2131230985;
        public static int ic_filter = 2131230986;
        public static int ic_filter_driver = 2131230987;
        public static int ic_filter_importants_points = 2131230988;
        public static int ic_filter_medical = 2131230989;
        public static int ic_filter_tour_guide = 2131230990;
        public static int ic_google_plus = 2131230991;
        public static int ic_help_black_24dp = 2131230992;
        public static int ic_info_black_24dp = 2131230993;
        public static int ic_instagram = 2131230994;
        public static int ic_keyboard_arrow_left_black_24dp = 2131230995;
        public static int ic_keyboard_arrow_right_black_24dp = 2131230996;
        public static int ic_language_black_24dp = 2131230998;
        /**
         * Several launcher icons share a prefix but have separate ids: ic_launcher at 2131230999,
         * then ic_launcher_icon and its numbered and suffixed forms up to 2131231004. Which one is
         * shown depends entirely on which field is read.
         */
        public static int ic_launcher = 2131230999;
        public static int ic_launcher_icon = 2131231000;
        public static int ic_launcher_icon2 = 2131231001;
        public static int ic_launcher_icon3 = 2131231002;
        public static int ic_launcher_icon_nutty_app = 2131231003;
        public static int ic_launcher_icon_prilliance = 2131231004;
        public static int ic_location_on_white_48dp = 2131231005;
        public static int ic_lock_black_24dp = 2131231006;
        public static int ic_logo = 2131231007;
        public static int ic_m_eta_marker = 2131231011;
        /**
         * The map snippet comes in a plain form at 2131231012 and an _en form at 2131231013. A
         * language-dependent choice must be made by the caller.
         */
        public static int ic_map_snippet = 2131231012;
        public static int ic_map_snippet_en = 2131231013;
        public static int ic_map_white_18dp = 2131231014;
        public static int ic_map_white_18dp_2 = 2131231015;
        public static int ic_marker_camp = 2131231016;
        public static int ic_marker_driver = 2131231017;
        public static int ic_marker_guide = 2131231018;
        public static int ic_marker_hotel = 2131231019;
        public static int ic_marker_me = 2131231020;
        public static int ic_marker_medical = 2131231021;
        public static int ic_marker_office = 2131231022;
        public static int ic_marker_other = 2131231023;
        public static int ic_marker_tourist = 2131231024;
        public static int ic_marker_tourist_sos = 2131231025;
        public static int ic_menu = 2131231026;
        public static int ic_menu_absent_request = 2131231027;
        public static int ic_menu_complaints_and_suggestions = 2131231028;
        public static int ic_menu_exit = 2131231029;
        public static int ic_menu_home_24px = 2131231030;
        public static int ic_menu_my_trips = 2131231031;
        public static int ic_menu_setting = 2131231032;
        public static int ic_menu_white_24dp = 2131231033;
        public static int ic_message_dimmed_24px = 2131231034;
        public static int ic_message_light_24px = 2131231035;
        public static int ic_monetization_on_black_24dp = 2131231036;
        public static int ic_monetization_on_white_48dp = 2131231037;
        public static int ic_more_vert_black_24dp = 2131231038;
        public static int ic_more_vert_white_24px = 2131231039;
        public static int ic_my_location_white_18dp = 2131231044;
        public static int ic_navigate = 2131231045;
        public static int ic_navigation_dimmed_24px = 2131231046;
        public static int ic_navigation_light_24px = 2131231047;
        public static int ic_no_logo = 2131231048;
        public static int ic_notifications_black_24dp = 2131231049;
        public static int ic_notifications_black_24px = 2131231050;
        public static int ic_notifications_off_black_24px = 2131231051;
        public static int ic_outline_home_24px = 2131231052;
        public static int ic_pass = 2131231053;
        /**
         * The password visibility icons are adjacent: un_visible is 2131231054 and visible is
         * 2131231055. A toggle that swaps them must use both names, since no mapping from state to
         * icon lives here.
         */
        public static int ic_password_un_visible = 2131231054;
        public static int ic_password_visible = 2131231055;
        public static int ic_people_black_24dp = 2131231056;
        public static int ic_person_white_24px = 2131231057;
        public static int ic_phone_black_24dp = 2131231058;
        public static int ic_pick_location = 2131231059;
        public static int ic_plus = 2131231060;
        public static int ic_profile = 2131231065;
        public static int ic_ratting_dialog_off = 2131231066;
        public static int ic_ratting_dialog_on = 2131231067;
        public static int ic_refresh_white_18dp = 2131231068;
        public static int ic_report_white_24dp = 2131231069;
        public static int ic_satellite_black_24dp = 2131231070;
        public static int ic_satellite_black_24px = 2131231071;
        public static int ic_security_black_24dp = 2131231073;
        public static int ic_send_black_24dp = 2131231074;
        /**
         * The send icon has a base form at 2131231074 and an _ar form at 2131231075. They are
         * separate handles, so any direction or language switch is up to the caller.
         */
        public static int ic_send_black_24dp_ar = 2131231075;
        public static int ic_settings_white_24px = 2131231076;
        public static int ic_slider_active = 2131231077;
        public static int ic_slider_inactive = 2131231078;
        public static int ic_sms = 2131231079;
        public static int ic_sms_24px = 2131231080;
        public static int ic_sms_black_24dp = 2131231081;
        public static int ic_socail_twitter = 2131231082;
        public static int ic_social_facebook = 2131231083;
        public static int ic_social_web = 2131231084;
        public static int ic_social_youtube = 2131231085;
        public static int ic_speaker_notes_black_18px = 2131231086;
        public static int ic_speaker_notes_off_black_18px = 2131231087;
        public static int ic_star_black_24dp = 2131231088;
        public static int ic_swap_calls_black_24px = 2131231089;
        public static int ic_swap_vert_black_24dp = 2131231090;
        public static int ic_sync_black_24dp = 2131231091;
        /**
         * Each schedule banner has an _ar and an _en id. For both banners, _en is _ar + 1:
         * 2131231092 and 2131231093, then 2131231094 and 2131231095. Banner 2 does not follow
         * banner 1's _en by one, though; banner2_ar is banner1_en + 1 only by position in this
         * table.
         */
        public static int ic_trip_schedule_banner1_ar = 2131231092;
        public static int ic_trip_schedule_banner1_en = 2131231093;
        public static int ic_trip_schedule_banner2_ar = 2131231094;
        public static int ic_trip_schedule_banner2_en = 2131231095;
        public static int ic_trips_marker = 2131231096;
        public static int ic_twitter = 2131231097;
        public static int ic_university = 2131231098;
        public static int ic_users = 2131231099;
        public static int ic_volume_off_24px = 2131231100;
        public static int ic_volume_off_black_18px = 2131231101;
        public static int ic_volume_off_black_24px = 2131231102;
        public static int ic_volume_up_black_18px = 2131231103;
        public static int ic_volume_up_black_24px = 2131231104;
        public static int ic_volume_up_gray_18px = 2131231105;
        public static int ic_warning_black_24px = 2131231106;
        public static int ic_web_black_24dp = 2131231107;
        public static int manage_infinite_gas = 2131231119;
        public static int notif_app_icon = 2131231177;
        public static int premium = 2131231190;
        public static int ratingbar_custom2 = 2131231191;
        public static int selector_action_bar_icons = 2131231192;
        public static int selector_chat_send_message = 2131231193;
        public static int selector_login_with_social_media = 2131231194;
        public static int selector_other_services_item = 2131231195;
        public static int selector_other_services_item2 = 2131231196;
        public static int selector_route_default = 2131231197;
        public static int selector_route_highlight = 2131231198;
        public static int selector_stuff_member_login = 2131231199;
        public static int selector_submit_for_add_trip = 2131231200;
        public static int selector_white_gray_light = 2131231201;
        public static int selector_white_gray_light2 = 2131231202;
        public static int shape_absent_request_field = 2131231203;
        public static int shape_chat_date_text_field = 2131231204;
        public static int shape_chat_message_me = 2131231205;
        public static int shape_chat_message_sender = 2131231206;
        public static int shape_chat_send_message_default = 2131231207;
        public static int shape_chat_send_message_pressed = 2131231208;
        public static int shape_chat_text_field = 2131231209;
        public static int shape_circle_activity_in_trip_time_line = 2131231210;
        public static int shape_circle_activity_next_in_trip_time_line = 2131231211;
        public static int shape_circle_notifications_count = 2131231212;
        /**
         * The four trip-status circles run active, old, pending, upcoming at 2131231213 to
         * 2131231216. The status strings further down use the same order at 2131821219 to
         * 2131821222. A status index i in that order gives 2131231213 + i here and 2131821219 + i
         * there, but only while both tables stay as shown.
         */
        public static int shape_circle_trip_status_active = 2131231213;
        public static int shape_circle_trip_status_old = 2131231214;
        public static int shape_circle_trip_status_pending = 2131231215;
        public static int shape_circle_trip_status_upcoming = 2131231216;
        public static int shape_circle_upcoming_activity = 2131231217;
        public static int shape_curved_button_white_transparent = 2131231218;
        /**
         * The active and inactive dot shapes are 2131231219 and 2131231220. The separate slider
         * icons ic_slider_active and ic_slider_inactive are 2131231077 and 2131231078, so the two
         * pairs must not be mixed.
         */
        public static int shape_dot_circle_active = 2131231219;
        public static int shape_dot_circle_inactive = 2131231220;
        public static int shape_issue_closed = 2131231221;
        public static int shape_issue_opened = 2131231222;
        public static int shape_off_board = 2131231223;
        public static int shape_on_board = 2131231224;
        public static int shape_ouline_gray_cuisine_logo = 2131231225;
        public static int shape_ouline_gray_student_card = 2131231226;
        public static int shape_outline_student_follower = 2131231227;
        public static int shape_outline_student_follower_blocked = 2131231228;
        public static int shape_outline_student_responsible = 2131231229;
        /**
         * The slider login button frames sort first, fourth, second, third, at 2131231230 to
         * 2131231233, and the solid forms repeat that at 2131231234 to 2131231237. Indexing slide
         * position p from frame_first picks fourth for p = 1, so each slide has to name its field.
         */
        public static int shape_slider_login_button_frame_first = 2131231230;
        public static int shape_slider_login_button_frame_fourth = 2131231231;
        public static int shape_slider_login_button_frame_second = 2131231232;
        public static int shape_slider_login_button_frame_third = 2131231233;
        public static int shape_slider_login_button_solid_first = 2131231234;
        public static int shape_slider_login_button_solid_fourth = 2131231235;
        public static int shape_slider_login_button_solid_second = 2131231236;
        public static int shape_slider_login_button_solid_third = 2131231237;
        public static int shape_student_absent = 2131231238;
        public static int shape_trip_information = 2131231239;
        public static int shape_underline = 2131231240;
        public static int shape_view_absent_request = 2131231241;
        public static int side_nav_bar = 2131231242;
        /**
         * slider1 to slider4 are consecutive at 2131231243 to 2131231246, so here slide n (counted
         * from 1) is slider1 + n - 1. The related frame and solid shapes above do not follow that
         * pattern.
         */
        public static int slider1 = 2131231243;
        public static int slider2 = 2131231244;
        public static int slider3 = 2131231245;
        public static int slider4 = 2131231246;
        public static int splash = 2131231247;
        public static int title = 2131231249;
        public static int upgrade_app = 2131231252;
        public static int wait = 2131231253;

        /**
         * The private constructor leaves the static fields as this holder's only content.
         */
        private drawable() {
        }
    }

    /**
     * View id handles. Code that finds a view by one of these ids gets whichever view carries that
     * id in the inflated layout; nothing in this file ties an id to a particular layout.
     */
    public static final class id {
        /**
         * The capitalised ImageView01 to ImageView04, at 2131296261 to 2131296264, are different
         * ids from the lowercase imageView1 and its relatives further down at 2131296584 onward.
         * Changing the case of a name switches to another view.
         */
        public static int ImageView01 = 2131296261;
        public static int ImageView02 = 2131296262;
        public static int ImageView03 = 2131296263;
        public static int ImageView04 = 2131296264;
        public static int TextView01 = 2131296274;
        public static int TextView02 = 2131296275;
        public static int action_change_photo = 2131296321;
        public static int action_notifications = 2131296331;
        public static int action_settings = 2131296332;
        public static int appbar = 2131296348;
        /**
         * btSave at 2131296374 and bt_save at 2131296378 are distinct ids, so the two spellings
         * refer to different views. The same applies to ivShowSatellite at 2131296608 and
         * iv_show_satellite at 2131296630.
         */
        public static int btSave = 2131296374;
        public static int bt_advice_school = 2131296375;
        public static int bt_delete = 2131296376;
        public static int bt_login = 2131296377;
        public static int bt_save = 2131296378;
        public static int bt_send = 2131296379;
        public static int bt_submit = 2131296380;
        /**
         * The three mute checkboxes are consecutive at 2131296395 to 2131296397, in the order
         * afternoon, both, morning. That is name order, not time of day.
         */
        public static int cbMuteAfternoon = 2131296395;
        public static int cbMuteBoth = 2131296396;
        public static int cbMuteMorning = 2131296397;
        /**
         * The point checkboxes camp, hotel, office and other run from 2131296398 to 2131296401.
         * Any code mapping a point type to its checkbox must name each one, since the order here
         * is alphabetical.
         */
        public static int cb_point_camp = 2131296398;
        public static int cb_point_hotel = 2131296399;
        public static int cb_point_office = 2131296400;
        public static int cb_point_other = 2131296401;
        public static int cb_save_password = 2131296402;
        public static int ch_terms_of_service = 2131296408;
        public static int constraintLayout = 2131296437;
        public static int container = 2131296438;
        public static int content_frame = 2131296441;
        public static int content_frame_share_location_bar = 2131296442;
        public static int content_frame_support = 2131296443;
        public static int drawer_layout = 2131296489;
        public static int et_comment = 2131296510;
        public static int et_confirm_new_password = 2131296511;
        public static int et_date = 2131296512;
        public static int et_email = 2131296513;
        public static int et_enter_trip_code = 2131296514;
        public static int et_full_name = 2131296515;
        public static int et_message = 2131296516;
        public static int et_name = 2131296517;
        public static int et_new_password = 2131296518;
        public static int et_old_password = 2131296519;
        public static int et_other_reason = 2131296520;
        public static int et_password = 2131296521;
        public static int et_password_confirm = 2131296522;
        public static int et_phone = 2131296523;
        public static int et_sohba_code = 2131296524;
        /**
         * fb_add at 2131296530, fp_add at 2131296549 and ll_add at 2131296649 differ by prefix and
         * id, so each addresses its own view.
         */
        public static int fb_add = 2131296530;
        public static int fb_filter = 2131296531;
        public static int fb_my_location = 2131296532;
        public static int fb_refresh = 2131296533;
        public static int fb_show_icons_card = 2131296534;
        public static int fl_map = 2131296545;
        public static int fp_add = 2131296549;
        public static int free_or_premium = 2131296553;
        public static int gallery = 2131296556;
        public static int gas_gauge = 2131296557;
        /**
         * The imageView ids sort as text. imageView1 is 2131296584, imageView11 is 2131296585 and
         * imageView2 is 2131296586, so imageView1 + 1 is imageView11, not imageView2.
         */
        public static int imageView1 = 2131296584;
        public static int imageView11 = 2131296585;
        public static int imageView2 = 2131296586;
        public static int imageView3 = 2131296587;
        public static int imageView6 = 2131296588;
        public static int imageView7 = 2131296589;
        public static int imageView8 = 2131296590;
        public static int imageView92 = 2131296591;
        public static int image_count = 2131296592;
        public static int infinite_gas_button = 2131296596;
        public static int ivArrow = 2131296604;
        public static int ivCompanyLogo = 2131296605;
        public static int ivDefaultPin = 2131296606;
        public static int ivShowPassword = 2131296607;
        public static int ivShowSatellite = 2131296608;
        public static int iv_back_circle = 2131296609;
        public static int iv_banner_url = 2131296610;
        public static int iv_bus_notif_status = 2131296611;
        public static int iv_call = 2131296612;
        public static int iv_chat_sound_status = 2131296613;
        public static int iv_circle = 2131296614;
        public static int iv_close = 2131296615;
        public static int iv_facebook = 2131296616;
        public static int iv_icon = 2131296617;
        public static int iv_image = 2131296618;
        public static int iv_instagram = 2131296619;
        public static int iv_logo = 2131296620;
        public static int iv_menu = 2131296621;
        public static int iv_navigate = 2131296622;
        public static int iv_notif = 2131296623;
        public static int iv_other_icon = 2131296624;
        public static int iv_pick_location = 2131296625;
        public static int iv_profile = 2131296626;
        public static int iv_responsible_icon = 2131296627;
        public static int iv_send = 2131296628;
        public static int iv_send_message = 2131296629;
        public static int iv_show_satellite = 2131296630;
        public static int iv_sms = 2131296631;
        public static int iv_student_icon = 2131296632;
        public static int iv_twitter = 2131296633;
        public static int iv_youtube = 2131296634;
        public static int ll_add = 2131296649;
        /**
         * ll_arabic at 2131296650 and ll_english at 2131296664 are far apart, unlike rb_arabic and
         * rb_english at 2131296844 and 2131296845. The two language pickers cannot share offset
         * arithmetic.
         */
        public static int ll_arabic = 2131296650;
        public static int ll_background = 2131296651;
        public static int ll_black_transparent = 2131296652;
        public static int ll_bus_arrival = 2131296653;
        public static int ll_child = 2131296654;
        public static int ll_color_status = 2131296655;
        public static int ll_cover_photo = 2131296656;
        public static int ll_date = 2131296657;
        public static int ll_distance_meter = 2131296658;
        public static int ll_divider_bus_arrival = 2131296659;
        public static int ll_divider_chat_notif = 2131296660;
        public static int ll_enable_chat_notif = 2131296661;
        public static int ll_enable_start_trip_notif_afternoon = 2131296662;
        public static int ll_enable_start_trip_notif_morning = 2131296663;
        public static int ll_english = 2131296664;
        public static int ll_for_parents = 2131296665;
        public static int ll_for_parents2 = 2131296666;
        public static int ll_icons_card = 2131296667;
        public static int ll_item_background = 2131296668;
        public static int ll_leave_trip = 2131296669;
        public static int ll_login_facebook = 2131296670;
        public static int ll_login_google_plus = 2131296671;
        public static int ll_login_phone = 2131296672;
        public static int ll_login_section = 2131296673;
        public static int ll_my_friends_filter = 2131296674;
        public static int ll_other_phone = 2131296675;
        public static int ll_outline = 2131296676;
        public static int ll_request1 = 2131296677;
        public static int ll_request2 = 2131296678;
        public static int ll_responsible_phone = 2131296679;
        public static int ll_student_phone = 2131296680;
        public static int login_button = 2131296681;
        public static int lv_chat = 2131296683;
        public static int lv_feedbacks = 2131296684;
        public static int lv_followers = 2131296685;
        public static int lv_notifications = 2131296686;
        public static int lv_rates = 2131296687;
        public static int lv_requests = 2131296688;
        public static int lv_schedule = 2131296689;
        public static int lv_students = 2131296690;
        public static int lv_trips = 2131296691;
        public static int main_content = 2131296693;
        public static int map = 2131296695;
        public static int menu = 2131296722;
        /**
         * The three menu-item ids for corporate, school and study group are consecutive at
         * 2131296723 to 2131296725, matching the alphabetical order of their suffixes.
         */
        public static int menuItemCorporate = 2131296723;
        public static int menuItemSchool = 2131296724;
        public static int menuItemStudyGroup = 2131296725;
        /**
         * The navigation entries run from 2131296763 to 2131296771, and nav_view follows at
         * 2131296772. A handler matching these ids must compare with if-else: the fields are not
         * final, so Java does not accept them as switch case labels.
         */
        public static int nav_change_language = 2131296763;
        public static int nav_change_password = 2131296764;
        public static int nav_complaints = 2131296765;
        public static int nav_exit = 2131296766;
        public static int nav_help_and_support = 2131296767;
        public static int nav_my_trips = 2131296768;
        public static int nav_profile = 2131296769;
        public static int nav_rates_staff = 2131296770;
        public static int nav_request_absence = 2131296771;
        public static int nav_view = 2131296772;
        public static int pb_loading = 2131296825;
        public static int pb_loading_distance = 2131296826;
        public static int radioGroup = 2131296840;
        public static int rbDropoffAddress = 2131296842;
        public static int rbPickUpAddress = 2131296843;
        public static int rb_arabic = 2131296844;
        public static int rb_english = 2131296845;
        public static int rb_rate = 2131296846;
        public static int sb_set_distance = 2131296863;
        /**
         * screen_main and screen_wait are adjacent at 2131296866 and 2131296867. Code that
         * switches between the two screens uses these handles.
         */
        public static int screen_main = 2131296866;
        public static int screen_wait = 2131296867;
        public static int section_label = 2131296883;
        public static int sl_entity_details_card = 2131296899;
        public static int spReasons = 2131296907;
        public static int spStudents = 2131296908;
        public static int spTrips = 2131296909;
        public static int sp_absent_type = 2131296910;
        public static int sp_request_type = 2131296911;
        public static int sp_select_staff = 2131296912;
        public static int sp_select_trip = 2131296913;
        /**
         * The three notification switches sit at 2131296938 to 2131296940, in the order chat,
         * afternoon, morning. Their containers with the ll_enable prefix are at 2131296661 to
         * 2131296663, a separate run.
         */
        public static int sw_enable_chat_notif = 2131296938;
        public static int sw_enable_start_trip_notif_afternoon = 2131296939;
        public static int sw_enable_start_trip_notif_morning = 2131296940;
        /**
         * The filter switches driver, important_points, medical, my_friends and tour_guide are
         * consecutive at 2131296941 to 2131296945, in name order.
         */
        public static int sw_filter_driver = 2131296941;
        public static int sw_filter_important_points = 2131296942;
        public static int sw_filter_medical_services = 2131296943;
        public static int sw_filter_my_friends = 2131296944;
        public static int sw_filter_tour_guide = 2131296945;
        public static int swipe_refresh_layout = 2131296946;
        public static int tabs = 2131296948;
        public static int testview23 = 2131296963;
        public static int text1 = 2131296965;
        /**
         * The textView ids also sort as text. textView is 2131296972, textView1 is 2131296973,
         * textView11 to textView19 follow, and textView2 is 2131296983. Some numbers, such as 7, 9
         * and 10, have no field at all.
         */
        public static int textView = 2131296972;
        public static int textView1 = 2131296973;
        public static int textView11 = 2131296974;
        public static int textView12 = 2131296975;
        public static int textView13 = 2131296976;
        public static int textView14 = 2131296977;
        public static int textView15 = 2131296978;
        public static int textView16 = 2131296979;
        public static int textView17 = 2131296980;
        public static int textView18 = 2131296981;
        public static int textView19 = 2131296982;
        public static int textView2 = 2131296983;
        public static int textView20 = 2131296984;
        public static int textView23 = 2131296985;
        public static int textView24 = 2131296986;
        public static int textView25 = 2131296987;
        public static int textView26 = 2131296988;
        public static int textView27 = 2131296989;
        public static int textView28 = 2131296990;
        public static int textView3 = 2131296991;
        public static int textView4 = 2131296992;
        public static int textView5 = 2131296993;
        public static int textView6 = 2131296994;
        public static int textView8 = 2131296995;
        public static int tvDescription = 2131297025;
        public static int tvDropoffAddress = 2131297026;
        public static int tvPickupAddress = 2131297027;
        public static int tvStudentsLabel = 2131297028;
        public static int tvTripsLabel = 2131297029;
        /**
         * Each absent-request detail has three forms: plain, 1 and 2. Reason runs 2131297030 to
         * 2131297032 and requester 2131297033 to 2131297035, then tv_absent_requests at 2131297036
         * breaks the pattern before type resumes at 2131297037.
         */
        public static int tv_absent_reason = 2131297030;
        public static int tv_absent_reason1 = 2131297031;
        public static int tv_absent_reason2 = 2131297032;
        public static int tv_absent_requester = 2131297033;
        public static int tv_absent_requester1 = 2131297034;
        public static int tv_absent_requester2 = 2131297035;
        public static int tv_absent_requests = 2131297036;
        public static int tv_absent_type = 2131297037;
        public static int tv_absent_type1 = 2131297038;
        public static int tv_absent_type2 = 2131297039;
        public static int tv_ad_banner_label = 2131297040;
        public static int tv_address = 2131297041;
        public static int tv_afternoon_route = 2131297042;
        public static int tv_body = 2131297043;
        public static int tv_campus = 2131297044;
        public static int tv_cancel_gps = 2131297045;
        public static int tv_change_photo = 2131297046;
        public static int tv_characters_counter = 2131297047;
        public static int tv_check_in = 2131297048;
        public static int tv_check_out = 2131297049;
        public static int tv_count = 2131297050;
        public static int tv_date = 2131297051;
        public static int tv_day = 2131297052;
        public static int tv_description = 2131297053;
        public static int tv_details = 2131297054;
        public static int tv_distance = 2131297055;
        public static int tv_distance_label = 2131297056;
        public static int tv_distance_value = 2131297057;
        public static int tv_do_not_have_code = 2131297058;
        public static int tv_drop_off_time = 2131297059;
        public static int tv_email = 2131297060;
        public static int tv_enable_gps = 2131297061;
        public static int tv_forget_password = 2131297062;
        public static int tv_full_name = 2131297063;
        public static int tv_hint = 2131297064;
        public static int tv_keep_sharing = 2131297065;
        public static int tv_label = 2131297066;
        public static int tv_label_add = 2131297067;
        public static int tv_last_seen = 2131297068;
        public static int tv_last_seen_label = 2131297069;
        public static int tv_leave_trip = 2131297070;
        public static int tv_mark_all_as_read = 2131297071;
        public static int tv_message = 2131297072;
        public static int tv_message_body = 2131297073;
        public static int tv_message_footer = 2131297074;
        public static int tv_month = 2131297075;
        public static int tv_morning_route = 2131297076;
        public static int tv_mute_bus_notif = 2131297077;
        public static int tv_my_location = 2131297078;
        public static int tv_name = 2131297079;
        public static int tv_next = 2131297080;
        public static int tv_no_feedbacks = 2131297081;
        public static int tv_no_notifications = 2131297082;
        public static int tv_no_rates = 2131297083;
        public static int tv_no_requests = 2131297084;
        public static int tv_no_result = 2131297085;
        public static int tv_no_trips = 2131297086;
        public static int tv_other_phone = 2131297087;
        public static int tv_other_phone_label = 2131297088;
        public static int tv_other_reason_label = 2131297089;
        public static int tv_phone = 2131297090;
        public static int tv_phone1 = 2131297091;
        public static int tv_pick_up_time = 2131297092;
        public static int tv_pickup_dropoff_time = 2131297093;
        public static int tv_previous = 2131297094;
        public static int tv_rate_app = 2131297095;
        public static int tv_refresh = 2131297096;
        public static int tv_relation = 2131297097;
        public static int tv_responsible_name = 2131297098;
        public static int tv_responsible_phone = 2131297099;
        public static int tv_responsible_phone_label = 2131297100;
        public static int tv_sign_up1 = 2131297101;
        public static int tv_sign_up2 = 2131297102;
        public static int tv_staff_name = 2131297103;
        public static int tv_status = 2131297104;
        public static int tv_std_class = 2131297105;
        public static int tv_std_name = 2131297106;
        public static int tv_stop_sharing = 2131297107;
        public static int tv_student_addresses = 2131297108;
        public static int tv_student_phone = 2131297109;
        public static int tv_student_phone_label = 2131297110;
        public static int tv_submit = 2131297111;
        public static int tv_terms_of_service = 2131297112;
        public static int tv_terms_of_service2 = 2131297113;
        public static int tv_text = 2131297114;
        public static int tv_title = 2131297115;
        public static int tv_title_action_bar = 2131297116;
        public static int tv_trip_date = 2131297117;
        public static int tv_trip_description = 2131297118;
        public static int tv_trip_name = 2131297119;
        public static int tv_trip_speed_limit_alert = 2131297120;
        public static int tv_trip_title = 2131297121;
        public static int tv_username = 2131297122;
        public static int tv_website = 2131297123;
        public static int upgrade_button = 2131297129;
        /**
         * view_pager at 2131297133 and viewpager at 2131297139 are distinct ids, so dropping the
         * underscore addresses a different view.
         */
        public static int view_pager = 2131297133;
        public static int viewpager = 2131297139;

        /**
         * Like every other holder, this one has a private constructor and no methods.
         */
        private id() {
        }
    }

    /**
     * Layout handles. Each field names a layout to inflate; the views inside it carry the ids from
     * the holder above.
     */
    public static final class layout {
        /**
         * The two absent-request item layouts are consecutive at 2131492892 and 2131492893. They
         * are separate layouts, not variants chosen by this code.
         */
        public static int activity_absent_request_item = 2131492892;
        public static int activity_absent_request_item2 = 2131492893;
        public static int activity_add_absent_request = 2131492894;
        public static int activity_add_new_trip_by_personal_code = 2131492895;
        public static int activity_add_new_trip_by_sohba_code = 2131492896;
        public static int activity_add_rate_staff = 2131492897;
        public static int activity_add_trip_feedback = 2131492898;
        public static int activity_bus_arrivals = 2131492899;
        public static int activity_change_password = 2131492900;
        public static int activity_edit_student_address = 2131492901;
        public static int activity_forget_password = 2131492902;
        public static int activity_help_and_support = 2131492903;
        public static int activity_in_pp_billing = 2131492904;
        public static int activity_login = 2131492905;
        public static int activity_main = 2131492906;
        public static int activity_messages = 2131492907;
        public static int activity_my_feedback_item = 2131492908;
        public static int activity_my_feedbacks_history = 2131492909;
        public static int activity_normal_login = 2131492910;
        public static int activity_notifications = 2131492911;
        public static int activity_notifications_item = 2131492912;
        public static int activity_rate_item = 2131492913;
        public static int activity_rates_staff = 2131492914;
        public static int activity_setting = 2131492915;
        public static int activity_sign_up = 2131492916;
        public static int activity_slider = 2131492917;
        public static int activity_splash = 2131492918;
        public static int activity_student_absent_requests = 2131492919;
        public static int activity_student_addresses = 2131492920;
        public static int activity_student_info = 2131492921;
        public static int activity_student_info_follower_item = 2131492922;
        public static int activity_student_info_responsible_item = 2131492923;
        public static int activity_trip = 2131492924;
        public static int activity_update_profile = 2131492925;
        /**
         * A gap from activity_update_profile at 2131492925 to content_bus_arrivals at 2131492933
         * again shows sparse numbering.
         */
        public static int content_bus_arrivals = 2131492933;
        public static int content_edit_student_address = 2131492934;
        public static int content_main = 2131492935;
        public static int content_student_absent_requests = 2131492936;
        public static int custom_footer_list_view = 2131492938;
        public static int custom_nav_header_main = 2131492939;
        public static int custom_notification_count = 2131492940;
        public static int custom_spinner_item_trip_name = 2131492941;
        public static int custom_spinner_main_item_trip_name = 2131492942;
        /**
         * The toolbar layouts custom_toolbar, _setting and _trip are consecutive at 2131492943 to
         * 2131492945, but each is a separate layout to pick by name.
         */
        public static int custom_toolbar = 2131492943;
        public static int custom_toolbar_setting = 2131492944;
        public static int custom_toolbar_trip = 2131492945;
        public static int dialog_absent_request_info = 2131492961;
        public static int dialog_change_language = 2131492962;
        public static int dialog_enable_gps = 2131492963;
        public static int dialog_enter_sohba_code_reasonse = 2131492964;
        public static int dialog_location_updates = 2131492965;
        public static int dialog_menu_action_bar_notifications = 2131492966;
        public static int dialog_menu_action_bar_trip = 2131492967;
        public static int dialog_student_phones = 2131492968;
        public static int dialog_students_checked = 2131492969;
        public static int dialog_students_ordering = 2131492970;
        public static int dialog_switch_route = 2131492971;
        public static int fragment_ads_banner = 2131492972;
        public static int fragment_inbox_messages = 2131492973;
        public static int fragment_messages = 2131492974;
        public static int fragment_slider = 2131492975;
        /**
         * The trip attendance and trip details screens each have a main, header and item layout,
         * consecutive at 2131492976 to 2131492978 and 2131492982 to 2131492984. The chat room's
         * two item layouts, me and sender, sit at 2131492980 and 2131492981.
         */
        public static int fragment_trip_attendance = 2131492976;
        public static int fragment_trip_attendance_header = 2131492977;
        public static int fragment_trip_attendance_item = 2131492978;
        public static int fragment_trip_chat_room = 2131492979;
        public static int fragment_trip_chat_room_item_me = 2131492980;
        public static int fragment_trip_chat_room_item_sender = 2131492981;
        public static int fragment_trip_details = 2131492982;
        public static int fragment_trip_details_header = 2131492983;
        public static int fragment_trip_details_item = 2131492984;
        public static int fragment_trip_map_entries = 2131492985;
        public static int fragment_trips_list = 2131492986;
        public static int fragment_trips_list_item = 2131492987;
        public static int item_spinner_select_feedback_type = 2131493015;
        public static int item_spinner_select_trip = 2131493016;
        public static int layout_add_trip_floating_buttons = 2131493017;
        public static int layout_bearing_marker = 2131493018;
        public static int simple_dropdown_item_2line = 2131493094;

        /**
         * The private constructor keeps the layout holder static-only.
         */
        private layout() {
        }
    }

    /**
     * Menu handles. The five values are consecutive, from 2131623936 to 2131623940.
     */
    public static final class menu {
        public static int global = 2131623936;
        public static int main = 2131623937;
        public static int menu_main_drawer_tourist = 2131623938;
        public static int menu_slider = 2131623939;
        public static int menu_trip_info = 2131623940;

        /**
         * Non-instantiable like the rest.
         */
        private menu() {
        }
    }

    /**
     * Raw-file handles. This holder has a single entry, so it is the only raw resource this class
     * names.
     */
    public static final class raw {
        public static int beep_notification = 2131755011;

        /**
         * The private constructor again, and the only member besides the field.
         */
        private raw() {
        }
    }

    /**
     * String handles. Each field is an id, not text, so concatenating one into a message would
     * insert its digits, such as 2131820603, instead of the words.
     */
    public static final class string {
        /**
         * The absent kinds afternoon, full and morning are consecutive at 2131820571 to
         * 2131820573, in name order rather than time of day.
         */
        public static int absent_afternoon = 2131820571;
        public static int absent_full = 2131820572;
        public static int absent_morning = 2131820573;
        public static int absent_reason = 2131820574;
        public static int absent_request = 2131820575;
        public static int absent_requester = 2131820576;
        public static int absent_type = 2131820577;
        public static int action_example = 2131820578;
        public static int action_not_completed = 2131820579;
        public static int action_settings = 2131820580;
        public static int add_complaints_details = 2131820581;
        public static int add_feedback = 2131820582;
        public static int add_issue = 2131820583;
        public static int add_new_trip_hint1 = 2131820584;
        public static int add_new_trip_hint2 = 2131820585;
        public static int add_rate = 2131820586;
        public static int add_trip_for_corporate_button_label = 2131820587;
        public static int add_trip_for_corporate_description = 2131820588;
        public static int add_trip_for_corporate_screen_title = 2131820589;
        public static int add_trip_for_school_button_label = 2131820590;
        public static int add_trip_for_school_description = 2131820591;
        public static int add_trip_for_school_screen_title = 2131820592;
        public static int add_trip_for_study_group_button_label = 2131820593;
        public static int add_trip_for_study_group_description = 2131820594;
        public static int add_trip_for_study_group_screen_title = 2131820595;
        public static int address = 2131820596;
        public static int admin = 2131820597;
        public static int advice_to_school = 2131820598;
        public static int afternoon_route = 2131820599;
        public static int am = 2131820600;
        /**
         * app_config_version_name at 2131820602 and app_version_number at 2131820608 are separate
         * handles. Reading one in place of the other yields a different resource.
         */
        public static int app_config_version_name = 2131820602;
        public static int app_name = 2131820603;
        public static int app_name2 = 2131820604;
        public static int app_name3 = 2131820605;
        public static int app_name_nutty_app = 2131820606;
        public static int app_update = 2131820607;
        public static int app_version_number = 2131820608;
        public static int arabic = 2131820610;
        public static int arrival_notification = 2131820611;
        public static int arrival_notification_summary = 2131820612;
        public static int at = 2131820613;
        public static int attendance = 2131820614;
        public static int attention = 2131820615;
        public static int available_student_phone = 2131820616;
        /**
         * Channel-id strings such as this one at 2131820623 and default_notification_channel_id at
         * 2131820710 are still only handles. The channel name they resolve to is not held here.
         */
        public static int bus_arrival_notification_channel_id = 2131820623;
        public static int camp = 2131820624;
        public static int campus = 2131820625;
        public static int can_not_edit_student_address = 2131820626;
        public static int cancel = 2131820627;
        public static int change_student_photo = 2131820628;
        public static int chat = 2131820632;
        public static int check_in = 2131820633;
        public static int check_in_all = 2131820634;
        public static int check_out = 2131820635;
        public static int check_out_all = 2131820636;
        public static int child_name = 2131820637;
        public static int click_to_stop_sos = 2131820639;
        /**
         * The nine clicked_action strings are consecutive at 2131820640 to 2131820648. Matching an
         * incoming action name against them requires resolving each handle to its text first.
         */
        public static int clicked_action_absent_request = 2131820640;
        public static int clicked_action_bus_beep = 2131820641;
        public static int clicked_action_launch_app = 2131820642;
        public static int clicked_action_open_attendance = 2131820643;
        public static int clicked_action_open_chat = 2131820644;
        public static int clicked_action_open_inbox = 2131820645;
        public static int clicked_action_open_map = 2131820646;
        public static int clicked_action_open_message = 2131820647;
        public static int clicked_action_trip_request = 2131820648;
        public static int close = 2131820649;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131820650;
        public static int confirm_delete_distance = 2131820692;
        public static int confirm_edit_address = 2131820693;
        public static int confirm_edit_address_failed = 2131820694;
        public static int confirm_leave_trip = 2131820695;
        public static int confirm_new_password = 2131820696;
        public static int confirm_set_distance = 2131820697;
        public static int confirm_to_change_address = 2131820698;
        public static int connection_lost = 2131820699;
        public static int connection_lost_body = 2131820700;
        public static int content_desc_free_vs_premium_indicator = 2131820701;
        public static int content_desc_gas_gauge_indicator = 2131820702;
        public static int content_description_app_loading_image = 2131820703;
        public static int content_description_title_image = 2131820704;
        public static int copy_right = 2131820705;
        public static int copy_right2 = 2131820706;
        public static int date = 2131820708;
        public static int date_required = 2131820709;
        public static int default_notification_channel_id = 2131820710;
        /**
         * This and the other key-like or id-like strings, such as facebook_app_id,
         * firebase_database_url and google_api_key, hold only an int handle. The value they
         * resolve to is not part of this file.
         */
        public static int default_web_client_id = 2131820711;
        public static int delete = 2131820712;
        public static int description_pending_trip = 2131820713;
        public static int details = 2131820714;
        public static int distance = 2131820715;
        public static int distance_and_speed = 2131820716;
        public static int distance_unit = 2131820717;
        public static int drawer_close = 2131820718;
        public static int drawer_open = 2131820719;
        public static int driver = 2131820720;
        public static int drop_off_address = 2131820721;
        public static int drop_off_time = 2131820722;
        public static int drop_off_time2 = 2131820723;
        public static int enable_chat_notifications = 2131820724;
        public static int enable_chat_notifications_summary = 2131820725;
        public static int enable_gps_btn_cancel = 2131820726;
        public static int enable_gps_btn_settings = 2131820727;
        public static int enable_gps_msg1 = 2131820728;
        public static int enable_gps_msg2 = 2131820729;
        public static int enable_start_trip_notifications_afternoon = 2131820730;
        public static int enable_start_trip_notifications_morning = 2131820731;
        public static int enable_start_trip_summary_afternoon = 2131820732;
        public static int enable_start_trip_summary_morning = 2131820733;
        public static int end_trip = 2131820734;
        public static int english = 2131820735;
        public static int ensure = 2131820736;
        public static int enter = 2131820737;
        public static int enter_code = 2131820738;
        public static int enter_the_trip_code = 2131820739;
        public static int enter_trip_code = 2131820740;
        public static int error = 2131820741;
        public static int error_optimise_battery_required = 2131820744;
        public static int facebook_app_id = 2131820748;
        public static int fb_login_protocol_scheme = 2131820754;
        public static int fill_all_required_field = 2131820756;
        public static int filter = 2131820757;
        public static int filteration = 2131820758;
        public static int firebase_database_url = 2131820759;
        public static int follow_me = 2131820761;
        public static int follow_me_on_this_trip = 2131820762;
        public static int followers = 2131820763;
        public static int followers_list_hint_message = 2131820764;
        public static int forget_password = 2131820765;
        public static int full_name = 2131820859;
        public static int gcm_defaultSenderId = 2131820860;
        public static int google_api_key = 2131820862;
        public static int google_app_id = 2131820863;
        public static int google_crash_reporting_api_key = 2131820864;
        /**
         * Debug and release map keys are separate handles at 2131820865 and 2131820866. Choosing
         * the build's key means naming the right field; nothing here switches on build type.
         */
        public static int google_maps_key_debug_mode = 2131820865;
        public static int google_maps_key_release_mode = 2131820866;
        public static int google_storage_bucket = 2131820867;
        public static int hint_chat_room = 2131820869;
        public static int hint_help_and_support1 = 2131820870;
        public static int hint_help_and_support2 = 2131820871;
        public static int hint_help_and_support3 = 2131820872;
        public static int hotel = 2131820873;
        public static int hour = 2131820874;
        public static int hours_ago = 2131820875;
        public static int i_accept_the = 2131820876;
        public static int i_have_personal_code = 2131820877;
        public static int important_points = 2131820879;
        public static int incorrect_trip_code = 2131820880;
        public static int incorrect_username_or_password = 2131820881;
        public static int internet_connection_error = 2131820882;
        public static int join_to_trip = 2131820884;
        public static int keep_sharing = 2131820885;
        public static int km = 2131820886;
        public static int last_seen = 2131820887;
        public static int leave_trip = 2131820888;
        public static int leave_trip_alert_message = 2131820889;
        public static int leave_trip_summary = 2131820890;
        public static int location_not_sent_bad_accuracy = 2131820891;
        public static int location_updated_successfully = 2131820892;
        public static int location_updates = 2131820893;
        public static int login = 2131820894;
        public static int login_facebook = 2131820895;
        public static int login_google_plus = 2131820896;
        public static int login_phone = 2131820897;
        public static int login_slider_desc1 = 2131820898;
        public static int login_slider_desc2 = 2131820899;
        public static int login_slider_desc3 = 2131820900;
        public static int login_slider_desc4 = 2131820901;
        public static int map = 2131820918;
        public static int mark_all_as_read = 2131820919;
        public static int me = 2131820942;
        public static int medical_services = 2131820943;
        public static int menu_add_new_trip = 2131820944;
        public static int menu_change_language = 2131820945;
        public static int menu_change_password = 2131820946;
        public static int menu_complaints_and_suggestions = 2131820947;
        public static int menu_exit = 2131820948;
        public static int menu_help_and_support = 2131820949;
        public static int menu_issues = 2131820950;
        public static int menu_my_trips = 2131820951;
        public static int menu_other_services = 2131820952;
        public static int menu_package_prices = 2131820953;
        public static int menu_privacy = 2131820954;
        public static int menu_privacy_and_safety = 2131820955;
        public static int menu_profile = 2131820956;
        public static int menu_rates_staff = 2131820957;
        public static int menu_request_absence = 2131820958;
        public static int message = 2131820959;
        public static int message_optimise_battery = 2131820960;
        public static int messages_inbox = 2131820961;
        public static int messages_sent = 2131820962;
        public static int meters = 2131820964;
        /**
         * The relative-time words are not adjacent. seconds_ago is 2131821130, minutes_ago is
         * 2131820965 and hours_ago is 2131820875, so a unit index cannot be turned into an id by
         * adding to one of them.
         */
        public static int minutes_ago = 2131820965;
        public static int mobile_phone = 2131820966;
        public static int morning_route = 2131820967;
        /**
         * The mute strings run afternoon, both, bus_notifications, morning at 2131821030 to
         * 2131821033. mute_bus_notifications falls between both and morning, so morning is not
         * both + 1.
         */
        public static int mute_afternoon = 2131821030;
        public static int mute_both = 2131821031;
        public static int mute_bus_notifications = 2131821032;
        public static int mute_morning = 2131821033;
        public static int my_friends = 2131821034;
        public static int my_location = 2131821035;
        public static int name = 2131821036;
        public static int name_required = 2131821037;
        public static int navigation_drawer_close = 2131821038;
        public static int navigation_drawer_open = 2131821039;
        public static int new_location = 2131821040;
        public static int new_password = 2131821041;
        /**
         * The rate dialog strings later, message, never, ok and title are consecutive at
         * 2131821042 to 2131821046. Each dialog part still needs its own field.
         */
        public static int new_rate_dialog_later = 2131821042;
        public static int new_rate_dialog_message = 2131821043;
        public static int new_rate_dialog_never = 2131821044;
        public static int new_rate_dialog_ok = 2131821045;
        public static int new_rate_dialog_title = 2131821046;
        public static int new_user = 2131821047;
        public static int next = 2131821048;
        public static int no_feedbacks = 2131821049;
        public static int no_followers = 2131821050;
        public static int no_issues = 2131821051;
        public static int no_location = 2131821052;
        public static int no_notifications = 2131821053;
        public static int no_phone = 2131821054;
        public static int no_rates = 2131821055;
        public static int no_requests = 2131821056;
        public static int no_students = 2131821057;
        public static int no_trips = 2131821058;
        public static int normal_login1 = 2131821059;
        public static int normal_login2 = 2131821060;
        public static int not_permit_to_login_as_staff = 2131821061;
        public static int not_permit_to_login_as_tourist = 2131821062;
        /**
         * off_board is 2131821063 and on_board is 2131821067, with office, ok and old_password in
         * between. The pair is not adjacent here, unlike the matching colours.
         */
        public static int off_board = 2131821063;
        public static int office = 2131821064;
        public static int ok = 2131821065;
        public static int old_password = 2131821066;
        public static int on_board = 2131821067;
        public static int on_trip = 2131821068;
        public static int or = 2131821069;
        public static int other = 2131821070;
        public static int other_phone = 2131821071;
        public static int other_required = 2131821072;
        public static int password = 2131821073;
        public static int password_confirm = 2131821074;
        public static int permission_denied = 2131821080;
        public static int phone = 2131821081;
        public static int phone1 = 2131821082;
        public static int phone2 = 2131821083;
        public static int phone_required = 2131821084;
        public static int photo_uploaded_successfully = 2131821085;
        public static int pick_up_address = 2131821086;
        public static int pick_up_time = 2131821087;
        public static int pick_up_time2 = 2131821088;
        public static int please_check_terms_of_service = 2131821089;
        public static int please_determine_address = 2131821090;
        public static int please_enter_code = 2131821091;
        public static int please_rate_staff = 2131821092;
        public static int please_select_staff = 2131821093;
        public static int please_select_trip = 2131821094;
        public static int please_select_type_of_route = 2131821095;
        public static int please_stop_sharing_first = 2131821096;
        public static int please_type_the_address_details = 2131821097;
        public static int please_type_your_comment = 2131821098;
        public static int please_type_your_mail = 2131821099;
        public static int please_wait = 2131821100;
        public static int pm = 2131821101;
        public static int point_details = 2131821102;
        public static int powered_by = 2131821103;
        public static int previous = 2131821104;
        public static int project_id = 2131821105;
        public static int rate_the_app = 2131821111;
        public static int rating_done_success = 2131821112;
        public static int rating_edited_success = 2131821113;
        public static int reason = 2131821114;
        public static int reason_required = 2131821115;
        public static int refresh = 2131821116;
        public static int register = 2131821117;
        public static int request_trip = 2131821118;
        public static int reset = 2131821119;
        public static int responsible = 2131821120;
        public static int responsible_phone = 2131821121;
        public static int saudi_telephone_network_prices = 2131821122;
        public static int save = 2131821123;
        public static int save_password = 2131821124;
        public static int schedule = 2131821125;
        public static int seconds_ago = 2131821130;
        public static int select_staff = 2131821131;
        public static int select_student = 2131821132;
        public static int select_trip = 2131821133;
        public static int send = 2131821134;
        public static int send_mail = 2131821135;
        public static int server_error = 2131821136;
        public static int set_distance = 2131821137;
        public static int set_your_location = 2131821138;
        public static int settings = 2131821139;
        public static int setup_bus_arrival_notifications = 2131821140;
        public static int share = 2131821141;
        public static int share_location_with = 2131821142;
        public static int signing_in = 2131821145;
        public static int signup1 = 2131821146;
        public static int signup2 = 2131821147;
        public static int since = 2131821148;
        public static int sohba_code = 2131821149;
        public static int sohba_code2 = 2131821150;
        public static int soon = 2131821151;
        public static int sorry = 2131821152;
        public static int sort_by = 2131821153;
        public static int sos = 2131821154;
        public static int speed_limit_alert = 2131821155;
        public static int speed_unit = 2131821156;
        public static int staff = 2131821157;
        public static int staff_members_login = 2131821158;
        public static int staff_removed_from_trip = 2131821159;
        public static int start_trip = 2131821160;
        public static int status_close = 2131821162;
        public static int status_open = 2131821163;
        public static int stay_on_trip = 2131821164;
        public static int still_undetermined = 2131821165;
        public static int stop_sharing = 2131821166;
        public static int stop_trip = 2131821167;
        public static int student_absent_label = 2131821168;
        public static int student_absent_requests = 2131821169;
        public static int student_addresses = 2131821170;
        public static int student_key = 2131821171;
        public static int students_checked_in = 2131821172;
        public static int students_checked_out = 2131821173;
        public static int students_required = 2131821174;
        public static int submit = 2131821175;
        /**
         * The subscription period strings are monthly at 2131821176, prompt at 2131821177 and
         * yearly at 2131821178. The prompt sits between the two periods, so yearly is monthly + 2,
         * not + 1.
         */
        public static int subscription_period_monthly = 2131821176;
        public static int subscription_period_prompt = 2131821177;
        public static int subscription_period_yearly = 2131821178;
        public static int subscription_prompt_cancel = 2131821179;
        public static int subscription_prompt_continue = 2131821180;
        public static int subscription_resignup_prompt = 2131821181;
        public static int subscription_update_prompt = 2131821182;
        public static int terms_of_service = 2131821183;
        public static int the_app_share_your_location = 2131821184;
        public static int the_two_password_donnt_match = 2131821185;
        public static int this_student_not_belong_to_trip = 2131821186;
        public static int title = 2131821187;
        public static int title_activity_add_issue = 2131821188;
        public static int title_activity_add_new_trip_by_personal_code = 2131821189;
        public static int title_activity_add_new_trip_by_sohba_code = 2131821190;
        public static int title_activity_change_password = 2131821191;
        public static int title_activity_edit_student_address = 2131821192;
        public static int title_activity_feedback = 2131821193;
        public static int title_activity_help_and_support = 2131821194;
        public static int title_activity_issues = 2131821195;
        public static int title_activity_login = 2131821196;
        public static int title_activity_my_feedbacks_history = 2131821197;
        public static int title_activity_notifications = 2131821198;
        public static int title_activity_notifications_setting = 2131821199;
        public static int title_activity_other_services = 2131821200;
        public static int title_activity_profile = 2131821201;
        public static int title_activity_rate_staff = 2131821202;
        public static int title_activity_request_absent = 2131821203;
        public static int title_activity_saudi_telephone_network_prices = 2131821204;
        public static int title_activity_settings = 2131821205;
        public static int title_activity_staff_ratings = 2131821206;
        public static int title_activity_student_absent_requests = 2131821207;
        public static int title_activity_student_info = 2131821208;
        public static int title_activity_trips = 2131821209;
        /**
         * The three section titles are consecutive at 2131821210 to 2131821212. As shown, section
         * n (counted from 1) is title_section1 + n - 1.
         */
        public static int title_section1 = 2131821210;
        public static int title_section2 = 2131821211;
        public static int title_section3 = 2131821212;
        public static int today = 2131821213;
        public static int tour_guide = 2131821214;
        public static int tourist_already_active = 2131821215;
        public static int trip_information = 2131821216;
        public static int trip_is_old_can_not_send_chat = 2131821217;
        public static int trip_request_date = 2131821218;
        /**
         * The status strings active, old, pending and upcoming at 2131821219 to 2131821222 follow
         * the same order as the status circle drawables. Keeping the two tables in that shared
         * order is what lets a single index select both.
         */
        public static int trip_status_active = 2131821219;
        public static int trip_status_old = 2131821220;
        public static int trip_status_pending = 2131821221;
        public static int trip_status_upcoming = 2131821222;
        public static int trips_required = 2131821223;
        public static int try_again = 2131821224;
        public static int type_at_least_one_child = 2131821225;
        public static int type_required = 2131821226;
        public static int type_trip_code_of_someone_who_want_to_follow = 2131821227;
        public static int type_your_comment = 2131821228;
        public static int type_your_email = 2131821229;
        public static int type_your_full_name = 2131821230;
        public static int type_your_message = 2131821231;
        public static int type_your_name = 2131821232;
        public static int type_your_phone = 2131821233;
        public static int under_construction = 2131821234;
        public static int unknown = 2131821235;
        public static int unmute_bus_notifications = 2131821236;
        public static int update = 2131821237;
        public static int update_address = 2131821238;
        public static int username = 2131821239;
        /**
         * The version messages close, old_force_to_upgrade, reminder and update are consecutive at
         * 2131821240 to 2131821243. Each names a distinct message.
         */
        public static int version_close = 2131821240;
        public static int version_old_force_to_upgrade = 2131821241;
        public static int version_reminder = 2131821242;
        public static int version_update = 2131821243;
        public static int view_absent_requests = 2131821244;
        public static int warning_to_stop_location_sharing_feature = 2131821245;
        public static int yesterday = 2131821246;
        public static int you_can_not_send_sos = 2131821247;
        public static int you_can_not_send_sos2 = 2131821248;
        public static int your_all_messages_marked = 2131821249;
        public static int your_complaint_sent_successfully = 2131821250;
        public static int your_current_location = 2131821251;
        public static int your_data_updated_successfuly = 2131821252;
        public static int your_feedback_sent_successfully = 2131821253;
        public static int your_location_cannot_detected_yet = 2131821254;
        public static int your_location_shared = 2131821255;
        public static int your_location_shared_click_to_change = 2131821256;
        public static int your_location_updates_stopped_click_to_start = 2131821257;
        public static int your_message_too_length = 2131821258;
        public static int your_password_changed_successfully = 2131821259;
        public static int your_request_add_successfully = 2131821260;
        public static int your_trip_code = 2131821261;

        /**
         * The private constructor is the only member here besides the fields, which the JVM sets
         * when this holder is first initialized.
         */
        private string() {
        }
    }

    /**
     * Style handles. AppTheme and its four variants are consecutive at 2131886091 to 2131886095.
     */
    public static final class style {
        public static int AppTheme = 2131886091;
        public static int AppTheme_AppBarOverlay = 2131886092;
        public static int AppTheme_Base = 2131886093;
        public static int AppTheme_NoActionBar = 2131886094;
        public static int AppTheme_PopupOverlay = 2131886095;
        /**
         * MapButton at 2131886433 sits far past the theme run. It cannot be reached by offset from
         * AppTheme.
         */
        public static int MapButton = 2131886433;

        /**
         * This holder, like all eleven, is final with a private constructor. Its values are
         * read-only by convention only, since the fields are not final.
         */
        private style() {
        }
    }
}
