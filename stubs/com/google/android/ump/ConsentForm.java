// Stand-in for the User Messaging Platform SDK's com.google.android.ump.ConsentForm (the SDK is not served by the registry):
// only the dismissal listener, as no form is ever shown.
package com.google.android.ump;

import androidx.annotation.Nullable;

public final class ConsentForm {
    private ConsentForm() {
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
