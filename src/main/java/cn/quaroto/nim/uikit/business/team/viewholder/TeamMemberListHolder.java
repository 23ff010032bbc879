/*
 * Holds the avatar and name views of one team member row, and bind fills them in from a
 * TeamMember.
 */
package cn.quaroto.nim.uikit.business.team.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.quaroto.nim.uikit.common.ui.imageview.HeadImageView;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.team.model.TeamMember;

import nim.NimHelper;

public class TeamMemberListHolder extends RecyclerView.ViewHolder {
    public HeadImageView headImage;
    public TextView nameView;
    /**
     * Holds the same view passed to super.
     */
    public View itemView;

    public TeamMemberListHolder(View itemView) {
        super(itemView);
        headImage = itemView.findViewById(R.id.imageViewHeader);
        nameView = itemView.findViewById(R.id.textViewName);
        this.itemView = itemView;
    }

    public void bind(TeamMember item) {
        // Called before loadAvatar so each bind starts from the reset state rather than the
        // previous member's image.
        headImage.resetImage();
        nameView.setText(NimHelper.getTeamMemberDisplayName(item.getTid(), item.getAccount()));
        headImage.loadAvatar(item.getAccount());
        // TeamMemberListAdapter.onClick casts this tag back to a TeamMember to report which member
        // was clicked.
        itemView.setTag(item);
    }
}
