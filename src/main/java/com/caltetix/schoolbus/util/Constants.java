/*
 * Gathers the app's shared string keys, SimpleDateFormat patterns, intervals and numeric codes as
 * static fields, read without any instance. They fall into groups: language codes, notification
 * topic names, date and time patterns, shared preference keys, intent extra keys, activity request
 * codes, server error keys, HTTP status codes, map marker categories and role letters. Several
 * entries share a value, such as the two 204 codes and the "F", "D" and "MS" letters, so a check
 * by value cannot tell those entries apart.
 */
package com.caltetix.schoolbus.util;

import android.app.Application;

/**
 * Every member is static, so extending Application adds no state that these fields depend on.
 */
public class Constants extends Application {

    /*Lang*/
    public static final String AR = "ar";
    /**
     * Together with AR above, these are the ISO 639-1 codes for Arabic and English.
     */
    public static final String EN = "en";
    /*firebase notification topics */
    public static String TOPICS_FOR_GCM[] = {"staff", "tourist", "chat_room_school_trip"};
    /**
     * Topic prefixes end in an underscore, so a suffix can be concatenated directly to form a full
     * topic name; the TOPICS_FOR_GCM array above is mutable, so its three entries can be replaced
     * at runtime.
     */
    public static String FCM_TOPIC_FOR_START_TRIP_MORNING = "tourist_morning_trip_";
    public static String FCM_TOPIC_FOR_START_TRIP_AFTERNOON = "tourist_afternoon_trip_";
    /**
     * Fields not declared final, like these, can be reassigned at runtime, and every reader then
     * sees the last stored value.
     */
    public static String CONST_CLIENT_ID = "YOUR_CLIENT_ID";
    public static String CONST_CLIENT_SECRET = "YOUR_CLIENT_SECRET";
    /**
     * refresh_token and password are standard OAuth 2.0 grant type names; convert_token is not one
     * of the standard grants.
     */
    public static String CONST_GRANT_TYPE_CONVERT_TOKEN = "convert_token";
    public static String CONST_GRANT_TYPE_REFRESH_TOKEN = "refresh_token";
    public static String CONST_GRANT_TYPE_PASSWORD = "password";
    public static String CONST_BACKEND_FACEBOOK = "facebook";
    public static String CONST_BACKEND_GOOGLE = "google-oauth2";
    public static String CONST_TRIP_ACTIVITIES_TIME_TABLE = "yyyy-MM-dd";
    public static String CONST_TRIP_DATE_FORMAT = "yyyy-MM-dd";
    public static String CONST_NOTIFICATION_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static String CONST_CHAT_SYSTEM_DATE_FORMAT = "yyyy-MM-dd";
    /**
     * In this pattern hh is the 12-hour clock and there is no AM/PM marker, so 21:30 and 09:30
     * both format as 09:30:00. The trailing space belongs to the pattern, so formatted text ends
     * with it and parsed text must contain it.
     */
    public static String CONST_DATE_PENDING_TRIP_REQUEST = "yyyy-MM-dd hh:mm:ss ";
    public static String CONST_ABSENT_REQUEST_DATE_FROM = "yyyy-MM-dd";
    /**
     * MMM writes the month as abbreviated text in the formatter's locale, unlike the numeric MM in
     * the FROM pattern, so the two ends of an absence range are written differently.
     */
    public static String CONST_ABSENT_REQUEST_DATE_TO = "yyyy-MMM-dd";
    /**
     * Each value is seconds times 1000, for example 10 * 1000 = 10000. In both pairs the fastest
     * interval stays below the regular one.
     */
    public static Integer CONST_LOCATION_UPDATE_INTERVAL = 10 * 1000;
    public static Integer CONST_LOCATION_UPDATE_FASTEST_INTERVAL = 3 * 1000;
    public static Integer CONST_MAP_INTERVAL = 5 * 1000;
    public static Integer CONST_MAP_FASTEST_INTERVAL = 3 * 1000;
    /**
     * This is a boxed Integer. 300 lies outside the -128 to 127 range that autoboxing is
     * guaranteed to cache, so == between two boxed 300s can be false; compare with equals or unbox
     * first.
     */
    public static Integer CONST_DISCARD_ACCURACY = 300;
    public static Integer CONST_CHAT_STACK_SIZE = 100;
    public static Integer CONST_CHAT_MESSAGE_SIZE = 200;
    /**
     * The trip states 0, 1 and 2 are distinct boxed values inside the cached range, but equals is
     * still the dependable comparison between Integer references.
     */
    public static Integer CONST_TRIP_OLD = 0;
    public static Integer CONST_TRIP_ACTIVE = 1;
    public static Integer CONST_TRIP_UPCOMING = 2;
    /**
     * These two update codes are 0 and 2, and no constant here takes the value 1.
     */
    public static int CONST_FORCE_TO_UPDATE = 0;
    public static int CONST_ADVICE_TO_UPDATE = 2;
    /**
     * The room number and room name values end in underscores and serve as prefixes; the message
     * field names below are plain keys.
     */
    public static String CONST_CHAT_ROOMS = "chat_rooms";
    public static String CONST_CHAT_ROOM_NUMBER = "room_";
    public static String CONST_CHAT_ROOM_NAME = "school_trip_";
    public static String CONST_CHAT_MESSAGE_BODY = "body";
    public static String CONST_CHAT_MESSAGE_SENDER_NAME = "sender_name";
    public static String CONST_CHAT_MESSAGE_SENDER_ID = "sender_id";
    public static String CONST_CHAT_MESSAGE_DATE = "date";
    public static String CONST_CHAT_MESSAGE_USER_ID = "user_id";
    /**
     * HH is the 24-hour clock, so 21:30 stays 21:30:00 here.
     */
    public static String CONST_CHAT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static String CONST_CHECK_TIME_FORMAT1 = "HH:mm:ss";
    /**
     * The a pattern letter appends the locale's AM/PM marker, so 21:05 formats as 09:05 PM under
     * an English locale.
     */
    public static String checkTimeFormat = "hh:mm a";
    /**
     * CONST_CHECK_TIME_FORMAT1 and this pair all hold the same HH:mm:ss pattern.
     */
    public static String CONST_DATE_CREATED_AT = "HH:mm:ss";
    public static String CONST_GENERAL_FORMAT = "HH:mm:ss";
    /**
     * This has the same value as CAT_MARKER_MEDICAL_SERVICE.
     */
    public static String CONST_GENERAL_SERVICE_MEDICAL = "MS";
    /**
     * These caller tags are distinct strings, so a shared handler can branch on which one it
     * receives.
     */
    public static String CONST_CALLER_GET_TRIPS = "caller_get_trips";
    public static String CONST_CALLER_GET_PROFILE_INFO = "caller_get_profile_info";
    public static String CONST_CALLER_AUTO_LOGIN = "caller_auto_login";
    public static String CONST_CALLER_LOCATION_UPDATES = "caller_location_updates";
    public static String CONST_VOUCHER_CODE_TYPE = "member";
    public static String CONST_UPDATE_PENDING_TRIP_STATUS = "const_update_pending_trip_status";

