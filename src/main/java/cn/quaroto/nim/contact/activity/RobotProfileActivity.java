/*
 * Shows a robot in a single TextView: start puts the account in the "account" extra, and onCreate
 * reads it back and asks the chat user-info provider for the name.
 */
package cn.quaroto.nim.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import chat.ChatNavigator;

/** Shows a robot's name and account. */
public class RobotProfileActivity extends AppCompatActivity {

    public static void start(Context context, String robotAccount) {
        context.startActivity(new Intent(context, RobotProfileActivity.class).putExtra("account", robotAccount));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = getIntent().getStringExtra("account");
        UserInfo robot = ChatNavigator.getUserInfoProvider().getUserInfo(account);
        TextView view = new TextView(this);
        // Without user info only the account shows; otherwise the name sits above the account on
        // its own line.
        view.setText(robot == null ? account : robot.getName() + "\n" + account);
        setContentView(view);
    }
}
