// Stand-in for com.firebase.ui.auth.AuthUI (FirebaseUI Auth). build() gives the sign-in Intent
// (action com.firebase.ui.auth.SIGN_IN, extras "providers" and "default_country_iso") that the app
// starts for a result; nothing here handles it: a test sees it started and answers it, and
// IdpResponse.fromResultIntent then reads the answer as the test user's sign-in.
package com.firebase.ui.auth;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class AuthUI {

    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** One sign-in method offered on the sign-in screen. */
    public static class IdpConfig {

        private final String providerId;
        private final String defaultCountryIso;

        IdpConfig(String providerId, String defaultCountryIso) {
            this.providerId = providerId;
            this.defaultCountryIso = defaultCountryIso;
        }

        /** Sign-in with a phone number and a code sent by SMS. */
        public static class PhoneBuilder {

            private String defaultCountryIso;

            /** The country shown first, as an ISO 3166-1 two-letter code. */
            public PhoneBuilder setDefaultCountryIso(String iso) {
                defaultCountryIso = iso;
                return this;
            }

            public IdpConfig build() {
                return new IdpConfig("phone", defaultCountryIso);
            }
        }
    }

    public static class SignInIntentBuilder {

        private List<IdpConfig> providers = new ArrayList<>();

        SignInIntentBuilder() {
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            providers = new ArrayList<>(idpConfigs);
            return this;
        }

        public Intent build() {
            ArrayList<String> providerIds = new ArrayList<>();
            Intent intent = new Intent("com.firebase.ui.auth.SIGN_IN");
            for (IdpConfig config : providers) {
                providerIds.add(config.providerId);
                if (config.defaultCountryIso != null) {
                    intent.putExtra("default_country_iso", config.defaultCountryIso);
                }
            }
            return intent.putStringArrayListExtra("providers", providerIds);
        }
    }
}
