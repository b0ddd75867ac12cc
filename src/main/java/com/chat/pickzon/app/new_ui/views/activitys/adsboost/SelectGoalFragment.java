/*
 * Shows a page of four fixed goals in a RecyclerView, hiding the host activity's Next button
 * because tapping a goal moves the pager on instead. initview fills the list and passes this
 * fragment to GoalAdapter as its GoalClickListener. OnGoalClickItem then changes the shared pager
 * that BooastAdsActivity publishes through its Companion.
 */
package com.chat.pickzon.app.new_ui.views.activitys.adsboost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.adsboost.adapters.GoalAdapter;

import java.util.ArrayList;

public final class SelectGoalFragment extends Fragment implements GoalAdapter.GoalClickListener {
  public static final SelectGoalFragment.SelectGoalFragmentCompanion Companion = new SelectGoalFragment.SelectGoalFragmentCompanion();
  private RecyclerView recyclerview;
  private GoalAdapter selectGoalAdapter;
  /**
   * Never assigned in this class, so it stays 0 and a goal tap always targets page 1.
   */
  private int mCurrentPosition;
  private ArrayList<FeedDummyData> arrayList = new ArrayList<>();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_select_goal, container, false);
    this.initview(view);
    return view;
  }

  private final void initview(View view) {
    this.recyclerview = (RecyclerView)view.findViewById(R.id.recyclerview);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getActivity());
    RecyclerView recyclerView = this.recyclerview;
    if (recyclerView != null) {
      recyclerView.setLayoutManager(linearLayoutManager);
    }
    // Hides the shared Next button, since tapping a goal does the advancing; the static must
    // already have been set by BooastAdsActivity.onCreate.
    BooastAdsActivity.Companion.getBoostAdNextButton().setVisibility(View.GONE);
    // Cleared first so that recreating the view keeps four rows instead of appending another four.
    this.arrayList.clear();
    this.arrayList.add(new FeedDummyData("Get more messages on Whatsapp"));
    this.arrayList.add(new FeedDummyData("Get more pages likes"));
    this.arrayList.add(new FeedDummyData("Get more calls"));
    this.arrayList.add(new FeedDummyData("Get more website visitors"));
    this.selectGoalAdapter = new GoalAdapter();
    ArrayList<FeedDummyData> items = this.arrayList;
    if (items != null) {
      selectGoalAdapter.setData(items);
    }

    recyclerView = this.recyclerview;
    if (recyclerView != null) {
      recyclerView.setAdapter(this.selectGoalAdapter);
    }

    GoalAdapter goalAdapter = this.selectGoalAdapter;
    if (goalAdapter != null) {
      // Passes this fragment to the adapter as the listener whose OnGoalClickItem handles a goal
      // tap.
      goalAdapter.OnItemClickCallBack(this);
    }
  }

  @Override
  public void OnGoalClickItem(int position) {
    // The tapped position is ignored. The pager moves only when it is on page 0, and then to
    // mCurrentPosition + 1, which is page 1.
    if (BooastAdsActivity.Companion.getViewpager().getCurrentItem() == 0) {
      BooastAdsActivity.Companion.getViewpager().setCurrentItem(this.mCurrentPosition + 1);
    }
  }

  public final ArrayList<FeedDummyData> getArrayList() {
    return this.arrayList;
  }

  public final void setArrayList(ArrayList<FeedDummyData> arrayList) {
    this.arrayList = arrayList;
  }

  public final RecyclerView getRecyclerview() {
    return this.recyclerview;
  }

  public final void setRecyclerview(RecyclerView recyclerview) {
    this.recyclerview = recyclerview;
  }

  public final GoalAdapter getSelectGoalAdapter() {
    return this.selectGoalAdapter;
  }

  public final void setSelectGoalAdapter(GoalAdapter selectGoalAdapter) {
    this.selectGoalAdapter = selectGoalAdapter;
  }

  public static final class SelectGoalFragmentCompanion {
    /**
     * Returns a new fragment on every call; nothing is cached.
     */
    public final SelectGoalFragment getInstance() {
      return new SelectGoalFragment();
    }

    private SelectGoalFragmentCompanion() {
    }
  }
}
