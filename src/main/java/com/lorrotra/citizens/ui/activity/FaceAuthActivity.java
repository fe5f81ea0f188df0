/*
 * Lets the user photograph their face, prepares the picture in place, and hands its location to
 * OnAuthActivity. Tapping the photo area starts the camera with a fixed file name.
 * onActivityResult scales, rotates and re-saves that file, then shows the result. Submit is
 * allowed only once a bitmap exists. The toolbar's right button leaves the flow for
 * RealNameAuthActivity1, and the back button is hidden.
 */
package com.lorrotra.citizens.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.utils.ImageManager;
import com.lorrotra.citizens.utils.TakePhotoUtils;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.ToolbarView;

import java.io.File;

public class FaceAuthActivity extends BaseActivity {
    @BindView(R.id.iv_face_auth)
    ImageView iv_face_auth;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Request code that routes the camera result back to onActivityResult.
     */
    public static final int ACT_ID_FACE = 10000;
    private Bitmap bitmap;
    /**
     * Folder and fixed file name where onActivityResult looks for the photo; both are also passed
     * to OnAuthActivity.
     */
    public static String filePath = Environment.getExternalStorageDirectory() + File.separator + "DICM" + File.separator;
    public static String imageName_face = "face.jpg";
    @BindString(R.string.face_recognition) String face_recognition;
    @BindString(R.string.cancel_certification) String cancel_certification;
    @BindString(R.string.please_upload_face_photo) String please_upload_face_photo;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_face_auth;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(face_recognition);
        mToolbarView.setHiddenLeftView();
        mToolbarView.setRightText(cancel_certification);
        mToolbarView.setOnRightClickListener(new ToolbarView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                startActivity(new Intent(mActivity, RealNameAuthActivity1.class));
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.ll_take_photo, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_take_photo:
                TakePhotoUtils.startCamera(mActivity, ACT_ID_FACE,imageName_face , true);
                break;
            case R.id.tv_submit:
                // Submit needs a photo processed by this screen instance; bitmap stays null until
                // onActivityResult finds the file.
                if (bitmap == null) {
                    ToastUtil.showToastCenter(mActivity, please_upload_face_photo);
                    return;
                }
                Intent intent = new Intent(mActivity, OnAuthActivity.class);
                intent.putExtra("FACE_IMAGE_PATH", filePath);
                intent.putExtra("FACE_IMAGE_NAME", imageName_face);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture leaves any earlier bitmap and preview untouched.
        if (resultCode == Activity.RESULT_CANCELED)
            return;
        if (requestCode == ACT_ID_FACE) {

            File file = new File(filePath, imageName_face);
            // If no file is found, nothing changes, and submit stays blocked unless an earlier
            // photo was already processed.
            if (file.exists()) {
                bitmap = ImageManager.compressImageBySize(file.getAbsolutePath(), 500, 300); //缩放
                bitmap = ImageManager.rotaingBitmap(file.getAbsolutePath(), bitmap);         //旋转
                // The re-saved file at this same path is the one whose path and name extras are
                // passed to OnAuthActivity.
                ImageManager.saveBitmapAsMaxSize(bitmap, 200, file.getAbsolutePath());               //按尺寸压缩
                iv_face_auth.setImageBitmap(bitmap);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the bitmap's pixel memory when the screen is destroyed.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
