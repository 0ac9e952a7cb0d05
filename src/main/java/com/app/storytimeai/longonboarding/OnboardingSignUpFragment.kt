/*
 * Runs the social sign-in step of the long onboarding flow: a Google or Facebook tap gets an
 * identity from that provider, hands it to the helper classes that call the backend, and reacts to
 * the backend's answer. Google results come back through onActivityResult and a Firebase
 * credential sign-in; Facebook results come back through the registered CallbackManager callback
 * and a Graph "me" request for the profile fields. The activity-scoped AuthenticationViewModel's
 * responseData then splits on status 200 (sign in) or 201 (sign up), stores the account in
 * UserInfo, and logs the user into Purchases and OneSignal. It also starts the subscription-status
 * and dynamic-values requests, whose observers fill AppConstant and more UserInfo fields. acc_type
 * and isSignUp are set before these responses arrive, and the observers read them to choose the
 * provider reset helper and the OneSignal tags.
 */
package com.app.storytimeai.longonboarding

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.amplitude.api.Amplitude
import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.api.WebConstants
import com.app.storytimeai.authentication.model.AuthenticationModel
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.databinding.FragmentOnboardingSignUpBinding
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
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.onesignal.OneSignal
import com.revenuecat.purchases.Purchases
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * The provider SDKs and the backend answer asynchronously, so state is kept in fields between the
 * click, the provider result and the LiveData observers.
 */
class OnboardingSignUpFragment : BaseFragment() {

    private lateinit var binding: FragmentOnboardingSignUpBinding

    /**
     * Created in initFB and used in the else branch of onActivityResult, so Facebook login results
     * reach the callback registered with LoginManager.
     */
    private var callbackManager: CallbackManager? = null
    private var accessToken: AccessToken? = null

    /**
     * Scoped to this fragment and assigned on every isSubscribedApi2 call, so it must be set
     * before inItSubscriptionObserver2 reads it.
     */
    lateinit var viewModel2: SubscriptionViewModel
    /**
     * Fragment-scoped, so it is a different instance from the activity-scoped viewmodel below, and
     * its LiveData carries only the dynamic-values responses.
     */
    lateinit var viewModel3: AuthenticationViewModel
    /**
     * Checked before a Facebook backend request is launched, and a new request only starts while
     * the flag is false; nothing in this class sets it.
     */
    internal var isLoginFBInProgress = false
    internal var isLoginGoogleInProgress = false

