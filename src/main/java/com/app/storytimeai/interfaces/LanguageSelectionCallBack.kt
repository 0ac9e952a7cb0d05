/*
 * Selection callback that delivers a chosen code and its list position.
 */
package com.app.storytimeai.interfaces

interface LanguageSelectionCallBack {
    fun code(code: String, pos: Int)
}
