/*
 * Holds a type and string value with a time and a start/end range, all Long.
 */
package com.app.storytimeai.reader.model

data class timeModel(val time: Long,
    val type: String, val start: Long, val end: Long, val value: String
    ) {

}
