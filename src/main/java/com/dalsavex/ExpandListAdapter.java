/*
 * Feeds an ExpandableListView from a list of Group objects, each holding Child rows, and group and
 * child positions index straight into those lists. A row view is inflated from group_item or
 * child_item only when the list offers no recycled view, and its texts are then set from the
 * getters on every call. The list is kept by reference, not copied, so the caller's later changes
 * to it are what the adapter reads.
 */
package com.dalsavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.torlevio.expandablelistdemo.R;

import java.util.ArrayList;

public class ExpandListAdapter extends BaseExpandableListAdapter {
	private Context context;
	private ArrayList<Group> groups;

	public ExpandListAdapter(Context context, ArrayList<Group> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Positions out of range throw IndexOutOfBoundsException, and a group whose items were
		// never set throws NullPointerException.
		return groups.get(groupPosition).getItems().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are just positions; since hasStableIds returns false, the list does not expect them
		// to stay the same across data changes.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		Child child = (Child) getChild(groupPosition, childPosition);
		// A recycled convertView already has the child_item layout, so only its five texts are
		// reset: name, content, new mark, tender id and days-left text go to country_name,
		// content, date, c and ne.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.child_item, parent, false);
		((TextView) convertView.findViewById(R.id.country_name)).setText(child.getName());
		((TextView) convertView.findViewById(R.id.content)).setText(child.getcontent());
		((TextView) convertView.findViewById(R.id.date)).setText(child.getNewMark());
		((TextView) convertView.findViewById(R.id.c)).setText(child.getTenderId());
		((TextView) convertView.findViewById(R.id.ne)).setText(child.getDaysLeft());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Like getChild, this needs the group's items to be set, or it throws
		// NullPointerException.
		return groups.get(groupPosition).getItems().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		Group group = (Group) getGroup(groupPosition);
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.group_item, parent, false);
		((TextView) convertView.findViewById(R.id.group_name)).setText(group.getName());
		((TextView) convertView.findViewById(R.id.group_no)).setText(group.getNo());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every tender row is enabled, so the list delivers clicks on any child row.
		return true;
	}
}
