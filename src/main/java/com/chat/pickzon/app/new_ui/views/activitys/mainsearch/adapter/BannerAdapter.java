/*
 * Feeds a ViewPager2 banner slider. Each page loads one BannerPayload's image from its CDN URL
 * through Glide and, when tapped, opens a screen chosen by the payload's integer type. The list,
 * context and pager are held by reference and can be swapped through the setters, and getItemCount
 * reads the list's current size, so a list must be set before the RecyclerView first asks for
 * items. Types 0 to 4 each map to one destination, and a tap on a banner of any other type does
 * nothing.
 */
package com.chat.pickzon.app.new_ui.views.activitys.mainsearch.adapter;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.WebViewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.AgencyPK;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLiveLeaderboardActivity;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLiveLeaderboardForm;
import com.chat.pickzon.app.utils.AppLogger;

import java.util.ArrayList;

import app.search.model.BannerPayload;
import unnamed.UiHelpers;

public final class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

    /**
     * Used both for Glide.with and to start every activity opened from a banner. No
     * FLAG_ACTIVITY_NEW_TASK is added to these intents, so it needs to be a context that can start
     * activities directly, such as an Activity.
     */
    private Context context;
    private ArrayList<BannerPayload> bannerList;
    private ViewPager2 viewPager2;

    public BannerAdapter(Context context, ArrayList<BannerPayload> bannerList, ViewPager2 viewPager2) {
        super();
        this.context = context;
        this.bannerList = bannerList;
        this.viewPager2 = viewPager2;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = UiHelpers.inflateLayoutFromParent(parent, "parent", R.layout.search_banner_slider_layout_item, parent, false);
        return new BannerViewHolder(v);
    }

    /**
     * Only replaces the reference and does not notify the adapter, so the caller has to call a
     * notify method before the pager shows the new list.
     */
    public final void setBannerList(ArrayList<BannerPayload> arrayList) {
        this.bannerList = arrayList;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setViewPager2(ViewPager2 viewPager2) {
        this.viewPager2 = viewPager2;
    }

    @SuppressLint({"ResourceType"})
    @Override
    public void onBindViewHolder(BannerViewHolder viewHolder, final int position) {
        // The image URL is read at bind time from the payload at this position, and
        // thumbnail(0.5f) asks Glide to first show the same image at half its size.
        RequestBuilder<Drawable> load = Glide.with(context).load(bannerList.get(position).getImageCdn());
        load.thumbnail(0.5f);
        load.into(viewHolder.getBanner_auto_image_slider());
        // the banner type decides which screen the click opens
        viewHolder.getBanner_auto_image_slider().setOnClickListener(v -> {
            // Every lookup in this listener uses the position captured at bind time, and each
            // branch rereads the payload from bannerList at that index when the tap happens.
            if (bannerList.get(position).getType() == 0) {
                // Type 0 stays inside the app: WebViewActivity receives the link under "url" and
                // the banner title under "pageTitle".
                Intent intent = new Intent(context, WebViewActivity.class);
                AppLogger.d("webPagewebPage ", position + " " + bannerList.get(position).getBannerLink());
                intent.putExtra("url", bannerList.get(position).getBannerLink());
                intent.putExtra("pageTitle", bannerList.get(position).getTitle());
                context.startActivity(intent);
            } else if (bannerList.get(position).getType() == 1) {
                // Uri.parse does not check the link. A null link does nothing; if no installed app
                // handles the resulting URI, the ActivityNotFoundException is caught and logged.
                String link = bannerList.get(position).getBannerLink();
                if (link != null) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        AppLogger.d("BannerAdapter", "No app to open " + link);
                    }
                }

            } else if (bannerList.get(position).getType() == 2) {
                // Type 2 opens AgencyPK with only a "from" marker of "banner"; no payload data is
                // passed.
                Intent intent = new Intent(context, AgencyPK.class);
                intent.putExtra("from", "banner");
                context.startActivity(intent);
            } else if (bannerList.get(position).getType() == 3) {
                // Type 3 also passes the banner title, under "title", for the leaderboard screen.
                Intent intent = new Intent(context, GoLiveLeaderboardActivity.class);
                intent.putExtra("from", "banner");
                intent.putExtra("title", bannerList.get(position).getTitle());
                context.startActivity(intent);
            } else if (bannerList.get(position).getType() == 4) {
                // Type 4 is the only branch that forwards the image URL, under "bannerImage",
                // alongside the title.
                Intent intent = new Intent(context, GoLiveLeaderboardForm.class);
                intent.putExtra("from", "banner");
                intent.putExtra("title", bannerList.get(position).getTitle());
                intent.putExtra("bannerImage", bannerList.get(position).getImageCdn());
                context.startActivity(intent);
            }
        });

    }

    /**
     * Holds the single ImageView that both shows the banner image and receives the click. It is
     * looked up once per inflated item view, so each rebind reuses it.
     */
    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView banner_auto_image_slider;


        public BannerViewHolder(View itemView) {
            super(itemView);
            ImageView findViewById = itemView.findViewById(R.id.banner_auto_image_slider);
            this.banner_auto_image_slider = findViewById;
        }

        public final void setBanner_auto_image_slider(ImageView imageView) {
            this.banner_auto_image_slider = imageView;
        }

        public final ImageView getBanner_auto_image_slider() {
            return this.banner_auto_image_slider;
        }
    }

    @Override
    public int getItemCount() {
        return bannerList.size();
    }

    public final ArrayList<BannerPayload> getBannerList() {
        return this.bannerList;
    }

    public final Context getContext() {
        return this.context;
    }

    public final ViewPager2 getViewPager2() {
        return this.viewPager2;
    }
}
