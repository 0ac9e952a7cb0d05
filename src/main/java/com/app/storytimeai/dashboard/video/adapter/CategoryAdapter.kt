/*
 * Shows category names as selectable chips; pos holds the one selected index. The selected chip
 * gets the button_bg_home background and every other chip gets button_bg_category. On the first
 * bind of row 0 with nothing yet selected, row 0 becomes the selection. A click replaces the
 * selection, highlights the clicked chip, rebinds the other rows to clear the old highlight, and
 * passes the category id to the click callback.
 */
package com.app.storytimeai.dashboard.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.R
import com.app.storytimeai.dashboard.library.model.Datum
import com.app.storytimeai.databinding.CategoryListItemBinding

class CategoryAdapter(
    val context: Context,
    var globalStoryList: ArrayList<Datum>,
    private val click: (Int) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    // Position of the selected category; the first one is selected until the user picks another
    val pos = ArrayList<Int>()

    inner class ViewHolder(val binding: CategoryListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CategoryListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val postItem = globalStoryList[position]

        holder.binding.category.text = postItem.category_name

        if (pos.contains(position)) {
            holder.binding.category.setBackgroundResource(R.drawable.button_bg_home)
        } else {
            holder.binding.category.setBackgroundResource(R.drawable.button_bg_category)
        }

        // Runs after the contains check, so it only fires on first use. Example: empty pos and
        // position 0 gives row 0 the home background and stores 0. Later binds of row 0 find pos
        // non-empty and skip this step.
        if (position == 0 && pos.isEmpty()) {
            holder.binding.category.setBackgroundResource(R.drawable.button_bg_home)
            pos.add(0)
        }

        holder.binding.category.setOnClickListener {
            pos.clear()
            pos.add(position)
            holder.binding.category.setBackgroundResource(R.drawable.button_bg_home)
            // Every other row is rebound instead of only the previously selected one. Each of
            // those rows then drops back to button_bg_category, because pos now holds only the
            // clicked position.
            for (i in 0 until itemCount) {
                if (i != position) {
                    notifyItemChanged(i)
                }
            }

            // The callback receives the category id, not the position; a null category_id throws
            // here, after the highlight has already changed.
            click(globalStoryList[position].category_id!!)
        }
    }

    override fun getItemCount(): Int {
        return globalStoryList.size
    }

    /**
     * pos is left untouched, so the same index stays highlighted in the new list. For example, if
     * index 2 was selected, index 2 of the new list shows as selected.
     */
    fun notify(dataItem: ArrayList<Datum>) {
        this.globalStoryList = dataItem
        notifyDataSetChanged()
    }
}
