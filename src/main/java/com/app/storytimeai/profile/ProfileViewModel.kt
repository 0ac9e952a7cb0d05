/*
 * Wraps the profile, language, audio and voice endpoints of the Retrofit API behind a ViewModel
 * that screens observe through LiveData. Each request method builds a call from
 * RetrofitUtil.getInstance(), adding the "Bearer " prefix to the token where one is taken, and
 * enqueues it. The method then returns at once, and the reply arrives later in a callback. A
 * status of 200 publishes the parsed body to that endpoint's own LiveData field. Failures from
 * every request land in the shared validationErr and responseError fields, so an observer of those
 * fields cannot tell which call produced them.
 */
package com.app.storytimeai.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.storytimeai.R
import com.app.storytimeai.api.RetrofitUtil
import com.app.storytimeai.authentication.model.CommonResponseWithoutResult
import com.app.storytimeai.dashboard.create.model.VoiceListResponseModel
import com.app.storytimeai.getError
import com.app.storytimeai.profile.responsemodel.CreateProfileResponseModel
import com.app.storytimeai.profile.responsemodel.GetAudioListApiResponseModel
import com.app.storytimeai.profile.responsemodel.GetProfileListResponseModel
import com.app.storytimeai.profile.responsemodel.GetProfileResponseModel
import com.app.storytimeai.profile.responsemodel.LanguageListApiResponseModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileViewModel : ViewModel() {
    /**
     * Holds a string resource id, not text. It is set to R.string.error_generic whenever a request
     * fails to complete at all, with no HTTP response.
     */
    var validationErr = MutableLiveData<Int>()
    /**
     * Holds the message that getError builds from the error body of any reply whose status is not
     * 200. Every request method writes here.
     */
    var responseError = MutableLiveData<String>()
    /**
     * No method in this class sets this field.
     */
    var nodata = MutableLiveData<String>()
    /**
     * Each of these fields receives the body of one endpoint's successful reply. createProfile and
     * updateProfile share a response type but write to different fields, so each screen observes
     * only its own result.
     */
    var responseData = MutableLiveData<GetProfileListResponseModel>()
    var getProfileresponseData = MutableLiveData<GetProfileResponseModel>()
    var getUpdateProfileresponseData = MutableLiveData<CreateProfileResponseModel>()
    var getDeleteProfileresponseData = MutableLiveData<CommonResponseWithoutResult>()
    var getLanguageListApiResponseData = MutableLiveData<LanguageListApiResponseModel>()
    var getAudioListApiResponseData = MutableLiveData<GetAudioListApiResponseModel>()
    var getVoiceListApiResponseData = MutableLiveData<VoiceListResponseModel>()
    var createProfileResponse = MutableLiveData<CreateProfileResponseModel>()

    /**
     * These fields hold profile form values with starting values of age 4, language 1 and voice 1.
     * No method in this class reads or changes them, so callers must set them before building a
     * request map from them.
     */
    var name: String = ""
    var age = 4// default value
    var language = 1// default value
    var voice = 1// default value


    /**
     * The lang, version, type, osVersion and model arguments are passed to the API in this order,
     * unchanged. deleteProfile takes the same five values after its id.
     */
    fun getProfileList(
        token: String,
        lang: String,
        version: String,
        type: String,
        osVersion: String,
        model: String
    ) {
        val call = RetrofitUtil.getInstance().getProfileList(
            "Bearer $token",
            lang,
            version,
            type,
            osVersion,
            model
        )
        // enqueue runs the request off the main thread. Retrofit on Android delivers these
        // callbacks on the main thread, which is what lets them assign LiveData.value directly
        // instead of using postValue.
        call.enqueue(object : Callback<GetProfileListResponseModel> {
            override fun onFailure(call: Call<GetProfileListResponseModel>, t: Throwable) {
                // The Throwable is dropped, so a timeout and a parsing failure both show the same
                // generic message.
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<GetProfileListResponseModel>,
                response: Response<GetProfileListResponseModel>,
            ) {
                // Only status 200 counts as success. Any other code, including other 2xx codes
                // such as 201, takes the error branch and is read from errorBody().
                if (response.code() == 200) {
                    val modelObj = response.body()!!
                    responseData.value = modelObj
                } else {
                    responseError.value = getError(response.errorBody()!!.charStream())
                }
            }
        })
    }

    /**
     * The map is sent as the request's field set, so its keys must match what the createProfile
     * endpoint expects.
     */
    fun createProfile(
        token: String,
        map: HashMap<String, Any>,
        profileCreatedCallback: () -> Unit
    ) {
        val call = RetrofitUtil.getInstance().createProfile("Bearer $token", map)
        call.enqueue(object : Callback<CreateProfileResponseModel> {
            override fun onFailure(call: Call<CreateProfileResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<CreateProfileResponseModel>,
                response: Response<CreateProfileResponseModel>,
            ) {
                if (response.code() == 200) {
                    val modelObj = response.body()!!
                    createProfileResponse.value = modelObj
                    // The callback runs only after createProfileResponse has been assigned, so
                    // code inside it can read the new value. It is not invoked on failure or on a
                    // non-200 status.
                    profileCreatedCallback.invoke()
                } else {
                    responseError.value = getError(response.errorBody()!!.charStream())
                }
            }
        })
    }

    /**
     * Takes its query values as a map rather than separate device arguments. The result goes to
     * getProfileresponseData.
     */
    fun getProfile(token: String, map: HashMap<String, Any>) {
        val call = RetrofitUtil.getInstance().getProfile("Bearer $token", map)
        call.enqueue(object : Callback<GetProfileResponseModel> {
            override fun onFailure(call: Call<GetProfileResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<GetProfileResponseModel>,
                response: Response<GetProfileResponseModel>,
            ) {
                if (response.code() == 200) {
                    val modelObj = response.body()!!
                    getProfileresponseData.value = modelObj
                } else {
                    responseError.value = getError(response.errorBody()!!.charStream())
                }
            }
        })
    }

    /**
     * Uses the same response type as createProfile but publishes to getUpdateProfileresponseData
     * and takes no completion callback. Callers must observe that field to learn the update
     * finished.
     */
    fun updateProfile(token: String, map: HashMap<String, Any>) {
        val call = RetrofitUtil.getInstance().updateProfile("Bearer $token", map)
        call.enqueue(object : Callback<CreateProfileResponseModel> {
            override fun onFailure(call: Call<CreateProfileResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<CreateProfileResponseModel>,
                response: Response<CreateProfileResponseModel>,
            ) {
                if (response.code() == 200) {
                    val modelObj = response.body()!!
                    getUpdateProfileresponseData.value = modelObj
                } else {
                    responseError.value = getError(response.errorBody()!!.charStream())
                }
            }
        })
    }

    /**
     * The id selects the profile to remove. A successful reply is published to
     * getDeleteProfileresponseData, which carries no result payload.
     */
    fun deleteProfile(
        token: String,
        id: Int,
        lang: String,
        version: String,
        type: String,
        osVersion: String,
        model: String
    ) {
        val call = RetrofitUtil.getInstance().deleteProfile(
            "Bearer $token",
            id,
            lang,
            version,
            type,
            osVersion,
            model
        )
        call.enqueue(object : Callback<CommonResponseWithoutResult> {
            override fun onFailure(call: Call<CommonResponseWithoutResult>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<CommonResponseWithoutResult>,
                response: Response<CommonResponseWithoutResult>,
            ) {
                if (response.code() == 200) {
                    val modelObj = response.body()!!
                    getDeleteProfileresponseData.value = modelObj
                } else {
                    responseError.value = getError(response.errorBody()!!.charStream())
                }
            }
        })
    }

    /**
     * Unlike the profile calls, this request and the two below send no Bearer token and take only
     * the map.
     */
    fun getLanguageList(map: HashMap<String, Any>) {
        val call = RetrofitUtil.getInstance().getLanguageList(map)
        call.enqueue(object : Callback<LanguageListApiResponseModel> {
            override fun onFailure(call: Call<LanguageListApiResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<LanguageListApiResponseModel>,
                response: Response<LanguageListApiResponseModel>,
            ) {
                if (response.code() == 200) {
                    val modelObj = response.body()!!
                    getLanguageListApiResponseData.value = modelObj
                } else {
                    responseError.value = getError(response.errorBody()!!.charStream())
                }
            }
        })
    }

    /**
     * Publishes to getAudioListApiResponseData. Errors go to the same shared fields as every other
     * request.
     */
    fun getAudioList(map: HashMap<String, Any>) {
        val call = RetrofitUtil.getInstance().getAudioList(map)
        call.enqueue(object : Callback<GetAudioListApiResponseModel> {
            override fun onFailure(call: Call<GetAudioListApiResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<GetAudioListApiResponseModel>,
                response: Response<GetAudioListApiResponseModel>,
            ) {
                if (response.code() == 200) {
                    val modelObj = response.body()!!
                    getAudioListApiResponseData.value = modelObj
                } else {
                    responseError.value = getError(response.errorBody()!!.charStream())
                }
            }
        })
    }

    /**
     * Requests the voice list used by the profile form. A 200 reply is published to
     * getVoiceListApiResponseData. Its response type comes from the dashboard create model package
     * rather than the profile one.
     */
    fun getVoiceList(map: HashMap<String, Any>) {
        val call = RetrofitUtil.getInstance().getVoiceList(map)
        call.enqueue(object : Callback<VoiceListResponseModel> {
            override fun onFailure(call: Call<VoiceListResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<VoiceListResponseModel>,
                response: Response<VoiceListResponseModel>,
            ) {
                if (response.code() == 200) {
                    val modelObj = response.body()!!
                    getVoiceListApiResponseData.value = modelObj
                } else {
                    responseError.value = getError(response.errorBody()!!.charStream())
                }
            }
        })
    }
}
