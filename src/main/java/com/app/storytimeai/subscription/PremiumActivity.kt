/*
 * Shows a Superwall paywall when the screen opens, then sends the user onward when it is dismissed
 * or Back is pressed. onCreate reads the intent extras before registering the paywall, so comeFrom
 * is set before any handler reads it. On dismissal, users who are not premium get OneSignal tags
 * and a subscription check is scheduled for two seconds later. The screen then opens
 * DashboardActivity if it was reached from sign_up; otherwise it just finishes.
 */
package com.app.storytimeai.subscription

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.amplitude.api.Amplitude
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.databinding.ActivityPremiumBinding
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.PurchaseTrackingManager
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.SubscriptionViewModel
import com.onesignal.OneSignal
import com.superwall.sdk.Superwall
import com.superwall.sdk.paywall.presentation.PaywallPresentationHandler
import com.superwall.sdk.paywall.presentation.internal.state.PaywallSkippedReason
import com.superwall.sdk.paywall.presentation.register

class PremiumActivity : BaseActivity() {

    var purchaseTrackingManager: PurchaseTrackingManager? = null
    var from = ""

    lateinit var viewModel: SubscriptionViewModel

    lateinit var binding: ActivityPremiumBinding

    var comeFrom = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentData()
        pressedWorkoutButton()

        // Assigned after the paywall is registered. The dismiss handler only reaches it inside the
        // two-second delay, through a null-safe call.
        purchaseTrackingManager = PurchaseTrackingManager(applicationContext)

    }

    private fun getIntentData() {
        if (intent != null) {
            // If the extra is missing, the string template turns it into the text "null", so
            // comeFrom can never equal "sign_up" in that case.
            comeFrom = "${intent.getStringExtra("on_premium_from")}"

            // from keeps its empty default unless come_from holds a non-empty string.
            if (!intent.getStringExtra("come_from").isNullOrEmpty()) {
                from = intent.getStringExtra("come_from").toString()
            }
        }
    }

    override fun onBackPressed() {
        oneSignalTag()
        // Matches the dismiss handler: both branches clear the create-story flag, and only the
        // sign_up branch opens DashboardActivity before finishing.
        if (comeFrom == "sign_up") {
            UserInfo.setFromCreateStory(this@PremiumActivity, false)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            val intent = Intent(this@PremiumActivity, DashboardActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            UserInfo.setFromCreateStory(this@PremiumActivity, false)
            finish()
        }
    }

    private fun pressedWorkoutButton() {

        // The branch-link flag is consumed here, so only the first paywall after a branch link
        // uses a flash-sale variant. The tablet check picks which one, and later paywalls fall
        // back to subscriptions_paywall.
        val paywall: String = if (AppConstant.FROM_BRANCH_LINK) {
            AppConstant.FROM_BRANCH_LINK = false
            if (UserInfo.getIsTablet(this))"FlashSaleTablet"
            else "FlashSaleMobile"
        } else {
            "subscriptions_paywall"
        }

        val handler = PaywallPresentationHandler()

        // The feature block is empty, so nothing runs when access is granted; all follow-up work
        // happens in the handler callbacks.
        Superwall.instance.register(paywall, handler = handler, feature = {})

        handler.onDismiss {
            Amplitude.getInstance().logEvent("paywall_close");
            oneSignalTag()
            // These two calls are only scheduled here. The navigation below runs at once, and the
            // calls fire two seconds later.
            delayTimer(2000L) {
                isSubscribedApiBaseActivity()
                purchaseTrackingManager?.handleSubscriptionTracking()
            }
            if (comeFrom == "sign_up") {
                UserInfo.setFromCreateStory(this@PremiumActivity, false)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                val intent = Intent(this@PremiumActivity, DashboardActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                UserInfo.setFromCreateStory(this@PremiumActivity, false)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                finish()
            }
        }
        handler.onPresent {
            println("The paywall presented. PaywallInfo: $it")
        }
        handler.onError {
            Log.d("errorr", "${it}")
            println("The paywall errored. Error: $it")
        }
        // Skip reasons are only printed. No navigation happens, so the activity stays open when
        // the paywall is not shown.
        handler.onSkip { skipReason ->
            when (skipReason) {
                is PaywallSkippedReason.EventNotFound -> println("The paywall was skipped because the event was not found.")
                is PaywallSkippedReason.Holdout -> println("The paywall was skipped because the user is in a holdout group.")
                is PaywallSkippedReason.NoRuleMatch -> println("The paywall was skipped because no rule matched.")
                is PaywallSkippedReason.UserIsSubscribed -> println("The paywall was skipped because the user is subscribed.")
            }
        }
    }

    private fun oneSignalTag() {
        // Tags are added only for users not marked premium, recording that they saw the paywall
        // without buying.
        if (!UserInfo.getIsPremium(this)) {
            val data = mapOf("paywall_viewed" to "true", "user_purchased" to "false")
            OneSignal.User.addTags(data)
        }
    }
}
