/*
 * A RecyclerView adapter that shows narrator voices for profile creation, starting with the row at
 * pos selected. A tap on an unselected card stops any sample, moves selectedPosition, re-binds
 * both rows and reports the voice through listener.code. A later tap on the selected card starts
 * or stops that card's sample. All rows share one MediaPlayer field, which is set to null when
 * playback stops, when a sample completes, and in stopAllSounds.
 */
package com.app.storytimeai.longonboarding.adapter

import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.R
import com.app.storytimeai.databinding.NaratteItemButtonBinding
import com.app.storytimeai.interfaces.CreateProfileLanguageSelectionCallBack
import com.app.storytimeai.longonboarding.model.OnboardingItem2

class CreateProfileNaratteAdapter(
    private var data: List<OnboardingItem2>,
    val pos: Int,
    var listener: CreateProfileLanguageSelectionCallBack
) : RecyclerView.Adapter<CreateProfileNaratteAdapter.ViewHolder>() {

    var selectedPosition: Int =pos
    private var mediaPlayer: MediaPlayer? = null

    inner class ViewHolder(private val binding: NaratteItemButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OnboardingItem2, isSelected: Boolean) {
            binding.textViewGender.text = item.text
            binding.cardView.isSelected = isSelected
            // bind always resets the tick and icon to the idle state, whether or not the row is
            // selected. The tick shows only while this row's sample plays, and only because the
            // click handler sets it directly.
            binding.tickIcon.visibility = View.INVISIBLE
            binding.imageView11.setImageResource(R.drawable.start_button)

            binding.cardView.setOnClickListener {
                // Selection and playback take separate taps. Example: with pos = 0, tapping row 2
                // sets selectedPosition to 2 and re-binds rows 0 and 2 without sound. Tapping row
                // 2 again starts its sample.
                if (adapterPosition != selectedPosition) {
                    // User selected a new item
                    stopAllSounds()
                    val previousSelectedPosition = selectedPosition
                    selectedPosition = adapterPosition
                    notifyItemChanged(previousSelectedPosition)
                    notifyItemChanged(adapterPosition)
                    listener.code(item.text, item.voiceId)

                } else {
                    // This check always holds here, because the outer if has already handled the
                    // mismatch.
                    if (adapterPosition == selectedPosition) {
                        // User tapped on the selected item, handle play/pause
                        if (mediaPlayer?.isPlaying == true) {
                            mediaPlayer?.stop()
                            mediaPlayer?.release()
                            mediaPlayer = null
                            binding.tickIcon.visibility = View.INVISIBLE

                            binding.imageView11.setImageResource(R.drawable.start_button)
                        } else if (item.audioResId != "") {
                            mediaPlayer = MediaPlayer().apply {
                                setDataSource(item.audioResId)
                                prepare()
                                start()
                            }
                            binding.imageView11.setImageResource(R.drawable.pause_button)
                            binding.tickIcon.visibility = View.VISIBLE
                            // When the sample ends by itself, this runs the same teardown as a
                            // manual stop and puts back the idle icons on the binding captured at
                            // play time. The next tap on the row then starts playback again.
                            mediaPlayer?.setOnCompletionListener {
                                mediaPlayer?.stop()
                                mediaPlayer?.release()
                                mediaPlayer = null
                                binding.imageView11.setImageResource(R.drawable.start_button)
                                binding.tickIcon.visibility = View.INVISIBLE

                            }
                        }
                    }
                }
            }
        }
    }

    fun stopAllSounds() {
        // Only a player that is playing is stopped and released. A player that is not playing is
        // left in the field unchanged.
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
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
     * selectedPosition is kept, so the same index stays selected after the list changes.
     */
    fun updateData(newData: List<OnboardingItem2>) {
        data = newData
        notifyDataSetChanged()
    }
}
