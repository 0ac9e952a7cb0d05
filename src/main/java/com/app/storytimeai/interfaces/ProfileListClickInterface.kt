package com.app.storytimeai.interfaces

/**
 * Callbacks for choosing a profile, with an optional audio id that defaults to null, and for
 * creating one.
 */
interface ProfileListClickInterface {
    fun profileClick(id:Int,pos:Int,name:String,color:String, languageId: Int,audioId:Int? = null)
    fun createProfile()
}
