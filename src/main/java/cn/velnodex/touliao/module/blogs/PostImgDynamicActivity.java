/*
 * Lets the user pick images or a video, type text and publish them as one post. The picked list
 * lives in selectedMedia and is mirrored to the SELECT_PIC preference so it survives the trip to
 * the media picker; loadSelectedMedia reads it back when the picker returns. Pressing send uploads
 * the items one at a time through PostPresenter, starting at index 0: each image result in
 * onUploadSuccess appends its id and starts the next item, and after the last one the text and ids
 * are published, while a video is published from onVideoUploaded. The loading overlay disables
 * send until a failure or success hides it.
 */
package cn.velnodex.touliao.module.blogs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.luck.picture.lib.PictureSelector;
import cn.luck.picture.lib.entity.LocalMedia;
import cn.velnodex.touliao.adapter.GridImageAdapter;
import cn.velnodex.touliao.module.home.FriendDetailsActivity;
import com.pingan.baselibs.widget.GridSpacingItemDecoration;

import com.netease.nim.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;

import dialog.ConfirmDialog;

import presenter.PostPresenter;
import presenter.PostView;

import media.MediaUtils;

import manager.ActivityStack;

import java.util.ArrayList;
import java.util.List;

import utils.ConfirmSheet;
import util.JsonUtil;
import util.ScreenUtils;
import util.ToastUtils;

import click.ClickUtil;

import navigation.Navigator;

/**
 * 发布图文或视频
 */
public class PostImgDynamicActivity extends BaseActivity implements GridImageAdapter.OnPictureClickListener, GridImageAdapter.OnAddPicClickListener, PostView {
    private PostPresenter mPresenter;
    private GridImageAdapter imageAdapter;

    @BindView(cn.yusuanfu.qiaoqiao.R.id.rv_pic)
    RecyclerView rv_pic;

