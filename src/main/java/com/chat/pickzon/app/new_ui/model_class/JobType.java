package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One job type of the profile form; jobName is what the picker shows and the form keeps.
 */
public class JobType {
    @SerializedName("jobName")
    @Expose
    private String jobName;

    public String getJobName() {
        return jobName;
    }
}
