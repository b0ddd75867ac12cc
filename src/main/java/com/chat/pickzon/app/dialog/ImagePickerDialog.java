/*
 * A list dialog whose rows come from labelsList, through an ArrayAdapter on the platform
 * select_dialog_item layout. getView reuses the superclass TextView, replaces its text with the
 * label text and sets the label's icon as a left compound drawable. AlertDialog's setAdapter
 * closes the dialog after a row tap and passes the row index to the listener. The negative button
 * appears only with non-null text and only dismisses.
 */
package com.chat.pickzon.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.chat.pickzon.core.model.ImageLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker dialog listing labelled options (icon and text), such as camera or gallery. A tap on
 * an option closes the dialog and reports the option's position.
 */
public class ImagePickerDialog extends DialogFragment {

    public interface DialogItemClickListener {
        void onDialogItemClick(int position);
    }

    private String titleText;
    private String negativeButtonText;
    /**
     * Starts empty, which gives a dialog with no rows. The adapter wraps whichever list is held
     * when onCreateDialog runs, so a later setLabelsList does not reach a dialog already built.
     */
    private List<ImageLabel> labelsList = new ArrayList<>();
    private DialogItemClickListener dialogItemClickListener;

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public void setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    public List<ImageLabel> getLabelsList() {
        return labelsList;
    }

    public void setLabelsList(List<ImageLabel> labelsList) {
        this.labelsList = labelsList;
    }

    public void setDialogItemClickListener(DialogItemClickListener listener) {
        this.dialogItemClickListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        ArrayAdapter<ImageLabel> adapter = new ArrayAdapter<ImageLabel>(context,
                android.R.layout.select_dialog_item, labelsList) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // The superclass fills the text from toString. It is replaced on the next line, so
                // ImageLabel's toString never shows.
                TextView view = (TextView) super.getView(position, convertView, parent);
                ImageLabel label = getItem(position);
                view.setText(label.getLabelText());
                // A null icon id becomes 0, which also clears any icon left on a recycled row.
                Integer icon = label.getImageResource();
                view.setCompoundDrawablesWithIntrinsicBounds(icon != null ? icon : 0, 0, 0, 0);
                // Gap in pixels between icon and text.
                view.setCompoundDrawablePadding(24);
                return view;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setAdapter(adapter, (dialog, which) -> {
                    // which is the row index, which is also the label's index in labelsList, since
                    // the adapter keeps that list's order.
                    if (dialogItemClickListener != null) dialogItemClickListener.onDialogItemClick(which);
                });
        if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText, (dialog, which) -> dialog.dismiss());
        }
        return builder.create();
    }
}
