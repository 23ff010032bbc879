/*
 * Shows the user's album as a three-column grid parsed from the JSON in the "album_photo" extra,
 * and lets the user add or manage photos in it. Tapping an empty cell or the title-bar add icon
 * opens the source dialog. The album choice passes a confirmation sheet and then opens the gallery
 * picker, and each picked path is uploaded through the presenter. The presenter answers through
 * the PhotoView callbacks: an uploaded URL is saved as one entry at selectedOrder, and a loaded
 * list replaces the grid data. Tapping a filled cell opens DeletePhotosActivity with the whole
 * list, and leaving by back arrow or back key flags a FriendDetailsActivity on the stack to
 * reload.
 */
package cn.velnodex.touliao.module.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dialog.LoadingDialog;

import cn.luck.picture.lib.PictureSelector;
import cn.luck.picture.lib.entity.LocalMedia;
import cn.velnodex.touliao.adapter.ManageAdapter;
import cn.velnodex.touliao.dialog.SelectPhotoDialog;
import cn.velnodex.touliao.module.home.FriendDetailsActivity;
import com.pingan.baselibs.widget.GridSpacingItemDecoration;
import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.MPhotoList;
import com.dalretec.modellib.data.model.ManageList;
import com.dalretec.modellib.data.model.Plist;

import photocontract.PhotoView;

import photopresenter.PhotoPresenter;

import java.util.ArrayList;
import java.util.List;

import manager.ActivityStack;

import utils.ConfirmSheet;
import util.JsonUtil;
import util.ScreenUtils;
import util.ToastUtils;

import media.MediaPicker;

