package io.telnonor.lite.map.core;

public final class R {

    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static final int utMapConstrainMode = 0x7f04093c;

        public static final int utMapId = 0x7f04093d;

        public static final int utMapSurface = 0x7f04093e;

        public static final int utMapType = 0x7f04093f;
    }

    public static final class id {

        private id() {
        }

        public static final int baidu = 0x7f0b02b1;

        public static final int google = 0x7f0b0823;

        public static final int height_only = 0x7f0b0864;

        public static final int mapbox = 0x7f0b1193;

        public static final int none = 0x7f0b1370;

        public static final int surface_view = 0x7f0b186d;

        public static final int texture_view = 0x7f0b1910;

        public static final int width_and_height = 0x7f0b1f4f;
    }

    public static final class styleable {

        private styleable() {
        }

        public static final int UTMapView_utMapConstrainMode = 0;

        public static final int UTMapView_utMapId = 1;

        public static final int UTMapView_utMapSurface = 2;

        public static final int UTMapView_utMapType = 3;

        public static final int[] UTMapView = {
                0x7f04093c, 0x7f04093d, 0x7f04093e, 0x7f04093f
        };
    }
}
