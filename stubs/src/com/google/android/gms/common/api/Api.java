// Stand-in for com.google.android.gms.common.api.Api (Play services base): names an API that a
// GoogleApiClient is built with (LocationServices.API, Auth.GOOGLE_SIGN_IN_API); O is its options type.
package com.google.android.gms.common.api;

public final class Api<O> {

    public interface ApiOptions {
        interface NoOptions extends ApiOptions {
        }
    }

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
