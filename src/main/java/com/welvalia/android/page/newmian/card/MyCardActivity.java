/*
 * Shows the current clerk's card image, fetched from the server, under two mutually exclusive
 * tabs. The card area can be shared through WeChat or saved to the device gallery. initView opens
 * with the type=2 card, and onClick swaps the visible image and reloads it with type 1 or type 2.
 * The title bar's right button opens a bottom share sheet. Sharing and saving both render the
 * llAddimg view to a bitmap at the moment of the action, so they capture whichever card is
 * showing. The save path either saves at once or first requests perms with request code 124;
 * onRequestPermissionsResult then resumes the save.
 */
package com.welvalia.android.page.newmian.card;

import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.share.WechatUtils;
import com.welvalia.android.framework.utils.PermissionUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.utils.bitmap.BitmapUtils;
import com.welvalia.android.framework.utils.wx.Util;
import com.welvalia.android.framework.view.BGATitleBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.OutputStream;

/**
 * 我的卡片
 */
public class MyCardActivity extends BaseMvpActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.ll_addimg)
    LinearLayoutCompat llAddimg;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_ydlCard)
    TextView tvYdlCard;
    @BindView(R.id.tv_hyCard)
    TextView tvHyCard;
    @BindView(R.id.ivcard_ydl)
    ImageView ivcardYdl;
    @BindView(R.id.ivcard_hy)
    ImageView ivcardHy;
    /**
     * The save path checks, requests and re-requests this same array, so all three must be granted
     * before saveImage runs.
     */
    final String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"};

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        // This layout supplies every id that the binding class looks up, so it must be set before
        // binding happens.
        setContentView(R.layout.activity_my_card);
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter: all loading, sharing and saving happens directly in the activity.
        return null;
    }



    @Override
    protected void initView() {
        // Repeats the tv_ydlCard branch of onClick, so the screen opens with that tab selected.
        // Keep the two in step.
        super.initView();
        if (tvYdlCard != null) {
            tvYdlCard.setBackgroundResource(R.drawable.card_ydl_huang);
            tvYdlCard.setTextColor(Color.parseColor("#FFFFFF"));
        }
        if (ivcardYdl != null) {
            ivcardYdl.setVisibility(View.VISIBLE);
            // The URL is BASE_URL_SERVER + "shop/card?chargeClerkNo=" + clerk number + "&type=2";
            // clerk number A1 gives ...shop/card?chargeClerkNo=A1&type=2. With memory and disk
            // caching both off, every load fetches the image again. getUserInfo() must not return
            // null here.
            Glide.with(this).load(Constants.BASE_URL_SERVER+"shop/card?chargeClerkNo="+UserManager.getInstance().getUserInfo().getClerkNo()+"&type=2").skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivcardYdl);
        }
        if (ivcardHy != null) {
            ivcardHy.setVisibility(View.GONE);
        }
        if (tvHyCard != null) {
            tvHyCard.setBackgroundResource(R.drawable.card_hy_white);
            tvHyCard.setTextColor(Color.parseColor("#FF999999"));
        }
    }

    @Override
    protected void initEvent() {
        // The left button behaves like back. The right button runs the default handler first and
        // then opens the share sheet.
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

    @OnClick({R.id.tv_hyCard, R.id.tv_ydlCard})
    public void onClick(View view) {
        // The tabs are exclusive. The chosen tab gets its _huang drawable and white text, and the
        // other gets its _white drawable and #FF999999 text. Only the chosen tab's image is
        // visible, and it is reloaded on every tap.
        switch (view.getId()) {
            case R.id.tv_ydlCard:
                if (tvYdlCard != null) {
                    tvYdlCard.setBackgroundResource(R.drawable.card_ydl_huang);
                    tvYdlCard.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (ivcardYdl != null) {
                    ivcardYdl.setVisibility(View.VISIBLE);
                    Glide.with(this).load(Constants.BASE_URL_SERVER+"shop/card?chargeClerkNo="+UserManager.getInstance().getUserInfo().getClerkNo()+"&type=2").skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivcardYdl);
                }
                if (ivcardHy != null) {
                    ivcardHy.setVisibility(View.GONE);
                }
                if (tvHyCard != null) {
                    tvHyCard.setBackgroundResource(R.drawable.card_hy_white);
                    tvHyCard.setTextColor(Color.parseColor("#FF999999"));
                }
                break;
            case R.id.tv_hyCard:
                if (ivcardYdl != null) {
                    ivcardYdl.setVisibility(View.GONE);
                }
                if (tvHyCard != null) {
                    tvHyCard.setBackgroundResource(R.drawable.card_hy_huang);
                    tvHyCard.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (ivcardHy != null) {
                    ivcardHy.setVisibility(View.VISIBLE);
                    // The hy tab requests type=1, while the ydl tab requests type=2. The rest of
                    // the URL and the cache settings are identical.
                    Glide.with(this).load(Constants.BASE_URL_SERVER+"shop/card?chargeClerkNo="+UserManager.getInstance().getUserInfo().getClerkNo()+"&type=1").skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivcardHy);
                }
                if (tvYdlCard != null) {
                    tvYdlCard.setBackgroundResource(R.drawable.card_ydl_white);
                    tvYdlCard.setTextColor(Color.parseColor("#FF999999"));
                }
                break;
        }
    }

    private void showShare() {
        View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.alert_open_share_dialog, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
        // The window settings below come after show(), once the dialog's window exists.
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.main_menu_animStyle);
        // Removing the default dialog background lets the inflated layout's own background show.
        dialog.getWindow().setBackgroundDrawable(null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width and the height of the
        // content, anchored at the bottom.
        dialog.getWindow().setLayout(-1, -2);
        TextView tv_wechat = dialogView.findViewById(R.id.tv_wechat);
        TextView tv_wechat0 = dialogView.findViewById(R.id.tv_wechat0);
        TextView tv_save = dialogView.findViewById(R.id.tv_save);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the save starts. If permissions are missing, the request
                // uses code 124, and onRequestPermissionsResult calls saveImage once everything is
                // granted.
                if (dialog != null) {
                    dialog.dismiss();
                }

                if ((PermissionUtils.checkSelfPermissions(MyCardActivity.this, perms))) {
                    saveImage();
                } else {
                    PermissionUtils.requestPermissions(MyCardActivity.this, perms, 124);
                }


            }
        });
        tv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IWXAPI api;
                // When the app is missing, a toast is shown and nothing is rendered or sent.
                api = WXAPIFactory.createWXAPI(MyCardActivity.this, "YOUR_WECHAT_APP_ID");
                if (!api.isWXAppInstalled()) {
                    ToastUtils.showShort("未安装此应用或版本过低");
                    return;
                }
                // The bitmap is rendered at tap time, so it captures the card currently visible in
                // llAddimg. This button shares to a chat (WXSceneSession).
                Bitmap bitmap = BitmapUtils.createBitmapFromView(llAddimg);
                WechatUtils.getInstance(MyCardActivity.this).sendImageToWeiXin(bitmap, SendMessageToWX.Req.WXSceneSession);
            }
        });

        tv_wechat0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IWXAPI api;
                api = WXAPIFactory.createWXAPI(MyCardActivity.this, "YOUR_WECHAT_APP_ID");
                if (!api.isWXAppInstalled()) {
                    ToastUtils.showShort("未安装此应用或版本过低");
                    return;
                }
                Bitmap bitmap = BitmapUtils.createBitmapFromView(llAddimg);
                // Same as the other button, except the image goes to the timeline scene
                // (WXSceneTimeline).
                WechatUtils.getInstance(MyCardActivity.this).sendImageToWeiXin(bitmap, SendMessageToWX.Req.WXSceneTimeline);
            }
        });

    }

    private String buildTransaction(final String type) {
        // Gives a request id made of the type followed by the current milliseconds: "img" at 12345
        // ms yields "img12345", and a null type yields just "12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * @param type   0 朋友圈 1 好友
     */
    private void shareImage(final IWXAPI iwxapi, int type) {
        // Renders llAddimg and sends the full image plus a 150×150 thumbnail in one request. The
        // thumbnail is made before the source bitmap is recycled, because the scaling reads it. A
        // type of 1 selects chat, and any other value selects the timeline.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapUtils.createBitmapFromView(llAddimg);

        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        Bitmap thumBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        msg.thumbData = Util.bmpToByteArray(thumBmp, true);  // 设置缩略图
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (type == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        iwxapi.sendReq(req);


    }

    private void saveImage() {
        // Rendering, the MediaStore insert and JPEG compression all run on a new background
        // thread. Any exception is only printed, so in that case the user sees no toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap toBitmap = BitmapUtils.createBitmapFromView(llAddimg);
                    // Inserts an empty MediaStore image row, then writes the bitmap into it as
                    // JPEG at quality 90. A null row is reported as a failed save.
                    Uri url = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());

                    // Both a null row and an empty URI string are treated as a failed save.
                    if (url != null && !TextUtils.isEmpty(url.toString())) {
                        OutputStream outStream = getContentResolver().openOutputStream(url);
                        // The toasts are posted to the UI thread.
                        if (toBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream)) {
                            runOnUiThread(() -> Toast.makeText(MyCardActivity.this, "保存成功！", Toast.LENGTH_SHORT).show());
                        } else {
                            runOnUiThread(() -> Toast.makeText(MyCardActivity.this, "保存失败！", Toast.LENGTH_SHORT).show());
                        }
                        // The stream is closed only after compress() has returned, whichever toast
                        // was posted.
                        outStream.close();
                    } else {
                        runOnUiThread(() -> Toast.makeText(MyCardActivity.this, "保存失败！", Toast.LENGTH_SHORT).show());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //保存图片
        if (requestCode == 124) {
            boolean allgranted = true;
            // Any single denied entry clears allgranted. With empty result arrays the loop never
            // runs, so allgranted stays true and saveImage still runs.
            for (int i = 0; i < permissions.length; i++ ){
                if (grantResults[i] == PackageManager.PERMISSION_DENIED){
                    allgranted = false;
                }
            }
            if (allgranted){//保存图片
                saveImage();
            }else if (PermissionUtils.shouldShowRequestPermissionsRationale(this, permissions)){
                PermissionUtils.showPermissionsAlert(this,"需要所有权限才能正常工作。在设置中授予它们。",permissions,124);
            }else{

                PermissionUtils.showPermissionsSystemAlert(this,"需要所有权限才能正常工作。在设置中授予它们。");
            }
        }
    }
}
