/*
 * Shows a web page full screen inside the app. The caller passes a "url" extra to load and a
 * "type" extra that becomes the toolbar title. onCreate sets the window flags and the fade
 * transition before inflating the layout, then wires up the toolbar and the WebView.
 */
package com.app.storytimeai.authentication

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.app.storytimeai.R
import com.app.storytimeai.databinding.ActivityWebViewBinding

class WebViewActivity : AppCompatActivity() {

    lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.navigationBarColor = Color.BLACK
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbar()
        setUpWebView()
    }

    fun toolbar() {
        binding.toolbar.ivSetting.visibility = View.GONE
        binding.toolbar.back.setOnClickListener {
            finish()
        }
        binding.toolbar.textView.text = intent.getStringExtra("type")
    }

    private fun setUpWebView() {
        // JavaScript is turned on before loading so the page's scripts run. If the "url" extra is
        // missing, the !! throws.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl(intent.getStringExtra("url")!!)
    }
}
