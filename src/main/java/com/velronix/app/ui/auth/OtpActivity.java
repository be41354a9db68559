/*
 * Second step of phone sign-in: it reads the phone number and verification id from the launching
 * intent and shows where the code was sent. It then attaches OtpButtonClickListener to the verify
 * button with 0 and to the resend text with 1. Both ids stay in public fields on the activity.
 */
package com.velronix.app.ui.auth;

import android.os.Bundle;

import base.BaseActivity;

import com.velronix.app.R;
import com.velronix.app.databinding.ActivityOtpBinding;

import app.ui.auth.OtpButtonClickListener;

/** Code-entry step of phone OTP sign-in. */
public class OtpActivity extends BaseActivity {

    public ActivityOtpBinding binding;
    public String phone;
    /** Verification id handed over together with the phone number. */
    public String verificationId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOtpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(binding.toolbar, true);

        phone = getIntent().getStringExtra("extra_phone");
        verificationId = getIntent().getStringExtra("extra_verification_id");
        // A null or whitespace-only number falls back to a fixed string; otherwise the trimmed
        // number is shown, while the phone field keeps the untrimmed value.
        String display = (phone != null && !phone.trim().isEmpty()) ? phone.trim() : "812xxxxxxx";
        binding.phoneText.setText(getString(R.string.otpSentTo, display));

        binding.verifyButton.setOnClickListener(new OtpButtonClickListener(this, 0));
        binding.resendText.setOnClickListener(new OtpButtonClickListener(this, 1));
    }
}
