/*
 * Runs a four-page introductory slider shown before login. A ViewPager is filled by
 * SectionsPagerAdapter with PlaceholderFragment pages, a row of dot images marks the current page,
 * and previous/next text controls step through the pages. For Arabic the adapter stores the pages
 * in reverse order and the activity starts on the last index, so moving forward means lowering the
 * index; each direction-sensitive branch checks Utilities.getLang() for this. The page-change
 * listener restyles the login and school-advice buttons for each page and attaches click handlers
 * to them only on the final logical slide. Clicking login or the close icon opens LoginActivity
 * and ends the slider.
 */
package com.caltetix.schoolbus.activities.slider;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.activities.base.BaseActivity;
import com.caltetix.schoolbus.activities.login.LoginActivity;
import com.caltetix.schoolbus.util.Utilities;
import com.caltetix.schoolbus.utils.Conts;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the arrows, close icon and both buttons; onClick tells them
 * apart by view id.
 */
public class SliderActivity extends BaseActivity implements View.OnClickListener {
    private Button btLogin, btAdviceSchool;
    private ImageView ivClose;
    private LinearLayout llLoginSection;
    private LinearLayout mDotsLayout;
    private TextView tvPrevious, tvNext;

    /**
     * One dot per page, indexed the same as ViewPager positions; built in setUpSlider and restyled
     * on every page change.
     */
    private ImageView[] mDotsCircleImages;
    /**
     * Number of pages, taken from the adapter; both the dot array length and the last page index
     * (mDotsCount - 1) derive from it.
     */
    private int mDotsCount;

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    /**
     * Looks up views in the layout set by onCreate, so it must run after setContentView. Only the
     * arrows and close icon get listeners here; the login and advice buttons stay without one
     * until onPageSelected attaches them.
     */
    private void initViews() {
        llLoginSection = findViewById(ResourceIds.id.ll_login_section);

        tvPrevious = findViewById(ResourceIds.id.tv_previous);
        tvNext = findViewById(ResourceIds.id.tv_next);
        btLogin = findViewById(ResourceIds.id.bt_login);
        btAdviceSchool = findViewById(ResourceIds.id.bt_advice_school);
        ivClose = findViewById(ResourceIds.id.iv_close);

        tvPrevious.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    /**
     * Loads the Almarai font from assets and applies it to the four text controls; it relies on
     * initViews having filled these fields first.
     */
    private void setFonts() {
        Typeface arabicTypeFace = Typeface.createFromAsset(getAssets(), "fonts/almarai.ttf");

        tvPrevious.setTypeface(arabicTypeFace);
        tvNext.setTypeface(arabicTypeFace);
        btLogin.setTypeface(arabicTypeFace);
        btAdviceSchool.setTypeface(arabicTypeFace);
    }

    /**
     * Wires the adapter, picks the starting page, builds the dot row and installs the listener
     * that keeps the controls and dots in step with the current page.
     */
    private void setUpSlider() {
        // Create the adapter that will return a fragment for each of the four slides
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter
        mViewPager = findViewById(ResourceIds.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        mDotsLayout = findViewById(ResourceIds.id.image_count);
        mDotsCount = mSectionsPagerAdapter.getCount();

        // Arabic pages are stored reversed, so the logical first slide sits at the last index;
        // with four pages the pager starts at index 3.
        if(Utilities.getLang().equals("ar")){
            mViewPager.setCurrentItem(mDotsCount - 1);
        }

        mDotsCircleImages = new ImageView[mDotsCount];

        // Each dot is created in code and starts inactive, with 20 px side margins and 10 px top
        // and bottom margins given as plain pixel values.
        for (int i = 0; i < mDotsCount; i++) {
            mDotsCircleImages[i] = new ImageView(this);
            mDotsCircleImages[i].setBackgroundResource(ResourceIds.drawable.shape_dot_circle_inactive);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 10, 20, 10);
            mDotsCircleImages[i].setLayoutParams(params);

            mDotsLayout.addView(mDotsCircleImages[i]);
        }

        // Marks the starting page's dot, index 3 for Arabic and index 0 otherwise, matching the
        // item chosen above.
        if (Utilities.getLang().equals("ar")) {
            mDotsCircleImages[mDotsCount - 1].setBackgroundResource(ResourceIds.drawable.shape_dot_circle_active);
        }else{
        mDotsCircleImages[0].setBackgroundResource(ResourceIds.drawable.shape_dot_circle_active);
        }

        // Registered after the initial setCurrentItem, so that first selection does not pass
        // through onPageSelected; the arrows and buttons keep their layout-defined look until the
        // user changes page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The last index is the final slide in left-to-right order but the first slide in
                // Arabic, so each language branch below sets the opposite state. Example with four
                // pages in English: position 3 disables next, hides close and attaches the button
                // listeners.
                if(position == (mDotsCount - 1)) {
                    if(Utilities.getLang().equals("ar")) {
                        ivClose.setVisibility(View.VISIBLE);
                        // Arabic first slide: previous is disabled because in Arabic previous
                        // moves to a higher index, and none exists past the end.
                        tvPrevious.setEnabled(false);
                        tvNext.setEnabled(true);

                        // Text colors follow the enabled state, with the inactive dot color on the
                        // disabled arrow and primary text on the usable one.
                        tvPrevious.setTextColor(getResources().getColor(ResourceIds.color.dot_color_inactive));
                        tvNext.setTextColor(getResources().getColor(ResourceIds.color.primary_text));

                        // In Arabic the previous arrow sits on the right as an end drawable and
                        // next on the left, mirroring the English layout; the gray icon marks the
                        // disabled side.
                        tvPrevious.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(ResourceIds.drawable.ic_arrow_forward_gray_24px), null);
                        tvNext.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(ResourceIds.drawable.ic_arrow_back_black_24px), null, null, null);


                        // Clearing the listeners keeps the buttons inert on the first slide; they
                        // only respond on the final one.
                        btLogin.setOnClickListener(null);
                        btAdviceSchool.setOnClickListener(null);

                        // Button styles follow the logical slide number, not the index; here the
                        // first slide's style is applied.
                        btLogin.setBackgroundResource(ResourceIds.drawable.shape_slider_login_button_solid_first);
                        btAdviceSchool.setBackgroundResource(ResourceIds.drawable.shape_slider_login_button_frame_first);
                        btLogin.setTextColor(getResources().getColor(ResourceIds.color.first_slider_white_color));
                        btAdviceSchool.setTextColor(getResources().getColor(ResourceIds.color.first_slider_text_color));
                    }else{
                        ivClose.setVisibility(View.INVISIBLE);
                        tvPrevious.setEnabled(true);
                        tvNext.setEnabled(false);

                        tvPrevious.setTextColor(getResources().getColor(ResourceIds.color.primary_text));
                        tvNext.setTextColor(getResources().getColor(ResourceIds.color.dot_color_inactive));

                        tvPrevious.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(ResourceIds.drawable.ic_arrow_back_black_24px), null, null, null);
                        tvNext.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(ResourceIds.drawable.ic_arrow_forward_gray_24px), null);


