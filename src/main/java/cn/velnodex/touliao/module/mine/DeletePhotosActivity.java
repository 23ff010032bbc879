/*
 * Full-screen, horizontally paged viewer for deleting the user's photos. initView reads a JSON
 * photo list and a start index from the launching intent, shows one photo per page with snap
 * scrolling, and keeps the visible page in position. Confirming the dialog sends a one-item
 * ManageList for the current photo to DeletePresenter and removes that photo from the adapter.
 * onDeleteSuccess writes the server's returned list back into the intent and sets it as the result
 * with code 2. size, recorded before the removal, decides whether the screen closes after success.
 */
package cn.velnodex.touliao.module.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import dialog.LoadingDialog;

import user.UserManager;

import cn.velnodex.touliao.adapter.PhotoViewAdapter;
import cn.velnodex.touliao.widget.VerticalRecyclerView;
import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.MPhotoList;
import com.dalretec.modellib.data.model.ManageList;
import com.dalretec.modellib.data.model.Plist;

import contract.PhotoDeleteListener;

import presenter.DeletePresenter;

import java.util.ArrayList;
import java.util.List;

import util.JsonUtil;
import util.ToastUtils;

public class DeletePhotosActivity extends BaseActivity implements PhotoDeleteListener {
    public PhotoViewAdapter adapter;
    public DeletePresenter deletePresenter;
    public Intent intent;
    public LoadingDialog loadingDialog;
    public LoginInfo loginInfo;
    /**
     * Index of the page fully in view. It starts from the "position" extra (default 0) and is
     * updated while scrolling.
     */
    public int position;
    @BindView(R.id.rv_delete_list)
    public VerticalRecyclerView rv_delete_list;
    /**
     * Adapter item count captured just before the last removal, so a value of 1 means the deleted
     * photo was the only one left.
     */
    public int size;
    @BindView(R.id.tv_delete_name)
    public TextView tv_delete_name;
    @BindView(R.id.tv_delete_report)
    public TextView tv_delete_report;
    public List<Plist> photos;
    public String photoListJson;

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_delete_photos;
    }

    @Override
    public void initView() {
        this.loginInfo = UserManager.getLoginInfo();
        this.loadingDialog = new LoadingDialog(this);
        DeletePresenter deletePresenter = new DeletePresenter();
        this.deletePresenter = deletePresenter;
        deletePresenter.attachView(this);
        Intent intent = getIntent();
        this.intent = intent;
        this.photoListJson = this.intent.getStringExtra("photoList");
        this.position = this.intent.getIntExtra("position", 0);
        this.photos = JsonUtil.parseList(this.photoListJson, Plist.class);
        this.adapter = new PhotoViewAdapter();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed, so photos page sideways.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 0, false);
        this.rv_delete_list.setLayoutManager(linearLayoutManager);
        this.adapter.setNewData(this.photos);
        this.rv_delete_list.setAdapter(this.adapter);
        // PagerSnapHelper settles each fling on a single item, so at rest exactly one page is
        // fully visible.
        new PagerSnapHelper().attachToRecyclerView(this.rv_delete_list);
        this.rv_delete_list.scrollToPosition(this.position);
        this.rv_delete_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                super.onScrolled(recyclerView, i, i2);
                // Track the photo currently snapped into view
                int findFirstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                // During a swipe no page may be fully visible and the call returns -1. Skipping
                // that case keeps the last valid index rather than storing -1.
                if (findFirstCompletelyVisibleItemPosition < 0) {
                    return;
                }
                DeletePhotosActivity.this.position = findFirstCompletelyVisibleItemPosition;
            }
        });
    }

    @Override
    public void initDo() {
    }

    @Override
    @OnClick({R.id.tv_delete_name, R.id.tv_delete_report, R.id.tv_delete_back})
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_delete_back) {
            finish();
        } else if (id == R.id.tv_delete_report) {
            showDeleteDialog();
        }
    }

    public final void deleteCurrentPhoto() {
        // A null item ends the call before any request is made or anything is removed.
        Plist item = this.adapter.getItem(this.position);
        if (item == null) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        ManageList manageList = new ManageList();
        manageList.id = item.realmGet$id();
        manageList.url = item.realmGet$src();
        // order is 1-based: the first page, position 0, is sent as order 1.
        manageList.order = this.position + 1;
        manageList.status = "2";
        arrayList.add(manageList);
        this.size = this.adapter.getItemCount();
        // The count is taken before removal, so zero means the adapter is already empty. With one
        // photo left, size is 1, the request goes out, and onDeleteSuccess then closes the screen.
        if (this.size == 0) {
            ToastUtils.show("请留下本人一张照片");
            return;
        }
        this.deletePresenter.deletePhotos(JsonUtil.toJson(arrayList));
        // The local removal follows the request immediately and does not depend on the request's
        // outcome.
        this.adapter.remove(this.position);
    }

    public final void showDeleteDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.photo_list_tip).setCancelable(true).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DeletePhotosActivity.this.deleteCurrentPhoto();
                dialogInterface.dismiss();
            }
        }).show();
    }

    @Override
    public void onStart(String str) {
    }

    @Override
    public void onFinish(String str) {
    }

    /**
     * The server's updated list replaces the "photoList" extra in the launching intent, and that
     * intent is returned with result code 2.
     */
    @Override
    public void onDeleteSuccess(MPhotoList mPhotoList) {
        this.intent.putExtra("photoList", JsonUtil.toJson(mPhotoList));
        setResult(2, this.intent);
        ToastUtils.show("照片删除成功");
        this.loadingDialog.dismiss();
        if (this.size == 1) {
            finish();
        }
    }

    @Override
    public void onDeleteError(String str) {
        ToastUtils.show(str);
        this.loadingDialog.dismiss();
    }
}
