/*
 * Wraps the existing default uncaught-exception handler with one that logs through LogFacade
 * first. installHandler does not check whether it already ran, so callers must consult
 * shouldInstall; installing twice would log each crash twice.
 */
package com.garritec.etweget.ads;

/**
 * 安装全局未捕获异常处理器：先经 LogFacade 上报，再交给之前的处理器
 */
public class HandlerInstaller {

    private static boolean installed = false;

    public static boolean shouldInstall() {
        return !installed;
    }

    public static void installHandler() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            LogFacade.logThrowable(throwable);
            // With no previous handler, the exception is only logged.
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
        installed = true;
    }
}
