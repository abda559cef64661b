package io.telnonor.lite.modules.user;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ad_hint_bk = 2131230844;
        public static final int bg_me_vip_subscribe = 2131231524;
        public static final int bg_user_card_visitor_bg = 2131231755;
        public static final int ic_ad_audio = 2131232366;
        public static final int ic_ad_close = 2131232367;
        public static final int ic_ad_mute = 2131232368;
        public static final int ic_arrow_down = 2131232379;
        public static final int ic_arrow_up = 2131232381;
        public static final int ic_call_phone = 2131232441;
        public static final int ic_dot1 = 2131232531;
        public static final int ic_dot2 = 2131232532;
        public static final int ic_more = 2131232959;
        public static final int ic_setting_vip = 2131233334;
        public static final int ic_snow_ad_close = 2131233354;
        public static final int ic_snow_ice = 2131233355;
        public static final int ic_snow_image = 2131233356;
        public static final int ic_step_count_right = 2131233393;
        public static final int ic_storage_space_vedio = 2131233402;
        public static final int ic_user_card_hide_visitor_log_open_w = 2131233456;
        public static final int ic_user_card_visitor_log_arrow = 2131233460;
        public static final int ic_user_card_visitor_log_default_avatar = 2131233461;
        public static final int ic_user_card_visitor_log_num_up = 2131233462;
        public static final int ic_user_me_unvip = 2131233488;
        public static final int ic_user_me_vip = 2131233489;
        public static final int ic_user_me_vip_icon = 2131233490;
        public static final int ic_visitor_item_heart = 2131233510;
        public static final int ic_visitor_list_log_default_avatar = 2131233511;
        public static final int ic_visitor_log_num = 2131233512;
        public static final int icon_clean_success = 2131233609;
        public static final int icon_running_health = 2131233827;
        public static final int icon_storage_space_check_not = 2131233852;
        public static final int icon_storage_space_checked = 2131233853;
        public static final int shape_visitor_item_1 = 2131235274;
        public static final int shape_visitor_item_2 = 2131235275;
        public static final int shape_visitor_item_3 = 2131235276;
        public static final int shape_visitor_item_4 = 2131235277;
        public static final int shape_visitor_line = 2131235278;

        private drawable() {
        }
    }

    public static final class id {
        public static final int AdIm = 2131427329;
        public static final int AdPlayer = 2131427330;
        public static final int adLay = 2131427510;
        public static final int adTimeTxt = 2131427514;
        public static final int adView = 2131427516;
        public static final int adsIm = 2131427593;
        public static final int adsIndicator = 2131427594;
        public static final int audio_im = 2131427947;
        public static final int avatarIm = 2131427964;
        public static final int avatarRelation1 = 2131427970;
        public static final int avatarRelation2 = 2131427971;
        public static final int avatarRelation3 = 2131427972;
        public static final int avatarView = 2131427976;
        public static final int bodyContainer = 2131428246;
        public static final int btnBack = 2131428287;
        public static final int btnClose = 2131428299;
        public static final int btnMore = 2131428324;
        public static final int btnReset = 2131428350;
        public static final int calView = 2131428485;
        public static final int card_layout = 2131428516;
        public static final int clHideVisitorLogStatus = 2131428613;
        public static final int clVipSubscribe = 2131428624;
        public static final int clVisitorLogDefault = 2131428625;
        public static final int closeAd = 2131428660;
        public static final int closeBnt = 2131428662;
        public static final int closeTxt = 2131428667;
        public static final int content = 2131428759;
        public static final int countTxt = 2131428794;
        public static final int dailyLottery = 2131428820;
        public static final int dividingLine = 2131428917;
        public static final int downloadBtn = 2131428936;
        public static final int drawerLay = 2131428966;
        public static final int dynamicLay = 2131428975;
        public static final int flBackstage = 2131429237;
        public static final int flVipSubscribe = 2131429257;
        public static final int footView = 2131429303;
        public static final int frameAn = 2131429320;
        public static final int frameFriends = 2131429325;
        public static final int header = 2131429460;
        public static final int hintTxt = 2131429500;
        public static final int iconImage = 2131429536;
        public static final int idTv = 2131429548;
        public static final int imBk = 2131429559;
        public static final int imageView = 2131429604;
        public static final int imgAvatar = 2131429635;
        public static final int imgBottomCover = 2131429653;
        public static final int imgCover = 2131429668;
        public static final int imgHeart = 2131429690;
        public static final int imgPinSex = 2131429732;
        public static final int imgRedDot = 2131429756;
        public static final int imgSex = 2131429776;
        public static final int includeVipSubscribe = 2131429966;
        public static final int itemChatBoard = 2131430042;
        public static final int itemLanguage = 2131430066;
        public static final int itemLocation = 2131430068;
        public static final int itemMemorial = 2131430073;
        public static final int itemNotification = 2131430075;
        public static final int itemPlaceRemind = 2131430078;
        public static final int itemPlanets = 2131430080;
        public static final int itemPops = 2131430081;
        public static final int itemPrivacy = 2131430091;
        public static final int itemStorageSpace = 2131430099;
        public static final int itemUsePhone = 2131430111;
        public static final int itemView = 2131430114;
        public static final int itemVisitor = 2131430116;
        public static final int item_layout = 2131430143;
        public static final int ivHideVisitorLogStatusBg = 2131430194;
        public static final int ivLine = 2131430208;
        public static final int ivVisitorAvatarOne = 2131430234;
        public static final int ivVisitorAvatarThree = 2131430235;
        public static final int ivVisitorAvatarTwo = 2131430236;
        public static final int ivVisitorLogArrow = 2131430237;
        public static final int ivVisitorLogDefaultAvatar = 2131430238;
        public static final int iv_avatar = 2131430251;
        public static final int iv_back = 2131430258;
        public static final int iv_cover = 2131430303;
        public static final int iv_like = 2131430355;
        public static final int iv_shade = 2131430429;
        public static final int iv_video = 2131430459;
        public static final int likeCount = 2131431378;
        public static final int lineView = 2131431389;
        public static final int listView = 2131431409;
        public static final int llUserVisitorNum = 2131431523;
        public static final int locationHint = 2131431612;
        public static final int locationLay = 2131431614;
        public static final int lytEmpty = 2131431675;
        public static final int lytMenu = 2131431700;
        public static final int lytVisitor = 2131431750;
        public static final int mQRCodeView = 2131431783;
        public static final int nameTv = 2131432223;
        public static final int nameView = 2131432226;
        public static final int nowLay = 2131432325;
        public static final int nowRv = 2131432326;
        public static final int numberCard = 2131432349;
        public static final int numberRootView = 2131432350;
        public static final int page2 = 2131432402;
        public static final int pin = 2131432480;
        public static final int pinAvatar = 2131432481;
        public static final int pinBar = 2131432482;
        public static final int player = 2131432551;
        public static final int rankTvView = 2131432830;
        public static final int rankingTv = 2131432834;
        public static final int relationView = 2131432871;
        public static final int releaseGold = 2131432874;
        public static final int rlMessageSetting = 2131433026;
        public static final int rootView = 2131433105;
        public static final int rootView1 = 2131433106;
        public static final int rvVisitor = 2131433186;
        public static final int scrollView = 2131433227;
        public static final int settingBnt = 2131433304;
        public static final int shareV = 2131433330;
        public static final int shootingMethodIm = 2131433349;
        public static final int stepCountTitleTv = 2131433540;
        public static final int stepCountTv = 2131433541;
        public static final int stepCountView = 2131433542;
        public static final int stepView = 2131433545;
        public static final int stepsCountTv = 2131433548;
        public static final int stickyNestedScrollView = 2131433551;
        public static final int subTitle = 2131433558;
        public static final int subTitleView = 2131433560;
        public static final int superViewContainer = 2131433575;
        public static final int tabPager = 2131433656;
        public static final int teenMode = 2131433697;
        public static final int timeView = 2131433756;
        public static final int titleView = 2131433778;
        public static final int tv2 = 2131433887;
        public static final int tvAddDays = 2131433901;
        public static final int tvAddTime = 2131433902;
        public static final int tvBritish = 2131433921;
        public static final int tvCount = 2131433964;
        public static final int tvDate = 2131433971;
        public static final int tvHiddenCount = 2131434037;
        public static final int tvHideVisitorLogStatus = 2131434038;
        public static final int tvMeVipFree = 2131434096;
        public static final int tvMetric = 2131434101;
        public static final int tvName = 2131434114;
        public static final int tvSubTitle = 2131434264;
        public static final int tvTag = 2131434271;
        public static final int tvTime = 2131434274;
        public static final int tvTitle = 2131434286;
        public static final int tvUserMeUpgrade = 2131434307;
        public static final int tvUserMeVipReminders = 2131434308;
        public static final int tvUserVisitorNum = 2131434316;
        public static final int tvVisitMessage = 2131434327;
        public static final int tvVisitorCount = 2131434329;
        public static final int tv_avatar_name = 2131434375;
        public static final int tv_description = 2131434458;
        public static final int tv_name = 2131434614;
        public static final int tv_show_number = 2131434775;
        public static final int userCardHead = 2131434943;
        public static final int widgetView = 2131435334;
        public static final int worldViewContainer = 2131435353;

        private id() {
        }
    }

    public static final class layout {
        public static final int ads_item_view = 2131623997;
        public static final int footer_card_friend = 2131624376;
        public static final int fr_user_center_now = 2131624389;
        public static final int fragment_drawer_other_v2 = 2131624463;
        public static final int fragment_drawer_v2 = 2131624464;
        public static final int fragment_me = 2131624568;
        public static final int fragment_settings = 2131624649;
        public static final int fragment_user_info = 2131624680;
        public static final int fragment_visitor_list = 2131624707;
        public static final int item_me_new_now = 2131624927;
        public static final int item_visitor_list = 2131625032;
        public static final int layout_me_vip_subscribe = 2131625249;
        public static final int screen_ad_ac = 2131625856;
        public static final int snowstorm_ad_lay = 2131625904;
        public static final int user_fragment_steps_main_layout = 2131625971;
        public static final int user_fragment_steps_permisstion_layout = 2131625972;
        public static final int user_fragment_steps_share_layout = 2131625973;
        public static final int user_item_steps_list_foot_layout = 2131625974;
        public static final int user_item_steps_list_layout = 2131625975;
        public static final int view_memorial_day = 2131626087;
        public static final int view_relationship = 2131626112;
        public static final int view_settings_item = 2131626119;
        public static final int view_user_center_ads = 2131626149;
        public static final int view_user_place_remind = 2131626160;
        public static final int view_user_step_count = 2131626167;
        public static final int view_user_visitor = 2131626169;

        private layout() {
        }
    }
}
