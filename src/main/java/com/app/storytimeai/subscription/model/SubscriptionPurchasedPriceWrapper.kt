/*
 * Pairs an optional purchase response with a price and a currency.
 */
package com.app.storytimeai.subscription.model

data class SubscriptionPurchasedPriceWrapper(
    val subscriptionPurchasedApiResponse: SubscriptionPurchasedApiResponse? = null,
    val price: Double,
    val currency: String
)
