/*
 * Keeps one Play Billing client for an observed lifecycle and turns its callbacks into LiveData
 * for screens to watch. onCreate calls connect, which builds the client if needed and then either
 * queries at once or starts the connection; a successful setup runs onConnected, which fetches the
 * current subscription purchases and the premium product's details. Purchases from that query and
 * from a finished purchase flow both go through processPurchases, which replaces the cached list,
 * posts it, and broadcasts when isSubscribed changes. onDestroy ends the connection and drops the
 * client, so the next connect builds a new one.
 */
package com.games.retro.account.business.billing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.games.library.utils.java.Prefs;
import com.games.retro.build.BuildHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the Play Billing connection while the observing activity lives, and keeps the
 * subscription purchases and the product details of BuildHelper.PREMIUM_SUBS that the paywall
 * shows. Each successful connection queries both again.
 */
public class BillingClientLifecycle implements DefaultLifecycleObserver, PurchasesUpdatedListener,
        BillingClientStateListener {

    private static final String TAG = "Billing";
    /**
     * Created lazily by getInstance and shared by the whole process; it holds the application
     * context rather than an activity, so it can outlive the activities that observe it.
     */
    private static BillingClientLifecycle instance;

    private final Application application;
    /**
     * Null before the first connect and after onDestroy; launchBillingFlow uses it without a null
     * check, so a purchase can only start between those two points.
     */
    private BillingClient billingClient;
    /**
     * Starts empty, so isSubscribed is false (unless a token is saved) until the first purchases
     * query answers.
     */
    private List<Purchase> purchases = new ArrayList<>();
    private final MutableLiveData<List<Purchase>> purchaseUpdateEvent = new MutableLiveData<>();
    private final MutableLiveData<List<ProductDetails>> productDetails = new MutableLiveData<>();
    /**
     * Holds the debug message of a failed setup or details query; a successful details query posts
     * null to clear it.
     */
    private final MutableLiveData<String> billingError = new MutableLiveData<>();

    private BillingClientLifecycle(Application application) {
        this.application = application;
    }

    public static BillingClientLifecycle getInstance(Context context) {
        if (instance == null) {
            // Taking the application context means any Context can be passed without the instance
            // holding on to an Activity.
            instance = new BillingClientLifecycle((Application) context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        connect();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (billingClient != null) {
            billingClient.endConnection();
            // Clearing the field makes the next connect build a new client instead of reusing the
            // ended one.
            billingClient = null;
        }
    }

    /**
     * Connects when not connected; a ready client queries again at once.
     */
    public void connect() {
        if (billingClient == null) {
            // Because the listener is this object, finished purchase flows arrive in
            // onPurchasesUpdated.
            billingClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build();
        }
        // A client that is already ready skips startConnection and queries directly, so each
        // connect call refreshes purchases and details.
        if (billingClient.isReady()) {
            onConnected();
        } else {
            billingClient.startConnection(this);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            onConnected();
        } else {
            // postValue works from any thread, whichever thread the billing callback runs on.
            billingError.postValue(billingResult.getDebugMessage());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The next connect() (another activity start or the paywall's retry) connects again.
        Log.d(TAG, "Billing service disconnected");
    }

    private void onConnected() {
        // The two queries run independently, and their callbacks can arrive in either order.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS).build(),
                (result, list) -> {
                    // A failed purchases query keeps the cached list and posts no error.
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        processPurchases(list);
                    }
                });
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(BuildHelper.PREMIUM_SUBS)
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                        .setProductList(Collections.singletonList(product)).build(),
                (result, list) -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Clearing the error first lets an observer that showed a failure hide it
                        // once the details arrive.
                        billingError.postValue(null);
                        productDetails.postValue(list);
                    } else {
                        billingError.postValue(result.getDebugMessage());
                    }
                });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Cancelled or failed flows, and an OK result with a null list, are only logged; the
        // cached purchases stay as they are.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            processPurchases(list);
        } else {
            Log.d(TAG, "Purchase flow ended: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
        }
    }

    /**
     * A change of the subscription state is broadcast like RevenueCat's, so the screens that show
     * premium content refresh.
     */
    private void processPurchases(List<Purchase> list) {
        // Read before the swap so a change can be detected, for example false before a first
        // purchase and true after it.
        final boolean wasSubscribed = isSubscribed();
        purchases = list;
        // Posted on every update, even when the subscription state stays the same.
        purchaseUpdateEvent.postValue(list);
        if (wasSubscribed != isSubscribed()) {
            final Intent intent = new Intent("purchase_status_updated");
            // Limiting the broadcast to this package means only this app's receivers get it.
            intent.setPackage(application.getPackageName());
            application.sendBroadcast(intent);
        }
    }

    /**
     * True with an active purchase of the premium subscription, or with the purchase token that
     * BaseActivity saved from RevenueCat.
     */
    public boolean isSubscribed() {
        // A saved token makes the answer true no matter what the Play purchases hold.
        if (Prefs.getInstance().getPurchaseToken() != null) {
            return true;
        }
        for (Purchase purchase : purchases) {
            // A pending purchase does not count; it must be PURCHASED and list the premium product
            // id.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && purchase.getProducts().contains(BuildHelper.PREMIUM_SUBS)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the purchase of one offer; the outcome arrives in onPurchasesUpdated.
     */
    public BillingResult launchBillingFlow(Activity activity, ProductDetails details, String offerToken) {
        BillingFlowParams.ProductDetailsParams params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details)
                .setOfferToken(offerToken)
                .build();
        // The returned result only tells whether the flow could start.
        return billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(params)).build());
    }

    public LiveData<List<Purchase>> getPurchaseUpdateEvent() {
        return purchaseUpdateEvent;
    }

    public LiveData<List<ProductDetails>> getProductDetails() {
        return productDetails;
    }

    public LiveData<String> getBillingError() {
        return billingError;
    }
}
