// Stand-in for Tencent Mars xlog's Xlog (com.tencent.mars.xlog.Xlog), the native appender behind Log: here each
// instance appends plain text lines to <logDir>/<prefix>_<yyyyMMdd>.xlog, starting a new numbered file when one
// reaches the maximum size and deleting the instance's files older than the maximum alive time.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    private static final String[] LEVEL_NAMES = {"V", "D", "I", "W", "E", "F"};

    private static class Appender {
        final String logDir;
        final String prefix;
        long maxFileSize = 0;

        Appender(String logDir, String prefix) {
            this.logDir = logDir;
            this.prefix = prefix;
        }
    }

    // The appenders live in the native library, once per process, whatever Xlog object reaches them.
    private static final List<Appender> appenders = new ArrayList<>();

    @Override
    public synchronized long openLogInstance(String logDir, String nameprefix) {
        long ptr = getXlogInstance(nameprefix);
        if (ptr >= 0) {
            return ptr;
        }
        new File(logDir).mkdirs();
        appenders.add(new Appender(logDir, nameprefix));
        return appenders.size() - 1;
    }

    @Override
    public synchronized long getXlogInstance(String nameprefix) {
        for (int i = 0; i < appenders.size(); i++) {
            if (appenders.get(i).prefix.equals(nameprefix)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public synchronized void setMaxAliveTime(long logInstancePtr, long aliveSeconds) {
        Appender appender = appenders.get((int) logInstancePtr);
        File[] files = new File(appender.logDir).listFiles();
        if (files == null) {
            return;
        }
        long oldest = System.currentTimeMillis() - aliveSeconds * 1000;
        for (File file : files) {
            if (file.getName().startsWith(appender.prefix + "_") && file.lastModified() < oldest) {
                file.delete();
            }
        }
    }

    @Override
    public synchronized void setMaxFileSize(long logInstancePtr, long maxBytes) {
        appenders.get((int) logInstancePtr).maxFileSize = maxBytes;
    }

    @Override
    public synchronized void write(long logInstancePtr, int level, String tag, String msg) {
        Appender appender = appenders.get((int) logInstancePtr);
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        File file = new File(appender.logDir, appender.prefix + "_" + day + ".xlog");
        for (int n = 1; appender.maxFileSize > 0 && file.length() >= appender.maxFileSize; n++) {
            file = new File(appender.logDir, appender.prefix + "_" + day + "_" + n + ".xlog");
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now);
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write("[" + LEVEL_NAMES[level] + "][" + time + "][" + tag + "] " + msg + "\n");
        } catch (IOException e) {
            android.util.Log.e("Xlog", "cannot write " + file, e);
        }
    }
}
