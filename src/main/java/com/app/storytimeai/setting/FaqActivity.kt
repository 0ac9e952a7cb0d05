/*
 * Shows a list of FAQ entries fetched through SettingViewModel, with a popup to switch the
 * language of the entries. onCreate reads the stored language code, wires the clicks, sends the
 * first request, registers the LiveData observers and fills the language list and the toolbar
 * label. Results come back only through the observers, which close the progress indicator and then
 * either bind a FaqAdapter or show an error. Picking a language in the popup updates the label and
 * sends the request again with the new code.
 */
package com.app.storytimeai.setting

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.databinding.ActivityFaqBinding
import com.app.storytimeai.interfaces.LanguageSelectionCallBack
import com.app.storytimeai.setting.adapter.FaqAdapter
import com.app.storytimeai.setting.adapter.LanguageFilterAdapter
import com.app.storytimeai.setting.model.FAQApiResponseModel
import com.app.storytimeai.setting.model.LanguageModel
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo

class FaqActivity : BaseActivity() {


    lateinit var binding: ActivityFaqBinding
    lateinit var viewModel: SettingViewModel
    var languageList = ArrayList<LanguageModel>()
    var filterPopup = PopupWindow()
    /**
     * Set to the index of the language picked in the popup; it starts at 0, the first entry in
     * languageList.
     */
    var seleyedPos= 0  // 0 means English( defult language)
    lateinit var adapter : FaqAdapter
     /**
      * Starts as "en" but onCreate replaces it with the stored code before toolbar() reads it; a
      * popup pick of "zh" is stored here as "zh-Hans".
      */
     var selectedLanguage : String = "en"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.navigationBarColor = Color.BLACK
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding=ActivityFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel=ViewModelProvider(this)[SettingViewModel::class.java]
        selectedLanguage = UserInfo.getLanguageCode(this)
        inItClick()
        // The request is sent before the observers exist, so its result is delivered by viewModel
        // and not by this call.
        faqApi(UserInfo.getLanguageCode(this))
        inItObserver()
        toolbar()

    }

    fun inItClick() {
        binding.support.setOnClickListener{
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            AppConstant.ON_SUPPORT=2
            startActivity(Intent(this,SupportActivity::class.java))
        }

        binding.toolbar.tvFaqFilter.setOnClickListener {
            // A new popup is built on each tap and kept in filterPopup so that the selection
            // callback can close that same instance.
            filterPopup = showAlertFilter()
            filterPopup.isOutsideTouchable = true
            filterPopup.isFocusable = true
            filterPopup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            filterPopup.showAsDropDown(binding.toolbar.tvFaqFilter)
        }
    }

    fun toolbar() {
        languageList.clear()
        languageList.add(LanguageModel("Hello","English","en"))
        languageList.add(LanguageModel("Hola","Spanish","es"))
        languageList.add(LanguageModel("Bonjour","French","fr"))
        languageList.add(LanguageModel("Hallo","German","de"))
        languageList.add(LanguageModel("Ola","Portuguese","pt"))
        languageList.add(LanguageModel("Ciao","Italian","it"))
        languageList.add(LanguageModel("Hallo","Dutch","nl"))

        binding.toolbar.textView.text = getString(R.string.faq)
        // Maps "zh-Hans" back to "zh" for the lookup below. For example, a stored code of "fr"
        // gives "fr" and the label "French". A code with no entry in languageList leaves the label
        // at whatever text it already had.
        var selectedLang = if(selectedLanguage == "zh-Hans") "zh" else UserInfo.getLanguageCode(this)
        // Puts the resolved code in a shared constant that other code can read.
        AppConstant.FAQ_FILTER_CODE = selectedLang
        for(i in languageList.indices){
            if(languageList[i].code == selectedLang){
                binding.toolbar.tvFaqFilter.text = languageList[i].language
            }
        }
        binding.toolbar.tvFaqFilter.visibility = View.VISIBLE
        binding.toolbar.back.setOnClickListener { finish() }

    }


    private fun inItAdapter(list:ArrayList<FAQApiResponseModel.Data>){
        adapter=FaqAdapter(this, list)
        binding.rcyFaq.adapter=adapter
    }


    private fun faqApi(lang:String){
        if(InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)){
            viewModel.getFaq(UserInfo.getToken(this),lang,UserInfo.getAppVersion(this),
                "android",  UserInfo.getOSVersion(this), UserInfo.getModelName(this))
            // The progress indicator opens only when a request was sent; each of the three
            // observers closes it.
            showProgress(this,true)
        }else{
            noInternetDialog()
        }


    }

   fun inItObserver(){
        viewModel.getFaqData.observe(this,{
            dismissProgress(true)
            inItAdapter(it.data)
        })

        viewModel.responseError.observe(this,{
            dismissProgress(true)
            // Only these two exact server messages log the user out; any other message is shown in
            // a dialog.
            if((it== "This account does not exist anymore") or (it== "Invalid Token")){
                logoutAccount()
            }else{
                errorDialog(it)}
        })
        viewModel.validationErr.observe(this,{
            dismissProgress(true)
            // validationErr carries a string resource id, so it is turned into text before the
            // dialog is shown.
            val err=getString(it)
            errorDialog(err)
        })
    }

    private fun showAlertFilter():PopupWindow {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = inflater.inflate(R.layout.item_language_dailog, null, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)

        val dividerItemDecoration = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.adapter = LanguageFilterAdapter(this,languageList,object : LanguageSelectionCallBack {
            // If more than one entry has this code, the last match sets both the label and
            // seleyedPos; if none matches, neither changes, but the request below is still sent.
            override fun code(code: String,pos : Int) {
                for (i in languageList.indices) {
                    if (languageList[i].code == code) {
                        binding.toolbar.tvFaqFilter.text = languageList[i].language
                        seleyedPos = i
                    }
                }
                selectedLanguage = if(code == "zh") "zh-Hans" else code
                faqApi(selectedLanguage)
                // The isShowing check makes the dismiss a no-op when the popup is already closed.
                if (filterPopup.isShowing) filterPopup.dismiss()
            }
        })
        // The size wraps the list. Touch, focus and background are set by the caller after this
        // returns, before the popup is shown.
        return PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
