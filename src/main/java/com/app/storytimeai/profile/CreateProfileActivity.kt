/*
 * Hosts a multi-step profile wizard (name, age, language, narrator) in a navigation host and sends
 * the collected answers to the server as one new profile. The step screens store their answers in
 * shared AppConstant fields, and a local "CREATE_PROFILE_API" broadcast makes this activity read
 * those fields, build the request map and pass it to ProfileViewModel. Observers registered in
 * onCreate handle the result. On success they clear the wizard fields, save the new profile's id,
 * colour, language and name through UserInfo, and choose the next screen from the entry point, the
 * stored come-from value, premium state and purchase type. The broadcast receiver is only
 * registered between onResume and onStop, so a create request can only be triggered while this
 * activity is in the foreground.
 */
package com.app.storytimeai.profile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.amplitude.api.Amplitude
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.api.WebConstants
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.dashboard.create.CreateStoryViewModel
import com.app.storytimeai.dashboard.publicLibrary.RecommendedVideoActivity
import com.app.storytimeai.databinding.ActivityCreateProfileBinding
import com.app.storytimeai.longonboarding.CreateAccountAgeFragment
import com.app.storytimeai.longonboarding.CreateAccountLanguageFragment
import com.app.storytimeai.longonboarding.CreateAccountNameFragment
import com.app.storytimeai.longonboarding.CreateAccountNaratteFragment
import com.app.storytimeai.setting.SupportActivity
import com.app.storytimeai.subscription.CreditPurchaseActivity
import com.app.storytimeai.subscription.PremiumActivity
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.util.UserInfo.Companion.getAppVersion
import com.app.storytimeai.util.UserInfo.Companion.getComeFrom
import com.app.storytimeai.util.UserInfo.Companion.getIsPremium
import com.app.storytimeai.util.UserInfo.Companion.getLanguageCode
import com.app.storytimeai.util.UserInfo.Companion.getModelName
import com.app.storytimeai.util.UserInfo.Companion.getOSVersion
import com.app.storytimeai.util.UserInfo.Companion.getPurchaseType
import com.app.storytimeai.util.UserInfo.Companion.getRecommendedCategoryId
import com.app.storytimeai.util.UserInfo.Companion.getRecommendedTitle
import com.app.storytimeai.util.UserInfo.Companion.getRecommendedType
import com.app.storytimeai.util.UserInfo.Companion.getRecommendedURL
import com.app.storytimeai.util.UserInfo.Companion.getRecommendedVideoId
import com.app.storytimeai.util.UserInfo.Companion.getToken
import com.app.storytimeai.util.UserInfo.Companion.setDefaultLanguage
import com.app.storytimeai.util.UserInfo.Companion.setDefaultVoice
import com.app.storytimeai.util.UserInfo.Companion.setProfileColor
import com.app.storytimeai.util.UserInfo.Companion.setProfileId
import com.app.storytimeai.util.UserInfo.Companion.settName
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.onesignal.OneSignal

class CreateProfileActivity : BaseActivity() {

    /**
     * View binding for the layout that holds fragmentContainerViewCreateProfile, the navigation
     * host of the wizard steps.
     */
    lateinit var binding: ActivityCreateProfileBinding
    /**
     * Owns the create-profile call and the three LiveData streams observed in inItObserver.
     */
    lateinit var viewmodel: ProfileViewModel
    lateinit var viewmodel2: CreateStoryViewModel
    /**
     * Assigned only in onBackPressed, from the current navigation host, so it must not be read
     * before the first back press.
     */
    lateinit var navController: NavController
    /**
     * Sent unchanged as default_color in the create-profile request.
     */
    var profileColour = "#ff001ee2"
    /**
     * Entry point read from the "edit_profile_from" extra. "sign_up" and "home" change the back
     * handling and routing after success, and any other value takes the fallback paths.
     */
    var previousScreenType = ""
    var audioSelectedId = 0


