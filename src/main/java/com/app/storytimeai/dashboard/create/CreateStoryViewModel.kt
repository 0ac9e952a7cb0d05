/*
 * Wraps five asynchronous backend requests for the story-creation screen and reports each outcome
 * through LiveData fields that the screen observes. Each method enqueues a Retrofit call and
 * returns at once. A transport failure posts a string resource id to validationErr. An HTTP 200
 * posts the parsed body to that request's own LiveData, and other codes post a message read from
 * the error body to the shared responseError. Only redrawImage sends a 404 elsewhere, only
 * profanityFilter runs a caller callback after success, and the token-taking calls prefix the
 * token with "Bearer ".
 */
package com.app.storytimeai.dashboard.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.storytimeai.R
import com.app.storytimeai.api.RetrofitUtil
import com.app.storytimeai.authentication.model.CommonResponseWithoutResult
import com.app.storytimeai.dashboard.create.model.CreateStoryInputModel
import com.app.storytimeai.dashboard.create.model.CreateStoryModel
import com.app.storytimeai.dashboard.create.model.GetFormDataApiResponseModel
import com.app.storytimeai.getError
import com.app.storytimeai.reader.model.RedrawApiResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateStoryViewModel : ViewModel() {

    /**
     * Holds a string resource id rather than text, and every onFailure here posts the same generic
     * id, so observers cannot tell which request failed.
     */
    var validationErr = MutableLiveData<Int>()

    /**
     * Shared by all five requests for non-200 answers, so it holds whichever error arrived last,
     * whatever request it came from.
     */
    var responseError = MutableLiveData<String>()
    /**
     * Set only by a 404 from redrawImage, so the screen can handle that case apart from other
     * errors.
     */
    var responseErrorRedrawImage = MutableLiveData<String>()

    /**
     * Receives the form body from getStoryFormData on a 200.
     */
    var responseCreateStoryFormData = MutableLiveData<GetFormDataApiResponseModel>()

    var responseCreateStory = MutableLiveData<CreateStoryModel>()
    var responseRedrawStory = MutableLiveData<RedrawApiResponseModel>()

    /**
     * Updated before profanityFilter's successCallback runs, so the callback can already read the
     * new value.
     */
    var responseProfanityFilter = MutableLiveData<CommonResponseWithoutResult>()

    var responseRatingPopUp = MutableLiveData<CommonResponseWithoutResult>()

    // Api call below
    fun getStoryFormData(lang: String, version: String, type: String, osVersion: String, model: String) {
        // All five arguments go to the endpoint unchanged, and this request carries no token.
        RetrofitUtil.getInstance().getStoryFormData(lang, version, type, osVersion, model)
            .enqueue(object : Callback<GetFormDataApiResponseModel> {
                override fun onFailure(call: Call<GetFormDataApiResponseModel>, t: Throwable) {
                    // The Throwable is dropped, and only the generic message id reaches observers.
                    validationErr.value = R.string.error_generic
                }

                override fun onResponse(
                    call: Call<GetFormDataApiResponseModel>,
                    response: Response<GetFormDataApiResponseModel>
                ) {

                    // Retrofit on Android delivers these callbacks on the main thread, which is
                    // why setting value directly here works.
                    when (response.code()) {
                        200 -> {
                            val jsonItem = response.body()
                            responseCreateStoryFormData.value = jsonItem
                        }
                        // 498 takes exactly the same path as the else branch; both parse the error
                        // body with getError into responseError.
                        498 -> {
                            responseError.value = response.errorBody()!!.charStream().getError()
                        }
                        else -> {
                            responseError.value = response.errorBody()!!.charStream().getError()
                        }
                    }

                }

            })
    }

    // Api call below
    fun createStory(token: String, params: CreateStoryInputModel) {
        RetrofitUtil.getInstance()
            .createStory(
                "Bearer " + token,
                params
            ).enqueue(object : Callback<CreateStoryModel> {
                override fun onFailure(call: Call<CreateStoryModel>, t: Throwable) {
                    // A network or parsing failure leaves responseCreateStory untouched, so
                    // observers see only validationErr change.
                    validationErr.value = R.string.error_generic
                }

                override fun onResponse(
                    call: Call<CreateStoryModel>,
                    response: Response<CreateStoryModel>
                ) {

                    when (response.code()) {
                        200 -> {
                            val jsonItem = response.body()
                            // Observers get the CreateStoryModel of the story that was just
                            // created; the params object is not kept.
                            responseCreateStory.value = jsonItem
                        }
                        498 -> {
                            responseError.value = response.errorBody()!!.charStream().getError()
                        }
                        else -> {
                            responseError.value = response.errorBody()!!.charStream().getError()
                        }
                    }

                }

            })
    }

    // Api call below
    fun redrawImage(token: String, map: HashMap<String, Any>) {
        // The map is sent as given, so its keys and values are whatever the caller built.
        RetrofitUtil.getInstance().redrawImage("Bearer " + token, map)
            .enqueue(object : Callback<RedrawApiResponseModel> {
                override fun onFailure(call: Call<RedrawApiResponseModel>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }

                override fun onResponse(
                    call: Call<RedrawApiResponseModel>,
                    response: Response<RedrawApiResponseModel>
                ) {

                    when (response.code()) {
                        200 -> {
                            val jsonItem = response.body()
                            responseRedrawStory.value = jsonItem
                        }
                        498 -> {
                            responseError.value = response.errorBody()!!.charStream().getError()
                        }
                        // A 404 is routed to responseErrorRedrawImage instead of responseError, so
                        // observers of the shared error never see it.
                        404 -> {
                            responseErrorRedrawImage.value =
                                response.errorBody()!!.charStream().getError()
                        }
                        else -> {
                            responseError.value = response.errorBody()!!.charStream().getError()
                        }
                    }

                }

            })
    }

    // Api call below
    fun profanityFilter(map: HashMap<String, Any>, successCallback: () -> Unit) {
        // Unlike createStory, redrawImage and ratingPopUp, this request sends no token.
        RetrofitUtil.getInstance().profanityFilter(map)
            .enqueue(object : Callback<CommonResponseWithoutResult> {
                override fun onFailure(call: Call<CommonResponseWithoutResult>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }

                override fun onResponse(
                    call: Call<CommonResponseWithoutResult>,
                    response: Response<CommonResponseWithoutResult>
                ) {

                    when (response.code()) {
                        200 -> {
                            val jsonItem = response.body()
                            responseProfanityFilter.value = jsonItem
                            // Called only on a 200. On any other code or on a failure the callback
                            // never runs, so the caller's next step is gated on this check
                            // passing.
                            successCallback()
                        }
                        498 -> {
                            responseError.value = response.errorBody()!!.charStream().getError()
                        }
                        else -> {
                            responseError.value = response.errorBody()!!.charStream().getError()
                        }
                    }

                }

            })
    }

    // Api call below
    fun ratingPopUp(
        token: String,
        map: HashMap<String, Any>
    ) {
        RetrofitUtil.getInstance()
            .ratingPopUp("Bearer " + token, map)
            .enqueue(object : Callback<CommonResponseWithoutResult> {
                override fun onFailure(call: Call<CommonResponseWithoutResult>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }

                override fun onResponse(
                    call: Call<CommonResponseWithoutResult>,
                    response: Response<CommonResponseWithoutResult>
                ) {
                    // An if replaces the when used elsewhere, so every non-200 code, 498 included,
                    // goes to responseError.
                    if (response.code() == 200) {
                        val jsonItem = response.body()
                        responseRatingPopUp.value = jsonItem
                    } else {
                        responseError.value = response.errorBody()!!.charStream().getError()
                    }
                }

            })
    }
}
