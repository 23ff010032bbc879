/*
 * Realm row for one gallery entry of a banner, holding the src and href strings from JSON;
 * BannerInfo removes these rows in its cascadeDelete.
 */
package com.dalretec.modellib.data.model;

import io.realm.BannerInfo_GalleryRealmProxyInterface;
import io.realm.RealmObject;

import com.google.gson.annotations.SerializedName;

public class BannerInfo_Gallery extends RealmObject implements BannerInfo_GalleryRealmProxyInterface {

    @SerializedName("src")
    public String src;
    @SerializedName("href")
    public String href;

    public BannerInfo_Gallery() {
    }

    public String realmGet$href() {
        return href;
    }

    public String realmGet$src() {
        return src;
    }


    public void realmSet$href(String href) {
        this.href = href;
    }


    public void realmSet$src(String src) {
        this.src = src;
    }

}
