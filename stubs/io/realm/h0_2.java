/*
 * Stand-in for Realm under its minified name h0_2 (the app calls h0_2.C0() = getDefaultInstance);
 * the store and the other members are Realm's.
 */
package io.realm;

public class h0_2 extends Realm {

    /** getDefaultInstance. */
    public static h0_2 C0() {
        return new h0_2();
    }
}
