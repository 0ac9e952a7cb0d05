/*
 * Lists question-and-answer pairs where each answer starts hidden and the arrow beside the
 * question expands or collapses it. The open or closed state lives only in the row's views, not
 * per item, so onBindViewHolder resets every recycled row to closed before attaching the toggle
 * listener.
 */
package com.app.storytimeai.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.databinding.ItemFaqAdapterBinding
import com.app.storytimeai.setting.model.FAQApiResponseModel

class FaqAdapter (var context: Context,
                  var list: ArrayList<FAQApiResponseModel.Data>
):RecyclerView.Adapter<FaqAdapter.ViewHolder>(){

    inner class ViewHolder(var binding: ItemFaqAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemFaqAdapterBinding = ItemFaqAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.binding.tvQuestion.setText(list[position].question)
        holder.binding.tvAnswer.setText(list[position].answer)
        // The reset is needed because a recycled view may still show another item's open answer or
        // a half-finished arrow turn; the animation is cancelled first so it cannot overwrite the
        // zero rotation. Scrolling a row away and back therefore closes it.
        holder.binding.tvAnswer.visibility = View.GONE
        holder.binding.ivDropDown.animate().cancel()
        holder.binding.ivDropDown.rotation = 0f
        holder.binding.ivDropDown.setOnClickListener{
            if (holder.binding.tvAnswer.isVisible){
                holder.binding.tvAnswer.visibility = View.GONE
                holder.binding.ivDropDown.animate().rotation(0f).start()
            }else{
                holder.binding.tvAnswer.visibility = View.VISIBLE
                holder.binding.ivDropDown.animate().rotation(-180f).start()
            }
        }



    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
