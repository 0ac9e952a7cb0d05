/*
 * Models a server reply with a status code, a message and a nested Data payload. Data holds
 * subscription state, credit and story counts, popup lists, and per-platform version and
 * mandatory-update flags. Nullable fields default to null, so they may be left out.
 */
package com.app.storytimeai.subscription.model

data class IsSubscribedApiResponseModel(
    val data: Data,
    val message: String,
    val statusCode: Int
) {
     /**
      * is_subscribed and the mandatory-update flags are Strings, not Booleans; available_credits
      * is a Double.
      */
     data class Data(
        val available_credits: Double,
        val is_subscribed: String,
        val subscription_end_date: String? = null,
        val subscription_name: String,
        val redraw_credit: String,
        val standard_video: String,
        val product_id: String? = null,
        val referral_used: String,
        val credit_popup: ArrayList<String>,
        val android_mandatory_update: String,
        val android_version: String,
        val ios_mandatory_update: String,
        val ios_version: String,
        val rating_popup_count: Int,
        val story_count: Int,
        val extra_long_video: String? = null,
        val long_video: String? = null
    )
}
