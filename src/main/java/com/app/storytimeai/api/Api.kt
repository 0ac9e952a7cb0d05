/*
 * Declares the Retrofit service through which the app reaches its backend: each method binds one
 * HTTP endpoint to a lazily run Call whose reply body is parsed into the declared model. Requests
 * take three shapes: form bodies from Field and FieldMap, URL query strings from Query and
 * QueryMap, and bodies serialized by the registered converter from Body. A Call sends nothing
 * until execute or enqueue is invoked, and each instance runs once, so a retry needs clone.
 * Several paths are declared more than once, differing in Authorization, parameters or response
 * model, so the method chosen decides how the same reply is read.
 */
package com.app.storytimeai.api

import com.app.storytimeai.authentication.model.AuthenticationModel
import com.app.storytimeai.authentication.model.CommonResponseWithoutResult
import com.app.storytimeai.authentication.model.GuestAccountSignupResponseModel
import com.app.storytimeai.authentication.model.OnBoardingModel
import com.app.storytimeai.authentication.model.SimpleSignupLoginModel
import com.app.storytimeai.authentication.model.UpdateDeviceTokenModel
import com.app.storytimeai.authentication.model.UpdateNotificationResponseModel
import com.app.storytimeai.authentication.model.VerifyOtpResponseModel
import com.app.storytimeai.dashboard.DynamicValuesModel
import com.app.storytimeai.dashboard.create.model.CreateStoryInputModel
import com.app.storytimeai.dashboard.create.model.CreateStoryModel
import com.app.storytimeai.dashboard.create.model.GetFormDataApiResponseModel
import com.app.storytimeai.dashboard.create.model.VoiceListResponseModel
import com.app.storytimeai.dashboard.home.model.BannerModel
import com.app.storytimeai.dashboard.home.model.ClaimDailyRewardModel
import com.app.storytimeai.dashboard.home.model.RewardStatusModel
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
import com.app.storytimeai.dashboard.notification.model.NotificationListResponseModel
import com.app.storytimeai.dashboard.personalLibrary.model.PersonalLibraryApiResponseModel
import com.app.storytimeai.dashboard.publicLibrary.model.GetStoryFromIdResponse
import com.app.storytimeai.dashboard.publicLibrary.model.PublicLibraryVideoResponseModel
import com.app.storytimeai.dashboard.publicLibrary.model.SearchApiResponseModel
import com.app.storytimeai.dashboard.publicLibrary.model.VideoViewAllResponseModel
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
import com.app.storytimeai.gamification.model.GamificationResponseModel
import com.app.storytimeai.profile.responsemodel.CreateProfileResponseModel
import com.app.storytimeai.profile.responsemodel.GetAudioListApiResponseModel
import com.app.storytimeai.profile.responsemodel.GetProfileListResponseModel
import com.app.storytimeai.profile.responsemodel.GetProfileResponseModel
import com.app.storytimeai.profile.responsemodel.LanguageListApiResponseModel
import com.app.storytimeai.reader.model.AudioGenerationApiResponseModel
import com.app.storytimeai.reader.model.PDFResponseModel
import com.app.storytimeai.reader.model.RedrawApiResponseModel
import com.app.storytimeai.setting.model.CreditBalanceApiResponseModel
import com.app.storytimeai.setting.model.FAQApiResponseModel
import com.app.storytimeai.setting.model.PurchaseHistoryResponseModel
import com.app.storytimeai.setting.model.SupportApiResponseModel
import com.app.storytimeai.subscription.model.CreditPurchasedApiResponse
import com.app.storytimeai.subscription.model.IsSubscribedApiResponseModel
import com.app.storytimeai.subscription.model.ReferralApiResponseModel
import com.app.storytimeai.subscription.model.SubscriptionPlanListResponseModel
import com.app.storytimeai.subscription.model.SubscriptionPurchasedApiResponse

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Every path here except the createVideo constant is relative, so it is resolved against the base
 * URL of the Retrofit instance that creates this interface. Methods with a token parameter copy it
 * verbatim into the Authorization header; Retrofit adds no scheme prefix, so any prefix must
 * already be in the string.
 */
interface Api {
    /**
     * Each map entry becomes one form pair, and an empty map posts an empty body. Retrofit rejects
     * a null key or value in a FieldMap or QueryMap with an IllegalArgumentException when the
     * request is built.
     */
    @POST("login")
    @FormUrlEncoded
    fun signIn(
        @FieldMap params: HashMap<String, String>
    ): Call<SimpleSignupLoginModel>

