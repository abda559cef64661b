package io.telnonor.lite.location.baidu;

public final class R {
    private R() {
    }

}
