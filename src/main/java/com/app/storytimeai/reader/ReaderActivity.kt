/*
 * Shows a story as a swipeable book: the launch intent supplies the pages as JSON, and the code
 * adds a cover page in front and an end page behind. The pages appear in a ViewPager2 with a curl
 * transformer and a seek bar that jumps between them. Each settled page change points a
 * MediaPlayer at that page's audio_url, and a 100 ms timer matches the playback position against
 * per-page speech marks to set AppConstant.highlightWord and rebind the page. The adapter is built
 * only after the category list arrives, and its callback object routes end-page actions such as
 * redraw, remix, share, save, download and video conversion back here. Requests go through three
 * view models, whose LiveData results are handled in observer() and inItSubscriptionObserver();
 * these also write account limits and prices into AppConstant and UserInfo.
 */
package com.app.storytimeai.reader

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.Log
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2

import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.authentication.SocialSignupActivity
import com.app.storytimeai.bottomsheet.ShareBookVideoBottomSheet
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.dashboard.create.CreateStoryViewModel
import com.app.storytimeai.dashboard.create.model.CreateStoryRequestModel
import com.app.storytimeai.dashboard.home.model.StoryContent
import com.app.storytimeai.dashboard.library.LibraryViewModel
import com.app.storytimeai.dashboard.library.model.Datum
import com.app.storytimeai.databinding.ActivityReaderBinding
import com.app.storytimeai.databinding.ErrorTtsPopupBinding
import com.app.storytimeai.databinding.GoPremiumDailogBinding
import com.app.storytimeai.databinding.LogoutPopUpBinding
import com.app.storytimeai.databinding.RedrawImagePopupBinding
import com.app.storytimeai.inappdailog.CovertToVideoPopUp
import com.app.storytimeai.inappdailog.ImageQuickNotesBottomSheet
import com.app.storytimeai.interfaces.ReaderActivityInterface
import com.app.storytimeai.longonboarding.OnboardingActivity
import com.app.storytimeai.reader.model.timeModel
import com.app.storytimeai.subscription.CreditPurchaseActivity
import com.app.storytimeai.subscription.PremiumActivity
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.app.storytimeai.util.compareVersions
import com.app.storytimeai.viewModel.SubscriptionViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.onesignal.OneSignal

import java.io.IOException
import java.util.Timer
import java.util.TimerTask

/**
 * BookPageAdapter reaches this activity in two ways: through ApiListener, whose onItemClicked
 * submits the story, and through the ReaderActivityInterface object built in setAdapter, which
 * carries every other end-page action.
 */
class ReaderActivity : BaseActivity(), BookPageAdapter.ApiListener {


    /**
     * Assigned only in setAdapter, which runs when the category list response arrives. The
     * observers and the highlight timer call notifyItemChanged on it, so they depend on that
     * response having been handled first.
     */
    lateinit var adapter: BookPageAdapter
    lateinit var viewModel: LibraryViewModel
    lateinit var viewModel2: CreateStoryViewModel
    lateinit var viewModel3: SubscriptionViewModel

    /**
     * Compared with "1" to decide whether a shared story's save button shows. For from_link
     * openings getIntentData overwrites it from the is_Saved extra, and setAdapter hands it to the
     * adapter.
     */
    var isSaved = "1"
    var pdfURL = ""
    var audioUrl = ""
    var storyLengthType = "small"
    /**
     * Holds 1, 2 or 3, chosen in convertToVideo from the story length and whether that length has
     * a price. It is copied into AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_TYPE once the
     * video request returns 200.
     */
    var createVideoType = 1
    /**
     * Read from the on_reader_activity_from extra, or "null" when it is absent. It is compared
     * with from_home, from_link and from_personal_library to pick the save button, the quick notes
     * sheet and the screen that close returns to.
     */
    var comeFrom = ""
    /**
     * The redraw fields hold the page position, page id, type and prompts of the last redraw
     * request from the adapter. The prompt dialog and the responseRedrawStory observer run later
     * and read them from here; -1 means no redraw has been requested yet.
     */
    var redrawPage = -1
    var redrawPageId = -1
    var redrawType = ""
    var redrawOriginalPrompt = ""
    var redrawEditedPrompt = ""
    var createdBy = ""
    /**
     * Lets onPageScrolled flash the top and bottom bars once, on the first scroll over a story
     * page after the narration tutorial is done. After that it stays false for the life of this
     * activity.
     */
    var justOpenStory = true
    lateinit var binding: ActivityReaderBinding
    private var storyLang: String = ""
    private var narratorVoice: String = ""
    var fromPublicLibrary = false
    var isRemix = 0
    var isSubmit = 0
    /**
     * Drives word highlighting. highlightText cancels and replaces it on each call, and its task
     * cancels it once the player is no longer playing.
     */
    var timer: Timer? = null
    /**
     * isAudioPaused marks a pause made by onPause so that onResume restarts playback.
     * isAudioInAppPaused marks a pause made through stopAudio, which onPause also calls; playAudio
     * checks the in-app flag first.
     */
    var isAudioPaused: Boolean = false
    var isAudioInAppPaused: Boolean = false
    /**
     * Guards each use of the lateinit mTts in onPause and onDestroy.
     */
    private var isTTSEnabled: Boolean = false
    /**
     * Set true when, in getIntentData, the page at currentPagePosition already has an audio_url,
     * or when the audio generation response returns URLs. While it is false, play, replay and
     * video conversion show a dialog instead, and onPageScrolled keeps the narration tutorial
     * hidden.
     */
    var isAudioAvailable: Boolean = false
    /**
     * Forces playAudio down its reset-and-reload branch. It is set by the replay buttons and
     * whenever playAudio has just created a fresh player, and cleared as soon as that branch runs.
     */
    var isReplay: Boolean = false
    private lateinit var mTts: TextToSpeech
    var createdByProfileId = 0
    /**
     * Parsed from the share_user_id and shared_story_id extras. saveSharedStory sends them, and
     * saveStoryErrorDialog passes them on to the sign-up screen.
     */
    private var linkUserId = 0
    var linkStoryId = 0
    var redrawIsEditPrompt = 0
    /**
     * Taken from the story_id extra, 0 when absent. It is used for audio generation, redraw,
     * remix, PDF download, video conversion and the share sheet.
     */
    var storyId = 0
    /**
     * Rewritten on every onPageScrolled call, so it follows the page under the finger, while
     * mediaPlayPosition changes only when a page is selected.
     */
    var currentPagePosition = 0
    /**
     * Index of the end page, set to bookPages.size - 1 once getIntentData has added the cover and
     * the end page.
     */
    var lastPagePosition = 0
    /**
     * Index of the page whose narration is loaded or playing.
     * bookPages[mediaPlayPosition].audio_url is the source, and bookTimeList[mediaPlayPosition -
     * 1] holds its speech marks.
     */
    var mediaPlayPosition = 0
    /**
     * Null until setupMedia runs, and again after releaseMediaPlayer or onDestroy release it.
     * Every call goes through ?., so calls made while it is null do nothing.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set when a page's narration finishes in releaseMediaPlayer, or when a new source cannot be
     * set. The next play, or the next idle scroll, then reloads the current page's audio instead
     * of resuming the old position.
     */
    var isAudioCompleted: Boolean = false
    /**
     * Filled from the remix response and stored as JSON through UserInfo.setModel before
     * CreateStoryActivity opens.
     */
    private var createStoryData = CreateStoryRequestModel()
    /**
     * The cover sits at index 0, story pages at 1..n and the end page at n+1. With 5 story pages
     * the size is 7, while the seek bar max and the page total both show 5.
     */
    private var bookPages = ArrayList<StoryContent>()
    /**
     * Holds the words of the comma-separated vocabulary_data extra and is passed to the adapter;
     * "cat,dog" becomes ["cat", "dog"].
     */
    var highlightVocabularyList = ArrayList<String>()
    var highlightVocabulary = ""
    var categoryList = ArrayList<Datum>()
    /**
     * Debounce timestamps. mLastClickTime guards isSubscribedApi for 2 s, mLastClickTime2 guards
     * playAudio for 2 s and mLastClickTime3 guards redrawApi for 4 s. mLastClickTimeEndPage is
     * shared by the adapter callbacks, with 1.2 s for redraw and 2 s for the others, so a tap on
     * one end-page action also holds back the rest.
     */
    private var mLastClickTime: Long = 0
    private var mLastClickTime2: Long = 0
    private var mLastClickTime3: Long = 0
    internal var mLastClickTimeEndPage: Long = 0
    /**
     * Bound to the main looper. Timer tasks run on the Timer's own thread and post through this
     * handler before touching the player, AppConstant or the adapter.
     */
    private var mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Records the page that was playing when stopAudio paused. playAudio resumes in place only if
     * the reader is still on that page. It starts at -2, which matches no page index.
     */
    var cureentAudioPagePosition = -2
    /**
     * Holds one list of speech marks per story page. It is built before the cover is inserted, so
     * entry k belongs to bookPages[k + 1]. It is emptied when any page lacks marks, and an empty
     * list switches highlighting off.
     */
    var bookTimeList = arrayListOf<ArrayList<timeModel>>()

