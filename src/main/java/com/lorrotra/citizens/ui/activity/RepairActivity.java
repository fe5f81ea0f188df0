/*
 * Builds a repair request: the presenter loads the user's houses with their repair types, the user
 * picks a house in a wheel popup and one repair type in a tag layout, writes a description and
 * attaches photos, then submits. Each photo from the camera or gallery is compressed,
 * Base64-encoded and uploaded through RepairPresenter. Each successful upload appends the returned
 * bean to repairPhotoBeanLists and the local path to repairLocalPhotoBeanLists, which feeds a grid
 * ending in an add tile. Results return through the RepairView callbacks, which skip work once the
 * activity is finishing. The back key, the toolbar's left button and a successful submit all leave
 * through goBack.
 */
package com.lorrotra.citizens.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.repair.RepairHouseBean;
import com.lorrotra.citizens.model.repair.RepairHouseListBean;
import com.lorrotra.citizens.model.repair.RepairPhotoBean;
import com.lorrotra.citizens.model.repair.RepairSubmitBean;
import com.lorrotra.citizens.presenter.RepairPresenter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerAdapter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerHolder;
import com.lorrotra.citizens.ui.view.RepairView;
import com.lorrotra.citizens.utils.AppManager;
import com.lorrotra.citizens.utils.DateUtil;
import com.lorrotra.citizens.utils.ImageManager;
import com.lorrotra.citizens.utils.TakePhotoUtils;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.RepairWheelPopuWindow;
import com.lorrotra.citizens.view.SelectPhotoPopupWindow;
import com.lorrotra.citizens.view.ToolbarView;
import com.lorrotra.citizens.view.flowlayout.FlowLayout;
import com.lorrotra.citizens.view.flowlayout.TagAdapter;
import com.lorrotra.citizens.view.flowlayout.TagFlowLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功    能：报修
 */
