/*
 * Hosts a tabbed, step-by-step flow whose pages come from the adapter set on the view pager. The
 * pager and the Next button are shared with the page fragments through static fields reached via
 * Companion. onCreate must store both views in those statics before anything else runs, because
 * setViewPagerWithTabs and the fragments read them back. Tab selections are recorded in a history
 * stack that the back button and onBackPressed walk back through, and the Next button moves the
 * pager one page forward.
 */
package com.chat.pickzon.app.new_ui.views.activitys.adsboost;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.chat.pickzon.R;
import com.google.android.material.tabs.TabLayout;

import java.util.Stack;

public final class BooastAdsActivity extends AppCompatActivity {
  /**
   * Holds the static accessors that fragments use through Companion.getViewpager() and
   * getBoostAdNextButton(); both return null before onCreate runs and after onDestroy clears them.
   */
  public static final BooastAdsActivity.BoostAdsCompanion Companion;
  public static LockableViewPager viewpager;
  public static Button boostAdNextButton;
  private TabLayout boosttabLayout;
  private FrameLayout boostFrame;
  private ImageView backButton;
  /**
   * Position of the last selected tab, kept in step by onTabSelected and incremented by
   * moveTonext.
   */
  private int mCurrentPosition;
  // History of selected tabs, most recent on top; used by onBackPressed.
  private final Stack<Integer> stackkk;

  public BooastAdsActivity() {
    this.stackkk = new Stack<>();
  }

  private final void moveTonext() {
    // Pages 0 to 5 all run the same step: increment the position and show that page. For example,
    // on page 2 with mCurrentPosition 2 the pager goes to 3; on any other page nothing moves.
    if (BooastAdsActivity.Companion.getViewpager().getCurrentItem() == 0) {
      Companion.getViewpager().setCurrentItem(++this.mCurrentPosition);
    } else if (Companion.getViewpager().getCurrentItem() == 1) {
      Companion.getViewpager().setCurrentItem(++this.mCurrentPosition);
    } else if (Companion.getViewpager().getCurrentItem() == 2) {
      Companion.getViewpager().setCurrentItem(++this.mCurrentPosition);
    } else if (Companion.getViewpager().getCurrentItem() == 3) {
      Companion.getViewpager().setCurrentItem(++this.mCurrentPosition);
    } else if (Companion.getViewpager().getCurrentItem() == 4) {
      Companion.getViewpager().setCurrentItem(++this.mCurrentPosition);
    } else if (Companion.getViewpager().getCurrentItem() == 5) {
      Companion.getViewpager().setCurrentItem(++this.mCurrentPosition);
    }

    // Shows the position after the step as a short toast, even when no branch matched.
    Toast.makeText(this, " " + this.mCurrentPosition, Toast.LENGTH_SHORT).show();
  }

  private final void setViewPagerWithTabs() {
    FragmentManager supportFragmentManager = this.getSupportFragmentManager();
    BoostHostActivity adapter = new BoostHostActivity(supportFragmentManager, 1);
    Companion.getViewpager().setAdapter(adapter);
    this.boosttabLayout.setupWithViewPager(Companion.getViewpager());
    Companion.getViewpager().addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.boosttabLayout));
    this.boosttabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        BooastAdsActivity.this.mCurrentPosition = tab.getPosition();
        // Seeds page 0 on the first selection, so pressing back from any later page can return to
        // the first one.
        if (BooastAdsActivity.this.stackkk.empty()) {
          BooastAdsActivity.this.stackkk.push(0);
        }

        // Move the selected tab to the top of the history
        if (BooastAdsActivity.this.stackkk.contains(BooastAdsActivity.this.mCurrentPosition)) {
          // indexOf yields an index, so this removes by position rather than by value; for
          // example, history [0, 1, 2] with tab 1 selected becomes [0, 2, 1].
          BooastAdsActivity.this.stackkk.remove(BooastAdsActivity.this.stackkk.indexOf(BooastAdsActivity.this.mCurrentPosition));
          BooastAdsActivity.this.stackkk.push(BooastAdsActivity.this.mCurrentPosition);
        } else {
          BooastAdsActivity.this.stackkk.push(BooastAdsActivity.this.mCurrentPosition);
        }

      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  @Override
  public void onBackPressed() {
    // Pops the current page and shows the one below it; for example, [0, 2, 1] pops 1 and shows
    // page 2. Setting the item selects tab 2, whose listener moves 2 to the top, where it already
    // is. With one entry or none, the activity closes instead.
    if (this.stackkk.size() > 1) {
      this.stackkk.pop();
      LockableViewPager pager = BooastAdsActivity.Companion.getViewpager();
      Object previous = this.stackkk.lastElement();
      pager.setCurrentItem(((Number)previous).intValue());
    } else {
      this.finish();
    }

  }

  @Override
  protected void onDestroy() {
    // Clears each static only if it still points at this activity's own view, so a newer instance
    // that has already stored its views keeps them.
    if (Companion.getViewpager() == this.findViewById(R.id.viewpager)) {
      Companion.setViewpager(null);
    }
    if (Companion.getBoostAdNextButton() == this.findViewById(R.id.next)) {
      Companion.setBoostAdNextButton(null);
    }
    super.onDestroy();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setTheme(R.style.CustomTheme);
    this.setContentView(R.layout.activity_booast_ads);
    BooastAdsActivity.BoostAdsCompanion companion = Companion;
    View view = this.findViewById(R.id.viewpager);
    // Stored before setViewPagerWithTabs and before any page fragment is created, since both read
    // it through Companion.
    companion.setViewpager((LockableViewPager)view);
    view = this.findViewById(R.id.backButton);
    this.backButton = (ImageView)view;
    view = this.findViewById(R.id.next);
    companion.setBoostAdNextButton((Button)view);
    view = this.findViewById(R.id.boosttabLayout);
    this.boosttabLayout = (TabLayout)view;
    view = this.findViewById(R.id.boostFrame);
    this.boostFrame = (FrameLayout)view;
    companion.getViewpager().setSwipeable(false);
    // Next starts hidden; the page fragments show or hide it when their views are created.
    companion.getBoostAdNextButton().setVisibility(View.GONE);
    this.setViewPagerWithTabs();
    Companion.getBoostAdNextButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        BooastAdsActivity.this.moveTonext();
      }
    });

    this.backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        BooastAdsActivity.this.onBackPressed();
      }
    });
  }

  static {
    Companion = new BooastAdsActivity.BoostAdsCompanion();
  }

  public static final class BoostAdsCompanion {
    public final LockableViewPager getViewpager() {
      return BooastAdsActivity.viewpager;
    }

    public final void setViewpager(LockableViewPager viewpager) {
      BooastAdsActivity.viewpager = viewpager;
    }

    public final Button getBoostAdNextButton() {
      return BooastAdsActivity.boostAdNextButton;
    }

    public final void setBoostAdNextButton(Button boostAdNextButton) {
      BooastAdsActivity.boostAdNextButton = boostAdNextButton;
    }

    private BoostAdsCompanion() {
    }
  }
}
