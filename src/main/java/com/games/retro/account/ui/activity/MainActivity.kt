/*
 * Host activity that ties the app's billing lifecycle to its own lifecycle and logs incoming
 * purchases. For unsubscribed users, it gathers ad consent and then starts the ad provider once.
 * It also gives callers callback-based runtime permission requests and a file picker. Each
 * listener is held for one request and cleared after delivery, so a new request replaces any
 * pending listener, and only the latest caller hears back.
 */
package com.games.retro.account.ui.activity

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.Purchase
import com.games.retro.account.GameApplication
import com.games.retro.account.R
import com.games.retro.account.business.billing.BillingClientLifecycle
import com.games.retro.account.business.impl.BusinessImpl
import com.games.retro.account.ui.model.FragmentSplashViewModel
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean

/**
 * onRequestPermissionsResult matches this code; results with any other code go only to super.
 */
const val PERMISSIONS_REQUEST_CODE = 47

class MainActivity : BaseActivity() {
    interface ActivityResultListener {
        fun onActivityResult(uri: Uri?)
    }

    interface PermissionResultListener {
        fun onRequestPermissionsResult(isAllGranted: Boolean)
    }

    private var activityResultListener: ActivityResultListener? = null
    private var permissionsResultListener: PermissionResultListener? = null
    /**
     * Created as a field initializer so it is registered before STARTED. It hands the picked uri,
     * which is null when the user cancels, to the pending listener once, then clears the listener.
     */
    private val mGetContent = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (activityResultListener != null) {
            activityResultListener!!.onActivityResult(uri)
            activityResultListener = null
        }
    }

    private lateinit var consentInformation: ConsentInformation
    /**
     * getAndSet makes the consent-form callback and the direct check in onCreate start the ad
     * provider at most once between them.
     */
    private var isMobileAdsInitializeCalled = AtomicBoolean(false)

    private var viewModel: FragmentSplashViewModel? = null

    private var billingClientLifecycle: BillingClientLifecycle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        // Adding the billing lifecycle as an observer lets it follow this activity's lifecycle
        // events.
        billingClientLifecycle = (application as GameApplication).billingClientLifecycle
        if (billingClientLifecycle != null) {
            lifecycle.addObserver(billingClientLifecycle!!)
        }
        // Purchases are only logged here; nothing is stored.
        billingClientLifecycle?.purchaseUpdateEvent?.observe(this) { purchasesList ->
            if (null != purchasesList) {
                registerPurchases(purchasesList)
            }
        }

        viewModel = ViewModelProvider(this)[FragmentSplashViewModel::class.java]

        // Subscribed users skip consent gathering and ad initialization entirely.
        if (BusinessImpl.getInstance().isSubscribed) return

        val params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // On success, the consent form is shown if required, and ads start once consent allows
        // them; the failure callback does nothing.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    this
                ) {
                    if (consentInformation.canRequestAds()) initializeMobileAdsSdk()
                }
            },
            {
            }
        )
        // Consent from an earlier session can already allow ads, so this starts them without
        // waiting for the update above.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk()
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes the current intent to onNewIntent on every resume, not only when a new intent
        // arrives.
        onNewIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including returns from the background, asking the view model to try
        // an app-open ad.
        viewModel?.tryToShowAppOpenAd(this)
    }

    private fun initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        BusinessImpl.getInstance().initAdProvider(this)
    }

    private fun registerPurchases(purchaseList: List<Purchase>) {
        for (purchase in purchaseList) {
            val sku = purchase.products.firstOrNull()
            val purchaseToken = purchase.purchaseToken
            Log.d("Billing", "Register purchase with sku: $sku, token: $purchaseToken")
        }
    }

    /**
     * The first denied result reports false. If grantResults is empty, the loop finds no denial
     * and true is reported.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != PERMISSIONS_REQUEST_CODE) return

        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsResultListener?.onRequestPermissionsResult(false)
                permissionsResultListener = null
                return
            }
        }

        permissionsResultListener?.onRequestPermissionsResult(true)
        permissionsResultListener = null
    }

    /**
     * Returns true for an empty array, and false as soon as any permission is not granted.
     */
    fun checkPermissions(permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces any still-pending listener, which will then never be called.
     */
    fun requestPermissions(permissions: Array<String>, listener: PermissionResultListener) {
        permissionsResultListener = listener
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE)
    }

    fun startFileChooser(listener: ActivityResultListener) {
        activityResultListener = listener
        mGetContent.launch("*/*")
    }
}
