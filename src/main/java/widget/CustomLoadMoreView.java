package widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import cn.yusuanfu.qiaoqiao.R;

/**
 * Footer of paged lists: loading, failed (tap to retry) and end rows from view_load_more.
 */
public class CustomLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_end;
    }
}
