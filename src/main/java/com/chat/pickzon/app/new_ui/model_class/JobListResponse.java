package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The job types a user can pick for the profile; status 1 means job holds them.
 */
public class JobListResponse {
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("job")
    @Expose
    private List<JobType> job;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<JobType> getJob() {
        return job;
    }
}
