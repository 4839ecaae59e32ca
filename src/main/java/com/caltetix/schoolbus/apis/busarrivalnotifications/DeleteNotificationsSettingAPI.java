/*
 * Retrofit service that removes a stored notification setting by its id with an HTTP DELETE.
 */
package com.caltetix.schoolbus.apis.busarrivalnotifications;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface DeleteNotificationsSettingAPI {

    /**
     * The path id is the setting's own id, not a trip id, and any reply is taken as raw JSON.
     */
    @DELETE("api/v1/notifications_settings/{id}/")
    Call<JsonElement> delete(@Header("Authorization") String accessToken,
                             @Header("Accept-Language") String lang,
                             @Path("id") Integer notSetID);

}
