/*
 * Gson type token for reading a JSON array into ArrayList<StoryContent?>.
 */
package com.app.storytimeai.reader

import com.app.storytimeai.dashboard.home.model.StoryContent
import com.google.gson.reflect.TypeToken

class StoryContentListType : TypeToken<ArrayList<StoryContent?>>()
