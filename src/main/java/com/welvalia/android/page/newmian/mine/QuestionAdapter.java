/*
 * Feeds a list widget one row per question, each row showing only the question text from
 * item_question. Rows are recycled through a ViewHolder stored as the row's tag.
 */
package com.welvalia.android.page.newmian.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvalia.android.R;

import java.util.List;

/**
 * 常见问题
 */
public class QuestionAdapter extends BaseAdapter {
    private List<QuestionBean> data;
    public Context context;

    public QuestionAdapter(List<QuestionBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows. getItem and getView index
        // data directly.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Each id is simply the row's position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated against parent without attaching it, so its root layout params
            // from XML apply. The holder is tagged on the row for later reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_question, parent, false);
            holder = new ViewHolder();
            holder.tv_problem = convertView.findViewById(R.id.tv_problem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This runs for new and recycled rows alike, so a reused row always shows this position's
        // text.
        holder.tv_problem.setText(data.get(position).getProblem());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_problem;
    }
}
