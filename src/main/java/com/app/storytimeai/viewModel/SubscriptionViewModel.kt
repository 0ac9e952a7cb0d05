/*
 * Checks a user's subscription status and redeems referral codes through the shared Retrofit
 * client, and exposes the results as LiveData. Each method enqueues an asynchronous call whose
 * callback sets one field. Retrofit on Android runs these callbacks on the main thread, which
 * setting .value requires. The referral path sorts HTTP codes into separate error streams so the
 * screen can react to each case. The status check reports only success or a transport failure.
 */
package com.app.storytimeai.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.storytimeai.getError
import com.app.storytimeai.R
import com.app.storytimeai.api.RetrofitUtil
import com.app.storytimeai.subscription.model.IsSubscribedApiResponseModel
import com.app.storytimeai.subscription.model.ReferralApiResponseModel

import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubscriptionViewModel : ViewModel() {

    /**
     * Holds a generic-error resource id. Either method sets it when no HTTP response arrives.
     */
    var validationErr = MutableLiveData<Int>()
    var responseError = MutableLiveData<String>()
    /**
     * Only referral sets this, and only on a 406 reply.
     */
    var responseErrorLimit = MutableLiveData<String>()
    /**
     * Only referral sets this, and only on a 400 reply.
     */
    var responseInvalidCode = MutableLiveData<String>()
    var responseIsSubscribedApiData = MutableLiveData<IsSubscribedApiResponseModel>()
    var responseReferralApi = MutableLiveData<ReferralApiResponseModel>()

    /**
     * The Bearer prefix is added here, so callers pass the bare token.
     */
    fun isSubscribed(token : String, map : HashMap<String, Any>) {

        RetrofitUtil.getInstance().isSubscribed("Bearer $token", map)
            .enqueue(object : Callback<IsSubscribedApiResponseModel> {
                override fun onResponse(
                    call: Call<IsSubscribedApiResponseModel>,
                    response: Response<IsSubscribedApiResponseModel>
                ) {
                    // There is no else branch, so any non-200 reply updates nothing. Observers of
                    // this call then see neither data nor an error.
                    when {
                        response.code() == 200 -> {
                            val response = response.body()
                            responseIsSubscribedApiData.value = response
                        }

                    }
                }

                override fun onFailure(call: Call<IsSubscribedApiResponseModel>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }
            })
    }

    /**
     * Every argument is passed straight to the API call in this order. Because most are Strings,
     * swapping two of them would still compile but would send the wrong values.
     */
    fun referral(token : String, code : String, lang : String, version : String, type: String, osVersion : String, model : String, uuid: String) {

        RetrofitUtil.getInstance().referral("Bearer $token", code, lang, version, type, osVersion, model, uuid)
            .enqueue(object : Callback<ReferralApiResponseModel> {
                override fun onResponse(
                    call: Call<ReferralApiResponseModel>,
                    response: Response<ReferralApiResponseModel>
                ) {
                    // Exact codes are checked in order. For example, 406 fills responseErrorLimit,
                    // 400 fills responseInvalidCode, and 404 or 500 fall through to responseError.
                    // A 200 with no body posts null.
                    when {
                        response.code() == 200 -> {
                            val response = response.body()
                            responseReferralApi.value = response
                        }

                        response.code() == 406 -> {
                            responseErrorLimit.value = response.errorBody()!!.charStream().getError()
                        }

                        response.code() == 400 -> {
                            responseInvalidCode.value = response.errorBody()!!.charStream().getError()
                        }

                        else -> {
                            responseError.value = response.errorBody()!!.charStream().getError()
                        }
                    }
                }

                override fun onFailure(call: Call<ReferralApiResponseModel>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }
            })
    }

}
