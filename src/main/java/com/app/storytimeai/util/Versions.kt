package com.app.storytimeai.util

/**
 * Compares two dotted version names part by part as numbers ("1.10" is newer than "1.9"). A part's
 * leading digits count, and a missing or empty part counts as 0. Returns a negative number, zero
 * or a positive number as [a] is older than, the same as or newer than [b].
 */
fun compareVersions(a: String, b: String): Int {
    val x = a.split(".").map { it.trim().takeWhile { c -> c.isDigit() }.toIntOrNull() ?: 0 }
    val y = b.split(".").map { it.trim().takeWhile { c -> c.isDigit() }.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}
