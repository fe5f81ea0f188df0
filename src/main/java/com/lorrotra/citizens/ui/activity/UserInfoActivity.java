/*
 * Shows the signed-in user's profile: masked phone and ID number, real-name status, identity-info
 * status and avatar. It also starts real-name verification, avatar upload from camera or gallery,
 * and a prompt to reset a lock password. The activity is the view for four presenters, which call
 * back into the *Success and *Failed methods below. Server-fetched user data is the shared state:
 * it is stored in userBean and redrawn by updateUi. Most flows show a loading dialog first, and
 * the matching callback dismisses it.
 */
package com.lorrotra.citizens.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.auth.AuthResultBean;
import com.lorrotra.citizens.model.auth.AuthTokenBean;
import com.lorrotra.citizens.model.buried.AuthBuriedBean;
import com.lorrotra.citizens.model.header.UserHeaderBean;
import com.lorrotra.citizens.model.lock.SmartGuardBean;
import com.lorrotra.citizens.model.main.UserBean;
import com.lorrotra.citizens.presenter.AuthPresenter;
import com.lorrotra.citizens.presenter.BuriedPresenter;
import com.lorrotra.citizens.presenter.SmartGuardPresenter;
import com.lorrotra.citizens.presenter.UserHeaderPresenter;
import com.lorrotra.citizens.ui.dialog.CommonDialog;
import com.lorrotra.citizens.ui.view.AuthView;
import com.lorrotra.citizens.ui.view.BuriedView;
import com.lorrotra.citizens.ui.view.SmartGuardView;
import com.lorrotra.citizens.ui.view.UserHeaderView;
import com.lorrotra.citizens.utils.ImageManager;
import com.lorrotra.citizens.utils.Lg;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.StringUtil;
import com.lorrotra.citizens.utils.TakePhotoUtils;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.CircleImageView;
import com.lorrotra.citizens.view.SelectPhotoPopupWindow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能：用户信息
 */