    /*shared preference*/
    public static String PREF_LANG = "lang";
    /**
     * Shared preference keys; each one must stay unique, or two settings would overwrite each
     * other.
     */
    public static String PREF_ACCESS_TOKEN = "pref_access_token";
    public static String PREF_REFRESH_TOKEN = "pref_refresh_token";
    public static String PREF_TOKEN_TYPE = "pref_token_type";
    public static String PREF_FACEBOOK_TOKEN = "pref_facebook_token";
    public static String PREF_GOOGLE_TOKEN = "pref_google_token";
    public static String PREF_SOCIAL_USER_NAME = "social_user_name";
    public static String PREF_SOCIAL_EMAIL = "social_email";
    public static String PREF_USER_PHONE = "user_phone";
    public static String PREF_FACEBOOK_USER_ID = "facebook_user_id";
    public static String PREF_GOOGLE_PLUS_PROFILE_PHOTO = "google_plus_profile_photo";
    public static String PREF_GOOGLE_PLUS_COVER_PHOTO = "google_plus_cover_photo";
    /**
     * A static final String with a literal value is a compile-time constant and is inlined into
     * every class that reads it, so changing it requires recompiling those readers.
     */
    public static final String PREF_USER_ID = "pref_user_id";
    public static final String PREF_USER_NAME = "pref_user_name";
    public static final String PREF_USER_PROFILE_PHOTO = "pref_user_profile_photo";
    public static String PREF_LAST_SYNC_DATE_OF_LOCAL_DB = "pref_last_sync_date_of_local_db";
    public static String PREF_FILTER_MY_FRIENDS = "pref_filter_my_friends";
    public static String PREF_FILTER_TOUR_GUIDE = "pref_filter_tour_guide";
    public static String PREF_FILTER_DRIVER = "pref_filter_driver";
    public static String PREF_FILTER_HOTEL = "pref_filter_hotel";
    public static String PREF_FILTER_CAMP = "pref_filter_camp";
    public static String PREF_FILTER_OFFICE = "pref_office";
    public static String PREF_FILTER_OTHER = "pref_filter_other";
    public static String PREF_FILTER_MEDICAL_SERVICE = "pref_filter_medical_service";
    public static String PREF_USER_ROLE = "pref_user_role";
    /**
     * Role letter "F", the same value as REQUESTER_ROLE_FAMILY.
     */
    public static final String USER_ROLE_TOURIST = "F";
    public static String PREF_GCM_REGISTERED = "pref_gcm_registered";
    public static final String PREF_LAST_LOGIN_USER_NAME = "pref_last_login_user_name";
    public static final String PREF_USER_HAS_PENDING_REQUESTS = "pref_user_has_pending_requests";
    /*shared preference for arrival notification*/
    public static final String PREF_BUS_ARRIVAL = "pref_arrival_notif";
    /**
     * The arrival, leave, password and logout flags are separate keys stored alongside the other
     * preferences.
     */
    public static final String PREF_LEAVE_TRIP = "pref_leave_trip";
    public static final String PREF_IS_SAVE_LAST_PASSWORD = "pref_is_save_last_password";
    public static final String PREF_LAST_LOGIN_PASSWORD = "pref_last_login_password";
    public static final String PREF_IS_FORCED_LOGOUT = "pref_is_forced_logout";
    public static final String PREF_REGISTRATION_COMPLETE = "pref_registration_complete";

