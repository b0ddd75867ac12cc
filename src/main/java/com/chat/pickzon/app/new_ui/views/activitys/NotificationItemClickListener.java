/*
 * Handles taps on notification rows from NotificationAdapter, holding a reference to the owning
 * FeedNotificationActivity. When the sheet is expanded, a tap on a row's main area only closes it.
 * Otherwise the tap picks a target screen from the notification's type string and, for types that
 * match none of those strings, falls back to its notification_type code. Story notifications are
 * handed back to the activity's callAllStoriesList, and the row's menu control opens the bottom
 * sheet for that row through openBottomFilter.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.ListingDetailActivity;
import com.chat.pickzon.app.activity.ListinguserActivity;
import com.chat.pickzon.app.new_ui.utils.AppUtils;
import com.chat.pickzon.app.new_ui.viewModel.FeedNotification;
import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinLeaderBoard;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.AgencyPK;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupSuggestions;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.activitys.page.SuggestionPage;
import com.chat.pickzon.app.new_ui.views.adapter.NotificationAdapter;
import com.chat.pickzon.core.SessionManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Objects;

public final class NotificationItemClickListener implements NotificationAdapter.OnBtnClickListener{
    final FeedNotificationActivity activity;
    public NotificationItemClickListener(FeedNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBtnClick(int position, FeedNotification item, View view) {
        if (view.getId() == R.id.openPostLayout){
            // Because of the else chain, a tap made while the sheet is expanded is used up closing
            // it, and the user must tap again to navigate.
            if (activity.getSheetBehavior().getState() == BottomSheetBehavior.STATE_EXPANDED) {
                activity.getSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
                if (AppUtils.isEdgeToEdgeEnabled(activity) == 2)
                    activity.getBottom_sheet().setVisibility(View.GONE);
            }

            else if (item.getType().equals("pageInvite")){
                Intent intent = new Intent(activity, SuggestionPage.class);
                intent.putExtra("from","invite");
                activity.startActivity(intent);
            }
            else if (item.getType().equals("page")){
                Intent intent = new Intent(activity, PageDetail.class);
                intent.putExtra("pageid",item.getPageId());
                activity.startActivity(intent);
            }
            else if (item.getType().equals("scheduledPk")){
                Intent intent = new Intent(activity, AgencyPK.class);
                intent.putExtra("from","notifList");
                activity.startActivity(intent);
            }
            else if (item.getType().equals("groupRequestAccept")){
                // Both groupRequestAccept and group open GroupDetails keyed by the item's group
                // id.
                Intent intent = new Intent(activity, GroupDetails.class);
                intent.putExtra("group_id", item.getGroupId());
                activity.startActivity(intent);
            }
            else if (item.getType().equals("group")){
                Intent intent = new Intent(activity, GroupDetails.class);
                intent.putExtra("group_id", item.getGroupId());
                activity.startActivity(intent);
            }
            else if (item.getType().equals("groupInvite")){
                Intent intent = new Intent(activity, GroupSuggestions.class);
                intent.putExtra("from","invite");
                activity.startActivity(intent);
            }
            else if (item.getType().equals("groupRequest")){
                Intent intent = new Intent(activity, GroupSuggestions.class);
                intent.putExtra("from","request");
                activity.startActivity(intent);
            }
            else if (item.getType().equals("leaderboard")){
                Intent intent = new Intent(activity, CoinLeaderBoard.class);
                intent.putExtra("from","request");
                intent.putExtra("call_page","feed_home");
                intent.putExtra("redirect","view1");

                activity.startActivity(intent);
            }

            else if (item.getType().equals("postLike") ||
                    item.getType().equals("postComment") ||
                    item.getType().equals("postCommentLike") ||
                    item.getType().equals("pagePost") ||
                    item.getType().equals("pagePostLike") ||
                    item.getType().equals("pagePostComment") ||
                    item.getType().equals("pagePostCommentLike") ||
                    item.getType().equals("post")){
                // All eight post-related types open the same post screen, keyed by
                // item.getWallpost(), with call_page set to "post_notification".
                Intent intent = new Intent(activity, SavePostActivity.class);
                intent.putExtra("call_page","post_notification");
                intent.putExtra("postId",item.getWallpost());
                intent.putExtra("noti_type","");
                activity.startActivity(intent);
            }
            else if(item.getType().equals("followUser") ||
                    item.getType().equals("followingUser")){
                // followUser and followingUser open the profile for the user id in the item's user
                // info, sent as a string extra.
                Intent intent = new Intent(activity, ProfileActivity.class);
                Log.d("notification.userInfo", String.valueOf(item.getUserInfo().getUserId()));
                intent.putExtra("followed_Id", String.valueOf(item.getUserInfo().getUserId()));
                activity.startActivity(intent);
            }

            else if(item.getType().equals("requestedUser")){
                Intent intent = new Intent(activity, FriendsSuggestions.class);
                intent.putExtra("noti_type","");
                intent.putExtra("from_type","4");
                activity.startActivity(intent);
            }

            else if(item.getType().equals("story") ||
                    item.getType().equals("storyTag")){
                // Lookup and navigation happen asynchronously in the activity, which shows a
                // loading dialog until the status response arrives.
                activity.callAllStoriesList(item.getStoryId());
            }
            else {
                // Reached only when no type string above matched. These are separate if
                // statements, so getNotification_type() must also be non-null, and each code is
                // checked on its own.
                if (item.getNotification_type().equals("5") &&
                        item.getType().equals("story")){
                    activity.callAllStoriesList(item.getStoryId());
                }
                if (item.getNotification_type().equals("1")){
                    Intent intent = new Intent(activity, SavePostActivity.class);
                    intent.putExtra("call_page","post_notification");
                    intent.putExtra("postId",item.getWallpost());
                    intent.putExtra("noti_type","");
                    activity.startActivity(intent);
                }
                if (item.getNotification_type().equals("2")){
                    Intent intent = new Intent(activity, WatchVideoActivity.class);
                    intent.putExtra("video_id",item.getValue());
                    intent.putExtra("callProfilePage", "false");
                    intent.putExtra("noti_type","");
                    activity.startActivity(intent);
                }
                if (item.getNotification_type().equals("3")) {
                    // The session's phone number is compared with the item's user info username
                    // using Objects.equals, which accepts nulls. Equal values open
                    // ListingDetailActivity; any other result opens ListinguserActivity.
                    String a = SessionManager.getInstance(activity.getApplicationContext()).getPhoneNumberOfCurrentUser();
                    String b = item.getUserInfo().getUsername();
                    if (Objects.equals(a, b)) {
                        // The listing id is passed through SessionManager, not the intent, so it
                        // is stored before either screen starts.
                        SessionManager.getInstance(activity.getApplicationContext()).setlistingid(item.getMall());
                        Intent intent = new Intent(activity.getApplicationContext(), ListingDetailActivity.class);
                        intent.putExtra("noti_type","");
                        activity.startActivity(intent);
                    } else {
                        SessionManager.getInstance(activity.getApplicationContext()).setlistingid(item.getMall());
                        Intent intent = new Intent(activity.getApplicationContext(), ListinguserActivity.class);
                        intent.putExtra("noti_type","");
                        activity.startActivity(intent);
                    }
                }

                if (item.getNotification_type().equals("4")) {

                    // Code 4 checks its own type strings, "following_you" and "Friend request",
                    // which differ from the camelCase strings matched above.
                    if (item.getType().equals("following_you")){
                        Intent intent = new Intent(activity, ProfileActivity.class);
                        Log.d("notification.userInfo", String.valueOf(item.getUserInfo().getUserId()));
                        intent.putExtra("followed_Id", String.valueOf(item.getUserInfo().getUserId()));
                        activity.startActivity(intent);
                    } else if(item.getType().equals("Friend request")){
                        Intent intent = new Intent(activity, FriendsSuggestions.class);
                        intent.putExtra("noti_type","");
                        intent.putExtra("from_type","4");
                        activity.startActivity(intent);
                    }
                }
            }
        } else if (view.getId() == R.id.kabadots){
            activity.openBottomFilter(item.getId(), position);
        }
    }
}
