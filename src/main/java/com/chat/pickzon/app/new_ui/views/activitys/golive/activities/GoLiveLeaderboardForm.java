/*
 * Shows a form of six gift-event checkboxes, loads the user's existing picks from
 * AccountViewModel, and submits a new pick list. onCreate inflates the layout and calls init,
 * which wires the listeners, applies the optional "title" and "bannerImage" intent extras, and
 * then calls getFormData. That server response checks the boxes listed in selectedEvent and
 * disables the boxes listed in completedEvent. Submit turns the checked boxes into the numeric ids
 * 17 to 22 and sends them through setFormGifts, and a status-1 reply closes the activity through a
 * dialog. selecteAll and checkAlreadySelected read completedEvent, so they act on server data only
 * after getFormData's response has arrived.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper;
import com.chat.pickzon.app.new_ui.viewModel.AccountViewModel;
import com.chat.pickzon.core.BaseActivity;
import app.golive.binding.GoLiveGiftsFormBinding;

import java.io.IOException;
import java.util.ArrayList;

/**
 * GoLiveLeaderboardForm - Create live video leaderboard participation view
 */
public final class GoLiveLeaderboardForm extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Assigned in onCreate; every method that reads a checkbox needs onCreate to have run first.
     */
    public GoLiveGiftsFormBinding binding;
    /**
     * Changed only through its accessors; selecteAll does not update it.
     */
    private boolean isAllSelected;
    /**
     * Rebuilt from the checkbox states on each valid submit and passed to setFormGifts.
     */
    private ArrayList<Integer> giftArrayList = new ArrayList<>();
    public AccountViewModel feedsViewModel;
    /**
     * Filled by getFormData with addAll; it drives the initial checked state of the boxes.
     */
    private ArrayList<Integer> selectedEvent = new ArrayList<>();
    /**
     * Filled by getFormData; ids in it disable their boxes and are skipped by selecteAll.
     */
    private ArrayList<Integer> completedEvent = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before init, which dereferences binding for every view it wires.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_go_live_giftsform);
        MediaHelpers.setStatusBarTranslucent(true, this);
        giftArrayList = new ArrayList<>();
        init();

    }


    public void setFormData() {
        binding.roseCheckBox.setEnabled(false);
    }


    private void init() {

        binding.roseCheckBox.setOnCheckedChangeListener(this);
        binding.proposeCheckBox.setOnCheckedChangeListener(this);
        binding.chocoCheckBox.setOnCheckedChangeListener(this);
        binding.teddyCheckBox.setOnCheckedChangeListener(this);
        binding.kissCheckBox.setOnCheckedChangeListener(this);
        binding.valenCheckBox.setOnCheckedChangeListener(this);

        // The banner stays hidden unless the "bannerImage" extra is present and non-empty.
        binding.imageBanner.setVisibility(View.GONE);

        binding.ivBack.setOnClickListener(view -> {
            onBackPressed();
        });
        feedsViewModel = new AccountViewModel();
        feedsViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        // The layout's own title text is kept when the extra is null or empty.
        if (getIntent().getStringExtra("title") != null && getIntent().getStringExtra("title").length() != 0) {
            binding.tvTitle.setText(getIntent().getStringExtra("title"));
        }
        if (getIntent().getStringExtra("bannerImage") != null && getIntent().getStringExtra("bannerImage").length() != 0) {
            binding.imageBanner.setVisibility(View.VISIBLE);
            Glide.with(this).load(getIntent().getStringExtra("bannerImage")).into(binding.imageBanner);
        }
        binding.btnSubmit.setOnClickListener(view -> {
            // Disabled boxes count as well, because validForm only looks at isChecked.
            if (validForm()) {
                // A fresh list is built so that repeated submits do not append to earlier ids; for
                // example, with rose and teddy checked the list is [17, 20].
                giftArrayList = new ArrayList<>();
                if (binding.roseCheckBox.isChecked())
                    giftArrayList.add(17);
                if (binding.proposeCheckBox.isChecked())
                    giftArrayList.add(18);
                if (binding.chocoCheckBox.isChecked())
                    giftArrayList.add(19);
                if (binding.teddyCheckBox.isChecked())
                    giftArrayList.add(20);
                if (binding.kissCheckBox.isChecked())
                    giftArrayList.add(21);
                if (binding.valenCheckBox.isChecked())
                    giftArrayList.add(22);
                setFormData(giftArrayList);
            } else {
                // Shown when no box is checked; nothing is sent to the view model.
                SnackbarHelper.setMessageLong(SnackbarHelper.setView(this), "Please select atleast one Event!", false);
            }
        });

        binding.btnSelectAll.setOnClickListener(view -> {
            selecteAll();
        });

        // Both lists are emptied before the fetch, so the response's addAll starts from an empty
        // list.
        selectedEvent = new ArrayList<>();
        completedEvent = new ArrayList<>();
        getFormData();
    }

    /**
     * Shows a loader, posts the id list, and reacts to the LiveData reply; the observer is tied to
     * this activity's lifecycle.
     */
    private void setFormData(ArrayList<Integer> selectedFriday) {
        LoaderUtils.loadDialog(this, true, getResources().getString(R.string.please_wait_msg));
        feedsViewModel.setFormGifts(selectedFriday).observe(this, it -> {
            if (it != null) {
                // The loader is dismissed only when a non-null reply arrives.
                LoaderUtils.cancel_dialog();
                try {
                    // keeps the IOException handler valid for javac
                    if (false) {
                        throw (IOException) null;
                    }
                    // A status other than 1, or a null message, shows nothing and leaves the
                    // activity open.
                    if (it.getStatus() == 1) {
                        if (it.getMessage() != null) {
                            successFinish(it.getMessage());
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the user's event state once, from init, and maps the ids in the reply onto the six
     * boxes.
     */
    private void getFormData() {
        LoaderUtils.loadDialog(this, true, getResources().getString(R.string.please_wait_msg));
        feedsViewModel.getEventList().observe(this, it -> {
            // Unlike the submit path, the loader is dismissed on any emission, even a null one.
            LoaderUtils.cancel_dialog();
            if (it != null) {
                try {
                    // keeps the IOException handler valid for javac
                    if (false) {
                        throw (IOException) null;
                    }
                    if (it.getStatus() == 1) {
                        // Each id from 17 to 22 checks its matching box in the same order used on
                        // submit; ids outside that range are stored but change no view.
                        if (it.getPayload().getSelectedEvent().size() > 0) {
                            selectedEvent.addAll(it.getPayload().getSelectedEvent());
                            if (selectedEvent.contains(17)) {
                                binding.roseCheckBox.setChecked(true);
                            }
                            if (selectedEvent.contains(18)) {
                                binding.proposeCheckBox.setChecked(true);
                            }
                            if (selectedEvent.contains(19)) {
                                binding.chocoCheckBox.setChecked(true);
                            }
                            if (selectedEvent.contains(20)) {
                                binding.teddyCheckBox.setChecked(true);
                            }
                            if (selectedEvent.contains(21)) {
                                binding.kissCheckBox.setChecked(true);
                            }
                            if (selectedEvent.contains(22)) {
                                binding.valenCheckBox.setChecked(true);
                            }
                        }
                        // Completed ids disable their boxes without unchecking them. If selected
                        // is [17] and completed is [17], rose stays checked but locked and is
                        // still sent as 17 on the next submit.
                        if (it.getPayload().getCompletedEvent().size() > 0) {
                            completedEvent.addAll(it.getPayload().getCompletedEvent());
                            if (completedEvent.contains(17)) {
                                binding.roseCheckBox.setEnabled(false);
                            }
                            if (completedEvent.contains(18)) {
                                binding.proposeCheckBox.setEnabled(false);
                            }
                            if (completedEvent.contains(19)) {
                                binding.chocoCheckBox.setEnabled(false);
                            }
                            if (completedEvent.contains(20)) {
                                binding.teddyCheckBox.setEnabled(false);
                            }
                            if (completedEvent.contains(21)) {
                                binding.kissCheckBox.setEnabled(false);
                            }
                            if (completedEvent.contains(22)) {
                                binding.valenCheckBox.setEnabled(false);
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Checks the box for each completed id; it does not change the enabled state, and boxes whose
     * ids are absent keep their current state.
     */
    public void checkAlreadySelected() {
        if (completedEvent.contains(17)) {
            binding.roseCheckBox.setChecked(true);
        }
        if (completedEvent.contains(18)) {
            binding.proposeCheckBox.setChecked(true);
        }
        if (completedEvent.contains(19)) {
            binding.chocoCheckBox.setChecked(true);
        }
        if (completedEvent.contains(20)) {
            binding.teddyCheckBox.setChecked(true);
        }
        if (completedEvent.contains(21)) {
            binding.kissCheckBox.setChecked(true);
        }
        if (completedEvent.contains(22)) {
            binding.valenCheckBox.setChecked(true);
        }
    }

    /**
     * The dialog cannot be cancelled, so the OK button is the only way out, and it also finishes
     * the activity.
     */
    public void successFinish(String mesage) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setMessage(mesage);
        alert.setIcon(R.drawable.check);
        alert.setPositiveButton("Ok", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });

        Dialog dialog = alert.create();
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Returns true if at least one of the six boxes is checked, including disabled ones.
     */
    public boolean validForm() {
        return binding.roseCheckBox.isChecked() ||
                binding.proposeCheckBox.isChecked() ||
                binding.chocoCheckBox.isChecked() ||
                binding.teddyCheckBox.isChecked() ||
                binding.kissCheckBox.isChecked() ||
                binding.valenCheckBox.isChecked();
    }

    /**
     * Checks every box whose id is not in completedEvent and never unchecks a box. For example,
     * with completed [19] it checks the boxes for 17, 18, 20, 21 and 22, and chocolate keeps its
     * state.
     */
    public void selecteAll() {
        if (!completedEvent.contains(17)) {
            binding.roseCheckBox.setChecked(true);
        }
        if (!completedEvent.contains(18)) {
            binding.proposeCheckBox.setChecked(true);
        }
        if (!completedEvent.contains(19)) {
            binding.chocoCheckBox.setChecked(true);
        }
        if (!completedEvent.contains(20)) {
            binding.teddyCheckBox.setChecked(true);
        }
        if (!completedEvent.contains(21)) {
            binding.kissCheckBox.setChecked(true);
        }
        if (!completedEvent.contains(22)) {
            binding.valenCheckBox.setChecked(true);
        }
    }

    public boolean isAllSelected() {
        return isAllSelected;
    }

    public void setAllSelected(boolean allSelected) {
        isAllSelected = allSelected;
    }

    public GoLiveGiftsFormBinding getBinding() {
        return binding;
    }

    public void setBinding(GoLiveGiftsFormBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public ArrayList<Integer> getGiftArrayList() {
        return giftArrayList;
    }

    public void setGiftArrayList(ArrayList<Integer> giftArrayList) {
        this.giftArrayList = giftArrayList;
    }

    public AccountViewModel getFeedsViewModel() {
        return feedsViewModel;
    }

    public void setFeedsViewModel(AccountViewModel feedsViewModel) {
        this.feedsViewModel = feedsViewModel;
    }

    public ArrayList<Integer> getSelectedEvent() {
        return selectedEvent;
    }

    public void setSelectedEvent(ArrayList<Integer> selectedEvent) {
        this.selectedEvent = selectedEvent;
    }

    public void setCompletedEvent(ArrayList<Integer> completedEvent) {
        this.completedEvent = completedEvent;
    }

    public ArrayList<Integer> getCompletedEvent() {
        return completedEvent;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // A null button maps to id 0, which matches none of the branches.
        int id = compoundButton != null ? compoundButton.getId() : 0;
        if (id == R.id.roseCheckBox) {

        } else if (id == R.id.proposeCheckBox) {

        } else if (id == R.id.chocoCheckBox) {

        } else if (id == R.id.teddyCheckBox) {

        } else if (id == R.id.kissCheckBox) {

        } else if (id == R.id.valenCheckBox) {

        }
    }
}
