/*
 * Wraps the library's REST calls in a ViewModel whose screens learn results only through the
 * MutableLiveData fields below. Each public method builds a Call from RetrofitUtil.getInstance(),
 * enqueues it and returns at once. The callback later assigns the parsed body to the method's own
 * field, or sends the failure to one of two shared error fields. Transport failures set
 * validationErr to a string resource id, while HTTP error codes pass the error body through
 * getError into responseError. Several methods share one result field, so an observer sees
 * whichever reply arrives last and cannot tell from the field alone which request produced it.
 */
package com.app.storytimeai.dashboard.library

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.app.storytimeai.R
import com.app.storytimeai.api.RetrofitUtil
import com.app.storytimeai.authentication.model.CommonResponseWithoutResult
import com.app.storytimeai.dashboard.home.model.SampleStoryModel
import com.app.storytimeai.dashboard.library.model.GetCategoryListModel
import com.app.storytimeai.dashboard.library.model.GetStoryModelData
import com.app.storytimeai.dashboard.library.model.LikeUnlikeModel
import com.app.storytimeai.dashboard.library.model.MarkFavModel
import com.app.storytimeai.dashboard.library.model.ParentStoryModel
import com.app.storytimeai.dashboard.library.model.RecommendedVideoResponse
import com.app.storytimeai.dashboard.library.model.RemixResponseModel
import com.app.storytimeai.dashboard.library.model.SaveStoryModel
import com.app.storytimeai.dashboard.library.model.SubmitStoryModel
import com.app.storytimeai.dashboard.personalLibrary.model.PersonalLibraryApiResponseModel
import com.app.storytimeai.dashboard.publicLibrary.model.GetStoryFromIdResponse
import com.app.storytimeai.dashboard.publicLibrary.model.PublicLibraryVideoResponseModel
import com.app.storytimeai.dashboard.publicLibrary.model.SearchApiResponseModel
import com.app.storytimeai.dashboard.publicLibrary.model.VideoViewAllResponseModel
import com.app.storytimeai.dashboard.video.model.CreateVideoResponseModel
import com.app.storytimeai.getError
import com.app.storytimeai.reader.model.AudioGenerationApiResponseModel
import com.app.storytimeai.reader.model.PDFResponseModel
import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no request state besides the LiveData fields. Nothing stores or cancels an enqueued Call,
 * so a reply that arrives after a screen stops observing still updates its field. A screen that
 * starts observing later receives the last value the field holds. The fields are var, so replacing
 * an instance would leave existing observers attached to the old one.
 */
class LibraryViewModel : ViewModel() {
    /**
     * Carries an Android string resource id, not text. Every onFailure in this class sets it to
     * R.string.error_generic, so observers resolve it with getString, and the Throwable's details
     * are not kept. All methods share it.
     */
    var validationErr = MutableLiveData<Int>()
    /**
     * Receives the String that getError builds from the error body of any non-success HTTP code,
     * for every method here. One observer therefore shows the error of whichever request failed
     * most recently.
     */
    var responseError = MutableLiveData<String>()
    /**
     * Fed by getStoryList, getFavStory and getSharedStory alike. With two of them in flight, the
     * later reply overwrites the earlier: a favourites reply landing after a story-list reply
     * replaces the list a screen is showing.
     */
    var responseStoryListData = MutableLiveData<SampleStoryModel>()
    var responseSearchListData = MutableLiveData<SearchApiResponseModel>()
    var responseGetCategoryList = MutableLiveData<GetCategoryListModel>()
    var responseGetCategoryStoryList = MutableLiveData<ParentStoryModel>()
    var responseGetCategoryStoryVideoList= MutableLiveData<PublicLibraryVideoResponseModel>()
    var responseGetStoryByCategoryIdList = MutableLiveData<GetStoryFromIdResponse>()
    var responseGetStoryByCategoryIdVideoList = MutableLiveData<VideoViewAllResponseModel>()
    /**
     * Shared by getRecommended and getRecommendedToken, so both the tokenless call and the token
     * call update the same observers.
     */
    var responseRecommendedVideo=MutableLiveData<RecommendedVideoResponse>()
    var responseSubmitStoryList = MutableLiveData<SubmitStoryModel>()
    var responseLikeUnlike = MutableLiveData<LikeUnlikeModel>()

