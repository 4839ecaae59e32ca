package com.caltetix.schoolbus.activities.addtrip;

import com.caltetix.schoolbus.activities.base.BaseListener;
import com.google.gson.JsonElement;

/**
 * Result of asking to join a trip by its code (AddNewTripBySohbaCodeControl); failures come
 * through BaseListener.
 */
public interface AddNewTripListener extends BaseListener {

    /**
     * The first two arguments are the values the request was sent with; body is the server's raw
     * answer.
     */
    void onAddTripCodeSuccess(String name, String phone, JsonElement body);
}
