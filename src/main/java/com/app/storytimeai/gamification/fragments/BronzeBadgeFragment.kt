/*
 * Shows the bronze badge tier, with seven badge rows in a list and a milestone header summarising
 * them. onViewCreated builds the list adapter first and then the milestone header; both read the
 * same seven AppConstant point values against one bronze limit. Tapping a row is dispatched by its
 * type string. Type "1" opens story creation. The other types set global AppConstant gamification
 * flags, start DashboardActivity with a "from_reader" extra, and finish the hosting activity.
 */
package com.app.storytimeai.gamification.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.storytimeai.BaseFragment
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.databinding.FragmentBronzeBadgeBinding
import com.app.storytimeai.gamification.adapter.BronzeBadgesAdapter
import com.app.storytimeai.gamification.model.BadgeAdapterModel
import com.app.storytimeai.interfaces.ClickInterface

class BronzeBadgeFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so it must not be read before the view exists, or lateinit throws.
     */
    lateinit var binding: FragmentBronzeBadgeBinding
    /**
     * Assigned only in storyListAdapter, which runs from onViewCreated.
     */
    lateinit var adapter: BronzeBadgesAdapter

    /**
     * Held as a field and handed to the adapter; it is cleared before refilling so a recreated
     * view does not get duplicate rows.
     */
    private val dataList: ArrayList<BadgeAdapterModel> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        binding = FragmentBronzeBadgeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls only need binding; the list and the header are computed independently from
        // the same constants.
        storyListAdapter()
        milestoneLogic()
    }

    private fun milestoneLogic() {
        binding.tvMilestone.text = getString(R.string.all_bronze)
        binding.tvInfo.text = getString(R.string.you_will_recieve) + " " + AppConstant.BADGE_BRONZE_CREDIT + " " + getString(R.string.credits2) + " " + getString(R.string.after_unlocking_all_bronze)
        binding.tvCredits.text = "+"+AppConstant.BADGE_BRONZE_CREDIT+" " + getString(R.string.credits2)
        // Same seven point values, in the same order, as the rows built in storyListAdapter.
        var pointsFinalList: MutableList<Int> = ArrayList()
        pointsFinalList.add(AppConstant.BADGE_1_POINT)
        pointsFinalList.add(AppConstant.BADGE_2_POINT)
        pointsFinalList.add(AppConstant.BADGE_3_POINT)
        pointsFinalList.add(AppConstant.BADGE_4_POINT)
        pointsFinalList.add(AppConstant.BADGE_5_POINT)
        pointsFinalList.add(AppConstant.BADGE_6_POINT)
        pointsFinalList.add(AppConstant.BADGE_7_POINT)
        var completedCount=0
        // A badge counts as done when its points are at or above the bronze limit; e.g. with limit
        // 1 and points 1,0,2,0,0,0,0 the count is 2.
        for(sinPoint in pointsFinalList) {
            if(sinPoint >= AppConstant.BADGE_BRONZE_POINTS_LIMIT) {
                completedCount++
            }
        }
        // Only all seven done unlocks the bronze image and shows allDone; 6 of 7 still shows the
        // lock.
        if (completedCount < 7){
            binding.ivMilestone.setBackgroundResource(R.drawable.create_story_lock)
            binding.tvCount.setBackgroundResource(R.drawable.bg_badges_incomplete)
            binding.allDone.visibility = View.GONE
        } else {
            binding.ivMilestone.setBackgroundResource(R.drawable.create_story_bronze)
            binding.tvCount.setBackgroundResource(R.drawable.bg_badges_complete)
            binding.allDone.visibility = View.VISIBLE
        }
        // Shown as e.g. "2/7"; progress max is 7 so the bar matches the count text.
        binding.tvCount.text = completedCount.toString()+"/7"
        binding.progress.max = 7
        binding.progress.progress = completedCount
    }

    private fun storyListAdapter() {
        dataList.clear()
        // Each row carries the bronze limit and its own current point value, so the adapter can
        // compare them per row.
        dataList.add(BadgeAdapterModel(getString(R.string.create_a_story), getString(R.string.create_a_story_info), 0, AppConstant.BADGE_BRONZE_POINTS_LIMIT, AppConstant.BADGE_1_POINT))
        dataList.add(BadgeAdapterModel(getString(R.string.convert_story_to_video), getString(R.string.convert_story_to_video_info), 0, AppConstant.BADGE_BRONZE_POINTS_LIMIT, AppConstant.BADGE_2_POINT))
        dataList.add(BadgeAdapterModel(getString(R.string.share_book_video_in_app), getString(R.string.share_book_video_in_app_info), 0, AppConstant.BADGE_BRONZE_POINTS_LIMIT, AppConstant.BADGE_3_POINT))
        dataList.add(BadgeAdapterModel(getString(R.string.redraw), getString(R.string.redraw_info), 0, AppConstant.BADGE_BRONZE_POINTS_LIMIT, AppConstant.BADGE_4_POINT))
        dataList.add(BadgeAdapterModel(getString(R.string.create_a_video_playlist), getString(R.string.create_a_video_playlist_info), 0, AppConstant.BADGE_BRONZE_POINTS_LIMIT, AppConstant.BADGE_5_POINT))
        dataList.add(BadgeAdapterModel(getString(R.string.read_or_watch_discover), getString(R.string.read_or_watch_discover_info), 0, AppConstant.BADGE_BRONZE_POINTS_LIMIT, AppConstant.BADGE_6_POINT))
        dataList.add(BadgeAdapterModel(getString(R.string.submit_book_video_for_feature), getString(R.string.submit_book_video_for_feature_info), 0, AppConstant.BADGE_BRONZE_POINTS_LIMIT, AppConstant.BADGE_7_POINT))
        // Dispatches only on type; id is ignored, and a type outside "1" to "7" does nothing.
        adapter = BronzeBadgesAdapter(requireContext(), dataList, object : ClickInterface {
            override fun onClick(id: String, type: String) {
                when(type) {
                    "1" -> {
                        // Unlike every other branch, this leaves no flags set and does not finish
                        // the hosting activity.
                        startActivity(Intent(requireContext(), CreateStoryActivity::class.java))
                    }
                    "2" -> {
                        // These are global statics set before the launch; branches that skip
                        // FROM_GAMIFICATION_FRAGMENT or FROM_GAMIFICATION_TYPE leave whatever
                        // value those fields held before.
                        AppConstant.FROM_GAMIFICATION = true
                        AppConstant.FROM_GAMIFICATION_FRAGMENT = 1
                        AppConstant.FROM_GAMIFICATION_TYPE = "convert_to_video"
                        var intent = Intent(requireContext(), DashboardActivity::class.java)
                        intent.putExtra("from_reader", "library")
                        startActivity(intent)
                        // Finishing removes the current activity from the back stack, so back from
                        // the dashboard does not return here.
                        requireActivity().finish()
                    }
                    "3" -> {
                        // Unlike types "2" and "4", this branch does not set
                        // FROM_GAMIFICATION_FRAGMENT.
                        AppConstant.FROM_GAMIFICATION = true
                        AppConstant.FROM_GAMIFICATION_TYPE = "share"
                        var intent = Intent(requireContext(), DashboardActivity::class.java)
                        intent.putExtra("from_reader", "library")
                        startActivity(intent)
                        requireActivity().finish()
                    }
                    "4" -> {
                        AppConstant.FROM_GAMIFICATION = true
                        AppConstant.FROM_GAMIFICATION_FRAGMENT = 1
                        AppConstant.FROM_GAMIFICATION_TYPE = "redraw_image"
                        var intent = Intent(requireContext(), DashboardActivity::class.java)
                        intent.putExtra("from_reader", "library")
                        startActivity(intent)
                        requireActivity().finish()
                    }
                    "5" -> {
                        // Sets no FROM_GAMIFICATION_TYPE and passes "from_video" instead of
                        // "library" as the extra.
                        AppConstant.FROM_GAMIFICATION = true
                        var intent = Intent(requireContext(), DashboardActivity::class.java)
                        intent.putExtra("from_reader", "from_video")
                        startActivity(intent)
                        requireActivity().finish()
                    }
                    "6" -> {
                        AppConstant.FROM_GAMIFICATION = true
                        AppConstant.FROM_GAMIFICATION_TYPE = "read_book"
                        var intent = Intent(requireContext(), DashboardActivity::class.java)
                        // The only branch that sends "public_library" as the from_reader extra.
                        intent.putExtra("from_reader", "public_library")
                        startActivity(intent)
                        requireActivity().finish()
                    }
                    "7" -> {
                        AppConstant.FROM_GAMIFICATION = true
                        AppConstant.FROM_GAMIFICATION_TYPE = "submit"
                        var intent = Intent(requireContext(), DashboardActivity::class.java)
                        intent.putExtra("from_reader", "library")
                        startActivity(intent)
                        requireActivity().finish()
                    }
                }
            }
        })
        // The adapter holds the same dataList instance that was filled above.
        binding.storyList.adapter = adapter
    }
}
