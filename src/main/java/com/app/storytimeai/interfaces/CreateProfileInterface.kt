/*
 * Callbacks for character rows, keyed by position: delete, entered data, empty-field reports and
 * tutorial completion.
 */
package com.app.storytimeai.interfaces

interface CreateProfileInterface {
    fun delete(pos:Int)
    fun isTutorialDone()
    fun characterData(pos:Int,name:String,description:String,chipName:Int)
    fun characterNameEmpty(pos: Int)
    fun characterDescriptionEmpty(pos:Int)
}
