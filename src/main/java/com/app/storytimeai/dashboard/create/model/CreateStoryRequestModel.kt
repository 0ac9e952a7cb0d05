/*
 * Holds the story-creation inputs as mutable, nullable fields. It implements java.io.Serializable,
 * so every field type must be serializable too.
 */
package com.app.storytimeai.dashboard.create.model

import java.util.ArrayList

data class CreateStoryRequestModel (
    var characterName:ArrayList<String>? = null,
    var characterDescription:ArrayList<String>? = null,
    var chipName:ArrayList<Int>? = null,
    var placeDescription:String? = null,
    var plotDescription:String? = null,
    var themeDescription:String? = null,
    var vocabulary:String? = null,
    var toneId:String? = "",
    var lengthId:String? = "",
    var audioId:String? = null,
    var voiceId:String? = null,
    var languageId:String? = null,
    var imageStyle:String? = null,
    var imageStyleId:Int? = 0,
    var placeChip:Int? = 0,
    var themeChip:Int? = 0,
    var plotChip:Int? = 0

):java.io.Serializable
