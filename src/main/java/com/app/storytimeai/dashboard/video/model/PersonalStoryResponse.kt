package com.app.storytimeai.dashboard.video.model

import com.google.gson.annotations.SerializedName

/**
 * Reply of getPersonalGlobalStory with type=personal: the profile's books.
 */
data class PersonalStoryResponse(
    @field:SerializedName("data")
    val data: ArrayList<DataItemStory>
)