    /**
     * Sets up the window, layout and view models, then reads the intent and attaches the
     * observers, in that order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature must be requested before setContentView, otherwise Android throws, so
        // this call stays above the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.navigationBarColor = Color.BLACK
        // These layout flags let content extend under the status bar while the system bars stay
        // visible.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = ActivityCreateProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewmodel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        viewmodel2 = ViewModelProvider(this).get(CreateStoryViewModel::class.java)
        // Reads the entry point before the observers exist, so previousScreenType is already set
        // when the first response arrives.
        intentData()
        inItObserver()
    }

    /**
     * Replaces the default back behaviour completely, because super is never called. Each wizard
     * step navigates to the step before it, and the first step decides whether to leave the
     * activity.
     */
    override fun onBackPressed() {

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentContainerViewCreateProfile) as NavHostFragment
        // Fetched on every back press because the navigation host fragment is looked up again each
        // time.
        navController = navHostFragment.navController

        // The primary navigation fragment is the step currently on screen. If it is null, or not
        // one of the four step types, back does nothing.
        val navFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
        navFragment?.let {
            when (it) {
                is CreateAccountNameFragment -> {

                    if (previousScreenType == "sign_up") {
                        // Back is ignored on the name step during sign-up
                    } else if (previousScreenType == "home") {
                        // From home, the dashboard is reopened before this activity finishes, so
                        // the user lands there rather than on whatever was below.
                        startActivity(Intent(this@CreateProfileActivity, DashboardActivity::class.java))
                        finish()
                    } else {
                        finish()
                    }
                }
                is CreateAccountAgeFragment -> {
                    // Age step goes back to the name step by destination id, and the next two
                    // cases go back the same way.
                    navController.navigate(R.id.createAccountNameFragment2)

                }
                is CreateAccountLanguageFragment -> {
                    navController.navigate(R.id.createAccountAgeFragment2)

                }
                is CreateAccountNaratteFragment -> {
                    navController.navigate(R.id.createAccountLanguageFragment2)
                }
            }
        }
    }

    /**
     * Registers the create-profile receiver each time the activity returns to the foreground.
     * onStop removes it.
     */
    override fun onResume() {
        super.onResume()
        registerCreateProfileBroadcast()
    }

    /**
     * Only the "edit_profile_from" extra is read. Other extras on the launching intent are ignored
     * here.
     */
    private fun intentData() {
        if (intent != null) {
            // getStringExtra returns null when the extra is absent (ProfileEdit's "+"), read as the
            // text "null". That matches none of the "sign_up" or "home" checks, so those flows
            // take their fallback branches.
            previousScreenType = intent.getStringExtra("edit_profile_from") ?: "null"
        }
    }

    /**
     * Builds the create-profile request from the wizard answers in AppConstant and sends it
     * through the view model, or shows the no-internet dialog when there is no network. The result
     * arrives later through the observers in inItObserver.
     */
    fun createProfileApi() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
            // Values are mixed Int and String, hence a map of Any.
            val myData = HashMap<String, Any>()

            myData["name"] = AppConstant.CREATE_PROFILE_NAME
            // A missing or empty age is sent as 19. Otherwise the text is parsed, so "7" is sent
            // as 7, and text that is not a number makes parseInt throw NumberFormatException.
            if (AppConstant.CREATE_PROFILE_AGE.isNullOrEmpty()) {
                myData["age"] =19
            } else {
                myData["age"] = Integer.parseInt(AppConstant.CREATE_PROFILE_AGE)
            }

            myData["language_id"] =AppConstant.CREATE_PROFILE_LANGUAGE_ID
            // Zero means no narrator was picked, and the request then carries voice 1. Any other
            // id is sent as is, so 4 stays 4.
            if (AppConstant.CREATE_PROFILE_VOICE_ID == 0){
                myData["voice_id"] = 1
            }else{
                myData["voice_id"] = AppConstant.CREATE_PROFILE_VOICE_ID
            }
            myData["default_color"] =  profileColour
            // Device and app details from UserInfo are sent with every request alongside the
            // profile fields.
            myData["lang"] = getLanguageCode(this@CreateProfileActivity)
            myData["app_version"] = getAppVersion(this@CreateProfileActivity)
            myData["device_type"] = "android"
            myData["os_version"] = getOSVersion(this@CreateProfileActivity)
            myData["model_name"] = getModelName(this@CreateProfileActivity)
            // The stored default voice is the raw AppConstant id as text, written before the
            // request is sent.
            setDefaultVoice(
                this@CreateProfileActivity,
                AppConstant.CREATE_PROFILE_VOICE_ID.toString()
            )
            // The trailing lambda is handed to createProfile and logs a profile_created event to
            // Amplitude when the view model calls it.
            viewmodel.createProfile(UserInfo.getToken(this@CreateProfileActivity), myData){
                Amplitude.getInstance().logEvent("profile_created")
            }
            // The spinner appears after the request is issued. Each of the three observers
            // dismisses it.
            showProgress(this@CreateProfileActivity, true)
        } else {
            noInternetDialog()
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside or pressing back, so the user has
     * to choose one of its two image buttons.
     */
    private fun showCreateFirstStoryPopup() {
        val view = LayoutInflater.from(this@CreateProfileActivity)
            .inflate(R.layout.create_profile_popup, null)

        val imgYes: ImageView = view.findViewById(R.id.yesButton)
        val imgClose: ImageView = view.findViewById(R.id.noButton)
        var dialog =
            MaterialAlertDialogBuilder(this@CreateProfileActivity)
                .setView(view)
                .create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Yes opens story creation marked as coming from home, and this activity closes.
        imgYes.setOnClickListener {
            startActivity(
                Intent(this@CreateProfileActivity, CreateStoryActivity::class.java).putExtra("come_from","home")
            )
            finish()
        }
        imgClose.setOnClickListener {
            // No clears the sign-up popup flag before opening the dashboard.
            AppConstant.POPUP_SIGN_UP = false
            startActivity(Intent(this@CreateProfileActivity, DashboardActivity::class.java))
            finish()
        }
        dialog.show()

    }

    /**
     * Attaches the success, error and validation observers, all tied to this activity's lifecycle
     * so they stop when it is destroyed.
     */
    private fun inItObserver() {
        viewmodel.createProfileResponse.observe(this, Observer {
            // Only status 200 counts as success. Any other status shows a generic error dialog and
            // leaves the wizard fields as they are.
            if (it.statusCode == 200) {
                dismissProgress(true)
                // Resets the shared wizard answers so the next profile starts from empty values.
                AppConstant.CREATE_PROFILE_NAME = ""
                AppConstant.CREATE_PROFILE_AGE = ""
                AppConstant.CREATE_PROFILE_LANGUAGE_ID = 0
                AppConstant.CREATE_PROFILE_VOICE_ID = 0
                logEvent("A_Create_Profile")
                setProfileId(this@CreateProfileActivity, it.data.id)
                setProfileColor(this@CreateProfileActivity, it.data.default_color)
                // The language id arrives as nullable text. It is stored as an Int only when
                // present, and non-numeric text makes parseInt throw.
                it.data.language_id?.let { languageId ->
                    setDefaultLanguage(this@CreateProfileActivity, Integer.parseInt(languageId))
                }
                settName(this@CreateProfileActivity, it.data.name)
                // Only the sign-up flow tags the push user and routes by the stored come-from
                // value. Any other entry point goes straight to the dashboard.
                if (previousScreenType == "sign_up") {
                    // The base URL decides the tag set. The fixed production address gets
                    // Environment "Production", and any other address gets "Development" plus an
                    // onboarding tag.
                    if (WebConstants.BASE_URL == "https://api.service.example:7931/user/v2/") {
                        val data =
                            mapOf("Story Creation Events" to "first_story_not_created", "Environment" to "Production")
                        OneSignal.User.addTags(data)
                    } else {
                        val data = mapOf("Story Creation Events" to "first_story_not_created",
                            "Environment" to "Development",
                            "Onboarding Events" to "refer_a_friend")
                        OneSignal.User.addTags(data)
                    }
                    // An empty or null come-from value goes to the final else, which opens the
                    // dashboard. A non-empty value that matches none of the branches below starts
                    // nothing and leaves this activity open.
                    if (getComeFrom(this@CreateProfileActivity) != null && !(getComeFrom(
                            this@CreateProfileActivity
                        )).isNullOrEmpty()
                    ) {
                        // Coming from a recommendation, the saved video details are passed on so
                        // playback resumes. For non-premium users POPUP_SIGN_UP is set first.
                        if (getComeFrom(this@CreateProfileActivity) == AppConstant.RECOMMEND) {
                            if (!getIsPremium(this@CreateProfileActivity)) {
                                AppConstant.POPUP_SIGN_UP = true
                            }
                            val i = Intent(
                                this@CreateProfileActivity,
                                RecommendedVideoActivity::class.java
                            )
                            i.putExtra("title", getRecommendedTitle(this@CreateProfileActivity))
                            i.putExtra("videoUrl", getRecommendedURL(this@CreateProfileActivity))
                            i.putExtra(
                                "category_id",
                                getRecommendedCategoryId(this@CreateProfileActivity)
                            )
                            i.putExtra("video_id", getRecommendedVideoId(this@CreateProfileActivity))
                            i.putExtra("type", getRecommendedType(this@CreateProfileActivity))
                            i.putExtra("come_from", "sign_up")
                            startActivity(i)
                            finish()
                        } else if (getComeFrom(this@CreateProfileActivity) == "from_video") {
                            val i = Intent(
                                this@CreateProfileActivity,
                                DashboardActivity::class.java
                            )
                            i.putExtra("from_reader", "from_video")
                            startActivity(i)
                            finish()
                        } else if (getComeFrom(this@CreateProfileActivity) == "from_public_library") {
                            val i = Intent(
                                this@CreateProfileActivity,
                                DashboardActivity::class.java
                            )
                            i.putExtra("from_reader", "public_library")
                            startActivity(i)
                            finish()
                        } else if (getComeFrom(this@CreateProfileActivity) == "from_personal_library") {
                            val i = Intent(
                                this@CreateProfileActivity,
                                DashboardActivity::class.java
                            )
                            i.putExtra("from_reader", "library")
                            startActivity(i)
                            finish()
                        } else if (getComeFrom(this@CreateProfileActivity) == "home") {
                            if (getPurchaseType(this@CreateProfileActivity) == "buy_credits") {
                                if (getIsPremium(this@CreateProfileActivity)) {
                                    startActivity(
                                        Intent(
                                            this@CreateProfileActivity,
                                            CreditPurchaseActivity::class.java
                                        )
                                    )
                                    finish()
                                } else {
                                    Log.d("ddddddd", "1")
                                    startActivity(
                                        Intent(
                                            this@CreateProfileActivity,
                                            PremiumActivity::class.java
                                        )
                                    )
                                    finish()

                                }
                            } else {
                                if (getIsPremium(this@CreateProfileActivity)) {
                                    startActivity(
                                        Intent(
                                            this@CreateProfileActivity,
                                            DashboardActivity::class.java
                                        )
                                    )
                                    finish()
                                } else {
                                    Log.d("ddddddd", "2")
                                    startActivity(
                                        Intent(
                                            this@CreateProfileActivity,
                                            PremiumActivity::class.java
                                        )
                                    )
                                    finish()
                                }

                            }
                        } else if (getComeFrom(this@CreateProfileActivity) == "home_refferal") {
                            if (!getIsPremium(this@CreateProfileActivity)) {
                                AppConstant.POPUP_SIGN_UP = true
                            }
                            startActivity(
                                Intent(
                                    this@CreateProfileActivity,
                                    DashboardActivity::class.java
                                )
                            )

                        } else if (getComeFrom(this@CreateProfileActivity) == "setting") {
                            if (getPurchaseType(this@CreateProfileActivity) == "buy_credits") {
                                if (getIsPremium(this@CreateProfileActivity)) {
                                    startActivity(
                                        Intent(
                                            this@CreateProfileActivity,
                                            CreditPurchaseActivity::class.java
                                        )
                                    )
                                    finish()
                                } else {
                                    startActivity(
                                        Intent(
                                            this@CreateProfileActivity,
                                            PremiumActivity::class.java
                                        )
                                    )
                                    finish()
                                }

                            } else {
                                if (getIsPremium(this@CreateProfileActivity)) {
                                    startActivity(
                                        Intent(
                                            this@CreateProfileActivity,
                                            DashboardActivity::class.java
                                        )
                                    )
                                    finish()
                                } else {
                                    startActivity(
                                        Intent(
                                            this@CreateProfileActivity,
                                            PremiumActivity::class.java
                                        )
                                    )
                                    finish()
                                }

                            }
                        } else if (getComeFrom(this@CreateProfileActivity) == "create_story") {
                            if (!getIsPremium(this@CreateProfileActivity)) {
                                AppConstant.POPUP_SIGN_UP = true

                            }
                            startActivity(
                                Intent(
                                    this@CreateProfileActivity,
                                    CreateStoryActivity::class.java
                                )
                            )
                            finish()
                        } else if (getComeFrom(this@CreateProfileActivity) == "banner") {
                            if (getPurchaseType(this@CreateProfileActivity) == "buy_credits") {
                                if (getIsPremium(this@CreateProfileActivity)) {
                                    startActivity(
                                        Intent(
                                            this@CreateProfileActivity,
                                            CreditPurchaseActivity::class.java
                                        )
                                    )
                                    finish()
                                } else {
                                    Log.d("ddddddd", "3")
                                    startActivity(
                                        Intent(
                                            this@CreateProfileActivity,
                                            PremiumActivity::class.java
                                        )
                                    )
                                    finish()
                                }

                            } else {
                                if (getIsPremium(this@CreateProfileActivity)) {
                                    startActivity(
                                        Intent(
                                            this@CreateProfileActivity,
                                            DashboardActivity::class.java
                                        )
                                    )
                                    finish()
                                } else {
                                    Log.d("ddddddd", "4")
                                    startActivity(
                                        Intent(
                                            this@CreateProfileActivity,
                                            PremiumActivity::class.java
                                        )
                                    )
                                    finish()
                                }

                            }
                        } else if (getComeFrom(this@CreateProfileActivity) == "support") {
                            val i = Intent(
                                this@CreateProfileActivity,
                                SupportActivity::class.java
                            )
                            i.putExtra("come_from", "sign_up")
                            startActivity(i)
                            finish()
                        }
                    } else {
                        // Without a stored origin, non-premium users have the popup flag cleared
                        // before the dashboard opens.
                        if (!getIsPremium(this@CreateProfileActivity)) {
                            AppConstant.POPUP_SIGN_UP = false
                        }

                        startActivity(
                            Intent(
                                this@CreateProfileActivity,
                                DashboardActivity::class.java
                            )
                        )
                        finish()
                    }


                } else {
                    startActivity(Intent(this@CreateProfileActivity, DashboardActivity::class.java))
                    finish()


                }
            } else {
                errorDialog("Error")
            }
        })
        // Server error messages go here. Both the deleted-account and invalid-token texts log the
        // user out, and any other text is shown in an error dialog.
        viewmodel.responseError.observe(this, Observer {
            dismissProgress(true)
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it)
            }

        })
        // The value is a string resource id, resolved to text before it is shown.
        viewmodel.validationErr.observe(this, Observer {
            dismissProgress(true)
            val validationMessage = resources.getString(it)
            errorDialog(validationMessage)
        })

    }

    /**
     * Calls createProfileApi on any matching local broadcast and ignores the intent contents, so
     * the sender only signals that the wizard answers are ready.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            createProfileApi()
        }
    }

    private fun registerCreateProfileBroadcast() {
        // Only broadcasts sent through LocalBroadcastManager in this app process with action
        // "CREATE_PROFILE_API" reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver( receiver, IntentFilter("CREATE_PROFILE_API"))
    }

    private fun unregisterBroadCast(){
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    /**
     * Unregistering here stops background broadcasts from starting a request while the activity is
     * not visible. A request already in flight still delivers to the observers once the activity
     * is started again.
     */
    override fun onStop() {
        super.onStop()
        unregisterBroadCast()
    }

}
