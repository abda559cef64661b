// Stand-in for FFmpegKit, which no registry serves: a finished FFmpeg run as its completion callback sees it (no FFmpeg runs here, so each one ends failed).
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    private final ReturnCode returnCode;
    private final String failStackTrace;

    FFmpegSession(ReturnCode returnCode, String failStackTrace) {
        this.returnCode = returnCode;
        this.failStackTrace = failStackTrace;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }
}
