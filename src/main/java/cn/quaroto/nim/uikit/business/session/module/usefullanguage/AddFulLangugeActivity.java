/*
 * Screen for typing a new saved phrase: the title-bar save button trims the text, rejects it if
 * empty, and posts it to language/add; the screen closes only when the server accepts it.
 */
package cn.quaroto.nim.uikit.business.session.module.usefullanguage;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.netease.nim.uikit.R;
import com.pingan.baselibs.base.BaseActivity;

import api.ApiClient;
import callback.ResultCallback;
import net.CallResponse;
import util.ToastUtils;

/** Adds a phrase to the saved ones; the list screen reloads when this one closes. */
public class AddFulLangugeActivity extends BaseActivity {
    /**
     * The phrase input, found in initView.
     */
    private EditText contentView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_add_useful_language;
    }

    @Override
    public void initView() {
        setBackButton();
        setTitle("添加常用语");
        contentView = findViewById(R.id.et_content);
        setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    public void initDo() {
    }

    private void save() {
        // trim makes a phrase of only spaces count as empty, so "  " shows the prompt and nothing
        // is posted.
        String content = contentView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入常用语");
            return;
        }
        ApiClient.<CallResponse>post("language/add", CallResponse.class, "content", content).subscribe(new ResultCallback<CallResponse>() {
            @Override
            public void onSuccess(CallResponse data) {
                finish();
            }

            @Override
            public void onError(String msg) {
                // On failure the screen stays open with the typed text and shows the server's
                // message.
                ToastUtils.show(msg);
            }
        });
    }
}
