// Stand-in for Tencent Mars xlog's Log (com.tencent.mars.xlog.Log): the native logger cannot be had on this
// machine. It keeps the called members only; each log instance appends plain text lines to its own files.
package com.tencent.mars.xlog;

import java.util.HashMap;
import java.util.Map;

public class Log {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    public static final int LEVEL_NONE = 6;

    public interface LogImp {
        long openLogInstance(String logDir, String nameprefix);

        long getXlogInstance(String nameprefix);

        void setMaxAliveTime(long logInstancePtr, long aliveSeconds);

        void setMaxFileSize(long logInstancePtr, long maxBytes);

        void write(long logInstancePtr, int level, String tag, String msg);
    }

    private static LogImp logImp;
    private static boolean consoleLogOpen = true;
    private static final Map<String, LogInstance> instances = new HashMap<>();

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static LogImp getImpl() {
        return logImp;
    }

    /** When open, every line written to a file also goes to android.util.Log. */
    public static void setConsoleLogOpen(boolean isOpen) {
        consoleLogOpen = isOpen;
    }

    /** Lines are written straight to their files, so there is nothing left to flush. */
    public static void appenderFlush() {
    }

    /** Opens the instance for nameprefix once; a second call returns the one already open. */
    public static synchronized LogInstance openLogInstance(int level, int mode, String cacheDir, String logDir,
                                                           String nameprefix, int cacheDays) {
        LogInstance instance = instances.get(nameprefix);
        if (instance == null) {
            instance = new LogInstance(level, logImp.openLogInstance(logDir, nameprefix));
            instances.put(nameprefix, instance);
        }
        return instance;
    }

    public static synchronized LogInstance getLogInstance(String nameprefix) {
        return instances.get(nameprefix);
    }

    public static class LogInstance {
        private final int level;
        private final long ptr;

        LogInstance(int level, long ptr) {
            this.level = level;
            this.ptr = ptr;
        }

        public void d(String tag, String msg) {
            write(LEVEL_DEBUG, tag, msg);
        }

        public void w(String tag, String msg) {
            write(LEVEL_WARNING, tag, msg);
        }

        public void e(String tag, String msg) {
            write(LEVEL_ERROR, tag, msg);
        }

        private void write(int lineLevel, String tag, String msg) {
            if (lineLevel < level) {
                return;
            }
            if (consoleLogOpen) {
                android.util.Log.println(lineLevel + 2, tag, msg);
            }
            logImp.write(ptr, lineLevel, tag, msg);
        }
    }
}
