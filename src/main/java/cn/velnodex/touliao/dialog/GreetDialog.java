/*
 * Shows a grid of suggested users from a GreetResult, each with a check mark, and a spinner of
 * greeting texts. The greet button sends the chosen text to every checked user and closes the
 * dialog. setGreetResult must be called before the dialog is shown, because initViews reads
 * greetResult.list to size the background and then fills the adapter and spinner through fillData.
 * A GreetPresenter created in initViews sends the messages and is released on dismiss, where
 * result code 10 goes to resultCallback.
 */
package cn.velnodex.touliao.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.velnodex.touliao.adapter.GreetUserAdapter;
import com.pingan.baselibs.widget.GridSpacingItemDecoration;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.CommonTextMsg;
import cn.yusuanfu.qiaoqiao.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.GreetResult;
import com.dalretec.modellib.data.model.GreetUserInfo;

import greet.GreetView;

import j0.GreetPresenter;

import java.util.List;

import router.Router;

import util.ScreenUtils;

import click.ClickUtil;

import navigation.Navigator;

public class GreetDialog extends BaseDialogFragment implements GreetView , BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.sp_content)
    public Spinner sp_content;
    @BindView(R.id.rv_greet)
    public RecyclerView rv_greet;
    @BindView(R.id.btn_greet)
    public Button btn_greet;
    @BindView(com.netease.nim.R.id.tv_next)
    public TextView tv_next;
    @BindView(R.id.tv_setting)
    public TextView tv_setting;
    @BindView(com.netease.nim.R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.v_bg)
    public View v_bg;


    /**
     * Created in initViews, so fillData and the click handlers depend on initViews having run
     * first.
     */
    public GreetUserAdapter adapter;
    public GreetPresenter presenter;

    public GreetResult greetResult;

    public GreetDialog setGreetResult(GreetResult greetResult){
        this.greetResult = greetResult;
        return this;
    }

    /**
     * A null list or a null send_message is skipped, and the adapter or spinner keeps its current
     * content.
     */
    public final void fillData() {
        if(greetResult == null) return;
        List<GreetUserInfo> list =  greetResult.list;
        if(list!=null){
            adapter.setNewData(list);
        }

        if(greetResult.send_message!=null){
            // Each greeting string becomes a spinner row using item_spinner_greet, and
            // getSelectedItem later returns one of these strings.
            ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.item_spinner_greet, greetResult.send_message);
            sp_content.setAdapter(arrayAdapter);
        }
    }


    @Override
    public int getDialogWidth() {
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(50);
    }

    @OnClick({R.id.btn_greet, com.netease.nim.R.id.tv_next})
    public void onClick(View view){
        // The dismissed flag stops clicks that arrive after closing has started, and
        // ClickUtil.isFastClick drops rapid repeats.
        if(dismissed|| ClickUtil.isFastClick())return;
        int id = view.getId();
        if(id==R.id.btn_greet){
          //发消息
            final List<GreetUserInfo> datas = adapter.getData();
            for (int i = 0; i < datas.size(); i++) {
                // Users are included by default: only entries with unChecked set, or with no
                // greetUser, are skipped. Each remaining user gets one sendMessage call with the
                // same spinner text.
                if(!datas.get(i).unChecked&&datas.get(i).greetUser!=null){
                    CommonTextMsg commonTextMsg = new CommonTextMsg();
                    commonTextMsg.text_ext = "say_hello";
                    commonTextMsg.msg = sp_content.getSelectedItem().toString();
                    presenter.sendMessage(datas.get(i).greetUser.userid,commonTextMsg);
                }
            }
            dismiss();
        }else if(id==com.netease.nim.R.id.tv_next){
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The presenter is released before the result is reported and before super.onDismiss.
        presenter.release();
        if (resultCallback != null) {
            resultCallback.onResult(10, null);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        GreetUserInfo info = (GreetUserInfo) adapter.getItem(position);
        if(info==null)return;
        if(view.getId()==R.id.iv_check){
            // Flips the flag and sets the item again at the same position, so the adapter redraws
            // that cell's check state.
            info.unChecked =! info.unChecked;
            adapter.setData(position,info);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GreetUserInfo grInfo = (GreetUserInfo) adapter.getItem(position);
        if(grInfo==null)return;
        // A non-empty target takes priority over the profile. With neither a target nor a
        // greetUser, the tap does nothing.
        if(!TextUtils.isEmpty(grInfo.target)){
            Router.open(getActivity(),grInfo.target);
        }else if(grInfo.greetUser!=null){
            Navigator.openUserProfile(getActivity(),grInfo.greetUser.userid);
        }
    }

    @Override
    public void initViews() {
        presenter = new GreetPresenter(this);
        //设置view高度
        ViewGroup.LayoutParams layoutParams = v_bg.getLayoutParams();
        // Rounds up to whole rows of three. For 7 users, 7/3 gives 2 and r is 1, so there are 3
        // rows and the height is 3 × dp2px(120).
        int r = greetResult.list.size()%3==0?0:1;
        layoutParams.height = (greetResult.list.size()/3+r) * ScreenUtils.dp2px(120);
        v_bg.setLayoutParams(layoutParams);

        adapter = new GreetUserAdapter();
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        rv_greet.setLayoutManager(new GridLayoutManager(getActivity(),3));
        rv_greet.setAdapter(adapter);
        // The decoration's column count of 3 matches the GridLayoutManager span set above, with
        // 10dp spacing.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, ScreenUtils.dp2px(10), true);
        rv_greet.addItemDecoration(itemDecoration);
        tv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openWebPage(getActivity(),"https://privacy.example/setting/setprivacy.php",getString(R.string.private_settings),true );
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        fillData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_greet;
    }
}
