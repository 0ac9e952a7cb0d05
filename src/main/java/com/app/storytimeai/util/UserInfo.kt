/*
 * Gives the rest of the app one named get/set pair per stored setting, each pair forwarding to
 * Preference with a fixed string key so that callers never spell keys themselves. All members sit
 * in a companion object, so they are called on the class, e.g. UserInfo.getToken(c), and the class
 * itself holds no fields; every value lives wherever Preference keeps it. A getter can only see
 * what its setter wrote because both name the same key literal, and that key does not always
 * follow the method name (setUUID is read back by getIDGuest, setComeFrom writes "signUpPremium").
 * Six methods build their key by appending a product id to a prefix, giving one value per product.
 * Each call takes a Context and passes it straight on to Preference.
 */
package com.app.storytimeai.util

import android.content.Context

/**
 * Has no constructor parameters and no fields, so an instance adds nothing; every accessor is in
 * the companion object below.
 */
class UserInfo {
    /**
     * Companion members are called on the class name, so any code holding a Context can read or
     * write these settings without creating or passing a UserInfo.
     */
    companion object {
        /**
         * Spelled settName, not setName, and callers must use that spelling; getName reads the
         * "name" key written here. The value goes to Preference unchanged, with no trimming or
         * checks in this method.
         */
        fun settName(c: Context, name: String) {
            Preference.save(c, "name", name)
        }

        /**
         * Returns whatever Preference.getString yields for "name"; the result before settName has
         * ever run is decided inside Preference, not here.
         */
        fun getName(c: Context): String {
            return Preference.getString(c, "name")
        }

        /**
         * Key is "AccountName" with a capital A, separate from the lower-case "name" key used by
         * settName, so writing one never changes the other.
         */
        fun setAccountName(c: Context, accountName: String) {
            Preference.save(c, "AccountName", accountName)
        }

        fun getAccountName(c: Context): String {
            return Preference.getString(c, "AccountName")
        }

        /**
         * Writes the "UUID" key, which getIDGuest reads back; there is no getUUID, so values
         * stored through this method are read through getIDGuest.
         */
        fun setUUID(c: Context, uuid: String) {
            Preference.save(c, "UUID", uuid)
        }

        /**
         * Reads the key written by setUUID. Changing either literal without the other would leave
         * this reading a key that setUUID no longer writes.
         */
        fun getIDGuest(c: Context): String {
            return Preference.getString(c, "UUID")
        }

        /**
         * Stores an Int under "nav"; getSelectedNav asks Preference for an Int on the same key, so
         * the setter and getter must keep the same type.
         */
        fun setSelectedNav(c: Context, nav: Int) {
            Preference.save(c, "nav", nav)
        }

        /**
         * Reads "nav" through Preference.getInt; the result before any setSelectedNav call depends
         * on Preference, not on this class.
         */
        fun getSelectedNav(c: Context): Int {
            return Preference.getInt(c, "nav")
        }

        /**
         * First of six notification fields (name, type, video URL, video title, video id, story
         * id), each under its own key. They are written and read one call at a time, so nothing
         * here keeps them in step if a caller updates only some of them.
         */
        fun setNotificationName(c: Context, notificationName: String) {
            Preference.save(c, "notificationName", notificationName)
        }

        fun getNotificationName(c: Context): String {
            return Preference.getString(c, "notificationName")
        }

        fun setNotificationType(c: Context, notificationType: String) {
            Preference.save(c, "notificationType", notificationType)
        }

        fun getNotificationType(c: Context): String {
            return Preference.getString(c, "notificationType")
        }

        fun setNotificationVideoUrl(c: Context, notificationVideoUrl: String) {
            Preference.save(c, "notificationVideoUrl", notificationVideoUrl)
        }

        fun getNotificationVideoUrl(c: Context): String {
            return Preference.getString(c, "notificationVideoUrl")
        }

        fun setNotificationVideoTitle(c: Context, notificationVideoTitle: String) {
            Preference.save(c, "notificationVideoTitle", notificationVideoTitle)
        }

        fun getNotificationVideoTitle(c: Context): String {
            return Preference.getString(c, "notificationVideoTitle")
        }

        fun setNotificationVideoId(c: Context, notificationVideoId: String) {
            Preference.save(c, "notificationVideoId", notificationVideoId)
        }

        fun getNotificationVideoId(c: Context): String {
            return Preference.getString(c, "notificationVideoId")
        }

        fun setNotificationStoryId(c: Context, notificationStoryId: String) {
            Preference.save(c, "notificationStoryId", notificationStoryId)
        }

        fun getNotificationStoryId(c: Context): String {
            return Preference.getString(c, "notificationStoryId")
        }

        /**
         * The method says ComeFrom but the key is "signUpPremium", and the parameter carries that
         * name too; searching the code for the key text will not turn up these method names.
         */
        fun setComeFrom(c: Context, signUpPremium: String) {
            Preference.save(c, "signUpPremium", signUpPremium)
        }

        fun getComeFrom(c: Context): String {
            return Preference.getString(c, "signUpPremium")
        }

        fun setPurchaseType(c: Context, purchaseType: String) {
            Preference.save(c, "purchaseType", purchaseType)
        }

        fun getPurchaseType(c: Context): String {
            return Preference.getString(c, "purchaseType")
        }

        /**
         * Keeps one String under "storyData"; any structure inside it is built and parsed by
         * callers, as this pair only moves the text.
         */
        fun setModel(c: Context, storyData: String) {
            Preference.save(c, "storyData", storyData)
        }

        fun getModel(c: Context): String {
            return Preference.getString(c, "storyData")
        }

        /**
         * The language code is a String under "language", separate from setDefaultLanguage, which
         * keeps an Int under "defaultLanguage"; nothing here keeps the two in agreement.
         */
        fun setLanguageCode(c: Context, language: String) {
            Preference.save(c, "language", language)
        }

        fun getLanguageCode(c: Context): String {
            return Preference.getString(c, "language")
        }

        fun setOneSignalType(c: Context, oneSignalType: String) {
            Preference.save(c, "OneSignalType", oneSignalType)
        }

        fun getOneSignalType(c: Context): String {
            return Preference.getString(c, "OneSignalType")
        }

        fun setDeviceToken(c: Context, deviceToken: String) {
            Preference.save(c, "deviceToken", deviceToken)
        }

        fun getDeviceToken(c: Context): String {
            return Preference.getString(c, "deviceToken")
        }

        /**
         * Three Int ids follow (profileId, libraryId, userId), each under its own key and each
         * read back through Preference.getInt.
         */
        fun setProfileId(c: Context, profileId: Int) {
            Preference.save(c, "profileId", profileId)
        }

        fun getProfileId(c: Context): Int {
            return Preference.getInt(c, "profileId")
        }

        fun setLibraryId(c: Context, libraryId: Int) {
            Preference.save(c, "libraryId", libraryId)
        }

        fun getLibraryId(c: Context): Int {
            return Preference.getInt(c, "libraryId")
        }

        fun setUserId(c: Context, userId: Int) {
            Preference.save(c, "userId", userId)
        }

        fun getUserId(c: Context): Int {
            return Preference.getInt(c, "userId")
        }

        fun setProfileColor(c: Context, defaultColor: String) {
            Preference.save(c, "defaultColor", defaultColor)
        }

        fun getProfileColor(c: Context): String {
            return Preference.getString(c, "defaultColor")
        }

        /**
         * Premium status is a single Boolean; the expiry date, premium name and product id further
         * down are separate String keys that callers must update alongside it.
         */
        fun setIsPremium(c: Context, premium: Boolean) {
            Preference.save(c, "premium", premium)
        }

        fun getIsPremium(c: Context): Boolean {
            return Preference.getBoolean(c, "premium")
        }

        /**
         * Two independent Booleans, "updateMandatory" and "updateNotMandatory", are kept rather
         * than one value, so both can be true or both false at once; code reading them decides
         * what such pairs mean.
         */
        fun setIsUpdateMandatory(c: Context, updateMandatory: Boolean) {
            Preference.save(c, "updateMandatory", updateMandatory)
        }

        fun getIsUpdateMandatory(c: Context): Boolean {
            return Preference.getBoolean(c, "updateMandatory")
        }

        /**
         * Writes only "updateNotMandatory"; setting it leaves the value under "updateMandatory" as
         * it was.
         */
        fun setIsUpdateNotMandatory(c: Context, updateNotMandatory: Boolean) {
            Preference.save(c, "updateNotMandatory", updateNotMandatory)
        }

        fun getIsUpdateNotMandatory(c: Context): Boolean {
            return Preference.getBoolean(c, "updateNotMandatory")
        }

        /**
         * Key is "updatePopUp"; the method name, ending in VisibleOnes, is used as it stands by
         * callers.
         */
        fun setIsUpdatePopUpVisibleOnes(c: Context, updatePopUp: Boolean) {
            Preference.save(c, "updatePopUp", updatePopUp)
        }

        fun getIsUpdatePopUpVisibleOnes(c: Context): Boolean {
            return Preference.getBoolean(c, "updatePopUp")
        }

        /**
         * First-time flags use three different keys: "firstTime" here,
         * "InitialCreditFirstTimeInApp" for the credit flag, and "created" for the book flag
         * below.
         */
        fun setFirstTimeInApp(c: Context, firstTime: Boolean) {
            Preference.save(c, "firstTime", firstTime)
        }

        fun getFirstTimeInApp(c: Context): Boolean {
            return Preference.getBoolean(c, "firstTime")
        }

        fun setInitialCreditFirstTimeInApp(c: Context, initialCreditFirstTimeInApp: Boolean) {
            Preference.save(c, "InitialCreditFirstTimeInApp", initialCreditFirstTimeInApp)
        }

        fun getInitialCreditFirstTimeInApp(c: Context): Boolean {
            return Preference.getBoolean(c, "InitialCreditFirstTimeInApp")
        }

        /**
         * Stored under the short key "created", not one that matches the method name;
         * getFirstTimeCreateBookInApp reads that same key.
         */
        fun setFirstTimeCreateBookInApp(c: Context, firstTime: Boolean) {
            Preference.save(c, "created", firstTime)
        }

        fun getFirstTimeCreateBookInApp(c: Context): Boolean {
            return Preference.getBoolean(c, "created")
        }

        /**
         * The expiry date is kept as a String exactly as given; no date parsing or comparison
         * takes place in this class.
         */
        fun setPremiumExpiryDate(c: Context, expiryDate: String) {
            Preference.save(c, "expiryDate", expiryDate)
        }

        fun getPremiumExpiryDate(c: Context): String {
            return Preference.getString(c, "expiryDate")
        }

        /**
         * Named CreditInfo, but the key is "creditExpiryDate"; the value is stored and returned as
         * plain text.
         */
        fun setCreditInfo(c: Context, creditExpiryDate: String) {
            Preference.save(c, "creditExpiryDate", creditExpiryDate)
        }

        fun getCreditInfo(c: Context): String {
            return Preference.getString(c, "creditExpiryDate")
        }

        fun setPremiumName(c: Context, premiumName: String) {
            Preference.save(c, "premiumName", premiumName)
        }

        fun getPremiumName(c: Context): String {
            return Preference.getString(c, "premiumName")
        }

        fun setPremiumProductId(c: Context, productId: String) {
            Preference.save(c, "ProductId", productId)
        }

        fun getPremiumProductId(c: Context): String {
            return Preference.getString(c, "ProductId")
        }

        fun setIsTablet(c: Context, isTablet: Boolean) {
            Preference.save(c, "isTablet", isTablet)
        }

        fun getIsTablet(c: Context): Boolean {
            return Preference.getBoolean(c, "isTablet")
        }

        fun setReferralUsed(c: Context, referralUsed: Boolean) {
            Preference.save(c, "referralUsed", referralUsed)
        }

        fun getReferralUsed(c: Context): Boolean {
            return Preference.getBoolean(c, "referralUsed")
        }

        /**
         * The only Float value in this class, saved through save and read back with
         * Preference.getFloat; saving 2.5f and then calling getAvailableCredit goes through the
         * "credit" key both ways.
         */
        fun setAvailableCredit(c: Context, credit: Float) {
            Preference.save(c, "credit", credit)
        }

        fun getAvailableCredit(c: Context): Float {
            return Preference.getFloat(c, "credit")
        }

        /**
         * Unlike the Float balance under "credit", DynamicCredit and ShareCredit are Strings, so
         * any arithmetic on them needs a conversion by the caller.
         */
        fun setFreeDynamicCredit(c: Context, dynamicCredit: String) {
            Preference.save(c, "DynamicCredit", dynamicCredit)
        }

        fun getFreeDynamicCredit(c: Context): String {
            return Preference.getString(c, "DynamicCredit")
        }

        fun setShareCredit(c: Context, shareCredit: String) {
            Preference.save(c, "ShareCredit", shareCredit)
        }

        fun getShareCredit(c: Context): String {
            return Preference.getString(c, "ShareCredit")
        }

        fun setDefaultLanguage(c: Context, defaultLanguage: Int) {
            Preference.save(c, "defaultLanguage", defaultLanguage)
        }

        fun getDefaultLanguage(c: Context): Int {
            return Preference.getInt(c, "defaultLanguage")
        }

        fun setDefaultVoice(c: Context, defaultVoice: String) {
            Preference.save(c, "defaultVoice", defaultVoice)
        }

        fun getDefaultVoice(c: Context): String {
            return Preference.getString(c, "defaultVoice")
        }

        fun setEmail(c: Context, email: String) {
            Preference.save(c, "email", email)
        }

        fun getEmail(c: Context): String {
            return Preference.getString(c, "email")
        }

        /**
         * Two tokens exist, "token" here and "guestToken" below, alongside the "isGuest" flag;
         * choosing which token applies is left to callers checking getIsGuest.
         */
        fun setToken(c: Context, token: String) {
            Preference.save(c, "token", token)
        }

        fun getToken(c: Context): String {
            return Preference.getString(c, "token")
        }

        fun setGuestToken(c: Context, guestToken: String) {
            Preference.save(c, "guestToken", guestToken)
        }

        fun getGuestToken(c: Context): String {
            return Preference.getString(c, "guestToken")
        }

        /**
         * A plain Boolean; setting it does not clear or change either token key.
         */
        fun setIsGuest(c: Context, isGuest: Boolean) {
            Preference.save(c, "isGuest", isGuest)
        }

        fun getIsGuest(c: Context): Boolean {
            return Preference.getBoolean(c, "isGuest")
        }

        fun setNotificationPermission(c: Context, notification: Boolean) {
            Preference.save(c, "notification", notification)
        }

        fun getNotificationPermission(c: Context): Boolean {
            return Preference.getBoolean(c, "notification")
        }

        /**
         * The parameter is named token, but it writes the "loginType" key, not "token", so it
         * never touches the value set by setToken.
         */
        fun setLoginType(c: Context, token: String) {
            Preference.save(c, "loginType", token)
        }

        fun getLoginType(c: Context): String {
            return Preference.getString(c, "loginType")
        }

        fun setFromCreateStory(c: Context, story: Boolean) {
            Preference.save(c, "story", story)
        }

        fun getFromCreateStory(c: Context): Boolean {
            return Preference.getBoolean(c, "story")
        }

        /**
         * Three tutorial flags use the keys "tutorial", "tutorialSetting" and "tutorialTone",
         * behind method names starting set1Page, setSetting and setTone.
         */
        fun set1PageTutorialAvailability(c: Context, tutorial: Boolean) {
            Preference.save(c, "tutorial", tutorial)
        }

        fun get1PageTutorialAvailability(c: Context): Boolean {
            return Preference.getBoolean(c, "tutorial")
        }

        fun setSettingTutorialAvailability(c: Context, tutorialSetting: Boolean) {
            Preference.save(c, "tutorialSetting", tutorialSetting)
        }

        fun getSettingTutorialAvailability(c: Context): Boolean {
            return Preference.getBoolean(c, "tutorialSetting")
        }

        fun setToneTutorialAvailability(c: Context, tutorialTone: Boolean) {
            Preference.save(c, "tutorialTone", tutorialTone)
        }

        fun getToneTutorialAvailability(c: Context): Boolean {
            return Preference.getBoolean(c, "tutorialTone")
        }

        /**
         * Key spelled "ReferalCode"; the getter uses the same spelling, and keys only match on
         * exact text.
         */
        fun setReferalCode(c: Context, referalCode: String) {
            Preference.save(c, "ReferalCode", referalCode)
        }

        fun getReferalCode(c: Context): String {
            return Preference.getString(c, "ReferalCode")
        }

        /**
         * Stored as a String although referralUsed above is a Boolean; the two are separate keys
         * and are not linked here.
         */
        fun setGuestReferralCodeUsed(c: Context, guestReferralCodeUsed: String) {
            Preference.save(c, "GuestReferralCodeUsed", guestReferralCodeUsed)
        }

        fun getGuestReferralCodeUsed(c: Context): String {
            return Preference.getString(c, "GuestReferralCodeUsed")
        }

        /**
         * Six Recommended fields follow (title, URL, type, category id, video id, click type),
         * each a String whose key starts with "Recommend"; like the notification fields, each is
         * written on its own.
         */
        fun setRecommendedTitle(c: Context, recommendedTitle: String) {
            Preference.save(c, "RecommendTitle", recommendedTitle)
        }

        fun getRecommendedTitle(c: Context): String {
            return Preference.getString(c, "RecommendTitle")
        }

        fun setRecommendedURL(c: Context, recommendedUrl: String) {
            Preference.save(c, "RecommendURL", recommendedUrl)
        }

        fun getRecommendedURL(c: Context): String {
            return Preference.getString(c, "RecommendURL")
        }

        fun setRecommendedType(c: Context, recommendedType: String) {
            Preference.save(c, "RecommendType", recommendedType)
        }

        fun getRecommendedType(c: Context): String {
            return Preference.getString(c, "RecommendType")
        }

        fun setRecommendedCategoryId(c: Context, recommendedCategoryId: String) {
            Preference.save(c, "RecommendCategoryId", recommendedCategoryId)
        }

        fun getRecommendedCategoryId(c: Context): String {
            return Preference.getString(c, "RecommendCategoryId")
        }

        fun setRecommendedVideoId(c: Context, recommendedVideoId: String) {
            Preference.save(c, "RecommendVideoId", recommendedVideoId)
        }

        fun getRecommendedVideoId(c: Context): String {
            return Preference.getString(c, "RecommendVideoId")
        }

        fun setRecommendedClickType(c: Context, recommendedClickType: String) {
            Preference.save(c, "RecommendClickType", recommendedClickType)
        }

        fun getRecommendedClickType(c: Context): String {
            return Preference.getString(c, "RecommendClickType")
        }

        /**
         * AppVersion, OSVersion and ModelName are plain Strings stored as given; no version
         * comparison is done here.
         */
        fun setAppVersion(c: Context, appVersion: String) {
            Preference.save(c, "AppVersion", appVersion)
        }

        fun getAppVersion(c: Context): String {
            return Preference.getString(c, "AppVersion")
        }

        fun setBranchLinkData(c: Context, branchLinkData: String) {
            Preference.save(c, "BranchLinkData", branchLinkData)
        }

        fun getBranchLinkData(c: Context): String {
            return Preference.getString(c, "BranchLinkData")
        }

        fun setOSVersion(c: Context, osVersion: String) {
            Preference.save(c, "OSVersion", osVersion)
        }

        fun getOSVersion(c: Context): String {
            return Preference.getString(c, "OSVersion")
        }

        fun setModelName(c: Context, modelName: String) {
            Preference.save(c, "ModelName", modelName)
        }

        fun getModelName(c: Context): String {
            return Preference.getString(c, "ModelName")
        }

        /**
         * Key is the short "TTS", read back by getIsTTSTutorialDone; it is apart from the
         * "IsTutorialDone" key further down.
         */
        fun setIsTTSTutorialDone(c: Context, ttsDone: Boolean) {
            Preference.save(c, "TTS", ttsDone)
        }

        fun getIsTTSTutorialDone(c: Context): Boolean {
            return Preference.getBoolean(c, "TTS")
        }

        fun setIsShared(c: Context, shared: Boolean) {
            Preference.save(c, "IsShared", shared)
        }

        fun getIsShared(c: Context): Boolean {
            return Preference.getBoolean(c, "IsShared")
        }

        fun setIsVideoShared(c: Context, videoShared: Boolean) {
            Preference.save(c, "IsVideoShared", videoShared)
        }

        fun getIsVideoShared(c: Context): Boolean {
            return Preference.getBoolean(c, "IsVideoShared")
        }

        /**
         * Five counters follow under upper-case keys. Each setter stores the given count and
         * nothing else, so an increment is a read then a write by the caller, e.g.
         * setCreateStoryCount(c, getCreateStoryCount(c) + 1), made as two separate Preference
         * calls.
         */
        fun setCreateStoryCount(c: Context, count: Int) {
            Preference.save(c, "CREATE_STORY_COUNT", count)
        }

        fun getCreateStoryCount(c: Context): Int {
            return Preference.getInt(c, "CREATE_STORY_COUNT")
        }

        fun setCreateVideoCount(c: Context, count: Int) {
            Preference.save(c, "CREATE_VIDEO_COUNT", count)
        }

        fun getCreateVideoCount(c: Context): Int {
            return Preference.getInt(c, "CREATE_VIDEO_COUNT")
        }

        fun setCreatePlaylistCount(c: Context, count: Int) {
            Preference.save(c, "CREATE_PLAYLIST_COUNT", count)
        }

        fun getCreatePlaylistCount(c: Context): Int {
            return Preference.getInt(c, "CREATE_PLAYLIST_COUNT")
        }

        fun setSubmitVideoCount(c: Context, count: Int) {
            Preference.save(c, "SUBMIT_VIDEO_COUNT", count)
        }

        fun getSubmitVideoCount(c: Context): Int {
            return Preference.getInt(c, "SUBMIT_VIDEO_COUNT")
        }

        fun setSubmitBookCount(c: Context, count: Int) {
            Preference.save(c, "SUBMIT_BOOK_COUNT", count)
        }

        fun getSubmitBookCount(c: Context): Int {
            return Preference.getInt(c, "SUBMIT_BOOK_COUNT")
        }

        /**
         * "IsOnBoardingSeen" has a capital B while "IsOnboardingSkipped" below does not; they are
         * separate keys and each getter must copy its own spelling.
         */
        fun setIsOnBoardingSeen(c: Context, onBoardingSeen: Boolean) {
            Preference.save(c, "IsOnBoardingSeen", onBoardingSeen)
        }

        fun getIsOnBoardingSeen(c: Context): Boolean {
            return Preference.getBoolean(c, "IsOnBoardingSeen")
        }

        /**
         * Key is "IsAppKilled", shorter than the method name, which callers use as it stands.
         */
        fun setIsAppKilledPremiumPopUp(c: Context, appKilled: Boolean) {
            Preference.save(c, "IsAppKilled", appKilled)
        }

        fun getIsAppKilledPremiumPopUp(c: Context): Boolean {
            return Preference.getBoolean(c, "IsAppKilled")
        }

        fun setIsCreditPopUpToShow(c: Context, creditPopUpToShow: Boolean) {
            Preference.save(c, "IsCreditPopUpToShow", creditPopUpToShow)
        }

        fun getIsCreditPopUpToShow(c: Context): Boolean {
            return Preference.getBoolean(c, "IsCreditPopUpToShow")
        }

        fun setIsTutorialDone(c: Context, tutorialDone: Boolean) {
            Preference.save(c, "IsTutorialDone", tutorialDone)
        }

        fun getIsTutorialDone(c: Context): Boolean {
            return Preference.getBoolean(c, "IsTutorialDone")
        }

        /**
         * Key is "RatingReviewResume", without the Is prefix the method name carries.
         */
        fun setIsRatingReviewResume(c: Context, ratingReviewResume: Boolean) {
            Preference.save(c, "RatingReviewResume", ratingReviewResume)
        }

        fun getIsRatingReviewResume(c: Context): Boolean {
            return Preference.getBoolean(c, "RatingReviewResume")
        }

        /**
         * The getter for this key is isSignupCompleted rather than a get method; it reads the same
         * "signupComplete" key.
         */
        fun setSignupComplete(c: Context, signupComplete: Boolean) {
            Preference.save(c, "signupComplete", signupComplete)
        }

        fun isSignupCompleted(c: Context): Boolean {
            return Preference.getBoolean(c, "signupComplete")
        }

        /**
         * Read back by isSignupLogged; it is tracked apart from "signupComplete", so either can be
         * true without the other.
         */
        fun setSignupLogged(c: Context, signupLogged: Boolean) {
            Preference.save(c, "signupLogged", signupLogged)
        }

        fun isSignupLogged(c: Context): Boolean {
            return Preference.getBoolean(c, "signupLogged")
        }

        fun setRedrawImageInfoShown(c: Context, redrawImageInfoShown: Boolean) {
            Preference.save(c, "RedrawImageInfoShown", redrawImageInfoShown)
        }

        fun getRedrawImageInfoShown(c: Context): Boolean {
            return Preference.getBoolean(c, "RedrawImageInfoShown")
        }

        /**
         * The key equals the method name without its set prefix; the trailing comma in the
         * parameter list is allowed by Kotlin.
         */
        fun setShareOnStoryCreationPopUpShown(
            c: Context,
            shareOnStoryCreationPopUpShown: Boolean,
        ) {
            Preference.save(c, "ShareOnStoryCreationPopUpShown", shareOnStoryCreationPopUpShown)
        }

        fun getShareOnStoryCreationPopUpShown(c: Context): Boolean {
            return Preference.getBoolean(c, "ShareOnStoryCreationPopUpShown")
        }

        fun setIsOnboardingSkipped(c: Context, onboardingSkipped: Boolean) {
            Preference.save(c, "IsOnboardingSkipped", onboardingSkipped)
        }

        fun getIsOnboardingSkipped(c: Context): Boolean {
            return Preference.getBoolean(c, "IsOnboardingSkipped")
        }

        fun setConvertToVideoPopUpShown(c: Context, convertToVideoPopUpShown: Boolean) {
            Preference.save(c, "ConvertToVideoPopUpShown", convertToVideoPopUpShown)
        }

        fun getConvertToVideoPopUpShown(c: Context): Boolean {
            return Preference.getBoolean(c, "ConvertToVideoPopUpShown")
        }

        /**
         * Builds a per-product key by appending productId to "pruchase" with no separator, e.g.
         * productId "gold_1" gives "pruchasegold_1". getPurchaseTracked must build the identical
         * string to read it, and each distinct productId gets its own flag.
         */
        fun setPurchaseTracked(c: Context, productId: String, tracked: Boolean) {
            Preference.save(c, "pruchase$productId", tracked)
        }

        /**
         * The key comes from the same concatenation as the setter, so a productId that differs by
         * case or whitespace reads a different key.
         */
        fun getPurchaseTracked(c: Context, productId: String): Boolean {
            return Preference.getBoolean(c, "pruchase$productId")
        }

        /**
         * Same pattern with the prefix "trial": productId "gold_1" gives "trialgold_1", so the
         * purchase flag and the trial flag for one product are stored apart.
         */
        fun setFreeTrialTracked(c: Context, productId: String, tracked: Boolean) {
            Preference.save(c, "trial$productId", tracked)
        }

        fun getFreeTrialTracked(c: Context, productId: String): Boolean {
            return Preference.getBoolean(c, "trial$productId")
        }

        /**
         * Keeps one Int per product under "state" plus productId, e.g. "stategold_1"; what each
         * Int value means is set by callers.
         */
        fun setPurchaseState(c: Context, productId: String, state: Int) {
            Preference.save(c, "state$productId", state)
        }

        /**
         * Reads through Preference.getInt using the same concatenation as setPurchaseState; the
         * prefix and productId must match the setter's exactly.
         */
        fun getPurchaseState(c: Context, productId: String): Int {
            return Preference.getInt(c, "state$productId")
        }


        /**
         * Five Gamification flags follow (share book, convert video, redraw, submit, read), one
         * Boolean key each, with each key matching its method name after set.
         */
        fun setGamificationShareBookShown(c: Context, gamificationShareBookShown: Boolean) {
            Preference.save(c, "GamificationShareBookShown", gamificationShareBookShown)
        }

        fun getGamificationShareBookShown(c: Context): Boolean {
            return Preference.getBoolean(c, "GamificationShareBookShown")
        }

        fun setGamificationConvertVideoShown(c: Context, gamificationConvertVideoShown: Boolean) {
            Preference.save(c, "GamificationConvertVideoShown", gamificationConvertVideoShown)
        }

        fun getGamificationConvertVideoShown(c: Context): Boolean {
            return Preference.getBoolean(c, "GamificationConvertVideoShown")
        }

        fun setGamificationRedrawShown(c: Context, gamificationRedrawShown: Boolean) {
            Preference.save(c, "GamificationRedrawShown", gamificationRedrawShown)
        }

        fun getGamificationRedrawShown(c: Context): Boolean {
            return Preference.getBoolean(c, "GamificationRedrawShown")
        }

        fun setGamificationSubmitShown(c: Context, gamificationSubmitShown: Boolean) {
            Preference.save(c, "GamificationSubmitShown", gamificationSubmitShown)
        }

        fun getGamificationSubmitShown(c: Context): Boolean {
            return Preference.getBoolean(c, "GamificationSubmitShown")
        }

        fun setGamificationReadShown(c: Context, gamificationReadShown: Boolean) {
            Preference.save(c, "GamificationReadShown", gamificationReadShown)
        }

        fun getGamificationReadShown(c: Context): Boolean {
            return Preference.getBoolean(c, "GamificationReadShown")
        }

        /**
         * Three milestone-drawer flags follow (bronze, silver, gold), each its own Boolean;
         * nothing here orders them or sets one from another.
         */
        fun setBronzeMilestoneDrawerShown(c: Context, bronzeMilestoneDrawerShown: Boolean) {
            Preference.save(c, "BronzeMilestoneDrawerShown", bronzeMilestoneDrawerShown)
        }

        fun getBronzeMilestoneDrawerShown(c: Context): Boolean {
            return Preference.getBoolean(c, "BronzeMilestoneDrawerShown")
        }

        fun setSilverMilestoneDrawerShown(c: Context, silverMilestoneDrawerShown: Boolean) {
            Preference.save(c, "SilverMilestoneDrawerShown", silverMilestoneDrawerShown)
        }

        fun getSilverMilestoneDrawerShown(c: Context): Boolean {
            return Preference.getBoolean(c, "SilverMilestoneDrawerShown")
        }

        fun setGoldMilestoneDrawerShown(c: Context, goldMilestoneDrawerShown: Boolean) {
            Preference.save(c, "GoldMilestoneDrawerShown", goldMilestoneDrawerShown)
        }

        /**
         * New settings added here follow the same shape: a setter and getter in this companion
         * object sharing one key literal that no other pair uses.
         */
        fun getGoldMilestoneDrawerShown(c: Context): Boolean {
            return Preference.getBoolean(c, "GoldMilestoneDrawerShown")
        }

    }
}
