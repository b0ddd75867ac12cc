/*
 * Lists the current user's own marketplace listings in a paged grid and lets them open, edit,
 * delete or mark each one as sold. onCreateView attaches a ListingAdapter and a scroll listener,
 * then loadListing requests page 0 through MallViewModel; Parse_data appends each page to
 * userSitesNew, which the adapter reads directly. The scroll listener asks for the next page when
 * the last item is visible, using pageNumber, totalPageCount and the loading flag to avoid
 * overlapping requests. Delete and sold go through openDialog for confirmation and remove the row
 * locally on success.
 */
package com.chat.pickzon.app.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.network.task.HttpPostTask;
import app.network.task.ResponseCallback;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.model.Listing;
import com.chat.pickzon.app.new_ui.views.activitys.CategoryMainActivity;
import com.chat.pickzon.app.new_ui.views.activitys.EditAdPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.mall.MallViewModel;
import com.chat.pickzon.core.SessionManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.ResponseBody;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UserListingFragment extends Fragment {

	/**
	 * Shared by all rows: getView overwrites it for each row it binds, so the listeners there
	 * capture position rather than this holder.
	 */
	ListingAdapter.ListingViewHolder holder;
	ListingAdapter adaptor;
	ProgressBar progress_bar;
	Context context;
	GridView list;
	LinearLayout blanklayout;
	View view;
	Button finish;
	MallViewModel mallViewModel;
	List<Listing> userSites;
	/**
	 * The grid's only backing list; pages are appended here, and rows are removed here after a
	 * delete or sold.
	 */
	List<Listing> userSitesNew = new ArrayList<Listing>();
	/**
	 * Zero-based page index sent with each request; loadListing resets it and the scroll listener
	 * increments it.
	 */
	int pageNumber = 0;
	String product_id = "";
	private int pageLimit = 16;
	/**
	 * Read from "totalPages" in each successful page response; it stays 0 until the first one
	 * arrives, which stops the scroll listener from paging before then.
	 */
	int totalPageCount = 0;
	/**
	 * Set when a next-page request is sent and cleared when its response arrives or fails. This
	 * keeps the scroll listener to one pending page request at a time.
	 */
	boolean loading = false;

	/**
	 * Fetches page pageNumber of the current user's listings, keyed by the session phone number.
	 * The observer is bound to the fragment's view lifecycle, and each call registers a new
	 * observer.
	 */
	private void Call_Api_For_get_Listing() {

		progress_bar.setVisibility(View.VISIBLE);
		// Each call gets the fragment-scoped MallViewModel from ViewModelProvider, which replaces
		// the instance built in onCreateView.
		mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
		mallViewModel.getLisitngByUserid(
				SessionManager.getInstance(requireContext()).getPhoneNumberOfCurrentUser(), pageNumber, pageLimit)
				.observe(getViewLifecycleOwner(), new Observer<ResponseBody>() {
					@Override
					public void onChanged(ResponseBody responseBodyResponse) {
						ResponseBody response = responseBodyResponse;
						try {
							// An OkHttp body can be read only once, so it is read into a string at
							// once. The catch covers a null body or a read failure, hiding the
							// spinner and clearing loading so the scroll listener can send another
							// request.
							String successResponse = response.string();
							Log.d("tag", " jsonnnnnnnn " + successResponse);
							Parse_data(successResponse);

						} catch (Exception e) {
							progress_bar.setVisibility(View.GONE);
							loading = false;
						}

					}

				});
	}

	/**
	 * Deletes a listing on the server. On an errNum "99" answer the row at postion is dropped
	 * locally, so postion must still point at the same listing when the response arrives.
	 */
	private void DeleteListing(String listingid, final int postion) {
		progress_bar.setVisibility(View.VISIBLE);
		mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
		// Observed with the fragment itself as lifecycle owner, not the view lifecycle that paging
		// uses.
		mallViewModel.deletUserMallListing(listingid).observe(this, new Observer<ResponseBody>() {
			@Override
			public void onChanged(ResponseBody responseBodyResponse) {
				ResponseBody responseBody = responseBodyResponse;
				try {
					String jsonResponse = responseBody.string();
					progress_bar.setVisibility(View.GONE);
					// Any answer other than errNum "99" leaves the list as it is and shows
					// nothing; only read or parse failures show the toast.
					if (jsonResponse != null && new JSONObject(jsonResponse).optString("errNum").equals("99")) {
						userSitesNew.remove(postion);
						adaptor.notifyDataSetChanged();
						list.setAdapter(adaptor);
						if (userSitesNew.size() < 1) {
							blanklayout.setVisibility(View.VISIBLE);
						}
					}
				} catch (Exception e) {
					progress_bar.setVisibility(View.GONE);
					Toast.makeText(requireContext(),  "Something went wrong", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Marks a listing as sold. As with delete, the row is removed only when the server answers
	 * errNum "99"; any other answer shows a toast.
	 */
	private void SoldListing(String listingid, final int postion) {
		progress_bar.setVisibility(View.VISIBLE);
		mallViewModel = new ViewModelProvider(this).get(MallViewModel.class);
		mallViewModel
				.updateSoldItems(listingid,
						SessionManager.getInstance(requireContext())
								.getPhoneNumberOfCurrentUser())
				.observe(this, new Observer<ResponseBody>() {
					@Override
					public void onChanged(ResponseBody responseBodyResponse) {
						ResponseBody responseBody = responseBodyResponse;
						try {
							String jsonResponse = responseBody.string();
							progress_bar.setVisibility(View.GONE);
							JSONObject jsonObject = new JSONObject(jsonResponse);
							if (jsonObject.optString("errNum").equals("99")) {
								userSitesNew.remove(postion);
								adaptor.notifyDataSetChanged();
								list.setAdapter(adaptor);
								if (userSitesNew.size() < 1) {
									blanklayout.setVisibility(View.VISIBLE);
								}
							} else {
								Toast.makeText(requireContext(),  "Something went wrong", Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							progress_bar.setVisibility(View.GONE);
							Toast.makeText(requireContext(),  "Something went wrong", Toast.LENGTH_LONG).show();
						}
					}
				});
	}

	/**
	 * Its count and rows come from the fragment's userSitesNew field, not from the constructor
	 * argument, so when loadListing replaces that field the adapter shows the new list.
	 */
	public final class ListingAdapter extends BaseAdapter {
		public Context context;
		private LayoutInflater mInflater;

		public ListingAdapter(Context context, List<Listing> userSitesNew2) {
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return userSitesNew.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Both branches below bind the same fields; the inflate branch first looks up the child
		 * views and stores the holder, and the recycle branch takes the holder from the tag.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Listing mkeys = new Listing();
			mkeys = userSitesNew.get(position);
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.listing_item_layout, parent, false);
				holder = new ListingViewHolder();

				holder.amount = (TextView) convertView.findViewById(R.id.amount);
				holder.markassold = (TextView) convertView.findViewById(R.id.markassold);
				holder.totalview = (TextView) convertView.findViewById(R.id.totalview);
				holder.totalwishlist = (TextView) convertView.findViewById(R.id.totalwishlist);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.image_view = (ImageView) convertView.findViewById(R.id.image_view);
				holder.listview = (CardView) convertView.findViewById(R.id.listview);
				holder.remove = (ImageView) convertView.findViewById(R.id.remove);
				holder.productStatusTextView = (TextView) convertView.findViewById(R.id.productStatusTextView);

				holder.title.setText(mkeys.getTitle());
				holder.amount.setText(mkeys.getCurrency() + " " + mkeys.getprice());
				holder.totalview.setText(String.valueOf(mkeys.getviews()));
				holder.totalwishlist.setText(String.valueOf(mkeys.gettotalwishlist()));

				// getIsActive 0 marks a pending listing, shown with the pending status and no
				// mark-as-sold; any other value shows it as live with the sold action.
				if (mkeys.getIsActive() == 0) {
					holder.markassold.setVisibility(View.GONE);
					holder.productStatusTextView.setText(R.string.status_panding);
				}
				else {
					holder.markassold.setVisibility(View.VISIBLE);
					holder.productStatusTextView.setText(R.string.current_live);
				}

				// String.replace swaps every "./" in the image path for the fixed host base, so a
				// relative path becomes an absolute URL for Glide.
				Glide.with(context)
						.load(mkeys.getimageurl().replace("./", "https://apps.shopapp.example/"))
						.placeholder(R.drawable.ic_profile_placeholder)
						.into(holder.image_view);

				convertView.setTag(holder);
				convertView.setTag(R.string.position, Integer.valueOf(position));
			} else {
				holder = (ListingViewHolder) convertView.getTag();

				holder.title.setText(mkeys.getTitle());
				holder.amount.setText(mkeys.getCurrency() + " " + mkeys.getprice());
				holder.totalview.setText(String.valueOf(mkeys.getviews()));
				holder.totalwishlist.setText(String.valueOf(mkeys.gettotalwishlist()));

				if (mkeys.getIsActive() == 0) {
					holder.markassold.setVisibility(View.GONE);
					holder.productStatusTextView.setText(R.string.status_panding);
				}
				else {
					holder.markassold.setVisibility(View.VISIBLE);
					holder.productStatusTextView.setText(R.string.current_live);
				}

				Glide.with(context)
						.load(mkeys.getimageurl().replace("./", "https://apps.shopapp.example/"))
						.placeholder(R.drawable.ic_profile_placeholder)
						.into(holder.image_view);
			}
			// Listeners are set again on every bind so a recycled view acts on its current
			// position.
			holder.listview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The session phone number is compared, ignoring case, with the listing
					// owner's username; the owner goes to the detail screen and anyone else to the
					// user-side listing screen, and both paths store the listing id in the session
					// first.
					if (SessionManager.getInstance(context).getPhoneNumberOfCurrentUser()
							.equalsIgnoreCase(userSitesNew.get(position).getuser().getusername())) {
						SessionManager.getInstance(context).setlistingid(userSitesNew.get(position).get_id());
						Intent intent = new Intent(context, ListingDetailActivity.class);
						intent.putExtra("noti_type", "");
						intent.putExtra("product_id", userSitesNew.get(position).get_id());
						context.startActivity(intent);
					} else {
						SessionManager.getInstance(context).setlistingid(userSitesNew.get(position).get_id());
						Intent intent = new Intent(context, ListinguserActivity.class);
						intent.putExtra("product_id", userSitesNew.get(position).get_id());
						context.startActivity(intent);
					}
				}
			});

			holder.remove.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PopupMenu popup = new PopupMenu(getActivity(), v);
					popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
					popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
						public boolean onMenuItemClick(MenuItem item) {
							int id = item.getItemId();
							if (id == R.id.edit) {
								Intent intent = new Intent(getActivity(), EditAdPostActivity.class);
								Listing mkey = new Listing();
								mkey = userSitesNew.get(position);
								intent.putExtra("postcurrency", mkey.getCurrency());
								intent.putExtra("subcategoryId", mkey.getsubcategoryid());
								intent.putExtra("sub_cat", mkey.getcategory());
								Gson gson = new Gson();
								Log.e("Response", "Data......." + gson.toJson(mkey) + mkey.getsubcategoryid());
								// The whole listing goes as Gson JSON in "listing_data", next to
								// the separate currency and subcategory extras.
								intent.putExtra("listing_data", gson.toJson(mkey));
								getActivity().startActivity(intent);
								return true;
							} else if (id == R.id.delete) {
								// Delete only opens the confirmation; openDialog picks the action
								// from this message text.
								openDialog(position, getString(R.string.delete_message));
								return true;
							}
							return false;
						}
					});
					popup.show();
				}
			});
			holder.markassold.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Uses the mark-as-sold message, which openDialog maps to SoldListing.
					openDialog(position, getString(R.string.mark_as_sold_message));

				}
			});
			return convertView;
		}

		public final class ListingViewHolder {
			TextView title;
			TextView totalview;
			TextView totalwishlist;
			TextView amount;
			TextView markassold, productStatusTextView;
			ImageView image_view, remove;
			CardView listview;
		}
	}

	/**
	 * Handles one page response. errNum "99" means success: totalPages is recorded and the parsed
	 * "result" array is appended. On the first page (empty list) a new adapter is attached. Later
	 * pages append to the list that adapter already reads and notify it.
	 */
	public void Parse_data(String response) {

		try {
			progress_bar.setVisibility(View.GONE);
			// Cleared at the top so any response, even an error answer, lets the scroll listener
			// send another request.
			loading = false;
			JSONObject object = new JSONObject(response);
			if (object.optString("errNum").equals("99")) {
				loading = false;
				totalPageCount = object.optInt("totalPages");
				Log.e("Response123", "data......." + object.optString("result").toString());
				Type listType = new TypeToken<List<Listing>>() {
				}.getType();
				userSites = new ArrayList<Listing>();
				// Each page's items replace userSites; only userSitesNew builds up across pages.
				userSites = (List<Listing>) new Gson().fromJson(object.optString("result"), listType);
				// Example: page 0 brings 16 items into an empty list, so a new adapter is
				// attached; page 1 brings 16 more, the list grows to 32 and the existing adapter
				// is notified.
				if (userSitesNew.size() == 0) {
					userSitesNew.addAll(userSites);
					list.setVisibility(View.VISIBLE);
					adaptor = new ListingAdapter(context, userSitesNew);
					list.setAdapter(adaptor);
				} else {
					userSitesNew.addAll(userSites);
					adaptor.notifyDataSetChanged();
				}

				blanklayout.setVisibility(View.GONE);
				progress_bar.setVisibility(View.GONE);
			} else if (pageNumber == 0 && object.optString("errNum").equals("100")) {
				blanklayout.setVisibility(View.VISIBLE);
				progress_bar.setVisibility(View.GONE);
			} else {
				blanklayout.setVisibility(View.GONE);
				progress_bar.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			progress_bar.setVisibility(View.GONE);
			blanklayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Starts over from page 0 with a fresh empty list, so the first response takes Parse_data's
	 * new-adapter branch and earlier rows are dropped.
	 */
	public void loadListing(){
		pageNumber = 0;
		userSitesNew = new ArrayList<>();
		Call_Api_For_get_Listing();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_user_listing, container, false);
		context = getContext();
		mallViewModel = new MallViewModel();
		list = (GridView) view.findViewById(R.id.list);
		blanklayout = (LinearLayout) view.findViewById(R.id.blanklayout);
		finish = (Button) view.findViewById(R.id.finish);
		progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);

		finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), CategoryMainActivity.class);
				intent.putExtra("callBack", "no");
				startActivity(intent);
				getActivity().finish();
			}
		});
		// Attached before the first page arrives so the grid has an adapter from the start;
		// Parse_data replaces it when page 0 comes back.
		adaptor = new ListingAdapter(context, userSitesNew);
		list.setAdapter(adaptor);

		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {

			}

			// Requests the next page once the end of the loaded items is visible.
			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Pages only when the last loaded item is on screen, items exist, the grid's count
				// has caught up with userSitesNew, no request is pending and pageNumber is below
				// totalPageCount. Example: after page 0 reports totalPages 3, scrolling requests
				// pages 1, 2 and 3 in turn, then stops once pageNumber equals 3.
				if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {
					if (totalItemCount > 0) {
						if (totalItemCount <= userSitesNew.size()) {

							if (!loading) {
								if (pageNumber < totalPageCount) {
									pageNumber++;
									// Set before the call so further scroll callbacks are ignored
									// until the response clears it.
									loading = true;
									Call_Api_For_get_Listing();
								}
							}
						}
					}
				}
			}
		});

		loadListing();
		return view;
	}

	private void openDialog(final int position, final String message) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyTimePickerDialogTheme);
		builder.setMessage(message);
		builder.setCancelable(true);
		builder.setPositiveButton(
				getString(R.string.yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The action is chosen by comparing the message, ignoring case, with the
						// delete text; every other message, which in this file is only the
						// mark-as-sold text, calls SoldListing.
						if(message.equalsIgnoreCase(getString( R.string.delete_message))) {
							DeleteListing(userSitesNew.get(position).get_id(), position);
						}else{
							SoldListing(userSitesNew.get(position).get_id(), position);
						}
						dialog.cancel();
					}
				});

		builder.setNegativeButton(
				getString(R.string.no),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		builder.create().show();
	}

	private void checkUserPlan() {

		// Posts the session phone number as msisdn to the plan-check endpoint; a null response is
		// ignored.
		HttpPostTask httpPost = new HttpPostTask(context, 0, getString(R.string.please_wait_msg), new ResponseCallback() {

			public void processResponse(Object response) {
				if (response != null) {
					parseUserPlane(response.toString());
				}
			}

		});
		ArrayList<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("msisdn", SessionManager.getInstance(context).getPhoneNumberOfCurrentUser()));
		httpPost.setConfig("https://apps.shopapp.example/", "api/checkUserPlan/", param);
		httpPost.execute();
	}

	private void parseUserPlane(String response) {

		try {
			JSONObject jsonObject = new JSONObject(response);
			// In a "99" answer, result 1 opens CategoryActivity and finishes the host, result 0
			// shows the limit toast, and any other value shows the server's message.
			if (jsonObject.optString("errNum").equals("99")) {
				if (jsonObject.optInt("result") == 1) {
					startActivity(new Intent(context, CategoryActivity.class));
					getActivity().finish();
				} else if (jsonObject.optInt("result") == 0) {
					Toast.makeText(context, "You have reached the limit.", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(context, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, "" + jsonObject.optString("message"), Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
