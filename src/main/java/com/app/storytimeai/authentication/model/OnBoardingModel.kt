/*
 * Holds a list of onboarding entries, with a message and a status code.
 */
package com.app.storytimeai.authentication.model

data class OnBoardingModel(
    val data: ArrayList<Data>,
    val message: String,
    val statusCode: Int
) {
    /**
     * gif is typed Any, so callers must check its runtime type before using it.
     */
    data class Data(
        val gif: Any,
        val heading: String,
        val id: Int,
        val text: String
    )
}
