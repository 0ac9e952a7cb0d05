/*
 * Single share callback that carries an id, a url, a category id and a title.
 */
package com.app.storytimeai.interfaces

interface PublicLibraryInterface {
    fun share(id: Int, url: String, categoryId: String, title: String)
}
