/*
 * Shows the silver badge tier as a list of seven tasks plus a milestone card summarising how many
 * of them have reached the shared silver point limit. onViewCreated builds the task list and
 * attaches the adapter, then computes the milestone state from the same seven AppConstant point
 * values. Tapping a task goes through a ClickInterface keyed by the type strings "1" to "7". Most
 * routes write global AppConstant gamification flags before starting DashboardActivity and
 * finishing the host activity, so those flags are set before the new screen launches.
 */
package com.app.storytimeai.gamification.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.app.storytimeai.R
import com.app.storytimeai.constant.AppConstant
import com.app.storytimeai.dashboard.DashboardActivity
import com.app.storytimeai.dashboard.create.CreateStoryActivity
import com.app.storytimeai.databinding.FragmentSilverBadgeBinding
import com.app.storytimeai.gamification.adapter.SilverBadgesAdapter
import com.app.storytimeai.gamification.model.BadgeAdapterModel
import com.app.storytimeai.interfaces.ClickInterface

class SilverBadgeFragment : Fragment() {
    lateinit var binding: FragmentSilverBadgeBinding
    /**
     * Owned by this fragment and handed to the adapter; storyListAdapter clears it first so a
     * recreated view does not get duplicate rows.
     */
    private val dataList: ArrayList<BadgeAdapterModel> = ArrayList()
    lateinit var adapter: SilverBadgesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater instead of the parameter, and passes
        // attachToRoot false because the returned root is attached by the fragment machinery.
        binding = FragmentSilverBadgeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list setup and the milestone calculation read the same AppConstant values
        // independently, so neither depends on the other's result.
        storyListAdapter()
        milestoneLogic()
    }

    /**
     * Counts how many of the seven badge point values are at or above BADGE_SILVER_POINTS_LIMIT
     * and drives the milestone visuals from that count; for example, five qualifying badges give
     * "5/7", progress 5 of 7 and the locked drawable.
     */
    private fun milestoneLogic() {
        binding.tvMilestone.text = getString(R.string.all_silver)
        // Built by plain concatenation with single spaces, so the translated strings must read
        // correctly around the inserted credit number.
        binding.tvInfo.text =
            getString(R.string.you_will_recieve) + " " + AppConstant.BADGE_SILVER_CREDIT + " " + getString(
                R.string.credits2
            ) + " " + getString(
                R.string.after_unlocking_all_silver
            )
        binding.tvCredits.text =
            "+" + AppConstant.BADGE_SILVER_CREDIT + " " + getString(R.string.credits2)
        // Same seven values, in the same order, as the rows built in storyListAdapter; a new
        // silver task needs adding in both places.
        val subBadge = arrayListOf(
            AppConstant.BADGE_1_POINT,
            AppConstant.BADGE_2_POINT,
            AppConstant.BADGE_3_POINT,
            AppConstant.BADGE_4_POINT,
            AppConstant.BADGE_5_POINT,
            AppConstant.BADGE_6_POINT,
            AppConstant.BADGE_7_POINT
        )
        var count = 0
        for (i in subBadge){
            // Uses >=, so a badge exactly at the limit counts as done.
            if (i >= AppConstant.BADGE_SILVER_POINTS_LIMIT){
                count ++
            }
        }
        // The literal 7 matches the size of subBadge, so only all seven qualifying unlocks the
        // completed state; the same 7 also appears in the label and progress max below.
        if (count < 7){
            binding.ivMilestone.setBackgroundResource(R.drawable.silver_lock)
            binding.tvCount.setBackgroundResource(R.drawable.bg_badges_incomplete)
            binding.allDone.visibility = View.GONE
        } else {
            binding.ivMilestone.setBackgroundResource(R.drawable.create_story_silver)
            binding.tvCount.setBackgroundResource(R.drawable.bg_badges_complete)
            binding.allDone.visibility = View.VISIBLE
        }
        // The progress bar and label share the same count, so they always agree.
        binding.tvCount.text = "$count/7"
        binding.progress.max = 7
        binding.progress.progress = count

    }

    /**
     * Rebuilds the seven task rows, each with a title, an info string, 0, the shared silver limit
     * and that task's current points, then attaches a new SilverBadgesAdapter to the list.
     */
    private fun storyListAdapter() {
        dataList.clear()
        dataList.add(
            BadgeAdapterModel(
                getString(R.string.create_a_story),
                getString(R.string.create_a_story_info),
                0,
                AppConstant.BADGE_SILVER_POINTS_LIMIT,
                AppConstant.BADGE_1_POINT
            )
        )
        dataList.add(
            BadgeAdapterModel(
                getString(R.string.convert_story_to_video),
                getString(R.string.convert_story_to_video_info),
                0,
                AppConstant.BADGE_SILVER_POINTS_LIMIT,
                AppConstant.BADGE_2_POINT
            )
        )
        dataList.add(
            BadgeAdapterModel(
                getString(R.string.share_book_video_in_app),
                getString(R.string.share_book_video_in_app_info),
                0,
                AppConstant.BADGE_SILVER_POINTS_LIMIT,
                AppConstant.BADGE_3_POINT
            )
        )
        dataList.add(
            BadgeAdapterModel(
                getString(R.string.redraw),
                getString(R.string.redraw_info),
                0,
                AppConstant.BADGE_SILVER_POINTS_LIMIT,
                AppConstant.BADGE_4_POINT
            )
        )
        dataList.add(
            BadgeAdapterModel(
                getString(R.string.create_a_video_playlist),
                getString(R.string.create_a_video_playlist_info),
                0,
                AppConstant.BADGE_SILVER_POINTS_LIMIT,
                AppConstant.BADGE_5_POINT
            )
        )
        dataList.add(
            BadgeAdapterModel(
                getString(R.string.read_or_watch_discover),
                getString(R.string.read_or_watch_discover_info),
                0,
                AppConstant.BADGE_SILVER_POINTS_LIMIT,
                AppConstant.BADGE_6_POINT
            )
        )
        dataList.add(
            BadgeAdapterModel(
                getString(R.string.submit_book_video_for_feature),
                getString(R.string.submit_book_video_for_feature_info),
                0,
                AppConstant.BADGE_SILVER_POINTS_LIMIT,
                AppConstant.BADGE_7_POINT
            )
        )
        // Routes a tap by its type string; any value outside "1" to "7" falls into the empty else
        // branch and does nothing.
        val clickInterface = object : ClickInterface {
            override fun onClick(id: String, type: String) {

                when (type) {
                    "1" -> {
                        // The only route that keeps this screen: the activity is not finished, so
                        // back returns here.
                        startActivity(Intent(requireContext(), CreateStoryActivity::class.java))
                    }

                    "2" -> {
                        // Flags are written before startActivity, and finish() then removes the
                        // gamification screen from the back stack.
                        AppConstant.FROM_GAMIFICATION = true
                        AppConstant.FROM_GAMIFICATION_FRAGMENT = 1
                        AppConstant.FROM_GAMIFICATION_TYPE = "convert_to_video"
                        val intent = Intent(requireContext(), DashboardActivity::class.java)
                        intent.putExtra("from_reader", "library")
                        startActivity(intent)
                        requireActivity().finish()
                    }

                    "3" -> {
                        // Unlike "2" and "4", this route leaves FROM_GAMIFICATION_FRAGMENT
                        // unchanged, so it keeps whatever value it already held; the same holds
                        // for "6" and "7".
                        AppConstant.FROM_GAMIFICATION = true
                        AppConstant.FROM_GAMIFICATION_TYPE = "share"
                        val intent = Intent(requireContext(), DashboardActivity::class.java)
                        intent.putExtra("from_reader", "library")
                        startActivity(intent)
                        requireActivity().finish()
                    }

                    "4" -> {
                        AppConstant.FROM_GAMIFICATION = true
                        AppConstant.FROM_GAMIFICATION_FRAGMENT = 1
                        AppConstant.FROM_GAMIFICATION_TYPE = "redraw_image"
                        val intent = Intent(requireContext(), DashboardActivity::class.java)
                        intent.putExtra("from_reader", "library")
                        startActivity(intent)
                        requireActivity().finish()
                    }

                    "5" -> {
                        // Only FROM_GAMIFICATION is set here, so FROM_GAMIFICATION_TYPE and
                        // FROM_GAMIFICATION_FRAGMENT keep their earlier values, and the extra
                        // differs from the "library" used by most routes.
                        AppConstant.FROM_GAMIFICATION = true
                        val intent = Intent(requireContext(), DashboardActivity::class.java)
                        intent.putExtra("from_reader", "from_video")
                        startActivity(intent)
                        requireActivity().finish()
                    }

                    "6" -> {
                        AppConstant.FROM_GAMIFICATION = true
                        AppConstant.FROM_GAMIFICATION_TYPE = "read_book"
                        val intent = Intent(requireContext(), DashboardActivity::class.java)
                        // The only route that sends "public_library" as the from_reader extra.
                        intent.putExtra("from_reader", "public_library")
                        startActivity(intent)
                        requireActivity().finish()
                    }

                    "7" -> {
                        AppConstant.FROM_GAMIFICATION = true
                        AppConstant.FROM_GAMIFICATION_TYPE = "submit"
                        val intent = Intent(requireContext(), DashboardActivity::class.java)
                        intent.putExtra("from_reader", "library")
                        startActivity(intent)
                        requireActivity().finish()
                    }

                    else -> {

                    }
                }
            }
        }
        // Kept in a field, so each call to storyListAdapter replaces the earlier adapter.
        adapter = SilverBadgesAdapter(requireContext(), dataList, clickInterface)
        binding.storyList.adapter = adapter
    }
}
