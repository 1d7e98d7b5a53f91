/*
 * Shows an activity's promotion poster for the signed-in user and lets them publish, share or save
 * it. initView fills the poster from the ActivityListBean passed in the intent and from the
 * profile held by UserManager, loading the avatar, QR codes, top banner and content images with
 * Glide. The two card tabs switch between a type=2 and a type=1 QR code. The publish button posts
 * the bean's fields to activity/save, and the title bar's right button opens a share sheet.
 * Sharing and saving both render llAddimg into a bitmap, so they capture whatever initView and the
 * tabs have drawn there.
 */
package com.welvalia.android.page.activity.fragment.act;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.AppManager;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.manager.UserManager;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import com.welvalia.android.framework.share.WechatUtils;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.NotDoubleClickUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.utils.bitmap.BitmapUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.NiceImageView;
import com.welvalia.android.page.activity.ActivityListActivity;
import com.welvalia.android.page.activity.bean.ActivityListBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫一扫
 */

public class ActivityListScanActivity extends BaseMvpActivity {

    /**
     * Views below are bound by ButterKnife from activity_list_scan; several uses check them for
     * null before touching them.
     */
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.iv_header)
    NiceImageView ivHeader;
    @BindView(R.id.tv_lianxiren)
    TextView tvLianxiren;
    @BindView(R.id.tv_zhiwei)
    TextView tvZhiwei;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Holds the type=2 QR code, shown by initView and the tv_ydlCard tab when showMini is "1".
     */
    @BindView(R.id.erweima)
    ImageView erweima;
    @BindView(R.id.tv_huoqiqizhishijian)
    TextView tvHuoqiqizhishijian;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    /**
     * The region rendered into a bitmap for WeChat sharing and for saving to the gallery.
     */
    @BindView(R.id.ll_addimg)
    LinearLayoutCompat llAddimg;
    /**
     * Container that initView fills with one ImageView per entry in the bean's contentImg JSON.
     */
    @BindView(R.id.iv_content)
    LinearLayoutCompat ivContent;
    @BindView(R.id.tv_xiugai)
    TextView tvXiugai;
    @BindView(R.id.tv_baocun)
    TextView tvBaocun;
    /**
     * Tab for the type=2 code; when selected it gets the card_ydl_huang background and white text,
     * otherwise card_ydl_white and grey text.
     */
    @BindView(R.id.tv_ydlCard)
    TextView tvYdlCard;
    /**
     * Holds the type=1 QR code, shown only by the tv_hyCard tab when showMini is "1".
     */
    @BindView(R.id.erweima_hy)
    ImageView erweimaHy;
    @BindView(R.id.tv_hyCard)
    TextView tvHyCard;
    @BindView(R.id.ll_bottom)
    LinearLayoutCompat llBottom;
    /**
     * Set once in initView from the "bean" intent extra; save() and the tab handlers read it
     * afterwards.
     */
    private ActivityListBean typeListBean;
    /**
     * Storage and camera permissions that must all be held before either WeChat share button sends
     * anything.
     */
    final String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Dotted date parts for the time label; they stay "" when the bean has no value, leaving that
     * side of the label blank.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * No presenter is used; the screen calls the server directly through OkhttpUtils.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        // Light status bar styling is applied before the layout is inflated, and the ButterKnife
        // fields depend on this layout.
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_list_scan);
    }

    @Override
    protected void initEvent() {
        // Left title button behaves like back; right title button opens the share sheet built in
        // showShare.
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }

            @Override
            public void onClickRightCtv() {
                super.onClickRightCtv();
                showShare();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // A non-zero isClerk labels the user as business manager, zero as store manager; this runs
        // even when no bean was passed.
        if (UserManager.getInstance().getUserInfo().getIsClerk()!=0){
            if (tvZhiwei!=null){
                tvZhiwei.setText("业务经理");
            }
        }else{
            if (tvZhiwei!=null){
                tvZhiwei.setText("店长");
            }
        }
        if (getIntent() != null) {
            // Everything after this needs the bean, so a missing extra leaves the poster with only
            // the position label set.
            typeListBean = (ActivityListBean) getIntent().getSerializableExtra("bean");
            if (typeListBean != null) {
                if (tvLianxiren != null) {
                    tvLianxiren.setText("" + UserManager.getInstance().getUserInfo().getRealName());
                }
                if (tvPhone != null) {
                    tvPhone.setText("" + UserManager.getInstance().getUserInfo().getUserPhone());
                }
                if (ivHeader != null && !StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getHeadImg())) {
                    Glide.with(this).load(UserManager.getInstance().getUserInfo().getHeadImg()).circleCrop().into(ivHeader);
                }
                // Keeps only the date before "T" and swaps dashes for dots, so yyyy-MM-ddTHH:mm:ss
                // becomes yyyy.MM.dd; a value without "T" is only re-dotted.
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
                    // Joins the two dates with a dash, e.g. "活动时间 yyyy.MM.dd-yyyy.MM.dd"; a
                    // missing date leaves its side empty.
                    tvHuoqiqizhishijian.setText("活动时间 " + startTime + "-" + endTime);
                }
                //展示二维码,  0隐藏/1展示
                if (typeListBean!=null){
                    // An empty showMini skips the whole tab setup. Otherwise the type=2 tab is
                    // highlighted and the type=1 code hidden, and "1" then shows the type=2 code
                    // while any other value hides it.
                    if (!StringUtils.isEmpty(typeListBean.getShowMini())){
                        if (tvYdlCard!=null){
                            tvYdlCard.setBackgroundResource(R.drawable.card_ydl_huang);
                            tvYdlCard.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                        if (erweimaHy!=null){
                            erweimaHy.setVisibility(View.GONE);
                        }
                        if (tvHyCard!=null){
                            tvHyCard.setBackgroundResource(R.drawable.card_hy_white);
                            tvHyCard.setTextColor(Color.parseColor("#FF999999"));
                        }
                        if (typeListBean.getShowMini().equals("1")){
                            if (erweima!=null){
                                erweima.setVisibility(View.VISIBLE);
                                // The QR image is generated per clerk and activity by the server;
                                // skipping the memory and disk caches makes Glide fetch it fresh
                                // each time instead of reusing an earlier code.
                                Glide.with(this).load(Constants.BASE_URL_SERVER+"activity/qrcode?chargeClerkNo="+ UserManager.getInstance().getUserInfo().getClerkNo()+"&type=2&activityId="+typeListBean.getId()).
                                        skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(erweima);
                            }
                        }else{
                            if (erweima!=null){
                                erweima.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // The "url" substring check skips parsing when the JSON carries no image link at
                // all.
                if (!StringUtils.isEmpty(typeListBean.getTopBanners())&&typeListBean.getTopBanners().contains("url")){
                    // Turns escaped quotes (backslash plus quote) into plain quotes so the string
                    // parses as a JSON array.
                    String topBanners = typeListBean.getTopBanners().replace("\\\"", "\"");
                    LogUtils.e(topBanners);
                    try {
                        JSONArray jsonArray = new JSONArray(topBanners);
                        // Only the first banner's first list entry is used, from a shape like
                        // [{"list":[{"url":...}]}]; an empty array or a missing "list" throws
                        // JSONException and leaves ivTop empty.
                        JSONObject jsonObject = new JSONObject(jsonArray.get(0).toString());
                        JSONArray list = jsonObject.getJSONArray("list");
                        JSONObject jsonObject1 = new JSONObject(list.get(0).toString());
                        String imgUrl = jsonObject1.optString("url");
                        if (ivTop != null) {
                            Glide.with(this).load(imgUrl).into(ivTop);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Each array element such as {"url":...} becomes its own ImageView appended to
                // ivContent in array order; an element without "url" loads an empty string.
                if (!StringUtils.isEmpty(typeListBean.getContentImg())&&typeListBean.getContentImg().contains("url")){
                    String contentImg = typeListBean.getContentImg().replace("\\\"", "\"");
                    LogUtils.e(contentImg);
                    try {
                        JSONArray jsonArray = new JSONArray(contentImg);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                            String imgUrl = jsonObject1.optString("url");
                            ImageView addView = new ImageView(this);
                            // MATRIX scaling with full width and wrap-content height draws each
                            // image unscaled from its top-left corner.
                            addView.setScaleType(ImageView.ScaleType.MATRIX);
                            LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            addView.setLayoutParams(layoutParams);
                            if (ivContent != null) {
                                ivContent.addView(addView);
                                Glide.with(this).load(imgUrl).into(addView);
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
     * Handles the two card tabs, the edit button (goes back) and the publish button.
     */
    @OnClick({R.id.tv_xiugai, R.id.tv_baocun,R.id.tv_ydlCard,R.id.tv_hyCard})
    public void onClick(View v) {
        switch (v.getId()) {
            // Mirrors the tv_ydlCard case: it highlights the type=1 tab, hides the type=2 code
            // and, when showMini is "1", loads the type=1 code into erweimaHy.
            case R.id.tv_hyCard:
                if (typeListBean!=null){
                    if (!StringUtils.isEmpty(typeListBean.getShowMini())){
                        if (tvHyCard!=null){
                            tvHyCard.setBackgroundResource(R.drawable.card_hy_huang);
                            tvHyCard.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                        if (erweima!=null){
                            erweima.setVisibility(View.GONE);
                        }
                        if (tvYdlCard!=null){
                            tvYdlCard.setBackgroundResource(R.drawable.card_ydl_white);
                            tvYdlCard.setTextColor(Color.parseColor("#FF999999"));
                        }
                        if (typeListBean.getShowMini().equals("1")){
                            if (erweimaHy!=null){
                                erweimaHy.setVisibility(View.VISIBLE);
                                // Same endpoint as the type=2 code but with type=1, and again
                                // uncached so each tap refetches it.
                                Glide.with(this).load(Constants.BASE_URL_SERVER+"activity/qrcode?chargeClerkNo="+ UserManager.getInstance().getUserInfo().getClerkNo()+"&type=1&activityId="+typeListBean.getId()).
                                        skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(erweimaHy);
                            }
                        }else{
                            if (erweimaHy!=null){
                                erweimaHy.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;
            // Repeats the state initView sets up, so tapping back to this tab restores the type=2
            // code.
            case R.id.tv_ydlCard:
                //展示二维码,  0隐藏/1展示
                if (typeListBean!=null){
                    if (!StringUtils.isEmpty(typeListBean.getShowMini())){
                        if (tvYdlCard!=null){
                            tvYdlCard.setBackgroundResource(R.drawable.card_ydl_huang);
                            tvYdlCard.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                        if (erweimaHy!=null){
                            erweimaHy.setVisibility(View.GONE);
                        }
                        if (tvHyCard!=null){
                            tvHyCard.setBackgroundResource(R.drawable.card_hy_white);
                            tvHyCard.setTextColor(Color.parseColor("#FF999999"));
                        }
                        if (typeListBean.getShowMini().equals("1")){
                            //2展示活动码/组合码   1会员码
                            if (erweima!=null){
                                erweima.setVisibility(View.VISIBLE);
                                Glide.with(this).load(Constants.BASE_URL_SERVER+"activity/qrcode?chargeClerkNo="+ UserManager.getInstance().getUserInfo().getClerkNo()+"&type=2&activityId="+typeListBean.getId()).
                                        skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(erweima);
                            }
                        }else{
                            if (erweima!=null){
                                erweima.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                break;
            case R.id.tv_xiugai:
                onBackPressed();
                break;
            case R.id.tv_baocun:
                save();
                break;
        }
    }

    /**
     * 保存活动，成功后返回活动列表
     */
    private void save() {
        // Sends the whole bean back as form fields. The loading dialog opened here is closed on
        // every callback path: network failure, a server reply, or unparsable JSON.
        showDialog();
        Map version = new HashMap<>();
        version.put("summary", typeListBean.getSummary());
        version.put("miniCodeImg", typeListBean.getMiniCodeImg());
        version.put("topBanners", typeListBean.getTopBanners());
        version.put("content", typeListBean.getContent());
        version.put("contentImg", typeListBean.getContentImg());
        version.put("userCodeImg", typeListBean.getUserCodeImg());
        version.put("bottomBannners", typeListBean.getBottomBannners());
        version.put("backImg", typeListBean.getBackImg());
        version.put("sysUpdated", typeListBean.getSysUpdated());
        version.put("sysStatus", typeListBean.getSysStatus());
        version.put("name", typeListBean.getName());
        version.put("startTime", typeListBean.getStartTime());
        version.put("endTime", typeListBean.getEndTime());
        version.put("id", typeListBean.getId());
        version.put("showMini", typeListBean.getShowMini());
        version.put("sysCreated", typeListBean.getSysCreated());
        version.put("clickCount", typeListBean.getClickCount());
        version.put("contactsAddr", typeListBean.getContactsAddr());
        version.put("contactsName", typeListBean.getContactsName());
        version.put("sysUpdator", typeListBean.getSysUpdator());
        version.put("contactsPhone", typeListBean.getContactsPhone());
        // The state field is always sent as "1" whatever the bean held; every other field is
        // copied unchanged.
        version.put("state", "1");
        version.put("sysCreator", typeListBean.getSysCreator());
        // OkHttp runs these callbacks off the main thread, which is why each UI change is wrapped
        // in runOnUiThread.
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "activity/save", version, new Callback() {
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
                // The body is read here on the callback thread, before hopping to the UI thread,
                // so the network read never blocks the main thread.
                String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // Code 1000 means success: AppManager's finishActivityMain runs and
                            // the activity list is opened; any other code shows the server's
                            // message if it has one.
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
                            ToastUtils.showShort("保存失败！");
                        }
                    }
                });
            }
        });
    }

    /**
     * Absolute path of the primary external storage, read once when the class loads.
     */
    private static final String SDCARD_ROOT = Environment.getExternalStorageDirectory()
            .getAbsolutePath();

    /**
     * 分享
     */
    private void showShare() {
        // Builds a bottom share sheet with chat, moments, save and cancel actions; each action's
        // listener closes over this dialog instance.
        View inflate = LayoutInflater.from(this).inflate(R.layout.alert_open_share_dialog, null, false);
        final AlertDialog shareDialog = new AlertDialog.Builder(this).setView(inflate).create();
        shareDialog.show();
        // The window is adjusted after show(), pinning the sheet to the bottom at full width with
        // the menu animation and no background drawable.
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
        shareDialog.getWindow().setWindowAnimations(R.style.main_menu_animStyle);
        shareDialog.getWindow().setBackgroundDrawable(null);
        shareDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvWechat = inflate.findViewById(R.id.tv_wechat);
        TextView tvWechat0 = inflate.findViewById(R.id.tv_wechat0);
        TextView tv_save = inflate.findViewById(R.id.tv_save);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving proceeds only when NotDoubleClickUtils.isFastClick() returns true, and
                // the sheet closes only in that case; saveImage(0) makes the success toast appear.
                if (NotDoubleClickUtils.isFastClick()) {
                    saveImage(0);
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }
            }
        });
        //分享给朋友
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With all perms held and WeChat installed, the poster is rendered from llAddimg
                // and sent to a chat session.
                if (EasyPermissions.hasPermissions(ActivityListScanActivity.this, perms)) {
                    String appId = "YOUR_WECHAT_APP_ID";
                    IWXAPI api = WXAPIFactory.createWXAPI(ActivityListScanActivity.this, appId);
                    boolean installed = api.isWXAppInstalled();
                    if (installed) {
                        Bitmap bitmap = BitmapUtils.createBitmapFromView(llAddimg);
                        WechatUtils.getInstance(ActivityListScanActivity.this).sendImageToWeiXin(bitmap, SendMessageToWX.Req.WXSceneSession);
                    } else {
                        ToastUtils.showShort("未安装此应用或版本过低");
                        // Returns before the dismiss below, so the sheet stays open after the
                        // not-installed toast.
                        return;
                    }
                } else {
                    // Without the permissions nothing is shared; a permission request is made and
                    // the sheet is still dismissed.
                    setPhoneStatePermission();
                }
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
            }
        });
        //分享到朋友圈
        tvWechat0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the chat button, but the image goes to the moments timeline scene.
                if (EasyPermissions.hasPermissions(ActivityListScanActivity.this, perms)) {
                    String appId = "YOUR_WECHAT_APP_ID";
                    IWXAPI api = WXAPIFactory.createWXAPI(ActivityListScanActivity.this, appId);
                    boolean installed = api.isWXAppInstalled();
                    if (installed) {
                        Bitmap bitmap = BitmapUtils.createBitmapFromView(llAddimg);
                        WechatUtils.getInstance(ActivityListScanActivity.this).sendImageToWeiXin(bitmap, SendMessageToWX.Req.WXSceneTimeline);
                    } else {
                        ToastUtils.showShort("未安装此应用或版本过低");
                        return;
                    }
                } else {
                    setPhoneStatePermission();
                }
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
            }
        });
    }


    /**
     * Builds a transaction id from the type plus the current millisecond count, e.g. "img"
     * followed by the millis digits, or just the digits when type is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Runs on a new thread. It renders llAddimg, creates a MediaStore image entry and writes the
     * bitmap into it as JPEG; any exception is only printed.
     */
    private void saveImage(int type) {
        new Thread(new Runnable() {
            @SuppressLint("WrongConstant")
            @Override
            public void run() {
                try {
                    Bitmap bitmap = BitmapUtils.createBitmapFromView(llAddimg);
                    ContentValues values = new ContentValues();
                    // A null or empty URI means no gallery entry was created, so a failure toast
                    // is shown and nothing is written.
                    Uri url = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // Runs off the main thread. Toasts are posted to the UI thread. The entry is
                    // inserted with empty ContentValues.
                    LogUtils.e(url);
                    if (url == null || TextUtils.isEmpty(url.toString())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ActivityListScanActivity.this, "保存失败！", Toast.LENGTH_SHORT).show();
                            }
                        });
                        return;
                    }
                    OutputStream out = getContentResolver().openOutputStream(url);
                    // JPEG quality 90; compress returns false when the bitmap could not be
                    // written, which shows the failure toast.
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                        // The success toast appears only for type 0; other type values save
                        // silently.
                        if (type == 0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ActivityListScanActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ActivityListScanActivity.this, "保存失败！", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                    // The stream is closed after the toasts are queued; an exception thrown
                    // earlier skips this close and lands in the catch.
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }).start();
    }


    /**
     * Request code shared by the permission requests and the AfterPermissionGranted annotation, so
     * EasyPermissions can match results to this method.
     */
    private static final int RC_PHONE_STATE_PERM = 123;

    //请求权限
    @AfterPermissionGranted(RC_PHONE_STATE_PERM)
    private void setPhoneStatePermission() {
        // Same permissions as the perms field, declared locally and shadowing it.
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {

            // 判断当前的系统版本 大于6.0  才需要特殊处理
            boolean isAllow = false; // 判断是否有APP操作系统权限
            // On API 23 and above, even with the permissions held, the read-phone-state app op is
            // checked, and any mode other than MODE_ALLOWED triggers another request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AppOpsManager appOpsManager = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
                int checkOp = appOpsManager.checkOp(AppOpsManager.OPSTR_READ_PHONE_STATE, android.os.Process.myUid(), getPackageName());
                if (checkOp != AppOpsManager.MODE_ALLOWED) {
                    isAllow = true;
                }
            }
            if (isAllow) {  //如果没有APP系统权限，再次请求权限
                ActivityCompat.requestPermissions(this, perms, RC_PHONE_STATE_PERM);
            }
        } else {
            // Without the permissions a request is made either way; the flag only records that the
            // first request has happened.
            if (isFirstRequestPermission) {
                ActivityCompat.requestPermissions(this, perms, RC_PHONE_STATE_PERM);
                isFirstRequestPermission = false;
            } else {
                // 如果用户已经拒绝了 依然会弹框提示用户
                ActivityCompat.requestPermissions(this, perms, RC_PHONE_STATE_PERM);
            }
        }
    }

    /**
     * Starts true and is set false after the first request in setPhoneStatePermission.
     */
    private boolean isFirstRequestPermission = true;


    /**
     * 检测微信Sdk是否支持
     */
    public boolean checkVersionValid(IWXAPI iwxApi) {
        // 判断当前版本是否支持分享到朋友圈
        int wxSdkVersion = iwxApi.getWXAppSupportAPI();
        // Compares the API level reported by the installed WeChat against a fixed minimum; true
        // means it is at least that level.
        return wxSdkVersion >= 654314752;
    }

    /**
     * 检测系统版本是否需要适配Android 7.0【分享图片到朋友圈】
     */
    public boolean checkAndroidNotBelowN() {
        // True on Android 7.0 (API 24) and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

}
