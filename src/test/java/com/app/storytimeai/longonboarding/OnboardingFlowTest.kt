package com.app.storytimeai.longonboarding

import android.Manifest
import android.content.pm.PackageManager
import android.widget.RatingBar
import android.widget.TextView
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.authentication.ReviewContentActivity
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.util.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.Store
import stub.server.StubServer

@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun serve() = StubServer.start()

    @After
    fun stop() = StubServer.stop()

    /**
     * A first run goes through the intro screens (back does
     * nothing), rating, the unpaid paywall and notifications to sign-up, where Google sign-in with
     * a typed e-mail and name creates the account and opens the terms screen.
     */
    @Test
    fun firstRunSignsUpWithGoogle() {
        // Each sign-in test sets up the device with its own ANDROID_ID. The clock is also moved
        // past boot so that the app's throttles let the taps through.
        deviceOn("0a0b0c0d0e0f0a10")
        AppRun.bringUp(AppRun.launcherIntent())
        // The launcher activity starts onboarding on its own. Waiting up to 15 s for that start
        // and bringing it up gives the OnboardingActivity the rest of the test drives.
        val onboarding = AppRun.bringUp(AppRun.nextStarted(15_000)!!).get() as OnboardingActivity
        onboarding.tap(R.id.onBoardingSixOneMilionNextButton)
        // Back is pressed after leaving the first intro screen. The next assertion shows that back
        // leaves the solution screen in place instead of returning.
        onboarding.onBackPressed()
        assertTrue(onboarding.screen() is OnboardingSolutionStatementFragment)
        onboarding.tap(R.id.onBoardingSolutionNextButton)
        assertTrue(onboarding.screen() is OnboardingSocialProofFragment)
        onboarding.tap(R.id.onBoardingSocilNextButton)
        // This tap leads to the paywall activity, which must be closed before the notifications
        // screen can appear.
        onboarding.tap(R.id.textView17)
        closePaywall()
        assertTrue(onboarding.screen() is OnboardingNotificationsFragment)
        onboarding.tap(R.id.skipButton)

        onboarding.tap(R.id.googleLogin)
        val signIn = StandInSignIn(onboarding)
        signIn.submit("", "Ada")
        assertEquals("Enter an e-mail", signIn.email.error)
        signIn.submit("ada.first@example.com", "Ada")

        assertEquals(ReviewContentActivity::class.java.name, AppRun.nextStarted(15_000)?.component?.className)
        val user = Store.users.single { it.email == "ada.first@example.com" }
        assertEquals("google", user.login_type)
        assertEquals(user, Store.tokens[UserInfo.getToken(app)])
    }

    /** For an existing account: signing in from onboarding goes to the dashboard. */
    @Test
    fun existingAccountSignsInToTheDashboard() {
        deviceOn("0a0b0c0d0e0f0a11")
        // The account and its "Ben" profile exist before onboarding opens. Sign-in therefore finds
        // a known user and skips the terms screen.
        val account = existingAccount("ben.back@example.com", "Ben")
        val onboarding = onboardingAt(R.id.onboardingSignUpFragment).get()
        onboarding.tap(R.id.googleLogin)
        StandInSignIn(onboarding).submit("ben.back@example.com", "Ben")

        assertEquals(DashboardActivity::class.java.name, AppRun.nextStarted(15_000)?.component?.className)
        assertEquals(account.user_id, Store.tokens[UserInfo.getToken(app)]?.id)
        // The account name is taken from the existing profile, not from the name typed into the
        // sign-in form.
        assertEquals("Ben", UserInfo.getAccountName(app))
    }

    /** Facebook sign-in on the onboarding sign-up screen creates the account. */
    @Test
    fun facebookSignUpCreatesTheAccount() {
        deviceOn("0a0b0c0d0e0f0a12")
        val onboarding = onboardingAt(R.id.onboardingSignUpFragment).get()
        onboarding.tap(R.id.faceBookLogin)
        StandInSignIn(onboarding).submit("fay.book@example.com", "Fay Book")

        assertEquals(ReviewContentActivity::class.java.name, AppRun.nextStarted(15_000)?.component?.className)
        val user = Store.users.single { it.email == "fay.book@example.com" }
        assertEquals("fb" to "Fay Book", user.login_type to user.name)
    }

    /** An invited user first sees who gifted the credits and the code, then the intro screens. */
    @Test
    fun invitedUserSeesTheReferralWelcome() {
        // These globals are process-wide and are read when the onboarding activity is built, so
        // they must be set first.
        AppConstant.BRANCH_REFERRAL_CODE_USED = true
        AppConstant.BRANCH_REFERRAL_NAME = "Ada"
        AppConstant.SHARED_REFERRAL_CODE = "REF42"
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        AppRun.idle(300)
        val welcome = onboarding.screen()!!.requireView()
        assertEquals("Ada has gifted you", welcome.findViewById<TextView>(R.id.text2).text.toString())
        assertEquals("REF42", welcome.findViewById<TextView>(R.id.text3).text.toString())
        onboarding.tap(R.id.onBoardingSixOneMilionNextButton)
        assertTrue(onboarding.screen() is OnboardingSixOneSevenMillionFragment)
    }

    /** Only a rating above four stars asks for a Play review; back from it, onboarding goes on to the paywall. */
    @Test
    fun fiveStarsAskForAReviewThenTheOnboardingGoesOn() {
        val controller = onboardingAt(R.id.onboardingRatingFragment)
        val onboarding = controller.get()
        val stars = onboarding.screen()!!.requireView().findViewById<RatingBar>(R.id.approveReferenceChildcareRatingBar)
        // At four stars the submit button keeps the rating screen, which the assertion after the
        // tap checks.
        stars.rating = 4f
        onboarding.tap(R.id.onBoardingRatingSubmitButton)
        assertTrue(onboarding.screen() is OnboardingRatingFragment)
        stars.rating = 5f
        onboarding.tap(R.id.onBoardingRatingSubmitButton)
        AppRun.idle(1_000)
        // Pausing and resuming stands for coming back from the Play review. That return is what
        // moves onboarding on to the paywall.
        controller.pause().resume()
        AppRun.idle(300)
        assertTrue(onboarding.screen() is OnboardingPaywallFragment)
    }

    /** Turning notifications on asks for the system permission, then sign-up follows. */
    @Test
    fun turningNotificationsOnAsksThenGoesToSignUp() {
        val onboarding = onboardingAt(R.id.onboardingNotificationsFragment).get()
        onboarding.tap(R.id.turnOnNotifButton)
        val asked = shadowOf(onboarding).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // The grant is fed straight into the activity's callback with the same request code the
        // activity asked with.
        onboarding.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppRun.idle(300)
        assertTrue(onboarding.screen() is OnboardingSignUpFragment)
    }

    /** Skipping sign-in opens the dashboard as a guest and leaves onboarding. */
    @Test
    fun skippingSignInOpensTheDashboard() {
        val onboarding = onboardingAt(R.id.onboardingSignUpFragment).get()
        onboarding.tap(R.id.tvSkip)
        // The started activity is read once with no wait. The start must therefore happen within
        // the tap's 500 ms of app time.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        assertEquals("sign_up", next.getStringExtra("edit_profile_from"))
        assertTrue(onboarding.isFinishing)
    }
}
