/*
 * Captures ArrayList<PlaylistVideoItem> as a Gson TypeToken for deserializing a JSON list.
 */
package com.app.storytimeai.dashboard.publicLibrary

import com.app.storytimeai.dashboard.video.model.PlaylistVideoItem
import com.google.gson.reflect.TypeToken

class PlaylistVideoItemListType : TypeToken<ArrayList<PlaylistVideoItem>>() {
}
