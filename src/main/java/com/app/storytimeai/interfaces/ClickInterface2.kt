/*
 * Click callback like ClickInterface that also passes an isTTS string.
 */
package com.app.storytimeai.interfaces

interface ClickInterface2 {
    fun onClick(id: String, type: String, isTTS: String)
}
