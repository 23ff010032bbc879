/*
 * Lets the user toggle a mute flag for each team member in a list dialog and reports only the
 * changes. The constructor turns each (account, muted) pair into a MuteItem carrying the member's
 * team display name. It also wires item clicks to flip that flag in the adapter. On save, the
 * positive button handler compares each adapter item with the original pair at the same index. It
 * passes the changed accounts, with their new state, to the MuteListener and then dismisses the
 * dialog.
 */
package app.avchat;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.netease.nim.R;

import dialog.EasyAlertDialog;

import q1.MuteListAdapter;

import s1.MuteItem;

import nim.NimHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音麦克风静音对话框
 */
public class MuteAudioDialog extends EasyAlertDialog {

    // 当前静音状态
    public List<Pair<String, Boolean>> pairs;
    // 对话框按钮监听
    public MuteListener listener;
    public MuteListAdapter adapter;

    /**
     * 构造函数
     */
    public MuteAudioDialog(final Context context, final String teamId, List<Pair<String, Boolean>> pairs) {
        // The base dialog receives the pair count, or 0 when pairs is null. With null pairs the
        // constructor stops here, so no title or adapter is set.
        super(context, pairs == null ? 0 : pairs.size());
        this.pairs = pairs;
        if (pairs == null) {
            return;
        }
        setTitle("屏蔽音频");
        setCanceledOnTouchOutside(false);
        // 静音列表
        List<MuteItem> muteItems = new ArrayList<>();
        // Items are added in the same order as pairs, and the save handler depends on this index
        // match.
        for (Pair<String, Boolean> pair : pairs) {
            MuteItem item = new MuteItem();
            item.setAccount(pair.first);
            item.setMuted(pair.second);
            item.setDisplayName(NimHelper.getTeamMemberDisplayName(teamId, item.getAccount()));
            muteItems.add(item);
        }
        adapter = new MuteListAdapter(context, muteItems);

        setAdapter(adapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MuteItem item = (MuteItem) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Only the MuteItem changes here; pairs keeps the starting state so the save
                // handler can detect differences.
                item.setMuted(!item.isMuted());
                adapter.notifyDataSetChanged();
            }
        });
    }

    // 添加底部按钮
    @Override
    public void addButtons(LinearLayout buttonsLayout) {
        View buttonBar = getLayoutInflater().inflate(R.layout.nim_easy_alert_dialog_bottom_button, null);
        Button positiveButton = buttonBar.findViewById(R.id.easy_dialog_positive_btn);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(getContext().getString(R.string.save));
        Button negativeButton = buttonBar.findViewById(R.id.easy_dialog_negative_btn);
        negativeButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 按钮点击事件处理
                if (listener != null) {
                    List<Pair<String, Boolean>> muteList = new ArrayList<>();
                    // 找出所有改变了状态的用户
                    List<MuteItem> muteItems = adapter.getItems();
                    for (int i = 0; i < muteItems.size(); i++) {
                        // For example, with pairs [(a,false),(b,true)] and the user toggling a on,
                        // the loop yields [(a,true)]. Toggling an item twice restores its original
                        // state, so nothing is reported for it.
                        if (muteItems.get(i).isMuted() != pairs.get(i).second) {
                            // 状态改变
                            muteList.add(new Pair<>(pairs.get(i).first, !pairs.get(i).second));
                        }
                    }
                    // With no listener set, saving only dismisses the dialog and the toggled
                    // states are not reported.
                    listener.onConfirm(muteList);
                }
                dismiss();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 按钮点击事件处理
                dismiss();
            }
        });
        buttonsLayout.addView(buttonBar);
    }

    /**
     * Must be set before the save button is pressed for changes to be reported.
     */
    public void setListener(MuteListener listener) {
        this.listener = listener;
    }

    // 回调
    public interface MuteListener {
        /**
         * 点击确认
         */
        void onConfirm(List<Pair<String, Boolean>> changePairs);
    }
}
