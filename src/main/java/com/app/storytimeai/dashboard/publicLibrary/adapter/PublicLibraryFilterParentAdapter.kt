/*
 * Shows filter sections as an accordion, with a heading, a dropdown arrow and a nested list of
 * options under each one. At most one section is expanded at a time, tracked by rawIndex. Each
 * bind gives the section a new child adapter that holds its options and its position, so the
 * section at index 0 behaves as single-choice.
 */
package com.app.storytimeai.dashboard.publicLibrary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.dashboard.publicLibrary.model.PublicLibraryFilterModel
import com.app.storytimeai.databinding.ItemPublicLibraryFilterParentAdapterBinding

class PublicLibraryFilterParentAdapter(var context: Context, private var categoryList: ArrayList<PublicLibraryFilterModel>) :

    RecyclerView.Adapter<PublicLibraryFilterParentAdapter.ViewHolder>() {
    /**
     * Index of the expanded section; it starts at 0, so the first section opens first, and -1
     * collapses all of them.
     */
    var rawIndex = 0
    lateinit var categoryListAdapter : PublicLibraryFilterChildAdapter

    inner class ViewHolder(val binding: ItemPublicLibraryFilterParentAdapterBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemPublicLibraryFilterParentAdapterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int = categoryList.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = categoryList[position]
        holder.binding.tvHeading.text = model.headingName

        if (position == rawIndex) {
            holder.binding.categoryRecycler.visibility = View.VISIBLE
            holder.binding.ivDropDown.animate().rotation(-180F).start()
        } else {
            holder.binding.categoryRecycler.visibility = View.GONE
            holder.binding.ivDropDown.animate().rotation(0F).start()
        }
        // Tapping the open section sets rawIndex to -1 and closes it; tapping a closed one opens
        // it and closes the one opened before.
        holder.binding.layoutDropDown.setOnClickListener {
            if (holder.binding.categoryRecycler.visibility == View.VISIBLE) {
                rawIndex = -1
            } else {
                rawIndex = position
            }
            notifyDataSetChanged()
        }
        // categoryListAdapter ends up holding the child adapter of whichever section was bound
        // last.
        categoryListAdapter = PublicLibraryFilterChildAdapter(context, model.data, position)
        holder.binding.categoryRecycler.adapter = categoryListAdapter
    }
}
