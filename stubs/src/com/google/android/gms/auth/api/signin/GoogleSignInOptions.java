// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (Play services auth):
// what a Google sign-in asks for. The stand-in sign-in always gives the whole test account, so
// the options are only kept.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new Builder().requestId().requestProfile().build();

    private final boolean id;
    private final boolean profile;
    private final boolean email;
    private final String serverClientId;
    private final boolean forceCodeForRefreshToken;

    private GoogleSignInOptions(Builder builder) {
        id = builder.id;
        profile = builder.profile;
        email = builder.email;
        serverClientId = builder.serverClientId;
        forceCodeForRefreshToken = builder.forceCodeForRefreshToken;
    }

    @Override
    public String toString() {
        return "GoogleSignInOptions[id=" + id + ", profile=" + profile + ", email=" + email
                + ", serverClientId=" + serverClientId + ", forceCodeForRefreshToken=" + forceCodeForRefreshToken + "]";
    }

    public static final class Builder {

        private boolean id;
        private boolean profile;
        private boolean email;
        private String serverClientId;
        private boolean forceCodeForRefreshToken;

        /**
         * Private here, whereas the library's no-argument Builder constructor is public, so other
         * code can only start from existing options such as DEFAULT_SIGN_IN.
         */
        private Builder() {
        }

        public Builder(GoogleSignInOptions options) {
            id = options.id;
            profile = options.profile;
            email = options.email;
            serverClientId = options.serverClientId;
            forceCodeForRefreshToken = options.forceCodeForRefreshToken;
        }

        /**
         * Private here, though public in the library.
         */
        private Builder requestId() {
            id = true;
            return this;
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId, boolean forceCodeForRefreshToken) {
            this.serverClientId = serverClientId;
            this.forceCodeForRefreshToken = forceCodeForRefreshToken;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(this);
        }
    }
}
