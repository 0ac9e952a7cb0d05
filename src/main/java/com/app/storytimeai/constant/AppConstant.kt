/*
 * Holds app-wide constants and mutable shared state in one companion object, reached as
 * AppConstant.NAME from anywhere in the process. The const val entries are fixed string and number
 * keys. The var entries are global flags, filters, counters, prices and lists that any caller can
 * read and overwrite. None of the vars is persisted or synchronized, so each one lives only as
 * long as the process and restarts from its initializer when the process is recreated.
 */
package com.app.storytimeai.constant

import com.app.storytimeai.dashboard.create.model.GetFormDataApiResponseModel
import java.util.ArrayList

/**
 * Declared as an interface only to host the companion object; it has no abstract members, so
 * nothing needs to implement it to use these values.
 */
interface AppConstant {

    /**
     * The companion object is a single instance per class loader, so every var below is one global
     * slot shared by all callers, and a write from one screen is seen by every other reader.
     */
    companion object {

        /**
         * These Boolean flags all start false and change only through direct assignment; no code
         * here resets them.
         */
        var BOOK_READING_API_HIT = false
        var VIDEO_WATCH_API_HIT = false
        var IS_PUBLIC_LIBRARY = false
        var IS_DIALOG = false
        var IS_VIEW_ALL_LIBRARY = false
        var IS_VIDEO_TAB = false
        var IS_NO_INTERNET_POPUP_VISIBLE = false
        var IS_UPDATE_POP_UP = false
        /**
         * A const val is inlined into each caller at compile time, so changing its value takes
         * effect only where calling code is recompiled, unlike the var entries, which are read at
         * run time.
         */
        const val DASHBOARD_RESUME_TYPE = "dashboard_resume_type"
        var CURRENT_APP_VERSION = ""
        /**
         * Although the name reads like a yes/no flag, this is a String that starts empty, so a
         * check against it must compare text rather than test a Boolean.
         */
        var IS_MANDATORY_UPDATE = ""
        /**
         * Unlike the const keys around it, this is a var whose first value is its own name, so it
         * can be reassigned at run time and then no longer equals that text.
         */
        var GLOBAL_PERSONAL_VIDEO_TYPE = "GLOBAL_PERSONAL_VIDEO_TYPE"
        /**
         * Each refresh key is a distinct string, so a receiver matching on one of them will not
         * fire for another.
         */
        const val REFRESH_PERSONAL_LIBRARY = "refresh_personal_library"
        const val REFRESH_TOOLBAR = "REFRESH_TOOLBAR"
        const val REFRESH_ALL_LIST = "REFRESH_ALL_LIST"
        const val REFRESH_VIDEO_LIST = "REFRESH_VIDEO_LIST"
        const val REFRESH_VIDEO_LIST_WITH_FILTER = "REFRESH_VIDEO_LIST_WITH_FILTER"
        const val REFRESH_PLAYLIST_VIDEO_LIST = "REFRESH_PLAYLIST_VIDEO_LIST"
        const val REFRESH_BOOK_LIST = "REFRESH_BOOK_LIST"
        const val REFRESH_SUBSCRIPTION_BOX = "REFRESH_SUBSCRIPTION_BOX"
        const val HOME_REFRESH_SUBSCRIPTION_BOX = "HOME_REFRESH_SUBSCRIPTION_BOX"
        var FAQ_FILTER_CODE = "FAQ_FILTER_CODE"
        var LIFETIME_PRIZE = "qewdswq"
        var MONTHLY_PRIZE = "sdsd"
        const val REFRESH_PLAYLIST = "REFRESH_PLAYLIST"
        const val BUY_CREDITS = "buy_credits"
        const val GO_PREMIUM = "go_premium"
        /**
         * Both counts are kept as the text "0" rather than as numbers, so arithmetic on them needs
         * a parse first.
         */
        var NOTIFICATION_COUNT = "0"
        var NOTIFICATION_COUNT_REFRESH = "0"
        var CATEGORY_NAME_BOOLEAN = false
        var CATEGORY_NAME_BOOLEAN_BACK = false
        var VIDEO_CATEGORY_NAME_BOOLEAN = false
        var CATEGORY_ID_FILTER = ""
        var LANGUAGE_CATEGORY_ID_FILTER = ""
        var VIDEO_CATEGORY_ID_FILTER = ""
        var LANGUAGE_VIDEO_CATEGORY_ID_FILTER = ""
        var VIDEO_LIBRARY_FILTER = ""
        var BOOK_LIBRARY_FILTER = ""
        var CATEGORY_NAME = ""
        var CATEGORY_TYPE = ""
        var FILTER_CATEGORY_TYPE = ""
        var VIDEO_TYPE = ""
        var STORY_IN_DEVELOPMENT = false
        var VIDEO_IN_DEVELOPMENT = false
        var ALL_IN_DEVELOPMENT = false
        var ALL_FRAGMENT = false
        var SET_SCROLL = false
        var SET_PLAYLIST = false
        /**
         * These durations start at 0L and are Long, so adding large millisecond totals does not
         * overflow the way Int would.
         */
        var STORY_READING_TIME = 0L
        var STORY_CREATION_TIME = 0L
        var TIME_SPENT_IN_APP = 0L
        const val VIDEO_ID = "video_id"
        const val FROM_HOME = "from_home"
        const val FROM_PERSONAL_LIBRARY = "from_personal_library"
        const val FROM_VIDEO = "from_video"
        const val FROM_READER = "from_reader"
        const val PUBLIC_LIBRARY = "public_library"
        const val SETTING = "setting"
        /**
         * The point limits fall from gold 15 to silver 5 to bronze 0, so a score of 7 is at least
         * the silver limit but below the gold limit.
         */
        var BADGE_GOLD_POINTS_LIMIT = 15
        var BADGE_SILVER_POINTS_LIMIT = 5
        var BADGE_BRONZE_POINTS_LIMIT = 0
        /**
         * The credit amounts paired with the badges are Strings ("30", "20", "10"), unlike the Int
         * point limits above, so they need converting before any sum.
         */
        var BADGE_GOLD_CREDIT = "30"
        var BADGE_SILVER_CREDIT = "20"
        var BADGE_BRONZE_CREDIT = "10"
        /**
         * Seven separate per-badge point counters, each starting at 0 and kept apart from the
         * limit fields above.
         */
        var BADGE_1_POINT = 0
        var BADGE_2_POINT = 0
        var BADGE_3_POINT = 0
        var BADGE_4_POINT = 0
        var BADGE_5_POINT = 0
        var BADGE_6_POINT = 0
        var BADGE_7_POINT = 0
        var DISCOVER_FRAGMENT_POSITION = 0
        var GAMIFICATION_FRAGMENT_POSITION = 0
        var LIBRARY_FRAGMENT_POSITION = 0
        var IS_HOME_BADGE_BUTTON_PULSATING = false
        var GAMIFICATION_MILESTONE_CREATE_VIDEO_POPUP = false
        var GAMIFICATION_MILESTONE_CREATE_STORY_POPUP = false
        var GAMIFICATION_MILESTONE_CREATE_PLAYLIST_POPUP = false
        var IS_PULSATING = "0"
        var GAMIFICATION_MILESTONE_CREATE_VIDEO_TYPE = 1
        var GAMIFICATION_MILESTONE_CREATE_STORY_TYPE = 1
        var FROM_GAMIFICATION_TYPE = ""
        var GAMIFICATION_MILESTONE_TYPE = ""
        var FROM_GAMIFICATION = false
        var FROM_GAMIFICATION_FRAGMENT = 0
        var FROM_STORY_CREATION = false
        var FROM_CONVERT_VIDEO = false
        var GO_TO_LIBRARY = false
        var GO_TO_LIBRARY_TAB_POS = 0
        /**
         * Fixed string keys; whatever reads a value back must use the same constant that wrote it,
         * since a retyped literal that differs by even one character will not match.
         */
        const val GUEST_USER = "guest_user"
        const val PUBLIC_PROFILE = "public_profile"
        const val TYPE = "type"
        const val TITLE = "title"
        const val LOGIN = "login"
        const val EMAIL = "email"
        const val ID = "id"
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val IMAGE_STYLE = "image_style"
        const val COME_FROM = "come_from"
        const val SIGN_UP = "sign_up"
        const val PROFILE_CHANGE = "profile_change"
        const val LANGUAGE = "language"
        const val FB = "fb"
        const val GOOGLE = "google"
        const val COVERT_TO_VIDEO_FROM_POP_UP = "COVERT_TO_VIDEO_FROM_POP_UP"
        const val BOOK_BROADCAST = "book_broadcast"
        const val VIDEO_BROADCAST = "video_broadcast"
        const val BANNER = "banner"
        const val VIDEO_CREATED_FROM_BOOK = "VIDEO_CREATED_FROM_BOOK"
        const val NORMAL = "normal"
        /**
         * Both messages are exact, case-sensitive texts, so an equality check against them fails
         * on any change in wording or case.
         */
        const val INVALID_TOKEN = "Invalid Token"
        const val ACCOUNT_NOT_EXIST_ERROR = "This account does not exist anymore"
        const val ANDROID = "android"
        /**
         * The trailing space means that appending a token directly gives the HTTP bearer scheme,
         * the space and the token, with no further formatting.
         */
        const val Bearer = "Bearer "
        const val LOGOUT = "logout"
        const val HISTORY = "history"
        const val FROM_PUBLIC_LIBRARY = "from_public_library"
        const val FROM_LINK = "from_link"
        const val LINK_USER_ID = "link_userId"
        const val LINK_STORY_ID = "link_storyId"
        const val URL = "url"
        var FROM_BRANCH_LINK = false
        var story_id = 0
        const val STORY_ID = "story_id"
        var BRANCH_REFERRAL_CODE_BOOK_VIDEO = false
        var BRANCH_REFERRAL_CODE = false
        var BRANCH_REFERRAL_CODE_USED = false
        var SHARED_REFERRAL_CODE = ""
        var BRANCH_REFERRAL_NAME = ""

        /**
         * LIMIT is a fixed page size of 10, while OFFSET is shared mutable state that begins at 0.
         */
        const val LIMIT = 10
        var OFFSET = 0
        var previousIndex: Int = 0
        var defaultIdValue = "000123"
        var CATEGORY_ID = 0
        const val CATEGORY_ID2 = "category_id"
        var STORY_COUNT = 0
        var PLAYLIST_TO_ADD_SELECTED_VIDEO_COUNT = 0
        /**
         * A single shared list that lives for the whole process; adding to it from one caller
         * changes what every other caller sees until it is cleared.
         */
        var video_id: ArrayList<String> = ArrayList()
        //Story Form Data Value
        var formDataModel: ArrayList<GetFormDataApiResponseModel.Data> = ArrayList()
        //Create profile variables
        const val CREATE_PROFILE_API = "CREATE_PROFILE_API"
        /**
         * The profile language id starts at 0 and the voice id at 1, so an unset voice already
         * holds 1 rather than 0.
         */
        var CREATE_PROFILE_LANGUAGE_ID = 0
        var CREATE_PROFILE_VOICE_ID = 1
        var CREATE_PROFILE_NAME = ""
        var CREATE_PROFILE_AGE = ""
        var POPUP_SIGN_UP = false

        //subscription purchase list
        var PURCHASE_FILTER = 1
        /**
         * Both purchase and credit filters start at 1, not 0.
         */
        var CREDIT_FILTER = 1
        // Daily rewards list real values
        var REWARDS_DAILY_CREDIT = ""
        /**
         * The reward amounts are held as Strings that start empty, so reading one before it is
         * assigned gives "" rather than a number.
         */
        var REWARDS_BONUS_CREDIT = ""
        var REWARDS_WEEK_CREDIT = ""
        /**
         * The streak and the claimed marker are Ints that start at 0.
         */
        var REWARD_STREAK = 0
        var REWARD_IS_CLAIMED = 0
        var REWARD_TIME = ""
        const val ON_PREMIUM_FROM = "on_premium_from"
        const val ON_READER_ACTIVITY_FROM = "on_reader_activity_from"
        var ON_SUPPORT = 0
        var RATING_COUNT = 0
        /**
         * REDRAW_AMOUNT is a Double while REDRAW_LIMIT is an Int, so comparing the two widens the
         * Int to Double.
         */
        var REDRAW_AMOUNT = 0.0
        var REDRAW_LIMIT = 0
        const val SAVE_STORY_TYPE = "save_story_type"
        const val SAVE_STORY = "save_story"
        const val CREATE_STORY = "create_story"
        const val NOTIFICATION_TITLE = "notification_title"
        const val NOTIFICATION_TYPE = "notification_type"
        const val NOTIFICATION_STORY_ID = "notification_story_id"
        const val VOCABULARY_DATA = "vocabulary_data"

        const val ONE_SIGNAL_NOTIFICATION_CLICK = "ONE_SIGNAL_NOTIFICATION_CLICK"
        const val LIBRARY_BOOK_FILTER_BROADCAST = "book_filter_broadcast"
        const val LIBRARY_VIDEO_FILTER_BROADCAST = "video_filter_broadcast"

        const val COVER_IMAGE = "coverImage"
        const val VIDEO_URL = "videoUrl"
        const val STORY_ARRAY = "storyArray"

        //Dynamic link
        const val PREFIX = "https://dynamic-link.example"
        /**
         * A shared, growable list of reward text that starts empty.
         */
        var DAILY_REWARD_INFO_STRING : ArrayList<String> = ArrayList()

        var message = ""

        const val STORY_COVER_IMAGE_PROMPT = "STORY_COVER_IMAGE_PROMPT"
        const val STORY_COVER_EDITED_IMAGE_PROMPT = "STORY_COVER_EDITED_IMAGE_PROMPT"
        var submit_note= ""
        var RECOMMEND = "recommend"
        const val SHARED_STORY_ID = "shared_story_id"
        const val SHARE_USER_ID = "share_user_id"
        const val HOME_REFFERAL = "home_refferal"
        const val SETTING_REFFERAL = "setting_refferal"

        var CREATE_VIDEO_AMOUNT = ""
        var CREATE_LONG_VIDEO_AMOUNT = ""
        var CREATE_EXTRA_LONG_VIDEO_AMOUNT = ""
        var CREATE_STANDARD_STORY_AMOUNT = ""
        var CREATE_LONG_STORY_AMOUNT = ""
        var CREATE_EXTRA_LONG_STORY_AMOUNT = ""

        /**
         * It starts true, unlike most flags here, which start false.
         */
        var shouldHandleResponse = true

        var highlightWord = ""
        /**
         * The highlight fraction starts at 1.0, the whole range, paired with an empty highlighted
         * word.
         */
        var highlightPercentage = 1.0

        //Shortcut
        var shortcutId: String = ""

        const val SEARCH_ITEM_ADDED_TO_PLAYLIST = "SEARCH_ITEM_ADDED_TO_PLAYLIST"

        const val HOME = "home"
        const val STORY_CREATED ="story_created"
        const val LIBRARY = "library"
        const val AUDIO = "audio"
        const val PDF = "pdf"
        const val SUPPORT = "support"
        const val EDIT_PROFILE_FROM = "edit_profile_from"
        const val CREATED_BY = "created_by"
        const val CREATED_BY_PROFILE = "created_by_profile"
        const val IS_SAVED = "is_Saved"


        /**
         * The value ends in a space, so lookups must go through this constant; a literal without
         * that space is a different key.
         */
        const val STORY_LENGTH_TYPE =  "STORY_LENGTH_TYPE "
        const val STORY_LANG =  "story_lang"

        const val REMOVE_FAVOURITE = "remove_favorite"
        const val ADD_FAVOURITE = "add_favorite"
        var CREATE_PLAY_LIST_FROM_DISCOVER = false
        const val CREDIT_HISTORY = "credit_history"
        const val PREMIUM_POPUP = "PREMIUM_POPUP"

        const val PURCHASE_HISTORY = "purchase_history"
        const val IS_SUBMIT = "is_submit"
        var PURCHASE_CHECK_DONE = false
        var delete = false

        //Dashboard param
        const val IS_REMIX = "is_remix"

        /**
         * This holds the same string as NOTIFICATION_STORY_ID, so both names address one key, and
         * a value stored under either one is read back under the other.
         */
        const val NOTIFICATION_VIDEO_ID = "notification_story_id"
        const val NOTIFICATION_VIDEO_TITLE = "notification_video_title"
        const val NOTIFICATION_VIDEO_URL = "notification_video_url"

        /**
         * These last flags start false and, like every var here, are shared by all callers for the
         * life of the process.
         */
        var isShortcut = false

        var isPlaying = false
        var isProgress = false
        var loadImage = false

    }
}
