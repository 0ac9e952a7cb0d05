/*
 * Forwards email checks to Validation, so both objects give the same answer.
 */
package com.app.storytimeai.util

object AppValidator {
    fun isValidEmail(email: String): Boolean = Validation.isValidEmail(email)
}
