package com.dalretec.modellib.data.model;

/**
 * Builds the gift carried inside a gift message.
 */
public class GiftInMsg {

    /**
     * A plain copy of the gift, so the message holds the values and not a Realm row.
     */
    public static Gift from(Gift gift) {
        Gift g = new Gift();
        g.id = gift.realmGet$id();
        g.name = gift.realmGet$name();
        g.image = gift.realmGet$image();
        g.src = gift.realmGet$src();
        g.special_zip = gift.realmGet$special_zip();
        g.price = gift.realmGet$price();
        g.tips = gift.realmGet$tips();
        g.tag = gift.realmGet$tag();
        g.type = gift.realmGet$type();
        g.limit = gift.realmGet$limit();
        g.animType = gift.realmGet$animType();
        return g;
    }
}
