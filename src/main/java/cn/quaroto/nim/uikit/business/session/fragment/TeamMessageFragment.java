package cn.quaroto.nim.uikit.business.session.fragment;

/**
 * 群聊界面
 */

public class TeamMessageFragment extends MessageFragment {
}
