/*
 * Loads and saves four on/off email notification preferences shown as switches. onCreate requests
 * the current settings, registers the observers and then enables the update button. The four
 * status strings are the state shared by the switches, the OneSignal tags and the request maps.
 * Pressing update copies the switches into the strings, tags the OneSignal user, and sends the
 * strings to the server when a network is available. The observer writes returned statuses back to
 * the switches and, once an update has been sent, shows a confirmation dialog that closes the
 * activity.
 */
package com.app.storytimeai.setting

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.databinding.ActivityContactPreferencesBinding
import com.app.storytimeai.databinding.DialogSupportBinding
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.viewModel.AuthenticationViewModel
import com.onesignal.OneSignal

class ContactPreferencesActivity : BaseActivity() {
    lateinit var binding: ActivityContactPreferencesBinding
    lateinit var viewmodel: AuthenticationViewModel
    /**
     * Each status holds "on" or "off"; "off" stays until a response or the switches replace it.
     */
    private var new_content_status = "off"
    private var deal_offer_status = "off"
    private var new_product_status = "off"
    private var acc_update_status = "off"
    /**
     * Set only after an update request is sent. While it is true, each success reply also shows
     * the confirmation dialog, and nothing here sets it back to false.
     */
    var isUpdate = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.navigationBarColor = Color.BLACK
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = ActivityContactPreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewmodel = ViewModelProvider(this).get(AuthenticationViewModel::class.java)
        toolbar()
        getNotificationInfoApi()
        observer()
        inItClick()

    }

    fun inItClick() {
        binding.update.setOnClickListener {
            setStatus()
            updateNotificationApi()
        }
    }

    fun toolbar() {
        binding.toolbar.ivSetting.visibility = View.GONE
        binding.toolbar.back.setOnClickListener {
            finish()
        }
        binding.toolbar.textView.text = getString(R.string.contact_preferences)
    }

    /**
     * With no network, nothing is requested and the switches keep whatever state the layout gives
     * them.
     */
    private fun getNotificationInfoApi() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val map = HashMap<String, Any>()
            map["lang"] = UserInfo.getLanguageCode(this)
            map["app_version"] = UserInfo.getAppVersion(this)
            map["device_type"] = "android"
            map["os_version"] = UserInfo.getOSVersion(this)
            map["model_name"] = UserInfo.getModelName(this)
            viewmodel.getNotificationInfo(UserInfo.getToken(this), map)
            // The progress indicator is dismissed by whichever observer handles the reply, success
            // or error.
            showProgress(this, true)
        } else {
            noInternetDialog()
        }
    }

    private fun updateNotificationApi() {
        // Mirror the email preferences as OneSignal user tags
        if (new_content_status.equals("on"))
        {
            val tag = mapOf("email_content" to "true")
            OneSignal.User.addTags(tag);
        }
        else{
            val tag = mapOf("email_content" to "false")
            OneSignal.User.addTags(tag);
        }
        if (deal_offer_status.equals("on"))
        {
            val tag = mapOf("email_deals" to "true")
            OneSignal.User.addTags(tag);
        }
        else{
            val tag = mapOf("email_deals" to "false")
            OneSignal.User.addTags(tag);
        }
        if (new_product_status.equals("on"))
        {
            val tag = mapOf("email_products" to "true")
            OneSignal.User.addTags(tag);
        }
        else{
            val tag = mapOf("email_products" to "false")
            OneSignal.User.addTags(tag);
        }
        if (acc_update_status.equals("on"))
        {
            val tag = mapOf("email_account" to "true")
            OneSignal.User.addTags(tag);
        }
        else{
            val tag = mapOf("email_account" to "false")
            OneSignal.User.addTags(tag);
        }
        // The tags above are applied before this check, so they change even when there is no
        // network and the server request is skipped.
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val map = HashMap<String, String>()
            map["new_content_status"] = new_content_status
            map["deal_offer_status"] = deal_offer_status
            map["new_product_status"] = new_product_status
            map["acc_update_status"] = acc_update_status
            map["lang"] = UserInfo.getLanguageCode(this)
            map["app_version"] = UserInfo.getAppVersion(this)
            map["device_type"] = "android"
            map["os_version"] = UserInfo.getOSVersion(this)
            map["model_name"] = UserInfo.getModelName(this)
            viewmodel.updateNotifications(UserInfo.getToken(this), map)
            showProgress(this, true)
            isUpdate = true
        } else {
            noInternetDialog()
        }
    }

    /**
     * Reads the switches into the status strings. For example, switchh checked and switchh1
     * unchecked give new_content_status "on" and deal_offer_status "off". This must run before
     * updateNotificationApi, which reads only the strings.
     */
    private fun setStatus() {
        new_content_status = if (binding.switchh.isChecked()) "on" else "off";
        deal_offer_status = if (binding.switchh1.isChecked()) "on" else "off";
        new_product_status = if (binding.switchh2.isChecked()) "on" else "off";
        acc_update_status = if (binding.switchh3.isChecked()) "on" else "off";
    }

    /**
     * Inverse of setStatus: a switch is checked only when its string is exactly "on", so "off" or
     * any other value unchecks it.
     */
    private fun setApiStatus() {
        binding.switchh.setChecked(new_content_status.equals("on"));
        binding.switchh1.setChecked(deal_offer_status.equals("on"));
        binding.switchh2.setChecked(new_product_status.equals("on"));
        binding.switchh3.setChecked(acc_update_status.equals("on"));
    }

    private fun observer() {
        // ViewModelProvider with the same owner returns the same instance, so this is the view
        // model whose fetch onCreate already started.
        viewmodel = ViewModelProvider(this).get(AuthenticationViewModel::class.java)
        // Stores the returned statuses first and then refreshes the switches from them, so strings
        // and switches match the reply before the optional dialog appears.
        viewmodel.responseUpdateNotification.observe(this) {
            dismissProgress(true)
            new_content_status = it.data.new_content_status;
            deal_offer_status = it.data.deal_offer_status;
            new_product_status = it.data.new_product_status;
            acc_update_status = it.data.acc_update_status;
            setApiStatus()
            if (isUpdate) {
                dialog()
            }
        }

        viewmodel.responseError.observe(this) {
            dismissProgress(true)
            // These two exact messages end the session through logoutAccount; any other text is
            // shown as-is.
            if (it.equals("This account does not exist anymore") || it.equals("Invalid Token")) {
                logoutAccount()
            } else {
                errorDialog(it)
            }
        }

        // Carries a string resource id, resolved with getString before display.
        viewmodel.validationErr.observe(this) {
            dismissProgress(true)
            errorDialog(getString(it))
        }
    }

    /**
     * Reuses the support dialog layout with everything except tv1 and the OK button hidden. It
     * cannot be cancelled by back or an outside tap, so OK is the only exit, and OK also finishes
     * the activity.
     */
    private fun dialog() {
        val alertDialog = Dialog(this)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alertDialog.setCancelable(false)
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // This local binding shadows the activity's binding field within this method.
        val binding = DialogSupportBinding.inflate(inflater)
        alertDialog.setContentView(binding.getRoot())

        alertDialog.getWindow()!!.setBackgroundDrawableResource(R.drawable.bg_dialog);
        binding.tv1.text=getString(R.string.preferences_updated_successfully)
        binding.view1.visibility=View.GONE
        binding.tv2.visibility=View.GONE
        binding.tv3.visibility=View.GONE
        binding.tv4.visibility=View.GONE
        binding.tvOk.setOnClickListener {
            alertDialog.dismiss()
            finish()
        }
        alertDialog.show()
    }



}
