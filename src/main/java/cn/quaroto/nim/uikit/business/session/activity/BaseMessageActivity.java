package cn.quaroto.nim.uikit.business.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import cn.quaroto.nim.uikit.common.fragment.TFragment;

/**
 * Base of the chat screens: shows getContentViewId(), sets up the title, then puts the message
 * fragment into its container. sessionId is the "account" extra.
 */
public abstract class BaseMessageActivity extends AppCompatActivity {
    public String sessionId;
    public TFragment messageFragmentBase;

    public abstract int getContentViewId();

    public abstract TFragment createMessageFragment();

    /** Sets up the screen's own title bar. */
    public void initTitleBar() {
    }

    /** false hides the action bar, for screens that draw their own title bar. */
    public boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        if (!isTitleBarEnabled() && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        initTitleBar();
        sessionId = getIntent().getStringExtra("account");
        messageFragmentBase = createMessageFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(messageFragmentBase.getContainerId(), messageFragmentBase).commitNow();
    }

    /** Results of activities started by the chat's actions go to the message fragment. */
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

    public View findView(int id) {
        return findViewById(id);
    }
}
