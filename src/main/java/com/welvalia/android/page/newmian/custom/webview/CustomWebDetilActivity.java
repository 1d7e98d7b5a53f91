/*
 * Hosts an H5 page in a WebView and connects it to native sharing, navigation and image picking.
 * initView loads the trimmed "url" extra through loadUrl, which registers JavaScriptinterface
 * under the name "android". Page calls such as shareWebLink fetch details with OkhttpUtils and
 * open bottom dialogs: showShareType leads either to showShare (send a link to a WeChat chat or
 * timeline, or copy it) or to getProductPoster and showSharePoster (poster images). File inputs
 * park a WebView callback in mUploadMessage or mUploadMessagesAboveL until onActivityResult or a
 * cancel answers it. Permission request codes 0, 1 and 2 mean: pick an image, save the selected
 * poster, and save the image at saveUrl.
 */
package com.welvalia.android.page.newmian.custom.webview;

import android.Manifest;
import android.app.Activity;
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
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.share.WechatUtils;
import com.welvalia.android.framework.utils.CaptureUtils;
import com.welvalia.android.framework.utils.JsonUtils;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.NotDoubleClickUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.PermissionUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.utils.wx.Util;
import com.welvalia.android.framework.view.CustomPopWindow;
import com.welvalia.android.framework.view.gallery.GalleryLayoutManager;
import com.welvalia.android.framework.view.gallery.ScaleTransformer;
import com.welvalia.android.page.activity.ActivityListActivity;
import com.welvalia.android.page.newmian.custom.bean.ClassBeanNoChapters;
import com.welvalia.android.page.newmian.custom.detail.EditCustomMessageActivity;
import com.welvalia.android.page.newmian.mine.offline.OffLineActivity;
import com.welvalia.android.page.newmian.mine.offline.entry.OfflineEntryActivity;
import com.welvalia.android.page.newmian.mine.online.OnLineActActivity;
import com.welvalia.android.page.newmian.mine.online.OnLineActClerkActivity;
import com.welvalia.android.page.staff.StaffMessageDetailActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.welvalia.android.framework.manager.Constants.BASE_URL_SERVER_H5;

/**
 * Implements OnRequestPermissionsResultCallback so that requests made with codes 0, 1 and 2,
 * through PermissionUtils or ActivityCompat, come back to onRequestPermissionsResult at the end of
 * the class. The result handler then resumes whichever action was waiting for the permissions.
 */
