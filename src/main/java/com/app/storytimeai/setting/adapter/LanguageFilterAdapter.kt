/*
 * Presents languages as a filter list that marks the active choice with an indicator view. The
 * active choice is the language code held in the shared AppConstant.FAQ_FILTER_CODE rather than in
 * the adapter, so it outlives this adapter and is seen by any code reading that field.
 */
package com.app.storytimeai.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.databinding.SpinnerItemBinding
import com.app.storytimeai.interfaces.LanguageSelectionCallBack
import com.app.storytimeai.setting.model.LanguageModel

class LanguageFilterAdapter(
    var context: Context,
    var list: ArrayList<LanguageModel>,
    var listener: LanguageSelectionCallBack
) : RecyclerView.Adapter<LanguageFilterAdapter.ViewHolder>() {

    inner class ViewHolder(var binding: SpinnerItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            SpinnerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        holder.binding.alertFilterName.text = list[position].language
        holder.itemView.setOnClickListener {
            // The code is stored before the listener runs, so the callback already reads the new
            // filter; the full refresh then hides the old indicator and shows the new one.
            AppConstant.FAQ_FILTER_CODE = list[position].code
            listener.code(model.code, position)
            notifyDataSetChanged()
        }
        // Every row whose code equals the stored code is marked; if none match, no row shows the
        // indicator.
        if (AppConstant.FAQ_FILTER_CODE == list[position].code) {
            holder.binding.alertFilterSelected.visibility = View.VISIBLE
        } else {
            holder.binding.alertFilterSelected.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
