package com.dalretec.modellib.data.model.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.Friend;

import java.util.List;

/**
 * A row of the home list. itemType 0 is the banner row (banner), 1 a single friend (item) and
 * 3 the nearby row (topList).
 */
public class BaseMultiItem implements MultiItemEntity {
    public int itemType;
    public Friend item;
    public List<BannerInfo> banner;
    public List<Friend> topList;

    @Override
    public int getItemType() {
        return itemType;
    }
}
