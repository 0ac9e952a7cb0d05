/*
 * Holds one product's pricing and id; every field is nullable and defaults to null.
 */
package com.app.storytimeai.subscription.model

data class PremiumLocalList(
    val price:String? = null,
    val introductoryPrice:String? = null,
    val currency:String? = null,
    val productId:String? = null
)
