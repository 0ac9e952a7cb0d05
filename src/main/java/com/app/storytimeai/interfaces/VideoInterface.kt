/*
 * Single no-argument callback named for replacing a fragment.
 */
package com.app.storytimeai.interfaces

interface VideoInterface {
    fun onFragmentBReplace()
}
