package io.cybezo.core.videotrans.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The part of the source to keep, in seconds: range[0] to range[1]. Only used when enabled;
 * otherwise the whole source is kept.
 */
public class TrimConfig {

    public boolean enabled;
    public List<Float> range = new ArrayList<>();

    public TrimConfig() {
        range.add(0f);
        range.add(0f);
    }

    public float getTrimEnd() {
        return range.get(1);
    }

    public void setTrimEnd(float trimEnd) {
        range.set(1, trimEnd);
    }
}
