/*
 * Callbacks for deleting, adding to, editing, opening and creating playlists, keyed by id and
 * name.
 */
package com.app.storytimeai.interfaces

interface CreatePlaylistInterface {
    fun delete(id:String)
    fun addToPlaylist(id: String,name:String)
    fun onEditPlaylist(id: String,name:String)
    fun onItemClick(id: String,name:String)
    fun createPlaylist()
}
