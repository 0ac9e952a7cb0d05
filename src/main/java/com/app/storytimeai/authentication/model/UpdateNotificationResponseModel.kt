/*
 * Holds the reply to a notification-settings update, with each setting's status returned as a
 * String in Data.
 */
package com.app.storytimeai.authentication.model

data class UpdateNotificationResponseModel(
    val data: Data,
    val message: String,
    val statusCode: Int
) {
    data class Data(
        val acc_update_status: String,
        val deal_offer_status: String,
        val new_content_status: String,
        val new_product_status: String
    )
}
