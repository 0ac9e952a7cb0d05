/*
 * Shared base for the app's bottom sheets, giving subclasses helpers for analytics, modal dialogs,
 * a progress indicator, in-app review, rating feedback and sharing. The error, no-internet and
 * rating dialogs are built on demand, shown at once and not kept in fields; only the progress
 * indicator is a field. The rating path runs from the yes/no dialog to ratingPopUpAction, which
 * reports the answer through the activity-scoped CreateStoryViewModel, and on "yes" to
 * getReviewInfo, whose success callback calls startReviewFlow, which then opens the store listing.
 * Share helpers build ACTION_SEND intents aimed at one package and fall back to a browser URL or a
 * toast when that app is missing.
 */
package com.app.storytimeai.bottomsheet

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.app.storytimeai.R
import com.app.storytimeai.api.WebConstants
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.create.CreateStoryViewModel
import com.app.storytimeai.databinding.ErrorPopupBinding
import com.app.storytimeai.databinding.LogoutPopUpBinding
import com.app.storytimeai.setting.SupportActivity
import com.app.storytimeai.util.Progress
import com.app.storytimeai.util.UserInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties

/**
 * Open so that concrete sheets can extend it and override the progress hooks.
 */
open class BaseBottomSheet : BottomSheetDialogFragment(){

    /**
     * One Progress instance per sheet; showProgress and dismissProgress touch it only when
     * isDialog is true, so callers should pass the same flag to both.
     */
    val dialog2 = Progress()

