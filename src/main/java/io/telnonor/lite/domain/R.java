package io.telnonor.lite.domain;

public final class R {
    private R() {
    }

    public static final class drawable {

        public static final int bg_thmonet_bg1 = 0x7f0803f3;

        public static final int bg_thmonet_bg2 = 0x7f0803f4;

        public static final int commom_logo_treasure_hunt;

        public static final int map_img_visitor_avatar_blur = 0x7f080e9f;

        public static final int vip_combo_bottom_bk = 0x7f0812ee;

        static {
            commom_logo_treasure_hunt = 0x7f0804ac;
        }

        private drawable() {
        }

    }
    public static final class layout {
        public static final int custom_notif = 0x7f0e0119;
        private layout() {
        }

    }
    public static final class mipmap {

        public static final int ic_notify = 0x7f11026c;
        private mipmap() {
        }

    }

}
