/*
 * Single click callback for the home view pager that takes no arguments.
 */
package com.app.storytimeai.interfaces

interface HomeViewPagerListener {
    fun click()
}
