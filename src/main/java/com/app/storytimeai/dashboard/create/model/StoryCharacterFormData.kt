/*
 * Wraps a list of the StoryFormData type nested in GetFormDataApiResponseModel.
 */
package com.app.storytimeai.dashboard.create.model

import java.util.ArrayList

data class StoryCharacterFormData(
    val formData: ArrayList<GetFormDataApiResponseModel.Data.StoryFormData>
)
