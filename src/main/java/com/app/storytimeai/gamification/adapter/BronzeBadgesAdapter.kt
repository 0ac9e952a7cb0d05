/*
 * Shows bronze badges in a RecyclerView, one row per BadgeAdapterModel, filling each row's name,
 * description, progress bar, count label, icon and action button. onCreateViewHolder inflates an
 * ItemBadgeTabLayoutBinding and wraps it in a ViewHolder. onBindViewHolder then reads the model at
 * that index and writes every view. The row index, not a model field, chooses the icon a finished
 * badge shows, so the list order must line up with cases 0 to 6. Tapping the button on an
 * unfinished badge reports the one-based row number to the ClickInterface given to the
 * constructor.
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

/**
 * The list is read by index at bind time, so edits to it appear only in rows that RecyclerView
 * rebinds; context is used only to look up the button label strings.
 */
class BronzeBadgesAdapter(
    val context: Context,
    val list: ArrayList<BadgeAdapterModel>,
    val listener: ClickInterface
) : RecyclerView.Adapter<BronzeBadgesAdapter.ViewHolder>() {

    /**
     * The row count is taken from the list each time RecyclerView asks, so an empty list shows no
     * rows.
     */
    override fun getItemCount() = list.size
    /**
     * The item id is the row index, so an id names a position rather than a particular badge, and
     * a badge moved to another index gets a different id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Keeps the generated binding so that onBindViewHolder can write to the row's views directly.
     */
    inner class ViewHolder(var binding: ItemBadgeTabLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        /**
         * The parent is passed only so the row gets matching layout params; false leaves attaching
         * the row to RecyclerView.
         */
        val binding = ItemBadgeTabLayoutBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * The SetTextI18n lint check is turned off because the count label is built by joining numbers
     * and a slash instead of using a formatted string resource.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position picks both the model and, further down, the branch that sets the icon.
        val model = list[position]
        holder.binding.tvBadgeName.text = model.name
        holder.binding.tvBadgeInfo.text = model.nameInfo
        // Max is set before progress because ProgressBar clamps progress to its current max. For
        // example, if a recycled row was left with max 3 and the new badge has count 5 of 10,
        // setting progress first would store 3, and raising max to 10 afterwards would not restore
        // the 5.
        holder.binding.progressBar.max = model.maxCount
        holder.binding.progressBar.progress = model.count
        // The handler captures this bind's model and position. It calls the listener only while
        // the badge is unfinished, with an empty first argument and the one-based row number, so
        // position 2 sends "3". On a finished badge the button does nothing.
        holder.binding.tvBadgeAction.setOnClickListener {
            if (model.count < model.maxCount) {
                listener.onClick("", (position + 1).toString())
            }
        }
        // Every case sets the icon, button background, button text, completion marker and count
        // label in both branches, so a recycled holder keeps nothing from its previous row. Only
        // indexes 0 to 6 have a case, and a row at any other index leaves those five views as they
        // were.
        when (position) {
            0 -> {
                // A badge counts as done once count reaches or passes maxCount. The label then
                // prints maxCount twice, so count 7 of max 5 reads 5/5.
                if (model.count >= model.maxCount) {
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.create_story_bronze)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text =
                        "${model.maxCount}" + "/" + "${model.maxCount}"
                } else {
                    // Unfinished rows show the shared lock icon, the incomplete background and the
                    // start text, hide the marker, and show the real count, for example 2/5.
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.create_story_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${model.count}" + "/" + "${model.maxCount}"
                }
            }

            // This case repeats index 0's logic, and only the drawable for the done state changes
            // from case to case. The lock icon is the same for every unfinished row.
            1 -> {
                if (model.count >= model.maxCount) {
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.create_video_bronze)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text =
                        "${model.maxCount}" + "/" + "${model.maxCount}"
                } else {
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.create_story_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${model.count}" + "/" + "${model.maxCount}"
                }
            }

            2 -> {

                if (model.count >= model.maxCount) {
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.share_book_video_bronze)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text =
                        "${model.maxCount}" + "/" + "${model.maxCount}"
                } else {
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.create_story_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${model.count}" + "/" + "${model.maxCount}"
                }
            }

            // With count 4 and maxCount 4 this row already takes the done branch, because the test
            // is greater-or-equal.
            3 -> {
                if (model.count >= model.maxCount) {
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.redraw_bronze)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text =
                        "${model.maxCount}" + "/" + "${model.maxCount}"
                } else {
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.create_story_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${model.count}" + "/" + "${model.maxCount}"
                }
            }

            4 -> {
                if (model.count >= model.maxCount) {
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.playlist_bronze)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text =
                        "${model.maxCount}" + "/" + "${model.maxCount}"
                } else {
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.create_story_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${model.count}" + "/" + "${model.maxCount}"
                }
            }

            5 -> {
                if (model.count >= model.maxCount) {
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.read_watch_bronze)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text =
                        "${model.maxCount}" + "/" + "${model.maxCount}"
                } else {
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.create_story_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${model.count}" + "/" + "${model.maxCount}"
                }
            }

            // This is the last case. While this row is unfinished, the click handler above sends
            // "7" for it.
            6 -> {
                if (model.count >= model.maxCount) {
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.submit_bronze)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text =
                        "${model.maxCount}" + "/" + "${model.maxCount}"
                } else {
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.create_story_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${model.count}" + "/" + "${model.maxCount}"
                }
            }
        }
    }


}
