/*
 * Feeds an ExpandableListView a two-level menu of MenuItem2 entries. Headers are held in an
 * ordered list and their children in a map keyed by the header object. Group rows show a title,
 * subtitle, icon and optional tint, and an arrow plus a rounded background that follow the
 * expanded state. Child rows show only the item name. Both row builders reuse a recycled view when
 * one is supplied and inflate a fresh layout only when none is.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chat.pickzon.R;
import com.chat.pickzon.app.new_ui.viewModel.MenuItem2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ExpandableMenuAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<MenuItem2> listDataHeader;
    /**
     * Children are found by the header object itself, so lookups rely on MenuItem2 equality and
     * hashing matching the instances stored in listDataHeader.
     */
    private HashMap<MenuItem2, List<MenuItem2>> listDataChild;

    public ExpandableMenuAdapter(Context context, ArrayList<MenuItem2> listDataHeader, HashMap<MenuItem2, List<MenuItem2>> listDataChild) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;
    }

    public MenuItem2 getChild(int groupPosition, int childPositon) {
        // The group index selects a header, and that header selects the child list. A group with
        // no map entry makes this throw, so callers must stay within getChildrenCount.
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPositon);
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        String childText = getChild(groupPosition, childPosition).menuName;
        int i = getChild(groupPosition, childPosition).icon;
        // The layout is inflated only when there is no recycled row; a reused row only gets its
        // text replaced.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group_child, null);
        }

        TextView txtListChild = (TextView) convertView
                .findViewById(R.id.lblListItem);
        txtListChild.setText(childText);
        return convertView;
    }


    public int getChildrenCount(int groupPosition) {
        // A header with no entry in the map counts as zero children, so expanding it shows nothing
        // instead of failing.
        if (this.listDataChild.get(this.listDataHeader.get(groupPosition)) == null) {
            return 0;
        }
        return this.listDataChild.get(this.listDataHeader.get(groupPosition))
                .size();
    }


    @Override
    public MenuItem2 getGroup(int groupPosition) {
        return this.listDataHeader.get(groupPosition);
    }

    public int getGroupCount() {
        return this.listDataHeader.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        // Every call resets title, subtitle, icon, tint, arrow, background and padding, because a
        // recycled row still carries the state of the group it showed before.
        String headerTitle = getGroup(groupPosition).menuName;
        String subTtitle = getGroup(groupPosition).subtitles;
        int icon = getGroup(groupPosition).icon;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group_header, null);
        }

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        TextView subHeader = (TextView) convertView
                .findViewById(R.id.subtHeader);
        RelativeLayout relativeLayout = convertView
                .findViewById(R.id.root);
        RelativeLayout relative = convertView
                .findViewById(R.id.relative_layout);
        ImageView iv = (ImageView) convertView
                .findViewById(R.id.ivArrow);
        ImageView iv1 = (ImageView) convertView
                .findViewById(R.id.userprofile1);
        // Glide loads the item's icon value into the userprofile1 image on each bind.
        Glide.with(context).load(icon).into(iv1);
        // The background tint is applied when the item supplies one and cleared otherwise.
        if (getGroup(groupPosition).drawable != null)
            relative.setBackgroundTintList(getGroup(groupPosition).drawable);
        else
            relative.setBackgroundTintList(null);

        lblListHeader.setText(headerTitle);
        subHeader.setText(subTtitle);
        // Only groups flagged hasChildren show the arrow. For example, an expanded group gets
        // ic_expand over round_expandlist, and a collapsed one gets ic_collapse over
        // round_corners.
        if (getGroup(groupPosition).hasChildren) {
            if (isExpanded) {
                iv.setImageResource(R.drawable.ic_expand);
                relativeLayout.setBackground(context.getDrawable(R.drawable.round_expandlist));
            } else {
                iv.setImageResource(R.drawable.ic_collapse);
                relativeLayout.setBackground(context.getDrawable(R.drawable.round_corners));
            }
            // The margin_2 dimension is converted to pixels and truncated to int, then used on all
            // four sides in both branches.
            lblListHeader.setPadding((int) context.getResources().getDimension(R.dimen.margin_2), (int) context.getResources().getDimension(R.dimen.margin_2), (int) context.getResources().getDimension(R.dimen.margin_2), (int) context.getResources().getDimension(R.dimen.margin_2));
            iv.setVisibility(View.VISIBLE);

        } else {
            relativeLayout.setBackground(context.getDrawable(R.drawable.round_corners));
            lblListHeader.setPadding((int) context.getResources().getDimension(R.dimen.margin_2), (int) context.getResources().getDimension(R.dimen.margin_2), (int) context.getResources().getDimension(R.dimen.margin_2), (int) context.getResources().getDimension(R.dimen.margin_2));
            // GONE rather than INVISIBLE, so a childless group's arrow takes no space in the row.
            iv.setVisibility(View.GONE);
        }

        return convertView;
    }

    public boolean hasStableIds() {
        // Ids change whenever list positions change, so they are not declared stable.
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports selectable, which lets the list deliver child clicks.
        return true;
    }
}
