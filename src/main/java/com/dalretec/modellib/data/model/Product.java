package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A charge product. one marks the first product of the list.
 */
public class Product implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("description")
    public String description;
    @SerializedName("price_text")
    public String priceText;
    @SerializedName("usable")
    public String usable;
    @SerializedName("target")
    public String target;
    @SerializedName("one")
    public String one;

    /**
     * Copies a quick charge product of the start configuration.
     */
    public static Product from(InitConfigProduct p) {
        Product product = new Product();
        product.title = p.title;
        product.subtitle = p.subtitle;
        product.description = p.description;
        product.priceText = p.priceText;
        product.usable = p.usable;
        product.target = p.target;
        return product;
    }
}
