/*
 * Gson fills data, message and statusCode from the same-named JSON keys; only data has no null
 * default.
 */
package com.app.storytimeai.dashboard.library.model

import com.google.gson.annotations.SerializedName

data class ParentStoryModel(
    @SerializedName("data")
    val `data`: ArrayList<DataItem>,
    @SerializedName("message")
    val message: String?=null,
    @SerializedName("statusCode")
    val statusCode: Int?=null
)
