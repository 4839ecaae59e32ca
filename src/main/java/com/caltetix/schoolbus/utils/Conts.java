package com.caltetix.schoolbus.utils;

/**
 * App-wide values that the version check, device registration and intro slides read.
 */
public class Conts {

    /**
     * Sent as app_name to api/v1/check_version/ and api/v1/devices/, so the backend knows which
     * of its apps is asking.
     */
    public static String CHECK_VERSION_API_APP_NAME = "schoolbus_parent";
    /**
     * Opened in the browser by the intro slides' "advise your school" button.
     */
    public static String PICK_TRANSPOOLER_TO_SCHOOL_URL = "http://www.busapp.example/school-request.html";
}
