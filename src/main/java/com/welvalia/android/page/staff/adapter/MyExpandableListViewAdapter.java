/*
 * Feeds a two-level ExpandableListView from a list of staff entries, each of which may hold a list
 * of children. Counts and lookups index straight into groupData, and positions double as ids. Each
 * call to getGroupView or getChildView inflates a fresh row and fills in a 1-based number, a name
 * or "--", and an avatar. Group rows pass clicks to two callback interfaces that the host sets
 * beforehand.
 */
package com.welvalia.android.page.staff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.welvalia.android.R;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.view.NiceImageView;
import com.welvalia.android.page.staff.bean.StaffMessageListBean;

import java.util.List;

/**
 * BaseExpandableListAdapter是ExpandableListView的Adapter
 */
public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {
    /**
     * The list is held by reference: whatever the caller does to it changes what the adapter shows
     * after the list refreshes.
     */
    private List<StaffMessageListBean.DataDTO.ListDTO> groupData;

    private Context context;

    public MyExpandableListViewAdapter(List<StaffMessageListBean.DataDTO.ListDTO> groupData, Context context) {
        this.groupData = groupData;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // A null list reports zero groups, so the list view asks for no rows.
        if (groupData == null) {
            return 0;
        }
        return groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (groupData.get(groupPosition).getChildren() == null) {
            return 0;
        }
        return groupData.get(groupPosition).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupData.get(groupPosition).getChildren().get(childPosition);
    }

    /**
     * Ids are simply positions. Because hasStableIds returns false, the list does not rely on them
     * to track rows when the data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The context field is replaced with the parent's context here; getChildView then uses
        // this field, so child rows inflate with whatever context was set last.
        context = parent.getContext();
        // A new row is inflated on every call and convertView is not reused, so each bind builds a
        // new holder.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_staffmessage, null, false);
        GroupViewHolder groupViewHolder = new GroupViewHolder();
        groupViewHolder.ll_content = convertView.findViewById(R.id.ll_content);
        groupViewHolder.tv_name = convertView.findViewById(R.id.tv_name);
        groupViewHolder.tv_num = convertView.findViewById(R.id.tv_num);
        groupViewHolder.iv_shouqi = convertView.findViewById(R.id.iv_shouqi);
        groupViewHolder.iv_wuzhiwei = convertView.findViewById(R.id.iv_wuzhiwei);
        groupViewHolder.tv_type = convertView.findViewById(R.id.tv_type);
        if (groupData != null && groupData.size() > 0 && groupData.get(groupPosition) != null) {
            StaffMessageListBean.DataDTO.ListDTO staffListBean = groupData.get(groupPosition);
            // Numbering is 1-based: group position 0 shows "1".
            groupViewHolder.tv_num.setText(groupPosition + 1 + "");
            if (!StringUtils.isEmpty(staffListBean.getRealName())) {
                groupViewHolder.tv_name.setText(staffListBean.getRealName());//姓名
            } else {
                groupViewHolder.tv_name.setText("--");//姓名
            }
            //用户类型(1：店员，2：推手)
            if (!StringUtils.isEmpty(staffListBean.getIsClerk())) {
                // isClerk "1" maps to 店员 and "2" to 推手; an empty or other value leaves tv_type
                // with its layout text.
                if (staffListBean.getIsClerk().equals("1")) {
                    groupViewHolder.tv_type.setText("店员");//用户类型
                } else if (staffListBean.getIsClerk().equals("2")) {
                    groupViewHolder.tv_type.setText("推手");//用户类型
                }
            }
            // If the image fails to load, Glide shows icon_header in its place, cropped to a
            // circle like a successful load.
            Glide.with(context)
                    .load(staffListBean.getOccupationImage())
                    .circleCrop()
                    .error(R.drawable.icon_header)
                    .into(groupViewHolder.iv_wuzhiwei);

            // The arrow click always reports isExpanded as true, whatever the row's state.
            // onParentViewClickListener must be set before the first click, because it is called
            // without a null check.
            groupViewHolder.iv_shouqi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onParentViewClickListener.OnParentView(groupPosition, true);
                }
            });

            // A click on the content area reports the group position to
            // onParentContentClickListener, which must also be set beforehand.
            groupViewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onParentContentClickListener.onParentContent(groupPosition);
                }
            });
            // The arrow appears only for groups with at least one child.
            if (staffListBean.getChildren() != null && staffListBean.getChildren().size() > 0) {
                groupViewHolder.iv_shouqi.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.iv_shouqi.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(R.layout.item_staffmessage_tuishou, null, false);
        ChildViewHolder childViewHolder = new ChildViewHolder();
        childViewHolder.tv_name = convertView.findViewById(R.id.tv_name);
        childViewHolder.tv_num = convertView.findViewById(R.id.tv_num);
        childViewHolder.iv_wuzhiwei = convertView.findViewById(R.id.iv_wuzhiwei);
        // The child row is filled only when the group, its children list and the child at
        // childPosition all exist. Otherwise the freshly inflated layout is returned unfilled.
        if (groupData != null && groupData.size() > 0 && groupData.get(groupPosition) != null && groupData.get(groupPosition).getChildren() != null && groupData.get(groupPosition).getChildren().size() > 0 && groupData.get(groupPosition).getChildren().get(childPosition) != null) {
            StaffMessageListBean.DataDTO.ListDTO.ChildrenDTO child = groupData.get(groupPosition).getChildren().get(childPosition);
            // Numbering restarts at 1 within each group, so the first child of any group shows
            // "1".
            childViewHolder.tv_num.setText(childPosition + 1 + "");
            if (!StringUtils.isEmpty(child.getRealName())) {
                childViewHolder.tv_name.setText(child.getRealName());//姓名
            } else {
                childViewHolder.tv_name.setText("--");//姓名
            }
            Glide.with(context)
                    .load(child.getOccupationImage())
                    .circleCrop()
                    .error(R.drawable.icon_header)
                    .into(childViewHolder.iv_wuzhiwei);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Package-private and null until setOnParentViewClickListener is called.
     */
    OnParentViewClickListener onParentViewClickListener;

    public interface OnParentViewClickListener {
        void OnParentView(int position, boolean isExpanded);
    }

    public void setOnParentViewClickListener(OnParentViewClickListener onParentViewClickListener) {
        this.onParentViewClickListener = onParentViewClickListener;
    }

    OnParentContentClickListener onParentContentClickListener;

    public interface OnParentContentClickListener {
        void onParentContent(int position);
    }

    public void setOnParentContentClickListener(OnParentContentClickListener onParentContentClickListener) {
        this.onParentContentClickListener = onParentContentClickListener;
    }

    /**
     * These holders live only for one bind call, because they are not attached to the row as a
     * tag.
     */
    public class GroupViewHolder {
        TextView tv_name;
        TextView tv_num;
        TextView tv_type;
        ImageView iv_shouqi;
        NiceImageView iv_wuzhiwei;
        LinearLayoutCompat ll_content;
    }

    public class ChildViewHolder {
        TextView tv_name;
        TextView tv_num;
        NiceImageView iv_wuzhiwei;
    }
}
