/*
 * Binds tutorial pages, each an image, a heading and a text, into RecyclerView rows. Each bind
 * loads the image with Glide. It then uses UserInfo.getIsTablet to pick the tablet or phone pair
 * of heading and description views, and sets text on both pairs so the visible pair is filled. The
 * description appears only on the page at position 3; every other page shows its heading alone.
 * For positions 0 to 3, part of the heading that matches a string resource is recolored with a
 * highlight span.
 */
package com.app.storytimeai.authentication.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.R
import com.app.storytimeai.authentication.model.AppTutorialData
import com.app.storytimeai.databinding.ItemAppTutorialBinding
import com.app.storytimeai.util.UserInfo
import com.bumptech.glide.Glide

/**
 * bannerList is kept by reference. getItemCount reads its current size, so later changes to the
 * list need a notify call before rows reflect them.
 */
class AppTutorialAdapter(
    val context: Context, private val bannerList: ArrayList<AppTutorialData>,
) : RecyclerView.Adapter<AppTutorialAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemAppTutorialBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppTutorialAdapter.ViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches the row view itself.
         */
        val binding = ItemAppTutorialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AppTutorialAdapter.ViewHolder, position: Int) {
        // image is an Int, so Glide treats it as a drawable resource id.
        Glide.with(context).load(bannerList[position].image).into(holder.binding.imageView)
        // Each branch sets visibility for all four text views. This matters because holders are
        // reused, and a value left over from another page would otherwise remain.
        if (UserInfo.getIsTablet(context)) {
            // Example: on a phone at position 1, tvHeading is visible and both description views
            // are gone. At position 3, tvDescription is also shown.
            if (position == 3) {
                holder.binding.tvDescription.visibility = View.GONE
                holder.binding.tvDescriptionTablet.visibility = View.VISIBLE
            } else {
                holder.binding.tvDescriptionTablet.visibility = View.GONE
                holder.binding.tvDescription.visibility = View.GONE
            }
            holder.binding.tvHeadingTablet.visibility = View.VISIBLE
            holder.binding.tvHeading.visibility = View.GONE
        } else {
            if (position == 3) {
                holder.binding.tvDescriptionTablet.visibility = View.GONE
                holder.binding.tvDescription.visibility = View.VISIBLE
            } else {
                holder.binding.tvDescriptionTablet.visibility = View.GONE
                holder.binding.tvDescription.visibility = View.GONE
            }

            holder.binding.tvHeadingTablet.visibility = View.GONE
            holder.binding.tvHeading.visibility = View.VISIBLE
        }
        // The cases differ only in the list index and the highlight string resource. Each case
        // reads bannerList at a fixed index equal to position.
        when (position) {
            0 -> {
                val spannableString = SpannableString(bannerList[0].heading)
                val toSpan = context.getString(R.string.tutorial_heading1H)
                // The resource text must occur inside the heading so indexStart is non-negative.
                // Example: for a heading "Make magic stories" and a resource "magic", indexStart
                // is 5 and indexEnd is 10, so characters 5 to 9 are colored.
                val indexStart = spannableString.indexOf(toSpan)
                val indexEnd = indexStart + toSpan.length
                // SPAN_EXCLUSIVE_EXCLUSIVE stops the color from spreading to text inserted at
                // either edge of the range.
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.app_tutorial_highlight
                        )
                    ),
                    indexStart,
                    indexEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Tablet and phone views get the same text, so whichever pair was made visible
                // above holds this page's content.
                holder.binding.tvHeadingTablet.text = spannableString
                holder.binding.tvDescriptionTablet.text = bannerList[position].text
                holder.binding.tvHeading.text = spannableString
                holder.binding.tvDescription.text = bannerList[position].text
            }

            1 -> {
                // Same steps as position 0, using the second heading resource.
                val spannableString = SpannableString(bannerList[1].heading)
                val toSpan = context.getString(R.string.tutorial_heading2H)
                val indexStart = spannableString.indexOf(toSpan)
                val indexEnd = indexStart + toSpan.length
                spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_tutorial_highlight)),
                    indexStart,
                    indexEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.binding.tvHeadingTablet.text = spannableString
                holder.binding.tvDescriptionTablet.text = bannerList[position].text
                holder.binding.tvHeading.text = spannableString
                holder.binding.tvDescription.text = bannerList[position].text
            }

            2 -> {
                // Same steps, using the third heading resource.
                val spannableString = SpannableString(bannerList[2].heading)
                val toSpan = context.getString(R.string.tutorial_heading3H)
                val indexStart = spannableString.indexOf(toSpan)
                val indexEnd = indexStart + toSpan.length
                spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_tutorial_highlight)),
                    indexStart,
                    indexEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.binding.tvHeadingTablet.text = spannableString
                holder.binding.tvDescriptionTablet.text = bannerList[position].text
                holder.binding.tvHeading.text = spannableString
                holder.binding.tvDescription.text = bannerList[position].text
            }

            3 -> {
                // Same steps, using the fourth heading resource. This is the only page whose
                // description view is visible.
                val spannableString = SpannableString(bannerList[3].heading)
                val toSpan = context.getString(R.string.tutorial_heading4H)
                val indexStart = spannableString.indexOf(toSpan)
                val indexEnd = indexStart + toSpan.length
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            context,
                            R.color.app_tutorial_highlight
                        )
                    ),
                    indexStart,
                    indexEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.binding.tvHeadingTablet.text = spannableString
                holder.binding.tvDescriptionTablet.text = bannerList[position].text
                holder.binding.tvHeading.text = spannableString
                holder.binding.tvDescription.text = bannerList[position].text
            }
        }
    }

    /**
     * Row count follows the list size; an empty list shows no pages.
     */
    override fun getItemCount(): Int {
        return bannerList.size
    }
}
