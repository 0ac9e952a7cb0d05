/*
 * Shows a Superwall credit paywall as soon as the screen opens, and leaves the screen when that
 * paywall is dismissed or Back is pressed. The intent's on_premium_from extra is read first into
 * comeFrom and decides the exit: the sign_up origin goes on to DashboardActivity, and any other
 * value just finishes. A global branch-link flag picks a one-time flash sale event over the
 * regular one. The tablet setting picks the tablet variant of either event.
 */
package com.app.storytimeai.subscription

import android.content.Intent
import android.os.Bundle
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.databinding.ActivityCreditPurchaseBinding
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.CreditPurchaseViewModel
import com.superwall.sdk.Superwall
import com.superwall.sdk.paywall.presentation.PaywallPresentationHandler
import com.superwall.sdk.paywall.presentation.internal.state.PaywallSkippedReason
import com.superwall.sdk.paywall.presentation.register

class CreditPurchaseActivity : BaseActivity() {
    lateinit var binding: ActivityCreditPurchaseBinding
    lateinit var viewModel: CreditPurchaseViewModel
    var comeFrom: String = ""
    var amount: Double? = 0.0
    var transaction_id: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentData()

        // getIntentData must run before this, so that comeFrom is already set when the dismiss
        // callback or Back reads it.
        pressedWorkoutButton()
    }

    private fun getIntentData() {
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, and the template turns that into
            // "null", so comeFrom is never empty once an intent exists.
            comeFrom = "${intent.getStringExtra("on_premium_from")}"
        }
    }

    override fun onBackPressed() {
        // Both branches clear the create-story flag, but only the exact value sign_up also starts
        // DashboardActivity; a missing extra, which becomes "null", simply finishes.
        if (comeFrom == "sign_up") {
            UserInfo.setFromCreateStory(this, false)
            val intent = Intent(this, DashboardActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            UserInfo.setFromCreateStory(this, false)
            finish()
        }
    }

    private fun pressedWorkoutButton() {
        val event: String
        if (AppConstant.FROM_BRANCH_LINK) {
            // Branch link opens the flash sale paywall once
            AppConstant.FROM_BRANCH_LINK = false
            // Four event names are possible: flash sale or regular, each in a tablet or mobile
            // form chosen by UserInfo.getIsTablet.
            event = if (UserInfo.getIsTablet(this))
                "CreditFlashSaleTablet"
            else "CreditFlashSaleMobile"
        }
        else {
            event = if (UserInfo.getIsTablet(this))
                "tablet_credit_paywall"
            else "credit_paywall"
        }
        val handler = PaywallPresentationHandler()
        // Passes no parameters and an empty feature block, so the paywall's outcome is handled
        // only through the handler callbacks set below.
        Superwall.instance.register(event, null, handler) {}

        handler.onDismiss {
            delayTimer(2000){
                isSubscribedApiBaseActivity()

            }
            // Mirrors onBackPressed, so closing the paywall and pressing Back leave the screen the
            // same way.
            if (comeFrom == "sign_up") {
                UserInfo.setFromCreateStory(this, false)
                val intent = Intent(this, DashboardActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                UserInfo.setFromCreateStory(this, false)
                finish()
            }
        }
        handler.onPresent { paywallInfo ->
            println("The paywall presented. PaywallInfo: $paywallInfo")
        }
        handler.onError { error ->
            println("The paywall errored. Error: $error")
        }
        // Skips only print their reason; unlike onDismiss, nothing here finishes the activity or
        // navigates.
        handler.onSkip { reason ->
            when (reason) {
                is PaywallSkippedReason.Holdout -> {
                    println("The paywall was skipped because the user is in a holdout group.")
                }
                is PaywallSkippedReason.NoRuleMatch -> {
                    println("The paywall was skipped because no rule matched.")
                }
                is PaywallSkippedReason.UserIsSubscribed -> {
                    println("The paywall was skipped because the user is subscribed.")
                }
                is PaywallSkippedReason.EventNotFound -> {
                    println("The paywall was skipped because the event was not found.")
                }

                else -> {}
            }
        }
    }
}
