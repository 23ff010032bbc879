/*
 * Message screen with a four-page ViewPager under a sliding tab bar: recent conversations, a
 * MsgNearFragment page, call logs and a web page of followed users. initView builds the titles and
 * MsgPagerAdapter, and initDo attaches the adapter, styles the tabs and wires the clear, service
 * and banner buttons. The adapter creates a page fragment for each position, keeps the
 * recent-contacts page in recentContactsFragment and gives the first two pages the listeners
 * declared here. Those listeners open chats, turn attachments into preview text and show unread
 * counts as badges on tabs 0 and 1. savedTab remembers the tab-0 count so its badge can be
 * restored when the tabs are set up.
 */
package cn.velnodex.touliao.module.msg;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.velnodex.touliao.module.bottle.BottleActivity;
import cn.quaroto.nim.uikit.business.recent.ProcessChart;
import cn.quaroto.nim.uikit.business.recent.RecentContactsFragment;
import cn.quaroto.nim.uikit.business.recent.RecentContactsListener;
import cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo.GetBottle;
import cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo.GuessAttachment;
import cn.quaroto.nim.uikit.mochat.custommsg.fromnimdemo.StickerAttachment;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.CommonTextMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.GiftChatMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.TipsTextMsg;
import cn.quaroto.nim.uikit.mochat.custommsg.msg.TrueWords;
import cn.yusuanfu.qiaoqiao.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pingan.baselibs.base.BaseFragment;
import com.pingan.baselibs.pagerfragment.BaseFragmentPagerAdapter;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.pingan.baselibs.pagerfragment.RealVisibleOnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import emoji.EmojiParser;

import chat.ChatNavigator;

import navigation.Navigator;

import com.flyco.tablayout.listener.OnTabSelectListener;

import unread.UnreadCountManager;

