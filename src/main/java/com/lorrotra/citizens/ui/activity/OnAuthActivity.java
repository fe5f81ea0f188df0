/*
 * Submits a face photo for real-name authentication and then opens a success or a failure screen
 * depending on the result. loadData reads the image folder and file name from the launching intent
 * and re-encodes the picture as JPEG. It Base64-encodes the bytes, wraps them in a FaceAuthBean
 * serialized with Gson, and hands the JSON to the presenter. The presenter answers through
 * photoAuthSuccess or photoAuthFailed. loadData relies on the presenter and the Gson instance that
 * initView creates.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import butterknife.BindString;

import com.google.gson.Gson;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.auth.FaceAuthBean;
import com.lorrotra.citizens.model.auth.PhotoAuthBean;
import com.lorrotra.citizens.presenter.PhotoAuthPresenter;
import com.lorrotra.citizens.ui.view.PhotoAuthView;
import com.lorrotra.citizens.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class OnAuthActivity extends BaseActivity implements PhotoAuthView {

    @BindString(R.string.real_name_auth)
    String real_name_auth;
    private PhotoAuthPresenter mPresenter;
    private Gson gson;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_on_auth;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(real_name_auth);
        mToolbarView.setHiddenLeftView();
        mToolbarView.setHiddenRightView();

        mPresenter = new PhotoAuthPresenter(this);
        gson = new Gson();
    }

    @Override
    protected void loadData() {
        FaceAuthBean faceAuthBean = new FaceAuthBean(getBase64());
        mPresenter.photoAuth(gson.toJson(faceAuthBean));
    }

    @Override
    public void photoAuthSuccess(PhotoAuthBean photoAuthBean) {
        // Results that arrive after the screen is finishing, or that carry no body, are ignored.
        if (isFinishing() || photoAuthBean == null) return;

        // Only an authStatus of 0 leads to the failure screen; any other value leads to the
        // success screen. Either way this screen is finished.
        if(photoAuthBean.getAuthStatus() == 0) {
            startActivity(new Intent(mActivity, AuthFailedActivity.class));
            finish();
        } else {
            startActivity(new Intent(mActivity, AuthSuccessActivity.class));
            finish();
        }
    }

    @Override
    public void photoAuthFailed(int code, String msg) {
        // A failure keeps this screen open and only shows the message; no retry is started here.
        if (isFinishing()) return;
        ToastUtil.showToastCenter(mActivity, msg);
    }


    /**
     * Returns an empty string when there is no intent or when any step throws, for example a
     * missing extra, an unreadable file, or a decode that yields null. In those cases the request
     * is still sent, with an empty image.
     */
    public String getBase64() {
        try {
            Intent intent = getIntent();
            if (intent == null) return "";

            String FACE_IMAGE_PATH = intent.getStringExtra("FACE_IMAGE_PATH");
            String FACE_IMAGE_NAME = intent.getStringExtra("FACE_IMAGE_NAME");


            // The image file is the folder extra joined with the name extra; a null folder makes
            // this throw into the catch below.
            File folder = new File(FACE_IMAGE_PATH);
            File customPicPath = new File(folder, FACE_IMAGE_NAME);
            Uri originalUri = Uri.fromFile(customPicPath);
            InputStream isBm = getContentResolver().openInputStream(originalUri);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(isBm);
            } finally {
                isBm.close();
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Re-encodes at quality 100 whatever the source format was, so the payload size
            // follows the image's pixel content.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] bytes = byteArrayOutputStream.toByteArray();
            // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the JSON
            // value.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
