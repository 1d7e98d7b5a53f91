/*
 * Shows a sharing page for one activity record passed in through the launching Intent, filling the
 * contact area from the logged-in user and turning the record's start and end timestamps into
 * dotted dates. Two tab labels switch between two QR-code images whose URLs differ only in the
 * type query value: 2 for the first tab and 1 for the second. Banner and content image URLs are
 * pulled out of JSON strings stored on the record. The save button posts the record's fields to
 * the server and, when the reply's code is 1000, finishes activities through AppManager and opens
 * the activity list.
 */
package com.welvalia.android.page.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.AppManager;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.NiceImageView;
import com.welvalia.android.page.activity.bean.TypeListBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 活动二维码分享页
 */
public class ActivityScanActivity extends BaseMvpActivity {
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.tv_ydlCard)
    TextView tvYdlCard;
    @BindView(R.id.tv_hyCard)
    TextView tvHyCard;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.tv_huoqiqizhishijian)
    TextView tvHuoqiqizhishijian;
    @BindView(R.id.tv_lianxiren)
    TextView tvLianxiren;
    @BindView(R.id.tv_zhiwei)
    TextView tvZhiwei;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.erweima)
    ImageView erweima;
    @BindView(R.id.erweima_hy)
    ImageView erweimaHy;
    @BindView(R.id.ll_addimg)
    LinearLayoutCompat llAddimg;
    @BindView(R.id.tv_xiugai)
    TextView tvXiugai;
    @BindView(R.id.tv_baocun)
    TextView tvBaocun;
    @BindView(R.id.ll_bottom)
    LinearLayoutCompat llBottom;

    @BindView(R.id.iv_content)
    LinearLayoutCompat ivContent;
    @BindView(R.id.iv_header)
    NiceImageView ivHeader;
    /**
     * Record read from the Intent extra "typeListBean" in initView; it stays null when the extra
     * is missing, and then both tab clicks do nothing.
     */
    private TypeListBean typeListBean;

    /**
     * Display forms of the record's times, built in initView; they default to empty so the time
     * label still renders when either time is missing.
     */
    private String startTime = "";
    private String endTime = "";


    /**
     * No presenter is used; the server request in save() is made directly through OkhttpUtils.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    /**
     * The layout set here must contain every id looked up by the view binding class.
     */
    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_scan);
    }

    @Override
    protected void initEvent() {
        // The title bar's left button behaves like the system back action.
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // An IsClerk value of 0 gives the "店长" label; any other value gives "业务经理". This runs
        // before the Intent check, so the label is set even when no record arrives.
        if (UserManager.getInstance().getUserInfo().getIsClerk() == 0) {
            if (tvZhiwei != null) {
                tvZhiwei.setText("店长");
            }
        } else {
            if (tvZhiwei != null) {
                tvZhiwei.setText("业务经理");
            }
        }

        // Everything below depends on the record; the early return leaves the contact details,
        // dates, QR codes and images as the layout defines them.
        if (null != getIntent()) {//判断传回来的数据是否是空的
            typeListBean = (TypeListBean) getIntent().getSerializableExtra("typeListBean");
            if (null == typeListBean) return;

            if (tvLianxiren != null) {
                tvLianxiren.setText("" + UserManager.getInstance().getUserInfo().getRealName());
            }
            if (tvPhone != null) {
                tvPhone.setText("" + UserManager.getInstance().getUserInfo().getUserPhone());
            }
            // The avatar is loaded only when the head image URL is non-empty, and circleCrop crops
            // it to a circle.
            if (ivHeader != null && !StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getHeadImg())) {
                Glide.with(this)
                        .load(UserManager.getInstance().getUserInfo().getHeadImg())
                        .circleCrop()
                        .into(ivHeader);
            }

            // Keeps only the text before the first 'T' and then swaps every '-' for '.', so a
            // value shaped yyyy-MM-ddTHH:mm:ss becomes yyyy.MM.dd. A value with no 'T' is kept
            // whole before the swap.
            if (!StringUtils.isEmpty(typeListBean.getStartTime())) {
                if (typeListBean.getStartTime().contains("T")) {
                    startTime = typeListBean.getStartTime().split("T")[0];
                } else {
                    startTime = typeListBean.getStartTime();
                }
                if (startTime.contains("-")) {
                    startTime = startTime.replace("-", ".");
                }
            }
            // Same conversion as the start time, applied to the end time.
            if (!StringUtils.isEmpty(typeListBean.getEndTime())) {
                if (typeListBean.getEndTime().contains("T")) {
                    endTime = typeListBean.getEndTime().split("T")[0];
                } else {
                    endTime = typeListBean.getEndTime();
                }
                if (endTime.contains("-")) {
                    endTime = endTime.replace("-", ".");
                }
            }
            if (tvHuoqiqizhishijian != null) {
                // Because the dates now use dots, the single '-' added here only separates start
                // from end.
                tvHuoqiqizhishijian.setText("活动时间 " + startTime + "-" + endTime);
            }

            // Sets the same state a click on the first tab produces: the first label is
            // highlighted, the second is greyed, and the second QR is hidden. The first QR shows
            // only when showMini is exactly "1"; any other non-empty value hides it. An empty
            // showMini skips all of this.
            if (typeListBean != null && !StringUtils.isEmpty(typeListBean.getShowMini())) {
                if (tvYdlCard != null) {
                    tvYdlCard.setBackgroundResource(R.drawable.card_ydl_huang);
                    tvYdlCard.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (erweimaHy != null) {
                    erweimaHy.setVisibility(View.GONE);
                }
                if (tvHyCard != null) {
                    tvHyCard.setBackgroundResource(R.drawable.card_hy_white);
                    tvHyCard.setTextColor(Color.parseColor("#FF999999"));
                }
                if (typeListBean.getShowMini().equals("1")) {
                    if (erweima != null) {
                        erweima.setVisibility(View.VISIBLE);
                        // The URL combines the server base, the current user's clerk number,
                        // type=2 and the activity id. Skipping both memory and disk cache makes
                        // every load fetch the image again from the server.
                        Glide.with(this)
                                .load(Constants.BASE_URL_SERVER + "activity/qrcode?chargeClerkNo=" + UserManager.getInstance().getUserInfo().getClerkNo() + "&type=2&activityId=" + typeListBean.getId())
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(erweima);
                    }
                } else {
                    if (erweima != null) {
                        erweima.setVisibility(View.GONE);
                    }
                }
            }


            // The string is parsed only when it contains "url". Escaped quotes (\") are first
            // turned into plain quotes so the stored string parses as JSON. The expected shape is
            // an array whose first object holds a "list" array, whose first object holds "url". An
            // empty array or any parse error is caught and printed, and the top image is left
            // unset.
            if (!StringUtils.isEmpty(typeListBean.getTopBanners())) {
                if (typeListBean.getTopBanners().contains("url")) {
                    String bannersJson = typeListBean.getTopBanners().replace("\\\"", "\"");
                    LogUtils.e(bannersJson);
                    try {
                        JSONArray jsonArray = new JSONArray(bannersJson);
                        JSONObject jsonObjectone = new JSONObject(jsonArray.get(0).toString());
                        JSONArray listARR = jsonObjectone.getJSONArray("list");
                        JSONObject listObject = new JSONObject(listARR.get(0).toString());
                        String contentImgUrl = listObject.optString("url");

                        if (ivTop != null) {
                            Glide.with(this).load(contentImgUrl).into(ivTop);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The expected shape is a flat array of objects, each with a "url". Each element gets
            // its own full-width, wrap-height ImageView appended to the container, in array order.
            // If an element fails to parse, the images added before it stay in place and the rest
            // are skipped.
            if (!StringUtils.isEmpty(typeListBean.getContentImg())) {
                if (typeListBean.getContentImg().contains("url")) {
                    String contentImgJson = typeListBean.getContentImg().replace("\\\"", "\"");
                    LogUtils.e(contentImgJson);
                    try {
                        JSONArray jsonArray = new JSONArray(contentImgJson);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjectone = new JSONObject(jsonArray.get(i).toString());
                            String contentImgUrl = jsonObjectone.optString("url");

                            ImageView imgContent = new ImageView(this);
                            // MATRIX draws the bitmap through the view's image matrix rather than
                            // fitting it to the view's bounds.
                            imgContent.setScaleType(ImageView.ScaleType.MATRIX);
                            imgContent.setLayoutParams(new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
                            if (ivContent != null) {
                                ivContent.addView(imgContent);
                                Glide.with(this).load(contentImgUrl).into(imgContent);
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * A single handler serves all four bound views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.tv_ydlCard, R.id.tv_hyCard, R.id.tv_xiugai, R.id.tv_baocun})
    public void onClick(View view) {
        switch (view.getId()) {
            // Repeats initView's initial tab state, so switching back re-highlights this tab and
            // reloads its QR code with type=2.
            case R.id.tv_ydlCard:
                if (typeListBean != null && !StringUtils.isEmpty(typeListBean.getShowMini())) {
                    if (tvYdlCard != null) {
                        tvYdlCard.setBackgroundResource(R.drawable.card_ydl_huang);
                        tvYdlCard.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    if (erweimaHy != null) {
                        erweimaHy.setVisibility(View.GONE);
                    }
                    if (tvHyCard != null) {
                        tvHyCard.setBackgroundResource(R.drawable.card_hy_white);
                        tvHyCard.setTextColor(Color.parseColor("#FF999999"));
                    }
                    if (typeListBean.getShowMini().equals("1")) {
                        if (erweima != null) {
                            erweima.setVisibility(View.VISIBLE);
                            Glide.with(this)
                                    .load(Constants.BASE_URL_SERVER + "activity/qrcode?chargeClerkNo=" + UserManager.getInstance().getUserInfo().getClerkNo() + "&type=2&activityId=" + typeListBean.getId())
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(erweima);
                        }
                    } else {
                        if (erweima != null) {
                            erweima.setVisibility(View.GONE);
                        }
                    }
                }

                break;
            // Mirror of the first tab: the second label is highlighted, the first is greyed and
            // its QR is hidden. The type=1 QR shows only when showMini is exactly "1".
            case R.id.tv_hyCard:
                if (typeListBean != null && !StringUtils.isEmpty(typeListBean.getShowMini())) {
                    if (tvHyCard != null) {
                        tvHyCard.setBackgroundResource(R.drawable.card_hy_huang);
                        tvHyCard.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                    if (erweima != null) {
                        erweima.setVisibility(View.GONE);
                    }
                    if (tvYdlCard != null) {
                        tvYdlCard.setBackgroundResource(R.drawable.card_ydl_white);
                        tvYdlCard.setTextColor(Color.parseColor("#FF999999"));
                    }
                    if (typeListBean.getShowMini().equals("1")) {
                        if (erweimaHy != null) {
                            erweimaHy.setVisibility(View.VISIBLE);
                            Glide.with(this)
                                    .load(Constants.BASE_URL_SERVER + "activity/qrcode?chargeClerkNo=" + UserManager.getInstance().getUserInfo().getClerkNo() + "&type=1&activityId=" + typeListBean.getId())
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(erweimaHy);
                        }
                    } else {
                        if (erweimaHy != null) {
                            erweimaHy.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // Returns to the previous screen without sending the record.
            case R.id.tv_xiugai:
                onBackPressed();
                break;
            case R.id.tv_baocun:
                save();
                break;
        }
    }

    /**
     * Shows the loading dialog, copies sixteen record fields into the request map and posts it.
     * The raw start and end times are sent, not the dotted display forms.
     */
    private void save() {
        showDialog();

        Map<String, Object> map = new HashMap<>();
        map.put("summary", typeListBean.getSummary());
        map.put("miniCodeImg", typeListBean.getMiniCodeImg());
        map.put("topBanners", typeListBean.getTopBanners());
        map.put("content", typeListBean.getContent());
        map.put("contentImg", typeListBean.getContentImg());
        map.put("userCodeImg", typeListBean.getUserCodeImg());
        map.put("bottomBannners", typeListBean.getBottomBannners());
        map.put("backImg", typeListBean.getBackImg());
        map.put("sysUpdated", typeListBean.getSysUpdated());
        map.put("sysStatus", typeListBean.getSysStatus());
        map.put("name", typeListBean.getName());
        map.put("startTime", typeListBean.getStartTime());
        map.put("endTime", typeListBean.getEndTime());
        map.put("id", typeListBean.getId());
        map.put("showMini", typeListBean.getShowMini());
        map.put("sysCreated", typeListBean.getSysCreated());

        // Dialog and toast work is posted with runOnUiThread, so it runs on the main thread
        // whichever thread the callback arrives on. Both outcomes hide the dialog.
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "activity/save", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, before the UI runnable, so this read stays off the main
                // thread.
                String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // A missing "code" field or a body that is not JSON throws
                            // JSONException, which is only printed; the dialog is already hidden
                            // by then. Any code other than 1000 shows the server's message, but
                            // only if one is present.
                            if (jsonObject.getInt("code") == 1000) {
                                AppManager.getAppManager().finishActivityMain();
                                startActivity(ActivityListActivity.class);
                            } else {
                                if (jsonObject.has("message")) {
                                    ToastUtils.showShort("" + jsonObject.optString("message"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }
}
