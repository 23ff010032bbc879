/*
 * Stores home-page banner data in Realm: url and container come from JSON, gallery holds its
 * BannerInfo_Gallery rows, and pos is a display slot kept only in memory. cascadeDelete removes
 * the gallery rows before the banner itself.
 */
package com.dalretec.modellib.data.model;

import io.realm.BannerInfoRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

import io.realm.annotations.Ignore;
import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * 主页广告相关信息
 * </p>
 */
public class BannerInfo extends RealmObject implements BannerInfoRealmProxyInterface {
    /**
     * Shared unmanaged instance built with the no-arg constructor, so its strings and gallery are
     * null and pos is 0.
     */
    public final static BannerInfo INVALID_BANNER_INFO = new BannerInfo();

    @SerializedName("url")
    public String url;
    @SerializedName("container")
    public String container;
    @SerializedName("gallery")
    public RealmList<BannerInfo_Gallery> gallery;
    /**
     * 控制显示的位置
     */
    @Ignore
    public int pos;

    public BannerInfo() {
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public String realmGet$container() {
        return container;
    }

    @Override
    public RealmList<BannerInfo_Gallery> realmGet$gallery() {
        return gallery;
    }

    /**
     * pos is marked Ignore, so Realm never stores it; a banner read back from Realm has pos at 0
     * until it is set again.
     */
    @Override
    public int realmGet$pos() {
        return pos;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void realmSet$container(String container) {
        this.container = container;
    }

    @Override
    public void realmSet$gallery(RealmList<BannerInfo_Gallery> gallery) {
        this.gallery = gallery;
    }

    @Override
    public void realmSet$pos(int pos) {
        this.pos = pos;
    }

    /**
     * Deletes the gallery rows first, while this object can still be read, then the banner itself;
     * reading gallery after deleteFromRealm would fail.
     */
    public void cascadeDelete(){
        if (realmGet$gallery()!=null){
            realmGet$gallery().deleteAllFromRealm();
        }
        deleteFromRealm();
    }

    /**
     * Known container values, image and webview; interface fields are implicitly public static
     * final.
     */
    public interface Container {
        String IMG = "image";
        String WEB = "webview";
    }

}
