package io.telnonor.lite.map.baidu;

public final class R{
    private R(){}

    public static final class drawable{
        private drawable() {
        }

        public static final int ic_navi_map=0x7f080948;
    }
}