public class CustomWebDetilActivity  extends BaseMvpActivity implements ActivityCompat.OnRequestPermissionsResultCallback{
    /**
     * Injected by ButterKnife from the layout set in setView. The code below still checks it for
     * null before loading pages, going back or finishing.
     */
    @BindView(R.id.web_banner_detial)
    WebView webBannerDetail;
    /**
     * Pending callback for the legacy openFileChooser path. While it is non-null a pick is in
     * progress and further openFileChooser calls are ignored. It is answered and cleared in
     * onActivityResult, or answered with null by ReOnCancelListener.
     */
    ValueCallback mUploadMessage;//回调接口
    /**
     * Pending Uri[] callback from onShowFileChooser. It is answered and cleared by
     * onActivityResultAboveL or by ReOnCancelListener. A newer request first answers the old one
     * with null and then replaces it.
     */
    ValueCallback mUploadMessagesAboveL;
    /**
     * Request code used by chosePicture with startActivityForResult. Both result handlers match it
     * to read the chosen content URI.
     */
    private static final int REQUEST_CHOOSE = 2;
    /**
     * Both result handlers match this code to the camera case. In that case they take the stored
     * cameraUri, because the result intent carries no usable data for the capture.
     */
    private static final int REQUEST_CAMERA = 30003;
    /**
     * The three permissions checked through PermissionUtils before the image picker opens and
     * before a poster is saved from showSharePoster.
     */
    final String perms[] = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    /**
     * Output URI returned by CaptureUtils.openCamera. It is kept here so onActivityResult can hand
     * the captured file to the page once the camera returns.
     */
    private Uri cameraUri;//拍照生成的文件
    /**
     * Trimmed start URL. isTrustedUrl accepts its host as a second in-app host, and chosePicture
     * checks that it is non-empty before launching the picker.
     */
    private String urls;//页面加载的url
    private boolean isFirstRequestPermission = true;// 是否为第一次请求权限 默认是
    /**
     * Image URL queued for saveImage. It is stored in a field because saving may have to wait for
     * the permission callback (request code 2), which runs long after the click that chose the
     * URL.
     */
    private String saveUrl = "";//保存的图片地址
    /**
     * Kept as a field so that requestPower and onRequestPermissionsResult can dismiss the poster
     * dialog after a deferred save finishes.
     */
    private AlertDialog dialogPoster;
    /**
     * View of the poster currently selected in the gallery, set by the selection listener in
     * showSharePoster. createBitmapByView renders it for sharing and saving, and that code treats
     * a null here as "nothing to render".
     */
    private View itemPostor;
    /**
     * Title passed with a type "5" extra in initView. It is used as the share title when the page
     * asks for a type "5" share, and it stays null for other launches.
     */
    private String namenews;
    private String contentnews;
    /**
     * Root layout, used as the anchor for the full-screen permission notice in showNoticePop.
     */
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    /**
     * Calls super first, then sets a light status bar and inflates the page layout that
     * ButterKnife binds.
     */
    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_custom_web_detil);
    }
    /**
     * No presenter is used. Every request in this class is made directly through OkhttpUtils.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }
    /**
     * Reads the launch extras. It loads the page before it stores the news title and summary, so
     * those fields are only needed later, when the page asks for a type "5" share.
     */
    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            Intent intent = getIntent();
            // Precondition: the "url" extra must be present, because trim is called on the result
            // directly. Surrounding spaces are removed before the same string is used for loading
            // and for the host comparison in isTrustedUrl.
            urls = intent.getStringExtra("url");
            urls=urls.trim();//用trim()方法去除字符串两边的空格    
            loadUrl(urls);
            LogUtils.e(urls);
            // The name and content extras are only read when type is exactly "5". For any other
            // type, namenews and contentnews remain null.
            if (intent.hasExtra("type")) {
                if (intent.getStringExtra("type").equals("5")) {
                    namenews = intent.getStringExtra("name");
                    contentnews = intent.getStringExtra("content");
                }
            }
        }
    }
    /**
     * Configures the WebView, starts loading the URL and registers the JavaScript bridge. It then
     * installs a chrome client for file inputs and progress, and a view client that decides where
     * followed links open.
     */
    private void loadUrl(String url) {
        WebSettings webSettings = webBannerDetail.getSettings();
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // Every load bypasses the HTTP cache and goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode (API 21 and up) lets an HTTPS page load some HTTP subresources,
            // such as images, that a strict mode would block.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (webBannerDetail != null) {
            //WebView加载web资源
            webBannerDetail.loadUrl(url);
            //这段代码是用于js调用安卓
            webBannerDetail.addJavascriptInterface(new JavaScriptinterface(), "android");
            // Combined with the wide viewport set above, this starts the page zoomed out to fit
            // its content width on screen.
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setSupportMultipleWindows(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setDomStorageEnabled(true);
            //显示纵向的垂直滚条
            webBannerDetail.setVerticalScrollBarEnabled(true);
            //显示出横向的水平滚动条
            webBannerDetail.setHorizontalScrollBarEnabled(true);
            webBannerDetail.setWebChromeClient(new WebChromeClient() {

                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    return super.onJsAlert(view, url, message, result);

                }

                @Override
                public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                    return super.onJsConfirm(view, url, message, result);

                }

                @Override
                public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }
            });
            //设置WebChromeClient，处理文件选择和加载进度
            webBannerDetail.setWebChromeClient(new WebChromeClient() {
                // These legacy file-input hooks are not part of the public WebChromeClient API, so
                // they carry no @Override. All three overloads funnel into the two-argument
                // version.
                protected void openFileChooser(ValueCallback uploadMsg) {
                    openFileChooser(uploadMsg, "");
                }

                // If a legacy pick is already pending, it returns at once and the new callback is
                // never stored or answered. Otherwise it stores the callback and opens the
                // camera/gallery choice, or first requests perms with code 0. On a grant,
                // onRequestPermissionsResult continues with selectImage; on a denial it answers
                // the callback with null.
                protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                    if (mUploadMessage != null) {
                        return;
                    }
                    mUploadMessage = uploadMsg;
                    if (PermissionUtils.checkSelfPermissions(CustomWebDetilActivity.this, perms)) {
                        selectImage();
                    } else {
                        PermissionUtils.requestPermissions(CustomWebDetilActivity.this, perms, 0);
                    }
                }

                // The capture hint is ignored, and the request continues as a plain two-argument
                // pick.
                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                    openFileChooser(uploadMsg, acceptType);
                }

                // Path used from API 21 onward. A previous unanswered callback gets null first, so
                // at most one Uri[] callback is pending. Returning true tells WebView the request
                // is handled here, which means this activity must answer filePathCallback later,
                // through onActivityResultAboveL or ReOnCancelListener.
                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    if (mUploadMessagesAboveL != null) {
                        mUploadMessagesAboveL.onReceiveValue(null);
                    }
                    mUploadMessagesAboveL = filePathCallback;
                    if (PermissionUtils.checkSelfPermissions(CustomWebDetilActivity.this, perms)) {
                        selectImage();
                    } else {
                        PermissionUtils.requestPermissions(CustomWebDetilActivity.this, perms, 0);
                    }
                    return true;
                }

                // Hides the loading dialog once progress reaches 100. This pairs with
                // showNewDialog in onPageStarted, so each page navigation shows the dialog until
                // it finishes loading.
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if(newProgress==100){
                        hideNewDialog();
                    }
                }
            });
            // Decides where each followed link opens. Loading the first URL in loadUrl does not
            // pass through shouldOverrideUrlLoading.
            webBannerDetail.setWebViewClient(new WebViewClient() {//设置WebViewClient

                // Returns true in both branches, so WebView never performs the navigation itself.
                // Matching hosts are loaded again explicitly in this view, and anything else goes
                // to an ACTION_VIEW intent. Example: a "tel:" link has no host, so isTrustedUrl is
                // false and the dialer handles it. Failures such as a missing handler are printed
                // and otherwise ignored.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {//站内页面在当前WebView中打开，其他链接交由系统浏览器打开
                    if (isTrustedUrl(url)) {
                        view.loadUrl(url);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                }

                // Shows the loading dialog at the start of each navigation, including the first
                // one. onProgressChanged hides it at 100.
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {//页面开始加载时显示加载框
                    LogUtils.e("onPageStarted");
                    showNewDialog();
                }
            });
        }
    }

    /**
     * Compares the link's host, by exact string equality, with the host of BASE_URL_SERVER_H5 and
     * with the host of the start URL. A subdomain of either host does not match. A URL with no
     * host, such as a tel, mailto or javascript link, gives null and returns false.
     */
    private boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals(Uri.parse(BASE_URL_SERVER_H5).getHost()) || host.equals(Uri.parse(urls).getHost()));
    }

    /**
     * Requests the issue QR code record (type "1"). On code 1000 with a data object, it builds a
     * share link from the user id, clerk number and returned issueUrl, and opens showShareType
     * with productType 0. That productType later routes a poster request through
     * getIssueQrcode(list). If data is missing, nothing is shown after the loading dialog closes.
     */
    private void getIssueQrcode() {
        //获取全民保二维码状态
        showNewDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("type", "1");
        // These callbacks are treated as running off the main thread. Every UI effect, including
        // hideNewDialog and toasts, is posted with runOnUiThread.
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "issueQrcode/getIssueQrcode", param, new okhttp3.Callback() {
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
                // The body is read on the callback thread before posting, so the I/O stays off the
                // UI thread. An OkHttp body can be read only once, so the string is kept in a
                // final local for the posted Runnable.
                final String json = response.body().string();
                LogUtils.e(json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // Hides the dialog first inside the try block, so a JSON parse failure
                            // still clears the loading state before the exception is printed.
                            hideNewDialog();
                            JSONObject jsonObject = new JSONObject(json);
                            // Endpoints under BASE_URL_SERVER report success as code 1000, while
                            // the BASE_URL_SERVER_BOOK endpoints in courseDetail and examDetail
                            // use 200. optInt returns 0 for a missing code, so such a response
                            // falls into the error branch.
                            if (jsonObject.optInt("code") == 1000) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    String issueUrl = data.optString("issueUrl");
                                    // Share type 1 with productType 0. The fixed numeric string is
                                    // passed through unchanged as the poster "param", and "ins"
                                    // makes showShare use the bundled ins_share thumbnail instead
                                    // of downloading one.
                                    showShareType(1, 0, "1736677164784332801",
                                            BASE_URL_SERVER_H5 + "allPeopleInsure?userId=" + UserManager.getInstance().getUserInfo().getUserId()
                                                    + "&code=" + UserManager.getInstance().getUserInfo().getClerkNo() + "&issueUrl=" + issueUrl,
                                            "全民保", "风雨无情保险有爱，贴心服务，守护您的衣食住行，也守护您和您的家人健康。", "ins");
                                 }
                            } else {
                                // Both keys are checked on their own, so a response that has both
                                // "message" and "msg" produces two toasts.
                                if (jsonObject.has("message")) {
                                    ToastUtils.showShort("" + jsonObject.optString("message"));
                                }
                                if (jsonObject.has("msg")) {
                                    ToastUtils.showShort("" + jsonObject.optString("msg"));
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
    /**
     * Fetches one offline activity by activityId. On success it opens the link-only share sheet
     * (showShare) for the activity H5 page, tagged with the clerk number, using the returned name,
     * content and shareImg. shareImg is treated as a network thumbnail URL, unless it matches one
     * of showShare's keywords.
     */
    private void activityDetail(String id) {
        //获取活动详情
        showNewDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("activityId", id);
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "offlineActivityEntry/activityDetail", param, new okhttp3.Callback() {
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
                final String json = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // Hidden before parsing, for the same reason as in the other requests:
                            // a malformed body must not leave the loading dialog on screen.
                            hideNewDialog();
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.optInt("code") == 1000) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    String name = data.optString("name");
                                    String shareImg = data.optString("shareImg");
                                    String content = data.optString("content");
                                    // Example: with id "42", the shared link is BASE_URL_SERVER_H5
                                    // + "activity?id=42&code=" followed by the current user's
                                    // clerk number.
                                    showShare(BASE_URL_SERVER_H5 + "activity?id=" + id + "&code="
                                            + UserManager.getInstance().getUserInfo().getClerkNo(), name, content, shareImg);
                                 }
                            } else {
                                if (jsonObject.has("message")) {
                                    ToastUtils.showShort("" + jsonObject.optString("message"));
                                }
                                if (jsonObject.has("msg")) {
                                    ToastUtils.showShort("" + jsonObject.optString("msg"));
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
    /**
     * Fetches an online event whose id is part of the path, with an empty query map. Unlike
     * activityDetail, it reads the cover from "shareCoverImg" and the text from "info". The shared
     * page is "online/activities/{id}" with the clerk number appended as "code".
     */
    private void getByKey(String id) {
        showNewDialog();
        //获取活动详情
        HashMap<String, Object> param = new HashMap<>();
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "onlineEventInfo/getByKey/" + id, param, new okhttp3.Callback() {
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
                final String json = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            hideNewDialog();
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.optInt("code") == 1000) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    String name = data.optString("name");
                                    String shareImg = data.optString("shareCoverImg");
                                    String info = data.optString("info");
                                    showShare(BASE_URL_SERVER_H5 + "online/activities/" + id + "?code="
                                            + UserManager.getInstance().getUserInfo().getClerkNo(), name, info, shareImg);
                                }
                            } else {
                                if (jsonObject.has("message")) {
                                    ToastUtils.showShort("" + jsonObject.optString("message"));
                                }
                                if (jsonObject.has("msg")) {
                                    ToastUtils.showShort("" + jsonObject.optString("msg"));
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
    /**
     * Fetches course details by POST from the BOOK server. Unlike the other requests, the response
     * is parsed on the callback thread and only the results are posted. getInt throws when "code"
     * is missing, which lands in the catch block: that block hides the dialog and shows a
     * data-error toast. On success it opens showShareType(5, 1, ...), so a poster request goes
     * directly to showSharePoster.
     */
    private void courseDetail(String id) {
        //获取课程详情
        showNewDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("courseId", id);
        OkhttpUtils.post(Constants.BASE_URL_SERVER_BOOK + "course/courseDetail", param, new okhttp3.Callback() {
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
                final String json = response.body().string();
                LogUtils.e(json);
                try {

                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("code") == 200) {
                        String data = jsonObject.optString("data");
                        // optString returns "" when "data" is missing, and Gson returns null for
                        // empty input. The null check below therefore covers both a missing and an
                        // empty course object.
                        ClassBeanNoChapters classBeanNoChapters = new Gson().fromJson(data, ClassBeanNoChapters.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideNewDialog();
                                if (classBeanNoChapters != null) {
                                    String name = classBeanNoChapters.getName();
                                    String shareImg = classBeanNoChapters.getShareImg();
                                    String summary = classBeanNoChapters.getSummary();
                                    // Share type 5 with productType 1. The course id doubles as
                                    // the poster "param", and the summary becomes the share
                                    // description.
                                    showShareType(5, 1, id,
                                            BASE_URL_SERVER_H5 + "class/detail/" + id
                                                    + "?code=" + UserManager.getInstance().getUserInfo().getClerkNo(), name, summary, shareImg);
 
                                }
                            }
                        });
                    } else {
                        // The error toasts are posted to the UI thread because this branch runs on
                        // the callback thread. jsonObject can be captured because it is never
                        // reassigned.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideNewDialog();
                                if (jsonObject.has("message")) {
                                    ToastUtils.showShort("" + jsonObject.optString("message"));
                                }
                                if (jsonObject.has("msg")) {
                                    ToastUtils.showShort("" + jsonObject.optString("msg"));
                                }
                            }
                        });
                    }

                } catch (JSONException e) {
                    // Only this request reports a parse failure to the user. The others just print
                    // the exception, because their parsing already happens inside the posted
                    // Runnable.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            ToastUtils.showShort("数据异常,请稍后再试");
                        }
                    });
                }
            }
        });

    }
    /**
     * Fetches exam details by POST with the exam id and shares the "exam/detail/{id}" page through
     * showShareType(6, 1, ...). A missing "code" makes getInt throw; the exception is printed and
     * nothing is shown, because the dialog was hidden earlier in the same try block.
     */
    private void examDetail(String id) {
        //获取考试项目详情
        showNewDialog();
        Map<String, Object> param = new HashMap<>();

        param.put("id", id);
        OkhttpUtils.post(Constants.BASE_URL_SERVER_BOOK + "exam/detail", param, new okhttp3.Callback() {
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
                final String json = response.body().string();
                LogUtils.e(json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            hideNewDialog();
                            JSONObject jsonObject = new JSONObject(json);
                            // Success here is code 200. Any other code is reported only through
                            // the "msg" key, not "message".
                            if (jsonObject.getInt("code") == 200) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    String shareImg = data.optString("shareImg");
                                    String name = data.optString("name");
                                    String summary = data.optString("summary");
                                    showShareType(6, 1, id,
                                            BASE_URL_SERVER_H5 + "exam/detail/" + id
                                                    + "?code=" + UserManager.getInstance().getUserInfo().getClerkNo(), name, summary, shareImg);

 
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (jsonObject.has("msg")) {
                                            ToastUtils.showShort("" + jsonObject.optString("msg"));
                                        }
                                    }
                                });

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }

    /**
     * Bottom sheet for sharing a web link: WeChat chat, WeChat timeline, copy link, or cancel.
     * imgUrl is either a keyword (vip, news, ins, fund, jsyg, fhsj, zgny, tszq, invite, cpyx) that
     * selects a bundled drawable as the thumbnail, a network image URL, or empty for no thumbnail.
     */
    private void showShare(String url, String name, String content, String imgUrl) {
        // Inflated with a null parent because the dialog supplies the window. The lines below pin
        // the window to the bottom at full width and remove the default background so the layout's
        // own background shows.
        View view= LayoutInflater.from(this).inflate(R.layout.alert_open_share_dialog_webpage,null,false);
        AlertDialog dialog=new AlertDialog.Builder(this)
                .setView(view)
                .create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setBackgroundDrawable(null);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tvWechat=view.findViewById(R.id. tv_wechat);
        TextView tvWechatMoments=view.findViewById(R.id.tv_wechat0);
        TextView tvSave=view.findViewById(R.id.tv_save);
        TextView tvCancel=view.findViewById(R.id.tv_cancel);
        // Cancel only dismisses; the dialog is a local and is not kept anywhere else.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // "Save" copies the link text to the clipboard rather than saving a file. An empty url
        // skips the copy but still closes the sheet.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存链接
                if (!StringUtils.isEmpty(url)) {
                    StringUtils.copyContent(url, CustomWebDetilActivity.this);
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });


        // Sends the link to a WeChat chat. If WeChat is missing or too old, it shows a toast and
        // returns, and the sheet stays open. Otherwise the thumbnail is prepared on a new thread,
        // because a network thumbnail has to be loaded synchronously. The sheet is dismissed
        // straight away while that thread keeps running.
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(CustomWebDetilActivity.this, "YOUR_WECHAT_APP_ID");
                boolean isInstall = iwxapi.isWXAppInstalled();


                if (!isInstall) {
                    ToastUtils.showShort("未安装此应用或版本过低");
                    return;
                } else {
                    //微信
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // imgUrl must not be null, because equals is called on it before
                                // the empty check in the last branch. Each keyword branch decodes
                                // its drawable on the worker thread and does the byte conversion
                                // and the send on the UI thread.
                                if (imgUrl.equals("vip")) {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.vip_share);
                                    CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                            WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, bytes, SendMessageToWX.Req.WXSceneSession);
                                        }
                                    });
                                } else if (imgUrl.equals("news")) {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_news);
                                    CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                            WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, bytes, SendMessageToWX.Req.WXSceneSession);

                                        }
                                    });
                                } else if (imgUrl.equals("ins")) {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ins_share);
                                    CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                            WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, bytes, SendMessageToWX.Req.WXSceneSession);
                                        }
                                    });

                                } else if (imgUrl.equals("fund")) {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.fund_share);
                                    CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                            WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, bytes, SendMessageToWX.Req.WXSceneSession);
                                        }
                                    });

                                } else if (imgUrl.equals("jsyg")) {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.jsyg_share);
                                    CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                            WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, bytes, SendMessageToWX.Req.WXSceneSession);
                                        }
                                    });

                                } else if (imgUrl.equals("fhsj")) {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.fhsj_share);
                                    CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                            WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, bytes, SendMessageToWX.Req.WXSceneSession);
                                        }
                                    });

                                } else if (imgUrl.equals("zgny")) {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.zgny_share);
                                    CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                            WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, bytes, SendMessageToWX.Req.WXSceneSession);
                                        }
                                    });

                                } else if (imgUrl.equals("tszq")) {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.tszq_share);
                                    CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                            WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, bytes, SendMessageToWX.Req.WXSceneSession);
                                        }
                                    });

                                } else if (imgUrl.equals("invite")) {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.invite_share);
                                    CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                            // The "invite" keyword also replaces the passed-in
                                            // title with a fixed one; the description is kept.
                                            WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, "邀请您加入星云理财，实现美好心愿", content, bytes, SendMessageToWX.Req.WXSceneSession);
                                        }
                                    });

                                } else if (imgUrl.equals("cpyx")) {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.cpyx_share);
                                    CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                            WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, bytes, SendMessageToWX.Req.WXSceneSession);
                                        }
                                    });

                                } else {
                                    //网络图片需在子线程中同步加载
                                    if (!StringUtils.isEmpty(imgUrl)) {
                                        // Glide's future must not be waited on from the main
                                        // thread, which is why this runs on the worker thread.
                                        // future.get() blocks until the image is decoded near
                                        // 150x150 or the load fails, and a failure surfaces as the
                                        // ExecutionException caught below.
                                        FutureTarget<Bitmap> future = Glide.with(CustomWebDetilActivity.this)
                                                .asBitmap()
                                                .load(imgUrl)
                                                .into(150, 150);
                                        Bitmap bmp = future.get();
                                        // Glide fits the image inside the requested size, so the
                                        // result can be smaller on one side. For example, a
                                        // 300x200 source may arrive as 150x100, and
                                        // createScaledBitmap then stretches it to exactly 150x150.
                                        Bitmap scaledBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                                        // When createScaledBitmap hands back the same object, a
                                        // copy is taken, so the thumbnail no longer refers to the
                                        // bitmap that Glide releases on the next line through
                                        // clear.
                                        final Bitmap thumbBmp = scaledBmp != bmp ? scaledBmp : bmp.copy(Bitmap.Config.ARGB_8888, false);
                                        Glide.with(CustomWebDetilActivity.this).clear(future);
                                        CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                                WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, bytes, SendMessageToWX.Req.WXSceneSession);
                                            }
                                        });
                                    } else {
                                        // With no image URL at all, the link is sent without a
                                        // thumbnail.
                                        CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, null, SendMessageToWX.Req.WXSceneSession);
                                            }
                                        });
                                    }
                                }
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                                CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, null, SendMessageToWX.Req.WXSceneSession);
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();



                }
                // Runs right after the worker thread starts, so the sheet closes before the share
                // is actually sent.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        // Same flow as the chat button above, but it sends to the WeChat timeline. Here the
        // "invite" keyword uses a different fixed title.
        tvWechatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(CustomWebDetilActivity.this, "YOUR_WECHAT_APP_ID");
                boolean isInstall = iwxapi.isWXAppInstalled();

                if (!isInstall) {
                    ToastUtils.showShort("未安装此应用或版本过低");
                    return;
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                if (imgUrl.equals("vip")) {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.vip_share);
                                    CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                            WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, bytes, SendMessageToWX.Req.WXSceneTimeline);
                                        }
                                    });

                                } else if (imgUrl.equals("news")) {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.share_news);
                                    CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                            WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, bytes, SendMessageToWX.Req.WXSceneTimeline);

                                        }
                                    });
                                } else if (imgUrl.equals("ins")) {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ins_share);
                                    CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                            WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, bytes, SendMessageToWX.Req.WXSceneTimeline);
                                        }
                                    });

                                } else if (imgUrl.equals("fund")) {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.fund_share);
                                    CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                            WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, bytes, SendMessageToWX.Req.WXSceneTimeline);
                                        }
                                    });
                                } else if (imgUrl.equals("jsyg")) {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.jsyg_share);
                                    CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                            WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, bytes, SendMessageToWX.Req.WXSceneTimeline);
                                        }
                                    });
                                } else if (imgUrl.equals("fhsj")) {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.fhsj_share);
                                    CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                            WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, bytes, SendMessageToWX.Req.WXSceneTimeline);
                                        }
                                    });

                                } else if (imgUrl.equals("zgny")) {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.zgny_share);
                                    CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                            WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, bytes, SendMessageToWX.Req.WXSceneTimeline);
                                        }
                                    });

                                } else if (imgUrl.equals("tszq")) {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.tszq_share);
                                    CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                            WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, bytes, SendMessageToWX.Req.WXSceneTimeline);
                                        }
                                    });

                                } else if (imgUrl.equals("invite")) {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.invite_share);
                                    CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                            WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, "星云理财｜更多美好心愿星云理财陪伴您一起实现", content, bytes, SendMessageToWX.Req.WXSceneTimeline);
                                        }
                                    });

                                } else if (imgUrl.equals("cpyx")) {
                                    Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.cpyx_share);
                                    CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                            WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, bytes, SendMessageToWX.Req.WXSceneTimeline);
                                        }
                                    });

                                } else {
                                    //网络图片需在子线程中同步加载
                                    if (!StringUtils.isEmpty(imgUrl)) {
                                        FutureTarget<Bitmap> future = Glide.with(CustomWebDetilActivity.this)
                                                .asBitmap()
                                                .load(imgUrl)
                                                .into(150, 150);
                                        Bitmap bmp = future.get();
                                        Bitmap scaledBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                                        final Bitmap thumbBmp = scaledBmp != bmp ? scaledBmp : bmp.copy(Bitmap.Config.ARGB_8888, false);
                                        Glide.with(CustomWebDetilActivity.this).clear(future);
                                        CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                byte[] bytes = Util.bmpToByteArray(thumbBmp, true);
                                                WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, bytes, SendMessageToWX.Req.WXSceneTimeline);
                                            }
                                        });
                                    } else {
                                        CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, null, SendMessageToWX.Req.WXSceneTimeline);
                                            }
                                        });
                                    }
                                }
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                                CustomWebDetilActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        WechatUtils.getInstance(CustomWebDetilActivity.this).sendWebPageToWeiXin(url, name, content, null, SendMessageToWX.Req.WXSceneTimeline);
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();


                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Bottom sheet for sharing an image URL itself, rather than a link: send it to a WeChat chat
     * or timeline, save it to the gallery, or cancel.
     */
    private void showShareIMG(String url) {
        View view= LayoutInflater.from(this).inflate(R.layout.alert_open_share_dialog,null,false);
        AlertDialog dialog=new AlertDialog.Builder(this)
                .setView(view)
                .create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setBackgroundDrawable(null);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tvWechat=view.findViewById(R.id. tv_wechat);
        TextView tvWechatMoments=view.findViewById(R.id.tv_wechat0);
        TextView tvSave=view.findViewById(R.id.tv_save);
        TextView tvCancel=view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceeds only when NotDoubleClickUtils.isFastClick returns true. It stores the
                // URL in saveUrl before dismissing and calling requestPower(2), so the URL is
                // still available if saving has to wait for a permission grant.
                if (NotDoubleClickUtils.isFastClick()) {
                    saveUrl = url;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    requestPower(2);
                }

            }
        });


        // Loads the full image through Glide asynchronously and sends the bitmap once it is ready.
        // The loading dialog is hidden in onResourceReady, and the sheet itself is not dismissed
        // by this button.
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(CustomWebDetilActivity.this, "YOUR_WECHAT_APP_ID");
                boolean isInstall = iwxapi.isWXAppInstalled();


                if (!isInstall) {
                    ToastUtils.showShort("未安装此应用或版本过低");
                } else {
                    showNewDialog();
                    Glide.with(CustomWebDetilActivity.this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            hideNewDialog();
                            if (resource != null) {
                                if (resource != null) {
                                    WechatUtils.getInstance(CustomWebDetilActivity.this).sendImageToWeiXin(resource, SendMessageToWX.Req.WXSceneSession);
                                }

                            }
                        }
                    });



                }
            }
        });
        // Same as the chat button, but it sends the image to the WeChat timeline.
        tvWechatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(CustomWebDetilActivity.this, "YOUR_WECHAT_APP_ID");
                boolean isInstall = iwxapi.isWXAppInstalled();

                if (!isInstall) {
                    ToastUtils.showShort("未安装此应用或版本过低");
                } else {
                    showNewDialog();
                    Glide.with(CustomWebDetilActivity.this).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            hideNewDialog();
                            if (resource != null) {
                                if (resource != null) {
                                    WechatUtils.getInstance(CustomWebDetilActivity.this).sendImageToWeiXin(resource, SendMessageToWX.Req.WXSceneTimeline);
                                }

                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Saves the image at saveUrl into the shared gallery. The Glide call is posted to the UI
     * thread because a Target-based load has to be started from the main thread. The Runnable
     * inserts an empty MediaStore row, opens that row's output stream and writes the bitmap as
     * JPEG at quality 90, showing a success or failure toast.
     */
    private void saveImage() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    Glide.with(CustomWebDetilActivity.this).asBitmap().load(saveUrl).into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                // Inserting empty ContentValues lets MediaStore assign the name
                                // and location. The returned URI is where the compressed bytes are
                                // written.
                                Uri insertUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                                if (TextUtils.isEmpty(insertUri.toString())){
                                    Toast.makeText(CustomWebDetilActivity.this,"保存失败！",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                try {
                                    OutputStream fos = getContentResolver().openOutputStream(insertUri);
                                    if (resource.compress(Bitmap.CompressFormat.JPEG,90, fos)) {
                                        // 保存成功
                                        Toast.makeText(CustomWebDetilActivity.this,"保存成功！",Toast.LENGTH_SHORT).show();

                                    }else {
                                        Toast.makeText(CustomWebDetilActivity.this,"保存失败！",Toast.LENGTH_SHORT).show();
                                    }
                                    fos.close();
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }
 
    /**
     * Bottom chooser between a poster and a web link. "Web link" closes it and opens showShare
     * with the same url, name, content and imgUrl. "Poster" closes it and calls getProductPoster
     * with type, productType and param. Example: a type "4" page call leads to showShareType(2, 1,
     * ...) and then to getProductPoster(2, 1, ...).
     */
    private void showShareType(int type,int productType,String param, String url, String name, String content, String imgUrl) {
        View view= LayoutInflater.from(this).inflate(R.layout.alert_open_share_dialog_type,null,false);
        AlertDialog dialog=new AlertDialog.Builder(this)
                .setView(view)
                .create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setBackgroundDrawable(null);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ImageView ivCancel=view.findViewById(R.id.iv_cancel);
        TextView tvPoster=view.findViewById(R.id. tv_poster);
        TextView tvWeblink=view.findViewById(R.id.tv_weblink);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        tvWeblink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                showShare(url, name, content, imgUrl);
            }
        });
        tvPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                getProductPoster(type, productType, param, url);
            }
        });


    }
    /**
     * Shows the fetched posters in a gallery-style RecyclerView, with buttons to send the selected
     * poster to WeChat or save it. With status 0, each item's iv_img is the view that gets
     * rendered and the "goto" button is shown. Otherwise the rl_poster container is rendered and
     * the button is hidden. The dialog is stored in dialogPoster so deferred save paths can close
     * it.
     */
    private void showSharePoster(int status, int productType, String url, ArrayList<PosterBean> list) {
        View view= LayoutInflater.from(this).inflate(R.layout.alert_open_share_dialog_poster,null,false);
        dialogPoster=new AlertDialog.Builder(this)
                .setView(view)
                .create();
        dialogPoster.show();
        Window window = dialogPoster.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setBackgroundDrawable(null);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        RecyclerView posterList=view.findViewById(R.id. postor_list);
        TextView tvGoto=view.findViewById(R.id. tv_goto);
        TextView tvWechat=view.findViewById(R.id. tv_wechat);
        TextView tvWechatMoments=view.findViewById(R.id.tv_wechat0);
        TextView tvSave=view.findViewById(R.id.tv_save);
        TextView tvCancel=view.findViewById(R.id.tv_cancel);
        // The adapter receives the status, productType and share URL, so each poster item can be
        // drawn for that case.
        PosterAdapter adapter=new PosterAdapter(list,status,productType,url,this);
        GalleryLayoutManager layoutManager=new GalleryLayoutManager(0);
        layoutManager.attach(posterList);
        layoutManager.setItemTransformer(new ScaleTransformer());
        posterList.setAdapter(adapter);
        // Records the view of the selected item each time the gallery settles. The share and save
        // buttons read itemPostor when they are tapped, so they always use the currently selected
        // poster.
        layoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                if (status == 0) {
                    itemPostor=item.findViewById(R.id.iv_img);
                }else{
                    itemPostor=item.findViewById(R.id.rl_poster);
                }
            }
        });
        if (status == 0) {
            tvGoto.setVisibility(View.VISIBLE);
            // Closes the poster sheet and opens the "sml/qrCode" H5 page in StatisticsWebActivity.
            // openUploadQrCode in the bridge opens the same page.
            tvGoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogPoster != null) {
                        //关闭海报
                        dialogPoster.dismiss();
                    }
                    Intent intent = new Intent(CustomWebDetilActivity.this, StatisticsWebActivity.class);
                    intent.putExtra("url", BASE_URL_SERVER_H5 + "sml/qrCode");
                    startActivity(intent);

                }
            });
         }else{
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

        // Renders the selected poster to a bitmap when tapped and sends it as an image to a WeChat
        // chat. If no poster view is set, createBitmapByView returns null and nothing is sent.
        // This button does not close the sheet.
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(CustomWebDetilActivity.this, "YOUR_WECHAT_APP_ID");
                boolean isInstall = iwxapi.isWXAppInstalled();

                if (!isInstall) {
                    ToastUtils.showShort("未安装此应用或版本过低");
                } else {


                    //转成bitmap
                    Bitmap bitmap = createBitmapByView(itemPostor);
                    if (bitmap != null) {
                        WechatUtils.getInstance(CustomWebDetilActivity.this).sendImageToWeiXin(bitmap, SendMessageToWX.Req.WXSceneSession);
                    }

                }

            }
        });
        // Same as the chat button, but it sends the rendered poster to the WeChat timeline.
        tvWechatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(CustomWebDetilActivity.this, "YOUR_WECHAT_APP_ID");
                boolean isInstall = iwxapi.isWXAppInstalled();

                if (!isInstall) {
                    ToastUtils.showShort("未安装此应用或版本过低");
                } else {
                    //转成bitmap
                    Bitmap bitmap = createBitmapByView(itemPostor);
                    if (bitmap != null) {
                        WechatUtils.getInstance(CustomWebDetilActivity.this).sendImageToWeiXin(bitmap, SendMessageToWX.Req.WXSceneTimeline);
                    }

                }

            }
        });
        // Dismisses first, then saves the selected poster if perms are granted. Otherwise it
        // requests them with code 1, and onRequestPermissionsResult repeats the same
        // render-and-save using the itemPostor field. This is why the selected view is kept in a
        // field rather than a local.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPoster != null) {

                    dialogPoster.dismiss();
                }
                if (PermissionUtils.checkSelfPermissions(CustomWebDetilActivity.this, perms)) {
                    if (itemPostor != null) {
                        Bitmap bitmap = createBitmapByView(itemPostor);
                        if (bitmap != null) {
                            saveBitmapToAlbum(bitmap);
                        }
                    }
                    if (dialogPoster != null) {
                        //关闭海报
                        dialogPoster.dismiss();
                    }
                } else {
                    PermissionUtils.requestPermissions(CustomWebDetilActivity.this, perms, 1);
                }

            }
        });

    }
    /**
     * view转成bitmap
     */
    private Bitmap createBitmapByView(View view) {
        // Draws the view into a new ARGB bitmap of its current size, filled with white first so
        // transparent areas come out white in the saved JPEG. The view must already be laid out,
        // because Bitmap.createBitmap throws for a width or height of 0. A null view gives null.
        if (view != null) {
            Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screenshot);
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            return screenshot;
        }
        return null;

    }

    /**
     * Writes the bitmap as a JPEG (quality 90), named by the current epoch milliseconds, into an
     * "image" folder in the app's external cache. It then copies the file into the system gallery
     * with MediaStore.Images.Media.insertImage and broadcasts a media scan for it. Any exception
     * is printed, and the success toast is skipped.
     */
    private void saveBitmapToAlbum(Bitmap bmp) {
        File dir = new File(getExternalCacheDir(), "image");
        // mkdir creates only the last folder, so the cache directory returned by
        // getExternalCacheDir must already exist for this to succeed.
        if (!dir.exists()) dir.mkdir();
        String photoName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir, photoName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            try {
                //压缩图片
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                //刷新
                fos.flush();
            } finally {
                // Closing in finally releases the file handle even when compress or flush throws.
                // The exception then skips the gallery insert and reaches the outer catch.
                fos.close();
            }
            //插入相册，参数依次为ContentResolver、文件的绝对路径、名称、描述
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), photoName, null);
            //通知刷新
            //发送广播让媒体扫描仪刷新相册，保证三方相册应用能查看最新的相片
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
            ToastUtils.showShort("保存成功");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * Fetches posters for a share type and param. On code 1000, each element of "data" is parsed
     * into a PosterBean. A missing or empty array shows the empty-poster toast. productType 0 asks
     * getIssueQrcode(list) which poster mode to use. Any other productType opens
     * showSharePoster(1, 1, productUrl, list) directly.
     */
    private void getProductPoster(int type,int productType, String param, String productUrl) {
        //获取海报
        showNewDialog();
        Map<String, Object> param0 = new HashMap<>();
        param0.put("type", type);
        param0.put("param", param);
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "poster/getProductPoster", param0, new okhttp3.Callback() {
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
                final String json = response.body().string();
                LogUtils.e(json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            hideNewDialog();
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.optInt("code") == 1000) {
                                ArrayList<PosterBean> list = new ArrayList<>();
                                JSONArray array = jsonObject.optJSONArray("data");
                                if (array != null){
                                    if (array.length() > 0) {
                                        for (int i = 0; i < array.length(); i++) {
                                            // Each array element is turned back into its JSON text
                                            // and parsed by Gson, so PosterBean's fields must
                                            // match the keys of each element.
                                            PosterBean bean = new Gson().fromJson(array.get(i).toString(), PosterBean.class);
                                            list.add(bean);
                                        }
                                        // This size check repeats the array length check above,
                                        // because every element adds exactly one bean.
                                        if (list.size() > 0) {
                                            if (productType == 0) {
                                                //获取全民保二维码状态
                                                getIssueQrcode(list);

                                            } else {
                                                //网络链接分享
                                                showSharePoster(1,1,productUrl,list);

                                            }
                                        } else {
                                            ToastUtils.showShort("暂无海报");
                                        }
                                    }else{
                                        ToastUtils.showShort("暂无海报");
                                    }
                                }else{
                                    ToastUtils.showShort("暂无海报");
                                }


                            } else {
                                if (jsonObject.has("message")) {
                                    ToastUtils.showShort("" + jsonObject.optString("message"));
                                }
                                if (jsonObject.has("msg")) {
                                    ToastUtils.showShort("" + jsonObject.optString("msg"));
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

    /**
     * Decides the poster mode for the productType 0 flow. optInt gives 0 for a missing status, so
     * a missing status, like a missing data object, opens the posters in status 0 with no link.
     * Status 1 opens them with the issue link built from issueUrl. Any other status shows nothing
     * after the loading dialog closes.
     */
    private void getIssueQrcode(ArrayList<PosterBean> posterBeanArrayList ) {
        //获取全民保二维码状态
        showNewDialog();
        Map<String, Object> param = new HashMap<>();
        param.put("type", "1");
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "issueQrcode/getIssueQrcode", param, new okhttp3.Callback() {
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
                final String json = response.body().string();
                LogUtils.e(json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            hideNewDialog();
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.optInt("code") == 1000) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data != null) {
                                    int status = data.optInt("status");
                                    if (status == 0) {
                                        showSharePoster(status, 0, "", posterBeanArrayList);
                                    } else if (status == 1) {
                                        String issueUrl = data.optString("issueUrl");
                                        // The same link format as getIssueQrcode(): user id, clerk
                                        // number and the returned issueUrl appended as query
                                        // parameters.
                                        showSharePoster(status, 1, BASE_URL_SERVER_H5 + "allPeopleInsure?userId=" + UserManager.getInstance().getUserInfo().getUserId()
                                                + "&code=" + UserManager.getInstance().getUserInfo().getClerkNo() + "&issueUrl=" + issueUrl, posterBeanArrayList);
                                     }

                                } else {
                                    showSharePoster(0, 0, "", posterBeanArrayList);
                                }

                            } else {
                                if (jsonObject.has("message")) {
                                    ToastUtils.showShort("" + jsonObject.optString("message"));
                                }
                                if (jsonObject.has("msg")) {
                                    ToastUtils.showShort("" + jsonObject.optString("msg"));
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

    /**
     * The first back press moves back in the page history, or finishes the activity when there is
     * no history. It returns false without calling super, so the default back handling does not
     * also run. Repeated key events from a held key fall through to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (webBannerDetail != null) {
                if (webBannerDetail.canGoBack()) {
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
     * Starts the camera through CaptureUtils with a file named by epoch milliseconds. The returned
     * URI is stored, because onActivityResult gives it to the page as the captured image.
     */
    private void openCamera() {
        cameraUri = CaptureUtils.openCamera(CustomWebDetilActivity.this,System.currentTimeMillis() + ".jpg");
    }

    /**
     * Offers camera or gallery. Backing out of the list triggers ReOnCancelListener, which answers
     * any pending file callback with null. Picking an item does not, so the pending callback then
     * waits for onActivityResult.
     */
    private void selectImage() {
        String[] items = {"拍照", "图库"};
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
                        }
                    }
                }).show();
    }

    /**
     * Opens a content picker through a system chooser under REQUEST_CHOOSE. If urls is empty
     * nothing is launched, and the pending file callback is left unanswered.
     */
    private void chosePicture() {
        Intent intent =
                new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (!StringUtils.isEmpty(urls)) {
            if (urls.contains("")) {
                intent.setType("*/*");
            } else {
                intent.setType("image/*");
            }
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_CHOOSE);
        }
    }

    /**
     * Accepts the result for the legacy callback only when the path ends in .png or .jpg (either
     * case) or the resolver reports image/png or image/jpeg. Example: a content URI whose path has
     * no extension but whose MIME type is image/jpeg is accepted. A GIF gets a toast and null.
     */
    private Uri afterChosePic(Intent intent) {
        if (intent != null && intent.getData() != null) {

            String path = intent.getData().getPath();
            String mimeType = getContentResolver().getType(intent.getData());
            if ((path != null && (path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".jpg") || path.endsWith(".JPG")))
                    || "image/png".equals(mimeType) || "image/jpeg".equals(mimeType)) {
                return intent.getData();
            }
            Toast.makeText(this, "上传的图片仅支持png或jpg格式", Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    /**
     * Answers both pending callbacks with null and clears them. A file input whose callback is
     * never answered stays blocked, so every cancel path has to end here. onCancel ignores its
     * argument, which is why onRequestPermissionsResult can call it with null.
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

    /**
     * Handles the Uri[] callback first, then the legacy one. For the legacy callback a camera
     * result uses cameraUri and a gallery result goes through afterChosePic's type check. Any
     * other request code or a cancelled result delivers null, and the callback is always cleared
     * afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (mUploadMessagesAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, intent);
        }
        if (mUploadMessage == null) {
            return;
        }

        Uri uri = null;
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            uri = cameraUri;
        }
        if (requestCode == REQUEST_CHOOSE && resultCode == Activity.RESULT_OK) {
            uri = afterChosePic(intent);
        }
        mUploadMessage.onReceiveValue(uri);
        mUploadMessage = null;
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Builds a one-element array from cameraUri or from the picked data string. A cancelled
     * result, or a gallery result without data, delivers null. Unlike the legacy path, the picked
     * content is not checked for PNG or JPEG here.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        LogUtils.e("=======onActivityResultAboveL=======");
        Uri[] results = null;
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                results = new Uri[]{cameraUri};
            }
        }
        if (requestCode == REQUEST_CHOOSE) {
            if ((resultCode == RESULT_OK) && intent != null) {
                String dataString = intent.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        if (mUploadMessagesAboveL != null) {
            mUploadMessagesAboveL.onReceiveValue(results);
            mUploadMessagesAboveL = null;
        }
    }
    /**
     * Methods exposed to page JavaScript as window.android. WebView calls them on its own bridge
     * thread, not the UI thread, so any work that touches views or dialogs is posted to the main
     * thread first.
     */
    public final class JavaScriptinterface {
        /**
         * 返回上一页，无法返回时关闭页面
         *
         * @param json
         */
        @JavascriptInterface
        public void onBackClicked(String json) {
            // Posted to the main looper because canGoBack and goBack must be called on the UI
            // thread. When the view is gone, the activity simply finishes.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (webBannerDetail != null) {
                        if (webBannerDetail.canGoBack()) {
                            webBannerDetail.goBack();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            });
        }

        /**
         * 返回上一页，无法返回时关闭页面
         */
        @JavascriptInterface
        public void onBackClicked() {
            // A no-argument overload so the page can call onBackClicked with or without a value;
            // the bridge picks the method by argument count.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (webBannerDetail != null) {
                        if (webBannerDetail.canGoBack()) {
                            webBannerDetail.goBack();
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            });
        }

        /**
         * 获取用户token
         */
        @JavascriptInterface
        public String getUserTokenFromAndroid() {
            // Returns the stored user token to JavaScript as the return value of the call.
            return UserManager.getInstance().getUserInfo().getToken();
        }

        /**
         * 获取用户token
         */
        @JavascriptInterface
        public String getUserTokenFromAndroid(String json) {
            return UserManager.getInstance().getUserInfo().getToken();

        }

        /**
         * 复制内容
         */
        @JavascriptInterface
        public void copyContent(String json) throws JSONException {
            // Expects {"content": "..."}. Text that JsonUtils does not accept as JSON, or an empty
            // content value, is ignored without a message.
            LogUtils.e(json);
            if (JsonUtils.isJsonSring(json)){
                JSONObject jsonObject=new JSONObject(json);
                String text=jsonObject.optString("content");
                if (!StringUtils.isEmpty(text)) {
                    StringUtils.copyContent(text, CustomWebDetilActivity.this);
                }
            }

          
        }

        /**
         * 呼叫电话
         */
        @JavascriptInterface
        public void callPhone(String json) throws JSONException {
             // ACTION_DIAL only fills in the dialer, so no call permission is involved. A missing
             // "phone" key gives a bare "tel:" number.
             if (JsonUtils.isJsonSring(json)){
                 JSONObject jsonObject=new JSONObject(json);
                 String phone=jsonObject.optString("phone");
                 Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 startActivity(intent);
             }


        }

        /**
         * 打开编辑客户信息页面
         */
        @JavascriptInterface
        public void openEditCustomMessageActivity(String json) throws JSONException {
            // Opens the customer edit screen with the given id and then finishes this page, so
            // going back from the editor does not return to it.
            if (JsonUtils.isJsonSring(json)){
                JSONObject jsonObject=new JSONObject(json);
                String id=jsonObject.optString("id");
                Intent intent=new Intent(CustomWebDetilActivity.this, EditCustomMessageActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                finish();
            }


        }

        /**
         * 打开线下活动报名列表
         */
        @JavascriptInterface
        public void openOfflinEntryListActivity(String json) throws JSONException {
            if (JsonUtils.isJsonSring(json)){
                JSONObject jsonObject=new JSONObject(json);
                String id=jsonObject.optString("id");
                Intent intent=new Intent(CustomWebDetilActivity.this, OfflineEntryActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }


        }

        /**
         * 分享网络链接
         */
        @JavascriptInterface
        public void shareWebLink(String json) throws JSONException {
            // Dispatches page share requests on the "type" field. Types 1, 2, 3 and 10 fetch
            // details by id first. Types 4, 9 and 11 and the fixed "7" plans open showShareType
            // with built-in texts. Types 5 and 8 go straight to showShare. Types 6 and 13 unpack a
            // comma-separated id, 12 runs the issue QR code flow, and 14 sends id as plain text.
            // Anything that shows dialogs is moved to the UI thread with runOnUiThread.
            LogUtils.e(json);
            if (JsonUtils.isJsonSring(json)) {

                JSONObject jsonObject = new JSONObject(json);
                String type = jsonObject.optString("type");//1活动 2课程 3考试
                String id = jsonObject.optString("id");

                if (!StringUtils.isEmpty(type)) {
                    if (type.equals("1")) {
                        if (!StringUtils.isEmpty(id)) {
                            //获取活动详情
                            runOnUiThread(() -> activityDetail(id));
                        } else {
                            ToastUtils.showShort("活动id不能为空");
                        }
                    } else if (type.equals("2")) {
                        if (!StringUtils.isEmpty(id)) {
                            //获取课程详情
                            runOnUiThread(() -> courseDetail(id));
                        } else {
                            ToastUtils.showShort("课程id不能为空");
                        }

                    } else if (type.equals("3")) {
                        if (!StringUtils.isEmpty(id)) {
                            //获取考试项目详情
                            runOnUiThread(() -> examDetail(id));
                        } else {
                            ToastUtils.showShort("id不能为空");
                        }

                    } else if (type.equals("4")) {

                        //vip页面分享
                        runOnUiThread(() -> showShareType(2, 1, "1736682645137436674",
                                BASE_URL_SERVER_H5 + "vip?code=" + UserManager.getInstance().getUserInfo().getClerkNo(),
                                "星云理财VIP", "尊享会员身份，海量课程免费看，服务体验升级，专属客户经理等", "vip"));


                    } else if (type.equals("5")) {
                        //新闻
                        runOnUiThread(() -> showShare(BASE_URL_SERVER_H5 + "news/detail/" + id
                                + "?code=" + UserManager.getInstance().getUserInfo().getClerkNo(), namenews, contentnews, "news"));
                    } else if (type.equals("6")) {
                        //产品分享(尊享服务)
                        if (id.contains(",")) {
                            // The comma form needs at least four parts: path, title, product name
                            // and product id. For example, "p1,T,N,9" gives path "p1", title "T",
                            // name "N" and product id "9". String.split drops trailing empty
                            // parts, so "p1,T,N," has only three parts, and reading split[3]
                            // throws.
                            String[] split = id.split(",");
                            String title = split[1];
                            String productName = split[2];
                            String productId = split[3];

                            // Share type 4 with productType 1. The product id from the fourth part
                            // becomes the poster "param". An id without commas takes the branch
                            // below, where the whole id is the path and the title, product id and
                            // name are empty.
                            runOnUiThread(() -> showShareType(4,1,productId,
                                    BASE_URL_SERVER_H5 + "product/" + split[0] +
                                            "?userId=" + UserManager.getInstance().getUserInfo().getUserId() + "&title=" + title +
                                            "&code=" + UserManager.getInstance().getUserInfo().getClerkNo() + "&productId=" + productId,
                                    productName, "风雨无情保险有爱，贴心服务，守护您的衣食住行，也守护您和您的家人健康。",
                                    "ins"));


                        } else {
                            //产品尊享服务
                            runOnUiThread(() -> showShareType(4, 1, "", BASE_URL_SERVER_H5 + "product/"
                                            + id + "?userId=" + UserManager.getInstance().getUserInfo().getUserId() + "&title=" + "" +
                                            "&code=" + UserManager.getInstance().getUserInfo().getClerkNo() + "&productId=" + "",
                                    "", "风雨无情保险有爱，贴心服务，守护您的衣食住行，也守护您和您的家人健康。", "ins"));


                        }

                    } else if (type.equals("7")) {
                        //保险组合
                        if (id.equals("jsyg")) {

                            // Each known plan key maps to a fixed poster param, page path, title,
                            // description and bundled thumbnail keyword. An id other than these
                            // four keys shares nothing.
                            runOnUiThread(() -> showShareType(3, 1, "1736944814644109314",
                                    BASE_URL_SERVER_H5 + "insuranceplan/jsyg?userId=" + UserManager.getInstance().getUserInfo().getUserId()
                                            + "&code=" + UserManager.getInstance().getUserInfo().getClerkNo(),
                                    "「金色阳光」计划", "防范高发风险，我的小心，爸妈感受得到", "jsyg"));


                        } else if (id.equals("fhsj")) {

                            runOnUiThread(() -> showShareType(3, 1, "1736685189852143618",
                                    BASE_URL_SERVER_H5 + "insuranceplan/fhsj?userId=" + UserManager.getInstance().getUserInfo().getUserId()
                                            + "&code=" + UserManager.getInstance().getUserInfo().getClerkNo(),
                                    "「繁花似锦」计划", "配齐基本保障，放下焦虑，勇往直前", "fhsj"));

                        } else if (id.equals("zgny")) {

                            runOnUiThread(() -> showShareType(3,1,"1736690209687445506",
                                    BASE_URL_SERVER_H5 + "insuranceplan/zgny?userId=" + UserManager.getInstance().getUserInfo().getUserId()
                                            + "&code=" + UserManager.getInstance().getUserInfo().getClerkNo(),
                                    "「逐光暖阳」计划", "你健康成长，我慢慢变老", "zgny"));

                        } else if (id.equals("tszq")) {


                            runOnUiThread(() -> showShareType(3,1,"1736944892293259265",
                                    BASE_URL_SERVER_H5 + "insuranceplan/tszq?userId=" + UserManager.getInstance().getUserInfo().getUserId()
                                            + "&code=" + UserManager.getInstance().getUserInfo().getClerkNo(),
                                    "「特色专区」计划", "人身财产保安全，全面防护很简单", "tszq"));

                        }
                    } else if (type.equals("8")) {
                        //邀请好友
                        runOnUiThread(() -> showShare(BASE_URL_SERVER_H5 + "invite" +
                                        "?code=" + UserManager.getInstance().getUserInfo().getClerkNo(),
                                "邀请您加入星云理财，实现美好心愿", "财富增长，保障美好生活，学习交流，尽在星云理财", "invite"));


                    } else if (type.equals("9")) {
                        //长期优选产品推荐
                        runOnUiThread(() -> showShareType(3,1,"1736683413337907201",
                                BASE_URL_SERVER_H5 + "productpreferenceplan" + "?userId=" + UserManager.getInstance().getUserInfo().getUserId()
                                        + "&code=" + UserManager.getInstance().getUserInfo().getClerkNo(),
                                "「长期优选产品推荐」计划", "满足不同年龄人群的保险需求", "cpyx"));


                    } else if (type.equals("10")) {
                        // Type 10 needs a non-empty id, which is placed in the getByKey request
                        // path.
                        if (!StringUtils.isEmpty(id)) {
                            runOnUiThread(() -> getByKey(id));
                        } else {
                            ToastUtils.showShort("活动id不能为空");
                        }

                    } else if (type.equals("11")) {
                        //现金保证金
                        runOnUiThread(() -> showShareType(0, 1, "1736646426146283521",
                                BASE_URL_SERVER_H5 + "cashGuarantee" + "?userId=" + UserManager.getInstance().getUserInfo().getUserId()
                                        + "&code=" + UserManager.getInstance().getUserInfo().getClerkNo(),
                                "开启财富大门，让资产升值", "甄选产品，让资产升值。安全安心，享受这份稳稳的幸福。", "fund"));


                    } else if (type.equals("12")) {
                        // Type 12 ignores id and fetches the issue QR code record, which then
                        // opens the chooser with productType 0.
                        runOnUiThread(() -> getIssueQrcode());
                    } else if (type.equals("13")) {
                        if (id.contains(",")) {
                            // The comma form is url, name, content, picture. "&code=" is appended
                            // with an ampersand, so the url is expected to already carry a query.
                            // Example: "page?x=1,Title,Desc,news" shares "page?x=1&code=..." with
                            // the bundled news thumbnail. A comma inside any part shifts every
                            // later field. An id without commas does nothing.
                            String[] split = id.split(",");
                            String url = split[0];
                            String name = split[1];
                            String content = split[2];
                            String pic = split[3];
                            //链接分享
                            if (!StringUtils.isEmpty(url)) {
                                runOnUiThread(() -> showShare(url
                                        + "&code=" + UserManager.getInstance().getUserInfo().getClerkNo(),
                                        name, content, pic));

                            } else {
                                // Only the url is checked here. The name, content and picture
                                // parts may be empty.
                                ToastUtils.showShort("活动链接为空");
                            }
                        }
                    } else if (type.equals("14")) {
                        //纯文字分享
                        WechatUtils.getInstance(CustomWebDetilActivity.this).sendTextToWeiXin(id);
                    }
                }
            }

        }
        @JavascriptInterface
        public void sharePicture(String json) throws JSONException {
            // Expects {"url": "..."}. A non-empty URL opens the image share sheet on the UI
            // thread, and an empty one shows a toast.
            if (JsonUtils.isJsonSring(json)){
                JSONObject jsonObject=new JSONObject(json);
                String sharePic = jsonObject.optString("url");
                if (!StringUtils.isEmpty(sharePic)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showShareIMG(sharePic);
                        }
                    });
                } else {
                    ToastUtils.showShort("url为空");
                }
            }


        }
        @JavascriptInterface
        public void openInstureDeatil(String json) throws JSONException {
         // Passes the link, title, case code and product id to NBWebActivity as string extras.
         // Missing keys become empty strings through optString, and only an empty linkUrl is
         // rejected.
         if (JsonUtils.isJsonSring(json)){
             JSONObject jsonObject=new JSONObject(json);
             String linkUrl=jsonObject.optString("linkUrl");
             String title=jsonObject.optString("title");
             String caseCode=jsonObject.optString("caseCode");
             String productId=jsonObject.optString("productId");
             if (!StringUtils.isEmpty(linkUrl)) {
                 Intent intent = new Intent(CustomWebDetilActivity.this, NBWebActivity.class);
                 intent.putExtra("url", linkUrl + "");
                 intent.putExtra("title", title + "");
                 intent.putExtra("caseCode", caseCode + "");
                 intent.putExtra("productId", productId + "");
                 startActivity(intent);

             } else {
                 ToastUtils.showShort("linkUrl为空");
             }
         }

        }
        @JavascriptInterface
        public void openUploadQrCode(String json) throws JSONException {
            // The json argument is unused. The same H5 QR code page opens as from the poster
            // sheet's "goto" button, gated by NotDoubleClickUtils.
            if (NotDoubleClickUtils.isFastClick()) {
                Intent intent = new Intent(CustomWebDetilActivity.this, StatisticsWebActivity.class);
                intent.putExtra("url", BASE_URL_SERVER_H5 + "sml/qrCode");
                startActivity(intent);

            }

        }

        @JavascriptInterface
        public void openActivityList(String json) throws JSONException {
            // The argument is ignored. The target screen opens only when
            // NotDoubleClickUtils.isFastClick returns true.
            if (NotDoubleClickUtils.isFastClick()) {
                startActivity(ActivityListActivity.class);
            }

        }

        @JavascriptInterface
        public void openOffLineAct(String json) throws JSONException {
            if (NotDoubleClickUtils.isFastClick()) {
                startActivity(OffLineActivity.class);
            }

        }

        @JavascriptInterface
        public void openOnLineAct(String json) throws JSONException {
            // Chooses the screen by the user's clerk flag: 0 opens OnLineActActivity, and any
            // other value opens OnLineActClerkActivity.
            if (NotDoubleClickUtils.isFastClick()) {
                if (UserManager.getInstance().getUserInfo().getIsClerk() == 0) {
                    startActivity(OnLineActActivity.class);
                } else {
                    startActivity(OnLineActClerkActivity.class);
                }
            }

        }

        @JavascriptInterface
        public void openUserDeatil(String json) throws JSONException {
            LogUtils.e(json);
            // Expects {"id": "..."}. A non-empty id opens the staff detail screen, and an empty
            // one shows a toast.
            if (JsonUtils.isJsonSring(json)){
                JSONObject jsonObject=new JSONObject(json);
                String id = jsonObject.optString("id");
                if (!StringUtils.isEmpty(id)) {
                    Intent intent = new Intent(CustomWebDetilActivity.this, StaffMessageDetailActivity.class);
                    intent.putExtra("id", "" + id);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("用户ID为空");
                }
            }

        }




    }

    /**
     * If camera, write-storage or read-storage permission is missing, it shows the notice popup,
     * which requests all three with what as the request code. onRequestPermissionsResult then
     * resumes with the same meaning. Otherwise it acts at once: 0 picks an image, 1 saves the
     * selected poster and closes the poster sheet, 2 saves the image at saveUrl. Within this
     * class, showShareIMG's save button calls it with 2.
     */
    public void requestPower(int what) {
        //判断是否已经赋予相机及存储权限
        if (ContextCompat.checkSelfPermission(CustomWebDetilActivity.this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED||
                ContextCompat.checkSelfPermission(CustomWebDetilActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED||
                ContextCompat.checkSelfPermission(CustomWebDetilActivity.this,Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
        {
            showNoticePop(what);
        }else {
            if (what==0) {
                selectImage();
            }else if (what==1){

                if (itemPostor != null) {
                    Bitmap bitmap = createBitmapByView(itemPostor);
                    if (bitmap != null) {
                        saveBitmapToAlbum(bitmap);
                    }
                }
                if (dialogPoster != null) {
                    //关闭海报
                    dialogPoster.dismiss();
                }
            }else if (what==2){
                saveImage();
            }
        }
    }

    /**
     * Shows a full-screen explanation popup over llParent. Tapping OK dismisses it and only then
     * asks the system for the three permissions, passing type through as the request code.
     */
    private void showNoticePop(int type) {
        View view = LayoutInflater.from(CustomWebDetilActivity.this).inflate(R.layout.cearm_pop, null);
        CustomPopWindow mCustomPopWindow0 = new CustomPopWindow.PopupWindowBuilder(CustomWebDetilActivity.this)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//显示大小
                .setView(view)//显示的布局
                .create()//创建PopupWindow
                //显示在指定控件上
                .showAtLocation(llParent, Gravity.CENTER, 0, 0);
        TextView tvOK = view.findViewById(R.id.tv_ok);
        tvOK.setOnClickListener(v -> {
            if (mCustomPopWindow0 != null) {
                mCustomPopWindow0.dissmiss();
            }
            ActivityCompat.requestPermissions(CustomWebDetilActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, type);
        });

    }
    /**
     * Treats the request as granted only if no entry equals -1 (PERMISSION_DENIED). Example:
     * results [0, -1, 0] give false. Empty arrays leave result true. Codes 0, 1 and 2 resume
     * picking, poster saving or image saving. On a denial, PermissionUtils shows a rationale alert
     * when the system says one should be shown, and otherwise its settings alert.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean result = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == -1) result = false;
        }
        if (requestCode == 0) {
            if (result) {
                selectImage();
            } else {
                // A denied pick answers any pending file callback with null, so the page's file
                // input is not left waiting for a result that will never come.
                new ReOnCancelListener().onCancel(null);
                //显示跳转app设置界面对话框
                if (PermissionUtils.shouldShowRequestPermissionsRationale(CustomWebDetilActivity.this, permissions)) {
                    // The rationale alert receives the same request code 0, so a new request from
                    // it is handled by this same branch.
                    PermissionUtils.showPermissionsAlert(this, "需要所有权限才能正常工作。在设置中授予它们。", permissions, 0);
                } else {
                    PermissionUtils.showPermissionsSystemAlert(this, "需要所有权限才能正常工作。在设置中授予它们。");
                }
            }

        } else if (requestCode == 1) {
            // Repeats the poster save that was waiting for permissions, using the itemPostor and
            // dialogPoster fields that showSharePoster set.
            if (result) {
                if (itemPostor != null) {
                    Bitmap bitmap = createBitmapByView(itemPostor);
                    if (bitmap != null) {
                        saveBitmapToAlbum(bitmap);
                    }
                }
                if (dialogPoster != null) {
                    //关闭海报
                    dialogPoster.dismiss();
                }

            } else {
                //显示跳转app设置界面对话框
                if (PermissionUtils.shouldShowRequestPermissionsRationale(this, permissions)) {
                    PermissionUtils.showPermissionsAlert(this, "需要所有权限才能正常工作。在设置中授予它们。", permissions, 1);
                } else {
                    PermissionUtils.showPermissionsSystemAlert(this, "需要所有权限才能正常工作。在设置中授予它们。");
                }
            }
        } else if (requestCode == 2) {
            // Runs the deferred save of the image whose URL was stored in saveUrl before
            // requestPower(2).
            if (result) {
                saveImage();

            } else {
                //显示跳转app设置界面对话框
                if (PermissionUtils.shouldShowRequestPermissionsRationale(this, permissions)) {
                    PermissionUtils.showPermissionsAlert(this, "需要所有权限才能正常工作。在设置中授予它们。", permissions, 2);
                } else {
                    PermissionUtils.showPermissionsSystemAlert(this, "需要所有权限才能正常工作。在设置中授予它们。");
                }
            }
        }
       
    }
}
