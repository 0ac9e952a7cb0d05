/*
 * A RecyclerView adapter that shows a single-choice language list for profile creation. The row
 * chosen at the start is passed in as pos. rawIndex holds the chosen row. Each tap on a row sets
 * rawIndex, reports the language and id through listener.code, and re-binds the whole list, so
 * only the row equal to rawIndex is drawn checked and selected.
 */
package com.app.storytimeai.longonboarding.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.databinding.ItemLanguageAdapterBinding
import com.app.storytimeai.interfaces.CreateProfileLanguageSelectionCallBack
import com.app.storytimeai.longonboarding.model.CreateProfileLanguageModel

class CreateProfileLanguageAdapter(
    var context: Context,
    var list: ArrayList<CreateProfileLanguageModel>,
    val pos: Int,
    var listener: CreateProfileLanguageSelectionCallBack
) : RecyclerView.Adapter<CreateProfileLanguageAdapter.ViewHolder>() {
    /**
     * Starts at pos. If pos is outside the list, no row shows as checked until the first tap.
     */
    var rawIndex=pos

    inner class ViewHolder(var binding: ItemLanguageAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    // Method to create ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemLanguageAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        /**
         * The radio button is made non-clickable so it does not take the tap itself. Selection is
         * driven only by the row's click listener in onBindViewHolder.
         */
        binding.radioButton.isClickable=false
        return ViewHolder(binding)
    }

    // Method to bind data to ViewHolder
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.binding.tvLanguage.text = model.language
        holder.itemView.setOnClickListener {
            // position is the value captured at bind time. Calling notifyDataSetChanged re-binds
            // every row, so each listener gets a fresh position afterwards.
            rawIndex=position
            listener.code(model.language,model.id)
            notifyDataSetChanged();
        }
        if (rawIndex==position){
            holder.binding.radioButton.isChecked=true
            holder.binding.mainLayout.isSelected=true

        }
        else{
            holder.binding.radioButton.isChecked=false
            holder.binding.mainLayout.isSelected=false
        }

    }

    /**
     * Ids equal positions, so an item's id changes if the list is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    // Return total items count
    override fun getItemCount(): Int {
        return list.size
    }
}
