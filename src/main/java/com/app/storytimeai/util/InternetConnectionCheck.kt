/*
 * Reports whether the device currently has a connected network, read through the system
 * connectivity service.
 */
package com.app.storytimeai.util

import android.content.Context
import android.net.ConnectivityManager

class InternetConnectionCheck {
    companion object {
        /**
         * True when the device has a connected network.
         */
        @Suppress("DEPRECATION")
        fun verifyAvailableNetwork(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network the safe call yields null, which compares unequal to true and
            // gives false.
            return manager.activeNetworkInfo?.isConnected == true
        }
    }
}
