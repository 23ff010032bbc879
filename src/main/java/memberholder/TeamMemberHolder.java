/*
 * Binds one cell of the team member grid and sends each tap back through the owning
 * TeamMemberAdapter. The adapter's mode, read at both bind and click time, decides how a member
 * cell is shown and what a tap on it does. A tap on the "-" cell changes that mode and redraws
 * every cell, so member names pick up the mark. The "+" cell calls the adapter's action listener.
 */
package memberholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.quaroto.nim.uikit.business.team.adapter.TeamMemberAdapter;
import cn.quaroto.nim.uikit.business.team.adapter.TeamMemberAdapter.Mode;
import cn.quaroto.nim.uikit.business.team.adapter.TeamMemberAdapter.TeamMemberItem;
import cn.quaroto.nim.uikit.common.ui.imageview.HeadImageView;

import com.netease.nim.uikit.R;

import listadapter.ListViewHolder;

/**
 * Cell of the team member grid: a member's avatar and name (alias first), or the "+" (add) or
 * "-" (start deleting) action cell. In DELETE mode member names get a "- " mark and a tap
 * removes the member instead of selecting it.
 */
public class TeamMemberHolder extends ListViewHolder implements View.OnClickListener {

    public interface ItemEventListener {
        void onRemoveMember(String account);
    }

    public HeadImageView headImage;

    public TextView nameView;

    public TeamMemberItem item;

    public ItemEventListener listener;

    public void setItemEventListener(ItemEventListener listener) {
        this.listener = listener;
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.nim_ait_contact_team_member_item, parent, false);
        headImage = view.findViewById(R.id.imageViewHeader);
        nameView = view.findViewById(R.id.textViewName);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void bind(Object data) {
        item = (TeamMemberItem) data;
        // Cells are reused, so the previous avatar is cleared first. The "+" and "-" cells then
        // stay blank because they never load one.
        headImage.resetImage();
        if (item.getTag() == TeamMemberAdapter.TeamMemberItemTag.ADD) {
            nameView.setText("+");
        } else if (item.getTag() == TeamMemberAdapter.TeamMemberItemTag.DELETE) {
            nameView.setText("-");
        } else {
            String name = TextUtils.isEmpty(item.getAlias()) ? item.getNickname() : item.getAlias();
            // The mode is read at bind time, which is why onClick calls notifyDataSetChanged after
            // switching to DELETE.
            nameView.setText(teamAdapter().getMode() == Mode.DELETE ? "- " + name : name);
            headImage.loadAvatar(item.getAccount());
        }
    }

    @Override
    public void onClick(View v) {
        TeamMemberAdapter adapter = teamAdapter();
        if (item.getTag() == TeamMemberAdapter.TeamMemberItemTag.ADD) {
            adapter.getActionListener().onAction();
        } else if (item.getTag() == TeamMemberAdapter.TeamMemberItemTag.DELETE) {
            adapter.setMode(Mode.DELETE);
            adapter.notifyDataSetChanged();
        } else if (adapter.getMode() == Mode.DELETE) {
            // The adapter sets this listener only when one was given.
            if (listener != null) {
                listener.onRemoveMember(item.getAccount());
            }
        } else {
            adapter.getSelectListener().onMemberSelected(item.getAccount());
        }
    }

    private TeamMemberAdapter teamAdapter() {
        // adapter comes from ListViewHolder. The cast throws ClassCastException if this holder is
        // bound by any adapter other than a TeamMemberAdapter.
        return (TeamMemberAdapter) adapter;
    }
}
