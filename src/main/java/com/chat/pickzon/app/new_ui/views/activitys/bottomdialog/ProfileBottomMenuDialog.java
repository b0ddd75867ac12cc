/*
 * Bottom menu fragment for a profile screen that shows one of three sections, chosen from its
 * constructor arguments. A contact section with mail and call entries appears when opened from a
 * contact. An own-profile section appears when the session's current user id equals followedId.
 * Otherwise an others section with a Block/UnBlock entry appears. onCreateView hides every
 * optional part first, then re-shows only what the chosen branch and the profile payload allow.
 * Each menu action hides the root view, then hands the work (blocking, reporting, sharing,
 * editing, settings, friend requests) to a ProfileActivity method. Hiding sets the view to GONE;
 * the fragment is not removed.
 */
package com.chat.pickzon.app.new_ui.views.activitys.bottomdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Simpleclasses.LoaderUtils;
import com.chat.pickzon.app.Simpleclasses.DataStatusListener;
import com.chat.pickzon.app.activity.BlockuserActivity;
import com.chat.pickzon.app.new_ui.model_class.UserInfoProfile;
import com.chat.pickzon.app.new_ui.views.activitys.ProfileActivity;
import com.chat.pickzon.app.new_ui.views.adapter.UserPagesAdapter;
import com.chat.pickzon.core.SessionManager;

import java.util.List;

import ui.backpress.BackPressFragment;

public final class ProfileBottomMenuDialog extends BackPressFragment {
    View view;
    String followedId;
    boolean isManage;
    ProfileActivity profileActivity = null;
    FrameLayout comment_screen;
    ProgressBar progress_bar;
    LinearLayout noCommentLayout;
    String userNo;
    String pageId = "";
    boolean isFromContact;
    DataStatusListener fragment_data_send;
    Context context;
    /**
     * Static, so one value is shared by every instance of this class.
     */
    public static int comment_count;
    LinearLayout linearOwn, linearContact, linearCall, linearOthers;
    RelativeLayout relkabaDots, friend_request;

    RelativeLayout relManagePage;
    List<String> friend_idarrayList;
    TextView friend_request_count, txtMail, txtCall, txtShare, editProfile, blocklist, unblock, reportUser, otherShare,moresettings;
    UserInfoProfile userInfoProfile;
    UserPagesAdapter userPagesRowListAdapter;
    int clickedposition;

    /**
     * The lint suppression covers the argument constructor. onCreateView reads userInfoProfile's
     * payload outside any null check, so it needs a non-null profile here.
     */
    @SuppressLint("ValidFragment")
    public ProfileBottomMenuDialog(String followedId, boolean isManage, ProfileActivity profileActivity, UserInfoProfile userInfoProfile, boolean isFromContact) {
        this.followedId = followedId;
        this.isManage = isManage;
        this.profileActivity = profileActivity;
        this.userInfoProfile = userInfoProfile;
        this.isFromContact = isFromContact;
    }

