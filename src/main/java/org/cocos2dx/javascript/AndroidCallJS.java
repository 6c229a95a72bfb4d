/*
 * Passes a string from Java into the Cocos JavaScript engine by building a call to
 * callOS.JavaCallBack and evaluating it on the GL thread.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AndroidCallJS {
    public static void callJsFunction(final String message){
        // 转义后放入JS字符串字面量
        final String escaped = message == null ? null : message.replace("\\", "\\\\").replace("\"", "\\\"");
        // Backslashes are escaped before quotes, so a"b arrives as a\"b. A null message is
        // formatted as the text null.
        final String jsCallStr = String.format("callOS.JavaCallBack(\"%s\");", escaped);
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("CAllJS", jsCallStr);
                Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
            }
        });

    }
}
