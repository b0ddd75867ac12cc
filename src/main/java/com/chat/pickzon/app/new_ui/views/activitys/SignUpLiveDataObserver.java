package com.chat.pickzon.app.new_ui.views.activitys;

import androidx.lifecycle.Observer;

import com.chat.pickzon.app.new_ui.model_class.CoverProfileResponse;
import com.chat.pickzon.app.new_ui.model_class.JobListResponse;

/**
 * Observes sign-up LiveData and forwards each emitted value to one of two SignUpUserProcess
 * handlers, chosen by a code fixed at construction.
 */
public final class SignUpLiveDataObserver implements Observer {
    public final SignUpUserProcess process;
    public final int type;

    public SignUpLiveDataObserver(SignUpUserProcess signUpUserProcess, int i) {
        this.type = i;
        this.process = signUpUserProcess;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.type;
        SignUpUserProcess signUpUserProcess = this.process;
        // Code 0 casts the value to CoverProfileResponse, and every other code casts it to
        // JobListResponse. Each instance must watch LiveData of the matching type, or the cast
        // fails on emission.
        switch (i) {
            case 0:
                SignUpUserProcess.onProfileImageUpdated(signUpUserProcess, (CoverProfileResponse) obj);
                break;
            default:
                SignUpUserProcess.onJobTypeLoaded(signUpUserProcess, (JobListResponse) obj);
                break;
        }
    }
}
