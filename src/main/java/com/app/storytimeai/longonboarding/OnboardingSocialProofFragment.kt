/*
 * Plays a testimonial video and moves on to the rating screen when the next button is tapped. The
 * tablet or phone variant is chosen by UserInfo.getIsTablet. On API 28 and above an ExoPlayer
 * drives a player view; below that a MediaPlayer renders onto a SurfaceView through a
 * SurfaceHolder callback. Playback starts in onViewCreated, is released in onStop, and is rebuilt
 * in onStart only when both player fields are null.
 */
package com.app.storytimeai.longonboarding

import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.navigation.fragment.findNavController
import com.amplitude.api.Amplitude
import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.databinding.FragmentOnboardingSocialProofBinding
import com.app.storytimeai.util.UserInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.upstream.RawResourceDataSource

class OnboardingSocialProofFragment : BaseFragment() {
    private lateinit var binding: FragmentOnboardingSocialProofBinding
    /**
     * Set only on API 28 and above; null otherwise and after onStop.
     */
    private var player: ExoPlayer? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * The holder that already carries this fragment's callback, compared by identity so the
     * callback is added once even though initializeMediaPlayer runs again after every stop and
     * start.
     */
    private var callbackHolder: SurfaceHolder? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOnboardingSocialProofBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            initializePlayer()
        } else {
            initializeMediaPlayer()
        }
        binding.onBoardingSocilNextButton.setOnClickListener {
            Amplitude.getInstance().logEvent("onboarding_4_continue")

            findNavController().navigate(R.id.onboardingRatingFragment)
        }
    }

    private fun initializeMediaPlayer() {
        binding.onBoardingsVideoSurface.visibility = View.VISIBLE
        // MediaPlayer.create returns an already prepared player, or null on failure, which is why
        // every later call uses a safe call.
        mediaPlayer =   if(UserInfo.getIsTablet(requireContext())){
            MediaPlayer.create(requireContext(), R.raw.testimonial_page_tablet)
        }else{
            MediaPlayer.create(requireContext(), R.raw.testimonial_page_mobile)
        }

        mediaPlayer?.setOnPreparedListener { mp ->
            // Start playback once prepared
            mp.start()
        }

        mediaPlayer?.setOnCompletionListener {
            // Nothing to do on completion
        }

        // The existing callback reads the mediaPlayer field when it fires, so a recreated surface
        // attaches whichever player is current without registering a second callback.
        if (callbackHolder === binding.onBoardingsVideoSurface.holder) return
        callbackHolder = binding.onBoardingsVideoSurface.holder
        binding.onBoardingsVideoSurface.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // The display is set before start so decoded frames have a surface to draw on.
                mediaPlayer?.setDisplay(holder)
                mediaPlayer?.start()
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                // No action required here
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Releasing here and clearing the field means onStop's safe-call release does not
                // run a second time on the same player.
                mediaPlayer?.release()
                mediaPlayer = null
            }
        })

    }


    override fun onStart() {
        super.onStart()
        // On the first onStart after onViewCreated a player already exists, so nothing is created
        // twice; after onStop has cleared both fields, playback is rebuilt.
        if (view != null && player == null && mediaPlayer == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                initializePlayer()
            } else {
                initializeMediaPlayer()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Clearing the reference after release is what lets onStart detect that a new player is
        // needed.
        player?.release()
        player = null

        mediaPlayer?.release()
        mediaPlayer = null
    }


    /**
     * Only called from branches that check SDK_INT against P.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    private fun initializePlayer() {
        binding.onBoardingsVideo.visibility = View.VISIBLE
        player = ExoPlayer.Builder(requireContext()).build()
        binding.onBoardingsVideo.player = player

        // buildRawResourceUri turns the raw resource id into a URI that ExoPlayer can open.
        val mediaItem =  if(UserInfo.getIsTablet(requireContext())){
            MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.testimonial_page_tablet))
        }else{
            MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(R.raw.testimonial_page_mobile))
        }


        player?.setMediaItem(mediaItem)
        // play after prepare only sets the player to start once it is ready; it does not wait for
        // loading.
        player?.prepare()
        player?.play()
    }
}
