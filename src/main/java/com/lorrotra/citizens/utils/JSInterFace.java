/*
 * Bridges a WebView page to native Android: the methods marked with JavascriptInterface can be
 * called from page script to open the gallery, camera, dialer or other activities, and to read app
 * info as JSON. The Context and WebView are held through weak references, so the bridge does not
 * keep them alive, and the accessors return null once they are collected. The picture flow shares
 * static state on WebViewActivity (filePath, imageName, pictureUri). startGallery and startCamera
 * set pictureUri and start request 0 or 1. galleryBack turns a picked uri into a file path for
 * startCrop, which writes its output to pictureUri, and cropBack turns a file into a base64 JSON
 * value.
 */
package com.lorrotra.citizens.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.lorrotra.citizens.model.AppInfoBean;
import com.lorrotra.citizens.ui.activity.MainActivity;
import com.lorrotra.citizens.ui.activity.RepairActivity;
import com.lorrotra.citizens.ui.activity.WebViewActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class JSInterFace {

    /**
     * Holds the argument of the most recent startCamera call, so it can be read back later through
     * getExtralMsg.
     */
    private String extralMsg;
    /**
     * Null until setRoomName is called; getAppInfo copies it into the JSON as it stands.
     */
    private String roomName;
    private WeakReference<Context> weakContext;
    private WeakReference<WebView> weakWebView;

    public JSInterFace(Context context) {
        this.weakContext = new WeakReference<>(context);
    }

    public JSInterFace(Context context, WebView webView) {
        this.weakContext = new WeakReference<>(context);
        this.weakWebView = new WeakReference<>(webView);
    }

    /**
     * Both constructors set weakContext, so this returns null only after the context has been
     * garbage-collected.
     */
    public Object getObject() {
        return null == weakContext ? null : weakContext.get();
    }

    /**
     * Returns null when the one-argument constructor was used, since weakWebView is then never
     * set, or when the view has been collected.
     */
    public WebView getWebView() {
        try {
            Object obj = null == weakWebView ? null : weakWebView.get();
            if (obj != null) {
                return (WebView) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Also returns null when the context is alive but is not an Activity, for example an
     * application context.
     */
    public Activity getActivity() {
        try {
            Object obj = getObject();
            if (obj != null) {
                if (obj instanceof Activity) {
                    return ((Activity) obj);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isAlive() {
        return null != weakContext && null != weakContext.get();
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void startGallery() {
        // The shared target file is prepared first, and pictureUri is pointed at it because
        // startCrop later uses pictureUri as its output.
        CameraUtils.createFile(WebViewActivity.filePath, WebViewActivity.imageName);
        WebViewActivity.pictureUri = Uri.fromFile(new File(WebViewActivity.filePath, WebViewActivity.imageName));
        Intent galleryIntent = CameraUtils.openGallery();
        // Request code 0 marks a gallery pick, to tell it apart from camera (1), crop (2) and
        // permission (3).
        getActivity().startActivityForResult(galleryIntent, 0);
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void startCamera(String msg) {
        extralMsg = msg;
        CameraUtils.createFile(WebViewActivity.filePath, WebViewActivity.imageName);
        File pictureFile = new File(WebViewActivity.filePath, WebViewActivity.imageName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 7.0及以上
            WebViewActivity.pictureUri = FileProvider.getUriForFile(getActivity(),
                    "com.baimi.citizens.fileprovider", pictureFile);
        } else {//7.0以下
            WebViewActivity.pictureUri = Uri.fromFile(pictureFile);
        }
        // The camera starts only if the permission is already granted. Otherwise, on API 23 and
        // up, it asks for it with request code 3 and does not open the camera in this call.
        boolean permissionStatus = (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        if (permissionStatus) {
            Intent cameraIntent = CameraUtils.openCamera(WebViewActivity.pictureUri);
            getActivity().startActivityForResult(cameraIntent, 1);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getActivity().requestPermissions(new String[]{Manifest.permission.CAMERA}, 3);
            }
        }
    }

    public String getExtralMsg() {
        return extralMsg;
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void startCrop(Activity context, Uri uri) {
        Intent intent = CameraUtils.cropPicture(uri, WebViewActivity.pictureUri);
        context.startActivityForResult(intent, 2);
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void galleryBack(Activity context, Uri uri) {
        String[] columns = {MediaStore.Images.Media.DATA};
        // Reads the DATA column to get a file path. If the cursor is null or has no rows, no crop
        // is started. A cursor that is returned is closed whether or not a row was found.
        Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null);
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String photoPath = cursor.getString(columnIndex);
                Uri photoUri = Uri.fromFile(new File(photoPath));
                startCrop(context, photoUri);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public JSONObject cropBack(Context context, String filePath) {
        // Returns an empty object when the path is empty or when any step throws. On success it
        // gives {"img":"data:image/jpeg;base64,..."}, the file having been compressed with
        // argument 150 and then re-encoded as JPEG at quality 100.
        JSONObject obj = new JSONObject();
        if (TextUtils.isEmpty(filePath)) {
            return obj;
        }
        try {
            ImageUtils.compressImage(filePath, 150);
            File imageFile = new File(filePath);
            Uri photoUri = Uri.fromFile(imageFile);
            InputStream in = context.getContentResolver().openInputStream(photoUri);
            Bitmap photo;
            try {
                // The stream is closed in finally, so it is released even if decoding fails.
                photo = BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            String base64 = "data:image/jpeg;base64," + Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            obj.put("img", base64);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void startMainActivity() {
        // Sets MAIN_ACTIVITY_KEY to true, then opens MainActivity and finishes the hosting
        // activity so it leaves the back stack.
        SPreferenceUtil.setValue("MAIN_ACTIVITY_KEY", true);
        Intent mIntent = new Intent(getActivity(), MainActivity.class);
        getActivity().startActivity(mIntent);
        getActivity().finish();
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void callPhone(String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in. It places no call, so it
        // needs no CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        getActivity().startActivity(intent);
    }

    public void setRoomName(String houseName) {
        roomName = houseName;
    }

    @JavascriptInterface
    public String getAppInfo() {
        // Returns an empty string once the context is gone. Otherwise the token and id come from
        // preferences, each defaulting to "", together with the current roomName.
        if (!isAlive()) {
            return "";
        }
        Gson mGson = new Gson();
        AppInfoBean mInfo = new AppInfoBean();
        mInfo.setToken(SPreferenceUtil.getValue("ACCESS_TOKEN", ""));
        mInfo.setId(SPreferenceUtil.getValue("USER_ID", ""));
        mInfo.setRoomName(roomName);
        return mGson.toJson(mInfo);
    }

    /**
     * 跳转
     *
     * @param flag 1 报修
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    public void toStartActivity(int flag, String data) {
        Intent mIntent = new Intent();
        // Flag 1 opens RepairActivity, and any other value, such as 0 or 5, opens MainActivity.
        switch (flag) {
            case 1:
                mIntent.setClass(getActivity(), RepairActivity.class);
                getActivity().startActivity(mIntent);
                break;
            default:
                mIntent.setClass(getActivity(), MainActivity.class);
                getActivity().startActivity(mIntent);
                break;
        }
    }
}
