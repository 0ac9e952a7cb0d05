/*
 * Hides the on-screen keyboard tied to a view's window by asking the system input method service.
 */
package com.app.storytimeai.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard shown for view's window.
 */
fun hideKeyboard(context: Context, view: View) {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Flags 0 hides it even when it was shown explicitly, not only implicitly.
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun hideKeyboard(activity: Activity, context: Context, view: View) = hideKeyboard(context, view)
