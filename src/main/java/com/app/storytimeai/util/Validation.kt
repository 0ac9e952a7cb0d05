/*
 * Checks a whole string, not a substring, against Android's built-in email address pattern.
 */
package com.app.storytimeai.util

import android.util.Patterns

object Validation {
    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
