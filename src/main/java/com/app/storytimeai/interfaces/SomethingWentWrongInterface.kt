/*
 * Single no-argument callback for a something-went-wrong screen.
 */
package com.app.storytimeai.interfaces

interface SomethingWentWrongInterface {
    fun onClick()
}
