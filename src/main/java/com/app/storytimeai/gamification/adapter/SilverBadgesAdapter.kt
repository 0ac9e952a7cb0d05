/*
 * Shows a fixed sequence of silver badges as RecyclerView rows, one `BadgeAdapterModel` per row.
 * Each bind fills in the name, info text and a progress bar from `count` and `maxCount`. The row's
 * index then picks the badge artwork and the done or start styling. Tapping the action button on
 * an unfinished badge passes the 1-based row index, as text, to the `ClickInterface` it was given.
 * Finished badges ignore the tap.
 */
package com.app.storytimeai.gamification.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.R
import com.app.storytimeai.databinding.ItemBadgeTabLayoutBinding
import com.app.storytimeai.gamification.model.BadgeAdapterModel
import com.app.storytimeai.interfaces.ClickInterface
import java.util.ArrayList

/**
 * `list` is read again on every bind and count, so changes to it appear only after the owner calls
 * a notify method. `context` is used only to look up the done and start strings.
 */
class SilverBadgesAdapter(val context: Context, val list: ArrayList<BadgeAdapterModel>, val listener: ClickInterface) :
    RecyclerView.Adapter<SilverBadgesAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // `attachToRoot` is false because RecyclerView adds the row view to the parent itself. The
        // parent is still passed so the row's layout params are resolved against it.
        val binding = ItemBadgeTabLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * The click lambda captures this bind's `position` and `data`. After any insert, remove or
     * move, rows must be rebound for the reported index to match the row.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        val data = list.get(position)
        holder.binding.tvBadgeName.text = data.name
        holder.binding.tvBadgeInfo.text = data.nameInfo

        // `max` is set before `progress` because ProgressBar clamps progress to the current max. A
        // count above the maximum, such as 7 of 5, shows as a full bar.
        holder.binding.progressBar.max = data.maxCount
        holder.binding.progressBar.progress = data.count

        // A new listener is set on every bind, replacing the one left by whichever row last used
        // this recycled holder.
        holder.binding.tvBadgeAction.setOnClickListener {

            // Only unfinished badges report a tap. For example, the badge at position 2 with count
            // 1 of 3 sends "3" as the second argument and an empty string as the first.
            if (data.count < data.maxCount){
                listener.onClick("", (position + 1).toString())
            }

        }

        // Only positions 0 to 6 have a branch. Every branch follows the same rule: the badge is
        // complete when `count >= maxCount`, and only the completed drawable differs. At any other
        // position, only the name, info and progress are set.
        when(position){
            0 ->{
                // When complete, the counter prints `maxCount` twice, so an overshoot such as 7 of
                // 5 reads "5/5" rather than "7/5".
                if (data.count >= data.maxCount){
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.create_story_silver)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    // Both branches set the visibility of `allBronzeDone` explicitly, so a
                    // recycled holder that showed a finished badge is reset for an unfinished one.
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text = "${data.maxCount}/${data.maxCount}"
                } else{
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.silver_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${data.count}/${data.maxCount}"
                }
            }

            // Same as position 0 except for the completed drawable.
            1 ->{
                if (data.count >= data.maxCount){
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.create_video_silver)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text = "${data.maxCount}/${data.maxCount}"
                } else{
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.silver_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${data.count}/${data.maxCount}"
                }
            }

            // Same as position 0 except for the completed drawable.
            2 ->{
                if (data.count >= data.maxCount){
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.share_book_video_silver)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text = "${data.maxCount}/${data.maxCount}"
                } else{
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.silver_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${data.count}/${data.maxCount}"
                }
            }

            // Same as position 0 except for the completed drawable.
            3 ->{
                if (data.count >= data.maxCount){
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.redraw_silver)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text = "${data.maxCount}/${data.maxCount}"
                } else{
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.silver_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${data.count}/${data.maxCount}"
                }
            }

            // Same as position 0 except for the completed drawable.
            4 ->{
                if (data.count >= data.maxCount){
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.playlist_silver)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text = "${data.maxCount}/${data.maxCount}"
                } else{
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.silver_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${data.count}/${data.maxCount}"
                }
            }

            // Same as position 0 except for the completed drawable.
            5 ->{
                if (data.count >= data.maxCount){
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.read_watch_silver)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text = "${data.maxCount}/${data.maxCount}"
                } else{
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.silver_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${data.count}/${data.maxCount}"
                }
            }

            // Last handled position. A list longer than seven entries has rows beyond this one,
            // and they get no image, button or counter update.
            6 ->{
                if (data.count >= data.maxCount){
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.submit_silver)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text = "${data.maxCount}/${data.maxCount}"
                } else{
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.silver_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${data.count}/${data.maxCount}"
                }
            }

        }




    }

    /**
     * Uses the live size of `list`, so an empty list shows no rows and `onBindViewHolder` is never
     * called.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Holds the inflated binding so the bind step can reach every child view without lookups.
     */
    inner class ViewHolder(var binding: ItemBadgeTabLayoutBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    /**
     * The id equals the row index, so it names a slot rather than a badge. It takes effect only if
     * stable ids are enabled on this adapter.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
