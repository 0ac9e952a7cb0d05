/*
 * Holds a response's list of prioritized stories, a message and a status code, each mapped by Gson
 * from its annotated JSON key.
 */
package com.app.storytimeai.dashboard.publicLibrary.model

import com.google.gson.annotations.SerializedName

data class GetStoryFromIdResponse(

    @field:SerializedName("data")
    val data: ArrayList<DataItem1>,

    @field:SerializedName("message")
    val message: String,

    @field:SerializedName("statusCode")
    val statusCode: Int
)
