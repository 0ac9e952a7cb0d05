/*
 * Supplies ViewPager2 with fragments registered through addFragment, each paired with a tab title,
 * and builds and restyles custom TabLayout tabs from the tablet tab layout. One list holds the
 * entries in insertion order, so page positions, titles and tabs share indexes. addFragment does
 * not notify the pager, so fragments should be registered before the adapter is attached.
 * getRewardTabView makes a titled tab, and the two setRewardTab methods change its background when
 * selection changes.
 */
package com.app.storytimeai.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.app.storytimeai.R;
import com.app.storytimeai.databinding.TabLayoutTabletBinding;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ViewPagerFragmentAdapterTablet extends FragmentStateAdapter {
    /**
     * Positions past the end of this list make getTitle and createFragment throw
     * IndexOutOfBoundsException.
     */
    private final ArrayList<MyFragment> fragmentArrayList = new ArrayList<>();
    /**
     * Used to inflate tab views and resolve colours; when it is null, getRewardTabView returns
     * null instead of a view.
     */
    private Context ctx;

    public ViewPagerFragmentAdapterTablet(Context context, @NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        ctx = context;
    }

    public void addFragment(Fragment fragment, String title) {
        fragmentArrayList.add(new MyFragment(fragment, title));
    }

    public String getTitle(int position) {
        return fragmentArrayList.get(position).getTitle();
    }

    @Override
    public int getItemCount() {
        return fragmentArrayList.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the fragment given to addFragment rather than creating one, so each position
        // always yields that same object.
        return fragmentArrayList.get(position).getFragment();
    }

    public View getRewardTabView(int selected) {
        if (ctx == null) {
            return null;
        }
        View view = null;
        // The view is inflated with no parent. The caller must set it as the tab's custom view for
        // the setRewardTab methods to find textTablet and clParentTablet.
        TabLayoutTabletBinding binding = TabLayoutTabletBinding.inflate(LayoutInflater.from(ctx));
        binding.textTablet.setText(getTitle(selected));
        view = binding.getRoot();
        return view;
    }

    /**
     * Resolves the colour from the ctx argument instead of the field. Errors such as a missing
     * textTablet or clParentTablet view are caught and printed rather than thrown.
     */
    public void setRewardTabUnSelected(TabLayout.Tab selected, Context ctx) {
        try {
            if (selected != null && selected.getCustomView() != null) {
                TextView title = selected.getCustomView().findViewById(R.id.textTablet);
                title.setTextColor(ctx.getColor(R.color.white));

                ConstraintLayout view = selected.getCustomView().findViewById(R.id.clParentTablet);
                view.setBackgroundResource(R.drawable.tab_unselcted);
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Only the background and the context source differ from the unselected method; the title
     * stays white either way.
     */
    public void setRewardTabSelected(TabLayout.Tab selected) {
        try {
            if (selected != null && selected.getCustomView() != null) {
                TextView title = selected.getCustomView().findViewById(R.id.textTablet);
                title.setTextColor(ctx.getColor(R.color.white));

                ConstraintLayout view = selected.getCustomView().findViewById(R.id.clParentTablet);
                view.setBackgroundResource(R.drawable.button_bg_home);
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Holds one page's fragment together with its tab title.
     */
    private static class MyFragment {
        private String title;
        private Fragment fragment;

        private MyFragment(Fragment fragment, String title) {
            this.title = title;
            this.fragment = fragment;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public void setFragment(Fragment fragment) {
            this.fragment = fragment;
        }
    }
}
