/*
 * Wraps a status code and message around a list of Datum categories.
 */
package com.app.storytimeai.dashboard.library.model

data class GetCategoryListModel(
    val statusCode : Int,
    val message: String,
    val data: List<Datum>
)