    /**
     * Lazy because requireContext throws before the fragment is attached; the instance is created
     * on the first logEvent call that passes the URL check.
     */
    private val firebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(requireContext())
    }
    fun logEvent(eventName: String) {
        // Events are only logged against the production server
        if (WebConstants.BASE_URL == "https://api.bedtimeyarn.example:7931/user/v2/") {
            val bundle = Bundle()
            // The item name repeats the event name, e.g. logEvent("A_Rate_Us") sends event
            // "A_Rate_Us" with ITEM_NAME "A_Rate_Us".
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, eventName)
            firebaseAnalytics.logEvent(eventName, bundle)
        }
    }

    fun errorDialog(text:String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so back presses and outside taps do nothing and only the OK button
        // closes it.
        dialog.setCancelable(false)
        // Inflates with the system LayoutInflater taken from the context rather than the
        // fragment's own inflater.
        val binding = ErrorPopupBinding.inflate(requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)

        binding.tv1.text=text
        binding.tvOk.setOnClickListener(){
            dialog.dismiss()
        }

        dialog.show()
    }


    open fun showProgress(context: Context, isDialog: Boolean) {
        if (isDialog) {
            dialog2.start(context)
        }
    }

    open fun dismissProgress(isDialog: Boolean) {
        if (isDialog) {
            dialog2.dismiss()
        }
    }

    // NETWORK CONNECTION ERROR DIALOG

    fun noInternetDialog() {
        // Full-screen dialog whose retry button only dismisses it; it issues no request itself, so
        // any retry is up to the caller.
        val noInternetDialog = Dialog(requireActivity())
        noInternetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        noInternetDialog.setCancelable(false)
        noInternetDialog.setContentView(R.layout.no_internet_screen)
        val window = noInternetDialog.window
        val wlp = window!!.attributes

        // A transparent window background lets the layout fill the screen without the default
        // dialog frame showing.
        noInternetDialog.window!!.setBackgroundDrawable(
            ColorDrawable(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.transparent
                )
            )
        )
        // Clears only the blur bit with a mask; every other flag already set on the window is
        // kept.
        wlp.flags = wlp.flags and WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv()
        // The attributes object is a copy, so it has to be assigned back for the change to take
        // effect.
        window.attributes = wlp
        noInternetDialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        val retryButton: TextView = noInternetDialog.findViewById(R.id.retryApi)
        retryButton.setOnClickListener {
            noInternetDialog.dismiss()
        }
        noInternetDialog.show()
    }

    /**
     * Assigned in ratingPopUpAction; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelRating: CreateStoryViewModel

    fun ratingAndReviewPopUp(type:String){
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        // Reuses the logout pop-up layout, relabelled below so tvClear means "yes" and tvCancel
        // means "no".
        val binding = LogoutPopUpBinding.inflate(requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)

        binding.tvClear.text=getString(R.string.yes)
        binding.tvCancel.text=getString(R.string.no)
        binding.tvCartWillBeClear.text=getString(R.string.are_you_enjoying_the_app)

        binding.tvCancel.setOnClickListener(){
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
            AppConstant.ON_SUPPORT=1
            // "No" reports action "0" for the given type and then sends the user to the support
            // screen.
            ratingPopUpAction(type,"0")
            startActivity(Intent(requireActivity(),SupportActivity::class.java))
        }
        binding.tvClear.setOnClickListener(){
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
            // The review flow starts once the review request started here succeeds.
            getReviewInfo()
            ratingPopUpAction(type,"1")
            logEvent("A_Rate_Us")
        }

        dialog.show()
    }

    /**
     * Stays null until a review request succeeds; startReviewFlow does nothing while it is null.
     */
    var reviewInfo2: ReviewInfo? = null
    /**
     * Created anew on each getReviewInfo call and used again by startReviewFlow, so getReviewInfo
     * must have run first.
     */
    lateinit var   reviewManager2: ReviewManager

    fun getReviewInfo(){
        reviewManager2 = ReviewManagerFactory.create(requireActivity())
        val request = reviewManager2.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                reviewInfo2 = task.result
                startReviewFlow()
            } else {
                // There was some problem, show an error
                errorDialog("In App ReviewFlow failed to start")
            }
        }
    }
    /**
     * Runs completion on the main thread after delay milliseconds; the Handler is not kept, so the
     * posted block cannot be removed later.
     */
    fun delay(delay: Long, completion: () -> Unit) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(completion, delay)
    }
    fun startReviewFlow() {
        reviewInfo2?.let { reviewInfo ->
            val flow = reviewManager2.launchReviewFlow(requireActivity(), reviewInfo)
            // The listener fires when the review flow ends, whether or not a review was left, and
            // then opens the store listing as well.
            flow.addOnCompleteListener { _ ->

                val packageName = requireActivity().packageName
                // The market scheme needs a store app to handle it; when none does,
                // ActivityNotFoundException switches to the web listing URL.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$packageName")
                        )
                    )
                } catch (ignored: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        )
                    )
                }
            }
        }
    }

    /**
     * Sends the rating answer with device details, e.g. type "home" and action "1" produce a map
     * with those two values plus lang, app_version, device_type "android", os_version and
     * model_name.
     */
    fun ratingPopUpAction(type:String,action:String) {

        // Scoped to the activity, so this sheet shares the same view model instance with the
        // activity and its other fragments.
        viewModelRating = ViewModelProvider(requireActivity()).get(CreateStoryViewModel::class.java)

        val map = HashMap<String, Any>()
        map["type"] = type
        map["lang"] = UserInfo.getLanguageCode(requireActivity())
        map["action"] = action
        map["app_version"] = UserInfo.getAppVersion(requireActivity())
        map["device_type"] = "android"
        map["os_version"] = UserInfo.getOSVersion(requireActivity())
        map["model_name"] = UserInfo.getModelName(requireActivity())

        viewModelRating.ratingPopUp(UserInfo.getToken(requireActivity()),map)
        // Each call adds another observer tied to this sheet's lifecycle; its body is empty, so
        // responses are not acted on here.
        viewModelRating.responseRatingPopUp.observe(this){

        }
    }


    fun inviteFriendBase() {
        // Builds a Branch short link carrying the user name and referral code, then shares it with
        // the referral text through the system chooser.
        val referralCode = UserInfo.getReferalCode(requireActivity())
        /*The two objects below customize the Branch.io
        * app link contents.*/
        val branchUniversalObject = BranchUniversalObject()
            .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)

        val linkProperties = LinkProperties()
            .setChannel("app")
            .setFeature("invite")
            .addControlParameter("user_name", UserInfo.getAccountName(requireActivity()))
            .addControlParameter("referral_code", referralCode)
            .addControlParameter("open_page", "referralCode")

        // getShortUrl runs on the calling thread, so this call runs on whatever thread invokes
        // inviteFriendBase.
        val link = branchUniversalObject.getShortUrl(requireActivity(), linkProperties)

        //referralCode description
        val referralBase =
            "${getString(R.string.use_my_referral)} ${referralCode} ${getString(R.string.get_free_credit2)} \n$link "

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, referralBase)
        }
        startActivity(shareIntent)

        logEvent("A_Share_Story")
    }

    /**
     * Builds the share text with [linkText] off the main thread (making a short link may wait on
     * the network), then hands it to [share] and dismisses the sheet, if it is still added.
     */
    fun shareWithLink(linkText: () -> String, share: (String) -> Unit) {
        // Taken before the thread starts, since requireActivity throws once the sheet is detached.
        val activity = requireActivity()
        Thread {
            // If linkText throws or returns nothing, the thread ends quietly and nothing is shared
            // or dismissed.
            val text = runCatching { linkText() }.getOrNull() ?: return@Thread
            activity.runOnUiThread {
                // The sheet may have been removed while the link was being built, and share or
                // dismiss would then fail.
                if (isAdded) {
                    share(text)
                    dismiss()
                }
            }
        }.start()
    }

    fun shareWhatsapp(link: String) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT,link)
        shareIntent.type = "text/plain"
        // Restricting the intent to one package makes startActivity throw when that app is absent,
        // which the catch turns into a toast; the event is logged only after a successful start.
        shareIntent.setPackage("com.whatsapp")

        try {
            startActivity(shareIntent)
            logEvent("A_Share_Story")
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(requireActivity(), "WhatsApp is not installed.", Toast.LENGTH_SHORT)
                .show()
        }
    }
    /**
     * When the app is installed, the given link is shared as is; the Branch link and referral text
     * built here are used only in the browser fallback.
     */
    fun shareFacebook(link: String) {
        val referralCode = UserInfo.getReferalCode(requireActivity())
        /*The two objects below customize the Branch.io
    * app link contents.*/

        val branchUniversalObject = BranchUniversalObject()
            .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)

        val linkProperties = LinkProperties()
            .setChannel("app")
            .setFeature("invite")
            .addControlParameter("user_name", UserInfo.getAccountName(requireActivity()))
            .addControlParameter("referral_code", referralCode)
            .addControlParameter("open_page", "referralCode")

        val aa =branchUniversalObject.getShortUrl(requireActivity(), linkProperties)

        //referralCode description
        val referralBase =
            ("${getString(R.string.use_my_referral)} ${referralCode} ${getString(R.string.get_free_credit2)} ")


        // Package name of the Facebook app
        val FACEBOOK_PACKAGE_NAME = "com.facebook.katana"

        // Create a new Intent to share the text
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT,link)
            type = "text/plain"
            setPackage(FACEBOOK_PACKAGE_NAME)
        }

        // Check if the Facebook app is installed
        if (shareIntent.resolveActivity(requireActivity().packageManager) != null) {
            // The Facebook app is installed, so use the package name to launch the share dialog
            startActivity(shareIntent)
            logEvent("A_Share_Story")

        } else {
            // The Facebook app is not installed, so open the share link in a web browser
            try {
                // Both the short link and the referral text are URL-encoded so spaces and reserved
                // characters survive as query values.
                val url = "https://www.facebook.com/sharer/sharer.php?u=${Uri.encode(aa)}&quote=${Uri.encode(referralBase)}"

                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(browserIntent)
                logEvent("A_Share_Story")
            } catch (e: ActivityNotFoundException) {
                // No web browser app is available
                Toast.makeText(requireActivity(), "No app available to open Facebook link", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Unlike the other share helpers, the event is logged only in the browser branch, not when the
     * installed app handles the intent.
     */
    fun shareTwitter(link: String) {
        // Create an Intent to share the link
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT,link)
            type = "text/plain"
            setPackage("com.twitter.android")
        }

        // Check if the Twitter app is installed
        if (shareIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(shareIntent)
        } else {
            // If the Twitter app is not installed, open the share link in a web browser
            try {
                // The whole link is encoded and sent as the tweet text in the web intent.
                val shareLink = "https://twitter.com/intent/tweet?text=${Uri.encode(link)}"
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(shareLink))
                startActivity(browserIntent)
                logEvent("A_Share_Story")

            } catch (e: ActivityNotFoundException) {
                // No web browser app is available
                Toast.makeText(requireActivity(), "No app available to open Twitter link", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
