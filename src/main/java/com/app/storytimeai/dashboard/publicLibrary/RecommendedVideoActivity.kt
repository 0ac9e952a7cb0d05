/*
 * Plays one story video with ExoPlayer behind custom overlay controls, shows recommended videos
 * (or the next playlist videos) below it, and can hand playback to a Cast receiver.
 * getIntentValues copies the opening video into shared fields and prepares the player; observer
 * takes each recommendation page from LibraryViewModel into dataItem, which the adapter shows and
 * from which nextVideoPlayerCode takes its next video. Every video switch (item tap, next,
 * previous, end of a playlist video) rewrites those same fields, pushes an entry on
 * videoPlayedList, re-prepares the player, resets paging and requests recommendations again, then
 * rebuilds the Cast media. Two self-reposting loops refresh the time texts every second and the
 * seek bar every 100 ms, and a 3-second timer hides the controls.
 */
package com.app.storytimeai.dashboard.publicLibrary

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.view.OrientationEventListener
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.storytimeai.R
import com.app.storytimeai.api.AppApplication
import com.app.storytimeai.authentication.SocialSignupActivity
import com.app.storytimeai.bottomsheet.ShareBookVideoBottomSheet
import com.app.storytimeai.chromcast.expandedcontrols.ExpandedControlsActivity
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.library.LibraryViewModel
import com.app.storytimeai.dashboard.library.model.Video
import com.app.storytimeai.dashboard.publicLibrary.adapter.RecommendedVideoAdapter
import com.app.storytimeai.dashboard.publicLibrary.adapter.RecommendedVideoTabletAdapter
import com.app.storytimeai.dashboard.publicLibrary.model.VideoPreviousPlayModel
import com.app.storytimeai.dashboard.video.model.PlaylistVideoItem
import com.app.storytimeai.databinding.ActivityRecommendedVideoBinding
import com.app.storytimeai.interfaces.PublicLibraryInterface
import com.app.storytimeai.longonboarding.OnboardingActivity
import com.app.storytimeai.util.BaseActivity
import com.app.storytimeai.util.CodecChecker
import com.app.storytimeai.util.InternetConnectionCheck
import com.app.storytimeai.util.UserInfo
import com.github.vkay94.dtpv.DoubleTapPlayerView
import com.github.vkay94.dtpv.youtube.YouTubeOverlay
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RecommendedVideoActivity : BaseActivity(), RecommendedVideoAdapter.OnClickListener, RecommendedVideoTabletAdapter.OnClickListener,
    Player.Listener, SensorEventListener {
    internal lateinit var binding: ActivityRecommendedVideoBinding
    /**
     * Position in videoList of the playlist item to cast; read from the "index" extra and used as
     * the queue start and for single-item Cast metadata.
     */
    private var videoIndex: Int = 0
    lateinit var viewModel: LibraryViewModel
    /**
     * Filled only from the "fullPlayList" JSON extra and read only when building Cast media, never
     * for local playback.
     */
    private var videoList = ArrayList<PlaylistVideoItem>()
    /**
     * History of played videos: the first entry is the opening video and each switch appends one,
     * so the previous button reads the entry at size - 2.
     */
    var videoPlayedList = ArrayList<VideoPreviousPlayModel>()
    private lateinit var player: SimpleExoPlayer
    /**
     * Gates updateSeekBar; set true again on each STATE_READY.
     */
    private var isPlaying = true
    private lateinit var adapter: RecommendedVideoAdapter
    private lateinit var adapterTablet: RecommendedVideoTabletAdapter
    /**
     * Recommendations accumulated over all loaded pages for the current video; cleared when a
     * response arrives with offset 0, and index 0 is what nextVideoPlayerCode plays next.
     */
    var dataItem = ArrayList<Video>()
    /**
     * Paging offset sent with each recommendation request; the scroll listener adds
     * AppConstant.LIMIT per page and every video switch resets it to 0.
     */
    var offset = 0
    /**
     * While true the scroll listener requests no further page; set before a page request and left
     * true by observer once a short (last) page arrives.
     */
    private var isDataLoading = false
    /**
     * True while the user drags the seek bar and for one second after release; while set,
     * buffering keeps the controller visible and the 3-second auto-hide does nothing.
     */
    var isProgress = false
    private var isLastPage = false
    var PORTRAIT_MODE = false
    private var isMuted = false
    var position = -1
    var storyType = ""
    var videoUrl = ""
    var thumbs_up = ""
    var story_title = ""
    var video_id: String = ""
    var categoryID: String = ""
    var playlistId: String = ""
    /**
     * Elapsed-realtime stamp of the last next/previous tap, shared by both buttons for their 2000
     * ms debounce.
     */
    private var mLastClickTime: Long = 0
    lateinit var remoteMediaClient: RemoteMediaClient
    var coverImage = ""
    var libraryImage = ""
    var previousId = ""
    var title = ""
    var videoDuration = ""
    var type = ""
    /**
     * Holds "1" when the current video is liked; taken from the server's isliked value and flipped
     * locally by like().
     */
    var likeCheck = ""
    private var isLiked = false
    /**
     * Set when local playback ends outside playlist auto-advance, so the next play tap first seeks
     * back to the start; cleared by the play tap and by other playback states.
     */
    private var rewind: Boolean = false
    /**
     * Set only in loadRemoteMedia when a Cast session exists; while true the play, next and
     * previous taps show an error dialog instead of acting.
     */
    var isChromeCastConnected: Boolean = false
    private lateinit var sensorManager: SensorManager
    private var accelerometer: Sensor? = null
    /**
     * Set by the full-screen button when it forces landscape; onSensorChanged clears it and
     * unlocks rotation once the device is physically held sideways.
     */
    private var isLandscapeProgrammaticallySet = false
    /**
     * Portrait counterpart of isLandscapeProgrammaticallySet, set when the full-screen button
     * forces portrait.
     */
    private var isPortraitProgrammaticallySet = false
    private var isFullScreen = false
    private var likeCount = 0
    var comeFrom = ""
    private var mediaRouteMenuItem: MenuItem? = null
    private var mCastContext: CastContext? = null
    private var mCastSession: CastSession? = null
    private var mSessionManagerListener: SessionManagerListener<CastSession>? = null
    private var mPlaybackState = 0
    private var fromUser = false
    lateinit var orientationEventListener: OrientationEventListener

    /**
     * indicates whether we are doing a local or a remote playback
     */
    private var mLocation: PlaybackLocation? = null

    /**
     * List of the places where playback can happen
     * */
    enum class PlaybackLocation {
        LOCAL,
        REMOTE
    }

    /**
     * Builds the Cast session listener at most once; the early return matters because onResume
     * adds and onPause removes this exact object with the SessionManager, and a new instance here
     * would leave the registered one unremovable. Callers on every video switch rely on that guard
     * to make the call cheap.
     */
    private fun setupCastListener() {
        if (mSessionManagerListener != null) return
        mSessionManagerListener = object : SessionManagerListener<CastSession> {
            // Ended, start-failed and resume-failed sessions all fall back to local playback
            // through onApplicationDisconnected and clear the casting flag.
            override fun onSessionEnded(session: CastSession, error: Int) {
                onApplicationDisconnected()
                isChromeCastConnected = false
            }

            // A resumed session is treated like a newly started one, so an existing session picks
            // up the current video as well.
            override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
                onApplicationConnected(session)
            }

            override fun onSessionResumeFailed(session: CastSession, error: Int) {
                onApplicationDisconnected()
                isChromeCastConnected = false
            }

            override fun onSessionStarted(session: CastSession, sessionId: String) {
                onApplicationConnected(session)
                Log.e("TAG", "SESSION STARTED WITH: " + session.remoteMediaClient)
            }

            override fun onSessionStartFailed(session: CastSession, error: Int) {
                onApplicationDisconnected()
                isChromeCastConnected = false
            }

            override fun onSessionStarting(session: CastSession) {
            }

            // Ending and suspension only clear the casting flag; mLocation and the menu are
            // updated when the session actually ends.
            override fun onSessionEnding(session: CastSession) {
                isChromeCastConnected = false
            }

            override fun onSessionResuming(session: CastSession, sessionId: String) {
            }

            override fun onSessionSuspended(session: CastSession, reason: Int) {
                isChromeCastConnected = false
            }

            // Stores the session first because loadRemoteMedia returns early while mCastSession is
            // null; the load runs on the UI thread since it reads and updates views through
            // binding.
            private fun onApplicationConnected(castSession: CastSession) {
                Log.e("TAG", "SESSION STARTED WITH: " + castSession.remoteMediaClient)
                mCastSession = castSession

                runOnUiThread {
                    loadRemoteMedia(binding.customSeekBarLayout.customSeekBar.progress, true)
                }
                // Asks the activity to rebuild its options menu so the Cast button reflects the
                // new session state.
                invalidateOptionsMenu()
            }

            private fun onApplicationDisconnected() {
                mLocation = PlaybackLocation.LOCAL
                invalidateOptionsMenu()
                isChromeCastConnected = false
            }
        }
    }

    /**
     * Without a stored session it only clears isChromeCastConnected, so callers can run it after
     * every video switch whether or not anything is casting. With a session it marks casting,
     * resets the play icon and loads either the whole playlist as a Cast queue or just the current
     * video starting at position.
     */
    internal fun loadRemoteMedia(position: Int, autoPlay: Boolean) {
        if (mCastSession == null) {
            isChromeCastConnected = false
            return
        } else {
            isChromeCastConnected = true
            if (UserInfo.getIsTablet(this)) {
                binding.playButton.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.play_tablet))

            }else{
                binding.playButton.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.play))

            }
        }
        // Returns when the session has no remote client; isChromeCastConnected is already true at
        // this point.
        remoteMediaClient = mCastSession!!.remoteMediaClient ?: return

        // One-shot callback: the first status update from the receiver opens
        // ExpandedControlsActivity, then the callback unregisters itself so later updates do not
        // start that screen again.
        remoteMediaClient.registerCallback(object : RemoteMediaClient.Callback() {
            override fun onStatusUpdated() {
                val intent = Intent(this@RecommendedVideoActivity, ExpandedControlsActivity::class.java)
                startActivity(intent)
                remoteMediaClient.unregisterCallback(this)
            }
        })

        // Playlist videos are cast as a queue built from every entry of videoList, starting at
        // videoIndex, so the receiver can move through the playlist without this activity.
        if (type == "playlist") {
            /*Inserting all videos of playlist in queue*/
            val mediaQueueItems: MutableList<MediaQueueItem> = ArrayList()

            for (i in 0 until videoList.size) {
                val mediaMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
                mediaMetadata.putString(
                    MediaMetadata.KEY_TITLE,
                    videoList[i].storyVideo?.story?.storyTitle.toString()
                )
                mediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, "")
                mediaMetadata.addImage(
                    WebImage(
                        Uri.parse(
                            videoList[i].storyVideo?.story?.coverImage.toString()
                        )
                    )
                )
                val mediaInfo: MediaInfo = MediaInfo.Builder(videoList[i].storyVideo?.videoUrl.toString())
                    .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setContentType("video/mp4")
                    .setMetadata(mediaMetadata)
                    .setStreamDuration(player.duration.coerceAtLeast(0))
                    .build()
                val loadItem: MediaQueueItem = MediaQueueItem.Builder(mediaInfo).build()
                mediaQueueItems.add(loadItem)
            }

            val mediaQueueItemArray: Array<MediaQueueItem> = mediaQueueItems.toTypedArray()
            remoteMediaClient = mCastSession?.remoteMediaClient!!
            remoteMediaClient.queueLoad(mediaQueueItemArray, videoIndex, 1, null)

        } else {
            // Non-playlist videos are loaded singly from buildMediaInfo, with autoplay and a start
            // time taken from the position argument that callers read from the seek bar.
            remoteMediaClient.load(
                MediaLoadRequestData.Builder()
                    .setMediaInfo(buildMediaInfo()).setAutoplay(autoPlay).setCurrentTime(position.toLong())
                    .build()
            )
        }
    }

    /**
     * Builds the Media Information
     * */
    private fun buildMediaInfo(): MediaInfo {
        // For category videos the shared watch flag is reset here, so the 90 percent report in
        // updateTextViews can fire again for the video being cast. Callers that discard the
        // returned MediaInfo still get this reset and the play icon change.
        if (type == "category") {
            AppConstant.VIDEO_WATCH_API_HIT = false
        }
        if (UserInfo.getIsTablet(this)) {
            binding.playButton.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.play_tablet))

        }else{
            binding.playButton.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.play))

        }
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        // Playlist metadata comes from videoList[videoIndex]; every other type uses the title,
        // image and URL fields set by the intent or the last video switch.
        if (type == "playlist") {
            movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, "")
            movieMetadata.putString(
                MediaMetadata.KEY_TITLE,
                videoList[videoIndex].storyVideo?.story?.storyTitle.toString()
            )
            movieMetadata.addImage(
                WebImage(
                    Uri.parse(
                        videoList[videoIndex].storyVideo?.story?.coverImage
                    )
                )
            )
            movieMetadata.addImage(
                WebImage(
                    Uri.parse(
                        videoList[videoIndex].storyVideo?.story?.libraryImage
                    )
                )
            )

            return MediaInfo.Builder(videoList[videoIndex].storyVideo?.videoUrl.toString()).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("video/mp4").setMetadata(movieMetadata)
                .setStreamDuration(player.duration.coerceAtLeast(0)).build()
        } else {
            movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, "")
            movieMetadata.putString(MediaMetadata.KEY_TITLE, title)
            movieMetadata.addImage(WebImage(Uri.parse(coverImage)))
            // Non-playlist metadata always gets two images, the second built from libraryImage
            // when it is set.
            if (libraryImage != "") {
                movieMetadata.addImage(WebImage(Uri.parse(libraryImage)))
            } else {
                movieMetadata.addImage(WebImage(Uri.parse("")))

            }
            return MediaInfo.Builder(videoUrl).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setContentType("video/mp4")
                .setMetadata(movieMetadata).setStreamDuration(player.duration.coerceAtLeast(0)).build()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.browse, menu)
        // Binds the menu's media route item to the Cast framework so it shows available receivers;
        // the returned item is kept in mediaRouteMenuItem.
        mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.media_route_menu_item)
        return true
    }

    /**
     * Setup order matters: the player must exist before getIntentValues prepares it and before
     * doubleTapEnable attaches it to the view, getIntentValues must fill type and ids before
     * recommendedVideoApi sends them, and the adapters must exist before observer can deliver a
     * page to them.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.navigationBarColor = Color.BLACK
        // Lets the layout extend under the system bars while keeping insets stable, with a black
        // navigation bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        binding = ActivityRecommendedVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The accelerometer feeds onSensorChanged, which releases the orientation lock set by the
        // full-screen button; the listener is registered again in onResume and removed in onPause.
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

        if (null != accelerometer) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        }

        // When onboarding was skipped this view is hidden; the back button and onBackPressed then
        // route to OnboardingActivity instead of finishing normally.
        if (UserInfo.getIsOnboardingSkipped(this)) {
            binding.layout.visibility = View.GONE
        }

        viewModel = ViewModelProvider(this)[LibraryViewModel::class.java]
        player = SimpleExoPlayer.Builder(this).build()

        /*CodecChecker is used to check whether the device supports H.264 AVC (Advanced Video Coding).*/
        CodecChecker().checkAVCSupport()

        updateTextViewsHandler()
        doubleTapEnable()
        singleTapEnable()
        getIntentValues()
        observer()
        previousVideoFunctionality()
        // getIntentValues already ran loadRemoteMedia while mCastSession was still null, so that
        // call only cleared the casting flag; a session found here is cast only once the listener
        // reports it. setupCastListener returns early because getIntentValues built the listener.
        mCastContext = CastContext.getSharedInstance(this)
        mCastSession = mCastContext!!.sessionManager.currentCastSession
        setupCastListener()
        CastButtonFactory.setUpMediaRouteButton(this, binding.cast)



        // Videos opened as "addToPlaylist" show no recommendation list and send no recommendation
        // request.
        if (type != "addToPlaylist") {
            recommendedVideoApi()
        } else {
            binding.addToPlay.visibility = View.GONE
            binding.recommended.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE

        }

        // Only one of adapter and adapterTablet is initialised; observer picks which to notify
        // with the same UserInfo.getIsTablet check, so both choices must keep agreeing.
        if (UserInfo.getIsTablet(this)) {

            // The share callback combines the activity's current coverImage with the tapped item's
            // URL, category id, position and title, and enlarges the sheet's dialog window to full
            // size with a transparent background before showing it.
            adapterTablet = RecommendedVideoTabletAdapter(this, dataItem, this, object : PublicLibraryInterface {
                override fun share(i: Int, url: String, categoryId: String, title: String) {
                    val frag: ShareBookVideoBottomSheet = ShareBookVideoBottomSheet.newInstance(
                        "Video",
                        coverImage, title, "", "", url, categoryId, i.toString(), title, type
                    )
                    val dialog = frag.getDialog()
                    if (dialog != null) {
                        val window = dialog.window
                        if (window != null) {
                            window.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        }
                    }
                    frag.show(supportFragmentManager, "")
                }
            },
                 {
                     // Second callback opens the add-to-playlist sheet for the id the adapter
                     // passes.
                     bottomSheetAddPlayList(it, false)
                 }
             )
            binding.recyclerView.adapter = adapterTablet
            // Tablets show recommendations as a two-column grid; phones use a single vertical
            // list.
            binding.recyclerView.layoutManager = GridLayoutManager(this, 2)

        } else {
            adapter = RecommendedVideoAdapter(this, dataItem, this, object : PublicLibraryInterface {
                override fun share(i: Int, url: String, categoryId: String, title: String) {
                    val frag: ShareBookVideoBottomSheet = ShareBookVideoBottomSheet.newInstance(
                        "Video",
                        coverImage, title, "", "", url, categoryId, i.toString(), title, type
                    )
                    val dialog = frag.getDialog()
                    if (dialog != null) {
                        val window = dialog.window
                        if (window != null) {
                            window.setLayout(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        }
                    }
                    frag.show(supportFragmentManager, "")
                }
            },
                {
                    bottomSheetAddPlayList(it, false)
                })
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
        }


        /*Scroll listener*/
        setScrollListener()
        onClickEvent()
        playVideo()
        updateSeekBarPosition()

        // Starts the 100 ms seek bar loop immediately since onCreate already runs on the main
        // thread.
        runOnUiThread {
            updateSeekBar()
        }

        // Second player listener, added after playVideo; errors are only logged by code, with no
        // recovery.
        player.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                Log.d("ExoPlayerError", "Error code: ${error.errorCode}, message: ${error.message}")
                when (error.errorCode) {
                    PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> Log.d("ExoPlayerError", "Network connection failed.")
                    PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> Log.d("ExoPlayerError", "File not found.")
                    PlaybackException.ERROR_CODE_DECODING_FAILED -> Log.d("ExoPlayerError", "Decoding failed.")
                    else -> Log.d("ExoPlayerError", "Unknown error.")
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    // Buffering hides the controller unless the user is dragging the seek bar, so
                    // a seek does not make the bar vanish under the finger; back stays reachable.
                    Player.STATE_BUFFERING -> {
                        Log.d("ddddddsssssssddsd","STATE_BUFFERING ")
                        if (!isProgress){
                            binding.controllerLayout.visibility=View.GONE
                        }
                        binding.back.visibility=View.VISIBLE

                    }

                    // Ready state shows the icons, schedules their 3-second auto-hide, and
                    // refreshes the seek bar range and position for the newly prepared video.
                    Player.STATE_READY -> {
                        binding.controllerLayout.visibility=View.VISIBLE
                         Log.d("ddddddsssssssddsd","STATE_READY ")
                        iconVisibleOnVideoPlay()
                        hideCustomControlViewWithIcons()
                        mPlaybackState = Player.STATE_READY
                        isPlaying=true
                        updateSeekBarPosition()
                        runOnUiThread {
                          updateSeekBar()
                        }
                    }

                    // When playback ends with recommendations loaded, playlist videos advance to
                    // dataItem[0] automatically; every other case shows the replay icon and all
                    // controls and sets rewind for the next play tap.
                    Player.STATE_ENDED -> {
                        Log.d("ddddddsssssssddsd","STATE_ENDED ")
                        if (dataItem.isNotEmpty()) {
                            if (type == "playlist") {
                                nextVideoPlayerCode()
                            } else {
                                if (UserInfo.getIsTablet(AppApplication.getAppContext())) {
                                    binding.playButton.setImageResource(R.drawable.replay_tablet)
                                } else {
                                    binding.playButton.setImageResource(R.drawable.replay)
                                }
                                makeAllButtonsVisible()
                                rewind = true
                                mPlaybackState = Player.STATE_ENDED
                            }
                        } else {
                            if (UserInfo.getIsTablet(AppApplication.getAppContext())) {
                                binding.playButton.setImageResource(R.drawable.replay_tablet)

                            } else {
                                binding.playButton.setImageResource(R.drawable.replay)

                            }
                            makeAllButtonsVisible()
                            rewind = true
                            mPlaybackState = Player.STATE_ENDED
                        }
                    }

                    else -> {
                        Log.d("ddddddsssssssddsd",state.toString())
                        rewind = false
                    }
                }
            }
        })

        // Only user drags seek; progress changes from the update loops arrive with fromUser false
        // and are ignored here.
        binding.customSeekBarLayout.customSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    isProgress = true
                    // Maps progress to milliseconds as progress * duration / max. With max set to
                    // the duration by updateSeekBarPosition, say 120000, progress 30000 gives
                    // 30000 * 120000 / 120000 = 30000 ms.
                    val seekPosition = progress.toLong() * player.duration / binding.customSeekBarLayout.customSeekBar.max
                    player.seekTo(seekPosition)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // isProgress is cleared one second after release, so buffering that follows the seek
            // still keeps the controller visible and the auto-hide stays off briefly.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                delayTimer(1000) {
                    isProgress = false
                }
            }
        })

        orientationEventListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                // Reads the current configuration orientation rather than the sensor angle passed
                // in.
                PORTRAIT_MODE = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            }
        }
        orientationEventListener.enable()
    }

    override fun onResume() {
        // The !! relies on onCreate having built the listener through getIntentValues; the
        // following setupCastListener call then returns at its guard.
        mCastContext!!.sessionManager.addSessionManagerListener(mSessionManagerListener!!, CastSession::class.java)
        setupCastListener()
        if (null != accelerometer) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        }
        super.onResume()
    }

    // Update the TextViews' content every second
    private fun updateTextViewsHandler() {
        // Handler() binds to the main looper here. The runnable re-posts itself every 1000 ms until
        // the activity is destroyed.
        val handler = Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                // Stops the once-a-second loop after the activity is destroyed, so it never reads
                // the released player.
                if (isDestroyed) return
                updateTextViews()
                handler.postDelayed(this, 1000) // Update every second
            }
        }, 1000)
    }

    /**
     * Runs once a second from updateTextViewsHandler; the right-hand text gets the full duration,
     * not duration minus position.
     */
    private fun updateTextViews() {
        binding.customSeekBarLayout.remainingTimeTextView.text="00:00"
        val duration = player.duration // Duration in milliseconds
        val currentPosition = player.currentPosition
        val remainingTime = formatTime(duration)
        val currentTime = formatTime(currentPosition)

        // Update TextViews with the times
        binding.customSeekBarLayout.elapsedTimeTextView.text = currentTime
        binding.customSeekBarLayout.remainingTimeTextView.text = remainingTime

        // Category videos report one watch at 90 percent: position 54000 of a 60000 ms video gives
        // 54000 * 100 / 60000 = 90, so readBookVideoApi runs and the flag in AppConstant blocks
        // repeats until getIntentValues or buildMediaInfo clears it.
        if (type == "category" && !AppConstant.VIDEO_WATCH_API_HIT) {
            val elapsedTime = (player.currentPosition * 100) / player.duration
            if (elapsedTime >= 90) {
                readBookVideoApi()
                AppConstant.VIDEO_WATCH_API_HIT = true
            }
        }
    }

    // Function to update the SeekBar position
    private fun updateSeekBarPosition() {
        // Sets the seek bar maximum to the duration in milliseconds, then, once the duration is
        // known, a per-mille progress: 30000 ms played of 120000 ms gives 1000 * 30000 / 120000 =
        // 250. updateSeekBar overwrites progress with the raw position within 100 ms.
        val duration = player.duration // in milliseconds
        val currentPosition = player.currentPosition // in milliseconds

        val customSeekBar = binding.customSeekBarLayout.customSeekBar
        customSeekBar.max = player.duration.toInt()
        binding.customSeekBarLayout.remainingTimeTextView.text="00:00"
        if (duration > 0) {
            val progress = (1000 * currentPosition / duration).toInt()
            runOnUiThread {
                binding.customSeekBarLayout.remainingTimeTextView.text="00:00"
                binding.customSeekBarLayout.customSeekBar.progress = progress
                binding.customSeekBarLayout.elapsedTimeTextView.text = formatTime(currentPosition)
                binding.customSeekBarLayout.remainingTimeTextView.text = formatTime(duration)
            }
        }
    }

    /**
     * Writes the raw position in milliseconds into the bar, matching a maximum set to the
     * duration, then reposts itself on the seek bar's handler every 100 ms whether or not
     * isPlaying is set.
     */
    private fun updateSeekBar() {
        if (isPlaying) {
            val currentPosition = player.currentPosition
            binding.customSeekBarLayout.customSeekBar.progress = currentPosition.toInt()

        }
        // Update the SeekBar every 100ms
        binding.customSeekBarLayout.customSeekBar.postDelayed({ updateSeekBar() }, 100)
    }

    /**
     * Minutes wrap at 60 and hours are dropped: 3725000 ms is 3725 s, 62 minutes wrap to 2, 5
     * seconds remain, giving "02:05".
     */
    private fun formatTime(timeInMillis: Long): String {
        val minutes = (timeInMillis / 1000 / 60) % 60
        val seconds = (timeInMillis / 1000) % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * Releases an orientation lock set by the full-screen button once the device is physically
     * held that way, with x and y as accelerometer readings in m/s². Gravity mostly on x with |y|
     * under 2 means sideways, for example x 9.6 and y 0.5 release a forced landscape; the portrait
     * check mirrors it.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            if (event.sensor?.type == Sensor.TYPE_ACCELEROMETER) {
                val x = event.values[0]
                val y = event.values[1]

                if (isLandscapeProgrammaticallySet && Math.abs(x) > Math.abs(y) && Math.abs(y) < 2) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                    isLandscapeProgrammaticallySet = false
                }

                if (isPortraitProgrammaticallySet && Math.abs(y) > Math.abs(x) && Math.abs(x) < 2) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                    isPortraitProgrammaticallySet = false
                }
            }
        }
    }

    /**
     * Accuracy changes do not affect the orientation checks, so nothing is done.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Landscape puts the player in full screen; every other orientation restores the inline size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Check the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The screen is in landscape mode (rotated)
            setFullScreen(true)
        } else {
            setFullScreen(false)

        }
    }

    /**
     * Full screen makes the container and texture view fill the parent and hides back; inline mode
     * sizes both to a share of the current screen height in pixels, 30 percent on phones and 40
     * percent on tablets, for example 720 px on a 2400 px tall phone.
     */
    private fun setFullScreen(fullscreen: Boolean) {
        val layoutParams = binding.videoContainer.layoutParams as ConstraintLayout.LayoutParams
        val layoutParamsTextView = binding.textureView.layoutParams as ConstraintLayout.LayoutParams

        val screenHeight = resources.displayMetrics.heightPixels
        if (fullscreen) {
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParamsTextView.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParamsTextView.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            if (UserInfo.getIsTablet(this)) {
                binding.fullScreenButton.setImageResource(R.drawable.minimize_screen_tablet)
            } else {
                binding.fullScreenButton.setImageResource(R.drawable.minimize_screen)
            }
            isFullScreen = true
            binding.back.visibility = View.GONE
        } else {
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            layoutParamsTextView.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            val fixedHeightDp = if (UserInfo.getIsTablet(this)) {
                (screenHeight * 0.4).toInt()  // 40% of the screen height
            } else {
                (screenHeight * 0.3).toInt()  // 30% of the screen height
            }
            layoutParams.height = fixedHeightDp
            layoutParamsTextView.height = fixedHeightDp

            if (UserInfo.getIsTablet(this)) {
                binding.fullScreenButton.setImageResource(R.drawable.baseline_fullscreen_24_tablet)
            } else {
                binding.fullScreenButton.setImageResource(R.drawable.baseline_fullscreen_24)
            }
            isFullScreen = false
            binding.back.visibility = View.VISIBLE
        }
        // Reassigning the params tells the container to lay out again with the new size.
        binding.videoContainer.layoutParams = layoutParams
    }

    private fun setScrollListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The cast to LinearLayoutManager also covers the tablet grid, since
                // GridLayoutManager extends LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?

                if (!isDataLoading) {
                    // The next page is requested when the last completely visible row is the last
                    // loaded item; offset moves ahead by one page first, and isDataLoading blocks
                    // repeats until observer sees a full page again.
                    if (layoutManager != null && layoutManager.findLastCompletelyVisibleItemPosition() == dataItem.size - 1) {
                        // Last item is visible
                        if (!isLastPage) {
                            offset += AppConstant.LIMIT // Increment offset for new data
                            isDataLoading = true
                            recommendedVideoApi()
                        }
                    } else if (isTablet() && !isDataLoading && !isLastPage) {
                        // Handle grid layout manager if your RecyclerView uses it
                        val layoutManagerGrid = recyclerView.layoutManager as GridLayoutManager?
                        val visibleItemCount = layoutManagerGrid?.childCount
                        val totalItemCount = layoutManagerGrid?.itemCount
                        val firstVisibleItemPosition = layoutManagerGrid?.findFirstVisibleItemPosition()

                        if (visibleItemCount!! + firstVisibleItemPosition!! >= totalItemCount!! && firstVisibleItemPosition >= 0) {
                            offset += AppConstant.LIMIT
                            isDataLoading = true
                            recommendedVideoApi()
                        }
                    }
                }
            }
        })
    }

    private fun getIntentValues() {
        // getStringExtra returns null for a missing extra, which is kept as the text "null". A
        // missing field therefore holds "null", not an empty string.
        coverImage = intent.getStringExtra("coverImage") ?: "null"
        // Every missing string extra below becomes the text "null" in the same way.
        title = intent.getStringExtra("title") ?: "null"
        videoDuration = intent.getStringExtra("videoDuration") ?: "null"
        video_id = intent.getStringExtra("video_id") ?: "null"
        videoUrl = intent.getStringExtra("videoUrl") ?: "null"
        libraryImage = intent.getStringExtra("libraryImage") ?: "null"
        type = intent.getStringExtra("type") ?: "null"

        // Resets the shared watch flag so the 90 percent report can fire for this category video.
        if (type == "category") {
            AppConstant.VIDEO_WATCH_API_HIT = false
        }
        // The full playlist arrives as Gson JSON and is decoded into PlaylistVideoItem entries for
        // Cast; the start index defaults to 0.
        if (intent.hasExtra("fullPlayList")) {
            videoList = Gson().fromJson(
                intent.getStringExtra("fullPlayList"),
                object : TypeToken<ArrayList<PlaylistVideoItem>>() {}.type
            )
            videoIndex = intent.getIntExtra("index", 0)
        }

        if (type == "playlist") {
            binding.recommended.text = getString(R.string.next_video)
        } else {
            binding.recommended.text = getString(R.string.recommended)
        }
        // Playlist ids come from "playlist_id" or, when absent, from "category_id"; previousId
        // mirrors the chosen id so history entries and the sign-up restore data carry it.
        if (type == "playlist") {
            if (intent.hasExtra("playlist_id")){
                playlistId = intent.getStringExtra("playlist_id") ?: "null"
                previousId = playlistId

            }else{
                playlistId = intent.getStringExtra("category_id") ?: "null"
                previousId = playlistId
            }

        } else {
            // Personal videos send empty ids; the recommendation request also sends an empty id
            // for them.
            if (type=="personal"){
                categoryID=""
                previousId=""
            }else{
                categoryID = intent.getStringExtra("category_id") ?: "null"
                previousId = categoryID
            }
        }

        comeFrom = intent.getStringExtra("come_from") ?: "null"

        // After 200 ms, a return from sign-up replays the action tapped before signing in, using
        // the click type the like, share or add-to-playlist handler saved in UserInfo.
        delayTimer(200) {
            if (comeFrom == "sign_up") {
                if (UserInfo.getRecommendedClickType(this) == "like") {
                    like()
                } else if (UserInfo.getRecommendedClickType(this) == "share") {
                    share()
                } else {
                    AppConstant.CREATE_PLAY_LIST_FROM_DISCOVER = true
                    bottomSheetAddPlayList(video_id, false)
                }
            }
        }

        binding.storyName.text = title
        Log.d("ddddddsssssssddsd",videoUrl)

        // Prepares the local player with the opening URL; playback itself starts with playVideo
        // later in onCreate.
        val mediaSource = buildMediaSource(Uri.parse(videoUrl))
        player.prepare(mediaSource)
        setupCastListener()
        buildMediaInfo()
        loadRemoteMedia(binding.customSeekBarLayout.customSeekBar.progress, true)


        // Seeds the history with the opening video, so the previous button stays inactive until a
        // second video is played.
        videoPlayedList.add(
            VideoPreviousPlayModel(
                videoUrl,
                video_id,
                title,
                type,
                previousId,
                0,
                libraryImage,
                coverImage
            )
        )
    }

    private fun onClickEvent() {
        /*Setting images of play, sound and video full screen according to tablet*/
        if (UserInfo.getIsTablet(this)) {
            binding.fullScreenButton.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.baseline_fullscreen_24_tablet))
            binding.soundIcon.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.baseline_volume_up_24_tablet))
            binding.playButton.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.play_tablet))
            binding.share.setImageResource(R.drawable.share_icon_tablet)

            /*Setting the text size of video time*/
            binding.customSeekBarLayout.elapsedTimeTextView.textSize = 25f
            binding.customSeekBarLayout.remainingTimeTextView.textSize = 25f

            /*Setting the seekbar thumb*/
            binding.customSeekBarLayout.customSeekBar.thumb = ContextCompat.getDrawable(this,R.drawable.round_icon)

            binding.addToPlay.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this,R.drawable.add_to_playlist_white_tablet), null, null, null)

        } else {
            binding.fullScreenButton.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.baseline_fullscreen_24))
            binding.soundIcon.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.baseline_volume_up_24))
            binding.playButton.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.play))
        }
        binding.fullScreenButton.setOnClickListener {
            // Forces the opposite of the current orientation and marks which lock was set, so
            // onSensorChanged can hand rotation back to the sensor once the device matches.
            requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                fromUser = true
                isLandscapeProgrammaticallySet = true
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                fromUser = true
                isPortraitProgrammaticallySet = true
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        binding.soundIcon.setOnClickListener {
            toggleMute()
            updateSoundIcon()
        }

        // While casting the tap only shows an error. After a finished video it first seeks to the
        // start and plays, then the normal play/pause toggle below still runs on the player's
        // current isPlaying state.
        binding.playButton.setOnClickListener {
            if (isChromeCastConnected) {
                errorDialog(getString(R.string.casting_enabled))
            } else {
                if (rewind) {
                    player.seekToDefaultPosition()
                    playVideo()
                    rewind = false
                }
                if (player.isPlaying) {
                    pauseVideo()
                } else {
                    playVideo()
                }
            }
        }

        binding.back.setOnClickListener {
            // When onboarding was skipped, back clears that flag and opens OnboardingActivity;
            // otherwise it sets AppConstant.SET_PLAYLIST and, for "link" or "sign_up" entries,
            // opens DashboardActivity before finishing.
            if (UserInfo.getIsOnboardingSkipped(this)) {
                UserInfo.setIsOnboardingSkipped(this, false)
                startActivity(Intent(this, OnboardingActivity::class.java))
                finish()

            } else {
                AppConstant.SET_PLAYLIST=true
                if (comeFrom == "link" || comeFrom == "sign_up") {
                    startActivity(Intent(this, DashboardActivity::class.java))
                    finish()
                } else {
                    finish()
                }
            }
        }

        // Logged-in users refresh their device token each time the activity is created.
        if (!UserInfo.getToken(this).isNullOrEmpty()) {
            updateDeviceTokenApi()
        }

        binding.thumbsUpIv.setOnClickListener {
            // Logged-out taps save the current video and the click type in UserInfo and open
            // sign-up; getIntentValues replays the saved action when the activity later opens with
            // come_from "sign_up". The share and add-to-playlist handlers below follow the same
            // pattern.
            if (UserInfo.getToken(this).isNullOrEmpty()) {
                UserInfo.setComeFrom(this, AppConstant.RECOMMEND)
                UserInfo.setRecommendedTitle(this, title)
                UserInfo.setRecommendedCategoryId(this, previousId)
                UserInfo.setRecommendedVideoId(this, video_id)
                UserInfo.setRecommendedType(this, type)
                UserInfo.setRecommendedURL(this, videoUrl)
                UserInfo.setRecommendedClickType(this, "like")
                startActivity(Intent(this, SocialSignupActivity::class.java))
            } else {
                like()
            }
        }

        binding.share.setOnClickListener {
            if (UserInfo.getToken(this).isNullOrEmpty()) {
                UserInfo.setComeFrom(this, AppConstant.RECOMMEND)
                UserInfo.setRecommendedTitle(this, title)
                UserInfo.setRecommendedCategoryId(this, previousId)
                UserInfo.setRecommendedVideoId(this, video_id)
                UserInfo.setRecommendedType(this, type)
                UserInfo.setRecommendedURL(this, videoUrl)
                UserInfo.setRecommendedClickType(this, "share")
                startActivity(Intent(this, SocialSignupActivity::class.java))
            } else {
                share()
            }
        }

        binding.addToPlay.setOnClickListener {
            if (UserInfo.getToken(this).isNullOrEmpty()) {
                UserInfo.setComeFrom(this, AppConstant.RECOMMEND)
                UserInfo.setRecommendedTitle(this, title)
                UserInfo.setRecommendedCategoryId(this, previousId)
                UserInfo.setRecommendedVideoId(this, video_id)
                UserInfo.setRecommendedType(this, type)
                UserInfo.setRecommendedURL(this, videoUrl)
                UserInfo.setRecommendedClickType(this, "addToPlaylist")
                startActivity(Intent(this, SocialSignupActivity::class.java))
            } else {
                // The flag set before opening the sheet is also set on the sign-up replay path in
                // getIntentValues.
                AppConstant.CREATE_PLAY_LIST_FROM_DISCOVER = true
                bottomSheetAddPlayList(video_id, false)
            }
        }
    }


    /**
     * Opens the share sheet for the video now on screen, using the current fields; categoryID is
     * empty for personal videos and a single space for items whose type_id was "0".
     */
    fun share() {
        val frag: ShareBookVideoBottomSheet = ShareBookVideoBottomSheet.newInstance(
            "Video",
            coverImage, title, "", "", videoUrl, categoryID, video_id,
            title,type
        )
        val dialog = frag.getDialog()
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        frag.show(supportFragmentManager, "")
    }


    /**
     * Updates the heart and count locally before the request: 5 likes while unliked become 6 with
     * likeCheck "1", and a second tap returns to 5 and "0". The response observer only dismisses
     * progress, so the shown count stays as set here.
     */
    fun like() {
        if (likeCheck != "1") {
            likeCount++
            if (UserInfo.getIsTablet(this)) {
                binding.thumbsUpIv.setImageResource(R.drawable.heart_fill2)
            } else {
                binding.thumbsUpIv.setImageResource(R.drawable.heart_fill2)
            }
            binding.thumbsUp.text = likeCount.toString()
            isLiked = true
            likeCheck = "1"
        } else {
            likeCount--
            if (UserInfo.getIsTablet(this)) {
                binding.thumbsUpIv.setImageResource(R.drawable.heart_unfill2)
            } else {
                binding.thumbsUpIv.setImageResource(R.drawable.heart_unfill2)
            }
            binding.thumbsUp.text = likeCount.toString()
            isLiked = false
            likeCheck = "0"
        }
        isLikeApi()
    }

    private fun doubleTapEnable() {
        // The same player instance drives both the double-tap view and the seek overlay; the
        // overlay is visible only while its animation runs.
        val playerView: DoubleTapPlayerView = binding.playerView
        playerView.player = player

        binding.ytOverlay.performListener(object : YouTubeOverlay.PerformListener {

            override fun onAnimationEnd() {
                binding.ytOverlay.visibility = View.GONE
            }

            override fun onAnimationStart() {
                binding.ytOverlay.visibility = View.VISIBLE
            }
        })

        binding.ytOverlay.player(player)
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        // Each call builds a fresh progressive (single-file) source with ExoPlayer's default data
        // source and a fixed user-agent string.
        val dataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, "YourApp"))
        val mediaItem = MediaItem.fromUri(uri)
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
    }

    private fun playVideo() {
        // While casting, neither the icon nor the local player changes, so local and remote
        // playback do not run together.
        if (!isChromeCastConnected) {
            if (UserInfo.getIsTablet(this)) {
                binding.playButton.setImageResource(R.drawable.baseline_pause_24_tablet)
            } else {
                binding.playButton.setImageResource(R.drawable.baseline_pause_24)
            }
            player.play()
        }
    }

    private fun toggleMute() {
        isMuted = !isMuted
        // Mute sets the player volume to 0 and unmute to full volume 1; updateSoundIcon must
        // follow to show the new state.
        player.volume = if (isMuted) 0f else 1f
    }

    private fun updateSoundIcon() {
        if (isMuted) {
            if (UserInfo.getIsTablet(this)) {
                binding.soundIcon.setImageResource(R.drawable.baseline_volume_off_24_tablet)
            } else {
                binding.soundIcon.setImageResource(R.drawable.baseline_volume_off_24)
            }
        } else {
            if (UserInfo.getIsTablet(this)) {
                binding.soundIcon.setImageResource(R.drawable.baseline_volume_up_24_tablet)
            } else {
                binding.soundIcon.setImageResource(R.drawable.baseline_volume_up_24)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released here; the one-second text loop checks isDestroyed so it no longer
        // reads it.
        orientationEventListener.disable()
        player.release()
    }


    override fun onPause() {
        // Pausing stops local playback and removes the Cast listener and accelerometer
        // registrations that onResume adds again.
        player.pause()
        mCastContext!!.sessionManager.removeSessionManagerListener(mSessionManagerListener!!, CastSession::class.java)
        if (UserInfo.getIsTablet(this)) {
            binding.playButton.setImageResource(R.drawable.play_tablet)
        } else {
            binding.playButton.setImageResource(R.drawable.play)
        }
        sensorManager.unregisterListener(this)
        super.onPause()
    }


    private fun pauseVideo() {
        if (UserInfo.getIsTablet(this)) {
            binding.playButton.setImageResource(R.drawable.play_tablet)
        } else {
            binding.playButton.setImageResource(R.drawable.play)
        }
        player.pause()

    }

    // API to get all the recommended videos
    private fun recommendedVideoApi() {
        // Both branches build the same query (device info, offset, language, video id, type,
        // profile id, and the category or playlist id); only the view model call differs, with the
        // token variant used when a user token is stored. Without a network connection only a
        // dialog is shown.
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
            val q = HashMap<String, Any>()
            q["app_version"] = UserInfo.getAppVersion(this)
            q["device_type"] = "android"
            q["os_version"] = UserInfo.getOSVersion(this)
            q["model_name"] = UserInfo.getModelName(this)
            if (UserInfo.getToken(this).isEmpty()) {
                if (type == "personal") {
                    q["id"] = ""
                    q["offset"] = offset
                    q["lang"] = UserInfo.getLanguageCode(this)
                    q["video_id"] = video_id
                    q["type"] = type
                    q["profile_id"] = UserInfo.getProfileId(this)
                } else {
                    // playlistId is used for playlist videos whenever it is non-empty; other
                    // types use categoryID.
                    if (type != "playlist" || playlistId.isNullOrEmpty()) {
                        q["id"] = categoryID
                        q["offset"] = offset
                        q["lang"] = UserInfo.getLanguageCode(this)
                        q["video_id"] = video_id
                        q["type"] = type
                        q["profile_id"] = UserInfo.getProfileId(this)
                    } else {
                        q["id"] = playlistId
                        q["offset"] = offset
                        q["lang"] = UserInfo.getLanguageCode(this)
                        q["video_id"] = video_id
                        q["type"] = type
                        q["profile_id"] = UserInfo.getProfileId(this)
                    }

                }
                viewModel.getRecommended(q)
            } else {
                if (type == "personal") {
                    q["id"] = ""
                    q["offset"] = offset
                    q["lang"] = UserInfo.getLanguageCode(this)
                    q["video_id"] = video_id
                    q["type"] = type
                    q["profile_id"] = UserInfo.getProfileId(this)
                } else {
                    if (type != "playlist" || playlistId.isNullOrEmpty()) {
                        q["id"] = categoryID
                        q["offset"] = offset
                        q["lang"] = UserInfo.getLanguageCode(this)
                        q["video_id"] = video_id
                        q["type"] = type
                        q["profile_id"] = UserInfo.getProfileId(this)
                    } else {
                        q["id"] = playlistId
                        q["offset"] = offset
                        q["lang"] = UserInfo.getLanguageCode(this)
                        q["video_id"] = video_id
                        q["type"] = type
                        q["profile_id"] = UserInfo.getProfileId(this)
                    }
                }
                viewModel.getRecommendedToken(q, UserInfo.getToken(this))
            }
        } else {
            noInternetDialog()
        }
    }

    // api to like and unlike the video
    private fun isLikeApi() {
        // Sends the state like() has just set, "1" for liked and "0" for unliked, with the user
        // token.
        if (InternetConnectionCheck.verifyAvailableNetwork(AppApplication.getAppContext())) {
            val q = HashMap<String, String>()
            q["lang"] = UserInfo.getLanguageCode(this)
            q["video_id"] = video_id
            q["is_liked"] = if (isLiked) "1" else "0"
            q["app_version"] = UserInfo.getAppVersion(this)
            q["device_type"] = "android"
            q["os_version"] = UserInfo.getOSVersion(this)
            q["model_name"] = UserInfo.getModelName(this)
            viewModel.likeInVideo(q, UserInfo.getToken(this))
        } else {
            noInternetDialog()
        }
    }

    /**
     * Registers all view model observers once from onCreate; every response first dismisses the
     * progress dialog.
     */
    private fun observer() {
        viewModel.responseRecommendedVideo.observe(this) {
            dismissProgress(true)
            // Each recommendation response also carries the like count and liked state of the
            // current video, which replace the local values.
            thumbs_up = it.data?.likesCount.toString()
            likeCount = it.data?.likesCount!!
            likeCheck = it.data.isliked.toString()
            binding.thumbsUp.text = thumbs_up
            if (likeCheck == "1") {
                if (UserInfo.getIsTablet(this)) {
                    binding.thumbsUpIv.setImageResource(R.drawable.heart_fill2)
                } else {
                    binding.thumbsUpIv.setImageResource(R.drawable.heart_fill2)
                }
            } else {
                if (UserInfo.getIsTablet(this)) {
                    binding.thumbsUpIv.setImageResource(R.drawable.heart_unfill2)
                } else {
                    binding.thumbsUpIv.setImageResource(R.drawable.heart_unfill2)
                }
            }
            // Page handling: no results and nothing loaded shows the empty view; a one-item page
            // or a page shorter than AppConstant.LIMIT marks the last page and leaves
            // isDataLoading true so scrolling asks for no more; a full page allows another
            // request.
            it.data.videos?.apply {
                if (this.isEmpty() && dataItem.isEmpty()) {
                    binding.recommendedNot.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.recommended.visibility = View.GONE
                } else if (this.size == 1) {
                    binding.recommendedNot.visibility = View.GONE
                    isDataLoading = true
                    isLastPage = true
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.recommended.visibility = View.VISIBLE
                } else if (this.size < AppConstant.LIMIT) {
                    binding.recommendedNot.visibility = View.GONE
                    isDataLoading = true
                    isLastPage = true
                }
                else {
                    binding.recommendedNot.visibility = View.GONE
                    isLastPage = false
                    isDataLoading = false
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.recommended.visibility = View.VISIBLE
                }

                // Offset 0 means the first page for a newly selected video, so the old list is
                // cleared before adding; later pages append. The adapter gets the same list
                // object.
                if (offset == 0) {
                    dataItem.clear()
                }
                dataItem.addAll(this)
                if (UserInfo.getIsTablet(this@RecommendedVideoActivity)) {
                    adapterTablet.notifyAdapter(dataItem)

                } else {
                    adapter.notifyAdapter(dataItem)

                }
            }

            // Re-evaluates the next button after every page, since it depends on whether dataItem
            // is empty.
            nextVideoFunctionality()
        }

        viewModel.responseLikeUnlike.observe(this) {
            dismissProgress(true)
        }

        viewModel.responseError.observe(this) {
            dismissProgress(true)
            val response = it
            // These two exact server messages log the user out; any other error text is shown in a
            // dialog.
            if (response == "This account does not exist anymore" || response == "Invalid Token") {
                logoutAccount()
            } else {
                errorDialog(response!!)
            }
        }

        viewModel.validationErr.observe(this) {
            dismissProgress(true)
            errorDialog(getString(it!!))
        }
    }

    /**
     * Switching to a tapped recommendation follows the same steps as nextVideoPlayerCode, plus the
     * control and Cast refresh.
     */
    override fun onclickItem(selected: Video) {
        videoUrl = selected.videoUrl.toString()
        video_id = selected.id.toString()
        likeCount = selected.likeCount!!
        title = selected.story!!.storyTitle.toString()
        type = selected.type.toString()
        libraryImage = selected.story.libraryImage.toString()
        coverImage = selected.story.coverImage.toString()
        // typeId is what the history keeps: the playlist id for playlists, a single space when
        // type_id is "0", otherwise the category id.
        val typeId: String
        if (type == "playlist") {
            typeId = selected.type_id.toString()
            playlistId = typeId
        } else if (selected.type_id.toString() == "0") {
            typeId = " "
            categoryID = " "
        } else {
            typeId = selected.type_id.toString()
            categoryID = typeId
        }

        videoPlayedList.add(
            VideoPreviousPlayModel(
                videoUrl,
                video_id,
                title,
                type,
                typeId,
                likeCount,
                libraryImage,
                coverImage
            )
        )
        // Updates the previous button now that the history has grown, and binds its click listener
        // again.
        previousVideoFunctionality()
        // With an empty URL the player and recommendations are left unchanged; only the controls
        // below are updated.
        if (videoUrl.isNotEmpty()) {
            val mediaSource = buildMediaSource(Uri.parse(videoUrl))
            player.prepare(mediaSource)
            offset = 0
            isLastPage = false
            isDataLoading = false
            recommendedVideoApi()
            binding.storyName.text = title
        }

        binding.soundIcon.visibility = View.VISIBLE
        binding.fullScreenButton.visibility = View.VISIBLE
        binding.playButton.visibility = View.VISIBLE
        if (type == "playlist") {
            if (videoPlayedList.size <= 1) {
                binding.previousVideo.visibility = View.GONE
                binding.previousVideoInactive.visibility = View.VISIBLE
            } else {
                binding.previousVideo.visibility = View.VISIBLE
                binding.previousVideoInactive.visibility = View.INVISIBLE
            }
            binding.nextVideo.visibility = View.VISIBLE

        } else {
            binding.nextVideo.visibility = View.GONE
            binding.previousVideo.visibility = View.GONE
            binding.previousVideoInactive.visibility = View.GONE
        }

        binding.back.visibility = View.VISIBLE

        if (UserInfo.getIsTablet(this)) {
            binding.playButton.setImageResource(R.drawable.baseline_pause_24_tablet)
        } else {
            binding.playButton.setImageResource(R.drawable.baseline_pause_24)
        }
        binding.customSeekBarLayout.customSeekBar.visibility = View.VISIBLE
        binding.customSeekBarLayout.elapsedTimeTextView.visibility = View.VISIBLE
        binding.customSeekBarLayout.remainingTimeTextView.visibility = View.VISIBLE
        // false means the controls are showing, so the next tap on the player hides them.
        isFirstToastShown = false

        setupCastListener()
        buildMediaInfo()
        loadRemoteMedia(binding.customSeekBarLayout.customSeekBar.progress, true)
    }

    private fun previousVideoFunctionality() {
        // The previous button is made visible only while the history holds at least two entries,
        // which keeps index size - 2 in range when it is tapped.
        if (videoPlayedList.size <= 1) {
            binding.previousVideo.visibility = View.GONE
            binding.previousVideoInactive.visibility = View.VISIBLE
        } else {
            binding.previousVideo.visibility = View.VISIBLE
            binding.previousVideoInactive.visibility = View.INVISIBLE
        }
        binding.previousVideo.setOnClickListener {
            if (isChromeCastConnected){
                errorDialog(getString(R.string.casting_enabled))
            }else{
                // Preventing multiple clicks
                if (SystemClock.elapsedRealtime() - mLastClickTime > 2000) {
                    val itemCount = videoPlayedList.size
                    videoUrl = videoPlayedList[itemCount - 2].url
                    video_id = videoPlayedList[itemCount - 2].video_id
                    likeCount = videoPlayedList[itemCount - 2].likeCount
                    title = videoPlayedList[itemCount - 2].title
                    coverImage = videoPlayedList[itemCount - 2].coverImage
                    libraryImage = videoPlayedList[itemCount - 2].libraryImage
                    type = videoPlayedList[itemCount - 2].type
                    if (type == "playlist") {
                        playlistId = videoPlayedList[itemCount - 2].typeId
                    } else if (videoPlayedList[itemCount - 2].typeId.toString() == "0") {
                        categoryID = " "
                    } else {
                        categoryID = videoPlayedList[itemCount - 2].typeId
                    }
                    // Removes the entry just loaded and keeps the last entry: history A, B, C
                    // loads B and becomes A, C, then a second tap loads A and leaves only C.
                    videoPlayedList.removeAt(itemCount - 2)
                    // Paging resets so the first response for this video replaces dataItem rather
                    // than appending to it.
                    offset = 0
                    isLastPage = false
                    isDataLoading = false
                    val mediaSource = buildMediaSource(Uri.parse(videoUrl))
                    player.prepare(mediaSource)
                    recommendedVideoApi()
                    binding.storyName.text = title
                    binding.soundIcon.visibility = View.VISIBLE
                    binding.fullScreenButton.visibility = View.VISIBLE
                    binding.playButton.visibility = View.VISIBLE
                    if (type == "playlist") {
                        if (videoPlayedList.size <= 1) {
                            binding.previousVideo.visibility = View.GONE
                            binding.previousVideoInactive.visibility = View.VISIBLE
                        } else {
                            binding.previousVideo.visibility = View.VISIBLE
                            binding.previousVideoInactive.visibility = View.INVISIBLE
                        }
                        binding.nextVideo.visibility = View.VISIBLE

                    } else {
                        binding.nextVideo.visibility = View.GONE
                        binding.previousVideo.visibility = View.GONE
                        binding.previousVideoInactive.visibility = View.GONE
                    }

                    binding.back.visibility = View.VISIBLE

                    if (UserInfo.getIsTablet(this)) {
                        binding.playButton.setImageResource(R.drawable.baseline_pause_24_tablet)
                    } else {
                        binding.playButton.setImageResource(R.drawable.baseline_pause_24)
                    }
                    binding.customSeekBarLayout.customSeekBar.visibility = View.VISIBLE
                    binding.customSeekBarLayout.elapsedTimeTextView.visibility = View.VISIBLE
                    binding.customSeekBarLayout.remainingTimeTextView.visibility = View.VISIBLE
                    isFirstToastShown = false

                    setupCastListener()
                    buildMediaInfo()
                    loadRemoteMedia(binding.customSeekBarLayout.customSeekBar.progress, true)
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
        }
    }

    private fun nextVideoFunctionality() {
        // Next is hidden while there is no recommendation to advance to, since nextVideoPlayerCode
        // reads dataItem[0].
        if (dataItem.size < 1) {
            binding.nextVideo.visibility = View.GONE
        } else {
            binding.nextVideo.visibility = View.VISIBLE
        }
        binding.nextVideo.setOnClickListener {
            if (isChromeCastConnected){
                errorDialog(getString(R.string.casting_enabled))
            }else{
                // Uses the same 2000 ms debounce and shared mLastClickTime as the previous button,
                // then refreshes any Cast session with the new video.
                if (SystemClock.elapsedRealtime() - mLastClickTime > 2000) {
                    nextVideoPlayerCode()
                    setupCastListener()
                    buildMediaInfo()
                    loadRemoteMedia(binding.customSeekBarLayout.customSeekBar.progress, true)
                }
                mLastClickTime = SystemClock.elapsedRealtime()
            }
        }
    }
    /**
     * true when the overlay controls are hidden; single taps and the auto-hide timer flip it.
     */
    private var isFirstToastShown = false
    /**
     * A tap on the player toggles the controls: hidden ones are shown again (playlist videos get
     * next and an active or inactive previous button) and a new auto-hide is scheduled; shown ones
     * are hidden at once.
     */
    private fun singleTapEnable() {
        binding.playerView.setOnClickListener {
            if (isFirstToastShown) {
                binding.soundIcon.visibility = View.VISIBLE
                binding.fullScreenButton.visibility = View.VISIBLE
                binding.playButton.visibility = View.VISIBLE
                if (type == "playlist") {
                    if (videoPlayedList.size <= 1) {
                        binding.previousVideo.visibility = View.GONE
                        binding.previousVideoInactive.visibility = View.VISIBLE
                    } else {
                        binding.previousVideo.visibility = View.VISIBLE
                        binding.previousVideoInactive.visibility = View.INVISIBLE
                    }
                    binding.nextVideo.visibility = View.VISIBLE

                } else {
                    binding.nextVideo.visibility = View.GONE
                    binding.previousVideo.visibility = View.GONE
                    binding.previousVideoInactive.visibility = View.GONE
                }
                // Back is not shown over the full-screen player.
                if (!isFullScreen) {
                    binding.back.visibility = View.VISIBLE
                }
                binding.customSeekBarLayout.customSeekBar.visibility = View.VISIBLE
                binding.customSeekBarLayout.elapsedTimeTextView.visibility = View.VISIBLE
                binding.customSeekBarLayout.remainingTimeTextView.visibility = View.VISIBLE
                isFirstToastShown = false
                hideCustomControlViewWithIcons()

            } else {

                binding.soundIcon.visibility = View.INVISIBLE
                binding.fullScreenButton.visibility = View.INVISIBLE
                binding.playButton.visibility = View.INVISIBLE
                binding.previousVideo.visibility = View.INVISIBLE
                binding.previousVideoInactive.visibility = View.INVISIBLE
                binding.nextVideo.visibility = View.INVISIBLE

                binding.back.visibility = View.INVISIBLE
                binding.customSeekBarLayout.customSeekBar.visibility = View.INVISIBLE
                binding.customSeekBarLayout.elapsedTimeTextView.visibility = View.INVISIBLE
                binding.customSeekBarLayout.remainingTimeTextView.visibility = View.INVISIBLE
                isFirstToastShown = true

            }
        }
    }

    /*After 3 seconds it hides all the player icons unless the user is seeking*/
    internal fun hideCustomControlViewWithIcons() {
        // Each call schedules its own 3-second timer; the check runs when the timer fires, so an
        // ongoing seek keeps the controls visible.
        delayTimer(3000) {
            if (!isProgress) {
                binding.customSeekBarLayout.customSeekBar.visibility = View.INVISIBLE
                binding.customSeekBarLayout.elapsedTimeTextView.visibility = View.INVISIBLE
                binding.customSeekBarLayout.remainingTimeTextView.visibility = View.INVISIBLE
                binding.fullScreenButton.visibility = View.INVISIBLE
                binding.soundIcon.visibility = View.INVISIBLE
                binding.back.visibility = View.INVISIBLE
                binding.playButton.visibility = View.INVISIBLE
                binding.previousVideo.visibility = View.INVISIBLE
                binding.previousVideoInactive.visibility = View.INVISIBLE
                binding.nextVideo.visibility = View.INVISIBLE
                isFirstToastShown = true
            }
        }
    }


    /*When video ends it will make all the icons visible*/
    private fun makeAllButtonsVisible() {
        // Previous and next buttons appear only for playlist videos, and the play button shows the
        // replay icon.
        binding.soundIcon.visibility = View.VISIBLE
        binding.fullScreenButton.visibility = View.VISIBLE
        binding.playButton.visibility = View.VISIBLE
        if (type == "playlist") {
            if (videoPlayedList.size <= 1) {
                binding.previousVideo.visibility = View.GONE
                binding.previousVideoInactive.visibility = View.VISIBLE
            } else {
                binding.previousVideo.visibility = View.VISIBLE
                binding.previousVideoInactive.visibility = View.INVISIBLE
            }
            binding.nextVideo.visibility = View.VISIBLE

        } else {
            binding.nextVideo.visibility = View.GONE
            binding.previousVideo.visibility = View.GONE
            binding.previousVideoInactive.visibility = View.GONE
        }
        if (UserInfo.getIsTablet(this)) {
            binding.playButton.setImageResource(R.drawable.replay_tablet)
        } else {
            binding.playButton.setImageResource(R.drawable.replay)
        }
        binding.back.visibility = View.VISIBLE
        binding.customSeekBarLayout.customSeekBar.visibility = View.VISIBLE
        binding.customSeekBarLayout.elapsedTimeTextView.visibility = View.VISIBLE
        binding.customSeekBarLayout.remainingTimeTextView.visibility = View.VISIBLE
    }

    private fun isTablet(): Boolean {
        // Check if the device is a tablet based on screen layout size
        val smallestWidth = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return smallestWidth == Configuration.SCREENLAYOUT_SIZE_LARGE || smallestWidth == Configuration.SCREENLAYOUT_SIZE_XLARGE
    }

    /*Adding New videos to the players*/
    fun nextVideoPlayerCode() {
        // Always plays dataItem[0], the first recommendation for the video now on screen; callers
        // reach it only with dataItem non-empty. Because paging resets and recommendations reload
        // for the new video, index 0 then refers to that new video's first recommendation.
        videoUrl = dataItem[0].videoUrl.toString()
        video_id = dataItem[0].id.toString()
        likeCount = dataItem[0].likeCount!!
        title = dataItem[0].story?.storyTitle.toString()
        type = dataItem[0].type.toString()
        libraryImage = dataItem[0].story?.libraryImage.toString()
        coverImage = dataItem[0].story?.coverImage.toString()
        val typeId: String
        if (type == "playlist") {
            typeId = dataItem[0].type_id.toString()
            playlistId = typeId
        } else if (dataItem[0].type_id.toString() == "0") {
            typeId = " "
            categoryID = " "
        } else {
            typeId = dataItem[0].type_id.toString()
            categoryID = typeId
        }

        videoPlayedList.add(
            VideoPreviousPlayModel(
                videoUrl,
                video_id,
                title,
                type,
                typeId,
                likeCount,
                libraryImage,
                coverImage
            )
        )

        val mediaSource = buildMediaSource(Uri.parse(videoUrl))
        player.prepare(mediaSource)
        // Resetting paging makes the coming response replace dataItem instead of appending to the
        // previous video's list.
        offset = 0
        isLastPage = false
        isDataLoading = false
        recommendedVideoApi()
        binding.storyName.text = title
    }

    /**
     * Called on STATE_READY to show all controls for the playing video; the pause icon is set only
     * when not casting, because loadRemoteMedia sets the play icon while casting.
     */
    fun iconVisibleOnVideoPlay() {
        binding.soundIcon.visibility = View.VISIBLE
        binding.fullScreenButton.visibility = View.VISIBLE
        binding.playButton.visibility = View.VISIBLE
        if (type == "playlist") {
            if (videoPlayedList.size <= 1) {
                binding.previousVideo.visibility = View.GONE
                binding.previousVideoInactive.visibility = View.VISIBLE
            } else {
                binding.previousVideo.visibility = View.VISIBLE
                binding.previousVideoInactive.visibility = View.INVISIBLE
            }
            binding.nextVideo.visibility = View.VISIBLE

        } else {
            binding.nextVideo.visibility = View.GONE
            binding.previousVideo.visibility = View.GONE
            binding.previousVideoInactive.visibility = View.GONE
        }

        binding.back.visibility = View.VISIBLE
        if (!isChromeCastConnected){
            if (UserInfo.getIsTablet(this)) {
                binding.playButton.setImageResource(R.drawable.baseline_pause_24_tablet)
            } else {
                binding.playButton.setImageResource(R.drawable.baseline_pause_24)
            }
        }

        binding.customSeekBarLayout.customSeekBar.visibility = View.VISIBLE
        binding.customSeekBarLayout.elapsedTimeTextView.visibility = View.VISIBLE
        binding.customSeekBarLayout.remainingTimeTextView.visibility = View.VISIBLE
        isFirstToastShown = false
    }

    override fun onBackPressed() {
        // Same routing as the back button, except AppConstant.SET_PLAYLIST is left unchanged.
        if (UserInfo.getIsOnboardingSkipped(this)) {
            UserInfo.setIsOnboardingSkipped(this, false)
            startActivity(Intent(this, OnboardingActivity::class.java))
            finish()
        } else {
            if (comeFrom == "link" || comeFrom == "sign_up") {
                startActivity(Intent(this, DashboardActivity::class.java))
                finish()
            } else {
                finish()
            }
        }
    }
}
