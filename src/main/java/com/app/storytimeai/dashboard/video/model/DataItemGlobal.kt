/*
 * Groups a category id and name with its video list, mapped from snake_case JSON keys.
 */
package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

data class DataItemGlobal(
    @SerializedName("category_id")
    val categoryId: Int? = null,
    @SerializedName("video")
    val video: List<VideoItem>? = null,

    @SerializedName("category")
    val category: String? = null,
)
