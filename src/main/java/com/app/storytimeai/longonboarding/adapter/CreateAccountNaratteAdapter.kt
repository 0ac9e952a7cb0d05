/*
 * A RecyclerView adapter that shows narrator voices as cards. Tapping an unselected card selects
 * it and plays its sample at once. Tapping the selected card again stops or restarts the sample.
 * All rows share one MediaPlayer field, and every path that makes a new player first releases the
 * old one, so only one player is kept at a time. bind works out the tick and the play/pause icon
 * from selectedPosition and the player's isPlaying state, which is why notifyItemChanged is enough
 * to redraw them.
 */
package com.app.storytimeai.longonboarding.adapter

import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.R
import com.app.storytimeai.databinding.NaratteItemButtonBinding
import com.app.storytimeai.longonboarding.model.OnboardingItem2

class CreateAccountNaratteAdapter(
    private var data: List<OnboardingItem2>,
    private val onItemClick: (OnboardingItem2, Boolean) -> Unit,
    private val onSelectionChanged: (Boolean) -> Unit
) : RecyclerView.Adapter<CreateAccountNaratteAdapter.ViewHolder>() {

    var selectedPosition: Int = -1
    /**
     * Shared by every view holder and null when nothing is loaded. After a sample ends on its own,
     * the player stays non-null but is no longer playing, so bind falls back to the start icon.
     */
    private var mediaPlayer: MediaPlayer? = null

    inner class ViewHolder(private val binding: NaratteItemButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OnboardingItem2, isSelected: Boolean) {
            binding.textViewGender.text = item.text
            binding.cardView.isSelected = isSelected
            binding.tickIcon.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            // Set the play/pause button based on the selected and playing state
            binding.imageView11.setImageResource(
                if (isSelected && mediaPlayer?.isPlaying == true) R.drawable.pause_button else R.drawable.start_button
            )

            binding.cardView.setOnClickListener {
                if (adapterPosition == selectedPosition) {
                    // User tapped on the selected item, handle play/pause
                    if (mediaPlayer?.isPlaying == true) {
                        // The player is released and cleared rather than paused, so the next tap
                        // on this row builds a new one and the sample plays from the start. The
                        // icon is set directly because this path triggers no re-bind.
                        mediaPlayer?.stop()
                        mediaPlayer?.release()
                        mediaPlayer = null
                        binding.imageView11.setImageResource(R.drawable.start_button)
                    } else {
                        mediaPlayer?.release()
                        // setDataSource takes audioResId as a path or URI string. prepare() is
                        // synchronous and returns only once the source is ready, so start() can
                        // follow at once.
                        mediaPlayer = MediaPlayer().apply {
                            setDataSource(item.audioResId)
                            prepare()
                            start()
                        }
                        binding.imageView11.setImageResource(R.drawable.pause_button)
                    }
                } else {
                    // User selected a new item
                    val previousSelectedPosition = selectedPosition
                    selectedPosition = adapterPosition
                    // notifyItemChanged only schedules a re-bind, and that re-bind runs after this
                    // listener returns. By then the new player below is already playing, so bind
                    // shows the pause icon and tick on the new row and clears them on the old one.
                    notifyItemChanged(previousSelectedPosition)
                    notifyItemChanged(adapterPosition)

                    // Stop previous sound and play new one
                    mediaPlayer?.let {
                        if (it.isPlaying) {
                            it.stop()
                        }
                        it.release()
                    }

                    mediaPlayer = MediaPlayer().apply {
                        setDataSource(item.audioResId)
                        prepare()
                        start()
                    }

                    onItemClick(item, true)
                    onSelectionChanged(true)
                }
            }
        }
    }

    /**
     * Stops any playing audio and frees the player; the host screen can call it to silence the preview.
     */
    fun stopAllSounds() {
        // The icons do not change here: rows show the start icon only when they are next re-bound
        // and see the null player.
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
        }
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = NaratteItemButtonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item, position == selectedPosition)
    }

    override fun getItemCount(): Int = data.size

    /**
     * Both selectedPosition and any playing sample are left unchanged.
     */
    fun updateData(newData: List<OnboardingItem2>) {
        data = newData
        notifyDataSetChanged()
    }
}
