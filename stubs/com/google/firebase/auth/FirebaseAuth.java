// Stand-in for Firebase Auth, a sign-in service that no registry here serves. It keeps the
// accounts and the signed-in user for the app's process, as the service would, and checks
// passwords and one-time codes for real. It starts with no accounts.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseAuth implements authprovider.AuthProvider {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private final List<FirebaseUser> users = new ArrayList<>();
    /** verification id -> {phone number, code}; filled by PhoneAuthProvider.verifyPhoneNumber. */
    final Map<String, String[]> pendingCodes = new HashMap<>();
    /** Emails that a password reset was asked for; no mail is sent. */
    public final List<String> passwordResets = new ArrayList<>();
    /** The ID token listeners (d) and auth state listeners (b), as the merged library code reads them. */
    public final java.util.concurrent.CopyOnWriteArrayList<Object> d = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final List<Object> b = new ArrayList<>();
    /** The signed-in user; f is the name that code merged from the library reads. */
    public FirebaseUser f;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The app has one Firebase app, so every app handle gives the one instance. */
    public static FirebaseAuth getInstance(c3.AppHandle app) {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return f;
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = byEmail(email);
        if (user == null) {
            // Failures are plain FirebaseAuthException here, whereas Firebase Auth throws
            // subclasses such as FirebaseAuthInvalidUserException, so instanceof checks on those
            // never match.
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        }
        if (!user.password.equals(password)) {
            return Tasks.forException(wrongPassword());
        }
        f = user;
        return Tasks.forResult(new AuthResult(user));
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (byEmail(email) != null) {
            return Tasks.forException(emailInUse());
        }
        if (password.length() < 6) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more."));
        }
        FirebaseUser user = new FirebaseUser(this);
        user.email = email;
        user.password = password;
        users.add(user);
        f = user;
        return Tasks.forResult(new AuthResult(user));
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (byEmail(email) == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier."));
        }
        passwordResets.add(email);
        return Tasks.forResult(null);
    }

    /** Signs in with a phone code; a new phone number gets a new account. */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        PhoneAuthCredential phone = (PhoneAuthCredential) credential;
        String[] pending = pendingCodes.get(phone.verificationId);
        if (pending == null || !pending[1].equals(phone.smsCode)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_VERIFICATION_CODE", "The verification code is invalid."));
        }
        pendingCodes.remove(phone.verificationId);
        FirebaseUser user = null;
        for (FirebaseUser u : users) {
            if (pending[0].equals(u.phoneNumber)) user = u;
        }
        if (user == null) {
            user = new FirebaseUser(this);
            user.phoneNumber = pending[0];
            users.add(user);
        }
        f = user;
        return Tasks.forResult(new AuthResult(user));
    }

    /** Kept for the merged Firestore code that registers one; no token is refreshed here. */
    public synchronized void addIdTokenListener(Object listener) {
        d.add(listener);
    }

    public synchronized void signOut() {
        // Listeners in b and d are not told of the sign-out in this stub, unlike Firebase Auth,
        // which notifies auth state and ID token listeners.
        f = null;
    }

    synchronized FirebaseUser byEmail(String email) {
        for (FirebaseUser u : users) {
            if (email.equalsIgnoreCase(String.valueOf(u.email))) return u;
        }
        return null;
    }

    synchronized boolean check(FirebaseUser user, AuthCredential credential) {
        EmailAuthProvider.EmailCredential email = (EmailAuthProvider.EmailCredential) credential;
        return email.email.equalsIgnoreCase(String.valueOf(user.email)) && email.password.equals(user.password);
    }

    synchronized void remove(FirebaseUser user) {
        users.remove(user);
        if (f == user) f = null;
    }

    static FirebaseAuthException wrongPassword() {
        return new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid.");
    }

    static FirebaseAuthException emailInUse() {
        return new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
    }

    /** The user's ID token, as the library's getAccessToken. */
    public Task<GetTokenResult> e(j3.AuthUser user, boolean forceRefresh) {
        return ((FirebaseUser) user).getIdToken(forceRefresh);
    }
}
