/*
 * Shows a paged purchase history in a RecyclerView, one row per transaction with the plan name,
 * time, transaction id and amount. notifyData replaces the list on page 0 and appends on later
 * pages, then redraws every row. Binding branches on transaction_type, and both branches convert
 * purchase_date from UTC to local time through formatDate.
 */
package com.app.storytimeai.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.R
import com.app.storytimeai.databinding.ItemPurchaseHistoryAdapterBinding
import com.app.storytimeai.setting.model.PurchaseHistoryResponseModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

class PurchaseHistoryAdapter (var context: Context,
                              var list: ArrayList<PurchaseHistoryResponseModel.Data>
):RecyclerView.Adapter<PurchaseHistoryAdapter.ViewHolder>(){

   /**
    * For example, page 0 with 20 items leaves 20 rows, and page 1 with 20 more leaves 40.
    */
   fun notifyData(list: ArrayList<PurchaseHistoryResponseModel.Data>, page: Int){
       if(page == 0){
           this.list.clear()
       }
       this.list.addAll(list)
       notifyDataSetChanged()
   }
    inner class ViewHolder(var binding: ItemPurchaseHistoryAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemPurchaseHistoryAdapterBinding = ItemPurchaseHistoryAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Only the exact, case-sensitive strings Normal and Refund set the row's texts.
        if (list[position].transaction_type == "Normal"){
            holder.binding.tvPurchasedPlan.setText(list[position].subscription.name_en)
            holder.binding.tvDate.setText(formatDate(list[position].purchase_date))
            holder.binding.tvTransactionID.setText(list[position].transaction_id)
            holder.binding.tvAmount.setText(list[position].currency + " "+
                    list[position].amount)
        }else if (list[position].transaction_type == "Refund"){
            holder.binding.tvPurchasedPlan.setText(list[position].subscription.name_en)
            // A refund row relabels tv1 with the refund string, and the amount is shown without
            // its sign: an amount of -5 appears as the currency, a space, then 5.
            holder.binding.tv1.setText(context.getString(R.string.refund))
            holder.binding.tvDate.setText(formatDate(list[position].purchase_date))
            holder.binding.tvTransactionID.setText(list[position].transaction_id)
            val amount = abs(list[position].amount)
            holder.binding.tvAmount.setText(list[position].currency + " "+
                    amount)
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The input must match the pattern exactly, including milliseconds and the literal Z, and is
     * read as UTC; the output formatter keeps the device's default time zone, so 14:05:00.000Z on
     * a UTC+2 device shows as 04:05 PM followed by the date.
     */
    private fun formatDate(date: String): String {
        // Parse the date string into a Date object
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = inputFormat.parse(date)

        // Define the output format
        val outputFormat = SimpleDateFormat("hh:mm a | MM/dd/yyyy", Locale.US)
        return outputFormat.format(date!!)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
