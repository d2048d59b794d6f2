/*
 * Base for activities that show RevenueCat paywalls and track subscription changes. onCreate
 * creates the paywall launcher and registers the activity as the customer-info listener. Both
 * paywall results and pushed customer-info updates end in isChangedSubscription. That method
 * compares the first active subscription with the stored purchase token, and when one appears or
 * disappears it saves the change and broadcasts "purchase_status_updated" inside this package.
 * getCurrentOfferingForPlacement sets BuildHelper.showRevenueCatPaywall from an offering
 * identifier before running the caller's open-paywall action.
 */
package com.games.retro.account.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.games.library.utils.EventLogger
import com.games.library.utils.java.Prefs
import com.games.retro.build.BuildHelper
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler

/**
 * Any offering identifier containing this text switches BuildHelper.showRevenueCatPaywall on, so
 * "rc_paywall_v2" gives true and "default" gives false.
 */
const val RC_PAYWALL = "rc_paywall"
const val PLACEMENT_FIRST_LOGIN = "first_login"
const val PLACEMENT_FOLLOWING_LOGIN = "following_login"
const val PLACEMENT_GAME_START = "game_start"
const val PLACEMENT_GAME_INTERRUPTION = "game_interruption"
const val PLACEMENT_PREMIUM_PAGE_IN_BAR = "premium_page_in_bar"
const val PLACEMENT_GAME_AUTOSAVE_SWITCH = "game_autosave_switch"
const val NEW_DESIGN_IN_APP_PAYWALL = "new_paywall"

abstract class BaseActivity : AppCompatActivity(), PaywallResultHandler, UpdatedCustomerInfoListener {

    /**
     * Stays null until onCreate runs, so launchPaywallActivity does nothing before that.
     */
    private var launcher: PaywallActivityLauncher? = null
    val prefs: Prefs = Prefs.getInstance()

    var requestPermissionLauncherNotification: ActivityResultLauncher<String>

    init {
        // Registered in init so the registration happens before the activity reaches STARTED,
        // which registerForActivityResult requires. Either answer stores 1 under NOTIFY_ALLOW;
        // only the logged event differs.
        requestPermissionLauncherNotification = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                EventLogger.sendEvent(EventLogger.NOTIFICATION_PERMISSION_CONFIRM)
                prefs.saveInt(1, Prefs.NOTIFY_ALLOW)
            } else {
                EventLogger.sendEvent(EventLogger.NOTIFICATION_PERMISSION_CANCEL)
                prefs.saveInt(1, Prefs.NOTIFY_ALLOW)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        launcher = PaywallActivityLauncher(this, this)
        // From here on, customer-info pushes arrive in onReceived and are checked by
        // isChangedSubscription.
        Purchases.sharedInstance.setUpdatedCustomerInfoListener(this)
    }

    fun launchPaywallActivity() {
        launcher?.launch()
    }

    /**
     * The placement's offering decides the flag; if there is none, the current offering decides;
     * if neither exists, the flag keeps its old value. Exceptions while reading are swallowed, and
     * openPaywall runs after both success and error, so the caller always proceeds.
     */
    fun getCurrentOfferingForPlacement(placement: String, openPaywall: () -> Unit) {
        Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
            override fun onReceived(offerings: Offerings) {
                try {
                    val currentOffering = offerings.getCurrentOfferingForPlacement(placement)
                    if (currentOffering != null) {
                        BuildHelper.showRevenueCatPaywall = currentOffering.identifier.contains(RC_PAYWALL)
                    } else if (offerings.current != null) {
                        BuildHelper.showRevenueCatPaywall = offerings.current?.identifier?.contains(RC_PAYWALL) ?: false
                    }
                } catch (_: Exception) {
                }
                openPaywall()
            }

            override fun onError(error: PurchasesError) {
                openPaywall()
            }
        })
    }

    /**
     * The PaywallResult itself is not inspected; fresh customer info is fetched instead, and fetch
     * errors are ignored.
     */
    override fun onActivityResult(result: PaywallResult) {
        Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
            override fun onReceived(customerInfo: CustomerInfo) {
                isChangedSubscription(customerInfo)
            }

            override fun onError(error: PurchasesError) {}
        })
    }

    override fun onReceived(customerInfo: CustomerInfo) {
        isChangedSubscription(customerInfo)
    }

    /**
     * Only null-to-token and token-to-null transitions act. For example, saved null and current
     * "premium_monthly" saves the token, logs a purchase at 0.0 USD and broadcasts. Replacing one
     * non-null token with another changes nothing.
     */
    private fun isChangedSubscription(customerInfo: CustomerInfo) {
        val savedToken = prefs.purchaseToken
        val currentToken = customerInfo.activeSubscriptions.firstOrNull()

        if (savedToken == null && currentToken != null) {
            prefs.savePurchaseToken(currentToken)
            EventLogger.sendPurchaseEvent(currentToken, "Revenuecat paywall", 0.0, "USD")
            sendPurchaseAction()
        } else if (savedToken != null && currentToken == null) {
            prefs.savePurchaseToken(null)
            sendPurchaseAction()
        }
    }

    private fun sendPurchaseAction() {
        val intent = Intent("purchase_status_updated")
        // Restricting the package keeps the broadcast to receivers inside this app.
        intent.setPackage(packageName)
        sendBroadcast(intent)
    }
}
