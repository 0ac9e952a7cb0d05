/*
 * Holds one character's name and description with an Int ChipName.
 */
package com.app.storytimeai.dashboard.create.model

data class CreateStoryCharacterData(
    var name:String,
    var Description:String,
    var ChipName:Int
)
