package io.realm;

/**
 * Accessors of the Realm proxy for {@link com.dalretec.modellib.data.model.BannerInfo_Gallery}.
 */
public interface BannerInfo_GalleryRealmProxyInterface {
    String realmGet$href();

    void realmSet$href(String value);

    String realmGet$src();

    void realmSet$src(String value);
}