    lateinit var mGoogleSignInOptions: GoogleSignInOptions
    lateinit var mGoogleSignInClient: GoogleSignInClient
    private lateinit var firebaseAuth: FirebaseAuth
    var googleId: String = ""
    /**
     * Scoped to the hosting activity, so the activity and other fragments that ask for the same
     * class share this instance and its responseData, responseError and validationErr streams.
     */
    internal val viewmodel: AuthenticationViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AuthenticationViewModel::class.java)
    }

    /**
     * Holds "google" or "fb", set on the provider click; the observers compare against these exact
     * strings, so any other value, including the initial empty one, skips both reset helpers.
     */
    var acc_type: String = ""

    /**
     * Request code passed to startActivityForResult for the Google intent; onActivityResult sends
     * every other code to the Facebook CallbackManager.
     */
    val GOOGLE_SIGN_IN = 121
    var isSignUp = false //false for sign in, true for sign up
    /**
     * Elapsed-realtime stamps for throttling; Fb and Google gate taps with a 6000 ms window,
     * DynamicValue gates getNotificationCountApi with 10000 ms.
     */
    private var mLastClickTimeDynamicValue = 0L
    private var mLastClickTimeFb = 0L
    private var mLastClickTimeGoogle = 0L
    private var mLastClickTimeApi = 0L

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // initFB runs here so the Facebook callback is registered before any login can start from
        // the click handlers set in onViewCreated.
        binding = FragmentOnboardingSignUpBinding.inflate(inflater, container, false)
        initFB()

        firebaseAuth = FirebaseAuth.getInstance()
        FacebookSdk.sdkInitialize(requireActivity().applicationContext)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        makeActionBarAndNavBarTransparent()
        // Marks the tutorial as done as soon as this screen is shown, whether or not the user
        // signs in.
        UserInfo.setIsTutorialDone(requireContext(), true)

        // Must run before inItClick, because the Google click handler reads mGoogleSignInClient, a
        // lateinit that would throw if it had not been assigned.
        configureGoogleSignIn()
        // Sets the app-killed premium pop-up flag to true whenever this screen's view is created.
        UserInfo.setIsAppKilledPremiumPopUp(requireContext(), true)
        observer()
        inItClick()
    }

    /**
     * Registers one FacebookCallback with LoginManager; onSuccess goes on to
     * handleFacebookAccessToken, and onError shows a toast asking the user to install or update
     * Facebook.
     */
    private fun initFB() {
        callbackManager = CallbackManager.Factory.create()
        // Stores whatever Facebook token exists when the fragment is created; the login flow
        // itself reads the token from the LoginResult and AccessToken.getCurrentAccessToken.
        accessToken = AccessToken.getCurrentAccessToken()

        LoginManager.getInstance().registerCallback(callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onCancel() {

                }

                override fun onError(error: FacebookException) {
                    println("LoginActivity.onError : $error")
                    showToast(
                        requireContext(),
                        getString(R.string.please_install_or_update_facebook_application)
                    )
                }

                override fun onSuccess(result: LoginResult) {
                    handleFacebookAccessToken(result)
                }
            })
    }

    /**
     * Asks the Graph API for the signed-in user's profile with the fields given below, then starts
     * the backend request through fbUserSignIn on the main dispatcher.
     */
    fun handleFacebookAccessToken(loginResult: LoginResult) {
        val request: GraphRequest = GraphRequest.newMeRequest(
            loginResult.accessToken,
            object : GraphRequest.GraphJSONObjectCallback {
                override fun onCompleted(`object`: JSONObject?, response: GraphResponse?) {
                    // Only a response without an error is used; a Graph error ends the flow with
                    // no dialog.
                    if (response?.error == null) {
                        try {
                            val accessToken = AccessToken.getCurrentAccessToken()
                            val token = accessToken?.token
                            if (token != null) {
                                token.length
                            }
                            // Names and email start as empty strings, so a profile without an
                            // email permission or a name field still reaches fbUserSignIn with ""
                            // rather than null.
                            var email: String? = ""
                            var firstName: String? = ""
                            var lastName: String? = ""
                            val fbId = response?.jsonObject?.get("id").toString()
                            if (response!!.jsonObject!!.has("first_name")) {
                                firstName = response.jsonObject!!["first_name"].toString()
                            }
                            if (response.jsonObject!!.has("last_name")) {
                                lastName = response.jsonObject!!["last_name"].toString()
                            }
                            if (response.jsonObject!!.has("email")) {
                                email = response.jsonObject!!["email"].toString()
                            }
                            if (response.jsonObject!!.has("email")) {
                                email = response.jsonObject!!["email"].toString()
                            }
                            // A backend request starts only when the network check passes and no
                            // Facebook backend request is in progress; without a network the
                            // no-internet dialog is shown.
                            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
                                if (!isLoginFBInProgress) {
                                    CoroutineScope(Dispatchers.Main).launch {
                                        fbUserSignIn(fbId, email, firstName, lastName)
                                    }
                                }
                            } else noInternetDialog()
                        } catch (exception: JSONException) {
                        }
                    }

                }
            })
        val parameters = Bundle()
        // The requested field list decides which keys appear in response.jsonObject; removing
        // "email" would leave email as "".
        parameters.putString("fields", "id, first_name, last_name, email,gender")
        // Request parameters
        request.parameters = parameters
        request.executeAsync()

    }

    /**
     * Wires the three entry points: skip, Google and Facebook, each logging its own Amplitude
     * event first.
     */
    fun inItClick() {
        // Skip goes straight to the dashboard with "edit_profile_from" set to "sign_up" and
        // finishes the host activity, so Back does not return to onboarding.
        binding.tvSkip.setOnClickListener {
            val amplitude = Amplitude.getInstance()
            amplitude.logEvent("close_signin_signup")
            amplitude.logEvent("skipped_creating_account")

            val intent = Intent(requireContext(), DashboardActivity::class.java)
            intent.putExtra("edit_profile_from", "sign_up")
            startActivity(intent)
            requireActivity().finish()
        }
        binding.googleLogin.setOnClickListener {
            // Throttle: a tap counts only if more than 6000 ms passed since the last tap. Every
            // tap updates the stamp even when ignored, so taps at 0 s, 5 s and 10 s start only the
            // first sign-in.
            if (SystemClock.elapsedRealtime() - mLastClickTimeGoogle > 6000) {
                val amplitude = Amplitude.getInstance()
                amplitude.logEvent("signin_clicked_google")
                acc_type = "google"
                val signInIntent = mGoogleSignInClient.getSignInIntent()
                // The result returns through onActivityResult with GOOGLE_SIGN_IN, where the
                // account is read and passed to firebaseAuthWithGoogle.
                startActivityForResult(signInIntent, GOOGLE_SIGN_IN)
            }
            mLastClickTimeGoogle = SystemClock.elapsedRealtime()
        }
        binding.faceBookLogin.setOnClickListener {
            if (SystemClock.elapsedRealtime() - mLastClickTimeFb > 6000) {
                val amplitude = Amplitude.getInstance()
                amplitude.logEvent("signin_clicked_facebook")
                it.performHapticFeedback(16)
                // Logs out of any current Facebook session before starting a new login that asks
                // for public_profile and email.
                LoginManager.getInstance().logOut()
                acc_type = "fb"
                // Passing the fragment sends the result to this fragment's onActivityResult, whose
                // else branch hands it to callbackManager.
                LoginManager.getInstance().logInWithReadPermissions(
                    this,
                    Arrays.asList("public_profile", "email")
                )
            }
            mLastClickTimeFb = SystemClock.elapsedRealtime()
        }

    }

    /**
     * Requests an ID token for the web client id resource and the email address;
     * firebaseAuthWithGoogle needs the ID token to build the Firebase credential.
     */
    private fun configureGoogleSignIn() {
        mGoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), mGoogleSignInOptions)
    }

    /**
     * Routes activity results by request code: GOOGLE_SIGN_IN is read as a Google account here,
     * and every other code goes to the Facebook CallbackManager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("gfhdgfhdhfjhd", "$resultCode   $resultCode              $data")

        if (requestCode == GOOGLE_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                // getResult throws ApiException when Google sign-in failed or was cancelled, which
                // shows the failure dialog instead of continuing.
                val account = task.getResult(ApiException::class.java)

                if (account != null) {
                    firebaseAuthWithGoogle(account)
                }


            } catch (e: ApiException) {
                errorDialog(getString(R.string.failedGoogleSignin))
            }
        } else {
            callbackManager?.onActivityResult(requestCode, resultCode, data)
            println("last else")
        }

    }

    /**
     * Exchanges the Google ID token for a Firebase credential; only after Firebase sign-in
     * succeeds does fbGoogleSignIn start the backend request.
     */
    private fun firebaseAuthWithGoogle(acct: GoogleSignInAccount) {
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
            firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // Skips the backend request while a Google request is marked in progress,
                        // so a second completion does not start a duplicate one.
                        if (!isLoginGoogleInProgress) {
                            CoroutineScope(Dispatchers.Main).launch {
                                fbGoogleSignIn(acct)
                            }
                        }

                    } else {
                        errorDialog(getString(R.string.failedGoogleSignin))
                    }
                }
        } else {
            noInternetDialog()
        }
    }

    /**
     * Undoes the window flag set in onViewCreated, so screens shown after this one get normal
     * window layout back.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        revertActionBarAndNavBarChanges()
    }

    /**
     * Also clears the exit transition on the host window, besides setting the layout flag.
     */
    private fun makeActionBarAndNavBarTransparent() {
        activity?.let { activity ->
            val window = activity.window
            window?.let {
                it.setFlags(512, 512) //WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                it.setExitTransition(null)
            }

        }
    }

    private fun revertActionBarAndNavBarChanges() {
        activity?.let { activity ->
            val window = activity.window
            window?.let {
                it.clearFlags(512) //WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            }
        }
    }

    /**
     * Subscribes to the shared AuthenticationViewModel streams with the view lifecycle, so
     * callbacks stop when the view is destroyed and start again with a new view.
     */
    private fun observer() {
        viewmodel.responseData.observe(viewLifecycleOwner) {
            // Status 200 is the sign-in branch and 201 the sign-up branch; any other status in
            // responseData does nothing here.
            if (it.statusCode == 200) {
                isSignUp = false
                if (acc_type == "fb") {
                    // The provider reset helper is given the short 300 value, and the navigation
                    // step in this branch is given 2000, so the reset is scheduled ahead of the
                    // screen change.
                    delay(300) { fbLoginDelay(this) }
                }
                if (acc_type == "google") {
                    delay(300) { googleLoginDelay(this) }
                }

                // The stored profile is taken straight from the response; the sign-in branch also
                // stores profile color, default language and notification permission, which the
                // 201 branch does not.
                UserInfo.settName(requireContext(), it.data.name)
                UserInfo.setAccountName(requireContext(), it.data.name)
                UserInfo.setReferalCode(requireContext(), it.data.referal_code)
                UserInfo.setEmail(requireContext(), it.data.email)
                UserInfo.setToken(requireContext(), it.data.token)
                UserInfo.setLoginType(requireContext(), it.data.login_type)
                UserInfo.setProfileId(requireContext(), it.data.profile_id)
                UserInfo.setProfileColor(requireContext(), it.data.profile_color)
                UserInfo.setDefaultLanguage(requireContext(), it.data.profile_language)
                UserInfo.setSignupComplete(requireContext(), true)
                UserInfo.setUserId(requireContext(), it.data.user_id)
                UserInfo.setNotificationPermission(requireContext(), true)
                UserInfo.setIsGuest(requireContext(), false)
                UserInfo.setAvailableCredit(requireContext(), it.data.available_credits.toFloat())
                // Purchases and OneSignal are logged in with the user id just written to UserInfo,
                // so these calls depend on setUserId running first.
                Purchases.sharedInstance.logIn(UserInfo.getUserId(requireContext()).toString())
                updateDeviceTokenApi()
                if (it.data.is_subscribed == "1") {
                    UserInfo.setIsPremium(requireContext(), true)
                } else {
                    UserInfo.setIsPremium(requireContext(), false)
                }
                // Both follow-up requests read the language code and token from UserInfo, so they
                // must run after setToken above.
                getNotificationCountApi()
                isSubscribedApi2()
                if (it.data.language != null && it.data.language.isNotEmpty()) {
                    // The stored language code stays "zh-Hans", while setDefaultLanguage gets
                    // "zh"; any other non-empty code is used unchanged for both.
                    if (it.data.language == "zh-Hans") {
                        setDefaultLanguage("zh")
                        UserInfo.setLanguageCode(requireContext(), "zh-Hans")
                    } else {
                        setDefaultLanguage(it.data.language)
                        UserInfo.setLanguageCode(requireContext(), it.data.language)
                    }
                }

                // for onesignal
                OneSignal.login(UserInfo.getUserId(requireContext()).toString())
                // Empty email or name is not sent, so OneSignal gets no blank email or "User Name"
                // tag.
                if (it.data.email != "") OneSignal.User.addEmail(it.data.email)
                if (it.data.name != "") OneSignal.User.addTags(mapOf("User Name" to it.data.name))

                OneSignal.User
                    .addTags(
                        mapOf(
                            "create_account" to "false",
                            "referral_code" to UserInfo.getReferalCode(requireContext())
                        )
                    )
                // signUpComplete receives this response model, so ObserverSignUpNavigation works
                // with the same data stored above.
                delay(2000) {
                    signUpComplete(this, it)
                }

            } else if (it.statusCode == 201) {
                // Set before isSubscribedApi2 runs, so the subscription observer skips the
                // story-count OneSignal tags for a new account.
                isSignUp = true
                if (acc_type == "fb") {
                    delay(300) { fbSignUpDelay(this) }
                }

                if (acc_type == "google") {
                    delay(300) { googleSignUpDelay(this) }
                }

                UserInfo.settName(requireContext(), it.data.name)
                UserInfo.setAccountName(requireContext(), it.data.name)
                UserInfo.setReferalCode(requireContext(), it.data.referal_code)
                UserInfo.setEmail(requireContext(), it.data.email)
                UserInfo.setToken(requireContext(), it.data.token)
                UserInfo.setLoginType(requireContext(), it.data.login_type)
                UserInfo.setProfileId(requireContext(), it.data.profile_id)
                UserInfo.setUserId(requireContext(), it.data.user_id)
                UserInfo.setSignupComplete(requireContext(), true)
                if (it.data.is_subscribed == "1") {
                    UserInfo.setIsPremium(requireContext(), true)
                } else {
                    UserInfo.setIsPremium(requireContext(), false)
                }
                UserInfo.setIsGuest(requireContext(), false)
                UserInfo.setAvailableCredit(requireContext(), it.data.available_credits.toFloat())
                Purchases.sharedInstance.logIn(UserInfo.getUserId(requireContext()).toString())
                updateDeviceTokenApi()
                getNotificationCountApi()

                // for onesignal
                OneSignal.login(UserInfo.getUserId(requireContext()).toString())
                if (it.data.email != "") OneSignal.User.addEmail(it.data.email)
                if (it.data.name != "") OneSignal.User.addTags(mapOf("User Name" to it.data.name))
                // The Environment tag is "Production" only when BASE_URL equals this exact string;
                // any other base URL is tagged "Development".
                if (WebConstants.BASE_URL == "https://api.service.example:7931/user/v2/") {
                    OneSignal.User.addTags(
                        mapOf(
                            "Onboarding Events" to "social_sign_in_completed",
                            "Environment" to "Production"
                        )
                    )
                } else {
                    OneSignal.User.addTags(
                        mapOf(
                            "Onboarding Events" to "social_sign_in_completed",
                            "Environment" to "Development"
                        )
                    )
                }

                OneSignal.User.addTags(
                    mapOf(
                        "create_account" to "true",
                        "referral_code" to UserInfo.getReferalCode(requireContext())
                    )
                )
                isSubscribedApi2()
                // The sign-up branch ends in ObserverReviewContentNavigation, given 1000, instead
                // of the sign-in navigation.
                delay(1000) {
                    signUpTags(this)
                }
            }
        }
        // The device-token response is observed with an empty body, so its result has no effect on
        // this screen.
        viewmodel.deviceTokenData.observe(viewLifecycleOwner) {

        }
        // Errors hide the progress indicator and run the provider reset; these two messages log
        // the account out, and any other text is shown in a dialog.
        viewmodel.responseError.observe(viewLifecycleOwner) {
            dismissProgress(true)
            if (acc_type == "fb") {
                delay(300) { fbErrorDelay(this) }
            }
            if (acc_type == "google") {
                delay(300) { googleErrorDelay(this) }
            }
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it)
            }
        }

        // validationErr carries a string resource id, resolved with getString before it is shown.
        viewmodel.validationErr.observe(viewLifecycleOwner) {
            if (acc_type == "fb") {
                delay(300) { fbValidationDelay(this) }
            }
            if (acc_type == "google") {
                delay(300) { googleValidationDelay(this) }
            }
            dismissProgress(true)
            errorDialog(getString(it))
        }
    }

    // The bodies of the sign-in requests and of the delayed observer steps stand in the helper
    // classes beside this fragment; these functions run them.
    internal suspend fun fbGoogleSignIn(acct: GoogleSignInAccount) = GoogleSignInCompletion(this, acct).run()

    /**
     * Runs FacebookSignUpRequest with the Graph profile values, which may be empty strings but are
     * never null from handleFacebookAccessToken.
     */
    internal suspend fun fbUserSignIn(id: String, email: String?, firstName: String?, lastName: String?) =
        FacebookSignUpRequest(this, id, email, firstName, lastName).run()

    /**
     * Each wrapper builds its helper class and calls it through invoke; the four fb and the four
     * google wrappers share one helper per provider, so they differ only by the observer path that
     * calls them.
     */
    internal fun fbLoginDelay(fragment: OnboardingSignUpFragment) = ObserverFbReset(fragment)()
    internal fun fbSignUpDelay(fragment: OnboardingSignUpFragment) = ObserverFbReset(fragment)()
    internal fun fbErrorDelay(fragment: OnboardingSignUpFragment) = ObserverFbReset(fragment)()
    internal fun fbValidationDelay(fragment: OnboardingSignUpFragment) = ObserverFbReset(fragment)()
    internal fun googleLoginDelay(fragment: OnboardingSignUpFragment) = ObserverGoogleReset(fragment)()
    internal fun googleSignUpDelay(fragment: OnboardingSignUpFragment) = ObserverGoogleReset(fragment)()
    internal fun googleErrorDelay(fragment: OnboardingSignUpFragment) = ObserverGoogleReset(fragment)()
    internal fun googleValidationDelay(fragment: OnboardingSignUpFragment) = ObserverGoogleReset(fragment)()
    /**
     * Passes the 200 response model on to the navigation helper.
     */
    internal fun signUpComplete(fragment: OnboardingSignUpFragment, model: AuthenticationModel) =
        ObserverSignUpNavigation(fragment, model)()
    internal fun signUpTags(fragment: OnboardingSignUpFragment) = ObserverReviewContentNavigation(fragment)()

    /**
     * Sends the subscription-status request only when a language code is stored. It uses the
     * account token if present, otherwise the guest token when the user is a guest, and it sends
     * nothing if neither applies.
     */
    private fun isSubscribedApi2() {
        viewModel2 = ViewModelProvider(this)
            .get(
                SubscriptionViewModel::class.java
            )
        if (UserInfo.getLanguageCode(requireContext()) != null && !UserInfo.getLanguageCode(
                requireContext()
            )!!.isEmpty()
        ) {
            // Common request fields: language, app version, OS version and model name come from
            // UserInfo, and device_type is fixed to "android".
            val commond: HashMap<String, Any> = HashMap<String, Any>()
            commond["lang"] = UserInfo.getLanguageCode(requireContext())
            commond["app_version"] = UserInfo.getAppVersion(requireContext())
            commond["device_type"] = "android"
            commond["os_version"] = UserInfo.getOSVersion(requireContext())
            commond["model_name"] = UserInfo.getModelName(requireContext())
            if (UserInfo.getToken(requireContext()) != null && !UserInfo.getToken(
                    requireContext()
                )!!.isEmpty()
            ) {
                viewModel2.isSubscribed(
                    UserInfo.getToken(requireContext()),
                    commond
                )
            } else if (UserInfo.getIsGuest(requireContext())) {
                viewModel2.isSubscribed(
                    UserInfo.getGuestToken(requireContext()),
                    commond
                )
            }

            // Observers are attached after the request is sent; LiveData still delivers a value
            // posted before observe, so an early response is not lost.
            inItSubscriptionObserver2()
        }


    }

    /**
     * Copies the subscription response into UserInfo and the global AppConstant values that other
     * screens read.
     */
    fun inItSubscriptionObserver2() {
        viewModel2.responseIsSubscribedApiData.observe(viewLifecycleOwner) {
            dismissProgress(true)
            UserInfo.setPremiumName(requireContext(), it.data.subscription_name)

            it.data.product_id?.let { it1 ->
                UserInfo.setPremiumProductId(requireContext(), it1)
            }

            // Only the exact string "0" means unused; any other value, including null, stores
            // true.
            if (it.data.referral_used == "0") {
                UserInfo.setReferralUsed(requireContext(), false)
            } else {
                UserInfo.setReferralUsed(requireContext(), true)
            }
            AppConstant.RATING_COUNT = it.data.rating_popup_count
            AppConstant.STORY_COUNT = it.data.story_count
            AppConstant.CURRENT_APP_VERSION = it.data.android_version
            AppConstant.IS_MANDATORY_UPDATE = it.data.android_mandatory_update
            AppConstant.REDRAW_AMOUNT = it.data.redraw_credit.toDouble()
            AppConstant.CREATE_VIDEO_AMOUNT = it.data.standard_video
            // Long and extra-long video prices are replaced only when the response has a non-empty
            // value, so earlier values in AppConstant stay otherwise.
            if (!it.data.long_video.isNullOrEmpty()) {
                AppConstant.CREATE_LONG_VIDEO_AMOUNT = it.data.long_video
            }
            if (!it.data.extra_long_video.isNullOrEmpty()) {
                AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT =
                    it.data.extra_long_video
            }

            // Story-count tags are only written for sign-in: zero stories gives the
            // first_story_not_created event, and one or more swaps the Onboarding Events tag for
            // social_sign_in_completed.
            if (!isSignUp) {
                if (it.data.story_count < 1) {
                    if (WebConstants.BASE_URL == "https://api.service.example:7931/user/v2/") {
                        OneSignal.User.addTags(
                            mapOf(
                                "Story Creation Events" to "first_story_not_created",
                                "Environment" to "Production"
                            )
                        )
                    } else {
                        OneSignal.User.addTags(
                            mapOf(
                                "Story Creation Events" to "first_story_not_created",
                                "Environment" to "Development"
                            )
                        )
                    }

                } else {
                    if (WebConstants.BASE_URL == "https://api.service.example:7931/user/v2/") {
                        OneSignal.User.removeTag("Onboarding Events")
                        OneSignal.User.addTags(
                            mapOf(
                                "Onboarding Events" to "social_sign_in_completed",
                                "Environment" to "Production"
                            )
                        )

                    } else {
                        OneSignal.User.removeTag("Onboarding Events")
                        OneSignal.User.addTags(
                            mapOf(
                                "Onboarding Events" to "social_sign_in_completed",
                                "Environment" to "Development"
                            )
                        )
                    }

                }
            }
            if (it.data.is_subscribed == "1") {
                UserInfo.setIsPremium(requireContext(), true)
                // A missing end date is stored as "", so readers of the expiry date get an empty
                // string instead of null.
                if (it.data.subscription_end_date != null) {
                    UserInfo.setPremiumExpiryDate(
                        requireContext(),
                        it.data.subscription_end_date
                    )
                } else {
                    UserInfo.setPremiumExpiryDate(requireContext(), "")
                }

                var extraCredit = ""
                // Joins every credit pop-up line with a newline after each, e.g. ["5 credits",
                // "Bonus"] becomes "5 credits\nBonus\n"; an empty list stores "".
                for (index in it.data.credit_popup.indices) {
                    extraCredit = extraCredit + it.data.credit_popup[index] + "\n"
                }
                UserInfo.setCreditInfo(requireContext(), extraCredit)
            } else {
                UserInfo.setIsPremium(requireContext(), false)
            }

            // Overwrites the credit balance stored by the login observer with the value from this
            // response, then tags OneSignal with it and the story count.
            UserInfo.setAvailableCredit(requireContext(), it.data.available_credits.toFloat())
            val availableCredits = it.data.available_credits.toString()
            val storyCount = AppConstant.STORY_COUNT.toString()
            OneSignal.User.addTags(
                mapOf(
                    "signed_in" to "true",
                    "credits_remaining" to availableCredits,
                    "stories_count" to storyCount
                )
            )

        }

        viewModel2.responseError.observe(viewLifecycleOwner) {
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it)
            }
        }

        viewModel2.validationErr.observe(viewLifecycleOwner) {
            errorDialog(getString(it))
        }

    }

    /**
     * Fetches dynamic prices and the notification count only when a language code is stored, and
     * at most once per 10000 ms.
     */
    fun getNotificationCountApi() {
        if (UserInfo.getLanguageCode(requireContext()) != null && !UserInfo.getLanguageCode(
                requireContext()
            )!!.isEmpty()
        ) {
            viewModel3 = ViewModelProvider(this).get(
                AuthenticationViewModel::class.java
            )
            when {
                // The stamp below is updated even when this branch is skipped, so calls every 8 s
                // after the first never send again.
                SystemClock.elapsedRealtime() - mLastClickTimeDynamicValue > 10000 -> {
                    // With a stored token the token variant is used; otherwise the public
                    // getDynamicValues request is sent with only the language.
                    if (UserInfo.getToken(requireContext()) != null && !UserInfo.getToken(
                            requireContext()
                        )!!.isEmpty()
                    ) {
                        val list: HashMap<String, Any> = HashMap<String, Any>()
                        list["lang"] = UserInfo.getLanguageCode(requireContext())
                        viewModel3.getDynamicValuesToken(
                            UserInfo.getToken(
                                requireContext()
                            ), list
                        )
                    } else {
                        val list: HashMap<String, Any> = HashMap<String, Any>()
                        list["lang"] = UserInfo.getLanguageCode(requireContext())
                        viewModel3.getDynamicValues(list)
                    }
                    notificationCountObserver()
                }
            }
            mLastClickTimeDynamicValue = SystemClock.elapsedRealtime()


        }
    }

    /**
     * Stores the credit and story prices from the dynamic-values response as strings in UserInfo
     * and AppConstant.
     */
    private fun notificationCountObserver() {
        viewModel3.responseDynamiceValues.observe(viewLifecycleOwner) {
            dismissProgress(true)
            UserInfo.setFreeDynamicCredit(requireContext(), it.data.initial_credits.toString())
            UserInfo.setShareCredit(requireContext(), it.data.referee_credits_month.toString())
            AppConstant.CREATE_STANDARD_STORY_AMOUNT = it.data.standard_story.toString()
            AppConstant.CREATE_LONG_STORY_AMOUNT = it.data.long_story.toString()
            AppConstant.CREATE_EXTRA_LONG_STORY_AMOUNT = it.data.extra_long_story.toString()
            // The count is compared as text: "3" gives a positive compareTo and is stored, while
            // "0" or "-1" compare as zero or negative and are skipped.
            if (it.data.notification_count != null && !it.data.notification_count.isEmpty() && it.data.notification_count.toString()
                    .compareTo("0") > 0
            ) {
                // The notification count is kept only for signed-in users with a stored token.
                if (UserInfo.getToken(requireContext()) != null && !UserInfo.getToken(
                        requireContext()
                    )!!.isEmpty()
                ) {
                    AppConstant.NOTIFICATION_COUNT = it.data.notification_count.toString()
                }
            }

        }

        viewModel3.responseError.observe(viewLifecycleOwner) {
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it)
            }
        }

        // Like the other validationErr streams, this one holds a string resource id that is
        // resolved before it is shown.
        viewModel3.validationErr.observe(viewLifecycleOwner) {
            errorDialog(getString(it))
        }


    }

}
