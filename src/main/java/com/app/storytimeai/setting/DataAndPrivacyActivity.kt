/*
 * Shows the data and privacy settings screen. It opens the privacy policy and the terms pages in
 * WebViewActivity. onCreate configures a full-screen window with a black navigation bar before
 * inflating the layout, then wires up the toolbar and the two rows. Each row picks between two
 * page hosts by comparing WebConstants.BASE_URL with one fixed API address.
 */
package com.app.storytimeai.setting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.Window
import com.app.storytimeai.R
import com.app.storytimeai.api.WebConstants
import com.app.storytimeai.authentication.WebViewActivity
import com.app.storytimeai.databinding.ActivityDataAndPrivacyBinding
import com.app.storytimeai.util.BaseActivity

class DataAndPrivacyActivity : BaseActivity() {
    lateinit var binding: ActivityDataAndPrivacyBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView; requesting one after the
        // content is set throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.navigationBarColor = Color.BLACK;
        window.getDecorView()
            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Applies the fade animations to the transition into this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = ActivityDataAndPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar()
        inItClick()
    }

    fun toolbar() {
        // The shared toolbar's settings icon is hidden here, leaving only the title and the back
        // button.
        binding.toolbar.ivSetting.visibility = View.GONE
        binding.toolbar.textView.text = getString(R.string.data_privacy)
        binding.toolbar.back.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            finish()
        }
    }

    fun inItClick() {
        binding.layoutPrivacyPolicy.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            // This is an exact string match: any BASE_URL that differs at all, even slightly,
            // falls through to the second host's page.
            if (WebConstants.BASE_URL == "https://api.company.example:7931/user/v2/") {
                launchWebViewActivity("https://api.company.example/privacy_policy.html", getString(R.string.privacy_policy))
            } else {
                launchWebViewActivity("https://dev.company.example/privacy_policy.html", getString(R.string.privacy_policy))
            }
        }
        binding.layoutTermsCondition.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (WebConstants.BASE_URL == "https://api.company.example:7931/user/v2/") {
                launchWebViewActivity("https://api.company.example/terms_condition.html",getString(R.string.terms_condition))
            } else {
                launchWebViewActivity("https://dev.company.example/terms_condition.html",getString(R.string.terms_condition))
            }


        }

    }

    /**
     * Sends the page address under "url" and the screen title under "type"; these keys must match
     * what WebViewActivity reads.
     */
    private fun launchWebViewActivity(url: String,type: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("type", type)
        startActivity(intent)
    }
}
