/*
 * Shows category filters as a list of checkable items. Each item's checked state is stored on its
 * model object, so the state survives rebinding and getSelectedItems can read it back. Clicks
 * toggle that flag and redraw the list. updateCheckedState rebuilds the flags from the
 * selected_category string, and clearSelectedCheckboxes resets both the flags and the string.
 */
package com.app.storytimeai.dashboard.personalLibrary.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.library.model.Datum
import com.app.storytimeai.dashboard.personalLibrary.model.PersonalLibraryFilterModel
import com.app.storytimeai.databinding.CategoryRecyclerBinding

class PersonalLibraryFilterAdapter(
    private var categoryList: ArrayList<PersonalLibraryFilterModel>,
    private var selected_category: String
) : RecyclerView.Adapter<PersonalLibraryFilterAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: CategoryRecyclerBinding) :
        RecyclerView.ViewHolder(binding.root)


    interface OnClickListener {
        fun onclickItem(selected: Datum)
    }

    fun getSelectedItems(): List<PersonalLibraryFilterModel> {
        return categoryList.filter { it.isChecked }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            CategoryRecyclerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    fun updateData(filteredItems: List<PersonalLibraryFilterModel>) {
        categoryList = filteredItems as ArrayList<PersonalLibraryFilterModel>
        notifyDataSetChanged()
    }
    fun updateCheckedState() {
        // An item counts as selected when its category_name appears anywhere inside
        // selected_category as a substring. For example, "fantasy,history" marks both "history"
        // and "story" as checked. A null name is tested as the text "null".
        categoryList.forEach { item ->
            item.isChecked = selected_category.contains(item.category_name.toString())
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        val item: PersonalLibraryFilterModel = categoryList[pos]
        holder.binding.historical.text = item.categoryNameToShow
        holder.binding.historical.isChecked = item.isChecked

        holder.binding.historical.setOnClickListener {
            // Toggle the checked state when the item is clicked
            item.isChecked = !item.isChecked
            notifyDataSetChanged()
        }

        // This flag is one-shot: only the item being bound when it is set gets unchecked. The flag
        // is then cleared, so later binds are unaffected.
        if(AppConstant.SET_SCROLL) {
            item.isChecked = false
            holder.binding.historical.isChecked = false
            AppConstant.SET_SCROLL = false
        }


    }

    fun clearSelectedCheckboxes() {
        // Clear checkboxes and notify the adapter
        categoryList.forEach { it.isChecked = false }
        selected_category = ""
        notifyDataSetChanged()
    }

}
