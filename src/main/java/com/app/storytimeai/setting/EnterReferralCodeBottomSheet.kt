/*
 * Bottom sheet where the user enters a referral code, sends it through SubscriptionViewModel and
 * shows each outcome the view model reports through LiveData. onCreate stores the caller tag, and
 * onViewCreated expands the sheet, creates the view model, may prefill a code held in AppConstant,
 * then wires the clicks (inItClick) and the result observers (observer). Redeem calls referralApi,
 * which shows progress; every observer dismisses that progress before showing its result. After a
 * success, or the share action on the limit popup, the companion's `from` decides whether to send
 * the local "REFRESH_SUBSCRIPTION_BOX" broadcast or call SettingActivity directly.
 */
package com.app.storytimeai.setting

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.bottomsheet.BaseBottomSheet
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.databinding.EnterReferralBottomSheetBinding
import com.app.storytimeai.databinding.ErrorPopupBinding
import com.app.storytimeai.databinding.GoPremiumDailogBinding
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.SubscriptionViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class EnterReferralCodeBottomSheet : BaseBottomSheet() {
    lateinit var viewModel: SubscriptionViewModel
    lateinit var binding: EnterReferralBottomSheetBinding
    /**
     * Holds the last code sent to the server; afterTextChanged marks any text equal to it as
     * invalid, whatever the server answered.
     */
    var promoCode = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set the custom theme here
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
        // Reads the argument under the fixed key "from" into the shared `from`. A missing argument
        // becomes the text "null", which matches neither "Home" nor any other caller value.
        arguments?.let { from = "${it.getString("from")}" }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = EnterReferralBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The casts apply only when the host dialog is a BottomSheetDialog; otherwise the sheet
        // keeps its default behavior.
        if (dialog is BottomSheetDialog) {
            val dialog1 = dialog as BottomSheetDialog
            val bottomSheetBehavior: BottomSheetBehavior<*> = dialog1.behavior

            (dialog as? BottomSheetDialog)?.let {
                bottomSheetBehavior.isDraggable = true // Enable dragging
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED // Open the sheet fully expanded
                bottomSheetBehavior.maxHeight = 3600 // Set the max height here
            }

        }
        // ViewModelProvider(this) scopes the view model to this fragment, so it lives as long as
        // the sheet does.
        viewModel = ViewModelProvider(this).get(SubscriptionViewModel::class.java)
        // When the flag is set, it stays true for 2000 ms after the sheet opens and is then reset
        // on the main thread through delayTimer.
        if (AppConstant.BRANCH_REFERRAL_CODE) {
            delayTimer(2000) {
                AppConstant.BRANCH_REFERRAL_CODE = false
            }
            binding.edtPromoCode.setText(AppConstant.SHARED_REFERRAL_CODE.toString())
            // Trimmed text of exactly 6 characters gets the dark grey button, shorter or empty
            // text gets the default one, and longer text leaves the background as it was; for
            // example "AB12" gives default, "AB1234" gives dark grey, "AB12345" gives no change.
            if (binding.edtPromoCode.text.trim().toString() != "" && binding.edtPromoCode.text.trim().toString().length >= 6) {
                if (binding.edtPromoCode.text.trim().toString().length == 6) {
                    binding.redeem.setBackgroundResource(R.drawable.custom_continue_button_darkgrey_background)
                }
            }else{
                binding.redeem.setBackgroundResource(R.drawable.custom_continue_button_default)

            }
        }
        inItClick()
        observer()
    }


    fun inItClick() {
        /*Cancel click*/
        binding.cancel.setOnClickListener {
            dismiss()
        }
        /*Redeem click*/
        binding.redeem.setOnClickListener {
            // Input shorter than 6 characters after trimming does nothing here, with no message.
            if (binding.edtPromoCode.text.trim().toString() != "" && binding.edtPromoCode.text.trim().toString().length >= 6) {
                // Stored before the request, so the comparison in afterTextChanged already sees it
                // while the call is in flight.
                promoCode = binding.edtPromoCode.text.trim().toString()
                referralApi()

            }
        }
        binding.edtPromoCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Each edit first clears the invalid marker, then the next check puts it back if
                // the text still equals the last submitted code.
                binding.invalidPromoCode.visibility = View.GONE
                binding.layoutPromoCode.setBackgroundResource(R.drawable.bg_prome_code)

                if (binding.edtPromoCode.text.trim().toString() != "" && promoCode == binding.edtPromoCode.text.trim().toString()) {
                    binding.invalidPromoCode.visibility = View.VISIBLE
                    binding.layoutPromoCode.setBackgroundResource(R.drawable.bg_invalid_prome_code)
                }
                // Same button rule as in onViewCreated, reapplied on every edit.
                if (binding.edtPromoCode.text.trim().toString() != "" && binding.edtPromoCode.text.trim().toString().length >= 6) {
                    if (binding.edtPromoCode.text.trim().toString().length == 6) {
                        binding.redeem.setBackgroundResource(R.drawable.custom_continue_button_darkgrey_background)
                    }
                }else{
                    binding.redeem.setBackgroundResource(R.drawable.custom_continue_button_default)

                }
            }
        })

    }

    @SuppressLint("HardwareIds")
    private fun getAndroidId(context: Context): String {
        // Returns the device's ANDROID_ID string, sent as the last argument of the referral
        // request.
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
    /**
     * Guest users send the guest token and signed-in users the regular token; all other arguments
     * are the same. Offline, no request is made and no progress is shown.
     */
    private fun referralApi() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            if(UserInfo.getIsGuest(requireContext())) {
                viewModel.referral(
                    UserInfo.getGuestToken(requireContext()), binding.edtPromoCode.text.trim().toString(),
                    UserInfo.getLanguageCode(requireContext()), UserInfo.getAppVersion(requireContext()),
                    "android", UserInfo.getOSVersion(requireContext()), UserInfo.getModelName(
                        requireContext()
                    ), getAndroidId(requireActivity())
                )
            }else{
                viewModel.referral(
                    UserInfo.getToken(requireContext()), binding.edtPromoCode.text.trim().toString(),
                    UserInfo.getLanguageCode(requireContext()), UserInfo.getAppVersion(requireContext()),
                    "android", UserInfo.getOSVersion(requireContext()), UserInfo.getModelName(
                        requireContext()
                    ), getAndroidId(requireActivity())
                )
            }
            // The progress shown here stays until one of the five observers in observer() calls
            // dismissProgress.
            showProgress(requireContext(), true)
        } else {
            noInternetDialog()
        }
    }

    /**
     * Uses the fragment itself as lifecycle owner; it is called once from onViewCreated, after
     * viewModel is set, because each observe reads viewModel.
     */
    fun observer() {
        viewModel.responseReferralApi.observe(this) {
            dismissProgress(true)
           dialog(it.message)
        }
        viewModel.responseErrorLimit.observe(this) {
            dismissProgress(true)
            errorDialog2(it)
        }

        viewModel.responseInvalidCode.observe(this) {
            dismissProgress(true)
            binding.invalidPromoCode.visibility = View.VISIBLE
            binding.layoutPromoCode.setBackgroundResource(R.drawable.bg_invalid_prome_code)
        }
        viewModel.responseError.observe(this) {
            dismissProgress(true)
            // These two exact messages close the progress but show no dialog.
            if (it != "This account does not exist anymore" && it != "Invalid Token") {
                errorDialog(it)
            }
        }
        viewModel.validationErr.observe(this) {
            dismissProgress(true)
            // validationErr carries a string resource id, turned into text with getString.
            errorDialog(getString(it))
        }
    }

    /**
     * Success popup that cannot be cancelled, so only OK closes it; AppConstant.IS_DIALOG is true
     * from the moment it is built until OK is pressed.
     */
    fun dialog(text: String) {
        AppConstant.IS_DIALOG = true
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogBinding = ErrorPopupBinding.inflate(inflater)
        dialog.setContentView(dialogBinding.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        dialogBinding.tv1.text = text
        dialogBinding.tvOk.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
            // Any value other than "Home" needs the host activity to be SettingActivity, because
            // both calls cast requireActivity() to it.
            if (from == "Home") {
                sendRefreshHomeSubscriptionApi()
            }else{
                (requireActivity() as SettingActivity).isSubscribedApi()
                (requireActivity() as SettingActivity).premiumCard()
            }
            dismiss()
            AppConstant.IS_DIALOG = false
        }
        dialog.show()
    }

    /**
     * Limit popup built on the go-premium layout: the usual texts and OK are hidden, and tv3 shows
     * the message with a share button.
     */
    private fun errorDialog2(msg: String) {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val inflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogBinding = GoPremiumDailogBinding.inflate(inflater)
        dialog.setContentView(dialogBinding.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        dialogBinding.tv2.visibility = View.INVISIBLE
        dialogBinding.tv1.visibility = View.INVISIBLE
        dialogBinding.tv1.visibility = View.INVISIBLE
        dialogBinding.tvOk.visibility = View.INVISIBLE
        dialogBinding.tv3.visibility = View.VISIBLE
        dialogBinding.tvSignUpSignIn.visibility = View.VISIBLE
        dialogBinding.tv3.text = msg
        dialogBinding.tvSignUpSignIn.text = getString(R.string.share)
        // This button closes only the popup and leaves the referral sheet open.
        dialogBinding.ivSetting.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()

        }
        dialogBinding.tvSignUpSignIn.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            // From Home the share button only sends the refresh broadcast; elsewhere it calls
            // inviteFriendBase first. Both paths close the popup and the sheet.
            if (from == "Home") {
                sendRefreshHomeSubscriptionApi()
            } else {
                inviteFriendBase()
                dismiss()
            }
            dialog.dismiss()
            dismiss()
        }
        dialog.show()
    }
    private fun sendRefreshHomeSubscriptionApi() {
        // The action name must match the filter of whatever receiver refreshes the subscription
        // box; LocalBroadcastManager delivers it only inside this app's process.
        val intent = Intent("REFRESH_SUBSCRIPTION_BOX")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
    }

    /**
     * Runs completion on the main looper after delay milliseconds; any exception from it is caught
     * and printed. The post is not tied to the sheet's lifecycle, so it still runs after the sheet
     * is dismissed.
     */
    fun delayTimer(delay: Long, completion: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(fun() {
            try {
                completion()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, delay)

    }

    companion object {
        /**
         * Keeps the text "from" until onCreate reads arguments; a sheet created without arguments
         * keeps whatever value the previous sheet left, and "from" itself takes the non-Home path.
         */
        private var from = "from"

        /**
         * The bundle key is always "from". The value lives in the companion, so every instance
         * shares it.
         */
        fun newInstance(from1: String) = EnterReferralCodeBottomSheet().apply {
            arguments = Bundle().apply {
                putString("from", from1)
            }
        }
    }
}
