/*
 * Collects photos of both sides of an identity card, sends them for OCR one after the other, and
 * lets the user confirm the recognized name and number before moving on to face authentication.
 * Each camera request is tied to a fixed file name under filePath. onActivityResult shrinks,
 * rotates and rewrites that file, and keeps the bitmap for the preview and the submit check.
 * Submit sends the face photo with card type 2, and only the face success callback sends the
 * emblem photo with card type 3, so the scans run strictly in order. The emblem success opens
 * AuthInfoDialog pre-filled from the face result. Its commit calls changeInfo, whose success opens
 * FaceAuthActivity.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.auth.AuthBean;
import com.lorrotra.citizens.model.auth.OcrScanBean;
import com.lorrotra.citizens.presenter.OcrScanPresenter;
import com.lorrotra.citizens.ui.dialog.AuthInfoDialog;
import com.lorrotra.citizens.ui.view.OcrScanView;
import com.lorrotra.citizens.utils.ImageManager;
import com.lorrotra.citizens.utils.TakePhotoUtils;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.ToolbarView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class RealNameAuthActivity2 extends BaseActivity implements OcrScanView {
    @BindString(R.string.identification_card)
    String identification_card;
    @BindString(R.string.cancel_certification)
    String cancel_certification;
    @BindString(R.string.upload)
    String upload;
    @BindString(R.string.changing_identity_information)
    String changing_identity_information;

    /**
     * onActivityResult and getBase64 both read photos from this directory under the two names
     * below, so the capture must write them there.
     */
    public static String filePath = Environment.getExternalStorageDirectory() + File.separator + "DICM" + File.separator;
    public static String imageName_face = "shenfenzheng_face.jpg";
    public static String imageName_emblem = "shenfenzheng_emblem.jpg";
    public static final int ACT_GALLERY = 0; // 相册
    public static final int ACT_CROP = 2; // 裁剪
    public static final int ACT_PERMISSION = 3;
    public static Uri pictureUri = null;

    /**
     * Request codes passed to the camera and matched in onActivityResult to learn which side was
     * just taken.
     */
    public static final int ACT_ID_FACE = 10000;
    public static final int ACT_ID_EMBLEM = 10001;

    @BindView(R.id.iv_id_face)
    ImageView iv_id_face;
    @BindView(R.id.iv_id_emblem)
    ImageView iv_id_emblem;
    @BindString(R.string.please_upload_the_front_photo_of_your_id_card)
    String please_upload_the_front_photo_of_your_id_card;
    @BindString(R.string.please_upload_the_front_photo_of_your_id_card_emblem)
    String please_upload_the_front_photo_of_your_id_card_emblem;
    @BindString(R.string.upload_photo_id_card_national_emblem)
    String upload_photo_id_card_national_emblem;
    /**
     * Set only after a captured photo has been processed. Submit treats a non-null value as "this
     * side is done".
     */
    private Bitmap bitmapFace;
    private Bitmap bitmapEmblem;

    private OcrScanPresenter mPresenter;
    /**
     * Face OCR result, kept from ocrScanFaceSuccess until the emblem scan succeeds, then used to
     * fill the dialog.
     */
    private OcrScanBean data;
    private AuthInfoDialog dialog;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_real_name_auth2;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(identification_card);
        mToolbarView.setHiddenLeftView();
        mToolbarView.setRightText(cancel_certification);
        // Cancel starts the first step again and finishes this screen.
        mToolbarView.setOnRightClickListener(new ToolbarView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                startActivity(new Intent(mActivity, RealNameAuthActivity1.class));
                finish();
            }
        });

        mPresenter = new OcrScanPresenter(this);
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.tv_submit, R.id.rl_take_photo_face, R.id.rl_take_photo_iv_id_emblem})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Both-missing is checked first so it gets its own message. With only the face
                // taken, for example, the emblem message is shown. Each failed check returns
                // before the loading dialog appears.
                if (bitmapEmblem == null && bitmapFace == null) {
                    ToastUtil.showToastCenter(mActivity, upload_photo_id_card_national_emblem);
                    return;
                }
                if (bitmapFace == null) {
                    ToastUtil.showToastCenter(mActivity, please_upload_the_front_photo_of_your_id_card);
                    return;
                }
                if (bitmapEmblem == null) {
                    ToastUtil.showToastCenter(mActivity, please_upload_the_front_photo_of_your_id_card_emblem);
                    return;
                }
                // This loading dialog stays up across both OCR requests. It is dismissed by a face
                // failure or by either emblem callback.
                showCustomDilog(upload);

                Gson gson2 = new Gson();
                AuthBean auth = new AuthBean();
                // Only the face side is sent here. The emblem goes out after the face scan
                // succeeds.
                auth.setFile(getBase64(imageName_face));
                auth.setCardType(2);
                mPresenter.ocrScan(gson2.toJson(auth));

                break;
            case R.id.rl_take_photo_face:
                TakePhotoUtils.startCamera(mActivity, ACT_ID_FACE, imageName_face, false);
                break;
            case R.id.rl_take_photo_iv_id_emblem:
                TakePhotoUtils.startCamera(mActivity, ACT_ID_EMBLEM, imageName_emblem, false);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // 0 is Activity.RESULT_CANCELED, so a cancelled capture keeps the earlier photo and
        // bitmap, and super is not called.
        if (resultCode == 0) {
            return;
        }

        switch (requestCode) {

            case ACT_ID_FACE:
                File pFileFace = new File(filePath, imageName_face);
                // If the file is missing, bitmapFace is left as it was, so submit still reports
                // this side as missing if it was never taken.
                if (pFileFace.exists()) {
                    // Shrinks using the arguments 500 and 300 and corrects orientation from the
                    // file. It then overwrites the same file with 200 passed as the limit, so
                    // getBase64 later uploads this processed image rather than the raw capture.
                    bitmapFace = ImageManager.compressImageBySize(pFileFace.getAbsolutePath(), 500, 300);
                    bitmapFace = ImageManager.rotaingBitmap(pFileFace.getAbsolutePath(), bitmapFace);
                    ImageManager.saveBitmapAsMaxSize(bitmapFace, 200, pFileFace.getAbsolutePath());
                    iv_id_face.setImageBitmap(bitmapFace);

                }
                break;
            case ACT_ID_EMBLEM:
                File pFileEmblem = new File(filePath, imageName_emblem);
                if (pFileEmblem.exists()) {
                    bitmapEmblem = ImageManager.compressImageBySize(pFileEmblem.getAbsolutePath(), 500, 300);
                    bitmapEmblem = ImageManager.rotaingBitmap(pFileEmblem.getAbsolutePath(), bitmapEmblem);
                    ImageManager.saveBitmapAsMaxSize(bitmapEmblem, 200, pFileEmblem.getAbsolutePath());
                    iv_id_emblem.setImageBitmap(bitmapEmblem);

                }
                break;
            default:
                break;
        }
        // super runs for every non-cancelled result, including request codes not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The isRecycled check avoids recycling twice. recycle frees pixel memory without waiting
        // for garbage collection.
        if (bitmapFace != null && !bitmapFace.isRecycled()) {
            bitmapFace.recycle();
            bitmapFace = null;
        }

        if (bitmapEmblem != null && !bitmapEmblem.isRecycled()) {
            bitmapEmblem.recycle();
            bitmapEmblem = null;
        }

    }

    /**
     * Decodes the saved photo, re-encodes it as a quality-100 JPEG, and returns it as Base64.
     * NO_WRAP keeps line breaks out of the JSON value. Any exception, such as a missing file, is
     * caught and gives an empty string.
     */
    public String getBase64(String fileName) {
        try {
            Uri uri = Uri.fromFile(new File(filePath, fileName));
            InputStream in = getContentResolver().openInputStream(uri);
            Bitmap bit = BitmapFactory.decodeStream(in);
            in.close();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bit.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void ocrScanFaceSuccess(OcrScanBean data) {
        // The isFinishing check stops a late callback from touching views or starting the next
        // request once the screen is closing.
        if (isFinishing() || data == null) {
            return;
        }
        this.data = data;

        Gson gson = new Gson();
        AuthBean auth = new AuthBean();
        auth.setFile(getBase64(imageName_emblem));
        auth.setCardType(3);
        // Second request of the chain. The loading dialog shown at submit remains visible until
        // the emblem callback.
        mPresenter.ocrScanEmble(gson.toJson(auth));
    }

    @Override
    public void ocrScanFaceFailed(int status, String message) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();

        ToastUtil.showToastCenter(mActivity, message);
    }

    @Override
    public void ocrScanEmblemSuccess(String result) {
        if (isFinishing() || result == null) {
            return;
        }

        dismissLoading();

        dialog = new AuthInfoDialog(mActivity);
        dialog.showDialog();
        // this.data is the face result saved earlier. The user can edit both values before
        // committing.
        dialog.setIdCardNumber(this.data.getId());
        dialog.setNickName(this.data.getName());
        dialog.setOnCommitListener(new AuthInfoDialog.OnCommitListener() {
            @Override
            public void onClickListener(String nickName, String idCardNumber) {
                // A new loading dialog covers the changeInfo request and is dismissed in
                // changeInfoSuccess or changeInfoFailed.
                showCustomDilog(changing_identity_information);
                mPresenter.changeInfo(nickName, idCardNumber);
            }
        });
    }

    @Override
    public void ocrScanEmblemFailed(int status, String message) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();

        ToastUtil.showToastCenter(mActivity, message);
    }

    @Override
    public void changeInfoSuccess(String result) {
        if (isFinishing()) {
            return;
        }
        // Closes the confirmation dialog only if it is still showing. This screen is not finished,
        // so it stays beneath FaceAuthActivity.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancleDialog();
        }
        dismissLoading();

        startActivity(new Intent(mActivity, FaceAuthActivity.class));
    }

    @Override
    public void changeInfoFailed(int status, String message) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();

        ToastUtil.showToastCenter(mActivity, message);
    }
}
