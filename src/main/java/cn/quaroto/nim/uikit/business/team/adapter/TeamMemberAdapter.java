/*
 * Extends a delegate-based list adapter for team member grids and stores the select listener, the
 * action listener and a NORMAL/DELETE mode, all exposed through getters. Rows are TeamMemberItem
 * values, each tagged as a member, an add slot or a delete slot. getView lets the superclass build
 * or recycle the row. When an item event listener has been set, it then hands that listener to the
 * TeamMemberHolder kept in the view's tag. exitDeleteMode is the one method here that both changes
 * the mode and redraws the rows.
 */
package cn.quaroto.nim.uikit.business.team.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import listadapter.DelegateListAdapter;
import listadapter.ListAdapterDelegate;
import memberholder.TeamMemberHolder;

public class TeamMemberAdapter extends DelegateListAdapter {

    public Context context;

    public OnMemberSelectListener selectListener;

    public OnActionListener actionListener;

    /**
     * Starts in NORMAL; setMode changes it without redrawing, and exitDeleteMode changes it and
     * redraws.
     */
    public Mode mode = Mode.NORMAL;

    public TeamMemberHolder.ItemEventListener listener;

    public enum Mode {
        NORMAL,
        DELETE
    }

    public enum TeamMemberItemTag {
        NORMAL,
        ADD,
        DELETE
    }

    public interface OnMemberSelectListener {
        void onMemberSelected(String account);
    }

    public interface OnActionListener {
        void onAction();
    }

    /**
     * Tag says whether the row is a real member or an add/delete slot; the other fields are stored
     * as given.
     */
    public static class TeamMemberItem {
        public TeamMemberItemTag tag;
        public String account;
        public String nickname;
        public String alias;

        public TeamMemberItem(TeamMemberItemTag tag, String account, String nickname, String alias) {
            this.tag = tag;
            this.account = account;
            this.nickname = nickname;
            this.alias = alias;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAlias() {
            return alias;
        }

        public TeamMemberItemTag getTag() {
            return tag;
        }

        public String getAccount() {
            return account;
        }
    }

    public TeamMemberAdapter(Context context, List<?> data, ListAdapterDelegate factory, OnMemberSelectListener selectListener, OnActionListener actionListener) {
        super(context, data, factory);
        this.context = context;
        this.selectListener = selectListener;
        this.actionListener = actionListener;
    }

    public OnActionListener getActionListener() {
        return actionListener;
    }

    public Mode getMode() {
        return mode;
    }

    public OnMemberSelectListener getSelectListener() {
        return selectListener;
    }

    public void setListener(TeamMemberHolder.ItemEventListener l) {
        this.listener = l;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass returns the view with its TeamMemberHolder as tag; a view with any other
        // tag would fail the cast below.
        convertView = super.getView(position, convertView, parent);
        // The listener is reapplied on every call because recycled views reach here with whatever
        // holder state they had.
        if (listener != null) {
            ((TeamMemberHolder) convertView.getTag()).setItemEventListener(listener);
        }

        return convertView;
    }

    /**
     * Only stores the mode; callers must call notifyDataSetChanged themselves for the rows to
     * reflect it.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Returns true only when the adapter was in DELETE mode and has been switched back and
     * refreshed, and false when nothing changed.
     */
    public boolean exitDeleteMode() {
        if (getMode() == Mode.DELETE) {
            setMode(Mode.NORMAL);
            notifyDataSetChanged();
            return true;
        }

        return false;
    }
}
