/*
 * Category id and name, plus a mutable isChecked flag that starts false.
 */
package com.app.storytimeai.dashboard.library.model

data class Datum(
    val category_id: Int?,
    val category_name: String?,
    var isChecked: Boolean = false // ✅ with default value
)