    /**
     * Same map shape and response model as signIn, so one response handler can read both replies.
     */
    @POST("signup")
    @FormUrlEncoded
    fun signUp(@FieldMap params: HashMap<String, String>): Call<SimpleSignupLoginModel>

    /**
     * Unlike signIn and signUp, this reply is read into AuthenticationModel, so its handling
     * cannot share their model.
     */
    @POST("socialSignup")
    @FormUrlEncoded
    fun socialSignUp(
        @FieldMap params: HashMap<String, String>
    ): Call<AuthenticationModel>

    /**
     * Map values are typed Any and pass through toString, so an Int 4 is posted as 4 and a Boolean
     * true as true. No Authorization header is sent, so the call does not depend on a stored
     * token.
     */
    @POST("forgotPassword")
    @FormUrlEncoded
    fun sendForgotPasswordOtp(
        @FieldMap params: HashMap<String, Any>
    ): Call<CommonResponseWithoutResult>

    @POST("resetPassword")
    @FormUrlEncoded
    fun resetPassword(
        @FieldMap params: HashMap<String, Any>
    ): Call<CommonResponseWithoutResult>

    /**
     * Same form shape as sendForgotPasswordOtp, but with an Authorization header in front of the
     * body.
     */
    @POST("changeEmail")
    @FormUrlEncoded
    fun sendChangeEmailOtp(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, Any>
    ): Call<CommonResponseWithoutResult>

    @POST("changePassword")
    @FormUrlEncoded
    fun changePassword(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, Any>
    ): Call<CommonResponseWithoutResult>

    /**
     * QueryMap entries are appended in the map's iteration order, which a HashMap does not fix, so
     * the server cannot rely on parameter order.
     */
    @GET("getAppTutorial")
    fun getAppTutorial(
        @QueryMap params: HashMap<String, Any>
    ): Call<OnBoardingModel>

    @POST("updateLanguage")
    @FormUrlEncoded
    fun updateLanguage(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, Any>
    ): Call<CommonResponseWithoutResult>

    @GET("getCategoryList")
    fun getCategoryList(
        @QueryMap params: HashMap<String, Any>
    ): Call<GetCategoryListModel>

    /**
     * Authorized GET whose reply uses SampleStoryModel, the same model as getFavStory,
     * getSharedStory and getSampleStory, so one list handler can read any of them.
     */
    @GET("getStoryList")
    fun getStoryList(
        @Header("Authorization") token: String,
        @QueryMap params: HashMap<String, Any>
    ): Call<SampleStoryModel>

    /**
     * Shares its path with getStoryVideoByCategoryId below; only the model Retrofit parses the
     * reply into differs, so the method picked decides which fields of the same reply are read.
     */
    @GET("getStoryByCategoryId")
    fun getStoryByCategoryId(
        @QueryMap params: HashMap<String, Any>
    ): Call<GetStoryFromIdResponse>

    /**
     * Same request as getStoryByCategoryId, read into VideoViewAllResponseModel.
     */
    @GET("getStoryByCategoryId")
    fun getStoryVideoByCategoryId(
        @QueryMap params: HashMap<String, Any>
    ): Call<VideoViewAllResponseModel>


    /**
     * No Authorization header; the seven values become query pairs in declaration order, e.g.
     * story_id=12&profile_id=3&lang=en followed by the four device fields. An empty string still
     * sends its key with no value, as lang=.
     */
    @GET("getStory")
    fun getStory(
        @Query("story_id") storyId: String,
        @Query("profile_id") profileId: String,
        @Query("lang") lang: String,
        @Query("app_version") app_version: String,
        @Query("device_type") device_type: String,
        @Query("os_version") os_version: String,
        @Query("model_name") model_name: String
    ): Call<GetStoryModelData>

    /**
     * Path getFavouriteList; the reply is read into SampleStoryModel like getStoryList.
     */
    @GET("getFavouriteList")
    fun getFavStory(
        @Header("Authorization") token: String,
        @QueryMap params: HashMap<String, Any>
    ): Call<SampleStoryModel>