                        // Only the final slide gives the buttons a click handler, which routes to
                        // onClick below.
                        btLogin.setOnClickListener(SliderActivity.this);
                        btAdviceSchool.setOnClickListener(SliderActivity.this);

                        btLogin.setBackgroundResource(ResourceIds.drawable.shape_slider_login_button_solid_fourth);
                        btAdviceSchool.setBackgroundResource(ResourceIds.drawable.shape_slider_login_button_frame_fourth);
                        btLogin.setTextColor(getResources().getColor(ResourceIds.color.fourth_slider_white_color));
                        btAdviceSchool.setTextColor(getResources().getColor(ResourceIds.color.fourth_slider_text_color));
                    }
                }else if(position == 0){
                    if(Utilities.getLang().equals("ar")) {
                        ivClose.setVisibility(View.INVISIBLE);
                        tvPrevious.setEnabled(true);
                        tvNext.setEnabled(false);

                        tvPrevious.setTextColor(getResources().getColor(ResourceIds.color.primary_text));
                        tvNext.setTextColor(getResources().getColor(ResourceIds.color.dot_color_inactive));

                        tvPrevious.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(ResourceIds.drawable.ic_arrow_forward_black_24px), null);
                        tvNext.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(ResourceIds.drawable.ic_arrow_back_gray_24px), null, null, null);


                        btLogin.setOnClickListener(SliderActivity.this);
                        btAdviceSchool.setOnClickListener(SliderActivity.this);

                        btLogin.setBackgroundResource(ResourceIds.drawable.shape_slider_login_button_solid_fourth);
                        btAdviceSchool.setBackgroundResource(ResourceIds.drawable.shape_slider_login_button_frame_fourth);
                        btLogin.setTextColor(getResources().getColor(ResourceIds.color.fourth_slider_white_color));
                        btAdviceSchool.setTextColor(getResources().getColor(ResourceIds.color.fourth_slider_text_color));

                    }else{
                        ivClose.setVisibility(View.VISIBLE);
                        tvPrevious.setEnabled(false);
                        tvNext.setEnabled(true);

                        tvPrevious.setTextColor(getResources().getColor(ResourceIds.color.dot_color_inactive));
                        tvNext.setTextColor(getResources().getColor(ResourceIds.color.primary_text));

                        tvPrevious.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(ResourceIds.drawable.ic_arrow_back_gray_24px), null, null, null);
                        tvNext.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(ResourceIds.drawable.ic_arrow_forward_black_24px), null);


                        btLogin.setOnClickListener(null);
                        btAdviceSchool.setOnClickListener(null);

                        btLogin.setBackgroundResource(ResourceIds.drawable.shape_slider_login_button_solid_first);
                        btAdviceSchool.setBackgroundResource(ResourceIds.drawable.shape_slider_login_button_frame_first);
                        btLogin.setTextColor(getResources().getColor(ResourceIds.color.first_slider_white_color));
                        btAdviceSchool.setTextColor(getResources().getColor(ResourceIds.color.first_slider_text_color));
                    }
                }else{
                    // Middle pages allow both directions and show the close icon in either
                    // language.
                    ivClose.setVisibility(View.VISIBLE);
                    tvPrevious.setEnabled(true);
                    tvNext.setEnabled(true);
                    tvPrevious.setTextColor(getResources().getColor(ResourceIds.color.primary_text));
                    tvNext.setTextColor(getResources().getColor(ResourceIds.color.primary_text));

                    if(Utilities.getLang().equals("ar")) {
                        tvPrevious.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(ResourceIds.drawable.ic_arrow_forward_black_24px), null);
                        tvNext.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(ResourceIds.drawable.ic_arrow_back_black_24px), null, null, null);
                        // Because the Arabic order is reversed, index 2 holds the second logical
                        // slide and index 1 the third, so the style choice is swapped relative to
                        // the English branch below.
                        if(position == 2){
                            btLogin.setBackgroundResource(ResourceIds.drawable.shape_slider_login_button_solid_second);
                            btAdviceSchool.setBackgroundResource(ResourceIds.drawable.shape_slider_login_button_frame_second);
                            btLogin.setTextColor(getResources().getColor(ResourceIds.color.second_slider_white_color));
                            btAdviceSchool.setTextColor(getResources().getColor(ResourceIds.color.second_slider_text_color));
                        }else if(position == 1){
                            btLogin.setBackgroundResource(ResourceIds.drawable.shape_slider_login_button_solid_third);
                            btAdviceSchool.setBackgroundResource(ResourceIds.drawable.shape_slider_login_button_frame_third);
                            btLogin.setTextColor(getResources().getColor(ResourceIds.color.third_slider_white_color));
                            btAdviceSchool.setTextColor(getResources().getColor(ResourceIds.color.third_slider_text_color));
                        }
                    }else{
                        tvPrevious.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(ResourceIds.drawable.ic_arrow_back_black_24px), null, null, null);
                        tvNext.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(ResourceIds.drawable.ic_arrow_forward_black_24px), null);
                        if(position == 1){
                            btLogin.setBackgroundResource(ResourceIds.drawable.shape_slider_login_button_solid_second);
                            btAdviceSchool.setBackgroundResource(ResourceIds.drawable.shape_slider_login_button_frame_second);
                            btLogin.setTextColor(getResources().getColor(ResourceIds.color.second_slider_white_color));
                            btAdviceSchool.setTextColor(getResources().getColor(ResourceIds.color.second_slider_text_color));
                        }else if(position == 2){
                            btLogin.setBackgroundResource(ResourceIds.drawable.shape_slider_login_button_solid_third);
                            btAdviceSchool.setBackgroundResource(ResourceIds.drawable.shape_slider_login_button_frame_third);
                            btLogin.setTextColor(getResources().getColor(ResourceIds.color.third_slider_white_color));
                            btAdviceSchool.setTextColor(getResources().getColor(ResourceIds.color.third_slider_text_color));
                        }
                    }

                    // Middle pages never keep the button handlers, even when arriving from the
                    // final slide.
                    btLogin.setOnClickListener(null);
                    btAdviceSchool.setOnClickListener(null);
                }

                // Resets every dot and then lights the one at the new position, so exactly one dot
                // is active after each change.
                for(int i = 0; i < mDotsCount; i++){
                    mDotsCircleImages[i].setBackgroundResource(ResourceIds.drawable.shape_dot_circle_inactive);
                }
                mDotsCircleImages[position].setBackgroundResource(ResourceIds.drawable.shape_dot_circle_active);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Arrow clicks turn a direction into an index change: in Arabic previous adds one and next
     * subtracts one, because the pages are reversed. Example: in Arabic on index 3, the first
     * slide, next goes to index 2.
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == ResourceIds.id.tv_previous){
            if(Utilities.getLang().equals("ar")){
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }else{
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            }
        }else if(view.getId() == ResourceIds.id.tv_next){
            if(Utilities.getLang().equals("ar")){
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            }else{
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        }else if(view.getId() == ResourceIds.id.bt_login || view.getId() == ResourceIds.id.iv_close){
            // Login and close share one path; finish removes the slider so back navigation from
            // the login screen does not return here.
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            finish();
        }else if(view.getId() == ResourceIds.id.bt_advice_school){
            // Opens the configured address with a view intent, normally handled by a browser; the
            // slider stays open underneath.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Conts.PICK_TRANSPOOLER_TO_SCHOOL_URL));
            startActivity(browserIntent);
        }
    }

    /**
     * Order matters: the layout must be set before initViews looks up views, and setFonts and
     * setUpSlider use the fields initViews fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_slider);

        initViews();
        setFonts();
        setUpSlider();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(ResourceIds.menu.menu_slider, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item is consumed without any action; other items go to the default
        // handling.
        if (item.getItemId() == ResourceIds.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * Argument keys for the slide text and the drawable resource id.
         */
        private static final String ARG_LABEL = "arg_label", ARG_IMAGE = "arg_image";

        /**
         * Kept from onCreateView so onActivityCreated can find the child views; it is only set
         * once the view has been created.
         */
        private View rootView;

        /**
         * Stores the label and image in the fragment's arguments rather than in fields, so the
         * framework can restore them when it recreates the fragment. The Integer is unboxed by
         * putInt, so a null image throws a NullPointerException.
         */
        public static PlaceholderFragment newInstance(String label, Integer image) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putString(ARG_LABEL, label);
            args.putInt(ARG_IMAGE, image);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Inflated without attaching to the container; the pager adds the returned view
            // itself.
            rootView = inflater.inflate(ResourceIds.layout.fragment_slider, container, false);
            return rootView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // Requires the fragment to have been built through newInstance, since the label text
            // and background image come from its arguments.
            TextView tvLabel = rootView.findViewById(ResourceIds.id.tv_label);
            ImageView ivImage = rootView.findViewById(ResourceIds.id.iv_image);

            tvLabel.setText(getArguments().getString(ARG_LABEL));
            ivImage.setBackgroundResource(getArguments().getInt(ARG_IMAGE));

            // The font is loaded again for each page from the hosting activity's assets.
            tvLabel.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/almarai.ttf"));
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that will provide fragments
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fixed at four entries, which sets getCount and therefore the number of pages and dots.
         */
        private String[] listSlider = {null, null, null, null};
        /**
         * Image resource ids in the same order as listSlider, so one index selects a matching text
         * and picture.
         */
        private ArrayList<Integer> listImages = new ArrayList<>();

        /**
         * Non-static inner class so it can read the activity's resources. Only "en" gets the
         * natural order; any other language, not only "ar", gets the reversed order that the
         * activity's "ar" checks expect.
         */
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);

            if(Utilities.getLang().equals("en")) {
                //set english description
                listSlider[0] = getResources().getString(ResourceIds.string.login_slider_desc1);
                listSlider[1] = getResources().getString(ResourceIds.string.login_slider_desc2);
                listSlider[2] = getResources().getString(ResourceIds.string.login_slider_desc3);
                listSlider[3] = getResources().getString(ResourceIds.string.login_slider_desc4);

                //add images
                listImages.add(ResourceIds.drawable.slider1);
                listImages.add(ResourceIds.drawable.slider2);
                listImages.add(ResourceIds.drawable.slider3);
                listImages.add(ResourceIds.drawable.slider4);
            }else{
                //set arabic description
                listSlider[3] = getResources().getString(ResourceIds.string.login_slider_desc1);
                listSlider[2] = getResources().getString(ResourceIds.string.login_slider_desc2);
                listSlider[1] = getResources().getString(ResourceIds.string.login_slider_desc3);
                listSlider[0] = getResources().getString(ResourceIds.string.login_slider_desc4);

                //add images
                listImages.add(ResourceIds.drawable.slider4);
                listImages.add(ResourceIds.drawable.slider3);
                listImages.add(ResourceIds.drawable.slider2);
                listImages.add(ResourceIds.drawable.slider1);
            }
        }

        /**
         * Creates a new fragment for the position; FragmentPagerAdapter calls this only when the
         * fragment manager holds no fragment for that position yet.
         */
        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment.newInstance(listSlider[position], listImages.get(position));
        }

        @Override
        public int getCount() {
            return listSlider.length;
        }
    }
}
