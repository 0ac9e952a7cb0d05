/*
 * Shows credit-usage records in a RecyclerView, one row per record with the profile name, credits
 * used and creation time. Pages arrive through notifyData, which replaces or extends the backing
 * list and then redraws all rows. Each bind reads the record at its position and passes createdAt
 * through formatDate.
 */
package com.app.storytimeai.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.databinding.ItemCreditBalanceAdapterBinding
import com.app.storytimeai.setting.model.CreditBalanceApiResponseModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class CreditBalanceAdapter (var context: Context,
                            var list: ArrayList<CreditBalanceApiResponseModel.Data>
):RecyclerView.Adapter<CreditBalanceAdapter.ViewHolder>(){

   /**
    * Page 0 replaces the rows and any other page appends: a first page of 10 gives 10 rows, and a
    * next page of 10 gives 20.
    */
   fun notifyData(list: ArrayList<CreditBalanceApiResponseModel.Data>, page: Int){
       if(page == 0){
           this.list.clear()
       }
       this.list.addAll(list)
       notifyDataSetChanged()
   }
    inner class ViewHolder(var binding: ItemCreditBalanceAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemCreditBalanceAdapterBinding = ItemCreditBalanceAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.binding.tvProfileName.setText(list[position].user_profile.name)
        holder.binding.tvCreditValue.setText(list[position].credit_usage.toString())
        holder.binding.tvDate.setText(formatDate(list[position].createdAt))

    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Reads the string as UTC and writes it in the device's default time zone, so 09:30:00.000Z on
     * a UTC-5 device shows as 04:30 AM followed by the date; input that does not match the pattern
     * exactly, milliseconds and Z included, makes parse throw.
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
