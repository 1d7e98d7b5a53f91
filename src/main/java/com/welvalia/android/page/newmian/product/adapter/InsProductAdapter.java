/*
 * Binds one insurance-product row per InsProductBean into the ins_product_item layout, reusing
 * child views through a ViewHolder kept in each row's tag. getView sets the name with a two-level
 * fallback, a channel label from type, a status badge from sellStatus and the minimum purchase
 * amount, then spreads comma-separated features and newline-separated highlights over three views
 * each. A reward label's visibility comes from the current user's isClerk value and a stored
 * "isCanSee" flag. Taps on the reward label and the info icon are forwarded with the row position
 * to the two listener interfaces, which the host registers through the setters.
 */
package com.welvalia.android.page.newmian.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.welvalia.android.R;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.utils.SPUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.page.newmian.product.bean.InsProductBean;

import java.util.List;

public class InsProductAdapter extends BaseAdapter {
    private List<InsProductBean> data;
    public Context context;
    /**
     * Receives taps on the info icon; stays null until setOnMessageClickListener runs.
     */
    OnMessageClickListener onMessasgeClickListener;
    /**
     * Receives taps on the reward label; stays null until setOnRewardsClickListener runs.
     */
    OnRewardsClickListener onRewardsClickListener;

    public InsProductAdapter(List<InsProductBean> list, Context context) {
        this.data = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ins_product_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.ll_parent = (LinearLayoutCompat) convertView.findViewById(R.id.ll_parent);
            viewHolder.tv_liangdian1 = (TextView) convertView.findViewById(R.id.tv_liangdian1);
            viewHolder.tv_liangdian2 = (TextView) convertView.findViewById(R.id.tv_liangdian2);
            viewHolder.tv_liangdian3 = (TextView) convertView.findViewById(R.id.tv_liangdian3);
            viewHolder.tv_leixing = (TextView) convertView.findViewById(R.id.tv_leixing);
            viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tv_tese1 = (TextView) convertView.findViewById(R.id.tv_tese1);
            viewHolder.tv_tese2 = (TextView) convertView.findViewById(R.id.tv_tese2);
            viewHolder.tv_tese3 = (TextView) convertView.findViewById(R.id.tv_tese3);
            viewHolder.tv_jianglijin = (TextView) convertView.findViewById(R.id.tv_jianglijin);
            viewHolder.iv_ziliao = (ImageView) convertView.findViewById(R.id.iv_ziliao);
            // Storing the holder in the tag lets recycled rows skip the thirteen findViewById
            // calls above.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Guards against a null or empty list; getCount already returns 0 in those cases, so rows
        // are normally not requested then.
        if (null != data && data.size() > 0) {
            if (null != data.get(position)) {
                final InsProductBean mBean = data.get(position);
                // Name fallback: selfInsureName if present, otherwise insureName, otherwise "--".
                if (!StringUtils.isEmpty(mBean.getSelfInsureName())) {
                    viewHolder.tv_name.setText(mBean.getSelfInsureName());
                } else {
                    if (!StringUtils.isEmpty(mBean.getInsureName())) {
                        viewHolder.tv_name.setText(mBean.getInsureName());
                    } else {
                        viewHolder.tv_name.setText("--");
                    }
                }
                //1 网销  非1经代
                if (mBean.getType() == 1) {
                    viewHolder.tv_leixing.setText("网销");
                } else {
                    viewHolder.tv_leixing.setText("经代");
                }
                // A sellStatus of 0 removes the status badge with GONE, freeing its space; any
                // other value shows it.
                if (mBean.getSellStatus() == 0) {
                    viewHolder.tv_state.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_state.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(mBean.getMinPurchaseAmount())) {
                    // The minimum purchase amount is displayed as received, with no unit
                    // conversion.
                    viewHolder.tv_price.setText(mBean.getMinPurchaseAmount());
                } else {
                    viewHolder.tv_price.setText("--");
                }

                // Reward label rules: isClerk 0 makes it visible, and the stored "isCanSee" flag
                // then picks between the commission text and INVISIBLE; isClerk 1 hides it; any
                // other value leaves its visibility and text as the recycled row had them.
                // getUserInfo is called afresh for each check.
                if (UserManager.getInstance().getUserInfo().getIsClerk() == 0) {
                    viewHolder.tv_jianglijin.setVisibility(View.VISIBLE);
                    if(SPUtils.getInstance().getBoolean("isCanSee")){
                        if (!StringUtils.isEmpty(mBean.getCommission())) {
                            // For a commission of "12%" the label reads "奖励金12%"; an empty
                            // commission gives "奖励金-%".
                            viewHolder.tv_jianglijin.setText("奖励金" + mBean.getCommission());
                        } else {
                            viewHolder.tv_jianglijin.setText("奖励金-%");
                        }
                    }else{
                        // INVISIBLE rather than GONE keeps the label's space, so rows keep the
                        // same layout whether or not it is shown.
                        viewHolder.tv_jianglijin.setVisibility(View.INVISIBLE);
                    }

                } else if (UserManager.getInstance().getUserInfo().getIsClerk() == 1) {
                    viewHolder.tv_jianglijin.setVisibility(View.INVISIBLE);
                }
                // A new listener is attached on every bind so the captured position always matches
                // the row's current item; the stored listener is called directly, so
                // setOnRewardsClickListener must run before a tap.
                viewHolder.tv_jianglijin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRewardsClickListener.onRewardsClick(position);
                    }
                });
                // Feature tags: the text is split on commas and the first three parts fill tese1
                // to tese3; parts beyond three are dropped, and an empty part hides its view with
                // INVISIBLE. Example: "A,B,C,D" shows A, B and C; ",B" hides tese1 and shows B in
                // tese2.
                if (!StringUtils.isEmpty(mBean.getFeature())) {
                    if (mBean.getFeature().contains(",")) {
                        // String.split drops trailing empty parts, so "A," yields one element and
                        // takes the single-tag branch below.
                        String[] splits = mBean.getFeature().split(",");
                        if (splits.length > 2) {
                            if (!StringUtils.isEmpty(splits[0])) {
                                viewHolder.tv_tese1.setVisibility(View.VISIBLE);
                                viewHolder.tv_tese1.setText(splits[0]);
                            } else {
                                viewHolder.tv_tese1.setVisibility(View.INVISIBLE);
                            }
                            if (!StringUtils.isEmpty(splits[1])) {
                                viewHolder.tv_tese2.setVisibility(View.VISIBLE);
                                viewHolder.tv_tese2.setText(splits[1]);
                            } else {
                                viewHolder.tv_tese2.setVisibility(View.INVISIBLE);
                            }
                            if (!StringUtils.isEmpty(splits[2])) {
                                viewHolder.tv_tese3.setVisibility(View.VISIBLE);
                                viewHolder.tv_tese3.setText(splits[2]);
                            } else {
                                viewHolder.tv_tese3.setVisibility(View.INVISIBLE);
                            }
                        } else if (splits.length > 1) {
                            if (!StringUtils.isEmpty(splits[0])) {
                                viewHolder.tv_tese1.setVisibility(View.VISIBLE);
                                viewHolder.tv_tese1.setText(splits[0]);
                            } else {
                                viewHolder.tv_tese1.setVisibility(View.INVISIBLE);
                            }
                            if (!StringUtils.isEmpty(splits[1])) {
                                viewHolder.tv_tese2.setVisibility(View.VISIBLE);
                                viewHolder.tv_tese2.setText(splits[1]);
                            } else {
                                viewHolder.tv_tese2.setVisibility(View.INVISIBLE);
                            }
                            // Only two parts, so the third tag is hidden in case a recycled row
                            // had shown one.
                            viewHolder.tv_tese3.setVisibility(View.INVISIBLE);
                        } else if (splits.length > 0) {
                            if (!StringUtils.isEmpty(splits[0])) {
                                viewHolder.tv_tese1.setVisibility(View.VISIBLE);
                                viewHolder.tv_tese1.setText(splits[0]);
                            } else {
                                viewHolder.tv_tese1.setVisibility(View.INVISIBLE);
                            }
                            viewHolder.tv_tese2.setVisibility(View.INVISIBLE);
                            viewHolder.tv_tese3.setVisibility(View.INVISIBLE);
                        } else {
                            // Reached only when the text is all commas, such as "," or ",,",
                            // because split then returns an empty array.
                            viewHolder.tv_tese1.setVisibility(View.INVISIBLE);
                            viewHolder.tv_tese2.setVisibility(View.INVISIBLE);
                            viewHolder.tv_tese3.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // No comma: the whole feature text goes into the first tag.
                        viewHolder.tv_tese1.setVisibility(View.VISIBLE);
                        viewHolder.tv_tese1.setText(mBean.getFeature());
                        viewHolder.tv_tese2.setVisibility(View.INVISIBLE);
                        viewHolder.tv_tese3.setVisibility(View.INVISIBLE);
                    }
                } else {
                    viewHolder.tv_tese1.setVisibility(View.INVISIBLE);
                    viewHolder.tv_tese2.setVisibility(View.INVISIBLE);
                    viewHolder.tv_tese3.setVisibility(View.INVISIBLE);
                }
                // Highlights follow the same three-slot scheme as the feature tags but split on
                // line breaks, so "a\nb" fills the first two lines and hides the third.
                if (!StringUtils.isEmpty(mBean.getHighlight())) {
                    if (mBean.getHighlight().contains("\n")) {
                        String[] splits = mBean.getHighlight().split("\n");
                        // Three or more lines fill all three views; any lines after the third are
                        // not shown.
                        if (splits.length > 2) {
                            if (!StringUtils.isEmpty(splits[0])) {
                                viewHolder.tv_liangdian1.setVisibility(View.VISIBLE);
                                viewHolder.tv_liangdian1.setText(splits[0]);
                            } else {
                                viewHolder.tv_liangdian1.setVisibility(View.INVISIBLE);
                            }
                            if (!StringUtils.isEmpty(splits[1])) {
                                viewHolder.tv_liangdian2.setVisibility(View.VISIBLE);
                                viewHolder.tv_liangdian2.setText(splits[1]);
                            } else {
                                viewHolder.tv_liangdian2.setVisibility(View.INVISIBLE);
                            }
                            if (!StringUtils.isEmpty(splits[2])) {
                                viewHolder.tv_liangdian3.setVisibility(View.VISIBLE);
                                viewHolder.tv_liangdian3.setText(splits[2]);
                            } else {
                                viewHolder.tv_liangdian3.setVisibility(View.INVISIBLE);
                            }
                        } else if (splits.length > 1) {
                            if (!StringUtils.isEmpty(splits[0])) {
                                viewHolder.tv_liangdian1.setVisibility(View.VISIBLE);
                                viewHolder.tv_liangdian1.setText(splits[0]);
                            } else {
                                viewHolder.tv_liangdian1.setVisibility(View.INVISIBLE);
                            }
                            if (!StringUtils.isEmpty(splits[1])) {
                                viewHolder.tv_liangdian2.setVisibility(View.VISIBLE);
                                viewHolder.tv_liangdian2.setText(splits[1]);
                            } else {
                                viewHolder.tv_liangdian2.setVisibility(View.INVISIBLE);
                            }
                            viewHolder.tv_liangdian3.setVisibility(View.INVISIBLE);
                        } else if (splits.length > 0) {
                            if (!StringUtils.isEmpty(splits[0])) {
                                viewHolder.tv_liangdian1.setVisibility(View.VISIBLE);
                                viewHolder.tv_liangdian1.setText(splits[0]);
                            } else {
                                viewHolder.tv_liangdian1.setVisibility(View.INVISIBLE);
                            }
                            viewHolder.tv_liangdian2.setVisibility(View.INVISIBLE);
                            viewHolder.tv_liangdian3.setVisibility(View.INVISIBLE);
                        } else {
                            // Reached only for text made of line breaks alone, such as "\n\n".
                            viewHolder.tv_liangdian1.setVisibility(View.INVISIBLE);
                            viewHolder.tv_liangdian2.setVisibility(View.INVISIBLE);
                            viewHolder.tv_liangdian3.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // A single line fills only the first highlight view.
                        viewHolder.tv_liangdian1.setVisibility(View.VISIBLE);
                        viewHolder.tv_liangdian1.setText(mBean.getHighlight());
                        viewHolder.tv_liangdian2.setVisibility(View.INVISIBLE);
                        viewHolder.tv_liangdian3.setVisibility(View.INVISIBLE);
                    }
                } else {
                    viewHolder.tv_liangdian1.setVisibility(View.INVISIBLE);
                    viewHolder.tv_liangdian2.setVisibility(View.INVISIBLE);
                    viewHolder.tv_liangdian3.setVisibility(View.INVISIBLE);
                }


                // Same per-bind pattern as the reward label: the icon tap reports this row's
                // position to onMessasgeClickListener, which must already be set.
                viewHolder.iv_ziliao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMessasgeClickListener.onMessageClick(position);
                    }
                });
            }
        }
        return convertView;
    }

    static class ViewHolder {
        LinearLayoutCompat ll_parent;
        ImageView iv_ziliao;
        TextView tv_name, tv_liangdian1, tv_liangdian2, tv_liangdian3, tv_leixing, tv_state, tv_price,
                tv_tese1, tv_tese2, tv_tese3, tv_jianglijin;
    }

    /**
     * The click handler reads this field at tap time, so a replacement listener also applies to
     * rows already on screen.
     */
    public void setOnMessageClickListener(OnMessageClickListener messageClickListener) {
        this.onMessasgeClickListener = messageClickListener;
    }


    /**
     * Callback for the info icon, given the row position, which indexes the list passed to the
     * constructor.
     */
    public interface OnMessageClickListener {
        public void onMessageClick(int position);
    }

    /**
     * As with the message setter, the reward-label handler reads this field when tapped, so a
     * replacement applies to rows already on screen.
     */
    public void setOnRewardsClickListener(OnRewardsClickListener rewardsClickListener) {
        this.onRewardsClickListener = rewardsClickListener;
    }


    /**
     * Callback for the reward label, given the row position.
     */
    public interface OnRewardsClickListener {
        public void onRewardsClick(int position);
    }
}
