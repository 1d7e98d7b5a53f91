package com.welvalia.android.page.newmian.custom.webview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.share.WechatUtils;
import com.welvalia.android.framework.utils.CaptureUtils;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.PermissionUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.utils.wx.Util;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.gallery.GalleryLayoutManager;
import com.welvalia.android.framework.view.gallery.ScaleTransformer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc   内部WebView
 */

public class NBWebActivity extends BaseMvpActivity {
    /**
     * Left button goes back and right button opens the share type dialog; initView sets its text
     * from the title extra.
     */
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.ll_parent)
    LinearLayoutCompat llParent;
    /**
     * Every page load, the settings in loadUrl and the in-page fallback for http(s) scheme jumps
     * act on this view.
     */
    @BindView(R.id.web_banner_detial)
    WebView webBannerDetial;

    /**
     * Set by openCamera before the camera starts and read back when a REQUEST_CAMERA result
     * arrives, so it must not change between launch and result.
     */
    private Uri cameraUri;
    /**
     * Single-Uri callback from the older openFileChooser overloads; while it is non-null, new
     * openFileChooser requests return early until onActivityResult or a cancel clears it.
     */
    ValueCallback mUploadMessage;
    /**
     * Uri-array callback from onShowFileChooser; each new request first answers the previous one
     * with null and then replaces it.
     */
    ValueCallback mUploadMessagesAboveL;

    /**
     * onActivityResult and onActivityResultAboveL compare against these codes to tell a gallery
     * pick from a camera capture; the camera branch only runs when the result comes back with
     * 30003.
     */
    private static final int REQUEST_CHOOSE = 2;
    private static final int REQUEST_CAMERA = 30003;

    /**
     * Checked and requested as one set before the picker or a poster save;
     * onRequestPermissionsResult treats a single denied entry as a denial of the whole request.
     */
    final String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private boolean isFirstRequestPermission = true;
    /**
     * The four fields below are copied from intent extras in initView, and each keeps an empty
     * string when its extra is absent, which the share URL concatenation and the isEmpty check in
     * chosePicture rely on.
     */
    private String urls="";
    private String title="";
    private String caseCode="";
    private String productId = "";

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_nbweb);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Both title bar buttons are wired here, after the views exist; the right button's handler
        // reads title, caseCode and productId, which initView fills in.
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }

            @Override
            public void onClickRightCtv() {
                try {
                    // The title is URL-encoded so spaces and non-ASCII characters survive as a
                    // query value; for example, a title of "A B" becomes "A+B".
                    String urlString = URLEncoder.encode(title,"UTF-8");
                    // Type 4 and productId are passed on as the poster request's type and param.
                    // The H5 product link is built from caseCode in the path plus userId, the
                    // encoded title, the clerk number as code, and productId, and it is what link
                    // sharing sends and copies.
                    showShareType(4,productId,Constants.BASE_URL_SERVER_H5 + "product/" + caseCode + "?userId=" + UserManager.getInstance().getUserInfo().getUserId()
                            + "&title=" + urlString+"&code="+ UserManager.getInstance().getUserInfo().getClerkNo()+"&productId="+productId,
                            title,"风雨无情保险有爱，贴心服务，守护您的衣食住行，也守护您和您的家人健康。","ins");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this branch is not
                    // expected to run; if it did, no share dialog would appear.
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        // The extras are read once per creation; urls must be set before loadUrl, because
        // chosePicture later checks it.
        if (getIntent() != null) {
            Intent intent = getIntent();
            if (intent.hasExtra("url")) {
                urls = intent.getStringExtra("url");
            }else {
                urls = "";
            }
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }else {
                title = "";
            }
            if (intent.hasExtra("caseCode")) {
                caseCode = intent.getStringExtra("caseCode");
            }else {
                caseCode = "";
            }
            if (intent.hasExtra("productId")) {
                productId = intent.getStringExtra("productId");
            }else {
                productId = "";
            }
            // The title text comes from the extra, or is empty when that extra is missing.
            if (titlebar != null) {
                titlebar.setTitleText(title);
            }
            // Configures the WebView, installs both clients and starts the first page load.
            loadUrl(urls);
        }
    }

    /**
     *  加载url
     * @param url
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadUrl(String url) {
        // 获取webview设置
        WebSettings settings = webBannerDetial.getSettings();
        // 加载html中的图片
        settings.setBlockNetworkImage(false);
        // 允许加载Javascript脚本
        settings.setJavaScriptEnabled(true);
        // 支持viewport
        settings.setUseWideViewPort(true);
        // 不加载缓存内容
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // webview解决在安卓5.0（含）以上版本加载Mixed Content方案
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_ALWAYS_ALLOW lets an https page load http subresources such as images
            // instead of having them blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (null != webBannerDetial) {
            webBannerDetial.loadUrl(url);
            settings.setLoadWithOverviewMode(true); // 设置以概览模式加载页面

            settings.setSupportZoom(true);
            settings.setDomStorageEnabled(true);
            settings.setAllowFileAccess(true);
            // With multiple windows off, target="_blank" links and window.open navigate in this
            // same WebView rather than asking for a new window.
            settings.setSupportMultipleWindows(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setDomStorageEnabled(true);
            webBannerDetial.setVerticalScrollBarEnabled(true);// 设置垂直滚动条显示与否
            webBannerDetial.setHorizontalScrollBarEnabled(true);// 设置横向滚动条显示与否
            // The chrome client handles file inputs. The three openFileChooser methods are not
            // overrides; they match the method names that older WebView versions look up, and
            // onShowFileChooser is the public API.
            webBannerDetial.setWebChromeClient(new WebChromeClient() {
                // Stores the single-Uri callback; a second request while one is pending is
                // ignored, so the page's input waits on the first one.
                protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                    if (mUploadMessage != null) {
                        return;
                    }
                    mUploadMessage = uploadMsg;
                    /**
                     * 检查相机和相册权限
                     */
                    if (PermissionUtils.checkSelfPermissions(NBWebActivity.this, perms)) {
                        selectImage();
                    } else {
                        PermissionUtils.requestPermissions(NBWebActivity.this, perms, 0);
                    }
                }

                @Override
                public boolean onShowFileChooser(WebView webView,
                                                 ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                    if (mUploadMessagesAboveL != null) {
                        mUploadMessagesAboveL.onReceiveValue(null);
                    }
                    mUploadMessagesAboveL = valueCallback;
                    /**
                     * 检查权限
                     */
                    if (PermissionUtils.checkSelfPermissions(NBWebActivity.this, perms)) {
                        selectImage();
                    } else {
                        /**
                         * 申请权限
                         */
                        PermissionUtils.requestPermissions(NBWebActivity.this, perms, 0);
                    }
                    return true;
                }

                // The capture hint and acceptType are not used; every variant ends in the same
                // camera-or-gallery dialog.
                public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
                    openFileChooser(uploadMsg, acceptType);
                }

                // Delegates with an empty acceptType so it shares the pending-request guard above.
                protected void openFileChooser(ValueCallback uploadMsgs) {
                    openFileChooser(uploadMsgs, "");
                }
            });
            webBannerDetial.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    if (!StringUtils.isEmpty(url) && url.startsWith("weixin://")) {
                        Map<String, String> params = new HashMap<String, String>();
                        // These schemes are not http or https, so doSchemeJump passes them to
                        // openBrowser, which fires ACTION_VIEW for whatever app handles the
                        // scheme; the empty params map is not used on that path.
                        doSchemeJump(url, params);
                    } else if (!StringUtils.isEmpty(url) && url.startsWith("alipays://")) {
                        Map<String, String> params = new HashMap<String, String>();
                        doSchemeJump(url, params);
                    } else {
                        webView.loadUrl(url);
                    }

                    return true;
                }
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Runs on every page start, including redirects, and is paired with
                    // hideNewDialog in onPageFinished.
                    showNewDialog();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    hideNewDialog();
                }
            });
        }
    }


    /**
     * Routes by scheme. http and https go to the three-argument loadUrl, which may pull out an
     * embedded alipays scheme; any other scheme is handed to the system.
     */
    public void doSchemeJump(String url, Map<String, String> params) {
        Uri url1;
        try {
            LogUtils.e("doSchemeJump>>" + url);
            if (!StringUtils.isEmpty(url)) {
                url1 = Uri.parse(url);
                // A string with no scheme, such as "foo/bar", gives a null scheme, so the equals
                // call throws NullPointerException; the catch below logs it and nothing opens.
                String scheme = url1.getScheme();
                //URL不为http或https才调用app
                if (scheme.equals("http") || scheme.equals("https")) {
                    LogUtils.e("doSchemeJump>>>loadUrl>>" + url);
                    loadUrl(url, url1, params);

                } else {
                    LogUtils.e("doSchemeJump>>>loadUrl>>" + url);
                    openBrowser(url);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadUrl(String url, Uri url1, Map<String, String> params) {
        Bundle bundle = parseExtras(url1);
        // parseExtras returns null when the URL has no query parameters at all, hence the null
        // check.
        if (bundle != null && bundle.containsKey("scheme")) {
            String schemeStr = bundle.getString("scheme");
            if (schemeStr != null && schemeStr.startsWith("alipays")) {
                String alipaySheme = URLDecoder.decode(schemeStr);
                try {
                    LogUtils.e("loadUrl>>open>>" + url);

                    // If parsing fails or no app takes the intent, the catch opens the original
                    // URL in a browser and closes this activity.
                    open(alipaySheme);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    openBrowser(url);
                    finish();
                }
                // Returning here keeps the WebView from also loading the http(s) wrapper page.
                return;
            }
        }
        //其余情况使用当前webview加载url
        LogUtils.e("loadUrl>>webview加载url>>" + url);

        // The map is sent as extra HTTP request headers; doSchemeJump's callers pass an empty map.
        webBannerDetial.loadUrl(url, params);
    }

    private void open(String url) throws URISyntaxException {
        // URI_INTENT_SCHEME lets "intent:" strings carry a full intent. Clearing the component and
        // selector and masking out all four URI-grant flags limits the result to implicit
        // browsable matching, with no URI permissions passed along.
        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        startActivity(intent);

    }

    /**
     * Parse bundle value form scheme intent
     */
    public static Bundle parseExtras(Uri intent) {
        // The bundle stays null unless there is at least one query parameter. For a repeated key,
        // getQueryParameter gives the first value, so ?a=1&a=2&b=3 yields {a:"1", b:"3"}.
        // getQueryParameterNames throws for opaque URIs such as mailto:, but doSchemeJump only
        // calls this for http and https.
        Bundle bundle = null;
        for (String key : intent.getQueryParameterNames()) {
            String value = intent.getQueryParameter(key);
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString(key, value);
        }

        return bundle;
    }

    /**
     * 打开浏览器
     *
     * @param url
     */
    private void openBrowser(String url) {
        // Any failure, such as no app handling the URI, is only printed, so the page sees nothing
        // happen.
        try {

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开相机
     */
    private void openCamera(){
        // Naming the file by the current millisecond keeps successive captures from colliding; the
        // returned Uri is later handed back to the page.
        cameraUri = CaptureUtils.openCamera(NBWebActivity.this,System.currentTimeMillis()+".jpg");
    }

    /**
     * 选择相册或者拍照
     */
    private void selectImage() {
        // Index 0 opens the camera and index 1 opens the gallery. Back or an outside tap runs
        // ReOnCancelListener, which answers pending callbacks with null so the page's input does
        // not wait; picking an item does not count as a cancel.
        String[] items = new String[]{"拍照", "图库"};
        new android.app.AlertDialog.Builder(this)
                .setOnCancelListener(new ReOnCancelListener())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                openCamera();
                                break;
                            case 1:
                                chosePicture();
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    /**
     * 打开图库或文件夹
     */
    private void chosePicture() {
        // 调用系统文件选择器
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Nothing is launched when no page URL was passed in.
        if (!StringUtils.isEmpty(urls)) {
            if (urls.contains("")) {
                intent.setType("*/*");
            } else {
                intent.setType("image/*");
            }
            // createChooser with a null title lets the system show its default chooser, and the
            // result returns under REQUEST_CHOOSE.
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_CHOOSE);
        }
    }

    /**
     * 文件夹/图库图片返回处理
     * @param data
     * @return
     */
    private Uri afterChosePic(Intent data) {
        // Only feeds the single-Uri callback. A file passes on its path suffix (.png, .PNG, .jpg,
        // .JPG) or on a resolver MIME type of image/png or image/jpeg, so a content Uri without an
        // extension passes when the resolver reports image/jpeg. Anything else shows a toast and
        // returns null, which the page receives as no file.
        if (data != null && data.getData() != null) {
            String imgPath = data.getData().getPath();
            String mimeType = getContentResolver().getType(data.getData());
            if ((imgPath != null && (imgPath.endsWith(".png") || imgPath.endsWith(".PNG") || imgPath.endsWith(".jpg") || imgPath.endsWith(".JPG")))
                    || "image/png".equals(mimeType) || "image/jpeg".equals(mimeType)) {
                return data.getData();
            } else {
                Toast.makeText(this, "上传的图片仅支持png或jpg格式", Toast.LENGTH_SHORT).show();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 取消选择时回传空结果
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadMessagesAboveL != null) {
                mUploadMessagesAboveL.onReceiveValue(null);
                mUploadMessagesAboveL = null;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intentData) {
        // The array callback is answered first, then the single-Uri callback only if one is
        // pending; an unknown request code or a non-OK result still answers with null.
        if (mUploadMessagesAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, intentData);
        }

        if (mUploadMessage == null)
            return;

        Uri uri = null;
        // A cancelled camera or gallery result leaves uri null, which the page takes as no file
        // chosen.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            uri = cameraUri;
        }
        if (requestCode == REQUEST_CHOOSE && resultCode == RESULT_OK) {
            uri = afterChosePic(intentData);
        }
        mUploadMessage.onReceiveValue(uri);
        mUploadMessage = null;
        super.onActivityResult(requestCode, resultCode, intentData);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        LogUtils.e("=======onActivityResultAboveL=======");

        Uri[] results = null;
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            results = new Uri[]{cameraUri};
        }
        if (requestCode == REQUEST_CHOOSE && resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // Clearing the callback keeps the next onShowFileChooser from answering this one a second
        // time.
        if (mUploadMessagesAboveL != null) {
            mUploadMessagesAboveL.onReceiveValue(results);
            mUploadMessagesAboveL = null;
        }
    }

    private void saveImage(Bitmap bm) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // Inserts an empty MediaStore row and then writes the bitmap into it as a JPEG
                    // at quality 90, on a worker thread. The toasts run on that thread, which is
                    // why Looper.prepare comes before each one.
                    Uri uri = NBWebActivity.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                    if (TextUtils.isEmpty(uri.toString())) {
                        Looper.prepare();
                        Toast.makeText(NBWebActivity.this, "保存失败！", Toast.LENGTH_SHORT).show();
                        Looper.loop();
                        return;
                    }
                    OutputStream outputStream = NBWebActivity.this.getContentResolver().openOutputStream(uri);
                    if (bm.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                        Looper.prepare();
                        Toast.makeText(NBWebActivity.this, "保存成功！", Toast.LENGTH_SHORT).show();
                        Looper.loop();
                    } else {
                        Looper.prepare();
                        Toast.makeText(NBWebActivity.this, "保存失败！", Toast.LENGTH_SHORT).show();
                        Looper.loop();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * 默认分享
     * @param content
     */
    private void showShare(String url,String name,String content,String imgUrl) {
        // Bottom sheet for link sharing. Gravity, animation, a null background that drops the
        // default frame, and a full-width, wrap-height layout are applied to the window after
        // show().
        final AlertDialog dialog;
        View view = LayoutInflater.from(NBWebActivity.this).inflate(R.layout.alert_open_share_dialog_webpage, null, false);
        //弹出的对话框
        dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.main_menu_animStyle);
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tvWechat = (TextView) view.findViewById(R.id.tv_wechat);
        TextView tvWechatFriends = (TextView) view.findViewById(R.id.tv_wechat0);
        TextView tvSave = (TextView) view.findViewById(R.id.tv_save);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the share link to StringUtils.copyContent only when it is non-empty; the
                // dialog closes either way.
                if (!StringUtils.isEmpty(url)) {
                    StringUtils.copyContent(url, NBWebActivity.this);
                }
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks that the client app is installed before building a message. The thumbnail
                // is decoded off the UI thread, then converted to bytes and sent on the UI thread,
                // with WXSceneSession as the target scene.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(NBWebActivity.this, "YOUR_WECHAT_APP_ID");
                if (!msgApi.isWXAppInstalled()) {
                    ToastUtils.showShort("未安装此应用或版本过低");
                    return;
                } else {
                    new Thread(new Runnable() {
                        public void run() {
                            final Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ins_share);
                            // 更新UI
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    byte[] thumbData = Util.bmpToByteArray(thumbBmp, true);
                                    // 微信分享
                                    WechatUtils.getInstance(NBWebActivity.this).sendWebPageToWeiXin(url,name,content,thumbData, SendMessageToWX.Req.WXSceneSession);
                                }
                            });
                        }
                    }).start();
                }
                // The dialog closes right away while the worker thread carries on with the
                // captured url, name and content.
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        tvWechatFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the button above, but the message targets WXSceneTimeline instead
                // of a single chat.
                IWXAPI msgApi = WXAPIFactory.createWXAPI(NBWebActivity.this, "YOUR_WECHAT_APP_ID");
                if (!msgApi.isWXAppInstalled()) {
                    ToastUtils.showShort("未安装此应用或版本过低");
                    return;
                } else {
                    new Thread(new Runnable() {
                        public void run() {
                            final Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ins_share);
                            // 更新UI
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    byte[] thumbData = Util.bmpToByteArray(thumbBmp, true);
                                    // 微信分享
                                    WechatUtils.getInstance(NBWebActivity.this).sendWebPageToWeiXin(url,name,content,thumbData, SendMessageToWX.Req.WXSceneTimeline);
                                }
                            });
                        }
                    }).start();
                }
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    /**
     * 分享弹出框
     */
    private AlertDialog dialogPoster;
    /**
     * First step of sharing. The web link option opens showShare with the built link, and the
     * poster option requests posters using type and param; url is passed through to the poster
     * gallery.
     */
    private void showShareType(int type,String param,String url,String name,String content,String imgUrl) {
        final AlertDialog dialog;
        View view = LayoutInflater.from(NBWebActivity.this).inflate(R.layout.alert_open_share_dialog_type, null, false);
        //弹出的对话框
        dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.main_menu_animStyle);
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ImageView ivCancel = (ImageView) view.findViewById(R.id.iv_cancel);
        TextView tvPoster = (TextView) view.findViewById(R.id.tv_poster);
        TextView tvWeblink = (TextView) view.findViewById(R.id.tv_weblink);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        tvWeblink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
                // The type dialog closes before the link dialog opens, so only one bottom sheet
                // shows at a time.
                showShare(url,name,content,imgUrl);
            }
        });
        tvPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null)
                    dialog.dismiss();
                // The network request shows its own loading dialog, and the poster gallery opens
                // only if the response has posters.
                getProductPoster(type,param,url);
            }
        });
    }

    /**
     * 产品分享等
     * @param status 为0时显示跳转入口并截取图片，否则截取海报布局
     */
    private View itemPostor;
    /**
     * Shows the posters in a gallery. itemPostor holds the selected item's iv_img view when status
     * is 0, or its rl_poster view otherwise, and the share and save buttons render that view.
     * getProductPoster, the caller shown, always passes status 1.
     */
    private void showSharePoster(int status,int posterType,String productUrl,ArrayList<PosterBean> posterList) {
        View view = LayoutInflater.from(NBWebActivity.this).inflate(R.layout.alert_open_share_dialog_poster, null, false);
        //弹出的对话框
        dialogPoster = new AlertDialog.Builder(this)
                .setView(view)
                .create();
        dialogPoster.show();
        dialogPoster.getWindow().setGravity(Gravity.BOTTOM);
        dialogPoster.getWindow().setWindowAnimations(R.style.main_menu_animStyle);
        dialogPoster.getWindow().setBackgroundDrawable(null);
        dialogPoster.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        RecyclerView listPoster = (RecyclerView) view.findViewById(R.id.postor_list);
        TextView tvGoto = (TextView) view.findViewById(R.id.tv_goto);
        TextView tvWechat = (TextView) view.findViewById(R.id.tv_wechat);
        TextView tvWechatFriends = (TextView) view.findViewById(R.id.tv_wechat0);
        TextView tvSave = (TextView) view.findViewById(R.id.tv_save);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        PosterAdapter posterAdapter = new PosterAdapter(posterList,status,posterType,productUrl,this);
        GalleryLayoutManager layoutManager = new GalleryLayoutManager(0);
        // The layout manager is attached and given its scale transformer before the adapter is
        // set, so the gallery lays out its first items with both in place.
        layoutManager.attach(listPoster);
        layoutManager.setItemTransformer(new ScaleTransformer());
        listPoster.setAdapter(posterAdapter);
        layoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                // The view chosen here is what createBitmapByView later captures, so the image
                // shared is the poster in focus.
                if (status==0) {
                    itemPostor = item.findViewById(R.id.iv_img);
                } else {
                    itemPostor = item.findViewById(R.id.rl_poster);
                }
            }
        });
        // Only status 0 offers a jump to the QR code page in StatisticsWebActivity, and that jump
        // closes the poster dialog first.
        if (status==0) {
            tvGoto.setVisibility(View.VISIBLE);
            tvGoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogPoster != null) {
                        dialogPoster.dismiss();
                    }
                    Intent intentWeb = new Intent(NBWebActivity.this, StatisticsWebActivity.class);
                    intentWeb.putExtra("url", Constants.BASE_URL_SERVER_H5+"sml/qrCode");
                    startActivity(intentWeb);
                }
            });
        } else {
            tvGoto.setVisibility(View.GONE);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPoster != null) {
                    dialogPoster.dismiss();
                }
            }
        });
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI msgApi = WXAPIFactory.createWXAPI(NBWebActivity.this, "YOUR_WECHAT_APP_ID");
                if (!msgApi.isWXAppInstalled()) {
                    ToastUtils.showShort("未安装此应用或版本过低");
                } else {
                    // Renders the currently selected poster view. If no selection has fired yet,
                    // itemPostor is null, createBitmapByView returns null and nothing is sent.
                    Bitmap bitmap = createBitmapByView(itemPostor);
                    if (bitmap!=null) {
                        // 微信分享
                        WechatUtils.getInstance(NBWebActivity.this).sendImageToWeiXin(bitmap, SendMessageToWX.Req.WXSceneSession);
                    }
                }
            }
        });
        tvWechatFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI msgApi = WXAPIFactory.createWXAPI(NBWebActivity.this, "YOUR_WECHAT_APP_ID");
                if (!msgApi.isWXAppInstalled()) {
                    ToastUtils.showShort("未安装此应用或版本过低");
                } else {
                    // Same as the button above, but the image targets WXSceneTimeline.
                    Bitmap bitmap = createBitmapByView(itemPostor);
                    if (bitmap!=null) {
                        // 微信分享
                        WechatUtils.getInstance(NBWebActivity.this).sendImageToWeiXin(bitmap, SendMessageToWX.Req.WXSceneTimeline);
                    }
                }
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the permission check. If permissions are missing,
                // request code 1 finishes the save in onRequestPermissionsResult, which still
                // reads the same itemPostor.
                if (dialogPoster != null) {
                    dialogPoster.dismiss();
                }
                /**
                 * 检查权限
                 */
                if (PermissionUtils.checkSelfPermissions(NBWebActivity.this, perms)) {
                    if (itemPostor != null) {
                        Bitmap bitmap = createBitmapByView(itemPostor);
                        if (bitmap!=null) {
                            saveBitmapToAlbum(bitmap);
                        }
                    }
                    if (dialogPoster != null) {
                        dialogPoster.dismiss();
                    }
                } else {
                    /**
                     * 申请权限
                     */
                    PermissionUtils.requestPermissions(NBWebActivity.this, perms, 1);
                }

            }
        });
    }

    /**
     * 将View里面的内容保存到Bitmap中
     *
     * @param v
     * @return
     */
    private Bitmap createBitmapByView(View v) {
        // Draws the view at its current laid-out size onto a white ARGB_8888 canvas, so
        // transparent areas come out white in the JPEG. A 1080×1920 view takes 1080·1920·4 =
        // 8,294,400 bytes. A view of zero width or height makes createBitmap throw
        // IllegalArgumentException.
        if (v != null) {
            Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            //利用bitmap生成画布
            Canvas canvas = new Canvas(bitmap);
            //把view中的内容绘制在画布上
            canvas.drawColor(Color.WHITE);
            v.draw(canvas);
            return bitmap;
        } else {
            return null;
        }

    }

    private void saveBitmapToAlbum(Bitmap bmp) {
        // mkdir creates only the last directory level, under the app's external cache dir.
        File appDir = new File(getExternalCacheDir(), "image");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file is named by the current millisecond, which also becomes the title given to
        // insertImage.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                // The finally block closes the stream even when compress or flush throws; the
                // outer catch then swallows the error, and no success toast appears.
                fos.close();
            }
            // 通知系统相册刷新
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
            ToastUtils.showShort("保存成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取产品海报
     */
    private void getProductPoster(final int type,String param,final String url) {
        // The loading dialog shown here is hidden in both callbacks, and each one posts to the UI
        // thread with runOnUiThread before touching dialogs or toasts.
        showNewDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("param", param);
        OkhttpUtils.get(Constants.BASE_URL_SERVER +"poster/getProductPoster" , params, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideNewDialog();
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, before posting to the UI thread, because string()
                // consumes it.
                final String body = response.body().string();
                LogUtils.e(body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            hideNewDialog();
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.optInt("code");
                            // Only code 1000 counts as success; each element of data is parsed
                            // into a PosterBean through Gson. On any other code, the message and
                            // msg fields each raise a toast when present, so a response with both
                            // shows two.
                            if (code == 1000) {
                                ArrayList<PosterBean> list = new ArrayList<>();
                                JSONArray arrayActivities = jsonObject.optJSONArray("data");
                                if (arrayActivities!=null && arrayActivities.length()>0) {
                                    for (int i=0;i<arrayActivities.length();i++) {
                                        PosterBean posterBean = new Gson().fromJson(arrayActivities.get(i).toString(),PosterBean.class);
                                        list.add(posterBean);
                                    }
                                    if (list.size()>0) {
                                        showSharePoster(1,1,url,list);
                                    } else {
                                        ToastUtils.showShort("暂无海报");
                                    }
                                } else {
                                    // A missing or empty data array gives the same "no posters"
                                    // toast as a list that ended up empty.
                                    ToastUtils.showShort("暂无海报");
                                }
                            } else {
                                if (jsonObject.has("message")) {
                                    ToastUtils.showShort(""+jsonObject.optString("message"));
                                }
                                if (jsonObject.has("msg")) {
                                    ToastUtils.showShort(""+jsonObject.optString("msg"));
                                }
                            }
                        } catch (JSONException e) {
                            // hideNewDialog is the first statement in the try, so the loading
                            // dialog is already closed when a JSONException lands here.
                            e.printStackTrace();
                        }
                    }
                });


            }

        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isAllow = true;
        for (int i = 0; i < permissions.length; i++) {
            int state = grantResults[i];
            if (state == PackageManager.PERMISSION_DENIED) {
                isAllow = false;
            }
        }
        if (requestCode == 0) {
            if (isAllow) {
                selectImage();
            } else {
                // Answers any pending upload callbacks with null, so the page's file input is not
                // left waiting after a denial.
                new ReOnCancelListener().onCancel(null);
                if (PermissionUtils.shouldShowRequestPermissionsRationale(this, permissions)) {
                    PermissionUtils.showPermissionsAlert(this, "需要所有权限才能正常工作。在设置中授予它们。", permissions, 0);
                } else {
                    PermissionUtils.showPermissionsSystemAlert(this, "需要所有权限才能正常工作。在设置中授予它们。");
                }

            }
        } else if (requestCode == 1) {
            if (isAllow) {
                // Resumes the poster save that was deferred by request code 1, using whichever
                // poster view was selected before the prompt.
                if (itemPostor != null) {
                    Bitmap bitmap = createBitmapByView(itemPostor);
                    if (bitmap!=null) {
                        saveBitmapToAlbum(bitmap);
                    }
                }
                if (dialogPoster != null) {
                    dialogPoster.dismiss();
                }
            } else {
                if (PermissionUtils.shouldShowRequestPermissionsRationale(this, permissions)) {
                    PermissionUtils.showPermissionsAlert(this, "需要所有权限才能正常工作。在设置中授予它们。", permissions, 1);
                } else {
                    PermissionUtils.showPermissionsSystemAlert(this, "需要所有权限才能正常工作。在设置中授予它们。");
                }

            }
        }

    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
