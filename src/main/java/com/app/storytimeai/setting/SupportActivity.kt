/*
 * Collects a support query and a contact e-mail, checks them, and sends them through
 * SettingViewModel, then reacts to the view model's LiveData results. onCreate runs the setup
 * steps in order. getIntentData fills previousScreenType, which both back handlers read.
 * profileTypeCheck sets autoEmailFilled, and the send click reads it to choose between the typed
 * e-mail and the stored one. supportApi starts the request and shows progress, and the observers
 * in inItObserver dismiss progress and then show the success dialog, show an error dialog, or log
 * out.
 */
package com.app.storytimeai.setting

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.databinding.ActivitySupportBinding
import com.app.storytimeai.databinding.DialogSupportBinding
import com.app.storytimeai.util.AppValidator
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo

class SupportActivity : BaseActivity() {
    lateinit var binding: ActivitySupportBinding
    lateinit var viewModel: SettingViewModel
    /**
     * Becomes true only when profileTypeCheck hides the e-mail field; the send handler then skips
     * all e-mail checks and reads the address from UserInfo instead.
     */
    var autoEmailFilled = false
    var previousScreenType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.navigationBarColor = Color.BLACK
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = ActivitySupportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[SettingViewModel::class.java]
        // Only the value 1 swaps the heading text; any other value keeps the text from the layout.
        if (AppConstant.ON_SUPPORT == 1) {
            binding.tv2.text = getString(R.string.tell_us_how_we_improve)
        }
        getIntentData()
        toolbar()
        inItClick()
        inItObserver()
        // Running this after inItClick still works, because autoEmailFilled is read only when send
        // is tapped, not when the listener is attached.
        profileTypeCheck()
        checkEditTextInFocusValidation()

    }

    private fun getIntentData() {
        if (intent != null) {
            // getStringExtra gives null when "come_from" is absent, which is read as the text
            // "null", so previousScreenType is never null and only "sign_up" changes back
            // navigation.
            previousScreenType = intent.getStringExtra("come_from") ?: "null"
        }
    }

    private fun toolbar() {
        binding.toolbar.ivSetting.visibility = View.GONE
        binding.toolbar.textView.text = getString(R.string.help_support)
        binding.toolbar.back.setOnClickListener {
            // Opening the dashboard here applies only to the "sign_up" case; every other value
            // simply closes this screen and returns to whatever is beneath it.
            if (previousScreenType == "sign_up") {
                it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                startActivity(Intent(this, DashboardActivity::class.java))
                finish()
            } else {
                it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                finish()
            }
        }
    }

    /**
     * Mirrors the toolbar back button without haptic feedback, so any change to back navigation
     * has to be made in both places.
     */
    override fun onBackPressed() {
        if (previousScreenType == "sign_up") {
            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
        } else {
            finish()
        }
    }

    /**
     * Any early return leaves the e-mail field visible and autoEmailFilled false, so the user must
     * type an address.
     */
    private fun profileTypeCheck() {
        val token = UserInfo.getToken(this)
        if (token.isNullOrEmpty()) {
            return
        }
        val email =
            UserInfo.getEmail(this)
        if (email.isNullOrEmpty()) {
            return
        }
        // The stored e-mail is used for the ticket unless it is on one of these domains
        val domain = email.substringAfter("@")
        if (domain == "first-domain.example" || domain == "second-domain.example") {
            return
        }
        autoEmailFilled = true
        binding.email.visibility = View.GONE
        binding.textEmail.setTextColor(
            ContextCompat.getColor(
                this, R.color.white

            )
        )
        binding.textEmail.text = getString(R.string.support_ticket_mail_replaced_message)
    }

    @SuppressLint("SetTextI18n")
    fun inItClick() {
        // The 500 is only displayed text; nothing in this code stops input past that length.
        binding.tvTextCount.text = "0/500"
        binding.edtDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(q: CharSequence, start: Int, before: Int, count: Int) {
                // Counts untrimmed characters, so spaces count too: typing "hi " shows 3/500,
                // although the send check trims before measuring.
                val query = binding.edtDescription.text.toString()
                val length = query.length
                binding.tvTextCount.text = "$length/500"
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
        binding.send.setOnClickListener {
            if (!autoEmailFilled) {
                it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                // Checks run in order (empty, format, description length) and only the first
                // failure is shown. The empty test is on untrimmed text, so an all-space address
                // reaches the validator.
                if ((binding.email.text.toString() == "")) {
                    errorDialog(getString(R.string.emptyEmail))
                } else if (!AppValidator.isValidEmail(binding.email.text.toString())) {
                    errorDialog(getString(R.string.invalidEmail))
                } else if ((binding.edtDescription.text.trim().length < 20)) {
                    errorDialog(getString(R.string.minimum_query))
                } else {
                    supportApi(binding.email.text.trim().toString())
                }
            } else {
                if ((binding.edtDescription.text.trim().length < 20)) {
                    errorDialog(getString(R.string.minimum_query))
                } else {
                    // profileTypeCheck already confirmed this stored e-mail is non-empty before
                    // setting autoEmailFilled.
                    supportApi(UserInfo.getEmail(this))
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out, and it opens DashboardActivity
     * whatever previousScreenType holds.
     */
    private fun dialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val inflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // This local binding shadows the activity's binding field inside this method.
        val binding = DialogSupportBinding.inflate(inflater)

        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)

        binding.tvOk.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            startActivity(Intent(this, DashboardActivity::class.java))
            dialog.dismiss()
            finish()
        }

        dialog.show()
    }

    private fun supportApi(email: String) {
        // When no network is found nothing is sent and no progress indicator appears.
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val userId = UserInfo.getUserId(this).toString()
            val hashMap = HashMap<String, Any>()
            // The query is trimmed the same way as in the length check, so the sent text is the
            // one that was validated.
            hashMap["query"] = binding.edtDescription.text.trim().toString()
            hashMap["email"] = email
            hashMap["user_id"] = userId
            hashMap["lang"] = UserInfo.getLanguageCode(this)
            hashMap["app_version"] = UserInfo.getAppVersion(this)
            hashMap["device_type"] = "android"
            hashMap["os_version"] = UserInfo.getOSVersion(this)
            hashMap["model_name"] = UserInfo.getModelName(this)
            viewModel.support(hashMap)
            showProgress(this, true)
        } else {
            noInternetDialog()
        }
    }

    private fun inItObserver() {
        // Each observer dismisses progress before anything else, so the indicator started in
        // supportApi closes on success, server error or validation error.
        viewModel.responseSupport.observe(this) {
            dismissProgress(true)
            dialog()
        }
        viewModel.responseError.observe(this) {
            dismissProgress(true)
            // Only these two exact messages log the user out; any other wording, even with
            // different case, is shown in an error dialog.
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it)
            }
        }
        viewModel.validationErr.observe(this) {
            dismissProgress(true)
            // validationErr carries a string resource id, which is resolved to text here.
            errorDialog(getString(it))
        }
    }

    private fun checkEditTextInFocusValidation() {
        // Gaining focus turns the field white. Losing focus greys it only when the trimmed text is
        // blank; a filled field keeps its white styling.
        binding.email.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.email.backgroundTintList =
                    ContextCompat.getColorStateList(this, R.color.white)
                binding.textEmail.setTextColor(
                    ContextCompat.getColor(
                        this, R.color.white

                    )
                )

                binding.email.setHintTextColor(
                    ContextCompat.getColor(
                        this, R.color.white
                    )
                )
            } else {
                if (binding.email.text.trim().toString().equals("")) {
                    binding.email.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.edit_text_not_focus)
                    binding.textEmail.setTextColor(
                        ContextCompat.getColor(
                            this, R.color.edit_text_not_focus
                        )
                    )
                    binding.email.setHintTextColor(
                        ContextCompat.getColor(
                            this, R.color.edit_text_not_focus
                        )
                    )
                }
            }
        }
    }
}