    /**
     * getCategoryStoryList is declared twice; this variant parses ParentStoryModel, the next one
     * PublicLibraryVideoResponseModel.
     */
    @GET("getCategoryStoryList")
    fun getCategoryStoryList(
        @QueryMap params: HashMap<String, Any>
    ): Call<ParentStoryModel>

    @GET("getCategoryStoryList")
    fun getCategoryStoryVideoList(
        @QueryMap params: HashMap<String, Any>
    ): Call<PublicLibraryVideoResponseModel>

    @GET("search")
    fun getSearchList(
        @Header("Authorization") token: String,
        @QueryMap params: HashMap<String, Any>
    ): Call<SearchApiResponseModel>

    /**
     * PUT with a form body: the map is encoded exactly as for the POST form methods, and only the
     * HTTP verb differs.
     */
    @PUT("updateFavourite")
    @FormUrlEncoded
    fun markStoryFav(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, Any>
    ): Call<MarkFavModel>

    /**
     * Takes lang and the four device fields as separate non-null Query parameters rather than a
     * map, so each one is always present in the URL, if only as an empty value.
     */
    @GET("getProfilesList")
    fun getProfileList(
        @Header("Authorization") token: String,
        @Query("lang") lang: String,
        @Query("app_version") app_version: String,
        @Query("device_type") device_type: String,
        @Query("os_version") os_version: String,
        @Query("model_name") model_name: String
    ): Call<GetProfileListResponseModel>

    /**
     * getProfile takes its parameters as a map, unlike getProfileList just above, which fixes each
     * key in its signature.
     */
    @GET("getProfile")
    fun getProfile(
        @Header("Authorization") token: String,
        @QueryMap params: HashMap<String, Any>
    ): Call<GetProfileResponseModel>

    /**
     * createProfile and updateProfile send the same form shape and both read
     * CreateProfileResponseModel; they differ in path and in POST versus PUT.
     */
    @POST("createProfile")
    @FormUrlEncoded
    fun createProfile(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, Any>
    ): Call<CreateProfileResponseModel>

    @PUT("updateProfile")
    @FormUrlEncoded
    fun updateProfile(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, Any>
    ): Call<CreateProfileResponseModel>

    /**
     * The Int id is sent through toString, so 12 is posted as id=12. This delete uses POST, while
     * deleteStory and deleteVideo below send their form bodies with PUT.
     */
    @POST("deleteProfile")
    @FormUrlEncoded
    fun deleteProfile(
        @Header("Authorization") token: String,
        @Field("id") id: Int,
        @Field("lang") lang: String,
        @Field("app_version") app_version: String,
        @Field("device_type") device_type: String,
        @Field("os_version") os_version: String,
        @Field("model_name") model_name: String
    ): Call<CommonResponseWithoutResult>

    @GET("getSampleStory")
    fun getSampleStory(
        @Query("lang") lang: String,
        @Query("app_version") app_version: String,
        @Query("device_type") device_type: String,
        @Query("os_version") os_version: String,
        @Query("model_name") model_name: String
    ): Call<SampleStoryModel>

    @GET("getStoryFormData")
    fun getStoryFormData(
        @Query("lang") lang: String,
        @Query("app_version") app_version: String,
        @Query("device_type") device_type: String,
        @Query("os_version") os_version: String,
        @Query("model_name") model_name: String
    ): Call<GetFormDataApiResponseModel>

    @GET("getBanner")
    fun getBanners(
        @Query("lang") lang: String,
        @Query("app_version") app_version: String,
        @Query("device_type") device_type: String,
        @Query("os_version") os_version: String,
        @Query("model_name") model_name: String
    ): Call<BannerModel>

    @GET("getLanguageList")
    fun getLanguageList(
        @QueryMap params: HashMap<String, Any>
    ): Call<LanguageListApiResponseModel>

    /**
     * Both ids are required Int fields and there is no map, so any extra parameter requires a
     * change to this signature and every caller.
     */
    @PUT("deleteStory")
    @FormUrlEncoded
    fun deleteStory(
        @Header("Authorization") token: String,
        @Field("profile_id") profile_id: Int,
        @Field("story_id") story_id: Int,
        @Field("lang") lang: String,
        @Field("app_version") app_version: String,
        @Field("device_type") device_type: String,
        @Field("os_version") os_version: String,
        @Field("model_name") model_name: String
    ): Call<CommonResponseWithoutResult>

