/*
 * Wraps a status code and message around one extra_credit value, kept as a String.
 */
package com.app.storytimeai.subscription.model

data class ReferralApiResponseModel(
    val data: Data,
    val message: String,
    val statusCode: Int
) {
    data class Data(
        val extra_credit: String
    )
}
