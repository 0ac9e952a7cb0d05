/*
 * Contract for a view whose page curl amount is set as a float.
 */
package com.app.storytimeai.reader

interface PageCurl {
    fun setCurlFactor(curl: Float)
}
