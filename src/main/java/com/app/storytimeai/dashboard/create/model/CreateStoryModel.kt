/*
 * Pairs an Int statusCode with a text message, both required.
 */
package com.app.storytimeai.dashboard.create.model

data class CreateStoryModel(
    val statusCode:Int,
    val message:String
)
