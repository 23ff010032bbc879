/*
 * Holds a push app key and secret as mutable public static strings.
 */
package cn.velnodex.touliao.nim;

public class OppoPushKeys {
    public static String oppoAppKey = "YOUR_OPPO_APP_KEY";
    public static String oppoAppSecret = "YOUR_OPPO_APP_SECRET";
}
