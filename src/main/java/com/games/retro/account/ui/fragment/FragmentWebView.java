/*
 * Loads the retargeting URL from BusinessImpl in a JavaScript-enabled WebView and swaps to an
 * error panel when loading fails. CustomClient reports back through the Callback methods. Each
 * error callback hides the page and fills the panel, and onPageFinished shows the page only if no
 * error was recorded. isError is the shared state: resetState clears it before each load and
 * showError sets it. The retry button calls resetState again.
 */
package com.games.retro.account.ui.fragment;

import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.games.retro.account.R;
import com.games.retro.account.business.impl.BusinessImpl;
import com.games.retro.account.ui.model.CustomClient;

public class FragmentWebView extends Fragment implements CustomClient.Callback {
    /**
     * Created once in the constructor with this fragment as its callback, and attached to each new
     * WebView in onViewCreated.
     */
    private final CustomClient customClient;
    private WebView webView;
    private View errorView;
    /**
     * Lets onPageFinished tell a good load from a failed one, so a finish callback after a failure
     * keeps the web view hidden.
     */
    private boolean isError;

    public FragmentWebView() {
        super(R.layout.fragment_webview);
        customClient = new CustomClient(this);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.web_view);
        if (savedInstanceState != null) {
            // Restores the saved WebView state under the same "webViewState" key that
            // onSaveInstanceState writes.
            webView.restoreState(savedInstanceState.getBundle("webViewState"));
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(customClient);
        errorView = view.findViewById(R.id.error_layout);
        view.findViewById(R.id.btn_retry).setOnClickListener(v -> resetState());
        resetState();
    }

    private void resetState() {
        isError = false;
        // INVISIBLE keeps the web view's layout space while it loads; onPageFinished makes it
        // visible.
        showWebView(false);
        hideError();
        webView.loadUrl(getUrl());
    }

    private String getUrl() {
        return BusinessImpl.getInstance().getRetargetUrl();
    }

    private void showWebView(boolean value) {
        webView.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
    }

    private void showError(String errorType, Integer errorCode, String description) {
        isError = true;
        TextView error = errorView.findViewById(R.id.tv_error_type);
        TextView code = errorView.findViewById(R.id.tv_error_code);
        // A null code is shown as "---" instead of a number.
        if (errorCode == null) {
            code.setText("---");
        } else {
            code.setText(String.valueOf(errorCode));
        }
        error.setText(errorType);
        // The description text is only replaced when non-empty, so otherwise the text already in
        // that view remains.
        if (description != null && !description.isEmpty()) {
            TextView detailed = errorView.findViewById(R.id.tv_error_description);
            detailed.setText(description);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        final Bundle bundle = new Bundle();
        webView.saveState(bundle);
        outState.putBundle("webViewState", bundle);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        final Bundle bundle = new Bundle();
        webView.saveState(bundle);
        if (savedInstanceState != null) {
            savedInstanceState.putBundle("webViewState", bundle);
        }
    }

    @Override
    public void onWebResourceError(WebResourceError error) {
        showWebView(false);
        Log.e("WebView Error", error.getErrorCode() + error.getDescription().toString());
        showError(
                getString(R.string.error),
                error.getErrorCode(),
                CustomClient.getWebResDescription(error.getErrorCode(), requireContext())
        );
    }

    @Override
    public void onHTTPError(WebResourceResponse errorResponse) {
        showWebView(false);
        Log.e("WebView Error", "Error response status code:" + errorResponse.getStatusCode() + " Reason: " + errorResponse.getReasonPhrase());
        showError(getString(R.string.http_error),
                errorResponse.getStatusCode(),
                CustomClient.getDefaultError(requireContext()));
    }

    @Override
    public void onSSLError(SslError error) {
        showWebView(false);
        Log.e("WebView Error", "SSL error: " + error.getPrimaryError());
        // Uses the primary SSL error as the code and joins the default text and the SSL-specific
        // description with a newline.
        showError(getString(R.string.ssl_error),
                error.getPrimaryError(),
                CustomClient.getDefaultError(requireContext()) + "\n" + CustomClient.getSSLDesc(error.getPrimaryError(), requireContext())
        );
    }

    @Override
    public void onPageFinished() {
        // Stays hidden when any error callback ran since the last resetState.
        showWebView(!isError);
    }
}
