/*
 * Holds a credit-usage response: status, message and entries, each with a timestamp, usage amount
 * and user name.
 */
package com.app.storytimeai.setting.model

import java.util.ArrayList

data class CreditBalanceApiResponseModel(
    val data: ArrayList<Data>, val message: String, val statusCode: Int
) {

    data class Data(
        val createdAt: String, val credit_usage: Int, val user_profile: UserProfile
    ) {

        data class UserProfile(
            val name: String
        )
    }
}