    var responseRemixData = MutableLiveData<RemixResponseModel>()
    var responseStoryData = MutableLiveData<GetStoryModelData>()
    var responseAudioGenerationData = MutableLiveData<AudioGenerationApiResponseModel>()
    var responsePersonalLibraryData = MutableLiveData<PersonalLibraryApiResponseModel>()
    var responseCreateVideo = MutableLiveData<CreateVideoResponseModel>()

    /**
     * Receives only 200 replies from saveSharedStory. Its 400 replies go to
     * responseSaveStoryData400 instead, so a screen needs both observers to see every parsed
     * outcome of a save.
     */
    var responseSaveStoryData = MutableLiveData<SaveStoryModel>()
    var responseSaveStoryData400 = MutableLiveData<SaveStoryModel>()
    var responseMarkFav = MutableLiveData<MarkFavModel>()
    /**
     * Shared by deleteStory, deleteVideo and unsaveStory, which all reply with
     * CommonResponseWithoutResult. An observer must remember which of the three it called to
     * interpret the value.
     */
    var responseDeleteStory = MutableLiveData<CommonResponseWithoutResult>()
    var responsePDF = MutableLiveData<PDFResponseModel>()

    /**
     * Sends map as the request parameters and the token as "Bearer <token>". Nothing is returned;
     * the outcome arrives later on responseStoryListData, responseError or validationErr.
     */
    fun getStoryList(token: String, map: HashMap<String, Any>) {
        var service = RetrofitUtil.getInstance().getStoryList("Bearer $token",map)

        // enqueue runs the request without blocking the caller. Assigning .value in these
        // callbacks requires the main thread, so this relies on Retrofit's usual Android delivery
        // of callbacks there.
        service.enqueue(object : Callback<SampleStoryModel> {
            override fun onFailure(call: Call<SampleStoryModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<SampleStoryModel>,
                response: Response<SampleStoryModel>
            ) {
                // Only exactly 200 counts as success. Every other code, including other 2xx codes,
                // takes the else branch.
                when (response.code()) {
                    200 -> {
                        // body() is nullable and is posted as it stands, so observers of this
                        // field must handle a null value.
                        responseStoryListData.value = response.body()
                    }

                    else -> {
                        // The error body's reader is handed to getError, and its String result
                        // becomes the message that every observer of responseError receives.
                        responseError.value = getError(response.errorBody()?.charStream()!!)
                    }
                }
            }
        })

    }

    /**
     * Follows the same flow as getStoryList but posts to its own field, so search results never
     * overwrite the story list.
     */
    fun getSearchList(token: String, map: HashMap<String, Any>) {
        var service = RetrofitUtil.getInstance().getSearchList("Bearer $token",map)

        service.enqueue(object : Callback<SearchApiResponseModel> {
            override fun onFailure(call: Call<SearchApiResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<SearchApiResponseModel>,
                response: Response<SearchApiResponseModel>
            ) {
                when (response.code()) {
                    200 -> {
                        responseSearchListData.value = response.body()
                    }

                    else -> {
                        responseError.value = getError(response.errorBody()?.charStream()!!)
                    }
                }
            }
        })

    }

    /**
     * Passes storyId followed by lang, version, type, osVersion and model to RetrofitUtil.remix
     * along with the bearer token. The five Strings must keep this order, because swapping two of
     * them still compiles.
     */
    fun remix(
        token: String,
        storyId: Int,
        lang: String,
        version: String,
        type: String,
        osVersion: String,
        model: String
    ) {
        var service =
            RetrofitUtil.getInstance().remix(
                "Bearer $token", storyId, lang, version, type,
                osVersion, model
            )

        service.enqueue(object : Callback<RemixResponseModel> {
            override fun onFailure(call: Call<RemixResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<RemixResponseModel>,
                response: Response<RemixResponseModel>
            ) {
                when (response.code()) {
                    200 -> {
                        responseRemixData.value = response.body()
                    }

                    else -> {
                        responseError.value = getError(response.errorBody()?.charStream()!!)
                    }
                }
            }
        })
    }


    /**
     * Unlike remix, this sends no token, and both id and profileId are Strings. Callers holding
     * Int ids must convert them first.
     */
    fun getStory(
        id: String,
        profileId: String,
        lang: String,
        version: String,
        type: String,
        osVersion: String,
        model: String
    ) {
        var service =
            RetrofitUtil.getInstance().getStory(
                id, profileId, lang, version, type,
                osVersion, model
            )

        service.enqueue(object : Callback<GetStoryModelData> {
            override fun onFailure(call: Call<GetStoryModelData>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<GetStoryModelData>,
                response: Response<GetStoryModelData>
            ) {
                when (response.code()) {
                    200 -> {
                        responseStoryData.value = response.body()
                    }

                    else -> {
                        responseError.value = getError(response.errorBody()?.charStream()!!)
                    }
                }
            }
        })
    }

