// Stand-in for Firebase Auth (not served here): email and password credentials.
package com.google.firebase.auth;

public final class EmailAuthProvider {
    public static final String PROVIDER_ID = "password";

    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        return new EmailCredential(email, password);
    }

    static final class EmailCredential extends AuthCredential {
        final String email;
        final String password;

        EmailCredential(String email, String password) {
            this.email = email;
            this.password = password;
        }

        @Override
        public String getProvider() {
            return PROVIDER_ID;
        }
    }
}
