/*
 * Hosts a web page in a WebView, hands the user's token to page script on request, and serves the
 * page's file-upload requests from the camera or the gallery. initView reads the "url" extra.
 * loadUrl then configures the settings, registers a script bridge named "android", and installs
 * clients that handle navigation, the loading dialog and file choosers. A file request stores the
 * page's callback in mUploadMessage or mUploadMessagesAboveL, checks the storage and camera
 * permissions and lets the user pick a source. onActivityResult or the cancel listener later
 * completes that callback and clears it. pageUrl is updated on every page start and compared with
 * the starting url before the token is handed out.
 */
package com.welvalia.android.page.newmian.custom.webview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.utils.CaptureUtils;
import com.welvalia.android.framework.utils.JsonUtils;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.PermissionUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.page.staff.StaffMessageDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsWebActivity extends BaseMvpActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Request code for the gallery chooser, matched in onActivityResult.
     */
    private static final int REQUEST_CHOOSE = 2;
    /**
     * Camera results are matched against this code; the camera itself is started through
     * CaptureUtils.openCamera.
     */
    private static final int REQUEST_CAMERA = 30003;
    @BindView(R.id.web_banner_detial)
    WebView webBannerDetail;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    /**
     * Pending callback for the single-Uri file chooser; while it is non-null, a choice is still
     * outstanding.
     */
    ValueCallback mUploadMessage;
    /**
     * Pending callback from onShowFileChooser, which expects a Uri array or null.
     */
    ValueCallback mUploadMessagesAboveL;
    private String urls;

    private Uri cameraUri;
    /**
     * Marked volatile because WebViewClient callbacks write it and the script bridge reads it, and
     * bridge methods run on a thread other than the UI thread.
     */
    private volatile String pageUrl;
    /**
     * All three permissions must be granted before the source dialog appears; request code 124
     * links the request to onRequestPermissionsResult.
     */
    String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"};

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_custom_web_detil);
    }


    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            // The "url" extra is required: getStringExtra returns null when it is absent, and trim
            // would then throw.
            urls = getIntent().getStringExtra("url").trim();
            loadUrl(urls);
            LogUtils.e(urls);
        }
    }

    /**
     * 配置WebView并加载页面，支持图片显示和文件选择
     */
    private void loadUrl(String url) {
        // 获取webViewSetting
        WebSettings webSetting = webBannerDetail.getSettings();
        webSetting.setBlockNetworkImage(false);
        // 设置WebView支持Javascript，即支持js
        webSetting.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSetting.setUseWideViewPort(true);  //将图片调整到适合webView的大小
        // Caching is turned off, so every load fetches the page from the network.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //提高兼容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets some HTTP resources load inside an HTTPS page; this setter
            // exists only from Lollipop onward.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (webBannerDetail != null) {
            webBannerDetail.loadUrl(url);


            //添加js调用的接口，便于与对接页面实现事件传输
            webBannerDetail.addJavascriptInterface(new JavaScriptinterface(), "android");


            webSetting.setLoadWithOverviewMode(true);
            webSetting.setSupportZoom(true);//设置是否可缩放，两者合用
            webSetting.setDomStorageEnabled(true);
            webSetting.setAllowFileAccess(true); // 可以读取文件缓存(manifest中加了权限)
            webSetting.setSupportMultipleWindows(false);
            webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
            webSetting.setDomStorageEnabled(true);
            webBannerDetail.setVerticalScrollBarEnabled(true);
            webBannerDetail.setHorizontalScrollBarEnabled(true);
            // 设置一个WebChromeClient的对象，处理网页中的文件选择
            webBannerDetail.setWebChromeClient(new WebChromeClient() {
                // Handles the legacy single-Uri chooser. While an earlier request is still
                // pending, the new callback is ignored, not queued.
                protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                    if (mUploadMessage != null) {
                        return;
                    }
                    mUploadMessage = uploadMsg;
                    if (PermissionUtils.checkSelfPermissions(StatisticsWebActivity.this, perms)) {
                        selectImage();
                    } else {
                        PermissionUtils.requestPermissions(StatisticsWebActivity.this, perms, 124);
                    }
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    //调用系统相机或图库
                    if (mUploadMessagesAboveL != null) {
                        // An earlier pending array callback is answered with null before it is
                        // replaced, so that page request is closed.
                        mUploadMessagesAboveL.onReceiveValue(null);
                    }
                    mUploadMessagesAboveL = filePathCallback;
                    if (PermissionUtils.checkSelfPermissions(StatisticsWebActivity.this, perms)) {
                        selectImage();
                    } else {
                        PermissionUtils.requestPermissions(StatisticsWebActivity.this, perms, 124);
                    }
                    // Returning true tells WebView that the result will be delivered through
                    // filePathCallback.
                    return true;
                }

                //Android 3.0-4.0
                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                    // The older overloads all funnel into the two-argument version, so every
                    // legacy request shares mUploadMessage.
                    openFileChooser(uploadMsg, acceptType);
                }

                // Android 2.2
                protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                    openFileChooser(uploadMsg, "");
                }
            });
            webBannerDetail.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every link opens in this same WebView instead of being handed to another
                    // app.
                    view.loadUrl(url);
                    return true;
                }

                /**
                 * 网页开始载入时显示加载框
                 */
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Recording the URL here keeps isPageFromStartOrigin current as the page
                    // navigates.
                    pageUrl = url;
                    showNewDialog();
                }

                /**
                 * 网页载入完成后隐藏加载框
                 */
                @Override
                public void onPageFinished(WebView view, String url) {
                    hideNewDialog();
                }
            });
        }
    }

    //步骤四:点击返回键时,返回上一浏览页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 步骤4: 回退键 & 判断网页是否能退回
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first event of a held back key reaches here. Web history is popped before
            // the activity is closed, and false is returned in both cases.
            if (webBannerDetail != null) {
                if (webBannerDetail.canGoBack()) {
                    // 步骤5:返回到上一浏览页面
                    webBannerDetail.goBack();
                } else {
                    finish();
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 拍照
     */
    private void openCamera() {
        // The timestamp gives each photo its own file name. The Uri kept in cameraUri is what the
        // camera result reports, since the result intent is not read for it.
        String imgName = System.currentTimeMillis() + ".jpg";
        cameraUri = CaptureUtils.openCamera(StatisticsWebActivity.this, imgName);

    }

    /**
     * 弹出图片选择类型对话框
     */
    private void selectImage() {
        // Position 0 opens the camera and position 1 the gallery. Cancelling the dialog answers
        // the pending callbacks with null through ReOnCancelListener.
        String[] items = {"拍照", "图库"};
        new AlertDialog.Builder(this).setOnCancelListener(new ReOnCancelListener()).setItems(items, new DialogInterface.OnClickListener() {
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
     * 选择图片
     */
    private void chosePicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chooser is started only when urls is non-empty.
        if (!StringUtils.isEmpty(urls)) {
            if (urls.contains("")) {
                intent.setType("*/*");//无类型限制
            } else {
                intent.setType("image/*");
            }
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_CHOOSE);
        }
    }

    /**
     * 选择图片后获取路径
     *
     * @param data
     */
    private Uri afterChosePic(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            String path = uri != null ? uri.getPath() : null;
            String type = uri != null ? getContentResolver().getType(uri) : null;
            // A pick counts as an image when its path ends in .png or .jpg in either case, or when
            // the content resolver reports image/png or image/jpeg. For example, a content Uri
            // with no extension but type image/jpeg is accepted, while a .gif shows a toast and
            // yields null.
            if ((path != null && (path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".jpg") || path.endsWith(".JPG")))
                    || "image/png".equals(type) || "image/jpeg".equals(type)) {
                return uri;
            } else {
                Toast.makeText(this, "上传的图片仅支持png或jpg格式", Toast.LENGTH_SHORT).show();
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The array callback is handled first. The single-Uri callback then receives the camera
        // Uri, the checked gallery Uri, or null for any other code or a cancelled result.
        if (mUploadMessagesAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        }
        if (mUploadMessage == null) {
            return;
        }
        Uri uri = null;
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            uri = cameraUri;
        } else if (requestCode == REQUEST_CHOOSE && resultCode == RESULT_OK) {
            uri = afterChosePic(intent);
        }
        mUploadMessage.onReceiveValue(uri);
        mUploadMessage = null;

        // Because of the early return above, super runs only when the single-Uri callback was
        // pending.
        super.onActivityResult(requestCode, resultCode, intent);
    }


    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        LogUtils.e("=======onActivityResultAboveL=======");
        Uri[] uris = null;
        // Gallery results are taken from the intent's data string, without the png/jpg check used
        // on the single-Uri path. A cancelled or unmatched result leaves uris null, which the page
        // receives as no selection.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            uris = new Uri[]{cameraUri};
        } else if (requestCode == REQUEST_CHOOSE && resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                if (dataString != null) {
                    uris = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        if (mUploadMessagesAboveL != null) {
            mUploadMessagesAboveL.onReceiveValue(uris);
            mUploadMessagesAboveL = null;
        }
    }


    /**
     * 取消选择
     */
    private class ReOnCancelListener implements DialogInterface.OnCancelListener {

        @Override
        public void onCancel(DialogInterface dialog) {
            // Both callbacks are answered with null and cleared, so the page sees an empty
            // selection and a new chooser can start.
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 124) {
            boolean allgranted = true;
            // Any single denial marks the whole request as failed. grantResults is read with the
            // permissions index, so the two arrays are taken to have the same length.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    allgranted = false;
                }
            }
            if (allgranted) {
                selectImage();
            } else {
                // The pending upload is closed with null before the user is sent to settings;
                // passing a null dialog works because onCancel never reads it.
                new ReOnCancelListener().onCancel(null);
                // If the system still allows a rationale, the app's own prompt is shown with the
                // request code; otherwise a prompt pointing to system settings is shown.
                if (PermissionUtils.shouldShowRequestPermissionsRationale(StatisticsWebActivity.this, permissions)) {
                    PermissionUtils.showPermissionsAlert(StatisticsWebActivity.this, "需要所有权限才能正常工作。在设置中授予它们。", permissions, requestCode);
                } else {
                    PermissionUtils.showPermissionsSystemAlert(StatisticsWebActivity.this, "需要所有权限才能正常工作。在设置中授予它们。");
                }
            }
        }
    }

    /**
     * 抽象方法
     */
    @Override
    public IPresenter createPresenter() {
        // This screen works without a presenter and returns null.
        return null;
    }

    /**
     * 当前页面是否与最初加载的页面同源
     */
    private boolean isPageFromStartOrigin() {
        // The field is copied once into a local, so both checks use the same value even if the UI
        // thread updates pageUrl meanwhile.
        String current = pageUrl;
        if (StringUtils.isEmpty(current) || StringUtils.isEmpty(urls)) {
            return false;
        }
        Uri start = Uri.parse(urls);
        Uri page = Uri.parse(current);
        // Origins match only when the schemes and hosts agree ignoring case and the ports are
        // equal. For example, an https start with no port matches an https page on the same host
        // in any letter case. It does not match an http page, or a page with an explicit port,
        // since getPort returns -1 only when no port is given.
        return start.getScheme() != null && start.getScheme().equalsIgnoreCase(page.getScheme())
                && start.getHost() != null && start.getHost().equalsIgnoreCase(page.getHost())
                && start.getPort() == page.getPort();
    }

    // final 的 JavaScriptinterface 本地对象
    // 设置 JS API
    // 可被JS调用
    public final class JavaScriptinterface {
        // @JavascriptInterface仍然必不可少
        @JavascriptInterface
        public void onBackClicked(String taskIds) {
            // Both overloads only close the activity; the string argument is ignored.
            finish();
        }

        @JavascriptInterface
        public void onBackClicked() {
            finish();
        }

        //获取token
        @JavascriptInterface
        public String getUserTokenFromAndroid() {
            //向js传值
            if (!isPageFromStartOrigin()) {
                return null;
            }
            // Reached only while the current page shares scheme, host and port with the starting
            // url; otherwise the script gets null.
            return UserManager.getInstance().getUserInfo().getToken();
        }

        //获取token
        @JavascriptInterface
        public String getUserTokenFromAndroid(String type) {
            //向js传值
            if (!isPageFromStartOrigin()) {
                return null;
            }
            // The type argument is ignored, so this behaves like the no-argument version.
            return UserManager.getInstance().getUserInfo().getToken();
        }

        //注意：这个方法不是必须要传一个数据对象进来的。只不过我这里使用的是JSON数据。才用这方式的
        @JavascriptInterface
        public void openUserDeatil(String ordId) throws JSONException {
            // Input that is not JSON is ignored without notice. For JSON input, the "id" field,
            // read as empty if absent, selects the staff detail to open. For example, {"id":"7"}
            // starts StaffMessageDetailActivity with the extra id "7", while an empty id shows a
            // toast instead.
            if (JsonUtils.isJsonSring(ordId)) {
                JSONObject jsonObject;
                jsonObject = new JSONObject(ordId);
                ordId = jsonObject.optString("id");
                Intent intent;
                if (!StringUtils.isEmpty(ordId)) {
                    intent = new Intent(StatisticsWebActivity.this, StaffMessageDetailActivity.class);
                    intent.putExtra("id", "" + ordId);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("用户ID为空");
                }
            }
        }

    }
}