    /**
     * Sends map with no token. Here both 200 and 204 count as success.
     */
    fun audioGeneration(map: HashMap<String, Any>) {
        var service = RetrofitUtil.getInstance().audioGeneration(map)

        service.enqueue(object : Callback<AudioGenerationApiResponseModel> {
            override fun onFailure(call: Call<AudioGenerationApiResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<AudioGenerationApiResponseModel>,
                response: Response<AudioGenerationApiResponseModel>
            ) {
                when (response.code()) {
                    // Retrofit gives a null body for a 204, so a 204 posts null to
                    // responseAudioGenerationData. Observers must read null as a success without
                    // data, not as an error.
                    200, 204 -> {
                        responseAudioGenerationData.value = response.body()
                    }

                    else -> {
                        responseError.value = getError(response.errorBody()?.charStream()!!)
                    }
                }
            }
        })

    }


    /**
     * Sends the bearer token and map to getPersonalLibrary. Only a 200 reaches
     * responsePersonalLibraryData.
     */
    fun getPersonalLibraryData(token: String, map: HashMap<String, Any>) {
        var service =
            RetrofitUtil.getInstance()
                .getPersonalLibrary("Bearer $token", map)

        service.enqueue(object : Callback<PersonalLibraryApiResponseModel> {
            override fun onFailure(call: Call<PersonalLibraryApiResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<PersonalLibraryApiResponseModel>,
                response: Response<PersonalLibraryApiResponseModel>
            ) {
                when (response.code()) {
                    200 -> {
                        responsePersonalLibraryData.value = response.body()
                    }

                    else -> {
                        responseError.value = getError(response.errorBody()?.charStream()!!)
                    }
                }
            }
        })

    }

    /**
     * Calls RetrofitUtil.createVideo with the bearer token. Like audioGeneration it accepts 204,
     * which reaches responseCreateVideo as a null value.
     */
    fun createVideoFromBook(token: String, map: HashMap<String, Any>) {
        var service = RetrofitUtil.getInstance().createVideo("Bearer $token", map)

        service.enqueue(object : Callback<CreateVideoResponseModel> {
            override fun onFailure(call: Call<CreateVideoResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<CreateVideoResponseModel>,
                response: Response<CreateVideoResponseModel>
            ) {
                when (response.code()) {
                    200, 204 -> {
                        responseCreateVideo.value = response.body()
                    }

                    else -> {
                        responseError.value = getError(response.errorBody()?.charStream()!!)
                    }
                }
            }
        })

    }


    /**
     * This is the only method here that splits on three status cases: 200, 400 and every other
     * code each reach a different field.
     */
    fun saveSharedStory(token: String, map: HashMap<String, Any>) {
        var service = RetrofitUtil.getInstance().saveSharedStory("Bearer $token", map)

        service.enqueue(object : Callback<SaveStoryModel> {
            override fun onFailure(call: Call<SaveStoryModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<SaveStoryModel>,
                response: Response<SaveStoryModel>
            ) {
                when (response.code()) {
                    200 -> {
                        responseSaveStoryData.value = response.body()
                    }

                    // A 400 is sent to responseSaveStoryData400 instead of responseError. A screen
                    // that observes only responseError never sees this outcome. Retrofit keeps a
                    // non-2xx reply in errorBody, so it is read from there.
                    400 -> {
                        // Gson maps the error JSON onto SaveStoryModel, the same type used for
                        // success. Fields the error JSON lacks are not filled from the reply.
                        responseSaveStoryData400.value = Gson().fromJson(response.errorBody()?.charStream(), SaveStoryModel::class.java)

                    }

                    else -> {
                        responseError.value = getError(response.errorBody()?.charStream()!!)
                    }
                }
            }
        })

    }



