package com.app.storytimeai.api

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit Api service, on WebConstants.BASE_URL with Gson. Enqueue callbacks are
 * delivered on the main thread (set here, since Retrofit picks its Android executor only on
 * Dalvik).
 */
object RetrofitUtil {
    @JvmStatic
    val instance: Api by lazy {
        Retrofit.Builder()
            .baseUrl(WebConstants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(Api::class.java)
    }

    @JvmName("instance")
    fun getInstance(): Api = instance
}