    /**
     * Unlike deleteStory, only one id, video_id, is sent; no profile_id is posted.
     */
    @PUT("deleteVideo")
    @FormUrlEncoded
    fun deleteVideo(
        @Header("Authorization") token: String,
        @Field("video_id") video_id: Int,
        @Field("lang") lang: String,
        @Field("app_version") app_version: String,
        @Field("device_type") device_type: String,
        @Field("os_version") os_version: String,
        @Field("model_name") model_name: String
    ): Call<CommonResponseWithoutResult>

    /**
     * Same fields and types as deleteStory; only the path differs.
     */
    @PUT("unsaveStory")
    @FormUrlEncoded
    fun unsaveStory(
        @Header("Authorization") token: String,
        @Field("profile_id") profile_id: Int,
        @Field("story_id") story_id: Int,
        @Field("lang") lang: String,
        @Field("app_version") app_version: String,
        @Field("device_type") device_type: String,
        @Field("os_version") os_version: String,
        @Field("model_name") model_name: String
    ): Call<CommonResponseWithoutResult>

    @GET("getSharedList")
    fun getSharedStory(
        @Header("Authorization") token: String,
        @QueryMap params: HashMap<String, Any>
    ): Call<SampleStoryModel>

    /**
     * Posts to shareStory, although the method is named saveSharedStory; the reply is read into
     * SaveStoryModel.
     */
    @POST("shareStory")
    @FormUrlEncoded
    fun saveSharedStory(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, Any>
    ): Call<SaveStoryModel>

    /**
     * Path reward_status with Authorization; claimReward below posts to claim_reward and reads
     * ClaimDailyRewardModel instead.
     */
    @GET("reward_status")
    fun getRewardStatus(
        @Header("Authorization") token: String,
        @QueryMap params: HashMap<String, Any>
    ): Call<RewardStatusModel>

    /**
     * getCreditList and getSubscriptionPlanList both parse into SubscriptionPlanListResponseModel,
     * so one handler can read either list.
     */
    @GET("getCreditList")
    fun getCreditList(
        @QueryMap params: HashMap<String, Any>
    ): Call<SubscriptionPlanListResponseModel>

    // android subscription verification
    @POST("androidPurchaseVerification")
    @FormUrlEncoded
    fun androidSubscriptionVerification(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, Any>,
        @Field("amount") amount: Double,

        ): Call<SubscriptionPurchasedApiResponse>

    // credit purchase
    @POST("creditPurchase")
    @FormUrlEncoded
    fun creditPurchase(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, Any>,
        @Field("amount") amount: Double,
    ): Call<CreditPurchasedApiResponse>

    // subscription purchase
    @POST("purchaseSubscriptionAn")
    @FormUrlEncoded
    fun subscriptionPurchase(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, Any>,
        @Field("amount") amount: Double,
    ): Call<SubscriptionPurchasedApiResponse>

    /**
     * No Authorization header, like getCreditList.
     */
    @GET("getSubscriptionList")
    fun getSubscriptionPlanList(
        @QueryMap params: HashMap<String, Any>
    ): Call<SubscriptionPlanListResponseModel>

    /**
     * The explicit type pair is added after the map entries; if params also holds a type key, both
     * pairs are sent, since Retrofit does not merge duplicate names.
     */
    @GET("history")
    fun creditHistory(
        @Header("Authorization") token: String,
        @QueryMap params: HashMap<String, Any>,
        @Query("type") type: String
    ): Call<CreditBalanceApiResponseModel>

    /**
     * Same history path as creditHistory: the type value passed selects what the server is asked
     * for, while the method decides whether the reply is read as PurchaseHistoryResponseModel or
     * CreditBalanceApiResponseModel.
     */
    @GET("history")
    fun purchaseHistory(
        @Header("Authorization") token: String,
        @QueryMap params: HashMap<String, Any>,
        @Query("type") type: String
    ): Call<PurchaseHistoryResponseModel>

    /**
     * Authorized form POST whose reply is read into UpdateDeviceTokenModel.
     */
    @POST("updateDeviceToken")
    @FormUrlEncoded
    fun updateDeviceToken(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, Any>
    ): Call<UpdateDeviceTokenModel>