    /**
     * Posts into responseStoryListData, the same field that getStoryList and getSharedStory use. A
     * screen that triggers more than one of them must track which call it made last.
     */
    fun getFavStory(token: String, map: HashMap<String, Any>) {
        var service = RetrofitUtil.getInstance().getFavStory("Bearer $token",map)

        service.enqueue(object : Callback<SampleStoryModel> {
            override fun onFailure(call: Call<SampleStoryModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<SampleStoryModel>,
                response: Response<SampleStoryModel>
            ) {
                when (response.code()) {
                    200 -> {
                        responseStoryListData.value = response.body()
                    }

                    else -> {
                        responseError.value = getError(response.errorBody()?.charStream()!!)
                    }
                }
            }
        })

    }

    /**
     * Sends the bearer token and map to getSharedStory. Its 200 reply also lands in
     * responseStoryListData and replaces any list already there.
     */
    fun getSharedStory(token: String, map: HashMap<String, Any>) {
        var service = RetrofitUtil.getInstance().getSharedStory("Bearer $token",map)

        service.enqueue(object : Callback<SampleStoryModel> {
            override fun onFailure(call: Call<SampleStoryModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<SampleStoryModel>,
                response: Response<SampleStoryModel>
            ) {
                when (response.code()) {
                    200 -> {
                        responseStoryListData.value = response.body()
                    }

                    else -> {
                        responseError.value = getError(response.errorBody()?.charStream()!!)
                    }
                }
            }
        })

    }

    /**
     * Posts the reply model unchanged on 200. Any favourite state a screen shows afterwards comes
     * from the server's body, not from anything tracked in this class.
     */
    fun markStoryFav(token: String, map: HashMap<String, Any>) {
        var service = RetrofitUtil.getInstance().markStoryFav("Bearer $token", map)

        service.enqueue(object : Callback<MarkFavModel> {
            override fun onFailure(call: Call<MarkFavModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<MarkFavModel>,
                response: Response<MarkFavModel>
            ) {
                when (response.code()) {
                    200 -> {
                        responseMarkFav.value = response.body()
                    }

                    else -> {
                        responseError.value = getError(response.errorBody()?.charStream()!!)
                    }
                }
            }
        })

    }


    /**
     * Sends profileId and storyId as Ints, followed by the five client-detail Strings in the same
     * order as remix. The reply lands in responseDeleteStory, which deleteVideo and unsaveStory
     * also write.
     */
    fun deleteStory(
        token: String,
        profileId: Int,
        storyId: Int,
        lang: String,
        version: String,
        type: String,
        osVersion: String,
        model: String
    ) {
        var service =
            RetrofitUtil.getInstance().deleteStory(
                "Bearer $token",
                profileId,
                storyId,
                lang,
                version,
                type,
                osVersion,
                model
            )

        service.enqueue(object : Callback<CommonResponseWithoutResult> {
            override fun onFailure(call: Call<CommonResponseWithoutResult>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<CommonResponseWithoutResult>,
                response: Response<CommonResponseWithoutResult>
            ) {
                when (response.code()) {
                    200 -> {
                        responseDeleteStory.value = response.body()
                    }

                    else -> {
                        responseError.value = getError(response.errorBody()?.charStream()!!)
                    }
                }
            }
        })
    }

    /**
     * Takes a videoId and no profileId. Success still goes to responseDeleteStory, so a screen
     * that deletes a story and a video close together sees two successive values on one field.
     */
    fun deleteVideo(
        token: String,
        videoId: Int,
        lang: String,
        version: String,
        type: String,
        osVersion: String,
        model: String
    ) {
        var service =
            RetrofitUtil.getInstance().deleteVideo(
                "Bearer $token",
                videoId,
                lang,
                version,
                type,
                osVersion,
                model
            )

        service.enqueue(object : Callback<CommonResponseWithoutResult> {
            override fun onFailure(call: Call<CommonResponseWithoutResult>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<CommonResponseWithoutResult>,
                response: Response<CommonResponseWithoutResult>
            ) {
                when (response.code()) {
                    200 -> {
                        responseDeleteStory.value = response.body()
                    }

                    else -> {
                        responseError.value = getError(response.errorBody()?.charStream()!!)
                    }
                }
            }
        })
    }