public class MainMsgFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tv_clear)
    public TextView tv_clear;
    @BindView(R.id.process)
    public ProcessChart process;
    @BindView(R.id.rl_process)
    public View rl_process;
    @BindView(R.id.tv_service)
    public ImageView tv_service;
    @BindView(R.id.iv_banner)
    public ImageView iv_banner;
    /**
     * Index of the selected page, used to restyle the previous title when the page changes.
     */
    public int currentPage;
    public boolean hidden;
    public RecentContactsFragment recentContactsFragment;
    public MsgPagerAdapter pagerAdapter;
    /**
     * Last unread count reported by the recent-contacts page, also used as the starting tab-0
     * badge in initDo.
     */
    public int savedTab;

    @Override
    public void initDo() {
        // pagerAdapter must already exist here; initView creates it.
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 4 keeps every page alive once created instead of recreating
        // it on swipe.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new RealVisibleOnPageChangeListener(pagerAdapter) {
            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);

                // Leaving page 0 resets its title from the bold typeface set below back to the
                // default; the old and new titles are both set to 16sp.
                if (currentPage == 0) {
                    tabLayout.getTitleView(0).setTypeface(Typeface.DEFAULT);
                }
                tabLayout.getTitleView(currentPage).setTextSize(16);
                tabLayout.getTitleView(position).setTextSize(16);
                currentPage = position;
            }
        });

        // Bind the tabs to the ViewPager
        tabLayout.setViewPager(viewPager);
        TextView firstTitle = tabLayout.getTitleView(0);
        firstTitle.setTypeface(Typeface.DEFAULT_BOLD);
        firstTitle.setTextSize(16);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.getTitleView(currentPage).setTextSize(16);
                tabLayout.getTitleView(position).setTextSize(16);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        tabLayout.setCurrentTab(0);
        tabLayout.setSelected(true);
        viewPager.setCurrentItem(0);
        // Restores the tab-0 badge from an unread count received before the tabs were set up.
        if (savedTab != 0) {
            tabLayout.showMsg(0, savedTab);
            tabLayout.setMsgMargin(0, 15, 8);
        }

        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearRecentContacts();
            }
        });

        tv_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets a static flag on RecentContactsFragment before opening the chat with a
                // fixed account id.
                RecentContactsFragment.openedFromService = true;
                ChatNavigator.startChat(getActivity(), "40000", null);
            }
        });
        iv_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startActivity(getActivity(), BottleActivity.class);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void initView() {
        // Titles in page order; MsgPagerAdapter.createFragment maps positions 0 to 3 to the same
        // pages, so both must change together.
        final List<String> list = new ArrayList<String>();
        list.add("消息");
        list.add("密友");
        list.add("通话");
        list.add("谁看过我");
        (pagerAdapter = new MsgPagerAdapter()).setData(list);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_main_msg;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        if (!hidden) {
            // When this fragment is shown again, the recent-contacts page, if already created, is
            // told its loading has finished.
            if (recentContactsFragment != null) {
                recentContactsFragment.setLoadingFinished(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Listener for the recent-contacts page on tab 0.
     */
    public RecentContactsListener recentContactListener = new RecentContactsListener() {

        @Override
        public String getRecentDigest(RecentContact recentContact) {
            return null;
        }

        @Override
        public void onItemOpened(RecentContact recentContact) {
            // Team sessions open a team chat and P2P sessions a single chat; any other session
            // type does nothing.
            if (recentContact.getSessionType() == SessionTypeEnum.Team) {
                ChatNavigator.startTeamSession(getActivity(), recentContact.getContactId());
            } else if (recentContact.getSessionType() == SessionTypeEnum.P2P) {
                ChatNavigator.startChat(getActivity(), recentContact.getContactId(), null);
            }
        }

        @Override
        public void onDataChanged() {

        }

        @Override
        public String getAttachmentDigest(RecentContact lastMessage, MsgAttachment attachment) {
            // Maps each known attachment type to preview text: a CommonTextMsg gives its text with
            // emoji parsed, and a TipsTextMsg with empty text gives a fallback string; an
            // unmatched type returns null.
            String text = null;
            if (attachment instanceof CommonTextMsg) {
                CommonTextMsg textMsg = (CommonTextMsg) attachment;
                text = (EmojiParser.parse(getActivity(), textMsg.msg, false)).toString();
            } else if (attachment instanceof StickerAttachment) {
                text = getString(R.string.image_expression);
            } else if (attachment instanceof GuessAttachment) {
                text = getString(R.string.guess_msg);
            } else if (attachment instanceof GiftChatMsg) {
                text = getString(R.string.gift_msg);
            } else if (attachment instanceof TipsTextMsg) {
                TipsTextMsg tipsTextMsg = (TipsTextMsg) attachment;
                text = TextUtils.isEmpty(tipsTextMsg.msg) ? getString(R.string.unknown_tips_msg) : tipsTextMsg.msg;
            } else if (attachment instanceof GetBottle) {
                text = getString(R.string.bottle_msg);
            } else if (attachment instanceof TrueWords) {
                TrueWords trueWords = (TrueWords) attachment;
                text = trueWords.question;
            }
            return text;
        }

        @Override
        public void onNotifyCountChanged(int count) {

        }

        @Override
        public void onUnreadCountChanged(int unreadCount) {
            // The count goes to UnreadCountManager only when it differs from the last one, and is
            // stored before the null check so initDo can restore it; for example 3 then 3
            // publishes once, while 3 then 0 publishes 0 and hides the badge.
            if (unreadCount != savedTab) {
                UnreadCountManager.getInstance().setUnreadCount(unreadCount);
                savedTab = unreadCount;
            }
            // tabLayout is null while the view is not bound, so the badge update is skipped.
            if (tabLayout == null) return;
            if (unreadCount > 0) {
                tabLayout.showMsg(0, unreadCount);
                tabLayout.setMsgMargin(0, 15, 8);
            } else {
                tabLayout.hideMsg(0);
            }
        }
    };

    /**
     * Listener for the MsgNearFragment page; same as recentContactListener except that its unread
     * count only drives the tab-1 badge and is neither stored nor published.
     */
    public RecentContactsListener nearContactListener = new RecentContactsListener() {

        @Override
        public String getRecentDigest(RecentContact recentContact) {
            return null;
        }

        @Override
        public void onItemOpened(RecentContact recentContact) {
            if (recentContact.getSessionType() == SessionTypeEnum.Team) {
                ChatNavigator.startTeamSession(getActivity(), recentContact.getContactId());
            } else if (recentContact.getSessionType() == SessionTypeEnum.P2P) {
                ChatNavigator.startChat(getActivity(), recentContact.getContactId(), null);
            }
        }

        @Override
        public void onDataChanged() {

        }

        @Override
        public String getAttachmentDigest(RecentContact lastMessage, MsgAttachment attachment) {
            String text = null;
            if (attachment instanceof CommonTextMsg) {
                CommonTextMsg textMsg = (CommonTextMsg) attachment;
                text = (EmojiParser.parse(getActivity(), textMsg.msg, false)).toString();
            } else if (attachment instanceof StickerAttachment) {
                text = getString(R.string.image_expression);
            } else if (attachment instanceof GuessAttachment) {
                text = getString(R.string.guess_msg);
            } else if (attachment instanceof GiftChatMsg) {
                text = getString(R.string.gift_msg);
            } else if (attachment instanceof TipsTextMsg) {
                TipsTextMsg tipsTextMsg = (TipsTextMsg) attachment;
                text = TextUtils.isEmpty(tipsTextMsg.msg) ? getString(R.string.unknown_tips_msg) : tipsTextMsg.msg;
            } else if (attachment instanceof GetBottle) {
                text = getString(R.string.bottle_msg);
            } else if (attachment instanceof TrueWords) {
                TrueWords trueWords = (TrueWords) attachment;
                text = trueWords.question;
            }
            return text;
        }

        @Override
        public void onNotifyCountChanged(int count) {

        }

        @Override
        public void onUnreadCountChanged(int unreadCount) {
            if (tabLayout == null) return;
            if (unreadCount > 0) {
                tabLayout.showMsg(1, unreadCount);
                tabLayout.setMsgMargin(1, 15, 8);
            } else {
                tabLayout.hideMsg(1);
            }
        }
    };

    /**
     * Depends on recentContactsFragment, which exists only after the adapter has created page 0.
     */
    public void clearRecentContacts() {
        recentContactsFragment.clearAllRecent();
    }

    public class MsgPagerAdapter extends BaseFragmentPagerAdapter<String> {
        public MsgPagerAdapter() {
            // Uses the child fragment manager, so the page fragments belong to this fragment.
            super(getActivity(), getChildFragmentManager());
        }

        @Override
        public CharSequence getPageTitle(final int position, final String title) {
            // The title is the entry set in initView for this position.
            return getItemData(position);
        }

        @Override
        public Fragment createFragment(final int position, final String title) {
            // isFirst is true only for position 0, which returns before using it, so every other
            // page is created with false.
            final boolean isFirst = position == 0;
            final Bundle args = new Bundle();
            if (position == 0) {
                // Page 0 is built directly rather than through newInstance and kept in a field so
                // clearRecentContacts and onHiddenChanged can reach it; its visible hint is set
                // because it is the starting page.
                recentContactsFragment = new RecentContactsFragment();
                recentContactsFragment.setListener(recentContactListener);
                recentContactsFragment.setUserVisibleHint(true);
                return recentContactsFragment;
            } else if (position == 1) {
                final MsgNearFragment fragment = (MsgNearFragment) BasePagerFragment.newInstance(context, MsgNearFragment.class, args, isFirst);
                fragment.setContactsListener(nearContactListener);
                return fragment;
            } else if (position == 2) {
                Fragment fragment = BasePagerFragment.newInstance(context, Conversation_fragment.class, args, isFirst);
                return fragment;
            }
            // Every position other than 0 to 2 gets the web page of followed users; with four
            // titles that is position 3.
            return BasePagerFragment.newInstance(context, FollowWebFragment.class, args, isFirst);
        }
    }
}
