/*
 * Models a response holding a list of subscription plans, a message and a status code.
 */
package com.app.storytimeai.subscription.model

import java.util.ArrayList

data class SubscriptionPlanListResponseModel(
    val data: ArrayList<Data>,
    val message: String,
    val statusCode: Int
) {
    /**
     * Only amount is a var and can change after construction; roll_over_credits, subs_type and
     * time_period default to null.
     */
    data class Data(
        var amount: Double,
        val createdAt: String,
        val credits: Int,
        val currency: String,
        val description: String,
        val id: Int,
        val savings: Int,
        val is_status: String,
        val name: String,
        val product_id: String,
        val roll_over_credits: Int? = null,
        val subs_type: String? = null,
        val time_period: String? = null,
        val type: String,
        val updatedAt: String
    )
}
