package cn.dalretec.common.gift;

/**
 * One grid page of the gift shop (GiftShopPageItemView): the gift grid cell as GiftListAdapter
 * draws it, with no cell selected.
 */
public class GiftShopListAdapter extends GiftListAdapter {
}
