/*
 * Reads the trip's details from the launching intent into statics and fields, builds the tab list,
 * then wires a ViewPager and the tab strip to it. Tabs keep the order program, chat, map,
 * attendance, skipping absent ones, and tabFragments, tabTags and tabTitles stay parallel, index
 * for index. Each page change posts that page's tag on the default EventBus, and one more post
 * after layout names the first tab. The menu opens the trip settings, and a RESULT_OK back from
 * them closes this screen.
 */
package com.caltetix.schoolbus.activities.trip;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caltetix.schoolbus.R;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.activities.settings.SettingActivity;
import com.caltetix.schoolbus.activities.tripchat.TripChatRoomFragment;
import com.caltetix.schoolbus.activities.tripdetails.TripDetailsFragment;
import com.caltetix.schoolbus.activities.tripmap.TripMapEntriesFragment;
import com.caltetix.schoolbus.activities.tripstudents.TripStudentsFragment;
import com.caltetix.schoolbus.databinding.ActivityTripBinding;
import com.caltetix.schoolbus.util.Constants;
import com.caltetix.schoolbus.util.Utilities;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One trip: a tab for its program, chat, map and attendance, each shown only when the trip's flags
 * allow it. The trip's data sits in statics that the tab fragments read.
 */
public class TripActivity extends BaseActivity {

    /**
     * Kept as text; left as it was when the intent carries no id, and handed to the settings as
     * the trip id.
     */
    public static String currentOpenedTripId = "";
    /**
     * These four are overwritten on every onCreate; getStringExtra gives null for a missing extra,
     * so readers may find null here.
     */
    public static String tripCompanyName = "";
    public static String tripDescription = "";
    public static String tripDate = "";
    public static String tripSpeedLimitAlert = "";
    /**
     * Kept apart from REQUEST_CODE_SETTINGS so the results of each request can be told apart.
     */
    public static final int REQUEST_CODE_PHONE_PERMISSION = 101;
    public static final int REQUEST_CODE_SMS_PERMISSION = 102;
    private static final int REQUEST_CODE_SETTINGS = 103;

    public boolean isShowMap;
    /**
     * Kept as the text received and passed on unchanged to the settings.
     */
    private String isChatEnabled;
    private String tripTitle;
    /**
     * Parallel lists filled only through addTab, so index i names the same tab in all three.
     */
    private final List<Fragment> tabFragments = new ArrayList<>();
    private final List<String> tabTags = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();
    private ActivityTripBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTripBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        // the list's own opening of the only active trip sends -1: the list has set the id already
        if (intent.getIntExtra(Constants.INTENT_TRIP_ID_TO_OPEN, -1) != -1) {
            // The int id becomes text, e.g. 42 becomes "42".
            currentOpenedTripId = "" + intent.getIntExtra(Constants.INTENT_TRIP_ID_TO_OPEN, -1);
        }
        tripTitle = intent.getStringExtra(Constants.INTENT_TRIP_TITLE);
        tripCompanyName = intent.getStringExtra(Constants.INTENT_TRIP_COMPANY_NAME);
        tripDescription = intent.getStringExtra(Constants.INTENT_TRIP_DESCRIPTION);
        tripDate = intent.getStringExtra(Constants.INTENT_TRIP_DATE);
        tripSpeedLimitAlert = intent.getStringExtra(Constants.INTENT_TRIP_SPEED_LIMIT_ALERT);
        isChatEnabled = intent.getStringExtra(Constants.INTENT_TRIP_IS_CHAT_ENABLED);
        // Unlike the other flags this one is a real boolean, false when absent.
        isShowMap = intent.getBooleanExtra(Constants.INTENT_TRIP_IS_ENABLE_MAP, false);

        // the flags arrive as the text "true" or "false"
        if ("true".equals(intent.getStringExtra(Constants.INTENT_TRIP_HAS_ITINERARY))) {
            addTab(new TripDetailsFragment(), Constants.TAG_TAB_PROGRAM, R.string.trip_information);
        }
        if ("true".equals(isChatEnabled)) {
            addTab(new TripChatRoomFragment(), Constants.TAG_TAB_CHAT, R.string.chat);
        }
        if (isShowMap) {
            addTab(new TripMapEntriesFragment(), Constants.TAG_TAB_MAP, R.string.map);
        }
        if ("true".equals(intent.getStringExtra(Constants.INTENT_TRIP_HAS_ATTENDANCE))) {
            addTab(new TripStudentsFragment(), Constants.TAG_TAB_ATTENDANCE, R.string.attendance);
        }

