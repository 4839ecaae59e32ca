/*
 * Compares the current time of day against a fixed 09:00:00 cutoff; the class holds no state and
 * is reached through its single INSTANCE.
 */
package com.caltetix.schoolbus.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class AppUtils {
    public static final AppUtils INSTANCE = new AppUtils();

    private AppUtils() {
    }

    /**
     * Returns true while the current time is not after 09:00:00, false afterwards.
     */
    public final boolean isPickUpOrdering() {
        boolean isPickUp;
        try {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
            // Only a time is parsed, so the date fields keep their epoch defaults and the cutoff
            // is 09:00 GMT on the epoch day.
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date orderingDate = format.parse("09:00:00");
            Date currentDate = Utilities.getCurrentDate("HH:mm:ss");
            Log.d(AppUtils.class.getSimpleName(), "orderingDate: " + orderingDate);
            Log.d(AppUtils.class.getSimpleName(), "currentDate: " + currentDate);
            // compareTo returns negative, zero or positive, so "< 1" also counts a time exactly
            // equal to the cutoff.
            isPickUp = currentDate.compareTo(orderingDate) < 1 ? true : false;
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure falls back to true.
            isPickUp = true;
        }

        return isPickUp;
    }
}
