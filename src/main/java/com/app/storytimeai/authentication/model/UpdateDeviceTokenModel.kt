/*
 * Device-token update reply: only a status code and message, no payload.
 */
package com.app.storytimeai.authentication.model

data class UpdateDeviceTokenModel(
    val message: String,
    val statusCode: Int
)
