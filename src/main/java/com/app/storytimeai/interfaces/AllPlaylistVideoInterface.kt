/*
 * Callback that reports a video id, story title, position string and delete flag.
 */
package com.app.storytimeai.interfaces

interface AllPlaylistVideoInterface {
    fun clicked(videoId:String,storyTitle:String,position:String,isDelete:Boolean)
}
