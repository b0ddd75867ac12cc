/*
 * Fragment showing a group's about panel: its name, its description, a create-date text and an
 * open or closed label, all filled from a GroupDetailsState. onCreateView must run first because
 * it looks up the TextViews that onPageInfoLoaded writes into. reloadPageInfo posts that filling
 * onto the UI thread through the host activity. A description longer than 100 characters is shown
 * shortened with a View More link, and tapping it switches between full and short text through
 * onViewMoreClick. param1 and param2 travel in the fragment Bundle, written by
 * Companion.newInstance and read back in onCreate.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.chat.pickzon.R;

import app.group.model.GroupDetailsState;

import kotlin.text.StringsKt;
public final class GroupAboutFragment extends Fragment {
    public static final Companion Companion = new Companion();
    private TextView createAtTv;
    private String param1;
    private String param2;
    private TextView tvCreateGroup;
    private TextView txtCategoryOrCreated;
    private TextView txtOpenClose;
    private TextView txtdescription;

    private static final void onPageInfoLoaded(GroupDetailsState it, GroupAboutFragment fragment) {
        if (it != null) {
            fragment.tvCreateGroup.setText(it.getResult().getName());
        }

        // The description is written once before the emptiness check, so even an empty description
        // replaces whatever text the view held before.
        fragment.txtdescription.setText(it.getResult().getDescription());
        CharSequence txtLen = it.getResult().getDescription();
        // Null and zero length both count as empty; then no create date is written, no click
        // listener is attached, and the view keeps only the text from the line above.
        boolean isDescriptionEmpty = txtLen == null || txtLen.length() == 0;
        if (!isDescriptionEmpty) {
            fragment.txtdescription.setText(it.getResult().getDescription());
            fragment.txtCategoryOrCreated.setText(it.getResult().getCreateDate());
            // Long descriptions are cut to 100 characters with a "View More" link
            if (fragment.txtdescription.getText().length() > 100) {
                StringBuilder builder = new StringBuilder();
                String txtDescription = it.getResult().getDescription();
                String preview = null;
                if (txtDescription != null) {
                    // Example: a 130-character description becomes its first 100 characters
                    // followed by three dots and the link markup, which Html.fromHtml turns into
                    // styled text ending in View More.
                    preview = txtDescription.substring(0, 100);
                }

                builder.append(preview).append("...<font color='blue'> <u>View More</u></font>");
                fragment.txtdescription.setText(Html.fromHtml(builder.toString()));
            } else {
                fragment.txtdescription.setText(it.getResult().getDescription());
            }

            // The listener is attached only when there is a description, and it captures this same
            // state object for later toggles.
            fragment.txtdescription.setOnClickListener(v -> onViewMoreClick(fragment, it, v));
        }

        // A privacy of 0 shows Close; null or any other value leaves txtOpenClose with whatever
        // text the layout gave it.
        Integer privacy = it.getResult().getPrivacy();
        if (privacy != null && privacy == 0) {
            fragment.txtOpenClose.setText("Close");
        }
    }

    // Toggles between the full description and the shortened one
    private static final void onViewMoreClick(GroupAboutFragment fragment, GroupDetailsState it, View v) {
        // The short form is recognised by its visible text ending with View More, which is what
        // remains after Html.fromHtml drops the font and underline tags; the comparison is
        // case-sensitive.
        if (StringsKt.endsWith(fragment.txtdescription.getText().toString(), "View More", false)) {
            fragment.txtdescription.setText(it.getResult().getDescription());
        } else {
            // When the full text is showing, only a length above 100 brings back the short form; a
            // description of 100 characters or fewer is set again unchanged.
            if (fragment.txtdescription.getText().length() > 100) {
                String preview = it.getResult().getDescription().substring(0, 100);
                fragment.txtdescription.setText(Html.fromHtml(preview + "...<font color='blue'> <u>View More</u></font>"));
            } else {
                fragment.txtdescription.setText(it.getResult().getDescription());
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance, and both params then
        // stay null.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.param1 = arguments.getString("param1");
            this.param2 = arguments.getString("param2");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_about, container, false);
        this.txtCategoryOrCreated = (TextView) view.findViewById(R.id.txtCategoryOrCreated);
        this.txtdescription = (TextView) view.findViewById(R.id.txtdescription);
        this.tvCreateGroup = (TextView) view.findViewById(R.id.tvCreateGroup);
        this.txtOpenClose = (TextView) view.findViewById(R.id.txtOpenClose);
        return view;
    }

    /**
     * May be called from any thread; requireActivity throws IllegalStateException if the fragment
     * is not attached when this is called.
     */
    public final void reloadPageInfo(GroupDetailsState it) {
        this.requireActivity().runOnUiThread(() -> onPageInfoLoaded(it, this));
    }

    public static final GroupAboutFragment newInstance(String param1, String param2) {
        return Companion.newInstance(param1, param2);
    }

    public final TextView getCreateAtTv() {
        return this.createAtTv;
    }

    public final TextView getTvCreateGroup() {
        return this.tvCreateGroup;
    }

    public final TextView getTxtCategoryOrCreated() {
        return this.txtCategoryOrCreated;
    }

    public final TextView getTxtOpenClose() {
        return this.txtOpenClose;
    }

    public final TextView getTxtdescription() {
        return this.txtdescription;
    }

    public final void setCreateAtTv(TextView createAtTv) {
        this.createAtTv = createAtTv;
    }

    public final void setTvCreateGroup(TextView tvCreateGroup) {
        this.tvCreateGroup = tvCreateGroup;
    }

    public final void setTxtCategoryOrCreated(TextView txtCategoryOrCreated) {
        this.txtCategoryOrCreated = txtCategoryOrCreated;
    }

    public final void setTxtOpenClose(TextView txtOpenClose) {
        this.txtOpenClose = txtOpenClose;
    }

    public final void setTxtdescription(TextView txtdescription) {
        this.txtdescription = txtdescription;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Both params are stored under the same keys that onCreate reads, so they come back when
         * the system recreates the fragment from its arguments.
         */
        public final GroupAboutFragment newInstance(String param1, String param2) {
            GroupAboutFragment fragment = new GroupAboutFragment();
            Bundle bundle = new Bundle();
            bundle.putString("param1", param1);
            bundle.putString("param2", param2);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