public class ManagePhotoActivity extends BaseActivity implements PhotoView,
        BaseQuickAdapter.OnItemChildClickListener {

    //相片预览数据
    List<Plist> photoList;

    @BindView(R.id.rv_manage_list)
    RecyclerView rv_manage_list;

    /**
     * Created only in initPhotoList, and only when the "album_photo" extra is non-empty;
     * setPhotoList and onPhotoListLoaded push new data into it.
     */
    ManageAdapter adapter;
    String albumPhoto;//相册信息
    LoadingDialog loadingDialog;
    PhotoPresenter presenter;
    SelectPhotoDialog selectPhotoDialog;
    /**
     * One-based grid slot of the last tapped cell, so position 0 gives 1. onUploadUrl stores it as
     * the order of the new photo, and it keeps its previous value (0 at start) when the add icon
     * is used instead of a cell.
     */
    public int selectedOrder;
    /**
     * Passed to the gallery as the preselection, then replaced by whatever the gallery returns and
     * emptied once those photos are sent for upload.
     */
    List<LocalMedia> selectedMedia;//已选中的照片
    /**
     * Path of the last picked file sent for upload; after a multi-select it holds the final one.
     */
    String currentPath;


    @Override
    public void initDo() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_manage_photo;
    }

    @Override
    public void initView() {
        getTitleLayout().setTitle("我的照片").setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendDetailsActivity friendDetailsActivity = (FriendDetailsActivity) ActivityStack.getInstance()
                        .getActivity(FriendDetailsActivity.class);
                if (friendDetailsActivity != null) {
                    friendDetailsActivity.setNeedsReload(true);
                }
                finish();
            }
        });
        setRightIcon(R.mipmap.ic_add_photo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDialog();
            }
        });
        // Must exist before openLocalPicker hands it to the gallery as the preselection.
        selectedMedia = new ArrayList<>();
        albumPhoto = getIntent().getStringExtra("album_photo");
        loadingDialog = new LoadingDialog(this);
        presenter = new PhotoPresenter();
        // Attaching lets the presenter report upload and list results back through this activity's
        // PhotoView methods.
        presenter.attachView(this);
        // Runs after albumPhoto is read, because it returns early and builds no grid when that
        // extra is empty.
        initPhotoList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is DeletePhotosActivity, which answers with the custom result code 2 and the
        // edited list as JSON under "photoList".
        if (requestCode == 1 && resultCode == 2) {
            if (data != null) {
                String strJSON = data.getStringExtra("photoList");
                MPhotoList photoListBean = JsonUtil.fromJson(strJSON, MPhotoList.class);
                setPhotoList(photoListBean);
            }
        } else if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case MediaPicker.REQUEST_CODE:
                    // Each picked file is uploaded in turn, and every one of these uploads uses
                    // the same current selectedOrder.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectedMedia.size(); i++) {
                        currentPath = selectedMedia.get(i).getPath();
                        uploadPhoto(currentPath);
                    }
                    // Reset so the next gallery opening starts with no preselection.
                    selectedMedia = new ArrayList<>();
                    break;
            }
        }
    }

    /**
     * Builds a fresh list so that photoList and the adapter hold the same object; a null result or
     * empty data leaves the grid empty.
     */
    private void setPhotoList(MPhotoList photoList) {
        List<Plist> newPhotoList = new ArrayList<>();
        if (photoList != null && !photoList.data.isEmpty()) {
            newPhotoList.addAll(photoList.data);
        }
        this.photoList = newPhotoList;
        adapter.setNewData(newPhotoList);
    }

    /**
     * Converts the tapped position to a one-based slot, so the third cell (position 2) gives order
     * 3.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_manage_photo) {
            selectedOrder = position + 1;
            // An empty src marks a placeholder slot, so the tap adds a photo there instead of
            // opening the viewer.
            if (TextUtils.isEmpty(((Plist) adapter.getItem(position)).realmGet$src())) {
                showSelectDialog();
                return;
            }
            Intent intent = new Intent(this, DeletePhotosActivity.class);
            intent.putExtra("position", position);
            // The whole list goes along with the tapped position, and the result comes back under
            // request code 1.
            intent.putExtra("photoList", JsonUtil.toJson(photoList));
            startActivityForResult(intent, 1);
        }
    }

    //回调监听
    SelectPhotoDialog.PhotoSelectListener selectListener = new SelectPhotoDialog.PhotoSelectListener() {
        @Override
        public void onAlbumSelected() {
            openLocalPicker();
        }

        @Override
        public void onPhotographSelected() {
        }
    };


    /**
     * 显示选择对话框
     */
    private void showSelectDialog() {
        // A new dialog is built on each call and wired to selectListener.
        selectPhotoDialog = new SelectPhotoDialog(this);
        selectPhotoDialog.setOnSelectListener(selectListener);
        selectPhotoDialog.show();
    }


    /***
     * 打开本地相册
     */
    private void openLocalPicker() {
        ConfirmSheet.show(this,
                getString(com.netease.nim.R.string.local_upload_target),
                new ConfirmSheet.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Allows up to 9 items, with selectedMedia as the preselection; the picked
                        // files come back to onActivityResult under MediaPicker.REQUEST_CODE.
                        MediaPicker.openGallery(ManagePhotoActivity.this, 9, false, selectedMedia);
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Matches the title-bar back action, so both exits flag the profile screen for reload;
        // returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FriendDetailsActivity friendDetailsActivity = (FriendDetailsActivity) ActivityStack.getInstance()
                    .getActivity(FriendDetailsActivity.class);
            if (friendDetailsActivity != null) {
                friendDetailsActivity.setNeedsReload(true);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initPhotoList() {
        if (TextUtils.isEmpty(albumPhoto)) {
            return;
        }
        // photoList and the adapter start from the same parsed list.
        photoList = JsonUtil.parseList(albumPhoto, Plist.class);
        adapter = new ManageAdapter();
        adapter.setNewData(photoList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rv_manage_list.setLayoutManager(layoutManager);
        rv_manage_list.setAdapter(adapter);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, ScreenUtils.dp2px(2f), true);
        rv_manage_list.addItemDecoration(gridSpacingItemDecoration);
        adapter.setOnItemChildClickListener(ManagePhotoActivity.this);
    }

    private void uploadPhoto(String path) {
        // Dismissed again in onUploadUrl or in either upload failure callback.
        loadingDialog.show();
        presenter.uploadPhoto(path);
    }

    @Override
    public void onUploadUrl(String url) {
        // Wraps the URL as a one-element JSON array with the tapped slot as order and status "0",
        // then asks the presenter to save it.
        List<ManageList> list = new ArrayList<>();
        ManageList manageList = new ManageList();
        manageList.url = url;
        manageList.order = selectedOrder;
        manageList.status = "0";
        list.add(manageList);
        loadingDialog.show();
        presenter.savePhotos(JsonUtil.toJson(list));
        loadingDialog.dismiss();
    }

    @Override
    public void onUploadError(String error) {
        ToastUtils.show(error);
        loadingDialog.dismiss();
    }

    @Override
    public void onUploadFailed(String desc) {
        ToastUtils.show(R.string.upload_failed);
        loadingDialog.dismiss();
    }

    @Override
    public void onPhotoListLoaded(MPhotoList photoList) {
        // Only a list with data replaces the grid, and photoList then points at the adapter's own
        // list so the delete screen sees the same items.
        if (photoList != null && photoList.data != null) {
            ToastUtils.show("相册保存成功");
            adapter.setNewData(photoList.data);
            this.photoList = adapter.getData();
            loadingDialog.dismiss();
        }
    }
}