    /**
     * Takes the same arguments in the same order as deleteStory, but calls
     * RetrofitUtil.unsaveStory. Its 200 reply is posted to responseDeleteStory, where it is
     * indistinguishable from a delete.
     */
    fun unsaveStory(
        token: String,
        profileId: Int,
        storyId: Int,
        lang: String,
        version: String,
        type: String,
        osVersion: String,
        model: String
    ) {
        var service =
            RetrofitUtil.getInstance().unsaveStory(
                "Bearer $token",
                profileId,
                storyId,
                lang,
                version,
                type,
                osVersion,
                model
            )

        service.enqueue(object : Callback<CommonResponseWithoutResult> {
            override fun onFailure(call: Call<CommonResponseWithoutResult>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<CommonResponseWithoutResult>,
                response: Response<CommonResponseWithoutResult>
            ) {
                when (response.code()) {
                    200 -> {
                        responseDeleteStory.value = response.body()
                    }

                    else -> {
                        responseError.value = getError(response.errorBody()?.charStream()!!)
                    }
                }
            }
        })
    }

    /**
     * Sends no token and calls RetrofitUtil.downloadPDf with storyId and the client-detail
     * Strings. The PDFResponseModel body is posted as it is; this class neither fetches nor writes
     * any file.
     */
    fun downloadPdf(
        storyId: Int,
        lang: String,
        version: String,
        type: String,
        osVersion: String,
        model: String
    ) {
        var service = RetrofitUtil.getInstance().downloadPDf(
            storyId,
            lang,
            version,
            type,
            osVersion,
            model
        )

        service.enqueue(object : Callback<PDFResponseModel> {
            override fun onFailure(call: Call<PDFResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<PDFResponseModel>,
                response: Response<PDFResponseModel>
            ) {
                when (response.code()) {
                    200 -> {
                        responsePDF.value = response.body()
                    }

                    else -> {
                        responseError.value = getError(response.errorBody()?.charStream()!!)
                    }
                }
            }
        })

    }

    /**
     * From here on, the methods test response.code() == 200 with if/else, which routes codes
     * exactly as the when blocks above do. This one sends map with no token.
     */
    fun getCategoryList(map: HashMap<String,Any>) {
        val service = RetrofitUtil.getInstance().getCategoryList(map)

        service.enqueue(object : Callback<GetCategoryListModel> {
            override fun onFailure(call: Call<GetCategoryListModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<GetCategoryListModel>,
                response: Response<GetCategoryListModel>
            ) {
                if (response.code() == 200) {
                    responseGetCategoryList.value = response.body()
                } else {
                    responseError.value = getError(response.errorBody()?.charStream()!!)
                }
            }
        })
    }
    /**
     * Sends map with no token. On 200 the ParentStoryModel body goes to
     * responseGetCategoryStoryList.
     */
    fun getCategoryStoryList(map: HashMap<String,Any>) {
        val service = RetrofitUtil.getInstance().getCategoryStoryList(map)

        service.enqueue(object : Callback<ParentStoryModel> {
            override fun onFailure(call: Call<ParentStoryModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<ParentStoryModel>,
                response: Response<ParentStoryModel>
            ) {
                if (response.code() == 200) {
                    responseGetCategoryStoryList.value = response.body()
                } else {
                    responseError.value = getError(response.errorBody()?.charStream()!!)
                }
            }
        })
    }
    /**
     * Sends map with no token. Video lists by category go to their own field, so they never
     * overwrite the story list from getCategoryStoryList.
     */
    fun getCategoryStoryVideoList(map: HashMap<String,Any>) {
        val service = RetrofitUtil.getInstance().getCategoryStoryVideoList(map)

        service.enqueue(object : Callback<PublicLibraryVideoResponseModel> {
            override fun onFailure(call: Call<PublicLibraryVideoResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<PublicLibraryVideoResponseModel>,
                response: Response<PublicLibraryVideoResponseModel>
            ) {
                if (response.code() == 200) {
                    responseGetCategoryStoryVideoList.value = response.body()
                } else {
                    responseError.value = getError(response.errorBody()?.charStream()!!)
                }
            }
        })
    }

