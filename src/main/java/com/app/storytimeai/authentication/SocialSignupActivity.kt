/*
 * Runs the social sign-in screen: a Google or Facebook login produces an id, email and name, which
 * go to AuthenticationViewModel.socialSignUp, and the server's reply decides where the user goes
 * next. Google first goes through a Firebase credential sign-in, and Facebook goes through a Graph
 * "me" request; both paths also send the stored device token, app version, OS version, model and
 * guest id. A status 200 reply saves the account to UserInfo, starts the subscription,
 * device-token and dynamic-value calls, and after 2 s uses the stored come-from value to pick the
 * next screen. A status 201 reply saves the new account, tags onboarding in OneSignal and opens
 * ReviewContentActivity after 1 s. The click handlers, login callbacks and reply observers share
 * acc_type and the two in-progress flags, and observer() must run before any login so that
 * viewmodel is set.
 */
package com.app.storytimeai.authentication

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.view.View
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import com.amplitude.api.Amplitude
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.api.WebConstants
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.dashboard.library.LibraryViewModel
import com.app.storytimeai.dashboard.home.model.StoryContent
import com.app.storytimeai.dashboard.publicLibrary.RecommendedVideoActivity
import com.app.storytimeai.databinding.FragmentOnboardingSignUpBinding
import com.app.storytimeai.profile.CreateProfileActivity
import com.app.storytimeai.reader.ReaderActivity
import com.app.storytimeai.setting.SettingActivity
import com.app.storytimeai.setting.SupportActivity
import com.app.storytimeai.subscription.CreditPurchaseActivity
import com.app.storytimeai.subscription.PremiumActivity
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.AuthenticationViewModel
import com.app.storytimeai.viewModel.SubscriptionViewModel
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.onesignal.OneSignal
import com.revenuecat.purchases.Purchases
import java.util.HashMap
import org.json.JSONException

/**
 * Subscribes to three view models in onCreate; every observer is bound to this activity's
 * lifecycle, so replies that arrive after it is destroyed are not delivered.
 */
class SocialSignupActivity : BaseActivity() {

    /**
     * Created in initFB, which runs in both onCreate and onResume, so each resume replaces it;
     * onActivityResult forwards non-Google results to whichever instance is current.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Set in observer(), and both login paths call socialSignUp on it, so observer() must have run
     * before a login button can work; getNotificationCountApi fetches it again and gets the same
     * instance for this activity.
     */
    lateinit var viewmodel: AuthenticationViewModel
    /**
     * Loads a shared story for the "save_story" come-from route; its reply is handled in
     * storyObserver.
     */
    lateinit var viewModel4: LibraryViewModel
    /**
     * Runs the subscription check after login; its replies are handled in inItObserver.
     */
    private lateinit var viewModel2: SubscriptionViewModel
    /**
     * Google account id, set only after Firebase accepts the credential and sent as the social id.
     */
    private var googleId = ""
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    private lateinit var mGoogleSignInOptions: GoogleSignInOptions
    private lateinit var firebaseAuth: FirebaseAuth
    /**
     * Request code that onActivityResult uses to tell the Google sign-in result from the Facebook
     * one; any other code goes to callbackManager.
     */
    private val GOOGLE_SIGN_IN = 1
    private var accessToken: AccessToken? = null
    /**
     * Either "google" or "fb", set by a button tap before its login starts; it is sent as the
     * account type and tells the reply observers which in-progress flag to clear. It stays empty
     * until a button passes its click throttle.
     */
    private var acc_type = ""
    /**
     * True after a 201 reply and false after a 200 reply; inItObserver changes the onboarding tags
     * only when it is false.
     */
    private var isSignUp = false
    /**
     * Copied from the "come_from" extra and read only by onBackPressed; routing after login reads
     * UserInfo.getComeFrom instead.
     */
    private var comeFrom = ""
    /**
     * Shared story owner and story ids from the launch extras; both stay 0 when the extras are
     * absent, and they are passed to getStory and on to the reader.
     */
    var linkUserId = 0
    var linkStoryId = 0
    /**
     * When non-empty, the shared story is downloaded as a PDF instead of being opened in the
     * reader.
     */
    private var saveStoryType = ""
    /**
     * Last tap times on the Google and Facebook buttons, in elapsedRealtime milliseconds, used for
     * the 6 s tap throttle.
     */
    private var mLastClickTimeGoogle = 0L
    private var mLastClickTimeFb = 0L
    /**
     * Time of the last dynamic-value attempt, used for the 10 s throttle in
     * getNotificationCountApi.
     */
    private var mLastClickTimeDynamicValue = 0L
    private var mLastClickTimeApi = 0L
    lateinit var binding: FragmentOnboardingSignUpBinding
    /**
     * Set once socialSignUp is sent from the Facebook path and cleared 300 ms after any reply, so
     * a second Graph callback in between does not send the request again.
     */
    var isLoginFBInProgress: Boolean = false
    /**
     * Same guard for the Google path, set after socialSignUp is called and cleared 300 ms after a
     * reply or error.
     */
    var isLoginGoogleInProgress: Boolean = false

