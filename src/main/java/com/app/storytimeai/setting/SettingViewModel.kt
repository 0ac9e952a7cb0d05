/*
 * Wraps a set of settings-related server calls behind LiveData, so a screen observes results
 * instead of handling Retrofit callbacks. Each public method builds a call through
 * RetrofitUtil.getInstance(), enqueues it asynchronously and returns at once. When the call
 * completes, a success goes to that method's own LiveData field. An HTTP error sends a message to
 * the shared responseError, and a transport failure sends a string resource id to the shared
 * validationErr. No method depends on another, so calls may be made in any order, and results
 * arrive in whatever order the server answers.
 */
package com.app.storytimeai.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.storytimeai.R
import com.app.storytimeai.api.RetrofitUtil
import com.app.storytimeai.authentication.model.CommonResponseWithoutResult
import com.app.storytimeai.getError
import com.app.storytimeai.setting.model.CreditBalanceApiResponseModel
import com.app.storytimeai.setting.model.FAQApiResponseModel
import com.app.storytimeai.setting.model.PurchaseHistoryResponseModel
import com.app.storytimeai.setting.model.SupportApiResponseModel

import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingViewModel : ViewModel() {

    /**
     * Every call shares this field: it receives R.string.error_generic when a request fails
     * without an HTTP response, so an observer must resolve it as a string resource id, not show
     * the number.
     */
    var validationErr = MutableLiveData<Int>()
    /**
     * Every call shares this field: it holds the text that getError reads from a non-success
     * response's error body, so this value alone does not tell an observer which request failed.
     */
    var responseError: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Each result field is a var, so assigning a new MutableLiveData after a screen starts
     * observing would leave that screen watching the old instance.
     */
    var responseSupport = MutableLiveData<SupportApiResponseModel>()
    var responseCreditHistory = MutableLiveData<CreditBalanceApiResponseModel>()
    var responsePurchaseHistory = MutableLiveData<PurchaseHistoryResponseModel>()
    var updateLanguageDate = MutableLiveData<CommonResponseWithoutResult>()
    var deleteAccountResponse = MutableLiveData<CommonResponseWithoutResult>()
    var getFaqData = MutableLiveData<FAQApiResponseModel>()


    /**
     * The map is sent unchanged, and unlike the token-taking methods, no authorization value is
     * added here.
     */
    fun support(map: HashMap<String, Any>) {

        RetrofitUtil.getInstance().support(map).enqueue(object : Callback<SupportApiResponseModel> {
            override fun onFailure(call: Call<SupportApiResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<SupportApiResponseModel>,
                response: Response<SupportApiResponseModel>
            ) {
                // Any 2xx status counts as success. Every other code takes the error branch.
                if (response.isSuccessful) {
                    val model = response.body()
                    responseSupport.value = model
                } else {
                    // Runs for any non-2xx code: for example, a 404 lands here, while a 204 goes
                    // to the success branch above.
                    responseError.value = response.errorBody()!!.charStream().getError()
                }
            }
        })
    }

    fun getFaq(
        token: String,
        lang: String,
        version: String,
        type: String,
        osVersion: String,
        model: String
    ) {

        // The token is passed as given, with no "Bearer " prefix, unlike creditHistory and the
        // methods after it.
        RetrofitUtil.getInstance().getFaq(token, lang, version, type, osVersion, model)
            .enqueue(object : Callback<FAQApiResponseModel> {
                override fun onFailure(call: Call<FAQApiResponseModel>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }

                override fun onResponse(
                    call: Call<FAQApiResponseModel>,
                    response: Response<FAQApiResponseModel>
                ) {
                    // Only an exact 200 counts as success here. Any other status, including
                    // another 2xx such as 201, takes the else branch; the same rule holds in every
                    // method below.
                    if (response.code() == 200) {
                        // The body is passed on as is, so an observer of getFaqData may receive
                        // null and should check for it.
                        val model = response.body()
                        getFaqData.value = model
                    } else {
                        responseError.value = response.errorBody()!!.charStream().getError()
                    }
                }
            })
    }

    fun creditHistory(token: String, map: HashMap<String, Any>) {

        // The token is prefixed here, so a token "abc" is sent as "Bearer abc", and a token that
        // already carries the prefix would be sent with it twice. The fixed "credit" argument is
        // what sets this request apart from the otherwise parallel purchaseHistory call.
        RetrofitUtil.getInstance().creditHistory("Bearer $token", map, "credit")
            .enqueue(object : Callback<CreditBalanceApiResponseModel> {
                override fun onFailure(call: Call<CreditBalanceApiResponseModel>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }

                override fun onResponse(
                    call: Call<CreditBalanceApiResponseModel>,
                    response: Response<CreditBalanceApiResponseModel>
                ) {
                    if (response.code() == 200) {
                        val model = response.body()
                        responseCreditHistory.value = model
                    } else {
                        responseError.value = response.errorBody()!!.charStream().getError()
                    }
                }
            })
    }

    fun purchaseHistory(token: String, map: HashMap<String, Any>) {

        // Same shape as creditHistory, with "purchase" as the fixed third argument and the result
        // published to responsePurchaseHistory.
        RetrofitUtil.getInstance().purchaseHistory("Bearer $token", map, "purchase")
            .enqueue(object : Callback<PurchaseHistoryResponseModel> {
                override fun onFailure(call: Call<PurchaseHistoryResponseModel>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }

                override fun onResponse(
                    call: Call<PurchaseHistoryResponseModel>,
                    response: Response<PurchaseHistoryResponseModel>
                ) {
                    if (response.code() == 200) {
                        val model = response.body()
                        responsePurchaseHistory.value = model
                    } else {
                        responseError.value = response.errorBody()!!.charStream().getError()
                    }
                }
            })
    }

    fun updateLanguage(token: String, map: HashMap<String, Any>) {

        // Unlike the two history calls, no fixed third argument is sent; the map alone carries the
        // request data next to the prefixed token.
        RetrofitUtil.getInstance().updateLanguage("Bearer $token", map)
            .enqueue(object : Callback<CommonResponseWithoutResult> {
                override fun onFailure(call: Call<CommonResponseWithoutResult>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }

                override fun onResponse(
                    call: Call<CommonResponseWithoutResult>,
                    response: Response<CommonResponseWithoutResult>
                ) {
                    if (response.code() == 200) {
                        updateLanguageDate.value = response.body()
                    } else {
                        responseError.value = response.errorBody()!!.charStream().getError()
                    }
                }
            })
    }

    fun deleteAccount(token: String, map: HashMap<String, Any>) {

        // Nothing here clears local state after a deletion: the method only publishes the server's
        // answer to deleteAccountResponse, and its observer decides what follows.
        RetrofitUtil.getInstance().deleteAccount("Bearer $token", map)
            .enqueue(object : Callback<CommonResponseWithoutResult> {
                override fun onFailure(call: Call<CommonResponseWithoutResult>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }

                override fun onResponse(
                    call: Call<CommonResponseWithoutResult>,
                    response: Response<CommonResponseWithoutResult>
                ) {
                    if (response.code() == 200) {
                        deleteAccountResponse.value = response.body()
                    } else {
                        responseError.value = response.errorBody()!!.charStream().getError()
                    }
                }
            })
    }
}
