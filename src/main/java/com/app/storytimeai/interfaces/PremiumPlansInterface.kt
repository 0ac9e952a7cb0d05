/*
 * Callbacks for picking a premium plan by id, updating the UI for a position, and tapping info.
 */
package com.app.storytimeai.interfaces

interface PremiumPlansInterface {
    fun click(id:Int)
    fun ui(pos:Int)
    fun infoClick()
}
