/*
 * A RecyclerView adapter that shows language options as a single-choice list of radio buttons and
 * keeps the chosen row's index in selectedPosition. onBindViewHolder checks the button of the row
 * whose index matches. A tap moves the index, re-binds the old and new rows, then reports the item
 * through onItemClick and onSelectionChanged. updateData swaps the list and redraws every row.
 */
package com.app.storytimeai.longonboarding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.databinding.LanguageItemButtonBinding
import com.app.storytimeai.longonboarding.model.OnboardingItem

class CreateAccountLanguageAdapter(
    private var data: List<OnboardingItem>,
    private val onItemClick: (OnboardingItem, Boolean) -> Unit,
    private val onSelectionChanged: (Boolean) -> Unit
) : RecyclerView.Adapter<CreateAccountLanguageAdapter.ViewHolder>() {

    /**
     * -1 means no row is chosen, so no row matches in onBindViewHolder until the first tap.
     */
    var selectedPosition: Int = -1

    inner class ViewHolder(private val binding: LanguageItemButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OnboardingItem, isSelected: Boolean) {
            binding.radioButtonEnglish.text = item.text
            binding.radioButtonEnglish.isChecked = isSelected

            binding.radioButtonEnglish.setOnClickListener {
                // The old index is saved before it is overwritten because the old row's button is
                // unchecked only when that row is re-bound.
                val previousSelectedPosition = selectedPosition
                selectedPosition = adapterPosition
                notifyItemChanged(previousSelectedPosition)
                notifyItemChanged(adapterPosition)
                onItemClick(item, true)
                onSelectionChanged(true)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LanguageItemButtonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item, position == selectedPosition)
    }

    override fun getItemCount(): Int = data.size

    /**
     * The list is swapped but selectedPosition is kept, so after an update the same index stays
     * checked, whichever item now sits there.
     */
    fun updateData(newData: List<OnboardingItem>) {
        data = newData
        notifyDataSetChanged()
    }
}
