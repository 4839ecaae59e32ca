package com.caltetix.schoolbus.models.student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a trip's students.
 */
public class StudentsModel {

    /**
     * Compared with 0 after unboxing, so it must be present.
     */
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
    private List<StudentsModelResult> results = null;

    public Integer getCount() {
        return count;
    }

    public String getNext() {
        return next;
    }

    public String getPrevious() {
        return previous;
    }

    public List<StudentsModelResult> getResults() {
        return results;
    }
}
