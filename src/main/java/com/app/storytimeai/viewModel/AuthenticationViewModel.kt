/*
 * Wraps REST endpoints for sign-up, sign-in, guest and social accounts, notifications, dynamic
 * values, the app tutorial, integrity checks and gamification, and exposes each outcome as
 * LiveData. Every public method builds or receives a request map, enqueues a call on
 * RetrofitUtil.instance and returns at once. The outcome arrives later in a callback that assigns
 * one MutableLiveData. Bodies of successful responses go to a field for that endpoint, handled
 * HTTP errors become text through getError and go to the shared responseError, and transport
 * failures put a string resource id into validationErr. Because the two error fields serve all
 * requests, observers cannot tell which call an error came from.
 */
package com.app.storytimeai.viewModel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.storytimeai.R
import com.app.storytimeai.api.RetrofitUtil
import com.app.storytimeai.authentication.model.AuthenticationModel
import com.app.storytimeai.authentication.model.CommonResponseWithoutResult
import com.app.storytimeai.authentication.model.GuestAccountSignupResponseModel
import com.app.storytimeai.authentication.model.OnBoardingModel
import com.app.storytimeai.authentication.model.SimpleSignupLoginModel
import com.app.storytimeai.authentication.model.UpdateDeviceTokenModel
import com.app.storytimeai.authentication.model.UpdateNotificationResponseModel
import com.app.storytimeai.dashboard.DynamicValuesModel
import com.app.storytimeai.dashboard.notification.model.NotificationListResponseModel
import com.app.storytimeai.gamification.model.GamificationResponseModel
import com.app.storytimeai.getError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * As a ViewModel, an instance outlives configuration changes, so values set by earlier requests
 * are still held when a recreated screen observes again. Calls are enqueued without being stored
 * or cancelled, so a callback can still assign a field after the screen that asked for it has
 * gone.
 */
class AuthenticationViewModel : ViewModel() {

    /**
     * Error channel shared by every request. LiveData replays its latest value to new observers,
     * so a screen that subscribes after an error receives the old message at once. All fields are
     * public vars, and replacing one with a new instance would leave existing observers attached
     * to the old instance.
     */
    var responseError: MutableLiveData<String> = MutableLiveData()
    /**
     * Set for status 200, 400 and 401 alike, so a value here does not by itself mean verification
     * passed. Observers must read the code it carries.
     */
    var playIntegrityVerificationData: MutableLiveData<CommonResponseWithoutResult> = MutableLiveData()
    /**
     * Only socialSignUp fills this, for both status 200 and 201.
     */
    var responseData: MutableLiveData<AuthenticationModel> = MutableLiveData()
    var responseDataGuestSignup: MutableLiveData<GuestAccountSignupResponseModel> =
        MutableLiveData()
    /**
     * signIn and signUp return the same model but write to separate fields, so a login result
     * never reaches observers of sign-up.
     */
    var responseLoginData: MutableLiveData<SimpleSignupLoginModel> = MutableLiveData()
    var responseSimpleSignUpData: MutableLiveData<SimpleSignupLoginModel> = MutableLiveData()
    var deviceTokenData: MutableLiveData<UpdateDeviceTokenModel> = MutableLiveData()
    var gamificationResponseData: MutableLiveData<GamificationResponseModel> = MutableLiveData()
    /**
     * Both updateNotifications and getNotificationInfo write here, and nothing marks which request
     * a value answers.
     */
    var responseUpdateNotification: MutableLiveData<UpdateNotificationResponseModel> =
        MutableLiveData()
    var responseNotificationList: MutableLiveData<NotificationListResponseModel> =
        MutableLiveData()
    /**
     * Both getDynamicValuesToken and getDynamicValues write here, so whichever response arrives
     * last replaces the other.
     */
    var responseDynamiceValues: MutableLiveData<DynamicValuesModel> = MutableLiveData()
    var responseOnBoardingApi: MutableLiveData<OnBoardingModel> = MutableLiveData()

    /**
     * Holds a string resource id, not text. Only onFailure handlers set it, and always to
     * R.string.error_generic, when no usable HTTP response was produced, such as on a network
     * error or a body that could not be converted.
     */
    var validationErr: MutableLiveData<Int> = MutableLiveData()

