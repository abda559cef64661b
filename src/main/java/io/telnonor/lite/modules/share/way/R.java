package io.telnonor.lite.modules.share.way;

public final class R {
    private R() {
    }

    public static final class mipmap {
        public static final int ic_share_address = 2131821206;
        public static final int ic_share_cafe = 2131821207;
        public static final int ic_share_default_icon = 2131821208;
        public static final int ic_share_friends = 2131821212;
        public static final int ic_share_link = 2131821217;
        public static final int ic_share_mail = 2131821219;
        public static final int ic_share_moments = 2131821220;
        public static final int ic_share_more = 2131821221;
        public static final int ic_share_qq = 2131821225;
        public static final int ic_share_qzone = 2131821226;
        public static final int ic_share_to_telnonor = 2131821231;
        public static final int ic_share_top_layer = 2131821232;
        public static final int ic_share_wechat = 2131821234;
        public static final int ic_share_weibo = 2131821235;
        public static final int share_to_link = 2131821430;
        public static final int share_to_mail = 2131821431;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2132017339;

        private string() {
        }
    }
}