    //Intent
    public static String INTENT_LOCATION_UPDATE_NOTIFICATION = "intent_location_update_notification";
    /**
     * These intent extra keys mix lowercase and uppercase values; the sending and receiving sides
     * must use the same constant, because the lookup is case-sensitive.
     */
    public static String INTENT_TRIP_TITLE = "intent_trip_title";
    public static String INTENT_TRIP_COMPANY_NAME = "intent_trip_company_name";
    public static String INTENT_TRIP_DESCRIPTION = "intent_trip_description";
    public static String INTENT_TRIP_IS_CHAT_ENABLED = "intent_trip_is_chat_enabled";
    public static String INTENT_TRIP_HAS_ITINERARY = "intent_trip_has_itinerary";
    public static String INTENT_TRIP_HAS_ATTENDANCE = "intent_trip_has_attendance";
    public static String INTENT_TRIP_IS_ENABLE_MAP = "intent_trip_is_enable_map";
    public static String INTENT_TRIP_SPEED_LIMIT_ALERT = "intent_trip_speed_limit_alert";
    public static String INTENT_TRIP_COMPANY_TYPE = "intent_trip_company_type";
    public static String INTENT_TRIP_DATE = "intent_trip_date";
    public static String INTENT_CURRENT_TRIP_TYPE = "intent_current_trip_type";
    public static String INTENT_SHOW_HOME_SCREEN = "intent_show_home_screen";
    /**
     * Unlike the prefixed keys around it, this value and click_action are short bare names.
     */
    public static String INTENT_FCM_NOTIFICATION_TAG = "tag";
    public static String INTENT_IS_OPEN_CHAT_ROOM = "intent_is_open_chat_room";
    public static String INTENT_IS_OPEN_ATTENDANCE = "intent_is_open_attendance";
    public static String INTENT_TRIP_ID_TO_OPEN = "intent_trip_id_to_open";
    public static String INTENT_TOP_BAR_TEXT = "intent_top_bar_text";
    public static String INTENT_GEO_JSON_LAYER_OBJECT_ROUTE1 = "intent_geo_json_layer_object_route1";
    public static String INTENT_GEO_JSON_LAYER_OBJECT_ROUTE2 = "intent_geo_json_layer_object_route2";
    public static String INTENT_IS_UPDATE_RATING = "INTENT_IS_UPDATE_RATING";
    public static String INTENT_TRIP_ID = "INTENT_TRIP_ID";
    public static String INTENT_TRIP_NAME = "INTENT_TRIP_NAME";
    public static String INTENT_STUDENT_SUB_ID = "INTENT_STUDENT_SUB_ID";
    public static String INTENT_STUDENT_ID = "INTENT_STUDENT_ID";
    public static String INTENT_STUDENT_ADDRESS_COORD = "INTENT_STUDENT_ADDRESS_COORD";
    public static String INTENT_IS_USER_RESPONSIBLE = "INTENT_IS_USER_RESPONSIBLE";
    public static String INTENT_IS_VIEW_FEEDBACK = "INTENT_IS_VIEW_FEEDBACK";
    public static String INTENT_FULL_NAME = "INTENT_FULL_NAME";
    public static String INTENT_MESSAGE_BODY = "INTENT_MESSAGE_BODY";
    public static String INTENT_CLICKED_ACTION = "click_action";
    /**
     * These clicked-action values are compared against the click_action extra.
     */
    public static String CLICKED_ACTION_OPEN_CHAT = "OPEN_CHAT";
    public static String CLICKED_ACTION_OPEN_ATTENDANCE = "OPEN_ATTENDANCE";
    public static String CLICKED_ACTION_BUS_BEEP = "BUS_BEEP";
    public static String INTENT_ISSUE_MODEL = "INTENT_ISSUE_MODEL";
    public static String INTENT_ADD_TRIP_TYPE = "INTENT_ADD_TRIP_TYPE";

