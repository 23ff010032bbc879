/*
 * Shows the details of a red packet. The "data" intent extra is passed to
 * RedPacketDetailPresenter, which answers through showDetail or onError. The result fills a
 * RecyclerView list whose header is a RedPacketDetailHeadView built from the sender info. The
 * presenter is destroyed together with the activity.
 */
package cn.velnodex.touliao.module.login;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velnodex.touliao.adapter.RedPacketDetailAdapter;
import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.RedPacketDetailResult;
import com.dalretec.modellib.data.model.RedPacketDetailUser;

import contract.RedPacketDetailView;

import presenters.RedPacketDetailPresenter;

import util.StatusBarUtil;
import util.ToastUtils;

public class RedPacketDetailActivity extends BaseActivity implements RedPacketDetailView {
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    public RedPacketDetailPresenter presenter;
    public RedPacketDetailAdapter adapter;

    @Override
    public void showDetail(RedPacketDetailResult result) {
        // A null result changes nothing. A header is added only when userinfo is present, and the
        // list entries are then handed to the adapter with setNewData.
        if (result != null) {
            RedPacketDetailUser user = result.userinfo;
            if (user != null) {
                RedPacketDetailHeadView headView = new RedPacketDetailHeadView(this);
                headView.setData(user);
                adapter.addHeaderView(headView);
            }
            adapter.setNewData(result.list);
        }
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @OnClick
    public void back(){
        finish();
    }

    @Override
    public int getContentViewId() {
        StatusBarUtil.setTransparent(this);
        // The status bar is made transparent and the immersive flag cleared before the layout id
        // is returned.
        immersive = false;
        return R.layout.activity_red_packet_detail;
    }

    @Override
    public void initDo() {
        String data = getIntent().getStringExtra("data");
        // With a missing or empty extra, the method shows a toast and returns before the presenter
        // and adapter exist, so the list gets no adapter.
        if (TextUtils.isEmpty(data)) {
            ToastUtils.show("获取红包信息失败");
            return;
        }

        presenter = new RedPacketDetailPresenter(this);
        presenter.loadDetail(data);

        adapter = new RedPacketDetailAdapter();

        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(adapter);
    }

    @Override
    public void initView() {
    }

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null when initDo returned early, so there is nothing to destroy.
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