    /**
     * getNotificationInfo and updateNotification both read UpdateNotificationResponseModel, so a
     * read and a write can be handled by the same code.
     */
    @GET("getNotification")
    fun getNotificationInfo(
        @Header("Authorization") token: String,
        @QueryMap params: HashMap<String, Any>
    ): Call<UpdateNotificationResponseModel>

    @GET("getNotificationList")
    fun getNotificationList(
        @Header("Authorization") token: String,
        @QueryMap params: HashMap<String, Any>
    ): Call<NotificationListResponseModel>

    /**
     * The map's value type is String rather than Any, so callers convert numbers and booleans to
     * text before putting them in.
     */
    @PUT("updateNotification")
    @FormUrlEncoded
    fun updateNotification(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, String>
    ): Call<UpdateNotificationResponseModel>

    /**
     * Like getProfileList, sends the Authorization header together with explicit lang and device
     * query fields.
     */
    @GET("getFAQ")
    fun getFaq(
        @Header("Authorization") token: String,
        @Query("lang") lang: String,
        @Query("app_version") app_version: String,
        @Query("device_type") device_type: String,
        @Query("os_version") os_version: String,
        @Query("model_name") model_name: String
    ): Call<FAQApiResponseModel>

    /**
     * Body without FormUrlEncoded: the whole map is serialized by the converter registered on the
     * Retrofit instance instead of being split into form fields, and no Authorization header is
     * attached.
     */
    @POST("support")
    fun support(
        @Body params: HashMap<String, Any>
    ): Call<SupportApiResponseModel>

    /**
     * Authorized form POST; the reply uses CommonResponseWithoutResult like the other calls that
     * return no result payload.
     */
    @POST("deleteAccount")
    @FormUrlEncoded
    fun deleteAccount(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, Any>
    ): Call<CommonResponseWithoutResult>

    /**
     * Unauthenticated GET driven only by the query map.
     */
    @GET("getVoiceList")
    fun getVoiceList(
        @QueryMap params: HashMap<String, Any>
    ): Call<VoiceListResponseModel>

    /**
     * The only method whose Body is a typed model rather than a map; CreateStoryInputModel is
     * serialized whole by the registered converter.
     */
    @POST("createStory")
    fun createStory(
        @Header("Authorization") token: String,
        @Body params: CreateStoryInputModel
    ): Call<CreateStoryModel>

    /**
     * Same path and response model as getRecommendedVideo below; this variant omits the
     * Authorization header.
     */
    @GET("getRecommendedVideos")
    fun getRecommendedVideoWithoutToken(
        @QueryMap params: HashMap<String, Any>
    ): Call<RecommendedVideoResponse>

    /**
     * Authorized counterpart of getRecommendedVideoWithoutToken; both read
     * RecommendedVideoResponse.
     */
    @GET("getRecommendedVideos")
    fun getRecommendedVideo(
        @Header("Authorization") token: String,
        @QueryMap params: HashMap<String, Any>
    ): Call<RecommendedVideoResponse>

    /**
     * PUT form body built from String values only.
     */
    @PUT("videoLikeUnlike")
    @FormUrlEncoded
    fun likesInVideo(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, String>
    ): Call<LikeUnlikeModel>

    /**
     * The playlist methods from here through recommendedVideoFromPlayList post String-only form
     * maps with Authorization, each reading its own response model.
     */
    @POST("addVideoToPlaylist")
    @FormUrlEncoded
    fun addToPlayList(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, String>
    ): Call<AddToPlayListResponseModel>

    @POST("createPlaylist")
    @FormUrlEncoded
    fun createPlayList(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, String>
    ): Call<CreatePlayListResponseModel>

    @POST("deletePlaylist")
    @FormUrlEncoded
    fun deletePlayList(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, String>
    ): Call<DeletePlayListResponseModel>

    /**
     * Playlist reads use GET with a query map, while playlist changes above use POST form bodies.
     */
    @GET("getPlaylist")
    fun getPlayList(
        @Header("Authorization") token: String,
        @QueryMap params: HashMap<String, Any>
    ): Call<GetPlayListResponseModel>

    @GET("getPlaylistVideo")
    fun getPlayListVideo(
        @Header("Authorization") token: String,
        @QueryMap params: HashMap<String, Any>
    ): Call<GetPlayListVideoResponseModel>

    /**
     * Posts a String form map to the reorder path; any numeric value must be turned into text
     * before it is put in the map.
     */
    @POST("reorder")
    @FormUrlEncoded
    fun reoder(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, String>
    ): Call<ReorderResponseModel>

