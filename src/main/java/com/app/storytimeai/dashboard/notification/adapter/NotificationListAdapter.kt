/*
 * RecyclerView adapter that shows each notification's body and creation time as a list row.
 * Callers feed it pages through notifyData, which merges them into the shared list. Each bind
 * reads one entry and turns its UTC timestamp into local time with getDate.
 */
package com.app.storytimeai.dashboard.notification.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.dashboard.notification.model.NotificationListResponseModel
import com.app.storytimeai.databinding.ItemNotificationListAdapterBinding
import java.text.SimpleDateFormat
import java.util.TimeZone

class NotificationListAdapter(
    var context: Context,
    var list: ArrayList<NotificationListResponseModel.Data>
):RecyclerView.Adapter<NotificationListAdapter.ViewHolder>() {
    /**
     * An offset of 0 clears the list first, so the page replaces it; any other offset appends,
     * e.g. 20 existing rows plus a new page of 20 gives 40, and then every row is redrawn.
     */
    fun notifyData(list: ArrayList<NotificationListResponseModel.Data>, offset: Int) {
        if (offset == 0) {
            this@NotificationListAdapter.list.clear()
        }
        this@NotificationListAdapter.list.addAll(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(var binding: ItemNotificationListAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemNotificationListAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val listData = list.get(position)
        holder.binding.tvNotification.text=listData.body
        holder.binding.tvDate.text=getDate(listData.createdAt)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // Converts the server's UTC timestamp to local time; falls back to a placeholder on parse failure.
    private fun getDate(ourDate: String): String {
        var ourDate = ourDate
        var ourDate2: String? = "00-00-0000 00:00"
        try {
            // The milliseconds and Z are matched as literal text, so only values ending in .000Z
            // parse, and the zone is set to UTC explicitly because Z is not read as a zone here.
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.000'Z'")
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            val value = formatter.parse(ourDate)
            // Output is 12-hour time with AM/PM, a comma, then month/day/year and a trailing
            // space, in the device's default zone.
            val dateFormatter = SimpleDateFormat("hh:mm a,MM/dd/yyyy ")
            dateFormatter.timeZone = TimeZone.getDefault()
            ourDate = dateFormatter.format(value)
            ourDate2 = ourDate
        } catch (e: Exception) {
        }
        // ourDate2 changes only after formatting succeeds, so any exception returns the
        // placeholder.
        return ourDate2!!
    }

    /**
     * The id is the row position, so it changes whenever rows shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
