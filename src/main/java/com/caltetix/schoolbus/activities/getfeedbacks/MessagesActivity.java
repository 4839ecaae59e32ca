/*
 * Hosts the complaints-and-suggestions screen as tabs over a ViewPager, filled by
 * SectionsPagerAdapter. onCreate inflates the view binding, links the tabs to the pager, sets up
 * the custom action bar and wires the add button. The add button opens AddTripFeedbackActivity for
 * a result. That result is passed on to every fragment held by the fragment manager, which is how
 * the tabs hear about a new entry.
 */
package com.caltetix.schoolbus.activities.getfeedbacks;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.addfeedback.AddTripFeedbackActivity;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.activities.getfeedbacks.ui.main.SectionsPagerAdapter;
import com.caltetix.schoolbus.databinding.ActivityMessagesBinding;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

public final class MessagesActivity extends BaseActivity {

    private ActivityMessagesBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMessagesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The tabs take their count and titles from this adapter through setupWithViewPager.
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = binding.viewPager;
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = binding.tabs;
        tabs.setupWithViewPager(viewPager);

        setUpMyCustomActionBar();

        initClickListeners();
    }

    private void initClickListeners() {
        binding.fbAdd.setOnClickListener(view -> navigateToAddTripFeedback());
    }

    /**
     * Passes false for the view-feedback flag and starts for a result, so the outcome comes back
     * to onActivityResult under REQUEST_CODE_ADD_TRIP_FEEDBACK.
     */
    private void navigateToAddTripFeedback() {
        Intent intent = new Intent(getApplicationContext(), AddTripFeedbackActivity.class);
        intent.putExtra(Constants.INTENT_IS_VIEW_FEEDBACK, false);
        startActivityForResult(intent, Constants.REQUEST_CODE_ADD_TRIP_FEEDBACK);
    }

    private void setUpMyCustomActionBar(){
        ImageView ivNavigate = findViewById(R.id.iv_navigate);
        ImageView ivNotif = findViewById(R.id.iv_notif);
        TextView tvPageTitle = findViewById(R.id.tv_title_action_bar);

        //  navigate
        ivNavigate.setOnClickListener(view -> finish());

        //  menu notif
        ivNotif.setVisibility(View.GONE);

        //  back icon
        if("ar".equals(Utilities.getLang())){
            ivNavigate.setImageResource(R.drawable.ic_arrow_forward_white_24dp);
        }else{
            ivNavigate.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        }

        //  set title menu item
        tvPageTitle.setText(getResources().getString(R.string.menu_complaints_and_suggestions));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request is the activity's own, so the fragment manager does not hand its result to
        // the tabs: the Sent tab reloads on it.
        for (Fragment fragment : getSupportFragmentManager().getFragments())
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The home item closes the screen; every other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
