/*
 * Holds a mutable static game identifier used as a custom parameter.
 */
package com.bz.updatedomestic.pluginloader;

public class ExtraParams {
    // 自定义参数
    public static String gameId = "115473";
}
