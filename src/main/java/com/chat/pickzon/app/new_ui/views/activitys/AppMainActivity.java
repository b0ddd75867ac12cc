/*
 * Hosts a bottom-navigation screen that keeps four content fragments in one container and switches
 * between them by hiding and showing rather than replacing. onCreate binds the views, lets the
 * floating button open a full-width dialog, and adds the fragments. The active field records which
 * fragment is visible, so each tab switch can hide it before showing the selected one. The dialog
 * opens and closes with a circular reveal centred on the floating button; closing dismisses the
 * dialog only once the shrinking animation ends.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.fragment.ClipsNewFragment;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ListingFragment;
import com.chat.pickzon.core.BaseActivity;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AppMainActivity extends BaseActivity {

    BottomNavigationView bottomNavigationView;
    public FloatingActionButton floatingActionButton;
    public BottomAppBar bottomAppBar;
    public HideBottomViewOnScrollBehavior behavior;
    final Fragment fragment1 = new FeedsFragment();
    final Fragment fragment3 = new ClipsNewFragment();
    final Fragment fragment4 = new ListingFragment();
    final Fragment fragment5 = new FeedsFragment();
    final FragmentManager fm = getSupportFragmentManager();
    /**
     * Must match the one fragment that loadViewsFragment leaves visible, so the first tab switch
     * hides the right one.
     */
    Fragment active = fragment1;
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_view_main_activity);
        MediaHelpers.setStatusBarTranslucent(false, this);

        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        floatingActionButton = findViewById(R.id.fabbtn);
        bottomAppBar = findViewById(R.id.bottomAppBar);
        behavior = bottomAppBar.getBehavior();

        // Clears the navigation view's own background so it draws no fill of its own over the
        // bottom bar.
        bottomNavigationView.setBackground(null);



        floatingActionButton.setOnClickListener(            new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiagRevel();
            }
        });


        // Fragments must be added before the listener can switch to them.
        loadViewsFragment();
        bottomNavigationView.setOnNavigationItemSelectedListener(selectedListener);
    }


    public void showDiagRevel() {

        Rect rectangle = new Rect();
        View v = View.inflate(this, R.layout.revel_show_dialog, null);
        // nagDialog is final because the close listeners and the reveal's end callback below
        // reference it.
        final Dialog nagDialog = new Dialog(this, R.style.MyAlertDialogStyle);
        nagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        nagDialog.setContentView(v);

        Window r = this.getWindow();
        r.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float Swidth = (metrics.widthPixels);
        float Sheight = (metrics.heightPixels);

        // The dialog is 90% of the screen height: on a 2000-pixel-tall screen, 2000 × 0.9 gives a
        // window height of 1800.
        int heightPercent = 90; //percentage of height you want to capture for the Dialog

        nagDialog.getWindow().setLayout((int)Swidth, (int) (Sheight * ((double)(heightPercent/100.0))));   // To resize a dialog (in a percentage)

        ImageView closeDialog = nagDialog.findViewById(R.id.closeDialogImg);
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing runs the shrinking reveal, and the dialog is dismissed from its end
                // callback rather than here.
                revealShow(v, false, nagDialog);
            }
        });
        // The opening reveal starts in onShow because the content view needs its laid-out width
        // and height for the end radius. It passes a null dialog because only the closing branch
        // dismisses.
        nagDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                revealShow(v, true, null);
            }
        });

        nagDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // The back key is consumed so that it plays the closing animation instead of
                // dismissing the dialog at once.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    revealShow(v, false, nagDialog);
                    return true;
                }
                return false;
            }
        });
        // A transparent window background leaves only the revealed content visible, with no
        // rectangular window frame.
        nagDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        nagDialog.show();
    }




    private void revealShow(View dialogView, boolean b, final Dialog dialog) {
        final View view = dialogView.findViewById(R.id.dialog);
        int width = view.getWidth();
        int height = view.getHeight();

        // The end radius is the diagonal of the content, so the circle covers it from any centre
        // inside it. For example, a 1080 × 1700 view gives hypot ≈ 2014.
        int endRadius = (int) Math.hypot(width, height);

        // The centre is taken from the floating button's position in its own parent and used as
        // coordinates inside the dialog view. For example, x = 500 and width = 56 give cx = 528;
        // cy is the button's bottom edge.
        int cx = (int) (floatingActionButton.getX() + (floatingActionButton.getWidth() / 2));
        int cy = (int) (floatingActionButton.getY()) + floatingActionButton.getHeight();

        Log.d("endRadius", String.valueOf(endRadius));
        Log.d("endRadius w", String.valueOf(width));
        Log.d("endRadius h", String.valueOf(height));
        Log.d("endRadius cx", String.valueOf(cx));
        Log.d("endRadius cy", String.valueOf(cy));

        if (b) {
            Animator revealAnimator = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, endRadius);
            // The view is made visible as the growing reveal starts, so it appears from radius 0
            // outward.
            view.setVisibility(View.VISIBLE);
            revealAnimator.setDuration(700);
            revealAnimator.start();

        } else {

            Animator anim =
                    ViewAnimationUtils.createCircularReveal(view, cx, cy, endRadius, 0);

            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Dismissal waits for the end of the shrinking animation so the closing circle
                    // is seen first. The view is then set invisible.
                    dialog.dismiss();
                    view.setVisibility(View.INVISIBLE);

                }
            });
            anim.setDuration(700);
            anim.start();
        }

    }



    private void showBottomNav() {
    }

    public void loadbottommargin() {
    }



    public void loadViewsFragment() {
        // Tags "1" to "4" belong to fragment1, fragment3, fragment4 and fragment5. Any copies the
        // manager restored under these tags are removed first, so the fresh instances below are
        // not stacked over old ones.
        for (String tag : new String[]{"1", "2", "3", "4"}) {
            Fragment restored = fm.findFragmentByTag(tag);
            if (restored != null) {
                fm.beginTransaction().remove(restored).commit();
            }
        }
        // Three fragments are added hidden and fragment1 is added shown. Commits run in the order
        // they were queued, so the removals take effect before these adds.
        fm.beginTransaction().add(R.id.content, fragment5, "4").hide(fragment5).commit();
        fm.beginTransaction().add(R.id.content, fragment4, "3").hide(fragment4).commit();
        fm.beginTransaction().add(R.id.content, fragment3, "2").hide(fragment3).commit();
        fm.beginTransaction().add(R.id.content, fragment1, "1").commit();
    }

    @SuppressLint("NonConstantResourceId")
    private BottomNavigationView.OnNavigationItemSelectedListener selectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {

            switch (item.getItemId()) {
                case R.id.navigation_home:
                    if ("true".equals("true")) {
                        // Each tab hides whatever active points to, then shows and attaches its
                        // own fragment. active is then updated so the next switch hides the
                        // correct one.
                        fm.beginTransaction().hide(active).show(fragment1).attach(fragment1).commit();
                        active = fragment1;
                    } else {
                        fm.beginTransaction().hide(active).show(fragment1).commit();
                        active = fragment1;
                    }
                    loadbottommargin();
                    return true;

                case R.id.navigation_clips:
                    fm.beginTransaction().hide(active).show(fragment3).attach(fragment3).commit();
                    active = fragment3;
                    return true;

                case R.id.navigation_mall:
                    fm.beginTransaction().hide(active).show(fragment4).attach(fragment4).commit();
                    active = fragment4;
                    return true;

                case R.id.navigation_moresettings:
                    fm.beginTransaction().hide(active).show(fragment5).attach(fragment5).commit();
                    active = fragment5;
                    return true;
            }
            // Returning false for an unknown item id leaves the navigation selection unchanged;
            // true marks the tapped item as selected.
            return false;
        }
    };


}
