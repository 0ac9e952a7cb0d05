/*
 * Callback that delivers a chosen language string together with an integer id.
 */
package com.app.storytimeai.interfaces

interface CreateProfileLanguageSelectionCallBack {
    fun code(lang: String, id: Int)
}
