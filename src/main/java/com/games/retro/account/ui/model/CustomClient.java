/*
 * Turns WebView SSL and load error codes into localized messages and forwards WebView page events
 * to one replaceable Callback listener. Each overridden WebViewClient method passes its finish or
 * error event straight to the current listener. removeCallback puts the no-op EMPTY back, so later
 * events are dropped instead of reaching an old listener. Link clicks are filtered by scheme, so
 * only http and https pages open in the same view.
 */
package com.games.retro.account.ui.model;

import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.games.retro.account.R;

public class CustomClient extends WebViewClient {

    /**
     * Maps one SslError primary code to its string resource; any code outside the six listed
     * returns the empty string.
     */
    public static String getSSLDesc(int error, Context context) {
        switch (error) {
            case SslError.SSL_NOTYETVALID:
                return context.getString(R.string.ssl_0);
            case SslError.SSL_EXPIRED:
                return context.getString(R.string.ssl_1);
            case SslError.SSL_IDMISMATCH:
                return context.getString(R.string.ssl_2);
            case SslError.SSL_UNTRUSTED:
                return context.getString(R.string.ssl_3);
            case SslError.SSL_DATE_INVALID:
                return context.getString(R.string.ssl_4);
            case SslError.SSL_INVALID:
                return context.getString(R.string.ssl_5);
        }
        return "";
    }

    /**
     * Only a failed host lookup gets the no-internet text; every other code, for example
     * ERROR_TIMEOUT, yields the default error message.
     */
    public static String getWebResDescription(int code, Context context) {
        String def = getDefaultError(context);
        switch (code) {
            case WebViewClient.ERROR_HOST_LOOKUP:
                return context.getString(R.string.no_internet_error);
        }
        return def;
    }

    public static String getDefaultError(Context context) {
        return context.getString(R.string.def_error);
    }

    private Callback mCallback;

    public void removeCallback() {
        mCallback = Callback.EMPTY;
    }

    public interface Callback {
        /**
         * Every method has an empty default body, so EMPTY ignores all events and implementers
         * override only the ones they need.
         */
        Callback EMPTY = new Callback() {};

        default void onPageFinished() { }

        default void onWebResourceError(WebResourceError error) { }

        default void onHTTPError(WebResourceResponse errorResponse) { }

        default void onSSLError(SslError error) { }

    }

    public CustomClient(Callback callback) {
        mCallback = Callback.EMPTY;
        mCallback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mCallback.onPageFinished();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        mCallback.onWebResourceError(error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        mCallback.onHTTPError(errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        mCallback.onSSLError(error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        final String url = request.getUrl().toString();
        final String scheme = request.getUrl().getScheme();
        // Only http(s) links are loaded; any other link is stopped and the page steps back
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            // Loads the link in this same view; returning true keeps WebView from also loading it,
            // so the page is not fetched twice.
            view.loadUrl(url);
            return true;
        } else {
            view.stopLoading();
            view.goBack();
            // True also keeps WebView from loading the link itself.
            return true;
        }
    }

    /**
     * Replaces the current listener rather than adding one, so only one listener receives events
     * at a time.
     */
    public void addCallback(Callback callback) {
        this.mCallback = callback;
    }
}
