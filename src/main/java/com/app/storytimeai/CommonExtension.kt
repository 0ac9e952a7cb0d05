/*
 * Reads a JSON error body and returns its message, or an empty string when either is null.
 */
package com.app.storytimeai

import com.app.storytimeai.api.errormodel.ErrorModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

fun Reader.getError() =
    Gson().fromJson<ErrorModel>(this, object : TypeToken<ErrorModel>() {}.type)?.message ?: ""

@JvmName("getErrorOf")
fun getError(reader: Reader) = reader.getError()