    //Activity result request codes
    public static final int REQUEST_CODE_ADD_ABSENCE_REQUEST = 105;
    /**
     * The request codes 105, 106 and 107 are distinct, so a result handler can tell which request
     * returned; 107 is not final.
     */
    public static final int REQUEST_CODE_ADD_TRIP_FEEDBACK = 106;
    public static int REQUEST_CODE_CHANGE_STUDENT_PHOTO = 107;

    /* Add trip for */
    public static int INTENT_ADD_TRIP_FOR_SCHOOL = 1;
    /**
     * Trip target codes 1, 2 and 3 are distinct integers.
     */
    public static int INTENT_ADD_TRIP_FOR_CORPORATE = 2;
    public static int INTENT_ADD_TRIP_FOR_STUDY_GROUP = 3;

    //Error Keys
    public static String KEY_MESSAGE = "message";
    /**
     * These key names are plain strings; the message key is the first one, listed above this line.
     */
    public static String KEY_ERROR = "error";
    public static String KEY_NON_FIELD_ERRORS = "non_field_errors";
    //Status Codes
    public static int SUCCESS = 200;
    /**
     * DELETE and NOT_CONTENT are both 204, the HTTP No Content code, so a check against either
     * matches the same response.
     */
    public static int DELETE = 204;
    /**
     * The remaining values are standard HTTP status codes: 201 Created, 400 Bad Request, 403
     * Forbidden, 404 Not Found, 401 Unauthorized and 500 Internal Server Error.
     */
    public static int CREATED = 201;
    public static int NOT_CONTENT = 204;
    public static int BAD_REQUEST = 400;
    public static int FORBIDDEN = 403;
    public static int NOT_FOUND = 404;
    public static int UNAUTHORIZED = 401;
    public static int INTERNAL_SERVER_ERROR = 500;
    //Marker Category
    public static String CAT_MARKER_FOLLOWING = "T";
    /**
     * Category codes are one or three letters; "D" and "G" match the driver and guide requester
     * roles, and "MS" matches the medical service constant.
     */
    public static String CAT_MARKER_DRIVER = "D";
    public static String CAT_MARKER_GUIDE = "G";
    public static String CAT_MARKER_HOTEL = "HTL";
    public static String CAT_MARKER_OFFICE = "OFC";
    public static String CAT_MARKER_CAMP = "CMP";
    public static String CAT_MARKER_OTHER = "OTH";
    public static String CAT_MARKER_MEDICAL_SERVICE = "MS";
    /**
     * These are string and integer forms of true and false, for values that arrive as text or as 1
     * and 0.
     */
    public static String TRUE = "true";
    public static String FALSE = "false";
    public static String STATUS = "status";
    public static int TRUE_INT = 1;
    public static int FALSE_INT = 0;

