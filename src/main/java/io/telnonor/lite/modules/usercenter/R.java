package io.telnonor.lite.modules.usercenter;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int bg_black_r16_top = 2131231242;
        public static final int btn_agreement_negative = 2131231828;
        public static final int btn_agreement_positive = 2131231829;
        public static final int drawable_launch = 2131231982;
        public static final int ic_ckb_launch_selected = 2131232471;
        public static final int ic_ckb_launch_unselected = 2131232472;
        public static final int ic_code_back = 2131232480;
        public static final int ic_code_ok = 2131232482;
        public static final int ic_earth_launch = 2131232546;
        public static final int ic_mobile_cn = 2131232958;
        public static final int ic_next_disable = 2131233102;
        public static final int ic_next_enable = 2131233103;
        public static final int ic_phone_close = 2131233168;
        public static final int ic_save = 2131233312;
        public static final int ic_setting_google = 2131233333;
        public static final int ic_teen = 2131233415;
        public static final int ic_teen_open = 2131233417;
        public static final int icon_login_back = 2131233702;
        public static final int indicator_30 = 2131233970;
        public static final int new_login_g_bk = 2131234810;
        public static final int selector_btn_save = 2131235157;
        public static final int selector_ic_next = 2131235158;
        public static final int shape_login_dialog = 2131235245;
        public static final int shape_phone_input = 2131235255;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bottomLayout = 2131428259;
        public static final int btnLogin = 2131428320;
        public static final int btnNegative = 2131428325;
        public static final int btnOther = 2131428332;
        public static final int btnPositive = 2131428337;
        public static final int btnPrivacy = 2131428341;
        public static final int btn_back = 2131428390;
        public static final int btn_female = 2131428405;
        public static final int btn_login = 2131428422;
        public static final int btn_logout = 2131428423;
        public static final int btn_male = 2131428424;
        public static final int btn_ok = 2131428430;
        public static final int ckbPrivacy = 2131428608;
        public static final int contentRootView = 2131428764;
        public static final int contentText1 = 2131428766;
        public static final int contentText2 = 2131428767;
        public static final int continueBtn = 2131428780;
        public static final int dlgView = 2131428919;
        public static final int edtCode = 2131429016;
        public static final int edtPhone = 2131429022;
        public static final int edt_name = 2131429026;
        public static final int frameAnimView = 2131429321;
        public static final int hintView = 2131429501;
        public static final int imageRootView = 2131429603;
        public static final int imageView = 2131429604;
        public static final int imgClose = 2131429663;
        public static final int imgFemale = 2131429679;
        public static final int imgMale = 2131429715;
        public static final int imgMobile = 2131429721;
        public static final int imgNext = 2131429725;
        public static final int imgOther = 2131429728;
        public static final int imgPoint = 2131429740;
        public static final int imgQQ = 2131429752;
        public static final int imgWX = 2131429808;
        public static final int loginBtnLay = 2131431628;
        public static final int lytCode = 2131431667;
        public static final int lytKeyboard = 2131431689;
        public static final int lytLogin = 2131431693;
        public static final int lytMobile = 2131431702;
        public static final int lytPhone = 2131431713;
        public static final int lytQQ = 2131431723;
        public static final int lytQuick = 2131431724;
        public static final int lytSMSCode = 2131431731;
        public static final int lytWeChat = 2131431751;
        public static final int mFrameLayout = 2131431766;
        public static final int mPasswordInputView = 2131431779;
        public static final int memberRedemption = 2131432080;
        public static final int openTeenBnt = 2131432369;
        public static final int player = 2131432551;
        public static final int rainContainer = 2131432822;
        public static final int rootView = 2131433105;
        public static final int subtitle = 2131433566;
        public static final int titleView = 2131433778;
        public static final int titleview = 2131433792;
        public static final int tureName = 2131433881;
        public static final int tureNameArrow = 2131433882;
        public static final int tvCode = 2131433950;
        public static final int tvDelete = 2131433976;
        public static final int tvErrorTips = 2131434005;
        public static final int tvFemale = 2131434007;
        public static final int tvID = 2131434044;
        public static final int tvMale = 2131434090;
        public static final int tvMobile = 2131434105;
        public static final int tvOptions = 2131434149;
        public static final int tvOther = 2131434150;
        public static final int tvP1 = 2131434152;
        public static final int tvP5 = 2131434153;
        public static final int tvPhone = 2131434156;
        public static final int tvPrivacy = 2131434183;
        public static final int tvQQ = 2131434194;
        public static final int tvSMSCode = 2131434221;
        public static final int tvTips = 2131434282;
        public static final int tvTitle = 2131434286;
        public static final int tvWeChat = 2131434333;
        public static final int tv_cancel = 2131434387;
        public static final int tv_content = 2131434429;
        public static final int tv_google = 2131434497;
        public static final int tv_title = 2131434841;
        public static final int verified = 2131435052;
        public static final int view1 = 2131435128;
        public static final int view2 = 2131435129;
        public static final int view3 = 2131435130;
        public static final int view4 = 2131435131;
        public static final int viewPager2 = 2131435152;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_change_result = 2131623970;
        public static final int activity_complete = 2131623971;
        public static final int activity_launch_cn = 2131623976;
        public static final int activity_phone_register = 2131623979;
        public static final int activity_teen_layout = 2131623983;
        public static final int dialog_login_options = 2131624248;
        public static final int dialog_privacy = 2131624253;
        public static final int diglog_launch_agreement = 2131624257;
        public static final int fragment_account = 2131624395;
        public static final int fragment_code = 2131624438;
        public static final int fragment_phone = 2131624597;
        public static final int fragment_teen_mode_layout = 2131624657;
        public static final int fragment_teen_password_layout = 2131624658;
        public static final int password_input_view = 2131625717;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_ckb_launch_unselected = 2131820690;
        public static final int ic_earth_launch = 2131820727;
        public static final int ic_launcher = 2131821066;
        public static final int ic_launcher_round = 2131821104;
        public static final int ic_login_arrow = 2131821110;
        public static final int ic_login_bar = 2131821111;
        public static final int ic_login_mobile = 2131821119;
        public static final int ic_login_phone = 2131821120;
        public static final int ic_login_qq = 2131821121;
        public static final int ic_login_wx = 2131821123;
        public static final int ic_new_login_bk = 2131821154;

        private mipmap() {
        }
    }

    public static final class style {
        public static final int LoginBottomSheetDialogStyle = 2132083115;

        private style() {
        }
    }
}
