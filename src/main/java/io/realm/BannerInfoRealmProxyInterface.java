/*
 * Getter and setter pairs that Realm's proxy uses for the four BannerInfo fields; gallery is a
 * RealmList of BannerInfo_Gallery objects.
 */
package io.realm;

import com.dalretec.modellib.data.model.BannerInfo_Gallery;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.BannerInfo}.
 */
public interface BannerInfoRealmProxyInterface {
    String realmGet$url();

    void realmSet$url(String value);

    String realmGet$container();

    void realmSet$container(String value);

    RealmList<BannerInfo_Gallery> realmGet$gallery();

    void realmSet$gallery(RealmList<BannerInfo_Gallery> value);

    int realmGet$pos();

    void realmSet$pos(int value);
}
