/*
 * Shows an error text passed in the launching intent and lets the user share it as plain text
 * through the system chooser.
 */
package com.games.retro.account.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.games.retro.account.databinding.ActivityErrorBinding;

/**
 * The crash screen: shows the stack trace GameApplication hands over in EXTRA_ERROR, and
 * sendButton sends it on through the share sheet.
 */
public class ErrorActivity extends AppCompatActivity {

    public static final String EXTRA_ERROR = "extra_error";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityErrorBinding binding = ActivityErrorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Read once and captured by the click listener, so the shared text is exactly the text
        // shown; a missing extra gives null, which the TextView shows as empty.
        final String error = getIntent().getStringExtra(EXTRA_ERROR);
        binding.tvError.setText(error);
        binding.sendButton.setOnClickListener(v -> {
            final Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, error);
            // Wrapping in createChooser shows the chooser even when the user has a default share
            // target; a null title leaves the platform's default title.
            startActivity(Intent.createChooser(send, null));
        });
    }
}
