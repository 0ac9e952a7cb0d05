package com.app.storytimeai.dashboard

/**
 * A screen that handles back itself; DashboardActivity pops the back stack for a top fragment
 * that implements it.
 */
interface OnBackPressedListener {
    fun onBackPressed()
}
