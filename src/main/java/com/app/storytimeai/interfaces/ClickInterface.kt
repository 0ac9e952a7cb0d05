/*
 * Single click callback that carries an id string and a type string.
 */
package com.app.storytimeai.interfaces

interface ClickInterface {
    fun onClick(id: String, type: String)
}
