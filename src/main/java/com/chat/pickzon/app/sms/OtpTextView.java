/*
 * Wraps one numeric EditText in a LinearLayout to take a one-time code, capped by a length filter.
 * A text watcher turns the text black on each edit, tells the listener of the interaction, and
 * then reports the code once its length equals otpLength. showError, showSuccess and resetState
 * change only the text colour.
 */
package com.chat.pickzon.app.sms;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Field for a numeric one-time code (4 digits by default). Listeners hear each edit and the
 * completed code; showError/showSuccess colour the code red or green.
 */
public class OtpTextView extends LinearLayout {

    private static final int DEFAULT_LENGTH = 4;
    private final EditText editText;
    /**
     * Both the length filter in the constructor and the completion check in afterTextChanged read
     * this value.
     */
    private int otpLength = DEFAULT_LENGTH;
    private OtpListener otpListener;

    public OtpTextView(Context context) {
        this(context, null);
    }

    public OtpTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtpTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setGravity(Gravity.CENTER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(otpLength)});
        editText.setLetterSpacing(0.5f);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because each edit resets the colour, a red or green state lasts only until the
                // next change.
                editText.setTextColor(Color.BLACK);
                if (otpListener != null) {
                    otpListener.onInteractionListener();
                    // With the default length of 4, typing the fourth digit calls
                    // onInteractionListener and then onOTPComplete("1234"). The filter stops the
                    // text from growing past 4, so the code is reported when that length is
                    // reached.
                    if (s.length() == otpLength) {
                        otpListener.onOTPComplete(s.toString());
                    }
                }
            }
        });
    }

    public String getOTP() {
        return editText.getText().toString();
    }

    public void setOTP(CharSequence otp) {
        // setText runs the watcher, so a code filled in here also reaches onOTPComplete when it
        // has the full length.
        editText.setText(otp);
        editText.setSelection(editText.getText().length());
    }

    public void setOtpListener(OtpListener listener) {
        this.otpListener = listener;
    }

    public OtpListener getOtpListener() {
        return otpListener;
    }

    public void requestFocusOTP() {
        editText.requestFocus();
    }

    public void showError() {
        editText.setTextColor(Color.RED);
    }

    public void showSuccess() {
        editText.setTextColor(Color.parseColor("#2E7D32"));
    }

    public void resetState() {
        editText.setTextColor(Color.BLACK);
    }
}
