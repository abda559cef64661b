/*
 * Turns layout ids and view tags of this module into data binding objects for the AndroidX data
 * binding runtime, and lists the other mappers this one depends on. A static table gives each
 * R.layout value a local id from 1 to 146. getDataBinder reads the root view's tag, rejects a null
 * tag, and sends the local id to one of three helper methods, one for each group of 50 ids. The
 * helper builds a binding only when the tag equals the one string expected for that layout.
 * getLayoutId goes the other way, from a tag string to an R.layout value, and convertBrIdToString
 * names twelve small variable ids. Every table is filled once in a static initializer and only
 * read after that.
 */
package io.telnonor.lite.modules.map;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.map.databinding.FragmentCashAnimBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentCashInfoBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentCashIntegralExpectedValueBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentCashIntegralReviewBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentCashIntegralVerifyBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentCashMainBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentCashWithdrawalBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentClusterCoinBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentClusterNowBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentClusterUserBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentCoinLoadBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentCoinLockBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentCoinUnlockBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentDiscoverCampusBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentDiscoverGroupBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentDiscoverMainBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentDiscoverMainFriendsBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentDiscoverNowBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentDiscoverPeopleBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentExpectedRankBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentFenceBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentFenceListBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentFenceManageBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentFencePlaceListBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentFootstepBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentFootstepHomeBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentFootstepRankCountryBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentFootstepRankFriendsBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentFootstepRankMapBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentFootstepRankWorldBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentFootstepSignBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentIntegralCashLoadBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentIntegralCatchFailBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentLifeFootstepBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentLifeFootstepIntroBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentLifeFootstepLoadingBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentLifeFootstepMapBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentLifeLoveTrackIntroBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentMapSettingBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentMyPointsBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentNoFriendsBlockBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentPermissionImagesBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentPlanetNowBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentRunningHistoryBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentTestVideoBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentThGuideBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentThIntimacyBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentThTestBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentThVideoBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentThVirtualCatchFailBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentThVirtualGuideBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentThVirtualGuideNewBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentVirtualCashSucceedBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentVirtualCatchAnimBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentVirtualCatchFailCouponBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentVirtualCatchPropBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentVirtualVideoShareBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentWorldCityBindingImpl;
import io.telnonor.lite.modules.map.databinding.FragmentWorldCountryBindingImpl;
import io.telnonor.lite.modules.map.databinding.ItemMyPointsBindingImpl;
import io.telnonor.lite.modules.map.databinding.ItemUserOffLineHintLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.LayoutFootstepRankUiBindingImpl;
import io.telnonor.lite.modules.map.databinding.LayoutSafeTipsBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapCommonBootPowerLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapDialogCancelCollectTipsBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapDialogDeleteTipsBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentBatchUnknownFootstepSignBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentChooseDateBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentChoosePlaceBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentChoosePlaceMapBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentChoosePlaceNearBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentContainerBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentHomeModeSetBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentHwPermissionTipsBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentIntegralCashCardWithdrawBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentLoveTrackBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentMapMainBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentMoveTrackBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentNaviBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentNearbyDataFilterBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentNoLocationPermissionBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentOcatInviteBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentPersonalWorldBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentPersonalWorldFilterBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentPlaceCollectBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentPlaceFenceBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentPlaceGroupBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentPlaceInfo3dBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentPlaceInfoBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentPlaceManagerBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentPlacePinBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentPlacePinDetailBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentPlaceRankBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentPlaceSignBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentPlaceTypeListBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentPlanetBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentPlanetMemberBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentRankingHistoryLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentRankingListLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentReleaseGlodSelectMapLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentReleaseGoldLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentReleaseGoldMainLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentReqLocationPermissionBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentRunningDetailMapBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentSchoolInfoGuideBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentSearchPlaceBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentShowTargetBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentStudentInfoEditBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentSwitchMainTabTipsBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentTargetEventInfoBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentTargetPlaceInfoBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentThActivityMainLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentThIntegralMainLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentThcExplainLayouutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentThcRecordLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentThslLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentTreassureHuntCradMainLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentTreassureHuntCradMainV1LayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentUnknownFootstepQuickSignBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentUserDistanceBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentUserGroupMapBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentVirtualCoinCatchMapBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentVirtualCoinSuccessResultBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapFragmentVisitUserBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapItemCommonBootPowerLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapItemGlodReleaseClueLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapItemGlodReleaseRecordLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapItemThHistoryRankingLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapItemThIntegralCompetitionRecordLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapItemThIntegralLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapItemThamAwardLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapItemThamBenefitLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapItemThamListLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapItemThcBuyLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapItemThcRecordLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapItemThslLabelLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapReleaseGoldTagLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapRunningMainLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapThIntegralCompetitionRecordLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapThIntegralHistortRankingLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapThamFootLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapThcAddLabelLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapThcBuyLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapThcChildLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.MapViewpagerItemThamLayoutBindingImpl;
import io.telnonor.lite.modules.map.databinding.PopupUserOffLineHintLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper so the runtime can ask it for bindings. It holds no instance fields,
 * only static tables, so every instance answers the same way and a new instance can be created at
 * any time.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder treats any value that is not above 0 as an unknown layout; a real layout given 0
   * could never be bound. Id 1 falls in group (1 - 1) / 50 = 0, so internalGetViewDataBinding0
   * builds its binding.
   */
  private static final int LAYOUT_FRAGMENTCASHANIM = 1;

  private static final int LAYOUT_FRAGMENTCASHINFO = 2;

  private static final int LAYOUT_FRAGMENTCASHINTEGRALEXPECTEDVALUE = 3;

  private static final int LAYOUT_FRAGMENTCASHINTEGRALREVIEW = 4;

  private static final int LAYOUT_FRAGMENTCASHINTEGRALVERIFY = 5;

  private static final int LAYOUT_FRAGMENTCASHMAIN = 6;

  private static final int LAYOUT_FRAGMENTCASHWITHDRAWAL = 7;

  private static final int LAYOUT_FRAGMENTCLUSTERCOIN = 8;

  private static final int LAYOUT_FRAGMENTCLUSTERNOW = 9;

  private static final int LAYOUT_FRAGMENTCLUSTERUSER = 10;

  private static final int LAYOUT_FRAGMENTCOINLOAD = 11;

  private static final int LAYOUT_FRAGMENTCOINLOCK = 12;

  private static final int LAYOUT_FRAGMENTCOINUNLOCK = 13;

  private static final int LAYOUT_FRAGMENTDISCOVERCAMPUS = 14;

  private static final int LAYOUT_FRAGMENTDISCOVERGROUP = 15;

  /**
   * Value 16 gives (16 - 1) / 50 = 0. Every id from 1 through 50 shares that group, so the
   * discover, fence and footstep layouts numbered around here are all resolved by the first
   * helper.
   */
  private static final int LAYOUT_FRAGMENTDISCOVERMAIN = 16;

  private static final int LAYOUT_FRAGMENTDISCOVERMAINFRIENDS = 17;

  private static final int LAYOUT_FRAGMENTDISCOVERNOW = 18;

  private static final int LAYOUT_FRAGMENTDISCOVERPEOPLE = 19;

  private static final int LAYOUT_FRAGMENTEXPECTEDRANK = 20;

  private static final int LAYOUT_FRAGMENTFENCE = 21;

  private static final int LAYOUT_FRAGMENTFENCELIST = 22;

  private static final int LAYOUT_FRAGMENTFENCEMANAGE = 23;

  private static final int LAYOUT_FRAGMENTFENCEPLACELIST = 24;

  private static final int LAYOUT_FRAGMENTFOOTSTEP = 25;

  private static final int LAYOUT_FRAGMENTFOOTSTEPHOME = 26;

  private static final int LAYOUT_FRAGMENTFOOTSTEPRANKCOUNTRY = 27;

  private static final int LAYOUT_FRAGMENTFOOTSTEPRANKFRIENDS = 28;

  private static final int LAYOUT_FRAGMENTFOOTSTEPRANKMAP = 29;

  private static final int LAYOUT_FRAGMENTFOOTSTEPRANKWORLD = 30;

  private static final int LAYOUT_FRAGMENTFOOTSTEPSIGN = 31;

  private static final int LAYOUT_FRAGMENTINTEGRALCASHLOAD = 32;

  private static final int LAYOUT_FRAGMENTINTEGRALCATCHFAIL = 33;

  private static final int LAYOUT_FRAGMENTLIFEFOOTSTEP = 34;

  private static final int LAYOUT_FRAGMENTLIFEFOOTSTEPINTRO = 35;

  private static final int LAYOUT_FRAGMENTLIFEFOOTSTEPLOADING = 36;

  private static final int LAYOUT_FRAGMENTLIFEFOOTSTEPMAP = 37;

  private static final int LAYOUT_FRAGMENTLIFELOVETRACKINTRO = 38;

  /**
   * Value 39 is one of many below 50; the group depends only on the number, so inserting a layout
   * earlier in the numbering would push later ids, and possibly their group, up by one.
   */
  private static final int LAYOUT_FRAGMENTMAPSETTING = 39;

  private static final int LAYOUT_FRAGMENTMYPOINTS = 40;

  private static final int LAYOUT_FRAGMENTNOFRIENDSBLOCK = 41;

  private static final int LAYOUT_FRAGMENTPERMISSIONIMAGES = 42;

  private static final int LAYOUT_FRAGMENTPLANETNOW = 43;

  private static final int LAYOUT_FRAGMENTRUNNINGHISTORY = 44;

  private static final int LAYOUT_FRAGMENTTESTVIDEO = 45;

  private static final int LAYOUT_FRAGMENTTHGUIDE = 46;

  private static final int LAYOUT_FRAGMENTTHINTIMACY = 47;

  private static final int LAYOUT_FRAGMENTTHTEST = 48;

  private static final int LAYOUT_FRAGMENTTHVIDEO = 49;

  /**
   * Value 50 is the last id of group 0: (50 - 1) / 50 = 0. The next constant, 51, gives (51 - 1) /
   * 50 = 1 and moves to internalGetViewDataBinding1, so the case for this id must stay in the
   * first helper.
   */
  private static final int LAYOUT_FRAGMENTTHVIRTUALCATCHFAIL = 50;

  /**
   * First id routed to internalGetViewDataBinding1. Helpers are chosen by numeric value alone, so
   * a constant renumbered across a multiple of 50 needs its case moved to the helper for its new
   * group.
   */
  private static final int LAYOUT_FRAGMENTTHVIRTUALGUIDE = 51;

  private static final int LAYOUT_FRAGMENTTHVIRTUALGUIDENEW = 52;

  private static final int LAYOUT_FRAGMENTVIRTUALCASHSUCCEED = 53;

  private static final int LAYOUT_FRAGMENTVIRTUALCATCHANIM = 54;

  private static final int LAYOUT_FRAGMENTVIRTUALCATCHFAILCOUPON = 55;

  private static final int LAYOUT_FRAGMENTVIRTUALCATCHPROP = 56;

  private static final int LAYOUT_FRAGMENTVIRTUALVIDEOSHARE = 57;

  private static final int LAYOUT_FRAGMENTWORLDCITY = 58;

  private static final int LAYOUT_FRAGMENTWORLDCOUNTRY = 59;

  /**
   * Value 60 gives (60 - 1) / 50 = 1. Its name starts with ITEM rather than FRAGMENT, yet its case
   * sits in the second helper beside fragment ids 51 to 59, because the helper follows the number,
   * not the kind of layout.
   */
  private static final int LAYOUT_ITEMMYPOINTS = 60;

  private static final int LAYOUT_ITEMUSEROFFLINEHINTLAYOUT = 61;

  private static final int LAYOUT_LAYOUTFOOTSTEPRANKUI = 62;

  private static final int LAYOUT_LAYOUTSAFETIPS = 63;

  private static final int LAYOUT_MAPCOMMONBOOTPOWERLAYOUT = 64;

  private static final int LAYOUT_MAPDIALOGCANCELCOLLECTTIPS = 65;

  private static final int LAYOUT_MAPDIALOGDELETETIPS = 66;

  private static final int LAYOUT_MAPFRAGMENTBATCHUNKNOWNFOOTSTEPSIGN = 67;

  private static final int LAYOUT_MAPFRAGMENTCHOOSEDATE = 68;

  private static final int LAYOUT_MAPFRAGMENTCHOOSEPLACE = 69;

  private static final int LAYOUT_MAPFRAGMENTCHOOSEPLACEMAP = 70;

  private static final int LAYOUT_MAPFRAGMENTCHOOSEPLACENEAR = 71;

  /**
   * Value 72 gives (72 - 1) / 50 = 1, so the container layout is built by
   * internalGetViewDataBinding1 like the other map fragment ids up to 100.
   */
  private static final int LAYOUT_MAPFRAGMENTCONTAINER = 72;

  private static final int LAYOUT_MAPFRAGMENTHOMEMODESET = 73;

  private static final int LAYOUT_MAPFRAGMENTHWPERMISSIONTIPS = 74;

  private static final int LAYOUT_MAPFRAGMENTINTEGRALCASHCARDWITHDRAW = 75;

  private static final int LAYOUT_MAPFRAGMENTLOVETRACK = 76;

  /**
   * Worked route: the layoutId for map_fragment_map_main yields local id 77, (77 - 1) / 50 = 1
   * selects internalGetViewDataBinding1, and the case for 77 there compares the view tag with the
   * string for that layout.
   */
  private static final int LAYOUT_MAPFRAGMENTMAPMAIN = 77;

  private static final int LAYOUT_MAPFRAGMENTMOVETRACK = 78;

  private static final int LAYOUT_MAPFRAGMENTNAVI = 79;

  private static final int LAYOUT_MAPFRAGMENTNEARBYDATAFILTER = 80;

  private static final int LAYOUT_MAPFRAGMENTNOLOCATIONPERMISSION = 81;

  private static final int LAYOUT_MAPFRAGMENTOCATINVITE = 82;

  private static final int LAYOUT_MAPFRAGMENTPERSONALWORLD = 83;

  private static final int LAYOUT_MAPFRAGMENTPERSONALWORLDFILTER = 84;

  private static final int LAYOUT_MAPFRAGMENTPLACECOLLECT = 85;

  private static final int LAYOUT_MAPFRAGMENTPLACEFENCE = 86;

  private static final int LAYOUT_MAPFRAGMENTPLACEGROUP = 87;

  private static final int LAYOUT_MAPFRAGMENTPLACEINFO = 88;

  /**
   * Value 89 follows PLACEINFO at 88 because local ids follow the order in which the static block
   * registers layouts, and place_info is put before place_info_3d.
   */
  private static final int LAYOUT_MAPFRAGMENTPLACEINFO3D = 89;

  private static final int LAYOUT_MAPFRAGMENTPLACEMANAGER = 90;

  private static final int LAYOUT_MAPFRAGMENTPLACEPIN = 91;

  private static final int LAYOUT_MAPFRAGMENTPLACEPINDETAIL = 92;

  private static final int LAYOUT_MAPFRAGMENTPLACERANK = 93;

  private static final int LAYOUT_MAPFRAGMENTPLACESIGN = 94;

  private static final int LAYOUT_MAPFRAGMENTPLACETYPELIST = 95;

  private static final int LAYOUT_MAPFRAGMENTPLANET = 96;

  private static final int LAYOUT_MAPFRAGMENTPLANETMEMBER = 97;

  private static final int LAYOUT_MAPFRAGMENTRANKINGHISTORYLAYOUT = 98;

  private static final int LAYOUT_MAPFRAGMENTRANKINGLISTLAYOUT = 99;

  /**
   * Value 100 is the top of group 1: (100 - 1) / 50 = 1. Its case closes
   * internalGetViewDataBinding1, and the next id, 101, opens internalGetViewDataBinding2.
   */
  private static final int LAYOUT_MAPFRAGMENTRELEASEGLODSELECTMAPLAYOUT = 100;

  /**
   * Value 101 gives (101 - 1) / 50 = 2, the first id of internalGetViewDataBinding2. That group
   * covers 101 to 150, of which 101 to 146 are in use.
   */
  private static final int LAYOUT_MAPFRAGMENTRELEASEGOLDLAYOUT = 101;

  private static final int LAYOUT_MAPFRAGMENTRELEASEGOLDMAINLAYOUT = 102;

  private static final int LAYOUT_MAPFRAGMENTREQLOCATIONPERMISSION = 103;

  private static final int LAYOUT_MAPFRAGMENTRUNNINGDETAILMAP = 104;

  private static final int LAYOUT_MAPFRAGMENTSCHOOLINFOGUIDE = 105;

  private static final int LAYOUT_MAPFRAGMENTSEARCHPLACE = 106;

  private static final int LAYOUT_MAPFRAGMENTSHOWTARGET = 107;

  private static final int LAYOUT_MAPFRAGMENTSTUDENTINFOEDIT = 108;

  private static final int LAYOUT_MAPFRAGMENTSWITCHMAINTABTIPS = 109;

  private static final int LAYOUT_MAPFRAGMENTTARGETEVENTINFO = 110;

  private static final int LAYOUT_MAPFRAGMENTTARGETPLACEINFO = 111;

  /**
   * Value 112, the last of the unbroken run from 1; from here on declaration order and numeric
   * order differ in places, so read the values, not the positions.
   */
  private static final int LAYOUT_MAPFRAGMENTTHACTIVITYMAINLAYOUT = 112;

  /**
   * Declared before THINTEGRALMAIN but holds 114, while that constant holds 113. The values follow
   * the order of the puts in the static block, where th_integral_main is registered ahead of
   * thc_explain.
   */
  private static final int LAYOUT_MAPFRAGMENTTHCEXPLAINLAYOUUT = 114;

  private static final int LAYOUT_MAPFRAGMENTTHCRECORDLAYOUT = 115;

  /**
   * Holds 113, between THACTIVITYMAINLAYOUT at 112 and THCEXPLAINLAYOUUT at 114, even though it is
   * declared after both; the switch matches by value, so declaration position has no effect on
   * routing.
   */
  private static final int LAYOUT_MAPFRAGMENTTHINTEGRALMAINLAYOUT = 113;

  private static final int LAYOUT_MAPFRAGMENTTHSLLAYOUT = 116;

  private static final int LAYOUT_MAPFRAGMENTTREASSUREHUNTCRADMAINLAYOUT = 117;

  private static final int LAYOUT_MAPFRAGMENTTREASSUREHUNTCRADMAINV1LAYOUT = 118;

  private static final int LAYOUT_MAPFRAGMENTUNKNOWNFOOTSTEPQUICKSIGN = 119;

  private static final int LAYOUT_MAPFRAGMENTUSERDISTANCE = 120;

  private static final int LAYOUT_MAPFRAGMENTUSERGROUPMAP = 121;

  private static final int LAYOUT_MAPFRAGMENTVIRTUALCOINCATCHMAP = 122;

  private static final int LAYOUT_MAPFRAGMENTVIRTUALCOINSUCCESSRESULT = 123;

  private static final int LAYOUT_MAPFRAGMENTVISITUSER = 124;

  /**
   * Value 125 gives (125 - 1) / 50 = 2, so this item layout is built by the last helper together
   * with the map fragment ids from 101.
   */
  private static final int LAYOUT_MAPITEMCOMMONBOOTPOWERLAYOUT = 125;

  private static final int LAYOUT_MAPITEMGLODRELEASECLUELAYOUT = 126;

  private static final int LAYOUT_MAPITEMGLODRELEASERECORDLAYOUT = 127;

  /**
   * Holds 131, not 128: the three MAPITEMTH constants declared further down hold 128 to 130, and
   * the THAM and THC item ids come after them in the numbering.
   */
  private static final int LAYOUT_MAPITEMTHAMAWARDLAYOUT = 131;

  private static final int LAYOUT_MAPITEMTHAMBENEFITLAYOUT = 132;

  private static final int LAYOUT_MAPITEMTHAMLISTLAYOUT = 133;

  private static final int LAYOUT_MAPITEMTHCBUYLAYOUT = 134;

  /**
   * Holds 135, the last of the run 131 to 135 for the THAM and THC item layouts;
   * MAPITEMTHSLLABELLAYOUT continues at 136 once the three ids declared below are taken into
   * account.
   */
  private static final int LAYOUT_MAPITEMTHCRECORDLAYOUT = 135;

  /**
   * Holds 128, the value right after GLODRELEASERECORD at 127; this id and the two declared below
   * it fill 128 to 130, ahead of the THAM constants declared above.
   */
  private static final int LAYOUT_MAPITEMTHHISTORYRANKINGLAYOUT = 128;

  private static final int LAYOUT_MAPITEMTHINTEGRALCOMPETITIONRECORDLAYOUT = 129;

  private static final int LAYOUT_MAPITEMTHINTEGRALLAYOUT = 130;

  private static final int LAYOUT_MAPITEMTHSLLABELLAYOUT = 136;

  /**
   * Value 137 sits after 136 and before MAPRUNNINGMAINLAYOUT at 138; both are in group (137 - 1) /
   * 50 = 2.
   */
  private static final int LAYOUT_MAPRELEASEGOLDTAGLAYOUT = 137;

  private static final int LAYOUT_MAPRUNNINGMAINLAYOUT = 138;

  /**
   * Holds 141, after the two MAPTHINTEGRAL constants at 139 and 140 that are declared further
   * down. Counting both runs, each value from 1 to 146 is used exactly once.
   */
  private static final int LAYOUT_MAPTHAMFOOTLAYOUT = 141;

  private static final int LAYOUT_MAPTHCADDLABELLAYOUT = 142;

  private static final int LAYOUT_MAPTHCBUYLAYOUT = 143;

  private static final int LAYOUT_MAPTHCCHILDLAYOUT = 144;

  /**
   * Holds 139, declared after the 141 to 144 constants; it takes the slot right after
   * MAPRUNNINGMAINLAYOUT at 138, matching the put order of the static block.
   */
  private static final int LAYOUT_MAPTHINTEGRALCOMPETITIONRECORDLAYOUT = 139;

  private static final int LAYOUT_MAPTHINTEGRALHISTORTRANKINGLAYOUT = 140;

  /**
   * Value 145, again in sequence after the out-of-order block 139 to 144.
   */
  private static final int LAYOUT_MAPVIEWPAGERITEMTHAMLAYOUT = 145;

  /**
   * 146 is the highest local id and matches the entry count used to size INTERNAL_LAYOUT_ID_LOOKUP
   * and the tag map. (146 - 1) / 50 = 2 puts it in the last helper. An id above 150 would give
   * group 3, for which getDataBinder has no case.
   */
  private static final int LAYOUT_POPUPUSEROFFLINEHINTLAYOUT = 146;

  /**
   * Maps each R.layout value to its local id. Sized for the 146 puts below. SparseIntArray keeps
   * its keys sorted, finds them by binary search, and returns 0 for a key it does not hold, which
   * getDataBinder uses to reject layouts outside this table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(146);

  static {
    // The static initializer runs once, when the class is initialized, so the table is full before
    // any getDataBinder call reads it. Each R.layout key must appear only once: a second put with
    // the same key would replace the earlier local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_anim, LAYOUT_FRAGMENTCASHANIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_info, LAYOUT_FRAGMENTCASHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_integral_expected_value, LAYOUT_FRAGMENTCASHINTEGRALEXPECTEDVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_integral_review, LAYOUT_FRAGMENTCASHINTEGRALREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_integral_verify, LAYOUT_FRAGMENTCASHINTEGRALVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_main, LAYOUT_FRAGMENTCASHMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_withdrawal, LAYOUT_FRAGMENTCASHWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cluster_coin, LAYOUT_FRAGMENTCLUSTERCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cluster_now, LAYOUT_FRAGMENTCLUSTERNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cluster_user, LAYOUT_FRAGMENTCLUSTERUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coin_load, LAYOUT_FRAGMENTCOINLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coin_lock, LAYOUT_FRAGMENTCOINLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coin_unlock, LAYOUT_FRAGMENTCOINUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover_campus, LAYOUT_FRAGMENTDISCOVERCAMPUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover_group, LAYOUT_FRAGMENTDISCOVERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover_main, LAYOUT_FRAGMENTDISCOVERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover_main_friends, LAYOUT_FRAGMENTDISCOVERMAINFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover_now, LAYOUT_FRAGMENTDISCOVERNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover_people, LAYOUT_FRAGMENTDISCOVERPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_expected_rank, LAYOUT_FRAGMENTEXPECTEDRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fence, LAYOUT_FRAGMENTFENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fence_list, LAYOUT_FRAGMENTFENCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fence_manage, LAYOUT_FRAGMENTFENCEMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fence_place_list, LAYOUT_FRAGMENTFENCEPLACELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_footstep, LAYOUT_FRAGMENTFOOTSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_footstep_home, LAYOUT_FRAGMENTFOOTSTEPHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_footstep_rank_country, LAYOUT_FRAGMENTFOOTSTEPRANKCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_footstep_rank_friends, LAYOUT_FRAGMENTFOOTSTEPRANKFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_footstep_rank_map, LAYOUT_FRAGMENTFOOTSTEPRANKMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_footstep_rank_world, LAYOUT_FRAGMENTFOOTSTEPRANKWORLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_footstep_sign, LAYOUT_FRAGMENTFOOTSTEPSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_integral_cash_load, LAYOUT_FRAGMENTINTEGRALCASHLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_integral_catch_fail, LAYOUT_FRAGMENTINTEGRALCATCHFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_life_footstep, LAYOUT_FRAGMENTLIFEFOOTSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_life_footstep_intro, LAYOUT_FRAGMENTLIFEFOOTSTEPINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_life_footstep_loading, LAYOUT_FRAGMENTLIFEFOOTSTEPLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_life_footstep_map, LAYOUT_FRAGMENTLIFEFOOTSTEPMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_life_love_track_intro, LAYOUT_FRAGMENTLIFELOVETRACKINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map_setting, LAYOUT_FRAGMENTMAPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_points, LAYOUT_FRAGMENTMYPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_no_friends_block, LAYOUT_FRAGMENTNOFRIENDSBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_permission_images, LAYOUT_FRAGMENTPERMISSIONIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_planet_now, LAYOUT_FRAGMENTPLANETNOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_running_history, LAYOUT_FRAGMENTRUNNINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_video, LAYOUT_FRAGMENTTESTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_th_guide, LAYOUT_FRAGMENTTHGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_th_intimacy, LAYOUT_FRAGMENTTHINTIMACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_th_test, LAYOUT_FRAGMENTTHTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_th_video, LAYOUT_FRAGMENTTHVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_th_virtual_catch_fail, LAYOUT_FRAGMENTTHVIRTUALCATCHFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_th_virtual_guide, LAYOUT_FRAGMENTTHVIRTUALGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_th_virtual_guide_new, LAYOUT_FRAGMENTTHVIRTUALGUIDENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_cash_succeed, LAYOUT_FRAGMENTVIRTUALCASHSUCCEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_catch_anim, LAYOUT_FRAGMENTVIRTUALCATCHANIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_catch_fail_coupon, LAYOUT_FRAGMENTVIRTUALCATCHFAILCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_catch_prop, LAYOUT_FRAGMENTVIRTUALCATCHPROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_virtual_video_share, LAYOUT_FRAGMENTVIRTUALVIDEOSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_world_city, LAYOUT_FRAGMENTWORLDCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_world_country, LAYOUT_FRAGMENTWORLDCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_points, LAYOUT_ITEMMYPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_off_line_hint_layout, LAYOUT_ITEMUSEROFFLINEHINTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_footstep_rank_ui, LAYOUT_LAYOUTFOOTSTEPRANKUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_safe_tips, LAYOUT_LAYOUTSAFETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_common_boot_power_layout, LAYOUT_MAPCOMMONBOOTPOWERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_dialog_cancel_collect_tips, LAYOUT_MAPDIALOGCANCELCOLLECTTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_dialog_delete_tips, LAYOUT_MAPDIALOGDELETETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_batch_unknown_footstep_sign, LAYOUT_MAPFRAGMENTBATCHUNKNOWNFOOTSTEPSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_choose_date, LAYOUT_MAPFRAGMENTCHOOSEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_choose_place, LAYOUT_MAPFRAGMENTCHOOSEPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_choose_place_map, LAYOUT_MAPFRAGMENTCHOOSEPLACEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_choose_place_near, LAYOUT_MAPFRAGMENTCHOOSEPLACENEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_container, LAYOUT_MAPFRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_home_mode_set, LAYOUT_MAPFRAGMENTHOMEMODESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_hw_permission_tips, LAYOUT_MAPFRAGMENTHWPERMISSIONTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_integral_cash_card_withdraw, LAYOUT_MAPFRAGMENTINTEGRALCASHCARDWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_love_track, LAYOUT_MAPFRAGMENTLOVETRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_map_main, LAYOUT_MAPFRAGMENTMAPMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_move_track, LAYOUT_MAPFRAGMENTMOVETRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_navi, LAYOUT_MAPFRAGMENTNAVI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_nearby_data_filter, LAYOUT_MAPFRAGMENTNEARBYDATAFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_no_location_permission, LAYOUT_MAPFRAGMENTNOLOCATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_ocat_invite, LAYOUT_MAPFRAGMENTOCATINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_personal_world, LAYOUT_MAPFRAGMENTPERSONALWORLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_personal_world_filter, LAYOUT_MAPFRAGMENTPERSONALWORLDFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_place_collect, LAYOUT_MAPFRAGMENTPLACECOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_place_fence, LAYOUT_MAPFRAGMENTPLACEFENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_place_group, LAYOUT_MAPFRAGMENTPLACEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_place_info, LAYOUT_MAPFRAGMENTPLACEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_place_info_3d, LAYOUT_MAPFRAGMENTPLACEINFO3D);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_place_manager, LAYOUT_MAPFRAGMENTPLACEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_place_pin, LAYOUT_MAPFRAGMENTPLACEPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_place_pin_detail, LAYOUT_MAPFRAGMENTPLACEPINDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_place_rank, LAYOUT_MAPFRAGMENTPLACERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_place_sign, LAYOUT_MAPFRAGMENTPLACESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_place_type_list, LAYOUT_MAPFRAGMENTPLACETYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_planet, LAYOUT_MAPFRAGMENTPLANET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_planet_member, LAYOUT_MAPFRAGMENTPLANETMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_ranking_history_layout, LAYOUT_MAPFRAGMENTRANKINGHISTORYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_ranking_list_layout, LAYOUT_MAPFRAGMENTRANKINGLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_release_glod_select_map_layout, LAYOUT_MAPFRAGMENTRELEASEGLODSELECTMAPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_release_gold_layout, LAYOUT_MAPFRAGMENTRELEASEGOLDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_release_gold_main_layout, LAYOUT_MAPFRAGMENTRELEASEGOLDMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_req_location_permission, LAYOUT_MAPFRAGMENTREQLOCATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_running_detail_map, LAYOUT_MAPFRAGMENTRUNNINGDETAILMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_school_info_guide, LAYOUT_MAPFRAGMENTSCHOOLINFOGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_search_place, LAYOUT_MAPFRAGMENTSEARCHPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_show_target, LAYOUT_MAPFRAGMENTSHOWTARGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_student_info_edit, LAYOUT_MAPFRAGMENTSTUDENTINFOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_switch_main_tab_tips, LAYOUT_MAPFRAGMENTSWITCHMAINTABTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_target_event_info, LAYOUT_MAPFRAGMENTTARGETEVENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_target_place_info, LAYOUT_MAPFRAGMENTTARGETPLACEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_th_activity_main_layout, LAYOUT_MAPFRAGMENTTHACTIVITYMAINLAYOUT);
    // th_integral_main is registered with 113, between the th_activity_main entry at 112 and the
    // thc_explain entry at 114, so the put order here matches numeric order even where the
    // constant declarations do not.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_th_integral_main_layout, LAYOUT_MAPFRAGMENTTHINTEGRALMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_thc_explain_layouut, LAYOUT_MAPFRAGMENTTHCEXPLAINLAYOUUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_thc_record_layout, LAYOUT_MAPFRAGMENTTHCRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_thsl_layout, LAYOUT_MAPFRAGMENTTHSLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_treassure_hunt_crad_main_layout, LAYOUT_MAPFRAGMENTTREASSUREHUNTCRADMAINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_treassure_hunt_crad_main_v1_layout, LAYOUT_MAPFRAGMENTTREASSUREHUNTCRADMAINV1LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_unknown_footstep_quick_sign, LAYOUT_MAPFRAGMENTUNKNOWNFOOTSTEPQUICKSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_user_distance, LAYOUT_MAPFRAGMENTUSERDISTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_user_group_map, LAYOUT_MAPFRAGMENTUSERGROUPMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_virtual_coin_catch_map, LAYOUT_MAPFRAGMENTVIRTUALCOINCATCHMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_virtual_coin_success_result, LAYOUT_MAPFRAGMENTVIRTUALCOINSUCCESSRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_fragment_visit_user, LAYOUT_MAPFRAGMENTVISITUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_item_common_boot_power_layout, LAYOUT_MAPITEMCOMMONBOOTPOWERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_item_glod_release_clue_layout, LAYOUT_MAPITEMGLODRELEASECLUELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_item_glod_release_record_layout, LAYOUT_MAPITEMGLODRELEASERECORDLAYOUT);
    // The three th item layouts registered here take 128, 129 and 130, after glod_release_record
    // at 127 and before the tham item layouts at 131.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_item_th_history_ranking_layout, LAYOUT_MAPITEMTHHISTORYRANKINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_item_th_integral_competition_record_layout, LAYOUT_MAPITEMTHINTEGRALCOMPETITIONRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_item_th_integral_layout, LAYOUT_MAPITEMTHINTEGRALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_item_tham_award_layout, LAYOUT_MAPITEMTHAMAWARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_item_tham_benefit_layout, LAYOUT_MAPITEMTHAMBENEFITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_item_tham_list_layout, LAYOUT_MAPITEMTHAMLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_item_thc_buy_layout, LAYOUT_MAPITEMTHCBUYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_item_thc_record_layout, LAYOUT_MAPITEMTHCRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_item_thsl_label_layout, LAYOUT_MAPITEMTHSLLABELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_release_gold_tag_layout, LAYOUT_MAPRELEASEGOLDTAGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_running_main_layout, LAYOUT_MAPRUNNINGMAINLAYOUT);
    // These two map_th_integral layouts take 139 and 140, after map_running_main at 138, which is
    // why map_tham_foot starts at 141.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_th_integral_competition_record_layout, LAYOUT_MAPTHINTEGRALCOMPETITIONRECORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_th_integral_histort_ranking_layout, LAYOUT_MAPTHINTEGRALHISTORTRANKINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_tham_foot_layout, LAYOUT_MAPTHAMFOOTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_thc_add_label_layout, LAYOUT_MAPTHCADDLABELLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_thc_buy_layout, LAYOUT_MAPTHCBUYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_thc_child_layout, LAYOUT_MAPTHCCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_viewpager_item_tham_layout, LAYOUT_MAPVIEWPAGERITEMTHAMLAYOUT);
    // Last of the 146 entries. A layout absent from this block maps to 0, and getDataBinder
    // returns null for it even if a helper has a case for its constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_user_off_line_hint_layout, LAYOUT_POPUPUSEROFFLINEHINTLAYOUT);
  }

  /**
   * Builds the binding for one inflated root view. The layoutId is first turned into a local id; a
   * layout outside this table gives null. For a known layout the view must carry a tag. The local
   * id then picks a helper by group, and that helper either returns a new binding or throws when
   * the tag does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId comes back as 0 from SparseIntArray.get, which fails the positive check
    // below without any exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read; the helpers compare it with one fixed string per layout.
      final Object tag = view.getTag();
      // A null tag is rejected with a RuntimeException for any known layout, before the group is
      // computed, so the helpers never get null as tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Bindings are split across lookup methods in groups of 50 ids
      switch((localizedLayoutId-1)/50) {
        // Ids 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Ids 51 to 100: for example (77 - 1) / 50 = 1 and (100 - 1) / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Ids 101 to 146: for example (146 - 1) / 50 = 2. There is no case for group 3, so an id
        // above 150 would fall out of the switch and reach the null return.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layoutId is not in the table, or when the computed group matches none of
    // the three cases.
    return null;
  }

  /**
   * Variant that takes several views for one layout. It returns null for a null or empty array.
   * For a layout in the table it reads the first view's tag and throws when that tag is null;
   * every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards the views[0] access below; an empty array would otherwise throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view variant: 0 means the layout is not in this table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element is examined; the tags of the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for layouts outside the table and for known layouts whose first view carries a
    // tag.
    return null;
  }

  /**
   * Builds bindings for local ids 1 to 50. Each case returns a new binding object when the tag is
   * the exact string for its layout and throws IllegalArgumentException otherwise, so a view whose
   * tag belongs to another layout is never bound with this layout's class.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Case labels are the constants, so each label must equal the value put into
    // INTERNAL_LAYOUT_ID_LOOKUP for the same layout; if they disagree, the tag string checked in
    // that case belongs to another layout and the check throws.
    switch(internalId) {
      // Local id 1; getDataBinder sends it here because (1 - 1) / 50 = 0.
      case  LAYOUT_FRAGMENTCASHANIM: {
        // The literal is the receiver of equals, so a tag of any type can be compared. A tag that
        // is not this exact String, for example one with a different suffix or of another type,
        // fails the test.
        if ("layout/fragment_cash_anim_0".equals(tag)) {
          // A new binding object is created on every call; this mapper keeps no cache of bindings.
          return new FragmentCashAnimBindingImpl(component, view);
        }
        // String concatenation puts the received tag into the message through its toString, so the
        // error shows what the view actually carried.
        throw new IllegalArgumentException("The tag for fragment_cash_anim is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCASHINFO: {
        if ("layout/fragment_cash_info_0".equals(tag)) {
          return new FragmentCashInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cash_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCASHINTEGRALEXPECTEDVALUE: {
        if ("layout/fragment_cash_integral_expected_value_0".equals(tag)) {
          return new FragmentCashIntegralExpectedValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cash_integral_expected_value is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCASHINTEGRALREVIEW: {
        if ("layout/fragment_cash_integral_review_0".equals(tag)) {
          return new FragmentCashIntegralReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cash_integral_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCASHINTEGRALVERIFY: {
        if ("layout/fragment_cash_integral_verify_0".equals(tag)) {
          return new FragmentCashIntegralVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cash_integral_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCASHMAIN: {
        if ("layout/fragment_cash_main_0".equals(tag)) {
          return new FragmentCashMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cash_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCASHWITHDRAWAL: {
        if ("layout/fragment_cash_withdrawal_0".equals(tag)) {
          return new FragmentCashWithdrawalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cash_withdrawal is invalid. Received: " + tag);
      }
      // Local id 8. A view tagged for fragment_cluster_now but passed with the layoutId of
      // fragment_cluster_coin reaches this case and throws, because the strings differ.
      case  LAYOUT_FRAGMENTCLUSTERCOIN: {
        if ("layout/fragment_cluster_coin_0".equals(tag)) {
          return new FragmentClusterCoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cluster_coin is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLUSTERNOW: {
        if ("layout/fragment_cluster_now_0".equals(tag)) {
          return new FragmentClusterNowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cluster_now is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLUSTERUSER: {
        if ("layout/fragment_cluster_user_0".equals(tag)) {
          return new FragmentClusterUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cluster_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOINLOAD: {
        if ("layout/fragment_coin_load_0".equals(tag)) {
          return new FragmentCoinLoadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coin_load is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOINLOCK: {
        if ("layout/fragment_coin_lock_0".equals(tag)) {
          return new FragmentCoinLockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coin_lock is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOINUNLOCK: {
        if ("layout/fragment_coin_unlock_0".equals(tag)) {
          return new FragmentCoinUnlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_coin_unlock is invalid. Received: " + tag);
      }
      // Local id 14, (14 - 1) / 50 = 0. The compared string is built from the layout name, so
      // renaming the layout file changes both this literal and the key used by getLayoutId.
      case  LAYOUT_FRAGMENTDISCOVERCAMPUS: {
        if ("layout/fragment_discover_campus_0".equals(tag)) {
          return new FragmentDiscoverCampusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover_campus is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVERGROUP: {
        if ("layout/fragment_discover_group_0".equals(tag)) {
          return new FragmentDiscoverGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover_group is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVERMAIN: {
        if ("layout/fragment_discover_main_0".equals(tag)) {
          return new FragmentDiscoverMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVERMAINFRIENDS: {
        if ("layout/fragment_discover_main_friends_0".equals(tag)) {
          return new FragmentDiscoverMainFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover_main_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVERNOW: {
        if ("layout/fragment_discover_now_0".equals(tag)) {
          return new FragmentDiscoverNowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover_now is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDISCOVERPEOPLE: {
        if ("layout/fragment_discover_people_0".equals(tag)) {
          return new FragmentDiscoverPeopleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_discover_people is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPECTEDRANK: {
        if ("layout/fragment_expected_rank_0".equals(tag)) {
          return new FragmentExpectedRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_expected_rank is invalid. Received: " + tag);
      }
      // Local id 21. The tag must be exactly "layout/fragment_fence_0"; the tag of
      // fragment_fence_list starts the same way but is not equal, so it throws here instead of
      // building the wrong class.
      case  LAYOUT_FRAGMENTFENCE: {
        if ("layout/fragment_fence_0".equals(tag)) {
          return new FragmentFenceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fence is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFENCELIST: {
        if ("layout/fragment_fence_list_0".equals(tag)) {
          return new FragmentFenceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fence_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFENCEMANAGE: {
        if ("layout/fragment_fence_manage_0".equals(tag)) {
          return new FragmentFenceManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fence_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFENCEPLACELIST: {
        if ("layout/fragment_fence_place_list_0".equals(tag)) {
          return new FragmentFencePlaceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fence_place_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOOTSTEP: {
        if ("layout/fragment_footstep_0".equals(tag)) {
          return new FragmentFootstepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_footstep is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOOTSTEPHOME: {
        if ("layout/fragment_footstep_home_0".equals(tag)) {
          return new FragmentFootstepHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_footstep_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOOTSTEPRANKCOUNTRY: {
        if ("layout/fragment_footstep_rank_country_0".equals(tag)) {
          return new FragmentFootstepRankCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_footstep_rank_country is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOOTSTEPRANKFRIENDS: {
        if ("layout/fragment_footstep_rank_friends_0".equals(tag)) {
          return new FragmentFootstepRankFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_footstep_rank_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOOTSTEPRANKMAP: {
        if ("layout/fragment_footstep_rank_map_0".equals(tag)) {
          return new FragmentFootstepRankMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_footstep_rank_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOOTSTEPRANKWORLD: {
        if ("layout/fragment_footstep_rank_world_0".equals(tag)) {
          return new FragmentFootstepRankWorldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_footstep_rank_world is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFOOTSTEPSIGN: {
        if ("layout/fragment_footstep_sign_0".equals(tag)) {
          return new FragmentFootstepSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_footstep_sign is invalid. Received: " + tag);
      }
      // Local id 32, one of the ids from 1 to 50 whose binding class is created only in this
      // helper.
      case  LAYOUT_FRAGMENTINTEGRALCASHLOAD: {
        if ("layout/fragment_integral_cash_load_0".equals(tag)) {
          return new FragmentIntegralCashLoadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_integral_cash_load is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTEGRALCATCHFAIL: {
        if ("layout/fragment_integral_catch_fail_0".equals(tag)) {
          return new FragmentIntegralCatchFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_integral_catch_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIFEFOOTSTEP: {
        if ("layout/fragment_life_footstep_0".equals(tag)) {
          return new FragmentLifeFootstepBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_life_footstep is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIFEFOOTSTEPINTRO: {
        if ("layout/fragment_life_footstep_intro_0".equals(tag)) {
          return new FragmentLifeFootstepIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_life_footstep_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIFEFOOTSTEPLOADING: {
        if ("layout/fragment_life_footstep_loading_0".equals(tag)) {
          return new FragmentLifeFootstepLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_life_footstep_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIFEFOOTSTEPMAP: {
        if ("layout/fragment_life_footstep_map_0".equals(tag)) {
          return new FragmentLifeFootstepMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_life_footstep_map is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIFELOVETRACKINTRO: {
        if ("layout/fragment_life_love_track_intro_0".equals(tag)) {
          return new FragmentLifeLoveTrackIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_life_love_track_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAPSETTING: {
        if ("layout/fragment_map_setting_0".equals(tag)) {
          return new FragmentMapSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPOINTS: {
        if ("layout/fragment_my_points_0".equals(tag)) {
          return new FragmentMyPointsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_points is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOFRIENDSBLOCK: {
        if ("layout/fragment_no_friends_block_0".equals(tag)) {
          return new FragmentNoFriendsBlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_no_friends_block is invalid. Received: " + tag);
      }
      // Local id 42, (42 - 1) / 50 = 0; success returns the binding, any other non-null tag throws
      // IllegalArgumentException.
      case  LAYOUT_FRAGMENTPERMISSIONIMAGES: {
        if ("layout/fragment_permission_images_0".equals(tag)) {
          return new FragmentPermissionImagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permission_images is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLANETNOW: {
        if ("layout/fragment_planet_now_0".equals(tag)) {
          return new FragmentPlanetNowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_planet_now is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRUNNINGHISTORY: {
        if ("layout/fragment_running_history_0".equals(tag)) {
          return new FragmentRunningHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_running_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTESTVIDEO: {
        if ("layout/fragment_test_video_0".equals(tag)) {
          return new FragmentTestVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_video is invalid. Received: " + tag);
      }
      // Local id 46. Like every case here, it either returns or throws, so control never falls
      // through to the next case.
      case  LAYOUT_FRAGMENTTHGUIDE: {
        if ("layout/fragment_th_guide_0".equals(tag)) {
          return new FragmentThGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_th_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHINTIMACY: {
        if ("layout/fragment_th_intimacy_0".equals(tag)) {
          return new FragmentThIntimacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_th_intimacy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHTEST: {
        if ("layout/fragment_th_test_0".equals(tag)) {
          return new FragmentThTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_th_test is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHVIDEO: {
        if ("layout/fragment_th_video_0".equals(tag)) {
          return new FragmentThVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_th_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHVIRTUALCATCHFAIL: {
        if ("layout/fragment_th_virtual_catch_fail_0".equals(tag)) {
          return new FragmentThVirtualCatchFailBindingImpl(component, view);
        }
        // Local id 50, the last case of this helper: (50 - 1) / 50 = 0, while 51 moves to
        // internalGetViewDataBinding1.
        throw new IllegalArgumentException("The tag for fragment_th_virtual_catch_fail is invalid. Received: " + tag);
      }
    }
    // Returned only when internalId matches none of the cases above.
    return null;
  }

  /**
   * Builds bindings for local ids 51 to 100, the second group chosen in getDataBinder. Each case
   * follows the same rule: an exact tag match gives a new binding object, anything else throws
   * IllegalArgumentException with the received tag in the message.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Local id 51, the first in this helper: (51 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTTHVIRTUALGUIDE: {
        if ("layout/fragment_th_virtual_guide_0".equals(tag)) {
          return new FragmentThVirtualGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_th_virtual_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHVIRTUALGUIDENEW: {
        if ("layout/fragment_th_virtual_guide_new_0".equals(tag)) {
          return new FragmentThVirtualGuideNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_th_virtual_guide_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIRTUALCASHSUCCEED: {
        if ("layout/fragment_virtual_cash_succeed_0".equals(tag)) {
          return new FragmentVirtualCashSucceedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_virtual_cash_succeed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIRTUALCATCHANIM: {
        if ("layout/fragment_virtual_catch_anim_0".equals(tag)) {
          return new FragmentVirtualCatchAnimBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_virtual_catch_anim is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIRTUALCATCHFAILCOUPON: {
        if ("layout/fragment_virtual_catch_fail_coupon_0".equals(tag)) {
          return new FragmentVirtualCatchFailCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_virtual_catch_fail_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIRTUALCATCHPROP: {
        if ("layout/fragment_virtual_catch_prop_0".equals(tag)) {
          return new FragmentVirtualCatchPropBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_virtual_catch_prop is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIRTUALVIDEOSHARE: {
        if ("layout/fragment_virtual_video_share_0".equals(tag)) {
          return new FragmentVirtualVideoShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_virtual_video_share is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORLDCITY: {
        if ("layout/fragment_world_city_0".equals(tag)) {
          return new FragmentWorldCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_world_city is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORLDCOUNTRY: {
        if ("layout/fragment_world_country_0".equals(tag)) {
          return new FragmentWorldCountryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_world_country is invalid. Received: " + tag);
      }
      // Local id 60, an item layout rather than a fragment; the same tag rule applies whatever the
      // layout is used for.
      case  LAYOUT_ITEMMYPOINTS: {
        if ("layout/item_my_points_0".equals(tag)) {
          return new ItemMyPointsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_points is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSEROFFLINEHINTLAYOUT: {
        if ("layout/item_user_off_line_hint_layout_0".equals(tag)) {
          return new ItemUserOffLineHintLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_off_line_hint_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFOOTSTEPRANKUI: {
        if ("layout/layout_footstep_rank_ui_0".equals(tag)) {
          return new LayoutFootstepRankUiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_footstep_rank_ui is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSAFETIPS: {
        if ("layout/layout_safe_tips_0".equals(tag)) {
          return new LayoutSafeTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_safe_tips is invalid. Received: " + tag);
      }
      // Local id 64, (64 - 1) / 50 = 1. The tag string must match including its suffix, or the
      // view is rejected.
      case  LAYOUT_MAPCOMMONBOOTPOWERLAYOUT: {
        if ("layout/map_common_boot_power_layout_0".equals(tag)) {
          return new MapCommonBootPowerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_common_boot_power_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPDIALOGCANCELCOLLECTTIPS: {
        if ("layout/map_dialog_cancel_collect_tips_0".equals(tag)) {
          return new MapDialogCancelCollectTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_dialog_cancel_collect_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPDIALOGDELETETIPS: {
        if ("layout/map_dialog_delete_tips_0".equals(tag)) {
          return new MapDialogDeleteTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_dialog_delete_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTBATCHUNKNOWNFOOTSTEPSIGN: {
        if ("layout/map_fragment_batch_unknown_footstep_sign_0".equals(tag)) {
          return new MapFragmentBatchUnknownFootstepSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_batch_unknown_footstep_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTCHOOSEDATE: {
        if ("layout/map_fragment_choose_date_0".equals(tag)) {
          return new MapFragmentChooseDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_choose_date is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTCHOOSEPLACE: {
        if ("layout/map_fragment_choose_place_0".equals(tag)) {
          return new MapFragmentChoosePlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_choose_place is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTCHOOSEPLACEMAP: {
        if ("layout/map_fragment_choose_place_map_0".equals(tag)) {
          return new MapFragmentChoosePlaceMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_choose_place_map is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTCHOOSEPLACENEAR: {
        if ("layout/map_fragment_choose_place_near_0".equals(tag)) {
          return new MapFragmentChoosePlaceNearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_choose_place_near is invalid. Received: " + tag);
      }
      // Local id 72. Success here depends only on the tag; the DataBindingComponent is passed on
      // unchanged to the binding's constructor.
      case  LAYOUT_MAPFRAGMENTCONTAINER: {
        if ("layout/map_fragment_container_0".equals(tag)) {
          return new MapFragmentContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_container is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTHOMEMODESET: {
        if ("layout/map_fragment_home_mode_set_0".equals(tag)) {
          return new MapFragmentHomeModeSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_home_mode_set is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTHWPERMISSIONTIPS: {
        if ("layout/map_fragment_hw_permission_tips_0".equals(tag)) {
          return new MapFragmentHwPermissionTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_hw_permission_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTINTEGRALCASHCARDWITHDRAW: {
        if ("layout/map_fragment_integral_cash_card_withdraw_0".equals(tag)) {
          return new MapFragmentIntegralCashCardWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_integral_cash_card_withdraw is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTLOVETRACK: {
        if ("layout/map_fragment_love_track_0".equals(tag)) {
          return new MapFragmentLoveTrackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_love_track is invalid. Received: " + tag);
      }
      // Local id 77, the worked example from getDataBinder: (77 - 1) / 50 = 1 lands here, and the
      // view must be tagged for map_fragment_map_main.
      case  LAYOUT_MAPFRAGMENTMAPMAIN: {
        if ("layout/map_fragment_map_main_0".equals(tag)) {
          return new MapFragmentMapMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_map_main is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTMOVETRACK: {
        if ("layout/map_fragment_move_track_0".equals(tag)) {
          return new MapFragmentMoveTrackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_move_track is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTNAVI: {
        if ("layout/map_fragment_navi_0".equals(tag)) {
          return new MapFragmentNaviBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_navi is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTNEARBYDATAFILTER: {
        if ("layout/map_fragment_nearby_data_filter_0".equals(tag)) {
          return new MapFragmentNearbyDataFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_nearby_data_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTNOLOCATIONPERMISSION: {
        if ("layout/map_fragment_no_location_permission_0".equals(tag)) {
          return new MapFragmentNoLocationPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_no_location_permission is invalid. Received: " + tag);
      }
      // Local id 82, in group (82 - 1) / 50 = 1; a mismatched tag throws and no binding object is
      // created.
      case  LAYOUT_MAPFRAGMENTOCATINVITE: {
        if ("layout/map_fragment_ocat_invite_0".equals(tag)) {
          return new MapFragmentOcatInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_ocat_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTPERSONALWORLD: {
        if ("layout/map_fragment_personal_world_0".equals(tag)) {
          return new MapFragmentPersonalWorldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_personal_world is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTPERSONALWORLDFILTER: {
        if ("layout/map_fragment_personal_world_filter_0".equals(tag)) {
          return new MapFragmentPersonalWorldFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_personal_world_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTPLACECOLLECT: {
        if ("layout/map_fragment_place_collect_0".equals(tag)) {
          return new MapFragmentPlaceCollectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_place_collect is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTPLACEFENCE: {
        if ("layout/map_fragment_place_fence_0".equals(tag)) {
          return new MapFragmentPlaceFenceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_place_fence is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTPLACEGROUP: {
        if ("layout/map_fragment_place_group_0".equals(tag)) {
          return new MapFragmentPlaceGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_place_group is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTPLACEINFO: {
        if ("layout/map_fragment_place_info_0".equals(tag)) {
          return new MapFragmentPlaceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_place_info is invalid. Received: " + tag);
      }
      // Local id 89; its tag differs from the one for place_info at 88 only by the _3d part of the
      // name, and equals distinguishes the two exactly.
      case  LAYOUT_MAPFRAGMENTPLACEINFO3D: {
        if ("layout/map_fragment_place_info_3d_0".equals(tag)) {
          return new MapFragmentPlaceInfo3dBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_place_info_3d is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTPLACEMANAGER: {
        if ("layout/map_fragment_place_manager_0".equals(tag)) {
          return new MapFragmentPlaceManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_place_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTPLACEPIN: {
        if ("layout/map_fragment_place_pin_0".equals(tag)) {
          return new MapFragmentPlacePinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_place_pin is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTPLACEPINDETAIL: {
        if ("layout/map_fragment_place_pin_detail_0".equals(tag)) {
          return new MapFragmentPlacePinDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_place_pin_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTPLACERANK: {
        if ("layout/map_fragment_place_rank_0".equals(tag)) {
          return new MapFragmentPlaceRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_place_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTPLACESIGN: {
        if ("layout/map_fragment_place_sign_0".equals(tag)) {
          return new MapFragmentPlaceSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_place_sign is invalid. Received: " + tag);
      }
      // Local id 95, still in group 1; the five ids after it complete this helper.
      case  LAYOUT_MAPFRAGMENTPLACETYPELIST: {
        if ("layout/map_fragment_place_type_list_0".equals(tag)) {
          return new MapFragmentPlaceTypeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_place_type_list is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTPLANET: {
        if ("layout/map_fragment_planet_0".equals(tag)) {
          return new MapFragmentPlanetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_planet is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTPLANETMEMBER: {
        if ("layout/map_fragment_planet_member_0".equals(tag)) {
          return new MapFragmentPlanetMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_planet_member is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTRANKINGHISTORYLAYOUT: {
        if ("layout/map_fragment_ranking_history_layout_0".equals(tag)) {
          return new MapFragmentRankingHistoryLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_ranking_history_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTRANKINGLISTLAYOUT: {
        if ("layout/map_fragment_ranking_list_layout_0".equals(tag)) {
          return new MapFragmentRankingListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_ranking_list_layout is invalid. Received: " + tag);
      }
      // Local id 100, the last case of this helper: (100 - 1) / 50 = 1, while 101 goes to
      // internalGetViewDataBinding2.
      case  LAYOUT_MAPFRAGMENTRELEASEGLODSELECTMAPLAYOUT: {
        if ("layout/map_fragment_release_glod_select_map_layout_0".equals(tag)) {
          return new MapFragmentReleaseGlodSelectMapLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_release_glod_select_map_layout is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches none of the cases in this helper.
    return null;
  }

  /**
   * Builds bindings for local ids 101 to 146, the third group. Cases appear in numeric order,
   * including the ids whose constants were declared out of sequence; as in the other helpers each
   * case either returns a new binding for an exact tag match or throws.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Local id 101, the first in this helper: (101 - 1) / 50 = 2.
      case  LAYOUT_MAPFRAGMENTRELEASEGOLDLAYOUT: {
        if ("layout/map_fragment_release_gold_layout_0".equals(tag)) {
          return new MapFragmentReleaseGoldLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_release_gold_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTRELEASEGOLDMAINLAYOUT: {
        if ("layout/map_fragment_release_gold_main_layout_0".equals(tag)) {
          return new MapFragmentReleaseGoldMainLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_release_gold_main_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTREQLOCATIONPERMISSION: {
        if ("layout/map_fragment_req_location_permission_0".equals(tag)) {
          return new MapFragmentReqLocationPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_req_location_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTRUNNINGDETAILMAP: {
        if ("layout/map_fragment_running_detail_map_0".equals(tag)) {
          return new MapFragmentRunningDetailMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_running_detail_map is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTSCHOOLINFOGUIDE: {
        if ("layout/map_fragment_school_info_guide_0".equals(tag)) {
          return new MapFragmentSchoolInfoGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_school_info_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTSEARCHPLACE: {
        if ("layout/map_fragment_search_place_0".equals(tag)) {
          return new MapFragmentSearchPlaceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_search_place is invalid. Received: " + tag);
      }
      // Local id 107. A null tag never reaches this point; getDataBinder has already thrown a
      // RuntimeException for it.
      case  LAYOUT_MAPFRAGMENTSHOWTARGET: {
        if ("layout/map_fragment_show_target_0".equals(tag)) {
          return new MapFragmentShowTargetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_show_target is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTSTUDENTINFOEDIT: {
        if ("layout/map_fragment_student_info_edit_0".equals(tag)) {
          return new MapFragmentStudentInfoEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_student_info_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTSWITCHMAINTABTIPS: {
        if ("layout/map_fragment_switch_main_tab_tips_0".equals(tag)) {
          return new MapFragmentSwitchMainTabTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_switch_main_tab_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTTARGETEVENTINFO: {
        if ("layout/map_fragment_target_event_info_0".equals(tag)) {
          return new MapFragmentTargetEventInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_target_event_info is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTTARGETPLACEINFO: {
        if ("layout/map_fragment_target_place_info_0".equals(tag)) {
          return new MapFragmentTargetPlaceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_target_place_info is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTTHACTIVITYMAINLAYOUT: {
        if ("layout/map_fragment_th_activity_main_layout_0".equals(tag)) {
          return new MapFragmentThActivityMainLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_th_activity_main_layout is invalid. Received: " + tag);
      }
      // Local id 113. The cases around it run 112, 113, 114, matching the numbers rather than the
      // order in which the constants were declared.
      case  LAYOUT_MAPFRAGMENTTHINTEGRALMAINLAYOUT: {
        if ("layout/map_fragment_th_integral_main_layout_0".equals(tag)) {
          return new MapFragmentThIntegralMainLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_th_integral_main_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTTHCEXPLAINLAYOUUT: {
        if ("layout/map_fragment_thc_explain_layouut_0".equals(tag)) {
          return new MapFragmentThcExplainLayouutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_thc_explain_layouut is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTTHCRECORDLAYOUT: {
        if ("layout/map_fragment_thc_record_layout_0".equals(tag)) {
          return new MapFragmentThcRecordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_thc_record_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTTHSLLAYOUT: {
        if ("layout/map_fragment_thsl_layout_0".equals(tag)) {
          return new MapFragmentThslLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_thsl_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTTREASSUREHUNTCRADMAINLAYOUT: {
        if ("layout/map_fragment_treassure_hunt_crad_main_layout_0".equals(tag)) {
          return new MapFragmentTreassureHuntCradMainLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_treassure_hunt_crad_main_layout is invalid. Received: " + tag);
      }
      // Local id 118; the tag for the v1 variant differs from the one for id 117, so each view is
      // bound only with its own class.
      case  LAYOUT_MAPFRAGMENTTREASSUREHUNTCRADMAINV1LAYOUT: {
        if ("layout/map_fragment_treassure_hunt_crad_main_v1_layout_0".equals(tag)) {
          return new MapFragmentTreassureHuntCradMainV1LayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_treassure_hunt_crad_main_v1_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTUNKNOWNFOOTSTEPQUICKSIGN: {
        if ("layout/map_fragment_unknown_footstep_quick_sign_0".equals(tag)) {
          return new MapFragmentUnknownFootstepQuickSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_unknown_footstep_quick_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTUSERDISTANCE: {
        if ("layout/map_fragment_user_distance_0".equals(tag)) {
          return new MapFragmentUserDistanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_user_distance is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTUSERGROUPMAP: {
        if ("layout/map_fragment_user_group_map_0".equals(tag)) {
          return new MapFragmentUserGroupMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_user_group_map is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTVIRTUALCOINCATCHMAP: {
        if ("layout/map_fragment_virtual_coin_catch_map_0".equals(tag)) {
          return new MapFragmentVirtualCoinCatchMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_virtual_coin_catch_map is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTVIRTUALCOINSUCCESSRESULT: {
        if ("layout/map_fragment_virtual_coin_success_result_0".equals(tag)) {
          return new MapFragmentVirtualCoinSuccessResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_virtual_coin_success_result is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPFRAGMENTVISITUSER: {
        if ("layout/map_fragment_visit_user_0".equals(tag)) {
          return new MapFragmentVisitUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_fragment_visit_user is invalid. Received: " + tag);
      }
      // Local id 125, (125 - 1) / 50 = 2; an item layout handled in the same helper as the map
      // fragment ids from 101.
      case  LAYOUT_MAPITEMCOMMONBOOTPOWERLAYOUT: {
        if ("layout/map_item_common_boot_power_layout_0".equals(tag)) {
          return new MapItemCommonBootPowerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_item_common_boot_power_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPITEMGLODRELEASECLUELAYOUT: {
        if ("layout/map_item_glod_release_clue_layout_0".equals(tag)) {
          return new MapItemGlodReleaseClueLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_item_glod_release_clue_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPITEMGLODRELEASERECORDLAYOUT: {
        if ("layout/map_item_glod_release_record_layout_0".equals(tag)) {
          return new MapItemGlodReleaseRecordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_item_glod_release_record_layout is invalid. Received: " + tag);
      }
      // Local id 128, right after 127; the next two cases take 129 and 130 before the tham items
      // at 131.
      case  LAYOUT_MAPITEMTHHISTORYRANKINGLAYOUT: {
        if ("layout/map_item_th_history_ranking_layout_0".equals(tag)) {
          return new MapItemThHistoryRankingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_item_th_history_ranking_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPITEMTHINTEGRALCOMPETITIONRECORDLAYOUT: {
        if ("layout/map_item_th_integral_competition_record_layout_0".equals(tag)) {
          return new MapItemThIntegralCompetitionRecordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_item_th_integral_competition_record_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPITEMTHINTEGRALLAYOUT: {
        if ("layout/map_item_th_integral_layout_0".equals(tag)) {
          return new MapItemThIntegralLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_item_th_integral_layout is invalid. Received: " + tag);
      }
      // Local id 131, which resumes the sequence after the three th item cases above.
      case  LAYOUT_MAPITEMTHAMAWARDLAYOUT: {
        if ("layout/map_item_tham_award_layout_0".equals(tag)) {
          return new MapItemThamAwardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_item_tham_award_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPITEMTHAMBENEFITLAYOUT: {
        if ("layout/map_item_tham_benefit_layout_0".equals(tag)) {
          return new MapItemThamBenefitLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_item_tham_benefit_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPITEMTHAMLISTLAYOUT: {
        if ("layout/map_item_tham_list_layout_0".equals(tag)) {
          return new MapItemThamListLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_item_tham_list_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPITEMTHCBUYLAYOUT: {
        if ("layout/map_item_thc_buy_layout_0".equals(tag)) {
          return new MapItemThcBuyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_item_thc_buy_layout is invalid. Received: " + tag);
      }
      // Local id 135, the last of the tham and thc item run from 131.
      case  LAYOUT_MAPITEMTHCRECORDLAYOUT: {
        if ("layout/map_item_thc_record_layout_0".equals(tag)) {
          return new MapItemThcRecordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_item_thc_record_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPITEMTHSLLABELLAYOUT: {
        if ("layout/map_item_thsl_label_layout_0".equals(tag)) {
          return new MapItemThslLabelLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_item_thsl_label_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPRELEASEGOLDTAGLAYOUT: {
        if ("layout/map_release_gold_tag_layout_0".equals(tag)) {
          return new MapReleaseGoldTagLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_release_gold_tag_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPRUNNINGMAINLAYOUT: {
        if ("layout/map_running_main_layout_0".equals(tag)) {
          return new MapRunningMainLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_running_main_layout is invalid. Received: " + tag);
      }
      // Local id 139, after map_running_main at 138; its constant is declared after those for 141
      // to 144, but the case order follows the value.
      case  LAYOUT_MAPTHINTEGRALCOMPETITIONRECORDLAYOUT: {
        if ("layout/map_th_integral_competition_record_layout_0".equals(tag)) {
          return new MapThIntegralCompetitionRecordLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_th_integral_competition_record_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPTHINTEGRALHISTORTRANKINGLAYOUT: {
        if ("layout/map_th_integral_histort_ranking_layout_0".equals(tag)) {
          return new MapThIntegralHistortRankingLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_th_integral_histort_ranking_layout is invalid. Received: " + tag);
      }
      // Local id 141, continuing after the two map_th_integral cases at 139 and 140.
      case  LAYOUT_MAPTHAMFOOTLAYOUT: {
        if ("layout/map_tham_foot_layout_0".equals(tag)) {
          return new MapThamFootLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_tham_foot_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPTHCADDLABELLAYOUT: {
        if ("layout/map_thc_add_label_layout_0".equals(tag)) {
          return new MapThcAddLabelLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_thc_add_label_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPTHCBUYLAYOUT: {
        if ("layout/map_thc_buy_layout_0".equals(tag)) {
          return new MapThcBuyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_thc_buy_layout is invalid. Received: " + tag);
      }
      // Local id 144, the last of the thc layouts numbered from 142.
      case  LAYOUT_MAPTHCCHILDLAYOUT: {
        if ("layout/map_thc_child_layout_0".equals(tag)) {
          return new MapThcChildLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_thc_child_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_MAPVIEWPAGERITEMTHAMLAYOUT: {
        if ("layout/map_viewpager_item_tham_layout_0".equals(tag)) {
          return new MapViewpagerItemThamLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for map_viewpager_item_tham_layout is invalid. Received: " + tag);
      }
      // Local id 146, the highest in use. Ids 147 to 150 would still map to this helper, and any
      // above 150 would need a new group case in getDataBinder.
      case  LAYOUT_POPUPUSEROFFLINEHINTLAYOUT: {
        if ("layout/popup_user_off_line_hint_layout_0".equals(tag)) {
          return new PopupUserOffLineHintLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_user_off_line_hint_layout is invalid. Received: " + tag);
      }
    }
    // Returned only when internalId matches none of the cases in this helper.
    return null;
  }

  /**
   * Looks up a tag string and returns its R.layout value, or 0 for a null or unknown tag. Example:
   * "layout/map_fragment_map_main_0" gives R.layout.map_fragment_map_main, which
   * INTERNAL_LAYOUT_ID_LOOKUP then turns into local id 77.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null gives 0 and skips InnerLayoutIdLookup altogether, so a null query
    // does not cause that table to be built.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer, so the
    // 146-entry map is built on the first non-null query rather than when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // explicitly, the same value used for a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a small numeric id. Ids 0 to 11 are known; for example 7 gives
   * "item" and 0 gives "_all". SparseArray.get returns null for any other id, including negatives,
   * and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with InnerLayoutIdLookup, the InnerBrLookup table is built on its first use here, not
    // when the mapper class loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns seven other DataBinderMapper instances, each newly constructed on every call, in a
   * fixed order: the AndroidX base adapters mapper first, then mappers of other packages. The
   * caller gets a new ArrayList each time, so changing it does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 7 matches the number of add calls below, so the list does not grow while it
    // is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The AndroidX base adapters mapper, fully qualified because it shares the simple name
    // DataBinderMapperImpl with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    // The entries from here on are mappers from other packages of the same program and from core
    // code it depends on; each is constructed with no arguments, like the library mappers above.
    result.add(new io.telnonor.lite.modules.common.DataBinderMapperImpl());
    result.add(new io.telnonor.lite.modules.purchase.DataBinderMapperImpl());
    result.add(new io.telnonor.lite.modules.share.DataBinderMapperImpl());
    result.add(new io.telnonor.lite.sinkmodule.DataBinderMapperImpl());
    result.add(new io.cybezo.core.DataBinderMapperImpl());
    // The list always holds all seven entries; none is added conditionally.
    return result;
  }

  /**
   * Names for the twelve numeric variable ids 0 to 11: "_all" at 0, then the other names in
   * alphabetical order. Being a nested class, its table is built only when convertBrIdToString is
   * first called.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 12 matches the twelve puts below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Id 0 is reserved for "_all"; the real variable names start at 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "enabled");
      sKeys.put(2, "inputStr");
      sKeys.put(3, "isBackCamera");
      sKeys.put(4, "isLoadComplete");
      sKeys.put(5, "isOpenLight");
      sKeys.put(6, "isTakePhoto");
      // Id 7 gives "item"; ids run from 0 without gaps, so each id n is the (n + 1)th name put
      // here.
      sKeys.put(7, "item");
      sKeys.put(8, "itemData");
      sKeys.put(9, "positionAdapter");
      sKeys.put(10, "presenterAdapter");
      // Id 11 is the highest, so convertBrIdToString returns null for 12 and above.
      sKeys.put(11, "step");
    }
  }

  /**
   * Tag-string to R.layout map behind getLayoutId, holding the same 146 layouts as
   * INTERNAL_LAYOUT_ID_LOOKUP. Each key is the exact string the helper methods compare a view tag
   * with, so a tag that a helper accepts also resolves here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 146 is the number of entries put below; HashMap takes it as an initial capacity, not as a
     * limit on size.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(146);

    static {
      // Keys follow the form "layout/" + layout name + "_0". Each key must match the tag string in
      // the helper case for the same layout, or getLayoutId and getDataBinder would treat the same
      // view differently.
      sKeys.put("layout/fragment_cash_anim_0", R.layout.fragment_cash_anim);
      sKeys.put("layout/fragment_cash_info_0", R.layout.fragment_cash_info);
      sKeys.put("layout/fragment_cash_integral_expected_value_0", R.layout.fragment_cash_integral_expected_value);
      sKeys.put("layout/fragment_cash_integral_review_0", R.layout.fragment_cash_integral_review);
      sKeys.put("layout/fragment_cash_integral_verify_0", R.layout.fragment_cash_integral_verify);
      sKeys.put("layout/fragment_cash_main_0", R.layout.fragment_cash_main);
      sKeys.put("layout/fragment_cash_withdrawal_0", R.layout.fragment_cash_withdrawal);
      sKeys.put("layout/fragment_cluster_coin_0", R.layout.fragment_cluster_coin);
      sKeys.put("layout/fragment_cluster_now_0", R.layout.fragment_cluster_now);
      sKeys.put("layout/fragment_cluster_user_0", R.layout.fragment_cluster_user);
      sKeys.put("layout/fragment_coin_load_0", R.layout.fragment_coin_load);
      sKeys.put("layout/fragment_coin_lock_0", R.layout.fragment_coin_lock);
      sKeys.put("layout/fragment_coin_unlock_0", R.layout.fragment_coin_unlock);
      sKeys.put("layout/fragment_discover_campus_0", R.layout.fragment_discover_campus);
      sKeys.put("layout/fragment_discover_group_0", R.layout.fragment_discover_group);
      sKeys.put("layout/fragment_discover_main_0", R.layout.fragment_discover_main);
      sKeys.put("layout/fragment_discover_main_friends_0", R.layout.fragment_discover_main_friends);
      sKeys.put("layout/fragment_discover_now_0", R.layout.fragment_discover_now);
      sKeys.put("layout/fragment_discover_people_0", R.layout.fragment_discover_people);
      sKeys.put("layout/fragment_expected_rank_0", R.layout.fragment_expected_rank);
      sKeys.put("layout/fragment_fence_0", R.layout.fragment_fence);
      sKeys.put("layout/fragment_fence_list_0", R.layout.fragment_fence_list);
      sKeys.put("layout/fragment_fence_manage_0", R.layout.fragment_fence_manage);
      sKeys.put("layout/fragment_fence_place_list_0", R.layout.fragment_fence_place_list);
      sKeys.put("layout/fragment_footstep_0", R.layout.fragment_footstep);
      sKeys.put("layout/fragment_footstep_home_0", R.layout.fragment_footstep_home);
      sKeys.put("layout/fragment_footstep_rank_country_0", R.layout.fragment_footstep_rank_country);
      sKeys.put("layout/fragment_footstep_rank_friends_0", R.layout.fragment_footstep_rank_friends);
      sKeys.put("layout/fragment_footstep_rank_map_0", R.layout.fragment_footstep_rank_map);
      sKeys.put("layout/fragment_footstep_rank_world_0", R.layout.fragment_footstep_rank_world);
      sKeys.put("layout/fragment_footstep_sign_0", R.layout.fragment_footstep_sign);
      sKeys.put("layout/fragment_integral_cash_load_0", R.layout.fragment_integral_cash_load);
      sKeys.put("layout/fragment_integral_catch_fail_0", R.layout.fragment_integral_catch_fail);
      sKeys.put("layout/fragment_life_footstep_0", R.layout.fragment_life_footstep);
      sKeys.put("layout/fragment_life_footstep_intro_0", R.layout.fragment_life_footstep_intro);
      sKeys.put("layout/fragment_life_footstep_loading_0", R.layout.fragment_life_footstep_loading);
      sKeys.put("layout/fragment_life_footstep_map_0", R.layout.fragment_life_footstep_map);
      sKeys.put("layout/fragment_life_love_track_intro_0", R.layout.fragment_life_love_track_intro);
      sKeys.put("layout/fragment_map_setting_0", R.layout.fragment_map_setting);
      sKeys.put("layout/fragment_my_points_0", R.layout.fragment_my_points);
      sKeys.put("layout/fragment_no_friends_block_0", R.layout.fragment_no_friends_block);
      sKeys.put("layout/fragment_permission_images_0", R.layout.fragment_permission_images);
      sKeys.put("layout/fragment_planet_now_0", R.layout.fragment_planet_now);
      sKeys.put("layout/fragment_running_history_0", R.layout.fragment_running_history);
      sKeys.put("layout/fragment_test_video_0", R.layout.fragment_test_video);
      sKeys.put("layout/fragment_th_guide_0", R.layout.fragment_th_guide);
      sKeys.put("layout/fragment_th_intimacy_0", R.layout.fragment_th_intimacy);
      sKeys.put("layout/fragment_th_test_0", R.layout.fragment_th_test);
      sKeys.put("layout/fragment_th_video_0", R.layout.fragment_th_video);
      sKeys.put("layout/fragment_th_virtual_catch_fail_0", R.layout.fragment_th_virtual_catch_fail);
      sKeys.put("layout/fragment_th_virtual_guide_0", R.layout.fragment_th_virtual_guide);
      sKeys.put("layout/fragment_th_virtual_guide_new_0", R.layout.fragment_th_virtual_guide_new);
      sKeys.put("layout/fragment_virtual_cash_succeed_0", R.layout.fragment_virtual_cash_succeed);
      sKeys.put("layout/fragment_virtual_catch_anim_0", R.layout.fragment_virtual_catch_anim);
      sKeys.put("layout/fragment_virtual_catch_fail_coupon_0", R.layout.fragment_virtual_catch_fail_coupon);
      sKeys.put("layout/fragment_virtual_catch_prop_0", R.layout.fragment_virtual_catch_prop);
      sKeys.put("layout/fragment_virtual_video_share_0", R.layout.fragment_virtual_video_share);
      sKeys.put("layout/fragment_world_city_0", R.layout.fragment_world_city);
      sKeys.put("layout/fragment_world_country_0", R.layout.fragment_world_country);
      sKeys.put("layout/item_my_points_0", R.layout.item_my_points);
      sKeys.put("layout/item_user_off_line_hint_layout_0", R.layout.item_user_off_line_hint_layout);
      sKeys.put("layout/layout_footstep_rank_ui_0", R.layout.layout_footstep_rank_ui);
      sKeys.put("layout/layout_safe_tips_0", R.layout.layout_safe_tips);
      sKeys.put("layout/map_common_boot_power_layout_0", R.layout.map_common_boot_power_layout);
      sKeys.put("layout/map_dialog_cancel_collect_tips_0", R.layout.map_dialog_cancel_collect_tips);
      sKeys.put("layout/map_dialog_delete_tips_0", R.layout.map_dialog_delete_tips);
      sKeys.put("layout/map_fragment_batch_unknown_footstep_sign_0", R.layout.map_fragment_batch_unknown_footstep_sign);
      sKeys.put("layout/map_fragment_choose_date_0", R.layout.map_fragment_choose_date);
      sKeys.put("layout/map_fragment_choose_place_0", R.layout.map_fragment_choose_place);
      sKeys.put("layout/map_fragment_choose_place_map_0", R.layout.map_fragment_choose_place_map);
      sKeys.put("layout/map_fragment_choose_place_near_0", R.layout.map_fragment_choose_place_near);
      sKeys.put("layout/map_fragment_container_0", R.layout.map_fragment_container);
      sKeys.put("layout/map_fragment_home_mode_set_0", R.layout.map_fragment_home_mode_set);
      sKeys.put("layout/map_fragment_hw_permission_tips_0", R.layout.map_fragment_hw_permission_tips);
      sKeys.put("layout/map_fragment_integral_cash_card_withdraw_0", R.layout.map_fragment_integral_cash_card_withdraw);
      sKeys.put("layout/map_fragment_love_track_0", R.layout.map_fragment_love_track);
      sKeys.put("layout/map_fragment_map_main_0", R.layout.map_fragment_map_main);
      sKeys.put("layout/map_fragment_move_track_0", R.layout.map_fragment_move_track);
      sKeys.put("layout/map_fragment_navi_0", R.layout.map_fragment_navi);
      sKeys.put("layout/map_fragment_nearby_data_filter_0", R.layout.map_fragment_nearby_data_filter);
      sKeys.put("layout/map_fragment_no_location_permission_0", R.layout.map_fragment_no_location_permission);
      sKeys.put("layout/map_fragment_ocat_invite_0", R.layout.map_fragment_ocat_invite);
      sKeys.put("layout/map_fragment_personal_world_0", R.layout.map_fragment_personal_world);
      sKeys.put("layout/map_fragment_personal_world_filter_0", R.layout.map_fragment_personal_world_filter);
      sKeys.put("layout/map_fragment_place_collect_0", R.layout.map_fragment_place_collect);
      sKeys.put("layout/map_fragment_place_fence_0", R.layout.map_fragment_place_fence);
      sKeys.put("layout/map_fragment_place_group_0", R.layout.map_fragment_place_group);
      sKeys.put("layout/map_fragment_place_info_0", R.layout.map_fragment_place_info);
      sKeys.put("layout/map_fragment_place_info_3d_0", R.layout.map_fragment_place_info_3d);
      sKeys.put("layout/map_fragment_place_manager_0", R.layout.map_fragment_place_manager);
      sKeys.put("layout/map_fragment_place_pin_0", R.layout.map_fragment_place_pin);
      sKeys.put("layout/map_fragment_place_pin_detail_0", R.layout.map_fragment_place_pin_detail);
      sKeys.put("layout/map_fragment_place_rank_0", R.layout.map_fragment_place_rank);
      sKeys.put("layout/map_fragment_place_sign_0", R.layout.map_fragment_place_sign);
      sKeys.put("layout/map_fragment_place_type_list_0", R.layout.map_fragment_place_type_list);
      sKeys.put("layout/map_fragment_planet_0", R.layout.map_fragment_planet);
      sKeys.put("layout/map_fragment_planet_member_0", R.layout.map_fragment_planet_member);
      sKeys.put("layout/map_fragment_ranking_history_layout_0", R.layout.map_fragment_ranking_history_layout);
      sKeys.put("layout/map_fragment_ranking_list_layout_0", R.layout.map_fragment_ranking_list_layout);
      sKeys.put("layout/map_fragment_release_glod_select_map_layout_0", R.layout.map_fragment_release_glod_select_map_layout);
      sKeys.put("layout/map_fragment_release_gold_layout_0", R.layout.map_fragment_release_gold_layout);
      sKeys.put("layout/map_fragment_release_gold_main_layout_0", R.layout.map_fragment_release_gold_main_layout);
      sKeys.put("layout/map_fragment_req_location_permission_0", R.layout.map_fragment_req_location_permission);
      sKeys.put("layout/map_fragment_running_detail_map_0", R.layout.map_fragment_running_detail_map);
      sKeys.put("layout/map_fragment_school_info_guide_0", R.layout.map_fragment_school_info_guide);
      sKeys.put("layout/map_fragment_search_place_0", R.layout.map_fragment_search_place);
      sKeys.put("layout/map_fragment_show_target_0", R.layout.map_fragment_show_target);
      sKeys.put("layout/map_fragment_student_info_edit_0", R.layout.map_fragment_student_info_edit);
      sKeys.put("layout/map_fragment_switch_main_tab_tips_0", R.layout.map_fragment_switch_main_tab_tips);
      sKeys.put("layout/map_fragment_target_event_info_0", R.layout.map_fragment_target_event_info);
      sKeys.put("layout/map_fragment_target_place_info_0", R.layout.map_fragment_target_place_info);
      sKeys.put("layout/map_fragment_th_activity_main_layout_0", R.layout.map_fragment_th_activity_main_layout);
      // The th_integral_main key sits between th_activity_main and thc_explain, the same order as
      // in INTERNAL_LAYOUT_ID_LOOKUP; the map itself keeps no order, so this placement has no
      // effect on lookups.
      sKeys.put("layout/map_fragment_th_integral_main_layout_0", R.layout.map_fragment_th_integral_main_layout);
      sKeys.put("layout/map_fragment_thc_explain_layouut_0", R.layout.map_fragment_thc_explain_layouut);
      sKeys.put("layout/map_fragment_thc_record_layout_0", R.layout.map_fragment_thc_record_layout);
      sKeys.put("layout/map_fragment_thsl_layout_0", R.layout.map_fragment_thsl_layout);
      sKeys.put("layout/map_fragment_treassure_hunt_crad_main_layout_0", R.layout.map_fragment_treassure_hunt_crad_main_layout);
      sKeys.put("layout/map_fragment_treassure_hunt_crad_main_v1_layout_0", R.layout.map_fragment_treassure_hunt_crad_main_v1_layout);
      sKeys.put("layout/map_fragment_unknown_footstep_quick_sign_0", R.layout.map_fragment_unknown_footstep_quick_sign);
      sKeys.put("layout/map_fragment_user_distance_0", R.layout.map_fragment_user_distance);
      sKeys.put("layout/map_fragment_user_group_map_0", R.layout.map_fragment_user_group_map);
      sKeys.put("layout/map_fragment_virtual_coin_catch_map_0", R.layout.map_fragment_virtual_coin_catch_map);
      sKeys.put("layout/map_fragment_virtual_coin_success_result_0", R.layout.map_fragment_virtual_coin_success_result);
      sKeys.put("layout/map_fragment_visit_user_0", R.layout.map_fragment_visit_user);
      sKeys.put("layout/map_item_common_boot_power_layout_0", R.layout.map_item_common_boot_power_layout);
      sKeys.put("layout/map_item_glod_release_clue_layout_0", R.layout.map_item_glod_release_clue_layout);
      sKeys.put("layout/map_item_glod_release_record_layout_0", R.layout.map_item_glod_release_record_layout);
      sKeys.put("layout/map_item_th_history_ranking_layout_0", R.layout.map_item_th_history_ranking_layout);
      sKeys.put("layout/map_item_th_integral_competition_record_layout_0", R.layout.map_item_th_integral_competition_record_layout);
      sKeys.put("layout/map_item_th_integral_layout_0", R.layout.map_item_th_integral_layout);
      sKeys.put("layout/map_item_tham_award_layout_0", R.layout.map_item_tham_award_layout);
      sKeys.put("layout/map_item_tham_benefit_layout_0", R.layout.map_item_tham_benefit_layout);
      sKeys.put("layout/map_item_tham_list_layout_0", R.layout.map_item_tham_list_layout);
      sKeys.put("layout/map_item_thc_buy_layout_0", R.layout.map_item_thc_buy_layout);
      sKeys.put("layout/map_item_thc_record_layout_0", R.layout.map_item_thc_record_layout);
      sKeys.put("layout/map_item_thsl_label_layout_0", R.layout.map_item_thsl_label_layout);
      sKeys.put("layout/map_release_gold_tag_layout_0", R.layout.map_release_gold_tag_layout);
      sKeys.put("layout/map_running_main_layout_0", R.layout.map_running_main_layout);
      sKeys.put("layout/map_th_integral_competition_record_layout_0", R.layout.map_th_integral_competition_record_layout);
      sKeys.put("layout/map_th_integral_histort_ranking_layout_0", R.layout.map_th_integral_histort_ranking_layout);
      sKeys.put("layout/map_tham_foot_layout_0", R.layout.map_tham_foot_layout);
      sKeys.put("layout/map_thc_add_label_layout_0", R.layout.map_thc_add_label_layout);
      sKeys.put("layout/map_thc_buy_layout_0", R.layout.map_thc_buy_layout);
      sKeys.put("layout/map_thc_child_layout_0", R.layout.map_thc_child_layout);
      sKeys.put("layout/map_viewpager_item_tham_layout_0", R.layout.map_viewpager_item_tham_layout);
      // Last of the 146 keys; a tag not listed here makes getLayoutId return 0.
      sKeys.put("layout/popup_user_off_line_hint_layout_0", R.layout.popup_user_off_line_hint_layout);
    }
  }
}
