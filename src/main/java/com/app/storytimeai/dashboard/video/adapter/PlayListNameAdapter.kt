/*
 * Lists playlists as checkboxes so the user can pick one or more of them for a video. Each tap
 * updates the selected ids and positions, and the full current id list is sent to
 * AddVideoToPlaylistListener. Playlists flagged isExist == 1 appear checked and cannot be changed.
 */
package com.app.storytimeai.dashboard.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.storytimeai.dashboard.video.model.DataItem
import com.app.storytimeai.databinding.PlaylistNameItemBinding
import com.app.storytimeai.interfaces.AddVideoToPlaylistListener
import java.util.ArrayList

/**
 * playlistList is mutated in place by notify, so the caller's list changes too.
 */
class PlayListNameAdapter(val context: Context, val playlistList: ArrayList<DataItem>,var listener: AddVideoToPlaylistListener) :
    RecyclerView.Adapter<PlayListNameAdapter.ViewHolder>() {
    /**
     * playlistId and pos are updated together: selecting a row adds its id to one list and its
     * position to the other, and deselecting removes both.
     */
    var playlistId = ArrayList<String>()
    var pos = ArrayList<Int>()
    var playlist_id = ""

    /**
     * An offset of 0 starts over from the first page. Any other offset appends a further page,
     * e.g. offset 20 adds data after the rows already shown.
     */
    fun notify(data: List<DataItem>, offset: Int) {
        if (offset == 0) {
            playlistList.clear()
        }
        playlistList.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        PlaylistNameItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = playlistList[position]
        holder.binding.checkbox.text = data.playlistName.toString()
        var isExist = data.isExist
        data.playlistId.toString()
        // A row is checked either because the playlist already holds the video or because the user
        // selected it. Only rows whose isExist is null or not 1 can be toggled.
        holder.binding.checkbox.isChecked = (isExist != null && isExist == 1) || pos.contains(position)
        holder.binding.checkbox.isEnabled= isExist == null || isExist != 1

        // Toggles the playlist selection and reports the selected ids
        holder.binding.checkbox.setOnClickListener {
            // The listener receives the same mutable playlistId list after each toggle, not a
            // copy.
            if (pos.contains(position)) {
                playlistId.remove(data.playlistId.toString())
                pos.remove(position)
                listener.onClick(playlistId)
            } else {
                playlistId.add(data.playlistId.toString())
                listener.onClick(playlistId)
                pos.add(position)
            }
        }
    }

    override fun getItemCount(): Int = playlistList.size

    class ViewHolder(val binding: PlaylistNameItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