    /**
     * Re-creates the Facebook callback and the Firebase instance, then classifies the device as a
     * tablet each time the screen resumes. Either a large screen or a device with no telephony
     * radio counts as a tablet; a normal-size phone with a GSM radio is stored as not a tablet.
     */
    override fun onResume() {
        super.onResume()
        initFB()
        firebaseAuth = FirebaseAuth.getInstance()
        FacebookSdk.sdkInitialize(applicationContext)

        val telephonyManager = applicationContext.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        // Masking screenLayout leaves only the size bucket, from 1 (small) to 4 (xlarge), so 3 and
        // 4 pass while normal (2) does not.
        val xlarge = ((this.resources.configuration.screenLayout
                and Configuration.SCREENLAYOUT_SIZE_MASK)
                >= 3)
        if (xlarge) {
            UserInfo.setIsTablet(this, true)
        } else if (telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_NONE){
            UserInfo.setIsTablet(this, true)
        } else{
            UserInfo.setIsTablet(this, false)
        }
    }

    /**
     * Sets up the window, view models and layout, then wires the login machinery in an order that
     * later steps need: the Google options come before the click handlers that use its client, and
     * observer() comes before any login because it creates viewmodel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this@SocialSignupActivity.window!!.navigationBarColor = Color.BLACK
        // Lets the content lay out behind the system bars.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)

        initFB()
        firebaseAuth = FirebaseAuth.getInstance()
        FacebookSdk.sdkInitialize(applicationContext)
        // These two view models are created before the observers that use them; the authentication
        // view model is created later, in observer().
        viewModel4 = ViewModelProvider(this).get(LibraryViewModel::class.java)
        viewModel2 = ViewModelProvider(this).get(SubscriptionViewModel::class.java)
        binding = FragmentOnboardingSignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Clears the "No Sign-in" OneSignal type to empty; any other stored value is kept.
        if (UserInfo.getOneSignalType(this@SocialSignupActivity) == "No Sign-in") {
            UserInfo.setOneSignalType(this@SocialSignupActivity, "")
        }
        if (intent.hasExtra("come_from")) {
            comeFrom = intent.getStringExtra("come_from").toString()
        }

        // Must precede inItClick, because the Google button uses mGoogleSignInClient.
        configureGoogleSignIn()
        getIntentData()
        getFirebaseToken()
        inItClick()
        observer()
        storyObserver()
        inItObserver()
    }

    /**
     * Fetches the messaging token asynchronously and stores it only on success; a login that
     * finishes first sends whatever device token was stored before.
     */
    private fun getFirebaseToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                UserInfo.setDeviceToken(this, task.result)
            }
        }
    }

    /**
     * Reads the shared-story link only when share_user_id is present; shared_story_id must then be
     * present too, and both must be numeric strings, since toInt() throws otherwise.
     */
    private fun getIntentData() {
        if (intent.getStringExtra("share_user_id") != null) {
            linkUserId = intent.getStringExtra("share_user_id").toString().toInt()
            linkStoryId = intent.getStringExtra("shared_story_id").toString().toInt()
            saveStoryType = intent.getStringExtra("save_story_type").toString()
        }
    }

    /**
     * Wires the three buttons. Each login tap is throttled to one per 6 s, and the timestamp is
     * updated on every tap, even a blocked one: a tap at 10 000 ms passes, a tap at 13 000 is
     * ignored and moves the window, so the next accepted tap comes after 19 000.
     */
    private fun inItClick() {
        // Skip leaves without signing in and opens the dashboard with the sign_up marker.
        binding.tvSkip.setOnClickListener {
            Amplitude.getInstance().logEvent("close_signin_signup")

            val dialog =
                Intent(this@SocialSignupActivity, DashboardActivity::class.java)
            dialog.putExtra("edit_profile_from", "sign_up")
            startActivity(dialog)
            finish()
        }

        binding.googleLogin.setOnClickListener {
            if (SystemClock.elapsedRealtime() - mLastClickTimeGoogle > 6000) {
                // Set before sign-in starts, because the reply observers read it to know which
                // flag to clear.
                acc_type = "google"
                Amplitude.getInstance().logEvent("signin_clicked_google ")
                val intent = mGoogleSignInClient.signInIntent
                startActivityForResult(intent, GOOGLE_SIGN_IN)
            }
            mLastClickTimeGoogle = SystemClock.elapsedRealtime()
        }
        binding.faceBookLogin.setOnClickListener {
            if (SystemClock.elapsedRealtime() - mLastClickTimeFb > 6000) {
                acc_type = "fb"
                Amplitude.getInstance().logEvent("signin_clicked_facebook")
                // The login result comes back through onActivityResult to callbackManager and then
                // to the callback registered in initFB.
                LoginManager.getInstance()
                    .logInWithReadPermissions(this, listOf("public_profile", "email"))
            }
            mLastClickTimeFb = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Requests the subscription status only when a token is stored, and the reply goes to
     * inItObserver; both reply branches call this right after saving the new token.
     */
    private fun isSubscribedApi() {
        if (!UserInfo.getToken(this@SocialSignupActivity).isNullOrEmpty()) {
            val map = HashMap<String, Any>()
            map["lang"] = UserInfo.getLanguageCode(this)
            map["app_version"] = UserInfo.getAppVersion(this@SocialSignupActivity)
            map["device_type"] = "android"
            map["os_version"] = UserInfo.getOSVersion(this@SocialSignupActivity)
            map["model_name"] = UserInfo.getModelName(this)
            viewModel2.isSubscribed(
                UserInfo.getToken(this@SocialSignupActivity),
                map
            )
        }
    }

    /**
     * Loads dynamic values at most once per 10 s, using the authenticated call when a token exists
     * and the plain one otherwise; a skipped call still resets the timer. It does nothing without
     * a language code, and each accepted call registers the dynamic-value observer again.
     */
    fun getNotificationCountApi() {
        if (!UserInfo.getLanguageCode(this@SocialSignupActivity).isNullOrEmpty()) {
            viewmodel = ViewModelProvider(this).get(AuthenticationViewModel::class.java)
            if (SystemClock.elapsedRealtime() - mLastClickTimeDynamicValue > 10000) {
                if (!UserInfo.getToken(this@SocialSignupActivity).isNullOrEmpty()) {
                    val map = HashMap<String, Any>()
                    map["lang"] = UserInfo.getLanguageCode(this@SocialSignupActivity)
                    viewmodel.getDynamicValuesToken(UserInfo.getToken(this@SocialSignupActivity), map)
                } else {
                    val map = HashMap<String, Any>()
                    map["lang"] = UserInfo.getLanguageCode(this@SocialSignupActivity)
                    viewmodel.getDynamicValues(map)
                }
                notificationCountObserver()
            }
            mLastClickTimeDynamicValue = SystemClock.elapsedRealtime()
        }
    }

    /**
     * Builds the Google client with an ID token request for the web client id, which
     * firebaseAuthWithGoogle needs to make a Firebase credential, and also requests the email.
     */
    private fun configureGoogleSignIn() {
        mGoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, mGoogleSignInOptions)
    }

    /**
     * Results with GOOGLE_SIGN_IN go to Firebase, and all others go to the Facebook callback
     * manager. An ApiException from the Google task, as when the user backs out, shows the
     * failed-sign-in dialog; a null account does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)
                if (account != null) {
                    firebaseAuthWithGoogle(account)
                }
            } catch (e: Exception) {
                println("Exception message: ${e.message}")
                val alert =
                    getString(R.string.failedGoogleSignin)
                errorDialog(alert)
            }
        } else {
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }

    }

    /**
     * Exchanges the Google ID token for a Firebase credential and, once Firebase accepts it, sends
     * the Google id, email and display name to socialSignUp. Without a network, only the
     * no-internet dialog shows and Firebase is not called.
     */
    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            firebaseAuth.signInWithCredential(credential).addOnCompleteListener(
                OnCompleteListener<AuthResult?> { task: Task<AuthResult?> ->
                    if (task.isSuccessful) {
                        googleId = acct.id!!
                        // The progress dialog stays up until an observer dismisses it after the
                        // reply.
                        showProgress(this, isDialog = true)

                        val getEmail = acct.email.toString()
                        val getName = acct.displayName.toString()
                        // Stops a second completion from sending the request twice; observer()
                        // clears the flag 300 ms after the reply.
                        if (!isLoginGoogleInProgress) {
                            Amplitude.getInstance().logEvent("signin_complete_google")
                            viewmodel.socialSignUp(
                                googleId, getEmail, acc_type, getName,
                                UserInfo.getDeviceToken(this@SocialSignupActivity),
                                UserInfo.getAppVersion(this@SocialSignupActivity),
                                UserInfo.getOSVersion(this@SocialSignupActivity),
                                UserInfo.getModelName(this@SocialSignupActivity),
                                UserInfo.getIDGuest(this@SocialSignupActivity)
                            ) {
                                Amplitude.getInstance().logEvent("created_account")
                            }
                            isLoginGoogleInProgress = true
                        }
                    } else {
                        val alert =
                            getString(R.string.failedGoogleSignin)
                        errorDialog(alert)
                    }
                })
        } else {
            noInternetDialog()
        }
    }

    /**
     * Requests the Facebook profile for the granted token and, if the Graph call has no error,
     * sends the id, email and a "first last" name to socialSignUp. A missing first_name, last_name
     * or email becomes an empty string, so a user with first name Ann and no last name is sent as
     * "Ann ". A JSONException, such as a missing id, is caught and nothing is sent.
     */
    fun handleFacebookAccessToken(loginResult: LoginResult) {
        val request = GraphRequest.newMeRequest(
            loginResult.accessToken,
        ) { `object`, response ->
            if (response?.error == null) {
                try {
                    var token = AccessToken.getCurrentAccessToken()?.token
                    var tokenLength = token?.length

                    var facebook_id = if (response != null) {
                        if (response.jsonObject != null) {
                            response.jsonObject?.get("id")
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    val f_id = facebook_id.toString()

                    val f_name =
                        if ((response?.jsonObject)!!.has("first_name")) {
                            response.jsonObject?.get("first_name").toString()
                        } else {
                            ""
                        }

                    val l_name =
                        if ((response.jsonObject)!!.has("last_name")) {
                            response.jsonObject?.get("last_name").toString()
                        } else {
                            ""
                        }

                    val email = if ((response.jsonObject)!!.has("email")) {
                        response.jsonObject?.get("email").toString()
                    } else {
                        ""
                    }
                    // The network is checked only after the profile is parsed; without it, no
                    // request is sent and no progress is shown.
                    if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {

                        showProgress(this, isDialog = true)
                        if (!isLoginFBInProgress) {
                            Amplitude.getInstance().logEvent("signin_facebook_completed")
                            viewmodel.socialSignUp(
                                f_id, email, acc_type, "$f_name $l_name",
                                UserInfo.getDeviceToken(this@SocialSignupActivity),
                                UserInfo.getAppVersion(this@SocialSignupActivity),
                                UserInfo.getOSVersion(this@SocialSignupActivity),
                                UserInfo.getModelName(this@SocialSignupActivity),
                                UserInfo.getIDGuest(this@SocialSignupActivity)
                            ) {
                                Amplitude.getInstance().logEvent("created_account")
                            }
                            isLoginFBInProgress = true
                            Amplitude.getInstance().logEvent("signin_complete_facebook")
                        }
                    } else {
                        noInternetDialog()
                    }
                } catch (e: JSONException) {
                }
            }
        }
        // Limits the Graph response to these fields; the callback above reads id, first_name,
        // last_name and email.
        val parameters = Bundle()
        parameters.putString("fields", "id, first_name, last_name, email,gender")
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * Creates a fresh callback manager and registers the login callback with the shared
     * LoginManager. Success passes the result to handleFacebookAccessToken, cancel does nothing,
     * and errors show a toast asking the user to install or update Facebook.
     */
    private fun initFB() {
        callbackManager = CallbackManager.Factory.create()
        accessToken = AccessToken.getCurrentAccessToken()
        LoginManager.getInstance().registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    handleFacebookAccessToken(result)
                }

                override fun onCancel() {}
                override fun onError(error: FacebookException) {
                    println("LoginActivity.onError : $error")

                    val alert =
                        getString(R.string.please_install_or_update_facebook_application)
                    showToast(context = this@SocialSignupActivity, msg = alert)
                }
            })
    }

    /**
     * Handles socialSignUp replies. Both 200 and 201 clear the active provider's in-progress flag
     * after 300 ms, save the account to UserInfo, log in to RevenueCat and OneSignal with the user
     * id, and start the subscription, device-token and dynamic-value calls; they differ in what
     * else they save and where they navigate.
     */
    private fun observer() {
        viewmodel = ViewModelProvider(this).get(AuthenticationViewModel::class.java)
        viewmodel.responseData.observe(this) { model ->
            if (model.statusCode == 200) {
                if (acc_type == "fb") {
                    delayTimer(300L) {
                        isLoginFBInProgress = false
                    }
                }
                if (acc_type == "google") {
                    delayTimer(300L) {
                        isLoginGoogleInProgress = false
                    }
                }
                isSignUp = false
                UserInfo.settName(this, model.data.name)
                UserInfo.setAccountName(this,model.data.name)
                UserInfo.setReferalCode(this, model.data.referal_code)
                UserInfo.setEmail(this, model.data.email)
                UserInfo.setToken(this, model.data.token)
                UserInfo.setLoginType(this, model.data.login_type)
                UserInfo.setProfileId(this, model.data.profile_id)
                UserInfo.setProfileColor(this, model.data.profile_color)
                UserInfo.setDefaultLanguage(this, model.data.profile_language)
                UserInfo.setSignupComplete(this, true)

                // Only the string "1" marks premium; any other value clears it.
                if (model.data.is_subscribed == "1") {
                    UserInfo.setIsPremium(this, true)
                } else {
                    UserInfo.setIsPremium(this, false)
                }

                // An empty voice id keeps the voice already stored.
                if (!model.data.voice_id.isNullOrEmpty()) {
                    UserInfo.setDefaultVoice(this, model.data.voice_id.toString())
                }
                // available_credits is converted with toFloat, so it must hold a number.
                UserInfo.setAvailableCredit(this, model.data.available_credits.toFloat())
                UserInfo.setUserId(this, model.data.user_id)
                UserInfo.setNotificationPermission(this, true)
                UserInfo.setIsGuest(this, false)

                // A non-empty language both switches the app language and becomes the stored
                // language code used by later API calls.
                if(!model.data.language.isNullOrEmpty()) {
                    setDefaultLanguage(model.data.language)
                    UserInfo.setLanguageCode(this, model.data.language)
                }
                // These run after the token is saved above, so they use the new session.
                isSubscribedApi()
                updateDeviceTokenApi()
                getNotificationCountApi()
                // The user id just saved is the identity used for purchases and push.
                Purchases.sharedInstance.logIn(UserInfo.getUserId(this).toString())
                OneSignal.login(UserInfo.getUserId(this).toString())
                // An empty email or name is not pushed to OneSignal.
                if (model.data.email != "") {
                    OneSignal.User.addEmail(model.data.email)
                }
                if(model.data.name != "") {
                    val tagsToAdd =
                        mapOf(
                            "User Name" to model.data.name,
                        )
                    OneSignal.User.addTags(tagsToAdd)
                }

                // create_account is "false" on this 200 path, while the 201 path tags it "true".
                val tagsToAdd =
                    mapOf(
                        "create_account" to "false",
                        "referral_code" to UserInfo.getReferalCode(this)
                    )
                OneSignal.User.addTags(tagsToAdd)

                // Waits 2 s before closing the progress dialog and leaving. An empty name goes to
                // profile creation; otherwise the stored come-from value picks the screen, and
                // with none stored, a non-premium user gets the sign-up popup flag before the
                // dashboard.
                delayTimer(2000L) {
                    dismissProgress(true)
                    if (model.data.name == "") {
                        AppConstant.POPUP_SIGN_UP = true
                        val dialog =
                            Intent(
                                this@SocialSignupActivity,
                                CreateProfileActivity::class.java
                            )
                        dialog.putExtra("edit_profile_from", "sign_up")
                        startActivity(dialog)
                        finish()
                    } else {
                        // Each branch below matches one come-from value; a value that matches none
                        // leaves the user here with the progress dialog already dismissed.
                        if (UserInfo.getComeFrom(this@SocialSignupActivity).isNotEmpty()) {
                            if (UserInfo.getComeFrom(this@SocialSignupActivity) == AppConstant.RECOMMEND) {
                                val dialog = Intent(this@SocialSignupActivity, RecommendedVideoActivity::class.java)
                                dialog.putExtra("title", UserInfo.getRecommendedTitle(this@SocialSignupActivity))
                                dialog.putExtra("videoUrl", UserInfo.getRecommendedURL(this@SocialSignupActivity))
                                dialog.putExtra("category_id", UserInfo.getRecommendedCategoryId(this@SocialSignupActivity))
                                dialog.putExtra("video_id", UserInfo.getRecommendedVideoId(this@SocialSignupActivity))
                                dialog.putExtra("type", UserInfo.getRecommendedType(this@SocialSignupActivity))
                                dialog.putExtra("come_from","sign_up")
                                startActivity(dialog)
                                finish()
                            } else if (UserInfo.getComeFrom(this@SocialSignupActivity) == "from_video") {
                                val dialog = Intent(this@SocialSignupActivity, DashboardActivity::class.java)
                                dialog.putExtra("from_reader", "from_video")
                                startActivity(dialog)
                                finish()
                            } else if (UserInfo.getComeFrom(this@SocialSignupActivity) == "from_public_library") {
                                val dialog = Intent(this@SocialSignupActivity, DashboardActivity::class.java)
                                dialog.putExtra("from_reader", "public_library")
                                startActivity(dialog)
                                finish()
                            } else if (UserInfo.getComeFrom(this@SocialSignupActivity) == "from_personal_library") {
                                val dialog = Intent(this@SocialSignupActivity, DashboardActivity::class.java)
                                dialog.putExtra("from_reader", "library")
                                startActivity(dialog)
                                finish()
                            } else if (UserInfo.getComeFrom(this@SocialSignupActivity) == "home") {
                                // home and setting both send premium users to the dashboard and
                                // everyone else to the premium screen.
                                if(UserInfo.getIsPremium(this@SocialSignupActivity)){
                                    startActivity(Intent(this@SocialSignupActivity, DashboardActivity::class.java))
                                    finish()
                                }else {
                                    val dialog = Intent(this@SocialSignupActivity, PremiumActivity::class.java)
                                    dialog.putExtra("on_premium_from", "sign_up")
                                    startActivity(dialog)
                                    finish()
                                }
                            } else if (UserInfo.getComeFrom(this@SocialSignupActivity) == "setting") {
                                if(UserInfo.getIsPremium(this@SocialSignupActivity)){
                                    startActivity(Intent(this@SocialSignupActivity, DashboardActivity::class.java))
                                    finish()
                                }else {
                                    val dialog = Intent(this@SocialSignupActivity, PremiumActivity::class.java)
                                    dialog.putExtra("on_premium_from", "sign_up")
                                    startActivity(dialog)
                                    finish()
                                }
                            }
                            else if (UserInfo.getComeFrom(this@SocialSignupActivity) == "setting_refferal") {
                                if (!UserInfo.getIsPremium(this)) {
                                    AppConstant.POPUP_SIGN_UP = true
                                }
                                // This branch and home_refferal open the next screen without
                                // finish(), so this activity stays beneath it.
                                val dialog = Intent(this@SocialSignupActivity, SettingActivity::class.java)
                                dialog.putExtra("come_from", "sign_up")
                                startActivity(dialog)
                            } else if (UserInfo.getComeFrom(this@SocialSignupActivity) == "home_refferal") {
                                if (!UserInfo.getIsPremium(this)) {
                                    AppConstant.POPUP_SIGN_UP = true
                                }
                                val dialog = Intent(this@SocialSignupActivity, DashboardActivity::class.java)
                                startActivity(dialog)
                            } else if (UserInfo.getComeFrom(this@SocialSignupActivity) == "create_story") {
                                if (!UserInfo.getIsPremium(this)) {
                                    AppConstant.POPUP_SIGN_UP = true
                                }
                                val dialog = Intent(this@SocialSignupActivity, CreateStoryActivity::class.java)
                                dialog.putExtra("come_from", "sign_up")
                                startActivity(dialog)
                                finish()
                            } else if (UserInfo.getComeFrom(this@SocialSignupActivity) == "banner") {
                                // For banner, buying credits opens only for premium users;
                                // non-premium users, and any other purchase type, go to the
                                // premium screen.
                                if (UserInfo.getPurchaseType(this@SocialSignupActivity) == "buy_credits") {
                                    if (!UserInfo.getIsPremium(this@SocialSignupActivity)) {
                                        val dialog = Intent(this@SocialSignupActivity, PremiumActivity::class.java)
                                        dialog.putExtra("on_premium_from", "sign_up")
                                        startActivity(dialog)
                                        finish()
                                    }else{
                                        val dialog = Intent(this@SocialSignupActivity, CreditPurchaseActivity::class.java)
                                        dialog.putExtra("on_premium_from", "sign_up")
                                        startActivity(dialog)
                                        finish()
                                    }
                                } else {
                                    val dialog = Intent(this@SocialSignupActivity, PremiumActivity::class.java)
                                    dialog.putExtra("on_premium_from", "sign_up")
                                    startActivity(dialog)
                                    finish()
                                }
                            } else if (UserInfo.getComeFrom(this@SocialSignupActivity) == "support") {
                                val dialog = Intent(this@SocialSignupActivity, SupportActivity::class.java)
                                dialog.putExtra("come_from", "sign_up")
                                startActivity(dialog)
                                finish()
                            } else if (UserInfo.getComeFrom(this@SocialSignupActivity) == "save_story") {
                                // Loads the linked story with the ids from getIntentData;
                                // navigation waits for storyObserver.
                                viewModel4.getStory(
                                    linkStoryId.toString(),
                                    linkUserId.toString(),
                                    UserInfo.getLanguageCode(this@SocialSignupActivity),
                                    UserInfo.getAppVersion(this@SocialSignupActivity),
                                    "android",
                                    UserInfo.getOSVersion(this@SocialSignupActivity),
                                    UserInfo.getModelName(this@SocialSignupActivity)
                                )
                            }
                        } else {
                            if (!UserInfo.getIsPremium(this)) {
                                AppConstant.POPUP_SIGN_UP = true
                            }
                            val dialog =
                                Intent(this@SocialSignupActivity, DashboardActivity::class.java)
                            startActivity(dialog)
                            finish()
                        }
                    }
                }
            } else if (model.statusCode == 201) {
                // New account. This branch saves less of the profile than the 200 path (no colour,
                // language, voice or notification setting) and tags onboarding in OneSignal.
                isSignUp = true
                if (acc_type == "fb") {
                    delayTimer(300L) {
                        isLoginFBInProgress = false
                    }
                }
                if (acc_type == "google") {
                    delayTimer(300L) {
                        isLoginGoogleInProgress = false
                    }
                }
                UserInfo.settName(this, model.data.name)
                UserInfo.setAccountName(this, model.data.name)
                UserInfo.setReferalCode(this, model.data.referal_code)
                UserInfo.setEmail(this, model.data.email)
                UserInfo.setToken(this, model.data.token)
                UserInfo.setLoginType(this, model.data.login_type)
                UserInfo.setProfileId(this, model.data.profile_id)
                UserInfo.setUserId(this, model.data.user_id)
                UserInfo.setSignupComplete(this, true)
                UserInfo.setIsGuest(this, false)
                UserInfo.setAvailableCredit(this, model.data.available_credits.toFloat())

                if (model.data.is_subscribed == "1") {
                    UserInfo.setIsPremium(this, true)
                } else {
                    UserInfo.setIsPremium(this, false)
                }
                Purchases.sharedInstance.logIn(UserInfo.getUserId(this).toString())
                isSubscribedApi()
                getNotificationCountApi()
                updateDeviceTokenApi()
                OneSignal.login(UserInfo.getUserId(this).toString())
                if (model.data.email != "") {
                    OneSignal.User.addEmail(model.data.email)
                }
                if(model.data.name != "") {
                    val tagsToAdd =
                        mapOf(
                            "User Name" to model.data.name,
                        )
                    OneSignal.User.addTags(tagsToAdd)
                }

                // Compares the base URL with one fixed production address; a match tags the user
                // as Production, and anything else as Development.
                if (WebConstants.BASE_URL == "https://api.service.example:7931/user/v2/") {
                    val tagsToAdd =
                        mapOf(
                            "Onboarding Events" to "social_sign_in_completed",
                            "Environment" to "Production",
                        )
                    OneSignal.User.addTags(tagsToAdd)
                } else {
                    val tagsToAdd =
                        mapOf(
                            "Onboarding Events" to "social_sign_in_completed",
                            "Environment" to "Development",
                        )
                    OneSignal.User.addTags(tagsToAdd)
                }
                val tagsToAdd1 =
                    mapOf(
                        "create_account" to "true",
                        "referral_code" to UserInfo.getReferalCode(this)
                    )
                OneSignal.User.addTags(tagsToAdd1)

                // After 1 s, every new account goes to ReviewContentActivity, whatever the
                // come-from value.
                delayTimer(1000L) {
                    val dialog =
                        Intent(
                            this@SocialSignupActivity,
                            ReviewContentActivity::class.java
                        )
                    startActivity(dialog)
                    finish()
                }
            }
        }
        // Any error closes the progress dialog and clears the in-progress flag; the two
        // account-invalid messages log the user out, and any other message shows as a dialog.
        viewmodel.responseError.observe(this) { error ->
            dismissProgress(true)
            if (acc_type == "fb") {
                delayTimer(300L) {
                    isLoginFBInProgress = false
                }
            }
            if (acc_type == "google") {
                delayTimer(300L) {
                    isLoginGoogleInProgress = false
                }
            }
            if(error == "This account does not exist anymore" || error == "Invalid Token") {
                logoutAccount()
            }else{
                errorDialog(error)
            }
        }

        // Validation errors arrive as string resource ids and are shown as text.
        viewmodel.validationErr.observe(this) { error ->
            if (acc_type == "fb") {
                delayTimer(300L) {
                    isLoginFBInProgress = false
                }
            }
            if (acc_type == "google") {
                delayTimer(300L) {
                    isLoginGoogleInProgress = false
                }
            }
            dismissProgress(true)
            val error = getString(error)
            errorDialog(error)
        }
    }

    /**
     * Handles the shared-story reply from getStory. With a saveStoryType, it downloads the PDF and
     * goes to the dashboard; otherwise it opens the reader with the story's details. Errors are
     * handled as in observer().
     */
    private fun storyObserver() {
        viewModel4.responseStoryData.observe(this) { data ->
            if (saveStoryType != "") {
                downloadPdf(data.data.pdf_url)
                startActivity(Intent(this@SocialSignupActivity, DashboardActivity::class.java))
                finish()
            } else {
                // A null redraw limit keeps the current global value.
                if(data.data.redraw_limit != null){
                    AppConstant.REDRAW_LIMIT = data.data.redraw_limit
                }
                // The story pages are serialized to JSON with Gson under storyArray, and the
                // shared ids are passed back as strings.
                startActivity(Intent(this@SocialSignupActivity, ReaderActivity::class.java)
                    .putExtra("created_by", data.data.user_profile.name)
                    .putExtra("story_id", data.data.story_id)
                    .putExtra("is_remix", data.data.is_remix)
                    .putExtra("vocabulary_data", data.data.vocabulary)
                    .putExtra("created_by_profile", data.data.profile_id)
                    .putExtra("share_user_id", linkUserId.toString())
                    .putExtra("shared_story_id", linkStoryId.toString())
                    .putExtra("is_Saved", data.data.is_shared)
                    .putExtra("on_reader_activity_from", "from_link")
                    .putExtra("STORY_LENGTH_TYPE ", data.data.story_type)
                    .putExtra("coverImage", data.data.cover_image)
                    .putExtra("title", data.data.story_title)
                    .putExtra("pdf", data.data.pdf_url)
                    .putExtra("story_lang", data.data.language.language)
                    .putExtra("storyArray", Gson().toJson(data.data.story_creation_contents,object : TypeToken<java.util.ArrayList<StoryContent>>() {}.rawType))
                )
            }
        }
        viewModel4.responseError.observe(this) { error ->
            if(error == "This account does not exist anymore" || error == "Invalid Token") {
                logoutAccount()
            }else{
                errorDialog(error)
            }
        }

        viewModel4.validationErr.observe(this) { error ->
            val error = getString(error)
            errorDialog(error)
        }
    }

    /**
     * Handles the subscription reply: it stores the plan, app-wide limits and prices, premium
     * state, expiry and credits, and updates OneSignal tags. Onboarding tags change only after a
     * 200 login (isSignUp false): the onboarding tag is removed, and with fewer than one story a
     * first_story_not_created tag is added along with the environment.
     */
    fun inItObserver() {
        viewModel2.responseIsSubscribedApiData.observe(this) { model ->
            UserInfo.setPremiumName(this, model.data.subscription_name)
            model.data.product_id?.let { UserInfo.setPremiumProductId(this, it) }
            AppConstant.RATING_COUNT = model.data.rating_popup_count
            AppConstant.STORY_COUNT = model.data.story_count
            AppConstant.CURRENT_APP_VERSION = model.data.android_version
            AppConstant.IS_MANDATORY_UPDATE = model.data.android_mandatory_update
            AppConstant.REDRAW_AMOUNT = model.data.redraw_credit.toDouble()
            AppConstant.CREATE_VIDEO_AMOUNT = model.data.standard_video
            if (!isSignUp) {
                if (model.data.story_count < 1) {
                    if (WebConstants.BASE_URL == "https://api.service.example:7931/user/v2/") {
                        val tagsToAdd =
                            mapOf(
                                "Story Creation Events" to "first_story_not_created",
                                "Environment" to "Production",
                            )
                        OneSignal.User.removeTag("Onboarding Events")
                        OneSignal.User.addTags(tagsToAdd)
                    } else {
                        val tagsToAdd =
                            mapOf(
                                "Story Creation Events" to "first_story_not_created",
                                "Environment" to "Development",
                            )
                        OneSignal.User.removeTag("Onboarding Events")
                        OneSignal.User.addTags(tagsToAdd)
                    }
                } else {
                    if (WebConstants.BASE_URL == "https://api.service.example:7931/user/v2/") {
                        val tagsToAdd =
                            mapOf(
                                "Environment" to "Production",
                            )
                        OneSignal.User.removeTag("Onboarding Events")
                        OneSignal.User.addTags(tagsToAdd)
                    } else {
                        val tagsToAdd =
                            mapOf(
                                "Environment" to "Development",
                            )
                        OneSignal.User.removeTag("Onboarding Events")
                        OneSignal.User.addTags(tagsToAdd)
                    }
                }
            }

            // Long and extra-long video prices are replaced only when the reply has them;
            // otherwise the earlier values stay.
            if (!model.data.long_video.isNullOrEmpty()) {
                AppConstant.CREATE_LONG_VIDEO_AMOUNT = model.data.long_video
            }

            if (!model.data.extra_long_video.isNullOrEmpty()) {
                AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT = model.data.extra_long_video
            }

            // Only "0" means unused; any other value is stored as used.
            if (model.data.referral_used == "0") {
                UserInfo.setReferralUsed(this, false)
            } else {
                UserInfo.setReferralUsed(this, true)
            }

            if (model.data.is_subscribed == "1") {
                UserInfo.setIsPremium(this, true)

                // A missing end date is stored as a single space rather than left unchanged.
                if (model.data.subscription_end_date != null) {
                    UserInfo.setPremiumExpiryDate(this, model.data.subscription_end_date)
                } else {
                    UserInfo.setPremiumExpiryDate(this, " ")
                }
                // Joins the popup lines with a newline after each one, so ["a","b"] becomes
                // "a\nb\n"; an empty list stores an empty string.
                val size = model.data.credit_popup.size
                var creditInfo = ""
                for (i in 0..< size) {
                    val info = model.data.credit_popup[i]
                    creditInfo += "$info" + "\n"
                }

                UserInfo.setCreditInfo(this, creditInfo)
            } else {
                UserInfo.setIsPremium(this, false)
            }
            UserInfo.setAvailableCredit(this, model.data.available_credits.toFloat())
            // These tags are set on every reply, premium or not; stories_count uses the value
            // stored above.
            val tagsToAdd =
                mapOf(
                    "signed_in" to "true",
                    "credits_remaining" to model.data.available_credits.toString(),
                    "stories_count" to AppConstant.STORY_COUNT.toString()
                )
            OneSignal.User.addTags(tagsToAdd)
        }

        viewModel2.responseError.observe(this) { error ->
            if(error == "This account does not exist anymore" || error == "Invalid Token") {
                logoutAccount()
            }else{
                errorDialog(error)
            }
        }

        viewModel2.validationErr.observe(this) { error ->
            val error = getString(error)
            errorDialog(error)
        }
    }

    /**
     * Handles dynamic values: it stores the free and share credits and the story prices, and sets
     * the notification count only while a token exists. Each call adds another dynamic-value
     * observer.
     */
    private fun notificationCountObserver() {
        viewmodel.responseDynamiceValues.observe(this) { model ->
            dismissProgress(true)
            UserInfo.setFreeDynamicCredit(this, model.data.initial_credits.toString())
            UserInfo.setShareCredit(this, model.data.referee_credits_month.toString())
            AppConstant.CREATE_STANDARD_STORY_AMOUNT = model.data.standard_story.toString()
            AppConstant.CREATE_LONG_STORY_AMOUNT = model.data.long_story.toString()
            AppConstant.CREATE_EXTRA_LONG_STORY_AMOUNT = model.data.extra_long_story.toString()

            // The count is compared as text, so "3" and "12" pass while "0" does not.
            if (!model.data.notification_count.isNullOrEmpty() && model.data.notification_count.toString() > "0") {
                if (!UserInfo.getToken(this@SocialSignupActivity).isNullOrEmpty()) {
                    AppConstant.NOTIFICATION_COUNT = model.data.notification_count.toString()
                }
            }
        }
        // observer() has already attached error and validation observers to this view model, so
        // once it has run these guarded registrations add nothing.
        if (!viewmodel.responseError.hasObservers()) viewmodel.responseError.observe(this) { error ->
            if(error == "This account does not exist anymore" || error == "Invalid Token") {
                logoutAccount()
            }else{
                errorDialog(error)
            }
        }

        if (!viewmodel.validationErr.hasObservers()) viewmodel.validationErr.observe(this) { error ->
            val error = getString(error)
            errorDialog(error)
        }
    }

    /**
     * Returning from the app tutorial goes to the dashboard; from anywhere else, the screen just
     * closes.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if(comeFrom == "AppTutorial") {
            val intent =
                Intent(this@SocialSignupActivity, DashboardActivity::class.java)
            startActivity(intent)
            finish()
        }else{
            finish()
        }
    }
}
