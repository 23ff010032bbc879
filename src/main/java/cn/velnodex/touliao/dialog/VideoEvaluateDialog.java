/*
 * Rating dialog for a finished call. The caller passes evaluation tag lists, a channel id and the
 * other user's id; show3 first fetches that user's gender, then builds the arguments and shows the
 * dialog. initViews starts at five stars with the flower tags, and each rating change swaps both
 * the tag list and the header text. Submitting needs at least one selected tag. It sends the
 * channel, user, score and comma-joined tags, shows the server's reply or error as a toast, and
 * closes. The dialog also closes on pause and on detach.
 */
package cn.velnodex.touliao.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import user.UserManager;

import cn.velnodex.touliao.utils.RatingBar;
import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.Review;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.ViedoEvaluate;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import util.ScreenUtils;
import util.ToastUtils;

/**
 * 匹配间电话评分
 */
public class VideoEvaluateDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.tv_text)
    public TextView tv_text;
    @BindView(R.id.star_fwtd)
    public RatingBar star_fwtd;
    @BindView(R.id.id_flowlayout)
    public TagFlowLayout flow;
    @BindView(R.id.tv_no)
    public TextView tv_no;
    @BindView(R.id.tv_submit)
    public TextView tv_submit;

    //评分
    public int score = 5;
    
    public ViedoEvaluate evaluate;

    /**
     * Tracks whichever list the flow layout currently shows, so selected positions map back to tag
     * text at submit.
     */
    public List<String> tags = new ArrayList<>();

    public String channelId; // 频道id

    public String userId; // 用户id
    
    public int gender; // 性别

    public static void show3(FragmentActivity activity, ViedoEvaluate mdata, String otherId, String channelId) {


        // Gender is fetched before showing because the tag item layout depends on it; on error the
        // dialog is not shown.
        UserManager.getUserInfo(otherId).subscribe(new callback.ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                super.onSuccess(data);
                Bundle bundle = new Bundle();
                bundle.putSerializable("evaluateData", mdata);
                bundle.putString("channelid", channelId);
                bundle.putInt("gender", data.realmGet$gender());
                bundle.putString("userid", otherId);
                VideoEvaluateDialog fragment = new VideoEvaluateDialog();
                fragment.setArguments(bundle);
                // Showing a fragment after the host's state is saved throws IllegalStateException,
                // so the dialog is skipped if the activity is gone, finishing or already saved.
                if (activity != null && !activity.isFinishing()
                        && !activity.getSupportFragmentManager().isStateSaved()) {
                    fragment.show(activity.getSupportFragmentManager(), null);
                }
            }

            @Override
            public void onError(String errMsg) {

            }
        });

    }

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null) {
            evaluate = (ViedoEvaluate) bundle.getSerializable("evaluateData");
            channelId = bundle.getString("channelid");
            gender = bundle.getInt("gender");
            userId = bundle.getString("userid");
        }
    }

    @Override
    public int getDialogWidth() {
        return ScreenUtils.screenWidth - ScreenUtils.dp2px(50.0F);
    }

    @Override
    public void onClick(View v) {
        if (getActivity() == null) {
            return;
        }
        if (v.getId() == R.id.tv_no) {
            this.dismiss();
        }
        if (v.getId() == R.id.tv_submit) {
            Set<Integer> selectedList = flow.getSelectedList();

            String value = null;
            // Joins the selected tags with commas; for example, positions 0 and 2 of ["a","b","c"]
            // give "a,c", in the set's iteration order.
            if (selectedList.size() > 1) {
                for (Integer id : selectedList) {
                    if (value != null) {
                        value = value + "," + tags.get(id);
                    } else {
                        value = tags.get(id);
                    }
                }
            } else if (selectedList.size() == 0) {
                ToastUtils.show("至少选中一个评价哦~");
                return;
            } else if (selectedList.size() == 1) {
                value = tags.get(selectedList.iterator().next());
            }


            // The score goes out as text; on success or error alike, the dialog shows the server's
            // info or error message and then closes.
            UserManager.submitEvaluate(channelId,
                    userId,
                    String.valueOf(score),
                    value).subscribe(new callback.ResultCallback<Review>() {
                @Override
                public void onSuccess(Review data) {
                    super.onSuccess(data);
                    ToastUtils.show(data.info);
                    VideoEvaluateDialog.this.dismiss();
                }

                @Override
                public void onError(String errMsg) {
                    ToastUtils.show(errMsg);
                    VideoEvaluateDialog.this.dismiss();
                }
            });

        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing on pause means the host does not come back to this dialog after being
        // backgrounded.
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_video_evaluate;
    }

    @Override
    public void initViews() {


        if (evaluate != null) {
            // Without evaluation data, no tags are loaded at this point.
            initFlowLayout(evaluate.flower);
            tags = evaluate.flower;
        }

        tv_no.setOnClickListener(this);
        tv_submit.setOnClickListener(this);

        // Matches the default score of 5, so an untouched rating submits 5.
        star_fwtd.setStar(5.0F);
        star_fwtd.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The cast truncates, so 4.5 stars gives a score of 4. A rating of 3.5 gives a
                // score of 3 but still shows the flower tags, since only ratings of 3 or less
                // switch to the egg list.
                score = (int) RatingCount;

                if (RatingCount <= 3) {
                    tags = evaluate.egg;
                    tv_text.setText("再接再厉");
                    initFlowLayout(evaluate.egg);
                } else {
                    tags = evaluate.flower;
                    tv_text.setText("值得表扬");
                    initFlowLayout(evaluate.flower);
                }
            }
        });

    }

    public final void initFlowLayout(List<String> tags) {


        flow.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Gender 2 selects evaluate_woman_tv for each tag and any other value selects
                // evaluate_man_tv; inflating without attaching lets the adapter place the view.
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(gender == 2 ? R.layout.evaluate_woman_tv : R.layout.evaluate_man_tv, flow, false);
                tv.setText(s);
                return tv;
            }
        });
    }
}
