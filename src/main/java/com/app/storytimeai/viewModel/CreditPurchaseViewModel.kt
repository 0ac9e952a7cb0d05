/*
 * Fetches credit plans and records credit purchases through the shared Retrofit client, and
 * exposes each outcome as LiveData for a screen to observe. Each method enqueues one asynchronous
 * request and returns at once. The callback later writes exactly one of the LiveData fields. Both
 * methods share responseError and validationErr, so an observer of those fields cannot tell which
 * request failed.
 */
package com.app.storytimeai.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.storytimeai.getError
import com.app.storytimeai.R
import com.app.storytimeai.api.RetrofitUtil
import com.app.storytimeai.subscription.model.CreditPurchasedApiResponse
import com.app.storytimeai.subscription.model.SubscriptionPlanListResponseModel

import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreditPurchaseViewModel : ViewModel() {

    /**
     * Holds a string resource id rather than text. It is set only when a call fails without any
     * HTTP response.
     */
    var validationErr = MutableLiveData<Int>()
    /**
     * Holds error text parsed from the error body of any non-200 reply, from either method.
     */
    var responseError = MutableLiveData<String>()

    var responseCreditPurchasedApiData = MutableLiveData<CreditPurchasedApiResponse>()
    var responseCreditPlanListData = MutableLiveData<SubscriptionPlanListResponseModel>()


    /**
     * The Bearer prefix is added here, so callers pass the bare token. The map and amount are
     * forwarded unchanged.
     */
    fun creditPurchase(token : String, map : HashMap<String, Any>, amount: Double) {

        RetrofitUtil.getInstance().creditPurchase("Bearer $token", map, amount)
            .enqueue(object : Callback<CreditPurchasedApiResponse> {
                override fun onResponse(
                    call: Call<CreditPurchasedApiResponse>,
                    response: Response<CreditPurchasedApiResponse>
                ) {
                    when {
                        // Only status 200 counts as success, so a 201 or 204 falls to the error
                        // branch. A 200 with an empty body posts null to observers.
                        response.code() == 200 -> {
                            val response = response.body()
                            responseCreditPurchasedApiData.value = response
                        }
                        else -> {
                            // The !! assertion requires every non-200 reply to carry an error
                            // body, and it throws if the body is missing.
                            responseError.value = response.errorBody()!!.charStream().getError()
                        }
                    }
                }

                override fun onFailure(call: Call<CreditPurchasedApiResponse>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }
            })
    }

    /**
     * Unlike creditPurchase, this call sends no token. Its result goes to
     * responseCreditPlanListData.
     */
    fun creditPlanList(map : HashMap<String, Any>) {

        RetrofitUtil.getInstance().getCreditList(map)
            .enqueue(object : Callback<SubscriptionPlanListResponseModel> {
                override fun onResponse(
                    call: Call<SubscriptionPlanListResponseModel>,
                    response: Response<SubscriptionPlanListResponseModel>
                ) {
                    when {
                        response.code() == 200 -> {
                            val response = response.body()
                            responseCreditPlanListData.value = response
                        }
                        else -> {
                            responseError.value = response.errorBody()!!.charStream().getError()
                        }
                    }
                }

                override fun onFailure(call: Call<SubscriptionPlanListResponseModel>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }
            })
    }

}
