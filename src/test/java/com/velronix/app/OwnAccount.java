package com.velronix.app;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.rules.TestWatcher;
import org.junit.runner.Description;

/** Signs each test in with an account of its own, named after the test, so the rows of one never show in another; signs out after it. */
public final class OwnAccount extends TestWatcher {
    public String uid;

    @Override
    protected void starting(Description test) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(test.getMethodName() + "@toko.test", "rahasia1");
        // The uid is read right after creation, so the create call must leave the new user signed
        // in when it returns.
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    @Override
    protected void finished(Description test) {
        FirebaseAuth.getInstance().signOut();
    }
}
