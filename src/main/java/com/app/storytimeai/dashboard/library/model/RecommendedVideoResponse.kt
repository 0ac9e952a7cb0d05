/*
 * Gson reads statusCode, message and data from the same-named keys; @Expose keeps each field when
 * exclusion of unexposed fields is on, and each field defaults to null.
 */
package com.app.storytimeai.dashboard.library.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RecommendedVideoResponse(
    @Expose @SerializedName("statusCode") val statusCode: Int? = null,
    @Expose @SerializedName("message") val message: String? = null,
    @Expose @SerializedName("data") val data: Data? = null
)