    /**
     * Sends the given map with the user's token and publishes the result on
     * responseUpdateNotification, the same field getNotificationInfo uses.
     */
    fun updateNotifications(token: String, map: HashMap<String, String>) {
        // The bare token gets the Bearer scheme prefix here, so callers must pass the token
        // without it.
        RetrofitUtil.instance.updateNotification("Bearer $token", map)
            .enqueue(object : Callback<UpdateNotificationResponseModel?> {
                override fun onResponse(
                    call: Call<UpdateNotificationResponseModel?>,
                    response: Response<UpdateNotificationResponseModel?>
                ) {
                    // The 498 branch does the same as else, so every status other than 200 ends in
                    // responseError.
                    when (response.code()) {
                        200 -> {
                            // The non-null assertion expects a body on every 200 response.
                            responseUpdateNotification.value = response.body()!!
                        }
                        498 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        else -> responseError.value = getError(response.errorBody()!!.charStream())
                    }
                }

                override fun onFailure(
                    call: Call<UpdateNotificationResponseModel?>,
                    t: Throwable
                ) {
                    // Assignments to value are only allowed on the main thread, and every callback
                    // in this class relies on that.
                    validationErr.value = R.string.error_generic
                }
            })
    }

    /**
     * Unlike the other authorised calls, the token is handed to the API as given, with no Bearer
     * prefix added.
     */
    fun playIntegrityVerification(token: String) {
        RetrofitUtil.instance.integrityVerification(token)
            .enqueue(object : Callback<CommonResponseWithoutResult?> {
                override fun onResponse(
                    call: Call<CommonResponseWithoutResult?>,
                    response: Response<CommonResponseWithoutResult?>
                ) {
                    // Logging for debugging
                    Log.d("API_RESPONSE", "Response Code: ${response.code()}")
                    Log.d("API_RESPONSE", "Response Message: ${response.message()}")
                    // The safe call makes a missing body log as null instead of throwing.
                    Log.d("API_RESPONSE", "Response Body: ${response.body()?.toString()}")

                    when (response.code()) {
                        // Success and the two rejection codes take the same path. The body is
                        // ignored and the result is built from the HTTP status line, so observers
                        // tell these cases apart only by code.
                        200, 400, 401 -> {
                            // Extract message and code from the HTTP response
                            val message = response.message()
                            // For example, a 401 reply whose status message is Unauthorized yields
                            // CommonResponseWithoutResult with that message and 401.
                            val code = response.code()

                            // Create a new instance of CommonResponseWithoutResult using extracted data
                            val result = CommonResponseWithoutResult(message, code)

                            // Set the result to the LiveData/MutableLiveData
                            playIntegrityVerificationData.value = result
                        }
                        else -> {
                            // Every status other than 200, 400 and 401 goes through getError on
                            // the error body instead.
                            responseError.value =
                                getError(response.errorBody()!!.charStream())
                        }
                    }
                }

                override fun onFailure(call: Call<CommonResponseWithoutResult?>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }
            })
    }

    //Get Notification Info
    fun getNotificationInfo(token: String, map: HashMap<String, Any>) {
        // The map values are Any, so the Retrofit interface decides how each entry is encoded.
        RetrofitUtil.instance.getNotificationInfo("Bearer $token", map)
            .enqueue(object : Callback<UpdateNotificationResponseModel?> {
                override fun onResponse(
                    call: Call<UpdateNotificationResponseModel?>,
                    response: Response<UpdateNotificationResponseModel?>
                ) {
                    // Only 200, 422, 500, 400 and 498 are handled. A status such as 401 or 404
                    // matches no branch and sets no field, so observers receive nothing for that
                    // request.
                    when (response.code()) {
                        200 -> {
                            responseUpdateNotification.value = response.body()!!
                        }
                        422 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        500 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        400 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        498 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                    }
                }

                override fun onFailure(
                    call: Call<UpdateNotificationResponseModel?>,
                    t: Throwable
                ) {
                    validationErr.value = R.string.error_generic
                }
            })
    }

    //Notification List
    fun getNotificationList(token: String, map: HashMap<String, Any>) {
        // Authorised with the Bearer token, and the parsed list goes to responseNotificationList.
        RetrofitUtil.instance.getNotificationList("Bearer $token", map)
            .enqueue(object : Callback<NotificationListResponseModel?> {
                override fun onResponse(
                    call: Call<NotificationListResponseModel?>,
                    response: Response<NotificationListResponseModel?>
                ) {
                    // As in getNotificationInfo, a status outside 200, 422, 500, 400 and 498
                    // leaves every field unchanged.
                    when (response.code()) {
                        200 -> {
                            responseNotificationList.value = response.body()!!
                        }
                        422 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        500 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        400 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        498 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                    }
                }

                override fun onFailure(call: Call<NotificationListResponseModel?>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }
            })
    }

    /**
     * Variant of getDynamicValues that sends the Bearer token. Both publish to
     * responseDynamiceValues.
     */
    fun getDynamicValuesToken(token: String, map: HashMap<String, Any>) {
        RetrofitUtil.instance.getDynamicValuesToken("Bearer $token", map)
            .enqueue(object : Callback<DynamicValuesModel?> {
                override fun onResponse(
                    call: Call<DynamicValuesModel?>,
                    response: Response<DynamicValuesModel?>
                ) {
                    // Statuses other than 200, 422, 500, 400 and 498 produce no emission.
                    when (response.code()) {
                        200 -> {
                            responseDynamiceValues.value = response.body()!!
                        }
                        422 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        500 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        400 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        498 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                    }
                }

                override fun onFailure(call: Call<DynamicValuesModel?>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }
            })
    }

