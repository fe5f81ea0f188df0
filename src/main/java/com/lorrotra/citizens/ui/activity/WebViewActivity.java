/*
 * Hosts a WebView that loads the URL passed as "WEB_URL". The title comes from "APP_TITLE" or,
 * when that is empty, from each finished page. initView sets up the toolbar and back navigation,
 * creates the photo directory and the JSInterFace, then initWebView configures settings and
 * clients and starts the load. The start URL is the base for isSameOrigin: same-origin links load
 * in place and get the stored token and user id through getApp, while other links go to outside
 * apps. Gallery, camera and crop results return through onActivityResult to JSInterFace, and
 * camera and crop results are pushed to the page's getAndroidAz. onDestroy detaches and destroys
 * the WebView.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.MyApplication;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.utils.CameraUtils;
import com.lorrotra.citizens.utils.JSInterFace;
import com.lorrotra.citizens.utils.NetUtils;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.view.ProgressLine;
import com.lorrotra.citizens.view.ToolbarView;

import java.io.File;

import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult switches on.
     */
    public final static int ACT_GALLERY = 0;
    public final static int ACT_CAMERA = 1;
    public final static int ACT_CROP = 2;
    public final static int ACT_PERMISSION = 3;

    public static Uri pictureUri;

    /**
     * Static, so every instance shares it; camera and crop results are read from filePath +
     * imageName.
     */
    public static String filePath = Environment.getExternalStorageDirectory() + File.separator + "DICM" + File.separator;
    public static String imageName = "shenfenzheng.jpg";

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.pl_progress)
    ProgressLine progressLine;

    /**
     * Recomputed on every setCurrProgress call from whether progressLine is bound.
     */
    protected boolean enableProgressBar = true;
    public final String TAG = getClass().getSimpleName();

    public Context context = null;

    /**
     * Start URL read from the intent in initWebView; it is also the base that isSameOrigin
     * compares against.
     */
    protected String url;

    protected JSInterFace jsInterFace;

    /**
     * When empty, onPageFinished shows each page's own title instead.
     */
    private String title;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();

        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("APP_TITLE");
            // An empty title hides the toolbar until the first page finishes; a null intent leaves
            // its visibility unchanged.
            if (!TextUtils.isEmpty(title)) {
                mToolbarView.setTitleText(title);
                mToolbarView.setVisibility(View.VISIBLE);
            } else {
                mToolbarView.setVisibility(View.GONE);
            }
        }

        mToolbarView.setOnLeftClickListener(new ToolbarView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Steps back through page history first and closes the screen only when there is
                // none.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });

        //防止键盘挡住输入框
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Makes sure the directory exists before the camera or crop step writes the image file.
        CameraUtils.createDir(filePath);

        // The interface must exist before initWebView registers it with the WebView.
        if (jsInterFace == null) {
            jsInterFace = new JSInterFace(this, webView);
        }
        initWebView();
    }

    private void initWebView() {

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setLongClickable(true);
        webView.setScrollbarFadingEnabled(true);
        webView.setDrawingCacheEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // The same app-private directory serves as both the database path and the app cache path.
        final String cacheDirPath = getApplicationContext().getDir("webcache", 0).getPath();

        WebSettings settings = webView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//设置渲染优先级

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDisplayZoomControls(false); // 隐藏缩放控件
        settings.setSupportZoom(true);  // 设置支持缩放
        settings.setDomStorageEnabled(true);// 开启 DOM storage API 功能

        settings.setBuiltInZoomControls(true);// 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setSupportMultipleWindows(true);
        settings.setDefaultTextEncodingName("UTF-8");//设置编码格式
        settings.setAllowContentAccess(true);// 允许WebView访问Content Provider数据

        settings.setDatabaseEnabled(true);//启用数据库
        settings.setDatabasePath(cacheDirPath); //设置数据库路径
        settings.setAppCacheEnabled(true);//开启缓存功能
        settings.setAppCachePath(cacheDirPath);//设置缓存路径

        settings.setAllowFileAccess(true);// 允许访问文件
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setSaveFormData(true);// 保存表单数据
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//充满整个窗口
        settings.setAllowUniversalAccessFromFileURLs(false);

        settings.setLoadsImagesAutomatically(true);  //支持自动加载图片
        settings.setLightTouchEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);// 支持插件

        // LOAD_DEFAULT is set first and then replaced by LOAD_CACHE_ELSE_NETWORK when no network
        // is available, so cached pages can load offline.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (NetUtils.isNetworkAvailable(MyApplication.getAppContext())) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setTextZoom(100);//防止字体变化影响页面显示

        // Page scripts reach this object as window.DataAnalysis; it is registered before the
        // loadUrl at the end of this method.
        webView.addJavascriptInterface(jsInterFace, "DataAnalysis");

        //混合内容采用兼容模式
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.requestFocus();
        // Runs 200 ms later on the view's thread, after the loadUrl below has been issued.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.clearHistory();
            }
        }, 200);

        // 设置WebChromeClient
        MyWebChromeClient myWebChromeClient = new MyWebChromeClient();
        webView.setWebChromeClient(myWebChromeClient);
        //设置Web视图
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors get no handling beyond the finishing check.
                if (WebViewActivity.this == null || WebViewActivity.this.isFinishing()) {
                    return;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (WebViewActivity.this == null || WebViewActivity.this.isFinishing()) {
                    return;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (WebViewActivity.this == null || WebViewActivity.this.isFinishing()) {
                    return;
                }
                // Cancelling makes the WebView abandon the request whose certificate failed.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true while finishing stops the WebView from loading the link.
                if (WebViewActivity.this == null || WebViewActivity.this.isFinishing()) {
                    return true;
                }
                Intent intent = null;
                try {
                    // tel: links go to an outside app through ACTION_VIEW; if that throws,
                    // returning false lets the WebView handle the URL itself.
                    if (url.startsWith("tel:")) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                if (!isSameOrigin(url)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        Log.w(TAG, e);
                    }
                    return true;
                }
                // Same-origin links load here; returning true prevents a second load by the
                // WebView.
                view.loadUrl(url);
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                if (WebViewActivity.this == null || WebViewActivity.this.isFinishing()) {
                    return;
                }
                super.onPageFinished(view, url);
                // The stored token and user id go only to pages with the same scheme, host and
                // port as the start URL, and are placed between single quotes in the getApp call.
                if (isSameOrigin(url)) {
                    String token = SPreferenceUtil.getValue("ACCESS_TOKEN", "");
                    String user_id = SPreferenceUtil.getValue("USER_ID", "");
                    // evaluateJavascript needs API 19, so older versions run the same script as a
                    // javascript: URL.
                    if (Build.VERSION.SDK_INT < 19) {
                        view.loadUrl("javascript:getApp('" + token + "','" + user_id + "')");
                    } else {
                        view.evaluateJavascript("javascript:getApp('" + token + "','" + user_id + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    }
                }
                // With no title from the intent, the toolbar follows the title of each finished
                // page.
                if (TextUtils.isEmpty(title)) {
                    mToolbarView.setTitleText(view.getTitle());
                    mToolbarView.setVisibility(View.VISIBLE);
                }
            }
        });


        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("WEB_URL");
        }

        webView.loadUrl(url);
    }

    @Override
    protected void loadData() {

    }

    private boolean isSameOrigin(String pageUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

    @Override
    protected void onDestroy() {

        // Hidden before the WebView is torn down.
        webView.setVisibility(View.GONE);
        closeWebView();
        super.onDestroy();
    }

    private void closeWebView() {
        try {
            if (webView != null) {
                // Children and the parent link are removed before destroy. Any exception, such as
                // from a missing parent, is only printed, so onDestroy still reaches super.
                webView.removeAllViews();
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.setTag(null);
                webView.clearHistory();
                webView.stopLoading();
                webView.clearCache(true);
                webView.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 重写WebChromeClient
     */
    private class MyWebChromeClient extends WebChromeClient {

        /**
         * These openFileChooser overloads only log.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Log.d(TAG, "openFileChoose(ValueCallback<Uri> uploadMsg)");

        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            Log.d(TAG, "openFileChoose( ValueCallback uploadMsg, String acceptType )");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.d(TAG, "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the request is handled; filePathCallback is not
            // called here.
            Log.d(TAG, "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            if (WebViewActivity.this == null || WebViewActivity.this.isFinishing()) {
                return;
            }
            // Clamps progress to at least 5 so the bar shows from the start; 0 becomes 5, 40 stays
            // 40.
            int _newProgress = newProgress < 5 ? 5 : newProgress;
            setCurrProgress(_newProgress);
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            // Doubles the current quota on each request; a quota of 5 MB becomes 10 MB.
            quotaUpdater.updateQuota(quota * 2);
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,
                                            long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Database quota grows the same way, doubling each time it is exceeded.
            quotaUpdater.updateQuota(quota * 2);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alert, confirm and prompt dialogs keep the default WebChromeClient behavior.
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
    }

    /**
     * 设置加载进度
     *
     * @param progress 进度
     */
    protected void setCurrProgress(int progress) {
        enableProgressBar = progressLine != null;
        if (enableProgressBar) {
            if (progressLine.getVisibility() != View.VISIBLE) {
                progressLine.setVisibility(View.VISIBLE);
            }
            progressLine.setProgress(progress);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Menu both step back in page history or finish the activity, and the event is
        // consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are dropped, so data is only used for RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        JSONObject jsonObject;

        switch (requestCode) {
            case ACT_GALLERY:
                // The gallery result carries the chosen image's Uri in data.
                jsInterFace.galleryBack(mActivity, data.getData());
                break;
            case ACT_CROP:
            // Camera and crop results are both read from the same fixed file, filePath +
            // imageName.
            case ACT_CAMERA:
                jsonObject = jsInterFace.cropBack(mActivity, filePath + imageName);
                if (Build.VERSION.SDK_INT < 19) {
                    
                    // The page's getAndroidAz receives the extra message and the JSON from
                    // cropBack, both inserted as text into the call.
                    webView.loadUrl("javascript:getAndroidAz(" + jsInterFace.getExtralMsg() + "," + jsonObject + ")");
                    
                } else {
                    webView.evaluateJavascript("javascript:getAndroidAz(" + jsInterFace.getExtralMsg() + "," + jsonObject + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            System.out.println(value);
                        }
                    });
                }
                break;

            default:
                break;

        }

        // super runs after the result has been handled, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
