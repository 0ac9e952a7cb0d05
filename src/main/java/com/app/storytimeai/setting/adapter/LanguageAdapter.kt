/*
 * Presents languages as a single-choice list with a radio button per row. The selected index lives
 * in rawIndex, seeded from the constructor position. A row tap moves it, reports the language code
 * and position to the callback, and redraws all rows so that only the matching row is checked and
 * its layout marked selected.
 */
package com.app.storytimeai.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.databinding.ItemLanguageAdapterBinding
import com.app.storytimeai.interfaces.LanguageSelectionCallBack
import com.app.storytimeai.setting.model.LanguageModel

class LanguageAdapter(var context: Context,
                      var list:ArrayList<LanguageModel>,
                      val pos:Int,
                      var listener: LanguageSelectionCallBack
                        ) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

                            var rawIndex = pos

    inner class ViewHolder(var binding: ItemLanguageAdapterBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemLanguageAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        /**
         * The radio button cannot toggle itself; its checked state comes only from rawIndex in
         * onBindViewHolder.
         */
        binding.radioButton.isClickable = false
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.binding.tvLanguage.setText(model.language)
        holder.itemView.setOnClickListener{

           // position is the value captured at bind time, so the callback gets the index the row
           // had when it was last bound.
           rawIndex = position
           listener.code(model.code,position)

            notifyDataSetChanged()
        }

        if(rawIndex == position){
            holder.binding.radioButton.isChecked = true
            holder.binding.mainLayout.isSelected = true
        }else{
            holder.binding.radioButton.isChecked = false
            holder.binding.mainLayout.isSelected = false
        }
    }

    override fun getItemCount(): Int { return list.size }

    override fun getItemId(position: Int): Long { return position.toLong() }
}
