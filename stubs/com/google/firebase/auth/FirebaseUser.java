// Stand-in for Firebase Auth (not served here): an account of FirebaseAuth, with its password and
// its sign-in methods ("password", "phone").
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseUser extends j3.AuthUser {
    private final FirebaseAuth auth;
    private final String uid = UUID.randomUUID().toString().replace("-", "");
    String email;
    String password;
    String phoneNumber;
    private final String idToken = UUID.randomUUID().toString();

    FirebaseUser(FirebaseAuth auth) {
        this.auth = auth;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public List<? extends UserInfo> getProviderData() {
        List<UserInfo> providers = new ArrayList<>();
        if (email != null) providers.add(() -> EmailAuthProvider.PROVIDER_ID);
        if (phoneNumber != null) providers.add(() -> PhoneAuthProvider.PROVIDER_ID);
        return providers;
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // forceRefresh is ignored and the same token always comes back, unlike Firebase Auth,
        // which gets a new one when forced.
        return Tasks.forResult(new GetTokenResult(idToken));
    }

    public Task<Void> reauthenticate(AuthCredential credential) {
        if (auth.check(this, credential)) return Tasks.forResult(null);
        return Tasks.forException(FirebaseAuth.wrongPassword());
    }

    public Task<Void> updatePassword(String newPassword) {
        if (newPassword.length() < 6) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more."));
        }
        password = newPassword;
        return Tasks.forResult(null);
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        EmailAuthProvider.EmailCredential emailCredential = (EmailAuthProvider.EmailCredential) credential;
        if (email != null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED", "User has already been linked to the given provider."));
        }
        if (auth.byEmail(emailCredential.email) != null) {
            return Tasks.forException(FirebaseAuth.emailInUse());
        }
        email = emailCredential.email;
        password = emailCredential.password;
        return Tasks.forResult(new AuthResult(this));
    }

    public Task<Void> delete() {
        auth.remove(this);
        return Tasks.forResult(null);
    }
}
