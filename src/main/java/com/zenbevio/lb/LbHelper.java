/*
 * Static init entry point that accepts an Android Context; its body is empty.
 */
package com.zenbevio.lb;

import android.content.Context;

/**
 * lb实现类
 */
public class LbHelper {

    public static void init(Context context) {

    }
}
