/*
 * A broadcast receiver that turns feed or profile results, sent as intent extras, into one call on
 * the ApiFeedsCallBack given at construction. The "data" extra chooses success or failure, and
 * "type" chooses which list is read and which callback argument carries it. The StatusResponse in
 * "baseSuccessResponse" is passed along on every path that reaches the callback.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.chat.pickzon.app.new_ui.model_class.StatusResponse;
import com.chat.pickzon.app.new_ui.model_class.UserSummary2;

import java.util.ArrayList;

import callbacks.ApiFeedsCallBack;

public final class FeedsBroadcastReceiver extends BroadcastReceiver {

    ApiFeedsCallBack apiFeedsCallBack;
    Context mContext;

    public FeedsBroadcastReceiver(Context mContext, ApiFeedsCallBack apiFeedsCallBack) {
        this.mContext=mContext;
        this.apiFeedsCallBack = apiFeedsCallBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // A missing data extra, or a missing type when data is "true", makes a later call
            // throw. The catch block only prints that exception, so the callback is never reached.
            String data = intent.getStringExtra("data");
            String type = intent.getStringExtra("type");
            Log.d("data==",data);
            Log.d("type==",type);
            StatusResponse baseSuccessResponse = (StatusResponse) intent.getSerializableExtra("baseSuccessResponse");
            if (data.equals("true")){
                if (type.equals("feeds")){
                    ArrayList rlist = new ArrayList<>();
                    ArrayList allWallPost = intent.getParcelableArrayListExtra("allWallPost");
                    String totalPage = intent.getStringExtra("totalPage");
                    ArrayList<UserSummary2> userSummary2s = new ArrayList<>();
                    // Feed results go in the second and third arguments, with an empty user
                    // summary list.
                    apiFeedsCallBack.callBackResponse(true,allWallPost,totalPage,userSummary2s,baseSuccessResponse);
                } else if (type.equals("profile")){
                    ArrayList resultProfilePosts = new ArrayList<>();
                    resultProfilePosts = intent.getParcelableArrayListExtra("resultProfilePosts");
                    ArrayList<UserSummary2> userSummary2s = new ArrayList<>();
                    // Profile results travel in the fourth argument, with null posts and a page
                    // total of "0".
                    apiFeedsCallBack.callBackResponse(true,null,"0",resultProfilePosts,baseSuccessResponse);

                }
            } else if (data.equals("false")){
                // Failure sends null lists and an empty page total. A data value other than "true"
                // or "false" calls nothing.
                apiFeedsCallBack.callBackResponse(false,null,"",null,baseSuccessResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
