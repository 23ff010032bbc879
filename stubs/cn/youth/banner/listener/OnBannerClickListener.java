/*
 * Stand-in for youth Banner's OnBannerClickListener: hears a tap on a banner page; the position
 * is one-based, as in the library's (deprecated) listener.
 */
package cn.youth.banner.listener;

public interface OnBannerClickListener {
    void onBannerClick(int position);
}