    @BindView(cn.yusuanfu.qiaoqiao.R.id.et_content)
    TextView et_content;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.tv_send)
    TextView tv_send;
    @BindView(cn.yusuanfu.qiaoqiao.R.id.image_rl_loading)
    RelativeLayout image_rl_loading;

    /**
     * Comma-joined ids of the uploaded images, rebuilt empty on every send; for three images with
     * ids a, b and c it ends as "a,b,c".
     */
    private StringBuilder uploadedIds;

    private List<LocalMedia> selectedMedia;
    /**
     * Comes from the "type" extra (2 when absent) and later from onActivityResult or
     * onAddPicClick; 2 clears the saved selection on load, 0 limits the grid to one item and any
     * other value to nine.
     */
    private int type;

    /*
    发布流程：
        1，上传媒体文件
        2，回调
        3，发布内容（包含文字和媒体文件的id）
     */
    private int uploadIndex = 0;
    private String currentPath;

    @Override
    public int getContentViewId() {
        return cn.yusuanfu.qiaoqiao.R.layout.activity_post_dynamic;
    }

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void initDo() {
        type = getIntent().getIntExtra("type", 2);
        // The adapter does not exist yet, so loadSelectedMedia skips its adapter branch here and
        // the list is handed over just below.
        loadSelectedMedia();
        imageAdapter = new GridImageAdapter(this, this);
        imageAdapter.setOnPictureClickListener(this);
        imageAdapter.setList(selectedMedia);
        rv_pic.setAdapter(imageAdapter);
        mPresenter = new PostPresenter(this);

    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void initView() {
        // Shows the picked items four to a row with 5 dp spacing.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rv_pic.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dp2px(5.0F), true));
        rv_pic.setLayoutManager(layoutManager);
    }

    private void loadSelectedMedia() {
        // 类型为 2 时清空已保存的选择，否则从本地恢复
        if (type == 2) {
            PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SELECT_PIC, "");
        } else {
            String picJson = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SELECT_PIC, "");
            selectedMedia = JsonUtil.parseList(picJson, LocalMedia.class);
        }
        // With type 2 nothing is read, so a first load leaves selectedMedia null and this gives it
        // an empty list; a null parse result ends the same way.
        if (selectedMedia == null)
            selectedMedia = new ArrayList<>();
        if (imageAdapter != null) {
            imageAdapter.setList(selectedMedia);
            imageAdapter.setSelectMax(type == 0 ? 1 : 9);
            imageAdapter.notifyDataSetChanged();
        }
    }

    private void uploadNextMedia() {
        // Returns without a request when the list is empty or uploadIndex is past its end.
        if (selectedMedia == null || selectedMedia.isEmpty() || uploadIndex >= selectedMedia.size()) {
            return;
        }
        int mediaType = selectedMedia.get(uploadIndex).getMimeType();
        // A video is read from its path and encoded before upload; an empty path or empty encoding
        // hides the overlay and shows a toast, ending the send.
        if (mediaType == MediaUtils.ofVideo()) {
            String videoPath = selectedMedia.get(uploadIndex).getPath();
            if (TextUtils.isEmpty(videoPath)) {
                hideLoading();
                ToastUtils.show("文件获取失败，请重新选择文件~");
                return;
            }
            String base64Path = MediaUtils.encodeFile(videoPath);
            if (TextUtils.isEmpty(base64Path)) {
                hideLoading();
                ToastUtils.show("文件读取失败，请重新选择文件~");
                return;
            }
            mPresenter.uploadVideo(base64Path, videoPath);
        } else {
            uploadMedia();
        }
    }

    private void uploadMedia() {
        // Tries the compressed path first and falls back to the path. If both are empty, the send stops.
        currentPath = selectedMedia.get(uploadIndex).getCompressPath();
        if (TextUtils.isEmpty(currentPath)) {
            currentPath = selectedMedia.get(uploadIndex).getPath();
            if (TextUtils.isEmpty(currentPath)) {
                hideLoading();
                ToastUtils.show("上传失败，请重新选择文件~");
                return;
            }
        }
        mPresenter.uploadImage(currentPath, type);
    }

    @Override
    public void onVideoUploaded(String path, String base64Path) {
        // A video post is published straight after its upload, passing the text and both values
        // this callback receives.
        mPresenter.publish(et_content.getText().toString(), base64Path, path);
    }

    @Override
    public void onUploadSuccess(String id, int whichIndex) {
        // An empty id ends the chain: the overlay is hidden and nothing is published.
        if (!TextUtils.isEmpty(id)) {
            // Only an index of 1 is handled; any other value does nothing here.
            switch (whichIndex) {
                case 1:
                    uploadedIds.append(id);
                    // On the last item the ids are published, otherwise a comma is added and the
                    // next item uploads. With two images, the first call adds "a," and moves to
                    // index 1, and the second adds "b" and publishes "a,b".
                    if (uploadIndex == selectedMedia.size() - 1) {
                        if (TextUtils.isEmpty(uploadedIds)) {
                            ToastUtils.show("发布失败，请重新选择文件");
                        } else {
                            mPresenter.publish(et_content.getText().toString(), uploadedIds.toString(), "");

                        }
                        break;
                    }
                    uploadedIds.append(",");
                    uploadIndex += 1;
                    uploadNextMedia();
                    break;
            }


        } else {
            hideLoading();
            showTip("文件上传失败");
        }
    }

    @Override
    public void onPublishFailed(String msg) {
        ToastUtils.show(msg);
        hideLoading();
    }

    @Override
    public void showTip(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onPublishSuccess() {
        ToastUtils.show("发布成功，等待后台审核");
        hideLoading();
        // Flags an open FriendDetailsActivity to reload, if one is on the activity stack, before
        // this screen closes.
        final FriendDetailsActivity activity = (FriendDetailsActivity) ActivityStack.getInstance().getActivity(FriendDetailsActivity.class);
        if (activity != null) {
            activity.setNeedsReload(true);
        }
        finish();
    }

    @Override
    public void onUploadFailed(String msg, final int whichIndex) {
        hideLoading();
        // Confirming the retry calls uploadMedia again for the item at the current uploadIndex,
        // keeping the ids already collected.
        showRetryDialog();
    }

    private void showRetryDialog() {
        ConfirmDialog dialog = ConfirmDialog.create(this, "", "文件上传失败，是否重试？", true, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                uploadMedia();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 99 sets type 0 and 100 sets type 1 before the saved selection is reloaded;
        // any other result leaves the list as it was.
        if (resultCode == 99) {
            type = 0;
            loadSelectedMedia();
        } else if (resultCode == 100) {
            type = 1;
            loadSelectedMedia();
        }
    }

    @Override
    public void onAddPicClick(List<LocalMedia> medias) {
        hideKeyboard();
        // Saved before leaving for the picker so loadSelectedMedia can restore the list on return.
        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SELECT_PIC, JsonUtil.toJson(medias));
        selectedMedia = medias;
        // An emptied list goes back to type 2, and the picker is then opened with that type.
        if (medias.isEmpty())
            type = 2;
        ConfirmSheet.show(this, getString(cn.yusuanfu.qiaoqiao.R.string.live_video_target), new ConfirmSheet.ConfirmCallback() {
            @Override
            public void onConfirm() {
                Navigator.toMediaSelect(PostImgDynamicActivity.this, type);
            }
        });
    }

    @Override
    public void onPictureClick(int position, View v) {//预览
        if (selectedMedia.size() > 0) {
            LocalMedia media = selectedMedia.get(position);
            // Case 1 previews the whole list in the image viewer starting at the tapped item, 2
            // plays a video from its path and 3 plays audio; other values do nothing.
            int pictureType = MediaUtils.getPictureType(media.getPictureType());
            switch (pictureType) {
                case 1:
                    PictureSelector.create(this)
                            .themeStyle(R.style.picture_default_style)
                            .externalPicturePreview(position, selectedMedia);
                    //预览大图
                    break;
                case 2:
                    //预览视频
                    Navigator.toVideoPlay(this, media.getPath());
                    break;
                case 3:
                    //预览音频
                    PictureSelector.create(this).externalPictureAudio(media.getPath());
                    break;
            }
        }


    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
        et_content.clearFocus();
    }

    @Override
    @OnClick({R.id.rlRoot, R.id.tv_cancel, cn.yusuanfu.qiaoqiao.R.id.tv_send, cn.yusuanfu.qiaoqiao.R.id.image_rl_loading})
    public void onClick(View v) {
        if (ClickUtil.isFastClick())
            return;
        switch (v.getId()) {

            case R.id.rlRoot:
                hideKeyboard();
                break;

            case R.id.tv_cancel:
                confirmCancel();
                break;

            case cn.yusuanfu.qiaoqiao.R.id.tv_send:
                hideKeyboard();
                // Reset on every press so sending again starts from the first item with an empty
                // id list.
                uploadedIds = new StringBuilder();
                uploadIndex = 0;
                if (selectedMedia == null || selectedMedia.isEmpty()) {
                    ToastUtils.show("请选择图片或者视频");
                    return;
                }
                showLoading();
                uploadNextMedia();
                break;
        }
    }

    private void confirmCancel() {
        if (selectedMedia != null && !selectedMedia.isEmpty()) {
            ConfirmDialog confirmDialog = ConfirmDialog.create(PostImgDynamicActivity.this, "提示", "取消后，内容将不会被保留。确定取消发布吗？", true, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    finish();
                }

                @Override
                public void onCancel() {
                }
            });
            confirmDialog.show();
        } else {
            finish();
        }
    }

    private void showLoading() {
        image_rl_loading.setVisibility(View.VISIBLE);
        // Keeps a second press from restarting the chain while an upload is running.
        tv_send.setClickable(false);
    }

    private void hideLoading() {
        image_rl_loading.setVisibility(View.GONE);
        tv_send.setClickable(true);
    }

    @Override
    public void onBackPressed() {
        confirmCancel();
    }

    @Override
    public void onDestroy() {
        // Clears the saved selection so a later visit with a non-2 type does not restore this one.
        PropertiesUtil.getInstance().putString(PropertiesUtil.SpKey.SELECT_PIC, "");
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
