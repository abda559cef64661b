package io.cybezo.core.videotrans.data;

/**
 * Where one transformation stands: its request id, state, progress in percent and, once it ends,
 * a summary of its tracks (or the error).
 */
public class TransformationState {

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_COMPLETED = 2;
    public static final int STATE_CANCELLED = 3;
    public static final int STATE_ERROR = 4;

    public String requestId;
    public int state = STATE_IDLE;
    public int progress;
    public String stats;

    public void setState(int state) {
        this.state = state;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStats(String stats) {
        this.stats = stats;
    }
}
