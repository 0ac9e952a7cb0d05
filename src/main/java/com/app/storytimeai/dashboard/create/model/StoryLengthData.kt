/*
 * Pairs a length label with an id; as a non-data class it compares by identity.
 */
package com.app.storytimeai.dashboard.create.model

class StoryLengthData(val length:String, val id:Int) {
}
