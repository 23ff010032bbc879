package model;

import java.util.List;

/**
 * The JSON extension of an IM user: badge icon keys, VIP level, name colour (#RRGGBB) and the
 * weight that ranks the user's conversation in the recent list.
 */
public class ExtensionInfo {
    public List<String> badges;
    public String vipLevel;
    public String nameColor;
    public int weight;
}
