/*
 * Models a subscription purchase response; data and every field inside it are nullable and default
 * to null when not passed.
 */
package com.app.storytimeai.subscription.model

data class SubscriptionPurchasedApiResponse(
    val data: Data? = null,
    val message: String,
    val statusCode: Int
) {
    data class Data(
        val available_credits: Int? = null,
        val is_subscribed: String? = null,
        val redraw_credit: String? = null,
        val subscription_end_date: String? = null,
        val subscription_name: String? = null
    )
}
