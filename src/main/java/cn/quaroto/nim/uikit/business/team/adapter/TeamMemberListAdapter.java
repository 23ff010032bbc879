/*
 * RecyclerView adapter that lists team members and sends item clicks to one listener. context,
 * members and clickListener are public fields set from outside, and the list shows no rows while
 * members is null. Each bind stores the member in the item view's tag, and onClick reads it back
 * from there. A click therefore reports the member last bound to that row.
 */
package cn.quaroto.nim.uikit.business.team.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.quaroto.nim.uikit.business.team.viewholder.TeamMemberListHolder;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;

public class TeamMemberListAdapter extends RecyclerView.Adapter<TeamMemberListHolder> implements View.OnClickListener {
    public Context context;
    public List<TeamMember> members;
    public OnMemberClickListener clickListener;

    public interface OnMemberClickListener {
        void onMemberClick(TeamMember member);
    }

    @Override
    public void onBindViewHolder(TeamMemberListHolder holder, int position) {
        // Positions past the end of the list are skipped, and that holder keeps its previous
        // content.
        if (members != null && members.size() > position) {
            holder.bind(members.get(position));
        }
    }

    @Override
    public TeamMemberListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Without a context no layout can be inflated, so null is returned.
        if (context == null) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.nim_ait_contact_team_member_item, parent, false);
        // The adapter itself handles clicks for every row and tells rows apart only by the view's
        // tag.
        view.setOnClickListener(this);
        return new TeamMemberListHolder(view);
    }

    @Override
    public int getItemCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public void onClick(View v) {
        TeamMember member = (TeamMember) v.getTag();
        if (clickListener != null) {
            clickListener.onMemberClick(member);
        }
    }
}