    /**
     * The trip status value and the two sort field names are exact strings, so case and
     * underscores must match.
     */
    public static String tripStatusStarted = "started";
    public static String orderByPickUp = "pickup_time";
    public static String orderByDropOff = "dropoff_time";

    /**
     * The open and close statuses are the bare words "open" and "close".
     */
    public static final String STATUS_OPENED = "open";
    public static final String STATUS_CLOSED = "close";
    // Absence types (morning, afternoon, full day)
    public static final String ABSENT_TYPE_MORNING = "morning";
    /**
     * The afternoon absence type is stored as "noon".
     */
    public static final String ABSENT_TYPE_AFTER_NOON = "noon";
    public static final String ABSENT_TYPE_FULL = "full";

    /**
     * These preference key prefixes end in an underscore, so a suffix is appended to form one key
     * per use.
     */
    public static final String PREF_IS_START_TRIP_NOTIFICATION_MORNING_ON = "PREF_IS_START_TRIP_NOTIFICATION_MORNING_ON_";
    public static final String PREF_IS_START_TRIP_NOTIFICATION_AFTERNOON_ON = "PREF_IS_START_TRIP_NOTIFICATION_AFTERNOON_ON_";
    /**
     * This is a topic prefix that takes an appended suffix, like the trip topic prefixes.
     */
    public static String MANAGER_TOPIC = "managers_";
    public static final String IS_CHAT_ROOM_SOUND_ON = "IS_CHAT_ROOM_SOUND_ON_";

    /**
     * The tab and edit tags are distinct strings, so each tag identifies one screen element.
     */
    public static final String TAG_TAB_CHAT = "TAG_TAB_CHAT";
    public static final String TAG_TAB_PROGRAM = "TAG_TAB_PROGRAM";
    public static final String TAG_TAB_MAP = "TAG_TAB_MAP";
    public static final String TAG_TAB_ATTENDANCE = "TAG_TAB_ATTENDANCE";
    public static final String TAG_EDIT_STUDENT_ADDRESS = "TAG_EDIT_STUDENT_ADDRESS";

    /**
     * This banner screen name is the short value "info".
     */
    public static final String ADS_BANNER_SCREEN_TRIP_INFO = "info";

    /**
     * The Google identifiers are not final, so they can be reassigned at runtime.
     */
    public static String GOOGLE_SENDER_ID = "YOUR_GOOGLE_SENDER_ID";
    public static String GOOGLE_WEB_CLIENT_ID = "YOUR_GOOGLE_WEB_CLIENT_ID";
    public static String GOOGLE_CLIENT_SECRET = "YOUR_GOOGLE_CLIENT_SECRET";
    /**
     * This is the store page address built from the app's own package name.
     */
    public static final String GOOGLE_PLAY_APP_URL = "https://play.google.com/store/apps/details?id=com.caltetix.schoolbus";
    public static final String IS_SEND_ONLINE = "IS_SEND_ONLINE";
    /**
     * The platform name "android" is lowercase.
     */
    public static String CHECK_VERSION_API_PLATFORM = "android";

    /**
     * These role letters overlap other groups: "D" and "G" match the driver and guide marker
     * categories, and "F" matches USER_ROLE_TOURIST.
     */
    public static final String REQUESTER_ROLE_MANAGER = "M";
    public static final String REQUESTER_ROLE_DRIVER = "D";
    public static final String REQUESTER_ROLE_GUIDE = "G";
    public static final String REQUESTER_ROLE_FAMILY = "F";
}
