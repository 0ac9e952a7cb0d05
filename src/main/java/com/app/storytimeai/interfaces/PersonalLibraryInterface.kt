/*
 * Actions a personal library list raises to its host for both stories and videos, including
 * submitting, favouriting, deleting, sharing, remixing and adding to a playlist. Story calls take
 * integer ids. videoFavIconClick and submitVideo take string video ids, and deleteVideo takes an
 * integer id.
 */
package com.app.storytimeai.interfaces

import android.view.View

/**
 * Some methods overlap with LibraryInterface, but the two types are declared separately.
 */
interface PersonalLibraryInterface {
    fun errorDialog()
    fun remix(id: Int)
    fun kebabView(view: View)
    fun download(url: String)
    /**
     * The position lets the host update the matching row once a story is submitted.
     */
    fun submitBook(pos:Int,storyId:String)
    fun convertToVideo(storyId:Int,type:String,isTTS:String)
    fun addToPlayList(videoId:String)
    fun share(id: Int, coverImage: String, storyTitle: String, createdBy: String)
    fun shareVideo(
        id: Int,
        url: String,
        categoryId: String,
        title: String,
        coverImage: String,
        storyTitle: String,
        createdBy: String
    )
    fun favIconClick(pos: Int, id: Int, status: String)
    fun onItemClick()
    fun delete(id: Int)
    fun deleteVideo(id:Int)
    fun videoFavIconClick(pos:Int,id:String,status:String)
    fun submitVideo(pos:Int,videoId:String)
    fun unSave(id: Int)

}