public class UserInfoActivity extends BaseActivity implements AuthView, EasyPermissions.PermissionCallbacks, BuriedView, UserHeaderView, SmartGuardView {
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_show_more_view)
    LinearLayout ll_show_more_view;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_authorized_status)
    TextView tv_authorized_status;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_id_card)
    TextView tv_id_card;
    @BindView(R.id.iv_user_header)
    CircleImageView iv_user_header;

    @BindView(R.id.rl_identity_information)
    RelativeLayout rl_identity_information;
    @BindView(R.id.tv_identity_information_status)
    TextView tv_identity_information_status;

    @BindString(R.string.auth_face_success)
    String auth_face_success;
    @BindString(R.string.auth_failed)
    String auth_failed;
    @BindString(R.string.user_info)
    String user_info;
    @BindString(R.string.on_auth)
    String on_auth;

    @BindString(R.string.upload)
    String upload;
    @BindString(R.string.upload_success)
    String upload_success;
    @BindString(R.string.update_phone_success)
    String update_phone_success;
    @BindString(R.string.real_name_auth)
    String real_name_auth;

    @BindString(R.string.have_to_fill_out)
    String have_to_fill_out;
    @BindString(R.string.did_not_fill_in)
    String did_not_fill_in;
    @BindString(R.string.identity_information)
    String identity_information;

    @BindString(R.string.tv_user_authorized)
    String tv_user_authorized;
    @BindString(R.string.tv_user_unauthorized)
    String tv_user_unauthorized;

    @BindString(R.string.set_password_again)
    String set_password_again;
    @BindString(R.string.to_set)
    String to_set;

    /**
     * Matched in onActivityResult, where this case only builds a File and uploads nothing.
     */
    public static final int ACT_CROP = 2;
    public static final int ACT_ID_FACE = 10010;//拍照
    public static final int ACT_GALLERY = 10011;//相册
    /**
     * File name of the camera photo; onActivityResult looks for it inside filePath and later
     * overwrites it with the compressed image.
     */
    public static String imageName_user_header = "userHeader.jpg";
    /**
     * Directory for both camera and gallery avatar files, built once when the class loads from the
     * external storage root plus a DICM folder.
     */
    public static String filePath = Environment.getExternalStorageDirectory() + File.separator + "DICM" + File.separator;

    /**
     * 实名认证presenter
     */
    private AuthPresenter mAuthPresenter;

    /**
     * Sends analytics records for the verification flow, always with type code 3.
     */
    private BuriedPresenter buriedPresenter;


    /**
     * Latest user data: first from the launch intent, then replaced by each successful fetch in
     * getAuthUserInfoSuccess; null until one of these arrives.
     */
    private UserBean userBean;

    /**
     * Shared serializer for the analytics beans sent by buriedPresenter.
     */
    private Gson gson;

    /**
     * Uploads the Base64 avatar; the answer arrives in updateHeaderSuccess or updateHeaderFailed.
     */
    private UserHeaderPresenter mPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_info;
    }

    /**
     * Builds all presenters once; onResume and the click handlers use them without null checks.
     */
    @Override
    protected void initView() {
        mToolbarView.setTitleText(user_info);
        mToolbarView.setHiddenRightView();

        // Reads perms, which is set during construction although it is declared further down, so
        // it is filled in by now; the result comes back through onRequestPermissionsResult.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "示例应用需要访问一些必要的权限", 0, perms);
        }
        mAuthPresenter = new AuthPresenter(this);

        buriedPresenter = new BuriedPresenter(this);

        gson = new Gson();
        mPresenter = new UserHeaderPresenter(this);

        mSPresenter = new SmartGuardPresenter(this);
    }

    /**
     * Draws whatever user data the caller passed under AUTH_STATUS_KEY; if none was passed,
     * updateUi returns at once and the screen waits for the fetch started in onResume.
     */
    @Override
    protected void loadData() {
        Intent intent = getIntent();
        if (null != intent) {
            userBean = (UserBean) intent.getSerializableExtra("AUTH_STATUS_KEY");
            updateUi();
        }
    }

    /**
     * Fetches fresh user info every time the screen comes back, so changes made in the phone,
     * password or verification screens appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        mAuthPresenter.getUserInfomation();
        // The counter is set outside this class; while it is positive, each resume shows the reset
        // prompt again, until one of the dialog buttons sets it to zero.
        if (UpdatePhoneActivity.ZG_RKE_PWD_COUNT > 0) {
            showDialog();
        }

    }

    /**
     * Offers the lock-password reset; confirming loads the lock list, and getRkeListSuccess then
     * picks the target screen.
     */
    private void showDialog() {
        CommonDialog dialog = new CommonDialog(mActivity);
        dialog.showDialog();
        dialog.setTitleText(set_password_again);
        dialog.setCommintText(to_set);
        dialog.setCommintTextColor(mActivity.getResources().getColor(R.color.light_blue));
        dialog.setOnCommitListener(new CommonDialog.OnCommitListener() {
            @Override
            public void onClickListener() {
                // Reset before the request starts, so returning from the lock screens does not
                // show the prompt again.
                UpdatePhoneActivity.ZG_RKE_PWD_COUNT = 0;
                showCustomDilog("");
                mSPresenter.getRkeList();
            }
        });
        dialog.setOnCancleListener(new CommonDialog.OnCancleListener() {
            @Override
            public void onCancleClickListener() {
                // Cancel also clears the counter, so one decision on either button ends the
                // prompt.
                UpdatePhoneActivity.ZG_RKE_PWD_COUNT = 0;
            }
        });

    }

    /**
     * Redraws every profile field from userBean; called on first load and after each successful
     * fetch.
     */
    private void updateUi() {
        if (userBean == null) return;
        //用户手机号
        String userPhone = StringUtil.hiddenPhone(userBean.getPhone());
        tv_phone_number.setText(userPhone);

        //用户认证状态
        switch (userBean.getAuthFlag()) {
            case 0://未认证
                tv_authorized_status.setText(tv_user_unauthorized);//未实名认证
                tv_authorized_status.setTextColor(mActivity.getResources().getColor(R.color.red));
                ll_show_more_view.setVisibility(View.GONE);
                iv_status.setVisibility(View.VISIBLE);
                break;
            case 1://已认证
                tv_authorized_status.setText(tv_user_authorized);//已实名认证
                tv_authorized_status.setTextColor(mActivity.getResources().getColor(R.color.shallow_black));
                iv_status.setVisibility(View.GONE);
                ll_show_more_view.setVisibility(View.VISIBLE);
                break;
            // Flag values other than 0 and 1 leave the status text and both views as they were.
            default:
                break;
        }

        //用户姓名
        String userName = userBean.getRealName();
        tv_name.setText(userName);
        //用户身份证
        String idCard = userBean.getIdentityCard();
        // Masks the ID by keeping 3 leading and 4 trailing characters around 11 asterisks; an
        // 18-character number comes out 18 long. Values shorter than 8 leave the previous text in
        // place.
        if (!TextUtils.isEmpty(idCard) && idCard.length() >= 8) {

            StringBuffer sb = new StringBuffer();
            String startID = idCard.substring(0, 3);
            String endID = idCard.substring(idCard.length() - 4, idCard.length());

            sb.append(startID).append("***********").append(endID);
            tv_id_card.setText(sb.toString());
        }

        String headUrl = userBean.getHeadUrl();
        // Skipped while the activity is finishing; Glide shows the default icon while loading and
        // on error.
        if (!TextUtils.isEmpty(headUrl) && !isFinishing()) {
            Glide.with(mActivity).load(headUrl)
                    .error(R.drawable.icon_user_header)
                    .placeholder(R.drawable.icon_user_header)
                    .fallback(R.drawable.icon_user_header)
                    .into(iv_user_header);
        }

        //用户信息状态
        int haveInfo = userBean.getHaveUserInfo();
        // Any value other than 1, including 0, counts as not filled in.
        if (1 == haveInfo) {//1-有信息
            tv_identity_information_status.setText(have_to_fill_out);//已填写
            tv_identity_information_status.setTextColor(mActivity.getResources().getColor(R.color.shallow_black));
        } else {
            tv_identity_information_status.setText(did_not_fill_in);//未填写
            tv_identity_information_status.setTextColor(mActivity.getResources().getColor(R.color.color_login_tips));
        }


    }

    /**
     * The Intent is created up front but used only by the three navigation cases; the avatar case
     * opens a popup instead.
     */
    @OnClick({R.id.rl_phone_number, R.id.rl_login_password, R.id.rl_auth_status, R.id.rl_identity_information, R.id.iv_user_header})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_user_header://用户头像

                SelectPhotoPopupWindow selectPhotoPopupWindow = new SelectPhotoPopupWindow(mActivity);
                selectPhotoPopupWindow.backgroundAlpha(0.3f);
                selectPhotoPopupWindow.showAtDropDownCenter(ll_content);
                selectPhotoPopupWindow.setOnSelectPhotoClickListener(new SelectPhotoPopupWindow.OnSelectPhotoClickListener() {
                    @Override
                    public void onSelectPhotoClick() {
                        TakePhotoUtils.startGalleryForHeader(mActivity);
                    }
                });
                selectPhotoPopupWindow.setOnTakePhotoClickListener(new SelectPhotoPopupWindow.OnTakePhotoClickListener() {
                    @Override
                    public void onTakePhotoClick() {
                        TakePhotoUtils.startCamera(mActivity, ACT_ID_FACE, imageName_user_header, true);//拍照
                    }
                });

                break;
            case R.id.rl_phone_number://用户更换手机
                intent.setClass(mActivity, UserPhoneActivity.class);
                if (userBean != null) {
                    intent.putExtra("PHONE_NUMBER", userBean.getPhone());
                }
                startActivity(intent);
                break;
            case R.id.rl_login_password://修改登录密码
                intent.setClass(mActivity, UpdateLoginPasswordActivity.class);
                if (userBean != null) {
                    intent.putExtra("PHONE_NUMBER", userBean.getPhone());
                }
                startActivity(intent);
                break;
            case R.id.rl_auth_status://实名认证状态
                // A click before any user data has arrived does nothing.
                if (userBean == null) return;
                int status = userBean.getAuthFlag();
                if (1 == status) return;//已经认证，不显示
                // Loading dialog is dismissed in getRPBasicTokenSuccess or getRPBasicTokenFailed.
                showCustomDilog(on_auth);
                mAuthPresenter.getRPBasicToken();
                break;
            case R.id.rl_identity_information:
                intent.setClass(mActivity, WebViewActivity.class);
                intent.putExtra("WEB_URL", ApiConfig.IDENTITY_INFO);
                intent.putExtra("APP_TITLE", identity_information);
                startActivity(intent);
                break;
        }
    }

    /**
     * EasyPermission
     * 版本兼容权限请求框架
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};//需要的权限

    /**
     * Passes the system result to EasyPermissions, which in turn calls onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * A plain denial is ignored; only a permanent denial opens the dialog that leads to the app
     * settings screen.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }

    }

    /**
     * Second step of verification: record the start event, then hand the token to the Alibaba
     * RPVerify SDK.
     */
    @Override
    public void getRPBasicTokenSuccess(AuthTokenBean t) {
        if (isFinishing()) return;
        dismissLoading();
        // The loading dialog is already dismissed, so a null token ends the flow with no message.
        if (t == null) {
            return;
        }

        // Start event: trigger type 1 with result 0, sent as JSON under record type 3.
        AuthBuriedBean bean = new AuthBuriedBean();
        bean.setResult(0);
        bean.setTriggerType(1);
        buriedPresenter.dataRecord(gson.toJson(bean), 3);


        // Once the SDK finishes, the outcome is not taken from its RPResult; it is fetched again
        // from the server through getAuthResult.
        String metaInfoToken = t.getToken();
        // 发起认证
        RPVerify.start(UserInfoActivity.this, metaInfoToken, new RPEventListener() {
            @Override
            public void onFinish(RPResult auditStatus, String code, String msg) {
                // 在此处理认证结果
                Lg.e(auditStatus.toString());
                mAuthPresenter.getAuthResult();
            }

        });
    }

    @Override
    public void getRPBasicTokenFailed(int resultCode, String msg) {
        if (isFinishing()) return;
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    /**
     * Final step of verification: refresh the user data so the status row updates, then record the
     * outcome.
     */
    @Override
    public void getAtuhResultSuccess(AuthResultBean bean) {
        if (isFinishing()) return;
        dismissLoading();
        //监听授权成功的结果
        mAuthPresenter.getUserInfomation();
        int state = bean.getState();//认证状态

        AuthBuriedBean buriedBean = new AuthBuriedBean();
        buriedBean.setTriggerType(2);
        buriedBean.setResult(state);
        // Only states 1 and 2 are recorded, each with trigger type 2; any other state sends no
        // record.
        if (1 == state || 2 == state) {
            buriedPresenter.dataRecord(gson.toJson(buriedBean), 3);
        }

    }

    /**
     * A failed result query is still recorded, always as trigger type 2 with result 2, and user
     * data is refreshed all the same.
     */
    @Override
    public void getAtuhResultFailed(int resultCode, String msg) {
        if (isFinishing()) return;
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
        mAuthPresenter.getUserInfomation();


        AuthBuriedBean buriedBean = new AuthBuriedBean();
        buriedBean.setResult(2);
        buriedBean.setTriggerType(2);
        buriedPresenter.dataRecord(gson.toJson(buriedBean), 3);
    }

    /**
     * Reached from every onResume fetch and after verification; a null body leaves the screen as
     * it was.
     */
    @Override
    public void getAuthUserInfoSuccess(UserBean t) {
        if (isFinishing()) return;
        if (t == null) {
            return;
        }
        // Caches the full user as JSON under USER_INFO_KEY, so code that reads preferences sees
        // the same data as this screen.
        SPreferenceUtil.setValue("USER_INFO_KEY", new Gson().toJson(t));
        userBean = t;
        String headUrl = t.getHeadUrl();
        if (!TextUtils.isEmpty(headUrl) && !isFinishing()) {
            Glide.with(mActivity).load(headUrl)
                    .error(R.drawable.icon_user_header)
                    .placeholder(R.drawable.icon_user_header)
                    .fallback(R.drawable.icon_user_header)
                    .into(iv_user_header);
        }

        // updateUi loads the avatar once more and redraws the text fields from the new userBean.
        updateUi();
    }

    /**
     * A failed fetch changes nothing on screen and shows no message.
     */
    @Override
    public void getAuthUserInfoFalied(int resultCode, String msg) {
        if (isFinishing()) return;
    }

    @Override
    public void dataRecordSuccess(String msg) {
        if (mActivity.isFinishing()) return;
    }

    @Override
    public void dataRecordFailed(int resultCode, String msg) {
        if (mActivity.isFinishing()) return;
    }

    /**
     * Two avatar sources lead to one upload: the image is shrunk, rotated and saved under
     * filePath, then Base64-encoded and sent through mPresenter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Zero is Activity.RESULT_CANCELED; this return also skips super.onActivityResult.
        if (resultCode == 0) {
            return;
        }
        switch (requestCode) {
            case ACT_CROP: {//裁剪返回
                //返回中裁剪得到uri
                Uri cropUri = RealNameAuthActivity2.pictureUri;
                File file = new File(cropUri.toString());
                break;
            }
            // If the camera file is missing, nothing is uploaded and no message is shown.
            case ACT_ID_FACE: {//拍照返回
                File cameFile = new File(filePath, imageName_user_header);
                if (cameFile.exists()) {
                    // Result is kept in the bitmap field so onDestroy can recycle it.
                    bitmap = ImageManager.compressImageBySize(cameFile.getAbsolutePath(), 500, 300);
                    bitmap = ImageManager.rotaingBitmap(cameFile.getAbsolutePath(), bitmap);
                    int fileSize = 200;
                    // Overwrites the original photo in place; getBase64 then reads this saved file
                    // again by its name within filePath.
                    ImageManager.saveBitmapAsMaxSize(bitmap, fileSize, cameFile.getAbsolutePath());

                    //编码
                    String headImgBase64 = getBase64(imageName_user_header, false);

                    // Loading dialog is dismissed in updateHeaderSuccess or updateHeaderFailed.
                    showCustomDilog(upload);
                    //更新用户头像
                    mPresenter.updHead(headImgBase64);

                }
                break;
            }
            case ACT_GALLERY:
                // Returns without calling super when the picker sent no URI.
                if (data == null || data.getData() == null) return;

                Uri galleryUri = data.getData();
                // This local filePath hides the static field, which is why the static one is named
                // through the class further down.
                String filePath = TakePhotoUtils.galleryBack(mActivity, galleryUri);
                File galleryFile = new File(filePath);
                if (galleryFile.exists()) {

                    bitmap = ImageManager.compressImageBySize(galleryFile.getAbsolutePath(), 500, 300);
                    bitmap = ImageManager.rotaingBitmap(galleryFile.getAbsolutePath(), bitmap);
                    int fileSize = 200;
                    // The compressed copy is written under the shared avatar folder with the
                    // gallery file's name, so the gallery file itself stays unchanged.
                    File head = new File(UserInfoActivity.filePath, galleryFile.getName());
                    ImageManager.saveBitmapAsMaxSize(bitmap, fileSize, head.getAbsolutePath());
                    //编码
                    String headImgBase64 = getBase64(head.getAbsolutePath(), true);

                    showCustomDilog(upload);
                    //更新用户头像
                    mPresenter.updHead(headImgBase64);
                }

                break;
            default:
                break;
        }
        // Runs for every request code except the early returns above.
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * Reads an image file and returns it as a JPEG Base64 string without line breaks. Any failure,
     * including a stream that decodes to no bitmap, ends in the catch, which returns an empty
     * string.
     */
    public String getBase64(String imgPath, boolean isGallery) {
        Bitmap bitmap = null;
        try {

            Uri imgUri = null;
            // Gallery callers pass an absolute path; camera callers pass only the file name, which
            // is resolved inside filePath.
            if (isGallery) {//相册
                imgUri = Uri.fromFile(new File(imgPath));
            } else {//拍照
                imgUri = Uri.fromFile(new File(filePath, imgPath));
            }
            // The stream is closed in finally, so it is closed even when decoding throws.
            InputStream in = getContentResolver().openInputStream(imgUri);
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) in.close();
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Re-encodes at JPEG quality 100, so the upload holds the decoded pixels, not the
            // file's own bytes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            return Base64.encodeToString(byteArray, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();

            // The empty string is returned to the caller, which passes it on to updHead as it is.
            return "";
        }

    }

    /**
     * Last avatar bitmap from onActivityResult; each new pick replaces the reference without
     * recycling the previous one.
     */
    private Bitmap bitmap;

    /**
     * Frees only the bitmap that is still referenced.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * Shows the new avatar from the server's URL; the disk cache is skipped so the image is loaded
     * from the server.
     */
    @Override
    public void updateHeaderSuccess(UserHeaderBean result) {
        if (isFinishing()) return;
        dismissLoading();
        // The dialog is already gone; an empty URL ends the flow with no success message.
        if (TextUtils.isEmpty(result.getHeadUrl())) return;

        //加载服务器返回过来的头像
        Glide.with(mActivity).load(result.getHeadUrl())
                .error(R.drawable.icon_user_header)
                .placeholder(R.drawable.icon_user_header)
                .fallback(R.drawable.icon_user_header)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)//禁用磁盘缓存
                .into(iv_user_header);

        ToastUtil.showToastCenter(mActivity, upload_success);
    }

    @Override
    public void updateHeaderFailed(int resultCode, String msg) {
        if (isFinishing()) return;
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }


    /**
     * ---------------------------------------------------------密码安全相关--------------------------------------------------------------------------
     */

    private SmartGuardPresenter mSPresenter;

    /**
     * Chooses the lock screen from the size of the list: empty, one lock, or more.
     */
    @Override
    public void getRkeListSuccess(List<SmartGuardBean> mSmartGuardBeens) {
        if (isFinishing()) return;
        dismissLoading();
        if (null == mSmartGuardBeens) return;
        Intent intent = new Intent();
        // An empty list opens the list screen with NO_DATA set to true.
        switch (mSmartGuardBeens.size()) {
            case 0:
                intent.setClass(mActivity, SmartGuardActivity.class);
                //nodata
                intent.putExtra("NO_DATA", true);
                intent.putExtra("IS_SMART_LOCK", true);
                startActivity(intent);
                break;
            case 1://1个智能锁
                // With a single lock the list is skipped and its details open directly.
                SmartGuardBean guardBean = mSmartGuardBeens.get(0);
                intent.setClass(mActivity, SmartGuardDetailActivity.class);
                intent.putExtra("SMART_GUARD_ID", guardBean.getRkeId());
                intent.putExtra("SMART_GUARD_ZGHL_ID", guardBean.getZgRoomId());
                intent.putExtra("BUILD_ID", guardBean.getBuildId());
                intent.putExtra("SMART_GUARD_TITLE", guardBean.getRkeName());
                intent.putExtra("BUILL_NAME", guardBean.getBuildName());
                startActivity(intent);
                break;
            default://多个智能锁 进入到列表页面
                intent.setClass(mActivity, SmartGuardActivity.class);
                intent.putExtra("NO_DATA", false);
                intent.putExtra("IS_SMART_LOCK", true);
                startActivity(intent);
                break;
        }

    }

    /**
     * The loading dialog was opened by the reset prompt's confirm button; here it closes and the
     * server message is shown.
     */
    @Override
    public void getRkeListFailed(int resultCode, String msg) {
        if (isFinishing()) return;
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }
}
