/*
 * Holds an FAQ response: status, message and id-numbered question-answer pairs.
 */
package com.app.storytimeai.setting.model

import java.util.ArrayList

data class FAQApiResponseModel(
    val data: ArrayList<Data>, val message: String, val statusCode: Int
) {
    data class Data(
        val answer: String, val id: Int, val question: String
    )
}
