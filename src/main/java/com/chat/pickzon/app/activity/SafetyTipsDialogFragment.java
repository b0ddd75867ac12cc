/*
 * Displays safety tips in a bottom sheet with a close button and a remember checkbox. The checkbox
 * state is saved through SessionManager as the string "true" or "false". Each time the view is
 * created, the stored value is read back, so the box starts checked when it was left checked.
 */
package com.chat.pickzon.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.appyvet.materialrangebar.RangeBar;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.BundleResponseCallback;
import com.chat.pickzon.core.SessionManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SafetyTipsDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    BundleResponseCallback fragment_callback;
    Context context;
    View view;
    int selected_value = 3;
    RangeBar seekbar;
    TextView range_txt;
    int recording_done_time = 0;
    CheckBox remeberCheckBox;
    int total_time = 0;

    public SafetyTipsDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the remember checkbox is handled, and other buttons sent to this listener are
        // ignored.
        if (buttonView.getId() == R.id.remeberCheckBox) {
            if (isChecked) {
                SessionManager.getInstance(getActivity()).setMallchatremember("true");
            } else {
                SessionManager.getInstance(getActivity()).setMallchatremember("false");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks on views other than close are ignored, and dismiss closes the bottom sheet.
        if (view.getId() == R.id.close) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.safety_tips, container, false);
        context = getContext();
        remeberCheckBox = (CheckBox) view.findViewById(R.id.remeberCheckBox);
        getArguments();

        view.findViewById(R.id.close).setOnClickListener(this);

        // Only the exact stored string "true" checks the box, and any other stored value leaves it
        // unchanged.
        if (!SessionManager.getInstance(context).getMallchatremember().isEmpty() || SessionManager.getInstance(context).getMallchatremember() != null) {
            if (SessionManager.getInstance(context).getMallchatremember().equals("true")) {
                remeberCheckBox.setChecked(true);
            }
        }
        // The listener is attached after the box is restored, so the setChecked call above does
        // not fire onCheckedChanged and rewrite the preference.
        remeberCheckBox.setOnCheckedChangeListener(this);

        return view;
    }

    /**
     * Keeps the callback in fragment_callback, while the no-argument constructor leaves it null.
     */
    public SafetyTipsDialogFragment(BundleResponseCallback fragmentCallback) {
        this.fragment_callback = fragmentCallback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }
}
