/*
 * An empty final class with no fields or methods.
 */
package cn.velnodex.touliao.module;

public final class ModuleUtils {
}
