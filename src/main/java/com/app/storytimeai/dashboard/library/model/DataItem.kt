/*
 * Groups StoryData entries under one category id and name, parsed by Gson, and any field may be
 * null.
 */
package com.app.storytimeai.dashboard.library.model

import com.app.storytimeai.dashboard.home.model.StoryData
import com.google.gson.annotations.SerializedName

data class DataItem(
    @SerializedName("category_id")
    val categoryId: Int? = null,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("story")
    val story: List<StoryData>? = null
)
