/*
 * Installs a process-wide default uncaught exception handler that first writes a crash report file
 * and then passes the exception on to the handler that was in place before. init must run before
 * any crash can be recorded; it builds the crash directory path and keeps the path and the
 * installed handler in static fields, which save and later init calls read.
 */
package com.evlaVan.appmodule.ui.crash;

import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception to a file under the crash directory, then hands it to the
 * handler that was installed before.
 */
public class CrashUtils {

    private static String crashDir;
    private static Thread.UncaughtExceptionHandler installed;

    private CrashUtils() {
    }

    public static void init(String dir) {
        if (dir == null || dir.length() == 0) {
            return;
        }
        // Both branches give dir plus "crash" plus a separator: with "/" as separator, "/data/x"
        // and "/data/x/" both become "/data/x/crash/".
        crashDir = dir.endsWith(File.separator) ? dir + "crash" + File.separator : dir + File.separator + "crash" + File.separator;
        // The current default is captured before it is replaced so the new handler can forward
        // each crash to it.
        final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        if (before != null && before == installed) {
            return; // a later init in the same process: the handler already saves and hands on
        }
        installed = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                save(e);
                // Forwarding after saving lets the earlier handler, such as the platform default,
                // still run; when there was none, the exception stops here once saved.
                if (before != null) {
                    before.uncaughtException(t, e);
                }
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(installed);
    }

    private static void save(Throwable e) {
        // The timestamp has one-second resolution and forms the file name.
        String time = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(new Date());
        File file = new File(crashDir + "crash_" + time + ".txt");
        File parent = file.getParentFile();
        // If the directory is missing and cannot be created, the report is skipped without
        // throwing, so a failed save still lets the earlier handler run.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return;
        }
        PrintWriter pw = null;
        try {
            // Opened with append false, so an existing file of the same name is replaced.
            pw = new PrintWriter(new FileWriter(file, false));
            pw.println("Time: " + time);
            pw.println("Device: " + Build.MANUFACTURER + " " + Build.MODEL);
            pw.println("Android: " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")");
            pw.println();
            e.printStackTrace(pw);
        } catch (Exception ignored) {
        } finally {
            if (pw != null) {
                // Closing flushes what the PrintWriter buffered and runs even when opening or
                // writing threw; every exception is swallowed so saving cannot raise a second one
                // inside the handler.
                pw.close();
            }
        }
    }
}
