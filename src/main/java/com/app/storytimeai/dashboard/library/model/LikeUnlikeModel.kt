/*
 * Holds only a status code and a message, with no other payload.
 */
package com.app.storytimeai.dashboard.library.model

data class LikeUnlikeModel(
    val statusCode:Int,
    val message:String
)