    /**
     * The wire path is removeVideoFromPlaylist, not the method name, so server calls to that path
     * are traced back to this method.
     */
    @POST("removeVideoFromPlaylist")
    @FormUrlEncoded
    fun recommendedVideoFromPlayList(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, String>
    ): Call<RecommendedVideoFromPlayListResponseModel>

    /**
     * Authorized form POST of String values to submitStory, read into SubmitStoryModel.
     */
    @POST("submitStory")
    @FormUrlEncoded
    fun submitStory(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, String>
    ): Call<SubmitStoryModel>

    /**
     * Path library with Authorization; the reply is read into PersonalLibraryApiResponseModel.
     */
    @GET("library")
    fun getPersonalLibrary(
        @Header("Authorization") token: String,
        @QueryMap params: HashMap<String, Any>
    ): Call<PersonalLibraryApiResponseModel>

    /**
     * GET with an Int story_id sent as text, e.g. story_id=42, ahead of lang and the device
     * fields.
     */
    @GET("remix")
    fun remix(
        @Header("Authorization") token: String,
        @Query("story_id") storyId: Int,
        @Query("lang") lang: String,
        @Query("app_version") app_version: String,
        @Query("device_type") device_type: String,
        @Query("os_version") os_version: String,
        @Query("model_name") model_name: String,
        ): Call<RemixResponseModel>

    /**
     * Posts only lang, without the app_version and device fields that most explicit-field methods
     * carry.
     */
    @POST("readBookVideo")
    @FormUrlEncoded
    fun readBookVideo(
        @Header("Authorization") token: String,
        @Field("lang") lang: String
    ): Call<CommonResponseWithoutResult>

    /**
     * Sends a single form field named token and no Authorization header; the Kotlin parameter
     * integrityToken carries its value.
     */
    @POST("verification")
    @FormUrlEncoded
    fun integrityVerification(
        @Field("token") integrityToken: String
    ): Call<CommonResponseWithoutResult>

    /**
     * Like support, the map is serialized by the converter as the request body rather than
     * form-encoded, and no header is sent.
     */
    @POST("profanityFilter")
    fun profanityFilter(
        @Body params: HashMap<String, Any>
    ): Call<CommonResponseWithoutResult>

    /**
     * Path is_subscribed with Authorization; the reply is read into IsSubscribedApiResponseModel.
     */
    @GET("is_subscribed")
    fun isSubscribed(
        @Header("Authorization") token: String,
        @QueryMap params: HashMap<String, Any>
    ): Call<IsSubscribedApiResponseModel>

    // Video creation runs on a separate host, so the full URL (WebConstants) overrides the base URL
    @POST(WebConstants.CREATE_VIDEO_URL)
    @FormUrlEncoded
    fun createVideo(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, Any>
    ): Call<CreateVideoResponseModel>

    /**
     * dynamicValues is declared twice; this variant sends no Authorization header,
     * getDynamicValuesToken below sends one, and both read DynamicValuesModel.
     */
    @GET("dynamicValues")
    fun getDynamicValues(
        @QueryMap params: HashMap<String, Any>
    ): Call<DynamicValuesModel>

    @GET("dynamicValues")
    fun getDynamicValuesToken(
        @Header("Authorization") token: String,
        @QueryMap params: HashMap<String, Any>
    ): Call<DynamicValuesModel>

    /**
     * Path rating_popup_action; the reply is read into CommonResponseWithoutResult.
     */
    @POST("rating_popup_action")
    @FormUrlEncoded
    fun ratingPopUp(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, Any>
    ): Call<CommonResponseWithoutResult>

    /**
     * No Authorization header; the Int story_id is posted as text, e.g. story_id=42, and the reply
     * is read into PDFResponseModel.
     */
    @POST("pdf")
    @FormUrlEncoded
    fun downloadPDf(
        @Field("story_id") story_id: Int,
        @Field("lang") lang: String,
        @Field("app_version") app_version: String,
        @Field("device_type") device_type: String,
        @Field("os_version") os_version: String,
        @Field("model_name") model_name: String,
        ): Call<PDFResponseModel>

