/*
 * Wraps four Retrofit calls from RetrofitUtil for the home screen and publishes each result into
 * LiveData that views observe. Every method enqueues its call asynchronously and returns at once,
 * and the result arrives later through the callback. Transport failures from all four land in the
 * shared validationErr as a string resource ID. Non-success HTTP replies from all four land in the
 * shared responseError as text built by getError, so an observer of those two cannot tell which
 * request failed. Each successful body goes to its own LiveData, and the calls do not depend on
 * one another's order.
 */
package com.app.storytimeai.dashboard.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.storytimeai.R
import com.app.storytimeai.api.RetrofitUtil
import com.app.storytimeai.dashboard.home.model.BannerModel
import com.app.storytimeai.dashboard.home.model.ClaimDailyRewardModel
import com.app.storytimeai.dashboard.home.model.RewardStatusModel
import com.app.storytimeai.dashboard.home.model.SampleStoryModel
import com.app.storytimeai.getError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeViewModel : ViewModel() {

    /**
     * Holds a string resource ID, not text, and is set only when a call fails before any HTTP
     * response arrives, such as when there is no network.
     */
    var validationErr = MutableLiveData<Int>()
    var responseError = MutableLiveData<String>()
    var responseBannerData = MutableLiveData<BannerModel>()

    var responseRewardStatus = MutableLiveData<RewardStatusModel>()
    var responseClaimReward = MutableLiveData<ClaimDailyRewardModel>()
    var responseSampleStoryData = MutableLiveData<SampleStoryModel>()

    /**
     * The token is passed bare because the method adds the Bearer prefix itself, so passing a
     * token that already has the prefix would send it twice.
     */
    fun getRewardStatus(
        token: String,
        map: HashMap<String, Any>
    ) {
        RetrofitUtil.getInstance()
            .getRewardStatus("Bearer $token", map)
            .enqueue(object : Callback<RewardStatusModel> {
                override fun onFailure(call: Call<RewardStatusModel>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }

                override fun onResponse(
                    call: Call<RewardStatusModel>,
                    response: Response<RewardStatusModel>
                ) {
                    // Only exactly 200 counts as success here, so a 201 or 204 reply is routed to
                    // responseError, while claimReward accepts any 2xx code.
                    if (response.code() == 200) {
                        // body() can be null, for example on an empty 200 reply, and observers
                        // then receive null.
                        responseRewardStatus.value = response.body()
                    } else {
                        // LiveData.value must be set on the main thread, so these assignments
                        // depend on the callback being delivered there.
                        responseError.value = getError(response.errorBody()!!.charStream())
                    }
                }
            })
    }

    fun claimReward(
        token: String,
        map: HashMap<String, Any>
    ) {
        RetrofitUtil.getInstance()
            .claimReward("Bearer $token", map)
            .enqueue(object : Callback<ClaimDailyRewardModel> {
                override fun onFailure(call: Call<ClaimDailyRewardModel>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }

                override fun onResponse(
                    call: Call<ClaimDailyRewardModel>,
                    response: Response<ClaimDailyRewardModel>
                ) {
                    // isSuccessful accepts any code from 200 to 299, so a 201 reply reaches
                    // responseClaimReward here.
                    if (response.isSuccessful) {
                        responseClaimReward.value = response.body()
                    } else {
                        responseError.value = getError(response.errorBody()!!.charStream())
                    }
                }
            })
    }

    fun getBanner(
        lang : String,
        version : String,
        type : String,
        osVersion : String,
        model : String
    ) {
        // Banner and sample story requests send no token, and the five device and app descriptors
        // are passed through unchanged.
        RetrofitUtil.getInstance()
            .getBanners(lang, version, type, osVersion, model)
            .enqueue(object : Callback<BannerModel> {
                override fun onFailure(call: Call<BannerModel>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }

                override fun onResponse(
                    call: Call<BannerModel>,
                    response: Response<BannerModel>
                ) {
                    if (response.code() == 200) {
                        responseBannerData.value = response.body()
                    } else {
                        responseError.value = getError(response.errorBody()!!.charStream())
                    }
                }
            })
    }

    fun getSampleStory(
        lang : String,
        version : String,
        type : String,
        osVersion : String,
        model : String
    ) {
        RetrofitUtil.getInstance()
            .getSampleStory(lang, version,type,osVersion,model)
            .enqueue(object : Callback<SampleStoryModel> {
                override fun onFailure(call: Call<SampleStoryModel>, t: Throwable) {
                    validationErr.value = R.string.error_generic
                }

                override fun onResponse(
                    call: Call<SampleStoryModel>,
                    response: Response<SampleStoryModel>
                ) {
                    if (response.code() == 200) {
                        responseSampleStoryData.value = response.body()
                    } else {
                        responseError.value = getError(response.errorBody()!!.charStream())
                    }
                }
            })
    }
}
