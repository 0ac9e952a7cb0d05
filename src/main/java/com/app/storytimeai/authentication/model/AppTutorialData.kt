/*
 * Holds one tutorial page's image resource id, heading and text.
 */
package com.app.storytimeai.authentication.model

data class AppTutorialData(
    val image : Int,
    val heading : String,
    val text : String
)
