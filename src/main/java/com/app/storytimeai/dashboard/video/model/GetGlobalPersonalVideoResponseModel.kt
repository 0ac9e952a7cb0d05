/*
 * Gson response wrapper: a non-null data list with no default, plus nullable message and
 * statusCode.
 */
package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

data class GetGlobalPersonalVideoResponseModel(

	@field:SerializedName("data")
	val data: ArrayList<DataItemGlobalPersonal>,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("statusCode")
	val statusCode: Int? = null
)
