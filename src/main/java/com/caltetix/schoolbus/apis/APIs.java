/*
 * Holds app-wide static settings as plain strings: the server base addresses for HTTP and
 * WebSocket traffic, outside service endpoints, JSON field names for the version-check and token
 * responses, and contact and social links. Nothing here runs logic, and other code reads these
 * fields by class name.
 */
package com.caltetix.schoolbus.apis;

import android.app.Application;

/**
 * Extends Application but declares no lifecycle code; every member is static, so no instance is
 * needed to read them.
 */
public class APIs extends Application {
    /*
        Start URL variables
     */
    public static String LIVE_BASE_URL = "https://school.busapp.example";
    /**
     * Same host as the HTTP base, reached over the secure WebSocket scheme.
     */
    public static String LIVE_BASE_URL_FOR_SOCKET = "wss://school.busapp.example";
    /**
     * Google's sign-in code exchange and the directions service; settings like the two above.
     */
    public static String GOOGLE_TOKEN_URL = "https://www.googleapis.com/oauth2/v4/token";
    /**
     * The path ends in xml, so this directions endpoint answers in XML rather than JSON.
     */
    public static String GOOGLE_DIRECTIONS_URL = "https://maps.googleapis.com/maps/api/directions/xml";

    /*
        End URL variables
     */

    /*
        Start API keys
     */
    //Check version API
    public static String KEY_CHECK_VERSION_LOGIN_STATUS_CODE = "login_status_code";
    public static String KEY_CHECK_VERSION_MESSAGE = "message";
    public static String KEY_CHECK_VERSION_REDIRECT_URL = "redirect_url";
    //get token API
    public static String KEY_GET_TOKEN_ACCESS_TOKEN = "access_token";
    /**
     * These keys match the standard OAuth token response fields for the access token, refresh
     * token and token type.
     */
    public static String KEY_GET_TOKEN_REFRESH_TOKEN = "refresh_token";
    public static String KEY_GET_TOKEN_TOKEN_TYPE = "token_type";

    /*
        End API keys
     */

    public static String CONST_TWITTER = "http://www.twitter.com/ExampleBusApp";
    public static String CONST_FACEBOOK = "http://www.facebook.com/ExampleBusApp";
    public static String CONST_INSTAGRAM = "https://www.instagram.com/examplebusapp/";

    public static String CONST_EMAIL = "contact@busapp.example";
    public static String CONST_PHONE1 = "+201000000000";
    public static String CONST_PHONE2 = "";
    public static String CONST_PHONE3 = "";
    public static String CONST_WEB_SITE = "http://www.busapp.example";
    public static String CONST_RATE_APP_PLAY_STORE = "https://play.google.com/store/apps/details?id=com.caltetix.schoolbus";
    public static String CONST_TERMS_OF_SERVICE_AR = "http://www.busapp.example/privacy-ar.html";
    public static String CONST_TERMS_OF_SERVICE_EN = "http://www.busapp.example/privacy.html";
    public static String CONST_YOUTUBE = "https://www.youtube.com/channel/UCexamplechannel0000000000/videos";
}
