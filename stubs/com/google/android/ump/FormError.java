// Stand-in for the User Messaging Platform SDK's com.google.android.ump.FormError (the SDK is not served by the registry).
// No consent step fails here, so none is ever made.
package com.google.android.ump;

public final class FormError {
    private FormError() {
    }
}
