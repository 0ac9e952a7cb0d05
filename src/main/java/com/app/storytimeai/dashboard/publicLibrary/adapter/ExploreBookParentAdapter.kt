/*
 * Shows a vertical list of categories, where each row has a title, a view-all link and its own
 * horizontal list of stories. UserInfo.getIsTablet(context) picks both the row layout inflated in
 * onCreateViewHolder and the child adapter built in setInnerAdapter, so the two always match for a
 * device. onBindViewHolder sets the footer, the title and the view-all click, then bind attaches a
 * fresh horizontal layout manager and child adapter for that row's stories. The child adapter gets
 * a LibraryInterface wrapper. It relays kebab, favourite, share, download, delete, remix and
 * convert-to-video events to this adapter's listener, and ignores item clicks, unsave and
 * errorDialog.
 */
package com.app.storytimeai.dashboard.publicLibrary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.storytimeai.R
import com.app.storytimeai.dashboard.home.model.StoryData
import com.app.storytimeai.dashboard.library.model.DataItem
import com.app.storytimeai.interfaces.LibraryInterface
import com.app.storytimeai.util.UserInfo

/**
 * outerList is kept by reference and notify mutates it, so the list the caller passed in changes
 * along with the adapter's data.
 */
class ExploreBookParentAdapter(
    val context: Context, val outerList: ArrayList<DataItem>,
    var listener: LibraryInterface
) :
    RecyclerView.Adapter<ExploreBookParentAdapter.OuterViewHolder>() {
    /**
     * Each of these two fields holds only the child adapter that setInnerAdapter created most
     * recently, because every bind replaces it. Reading one before any row has bound on that
     * device type throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: ExploreBookChildAdapter
    lateinit var adapter2: ExploreBookChildTabletAdapter
    /**
     * Replaces the contents of outerList in place and redraws every row, since
     * notifyDataSetChanged carries no per-item change information.
     */
    fun notify(dataItem: ArrayList<DataItem>) {
        outerList.clear()
        outerList.addAll(dataItem)
        notifyDataSetChanged()
    }


    /**
     * Tablets inflate parent_story_tablet_item and phones inflate parent_story_item, so both
     * layouts must contain the four ids that OuterViewHolder looks up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OuterViewHolder {
        if (UserInfo.getIsTablet(context)) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.parent_story_tablet_item, parent, false)

            return OuterViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.parent_story_item, parent, false)
            return OuterViewHolder(view)
        }

    }

    override fun onBindViewHolder(holder: OuterViewHolder, position: Int) {
        // Only the final row shows view1. With three categories, position 2 shows it and positions
        // 0 and 1 hide it. The else branch matters because a recycled holder keeps whatever
        // visibility it had last.
        if (position == outerList.size - 1) {
            holder.view1.visibility=View.VISIBLE
        }
        else{
            holder.view1.visibility=View.GONE
        }
        val item = outerList[position]

        // story must be non-null here. A category with no stories hides its title and view-all
        // link, but bind below still attaches an empty inner list.
        if (item.story!!.isEmpty()) {
            holder.tv_top_story.visibility = View.GONE
            holder.tv_view_all.visibility = View.GONE
        } else {
            holder.tv_top_story.text = item.category
            holder.tv_top_story.visibility = View.VISIBLE
            holder.tv_view_all.visibility = View.VISIBLE
        }



        // Sends the category id and name to the outer listener. When categoryId is null, no
        // callback is made.
        holder.tv_view_all.setOnClickListener {
            item.categoryId?.toInt()
                ?.let { it1 ->
                    listener.onItemClick(
                        it1,
                        item.category
                    )
                }
        }


        // Bind the inner story list of this category
        holder.bind(item)
    }

    override fun getItemCount(): Int = outerList.size

    inner class OuterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val innerRecyclerView: RecyclerView = itemView.findViewById(R.id.inner_recyclerview)
        val tv_view_all: TextView = itemView.findViewById(R.id.tv_view_all)
        val tv_top_story: TextView = itemView.findViewById(R.id.tv_top_story)
        /**
         * view1Parent is the row footer that onBindViewHolder shows only for the last position.
         */
        val view1:View = itemView.findViewById(R.id.view1Parent)

        /**
         * Runs on every bind, so a recycled row gets a new horizontal LinearLayoutManager and a
         * new child adapter instead of reusing the ones it had.
         */
        fun bind(outerData: DataItem) {
            // Set layout manager and adapter for the inner RecyclerView
            innerRecyclerView.layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            setInnerAdapter(innerRecyclerView, outerData)

        }
    }

    /**
     * The story list is cast to ArrayList<StoryData>, so DataItem.story must hold an ArrayList at
     * runtime. The cast hands the child adapter the same list object that the DataItem holds.
     */
    private fun setInnerAdapter(innerRecyclerView: RecyclerView, outerData: DataItem) {
        if (!UserInfo.getIsTablet(context)) {
            adapter =  ExploreBookChildAdapter(context,
                outerData.story  as ArrayList<StoryData>,true, false
                ,
                object : LibraryInterface {
                    // Item clicks, unsave and error dialogs raised inside a row are dropped here.
                    // Only the view-all link set in onBindViewHolder reaches listener.onItemClick.
                    override fun onItemClick(catagoryId: Int, category: String?) {

                    }

                    override fun unsave(id: Int) {

                    }

                    override fun errorDialog() {

                    }

                    // The callbacks from here on pass their arguments unchanged to this adapter's
                    // listener.
                    override fun kebabView(view: View) {
                        listener.kebabView(view)
                    }

                    override fun favIconClick(pos: Int, id: Int, status: String) {
                        listener.favIconClick(pos, id, status)
                    }

                    override fun share(
                        id: Int,
                        coverImage: String,
                        storyTitle: String,
                        createdBy: String,
                    ) {
                        listener.share(id, coverImage, storyTitle, createdBy)
                    }

                    override fun download(url: String) {
                        listener.download(url)
                    }

                    override fun shareVideo(
                        id: Int,
                        url: String,
                        categoryId: String,
                        title: String,
                        coverImage: String,
                        storyTitle: String,
                        createdBy: String,
                    ) {
                        TODO("Not yet implemented")
                    }

                    override fun delete(id: Int) {
                        listener.delete(id)
                    }

                    override fun remix(id: Int) {
                        listener.remix(id)
                    }

                    override fun convertToVideo(
                        id: Int,
                        type: String,
                        isTTS: String,
                    ) {
                        listener.convertToVideo(id, type, isTTS)
                    }

                }
            )
            innerRecyclerView.adapter = adapter
        }
        else{
            // The tablet branch mirrors the phone branch, using ExploreBookChildTabletAdapter with
            // an identical relaying listener. A change to the forwarding must therefore be made in
            // both anonymous objects.
            adapter2 =  ExploreBookChildTabletAdapter(context,
                outerData.story  as ArrayList<StoryData>,true, false,
                object : LibraryInterface {
                    override fun onItemClick(catagoryId: Int, category: String?) {

                    }

                    override fun unsave(id: Int) {

                    }

                    override fun errorDialog() {

                    }

                    override fun kebabView(view: View) {
                        listener.kebabView(view)
                    }

                    override fun favIconClick(pos: Int, id: Int, status: String) {
                        listener.favIconClick(pos, id, status)
                    }

                    override fun share(
                        id: Int,
                        coverImage: String,
                        storyTitle: String,
                        createdBy: String,
                    ) {
                        listener.share(id, coverImage, storyTitle, createdBy)
                    }

                    override fun download(url: String) {
                        listener.download(url)
                    }

                    override fun shareVideo(
                        id: Int,
                        url: String,
                        categoryId: String,
                        title: String,
                        coverImage: String,
                        storyTitle: String,
                        createdBy: String,
                    ) {
                        TODO("Not yet implemented")
                    }

                    override fun delete(id: Int) {
                        listener.delete(id)
                    }

                    override fun remix(id: Int) {
                        listener.remix(id)
                    }

                    override fun convertToVideo(
                        id: Int,
                        type: String,
                        isTTS: String,
                    ) {
                        listener.convertToVideo(id, type, isTTS)
                    }

                }
            )
            innerRecyclerView.adapter = adapter2
        }

    }
}
