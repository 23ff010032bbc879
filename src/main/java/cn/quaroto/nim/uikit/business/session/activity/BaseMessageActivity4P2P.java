package cn.quaroto.nim.uikit.business.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.quaroto.nim.uikit.business.session.fragment.MessageFragment;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import options.ToolbarOptions;

/**
 * Base of the p2p chat screen: shows getContentViewId() with its toolbar, and adds the message
 * fragment once the subclass has read its intent (in onStart).
 */
public abstract class BaseMessageActivity4P2P extends AppCompatActivity {
    public String sessionId;
    /** The session the screen last set itself up for. */
    public String lastSessionId;
    public MessageFragment messageFragmentBase;

    public abstract int getContentViewId();

    public abstract MessageFragment createMessageFragment();

    public abstract String getSessionId();

    public abstract void initToolbar();

    public abstract boolean isToolbarEnabled();

    public abstract boolean isMessageListReady();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        if (isToolbarEnabled()) {
            initToolbar();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (messageFragmentBase == null) {
            showMessageFragment();
        }
    }

    /**
     * Reads the chat partner from the "account" extra; a new partner in a screen already showing
     * a chat (onNewIntent) gets a new message fragment.
     */
    public void parseIntent(Intent intent) {
        String account = intent.getStringExtra("account");
        boolean changed = messageFragmentBase != null && !account.equals(sessionId);
        sessionId = account;
        if (changed) {
            getSupportActionBar().setSubtitle(null);
            showMessageFragment();
        }
    }

    private void showMessageFragment() {
        messageFragmentBase = createMessageFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(messageFragmentBase.getContainerId(), messageFragmentBase).commitNowAllowingStateLoss();
    }

    public void setupToolbar(int toolbarId, ToolbarOptions options) {
        Toolbar toolbar = findViewById(toolbarId);
        setSupportActionBar(toolbar);
        if (options.titleString != null) {
            setTitle(options.titleString);
        }
        if (options.isNeedNavigate) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /** Shows the guard score between the two users under the title. */
    public void setGuardScore(String guardscore) {
        getSupportActionBar().setSubtitle("守护值 " + guardscore);
    }

    /** Titles the screen with the partner's name; null (not known yet) keeps the title. */
    public void updateUserInfo(UserInfo info) {
        if (info != null) {
            setTitle(info.getName());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (messageFragmentBase != null) {
            messageFragmentBase.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (messageFragmentBase == null || !messageFragmentBase.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
