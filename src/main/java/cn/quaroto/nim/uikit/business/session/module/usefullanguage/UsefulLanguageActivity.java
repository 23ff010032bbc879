/*
 * Shows the user's saved common phrases for one chat session in a vertical list and lets them
 * send, add or delete an entry. The session id from the launching intent scopes the list fetch and
 * is also the recipient of sent messages. loadLanguages replaces the adapter data and runs from
 * initDo, onResume, onActivityReenter and after each successful delete. Tapping a row builds a
 * custom text message, asks the server whether sending is allowed, and on approval returns the
 * message to the caller as the activity result and finishes. Click positions index straight into
 * the adapter's current data list.
 */
package cn.quaroto.nim.uikit.business.session.module.usefullanguage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import api.ApiClient;
import user.UserManager;

import cn.quaroto.nim.uikit.mochat.custommsg.msg.CommonTextMsg;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.R2;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.widget.ActionSheetDialog;
import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.data.model.FullLanguge;
import com.dalretec.modellib.data.model.FulllangugeResult;
import com.dalretec.modellib.data.model.Sendmsgallowed;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.net.ApiError;
import com.dalretec.modellib.net.ApiErrorHandler;

import net.CallResponse;
import callback.ResultCallback;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import api.ApiObserver;

import util.ToastUtils;

import toast.ToastHelper;

import constant.IntentKey;

import navigation.CallState;
import navigation.NavigatorProvider;

public class UsefulLanguageActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {


    @Override
    public boolean isTitleEnabled() {
        return true;
    }

    @BindView(R2.id.rv_list)
    public RecyclerView rvList;
    @BindView(R2.id.rootView)
    public LinearLayout rootView;
    public String sessionId;
    public FullLangugeAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.activity_useful_language;
    }

    @Override
    public void initDo() {
        // The right-hand action opens the add screen with request code 0; the new entry appears
        // through the reload in onResume once this screen comes back.
        setRightText("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UsefulLanguageActivity.this.getBaseContext(), AddFulLangugeActivity.class);
                startActivityForResult(intent, 0);
            }
        });


        // loadLanguages reads sessionId and adapter, so it needs initView to have set both first.
        loadLanguages();
    }

    @Override
    public void initView() {
        setBackButton();
        setTitle(R.string.text_common);
        setRightText("添加", this);
        // Binding must happen before rvList is used below, otherwise rvList is still null.
        ButterKnife.bind(this);
        sessionId = getIntent().getStringExtra(IntentKey.SESSION_ID);

        adapter = new FullLangugeAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvList.setAdapter(adapter);
    }

    /**
     * Fetched lazily from NavigatorProvider on the first send and reused for the set-info dialog.
     */
    public CallState dialogHelper;
    public UserInfo userInfo;

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        loadLanguages();
    }

    /**
     * Sends the phrase at the given adapter position, unless the current user must fill in their
     * profile first or the server refuses the send.
     */
    public final void sendLanguage(int position) {

        if (dialogHelper == null) {
            dialogHelper = NavigatorProvider.get();
        }
        // A user whose setinfo flag is 1 gets the set-info dialog, and no message is built or
        // sent.
        userInfo = UserManager.getCurrentUser();
        if (userInfo.setinfo == 1) {
            dialogHelper.showSetInfoDialog(UsefulLanguageActivity.this);
            return;
        }
        CommonTextMsg commonMsg = new CommonTextMsg();
        // The row's content becomes the message body, and text_ext tags it as say_hello.
        commonMsg.text_ext = "say_hello";
        commonMsg.msg = adapter.getData().get(position).content;

        // Builds a one-to-one custom message carrying commonMsg as its attachment, with null for
        // the remaining arguments.
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, SessionTypeEnum.P2P, null, commonMsg, null);
        message.setEnv("cn_velnodex_touliao");
        // The permission check gets the message content only when the type value is 0, and a fixed
        // placeholder text otherwise.
        String text = message.getMsgType().getValue() == 0 ? message.getContent() : "非文本消息";
        // The server check is keyed by the session id and the current time in milliseconds, both
        // passed as strings.
        UserManager.checkSendMsgAllowed(String.valueOf(message.getSessionId()), String.valueOf(System.currentTimeMillis()), text, null).subscribe(new ResultCallback<Sendmsgallowed>() {
            @Override
            public void onSuccess(Sendmsgallowed carouselResult) {
                super.onSuccess(carouselResult);
                // Code 0 means the send is allowed. The message is put into this activity's own
                // intent under "sysMessage" and returned with result code 100, so the caller must
                // read that key to send it.
                if (carouselResult.code == 0) {
                    Intent intent = UsefulLanguageActivity.this.getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("sysMessage", message);
                    intent.putExtras(bundle);
                    UsefulLanguageActivity.this.setResult(100, intent);
                    finish();
                } else {
                    // On refusal a dialog appears only if the server supplied a button: the
                    // content plus that single button. A refusal without a button shows nothing.
                    if (carouselResult.button != null) {
                        ErrorDialogInfo errorDialogInfo = new ErrorDialogInfo();
                        errorDialogInfo.content = carouselResult.content;
                        if (carouselResult.button != null) {
                            List<ButtonInfo> list = new ArrayList<>();
                            list.add(carouselResult.button);
                            errorDialogInfo.button = list;
                        }

                        // The helper is fetched again here, and the dialog is shown only if the
                        // provider returns one.
                        dialogHelper = NavigatorProvider.get();
                        if (dialogHelper != null)
                            dialogHelper.showErrorDialog(UsefulLanguageActivity.this, errorDialogInfo);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An ApiError with code 501 goes to ToastHelper with null text, and other
                // ApiErrors toast their own message. Any other failure toasts the text from
                // ApiErrorHandler.
                if (e instanceof ApiError) {
                    ApiError apiError = ((ApiError) e);
                    if (apiError.getCode() == 501) {
                        ToastHelper.show(UsefulLanguageActivity.this, null);
                    } else {
                        ToastUtils.show(((ApiError) e).getMsg());
                    }
                } else
                    ToastUtils.show(ApiErrorHandler.getErrorMessage(e));
            }

            // String-based errors are ignored, so the user sees no feedback for them.
            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        sendLanguage(position);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // The action sheet has a single delete item, and it captures the long-pressed position.
        new ActionSheetDialog(this).builder()
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                deleteLanguage(position);
                            }
                        }).show();

        // Returning true marks the long press as consumed.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up entries added on the add screen.
        loadLanguages();
    }

    /**
     * Deletes by the row's server id. On success the list is reloaded from the server rather than
     * removing the row locally. Failures are ignored and the list stays unchanged.
     */
    public final void deleteLanguage(int position) {
        ApiClient.deleteUsefulLanguage(this.adapter.getData().get(position).id).subscribe(new ApiObserver<CallResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(CallResponse result) {
                loadLanguages();
                ToastUtils.show("删除成功");
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Fetches this session's phrases and swaps them into the adapter.
     */
    public final void loadLanguages() {
        ApiClient.getUsefulLanguages(sessionId).subscribe(new ApiObserver<FulllangugeResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(FulllangugeResult result) {

                // A null result keeps the current rows. Errors are also ignored, so a failed fetch
                // leaves stale data on screen.
                if (result != null) {
                    adapter.setNewData(result.list);
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
