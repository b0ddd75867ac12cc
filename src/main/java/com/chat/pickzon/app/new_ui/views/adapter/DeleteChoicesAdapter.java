/*
 * Shows a list of strings as single-choice radio rows and reports the chosen label.
 * selectedPosition is the only shared state. Binding checks the row whose position equals it. A
 * check event stores the new position, rebinds the previously checked row so it draws unchecked,
 * and passes the button's text to the listener.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;

import java.util.ArrayList;

public final class DeleteChoicesAdapter extends RecyclerView.Adapter<DeleteChoicesAdapter.ChoiceViewHolder> {
    ArrayList<String> arrayList;
    OnStringClickListener itemClickListener;
    /**
     * -1 means nothing is selected; otherwise it holds the adapter position of the checked row.
     */
    int selectedPosition = -1;


    public DeleteChoicesAdapter(ArrayList<String> arrayList, OnStringClickListener onStringClickListener) {
        this.arrayList = arrayList;
        this.itemClickListener = onStringClickListener;
    }

    @NonNull
    @Override
    public DeleteChoicesAdapter.ChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("ResourceType") View v = androidx.activity.result.OutlinedCalls.inflate(parent, R.layout.row_delete_choices, parent, false);

        return new ChoiceViewHolder(v);
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull DeleteChoicesAdapter.ChoiceViewHolder holder, int position) {

        holder.radioButton.setText(arrayList.get(position));
        // The checked state is recomputed on every bind, because a recycled holder keeps whatever
        // checked state it last had.
        holder.radioButton.setChecked(position == selectedPosition);
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking is ignored, so the listener only ever hears about a newly chosen row.
                if (isChecked){
                    int previous = selectedPosition;
                    // Reads the holder's current adapter position rather than the captured
                    // position, which may be stale if rows shifted after binding.
                    selectedPosition = holder.getAdapterPosition();
                    // The row checked before is bound again, unchecked.
                    if (previous != -1) notifyItemChanged(previous);
                   // The listener receives the label text, not the index. For example, choosing
                   // the second row of ["Spam", "Other"] reports "Other".
                   itemClickListener.onClick(holder.radioButton.getText().toString());
                }

            }
        });



    }

    @Override
    public int getItemCount() {
        return  arrayList.size();
    }
    @Override
    public long getItemId(int i) {return i;}
    /**
     * Each position is its own view type, so a holder built for position i is only ever reused for
     * position i.
     */
    @Override
    public int getItemViewType(int i) {return i;}

    public final class ChoiceViewHolder extends RecyclerView.ViewHolder {
        RadioButton radioButton;


        public  ChoiceViewHolder(View itemView) {
            super(itemView);

            this.radioButton = (RadioButton) itemView.findViewById(R.id.radio_button);


        }
    }
}