        setUpMyCustomActionBar();
        setUpTabs(intent);
    }

    /**
     * Appends to all three lists together so their indexes never drift apart.
     */
    private void addTab(Fragment fragment, String tag, int title) {
        tabFragments.add(fragment);
        tabTags.add(tag);
        tabTitles.add(getString(title));
    }

    private void setUpTabs(Intent intent) {
        ViewPager viewPager = binding.viewpager;
        // Keeps every tab's page alive: with four tabs the limit is 4, more than the neighbours
        // any page has; with none it is 1, the least a ViewPager accepts.
        viewPager.setOffscreenPageLimit(Math.max(1, tabFragments.size()));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabFragments.get(position);
            }

            @Override
            public int getCount() {
                return tabFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }
        });
        // The tab strip takes its labels from getPageTitle above.
        binding.tabs.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Subscribers receive the tag string, e.g. TAG_TAB_MAP when the map page is
                // selected.
                EventBus.getDefault().post(tabTags.get(position));
            }
        });

        // a push may ask for the chat room or the attendance tab
        int first = 0;
        if (intent.getBooleanExtra(Constants.INTENT_IS_OPEN_CHAT_ROOM, false)) {
            // indexOf gives -1 when that tab is absent, and max turns it into 0, so a chat request
            // on a trip without chat opens the first tab.
            first = Math.max(0, tabTags.indexOf(Constants.TAG_TAB_CHAT));
        } else if (intent.getBooleanExtra(Constants.INTENT_IS_OPEN_ATTENDANCE, false)) {
            first = Math.max(0, tabTags.indexOf(Constants.TAG_TAB_ATTENDANCE));
        }
        final int firstTab = first;
        // false switches off the scroll animation for this first jump.
        viewPager.setCurrentItem(firstTab, false);
        // the fragments subscribe once their views exist: tell them which tab shows first
        viewPager.post(() -> {
            // With no tabs there is no tag to post.
            if (!tabTags.isEmpty()) EventBus.getDefault().post(tabTags.get(firstTab));
        });
    }

    private void setUpMyCustomActionBar() {
        ImageView ivNavigate = findViewById(R.id.iv_navigate);
        ImageView ivMenu = findViewById(R.id.iv_menu);
        TextView tvTitleActionBar = findViewById(R.id.tv_title_action_bar);

        tvTitleActionBar.setText(tripTitle);
        ivNavigate.setOnClickListener(view -> finish());
        // Comparing from the literal keeps a null language on the else branch.
        if ("ar".equals(Utilities.getLang())) {
            // for "ar" the forward arrow acts as back, matching right-to-left reading
            ivNavigate.setImageResource(R.drawable.ic_arrow_forward_white_24dp);
        } else {
            ivNavigate.setImageResource(R.drawable.ic_arrow_back_white_24dp);
        }
        ivMenu.setOnClickListener(this::showActionBarMenu);
    }

    private void showActionBarMenu(View view) {
        LinearLayout linearLayout = new LinearLayout(this);
        LayoutInflater.from(this).inflate(R.layout.dialog_menu_action_bar_trip, linearLayout);
        final AlertDialog dialogMenu = new AlertDialog.Builder(this).setView(linearLayout).create();
        View.OnClickListener openSettings = v -> {
            dialogMenu.dismiss();
            openTripSettings();
        };
        // Both menu entries lead to the same settings screen, where leaving and muting are
        // handled.
        linearLayout.findViewById(R.id.tv_leave_trip).setOnClickListener(openSettings);
        linearLayout.findViewById(R.id.tv_mute_bus_notif).setOnClickListener(openSettings);
        dialogMenu.show();
    }

    private void openTripSettings() {
        Intent intent = new Intent(this, SettingActivity.class);
        // The settings get the chat flag, the trip id and the title, all as text.
        intent.putExtra(Constants.INTENT_TRIP_IS_CHAT_ENABLED, isChatEnabled);
        intent.putExtra(Constants.INTENT_TRIP_ID, currentOpenedTripId);
        intent.putExtra(Constants.INTENT_TRIP_NAME, tripTitle);
        // The answer comes back through onActivityResult under REQUEST_CODE_SETTINGS.
        startActivityForResult(intent, REQUEST_CODE_SETTINGS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the settings means the trip was left
        if (requestCode == REQUEST_CODE_SETTINGS && resultCode == RESULT_OK) {
            // Any other result, such as cancel, keeps the trip screen open.
            finish();
        }
    }
}
