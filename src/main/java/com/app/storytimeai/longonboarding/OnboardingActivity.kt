/*
 * Hosts the onboarding navigation graph and colours the system bars. When a referral code was
 * used, it starts on a different screen instead. It also routes OneSignal notification taps while
 * it is alive: a tap on the "No Sign-in" template opens social signup and closes this screen. The
 * click listener is stored so that onDestroy can take it off OneSignal's global listener list.
 */
package com.app.storytimeai.longonboarding

import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.app.storytimeai.R
import com.app.storytimeai.authentication.SocialSignupActivity
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.viewModel.AuthenticationViewModel
import com.app.storytimeai.viewModel.SubscriptionViewModel
import com.onesignal.OneSignal
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener

class OnboardingActivity : BaseActivity() {
    private lateinit var navController: NavController
    lateinit var viewModelRefferal: SubscriptionViewModel
    lateinit var viewModelAuth: AuthenticationViewModel
    private var clickListener: INotificationClickListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        viewModelRefferal = ViewModelProvider(this).get(SubscriptionViewModel::class.java)
        setupStatusBarAndNavigationBar()
     // The flag is reset right away, so only this one creation gets the referral start screen.
     // Later creations use the graph's default start.
     if (AppConstant.BRANCH_REFERRAL_CODE_USED){
         val navHostFragment =
             supportFragmentManager.findFragmentById(R.id.fragmentContainerView2) as NavHostFragment
         var graph = navHostFragment.navController
             .navInflater.inflate(R.navigation.nav_graph)
         AppConstant.BRANCH_REFERRAL_CODE_USED = false
         // The start destination has to be set before the graph is assigned, because assigning the
         // graph navigates to its start destination.
         graph.setStartDestination(R.id.onboardingReferralUsedFragment)
         navController = navHostFragment.navController
         navController.graph = graph
         
     }

        OneSignal.Notifications.addClickListener(
            object : INotificationClickListener {
                override fun onClick(event: INotificationClickEvent) {
                    com.app.storytimeai.util.UserInfo.setOneSignalType(
                        this@OnboardingActivity,
                        event.notification.templateName.toString()
                    )

                    // The template name stored just above is read back here. A "No Sign-in" tap
                    // clears the stored value before it opens signup, so the value is not acted on
                    // a second time.
                    if (com.app.storytimeai.util.UserInfo.getOneSignalType(this@OnboardingActivity) == "No Sign-in") {
                        com.app.storytimeai.util.UserInfo.setOneSignalType(this@OnboardingActivity, "")
                        startActivity(Intent(this@OnboardingActivity, SocialSignupActivity::class.java))
                        finish()
                    }

                    // This runs even after the signup branch has called finish(), so every tap
                    // also goes through the shared template routing.
                    oneSignalClickedDirection2(event.notification.templateName.toString())
                }
            }.also { clickListener = it }
        )


    }

    private fun setupStatusBarAndNavigationBar() {
        window?.let { window ->
            window.statusBarColor = ContextCompat.getColor(this, R.color.deep_purple)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.deep_purple)
        }
    }

    override fun onDestroy() {
        // OneSignal keeps listeners beyond the activity's life, so the listener is removed here to
        // stop taps reaching a destroyed activity.
        clickListener?.let { OneSignal.Notifications.removeClickListener(it) }
        clickListener = null
        super.onDestroy()
    }

    // Back navigation is disabled on every onboarding screen.
    override fun onBackPressed() {
        // Without a super call, back presses never pop the nav stack or finish the activity,
        // whichever fragment is current.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainerView2)
        val currentFragment =
            navHostFragment?.childFragmentManager?.primaryNavigationFragment

        if (currentFragment is OnboardingPaywallFragment) {

        } else  if (currentFragment is OnboardingSolutionStatementFragment) {

        } else  if (currentFragment is OnboardingSocialProofFragment) {

        }
    }

}