    /**
     * Only this close path clears the activity's open-dialog flag; the backdrop tap, back key and
     * menu handlers just hide the view.
     */
    public void closeFragment() {
        profileActivity.setBottonDialogOpen(false);
        view.setVisibility(View.GONE);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        view = layoutInflater.inflate(R.layout.profile_bottom_menu, viewGroup, false);

        context = getContext();
        comment_screen = (FrameLayout) view.findViewById(R.id.comment_screen);
        linearOwn = (LinearLayout) view.findViewById(R.id.linearOwn);
        linearOthers = (LinearLayout) view.findViewById(R.id.linearOther);
        linearContact = (LinearLayout) view.findViewById(R.id.linearContact);
        linearCall = view.findViewById(R.id.linearCall);
        txtCall = view.findViewById(R.id.txtCall);
        txtMail = view.findViewById(R.id.txtMail);
        friend_request = view.findViewById(R.id.friend_request);
        blocklist = view.findViewById(R.id.blocklist);
        txtShare = view.findViewById(R.id.txtShare);
        friend_request_count = view.findViewById(R.id.friend_request_count);
        editProfile = view.findViewById(R.id.editProfile);
        moresettings = view.findViewById(R.id.moresettings);
        unblock = view.findViewById(R.id.unblock);
        reportUser = view.findViewById(R.id.reportUser);
        otherShare = view.findViewById(R.id.action_share);

        // Every optional part starts hidden, so only the branch below decides what becomes
        // visible.
        linearCall.setVisibility(View.GONE);
        linearOthers.setVisibility(View.GONE);
        linearOwn.setVisibility(View.GONE);
        linearContact.setVisibility(View.GONE);
        txtMail.setVisibility(View.GONE);

        comment_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.GONE);
            }
        });

        if (isFromContact) {
            linearContact.setVisibility(View.VISIBLE);

            // Mail is shown only when showEmail is 1 and the address is non-empty. With showEmail
            // 1 but an empty address, it stays hidden from the reset above.
            if (userInfoProfile.getPayload().getShowEmail() == 1) {
                if (userInfoProfile.getPayload().getEmail() != null && !userInfoProfile.getPayload().getEmail().isEmpty()) {
                    txtMail.setText("Mail: " + userInfoProfile.getPayload().getEmail());
                    txtMail.setVisibility(View.VISIBLE);
                }
            } else {
                txtMail.setVisibility(View.GONE);
            }

            // The call entry uses the username field as the number for both its label and the dial
            // URI. With showMobile 1 but an empty username, the row stays hidden.
            if (userInfoProfile.getPayload().getShowMobile() == 1) {
                if (userInfoProfile.getPayload().getUsername() != null && !userInfoProfile.getPayload().getUsername().isEmpty()) {
                    Log.d("Yesss ComeIn", "MobileeeInfo");
                    txtCall.setText("Call: " + userInfoProfile.getPayload().getUsername());
                    linearCall.setVisibility(View.VISIBLE);
                }
            } else {
                linearCall.setVisibility(View.GONE);
            }

            txtMail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_SEND with the email item type and the address in EXTRA_EMAIL, shown
                    // through a chooser so the user picks the app. NEW_TASK lets it start as its
                    // own task.
                    Intent it = new Intent(Intent.ACTION_SEND);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    it.setType("vnd.android.cursor.item/email");
                    it.putExtra(Intent.EXTRA_EMAIL, new String[]{userInfoProfile.getPayload().getEmail().toString()});
                    it.putExtra(Intent.EXTRA_SUBJECT, "Email Subject");
                    it.putExtra(Intent.EXTRA_TEXT, "");

                    startActivity(Intent.createChooser(it, "Send mail using..."));
                }
            });

            txtCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userInfoProfile.getPayload().getUsername() != null && !userInfoProfile.getPayload().getUsername().isEmpty()) {
                        // ACTION_DIAL only opens the dialer with "tel:" plus the number filled in
                        // and needs no call permission. A SecurityException from the start is
                        // caught and printed, so the menu keeps running.
                        Uri d = Uri.parse("tel:" + userInfoProfile.getPayload().getUsername().toString());
                        Intent call = new Intent(Intent.ACTION_DIAL, d);
                        try {
                            startActivity(call);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // The own-profile section appears when the logged-in user is viewing their own
            // profile.
            if (SessionManager.getInstance(context).getCurrentUserID().equals(followedId)) {
                linearOwn.setVisibility(View.VISIBLE);
                if (userInfoProfile != null) {
                    // A count such as "3" is shown as the badge text, and "0" hides the badge.
                    // Null or an empty string passes the first test but fails the second, so the
                    // badge keeps its layout visibility.
                    if (!"0".equals(userInfoProfile.getPayload().getFriendRequestCount())) {
                        if (userInfoProfile.getPayload().getFriendRequestCount() != null && !userInfoProfile.getPayload().getFriendRequestCount().isEmpty()) {
                            friend_request_count.setVisibility(View.VISIBLE);
                            friend_request_count.setText(userInfoProfile.getPayload().getFriendRequestCount());
                        }
                    } else {
                        friend_request_count.setVisibility(View.GONE);
                    }
                }


            } else if (!isFromContact) {
                // Reached for any other user's profile; isFromContact is already false on this
                // branch.
                linearOthers.setVisibility(View.VISIBLE);

                // isBlock 1 labels the entry "UnBlock" and 0 labels it "Block"; any other value
                // leaves the layout's text.
                if (userInfoProfile.getPayload().isBlock() == 1) {
                    unblock.setText("UnBlock");
                } else if (userInfoProfile.getPayload().isBlock() == 0) {
                    unblock.setText("Block");
                }
            }

        }

        // The block list opens straight from this fragment's context rather than through
        // ProfileActivity.
        blocklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.GONE);
                Intent intent = new Intent(context, BlockuserActivity.class);
                context.startActivity(intent);
            }
        });
        reportUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.GONE);
                profileActivity.reportPostVideo();
            }
        });
        editProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.GONE);
                profileActivity.openProfile();
            }
        });
        moresettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.GONE);
                profileActivity.openMenuSetting();
            }
        });
        unblock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.GONE);
                // Passes the current block state, so the activity decides whether to block or
                // unblock.
                profileActivity.forbottomcheckBlockUnBlock(userInfoProfile.getPayload().isBlock());
            }
        });

        // The friend-request row depends only on usertype 1, whichever section is visible.
        if (userInfoProfile.getPayload().getUsertype() == 1) {
            friend_request.setVisibility(View.VISIBLE);
        } else {
            friend_request.setVisibility(View.GONE);
        }

        friend_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.GONE);
                profileActivity.bottomDialogFriendReqeust();


            }
        });

        otherShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.GONE);
                profileActivity.bottomShareOtherProfile();
            }
        });

        txtShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.setVisibility(View.GONE);
                profileActivity.bottomShareMyProfile();
            }
        });

        // Goback also hides the soft keyboard, which the backdrop tap and back key do not.
        view.findViewById(R.id.Goback)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.setVisibility(View.GONE);
                        LoaderUtils.hideSoftKeyboard(getActivity());
                    }
                });

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-up of Back is consumed; key-down and other keys return false and
                // pass through.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    ProfileBottomMenuDialog.this.view.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });


        return view;
    }

    @Override
    public void onDetach() {
        // view is assigned only in onCreateView, so this relies on that having run.
        view.setVisibility(View.GONE);
        super.onDetach();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
