/*
 * Gson type token for reading a JSON array into List<timeModel>.
 */
package com.app.storytimeai.reader

import com.app.storytimeai.reader.model.timeModel
import com.google.gson.reflect.TypeToken

class TimeModelListType : TypeToken<List<timeModel>>()