    /**
     * Sends no token, so it can be used before the user is signed in. Its result lands in the same
     * field as getDynamicValuesToken.
     */
    fun getDynamicValues(map: HashMap<String, Any>) {
        RetrofitUtil.instance.getDynamicValues(map)
            .enqueue(object : Callback<DynamicValuesModel?> {
                override fun onResponse(
                    call: Call<DynamicValuesModel?>,
                    response: Response<DynamicValuesModel?>
                ) {
                    // The same five status codes are handled here, and any other status produces
                    // no emission.
                    when (response.code()) {
                        200 -> {
                            responseDynamiceValues.value = response.body()!!
                        }
                        422 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        500 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        400 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        498 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                    }
                }

                override fun onFailure(call: Call<DynamicValuesModel?>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }
            })
    }

    /**
     * Sends no token. The response body goes to responseOnBoardingApi.
     */
    fun getAppTutorial(map: HashMap<String, Any>) {
        RetrofitUtil.instance.getAppTutorial(map)
            .enqueue(object : Callback<OnBoardingModel?> {
                override fun onResponse(
                    call: Call<OnBoardingModel?>,
                    response: Response<OnBoardingModel?>
                ) {
                    // Any status other than 200 goes to responseError.
                    when (response.code()) {
                        200 -> {
                            responseOnBoardingApi.value = response.body()!!
                        }
                        else -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                    }
                }

                override fun onFailure(call: Call<OnBoardingModel?>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }
            })
    }

    //Sign up
    fun signUp(name: String, email: String, password: String, deviceToken: String) {
        // Builds the request from the caller's four values plus fixed language and platform
        // entries.
        val map = HashMap<String, String>()

        map["name"] = name
        map["email"] = email
        map["password"] = password
        map["device_token"] = deviceToken
        // The language is fixed to en whatever the device locale is.
        map["lang"] = "en"
        map["device_type"] = "android"

        // A 200 response ends in responseSimpleSignUpData. signIn uses responseLoginData instead.
        RetrofitUtil.instance.signUp(map)
            .enqueue(object : Callback<SimpleSignupLoginModel?> {
                override fun onResponse(
                    call: Call<SimpleSignupLoginModel?>,
                    response: Response<SimpleSignupLoginModel?>
                ) {
                    // Statuses outside 200, 422, 500, 400 and 498 set no field.
                    when (response.code()) {
                        200 -> {
                            responseSimpleSignUpData.value = response.body()!!
                        }
                        422 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        500 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        400 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        498 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                    }
                }

                override fun onFailure(call: Call<SimpleSignupLoginModel?>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }
            })
    }

    //Sign in
    fun signIn(email: String, password: String) {
        // The request carries only the credentials and a fixed language. Unlike signUp, it sends
        // no device token or device type.
        val map = HashMap<String, String>()
        map["email"] = email
        map["password"] = password
        map["lang"] = "en"

        // A 200 response is published on responseLoginData.
        RetrofitUtil.instance.signIn(map)
            .enqueue(object : Callback<SimpleSignupLoginModel?> {
                override fun onResponse(
                    call: Call<SimpleSignupLoginModel?>,
                    response: Response<SimpleSignupLoginModel?>
                ) {
                    // Unlisted statuses such as 401 match no branch and nothing is emitted.
                    when (response.code()) {
                        200 -> {
                            responseLoginData.value = response.body()!!
                        }
                        422 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        500 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        400 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        498 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                    }
                }

                override fun onFailure(call: Call<SimpleSignupLoginModel?>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }
            })
    }

