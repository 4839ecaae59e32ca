/*
 * Two-tab pager for the feedback screens. Position 0 creates a new InboxActivity fragment, and any
 * other position creates a MyFeedbacksHistoryActivity. Tab titles are string ids in TAB_TITLES,
 * resolved through the stored context.
 */
package com.caltetix.schoolbus.activities.getfeedbacks.ui.main;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.caltetix.schoolbus.activities.getfeedbacks.inbox.InboxActivity;
import com.caltetix.schoolbus.activities.getfeedbacks.sent.MyFeedbacksHistoryActivity;

/**
 * A pager adapter that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public final class SectionsPagerAdapter extends FragmentPagerAdapter {

    private final Context context;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if(position == 0)
            fragment = InboxActivity.newInstance();
        else fragment = MyFeedbacksHistoryActivity.newInstance();
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // getCount fixes the positions at 0 and 1, which match the two TAB_TITLES entries. Any
        // other position would throw ArrayIndexOutOfBoundsException.
        return context.getResources().getString(SectionsPagerAdapterKt.TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