    /**
     * verifyOtp is declared twice: this variant sends no header, verifyEmailOtp below adds
     * Authorization, and both read VerifyOtpResponseModel.
     */
    @POST("verifyOtp")
    @FormUrlEncoded
    fun verifyPasswordOtp(
        @FieldMap params: HashMap<String, Any>
    ): Call<VerifyOtpResponseModel>

    @POST("verifyOtp")
    @FormUrlEncoded
    fun verifyEmailOtp(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, Any>
    ): Call<VerifyOtpResponseModel>

    /**
     * Unauthenticated form POST; redrawImage below has the same form shape but adds the
     * Authorization header.
     */
    @POST("audioGeneration")
    @FormUrlEncoded
    fun audioGeneration(
        @FieldMap params: HashMap<String, Any>
    ): Call<AudioGenerationApiResponseModel>

    @POST("redrawImage")
    @FormUrlEncoded
    fun redrawImage(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, Any>
    ): Call<RedrawApiResponseModel>

    /**
     * Path getPersonalGlobalVideos, read into GetGlobalPersonalVideoResponseModel.
     */
    @GET("getPersonalGlobalVideos")
    fun getPersonalGlobalVideo(
        @Header("Authorization") token: String,
        @QueryMap params: HashMap<String, Any>
    ): Call<GetGlobalPersonalVideoResponseModel>

    /**
     * getPersonalGlobalStory is declared twice with identical parameters; this method reads
     * GlobalStoryResponse and getPersonalStory reads PersonalStoryResponse, so the caller's choice
     * decides the parsed model.
     */
    @GET("getPersonalGlobalStory")
    fun getGlobalStory(
        @Header("Authorization") token: String,
        @QueryMap params: HashMap<String, Any>
    ): Call<GlobalStoryResponse>

    @GET("getPersonalGlobalStory")
    fun getPersonalStory(
        @Header("Authorization") token: String,
        @QueryMap params: HashMap<String, Any>
    ): Call<PersonalStoryResponse>

    /**
     * Unauthenticated GET driven only by the query map.
     */
    @GET("getAudioList")
    fun getAudioList(
        @QueryMap params: HashMap<String, Any>
    ): Call<GetAudioListApiResponseModel>

    /**
     * GET path checkRefferal with query key refferal_code, spelled as written; the value comes
     * from couponCode. The referral method below posts under the key referral_code instead, so the
     * two wire keys differ.
     */
    @GET("checkRefferal")
    fun checkReferral(
        @Header("Authorization") token: String,
        @Query("refferal_code") couponCode: String,
        @Query("product_id") product_id: String,
        @Query("lang") lang: String,
        @Query("app_version") app_version: String,
        @Query("device_type") device_type: String,
        @Query("os_version") os_version: String,
        @Query("model_name") model_name: String
    ): Call<ReferralApiResponseModel>

    /**
     * Unauthenticated form POST to guestUser, read into GuestAccountSignupResponseModel.
     */
    @POST("guestUser")
    @FormUrlEncoded
    fun guestSignUp(
        @FieldMap params: HashMap<String, Any>
    ): Call<GuestAccountSignupResponseModel>

    /**
     * Authorized form POST to claim_reward, read into ClaimDailyRewardModel.
     */
    @POST("claim_reward")
    @FormUrlEncoded
    fun claimReward(
        @Header("Authorization") token: String,
        @FieldMap params: HashMap<String, Any>
    ): Call<ClaimDailyRewardModel>

    /**
     * Form POST whose fields, including UUID, are all non-null Strings, so each key is always
     * present in the body, if only as an empty value.
     */
    @POST("referral")
    @FormUrlEncoded
    fun referral(
        @Header("Authorization") token: String,
        @Field("referral_code") couponCode: String,
        @Field("lang") lang: String,
        @Field("app_version") app_version: String,
        @Field("device_type") device_type: String,
        @Field("os_version") os_version: String,
        @Field("model_name") model_name: String,
        @Field("UUID") UUID: String,
    ): Call<ReferralApiResponseModel>

    /**
     * is_pulsating is an Int converted with toString, so 0 is posted as is_pulsating=0; only lang
     * and is_pulsating are sent with the header.
     */
    @POST("quest_status")
    @FormUrlEncoded
    fun gamificationQuestStatus(
        @Header("Authorization") token: String,
        @Field("lang") lang: String,
        @Field("is_pulsating") is_pulsating: Int
    ): Call<GamificationResponseModel>
}
