package io.telnonor.lite.modules.purchase;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int vip_combo_top_left_font_bk = 2131235567;

    public static final int vip_item_combo_choice_bk = 2131235568;

    public static final int vip_item_combo_choice_bk_back = 2131235569;

    public static final int vip_subscribe_way_bk = 2131235572;

    private drawable() {}
  }

  public static final class id {
    public static final int ailipayBtn = 2131427598;

    public static final int alipayWay = 2131427604;

    public static final int arrowIm = 2131427935;

    public static final int beComeVip = 2131428047;

    public static final int bkView = 2131428220;

    public static final int cancel_way = 2131428508;

    public static final int channelNotSuport = 2131428570;

    public static final int checkIm = 2131428589;

    public static final int close_vip_page = 2131428669;

    public static final int comboRv = 2131428693;

    public static final int dayPrice = 2131428835;

    public static final int delLine = 2131428854;

    public static final int emptyDes = 2131429042;

    public static final int emptyRetry = 2131429046;

    public static final int emptyView = 2131429048;

    public static final int favorableFont = 2131429149;

    public static final int isVipTipTxt = 2131430027;

    public static final int item_content = 2131430125;

    public static final int item_im = 2131430135;

    public static final int item_title = 2131430154;

    public static final int originalPrice = 2131432389;

    public static final int originalPriceLay = 2131432390;

    public static final int pinIm = 2131432484;

    public static final int pinnerIM = 2131432485;

    public static final int policyTxt1 = 2131432556;

    public static final int policyTxt2 = 2131432557;

    public static final int price = 2131432593;

    public static final int receiveVip = 2131432841;

    public static final int rvLayt = 2131433162;

    public static final int superIm = 2131433573;

    public static final int testStatusDisplay = 2131433702;

    public static final int topAll = 2131433815;

    public static final int top_choice_bk = 2131433826;

    public static final int vipAnimate = 2131435260;

    public static final int vipDes = 2131435263;

    public static final int vipDesHint = 2131435264;

    public static final int vip_content_rv = 2131435271;

    public static final int vip_time = 2131435272;

    public static final int vip_tip_txt = 2131435273;

    public static final int wchatWay = 2131435304;

    public static final int wechatBtn = 2131435323;

    private id() {}
  }

  public static final class layout {
    public static final int item_combo = 2131624836;

    public static final int vip_combo = 2131626179;

    public static final int vip_introduction_footer = 2131626180;

    public static final int vip_introduction_fra = 2131626181;

    public static final int vip_introduction_header = 2131626182;

    public static final int vip_item = 2131626183;

    public static final int vip_subscribe_way = 2131626186;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_vip_chat_logo = 2131821278;

    public static final int ic_vip_close = 2131821279;

    public static final int ic_vip_combo_ing = 2131821280;

    public static final int ic_vip_combo_ing_top = 2131821281;

    public static final int ic_vip_combo_top_left = 2131821282;

    public static final int ic_vip_hide_visitor_log = 2131821284;

    public static final int ic_vip_history_logo = 2131821285;

    public static final int ic_vip_intodaction_2 = 2131821287;

    public static final int ic_vip_intodaction_3 = 2131821288;

    public static final int ic_vip_intodaction_4 = 2131821289;

    public static final int ic_vip_intodaction_5 = 2131821290;

    public static final int ic_vip_intodaction_6 = 2131821291;

    public static final int ic_vip_intodaction_place = 2131821292;

    public static final int ic_vip_left_back = 2131821293;

    public static final int ic_vip_mark_logo = 2131821295;

    public static final int ic_vip_no_ads = 2131821298;

    public static final int ic_vip_visitor_log = 2131821301;

    public static final int vip_combo_all_top_bk = 2131821451;

    public static final int vip_combo_bk = 2131821452;

    public static final int vip_combo_diamond = 2131821453;

    public static final int vip_combo_start = 2131821454;

    public static final int vip_combo_top = 2131821455;

    public static final int vip_combo_top_bk = 2131821456;

    public static final int vip_font_im = 2131821457;

    public static final int vip_widget_check_off = 2131821461;

    public static final int vip_widget_check_on = 2131821462;

    public static final int vip_wchat_way_im = 2131821460;

    public static final int vip_zhifubao_way_im = 2131821463;

    private mipmap() {}
  }
}
