// Stand-in for Superwall's paywall screen (com.superwall.sdk:superwall-android, not served): a
// plain screen with the event's name and a close button; it offers no purchase. Closing it (or
// Back) tells the handler onDismiss.
package com.superwall.sdk.paywall.vc

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.superwall.sdk.Superwall

class SuperwallPaywallActivity : Activity() {
    private val presented = Superwall.instance.presented

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(48, 48, 48, 48)
        layout.addView(TextView(this).apply { text = "Paywall: ${presented?.first?.presentedByEventWithName}" })
        layout.addView(Button(this).apply {
            text = "Close"
            setOnClickListener { finish() }
        })
        setContentView(layout)
        if (savedInstanceState == null) {
            presented?.let { (info, handler) -> handler?.presentHandler?.invoke(info) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) {
            Superwall.instance.presented = null
            presented?.let { (info, handler) -> handler?.dismissHandler?.invoke(info) }
        }
    }
}
