/*
 * Gson parses a shop gift into this Realm object, which is also Serializable so it can travel
 * whole inside bodies such as GiftInfo. Realm's managed copies keep their values in the database,
 * so code reads them through the realmGet$ accessors. GiftInMsg.from copies every field through
 * those accessors into a plain Gift. A field added here must also be added to that copy, or gifts
 * placed in messages will lose it.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import io.realm.GiftRealmProxyInterface;
import io.realm.RealmObject;
import java.io.Serializable;

/**
 * A gift of the gift shop. limit "1" means it can be sent freely; animType "multi" allows combos.
 */
public class Gift extends RealmObject implements Serializable, GiftRealmProxyInterface {
    /**
     * id has no primary-key annotation, so storing the same gift twice gives two rows.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("image")
    public String image;
    /**
     * src and special_zip are addresses separate from the preview image. Either stays null when
     * the JSON omits it.
     */
    @SerializedName("src")
    public String src;
    @SerializedName("special_zip")
    public String special_zip;
    /**
     * price is a whole int and stays 0 when the JSON omits it.
     */
    @SerializedName("price")
    public int price;
    @SerializedName("tips")
    public String tips;
    @SerializedName("tag")
    public String tag;
    @SerializedName("type")
    public String type;
    @SerializedName("limit")
    public String limit;
    @SerializedName("anim_type")
    public String animType;

    /**
     * On a managed Gift these accessors are how the stored values are read, which is why
     * GiftInMsg.from calls them instead of reading the fields.
     */
    public String realmGet$id() {
        return id;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public String realmGet$image() {
        return image;
    }

    public void realmSet$image(String image) {
        this.image = image;
    }

    public String realmGet$src() {
        return src;
    }

    public void realmSet$src(String src) {
        this.src = src;
    }

    public String realmGet$special_zip() {
        return special_zip;
    }

    public void realmSet$special_zip(String special_zip) {
        this.special_zip = special_zip;
    }

    public int realmGet$price() {
        return price;
    }

    public void realmSet$price(int price) {
        this.price = price;
    }

    public String realmGet$tips() {
        return tips;
    }

    public void realmSet$tips(String tips) {
        this.tips = tips;
    }

    public String realmGet$tag() {
        return tag;
    }

    public void realmSet$tag(String tag) {
        this.tag = tag;
    }

    public String realmGet$type() {
        return type;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public String realmGet$limit() {
        return limit;
    }

    public void realmSet$limit(String limit) {
        this.limit = limit;
    }

    public String realmGet$animType() {
        return animType;
    }

    public void realmSet$animType(String animType) {
        this.animType = animType;
    }
}
