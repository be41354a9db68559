package com.velronix.app;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import app.work.AccountHelper;

import com.google.firebase.auth.FirebaseAuth;
import com.velronix.app.ui.settings.StoreProfileActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Settings: the store profile's name and city are kept apart and shown again. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void signIn() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("toko@toko.test", "rahasia1");
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void storeProfile_savesNameAndCityUnderTheirOwnKeys() {
        StoreProfileActivity profile = Robolectric.buildActivity(StoreProfileActivity.class).setup().get();
        ((EditText) profile.findViewById(R.id.et_store_name)).setText("Toko Sinar");
        ((EditText) profile.findViewById(R.id.et_store_city)).setText("Surabaya");
        profile.findViewById(R.id.btn_save_profile).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Toko Sinar", AccountHelper.getStoreName(profile));
        assertEquals("Surabaya", AccountHelper.prefs(profile).getString("storeCity", null));
        StoreProfileActivity again = Robolectric.buildActivity(StoreProfileActivity.class).setup().get();
        assertEquals("Toko Sinar", ((EditText) again.findViewById(R.id.et_store_name)).getText().toString());
        assertEquals("Surabaya", ((EditText) again.findViewById(R.id.et_store_city)).getText().toString());
    }
}
