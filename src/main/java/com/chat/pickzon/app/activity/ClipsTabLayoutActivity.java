/*
 * Shows a bottom bar of five tappable items above a fragment container. Tapping home, discover or
 * notifications recolors every bar item so that only the tapped one is white, then swaps the
 * matching fragment into fragment_frame through loadFragment. Tapping post-clip or profile leaves
 * the bar and the container as they are and starts a separate activity with a slide-up transition.
 * Each fragment swap, including the clips fragment loaded once at creation, is pushed on the back
 * stack. onBackPressed reads the depth of that stack to choose between stepping back a tab and
 * leaving for the home screen.
 */
package com.chat.pickzon.app.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.chat.pickzon.R;
import com.chat.pickzon.app.Discover.DiscoverFragment;
import com.chat.pickzon.app.Notification.NotificationFragment;
import com.chat.pickzon.app.adapter.Custom_ViewPager;
import com.chat.pickzon.app.new_ui.views.fragment.ClipsFragment;
import com.google.android.material.tabs.TabLayout;

import androidx.core.content.ContextCompat;

public class ClipsTabLayoutActivity extends AppCompatActivity {

    public static TabLayout tabLayout;
    private Custom_ViewPager pager;

    /**
     * Each layout is the tap target for one bar item, and the click handlers recolor its image and
     * text label together.
     */
    RelativeLayout homeLayout, discoverLayout, postClipLayout, notiLayout, profileLayout;
    ImageView homeImage, discoverImage, postClipImage, notiImage, profileImage;
    TextView homeText, discoverText, postClipText, notiText, profileText;

    /**
     * Replaces whatever is in fragment_frame with the given fragment, tagged "clip_fg", and
     * records the transaction on the back stack, so every tab switch, including the first load,
     * adds one entry that Back can reverse.
     */
    private void loadFragment(Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_frame, fragment, "clip_fg");
        transaction.addToBackStack(null);
        transaction.commit();
    }
    @Override
    public void onBackPressed() {
        // The first ClipsFragment load already adds one entry, so a count above one means at least
        // one tab switch. For example, starting on clips and then tapping discover gives two
        // entries, and Back pops to the clips fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            // At the base entry, opens the home screen activity first and then lets the default
            // back handling run for this activity.
            Intent intent = new Intent(this, NewHomeScreenActivty.class);
            startActivity(intent);
            super.onBackPressed();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipstab_layout);
        // These lookups must follow setContentView, because the views exist only once the layout
        // is inflated.
        homeLayout = findViewById(R.id.homeLayout);
        discoverLayout = findViewById(R.id.discoverLayout);
        postClipLayout = findViewById(R.id.postClipLayout);
        notiLayout = findViewById(R.id.notiLayout);
        profileLayout = findViewById(R.id.profileLayout);
        homeImage = findViewById(R.id.homeImage);
        discoverImage = findViewById(R.id.discoverImage);
        postClipImage = findViewById(R.id.postClipImage);
        notiImage = findViewById(R.id.notiImage);
        profileImage = findViewById(R.id.profileImage);
        homeText = findViewById(R.id.homeText);
        discoverText = findViewById(R.id.discoverText);
        postClipText = findViewById(R.id.postClipText);
        notiText = findViewById(R.id.notiText);
        profileText = findViewById(R.id.profileText);
        homeLayout = findViewById(R.id.homeLayout);
        homeLayout = findViewById(R.id.homeLayout);

        // The clips tab is the starting content; the bar's starting colors come from the layout,
        // since no handler has run yet.
        loadFragment(new ClipsFragment());
        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selected state: the home icon and label are made white, and SRC_IN replaces the
                // icon's own colors with the tint while keeping its shape.
                homeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_white));
                homeImage.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.white), PorterDuff.Mode.SRC_IN);
                homeText.setTextColor(getApplicationContext().getResources().getColor(R.color.white));

                // Every other item is tinted colorPrimaryDark. The post-clip icon only has its
                // drawable reset and its label recolored, and no color filter is set on it.
                discoverImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_discovery_gray));
                discoverImage.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                discoverText.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));

                postClipImage.setImageDrawable(getResources().getDrawable(R.drawable.clip));
                postClipText.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));

                notiImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_notification_gray));
                notiImage.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                notiText.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));

                profileImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_gray));
                profileImage.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                profileText.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));
                // Creates a new ClipsFragment on each tap, even when clips is already showing, so
                // repeated home taps each add a back-stack entry.
                loadFragment(new ClipsFragment());
            }
        });
        discoverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_white));
                // Same recoloring as the home handler, but with white moved from home to discover.
                homeImage.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                homeText.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));

                discoverImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_discovery_gray));
                discoverImage.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.white), PorterDuff.Mode.SRC_IN);
                discoverText.setTextColor(getApplicationContext().getResources().getColor(R.color.white));

                postClipImage.setImageDrawable(getResources().getDrawable(R.drawable.clip));
                postClipText.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));

                notiImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_notification_gray));
                notiImage.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                notiText.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));

                profileImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_gray));
                profileImage.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                profileText.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));
                loadFragment(new DiscoverFragment());
            }
        });
        // Changes neither the bar colors nor the fragment; it opens the recorder activity, which
        // slides in from the bottom.
        postClipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(),Video_Recoder_A.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
            }
        });
        notiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_home_white));
                homeImage.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                homeText.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));

                discoverImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_discovery_gray));
                discoverImage.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                discoverText.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));

                postClipImage.setImageDrawable(getResources().getDrawable(R.drawable.clip));
                postClipText.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));

                notiImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_notification_gray));
                // Notifications is the white, selected item here; all others, home included, are
                // tinted colorPrimaryDark.
                notiImage.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.white), PorterDuff.Mode.SRC_IN);
                notiText.setTextColor(getApplicationContext().getResources().getColor(R.color.white));

                profileImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_profile_gray));
                profileImage.setColorFilter(ContextCompat.getColor(getApplicationContext(),R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                profileText.setTextColor(getApplicationContext().getResources().getColor(R.color.colorPrimaryDark));
                loadFragment(new NotificationFragment());
            }
        });
        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like post-clip, profile opens as its own activity, and this bar keeps its
                // current selection.
                Intent intent = new Intent(getApplicationContext(), UserProfile.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);

            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e("check", "flow");
    }
}
