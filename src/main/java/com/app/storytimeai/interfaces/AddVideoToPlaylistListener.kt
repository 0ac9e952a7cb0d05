/*
 * Callback that hands a list of strings to the implementer through onClick.
 */
package com.app.storytimeai.interfaces

interface AddVideoToPlaylistListener {
    fun onClick(list:ArrayList<String>)
}
