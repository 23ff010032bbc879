/*
 * Hosts a BlogListFragment of type "myblog" in the container view, under a back button, a title,
 * and a right icon that opens BlogNewsActivity.
 */
package cn.velnodex.touliao.module.blogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.yusuanfu.qiaoqiao.R;

import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;

import click.ClickUtil;

public class BlogMineActivity extends BaseActivity {
    public BlogListFragment listFragment;

    @Override
    public int getContentViewId() {
        return R.layout.activity_blog_mine;
    }

    @Override
    public void initView() {
        setBackButton();
        setTitle("我的动态");

        getTitleLayout().setRightIcon(R.mipmap.ic_blog_msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeat taps are dropped, so the news screen is not opened twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                startActivity(new Intent(BlogMineActivity.this, BlogNewsActivity.class));
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("type", "myblog");
        bundle.putBoolean("autoLoad", true);
        // The fragment is added straight into the container rather than through a pager.
        // BlogListFragment itself reads only "type" from these arguments; "autoLoad" is left to
        // the base fragment class.
        listFragment = (BlogListFragment) BasePagerFragment.newInstance(this, BlogListFragment.class, bundle, true);
        getSupportFragmentManager().beginTransaction().add(com.netease.nim.R.id.container, listFragment).commit();
    }

    @Override
    public void initDo() {
    }
}
