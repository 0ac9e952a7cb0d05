/*
 * Shows the gold badge tier: seven badge tasks, each with its current points against the gold
 * limit, plus a milestone panel counting how many have reached that limit. onViewCreated fills the
 * badge list first and then computes the milestone, and both read the same seven AppConstant point
 * values in the same order. A tap on a row reports a type string. Type "1" opens story creation.
 * Types "2" to "7" set flags on AppConstant, restart DashboardActivity with a "from_reader" extra
 * and finish the current activity.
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
import com.app.storytimeai.databinding.FragmentGoldBadgeBinding
import com.app.storytimeai.gamification.adapter.GoldBadgesAdapter
import com.app.storytimeai.gamification.model.BadgeAdapterModel
import com.app.storytimeai.interfaces.ClickInterface

class GoldBadgeFragment : Fragment() {
    lateinit var binding: FragmentGoldBadgeBinding
    lateinit var adapter: GoldBadgesAdapter
    /**
     * The adapter receives this same list; storyListAdapter clears and refills it, so building the
     * view again does not duplicate rows.
     */
    private val dataList = ArrayList<BadgeAdapterModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root; binding
        // must be set here before onViewCreated reads it.
        binding = FragmentGoldBadgeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        storyListAdapter()
        milestoneLogic()
    }

    private fun milestoneLogic() {
        binding.tvMilestone.text = getString(R.string.all_gold)
        // The sentence is built by joining string resources and the credit constant with single
        // spaces, so word order follows this concatenation rather than one translated template.
        binding.tvInfo.text = getString(R.string.you_will_recieve)+" "+AppConstant.BADGE_GOLD_CREDIT+" "+getString(R.string.credits2)+" "+getString(R.string.after_unlocking_all_gold)
        binding.tvCredits.text = "+${AppConstant.BADGE_GOLD_CREDIT} ${getString(R.string.credits2)}"

        // The current points for each badge, kept in the same order as the rows built in
        // storyListAdapter.
        val list: MutableList<Int> = ArrayList()
        list.add(AppConstant.BADGE_1_POINT)
        list.add(AppConstant.BADGE_2_POINT)
        list.add(AppConstant.BADGE_3_POINT)
        list.add(AppConstant.BADGE_4_POINT)
        list.add(AppConstant.BADGE_5_POINT)
        list.add(AppConstant.BADGE_6_POINT)
        list.add(AppConstant.BADGE_7_POINT)

        // Count the badges whose points reached the gold limit
        var goldCompleted = 0
        for (i in list) {
            // A badge counts once its points equal or exceed the limit, so with a limit of 10,
            // points of 10 and 12 count and 9 does not.
            if (i >= AppConstant.BADGE_GOLD_POINTS_LIMIT) {
                goldCompleted +=1
            }
        }

        // The 7 here matches the number of entries in list, and it appears again in the count text
        // and the progress max. Adding or removing a badge means changing all three together.
        if (goldCompleted < 7) {
            binding.ivMilestone.setBackgroundResource(R.drawable.gold_lock)
            binding.tvCount.setBackgroundResource(R.drawable.bg_badges_incomplete)
            binding.allDone.visibility = View.GONE
        } else {
            binding.ivMilestone.setBackgroundResource(R.drawable.create_story_gold)
            binding.tvCount.setBackgroundResource(R.drawable.bg_badges_complete)
            binding.allDone.visibility = View.VISIBLE
        }

        // For example, with 5 badges at the limit the icon stays locked, allDone is hidden, the
        // text reads "5/7" and the bar sits at 5 of 7.
        binding.tvCount.text = "$goldCompleted/7"
        binding.progress.max = 7
        binding.progress.progress = goldCompleted
    }

    private fun storyListAdapter() {
        dataList.clear()
        // Each row receives its title, its info text, 0, the gold limit and that badge's current
        // points, using the same point constants as milestoneLogic.
        dataList.add(BadgeAdapterModel(getString(R.string.create_a_story), getString(R.string.create_a_story_info),0, AppConstant.BADGE_GOLD_POINTS_LIMIT,AppConstant.BADGE_1_POINT))
        dataList.add(BadgeAdapterModel(getString(R.string.convert_story_to_video), getString(R.string.convert_story_to_video_info),0, AppConstant.BADGE_GOLD_POINTS_LIMIT,AppConstant.BADGE_2_POINT))
        dataList.add(BadgeAdapterModel(getString(R.string.share_book_video_in_app), getString(R.string.share_book_video_in_app_info),0, AppConstant.BADGE_GOLD_POINTS_LIMIT,AppConstant.BADGE_3_POINT))
        dataList.add(BadgeAdapterModel(getString(R.string.redraw), getString(R.string.redraw_info),0, AppConstant.BADGE_GOLD_POINTS_LIMIT,AppConstant.BADGE_4_POINT))
        dataList.add(BadgeAdapterModel(getString(R.string.create_a_video_playlist), getString(R.string.create_a_video_playlist_info),0, AppConstant.BADGE_GOLD_POINTS_LIMIT,AppConstant.BADGE_5_POINT))
        dataList.add(BadgeAdapterModel(getString(R.string.read_or_watch_discover), getString(R.string.read_or_watch_discover_info),0, AppConstant.BADGE_GOLD_POINTS_LIMIT,AppConstant.BADGE_6_POINT))
        dataList.add(BadgeAdapterModel(getString(R.string.submit_book_video_for_feature), getString(R.string.submit_book_video_for_feature_info),0, AppConstant.BADGE_GOLD_POINTS_LIMIT,AppConstant.BADGE_7_POINT))

        // The callback ignores id and branches only on type; a type outside "1" to "7" does
        // nothing.
        adapter = GoldBadgesAdapter(requireContext(),dataList, object : ClickInterface {
            override fun onClick(id: String,type: String) {
                when(type){
                    "1" -> {
                        startActivity(Intent(requireContext(), CreateStoryActivity::class.java))
                    }
                    "2" -> {
                        // These are assignments to shared AppConstant state, so they outlive this
                        // fragment and stay set until other code changes them.
                        AppConstant.FROM_GAMIFICATION = true
                        AppConstant.FROM_GAMIFICATION_FRAGMENT = 1
                        AppConstant.FROM_GAMIFICATION_TYPE = "convert_to_video"
                        val intent = Intent(requireContext(), DashboardActivity::class.java)
                        intent.putExtra("from_reader", "library")
                        startActivity(intent)
                        // Finishing the host activity removes it from the back stack, so pressing
                        // back from the dashboard does not return to this screen.
                        requireActivity().finish()
                    }
                    "3" -> {
                        // This branch does not set FROM_GAMIFICATION_FRAGMENT, so that field keeps
                        // whatever value was last assigned, for example 1 from an earlier tap on
                        // type "2".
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
                        // Only the flag is set here; FROM_GAMIFICATION_TYPE keeps its previous
                        // value, and the extra is "from_video" instead of "library".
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
                        // This is the only branch that sends "public_library" as the extra.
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
                }
            }
        })
        // The adapter is assigned only after dataList is fully filled, so the RecyclerView gets
        // all seven rows in its first layout.
        binding.storyList.adapter = adapter
    }
}
