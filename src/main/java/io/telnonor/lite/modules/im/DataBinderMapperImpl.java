/*
 * Builds data-binding objects for this module's 64 layouts with the Android data binding library,
 * and translates a root view's tag string back to a layout id. getDataBinder takes a layout
 * resource id, turns it into a local number from 1 to 64 through INTERNAL_LAYOUT_ID_LOOKUP, and
 * sends that number to one of two switch methods. The switch method builds the binding only when
 * the view's tag equals the one exact string for that layout. getLayoutId goes the other way
 * through InnerLayoutIdLookup, so an id it returns leads back into getDataBinder, and
 * convertBrIdToString names property ids through InnerBrLookup. The three static tables are filled
 * once, when their class is first used, and nothing here writes to them afterwards;
 * collectDependencies returns eight more mapper instances from other packages.
 */
package io.telnonor.lite.modules.im;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.im.databinding.DialogImGroupPublicSettingBindingImpl;
import io.telnonor.lite.modules.im.databinding.DialogImUserStatusScreenBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentAboutGroupLayoutBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentCoupleMemorialDayBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentGroupJoinRequestLayoutBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentGroupShareBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImBackgroundPreviewBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImBackgroundSettingBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImBuyStickerBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImChatReadStatusBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImChatReadStatusHomeBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImChatReplyListBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImChatResumeProgressBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImCheersLayoutBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImCheersResultLayoutBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImFloatingPermissionGuideBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImGroupAvatarLayoutBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImGroupContractLayoutBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImGroupCreateBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImGroupEditNickNameLayoutBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImGroupIntroLayoutBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImGroupLabelPoolLayoutBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImGroupLabelScreenBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImGroupLabelSelectLayoutBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImGroupNoticeLayoutBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImGroupSettingLayoutBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImLongClikcActionBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImPreciseLocationRequestBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImSparkAchievementDetailBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImSparkAchievementListBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImSparkWidgetsAddNoticeBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImUserChatSettingBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentImUserSelectResumeBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentInterPhoneGuideBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentNoticeGuideBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentReportMessgeSelectBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentShareSelectSendMessageBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentUserHistoryStatusBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentUserRequestListBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusAmendBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusDailyReportBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusDailyReportNoticeBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusDateScreenBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusDeviceNoticeManageBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusDeviceNoticeManageOldBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusManageBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusNoticeTypeManageBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusOthersManageBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusReceiveRequestBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusRemindBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusTimeSelectBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusTimesInputBindingImpl;
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusVipGuideBindingImpl;
import io.telnonor.lite.modules.im.databinding.ImSearchContactBindingImpl;
import io.telnonor.lite.modules.im.databinding.ItemChatMessageActionBindingImpl;
import io.telnonor.lite.modules.im.databinding.ItemGroupSettingUserLayoutBindingImpl;
import io.telnonor.lite.modules.im.databinding.ItemImBackgroundSettingBindingImpl;
import io.telnonor.lite.modules.im.databinding.ItemImChatReadUserBindingImpl;
import io.telnonor.lite.modules.im.databinding.ItemImSparkAchievementBindingImpl;
import io.telnonor.lite.modules.im.databinding.ItemSelectSendMessageBindingImpl;
import io.telnonor.lite.modules.im.databinding.ItemUserSelectResumeBindingImpl;
import io.telnonor.lite.modules.im.databinding.LayoutImUserStatusEmptyBindingImpl;
import io.telnonor.lite.modules.im.databinding.ViewGroupSettingHeaderLayoutBindingImpl;
import io.telnonor.lite.modules.im.databinding.ViewInterPhoneFloatingWindowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each public method overrides a DataBinderMapper hook. The class keeps no instance fields, so
 * every instance reads the same static tables, and creating another instance costs only the object
 * itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder treats 0 as "not a layout of this module", so no layout may use 0. The
   * numbers have meaning only inside this class, as case labels and as lookup values.
   */
  private static final int LAYOUT_DIALOGIMGROUPPUBLICSETTING = 1;

  private static final int LAYOUT_DIALOGIMUSERSTATUSSCREEN = 2;

  /**
   * The local numbers run from 1 to 64 without gaps. This matters for routing: getDataBinder
   * computes (number - 1) / 50 to pick a switch method, and each number must have its case in the
   * method that computation picks.
   */
  private static final int LAYOUT_FRAGMENTABOUTGROUPLAYOUT = 3;

  private static final int LAYOUT_FRAGMENTCOUPLEMEMORIALDAY = 4;

  private static final int LAYOUT_FRAGMENTGROUPJOINREQUESTLAYOUT = 5;

  private static final int LAYOUT_FRAGMENTGROUPSHARE = 6;

  private static final int LAYOUT_FRAGMENTIMBACKGROUNDPREVIEW = 7;

  private static final int LAYOUT_FRAGMENTIMBACKGROUNDSETTING = 8;

  private static final int LAYOUT_FRAGMENTIMBUYSTICKER = 9;

  private static final int LAYOUT_FRAGMENTIMCHATREADSTATUS = 10;

  private static final int LAYOUT_FRAGMENTIMCHATREADSTATUSHOME = 11;

  private static final int LAYOUT_FRAGMENTIMCHATREPLYLIST = 12;

  private static final int LAYOUT_FRAGMENTIMCHATRESUMEPROGRESS = 13;

  private static final int LAYOUT_FRAGMENTIMCHEERSLAYOUT = 14;

  private static final int LAYOUT_FRAGMENTIMCHEERSRESULTLAYOUT = 15;

  private static final int LAYOUT_FRAGMENTIMFLOATINGPERMISSIONGUIDE = 16;

  private static final int LAYOUT_FRAGMENTIMGROUPAVATARLAYOUT = 17;

  private static final int LAYOUT_FRAGMENTIMGROUPCONTRACTLAYOUT = 18;

  private static final int LAYOUT_FRAGMENTIMGROUPCREATE = 19;

  private static final int LAYOUT_FRAGMENTIMGROUPEDITNICKNAMELAYOUT = 20;

  private static final int LAYOUT_FRAGMENTIMGROUPINTROLAYOUT = 21;

  private static final int LAYOUT_FRAGMENTIMGROUPLABELPOOLLAYOUT = 22;

  private static final int LAYOUT_FRAGMENTIMGROUPLABELSCREEN = 23;

  private static final int LAYOUT_FRAGMENTIMGROUPLABELSELECTLAYOUT = 24;

  private static final int LAYOUT_FRAGMENTIMGROUPNOTICELAYOUT = 25;

  /**
   * Example of the routing: 26 gives (26 - 1) / 50 = 0, so this layout is built by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_FRAGMENTIMGROUPSETTINGLAYOUT = 26;

  private static final int LAYOUT_FRAGMENTIMLONGCLIKCACTION = 27;

  private static final int LAYOUT_FRAGMENTIMPRECISELOCATIONREQUEST = 28;

  private static final int LAYOUT_FRAGMENTIMSPARKACHIEVEMENTDETAIL = 29;

  private static final int LAYOUT_FRAGMENTIMSPARKACHIEVEMENTLIST = 30;

  private static final int LAYOUT_FRAGMENTIMSPARKWIDGETSADDNOTICE = 31;

  private static final int LAYOUT_FRAGMENTIMUSERCHATSETTING = 32;

  private static final int LAYOUT_FRAGMENTIMUSERSELECTRESUME = 33;

  private static final int LAYOUT_FRAGMENTINTERPHONEGUIDE = 34;

  private static final int LAYOUT_FRAGMENTNOTICEGUIDE = 35;

  private static final int LAYOUT_FRAGMENTREPORTMESSGESELECT = 36;

  private static final int LAYOUT_FRAGMENTSHARESELECTSENDMESSAGE = 37;

  private static final int LAYOUT_FRAGMENTUSERHISTORYSTATUS = 38;

  private static final int LAYOUT_FRAGMENTUSERREQUESTLIST = 39;

  private static final int LAYOUT_FRAGMENTUSERSTATUSAMEND = 40;

  private static final int LAYOUT_FRAGMENTUSERSTATUSDAILYREPORT = 41;

  private static final int LAYOUT_FRAGMENTUSERSTATUSDAILYREPORTNOTICE = 42;

  private static final int LAYOUT_FRAGMENTUSERSTATUSDATESCREEN = 43;

  private static final int LAYOUT_FRAGMENTUSERSTATUSDEVICENOTICEMANAGE = 44;

  /**
   * 45 is its own number, separate from 44, so the two similarly named layouts each keep their own
   * tag string and their own binding class.
   */
  private static final int LAYOUT_FRAGMENTUSERSTATUSDEVICENOTICEMANAGEOLD = 45;

  private static final int LAYOUT_FRAGMENTUSERSTATUSMANAGE = 46;

  private static final int LAYOUT_FRAGMENTUSERSTATUSNOTICETYPEMANAGE = 47;

  private static final int LAYOUT_FRAGMENTUSERSTATUSOTHERSMANAGE = 48;

  private static final int LAYOUT_FRAGMENTUSERSTATUSRECEIVEREQUEST = 49;

  /**
   * 50 is the last number sent to internalGetViewDataBinding0, since (50 - 1) / 50 = 0. It is also
   * the last case in that method.
   */
  private static final int LAYOUT_FRAGMENTUSERSTATUSREMIND = 50;

  /**
   * 51 is the first number sent to internalGetViewDataBinding1, since (51 - 1) / 50 = 1. A number
   * above 100 would give index 2, which getDataBinder's switch has no case for, so a layout
   * numbered that high would get null from getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTUSERSTATUSTIMESELECT = 51;

  private static final int LAYOUT_FRAGMENTUSERSTATUSTIMESINPUT = 52;

  private static final int LAYOUT_FRAGMENTUSERSTATUSVIPGUIDE = 53;

  private static final int LAYOUT_IMSEARCHCONTACT = 54;

  private static final int LAYOUT_ITEMCHATMESSAGEACTION = 55;

  private static final int LAYOUT_ITEMGROUPSETTINGUSERLAYOUT = 56;

  private static final int LAYOUT_ITEMIMBACKGROUNDSETTING = 57;

  private static final int LAYOUT_ITEMIMCHATREADUSER = 58;

  private static final int LAYOUT_ITEMIMSPARKACHIEVEMENT = 59;

  private static final int LAYOUT_ITEMSELECTSENDMESSAGE = 60;

  private static final int LAYOUT_ITEMUSERSELECTRESUME = 61;

  private static final int LAYOUT_LAYOUTIMUSERSTATUSEMPTY = 62;

  private static final int LAYOUT_VIEWGROUPSETTINGHEADERLAYOUT = 63;

  /**
   * 64 is the highest number. It equals the number of entries put into INTERNAL_LAYOUT_ID_LOOKUP
   * and into InnerLayoutIdLookup, and the capacity both tables are created with.
   */
  private static final int LAYOUT_VIEWINTERPHONEFLOATINGWINDOW = 64;

  /**
   * Maps an R.layout resource id to its local number. The capacity of 64 matches the 64 puts in
   * the static block below, so the table is filled without growing. It is read by both
   * getDataBinder overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // Resource ids from io.telnonor.lite.modules.im.R are looked up once, when the class is loaded.
    // Every local id constant must appear here exactly once, or getDataBinder returns null for
    // that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.dialog_im_group_public_setting, LAYOUT_DIALOGIMGROUPPUBLICSETTING);
    // Keys are resource ids read from the R class, so their numeric values are not fixed in this
    // file; only the local numbers on the right are. If the same id were put twice, the later put
    // would replace the earlier number instead of adding a second entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.dialog_im_user_status_screen, LAYOUT_DIALOGIMUSERSTATUSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_about_group_layout, LAYOUT_FRAGMENTABOUTGROUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_couple_memorial_day, LAYOUT_FRAGMENTCOUPLEMEMORIALDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_group_join_request_layout, LAYOUT_FRAGMENTGROUPJOINREQUESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_group_share, LAYOUT_FRAGMENTGROUPSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_background_preview, LAYOUT_FRAGMENTIMBACKGROUNDPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_background_setting, LAYOUT_FRAGMENTIMBACKGROUNDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_buy_sticker, LAYOUT_FRAGMENTIMBUYSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_chat_read_status, LAYOUT_FRAGMENTIMCHATREADSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_chat_read_status_home, LAYOUT_FRAGMENTIMCHATREADSTATUSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_chat_reply_list, LAYOUT_FRAGMENTIMCHATREPLYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_chat_resume_progress, LAYOUT_FRAGMENTIMCHATRESUMEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_cheers_layout, LAYOUT_FRAGMENTIMCHEERSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_cheers_result_layout, LAYOUT_FRAGMENTIMCHEERSRESULTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_floating_permission_guide, LAYOUT_FRAGMENTIMFLOATINGPERMISSIONGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_group_avatar_layout, LAYOUT_FRAGMENTIMGROUPAVATARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_group_contract_layout, LAYOUT_FRAGMENTIMGROUPCONTRACTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_group_create, LAYOUT_FRAGMENTIMGROUPCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_group_edit_nick_name_layout, LAYOUT_FRAGMENTIMGROUPEDITNICKNAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_group_intro_layout, LAYOUT_FRAGMENTIMGROUPINTROLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_group_label_pool_layout, LAYOUT_FRAGMENTIMGROUPLABELPOOLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_group_label_screen, LAYOUT_FRAGMENTIMGROUPLABELSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_group_label_select_layout, LAYOUT_FRAGMENTIMGROUPLABELSELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_group_notice_layout, LAYOUT_FRAGMENTIMGROUPNOTICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_group_setting_layout, LAYOUT_FRAGMENTIMGROUPSETTINGLAYOUT);
    // The key is the R.layout field whose name matches the layout resource name spelled as written
    // here, fragment_im_long_clikc_action. The same spelling appears in the tag string of case 27
    // and in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_long_clikc_action, LAYOUT_FRAGMENTIMLONGCLIKCACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_precise_location_request, LAYOUT_FRAGMENTIMPRECISELOCATIONREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_spark_achievement_detail, LAYOUT_FRAGMENTIMSPARKACHIEVEMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_spark_achievement_list, LAYOUT_FRAGMENTIMSPARKACHIEVEMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_spark_widgets_add_notice, LAYOUT_FRAGMENTIMSPARKWIDGETSADDNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_user_chat_setting, LAYOUT_FRAGMENTIMUSERCHATSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_im_user_select_resume, LAYOUT_FRAGMENTIMUSERSELECTRESUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_inter_phone_guide, LAYOUT_FRAGMENTINTERPHONEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_notice_guide, LAYOUT_FRAGMENTNOTICEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_report_messge_select, LAYOUT_FRAGMENTREPORTMESSGESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_share_select_send_message, LAYOUT_FRAGMENTSHARESELECTSENDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_user_history_status, LAYOUT_FRAGMENTUSERHISTORYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_user_request_list, LAYOUT_FRAGMENTUSERREQUESTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_user_status_amend, LAYOUT_FRAGMENTUSERSTATUSAMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_user_status_daily_report, LAYOUT_FRAGMENTUSERSTATUSDAILYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_user_status_daily_report_notice, LAYOUT_FRAGMENTUSERSTATUSDAILYREPORTNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_user_status_date_screen, LAYOUT_FRAGMENTUSERSTATUSDATESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_user_status_device_notice_manage, LAYOUT_FRAGMENTUSERSTATUSDEVICENOTICEMANAGE);
    // The _old layout has its own resource id and maps to 45, not 44. So a view inflated from
    // either layout reaches a different case and binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_user_status_device_notice_manage_old, LAYOUT_FRAGMENTUSERSTATUSDEVICENOTICEMANAGEOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_user_status_manage, LAYOUT_FRAGMENTUSERSTATUSMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_user_status_notice_type_manage, LAYOUT_FRAGMENTUSERSTATUSNOTICETYPEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_user_status_others_manage, LAYOUT_FRAGMENTUSERSTATUSOTHERSMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_user_status_receive_request, LAYOUT_FRAGMENTUSERSTATUSRECEIVEREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_user_status_remind, LAYOUT_FRAGMENTUSERSTATUSREMIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_user_status_time_select, LAYOUT_FRAGMENTUSERSTATUSTIMESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_user_status_times_input, LAYOUT_FRAGMENTUSERSTATUSTIMESINPUT);
    // 53 is the last number whose layout name starts with fragment_. The entries after it cover
    // the remaining 11 layouts, numbered 54 to 64.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.fragment_user_status_vip_guide, LAYOUT_FRAGMENTUSERSTATUSVIPGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.im_search_contact, LAYOUT_IMSEARCHCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.item_chat_message_action, LAYOUT_ITEMCHATMESSAGEACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.item_group_setting_user_layout, LAYOUT_ITEMGROUPSETTINGUSERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.item_im_background_setting, LAYOUT_ITEMIMBACKGROUNDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.item_im_chat_read_user, LAYOUT_ITEMIMCHATREADUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.item_im_spark_achievement, LAYOUT_ITEMIMSPARKACHIEVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.item_select_send_message, LAYOUT_ITEMSELECTSENDMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.item_user_select_resume, LAYOUT_ITEMUSERSELECTRESUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.layout_im_user_status_empty, LAYOUT_LAYOUTIMUSERSTATUSEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.view_group_setting_header_layout, LAYOUT_VIEWGROUPSETTINGHEADERLAYOUT);
    // This is the 64th and last put, so the table holds exactly the ids that the two switch
    // methods have cases for.
    INTERNAL_LAYOUT_ID_LOOKUP.put(io.telnonor.lite.modules.im.R.layout.view_inter_phone_floating_window, LAYOUT_VIEWINTERPHONEFLOATINGWINDOW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get yields 0 for any id that was not put in the static block. That covers
    // layouts from other packages and any value that is not a layout id at all.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only this module's layouts go further. Any other id skips the tag check entirely and the
    // method returns null, so a view without a tag raises no exception for a foreign layout.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down. The switch method compares it with the single
      // string it accepts for the layout, so the view's tag must come from inflating that same
      // layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag fails here, before any switch runs, so both switch methods can count on a
        // non-null tag. Checking it up front also keeps the same error for every layout, whatever
        // its number.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 across the internal lookup methods
      int index = (localizedLayoutId - 1) / 50;
      // Worked routing: local number 26 gives (26 - 1) / 50 = 0 and goes to method 0; number 60
      // gives (60 - 1) / 50 = 1 and goes to method 1. Number 50 still gives 0, and 51 gives 1,
      // which matches where the cases are split.
      switch(index) {
        case 0: {
          return internalGetViewDataBinding0(bindingComponent, view, localizedLayoutId, tag);
        }
        // Index 1 covers numbers 51 to 64. No other index arises while the highest local number is
        // 64.
        case 1: {
          return internalGetViewDataBinding1(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an id that is not in the table, and also for any index the switch has no case
    // for. The caller receives null rather than an exception in both situations.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // An absent or empty array returns null before any lookup, so reading views[0] below never
    // goes out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as the single-view overload. A foreign id yields 0 and skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the tags of the other views in the array are never
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same message as the single-view overload, so a missing tag reads the same whichever
        // overload was used.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here. This overload therefore returns null for every id,
    // known or not, because no case in this class builds a binding from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, the same answer as for a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    // The lookup is exact: a tag in different letter case, without the "layout/" prefix or without
    // the "_0" suffix finds nothing. Example: "layout/fragment_group_share_0" yields
    // R.layout.fragment_group_share. That id, passed to getDataBinder, maps to local number 6,
    // passes the tag check and builds FragmentGroupShareBindingImpl.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when it is non-null, so a missing key returns 0 instead of
    // throwing a NullPointerException. Callers get 0 for both a null tag and an unknown one.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it lacks, so any id outside 0 to 11, negatives
    // included, gives null. Example: 0 gives "_all", 8 gives "item" and 12 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // This method is the only code that reads InnerBrLookup, so that table is filled on the first
    // call here, not when the outer class loads.
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 8 matches the eight add calls below, so the list is filled without growing.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // A new instance of each mapper is created on every call, and this class keeps no reference to
    // the list it returns. The list keeps the order of the add calls.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new io.telnonor.lite.modules.common.DataBinderMapperImpl());
    result.add(new io.telnonor.lite.modules.purchase.DataBinderMapperImpl());
    result.add(new io.telnonor.lite.modules.share.DataBinderMapperImpl());
    result.add(new io.telnonor.lite.push.core.DataBinderMapperImpl());
    result.add(new io.telnonor.lite.sinkmodule.DataBinderMapperImpl());
    // Eighth and last entry; there is no null entry in the list.
    result.add(new io.cybezo.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for local numbers 1 to 50. Each case accepts exactly one tag string. A tag
   * of another value or type, such as an Integer, makes String.equals return false, and the case
   * throws an IllegalArgumentException naming the layout and the received tag. A number without a
   * case falls through to null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // The case labels are local numbers, not resource ids. This method is only correct when
    // reached through INTERNAL_LAYOUT_ID_LOOKUP, with the number and the tag passed on by
    // getDataBinder.
    switch(localizedLayoutId) {
      case  LAYOUT_DIALOGIMGROUPPUBLICSETTING: {
        // equals is called on the literal, so the comparison itself cannot throw even if tag were
        // null; getDataBinder has already rejected a null tag anyway.
        if ("layout/dialog_im_group_public_setting_0".equals(tag)) {
          // The binding object is built around the view that was passed in, and bindingComponent
          // is handed on unchanged. Each successful call creates a new binding object.
          return new DialogImGroupPublicSettingBindingImpl(bindingComponent, view);
        }
        // The message names the layout and prints the tag actually found. For example, a view
        // tagged "layout/fragment_group_share_0" that reaches this case reports that tag, which
        // shows that the layout id and the inflated view do not belong together.
        throw new IllegalArgumentException("The tag for dialog_im_group_public_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGIMUSERSTATUSSCREEN: {
        if ("layout/dialog_im_user_status_screen_0".equals(tag)) {
          return new DialogImUserStatusScreenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_im_user_status_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTABOUTGROUPLAYOUT: {
        if ("layout/fragment_about_group_layout_0".equals(tag)) {
          return new FragmentAboutGroupLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about_group_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOUPLEMEMORIALDAY: {
        if ("layout/fragment_couple_memorial_day_0".equals(tag)) {
          return new FragmentCoupleMemorialDayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_couple_memorial_day is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPJOINREQUESTLAYOUT: {
        if ("layout/fragment_group_join_request_layout_0".equals(tag)) {
          return new FragmentGroupJoinRequestLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_join_request_layout is invalid. Received: " + tag);
      }
      // Case 6 is the end point of the getLayoutId example: the tag
      // "layout/fragment_group_share_0" maps to an id that INTERNAL_LAYOUT_ID_LOOKUP turns into 6,
      // and the same string passes the check here.
      case  LAYOUT_FRAGMENTGROUPSHARE: {
        if ("layout/fragment_group_share_0".equals(tag)) {
          return new FragmentGroupShareBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_share is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMBACKGROUNDPREVIEW: {
        if ("layout/fragment_im_background_preview_0".equals(tag)) {
          return new FragmentImBackgroundPreviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_background_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMBACKGROUNDSETTING: {
        if ("layout/fragment_im_background_setting_0".equals(tag)) {
          return new FragmentImBackgroundSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_background_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMBUYSTICKER: {
        if ("layout/fragment_im_buy_sticker_0".equals(tag)) {
          return new FragmentImBuyStickerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_buy_sticker is invalid. Received: " + tag);
      }
      // The match is on the whole string, not a prefix. A view tagged
      // "layout/fragment_im_chat_read_status_home_0" does not pass here; if it arrives with number
      // 10, it throws instead of building the shorter-named binding.
      case  LAYOUT_FRAGMENTIMCHATREADSTATUS: {
        if ("layout/fragment_im_chat_read_status_0".equals(tag)) {
          return new FragmentImChatReadStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_chat_read_status is invalid. Received: " + tag);
      }
      // Case 11 accepts only the longer tag. The two read-status layouts can be told apart only by
      // their full tag strings and their separate local numbers.
      case  LAYOUT_FRAGMENTIMCHATREADSTATUSHOME: {
        if ("layout/fragment_im_chat_read_status_home_0".equals(tag)) {
          return new FragmentImChatReadStatusHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_chat_read_status_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMCHATREPLYLIST: {
        if ("layout/fragment_im_chat_reply_list_0".equals(tag)) {
          return new FragmentImChatReplyListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_chat_reply_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMCHATRESUMEPROGRESS: {
        if ("layout/fragment_im_chat_resume_progress_0".equals(tag)) {
          return new FragmentImChatResumeProgressBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_chat_resume_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMCHEERSLAYOUT: {
        if ("layout/fragment_im_cheers_layout_0".equals(tag)) {
          return new FragmentImCheersLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_cheers_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMCHEERSRESULTLAYOUT: {
        if ("layout/fragment_im_cheers_result_layout_0".equals(tag)) {
          return new FragmentImCheersResultLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_cheers_result_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMFLOATINGPERMISSIONGUIDE: {
        if ("layout/fragment_im_floating_permission_guide_0".equals(tag)) {
          return new FragmentImFloatingPermissionGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_floating_permission_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMGROUPAVATARLAYOUT: {
        if ("layout/fragment_im_group_avatar_layout_0".equals(tag)) {
          return new FragmentImGroupAvatarLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_group_avatar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMGROUPCONTRACTLAYOUT: {
        if ("layout/fragment_im_group_contract_layout_0".equals(tag)) {
          return new FragmentImGroupContractLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_group_contract_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMGROUPCREATE: {
        if ("layout/fragment_im_group_create_0".equals(tag)) {
          return new FragmentImGroupCreateBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_group_create is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMGROUPEDITNICKNAMELAYOUT: {
        if ("layout/fragment_im_group_edit_nick_name_layout_0".equals(tag)) {
          return new FragmentImGroupEditNickNameLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_group_edit_nick_name_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMGROUPINTROLAYOUT: {
        if ("layout/fragment_im_group_intro_layout_0".equals(tag)) {
          return new FragmentImGroupIntroLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_group_intro_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMGROUPLABELPOOLLAYOUT: {
        if ("layout/fragment_im_group_label_pool_layout_0".equals(tag)) {
          return new FragmentImGroupLabelPoolLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_group_label_pool_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMGROUPLABELSCREEN: {
        if ("layout/fragment_im_group_label_screen_0".equals(tag)) {
          return new FragmentImGroupLabelScreenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_group_label_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMGROUPLABELSELECTLAYOUT: {
        if ("layout/fragment_im_group_label_select_layout_0".equals(tag)) {
          return new FragmentImGroupLabelSelectLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_group_label_select_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMGROUPNOTICELAYOUT: {
        if ("layout/fragment_im_group_notice_layout_0".equals(tag)) {
          return new FragmentImGroupNoticeLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_group_notice_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMGROUPSETTINGLAYOUT: {
        if ("layout/fragment_im_group_setting_layout_0".equals(tag)) {
          return new FragmentImGroupSettingLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_group_setting_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMLONGCLIKCACTION: {
        if ("layout/fragment_im_long_clikc_action_0".equals(tag)) {
          return new FragmentImLongClikcActionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_long_clikc_action is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMPRECISELOCATIONREQUEST: {
        if ("layout/fragment_im_precise_location_request_0".equals(tag)) {
          return new FragmentImPreciseLocationRequestBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_precise_location_request is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMSPARKACHIEVEMENTDETAIL: {
        if ("layout/fragment_im_spark_achievement_detail_0".equals(tag)) {
          return new FragmentImSparkAchievementDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_spark_achievement_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMSPARKACHIEVEMENTLIST: {
        if ("layout/fragment_im_spark_achievement_list_0".equals(tag)) {
          return new FragmentImSparkAchievementListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_spark_achievement_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMSPARKWIDGETSADDNOTICE: {
        if ("layout/fragment_im_spark_widgets_add_notice_0".equals(tag)) {
          return new FragmentImSparkWidgetsAddNoticeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_spark_widgets_add_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMUSERCHATSETTING: {
        if ("layout/fragment_im_user_chat_setting_0".equals(tag)) {
          return new FragmentImUserChatSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_user_chat_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTIMUSERSELECTRESUME: {
        if ("layout/fragment_im_user_select_resume_0".equals(tag)) {
          return new FragmentImUserSelectResumeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_im_user_select_resume is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTERPHONEGUIDE: {
        if ("layout/fragment_inter_phone_guide_0".equals(tag)) {
          return new FragmentInterPhoneGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inter_phone_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTICEGUIDE: {
        if ("layout/fragment_notice_guide_0".equals(tag)) {
          return new FragmentNoticeGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPORTMESSGESELECT: {
        if ("layout/fragment_report_messge_select_0".equals(tag)) {
          return new FragmentReportMessgeSelectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_messge_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHARESELECTSENDMESSAGE: {
        if ("layout/fragment_share_select_send_message_0".equals(tag)) {
          return new FragmentShareSelectSendMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_select_send_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERHISTORYSTATUS: {
        if ("layout/fragment_user_history_status_0".equals(tag)) {
          return new FragmentUserHistoryStatusBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_history_status is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERREQUESTLIST: {
        if ("layout/fragment_user_request_list_0".equals(tag)) {
          return new FragmentUserRequestListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_request_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERSTATUSAMEND: {
        if ("layout/fragment_user_status_amend_0".equals(tag)) {
          return new FragmentUserStatusAmendBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_status_amend is invalid. Received: " + tag);
      }
      // As with the read-status pair, "layout/fragment_user_status_daily_report_notice_0" fails
      // this exact check even though it begins with the same text.
      case  LAYOUT_FRAGMENTUSERSTATUSDAILYREPORT: {
        if ("layout/fragment_user_status_daily_report_0".equals(tag)) {
          return new FragmentUserStatusDailyReportBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_status_daily_report is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERSTATUSDAILYREPORTNOTICE: {
        if ("layout/fragment_user_status_daily_report_notice_0".equals(tag)) {
          return new FragmentUserStatusDailyReportNoticeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_status_daily_report_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERSTATUSDATESCREEN: {
        if ("layout/fragment_user_status_date_screen_0".equals(tag)) {
          return new FragmentUserStatusDateScreenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_status_date_screen is invalid. Received: " + tag);
      }
      // Number 44 accepts only the tag without the _old part. The layout with that part has its
      // own case, 45, just below.
      case  LAYOUT_FRAGMENTUSERSTATUSDEVICENOTICEMANAGE: {
        if ("layout/fragment_user_status_device_notice_manage_0".equals(tag)) {
          return new FragmentUserStatusDeviceNoticeManageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_status_device_notice_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERSTATUSDEVICENOTICEMANAGEOLD: {
        if ("layout/fragment_user_status_device_notice_manage_old_0".equals(tag)) {
          return new FragmentUserStatusDeviceNoticeManageOldBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_status_device_notice_manage_old is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERSTATUSMANAGE: {
        if ("layout/fragment_user_status_manage_0".equals(tag)) {
          return new FragmentUserStatusManageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_status_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERSTATUSNOTICETYPEMANAGE: {
        if ("layout/fragment_user_status_notice_type_manage_0".equals(tag)) {
          return new FragmentUserStatusNoticeTypeManageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_status_notice_type_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERSTATUSOTHERSMANAGE: {
        if ("layout/fragment_user_status_others_manage_0".equals(tag)) {
          return new FragmentUserStatusOthersManageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_status_others_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERSTATUSRECEIVEREQUEST: {
        if ("layout/fragment_user_status_receive_request_0".equals(tag)) {
          return new FragmentUserStatusReceiveRequestBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_status_receive_request is invalid. Received: " + tag);
      }
      // Case 50 is the last one in this method, because (50 - 1) / 50 = 0 still routes here. The
      // next number, 51, is routed to internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTUSERSTATUSREMIND: {
        if ("layout/fragment_user_status_remind_0".equals(tag)) {
          return new FragmentUserStatusRemindBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_status_remind is invalid. Received: " + tag);
      }
    }
    // Through getDataBinder this line is reached only for a number in 1 to 50 with no case. Every
    // number from 1 to 50 has a case, so a call made with a number above 50 is the only way to get
    // here.
    return null;
  }

  /**
   * Builds the binding for local numbers 51 to 64 with the same exact-tag rule and exception as
   * internalGetViewDataBinding0. A number outside that range falls through to null.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // 51 is the first number here: getDataBinder computes (51 - 1) / 50 = 1 and calls this
      // method.
      case  LAYOUT_FRAGMENTUSERSTATUSTIMESELECT: {
        if ("layout/fragment_user_status_time_select_0".equals(tag)) {
          return new FragmentUserStatusTimeSelectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_status_time_select is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERSTATUSTIMESINPUT: {
        if ("layout/fragment_user_status_times_input_0".equals(tag)) {
          return new FragmentUserStatusTimesInputBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_status_times_input is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERSTATUSVIPGUIDE: {
        if ("layout/fragment_user_status_vip_guide_0".equals(tag)) {
          return new FragmentUserStatusVipGuideBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_status_vip_guide is invalid. Received: " + tag);
      }
      // Case 54 is the only layout in this method whose name does not start with fragment_, item_,
      // layout_ or view_; its tag is still the layout name between "layout/" and "_0".
      case  LAYOUT_IMSEARCHCONTACT: {
        if ("layout/im_search_contact_0".equals(tag)) {
          return new ImSearchContactBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for im_search_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHATMESSAGEACTION: {
        if ("layout/item_chat_message_action_0".equals(tag)) {
          return new ItemChatMessageActionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_chat_message_action is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGROUPSETTINGUSERLAYOUT: {
        if ("layout/item_group_setting_user_layout_0".equals(tag)) {
          return new ItemGroupSettingUserLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_group_setting_user_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMBACKGROUNDSETTING: {
        if ("layout/item_im_background_setting_0".equals(tag)) {
          return new ItemImBackgroundSettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_im_background_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMCHATREADUSER: {
        if ("layout/item_im_chat_read_user_0".equals(tag)) {
          return new ItemImChatReadUserBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_im_chat_read_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMSPARKACHIEVEMENT: {
        if ("layout/item_im_spark_achievement_0".equals(tag)) {
          return new ItemImSparkAchievementBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_im_spark_achievement is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTSENDMESSAGE: {
        if ("layout/item_select_send_message_0".equals(tag)) {
          return new ItemSelectSendMessageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_select_send_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERSELECTRESUME: {
        if ("layout/item_user_select_resume_0".equals(tag)) {
          return new ItemUserSelectResumeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_select_resume is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTIMUSERSTATUSEMPTY: {
        if ("layout/layout_im_user_status_empty_0".equals(tag)) {
          return new LayoutImUserStatusEmptyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_im_user_status_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGROUPSETTINGHEADERLAYOUT: {
        if ("layout/view_group_setting_header_layout_0".equals(tag)) {
          return new ViewGroupSettingHeaderLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_group_setting_header_layout is invalid. Received: " + tag);
      }
      // Case 64 is the highest local number. A layout added after it would also need an entry in
      // both lookup tables and a case here, in the method its (number - 1) / 50 picks.
      case  LAYOUT_VIEWINTERPHONEFLOATINGWINDOW: {
        if ("layout/view_inter_phone_floating_window_0".equals(tag)) {
          return new ViewInterPhoneFloatingWindowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_inter_phone_floating_window is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here. getDataBinder sends this method numbers 51 to
    // 64 only, and each of those has a case.
    return null;
  }

  /**
   * Holder class whose table is filled when sKeys is first accessed, which happens only in
   * convertBrIdToString. Classes that never call that method never build this table.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 11, one name each; the capacity of 12 equals the number of entries, so the table
     * is filled without growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Key 0 holds "_all"; the other keys hold property names. Read in key order, the 12 names
      // are in alphabetical order, with "_all" first.
      sKeys.put(0, "_all");
      sKeys.put(1, "content");
      sKeys.put(2, "enabled");
      sKeys.put(3, "inputStr");
      sKeys.put(4, "isBackCamera");
      sKeys.put(5, "isLoadComplete");
      sKeys.put(6, "isOpenLight");
      sKeys.put(7, "isTakePhoto");
      // Key 8 holds "item" and key 9 holds "itemData". convertBrIdToString(9) returns the longer
      // name, and no key returns a prefix of it by mistake.
      sKeys.put(8, "item");
      sKeys.put(9, "itemData");
      // Keys 10 and 11 hold the two adapter names; a key of 12 or more is absent and gives null.
      sKeys.put(10, "positionAdapter");
      sKeys.put(11, "presenterAdapter");
    }
  }

  /**
   * Holder class read only by getLayoutId, so its map is built on the first call to that method
   * rather than when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are tag strings and values are R.layout ids. The 64 keys are the same strings the two
     * switch methods accept, so a tag that getLayoutId resolves also passes the tag check once its
     * id reaches getDataBinder.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(64);

    static {
      // Each value is the same R.layout field that keys INTERNAL_LAYOUT_ID_LOOKUP for that layout.
      // That shared field is what makes the path from tag to id to local number to binding line
      // up.
      sKeys.put("layout/dialog_im_group_public_setting_0", io.telnonor.lite.modules.im.R.layout.dialog_im_group_public_setting);
      sKeys.put("layout/dialog_im_user_status_screen_0", io.telnonor.lite.modules.im.R.layout.dialog_im_user_status_screen);
      sKeys.put("layout/fragment_about_group_layout_0", io.telnonor.lite.modules.im.R.layout.fragment_about_group_layout);
      sKeys.put("layout/fragment_couple_memorial_day_0", io.telnonor.lite.modules.im.R.layout.fragment_couple_memorial_day);
      sKeys.put("layout/fragment_group_join_request_layout_0", io.telnonor.lite.modules.im.R.layout.fragment_group_join_request_layout);
      sKeys.put("layout/fragment_group_share_0", io.telnonor.lite.modules.im.R.layout.fragment_group_share);
      sKeys.put("layout/fragment_im_background_preview_0", io.telnonor.lite.modules.im.R.layout.fragment_im_background_preview);
      sKeys.put("layout/fragment_im_background_setting_0", io.telnonor.lite.modules.im.R.layout.fragment_im_background_setting);
      sKeys.put("layout/fragment_im_buy_sticker_0", io.telnonor.lite.modules.im.R.layout.fragment_im_buy_sticker);
      sKeys.put("layout/fragment_im_chat_read_status_0", io.telnonor.lite.modules.im.R.layout.fragment_im_chat_read_status);
      sKeys.put("layout/fragment_im_chat_read_status_home_0", io.telnonor.lite.modules.im.R.layout.fragment_im_chat_read_status_home);
      sKeys.put("layout/fragment_im_chat_reply_list_0", io.telnonor.lite.modules.im.R.layout.fragment_im_chat_reply_list);
      sKeys.put("layout/fragment_im_chat_resume_progress_0", io.telnonor.lite.modules.im.R.layout.fragment_im_chat_resume_progress);
      sKeys.put("layout/fragment_im_cheers_layout_0", io.telnonor.lite.modules.im.R.layout.fragment_im_cheers_layout);
      sKeys.put("layout/fragment_im_cheers_result_layout_0", io.telnonor.lite.modules.im.R.layout.fragment_im_cheers_result_layout);
      sKeys.put("layout/fragment_im_floating_permission_guide_0", io.telnonor.lite.modules.im.R.layout.fragment_im_floating_permission_guide);
      sKeys.put("layout/fragment_im_group_avatar_layout_0", io.telnonor.lite.modules.im.R.layout.fragment_im_group_avatar_layout);
      sKeys.put("layout/fragment_im_group_contract_layout_0", io.telnonor.lite.modules.im.R.layout.fragment_im_group_contract_layout);
      sKeys.put("layout/fragment_im_group_create_0", io.telnonor.lite.modules.im.R.layout.fragment_im_group_create);
      sKeys.put("layout/fragment_im_group_edit_nick_name_layout_0", io.telnonor.lite.modules.im.R.layout.fragment_im_group_edit_nick_name_layout);
      sKeys.put("layout/fragment_im_group_intro_layout_0", io.telnonor.lite.modules.im.R.layout.fragment_im_group_intro_layout);
      sKeys.put("layout/fragment_im_group_label_pool_layout_0", io.telnonor.lite.modules.im.R.layout.fragment_im_group_label_pool_layout);
      sKeys.put("layout/fragment_im_group_label_screen_0", io.telnonor.lite.modules.im.R.layout.fragment_im_group_label_screen);
      sKeys.put("layout/fragment_im_group_label_select_layout_0", io.telnonor.lite.modules.im.R.layout.fragment_im_group_label_select_layout);
      sKeys.put("layout/fragment_im_group_notice_layout_0", io.telnonor.lite.modules.im.R.layout.fragment_im_group_notice_layout);
      sKeys.put("layout/fragment_im_group_setting_layout_0", io.telnonor.lite.modules.im.R.layout.fragment_im_group_setting_layout);
      // The key keeps the layout's own spelling, clikc. A tag spelled any other way is not found
      // and yields 0.
      sKeys.put("layout/fragment_im_long_clikc_action_0", io.telnonor.lite.modules.im.R.layout.fragment_im_long_clikc_action);
      sKeys.put("layout/fragment_im_precise_location_request_0", io.telnonor.lite.modules.im.R.layout.fragment_im_precise_location_request);
      sKeys.put("layout/fragment_im_spark_achievement_detail_0", io.telnonor.lite.modules.im.R.layout.fragment_im_spark_achievement_detail);
      sKeys.put("layout/fragment_im_spark_achievement_list_0", io.telnonor.lite.modules.im.R.layout.fragment_im_spark_achievement_list);
      sKeys.put("layout/fragment_im_spark_widgets_add_notice_0", io.telnonor.lite.modules.im.R.layout.fragment_im_spark_widgets_add_notice);
      sKeys.put("layout/fragment_im_user_chat_setting_0", io.telnonor.lite.modules.im.R.layout.fragment_im_user_chat_setting);
      sKeys.put("layout/fragment_im_user_select_resume_0", io.telnonor.lite.modules.im.R.layout.fragment_im_user_select_resume);
      sKeys.put("layout/fragment_inter_phone_guide_0", io.telnonor.lite.modules.im.R.layout.fragment_inter_phone_guide);
      sKeys.put("layout/fragment_notice_guide_0", io.telnonor.lite.modules.im.R.layout.fragment_notice_guide);
      sKeys.put("layout/fragment_report_messge_select_0", io.telnonor.lite.modules.im.R.layout.fragment_report_messge_select);
      sKeys.put("layout/fragment_share_select_send_message_0", io.telnonor.lite.modules.im.R.layout.fragment_share_select_send_message);
      sKeys.put("layout/fragment_user_history_status_0", io.telnonor.lite.modules.im.R.layout.fragment_user_history_status);
      sKeys.put("layout/fragment_user_request_list_0", io.telnonor.lite.modules.im.R.layout.fragment_user_request_list);
      sKeys.put("layout/fragment_user_status_amend_0", io.telnonor.lite.modules.im.R.layout.fragment_user_status_amend);
      sKeys.put("layout/fragment_user_status_daily_report_0", io.telnonor.lite.modules.im.R.layout.fragment_user_status_daily_report);
      sKeys.put("layout/fragment_user_status_daily_report_notice_0", io.telnonor.lite.modules.im.R.layout.fragment_user_status_daily_report_notice);
      sKeys.put("layout/fragment_user_status_date_screen_0", io.telnonor.lite.modules.im.R.layout.fragment_user_status_date_screen);
      sKeys.put("layout/fragment_user_status_device_notice_manage_0", io.telnonor.lite.modules.im.R.layout.fragment_user_status_device_notice_manage);
      // The _old tag has its own key and id, separate from the one above. getLayoutId can tell the
      // two apart only by the full string.
      sKeys.put("layout/fragment_user_status_device_notice_manage_old_0", io.telnonor.lite.modules.im.R.layout.fragment_user_status_device_notice_manage_old);
      sKeys.put("layout/fragment_user_status_manage_0", io.telnonor.lite.modules.im.R.layout.fragment_user_status_manage);
      sKeys.put("layout/fragment_user_status_notice_type_manage_0", io.telnonor.lite.modules.im.R.layout.fragment_user_status_notice_type_manage);
      sKeys.put("layout/fragment_user_status_others_manage_0", io.telnonor.lite.modules.im.R.layout.fragment_user_status_others_manage);
      sKeys.put("layout/fragment_user_status_receive_request_0", io.telnonor.lite.modules.im.R.layout.fragment_user_status_receive_request);
      sKeys.put("layout/fragment_user_status_remind_0", io.telnonor.lite.modules.im.R.layout.fragment_user_status_remind);
      sKeys.put("layout/fragment_user_status_time_select_0", io.telnonor.lite.modules.im.R.layout.fragment_user_status_time_select);
      sKeys.put("layout/fragment_user_status_times_input_0", io.telnonor.lite.modules.im.R.layout.fragment_user_status_times_input);
      sKeys.put("layout/fragment_user_status_vip_guide_0", io.telnonor.lite.modules.im.R.layout.fragment_user_status_vip_guide);
      sKeys.put("layout/im_search_contact_0", io.telnonor.lite.modules.im.R.layout.im_search_contact);
      sKeys.put("layout/item_chat_message_action_0", io.telnonor.lite.modules.im.R.layout.item_chat_message_action);
      sKeys.put("layout/item_group_setting_user_layout_0", io.telnonor.lite.modules.im.R.layout.item_group_setting_user_layout);
      sKeys.put("layout/item_im_background_setting_0", io.telnonor.lite.modules.im.R.layout.item_im_background_setting);
      sKeys.put("layout/item_im_chat_read_user_0", io.telnonor.lite.modules.im.R.layout.item_im_chat_read_user);
      sKeys.put("layout/item_im_spark_achievement_0", io.telnonor.lite.modules.im.R.layout.item_im_spark_achievement);
      sKeys.put("layout/item_select_send_message_0", io.telnonor.lite.modules.im.R.layout.item_select_send_message);
      sKeys.put("layout/item_user_select_resume_0", io.telnonor.lite.modules.im.R.layout.item_user_select_resume);
      sKeys.put("layout/layout_im_user_status_empty_0", io.telnonor.lite.modules.im.R.layout.layout_im_user_status_empty);
      sKeys.put("layout/view_group_setting_header_layout_0", io.telnonor.lite.modules.im.R.layout.view_group_setting_header_layout);
      // This is the 64th put; the map holds one key per layout and no extra entries.
      sKeys.put("layout/view_inter_phone_floating_window_0", io.telnonor.lite.modules.im.R.layout.view_inter_phone_floating_window);
    }
  }
}