    /**
     * Sends map with no token. On 200 the GetStoryFromIdResponse body is posted to
     * responseGetStoryByCategoryIdList.
     */
    fun getStoryByCategoryId(map: HashMap<String,Any>) {
        val service = RetrofitUtil.getInstance().getStoryByCategoryId(map)

        service.enqueue(object : Callback<GetStoryFromIdResponse> {
            override fun onFailure(call: Call<GetStoryFromIdResponse>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<GetStoryFromIdResponse>,
                response: Response<GetStoryFromIdResponse>
            ) {
                if (response.code() == 200) {
                    responseGetStoryByCategoryIdList.value = response.body()
                } else {
                    responseError.value = getError(response.errorBody()?.charStream()!!)
                }
            }
        })
    }
    /**
     * Works like getStoryByCategoryId, but for videos, posting VideoViewAllResponseModel to its
     * own field.
     */
    fun getStoryVideoByCategoryId(map: HashMap<String,Any>) {
        val service = RetrofitUtil.getInstance().getStoryVideoByCategoryId(map)

        service.enqueue(object : Callback<VideoViewAllResponseModel> {
            override fun onFailure(call: Call<VideoViewAllResponseModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<VideoViewAllResponseModel>,
                response: Response<VideoViewAllResponseModel>
            ) {
                if (response.code() == 200) {
                    responseGetStoryByCategoryIdVideoList.value = response.body()
                } else {
                    responseError.value = getError(response.errorBody()?.charStream()!!)
                }
            }
        })
    }

    /**
     * Takes the map first and the token second, the reverse of most methods here. Its map values
     * must be Strings rather than Any.
     */
    fun submitStory(map: HashMap<String,String>,token: String) {
        val service = RetrofitUtil.getInstance().submitStory("Bearer $token",map)

        service.enqueue(object : Callback<SubmitStoryModel> {
            override fun onFailure(call: Call<SubmitStoryModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<SubmitStoryModel>,
                response: Response<SubmitStoryModel>
            ) {
                if (response.code() == 200) {
                    responseSubmitStoryList.value = response.body()
                } else {
                    responseError.value = getError(response.errorBody()?.charStream()!!)
                }
            }
        })
    }

    /**
     * Calls getRecommendedVideoWithoutToken, so no bearer token is sent. It shares
     * responseRecommendedVideo with getRecommendedToken.
     */
    fun getRecommended(map: HashMap<String,Any>) {
        val service = RetrofitUtil.getInstance().getRecommendedVideoWithoutToken(map)

        service.enqueue(object : Callback<RecommendedVideoResponse> {
            override fun onFailure(call: Call<RecommendedVideoResponse>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<RecommendedVideoResponse>,
                response: Response<RecommendedVideoResponse>
            ) {
                // Unlike getRecommendedToken, a 422 is posted to responseRecommendedVideo like a
                // 200 and never reaches responseError. Retrofit keeps a 422 reply in errorBody.
                if (response.code() == 200||response.code() == 422) {
                    // On 200 the parsed body is used. On 422 body() is null, so the elvis operator
                    // falls through and Gson parses the error JSON into the same
                    // RecommendedVideoResponse type.
                    responseRecommendedVideo.value = response.body() ?: Gson().fromJson(response.errorBody()?.charStream(), RecommendedVideoResponse::class.java)
                } else {
                    responseError.value = getError(response.errorBody()?.charStream()!!)
                }
            }
        })
    }

    /**
     * Calls getRecommendedVideo with a bearer token. Here a 422 goes to responseError, like every
     * other code except 200.
     */
    fun getRecommendedToken(map: HashMap<String,Any>,token: String) {
        val service = RetrofitUtil.getInstance().getRecommendedVideo("Bearer $token",map)

        service.enqueue(object : Callback<RecommendedVideoResponse> {
            override fun onFailure(call: Call<RecommendedVideoResponse>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<RecommendedVideoResponse>,
                response: Response<RecommendedVideoResponse>
            ) {
                if (response.code() == 200) {
                    responseRecommendedVideo.value = response.body()
                } else {
                    responseError.value = getError(response.errorBody()?.charStream()!!)
                }
            }
        })
    }
    /**
     * Calls RetrofitUtil.likesInVideo with the token as "Bearer <token>" and a map whose values
     * must be Strings. The token comes second in the argument list here.
     */
    fun likeInVideo(map: HashMap<String,String>,token:String) {
        val service = RetrofitUtil.getInstance().likesInVideo("Bearer $token",map)

        service.enqueue(object : Callback<LikeUnlikeModel> {
            override fun onFailure(call: Call<LikeUnlikeModel>, t: Throwable) {
                validationErr.value = R.string.error_generic
            }

            override fun onResponse(
                call: Call<LikeUnlikeModel>,
                response: Response<LikeUnlikeModel>
            ) {
                // The LikeUnlikeModel reply is posted unchanged on 200, so a screen must take the
                // current like state from this body rather than toggle a local flag.
                if (response.code() == 200) {
                    responseLikeUnlike.value = response.body()
                } else {
                    responseError.value = getError(response.errorBody()?.charStream()!!)
                }
            }
        })
    }

}
