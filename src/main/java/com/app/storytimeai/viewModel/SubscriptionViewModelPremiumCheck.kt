/*
 * Reports subscription purchases, Android subscription verifications and credit purchases to the
 * backend, and publishes the results to LiveData fields with a Premium suffix. Each method
 * enqueues one asynchronous request and returns at once. Its callback later sets a result field,
 * responseErrorPremium or validationErrPremium. subscriptionPurchased and
 * androidSubscriptionVerification both write responseSubscriptionPurchasedApiDataPremium, so an
 * observer cannot tell which request produced a value. If both calls are in flight, the later
 * reply wins. All three methods share the two error fields.
 */
package com.app.storytimeai.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.storytimeai.getError
import com.app.storytimeai.R
import com.app.storytimeai.api.RetrofitUtil
import com.app.storytimeai.subscription.model.CreditPurchasedApiResponse
import com.app.storytimeai.subscription.model.SubscriptionPurchasedApiResponse

import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubscriptionViewModelPremiumCheck : ViewModel() {

    /**
     * Holds a string resource id, set by any of the three methods when a request fails without an
     * HTTP response.
     */
    var validationErrPremium = MutableLiveData<Int>()
    /**
     * Holds error text parsed from the error body of any non-200 reply, from all three methods.
     */
    var responseErrorPremium = MutableLiveData<String>()

    /**
     * Two methods write this field: subscriptionPurchased and androidSubscriptionVerification.
     */
    var responseSubscriptionPurchasedApiDataPremium = MutableLiveData<SubscriptionPurchasedApiResponse>()
    var responseCreditPurchasedApiDataPremium = MutableLiveData<CreditPurchasedApiResponse>()


    /**
     * Callers pass the raw token, and the Bearer prefix is added here. The map and amount are
     * forwarded unchanged to the subscriptionPurchase endpoint.
     */
    fun subscriptionPurchased(token : String, map : HashMap<String, Any>, amount : Double) {

        RetrofitUtil.getInstance().subscriptionPurchase("Bearer $token", map, amount)
            .enqueue(object : Callback<SubscriptionPurchasedApiResponse> {
                override fun onResponse(
                    call: Call<SubscriptionPurchasedApiResponse>,
                    response: Response<SubscriptionPurchasedApiResponse>
                ) {
                    when {
                        // Only status 200 counts as success. Any other code, including other 2xx
                        // codes, goes to responseErrorPremium. A 200 with no body posts null.
                        response.code() == 200 -> {
                            val response = response.body()
                            responseSubscriptionPurchasedApiDataPremium.value = response
                        }
                        else -> {
                            // The !! assertion requires a non-200 reply to carry an error body.
                            // Without one, this line throws inside the callback.
                            responseErrorPremium.value = response.errorBody()!!.charStream().getError()
                        }
                    }
                }

                override fun onFailure(call: Call<SubscriptionPurchasedApiResponse>, t: Throwable) {
                    validationErrPremium.value = R.string.error_generic
                }
            })
    }

    /**
     * The request shape and result handling match subscriptionPurchased, but this method calls the
     * androidSubscriptionVerification endpoint.
     */
    fun androidSubscriptionVerification(token : String, map : HashMap<String, Any>, amount : Double) {

        RetrofitUtil.getInstance().androidSubscriptionVerification("Bearer $token", map, amount)
            .enqueue(object : Callback<SubscriptionPurchasedApiResponse> {
                override fun onResponse(
                    call: Call<SubscriptionPurchasedApiResponse>,
                    response: Response<SubscriptionPurchasedApiResponse>
                ) {
                    when {
                        response.code() == 200 -> {
                            val response = response.body()
                            responseSubscriptionPurchasedApiDataPremium.value = response
                        }
                        else -> {
                            responseErrorPremium.value = response.errorBody()!!.charStream().getError()
                        }
                    }
                }

                override fun onFailure(call: Call<SubscriptionPurchasedApiResponse>, t: Throwable) {
                    validationErrPremium.value = R.string.error_generic
                }
            })
    }

    /**
     * This calls the same endpoint with the same arguments as creditPurchase in
     * CreditPurchaseViewModel. Its results land only in this class's Premium fields, so neither
     * view model receives the other's replies.
     */
    fun creditPurchase(token : String, map : HashMap<String, Any>, amount: Double) {

        RetrofitUtil.getInstance().creditPurchase("Bearer $token", map, amount)
            .enqueue(object : Callback<CreditPurchasedApiResponse> {
                override fun onResponse(
                    call: Call<CreditPurchasedApiResponse>,
                    response: Response<CreditPurchasedApiResponse>
                ) {
                    when {
                        response.code() == 200 -> {
                            val response = response.body()
                            responseCreditPurchasedApiDataPremium.value = response
                        }
                        else -> {
                            responseErrorPremium.value = response.errorBody()!!.charStream().getError()
                        }
                    }
                }

                override fun onFailure(call: Call<CreditPurchasedApiResponse>, t: Throwable) {
                    validationErrPremium.value = R.string.error_generic
                }
            })
    }

}
