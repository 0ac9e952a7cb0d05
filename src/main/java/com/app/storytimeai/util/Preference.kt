/*
 * Reads and writes typed values in a single private preferences file, opened by name on each call.
 * Saves are queued with apply, so they return before reaching disk, but later reads in the same
 * process already see them.
 */
package com.app.storytimeai.util

import android.content.Context
import android.content.SharedPreferences

/**
 * The store behind UserInfo: one SharedPreferences file. A key never saved reads "", false, 0 or
 * 0f.
 */
object Preference {
    private const val NAME = "storytimeai_preferences"

    fun getPreference(c: Context): SharedPreferences =
        c.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun save(c: Context, key: String, value: String) = getPreference(c).edit().putString(key, value).apply()

    fun save(c: Context, key: String, value: Boolean) = getPreference(c).edit().putBoolean(key, value).apply()

    fun save(c: Context, key: String, value: Int) = getPreference(c).edit().putInt(key, value).apply()

    fun save(c: Context, key: String, value: Float) = getPreference(c).edit().putFloat(key, value).apply()

    /**
     * A key saved with another type makes the typed getter throw ClassCastException, for example
     * getInt on a key saved as a String.
     */
    fun getString(c: Context, key: String): String = getPreference(c).getString(key, "") ?: ""

    fun getBoolean(c: Context, key: String): Boolean = getPreference(c).getBoolean(key, false)

    fun getInt(c: Context, key: String): Int = getPreference(c).getInt(key, 0)

    fun getFloat(c: Context, key: String): Float = getPreference(c).getFloat(key, 0f)
}
