/*
 * Runs authenticated playlist and story requests through RetrofitUtil and publishes their results
 * as LiveData for observing screens. Each method prefixes the token with "Bearer ", enqueues its
 * call without blocking, and sends the outcome to one of three places: its own LiveData on HTTP
 * 200 (200 or 204 for createVideo), the shared responseError for any other status, or the shared
 * validationErr when the call fails before a response exists. Because every method writes to the
 * same two error fields, an error observer cannot tell which request produced it. Nothing orders
 * the calls; overlapping calls of one method overwrite the same LiveData in the order they
 * complete.
 */
package com.app.storytimeai.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.storytimeai.R
import com.app.storytimeai.api.RetrofitUtil
import com.app.storytimeai.dashboard.video.model.AddToPlayListResponseModel
import com.app.storytimeai.dashboard.video.model.CreatePlayListResponseModel
import com.app.storytimeai.dashboard.video.model.CreateVideoResponseModel
import com.app.storytimeai.dashboard.video.model.DeletePlayListResponseModel
import com.app.storytimeai.dashboard.video.model.GetGlobalPersonalVideoResponseModel
import com.app.storytimeai.dashboard.video.model.GetPlayListResponseModel
import com.app.storytimeai.dashboard.video.model.GetPlayListVideoResponseModel
import com.app.storytimeai.dashboard.video.model.GlobalStoryResponse
import com.app.storytimeai.dashboard.video.model.PersonalStoryResponse
import com.app.storytimeai.dashboard.video.model.RecommendedVideoFromPlayListResponseModel
import com.app.storytimeai.dashboard.video.model.ReorderResponseModel
import com.app.storytimeai.getError

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoViewModel:ViewModel() {
    /**
     * Holds a string resource id, not text. Only onFailure sets it, with the same generic id for
     * every method, so HTTP error statuses never reach it.
     */
    var validationErr = MutableLiveData<Int>()
    /**
     * Holds the message getError builds from the error body of a reply whose status is not
     * accepted as success, for every method in this class.
     */
    var responseError = MutableLiveData<String>()
    /**
     * The per-endpoint fields below are written with .value from the callbacks, which LiveData
     * accepts only on the main thread; each keeps only the latest reply.
     */
    var responseGetPlayList = MutableLiveData<GetPlayListResponseModel>()
    var responseGetPlayListVideo = MutableLiveData<GetPlayListVideoResponseModel>()
    var responseGetGlobalPersonalVideo = MutableLiveData<GetGlobalPersonalVideoResponseModel>()
    var responsePersonalStory = MutableLiveData<PersonalStoryResponse>()
    var responseGlobalStory = MutableLiveData<GlobalStoryResponse>()
    var responseCreateStoryList = MutableLiveData<CreatePlayListResponseModel>()
    var responseDeleteStoryList = MutableLiveData<DeletePlayListResponseModel>()
    var responseAddToPlayListStoryList = MutableLiveData<AddToPlayListResponseModel>()
    var responseRemoveVideoFromPlayList = MutableLiveData<RecommendedVideoFromPlayListResponseModel>()
    var responseReorder= MutableLiveData<ReorderResponseModel>()
    var responseCreateVideo = MutableLiveData<CreateVideoResponseModel>()


    /**
     * The map is handed to the API unchanged as the request parameters; the endpoint decides which
     * keys it needs.
     */
    fun getPlayList(map:HashMap<String,Any>,token: String){
        RetrofitUtil.getInstance().getPlayList("Bearer $token",map).enqueue(object:
                Callback<GetPlayListResponseModel> {
            override fun onResponse(
                call: Call<GetPlayListResponseModel>,
                response: Response<GetPlayListResponseModel>
            ) {
                // Only status 200 counts as success here; any other code, including other 2xx
                // codes, falls to the error branch.
                if(response.code() == 200) {
                    // The !! means a 200 reply is expected to carry a body, so observers of
                    // responseGetPlayList never receive null from this path.
                    val response = response.body()!!
                    responseGetPlayList.value = response
                }else{
                    // Reads the error body as a character stream and lets getError turn it into a
                    // displayable message; the !! expects every non-200 reply to have an error
                    // body.
                    responseError.value=getError(response.errorBody()!!.charStream())
                }
            }

            override fun onFailure(call: Call<GetPlayListResponseModel>, t: Throwable) {
                // The throwable is not inspected, so a timeout, a lost connection and a body that
                // cannot be converted all surface as the same generic message.
                validationErr.value = R.string.error_generic
            }

        })
    }
    /**
     * Unlike getPlayList, the parameters are strings only, and the body is posted without !!, so
     * an empty 200 reply reaches observers as null.
     */
    fun createPlayList(map:HashMap<String,String>,token: String){
        RetrofitUtil.getInstance().createPlayList("Bearer $token",map).enqueue(object:
                Callback<CreatePlayListResponseModel> {
            override fun onResponse(
                call: Call<CreatePlayListResponseModel>,
                response: Response<CreatePlayListResponseModel>
            ) {
                if(response.code() == 200) {
                    // No !! here, so responseCreateStoryList observers must handle a null value.
                    val response = response.body()
                    responseCreateStoryList.value = response
                }else{
                    responseError.value=getError(response.errorBody()!!.charStream())
                }
            }

            override fun onFailure(call: Call<CreatePlayListResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

        })
    }

    /**
     * Same flow as createPlayList: a 200 posts the possibly null body to responseDeleteStoryList,
     * and any other status goes to responseError.
     */
    fun deletePlayList(map:HashMap<String,String>,token: String){
        RetrofitUtil.getInstance().deletePlayList("Bearer $token",map).enqueue(object:
                Callback<DeletePlayListResponseModel> {
            override fun onResponse(
                call: Call<DeletePlayListResponseModel>,
                response: Response<DeletePlayListResponseModel>
            ) {
                if(response.code() == 200) {
                    val response = response.body()
                    responseDeleteStoryList.value = response
                }else{
                    responseError.value=getError(response.errorBody()!!.charStream())
                }
            }

            override fun onFailure(call: Call<DeletePlayListResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

        })
    }

    /**
     * Posts the possibly null body of a 200 reply to responseAddToPlayListStoryList; other
     * statuses and failures go to the shared error fields.
     */
    fun addToPlayList(map:HashMap<String,String>,token: String){
        RetrofitUtil.getInstance().addToPlayList("Bearer $token",map).enqueue(object:
                Callback<AddToPlayListResponseModel> {
            override fun onResponse(
                call: Call<AddToPlayListResponseModel>,
                response: Response<AddToPlayListResponseModel>
            ) {
                if(response.code() == 200) {
                    val response = response.body()
                    responseAddToPlayListStoryList.value = response
                }else{
                    responseError.value=getError(response.errorBody()!!.charStream())
                }
            }

            override fun onFailure(call: Call<AddToPlayListResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

        })
    }

    /**
     * The request goes to the API's recommendedVideoFromPlayList call, and its reply is published
     * on responseRemoveVideoFromPlayList.
     */
    fun removeVideoFromPlaylist(map:HashMap<String,String>,token: String){
        RetrofitUtil.getInstance().recommendedVideoFromPlayList("Bearer $token",map).enqueue(object:
                Callback<RecommendedVideoFromPlayListResponseModel> {
            override fun onResponse(
                call: Call<RecommendedVideoFromPlayListResponseModel>,
                response: Response<RecommendedVideoFromPlayListResponseModel>
            ) {
                if(response.code() == 200) {
                    // A null body on 200 is posted as is, as in the other string-map mutations.
                    val response = response.body()
                    responseRemoveVideoFromPlayList.value = response
                }else{
                    responseError.value=getError(response.errorBody()!!.charStream())
                }
            }

            override fun onFailure(call: Call<RecommendedVideoFromPlayListResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

        })
    }
    /**
     * Follows getPlayList: the body of a 200 reply is asserted non-null before it is posted to
     * responseGetPlayListVideo.
     */
    fun getPlayListVideo(map:HashMap<String,Any>,token: String){
        RetrofitUtil.getInstance().getPlayListVideo("Bearer $token",map).enqueue(object:
                Callback<GetPlayListVideoResponseModel> {
            override fun onResponse(
                call: Call<GetPlayListVideoResponseModel>,
                response: Response<GetPlayListVideoResponseModel>
            ) {
                if(response.code() == 200) {
                    val response = response.body()!!
                    responseGetPlayListVideo.value = response
                }else{
                    responseError.value=getError(response.errorBody()!!.charStream())
                }
            }

            override fun onFailure(call: Call<GetPlayListVideoResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

        })
    }
    /**
     * Sends the request to getPersonalGlobalVideo and posts the non-null body of a 200 reply to
     * responseGetGlobalPersonalVideo.
     */
    fun getPersonalGlobalVideo(map:HashMap<String,Any>,token: String){
        RetrofitUtil.getInstance().getPersonalGlobalVideo("Bearer $token",map).enqueue(object:
                Callback<GetGlobalPersonalVideoResponseModel> {
            override fun onResponse(
                call: Call<GetGlobalPersonalVideoResponseModel>,
                response: Response<GetGlobalPersonalVideoResponseModel>
            ) {
                if(response.code() == 200) {
                    val response = response.body()!!
                    responseGetGlobalPersonalVideo.value = response
                }else{
                    responseError.value=getError(response.errorBody()!!.charStream())
                }
            }

            override fun onFailure(call: Call<GetGlobalPersonalVideoResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

        })
    }
    /**
     * Sends the reordering parameters through the API's reoder call; a 200 posts the possibly null
     * body to responseReorder.
     */
    fun reoder(map:HashMap<String,String>,token: String){
        RetrofitUtil.getInstance().reoder("Bearer $token",map).enqueue(object:
                Callback<ReorderResponseModel> {
            override fun onResponse(
                call: Call<ReorderResponseModel>,
                response: Response<ReorderResponseModel>
            ) {
                if(response.code() == 200) {
                    val response = response.body()
                    responseReorder.value = response
                }else{
                    responseError.value=getError(response.errorBody()!!.charStream())
                }
            }

            override fun onFailure(call: Call<ReorderResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

        })
    }
    /**
     * Sends the request to the API's getPersonalStory call; a 200 body is asserted non-null and
     * posted to responsePersonalStory.
     */
    fun getPersonalVideo(map:HashMap<String,Any>,token: String){
        RetrofitUtil.getInstance().getPersonalStory("Bearer $token",map).enqueue(object: Callback<PersonalStoryResponse>{
            override fun onResponse(call: Call<PersonalStoryResponse>, response: Response<PersonalStoryResponse>) {
                if(response.code() == 200) {
                    val response = response.body()!!
                    responsePersonalStory.value=response
                }else{
                    responseError.value=getError(response.errorBody()!!.charStream())
                }
            }

            override fun onFailure(call: Call<PersonalStoryResponse>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

        })
    }
    /**
     * Mirror of getPersonalVideo for the global list, calling getGlobalStory and posting to
     * responseGlobalStory.
     */
    fun getGlobalVideo(map:HashMap<String,Any>,token: String){
        RetrofitUtil.getInstance().getGlobalStory("Bearer $token",map).enqueue(object: Callback<GlobalStoryResponse>{
            override fun onResponse(call: Call<GlobalStoryResponse>, response: Response<GlobalStoryResponse>) {
                if(response.code() == 200) {
                    val response = response.body()!!
                    responseGlobalStory.value=response
                }else{
                    responseError.value=getError(response.errorBody()!!.charStream())
                }
            }

            override fun onFailure(call: Call<GlobalStoryResponse>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

        })
    }
    /**
     * The only method that accepts more than one success status; the map may mix value types, as
     * with the fetch methods.
     */
    fun createVideo(map: HashMap<String, Any>,token: String) {
        RetrofitUtil.getInstance().createVideo("Bearer $token",map).enqueue(object: Callback<CreateVideoResponseModel>{
            override fun onResponse(call: Call<CreateVideoResponseModel>, response: Response<CreateVideoResponseModel>) {
                // Branches are checked in order: 200 first, then 204, and everything else is
                // handled as an error.
                when {
                    response.code() == 200 -> {
                        // Posted without !!, so a 200 with an empty body also reaches observers as
                        // null, the same value they see after a 204.
                        val response = response.body()
                        responseCreateVideo.value = response
                    }
                    // 204 (no content) also counts as success; the posted body is then null
                    response.code() == 204 -> {
                        val response = response.body()
                        responseCreateVideo.value = response
                    }
                    else -> {
                        // Any status other than 200 or 204, such as 201, is routed here and read
                        // as an error body.
                        responseError.value=getError(response.errorBody()!!.charStream())
                    }
                }
            }

            override fun onFailure(call: Call<CreateVideoResponseModel>, t: Throwable) {
                // Transport failures for video creation share the single generic message id with
                // every other request.
                validationErr.value = R.string.error_generic
            }

        })
    }
}
