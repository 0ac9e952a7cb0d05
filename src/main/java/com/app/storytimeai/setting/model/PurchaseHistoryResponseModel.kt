/*
 * Holds purchase history: status, message and transactions carrying amount, dates, subscription
 * name and the user's subscription end date.
 */
package com.app.storytimeai.setting.model

import java.util.ArrayList

data class PurchaseHistoryResponseModel(
    val data: ArrayList<Data>, val message: String, val statusCode: Int
) {



    data class Data(
        val amount: Double,
        val currency: String ?= null,
        val subscription: Subscription,
        val transaction_id: String,
        val purchase_date: String,
        val transaction_type: String ?= null,
        val user: User
    ) {

        data class Subscription(
            val name_en: String
        )

        data class User(
            val subscription_end_date: String
        )
    }
}
