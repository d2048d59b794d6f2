/*
 * Checks that an intent with the stack-trace action resolves to ErrorActivity and that the
 * activity shows the trace from its extra in tv_error. It also checks that the send button starts
 * an activity whose intent wraps, under EXTRA_INTENT, an inner intent carrying the same trace as
 * EXTRA_TEXT.
 */
package com.games.retro.account.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import com.games.retro.account.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The crash screen GameApplication's handler opens: it shows the stack trace and sends it on.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    @Test
    public void theErrorScreenShowsTheStackTraceItIsGivenAndSendsItOn() {
        final String trace = Log.getStackTraceString(new IllegalStateException("boom"));
        final Intent intent = new Intent("com.hankuper.adlock.player.SEND_STACKTRACE")
                .putExtra(ErrorActivity.EXTRA_ERROR, trace);
        // Resolving through the package manager proves the manifest routes this action to
        // ErrorActivity, not merely that the class can be built.
        assertEquals(ErrorActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);

        final ErrorActivity activity = Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();
        assertEquals(trace, ((TextView) activity.findViewById(R.id.tv_error)).getText().toString());

        activity.findViewById(R.id.sendButton).performClick();
        // The started intent is unwrapped first, because the trace sits in the inner intent held
        // under EXTRA_INTENT.
        final Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(trace, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
