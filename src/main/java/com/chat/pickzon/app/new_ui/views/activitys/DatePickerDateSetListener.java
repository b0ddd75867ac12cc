/*
 * Forwards a date chosen in a DatePickerDialog to a static handler on one of two activities,
 * picked by a code set at construction.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.chat.pickzon.core.BaseActivity;

public final class DatePickerDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final BaseActivity activity;
    public final int type;

    public DatePickerDateSetListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        BaseActivity baseActivity = this.activity;
        // Code 0 casts the activity to SignUpUserProcess, and every other value casts it to
        // VerificationUserActivity. A mismatched activity fails only when a date is set.
        switch (this.type) {
            case 0:
                SignUpUserProcess.onDateSelected((SignUpUserProcess) baseActivity, datePicker, year, month, day);
                break;
            default:
                VerificationUserActivity.onDatePicked((VerificationUserActivity) baseActivity, datePicker, year, month, day);
                break;
        }
    }
}