    //Social Sign up
    fun socialSignUp(
        social_id: String,
        email: String,
        login_type: String,
        name: String,
        deviceToken: String,
        version: String,
        os_version: String,
        model_name: String,
        uuid: String,
        accountCreatedCallback: () -> Unit
    ) {
        // The request carries the social identity, device token, fixed language and platform, and
        // the device and app details.
        val map = HashMap<String, String>()

        map["email"] = email
        map["social_id"] = social_id
        map["login_type"] = login_type
        map["name"] = name
        map["device_token"] = deviceToken
        map["lang"] = "en"
        map["device_type"] = "android"
        //Device and app version info
        map["app_version"] = version
        map["os_version"] = os_version
        map["model_name"] = model_name
        // uuid is already a String, so toString returns the same text.
        map["UUID"] = uuid.toString()

        // The name notwithstanding, this holds the Retrofit Call for the social sign-up request,
        // which is enqueued below.
        val authViewmodel = RetrofitUtil.instance.socialSignUp(map)

        // Logged at error level on every call, before the request is enqueued.
        Log.e("Auth viewModel", "Auth viewModel called")

        authViewmodel.enqueue(object : Callback<AuthenticationModel?> {
            override fun onResponse(
                call: Call<AuthenticationModel?>,
                response: Response<AuthenticationModel?>
            ) {
                when (response.code()) {
                    // 200 publishes the account without invoking accountCreatedCallback.
                    200 -> {
                        responseData.value = response.body()!!
                    }

                    // 201 means the account was created by this request. The value is set first,
                    // and because setting value notifies active observers right away, they run
                    // before accountCreatedCallback.
                    201 -> {
                        responseData.value = response.body()!!
                        accountCreatedCallback.invoke()
                    }

                    else -> {
                        // Every status other than 200 and 201 goes through getError to
                        // responseError.
                        responseError.value = getError(response.errorBody()!!.charStream())
                    }
                }
            }

            override fun onFailure(call: Call<AuthenticationModel?>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }
        })

    }

    // Guest account signup api
    fun guestSignUp(map: HashMap<String, Any>) {
        // The caller builds the whole request map. Success is published on
        // responseDataGuestSignup.
        RetrofitUtil.instance.guestSignUp(map)
            .enqueue(object : Callback<GuestAccountSignupResponseModel?> {
                override fun onResponse(
                    call: Call<GuestAccountSignupResponseModel?>,
                    response: Response<GuestAccountSignupResponseModel?>
                ) {
                    // Any 2xx status counts as success. Every other status is reported through
                    // responseError.
                    when (response.code()) {
                        in 200..299 -> {
                            responseDataGuestSignup.value = response.body()!!
                        }

                        else -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                    }
                }

                override fun onFailure(call: Call<GuestAccountSignupResponseModel?>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }
            })
    }

    //Update Device Token
    fun updateDeviceToken(token: String, map: HashMap<String, Any>) {
        // Sends the map with the Bearer token. A 200 body goes to deviceTokenData.
        RetrofitUtil.instance.updateDeviceToken("Bearer $token", map)
            .enqueue(object : Callback<UpdateDeviceTokenModel?> {
                override fun onResponse(
                    call: Call<UpdateDeviceTokenModel?>,
                    response: Response<UpdateDeviceTokenModel?>
                ) {
                    // This handler also lists 404, unlike the similar handlers above. Statuses
                    // outside 200, 422, 500, 400, 404 and 498 set nothing.
                    when (response.code()) {
                        200 -> {
                            deviceTokenData.value = response.body()!!
                        }
                        422 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        500 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        400 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        404 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                        498 -> {
                            responseError.value = getError(response.errorBody()!!.charStream())
                        }
                    }
                }

                override fun onFailure(call: Call<UpdateDeviceTokenModel?>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }
            })
    }

    /**
     * Sends only the token and language, and no field holds the success result.
     */
    fun readBookVideo(token: String, lang: String) {
        RetrofitUtil.instance.readBookVideo("Bearer $token", lang,)
            .enqueue(object : Callback<CommonResponseWithoutResult?> {
                override fun onResponse(
                    call: Call<CommonResponseWithoutResult?>,
                    response: Response<CommonResponseWithoutResult?>
                ) {
                    val code = response.code()

                    when (code) {
                        // Success is deliberately empty, so a caller learns nothing on 200. Only
                        // errors become visible, through responseError.
                        200 -> {}
                        else -> responseError.value = getError(response.errorBody()!!.charStream())
                    }
                }

                override fun onFailure(call: Call<CommonResponseWithoutResult?>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }
            })
    }

    //Gamification Quests Status
    fun gamificationQuestStatus(token: String, lang: String, pulsateValue: Int) {
        // pulsateValue is passed on unchanged, alongside the Bearer token and language.
        RetrofitUtil.instance.gamificationQuestStatus("Bearer $token", lang, pulsateValue)
            .enqueue(object : Callback<GamificationResponseModel?> {
                override fun onResponse(
                    call: Call<GamificationResponseModel?>,
                    response: Response<GamificationResponseModel?>
                ) {
                    // Only 200 is treated as success. Any other status is turned into text and
                    // sent to the shared responseError.
                    when (response.code()) {
                        200 -> {
                            gamificationResponseData.value = response.body()!!
                        }
                        else -> responseError.value = getError(response.errorBody()!!.charStream())
                    }
                }

                override fun onFailure(call: Call<GamificationResponseModel?>, t: Throwable) {
                    // A transport failure here cannot be told apart from one in any other request,
                    // since all of them set the same resource id.
                    validationErr.value = R.string.error_generic
                }
            })
    }


}
