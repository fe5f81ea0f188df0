/*
 * Exercises the JavaScript bridge that WebViewActivity registers as DataAnalysis, on the
 * identity-information page. identityPage walks from the home screen through the profile, checks
 * the loaded URL, the title and the getApp call the page gets once it finishes, and keeps the
 * activity and its shadow web view in fields for the tests. The tests then call bridge methods as
 * page script would, and check the intents the app starts and the JavaScript it evaluates back
 * into the page, including a picked or photographed image sent as base64 JPEG.
 */
package com.lorrotra.citizens.profile;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.ui.activity.MainActivity;
import com.lorrotra.citizens.ui.activity.RepairActivity;
import com.lorrotra.citizens.ui.activity.WebViewActivity;
import com.lorrotra.citizens.utils.JSInterFace;
import com.lorrotra.citizens.utils.SPreferenceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** P6 web pages and the JS bridge between the page and the app. */
public class WebViewTest extends ProfileTestBase {

    /**
     * Both fields are set by identityPage, which each test calls first.
     */
    private WebViewActivity web;
    private ShadowWebView page;

    /** The identity information page, opened from the profile. */
    private JSInterFace identityPage() {
        click(profile().findViewById(R.id.rl_identity_information));
        // The stored token is read here so the expected getApp call and getAppInfo's JSON can be
        // compared with it.
        String token = SPreferenceUtil.getValue("ACCESS_TOKEN", "");
        web = next(WebViewActivity.class);
        WebView view = web.findViewById(R.id.webview);
        page = shadowOf(view);
        assertEquals(ApiConfig.IDENTITY_INFO, page.getLastLoadedUrl());
        assertEquals("身份信息", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The shadow web view only records the URL and loads nothing, so onPageFinished is called
        // by hand; that call is what makes the app evaluate getApp.
        page.getWebViewClient().onPageFinished(view, page.getLastLoadedUrl());
        assertEquals("javascript:getApp('" + token + "','10001')", page.getLastEvaluatedJavascript());
        return (JSInterFace) page.getJavascriptInterface("DataAnalysis");
    }

    /**
     * Takes the next started activity off the application's queue, so successive calls return the
     * intents in the order they were started.
     */
    private Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void thePageCallsTheApp() throws Exception {
        JSInterFace app = identityPage();
        JSONObject info = new JSONObject(app.getAppInfo());
        assertEquals(SPreferenceUtil.getValue("ACCESS_TOKEN", ""), info.getString("token"));
        assertEquals("10001", info.getString("id"));

        // callPhone opens the dialer with the number instead of placing a call.
        app.callPhone("4008001234");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        app.toStartActivity(1, "");
        assertEquals(RepairActivity.class.getName(), started().getComponent().getClassName());
        // startMainActivity also finishes the web screen and sets the MAIN_ACTIVITY_KEY
        // preference.
        app.startMainActivity();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(web.isFinishing());
        assertTrue(SPreferenceUtil.getValue("MAIN_ACTIVITY_KEY", false));
    }

    @Test
    public void thePageTakesAPhotoOrOpensTheGallery() throws Exception {
        JSInterFace app = identityPage();
        // The same file is the crop's output and, further down, the camera's output.
        File cropped = new File(WebViewActivity.filePath, WebViewActivity.imageName);
        app.startGallery();
        Intent gallery = shadowOf(web).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
        // The gallery holds the picture the user picks.
        ContentValues picture = new ContentValues();
        picture.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.jpg");
        // Inserting a row gives a content URI whose DATA column names a file path; photo writes a
        // real JPEG at that path, so the app can resolve the picked URI to a readable file.
        Uri picked = web.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        Cursor row = web.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        String path = photo(new File(row.getString(0))).getPath();
        // The gallery's answer makes the app start a crop whose input is the resolved file and
        // whose output is the cropped file.
        answer(web, WebViewActivity.ACT_GALLERY, new Intent().setData(picked));
        Intent crop = shadowOf(web).peekNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(new File(path)), crop.getData());
        assertEquals(Uri.fromFile(cropped), crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        takePhoto(web, WebViewActivity.ACT_CROP, cropped);
        String js = page.getLastEvaluatedJavascript();
        // After the crop, the page gets getAndroidAz with null as its first argument, since
        // startGallery passes no type, and a data URI of the image.
        assertTrue(js, js.startsWith("javascript:getAndroidAz(null,{\"img\":\"data:image"));

        // With the permission granted beforehand, startCamera goes straight to the camera under
        // ACT_CAMERA.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.startCamera("1");
        takePhoto(web, WebViewActivity.ACT_CAMERA, cropped);

        js = page.getLastEvaluatedJavascript();
        // The "1" given to startCamera comes back as getAndroidAz's first argument.
        assertTrue(js, js.startsWith("javascript:getAndroidAz(1,{"));
        // The JSON runs from the first brace to just before the closing parenthesis; its decoded
        // JPEG is 1200 wide, the width photo wrote, so the camera image reaches the page at that
        // width.
        String img = new JSONObject(js.substring(js.indexOf('{'), js.length() - 1)).getString("img");
        assertTrue(img.startsWith("data:image/jpeg;base64,"));
        byte[] jpeg = Base64.decode(img.substring(img.indexOf(',') + 1), Base64.DEFAULT);
        assertEquals(1200, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
    }
}
