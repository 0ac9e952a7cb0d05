/*
 * Models the form-data response: each Data entry groups StoryFormData options under a type string,
 * and each option carries an id, value and prompt_text.
 */
package com.app.storytimeai.dashboard.create.model

import java.util.ArrayList

data class GetFormDataApiResponseModel(
    val `data`: ArrayList<Data>,
    val message: String,
    val statusCode: Int
) {
    data class Data(
        val id: Int,
        val story_form_data: ArrayList<StoryFormData>,
        val type: String
    ) {
        data class StoryFormData(
            val id: Int,
            val value: String,
            val prompt_text:String,
        )
    }
}
