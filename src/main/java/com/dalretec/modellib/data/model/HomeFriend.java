/*
 * A mutable holder for the home page's lists. Each list is set and read as a whole and is not
 * copied, so callers share the exact list they pass in or get back.
 */
package com.dalretec.modellib.data.model;

import com.dalretec.modellib.data.model.home.BaseMultiItem;

import java.util.List;

/**
 * Data of the home page: list rows, web banners, nearby users and the top list.
 */
public class HomeFriend {
    private List<BaseMultiItem> searchData;
    private List<BannerInfo> webBanner;
    /**
     * nearby has a setter but no getter, so nothing outside this class can read it back.
     */
    private List<Friend> nearby;
    private List<Friend> topResult;

    /**
     * Returns null until setSearchData has been called.
     */
    public List<BaseMultiItem> getSearchData() {
        return searchData;
    }

    public void setSearchData(List<BaseMultiItem> searchData) {
        this.searchData = searchData;
    }

    public List<BannerInfo> getWebBanner() {
        return webBanner;
    }

    public void setWebBanner(List<BannerInfo> webBanner) {
        this.webBanner = webBanner;
    }

    public void setNearby(List<Friend> nearby) {
        this.nearby = nearby;
    }

    public List<Friend> getTopResult() {
        return topResult;
    }

    public void setTopResult(List<Friend> topResult) {
        this.topResult = topResult;
    }
}
