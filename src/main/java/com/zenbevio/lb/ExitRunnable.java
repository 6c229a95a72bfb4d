/*
 * Runnable that terminates the whole process with exit status zero.
 */
package com.zenbevio.lb;

/**
 * 退出进程执行
 */
final class ExitRunnable implements Runnable {
    @Override
    public void run() {
        System.exit(0);
    }
}
