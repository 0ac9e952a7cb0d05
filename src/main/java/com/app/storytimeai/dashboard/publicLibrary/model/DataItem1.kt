/*
 * Pairs a story with a priority number, read by Gson from "priority" and "story".
 */
package com.app.storytimeai.dashboard.publicLibrary.model

import com.google.gson.annotations.SerializedName

data class DataItem1(

    @field:SerializedName("priority")
    val priority: Int,

    @field:SerializedName("story")
    val story: Story

)
