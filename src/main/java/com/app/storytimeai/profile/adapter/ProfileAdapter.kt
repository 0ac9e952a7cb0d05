/*
 * Shows a profile list in which row 0 is always a create-profile tile and every other row is a
 * profile card, with one card marked as selected. The selection starts from the constructor value
 * and changes when a card is tapped. A tap rebinds every row, and binding the selected row reports
 * that profile to the listener and stores its color in UserInfo. The listener is therefore called
 * from onBindViewHolder rather than from the tap, so it can fire again whenever the selected row
 * is rebound.
 */
package com.app.storytimeai.profile.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.storytimeai.R
import com.app.storytimeai.databinding.ItemProfileListingAdapterBinding
import com.app.storytimeai.interfaces.ProfileListClickInterface
import com.app.storytimeai.profile.responsemodel.GetProfileListResponseModel
import com.app.storytimeai.util.UserInfo

import java.util.ArrayList

class ProfileAdapter(
    var context: Context,
    var list: ArrayList<GetProfileListResponseModel.Data>,
    val selectedProfilePosition: Int,
    var listener: ProfileListClickInterface
) : RecyclerView.Adapter<ProfileAdapter.ViewHolder>() {

    /**
     * Index of the selected row, compared with each bound position to choose the selected or plain
     * look.
     */
    var rawIndex = selectedProfilePosition

    /**
     * Ids follow position, so an item's id changes if rows move.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ViewHolder(var binding: ItemProfileListingAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemProfileListingAdapterBinding = ItemProfileListingAdapterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = list[position]

        // The handler keeps this bind's position, and notifyDataSetChanged rebinds all rows, so
        // the captured values are refreshed.
        holder.itemView.setOnClickListener {
            if (position == 0) {
                listener.createProfile()
            } else {
                // Tapping the card that is already selected does nothing. For example, with
                // rawIndex 2, a tap on row 3 sets rawIndex to 3 and rebinds, so row 3 reports its
                // profile and row 2 hides its check mark.
                if (rawIndex != position) {
                    rawIndex = position
                    notifyDataSetChanged()
                }
            }
        }

        // This check comes before the row 0 test, so the selected branch runs for whatever
        // position equals rawIndex.
        if (rawIndex == position) {
            // Either way the listener receives voice_id, or null when it is missing.
            if (data.voice_id != null) {
                listener.profileClick(
                    data.id,
                    position,
                    data.name,
                    data.default_color,
                    data.language_id,
                    data.voice_id
                )
            } else {
                listener.profileClick(
                    data.id,
                    position,
                    data.name,
                    data.default_color,
                    data.language_id,
                    null
                )
            }

            holder.binding.ivSelected.visibility = View.VISIBLE
            holder.binding.profileLayout.setBackgroundResource(R.drawable.bg_premium_plan_selected)
            holder.binding.profileLayout.backgroundTintList =
                ContextCompat.getColorStateList(context, R.color.white)
            // Only an empty string is skipped; any other value must be accepted by
            // Color.parseColor, which throws otherwise.
            if (data.default_color != ""){
                holder.binding.profileInsideLayout.backgroundTintList = ColorStateList.valueOf(
                    Color.parseColor(
                        data.default_color))
            }
            UserInfo.setProfileColor(context, data.default_color)

        } else if (position != 0) {
            holder.binding.ivSelected.visibility = View.INVISIBLE
            holder.binding.profileLayout.setBackgroundResource(R.drawable.bg_premium_plan_selected)
            if (data.default_color != "") {
                holder.binding.profileLayout.backgroundTintList = ColorStateList.valueOf(
                    Color.parseColor(
                        data.default_color
                    )
                )
                holder.binding.profileInsideLayout.backgroundTintList = ColorStateList.valueOf(
                    Color.parseColor(
                        data.default_color
                    )
                )
            } else {
                // Clearing the tints stops a recycled view from keeping another profile's color.
                holder.binding.profileLayout.backgroundTintList = null
                holder.binding.profileInsideLayout.backgroundTintList = null
            }
        }

        if (position == 0) {
            holder.binding.profileLayout.visibility = View.GONE
            holder.binding.createProfileLayout.visibility = View.VISIBLE
        } else {
            holder.binding.profileLayout.visibility = View.VISIBLE
            holder.binding.createProfileLayout.visibility = View.GONE

            holder.binding.tvName.text = data.name
            // The initial letter needs a non-empty name; an empty name throws here.
            holder.binding.tvProfileFirstLetter.text = data.name[0].toString()
        }
    }
}
