/*
 * Fragment that shows the user's sent feedbacks as a paged list, loading one page at a time. When
 * the view is created, it binds the list and requests page 1 through MyFeedbacksHistoryControl,
 * which replies through onGetMyFeedbackSuccess. That callback stores the next-page link and either
 * builds a new adapter or appends rows to the current one. Scrolling to the bottom while a next
 * link exists shows the footer, advances pageId and requests the following page. Tapping a row
 * opens AddTripFeedbackActivity in view mode with that row's trip name, name and message.
 */
package com.caltetix.schoolbus.activities.getfeedbacks.sent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltetix.schoolbus.ResourceIds;
import com.caltetix.schoolbus.activities.addfeedback.AddTripFeedbackActivity;
import com.caltetix.schoolbus.activities.base.BaseFragment;
import com.caltetix.schoolbus.controls.getfeedbacks.MyFeedbacksHistoryControl;
import com.caltetix.schoolbus.models.getfeedbacks.FeedbackModel;
import com.caltetix.schoolbus.models.getfeedbacks.MyFeedbacksHistoryModel;
import com.caltetix.schoolbus.util.Constants;

import java.util.ArrayList;
import java.util.List;

public class MyFeedbacksHistoryActivity extends BaseFragment implements View.OnClickListener, MyFeedbacksHistoryListener
        , AbsListView.OnScrollListener, AdapterView.OnItemClickListener{
    /**
     * Loading row under the list, shown while a further page is being fetched and hidden once no
     * next link remains.
     */
    private View footer;
    private ListView lvFeedbacks;
    private TextView tvNoFeedbacks;
    private Dialog dialogRefreshApp;

    /**
     * Next-page link from the latest response; null stops onScroll from requesting more. It is
     * static, so every instance of this fragment shares it.
     */
    private static String nextPageUrl;
    private MyFeedbacksHistoryAdapter adapter;
    private List<FeedbackModel> listMyFeedbacks;
    /**
     * Page number sent to the control; 1 marks a fresh load that empties the list first.
     */
    private int pageId = 1;
    /**
     * End position that last triggered a page request; -1 means none has yet.
     */
    private int preLast = -1;

    public static MyFeedbacksHistoryActivity newInstance() {
        MyFeedbacksHistoryActivity fragment = new MyFeedbacksHistoryActivity();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        getMyFeedbacksHistory();
    }

    /**
     * On page 1 it empties the current list, so onGetMyFeedbackSuccess sees zero rows and builds a
     * new adapter instead of appending. Each call makes a new control with this fragment as its
     * listener.
     */
    private void getMyFeedbacksHistory() {
        if (pageId == 1) {
            showProgress();
            // The list and the adapter are only ever assigned together, so a non-null list means
            // the adapter exists too.
            if (listMyFeedbacks != null) {
                listMyFeedbacks.clear();
                adapter.notifyDataSetChanged();
            }
        }
        MyFeedbacksHistoryControl myFeedbacksHistoryControl = new MyFeedbacksHistoryControl(this);
        myFeedbacksHistoryControl.getMyFeedbacks(pageId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        v = inflater.inflate(ResourceIds.layout.activity_my_feedbacks_history, container, false);
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a new feedback returning RESULT_OK resets paging and reloads from page 1.
        if(requestCode == Constants.REQUEST_CODE_ADD_TRIP_FEEDBACK && resultCode == Activity.RESULT_OK){
            pageId = 1;
            nextPageUrl = null;
            preLast = -1;
            getMyFeedbacksHistory();
        }
    }

    /**
     * initViews runs in onViewCreated, before this, so lvFeedbacks is set. The footer is added on
     * the first start only; later starts just hide it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (lvFeedbacks.getFooterViewsCount() == 0) {
            addFooter();
        } else {
            footer.setVisibility(View.GONE);
        }
    }

    private void addFooter() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footer = inflater.inflate(ResourceIds.layout.custom_footer_list_view, lvFeedbacks, false);
        // Not selectable, so a tap on the footer is no item click.
        lvFeedbacks.addFooterView(footer, null, false);
    }

    private void initViews() {
        lvFeedbacks = (ListView) getView().findViewById(ResourceIds.id.lv_feedbacks);
        tvNoFeedbacks = (TextView) getView().findViewById(ResourceIds.id.tv_no_feedbacks);
        lvFeedbacks.setOnScrollListener(this);
        lvFeedbacks.setOnItemClickListener(this);
        // A new view starts paging again from page 1, which rebuilds the list on this view.
        pageId = 1;
        preLast = -1;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onGetMyFeedbackSuccess(MyFeedbacksHistoryModel myFeedbacksHistoryModel) {
        hideProgress();
        if (myFeedbacksHistoryModel != null) {
            this.nextPageUrl = myFeedbacksHistoryModel.getNext();
        } else {
            this.nextPageUrl = null;
        }

        // No model or an empty page shows the empty-state text and leaves the existing rows as they are.
        if (myFeedbacksHistoryModel == null || myFeedbacksHistoryModel.getResults().size() == 0) {
            tvNoFeedbacks.setVisibility(View.VISIBLE);
        } else {
            // An empty list means a first page or a reset, so a new list and adapter replace the
            // old ones. Otherwise the rows are appended to the list the adapter already holds.
            if ((listMyFeedbacks == null) || (listMyFeedbacks.size() == 0)) {
                tvNoFeedbacks.setVisibility(View.GONE);
                listMyFeedbacks = new ArrayList<>();
                listMyFeedbacks.addAll(myFeedbacksHistoryModel.getResults());
                adapter = new MyFeedbacksHistoryAdapter(getContext(), listMyFeedbacks);
                lvFeedbacks.setAdapter(adapter);
            } else {
                listMyFeedbacks.addAll(myFeedbacksHistoryModel.getResults());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (nextPageUrl != null) {
            // Example: first visible row 5 and 6 visible rows give a lastItem of 11. If the total
            // count is also 11, the bottom has been reached.
            final int lastItem = firstVisibleItem + visibleItemCount;

            if (lastItem == totalItemCount && totalItemCount > 0) {
                // A first page short enough to fit on screen has firstVisibleItem 0, so it never
                // triggers a request on its own.
                if (firstVisibleItem != 0) {
                    Log.e("firstVisible", "firstVisible: " + firstVisibleItem);
                    Log.e("visibleCount", "visibleCount: " + visibleItemCount);
                    Log.e("allItemsCount", "allItemsCount: " + totalItemCount);

                    if (preLast != lastItem) { //to avoid multiple calls for last item
                        Log.e("Last", "Last");
                        preLast = lastItem;

                        footer.setVisibility(View.VISIBLE);
                        // Incremented before the request, so the control receives the number of
                        // the page that is wanted next.
                        pageId = pageId + 1;

                        getMyFeedbacksHistory();
                    }
                }
            }
        } else {
            // With no next link the footer is hidden; this also covers the point where the final
            // page has arrived.
            if (footer != null && footer.getVisibility() == View.VISIBLE) {
                footer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer is not selectable, so position always indexes a row of listMyFeedbacks.
        Intent intent = new Intent(getActivity(), AddTripFeedbackActivity.class);
        intent.putExtra(Constants.INTENT_IS_VIEW_FEEDBACK, true);
        intent.putExtra(Constants.INTENT_TRIP_TITLE, listMyFeedbacks.get(position).getTripName());
        intent.putExtra(Constants.INTENT_FULL_NAME, listMyFeedbacks.get(position).getName());
        intent.putExtra(Constants.INTENT_MESSAGE_BODY, listMyFeedbacks.get(position).getMessage());
        startActivity(intent);
    }
}
