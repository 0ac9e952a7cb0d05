package com.app.storytimeai.longonboarding

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.app.storytimeai.AppRun
import com.app.storytimeai.R
import com.app.storytimeai.api.RetrofitUtil
import com.app.storytimeai.authentication.model.Data
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The device as a user has it: switched on a while ago (the app's tap and request throttles
 * compare with the time since boot) and with an ANDROID_ID of its own.
 */
fun deviceOn(androidId: String) {
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, androidId)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
}

/** The onboarding screen on show. */
fun OnboardingActivity.screen(): Fragment? =
    (supportFragmentManager.findFragmentById(R.id.fragmentContainerView2) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

/** Onboarding opened at the screen with the given destination id, as the steps before it leave it. */
fun onboardingAt(destination: Int): ActivityController<OnboardingActivity> {
    val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
    (onboarding.get().supportFragmentManager.findFragmentById(R.id.fragmentContainerView2) as NavHostFragment)
        .navController.navigate(destination)
    AppRun.idle(300)
    return onboarding
}

/** Taps a view of the screen on show, then lets the app run. */
fun Activity.tap(id: Int) {
    val root = (this as? OnboardingActivity)?.screen()?.requireView() ?: window.decorView
    root.findViewById<View>(id).performClick()
    AppRun.idle(500)
}

/** Taps a view of the dialog that shows it, waiting up to 15 s of app time for that dialog. */
fun tapInDialog(id: Int) {
    var left = 15_000L
    while (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id) == null && left > 0) {
        AppRun.idle(AppRun.STEP)
        left -= AppRun.STEP
    }
    ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    AppRun.idle(500)
}

/** The stand-in sign-in screen that caller has just opened for a result. */
class StandInSignIn(private val caller: Activity) {
    private val request: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    private val screen = Robolectric.buildActivity(SignInHubActivity::class.java, request).setup().get()
    private val form = screen.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
    val email = form.getChildAt(0) as EditText

    /** Types e-mail and name and taps "Sign in"; an account the screen accepts goes back to caller. */
    fun submit(email: String, name: String) {
        this.email.setText(email)
        (form.getChildAt(1) as EditText).setText(name)
        (form.getChildAt(2) as Button).performClick()
        if (screen.isFinishing) {
            shadowOf(caller).receiveResult(request, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        }
        AppRun.idle(500)
    }
}

/** Closes the stand-in paywall the app has just shown, with no purchase. */
fun closePaywall() {
    val paywall = AppRun.bringUp(AppRun.nextStarted(2_000)!!)
    val screen = paywall.get().requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
    (0 until screen.childCount).map { screen.getChildAt(it) }.first { it is Button && it.text == "Close" }.performClick()
    paywall.pause().stop().destroy()
    AppRun.idle(500)
}

/** An account made in the stand-in by the app's own calls, as on another device; with a child profile if named. */
fun existingAccount(email: String, profileName: String? = null): Data {
    val data = RetrofitUtil.instance.socialSignUp(hashMapOf("social_id" to "", "email" to email,
        "login_type" to "google", "name" to "", "lang" to "en")).execute().body()!!.data
    if (profileName != null) {
        RetrofitUtil.instance.createProfile("Bearer ${data.token}", hashMapOf("name" to profileName, "age" to 6)).execute()
    }
    return data
}
