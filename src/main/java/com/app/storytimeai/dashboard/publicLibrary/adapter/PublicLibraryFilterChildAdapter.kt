/*
 * Renders the options of one filter section. In the section at index 0, each option is a radio
 * row, and a single selected id is stored in AppConstant.LANGUAGE_CATEGORY_ID_FILTER. In every
 * other section, each option is a checkbox whose state is the item's own is_checked flag. Any tap
 * changes that state and then calls notifyDataSetChanged, so every row is redrawn from it.
 */
package com.app.storytimeai.dashboard.publicLibrary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.publicLibrary.model.PublicLibraryFilterModel
import com.app.storytimeai.databinding.CategoryRecyclerBinding
import com.app.storytimeai.util.UserInfo

/**
 * pos is the section index given by the parent adapter; 0 selects single-choice mode.
 */
class PublicLibraryFilterChildAdapter(var context: Context, private var categoryList: ArrayList<PublicLibraryFilterModel.Data>, val pos: Int) :
    RecyclerView.Adapter<PublicLibraryFilterChildAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: CategoryRecyclerBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CategoryRecyclerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int = categoryList.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = categoryList[position]
        // The radio button does not handle taps itself, so the layout listener below decides its
        // state.
        holder.binding.radioButton.isClickable = false
        if (pos == 0) {
            holder.binding.radioButtonLayout.visibility = View.VISIBLE
            holder.binding.historical.visibility = View.GONE
            holder.binding.historicalTablet.visibility = View.GONE
            holder.binding.tvText.text = data.name
            // An empty string means no option is chosen; otherwise the stored value must parse as
            // an integer. With the value "3", only the row whose id is 3 is checked.
            if (AppConstant.LANGUAGE_CATEGORY_ID_FILTER != "") {
                holder.binding.radioButton.isChecked = data.id?.toInt() == AppConstant.LANGUAGE_CATEGORY_ID_FILTER.toInt()
            } else {
                holder.binding.radioButton.isChecked = false
            }
        } else {
            holder.binding.radioButtonLayout.visibility = View.GONE
            if (UserInfo.getIsTablet(context)){
                holder.binding.historicalTablet.visibility = View.VISIBLE
                holder.binding.historical.visibility = View.GONE
            }else{
                holder.binding.historicalTablet.visibility = View.GONE
                holder.binding.historical.visibility = View.VISIBLE
            }
            holder.binding.historical.text = data.name
            holder.binding.historicalTablet.text = data.name
            // is_checked must be non-null for items in these sections, or the !! throws.
            holder.binding.historical.isChecked = data.is_checked!!
            holder.binding.historicalTablet.isChecked = data.is_checked!!
        }
        // Flips the item's flag, then redraws the rows so the visible box matches the model.
        holder.binding.historical.setOnClickListener {
            data.is_checked = !data.is_checked!!
            notifyDataSetChanged()
        }
        holder.binding.historicalTablet.setOnClickListener {
            data.is_checked = !data.is_checked!!
            notifyDataSetChanged()
        }

        // Tapping the checked row clears the filter to "", so nothing is selected. Tapping any
        // other row replaces the stored id with that row's id, for example "5".
        holder.binding.radioButtonLayout.setOnClickListener {
            if (holder.binding.radioButton.isChecked) {
                AppConstant.LANGUAGE_CATEGORY_ID_FILTER = ""
            } else {
                AppConstant.LANGUAGE_CATEGORY_ID_FILTER = data.id.toString()
            }
            notifyDataSetChanged()
        }
    }
}
