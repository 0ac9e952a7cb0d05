/*
 * Renders the gold tier of badges as RecyclerView rows, binding each BadgeAdapterModel to a shared
 * item layout with name, description, progress bar, count label, icon and action button. Rows are
 * inflated in onCreateViewHolder and refilled in onBindViewHolder. The refill picks the artwork by
 * row index 0 to 6 and by whether count has reached maxCount. Unfinished badges show the gold lock
 * and a start button whose tap passes the one-based row number to the supplied ClickInterface.
 * Finished badges show their gold artwork and a done button that ignores taps.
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
 * Context serves only string lookups for the button label, list is indexed directly by row
 * position, and listener is the one receiver of button taps.
 */
class GoldBadgesAdapter(
    val context: Context,
    val list: ArrayList<BadgeAdapterModel>,
    val listener: ClickInterface
) : RecyclerView.Adapter<GoldBadgesAdapter.ViewHolder>() {

    /**
     * The count comes straight from the list whenever RecyclerView asks, so an empty list yields
     * no rows.
     */
    override fun getItemCount() = list.size
    /**
     * The id equals the row index, so it identifies a slot and not the badge that currently fills
     * it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Wraps the row binding so that each bind writes to the views inflated once for this holder.
     */
    inner class ViewHolder(var binding: ItemBadgeTabLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        /**
         * Passing false keeps the inflater from attaching the row, because RecyclerView adds it
         * itself. The parent is given only so the layout params can be resolved.
         */
        val binding = ItemBadgeTabLayoutBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * SetTextI18n is suppressed because the count label is assembled from two numbers and a slash
     * rather than from a formatted resource.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The model is fetched by the position RecyclerView hands in, and the same position also
        // selects the artwork case below.
        val model = list[position]
        holder.binding.tvBadgeName.text = model.name
        holder.binding.tvBadgeInfo.text = model.nameInfo
        val count = model.count
        val difference = count / model.maxCount
        // ProgressBar clamps progress to its current max, so the max is raised first. Otherwise a
        // recycled row left at max 2 would clip a new count of 8 of 10 down to 2.
        holder.binding.progressBar.max = model.maxCount
        holder.binding.progressBar.progress = model.count
        // The check uses the model captured during this bind. A tap is reported only while count
        // is below maxCount, and position 0 sends "1" while position 6 sends "7". The first
        // argument is always an empty string.
        holder.binding.tvBadgeAction.setOnClickListener {
            if (model.count < model.maxCount) {
                listener.onClick("", (position + 1).toString())
            }
        }

        // Each case writes the icon, button background, button text, marker visibility and count
        // label in both branches, which fully resets a recycled holder. Indexes above 6 have no
        // case and leave those views as they were.
        when (position) {
            0 -> {
                // Done means count is greater than or equal to maxCount. The label then shows
                // maxCount over maxCount, so an overshoot such as 12 of 10 appears as 10/10. The
                // view named allBronzeDone serves as the completion marker in this tier too.
                if (model.count >= model.maxCount) {
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.create_story_gold)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text =
                        "${model.maxCount}" + "/" + "${model.maxCount}"
                } else {
                    // Unfinished rows use gold_lock whatever the index, with the start label, the
                    // marker hidden and the real count, for example 4/10.
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.gold_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${model.count}" + "/" + "${model.maxCount}"
                }
            }

            // Indexes 1 to 6 follow index 0 exactly, apart from the drawable used in the done
            // state.
            1 -> {
                if (model.count >= model.maxCount) {

                    holder.binding.ivBadgeImage.setImageResource(R.drawable.create_video_gold)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text =
                        "${model.maxCount}" + "/" + "${model.maxCount}"
                } else {
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.gold_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${model.count}" + "/" + "${model.maxCount}"
                }
            }

            2 -> {
                if (model.count >= model.maxCount) {

                    holder.binding.ivBadgeImage.setImageResource(R.drawable.share_book_video_gold)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text =
                        "${model.maxCount}" + "/" + "${model.maxCount}"
                } else {

                    holder.binding.ivBadgeImage.setImageResource(R.drawable.gold_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${model.count}" + "/" + "${model.maxCount}"
                }
            }

            // Count 3 with maxCount 3 already counts as done here, because the test includes
            // equality.
            3 -> {
                if (model.count >= model.maxCount) {

                    holder.binding.ivBadgeImage.setImageResource(R.drawable.redraw_gold)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text =
                        "${model.maxCount}" + "/" + "${model.maxCount}"
                } else {
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.gold_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${model.count}" + "/" + "${model.maxCount}"
                }
            }

            4 -> {
                if (model.count >= model.maxCount) {

                    holder.binding.ivBadgeImage.setImageResource(R.drawable.playlist_gold)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text =
                        "${model.maxCount}" + "/" + "${model.maxCount}"
                } else {

                    holder.binding.ivBadgeImage.setImageResource(R.drawable.gold_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${model.count}" + "/" + "${model.maxCount}"
                }
            }

            5 -> {
                if (model.count >= model.maxCount) {

                    holder.binding.ivBadgeImage.setImageResource(R.drawable.read_watch_gold)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text =
                        "${model.maxCount}" + "/" + "${model.maxCount}"
                } else {
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.gold_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${model.count}" + "/" + "${model.maxCount}"
                }
            }

            // This is the final case. While this badge is unfinished, tapping its button sends "7"
            // to the listener.
            6 -> {
                if (model.count >= model.maxCount) {


                    holder.binding.ivBadgeImage.setImageResource(R.drawable.submit_gold)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_complete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.done)
                    holder.binding.allBronzeDone.visibility = View.VISIBLE
                    holder.binding.tvBadgeCount.text =
                        "${model.maxCount}" + "/" + "${model.maxCount}"
                } else {
                    holder.binding.ivBadgeImage.setImageResource(R.drawable.gold_lock)
                    holder.binding.tvBadgeAction.setBackgroundResource(R.drawable.bg_badges_incomplete)
                    holder.binding.tvBadgeAction.text = context.getString(R.string.start)
                    holder.binding.allBronzeDone.visibility = View.GONE
                    holder.binding.tvBadgeCount.text = "${model.count}" + "/" + "${model.maxCount}"
                }
            }
        }
    }


}