public class RepairActivity extends BaseActivity implements RepairView,
		EasyPermissions.PermissionCallbacks {

	@BindView(R.id.tv_repair_house)
	TextView tv_repair_house;
	@BindView(R.id.flowlayout)
	TagFlowLayout flowlayout;
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.et_repair_detail)
	EditText et_repair_detail;
	@BindView(R.id.tv_numbers)
	TextView tv_numbers;
	@BindView(R.id.tv_commit)
	TextView tv_commit;
	@BindView(R.id.tv_empty_view)
	TextView tv_empty_view;
	@BindView(R.id.ll_content)
	LinearLayout ll_content;
	@BindView(R.id.rl_repair_house)
	RelativeLayout rl_repair_house;

	@BindString(R.string.repair)
	String repair;
	@BindString(R.string.repair_record)
	String repair_record;
	@BindString(R.string.contact_customer_service)
	String contact_customer_service;
	@BindString(R.string.please_select_repair_photo)
	String please_select_repair_photo;
	@BindString(R.string.commit_success)
	String commit_success;
	@BindString(R.string.commit_failed)
	String commit_failed;
	@BindString(R.string.do_submit)
	String do_submit;
	@BindString(R.string.upload)
	String upload;
	@BindString(R.string.upload_success)
	String upload_success;
	/**
	 * Folder where the camera shot is expected under fileName and where compressed gallery copies
	 * are written; getBase64 resolves relative names against it.
	 */
	public static String filePath = Environment.getExternalStorageDirectory()
			+ File.separator + "DICM" + File.separator;

	private RepairPresenter mPresenter;
	/**
	 * Index of the house whose repair types fill the tags on the first load; nothing here changes
	 * it, so that is the first house.
	 */
	private int selectPosition = 0;// 默认选中第一个房屋
	/**
	 * Index into datas of the highlighted repair type; reset to 0 whenever datas is refilled, and
	 * doCommit reads the key at this index.
	 */
	private int selectRepairIndex;// 选中的报修
	/**
	 * Position handed to the wheel popup as its start and taken from the picked house's
	 * getIndex(); also indexes resultData's list to find that house's repair types.
	 */
	private int selectIndex = 0;// 上次选中的homeIndex
	private List<RepairHouseBean.HouseList.RepairTypes> datas;
	private TagAdapter<RepairHouseBean.HouseList.RepairTypes> adapter;
	/**
	 * House to submit for; stays null until a load succeeds, and doCommit does nothing while it is
	 * null.
	 */
	private RepairHouseListBean repairHouseData;
	private List<RepairHouseListBean> repairHouseListDatas;
	private RepairHouseBean resultData;
	private BaseRecyclerAdapter<String> photoAdapter;
	/**
	 * Server results of uploaded photos; their URLs are joined in doCommit.
	 */
	private List<RepairPhotoBean> repairPhotoBeanLists;
	/**
	 * Local paths in the same order as repairPhotoBeanLists, followed by the MY_STYLE sentinel
	 * while fewer than MAX_PHONE_NUMBER photos are held.
	 */
	private List<String> repairLocalPhotoBeanLists;
	/**
	 * Sentinel entry that the photo adapter draws as the add tile rather than as an image.
	 */
	private static final String MY_STYLE = "MY_STYLE";
	private String[] perms = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA };
	public static final int ACT_GALLERY = 10011;
	public static final int ACT_ID_FACE = 10010;
	public static final int ACT_CROP = 2;
	private File file = null;
	/**
	 * Both the photo limit and the grid's column count, so a full set fills one row.
	 */
	private static final int MAX_PHONE_NUMBER = 3;

	/**
	 * Set just before the camera starts and read again in onActivityResult, which arrives in a
	 * separate callback.
	 */
	private String fileName;
	private Bitmap bitmap;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_repair;
	}

	@Override
	protected void initView() {
		mToolbarView.setTitleText(repair);
		mToolbarView.setRightText(repair_record);
		mToolbarView.setRightTextColor(mActivity.getResources().getColor(
				R.color.light_black));
		// Final so the anonymous tag adapter below can inflate its tag views.
		final LayoutInflater inflater = LayoutInflater.from(mActivity);
		mToolbarView.setOnRightClickListener(new ToolbarView.OnRightClickListener() {

			@Override
			public void onRightClick() {
				// Finishes any running WebViewActivity first, so the record page does not stack on
				// an earlier web page.
				AppManager.getAppManager().finishActivity(
						WebViewActivity.class);
				Intent intent = new Intent(mActivity, WebViewActivity.class);
				intent.putExtra("WEB_URL", ApiConfig.REPAIR_RECORD);
				intent.putExtra("APP_TITLE", repair_record);
				startActivity(intent);
			}
		});
		mToolbarView.setOnLeftClickListener(new ToolbarView.OnLeftClickListener() {

			@Override
			public void onLeftClick() {
				goBack();
			}
		});

		mPresenter = new RepairPresenter(this);
		datas = new ArrayList<RepairHouseBean.HouseList.RepairTypes>();
		// Highlighting follows selectRepairIndex rather than the layout's own selection; the click
		// listener updates that index and redraws every tag.
		adapter = new TagAdapter<RepairHouseBean.HouseList.RepairTypes>(datas) {
			@Override
			public View getView(FlowLayout parent, int position,
					RepairHouseBean.HouseList.RepairTypes o) {
				TextView tv = (TextView) inflater.inflate(
						R.layout.layout_flowlayout, flowlayout, false);
				tv.setText(o.getValue());
				if (selectRepairIndex == position) {
					tv.setBackgroundResource(R.drawable.shape_select_bg);
				} else {
					tv.setBackgroundResource(R.drawable.shape_text_default_bg);
				}
				return tv;
			}
		};
		flowlayout.setAdapter(adapter);
		flowlayout.setMaxSelectCount(1);
		flowlayout
				.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
					@Override
					public boolean onTagClick(View view, int position,
							FlowLayout parent) {
						selectRepairIndex = position;
						adapter.notifyDataChanged();
						return true;
					}
				});
		flowlayout
				.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
					@Override
					public void onSelected(Set<Integer> selectPosSet) {
					}
				});
		repairHouseListDatas = new ArrayList<RepairHouseListBean>();
		et_repair_detail.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Submitting needs at least 5 characters: "leak" (4) keeps the button disabled,
				// "leaks" enables it. The counter shows the length over 100 but does not cap the
				// input.
				if (s.toString().length() < 5) {
					tv_commit.setEnabled(false);
					tv_commit.setBackgroundResource(R.drawable.shape_default_bg);
					tv_commit.setTextColor(mActivity.getResources().getColor(
							R.color.color_app_open_lock_status));
				} else {
					tv_commit.setEnabled(true);
					tv_commit
							.setBackgroundResource(R.drawable.shape_button_select_bg);
					tv_commit.setTextColor(mActivity.getResources().getColor(
							R.color.light_black));
				}
				tv_numbers.setText(s.toString().length() + "/100");
			}
		});
		// Storage and camera are requested up front; the answer is routed through
		// onRequestPermissionsResult to the EasyPermissions callbacks.
		if (!EasyPermissions.hasPermissions(this, perms)) {
			EasyPermissions.requestPermissions(this, "众安需要访问一些必要的权限", 0,
					perms);
		}
		repairPhotoBeanLists = new ArrayList<RepairPhotoBean>();
		repairLocalPhotoBeanLists = new ArrayList<String>();
		// Starting with only the sentinel makes the grid show a single add tile.
		repairLocalPhotoBeanLists.add(MY_STYLE);
		photoAdapter = new BaseRecyclerAdapter<String>(mActivity,
				repairLocalPhotoBeanLists, R.layout.layout_photo_item) {
			@Override
			public void convert(BaseRecyclerHolder holder, final String l,
					final int position, boolean isScrolling) {
				final ImageView iv_item = (ImageView) holder.getView(R.id.iv_item);
				ImageView iv_delete = (ImageView) holder.getView(R.id.iv_delete);
				// The sentinel tile opens the photo chooser; every other entry is a local path
				// shown by Glide without disk caching, with a delete button.
				if (MY_STYLE.equals(l)) {
					iv_item.setEnabled(true);
					iv_delete.setVisibility(View.GONE);
					iv_item.setImageResource(R.drawable.icon_add);
					iv_item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							selectPhoto();
						}
					});
				} else {
					iv_item.setEnabled(false);
					iv_delete.setVisibility(View.VISIBLE);
					Glide.with(mActivity).load(l).centerCrop()
							.diskCacheStrategy(DiskCacheStrategy.NONE)
							.into(iv_item);
					iv_delete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Removes from both lists at the same index to keep them aligned, then
							// re-appends the sentinel if the last entry is a photo: with three
							// photos and no add tile, deleting one leaves two photos plus the add
							// tile.
							repairPhotoBeanLists.remove(position);
							repairLocalPhotoBeanLists.remove(position);
							if (!MY_STYLE
									.equals(repairLocalPhotoBeanLists
											.get(repairLocalPhotoBeanLists.size() - 1))) {
								repairLocalPhotoBeanLists.add(MY_STYLE);
							}
							photoAdapter.notifyDataSetChanged();
						}
					});
				}
			}
		};
		mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity,
				MAX_PHONE_NUMBER));
		mRecyclerView.setAdapter(photoAdapter);
	}

	@Override
	protected void loadData() {
		// The answer arrives in queryRepairRoomListSuccess or queryRepairRoomListFialed.
		mPresenter.queryRepairRoomList();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@OnClick({ R.id.tv_repair_house, R.id.tv_commit })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_repair_house:
			selectRoom();
			break;
		case R.id.tv_commit:
			doCommit();
			break;
		}
	}

	private void doCommit() {
		// Without a selected house or any repair types the tap is ignored.
		if (null == repairHouseData || null == datas || datas.isEmpty()) {
			return;
		}
		// Joins the uploaded URLs: "a" and "b" become "a,b," and the trailing comma is cut to give
		// "a,b"; with no photos the string is "".
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < repairPhotoBeanLists.size(); i++) {
			sb.append(repairPhotoBeanLists.get(i).getPhotoUrl());
			sb.append(",");
		}
		String photoUrls = sb.toString().contains(",") ? sb
				.toString().substring(0, sb.toString().length() - 1) : "";
		// Guards against an index left over from a longer repair-type list.
		if (datas.size() <= selectRepairIndex) {
			return;
		}
		// The dialog is closed by the submit callbacks.
		showCustomDilog(do_submit);
		String details = et_repair_detail.getText().toString();
		mPresenter.submitRepair(repairHouseData.getBuildId(),
				repairHouseData.getBuildName(), repairHouseData.getRoomId(),
				repairHouseData.getRoomName(),
				datas.get(selectRepairIndex).getKey(), details, photoUrls);
	}

	private void selectPhoto() {
		final SelectPhotoPopupWindow popupWindow = new SelectPhotoPopupWindow(
				mActivity);
		popupWindow.backgroundAlpha(0.3f);
		popupWindow.showAtDropDownCenter(ll_content);
		popupWindow
				.setOnSelectPhotoClickListener(new SelectPhotoPopupWindow.OnSelectPhotoClickListener() {
					@Override
					public void onSelectPhotoClick() {
						TakePhotoUtils.startGalleryForHeader(mActivity);
					}
				});
		popupWindow.setOnTakePhotoClickListener(new SelectPhotoPopupWindow.OnTakePhotoClickListener() {
			@Override
			public void onTakePhotoClick() {
				// A time-based name gives each shot its own file; it must be set before the camera
				// starts because onActivityResult rebuilds the path from it.
				fileName = DateUtil.getCurrentTime4() + ".jpg";
				TakePhotoUtils.startCamera(mActivity, ACT_ID_FACE, fileName,
						true);
			}
		});
	}

	private void selectRoom() {
		final RepairWheelPopuWindow popuWindow = new RepairWheelPopuWindow(
				mActivity);
		// The popup gets the flattened house list and the last picked position.
		popuWindow.initData(repairHouseListDatas, selectIndex);
		popuWindow.showAtDropDownCenter(rl_repair_house);
		popuWindow
				.setPopupOnItemClickListener(new RepairWheelPopuWindow.PopupOnItemClickListener() {
					@Override
					public void onItemClick(RepairHouseListBean data) {
						if (null == data) {
							return;
						}
						tv_repair_house.setText(data.getBuildName()
								+ "-" + data.getRoomName());
						popuWindow.dismiss();
						// The picked house becomes the submit target; its repair types then
						// replace the tags with the first one selected. If resultData or that
						// house's types are missing, the previous tags stay.
						repairHouseData = data;
						selectIndex = data.getIndex();
						if (null == resultData) {
							return;
						}
						List<RepairHouseBean.HouseList> houseList = resultData
								.getList();
						if (null == houseList || houseList.size() <= selectIndex) {
							return;
						}
						List<RepairHouseBean.HouseList.RepairTypes> list = houseList
								.get(selectIndex).getRepairTypes();
						if (null != list) {
							datas.clear();
							datas.addAll(list);
							selectRepairIndex = 0;
							adapter.notifyDataChanged();
						}
					}
				});
		popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				popuWindow.dismiss();
			}
		});
	}

	@Override
	public void queryRepairRoomListSuccess(RepairHouseBean result) {
		if (isFinishing()) {
			return;
		}
		// A null result or an empty list shows the empty view and hides the form.
		if (null == result) {
			tv_empty_view.setVisibility(View.VISIBLE);
			ll_content.setVisibility(View.GONE);
			return;
		}
		resultData = result;
		List<RepairHouseBean.HouseList> list = result.getList();
		if (null == list || list.isEmpty()) {
			tv_empty_view.setVisibility(View.VISIBLE);
			ll_content.setVisibility(View.GONE);
			return;
		}
		// 默认加载第一个
		RepairHouseBean.HouseList bean = list.get(0);
		// Preselects the first house so a submit is possible without opening the picker;
		// selectIndex is 0 on the first load.
		repairHouseData = new RepairHouseListBean();
		repairHouseData.setRoomName(bean.getRoomName());
		repairHouseData.setBuildName(bean.getBuildName());
		repairHouseData.setRoomId(bean.getRoomId());
		repairHouseData.setBuildId(bean.getBuildId());
		repairHouseData.setIndex(selectIndex);
		tv_repair_house.setText(bean.getBuildName() + "-"
				+ bean.getRoomName());
		// Copies each house into the flat list the wheel popup shows; entries are appended to
		// repairHouseListDatas, which is not cleared first.
		for (int j = 0; j < list.size(); j++) {
			RepairHouseBean.HouseList freeBeans = list.get(j);
			RepairHouseListBean repairHouseListData = new RepairHouseListBean();
			repairHouseListData.setBuildId(freeBeans.getBuildId());
			repairHouseListData.setBuildName(freeBeans.getBuildName());
			repairHouseListData.setRoomId(freeBeans.getRoomId());
			repairHouseListData.setRoomName(freeBeans.getRoomName());
			repairHouseListDatas.add(repairHouseListData);
		}
		// If this house has no repair types the tags stay empty and doCommit will not submit.
		List<RepairHouseBean.HouseList.RepairTypes> repairTypes = list.get(
				selectPosition).getRepairTypes();
		if (null == repairTypes) {
			return;
		}
		this.datas.clear();
		this.datas.addAll(repairTypes);
		selectRepairIndex = 0;// 默认选中第一个
		adapter.notifyDataChanged();
	}

	@Override
	public void queryRepairRoomListFialed(int code, String reason) {
		if (isFinishing()) {
			return;
		}
		tv_empty_view.setVisibility(View.VISIBLE);
		ll_content.setVisibility(View.GONE);
		ToastUtil.showToastCenter(mActivity, reason);
	}

	@Override
	public void uploadPhotoSuccess(RepairPhotoBean bean) {
		if (isFinishing()) {
			return;
		}
		dismissLoading();
		if (null == bean) {
			return;
		}
		repairPhotoBeanLists.add(bean);
		// Inserts the local path before the last entry, the sentinel, so the add tile stays at the
		// end.
		if (file != null) {
			repairLocalPhotoBeanLists.add(repairLocalPhotoBeanLists.size() - 1,
					file.getAbsolutePath());
		}
		// After a third photo the list is [p1, p2, p3, MY_STYLE], size 4 > 3, so the sentinel is
		// dropped and no add tile remains.
		if (repairLocalPhotoBeanLists.size() > MAX_PHONE_NUMBER) {
			repairLocalPhotoBeanLists
					.remove(repairLocalPhotoBeanLists.size() - 1);
		}
		photoAdapter.notifyDataSetChanged();
		ToastUtil.showToastCenter(mActivity, upload_success);
	}

	@Override
	public void uploadPhotoFailed(int code, String reason) {
		if (isFinishing()) {
			return;
		}
		dismissLoading();
		ToastUtil.showToastCenter(mActivity, reason);
	}

	@Override
	public void submitRepairSuccess(RepairSubmitBean result) {
		if (isFinishing()) {
			return;
		}
		if (null == result) {
			return;
		}
		dismissLoading();
		// Leaves through goBack, which also finishes this screen.
		ToastUtil.showToastCenter(mActivity, commit_success);
		goBack();
	}

	@Override
	public void submitRepairFailed(int code, String reason) {
		if (isFinishing()) {
			return;
		}
		dismissLoading();
		ToastUtil.showToastCenter(mActivity, reason);
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
		// Only a permanent denial opens the app-settings dialog; an ordinary denial is not handled
		// here.
		if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
			new AppSettingsDialog.Builder(this)
					.setRationale(
							"没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
					.setTitle("必需权限").build().show();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Routes the result to onPermissionsGranted or onPermissionsDenied.
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions,
				grantResults, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 0 is Activity.RESULT_CANCELED, so a cancelled camera or gallery returns before anything
		// is uploaded.
		if (resultCode == 0) {
			return;
		}
		switch (requestCode) {
		// 相机返回
		case ACT_ID_FACE:
			// The camera output is expected at filePath plus fileName; it is scaled, rotated with
			// rotaingBitmap and saved back over the same file before encoding.
			file = new File(filePath, fileName);
			if (file != null && file.exists()) {
				bitmap = ImageManager.compressImageBySize(file.getAbsolutePath(),
						500, 300);
				bitmap = ImageManager.rotaingBitmap(file.getAbsolutePath(), bitmap);
				ImageManager.saveBitmapAsMaxSize(bitmap, 200,
						file.getAbsolutePath());
				// false makes getBase64 resolve fileName against filePath, i.e. the file just
				// rewritten.
				String base64 = getBase64(fileName, false);
				showCustomDilog(upload);
				mPresenter.uploadPhoto(base64);
			}
			break;
		// 相册返回
		case ACT_GALLERY:
			if (data == null || data.getData() == null)
				return;
			// The gallery URI is turned into a file path; the original stays untouched and a
			// compressed copy with the same name is written into filePath.
			String imageFilePath = TakePhotoUtils.galleryBack(mActivity,
					data.getData());
			file = new File(imageFilePath);
			if (file != null && file.exists()) {
				bitmap = ImageManager.compressImageBySize(file.getAbsolutePath(),
						500, 300);
				bitmap = ImageManager.rotaingBitmap(file.getAbsolutePath(), bitmap);
				File pictureFile = new File(filePath, file.getName());
				ImageManager.saveBitmapAsMaxSize(bitmap, 200,
						pictureFile.getAbsolutePath());
				// The copy is encoded, but file still points to the gallery original, so that path
				// is what the grid later shows.
				String base64Gallery = getBase64(pictureFile.getAbsolutePath(),
						true);
				showCustomDilog(upload);
				mPresenter.uploadPhoto(base64Gallery);
			}
			break;
		case ACT_CROP:
			new File(RealNameAuthActivity2.pictureUri.toString());
			break;
		default:
			break;
		}
		// Runs after the local handling, including for request codes this switch ignores.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reads the file through the content resolver, decodes it to a bitmap and re-encodes it as
	 * JPEG at quality 100, so the upload is always JPEG. NO_WRAP gives a single line without
	 * breaks. Any exception, such as a missing file, is printed and an empty string is returned.
	 */
	public String getBase64(String filePath, boolean isOutSideFile) {
		try {
			Uri uri;
			if (isOutSideFile) {
				uri = Uri.fromFile(new File(filePath));
			} else {
				// A relative name is taken as a file inside the photo folder.
				uri = Uri.fromFile(new File(RepairActivity.filePath, filePath));
			}
			InputStream in = getContentResolver().openInputStream(uri);
			Bitmap bm = BitmapFactory
					.decodeStream(in);
			in.close();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			byte[] bytes = baos.toByteArray();
			return Base64.encodeToString(bytes, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the most recent bitmap is kept in the field, so only that one is recycled here.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and routed through goBack instead of the default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 功能：打开联系客服页面并关闭当前页面
	 */
	private void goBack() {
		Intent intent = new Intent(mActivity, WebViewActivity.class);
		intent.putExtra("WEB_URL", ApiConfig.CONTACT_CUSTOMER);
		intent.putExtra("APP_TITLE", contact_customer_service);
		startActivity(intent);
		// Finishes after starting the web page, so this screen is not left under it.
		finish();
	}
}
