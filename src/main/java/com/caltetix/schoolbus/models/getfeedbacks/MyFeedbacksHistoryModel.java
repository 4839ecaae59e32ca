package com.caltetix.schoolbus.models.getfeedbacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the feedback the user sent (trips/list_feedbacks/).
 */
public class MyFeedbacksHistoryModel {

    @SerializedName("count")
    @Expose
    private Integer count;
    /**
     * URL of the next page, or null on the last page.
     */
    @SerializedName("next")
    @Expose
    private String next;
    @SerializedName("previous")
    @Expose
    private String previous;
    @SerializedName("results")
    @Expose
    private List<FeedbackModel> results = null;

    public Integer getCount() {
        return count;
    }

    public String getNext() {
        return next;
    }

    public String getPrevious() {
        return previous;
    }

    public List<FeedbackModel> getResults() {
        return results;
    }
}
