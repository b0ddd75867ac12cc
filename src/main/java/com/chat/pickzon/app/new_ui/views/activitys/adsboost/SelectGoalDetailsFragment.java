/*
 * Builds a page that lists three fixed audience choices in a RecyclerView and shows the host
 * activity's Next button once its view exists. onCreateView inflates the layout and hands it to
 * initt, which wires the list. The remaining accessors only read or replace the stored views,
 * adapter, list and map field.
 */
package com.chat.pickzon.app.new_ui.views.activitys.adsboost;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.views.activitys.adsboost.adapters.AudienceAdapter;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;

public final class SelectGoalDetailsFragment extends Fragment {
  /**
   * Never assigned in this class; it stays null unless set through setMMap.
   */
  public GoogleMap mMap;
  private ArrayList<DummyData> arrayList = new ArrayList<>();
  private RecyclerView audienceRecyclerview;
  private AudienceAdapter adapter;
  private NestedScrollView nesteScrollview;
  private SeekBar seekbar;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_select_goal_details, container, false);
    this.initt(view);
    return view;
  }

  private final void initt(View view) {
    this.nesteScrollview = (NestedScrollView)view.findViewById(R.id.nesteScrollview);
    this.seekbar = (SeekBar)view.findViewById(R.id.seekbar);
    this.audienceRecyclerview = (RecyclerView)view.findViewById(R.id.audienceRecyclerview);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getActivity());
    RecyclerView recyclerView = this.audienceRecyclerview;
    if (recyclerView != null) {
      recyclerView.setLayoutManager(linearLayoutManager);
    }

    // Cleared before adding, so a second call to onCreateView still leaves three rows, not six.
    this.arrayList.clear();
    this.arrayList.add(new DummyData("People who like your page"));
    this.arrayList.add(new DummyData("People in your local area"));
    this.arrayList.add(new DummyData("People you choose through targeting"));
    this.adapter = new AudienceAdapter();
    adapter.setData(this.arrayList);

    recyclerView = this.audienceRecyclerview;
    if (recyclerView != null) {
      recyclerView.setAdapter(this.adapter);
    }

    recyclerView = this.audienceRecyclerview;
    if (recyclerView != null) {
      // Disables nested scrolling on the list, leaving scrolling to a scrolling parent such as the
      // NestedScrollView found above.
      recyclerView.setNestedScrollingEnabled(false);
    }

    // Shows Next once this page's view exists. This reads the static button, so the hosting
    // BooastAdsActivity must have run onCreate first; otherwise the getter returns null and this
    // call throws.
    BooastAdsActivity.Companion.getBoostAdNextButton().setVisibility(View.VISIBLE);
  }

  public final ArrayList<DummyData> getArrayList() {
    return this.arrayList;
  }

  /**
   * Replaces the stored list; the next initt clears and refills whichever list is stored here.
   */
  public final void setArrayList(ArrayList<DummyData> arrayList) {
    this.arrayList = arrayList;
  }

  public final RecyclerView getAudienceRecyclerview() {
    return this.audienceRecyclerview;
  }

  public final void setAudienceRecyclerview(RecyclerView audienceRecyclerview) {
    this.audienceRecyclerview = audienceRecyclerview;
  }

  public final AudienceAdapter getAdapter() {
    return this.adapter;
  }

  public final void setAdapter(AudienceAdapter adapter) {
    this.adapter = adapter;
  }

  public final GoogleMap getMMap() {
    return this.mMap;
  }

  public final void setMMap(GoogleMap mMap) {
    this.mMap = mMap;
  }

  public final NestedScrollView getNesteScrollview() {
    return this.nesteScrollview;
  }

  public final void setNesteScrollview(NestedScrollView nesteScrollview) {
    this.nesteScrollview = nesteScrollview;
  }

  public final SeekBar getSeekbar() {
    return this.seekbar;
  }

  public final void setSeekbar(SeekBar seekbar) {
    this.seekbar = seekbar;
  }
}