    override fun onResume() {
        super.onResume()
        // Registered here and unregistered in onStop, so the convert-to-video broadcast is handled
        // only while the reader is in the foreground.
        registerRefreshSubscriptionBoxBroadCast()
        if (mediaPlayer != null) {
            // A player paused by onPause restarts through playAudio, which still applies its
            // 2-second debounce.
            if (isAudioPaused) {
                playAudio()
            } else {
                AppConstant.previousIndex = 0
            }
        }
        // Tablets get their own narration control layout; onCreate switches the two seek bars the
        // same way.
        if (UserInfo.getIsTablet(this@ReaderActivity)) {
            binding.ttsLayout.visibility = View.GONE
            binding.ttsLayoutTablet.visibility = View.VISIBLE
        } else {
            binding.ttsLayout.visibility = View.VISIBLE
            binding.ttsLayoutTablet.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout draw behind the status bar, and sets the navigation bar to black.
        window.navigationBarColor = Color.BLACK
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = ActivityReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(LibraryViewModel::class.java)
        viewModel2 = ViewModelProvider(this).get(CreateStoryViewModel::class.java)
        viewModel3 = ViewModelProvider(this).get(SubscriptionViewModel::class.java)
        // Start time for the reading-time event that onDestroy logs.
        AppConstant.STORY_READING_TIME = SystemClock.elapsedRealtime()
        // getIntentData must run before progressBar and the tv2 text below, because it adds the
        // cover and end pages that the size - 2 counts assume.
        inItClick()
        getIntentData()
        // Observers attach after getIntentData has sent its first requests. LiveData hands its
        // latest value to a new observer, so a response already posted by then is still delivered.
        observer()
        // The category observer is what creates the adapter, so the pages appear only after this
        // request completes.
        getCategoryListApi()
        inItSubscriptionObserver()
        binding.darkLayout.isEnabled = false
        timer = Timer()
        AppConstant.previousIndex = 0
        // A one-shot flag: it is cleared here, so the premium screen opens at most once each time
        // some other code sets it, and only for users who are not premium.
        if (AppConstant.POPUP_SIGN_UP) {
            AppConstant.POPUP_SIGN_UP = false
            if (!UserInfo.getIsPremium(this@ReaderActivity)) {
                startActivity(
                    Intent(this@ReaderActivity, PremiumActivity::class.java)
                        .putExtra("on_premium_from", "PREMIUM_POPUP")
                        .putExtra("come_from", "home")
                )
            }
        }
        if (UserInfo.getIsTablet(this@ReaderActivity)) {
            binding.seekbarFontTablet.visibility = View.VISIBLE
            binding.seekbarFont.visibility = View.GONE
        } else {
            binding.seekbarFontTablet.visibility = View.GONE
            binding.seekbarFont.visibility = View.VISIBLE
        }
        binding.seekbarFont.progressDrawable = ContextCompat.getDrawable(
            this@ReaderActivity, R.drawable.progess
        )
        binding.seekbarFontTablet.progressDrawable = ContextCompat.getDrawable(
            this@ReaderActivity, R.drawable.progess
        )
        progressBar()
        binding.bookView.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The story page count, excluding the cover and end page. onPageSelected compares
        // positions with this number to recognise the end page.
        binding.tv2.text = (bookPages.size - 2).toString()
        // Starts as though on page 1; onPageSelected rewrites it with the real index.
        binding.tv1.text = "1/"
        // Dismissing the narration tutorial stores it as done. That also lets
        // slideTopBottomVisibility start changing the bars, since it does nothing before then.
        binding.okTone.setOnClickListener {
            binding.tvTone.visibility = View.GONE
            binding.darkLayout.visibility = View.GONE
            binding.okTone.visibility = View.GONE
            binding.ivArrowTone.visibility = View.GONE
            UserInfo.setIsTTSTutorialDone(this@ReaderActivity, true)
        }
        binding.bookView.setPageTransformer(PageCurlPageTransformer())
        binding.bookView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Called many times during a drag. position is the leftmost visible page, so it
                // equals the current page while dragging forward and the previous page while
                // dragging back.
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                currentPagePosition = position

                // On the cover, every overlay is hidden.
                if (currentPagePosition == 0) {
                    binding.bottomView.visibility = View.GONE
                    binding.topView.visibility = View.GONE
                    binding.tvTone.visibility = View.GONE
                    binding.darkLayout.visibility = View.GONE
                    binding.okTone.visibility = View.GONE
                    binding.ivArrowTone.visibility = View.GONE
                } else if (position < lastPagePosition) {
                    if (!UserInfo.getIsTTSTutorialDone(this@ReaderActivity)) {
                        if (isAudioAvailable) {
                            binding.bottomView.visibility = View.VISIBLE
                            binding.tvTone.visibility = View.VISIBLE
                            binding.darkLayout.visibility = View.VISIBLE
                            binding.okTone.visibility = View.VISIBLE
                            binding.ivArrowTone.visibility = View.VISIBLE
                        }
                    } else {
                        if (isAudioAvailable) {
                            if (justOpenStory) {
                                justOpenStory = false
                                binding.bottomView.visibility = View.VISIBLE
                                binding.topView.visibility = View.VISIBLE
                                delayTimer(3000) {
                                    slideTopBottomVisibility(false, 0)
                                }
                            }
                        }
                    }
                } else {
                    // Reached only when position is at or beyond lastPagePosition, which is the
                    // end page.
                    binding.bottomView.visibility = View.GONE
                    binding.topView.visibility = View.GONE
                    binding.tvTone.visibility = View.GONE
                    binding.darkLayout.visibility = View.GONE
                    binding.okTone.visibility = View.GONE
                    binding.ivArrowTone.visibility = View.GONE
                }
                // The bottom controls stay hidden on the end page even if an earlier branch showed
                // them.
                if (position == lastPagePosition) {
                    binding.bottomView.visibility = View.GONE
                }
            }

            // Runs once per settled page change and makes the new page the narration target. The
            // audio itself switches in onPageScrollStateChanged once scrolling is idle.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                AppConstant.previousIndex = 0
                AppConstant.loadImage = true
                Log.d("hjshjihdsja", "mediaPlayPosition")
                // Both seek bar maxima are set again on every selection, using the same size - 2
                // count as progressBar.
                binding.seekbarFont.max = bookPages.size - 2
                binding.seekbarFontTablet.max = bookPages.size - 2
                mediaPlayPosition = position
                if (position == 0) {
                    binding.bottomView.visibility = View.GONE
                    binding.tvTone.visibility = View.GONE
                    binding.darkLayout.visibility = View.GONE
                    binding.okTone.visibility = View.GONE
                    binding.ivArrowTone.visibility = View.GONE
                }
                // On the end page narration stops and the player is reset, so any later play has
                // to load a source again; both play icons switch back.
                if (position == bookPages.size - 1) {
                    logEvent("A_Story_End")
                    slideTopBottomVisibility(false, 0)
                    mediaPlayer?.stop()
                    mediaPlayer?.reset()
                    binding.ivPause.setImageResource(R.drawable.play_new)
                    binding.ivPause2.setImageResource(R.drawable.play_new)
                }
                // The cover shows the home animation and the swipe hint. For shared links it
                // repeats getIntentData's save-button rule: the button shows only when the viewer
                // is not the creator and isSaved is not "1".
                if (position == 0) {
                    binding.homeLottie.visibility = View.VISIBLE
                    binding.storySwipe.visibility = View.VISIBLE
                    if (comeFrom == "from_link") {
                        if (UserInfo.getProfileId(this@ReaderActivity) != createdByProfileId) {
                            if (isSaved != "1") {
                                binding.save.visibility = View.VISIBLE
                            } else {
                                binding.save.visibility = View.GONE
                            }
                        } else {
                            binding.save.visibility = View.GONE
                        }
                    }
                } else {
                    binding.save.visibility = View.GONE
                    binding.homeLottie.visibility = View.GONE
                    binding.storySwipe.visibility = View.GONE
                }
                // tv2 holds the story page count. With 5 pages, positions 0 to 5 update the
                // counter (the cover shows "0/"), and position 6, the end page, hides the overlays
                // instead.
                if (position <= binding.tv2.text.toString().toInt()) {
                    binding.tv1.text = "$position/"
                } else {
                    binding.bottomView.visibility = View.GONE
                    binding.tvTone.visibility = View.GONE
                    binding.darkLayout.visibility = View.GONE
                    binding.okTone.visibility = View.GONE
                    binding.ivArrowTone.visibility = View.GONE
                }
                // Only signed-in users reach the end-page extras. For those not coming from the
                // public library, view-all or the video tab, this shows the convert-to-video
                // pop-up; for the rest it calls readBookVideoApi.
                if (position == bookPages.size - 1) {
                    if (!UserInfo.getToken(this@ReaderActivity).isNullOrEmpty()) {
                        if (!AppConstant.IS_PUBLIC_LIBRARY && !AppConstant.IS_VIEW_ALL_LIBRARY && !AppConstant.IS_VIDEO_TAB) {
                            // The pop-up shows only while UserInfo reports it has not been shown;
                            // this class only reads that flag.
                            if (!UserInfo.getConvertToVideoPopUpShown(this@ReaderActivity)) {
                                val convertToVideoPopUp =
                                    CovertToVideoPopUp.newInstance(storyLengthType)
                                convertToVideoPopUp.dialog?.apply {
                                    window?.let { window ->
                                        window.setLayout(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.MATCH_PARENT
                                        )
                                        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    }
                                }
                                convertToVideoPopUp.show(supportFragmentManager, "")
                            }
                        } else {
                            // getIntentData resets BOOK_READING_API_HIT to false, so
                            // readBookVideoApi runs at most once per opening, however often the
                            // end page is reached.
                            if (!AppConstant.BOOK_READING_API_HIT) {
                                readBookVideoApi()
                                AppConstant.BOOK_READING_API_HIT = true
                            }
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Audio changes only when the pager has come to rest, so a fling across several
                // pages loads just the page it stops on.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Only story pages play. With 5 pages, positions 1 to 5 qualify, while 0 and 6
                    // fall through to the pause branch below.
                    if (mediaPlayPosition > 0 && mediaPlayPosition < bookPages.size - 1) {
                        // Keeps the seek bars on the current page. Their listeners then set
                        // currentItem to the same index, which does not move the pager, and
                        // fromUser is false so the bars do not slide.
                        binding.seekbarFont.progress = mediaPlayPosition
                        binding.seekbarFontTablet.progress = mediaPlayPosition
                        if (mediaPlayer != null) {
                            // If narration was running, the new page's audio replaces it straight
                            // away and starts once prepared.
                            if (mediaPlayer?.isPlaying == true) {
                                try {
                                    audioUrl = bookPages[mediaPlayPosition].audio_url.toString()
                                    mediaPlayer?.reset()
                                    mediaPlayer?.setDataSource(audioUrl)
                                    // The old page's timer stops while this one prepares.
                                    startWhenPrepared()
                                    binding.ivPause.setImageResource(R.drawable.pause_new)
                                    binding.ivPause2.setImageResource(R.drawable.pause_new)
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                    mediaPlayer?.reset()
                                    isAudioCompleted = true
                                    binding.ivPause.setImageResource(R.drawable.play_new)
                                    binding.ivPause2.setImageResource(R.drawable.play_new)
                                }
                            } else {
                                // A finished page chains into playAudio. For example, page 2 ends,
                                // the user swipes to page 3, and page 3 starts, provided 2 seconds
                                // have passed since playAudio last ran.
                                if (isAudioCompleted) {
                                    playAudio()
                                } else {
                                    // After a user pause nothing is loaded here; playAudio later
                                    // sees that the page differs from cureentAudioPagePosition and
                                    // reloads. Otherwise the new page's audio is prepared
                                    // synchronously but not started, ready for a later start().
                                    if (!isAudioInAppPaused) {
                                        try {
                                            audioUrl = bookPages[mediaPlayPosition].audio_url.toString()
                                            mediaPlayer?.reset()
                                            mediaPlayer?.setDataSource(audioUrl)
                                            mediaPlayer?.prepare()
                                        } catch (e: IOException) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Landing on the cover or the end page pauses any playing narration.
                        if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
                            stopAudio()
                        }
                    }
                }
            }
        })
    }

    /**
     * Asks the server for the settings of an existing story. responseRemixData then fills
     * createStoryData and opens the story creator. Both callers pass storyId: the adapter's remix
     * callback and the OK button of errorTTSNotSupportedDialog.
     */
    fun remixApi(id: Int) {
        viewModel.remix(
            UserInfo.getToken(this@ReaderActivity),
            id,
            UserInfo.getLanguageCode(this@ReaderActivity),
            UserInfo.getAppVersion(this@ReaderActivity),
            "android",
            UserInfo.getOSVersion(this@ReaderActivity),
            UserInfo.getModelName(this@ReaderActivity)
        )
    }

    /**
     * A 4-second debounce whose timestamp is refreshed on every call, including rejected ones. A
     * tap at 0 s sends the request; taps at 3 s and 6 s are both dropped, because each lies within
     * 4 s of the tap before it.
     */
    fun redrawApi(id: Int, type: String) {
        if (SystemClock.elapsedRealtime() - mLastClickTime3 > 4000) {
            if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                val params: HashMap<String, Any> = HashMap()
                params["lang"] = UserInfo.getLanguageCode(this@ReaderActivity)
                params["id"] = id
                params["type"] = type
                params["story_id"] = storyId
                // Sends redrawEditedPrompt, so the prompt dialog has to store the edited text in
                // that field before it calls this method.
                params["prompt"] = redrawEditedPrompt
                params["app_version"] = UserInfo.getAppVersion(this@ReaderActivity)
                params["device_type"] = "android"
                params["os_version"] = UserInfo.getOSVersion(this@ReaderActivity)
                params["model_name"] = UserInfo.getModelName(this@ReaderActivity)
                viewModel2.redrawImage(
                    UserInfo.getToken(this@ReaderActivity),
                    params
                )
                // The spinner is dismissed by responseRedrawStory one second after the result, or
                // at once by an error observer.
                showProgress(this@ReaderActivity, true)
            } else {
                noInternetDialog()
            }
        }
        mLastClickTime3 = SystemClock.elapsedRealtime()
    }

    /**
     * Fetches the categories handed to the adapter. Because the observer creates the adapter on
     * reply, this request gates the display of the whole book. Without a network connection only
     * the no-internet dialog appears.
     */
    private fun getCategoryListApi() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val params: HashMap<String, Any> = HashMap()
            params["lang"] = UserInfo.getLanguageCode(this@ReaderActivity)
            params["is_submit"] = "1"
            params["app_version"] = UserInfo.getAppVersion(this@ReaderActivity)
            params["device_type"] = "android"
            params["os_version"] = UserInfo.getOSVersion(this@ReaderActivity)
            params["model_name"] = UserInfo.getModelName(this@ReaderActivity)
            viewModel.getCategoryList(params)
            showProgress(this@ReaderActivity, true)
        } else {
            noInternetDialog()
        }
    }

    /**
     * Shows no spinner. On status 200 the responseCreateVideo observer opens the dashboard and
     * finishes this screen; on 204 it shows the server message.
     */
    fun createVideoFromBook(id: Int) {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val params: HashMap<String, Any> = HashMap()
            params["lang"] = UserInfo.getLanguageCode(this@ReaderActivity)
            params["story_id"] = id
            params["created_by"] = "user"
            params["profile_id"] = UserInfo.getProfileId(this@ReaderActivity).toString()
            params["app_version"] = UserInfo.getAppVersion(this@ReaderActivity)
            params["device_type"] = "android"
            params["os_version"] = UserInfo.getOSVersion(this@ReaderActivity)
            params["model_name"] = UserInfo.getModelName(this@ReaderActivity)
            viewModel.createVideoFromBook(UserInfo.getToken(this@ReaderActivity), params)
        } else {
            noInternetDialog()
        }
    }

    /**
     * Submits AppConstant.story_id, not storyId. AppConstant.submit_note is sent as comment only
     * when it is non-empty, and category_id is always sent empty.
     */
    private fun submitApi() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val params: HashMap<String, String> = HashMap()
            if (AppConstant.submit_note != "") {
                params["story_id"] = AppConstant.story_id.toString()
                params["lang"] = UserInfo.getLanguageCode(this@ReaderActivity)
                params["comment"] = AppConstant.submit_note
                params["category_id"] = ""
            } else {
                params["story_id"] = AppConstant.story_id.toString()
                params["lang"] = UserInfo.getLanguageCode(this@ReaderActivity)
                params["category_id"] = ""
            }
            params["app_version"] = UserInfo.getAppVersion(this@ReaderActivity)
            params["device_type"] = "android"
            params["os_version"] = UserInfo.getOSVersion(this@ReaderActivity)
            params["model_name"] = UserInfo.getModelName(this@ReaderActivity)
            viewModel.submitStory(params, UserInfo.getToken(this@ReaderActivity))
            showProgress(this@ReaderActivity, true)
        } else {
            noInternetDialog()
        }
    }

    /**
     * Copies a shared story to the current profile: profile_id is the sharer from the link and
     * share_to is the viewer. Success hides the save button through responseSaveStoryData.
     */
    private fun saveSharedStory() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val params: HashMap<String, Any> = HashMap()
            params["profile_id"] = linkUserId
            params["story_id"] = linkStoryId
            params["share_to"] = UserInfo.getProfileId(this@ReaderActivity)
            params["lang"] = UserInfo.getLanguageCode(this@ReaderActivity)
            params["app_version"] = UserInfo.getAppVersion(this@ReaderActivity)
            params["device_type"] = "android"
            params["os_version"] = UserInfo.getOSVersion(this@ReaderActivity)
            params["model_name"] = UserInfo.getModelName(this@ReaderActivity)
            viewModel.saveSharedStory(UserInfo.getToken(this@ReaderActivity), params)
            showProgress(this@ReaderActivity, true)
        } else {
            noInternetDialog()
        }
    }

    /**
     * Uses the user token when one exists, otherwise the guest token for guest users; with
     * neither, no request is sent.
     */
    private fun isSubscribedApi() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            val params: HashMap<String, Any> = HashMap()
            params["lang"] = UserInfo.getLanguageCode(this@ReaderActivity)
            params["app_version"] = UserInfo.getAppVersion(this@ReaderActivity)
            params["device_type"] = "android"
            params["os_version"] = UserInfo.getOSVersion(this@ReaderActivity)
            params["model_name"] = UserInfo.getModelName(this@ReaderActivity)
            if (!UserInfo.getToken(this@ReaderActivity).isNullOrEmpty()) {
                viewModel3.isSubscribed(UserInfo.getToken(this@ReaderActivity), params)
            } else {
                if (UserInfo.getIsGuest(this@ReaderActivity)) {
                    viewModel3.isSubscribed(UserInfo.getGuestToken(this@ReaderActivity), params)
                }
            }
        } else {
            noInternetDialog()
        }
    }


    /**
     * Requests narration URLs for storyId. Only users with a token reach the request, so guests
     * get no audio and no spinner. The observer writes the returned URLs into pages 1..n.
     */
    private fun audioGenerationApi() {
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
            if (!UserInfo.getToken(this@ReaderActivity).isNullOrEmpty()) {
                val params: HashMap<String, Any> = HashMap()
                params["lang"] = UserInfo.getLanguageCode(this@ReaderActivity)
                params["story_id"] = storyId
                params["app_version"] = UserInfo.getAppVersion(this@ReaderActivity)
                params["device_type"] = "android"
                params["os_version"] = UserInfo.getOSVersion(this@ReaderActivity)
                params["model_name"] = UserInfo.getModelName(this@ReaderActivity)
                viewModel.audioGeneration(params)
                showProgress(this@ReaderActivity, true)
            }
        } else {
            noInternetDialog()
        }
    }

    private fun inItSubscriptionObserver() {
        // Each subscription response refreshes the limits and prices kept in AppConstant.
        // convertToVideo, createVideoPopUp, purchaseDialog and the redraw flow all read them.
        viewModel3.responseIsSubscribedApiData.observe(this@ReaderActivity, Observer {
            updateDeviceTokenApi()
            AppConstant.RATING_COUNT = it.data.rating_popup_count
            AppConstant.STORY_COUNT = it.data.story_count
            AppConstant.REDRAW_AMOUNT = it.data.redraw_credit.toDouble()
            AppConstant.CREATE_VIDEO_AMOUNT = it.data.standard_video
            // The long and extra-long prices are overwritten only when the response carries them,
            // so earlier values stay otherwise.
            if (!it.data.long_video.isNullOrEmpty()) {
                AppConstant.CREATE_LONG_VIDEO_AMOUNT = it.data.long_video
            }
            if (!it.data.extra_long_video.isNullOrEmpty()) {
                AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT = it.data.extra_long_video
            }
            UserInfo.setPremiumName(this@ReaderActivity, it.data.subscription_name)
            if (it.data.product_id != null) {
                UserInfo.setPremiumProductId(this@ReaderActivity, it.data.product_id)
            }
            // Only the string "0" means the referral is unused; any other value, including an
            // empty one, counts as used.
            if (it.data.referral_used == "0") {
                UserInfo.setReferralUsed(this@ReaderActivity, false)
            } else {
                UserInfo.setReferralUsed(this@ReaderActivity, true)
            }

            // The installed version name is compared with android_version through compareVersions.
            // No update flags change when the name is null or empty.
            val versionName: String? = packageManager
                .getPackageInfo(this@ReaderActivity.packageName, 0).versionName

            if (!versionName.isNullOrEmpty()) {
                // A negative result sets exactly one of the mandatory and optional update flags,
                // chosen by android_mandatory_update being "1". bottomSheet() is called unless
                // getIsUpdatePopUpVisibleOnes is already true. A non-negative result clears both
                // flags.
                if (compareVersions(versionName, it.data.android_version) < 0) {
                    if (it.data.android_mandatory_update == "1") {
                        UserInfo.setIsUpdateMandatory(this@ReaderActivity, true)
                        UserInfo.setIsUpdateNotMandatory(this@ReaderActivity, false)
                        if (!UserInfo.getIsUpdatePopUpVisibleOnes(this@ReaderActivity)) {
                            bottomSheet()
                        }
                    } else {
                        UserInfo.setIsUpdateNotMandatory(this@ReaderActivity, true)
                        UserInfo.setIsUpdateMandatory(this@ReaderActivity, false)
                        if (!UserInfo.getIsUpdatePopUpVisibleOnes(this@ReaderActivity)) {
                            bottomSheet()
                        }
                    }
                } else {
                    UserInfo.setIsUpdateNotMandatory(this@ReaderActivity, false)
                    UserInfo.setIsUpdateMandatory(this@ReaderActivity, false)
                }
            }

            // For subscribers, the end date is stored ("" when missing) and the credit_popup lines
            // are joined, each followed by a newline; ["a", "b"] becomes "a\nb\n".
            if (it.data.is_subscribed == "1") {
                UserInfo.setIsPremium(this@ReaderActivity, true)
                if (it.data.subscription_end_date != null) {
                    UserInfo.setPremiumExpiryDate(
                        this@ReaderActivity,
                        it.data.subscription_end_date
                    )
                } else {
                    UserInfo.setPremiumExpiryDate(this@ReaderActivity, "")
                }
                var creditInfo = ""
                for (i in it.data.credit_popup.indices) {
                    creditInfo = "$creditInfo${it.data.credit_popup[i]}\n"
                }
                UserInfo.setCreditInfo(this@ReaderActivity, creditInfo)
            } else {
                UserInfo.setIsPremium(this@ReaderActivity, false)
            }
            // Stored as a Float, this is what the redraw flows compare against
            // AppConstant.REDRAW_AMOUNT.
            UserInfo.setAvailableCredit(
                this@ReaderActivity,
                it.data.available_credits.toFloat()
            )

            // Mirrors the credit balance into a OneSignal user tag under credits_remaining.
            val tags = mapOf(
                "credits_remaining" to it.data.available_credits.toString(),
            )
            OneSignal.User.addTags(tags)
        })
        viewModel3.responseError.observe(this@ReaderActivity, Observer {
            // These two exact messages log the user out; any other error text goes to a dialog.
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it!!)
            }
        })
        viewModel3.validationErr.observe(this@ReaderActivity, Observer {
            val err = getString(it)
            errorDialog(err)
        })
    }

    private fun observer() {
        // The remix response is copied field by field into a creation request, saved through
        // UserInfo.setModel as JSON, and opened in CreateStoryActivity with come_from set to
        // library.
        viewModel.responseRemixData.observe(this@ReaderActivity, Observer {
            dismissProgress(true)
            AppConstant.isProgress = false
            createStoryData.characterName = it.data.character_name
            createStoryData.characterDescription = it.data.character_desc
            createStoryData.chipName = it.data.character_id
            createStoryData.placeDescription = it.data.setting
            createStoryData.placeChip = it.data.setting_id
            createStoryData.plotDescription = it.data.plot
            createStoryData.plotChip = it.data.plot_id
            createStoryData.themeDescription = it.data.theme
            createStoryData.themeChip = it.data.theme_id
            createStoryData.vocabulary = it.data.vocabulary
            createStoryData.toneId = it.data.tone_id
            createStoryData.lengthId = it.data.story_length
            createStoryData.imageStyleId = it.data.image_style_id
            createStoryData.imageStyle = it.data.image_style
            createStoryData.languageId = it.data.language_id
            // The voice is copied only when present and non-empty, so otherwise the model's
            // default voiceId stays.
            if (it.data.voice_id?.isNotEmpty() == true) {
                createStoryData.voiceId = it.data.voice_id.toString()
            }
            UserInfo.setFromCreateStory(this@ReaderActivity, true)
            UserInfo.setModel(this@ReaderActivity, Gson().toJson(createStoryData))
            startActivity(
                Intent(this@ReaderActivity, CreateStoryActivity::class.java)
                    .putExtra("come_from", "library")
            )
        })
        viewModel.responseSaveStoryData.observe(this@ReaderActivity, Observer {
            errorDialog(getString(R.string.story_saved))
            dismissProgress(true)
            binding.save.visibility = View.GONE
        })
        viewModel.responseCreateVideo.observe(this@ReaderActivity, Observer {
            // On success the dashboard is told to open the library at tab position 2 and show the
            // create-video milestone pop-up, and the reader finishes.
            if (it.statusCode == 200) {
                UserInfo.setFromCreateStory(this@ReaderActivity, false)
                val intent =
                    Intent(
                        this@ReaderActivity,
                        DashboardActivity::class.java
                    )
                AppConstant.GO_TO_LIBRARY = true
                AppConstant.GO_TO_LIBRARY_TAB_POS = 2
                AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_POPUP = true
                AppConstant.GAMIFICATION_MILESTONE_CREATE_VIDEO_TYPE = createVideoType
                UserInfo.setCreateVideoCount(
                    this@ReaderActivity,
                    UserInfo.getCreateVideoCount(this@ReaderActivity) + 1
                )
                // The rating pop-up appears only while RATING_COUNT is below 1 and this is the
                // user's first video; for example, the count goes 0 to 1 on the first success.
                if (AppConstant.RATING_COUNT < 1 && UserInfo.getCreateVideoCount(this@ReaderActivity) == 1) {
                    ratingAndReviewPopUp("Create Video")
                }
                startActivity(intent)
                finish()
            } else if (it.statusCode == 204) {
                errorTTSNotSupportedDialog(it.message.toString())
            }
        })
        // URL j goes to page j + 1, since index 0 is the cover; 5 URLs fill pages 1 to 5.
        // setupMedia then creates an empty player, which nothing starts until the user presses
        // play.
        viewModel.responseAudioGenerationData.observe(this@ReaderActivity, Observer {
            if (it.statusCode == 200) {
                dismissProgress(true)
                if (it.data != null && it.data.isNotEmpty()) {
                    isAudioAvailable = true
                    for (j in it.data.indices) {
                        bookPages[j + 1].audio_url = it.data[j]
                    }
                    setupMedia()
                }
            } else if (it.statusCode == 204) {
                isAudioAvailable = false
            }
        })
        // The PDF URL from the server is cached in pdfURL, so the next download request uses it
        // directly.
        viewModel.responsePDF.observe(this@ReaderActivity, Observer {
            dismissProgress(true)
            pdfURL = it.data
            downloadPdf(pdfURL)
        })
        // The three error observers share one rule: the two account messages trigger logout, and
        // anything else is shown in a dialog.
        viewModel.responseError.observe(this@ReaderActivity, Observer {
            dismissProgress(true)
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it!!)
            }
        })
        viewModel.validationErr.observe(this@ReaderActivity, Observer {
            dismissProgress(true)
            val err = getString(it)
            errorDialog(err)
        })
        // Each successful redraw uses up one free redraw from AppConstant.REDRAW_LIMIT and adds a
        // badge point before checking milestones.
        viewModel2.responseRedrawStory.observe(this@ReaderActivity, Observer {
            AppConstant.REDRAW_LIMIT = AppConstant.REDRAW_LIMIT - 1
            AppConstant.BADGE_4_POINT++
            baseMilestonePopUp()
            // Pages are matched by id, because redrawPageId comes from the adapter's callback
            // while redrawPage is the adapter position that gets refreshed.
            for (i in 0 until bookPages.size) {
                if (bookPages[i].id == redrawPageId) {
                    // A non-empty cover_image means the cover was redrawn; otherwise the page
                    // image and its edited prompt are used.
                    if (!it.data.cover_image.isNullOrEmpty()) {
                        bookPages[i].image_url = it.data.cover_image
                        bookPages[i].edited_image_prompt = it.data.edited_cover_prompt
                    } else {
                        bookPages[i].image_url = it.data.image_url
                        bookPages[i].edited_image_prompt = it.data.edited_image_prompt
                    }
                    adapter.notifyItemChanged(redrawPage)
                }
            }
            // The spinner stays up for another second so the refreshed image has time to load.
            delayTimer(1000) {
                dismissProgress(true)
            }
        })
        viewModel2.responseError.observe(this@ReaderActivity, Observer {
            dismissProgress(true)
            if (it == "This account does not exist anymore" || it == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(it!!)
            }
        })
        // A redraw failure is shown in the narration dialog, whose OK button offers a remix.
        viewModel2.responseErrorRedrawImage.observe(this@ReaderActivity, Observer {
            dismissProgress(true)
            errorTTSNotSupportedDialog(it!!)
        })
        viewModel2.validationErr.observe(this@ReaderActivity, Observer {
            dismissProgress(true)
            val err = getString(it)
            errorDialog(err)
        })
        // Stores the server message in AppConstant.message and keeps the category list, then
        // builds the adapter; this is the only place setAdapter is called.
        viewModel.responseGetCategoryList.observe(this@ReaderActivity, Observer {
            dismissProgress(true)
            AppConstant.message = it.message
            for (categoryList in it.data) {
                this.categoryList = it.data as ArrayList<Datum>
            }
            setAdapter()
        })
        // After a submission, the adapter hides its submit button and the submit count is raised;
        // the rating pop-up follows the same first-time rule as videos.
        viewModel.responseSubmitStoryList.observe(this@ReaderActivity, Observer {
            dismissProgress(true)
            errorDialog(it.message)
            AppConstant.BADGE_7_POINT++
            baseMilestonePopUp()
            adapter.setSubmitBtnGone()
            UserInfo.setSubmitBookCount(
                this@ReaderActivity,
                UserInfo.getSubmitBookCount(this@ReaderActivity) + 1
            )
            if (AppConstant.RATING_COUNT < 1 && UserInfo.getSubmitBookCount(this@ReaderActivity) == 1) {
                ratingAndReviewPopUp("Submit Book")
            }
        })
    }

    /**
     * Reads the launch extras, builds bookPages and bookTimeList, and decides whether narration is
     * available. It runs once from onCreate, before the views that depend on page counts are set
     * up.
     */
    private fun getIntentData() {
        // Resets the once-per-opening guard used on the end page.
        AppConstant.BOOK_READING_API_HIT = false
        // mLastClickTime starts at 0, so the first call passes unless the device booted less than
        // 2 seconds ago.
        if (SystemClock.elapsedRealtime() - mLastClickTime > 2000) {
            isSubscribedApi()
        }
        mLastClickTime = SystemClock.elapsedRealtime()
        // Absent string extras become "null" or "English" here, so later comparisons such as
        // comeFrom == "from_link" work on strings rather than null.
        val type = intent.getStringExtra("type") ?: "null"
        val title = intent.getStringExtra("title")
        val coverImage = intent.getStringExtra("coverImage")
        narratorVoice = intent.getStringExtra("audio") ?: "English"
        pdfURL = intent.getStringExtra("pdf") ?: "null"
        storyLang = intent.getStringExtra("story_lang") ?: "English"
        storyLengthType = intent.getStringExtra("STORY_LENGTH_TYPE ") ?: "null"
        fromPublicLibrary = intent.getBooleanExtra("from_public_library", false)
        isRemix = intent.getIntExtra("is_remix", 0)
        isSubmit = intent.getIntExtra("is_submit", 0)
        highlightVocabulary = intent.getStringExtra("vocabulary_data") ?: "null"
        val words = highlightVocabulary.split(",")
        highlightVocabularyList.addAll(words)
        createdByProfileId = intent.getIntExtra("created_by_profile", 0)
        storyId = intent.getIntExtra("story_id", 0)
        comeFrom = intent.getStringExtra("on_reader_activity_from") ?: "null"
        createdBy = intent.getStringExtra("created_by") ?: "null"
        val originalPrompt = intent.getStringExtra("STORY_COVER_IMAGE_PROMPT")
        val editedImagePrompt = intent.getStringExtra("STORY_COVER_EDITED_IMAGE_PROMPT")
        // Only readers of the personal library see the redraw quick notes, and only until UserInfo
        // records that they were shown.
        if (comeFrom == "from_personal_library") {
            if (!UserInfo.getRedrawImageInfoShown(this@ReaderActivity)) {
                redrawImageQuickNotesDialog()
            }
        }

        binding.audios.text = storyLang

        // storyArray must hold a JSON array of pages, and the indexing just below expects at least
        // one entry.
        bookPages = Gson().fromJson(
            intent.getStringExtra("storyArray"),
            object : TypeToken<ArrayList<StoryContent>>() {}.type
        )

        bookTimeList.clear()
        // Speech marks are read only when the first story page has them. Each page's JSON list
        // becomes one entry, with marks whose value is blank dropped.
        if (bookPages[0].aws_speechmarks != null) {
            showProgress(this, true)
            val listType = object : TypeToken<ArrayList<timeModel>>() {}.type
            var list = arrayListOf<timeModel>()
            var tempTimeList = arrayListOf<timeModel>()
            for (i in bookPages.indices) {
                if (bookPages[i].aws_speechmarks != null) {
                    list = Gson().fromJson(bookPages[i].aws_speechmarks, listType)
                    list.removeAll { it.value.isNullOrBlank() }
                    tempTimeList = list
                    bookTimeList.add(tempTimeList)
                } else {
                    // A single page without marks empties the whole list and stops the loop, so
                    // highlighting is all or nothing.
                    bookTimeList.clear()
                    break
                }
            }
            dismissProgress(true)
        }
        // The cover page carries the title, cover image and both cover prompts, so it can be
        // redrawn like a story page.
        val storyCoverPage = StoryContent(
            0,
            title.toString(),
            coverImage.toString(),
            "",
            "",
            originalPrompt,
            editedImagePrompt
        )
        bookPages.add(0, storyCoverPage)
        // The end page carries pdfURL as its second constructor value; this and the cover give
        // bookPages its two extra entries.
        val storyPdf = StoryContent(0, pdfURL.toString(), "", "", "", "", "")
        bookPages.add(storyPdf)
        // currentPagePosition is still 0 here, so this checks the cover page just inserted.
        if (bookPages[currentPagePosition].audio_url.isNullOrEmpty()) {
            audioGenerationApi()
            isAudioAvailable = false
        } else {
            isAudioAvailable = true
            setupMedia()
        }
        // getStringExtra returns null when the extra is absent, read as "null" here, which marks
        // an opening that did not come from a share link. When present, both
        // ids must parse as Int.
        if ((intent.getStringExtra("share_user_id") ?: "null") != "null") {
            linkUserId = intent.getStringExtra("share_user_id").toString().toInt()
            linkStoryId = intent.getStringExtra("shared_story_id").toString().toInt()
        }
        // Must follow both insertions so that it points at the end page.
        lastPagePosition = bookPages.size - 1
        // When opened for video conversion the save button is hidden and
        // AppConstant.FROM_CONVERT_VIDEO is set; any other opening clears that flag.
        if (type == "convertToVideo") {
            binding.save.visibility = View.GONE
            AppConstant.FROM_CONVERT_VIDEO = true
        } else {
            AppConstant.FROM_CONVERT_VIDEO = false
            // For shared links the save button shows only when the viewer is not the creator and
            // the story is not saved yet.
            if (comeFrom == "from_link") {
                isSaved = intent.getStringExtra("is_Saved") ?: "null"
                if (UserInfo.getProfileId(this@ReaderActivity) != createdByProfileId) {
                    if (isSaved != "1") {
                        binding.save.visibility = View.VISIBLE
                    } else {
                        binding.save.visibility = View.GONE
                    }
                } else {
                    binding.save.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Seek bar progress equals the page index: 0 is the cover and max (size - 2) is the last story
     * page, so the end page can be reached only by swiping.
     */
    private fun progressBar() {
        binding.seekbarFont.max = bookPages.size - 2
        binding.seekbarFontTablet.max = bookPages.size - 2
        binding.seekbarFont.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.bookView.currentItem = progress
                // Dragging onto a story page shows the bars with type 1, which keeps the top bar
                // visible; a drag back to the cover does not.
                if (fromUser && progress > 0) {
                    slideTopBottomVisibility(true, 1)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Releasing the thumb slides the bars away through a 3-second delayTimer block.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                delayTimer(3000) {
                    slideTopBottomVisibility(false, 0)
                }
            }
        })

        binding.seekbarFontTablet.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.bookView.currentItem = progress
                if (fromUser && progress > 0) {
                    slideTopBottomVisibility(true, 1)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                delayTimer(3000) {
                    slideTopBottomVisibility(false, 0)
                }
            }
        })
    }

    /**
     * Each narration control exists twice (ivMute/mute2, ivUnMute/unmute2, ivReplay/ivReplay2,
     * ivPause/ivPause2), and both copies behave the same. Mute and unmute act only when a player
     * exists, by setting its volume to 0 or 1.
     */
    fun inItClick() {
        binding.ivMute.setOnClickListener {
            if (mediaPlayer != null) {
                mediaPlayer?.setVolume(0f, 0f)
                binding.ivMute.visibility = View.INVISIBLE
                binding.ivUnMute.visibility = View.VISIBLE
            }
        }
        binding.mute2.setOnClickListener {
            if (mediaPlayer != null) {
                mediaPlayer?.setVolume(0f, 0f)
                binding.mute2.visibility = View.INVISIBLE
                binding.unmute2.visibility = View.VISIBLE
            }
        }
        binding.ivUnMute.setOnClickListener {
            if (mediaPlayer != null) {
                mediaPlayer?.setVolume(1f, 1f)
                binding.ivMute.visibility = View.VISIBLE
                binding.ivUnMute.visibility = View.INVISIBLE
            }
        }
        binding.unmute2.setOnClickListener {
            if (mediaPlayer != null) {
                mediaPlayer?.setVolume(1f, 1f)
                binding.mute2.visibility = View.VISIBLE
                binding.unmute2.visibility = View.INVISIBLE
            }
        }
        // Replay sets isReplay so playAudio reloads the current page from the start, provided
        // narration exists.
        binding.ivReplay.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            AppConstant.previousIndex = 0
            if (isAudioAvailable) {
                isReplay = true
                playAudio()
            } else {
                errorTTSNotSupportedDialog(getString(R.string.narration_not_avaliable))
            }
        }
        binding.ivReplay2.setOnClickListener {
            AppConstant.previousIndex = 0
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (isAudioAvailable) {
                isReplay = true
                playAudio()
            } else {
                errorTTSNotSupportedDialog(getString(R.string.narration_not_avaliable))
            }
        }
        // Acts as a play/pause toggle: a playing player is paused through stopAudio, and anything
        // else, including no player at all, goes to playAudio.
        binding.ivPause.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (isAudioAvailable) {
                if (mediaPlayer == null) {
                    playAudio()
                } else {
                    if (mediaPlayer?.isPlaying == true) {
                        stopAudio()
                    } else {
                        playAudio()
                    }
                }
            } else {
                errorTTSNotSupportedDialog(getString(R.string.narration_not_avaliable))
            }
        }
        binding.ivPause2.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (isAudioAvailable) {
                if (mediaPlayer == null) {
                    playAudio()
                } else {
                    if (mediaPlayer?.isPlaying == true) {
                        stopAudio()
                    } else {
                        playAudio()
                    }
                }
            } else {
                errorTTSNotSupportedDialog(getString(R.string.narration_not_avaliable))
            }
        }
        // Saving a shared story needs a token; without one, a dialog offers sign-up and passes the
        // share ids along.
        binding.save.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (!UserInfo.getToken(this@ReaderActivity).isNullOrEmpty()) {
                saveSharedStory()
            } else {
                saveStoryErrorDialog(getString(R.string.please_signup_or_signin), "")
            }
        }
        binding.close.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            closeFunctionality()
        }
    }

    /**
     * Users who skipped onboarding go back to onboarding, and that flag is cleared. Otherwise
     * comeFrom and then the library flags pick the destination, and each library flag is cleared
     * as it is used. Openings from view-all or the video tab simply finish and return to the
     * screen beneath.
     */
    private fun closeFunctionality() {
        AppConstant.previousIndex = 0
        if (UserInfo.getIsOnboardingSkipped(this@ReaderActivity)) {
            UserInfo.setIsOnboardingSkipped(this@ReaderActivity, false)
            startActivity(Intent(this@ReaderActivity, OnboardingActivity::class.java))
            finish()
        } else {
            if (comeFrom == "from_home") {
                startActivity(
                    Intent(
                        this@ReaderActivity,
                        DashboardActivity::class.java
                    ).putExtra("from_reader", "home")
                )
                finish()
            } else if (comeFrom == "from_link") {
                startActivity(Intent(this@ReaderActivity, DashboardActivity::class.java))
                finish()
            } else if (AppConstant.IS_PUBLIC_LIBRARY) {
                AppConstant.IS_PUBLIC_LIBRARY = false
                startActivity(
                    Intent(
                        this@ReaderActivity,
                        DashboardActivity::class.java
                    ).putExtra("from_reader", "public_library")
                )
                finish()
            } else if (AppConstant.IS_VIEW_ALL_LIBRARY) {
                AppConstant.IS_VIEW_ALL_LIBRARY = false
                finish()
            } else if (AppConstant.IS_VIDEO_TAB) {
                AppConstant.IS_VIDEO_TAB = false
                finish()
            } else {
                startActivity(
                    Intent(
                        this@ReaderActivity,
                        DashboardActivity::class.java
                    ).putExtra("from_reader", "library")
                )
                finish()
            }
        }
    }

    /**
     * Uses the same routing as closeFunctionality, but the final library branch also calls the
     * superclass after finish().
     */
    override fun onBackPressed() {
        AppConstant.previousIndex = 0
        if (UserInfo.getIsOnboardingSkipped(this@ReaderActivity)) {
            UserInfo.setIsOnboardingSkipped(this@ReaderActivity, false)
            startActivity(Intent(this@ReaderActivity, OnboardingActivity::class.java))
            finish()
        } else {
            if (comeFrom == "from_home") {
                startActivity(
                    Intent(
                        this@ReaderActivity,
                        DashboardActivity::class.java
                    ).putExtra("from_reader", "home")
                )
                finish()
            } else if (comeFrom == "from_link") {
                startActivity(Intent(this@ReaderActivity, DashboardActivity::class.java))
                finish()
            } else if (AppConstant.IS_PUBLIC_LIBRARY) {
                AppConstant.IS_PUBLIC_LIBRARY = false
                startActivity(
                    Intent(
                        this@ReaderActivity,
                        DashboardActivity::class.java
                    ).putExtra("from_reader", "public_library")
                )
                finish()
            } else if (AppConstant.IS_VIEW_ALL_LIBRARY) {
                AppConstant.IS_VIEW_ALL_LIBRARY = false
                finish()
            } else if (AppConstant.IS_VIDEO_TAB) {
                AppConstant.IS_VIDEO_TAB = false
                finish()
            } else {
                startActivity(
                    Intent(
                        this@ReaderActivity,
                        DashboardActivity::class.java
                    ).putExtra("from_reader", "library")
                )
                finish()
                super.onBackPressed()
            }
        }
    }


    /**
     * Slides the top and bottom bars in or out over 600 ms. show chooses the direction. type 0
     * lets the top bar follow show, while any other type keeps it visible.
     */
    fun slideTopBottomVisibility(show: Boolean, type: Int) {
        val topView: View = binding.topView
        val bottomView: View = binding.bottomView
        val topSlide: Transition = Slide(Gravity.TOP)
        topSlide.duration = 600
        topSlide.addTarget(topView)
        val bottomSlide: Transition = Slide(Gravity.BOTTOM)
        bottomSlide.duration = 600
        bottomSlide.addTarget(bottomView)
        val set = TransitionSet()
        set.addTransition(topSlide)
        set.addTransition(bottomSlide)
        // The transition has to begin before the visibility changes below; otherwise the bars
        // would jump instead of sliding.
        TransitionManager.beginDelayedTransition(topView.parent as ViewGroup, set)
        // Nothing changes until the narration tutorial is done, although an auto-hide is still
        // scheduled below.
        if (UserInfo.getIsTTSTutorialDone(this@ReaderActivity)) {
            if (type == 0) {
                topView.visibility = if (show) View.VISIBLE else View.GONE
            } else {
                topView.visibility = View.VISIBLE
            }
            // The bottom bar stays hidden on the cover, whatever show asks for.
            if (currentPagePosition == 0) {
                bottomView.visibility = View.GONE
            } else {
                bottomView.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
        // Showing with type 0 schedules a hide 5 seconds later on the calling thread's looper.
        // That hide passes show false, so it does not schedule another.
        if (show && type == 0) {
            Handler().postDelayed({
                slideTopBottomVisibility(false, 0)
            }, 5000)
        }
    }

    /**
     * Builds the adapter from the page list and launch data, and wires its callbacks back into
     * this activity; assigning it to bookView is what makes the pages visible.
     */
    private fun setAdapter() {
        adapter = BookPageAdapter(
            this@ReaderActivity,
            bookPages,
            pdfURL,
            createdBy,
            createdByProfileId,
            isSaved,
            isRemix,
            fromPublicLibrary,
            isSubmit,
            categoryList,
            this,
            highlightVocabularyList,
            object : ReaderActivityInterface {
                override fun redraw(
                    pos: Int,
                    id: Int,
                    type: String,
                    imagePrompt: String,
                    isEditPrompt: Int,
                    editedImagePrompt: String
                ) {
                    // Redraw requests within 1.2 seconds of any end-page action are dropped. The
                    // page, id, type and prompts are stored first, because redrawApi, the prompt
                    // dialog and the response observer read them from fields.
                    if (SystemClock.elapsedRealtime() - mLastClickTimeEndPage > 1200) {
                        redrawIsEditPrompt = isEditPrompt
                        redrawType = type
                        redrawOriginalPrompt = imagePrompt
                        redrawEditedPrompt = editedImagePrompt
                        redrawPage = pos
                        redrawPageId = id
                        // Without prompt editing, a free redraw is used while REDRAW_LIMIT is
                        // above 0. After that the user's credits must cover REDRAW_AMOUNT.
                        if (isEditPrompt == 0) {
                            if (AppConstant.REDRAW_LIMIT > 0) {
                                showProgress(this@ReaderActivity, true)
                                redrawApi(id, type)
                            } else {
                                // For example, with REDRAW_AMOUNT 2.0 and 1.5 credits, the user is
                                // sent to a purchase dialog: go premium if not premium, buy
                                // credits if already premium.
                                if (AppConstant.REDRAW_AMOUNT > UserInfo.getAvailableCredit(
                                        this@ReaderActivity
                                    )
                                ) {
                                    if (!UserInfo.getIsPremium(this@ReaderActivity)) {
                                        purchaseDialog(getString(R.string.go_premium))
                                    } else {
                                        purchaseDialog(getString(R.string.buy_credits))
                                    }
                                } else {
                                    showProgress(this@ReaderActivity, true)
                                    redrawApi(id, type)
                                }
                            }
                        } else {
                            // With prompt editing, the prompt dialog performs the same
                            // free-or-paid checks before sending.
                            redrawImagePromptDialog()
                        }
                    }
                    mLastClickTimeEndPage = SystemClock.elapsedRealtime()
                }

                override fun close() {
                    closeFunctionality()
                }

                // Users who skipped onboarding are asked to sign in. Signed-in users still on the
                // default profile id see noProfileDialog, and everyone else opens an empty story
                // creator.
                override fun createStory() {
                    if (!UserInfo.getIsOnboardingSkipped(this@ReaderActivity)) {
                        if (SystemClock.elapsedRealtime() - mLastClickTimeEndPage > 2000) {
                            if (!UserInfo.getToken(this@ReaderActivity).isNullOrEmpty()) {
                                if ((UserInfo.getProfileId(this@ReaderActivity) == AppConstant.defaultIdValue.toInt())) {
                                    noProfileDialog()
                                } else {
                                    UserInfo.setFromCreateStory(this@ReaderActivity, false)
                                    UserInfo.setModel(this@ReaderActivity, "")
                                    startActivity(
                                        Intent(
                                            this@ReaderActivity,
                                            CreateStoryActivity::class.java
                                        )
                                    )
                                }
                            } else {
                                UserInfo.setFromCreateStory(this@ReaderActivity, false)
                                UserInfo.setModel(this@ReaderActivity, "")
                                startActivity(
                                    Intent(
                                        this@ReaderActivity,
                                        CreateStoryActivity::class.java
                                    )
                                )
                            }
                        }
                        mLastClickTimeEndPage = SystemClock.elapsedRealtime()
                    } else {
                        errorDialog(getString(R.string.signup_signin2))
                    }
                }

                override fun buyCredit() {
                }

                override fun buyPremium() {
                }

                override fun shareStory(id: Int) {
                    // The share sheet is filled from the cover page at index 0, whatever page the
                    // callback came from.
                    val shareBookVideoBottomSheet: ShareBookVideoBottomSheet =
                        ShareBookVideoBottomSheet.newInstance(
                            "Book",
                            bookPages[0].image_url,
                            bookPages[0].paragraph_text,
                            createdBy,
                            storyId.toString(),  // the end page's id is 0; the link names the book
                            "",
                            "",
                            "",
                            "",
                            ""
                        )
                    shareBookVideoBottomSheet.dialog?.apply {
                        window?.let { window ->
                            window.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        }
                    }
                    shareBookVideoBottomSheet.show(supportFragmentManager, "")
                }

                // Uses the same sign-in checks as the save button, with an extra block for users
                // who skipped onboarding.
                override fun saveStory() {
                    if (!UserInfo.getIsOnboardingSkipped(this@ReaderActivity)) {
                        if (!UserInfo.getToken(this@ReaderActivity).isNullOrEmpty()) {
                            saveSharedStory()
                        } else {
                            saveStoryErrorDialog(
                                getString(R.string.please_signup_or_signin),
                                ""
                            )
                        }
                    } else {
                        errorDialog(getString(R.string.signup_signin2))
                    }
                }

                // Sends storyId, subject to the shared 2-second end-page debounce and the
                // onboarding check.
                override fun remix(id: Int) {
                    if (!UserInfo.getIsOnboardingSkipped(this@ReaderActivity)) {
                        if (SystemClock.elapsedRealtime() - mLastClickTimeEndPage > 2000) {
                            remixApi(storyId)
                        }
                        mLastClickTimeEndPage = SystemClock.elapsedRealtime()
                    } else {
                        errorDialog(getString(R.string.signup_signin2))
                    }
                }

                // Downloads directly when pdfURL is non-empty. Otherwise it asks the server, and
                // responsePDF then stores the URL and downloads it.
                override fun download() {
                    if (!UserInfo.getToken(this@ReaderActivity).isNullOrEmpty()) {
                        if (pdfURL != "") {
                            downloadPdf(pdfURL)
                        } else {
                            viewModel.downloadPdf(
                                storyId,
                                UserInfo.getLanguageCode(this@ReaderActivity),
                                UserInfo.getAppVersion(this@ReaderActivity),
                                "android",
                                UserInfo.getOSVersion(this@ReaderActivity),
                                UserInfo.getModelName(this@ReaderActivity)
                            )
                            showProgress(this@ReaderActivity, true)
                        }
                    } else {
                        saveStoryErrorDialog(
                            getString(R.string.please_signup_or_signin_pdf),
                            "pdf"
                        )
                    }
                }

                // Needs narration and a 2-second gap since the last end-page action. A price of 0
                // for the story's length creates the video at once; any other price asks for
                // confirmation first.
                override fun convertToVideo() {
                    if (!UserInfo.getIsOnboardingSkipped(this@ReaderActivity)) {
                        if (SystemClock.elapsedRealtime() - mLastClickTimeEndPage > 2000) {
                            if (isAudioAvailable) {
                                // For example, a medium story with CREATE_LONG_VIDEO_AMOUNT 3 sets
                                // type 2 and opens the confirmation with 3 credits. Any length
                                // other than small or medium uses the extra-long price.
                                if (storyLengthType == "small") {
                                    createVideoType = 1
                                    if (AppConstant.CREATE_VIDEO_AMOUNT.toInt() == 0) {
                                        createVideoFromBook(storyId)
                                    } else {
                                        createVideoPopUp(storyId)
                                    }
                                } else if (storyLengthType == "medium") {
                                    if (AppConstant.CREATE_LONG_VIDEO_AMOUNT.toInt() == 0) {
                                        createVideoType = 1
                                        createVideoFromBook(storyId)
                                    } else {
                                        createVideoType = 2
                                        createVideoPopUp(storyId)
                                    }
                                } else {
                                    if (AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT.toInt() == 0) {
                                        createVideoType = 1
                                        createVideoFromBook(storyId)
                                    } else {
                                        createVideoType = 3
                                        createVideoPopUp(storyId)
                                    }
                                }
                            } else {
                                errorTTSNotSupportedDialog(getString(R.string.video_not_avaliable))
                            }
                        }
                        mLastClickTimeEndPage = SystemClock.elapsedRealtime()
                    } else {
                        errorDialog(getString(R.string.signup_signin2))
                    }
                }

                // The adapter can replace audioUrl, but playAudio rereads it from the current page
                // before playing.
                override fun audioUrl(url: String) {
                    audioUrl = url
                }
            })
        binding.bookView.adapter = adapter
    }

    /**
     * One dialog serves both paths, and the text of s decides where OK goes. The go_premium string
     * opens the premium screen and keeps the reader open; any other string opens credit purchase
     * and finishes the reader.
     */
    private fun purchaseDialog(s: String) {
        val dialog = Dialog(this@ReaderActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val binding: GoPremiumDailogBinding =
            GoPremiumDailogBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tvOk.text = s
        binding.tv2.visibility = View.INVISIBLE
        binding.tv1.visibility = View.INVISIBLE
        binding.tv1.visibility = View.INVISIBLE
        binding.tv3.visibility = View.VISIBLE
        // The body quotes REDRAW_AMOUNT and ends with premium or credit wording, depending on
        // whether the user is already premium.
        if (!UserInfo.getIsPremium(this@ReaderActivity)) {
            binding.tv3.text = getString(R.string.redraw_buy_pop_Up_text) + " " +
                    AppConstant.REDRAW_AMOUNT + " " +
                    getString(R.string.redraw_buy_premium_text)
        } else {
            binding.tv3.text = getString(R.string.redraw_buy_pop_Up_text) + " " +
                    AppConstant.REDRAW_AMOUNT + " " +
                    getString(R.string.redraw_buy_credit_text)
        }
        binding.ivSetting.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
        }
        binding.tvOk.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (s == getString(R.string.go_premium)) {
                startActivity(Intent(this@ReaderActivity, PremiumActivity::class.java))
            } else {
                startActivity(
                    Intent(
                        this@ReaderActivity,
                        CreditPurchaseActivity::class.java
                    )
                )
                finish()
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Shows the message s with only a sign-up action. type is forwarded as save_story_type; the
     * download path passes "pdf" and the save paths pass "".
     */
    private fun saveStoryErrorDialog(s: String, type: String) {
        val dialog = Dialog(this@ReaderActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        val binding: GoPremiumDailogBinding =
            GoPremiumDailogBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tv2.visibility = View.INVISIBLE
        binding.tv1.visibility = View.INVISIBLE
        binding.tv1.visibility = View.INVISIBLE
        binding.tvOk.visibility = View.INVISIBLE
        binding.tv3.visibility = View.VISIBLE
        binding.tvSignUpSignIn.visibility = View.VISIBLE
        binding.tv3.text = s
        binding.ivSetting.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
        }
        // Marks the flow as save_story in UserInfo, passes the share ids to the sign-up screen,
        // and finishes the reader.
        binding.tvSignUpSignIn.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            UserInfo.setComeFrom(this@ReaderActivity, "save_story")
            startActivity(
                Intent(
                    this@ReaderActivity,
                    SocialSignupActivity::class.java
                )
                    .putExtra("share_user_id", linkUserId.toString())
                    .putExtra("shared_story_id", linkStoryId.toString())
                    .putExtra("save_story_type", type)
            )
            finish()
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun redrawPopUp(pos: Int, id: Int, type: String) {
        val dialog = Dialog(this@ReaderActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val binding: LogoutPopUpBinding =
            LogoutPopUpBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tvCartWillBeClear.text = getString(R.string.redraw_pop_text1) + " " +
                AppConstant.REDRAW_AMOUNT + " " + getString(R.string.redraw_pop_text2)
        binding.tvCancel.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
        }
        binding.tvClear.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            if (redrawIsEditPrompt == 0) {
                redrawApi(id, type)
            } else {
                delayTimer(600) {
                    redrawImagePromptDialog()
                }
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * The adapter's ApiListener click submits the story; position is not used.
     */
    override fun onItemClicked(position: Int) {
        submitApi()
    }

    /**
     * Confirms a paid conversion, showing the price for the story's length. Only the yes button
     * sends the request.
     */
    fun createVideoPopUp(id: Int) {
        val dialog = Dialog(this@ReaderActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val binding: LogoutPopUpBinding =
            LogoutPopUpBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        // Small stories quote CREATE_VIDEO_AMOUNT, medium ones CREATE_LONG_VIDEO_AMOUNT and all
        // others CREATE_EXTRA_LONG_VIDEO_AMOUNT; this matches the choice in convertToVideo.
        if (storyLengthType == "small") {
            binding.tvCartWillBeClear.text = getString(R.string.convert_to_video) + "\n\n" +
                    getString(R.string.convert_to_video2) + " " +
                    AppConstant.CREATE_VIDEO_AMOUNT + " " +
                    getString(R.string.credit) + ".\n\n" +
                    getString(R.string.convert_to_video3)
        } else if (storyLengthType == "medium") {
            binding.tvCartWillBeClear.text = getString(R.string.convert_to_video) + "\n\n" +
                    getString(R.string.convert_to_video2) + " " +
                    AppConstant.CREATE_LONG_VIDEO_AMOUNT + " " +
                    getString(R.string.credit) + ".\n\n" +
                    getString(R.string.convert_to_video3)
        } else {
            binding.tvCartWillBeClear.text = getString(R.string.convert_to_video) + "\n\n" +
                    getString(R.string.convert_to_video2) + " " +
                    AppConstant.CREATE_EXTRA_LONG_VIDEO_AMOUNT + " " +
                    getString(R.string.credit) + ".\n\n" +
                    getString(R.string.convert_to_video3)
        }
        binding.tvClear.text = getString(R.string.yes)
        binding.tvCancel.text = getString(R.string.no)
        binding.tvCancel.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            dialog.dismiss()
        }
        binding.tvClear.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            createVideoFromBook(id)
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onPause() {
        super.onPause()
        // Pausing here also sets isAudioPaused, which onResume checks to restart narration.
        if (mediaPlayer != null && mediaPlayer?.isPlaying!!) {
            stopAudio()
            isAudioPaused = true
        }
        // Text-to-speech is stopped only when the flag is set and it is speaking.
        if (isTTSEnabled) {
            if (mTts.isSpeaking) {
                mTts.stop()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases through releaseMediaPlayer and then directly, and nulls the field, so no
        // callback can reach the player after destruction.
        releaseMediaPlayer()
        mediaPlayer?.release()
        mediaPlayer = null
        // Logs the time since onCreate recorded STORY_READING_TIME.
        logAnalyticsTimeEvent(
            "A_TIME_SPENT_ON_READING_STORY",
            SystemClock.elapsedRealtime() - AppConstant.STORY_READING_TIME
        )
        if (isTTSEnabled) {
            if (mTts.isSpeaking) {
                mTts.shutdown()
            }
        }
    }

    /**
     * Creates a new player with media usage attributes but no source. playAudio or the idle-scroll
     * handler later load and prepare it.
     */
    fun setupMedia() {
        mediaPlayer = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build()
            )
        }
    }

    /**
     * Plays the current page's narration, choosing between reloading and resuming from the flags.
     * Calls within 2 seconds of the previous one, including rejected calls, are ignored. For
     * example, after onPause has paused page 3 and onResume calls this, the in-app pause branch
     * sees the same page and simply starts the player.
     */
    fun playAudio() {
        if (SystemClock.elapsedRealtime() - mLastClickTime2 > 2000 && isAudioAvailable) {
            // The source is always taken from the current page, so a stale audioUrl from elsewhere
            // is replaced.
            audioUrl = bookPages[mediaPlayPosition].audio_url.toString()
            // Starting narration counts as finishing the tutorial, so its overlay is removed and
            // stored as done.
            if (!UserInfo.getIsTTSTutorialDone(this)) {
                binding.tvTone.visibility = View.GONE
                binding.darkLayout.visibility = View.GONE
                binding.okTone.visibility = View.GONE
                binding.ivArrowTone.visibility = View.GONE
                UserInfo.setIsTTSTutorialDone(this, true)
            }
            // A page without a URL triggers audio generation instead; the observer then fills
            // every page.
            if (audioUrl.isNotEmpty()) {
                audioUrl = bookPages[mediaPlayPosition].audio_url.toString()
                // A fresh player has no source, so isReplay forces the load-and-prepare branch.
                if (mediaPlayer == null) {
                    setupMedia()
                    isReplay = true
                }
                // The completion listener is set on each call; releaseMediaPlayer decides whether
                // to keep or release the player.
                mediaPlayer?.setOnCompletionListener {
                    releaseMediaPlayer()
                }
                // The replay and fresh-player branch: reset, load and start once asynchronous
                // preparation ends.
                if (isReplay) {
                    isReplay = false
                    mediaPlayer?.reset()
                    mediaPlayer?.setDataSource(audioUrl)
                    startWhenPrepared()
                    binding.ivPause.setImageResource(R.drawable.pause_new)
                    binding.ivPause2.setImageResource(R.drawable.pause_new)
                } else {
                    // After a user pause, the same page resumes from where it stopped, while a
                    // different page reloads from its start.
                    if (isAudioInAppPaused) {
                        isAudioInAppPaused = false
                        if (mediaPlayPosition == cureentAudioPagePosition) {
                            mediaPlayer?.start()
                        } else {
                            mediaPlayer?.reset()
                            mediaPlayer?.setDataSource(audioUrl)
                            startWhenPrepared()
                        }
                        binding.ivPause.setImageResource(R.drawable.pause_new)
                        binding.ivPause2.setImageResource(R.drawable.pause_new)
                    } else {
                        // After a lifecycle pause the player resumes in place.
                        if (isAudioPaused) {
                            isAudioPaused = false
                            mediaPlayer?.start()
                            binding.ivPause.setImageResource(R.drawable.pause_new)
                            binding.ivPause2.setImageResource(R.drawable.pause_new)
                        } else {
                            // A player that is already playing restarts from the beginning of the
                            // current page.
                            if (mediaPlayer?.isPlaying == true) {
                                isAudioInAppPaused = false
                                mediaPlayer?.stop()
                                mediaPlayer?.reset()
                                mediaPlayer?.setDataSource(audioUrl)
                                startWhenPrepared()
                                binding.ivPause.setImageResource(R.drawable.pause_new)
                                binding.ivPause2.setImageResource(R.drawable.pause_new)
                            } else {
                                // After a finished page the current page's audio is loaded fresh.
                                if (isAudioCompleted) {
                                    isAudioCompleted = false
                                    mediaPlayer?.stop()
                                    mediaPlayer?.reset()
                                    mediaPlayer?.setDataSource(audioUrl)
                                    startWhenPrepared()
                                    binding.ivPause.setImageResource(R.drawable.pause_new)
                                    binding.ivPause2.setImageResource(R.drawable.pause_new)
                                } else {
                                    if (mediaPlayer?.isPlaying == true) {
                                        if (mediaPlayer == null) {
                                            setupMedia()
                                            mediaPlayer?.setDataSource(audioUrl)
                                            mediaPlayer?.prepare()
                                            mediaPlayer?.start()
                                            binding.ivPause.setImageResource(R.drawable.pause_new)
                                            binding.ivPause2.setImageResource(R.drawable.pause_new)
                                        }
                                    } else {
                                        // Otherwise the player is started as it stands, for
                                        // example one already prepared by the idle-scroll handler.
                                        mediaPlayer?.start()
                                        binding.ivPause.setImageResource(R.drawable.pause_new)
                                        binding.ivPause2.setImageResource(R.drawable.pause_new)
                                    }
                                }
                            }
                        }
                    }
                }
                // Highlighting starts only when speech marks exist; on the asynchronous paths
                // startWhenPrepared starts it again once playback begins.
                if (bookTimeList.isNotEmpty()) {
                    highlightText()
                }
            } else {
                audioGenerationApi()
            }
        }
        // The debounce timestamp is refreshed even when the call was ignored.
        mLastClickTime2 = SystemClock.elapsedRealtime()
    }

    /**
     * Prepares the source set on the player without blocking, then starts it and the word
     * highlighting.
     */
    private fun startWhenPrepared() {
        // The listener removes itself, so it fires only for this prepareAsync call.
        mediaPlayer?.setOnPreparedListener {
            it.setOnPreparedListener(null)
            it.start()
            // Highlighting has to start after start(), because highlightText schedules nothing
            // unless the player is playing.
            if (bookTimeList.isNotEmpty()) highlightText()
        }
        mediaPlayer?.prepareAsync()
    }

    /**
     * Replaces any running highlight timer with one that polls the player every 100 ms on the main
     * thread. It sets AppConstant.highlightWord to the word at the current position and rebinds
     * the page whenever the word changes.
     */
    private fun highlightText() {
        timer?.cancel()
        timer = Timer()
        var dismiss = true
        // If the player is not playing yet, nothing is scheduled and the new timer stays idle.
        if (mediaPlayer?.isPlaying == true) {
            timer = timer ?: Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    // Timer tasks run off the UI thread, so every check and adapter update is
                    // posted to the main looper.
                    mainHandler.post {
                        mediaPlayer?.let { mediaPlayer ->
                            if (mediaPlayer.isPlaying) {
                                val currentPosition = mediaPlayer.currentPosition
                                Log.d(
                                    "MediaPlayerError",
                                    currentPosition.toString()
                                )
                                // Pages with marks lie between the cover and the end page.
                                // Elsewhere the running audio is paused.
                                if (mediaPlayPosition > 0 && mediaPlayPosition != bookPages.size - 1) {
                                    // Walk the page's speech marks from the latest backwards to find the word being spoken
                                    val reversedTimes = bookTimeList[mediaPlayPosition - 1].reversed()
                                    for (index in reversedTimes.indices) {
                                        // Times are measured from the page's first mark. With
                                        // marks at 1200 "Once", 1500 "upon" and 1900 "a", and a
                                        // position of 400 ms, the reversed walk skips "a" (700 >
                                        // 400) and picks "upon" (300 <= 400).
                                        if (reversedTimes[index].time - bookTimeList[mediaPlayPosition - 1][0].time <= currentPosition) {
                                            val tempWord = reversedTimes[index].value
                                            // Only an actual change of word triggers rebinding, so
                                            // a word that stays current causes no extra
                                            // notifyItemChanged calls.
                                            if (AppConstant.highlightWord != tempWord) {
                                                AppConstant.highlightWord = tempWord
                                                AppConstant.isPlaying = true
                                                // On the first word change in each timer's life, the
                                                // pages on either side are rebound as well; the
                                                // dismiss flag then stops that repeating.
                                                if (dismiss) {
                                                    if (mediaPlayPosition > 0 && mediaPlayPosition <= bookPages.size - 2) {
                                                        adapter.notifyItemChanged(
                                                            mediaPlayPosition - 1
                                                        )
                                                        adapter.notifyItemChanged(
                                                            mediaPlayPosition + 1
                                                        )
                                                        dismiss = false
                                                    }
                                                }
                                                adapter.notifyItemChanged(mediaPlayPosition)
                                            }
                                            break
                                        }
                                    }
                                } else {
                                    if (this@ReaderActivity.mediaPlayer != null && this@ReaderActivity.mediaPlayer?.isPlaying == true) {
                                        stopAudio()
                                    }
                                }
                            } else {
                                // Once the player stops or pauses, the task clears
                                // AppConstant.isPlaying and cancels the timer, ending this
                                // highlighting run.
                                AppConstant.isPlaying = false
                                timer?.cancel()
                            }
                        } ?: run {
                            Log.e("MediaPlayerError", "MediaPlayer is not initialized")
                            timer?.cancel()
                        }
                    }
                }
            }, 0, 100)
        }
    }

    /**
     * Pauses without resetting, and records the page so playAudio can tell a resume on the same
     * page from a switch to a new one.
     */
    private fun stopAudio() {
        mediaPlayer?.let {
            it.pause()
            isAudioInAppPaused = true
            cureentAudioPagePosition = mediaPlayPosition
            binding.ivPause.setImageResource(R.drawable.play_new)
            binding.ivPause2.setImageResource(R.drawable.play_new)
        }
    }

    /**
     * Runs on playback completion and in onDestroy. Both play icons are reset first.
     */
    private fun releaseMediaPlayer() {
        binding.ivPause.setImageResource(R.drawable.play_new)
        binding.ivPause2.setImageResource(R.drawable.play_new)
        // With 5 story pages (size 7), completion on pages 1 to 4 keeps the player, marks the page
        // finished and resets it, while completion anywhere else releases it and nulls the field;
        // the next playAudio then builds a new player.
        if (mediaPlayPosition > 0 && mediaPlayPosition < bookPages.size - 2) {
            isAudioCompleted = true
            AppConstant.previousIndex = 0
            mediaPlayer?.stop()
            mediaPlayer?.reset()
        } else {
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    /**
     * Shows message s with its OK button relabelled as remix, so every message shown here also
     * offers to remix storyId.
     */
    fun errorTTSNotSupportedDialog(s: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val binding: ErrorTtsPopupBinding =
            ErrorTtsPopupBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        binding.tv1.text = s
        binding.tvOk.text = getString(R.string.remix)
        binding.tvOk.setOnClickListener {
            remixApi(storyId)
            dialog.dismiss()
        }
        binding.ivClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Lets the user edit the image prompt for the stored redraw target, with a live character
     * count. Sending passes the text through profanityFilter, whose callback closes the dialog and
     * calls redrawApi with the stored page id and type.
     */
    fun redrawImagePromptDialog() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        val binding: RedrawImagePopupBinding =
            RedrawImagePopupBinding.inflate(getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        dialog.setContentView(binding.root)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.bg_dialog)
        Log.d("boosdsdds", redrawOriginalPrompt)
        Log.d("boosdsdds", redrawEditedPrompt)
        Log.d("boosdsdds", AppConstant.REDRAW_LIMIT.toString())
        // Prefills the last edited prompt when there is one, otherwise the original.
        if (redrawEditedPrompt != "") {
            binding.edtPrompt.setText(redrawEditedPrompt)
        } else {
            binding.edtPrompt.setText(redrawOriginalPrompt)
        }
        // totalWords counts characters, so a 120-character prompt shows "120/650".
        val totalWords = binding.edtPrompt.text.toString().length
        binding.tvTextCount2.text = "$totalWords/650"
        if (binding.edtPrompt.text.trim().toString().isNotEmpty()) {
            binding.ivRemove2.visibility = View.VISIBLE
        } else {
            binding.ivRemove2.visibility = View.GONE
        }
        binding.notes1.text = "\u2139\ufe0f" + getString(R.string.redraw_image_warning)
        // While free redraws remain, the button has the plain label. Otherwise the label and an
        // extra note quote the REDRAW_AMOUNT credit cost.
        if (AppConstant.REDRAW_LIMIT > 0) {
            binding.tvOk.text = getString(R.string.create_image)
            binding.notes2.visibility = View.GONE
        } else {
            binding.notes2.visibility = View.VISIBLE
            binding.tvOk.text = getString(R.string.create_image) +
                    "(" + getString(R.string.uses) +
                    " ${AppConstant.REDRAW_AMOUNT} " +
                    getString(R.string.credits2) + ")"
            binding.notes2.text = "\u2139\ufe0f" + getString(R.string.redraw_prompt_recreating) +
                    " ${AppConstant.REDRAW_AMOUNT} " + getString(R.string.credits2) + "."
        }
        binding.ivRemove2.setOnClickListener {
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            binding.edtPrompt.setText("")
        }
        // Restores the original prompt, discarding any edits.
        binding.tvOriginal.setOnClickListener {
            binding.edtPrompt.setText(redrawOriginalPrompt)
        }
        binding.edtPrompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding.tvTextCount2.text = "${s?.length ?: 0}/650"
                if (s.toString().trim().isNotEmpty()) {
                    binding.ivRemove2.visibility = View.VISIBLE
                } else {
                    binding.ivRemove2.visibility = View.GONE
                }
            }
        })
        // An empty or whitespace-only prompt only shows an error for 3 seconds and sends nothing.
        binding.tvOk.setOnClickListener {
            if (binding.edtPrompt.text.trim().toString().isNotEmpty()) {
                // The trimmed text is stored in redrawEditedPrompt before filtering, because
                // redrawApi sends that field as the prompt.
                if (AppConstant.REDRAW_LIMIT > 0) {
                    redrawEditedPrompt = binding.edtPrompt.text.trim().toString()
                    if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                        val params: HashMap<String, Any> = HashMap()
                        params["input"] = redrawEditedPrompt
                        params["lang"] = UserInfo.getLanguageCode(this@ReaderActivity)
                        params["app_version"] =
                            UserInfo.getAppVersion(this@ReaderActivity)
                        params["device_type"] = "android"
                        params["os_version"] = UserInfo.getOSVersion(this@ReaderActivity)
                        params["model_name"] = UserInfo.getModelName(this@ReaderActivity)
                        viewModel2.profanityFilter(params) {
                            dialog.dismiss()
                            redrawApi(redrawPageId, redrawType)
                        }
                        showProgress(this@ReaderActivity, true)
                    } else {
                        noInternetDialog()
                    }
                } else {
                    // Paid redraws need credits of at least REDRAW_AMOUNT; otherwise the purchase
                    // dialog opens and the prompt dialog stays up.
                    if (AppConstant.REDRAW_AMOUNT > UserInfo.getAvailableCredit(this@ReaderActivity)) {
                        if (!UserInfo.getIsPremium(this@ReaderActivity)) {
                            purchaseDialog(getString(R.string.go_premium))
                        } else {
                            purchaseDialog(getString(R.string.buy_credits))
                        }
                    } else {
                        redrawEditedPrompt = binding.edtPrompt.text.trim().toString()
                        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.appContext)) {
                            val params: HashMap<String, Any> = HashMap()
                            params["input"] = redrawEditedPrompt
                            params["lang"] = UserInfo.getLanguageCode(this@ReaderActivity)
                            params["app_version"] =
                                UserInfo.getAppVersion(this@ReaderActivity)
                            params["device_type"] = "android"
                            params["os_version"] = UserInfo.getOSVersion(this@ReaderActivity)
                            params["model_name"] = UserInfo.getModelName(this@ReaderActivity)
                            viewModel2.profanityFilter(params) {
                                dialog.dismiss()
                                redrawApi(redrawPageId, redrawType)
                            }
                            showProgress(this@ReaderActivity, true)
                        } else {
                            noInternetDialog()
                        }
                    }
                }

            } else {
                binding.errorMsg.visibility = View.VISIBLE
                binding.edtPrompt.setBackgroundResource(R.drawable.bg_error_red_border)
                delayTimer(3000) {
                    binding.errorMsg.visibility = View.GONE
                }
            }
        }
        binding.ivClose.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Opens the quick notes sheet with "Reader" as its source; getIntentData shows it only for
     * personal library openings.
     */
    private fun redrawImageQuickNotesDialog() {
        val imageQuickNotesBottomSheet = ImageQuickNotesBottomSheet.newInstance("Reader")
        imageQuickNotesBottomSheet.dialog?.apply {
            window?.let {
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        imageQuickNotesBottomSheet.show(supportFragmentManager,"")
    }

    /**
     * Listens for COVERT_TO_VIDEO_FROM_POP_UP through LocalBroadcastManager, so only broadcasts
     * sent within this app arrive.
     */
    private fun registerRefreshSubscriptionBoxBroadCast() {
        LocalBroadcastManager.getInstance(this).registerReceiver(
            receiver, IntentFilter(
                "COVERT_TO_VIDEO_FROM_POP_UP"
            )
        )
    }

    /**
     * Each broadcast opens the paid conversion confirmation for storyId after a 2-second
     * delayTimer block.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            delayTimer(2000) {
                createVideoPopUp(storyId)
            }
        }
    }

    private fun unregisterBroadCast() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            receiver
        )
    }

    /**
     * Unregistering here pairs with the registration in onResume, so repeated resumes do not stack
     * receivers.
     */
    override fun onStop() {
        super.onStop()
        unregisterBroadCast()
    }

    /**
     * Applies only to pages that are PageCurl instances; other page views are left alone.
     */
    class PageCurlPageTransformer : ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            if (page is PageCurl) {
                if (position > -1 && position < 1) {
                    // ViewPager2 positions run from -1 (left) through 0 (current) to 1 (right).
                    // Shifting by -position * width cancels the pager's own slide, so at 0.5 the
                    // page moves back by half its width and stays in place; outside that range the
                    // shift is cleared.
                    page.translationX = -position * page.width
                } else {
                    page.translationX = 0f
                }
                // The curl amount follows the same position, for example 0.5 halfway through a
                // swipe; pages outside -1 to 1 are not updated.
                if (position <= 1 && position >= -1) {
                    page.setCurlFactor(position)
                }
            }
        }

    }


}
