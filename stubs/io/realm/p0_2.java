/*
 * Stand-in for Realm's list type under its minified name p0_2: a plain in-memory list. RealmList
 * extends it, so a RealmList goes wherever the app expects a p0_2.
 */
package io.realm;

import java.util.ArrayList;

public class p0_2<E> extends ArrayList<E> {
}
