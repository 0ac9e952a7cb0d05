/*
 * Actions a library list raises to its host: opening a category, downloading, unsaving,
 * favouriting, sharing, converting to video, deleting, remixing and showing an error dialog. Rows
 * are identified by integer ids, and favIconClick also passes the row position.
 */
package com.app.storytimeai.interfaces

import android.view.View

interface LibraryInterface {
    fun onItemClick(catagoryId: Int, category: String?)
    fun download(url: String)
    fun unsave(id: Int)
    fun favIconClick(pos: Int, id: Int, status: String)
    fun shareVideo(
        id: Int,
        url: String,
        categoryId: String,
        title: String,
        coverImage: String,
        storyTitle: String,
        createdBy: String
    )
    fun errorDialog()
    fun convertToVideo(id:Int,type:String,isTTS:String)
    fun share(id: Int, coverImage: String, storyTitle: String, createdBy: String)
    fun delete(id: Int)
    fun remix(id: Int)
    /**
     * Gives the host the view that was tapped.
     */
    fun kebabView(view: View)
}
