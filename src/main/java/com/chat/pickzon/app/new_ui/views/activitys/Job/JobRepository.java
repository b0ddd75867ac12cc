/*
 * Starts the job-related API calls and hands each result back as LiveData. Every method builds a
 * fresh MutableLiveData and obtains an ApiService from OutlinedCalls.createNewVersionService. It
 * then enqueues the request with the matching callback class from this package and returns the
 * LiveData at once, before any reply. The callback later sets the value. The class keeps no state
 * of its own, so each call, even for the next page of the same list, yields a separate LiveData
 * that the caller must observe.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job;

import androidx.activity.result.OutlinedCalls;
import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import api.ApiService;

import app.jobs.model.CreateJobFormData;
import app.jobs.model.JobDetailsModel;
import app.jobs.model.JobsResponse;
import app.jobs.model.PostedJobModel;

import unnamed.UiHelpers;

import okhttp3.ResponseBody;

public final class JobRepository extends ViewModel {

    public final MutableLiveData<CreateJobFormData> getCreateFromData() {
        MutableLiveData<CreateJobFormData> mutableLiveData = new MutableLiveData();
        ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr…intInterface::class.java)")).getCreateJobFormData().enqueue(new CreateJobFormCallback(mutableLiveData));
        return mutableLiveData;
    }

    /**
     * The page number is passed straight to the service. Applied and saved jobs share the
     * JobsResponse type but use separate callbacks.
     */
    public final MutableLiveData<JobsResponse> getAplliedJOb(int page) {
        MutableLiveData<JobsResponse> jobsResponseMutableLiveData = new MutableLiveData<>();
        ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr…intInterface::class.java)")).getAplliedJobs(page).enqueue(new AppliedJobsCallback(jobsResponseMutableLiveData));
                return jobsResponseMutableLiveData;
    }

    public final MutableLiveData<JobsResponse> getMySavedJobs(int page) {
        MutableLiveData<JobsResponse> jobsResponseMutableLiveData = new MutableLiveData<>();
        ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr…intInterface::class.java)")).getSavedJob(page).enqueue(new SavedJobsCallback(jobsResponseMutableLiveData));
                return jobsResponseMutableLiveData;
    }

    /**
     * Only this list is typed PostedJobModel. Suggested, search, applicant and save results all
     * use SuggestedJobModel.
     */
    public final MutableLiveData<PostedJobModel> getPostedJobs(int page) {
        MutableLiveData<PostedJobModel> jobsResponseMutableLiveData = new MutableLiveData<>();
        ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr…intInterface::class.java)")).getPostedJobs(page).enqueue(new PostedJobsCallback(jobsResponseMutableLiveData));
        return jobsResponseMutableLiveData;
    }

    public final MutableLiveData<SuggestedJobModel> getSuggestedJobs(int page) {
        MutableLiveData<SuggestedJobModel> jobsResponseMutableLiveData = new MutableLiveData<>();
        ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr…intInterface::class.java)")).getSuggestedJobs(page).enqueue(new SuggestedJobsCallback(jobsResponseMutableLiveData));
        return jobsResponseMutableLiveData;
    }

    public final MutableLiveData<JobDetailsModel> getJobDetails(String jobId) {
        // The helper, also given jobId and its name, returns a raw MutableLiveData, which is
        // passed to JobDetailsCallback as MutableLiveData<JobDetailsModel>.
        MutableLiveData liveData = UiHelpers.createMutableLiveData(jobId, "jobId");
        ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr…intInterface::class.java)")).getJobDetails(jobId).enqueue(new JobDetailsCallback(liveData));
        return liveData;
    }

    public final MutableLiveData<ResponseBody> deleteJob(String jobId) {
        // Observers of this LiveData get the raw ResponseBody of the delete reply, not a parsed
        // model.
        MutableLiveData liveData = UiHelpers.createMutableLiveData(jobId, "jobId");
        ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr…intInterface::class.java)")).deleteJob(jobId).enqueue(new DeleteJobCallback(liveData));
        return liveData;
    }

    public final MutableLiveData<SuggestedJobModel> saveUnsaveJob(String jobId, String actionKey) {
        // jobId and actionKey are both handed to the helper under the names jobid and key, then
        // sent unchanged to saveUnsaveJob.
        MutableLiveData liveData = OutlinedExpressions.newLiveData(jobId, "jobid", actionKey, "key");
        ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr…intInterface::class.java)")).saveUnsaveJob(jobId, actionKey).enqueue(new SaveUnsaveJobCallback(liveData));
        return liveData;
    }

    /**
     * Takes the same inputs as saveUnsaveJob plus a page number, but the reply goes to
     * JobApplicantsCallback.
     */
    public final MutableLiveData<SuggestedJobModel> getJobApplicants(String jobId, String actionKey, int page) {
        MutableLiveData liveData = OutlinedExpressions.newLiveData(jobId, "jobid", actionKey, "key");
        ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr…intInterface::class.java)")).getJobApplicants(jobId, actionKey, page).enqueue(new JobApplicantsCallback(liveData));
        return liveData;
    }

    /**
     * The service receives searchKey first and page second, the reverse of this method's parameter
     * order.
     */
    public final MutableLiveData<SuggestedJobModel> getSearchJobs(int page, String searchKey) {
        MutableLiveData liveData = UiHelpers.createMutableLiveData(searchKey, "keyword");
        ((ApiService) OutlinedCalls.createNewVersionService(ApiService.class, "getClientNewVersion().cr…intInterface::class.java)")).getSearchJobs(searchKey, page).enqueue(new SearchJobsCallback(liveData));
        return liveData;
    }
}
