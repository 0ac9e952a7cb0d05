/*
 * Four named failure kinds, with no data or behaviour attached.
 */
package com.app.storytimeai.util

enum class FailureCodes {
    NO_INTERNET,
    STATUS_ZERO,
    RESPONSE_NULL,
    API_ERROR
}
