package io.telnonor.lite.modules.vip;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int place_reminders_bk=0x7f081062;

    public static final int visitor_friend_bk=0x7f0812f5;

    public static final int visitor_friend_tag_bk=0x7f0812f6;

    private drawable() {}
  }

  public static final class id {
    public static final int addFormContact=0x7f0b00f0;

    public static final int block1=0x7f0b0383;

    public static final int block2=0x7f0b0384;

    public static final int block3=0x7f0b0385;

    public static final int closeIm=0x7f0b0538;

    public static final int errorTxt=0x7f0b06ce;

    public static final int friendHead=0x7f0b07dd;

    public static final int friendHeadTwo=0x7f0b07de;

    public static final int friendName=0x7f0b07e0;

    public static final int friendNameTwo=0x7f0b07e1;

    public static final int friend_search_edit=0x7f0b07e5;

    public static final int friend_search_title=0x7f0b07e6;

    public static final int im1=0x7f0b08b3;

    public static final int im2=0x7f0b08b4;

    public static final int item1=0x7f0b0a8f;

    public static final int item2=0x7f0b0a91;

    public static final int player_view=0x7f0b1469;

    public static final int receiveVip=0x7f0b1589;

    public static final int redemptionIm=0x7f0b159e;

    public static final int searchBtn=0x7f0b1712;

    public static final int sexIm=0x7f0b175a;

    public static final int sexImTwo=0x7f0b175b;

    public static final int share=0x7f0b175f;

    public static final int share_to_friend=0x7f0b177a;

    public static final int superId_txt=0x7f0b1864;

    public static final int superUserName=0x7f0b1866;

    public static final int txt1=0x7f0b1d95;

    public static final int txt2=0x7f0b1d96;

    public static final int txt3=0x7f0b1d97;

    public static final int txt4=0x7f0b1d98;

    public static final int visitorCount=0x7f0b1f10;

    private id() {}
  }

  public static final class layout {
    public static final int fragment_vip_becom_member_video=0x7f0e02fc;

    public static final int place_reminders=0x7f0e0700;

    public static final int vip_mark=0x7f0e08c8;

    public static final int vip_memberredeption=0x7f0e08c9;

    public static final int visitor_hide=0x7f0e08cb;

    public static final int visitor_log=0x7f0e08cc;

    private layout() {}
  }

  public static final class mipmap {
    public static final int ic_add_friend_no=0x7f110075;

    public static final int ic_add_friend_ok=0x7f110076;

    public static final int ic_emoji_mark=0x7f1100ba;

    public static final int ic_place_reminders=0x7f110270;

    public static final int ic_place_reminders_icon=0x7f110271;

    public static final int ic_sticker_mark=0x7f1102bb;

    public static final int ic_tail_mark=0x7f1102c3;

    public static final int ic_vip_chat_bubble=0x7f1102dd;

    public static final int ic_vip_chat_logo=0x7f1102de;

    public static final int ic_vip_close=0x7f1102df;

    public static final int ic_vip_combo_ing=0x7f1102e0;

    public static final int ic_vip_combo_ing_top=0x7f1102e1;

    public static final int ic_vip_combo_top_left=0x7f1102e2;

    public static final int ic_vip_flag=0x7f1102e3;

    public static final int ic_vip_history_logo=0x7f1102e5;

    public static final int ic_vip_icon=0x7f1102e6;

    public static final int ic_vip_intodaction_2=0x7f1102e7;

    public static final int ic_vip_intodaction_3=0x7f1102e8;

    public static final int ic_vip_intodaction_4=0x7f1102e9;

    public static final int ic_vip_intodaction_5=0x7f1102ea;

    public static final int ic_vip_intodaction_6=0x7f1102eb;

    public static final int ic_vip_left_back=0x7f1102ed;

    public static final int ic_vip_mark_bk=0x7f1102ee;

    public static final int ic_vip_mark_logo=0x7f1102ef;

    public static final int ic_vip_redeme_close=0x7f1102f3;

    public static final int ic_vip_visitor_friend=0x7f1102f4;

    public static final int vip_combo_top=0x7f11038f;

    public static final int vip_font_im=0x7f110391;

    public static final int vip_member_redem=0x7f110392;

    public static final int vip_visitor_man=0x7f110393;

    public static final int visitor_head_four=0x7f110398;

    public static final int visitor_head_one=0x7f110399;

    public static final int visitor_head_there=0x7f11039a;

    public static final int visitor_head_two=0x7f11039b;

    public static final int visitor_hide_im=0x7f11039c;

    public static final int visitor_hide_im_there=0x7f11039d;

    public static final int visitor_hide_im_two=0x7f11039e;

    public static final int visitor_red_point=0x7f11039f;

    private mipmap() {}
  }
}
