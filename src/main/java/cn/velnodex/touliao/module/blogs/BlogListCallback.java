package cn.velnodex.touliao.module.blogs;

/**
 * What a blog list tells the screen hosting it.
 */
public interface BlogListCallback {

    /** The "follow" list was refreshed. */
    void onBlogFocusRefresh();

    /** The list's scroll state changed (RecyclerView.SCROLL_STATE_*). */
    void onScrollStateChanged(BlogListFragment fragment, int newState);
}
