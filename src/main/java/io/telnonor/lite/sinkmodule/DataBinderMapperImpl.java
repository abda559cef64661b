package io.telnonor.lite.sinkmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.sinkmodule.databinding.AppScoreLayBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.CommonSelectFriendEditRootLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.DialogMenuSelectorBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.DialogModifyAvatarBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.DialogPopsMoreBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.DialogViewLikesBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FgBlacklistLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FrDiscoverFriendLayBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FrDiscoverLayBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FrFriendsLocSearchLayBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FraGroupExpansionBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentAboutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentActiveDateBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentActiveNameBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentActivePostBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentActiveSettingBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentAddressBookBootLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentAddressBookPermissionBootLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentAnnouncementBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentAuthenticationStateBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentAuthenticationSubmitBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentAvatarPhotoBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentBbsEditLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentBbsPeerchLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentBeautyChildLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentBeautyLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentCampusPlanetBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentChangeIconBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentChatBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentChatBoardBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentChooseSchoolBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentChooseTimeBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentCommentLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentCommentWithEmojjiAndTextLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentCommonBeautyCameraLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentCommonMediaEditLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentCommonSelectFriendLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentConfigurationBootBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentContactBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentConvenerGroupDetailBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentCouplesBonusLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentCreateSchoolCertificationBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentDailyBonusLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentDressBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentDressMapBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentDressTrailingBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentEditImageLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentEditNowTextLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentEventDetailBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentFriendMemorialBgSelectLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentFriendMemorialDetailsLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentFriendMemorialEditLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentFriendMemorialLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentGatherCreateBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentGhostModeBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentGroupListBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentGuideGiftBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentGuideVideoBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentHwPermissionBootLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentImCameraSelectLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentImChatAtUserBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentImConversationBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentImCoupleMissBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentImEmojiBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentImGroupChooseBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentImNoticeBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentImSelectMediaPreviewLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentImStickerBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentImSystemEmojiBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentImTakePhotoPreviewLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentImWhatsUpPreviewBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentInfomationBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentJoinCircleBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentLikeListBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentLocationModeBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentLocationSettingBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentMessageSettingBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentMineBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentModifySexBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentNetworkConnectionBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentNotificationManagerBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentNowBbsLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentNowContentLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentNowDraftBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentNowEditLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentNowFaceBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentNowFeedLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentNowPerviewV110LayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentNowSelectMediaPreviewLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPagerFriendsBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPersonalWorldStateChoseBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPhotoviewBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPlanetAlbumBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPlanetBadgeBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPlanetCollectionBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPlanetListBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPlanetListHeaderBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPlanetLocationPermissionBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPlanetPerviewLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPlanetSortBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPlanetTypeListBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPlantClockShareBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPlantLockHistoryBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPlantRankBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPlantSelectRankBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPopsBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPopsMoreBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPopsSortBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPowerModeBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentPrivacyBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentQrCodeLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentQualityChildLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentRecycleviewBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentRelationBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentRelationDetailBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentRemarkBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentReportBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentReportNowLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentReportPhotoBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentRequestSettingBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentSchoolInfoBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentSchoolPlanetListBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentSelectPlanetListBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentSelectPlanetListCommonBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentSendAddFriendBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentStickyBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentStudentIdentityBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentSubmitFeedbackBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentTakeNowPrevieweLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentTestEditLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentTestSelectFriendLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentTreasureBoxBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentUnlockFootBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentUnlockWorldBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentUploadNowLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentUserRequestBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentUserSettingBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentVisitorBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FragmentVoteLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.FriendInviteContactLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.GhostAppLayBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.GhostFrozenLayBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.GhostPreciseLayBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ImageEditTextLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.IntimacyQrCodeLayBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemAddressBookBootLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemBeautyLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemCampusPlanetSearchBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemConvenerGroupBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemCouplesBonusLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemDailyBonusLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemDebugFragmentListLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemDynamicReportLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemGroupNoticeBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemImChatAtUserBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemImDownloadLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemImGroupListBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemMediaFilterBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemMemorialBgSelectLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemMemorialListLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemNowCommentLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemNowEmojiAvatarLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemNowFeedLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewUserLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemSchoolCertificationImageBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemSelectSelectedFirendLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemSendNowShareFriendLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemStickerLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemTestSelectFriendLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemUserInfoForMapsLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ItemVoteLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.LayoutAppIconBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.LayoutFootstepHomeInfoBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.LayoutImEmptyBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.LayoutInvisibleGroupBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.LayoutMePlanetBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.LayoutPlanetStackBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.LayoutUserCardHeadBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.LayoutUserHeaderBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.LoginFriendInviteContactLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.LoginInviteFraBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.MyMoodChangeLayBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.MyMoodLayBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.MyQrcodeDialogBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.NewFriendInviteBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.NowFragmentReleaseNowLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.NowShootingLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.PopCommentMoreLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.PopupImLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.PopupNowMoreLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.PopupPlantClockNoticeBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.PopupVipTimeHintBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.PopupWhatsupPreviewActionLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ShareDialogBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ShareMapMain1BindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ShareMapMain2BindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ShareMapMain3BindingImpl;
import io.telnonor.lite.sinkmodule.databinding.TestFraBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.TestListVideoLayoutBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewAddFriendBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewCampusPlantSearchBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewChatBoardBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewChatTacitQABindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewChatTitleBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewCommentContactBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewCommonUerBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewContactBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewConversationSearchBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewConversationSearchGroupBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewConverstaionHeadBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewEventDetailBottomBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewFriendsSearchBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewGroupAvatarBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewHeaderPlanetAlbumBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewImChatAudioRecordeBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewImChatDistanceBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewImChatEventBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewImChatGroupNearbyBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewImChatSelectSendMoreBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewImGroupCallBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewImStickerBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewPlanetAlbumBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewPlanetContentBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewPowerItemBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewPowerSwitchItemBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewSelectImageBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewSwitchSettingBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewUserCardTabBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewUserLocationBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewUserPlanetBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewUserUsePhoneBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ViewVipButtonBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.WhatUpExprireBindingImpl;
import io.telnonor.lite.sinkmodule.databinding.ZoomInClusterLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_APPSCORELAY = 1;

  private static final int LAYOUT_COMMONSELECTFRIENDEDITROOTLAYOUT = 2;

  private static final int LAYOUT_DIALOGMENUSELECTOR = 3;

  private static final int LAYOUT_DIALOGMODIFYAVATAR = 4;

  private static final int LAYOUT_DIALOGPOPSMORE = 5;

  private static final int LAYOUT_DIALOGVIEWLIKES = 6;

  private static final int LAYOUT_FGBLACKLISTLAYOUT = 7;

  private static final int LAYOUT_FRDISCOVERFRIENDLAY = 8;

  private static final int LAYOUT_FRDISCOVERLAY = 9;

  private static final int LAYOUT_FRFRIENDSLOCSEARCHLAY = 10;

  private static final int LAYOUT_FRAGROUPEXPANSION = 11;

  private static final int LAYOUT_FRAGMENTABOUT = 12;

  private static final int LAYOUT_FRAGMENTACTIVEDATE = 13;

  private static final int LAYOUT_FRAGMENTACTIVENAME = 14;

  private static final int LAYOUT_FRAGMENTACTIVEPOST = 15;

  private static final int LAYOUT_FRAGMENTACTIVESETTING = 16;

  private static final int LAYOUT_FRAGMENTADDRESSBOOKBOOTLAYOUT = 17;

  private static final int LAYOUT_FRAGMENTADDRESSBOOKPERMISSIONBOOTLAYOUT = 18;

  private static final int LAYOUT_FRAGMENTANNOUNCEMENT = 19;

  private static final int LAYOUT_FRAGMENTAUTHENTICATIONSTATE = 20;

  private static final int LAYOUT_FRAGMENTAUTHENTICATIONSUBMIT = 21;

  private static final int LAYOUT_FRAGMENTAVATARPHOTO = 22;

  private static final int LAYOUT_FRAGMENTBBSEDITLAYOUT = 23;

  private static final int LAYOUT_FRAGMENTBBSPEERCHLAYOUT = 24;

  private static final int LAYOUT_FRAGMENTBEAUTYCHILDLAYOUT = 25;

  private static final int LAYOUT_FRAGMENTBEAUTYLAYOUT = 26;

  private static final int LAYOUT_FRAGMENTCAMPUSPLANET = 27;

  private static final int LAYOUT_FRAGMENTCHANGEICON = 28;

  private static final int LAYOUT_FRAGMENTCHAT = 29;

  private static final int LAYOUT_FRAGMENTCHATBOARD = 30;

  private static final int LAYOUT_FRAGMENTCHOOSESCHOOL = 31;

  private static final int LAYOUT_FRAGMENTCHOOSETIME = 32;

  private static final int LAYOUT_FRAGMENTCOMMENTLAYOUT = 33;

  private static final int LAYOUT_FRAGMENTCOMMENTWITHEMOJJIANDTEXTLAYOUT = 34;

  private static final int LAYOUT_FRAGMENTCOMMONBEAUTYCAMERALAYOUT = 35;

  private static final int LAYOUT_FRAGMENTCOMMONMEDIAEDITLAYOUT = 36;

  private static final int LAYOUT_FRAGMENTCOMMONSELECTFRIENDLAYOUT = 37;

  private static final int LAYOUT_FRAGMENTCONFIGURATIONBOOT = 38;

  private static final int LAYOUT_FRAGMENTCONTACT = 39;

  private static final int LAYOUT_FRAGMENTCONVENERGROUPDETAIL = 40;

  private static final int LAYOUT_FRAGMENTCOUPLESBONUSLAYOUT = 41;

  private static final int LAYOUT_FRAGMENTCREATESCHOOLCERTIFICATION = 42;

  private static final int LAYOUT_FRAGMENTDAILYBONUSLAYOUT = 43;

  private static final int LAYOUT_FRAGMENTDRESS = 44;

  private static final int LAYOUT_FRAGMENTDRESSMAP = 45;

  private static final int LAYOUT_FRAGMENTDRESSTRAILING = 46;

  private static final int LAYOUT_FRAGMENTEDITIMAGELAYOUT = 47;

  private static final int LAYOUT_FRAGMENTEDITNOWTEXTLAYOUT = 48;

  private static final int LAYOUT_FRAGMENTEVENTDETAIL = 49;

  private static final int LAYOUT_FRAGMENTFRIENDMEMORIALBGSELECTLAYOUT = 50;

  private static final int LAYOUT_FRAGMENTFRIENDMEMORIALDETAILSLAYOUT = 51;

  private static final int LAYOUT_FRAGMENTFRIENDMEMORIALEDITLAYOUT = 52;

  private static final int LAYOUT_FRAGMENTFRIENDMEMORIALLAYOUT = 53;

  private static final int LAYOUT_FRAGMENTGATHERCREATE = 54;

  private static final int LAYOUT_FRAGMENTGHOSTMODE = 55;

  private static final int LAYOUT_FRAGMENTGROUPLIST = 56;

  private static final int LAYOUT_FRAGMENTGUIDEGIFT = 57;

  private static final int LAYOUT_FRAGMENTGUIDEVIDEO = 58;

  private static final int LAYOUT_FRAGMENTHWPERMISSIONBOOTLAYOUT = 59;

  private static final int LAYOUT_FRAGMENTIMCAMERASELECTLAYOUT = 60;

  private static final int LAYOUT_FRAGMENTIMCHATATUSER = 61;

  private static final int LAYOUT_FRAGMENTIMCONVERSATION = 62;

  private static final int LAYOUT_FRAGMENTIMCOUPLEMISS = 63;

  private static final int LAYOUT_FRAGMENTIMEMOJI = 64;

  private static final int LAYOUT_FRAGMENTIMGROUPCHOOSE = 65;

  private static final int LAYOUT_FRAGMENTIMNOTICE = 66;

  private static final int LAYOUT_FRAGMENTIMSELECTMEDIAPREVIEWLAYOUT = 67;

  private static final int LAYOUT_FRAGMENTIMSTICKER = 68;

  private static final int LAYOUT_FRAGMENTIMSYSTEMEMOJI = 69;

  private static final int LAYOUT_FRAGMENTIMTAKEPHOTOPREVIEWLAYOUT = 70;

  private static final int LAYOUT_FRAGMENTIMWHATSUPPREVIEW = 71;

  private static final int LAYOUT_FRAGMENTINFOMATION = 72;

  private static final int LAYOUT_FRAGMENTJOINCIRCLE = 73;

  private static final int LAYOUT_FRAGMENTLIKELIST = 74;

  private static final int LAYOUT_FRAGMENTLOCATIONMODE = 75;

  private static final int LAYOUT_FRAGMENTLOCATIONSETTING = 76;

  private static final int LAYOUT_FRAGMENTMESSAGESETTING = 77;

  private static final int LAYOUT_FRAGMENTMINE = 78;

  private static final int LAYOUT_FRAGMENTMODIFYSEX = 79;

  private static final int LAYOUT_FRAGMENTNETWORKCONNECTION = 80;

  private static final int LAYOUT_FRAGMENTNOWBBSLAYOUT = 81;

  private static final int LAYOUT_FRAGMENTNOWCONTENTLAYOUT = 82;

  private static final int LAYOUT_FRAGMENTNOWDRAFT = 83;

  private static final int LAYOUT_FRAGMENTNOWEDITLAYOUT = 84;

  private static final int LAYOUT_FRAGMENTNOWFACE = 85;

  private static final int LAYOUT_FRAGMENTNOWFEEDLAYOUT = 86;

  private static final int LAYOUT_FRAGMENTNOWPERVIEWV110LAYOUT = 87;

  private static final int LAYOUT_FRAGMENTNOWSELECTMEDIAPREVIEWLAYOUT = 88;

  private static final int LAYOUT_FRAGMENTPAGERFRIENDS = 89;

  private static final int LAYOUT_FRAGMENTPERSONALWORLDSTATECHOSE = 90;

  private static final int LAYOUT_FRAGMENTPHOTOVIEW = 91;

  private static final int LAYOUT_FRAGMENTPLANETALBUM = 92;

  private static final int LAYOUT_FRAGMENTPLANETBADGE = 93;

  private static final int LAYOUT_FRAGMENTPLANETCOLLECTION = 94;

  private static final int LAYOUT_FRAGMENTPLANETLIST = 95;

  private static final int LAYOUT_FRAGMENTPLANETLISTHEADER = 96;

  private static final int LAYOUT_FRAGMENTPLANETLOCATIONPERMISSION = 97;

  private static final int LAYOUT_FRAGMENTPLANETPERVIEWLAYOUT = 98;

  private static final int LAYOUT_FRAGMENTPLANETSORT = 99;

  private static final int LAYOUT_FRAGMENTPLANETTYPELIST = 100;

  private static final int LAYOUT_FRAGMENTPLANTCLOCKSHARE = 101;

  private static final int LAYOUT_FRAGMENTPLANTLOCKHISTORY = 102;

  private static final int LAYOUT_FRAGMENTPLANTRANK = 103;

  private static final int LAYOUT_FRAGMENTPLANTSELECTRANK = 104;

  private static final int LAYOUT_FRAGMENTPOPS = 105;

  private static final int LAYOUT_FRAGMENTPOPSMORE = 106;

  private static final int LAYOUT_FRAGMENTPOPSSORT = 107;

  private static final int LAYOUT_FRAGMENTPOWERMODE = 108;

  private static final int LAYOUT_FRAGMENTPRIVACY = 109;

  private static final int LAYOUT_FRAGMENTQRCODELAYOUT = 110;

  private static final int LAYOUT_FRAGMENTQUALITYCHILDLAYOUT = 111;

  private static final int LAYOUT_FRAGMENTRECYCLEVIEW = 112;

  private static final int LAYOUT_FRAGMENTRELATION = 113;

  private static final int LAYOUT_FRAGMENTRELATIONDETAIL = 114;

  private static final int LAYOUT_FRAGMENTREMARK = 115;

  private static final int LAYOUT_FRAGMENTREPORT = 116;

  private static final int LAYOUT_FRAGMENTREPORTNOWLAYOUT = 117;

  private static final int LAYOUT_FRAGMENTREPORTPHOTO = 118;

  private static final int LAYOUT_FRAGMENTREQUESTSETTING = 119;

  private static final int LAYOUT_FRAGMENTSCHOOLINFO = 120;

  private static final int LAYOUT_FRAGMENTSCHOOLPLANETLIST = 121;

  private static final int LAYOUT_FRAGMENTSELECTPLANETLIST = 122;

  private static final int LAYOUT_FRAGMENTSELECTPLANETLISTCOMMON = 123;

  private static final int LAYOUT_FRAGMENTSENDADDFRIEND = 124;

  private static final int LAYOUT_FRAGMENTSTICKY = 125;

  private static final int LAYOUT_FRAGMENTSTUDENTIDENTITY = 126;

  private static final int LAYOUT_FRAGMENTSUBMITFEEDBACK = 127;

  private static final int LAYOUT_FRAGMENTTAKENOWPREVIEWELAYOUT = 128;

  private static final int LAYOUT_FRAGMENTTESTEDITLAYOUT = 129;

  private static final int LAYOUT_FRAGMENTTESTSELECTFRIENDLAYOUT = 130;

  private static final int LAYOUT_FRAGMENTTREASUREBOX = 131;

  private static final int LAYOUT_FRAGMENTUNLOCKFOOT = 132;

  private static final int LAYOUT_FRAGMENTUNLOCKWORLD = 133;

  private static final int LAYOUT_FRAGMENTUPLOADNOWLAYOUT = 134;

  private static final int LAYOUT_FRAGMENTUSERREQUEST = 135;

  private static final int LAYOUT_FRAGMENTUSERSETTING = 136;

  private static final int LAYOUT_FRAGMENTVISITOR = 137;

  private static final int LAYOUT_FRAGMENTVOTELAYOUT = 138;

  private static final int LAYOUT_FRIENDINVITECONTACTLAYOUT = 139;

  private static final int LAYOUT_GHOSTAPPLAY = 140;

  private static final int LAYOUT_GHOSTFROZENLAY = 141;

  private static final int LAYOUT_GHOSTPRECISELAY = 142;

  private static final int LAYOUT_IMAGEEDITTEXTLAYOUT = 143;

  private static final int LAYOUT_INTIMACYQRCODELAY = 144;

  private static final int LAYOUT_ITEMADDRESSBOOKBOOTLAYOUT = 145;

  private static final int LAYOUT_ITEMBEAUTYLAYOUT = 146;

  private static final int LAYOUT_ITEMCAMPUSPLANETSEARCH = 147;

  private static final int LAYOUT_ITEMCONVENERGROUP = 148;

  private static final int LAYOUT_ITEMCOUPLESBONUSLAYOUT = 149;

  private static final int LAYOUT_ITEMDAILYBONUSLAYOUT = 150;

  private static final int LAYOUT_ITEMDEBUGFRAGMENTLISTLAYOUT = 151;

  private static final int LAYOUT_ITEMDYNAMICREPORTLAYOUT = 152;

  private static final int LAYOUT_ITEMGROUPNOTICE = 153;

  private static final int LAYOUT_ITEMIMCHATATUSER = 154;

  private static final int LAYOUT_ITEMIMDOWNLOADLAYOUT = 155;

  private static final int LAYOUT_ITEMIMGROUPLIST = 156;

  private static final int LAYOUT_ITEMMEDIAFILTER = 157;

  private static final int LAYOUT_ITEMMEMORIALBGSELECTLAYOUT = 158;

  private static final int LAYOUT_ITEMMEMORIALLISTLAYOUT = 159;

  private static final int LAYOUT_ITEMNOWCOMMENTLAYOUT = 160;

  private static final int LAYOUT_ITEMNOWEMOJIAVATARLAYOUT = 161;

  private static final int LAYOUT_ITEMNOWFEEDLAYOUT = 162;

  private static final int LAYOUT_ITEMNOWPERVIEWLAYOUT = 163;

  private static final int LAYOUT_ITEMNOWPERVIEWUSERLAYOUT = 164;

  private static final int LAYOUT_ITEMSCHOOLCERTIFICATIONIMAGE = 165;

  private static final int LAYOUT_ITEMSELECTSELECTEDFIRENDLAYOUT = 166;

  private static final int LAYOUT_ITEMSENDNOWSHAREFRIENDLAYOUT = 167;

  private static final int LAYOUT_ITEMSTICKERLAYOUT = 168;

  private static final int LAYOUT_ITEMTESTSELECTFRIENDLAYOUT = 169;

  private static final int LAYOUT_ITEMUSERINFOFORMAPSLAYOUT = 170;

  private static final int LAYOUT_ITEMVOTELAYOUT = 171;

  private static final int LAYOUT_LAYOUTAPPICON = 172;

  private static final int LAYOUT_LAYOUTFOOTSTEPHOMEINFO = 173;

  private static final int LAYOUT_LAYOUTIMEMPTY = 174;

  private static final int LAYOUT_LAYOUTINVISIBLEGROUP = 175;

  private static final int LAYOUT_LAYOUTMEPLANET = 176;

  private static final int LAYOUT_LAYOUTPLANETSTACK = 177;

  private static final int LAYOUT_LAYOUTUSERCARDHEAD = 178;

  private static final int LAYOUT_LAYOUTUSERHEADER = 179;

  private static final int LAYOUT_LOGINFRIENDINVITECONTACTLAYOUT = 180;

  private static final int LAYOUT_LOGININVITEFRA = 181;

  private static final int LAYOUT_MYMOODCHANGELAY = 182;

  private static final int LAYOUT_MYMOODLAY = 183;

  private static final int LAYOUT_MYQRCODEDIALOG = 184;

  private static final int LAYOUT_NEWFRIENDINVITE = 185;

  private static final int LAYOUT_NOWFRAGMENTRELEASENOWLAYOUT = 186;

  private static final int LAYOUT_NOWSHOOTINGLAYOUT = 187;

  private static final int LAYOUT_POPCOMMENTMORELAYOUT = 188;

  private static final int LAYOUT_POPUPIMLAYOUT = 189;

  private static final int LAYOUT_POPUPNOWMORELAYOUT = 190;

  private static final int LAYOUT_POPUPPLANTCLOCKNOTICE = 191;

  private static final int LAYOUT_POPUPVIPTIMEHINT = 192;

  private static final int LAYOUT_POPUPWHATSUPPREVIEWACTIONLAYOUT = 193;

  private static final int LAYOUT_SHAREDIALOG = 194;

  private static final int LAYOUT_SHAREMAPMAIN1 = 195;

  private static final int LAYOUT_SHAREMAPMAIN2 = 196;

  private static final int LAYOUT_SHAREMAPMAIN3 = 197;

  private static final int LAYOUT_TESTFRA = 198;

  private static final int LAYOUT_TESTLISTVIDEOLAYOUT = 199;

  private static final int LAYOUT_VIEWADDFRIEND = 200;

  private static final int LAYOUT_VIEWCAMPUSPLANTSEARCH = 201;

  private static final int LAYOUT_VIEWCHATBOARD = 202;

  private static final int LAYOUT_VIEWCHATTACITQA = 203;

  private static final int LAYOUT_VIEWCHATTITLE = 204;

  private static final int LAYOUT_VIEWCOMMENTCONTACT = 205;

  private static final int LAYOUT_VIEWCOMMONUER = 206;

  private static final int LAYOUT_VIEWCONTACT = 207;

  private static final int LAYOUT_VIEWCONVERSATIONSEARCH = 208;

  private static final int LAYOUT_VIEWCONVERSATIONSEARCHGROUP = 209;

  private static final int LAYOUT_VIEWCONVERSTAIONHEAD = 210;

  private static final int LAYOUT_VIEWEVENTDETAILBOTTOM = 211;

  private static final int LAYOUT_VIEWFRIENDSSEARCH = 212;

  private static final int LAYOUT_VIEWGROUPAVATAR = 213;

  private static final int LAYOUT_VIEWHEADERPLANETALBUM = 214;

  private static final int LAYOUT_VIEWIMCHATAUDIORECORDE = 215;

  private static final int LAYOUT_VIEWIMCHATDISTANCE = 216;

  private static final int LAYOUT_VIEWIMCHATEVENT = 217;

  private static final int LAYOUT_VIEWIMCHATGROUPNEARBY = 218;

  private static final int LAYOUT_VIEWIMCHATSELECTSENDMORE = 219;

  private static final int LAYOUT_VIEWIMGROUPCALL = 220;

  private static final int LAYOUT_VIEWIMSTICKER = 221;

  private static final int LAYOUT_VIEWPLANETALBUM = 222;

  private static final int LAYOUT_VIEWPLANETCONTENT = 223;

  private static final int LAYOUT_VIEWPOWERITEM = 224;

  private static final int LAYOUT_VIEWPOWERSWITCHITEM = 225;

  private static final int LAYOUT_VIEWSELECTIMAGE = 226;

  private static final int LAYOUT_VIEWSWITCHSETTING = 227;

  private static final int LAYOUT_VIEWUSERCARDTAB = 228;

  private static final int LAYOUT_VIEWUSERLOCATION = 229;

  private static final int LAYOUT_VIEWUSERPLANET = 230;

  private static final int LAYOUT_VIEWUSERUSEPHONE = 231;

  private static final int LAYOUT_VIEWVIPBUTTON = 232;

  private static final int LAYOUT_WHATUPEXPRIRE = 233;

  private static final int LAYOUT_ZOOMINCLUSTERLAYOUT = 234;

  private static final int LAYOUT_FRAGMENTNOTIFICATIONMANAGER = 235;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(235);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_score_lay, LAYOUT_APPSCORELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_select_friend_edit_root_layout, LAYOUT_COMMONSELECTFRIENDEDITROOTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_menu_selector, LAYOUT_DIALOGMENUSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_modify_avatar, LAYOUT_DIALOGMODIFYAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pops_more, LAYOUT_DIALOGPOPSMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_view_likes, LAYOUT_DIALOGVIEWLIKES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_blacklist_layout, LAYOUT_FGBLACKLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_discover_friend_lay, LAYOUT_FRDISCOVERFRIENDLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_discover_lay, LAYOUT_FRDISCOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fr_friends_loc_search_lay, LAYOUT_FRFRIENDSLOCSEARCHLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_group_expansion, LAYOUT_FRAGROUPEXPANSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_active_date, LAYOUT_FRAGMENTACTIVEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_active_name, LAYOUT_FRAGMENTACTIVENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_active_post, LAYOUT_FRAGMENTACTIVEPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_active_setting, LAYOUT_FRAGMENTACTIVESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_book_boot_layout, LAYOUT_FRAGMENTADDRESSBOOKBOOTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_book_permission_boot_layout, LAYOUT_FRAGMENTADDRESSBOOKPERMISSIONBOOTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_announcement, LAYOUT_FRAGMENTANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authentication_state, LAYOUT_FRAGMENTAUTHENTICATIONSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authentication_submit, LAYOUT_FRAGMENTAUTHENTICATIONSUBMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_avatar_photo, LAYOUT_FRAGMENTAVATARPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bbs_edit_layout, LAYOUT_FRAGMENTBBSEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bbs_peerch_layout, LAYOUT_FRAGMENTBBSPEERCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_beauty_child_layout, LAYOUT_FRAGMENTBEAUTYCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_beauty_layout, LAYOUT_FRAGMENTBEAUTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_campus_planet, LAYOUT_FRAGMENTCAMPUSPLANET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_icon, LAYOUT_FRAGMENTCHANGEICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_board, LAYOUT_FRAGMENTCHATBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_school, LAYOUT_FRAGMENTCHOOSESCHOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_choose_time, LAYOUT_FRAGMENTCHOOSETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_layout, LAYOUT_FRAGMENTCOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_with_emojji_and_text_layout, LAYOUT_FRAGMENTCOMMENTWITHEMOJJIANDTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_beauty_camera_layout, LAYOUT_FRAGMENTCOMMONBEAUTYCAMERALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_media_edit_layout, LAYOUT_FRAGMENTCOMMONMEDIAEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_select_friend_layout, LAYOUT_FRAGMENTCOMMONSELECTFRIENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_configuration_boot, LAYOUT_FRAGMENTCONFIGURATIONBOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_convener_group_detail, LAYOUT_FRAGMENTCONVENERGROUPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_couples_bonus_layout, LAYOUT_FRAGMENTCOUPLESBONUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_school_certification, LAYOUT_FRAGMENTCREATESCHOOLCERTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_daily_bonus_layout, LAYOUT_FRAGMENTDAILYBONUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dress, LAYOUT_FRAGMENTDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dress_map, LAYOUT_FRAGMENTDRESSMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dress_trailing, LAYOUT_FRAGMENTDRESSTRAILING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_image_layout, LAYOUT_FRAGMENTEDITIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_now_text_layout, LAYOUT_FRAGMENTEDITNOWTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event_detail, LAYOUT_FRAGMENTEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friend_memorial_bg_select_layout, LAYOUT_FRAGMENTFRIENDMEMORIALBGSELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friend_memorial_details_layout, LAYOUT_FRAGMENTFRIENDMEMORIALDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friend_memorial_edit_layout, LAYOUT_FRAGMENTFRIENDMEMORIALEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friend_memorial_layout, LAYOUT_FRAGMENTFRIENDMEMORIALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gather_create, LAYOUT_FRAGMENTGATHERCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ghost_mode, LAYOUT_FRAGMENTGHOSTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_list, LAYOUT_FRAGMENTGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide_gift, LAYOUT_FRAGMENTGUIDEGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide_video, LAYOUT_FRAGMENTGUIDEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hw_permission_boot_layout, LAYOUT_FRAGMENTHWPERMISSIONBOOTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_camera_select_layout, LAYOUT_FRAGMENTIMCAMERASELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_chat_at_user, LAYOUT_FRAGMENTIMCHATATUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_conversation, LAYOUT_FRAGMENTIMCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_couple_miss, LAYOUT_FRAGMENTIMCOUPLEMISS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_emoji, LAYOUT_FRAGMENTIMEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_group_choose, LAYOUT_FRAGMENTIMGROUPCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_notice, LAYOUT_FRAGMENTIMNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_select_media_preview_layout, LAYOUT_FRAGMENTIMSELECTMEDIAPREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_sticker, LAYOUT_FRAGMENTIMSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_system_emoji, LAYOUT_FRAGMENTIMSYSTEMEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_take_photo_preview_layout, LAYOUT_FRAGMENTIMTAKEPHOTOPREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_im_whats_up_preview, LAYOUT_FRAGMENTIMWHATSUPPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_infomation, LAYOUT_FRAGMENTINFOMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_join_circle, LAYOUT_FRAGMENTJOINCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_like_list, LAYOUT_FRAGMENTLIKELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_mode, LAYOUT_FRAGMENTLOCATIONMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location_setting, LAYOUT_FRAGMENTLOCATIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_setting, LAYOUT_FRAGMENTMESSAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_sex, LAYOUT_FRAGMENTMODIFYSEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_network_connection, LAYOUT_FRAGMENTNETWORKCONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_bbs_layout, LAYOUT_FRAGMENTNOWBBSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_content_layout, LAYOUT_FRAGMENTNOWCONTENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_draft, LAYOUT_FRAGMENTNOWDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_edit_layout, LAYOUT_FRAGMENTNOWEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_face, LAYOUT_FRAGMENTNOWFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_feed_layout, LAYOUT_FRAGMENTNOWFEEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_perview_v110_layout, LAYOUT_FRAGMENTNOWPERVIEWV110LAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_now_select_media_preview_layout, LAYOUT_FRAGMENTNOWSELECTMEDIAPREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pager_friends, LAYOUT_FRAGMENTPAGERFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_world_state_chose, LAYOUT_FRAGMENTPERSONALWORLDSTATECHOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photoview, LAYOUT_FRAGMENTPHOTOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_planet_album, LAYOUT_FRAGMENTPLANETALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_planet_badge, LAYOUT_FRAGMENTPLANETBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_planet_collection, LAYOUT_FRAGMENTPLANETCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_planet_list, LAYOUT_FRAGMENTPLANETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_planet_list_header, LAYOUT_FRAGMENTPLANETLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_planet_location_permission, LAYOUT_FRAGMENTPLANETLOCATIONPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_planet_perview_layout, LAYOUT_FRAGMENTPLANETPERVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_planet_sort, LAYOUT_FRAGMENTPLANETSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_planet_type_list, LAYOUT_FRAGMENTPLANETTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plant_clock_share, LAYOUT_FRAGMENTPLANTCLOCKSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plant_lock_history, LAYOUT_FRAGMENTPLANTLOCKHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plant_rank, LAYOUT_FRAGMENTPLANTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plant_select_rank, LAYOUT_FRAGMENTPLANTSELECTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pops, LAYOUT_FRAGMENTPOPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pops_more, LAYOUT_FRAGMENTPOPSMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pops_sort, LAYOUT_FRAGMENTPOPSSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_power_mode, LAYOUT_FRAGMENTPOWERMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privacy, LAYOUT_FRAGMENTPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_code_layout, LAYOUT_FRAGMENTQRCODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quality_child_layout, LAYOUT_FRAGMENTQUALITYCHILDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recycleview, LAYOUT_FRAGMENTRECYCLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_relation, LAYOUT_FRAGMENTRELATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_relation_detail, LAYOUT_FRAGMENTRELATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_remark, LAYOUT_FRAGMENTREMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report, LAYOUT_FRAGMENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_now_layout, LAYOUT_FRAGMENTREPORTNOWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_photo, LAYOUT_FRAGMENTREPORTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_request_setting, LAYOUT_FRAGMENTREQUESTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_school_info, LAYOUT_FRAGMENTSCHOOLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_school_planet_list, LAYOUT_FRAGMENTSCHOOLPLANETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_planet_list, LAYOUT_FRAGMENTSELECTPLANETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_planet_list_common, LAYOUT_FRAGMENTSELECTPLANETLISTCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_add_friend, LAYOUT_FRAGMENTSENDADDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sticky, LAYOUT_FRAGMENTSTICKY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_student_identity, LAYOUT_FRAGMENTSTUDENTIDENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_submit_feedback, LAYOUT_FRAGMENTSUBMITFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_take_now_previewe_layout, LAYOUT_FRAGMENTTAKENOWPREVIEWELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_edit_layout, LAYOUT_FRAGMENTTESTEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_select_friend_layout, LAYOUT_FRAGMENTTESTSELECTFRIENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_treasure_box, LAYOUT_FRAGMENTTREASUREBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unlock_foot, LAYOUT_FRAGMENTUNLOCKFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unlock_world, LAYOUT_FRAGMENTUNLOCKWORLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload_now_layout, LAYOUT_FRAGMENTUPLOADNOWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_request, LAYOUT_FRAGMENTUSERREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_setting, LAYOUT_FRAGMENTUSERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_visitor, LAYOUT_FRAGMENTVISITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vote_layout, LAYOUT_FRAGMENTVOTELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_invite_contact_layout, LAYOUT_FRIENDINVITECONTACTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ghost_app_lay, LAYOUT_GHOSTAPPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ghost_frozen_lay, LAYOUT_GHOSTFROZENLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ghost_precise_lay, LAYOUT_GHOSTPRECISELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_edit_text_layout, LAYOUT_IMAGEEDITTEXTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.intimacy_qr_code_lay, LAYOUT_INTIMACYQRCODELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_book_boot_layout, LAYOUT_ITEMADDRESSBOOKBOOTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_beauty_layout, LAYOUT_ITEMBEAUTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_campus_planet_search, LAYOUT_ITEMCAMPUSPLANETSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_convener_group, LAYOUT_ITEMCONVENERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_couples_bonus_layout, LAYOUT_ITEMCOUPLESBONUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_daily_bonus_layout, LAYOUT_ITEMDAILYBONUSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_debug_fragment_list_layout, LAYOUT_ITEMDEBUGFRAGMENTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dynamic_report_layout, LAYOUT_ITEMDYNAMICREPORTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_notice, LAYOUT_ITEMGROUPNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_im_chat_at_user, LAYOUT_ITEMIMCHATATUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_im_download_layout, LAYOUT_ITEMIMDOWNLOADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_im_group_list, LAYOUT_ITEMIMGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_filter, LAYOUT_ITEMMEDIAFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_memorial_bg_select_layout, LAYOUT_ITEMMEMORIALBGSELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_memorial_list_layout, LAYOUT_ITEMMEMORIALLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_now_comment_layout, LAYOUT_ITEMNOWCOMMENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_now_emoji_avatar_layout, LAYOUT_ITEMNOWEMOJIAVATARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_now_feed_layout, LAYOUT_ITEMNOWFEEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_now_perview_layout, LAYOUT_ITEMNOWPERVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_now_perview_user_layout, LAYOUT_ITEMNOWPERVIEWUSERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_school_certification_image, LAYOUT_ITEMSCHOOLCERTIFICATIONIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_selected_firend_layout, LAYOUT_ITEMSELECTSELECTEDFIRENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_send_now_share_friend_layout, LAYOUT_ITEMSENDNOWSHAREFRIENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sticker_layout, LAYOUT_ITEMSTICKERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_test_select_friend_layout, LAYOUT_ITEMTESTSELECTFRIENDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_info_for_maps_layout, LAYOUT_ITEMUSERINFOFORMAPSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vote_layout, LAYOUT_ITEMVOTELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_app_icon, LAYOUT_LAYOUTAPPICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_footstep_home_info, LAYOUT_LAYOUTFOOTSTEPHOMEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_im_empty, LAYOUT_LAYOUTIMEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_invisible_group, LAYOUT_LAYOUTINVISIBLEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_me_planet, LAYOUT_LAYOUTMEPLANET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_planet_stack, LAYOUT_LAYOUTPLANETSTACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_card_head, LAYOUT_LAYOUTUSERCARDHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_header, LAYOUT_LAYOUTUSERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_friend_invite_contact_layout, LAYOUT_LOGINFRIENDINVITECONTACTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_invite_fra, LAYOUT_LOGININVITEFRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_mood_change_lay, LAYOUT_MYMOODCHANGELAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_mood_lay, LAYOUT_MYMOODLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_qrcode_dialog, LAYOUT_MYQRCODEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_friend_invite, LAYOUT_NEWFRIENDINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.now_fragment_release_now_layout, LAYOUT_NOWFRAGMENTRELEASENOWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.now_shooting_layout, LAYOUT_NOWSHOOTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_comment_more_layout, LAYOUT_POPCOMMENTMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_im_layout, LAYOUT_POPUPIMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_now_more_layout, LAYOUT_POPUPNOWMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_plant_clock_notice, LAYOUT_POPUPPLANTCLOCKNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_vip_time_hint, LAYOUT_POPUPVIPTIMEHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_whatsup_preview_action_layout, LAYOUT_POPUPWHATSUPPREVIEWACTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_dialog, LAYOUT_SHAREDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_map_main_1, LAYOUT_SHAREMAPMAIN1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_map_main_2, LAYOUT_SHAREMAPMAIN2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.share_map_main_3, LAYOUT_SHAREMAPMAIN3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_fra, LAYOUT_TESTFRA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_list_video_layout, LAYOUT_TESTLISTVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_add_friend, LAYOUT_VIEWADDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_campus_plant_search, LAYOUT_VIEWCAMPUSPLANTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chat_board, LAYOUT_VIEWCHATBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chat_tacit_q_a, LAYOUT_VIEWCHATTACITQA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_chat_title, LAYOUT_VIEWCHATTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_comment_contact, LAYOUT_VIEWCOMMENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_common_uer, LAYOUT_VIEWCOMMONUER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_contact, LAYOUT_VIEWCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_conversation_search, LAYOUT_VIEWCONVERSATIONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_conversation_search_group, LAYOUT_VIEWCONVERSATIONSEARCHGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_converstaion_head, LAYOUT_VIEWCONVERSTAIONHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_event_detail_bottom, LAYOUT_VIEWEVENTDETAILBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_friends_search, LAYOUT_VIEWFRIENDSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_group_avatar, LAYOUT_VIEWGROUPAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_header_planet_album, LAYOUT_VIEWHEADERPLANETALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_im_chat_audio_recorde, LAYOUT_VIEWIMCHATAUDIORECORDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_im_chat_distance, LAYOUT_VIEWIMCHATDISTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_im_chat_event, LAYOUT_VIEWIMCHATEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_im_chat_group_nearby, LAYOUT_VIEWIMCHATGROUPNEARBY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_im_chat_select_send_more, LAYOUT_VIEWIMCHATSELECTSENDMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_im_group_call, LAYOUT_VIEWIMGROUPCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_im_sticker, LAYOUT_VIEWIMSTICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_planet_album, LAYOUT_VIEWPLANETALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_planet_content, LAYOUT_VIEWPLANETCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_power_item, LAYOUT_VIEWPOWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_power_switch_item, LAYOUT_VIEWPOWERSWITCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_select_image, LAYOUT_VIEWSELECTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_switch_setting, LAYOUT_VIEWSWITCHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_card_tab, LAYOUT_VIEWUSERCARDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_location, LAYOUT_VIEWUSERLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_planet, LAYOUT_VIEWUSERPLANET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_user_use_phone, LAYOUT_VIEWUSERUSEPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vip_button, LAYOUT_VIEWVIPBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.what_up_exprire, LAYOUT_WHATUPEXPRIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zoom_in_cluster_layout, LAYOUT_ZOOMINCLUSTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification_manager, LAYOUT_FRAGMENTNOTIFICATIONMANAGER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_APPSCORELAY: {
          if ("layout/app_score_lay_0".equals(tag)) {
            return new AppScoreLayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_score_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONSELECTFRIENDEDITROOTLAYOUT: {
          if ("layout/common_select_friend_edit_root_layout_0".equals(tag)) {
            return new CommonSelectFriendEditRootLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_select_friend_edit_root_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMENUSELECTOR: {
          if ("layout/dialog_menu_selector_0".equals(tag)) {
            return new DialogMenuSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_menu_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMODIFYAVATAR: {
          if ("layout/dialog_modify_avatar_0".equals(tag)) {
            return new DialogModifyAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_modify_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOPSMORE: {
          if ("layout/dialog_pops_more_0".equals(tag)) {
            return new DialogPopsMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pops_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIEWLIKES: {
          if ("layout/dialog_view_likes_0".equals(tag)) {
            return new DialogViewLikesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_view_likes is invalid. Received: " + tag);
        }
        case  LAYOUT_FGBLACKLISTLAYOUT: {
          if ("layout/fg_blacklist_layout_0".equals(tag)) {
            return new FgBlacklistLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_blacklist_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRDISCOVERFRIENDLAY: {
          if ("layout/fr_discover_friend_lay_0".equals(tag)) {
            return new FrDiscoverFriendLayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fr_discover_friend_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRDISCOVERLAY: {
          if ("layout/fr_discover_lay_0".equals(tag)) {
            return new FrDiscoverLayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fr_discover_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRFRIENDSLOCSEARCHLAY: {
          if ("layout/fr_friends_loc_search_lay_0".equals(tag)) {
            return new FrFriendsLocSearchLayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fr_friends_loc_search_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGROUPEXPANSION: {
          if ("layout/fra_group_expansion_0".equals(tag)) {
            return new FraGroupExpansionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_group_expansion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVEDATE: {
          if ("layout/fragment_active_date_0".equals(tag)) {
            return new FragmentActiveDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_active_date is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVENAME: {
          if ("layout/fragment_active_name_0".equals(tag)) {
            return new FragmentActiveNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_active_name is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVEPOST: {
          if ("layout/fragment_active_post_0".equals(tag)) {
            return new FragmentActivePostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_active_post is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACTIVESETTING: {
          if ("layout/fragment_active_setting_0".equals(tag)) {
            return new FragmentActiveSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_active_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSBOOKBOOTLAYOUT: {
          if ("layout/fragment_address_book_boot_layout_0".equals(tag)) {
            return new FragmentAddressBookBootLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_book_boot_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSBOOKPERMISSIONBOOTLAYOUT: {
          if ("layout/fragment_address_book_permission_boot_layout_0".equals(tag)) {
            return new FragmentAddressBookPermissionBootLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_book_permission_boot_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTANNOUNCEMENT: {
          if ("layout/fragment_announcement_0".equals(tag)) {
            return new FragmentAnnouncementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHENTICATIONSTATE: {
          if ("layout/fragment_authentication_state_0".equals(tag)) {
            return new FragmentAuthenticationStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_authentication_state is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAUTHENTICATIONSUBMIT: {
          if ("layout/fragment_authentication_submit_0".equals(tag)) {
            return new FragmentAuthenticationSubmitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_authentication_submit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAVATARPHOTO: {
          if ("layout/fragment_avatar_photo_0".equals(tag)) {
            return new FragmentAvatarPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_avatar_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBBSEDITLAYOUT: {
          if ("layout/fragment_bbs_edit_layout_0".equals(tag)) {
            return new FragmentBbsEditLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bbs_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBBSPEERCHLAYOUT: {
          if ("layout/fragment_bbs_peerch_layout_0".equals(tag)) {
            return new FragmentBbsPeerchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bbs_peerch_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBEAUTYCHILDLAYOUT: {
          if ("layout/fragment_beauty_child_layout_0".equals(tag)) {
            return new FragmentBeautyChildLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_beauty_child_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBEAUTYLAYOUT: {
          if ("layout/fragment_beauty_layout_0".equals(tag)) {
            return new FragmentBeautyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_beauty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMPUSPLANET: {
          if ("layout/fragment_campus_planet_0".equals(tag)) {
            return new FragmentCampusPlanetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_campus_planet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEICON: {
          if ("layout/fragment_change_icon_0".equals(tag)) {
            return new FragmentChangeIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAT: {
          if ("layout/fragment_chat_0".equals(tag)) {
            return new FragmentChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATBOARD: {
          if ("layout/fragment_chat_board_0".equals(tag)) {
            return new FragmentChatBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_board is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSESCHOOL: {
          if ("layout/fragment_choose_school_0".equals(tag)) {
            return new FragmentChooseSchoolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_school is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSETIME: {
          if ("layout/fragment_choose_time_0".equals(tag)) {
            return new FragmentChooseTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_time is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTLAYOUT: {
          if ("layout/fragment_comment_layout_0".equals(tag)) {
            return new FragmentCommentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTWITHEMOJJIANDTEXTLAYOUT: {
          if ("layout/fragment_comment_with_emojji_and_text_layout_0".equals(tag)) {
            return new FragmentCommentWithEmojjiAndTextLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_with_emojji_and_text_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONBEAUTYCAMERALAYOUT: {
          if ("layout/fragment_common_beauty_camera_layout_0".equals(tag)) {
            return new FragmentCommonBeautyCameraLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_beauty_camera_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONMEDIAEDITLAYOUT: {
          if ("layout/fragment_common_media_edit_layout_0".equals(tag)) {
            return new FragmentCommonMediaEditLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_media_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONSELECTFRIENDLAYOUT: {
          if ("layout/fragment_common_select_friend_layout_0".equals(tag)) {
            return new FragmentCommonSelectFriendLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_select_friend_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIGURATIONBOOT: {
          if ("layout/fragment_configuration_boot_0".equals(tag)) {
            return new FragmentConfigurationBootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_configuration_boot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACT: {
          if ("layout/fragment_contact_0".equals(tag)) {
            return new FragmentContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONVENERGROUPDETAIL: {
          if ("layout/fragment_convener_group_detail_0".equals(tag)) {
            return new FragmentConvenerGroupDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_convener_group_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUPLESBONUSLAYOUT: {
          if ("layout/fragment_couples_bonus_layout_0".equals(tag)) {
            return new FragmentCouplesBonusLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_couples_bonus_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATESCHOOLCERTIFICATION: {
          if ("layout/fragment_create_school_certification_0".equals(tag)) {
            return new FragmentCreateSchoolCertificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_school_certification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDAILYBONUSLAYOUT: {
          if ("layout/fragment_daily_bonus_layout_0".equals(tag)) {
            return new FragmentDailyBonusLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_daily_bonus_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRESS: {
          if ("layout/fragment_dress_0".equals(tag)) {
            return new FragmentDressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRESSMAP: {
          if ("layout/fragment_dress_map_0".equals(tag)) {
            return new FragmentDressMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dress_map is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRESSTRAILING: {
          if ("layout/fragment_dress_trailing_0".equals(tag)) {
            return new FragmentDressTrailingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dress_trailing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITIMAGELAYOUT: {
          if ("layout/fragment_edit_image_layout_0".equals(tag)) {
            return new FragmentEditImageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_image_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITNOWTEXTLAYOUT: {
          if ("layout/fragment_edit_now_text_layout_0".equals(tag)) {
            return new FragmentEditNowTextLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_now_text_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTDETAIL: {
          if ("layout/fragment_event_detail_0".equals(tag)) {
            return new FragmentEventDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDMEMORIALBGSELECTLAYOUT: {
          if ("layout/fragment_friend_memorial_bg_select_layout_0".equals(tag)) {
            return new FragmentFriendMemorialBgSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friend_memorial_bg_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDMEMORIALDETAILSLAYOUT: {
          if ("layout/fragment_friend_memorial_details_layout_0".equals(tag)) {
            return new FragmentFriendMemorialDetailsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friend_memorial_details_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDMEMORIALEDITLAYOUT: {
          if ("layout/fragment_friend_memorial_edit_layout_0".equals(tag)) {
            return new FragmentFriendMemorialEditLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friend_memorial_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRIENDMEMORIALLAYOUT: {
          if ("layout/fragment_friend_memorial_layout_0".equals(tag)) {
            return new FragmentFriendMemorialLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friend_memorial_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGATHERCREATE: {
          if ("layout/fragment_gather_create_0".equals(tag)) {
            return new FragmentGatherCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gather_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGHOSTMODE: {
          if ("layout/fragment_ghost_mode_0".equals(tag)) {
            return new FragmentGhostModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ghost_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPLIST: {
          if ("layout/fragment_group_list_0".equals(tag)) {
            return new FragmentGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUIDEGIFT: {
          if ("layout/fragment_guide_gift_0".equals(tag)) {
            return new FragmentGuideGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guide_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUIDEVIDEO: {
          if ("layout/fragment_guide_video_0".equals(tag)) {
            return new FragmentGuideVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guide_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHWPERMISSIONBOOTLAYOUT: {
          if ("layout/fragment_hw_permission_boot_layout_0".equals(tag)) {
            return new FragmentHwPermissionBootLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hw_permission_boot_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMCAMERASELECTLAYOUT: {
          if ("layout/fragment_im_camera_select_layout_0".equals(tag)) {
            return new FragmentImCameraSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_im_camera_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMCHATATUSER: {
          if ("layout/fragment_im_chat_at_user_0".equals(tag)) {
            return new FragmentImChatAtUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_im_chat_at_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMCONVERSATION: {
          if ("layout/fragment_im_conversation_0".equals(tag)) {
            return new FragmentImConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_im_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMCOUPLEMISS: {
          if ("layout/fragment_im_couple_miss_0".equals(tag)) {
            return new FragmentImCoupleMissBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_im_couple_miss is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMEMOJI: {
          if ("layout/fragment_im_emoji_0".equals(tag)) {
            return new FragmentImEmojiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_im_emoji is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMGROUPCHOOSE: {
          if ("layout/fragment_im_group_choose_0".equals(tag)) {
            return new FragmentImGroupChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_im_group_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMNOTICE: {
          if ("layout/fragment_im_notice_0".equals(tag)) {
            return new FragmentImNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_im_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMSELECTMEDIAPREVIEWLAYOUT: {
          if ("layout/fragment_im_select_media_preview_layout_0".equals(tag)) {
            return new FragmentImSelectMediaPreviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_im_select_media_preview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMSTICKER: {
          if ("layout/fragment_im_sticker_0".equals(tag)) {
            return new FragmentImStickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_im_sticker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMSYSTEMEMOJI: {
          if ("layout/fragment_im_system_emoji_0".equals(tag)) {
            return new FragmentImSystemEmojiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_im_system_emoji is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMTAKEPHOTOPREVIEWLAYOUT: {
          if ("layout/fragment_im_take_photo_preview_layout_0".equals(tag)) {
            return new FragmentImTakePhotoPreviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_im_take_photo_preview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMWHATSUPPREVIEW: {
          if ("layout/fragment_im_whats_up_preview_0".equals(tag)) {
            return new FragmentImWhatsUpPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_im_whats_up_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOMATION: {
          if ("layout/fragment_infomation_0".equals(tag)) {
            return new FragmentInfomationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_infomation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJOINCIRCLE: {
          if ("layout/fragment_join_circle_0".equals(tag)) {
            return new FragmentJoinCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_join_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIKELIST: {
          if ("layout/fragment_like_list_0".equals(tag)) {
            return new FragmentLikeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_like_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCATIONMODE: {
          if ("layout/fragment_location_mode_0".equals(tag)) {
            return new FragmentLocationModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCATIONSETTING: {
          if ("layout/fragment_location_setting_0".equals(tag)) {
            return new FragmentLocationSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGESETTING: {
          if ("layout/fragment_message_setting_0".equals(tag)) {
            return new FragmentMessageSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODIFYSEX: {
          if ("layout/fragment_modify_sex_0".equals(tag)) {
            return new FragmentModifySexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modify_sex is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNETWORKCONNECTION: {
          if ("layout/fragment_network_connection_0".equals(tag)) {
            return new FragmentNetworkConnectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_network_connection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOWBBSLAYOUT: {
          if ("layout/fragment_now_bbs_layout_0".equals(tag)) {
            return new FragmentNowBbsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_now_bbs_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOWCONTENTLAYOUT: {
          if ("layout/fragment_now_content_layout_0".equals(tag)) {
            return new FragmentNowContentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_now_content_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOWDRAFT: {
          if ("layout/fragment_now_draft_0".equals(tag)) {
            return new FragmentNowDraftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_now_draft is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOWEDITLAYOUT: {
          if ("layout/fragment_now_edit_layout_0".equals(tag)) {
            return new FragmentNowEditLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_now_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOWFACE: {
          if ("layout/fragment_now_face_0".equals(tag)) {
            return new FragmentNowFaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_now_face is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOWFEEDLAYOUT: {
          if ("layout/fragment_now_feed_layout_0".equals(tag)) {
            return new FragmentNowFeedLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_now_feed_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOWPERVIEWV110LAYOUT: {
          if ("layout/fragment_now_perview_v110_layout_0".equals(tag)) {
            return new FragmentNowPerviewV110LayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_now_perview_v110_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOWSELECTMEDIAPREVIEWLAYOUT: {
          if ("layout/fragment_now_select_media_preview_layout_0".equals(tag)) {
            return new FragmentNowSelectMediaPreviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_now_select_media_preview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAGERFRIENDS: {
          if ("layout/fragment_pager_friends_0".equals(tag)) {
            return new FragmentPagerFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pager_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALWORLDSTATECHOSE: {
          if ("layout/fragment_personal_world_state_chose_0".equals(tag)) {
            return new FragmentPersonalWorldStateChoseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_world_state_chose is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTOVIEW: {
          if ("layout/fragment_photoview_0".equals(tag)) {
            return new FragmentPhotoviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photoview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANETALBUM: {
          if ("layout/fragment_planet_album_0".equals(tag)) {
            return new FragmentPlanetAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_planet_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANETBADGE: {
          if ("layout/fragment_planet_badge_0".equals(tag)) {
            return new FragmentPlanetBadgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_planet_badge is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANETCOLLECTION: {
          if ("layout/fragment_planet_collection_0".equals(tag)) {
            return new FragmentPlanetCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_planet_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANETLIST: {
          if ("layout/fragment_planet_list_0".equals(tag)) {
            return new FragmentPlanetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_planet_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANETLISTHEADER: {
          if ("layout/fragment_planet_list_header_0".equals(tag)) {
            return new FragmentPlanetListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_planet_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANETLOCATIONPERMISSION: {
          if ("layout/fragment_planet_location_permission_0".equals(tag)) {
            return new FragmentPlanetLocationPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_planet_location_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANETPERVIEWLAYOUT: {
          if ("layout/fragment_planet_perview_layout_0".equals(tag)) {
            return new FragmentPlanetPerviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_planet_perview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANETSORT: {
          if ("layout/fragment_planet_sort_0".equals(tag)) {
            return new FragmentPlanetSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_planet_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANETTYPELIST: {
          if ("layout/fragment_planet_type_list_0".equals(tag)) {
            return new FragmentPlanetTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_planet_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANTCLOCKSHARE: {
          if ("layout/fragment_plant_clock_share_0".equals(tag)) {
            return new FragmentPlantClockShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plant_clock_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANTLOCKHISTORY: {
          if ("layout/fragment_plant_lock_history_0".equals(tag)) {
            return new FragmentPlantLockHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plant_lock_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANTRANK: {
          if ("layout/fragment_plant_rank_0".equals(tag)) {
            return new FragmentPlantRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plant_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANTSELECTRANK: {
          if ("layout/fragment_plant_select_rank_0".equals(tag)) {
            return new FragmentPlantSelectRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plant_select_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPS: {
          if ("layout/fragment_pops_0".equals(tag)) {
            return new FragmentPopsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pops is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPSMORE: {
          if ("layout/fragment_pops_more_0".equals(tag)) {
            return new FragmentPopsMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pops_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPSSORT: {
          if ("layout/fragment_pops_sort_0".equals(tag)) {
            return new FragmentPopsSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pops_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOWERMODE: {
          if ("layout/fragment_power_mode_0".equals(tag)) {
            return new FragmentPowerModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_power_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVACY: {
          if ("layout/fragment_privacy_0".equals(tag)) {
            return new FragmentPrivacyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRCODELAYOUT: {
          if ("layout/fragment_qr_code_layout_0".equals(tag)) {
            return new FragmentQrCodeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_code_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUALITYCHILDLAYOUT: {
          if ("layout/fragment_quality_child_layout_0".equals(tag)) {
            return new FragmentQualityChildLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quality_child_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECYCLEVIEW: {
          if ("layout/fragment_recycleview_0".equals(tag)) {
            return new FragmentRecycleviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recycleview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRELATION: {
          if ("layout/fragment_relation_0".equals(tag)) {
            return new FragmentRelationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_relation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRELATIONDETAIL: {
          if ("layout/fragment_relation_detail_0".equals(tag)) {
            return new FragmentRelationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_relation_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREMARK: {
          if ("layout/fragment_remark_0".equals(tag)) {
            return new FragmentRemarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_remark is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORT: {
          if ("layout/fragment_report_0".equals(tag)) {
            return new FragmentReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTNOWLAYOUT: {
          if ("layout/fragment_report_now_layout_0".equals(tag)) {
            return new FragmentReportNowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_now_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTPHOTO: {
          if ("layout/fragment_report_photo_0".equals(tag)) {
            return new FragmentReportPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREQUESTSETTING: {
          if ("layout/fragment_request_setting_0".equals(tag)) {
            return new FragmentRequestSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_request_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHOOLINFO: {
          if ("layout/fragment_school_info_0".equals(tag)) {
            return new FragmentSchoolInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_school_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHOOLPLANETLIST: {
          if ("layout/fragment_school_planet_list_0".equals(tag)) {
            return new FragmentSchoolPlanetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_school_planet_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTPLANETLIST: {
          if ("layout/fragment_select_planet_list_0".equals(tag)) {
            return new FragmentSelectPlanetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_planet_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTPLANETLISTCOMMON: {
          if ("layout/fragment_select_planet_list_common_0".equals(tag)) {
            return new FragmentSelectPlanetListCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_planet_list_common is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENDADDFRIEND: {
          if ("layout/fragment_send_add_friend_0".equals(tag)) {
            return new FragmentSendAddFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_add_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTICKY: {
          if ("layout/fragment_sticky_0".equals(tag)) {
            return new FragmentStickyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sticky is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTUDENTIDENTITY: {
          if ("layout/fragment_student_identity_0".equals(tag)) {
            return new FragmentStudentIdentityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_student_identity is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUBMITFEEDBACK: {
          if ("layout/fragment_submit_feedback_0".equals(tag)) {
            return new FragmentSubmitFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_submit_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAKENOWPREVIEWELAYOUT: {
          if ("layout/fragment_take_now_previewe_layout_0".equals(tag)) {
            return new FragmentTakeNowPrevieweLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_take_now_previewe_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTEDITLAYOUT: {
          if ("layout/fragment_test_edit_layout_0".equals(tag)) {
            return new FragmentTestEditLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTSELECTFRIENDLAYOUT: {
          if ("layout/fragment_test_select_friend_layout_0".equals(tag)) {
            return new FragmentTestSelectFriendLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_select_friend_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTREASUREBOX: {
          if ("layout/fragment_treasure_box_0".equals(tag)) {
            return new FragmentTreasureBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_treasure_box is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNLOCKFOOT: {
          if ("layout/fragment_unlock_foot_0".equals(tag)) {
            return new FragmentUnlockFootBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unlock_foot is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUNLOCKWORLD: {
          if ("layout/fragment_unlock_world_0".equals(tag)) {
            return new FragmentUnlockWorldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_unlock_world is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPLOADNOWLAYOUT: {
          if ("layout/fragment_upload_now_layout_0".equals(tag)) {
            return new FragmentUploadNowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload_now_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERREQUEST: {
          if ("layout/fragment_user_request_0".equals(tag)) {
            return new FragmentUserRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_request is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERSETTING: {
          if ("layout/fragment_user_setting_0".equals(tag)) {
            return new FragmentUserSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVISITOR: {
          if ("layout/fragment_visitor_0".equals(tag)) {
            return new FragmentVisitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_visitor is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOTELAYOUT: {
          if ("layout/fragment_vote_layout_0".equals(tag)) {
            return new FragmentVoteLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vote_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRIENDINVITECONTACTLAYOUT: {
          if ("layout/friend_invite_contact_layout_0".equals(tag)) {
            return new FriendInviteContactLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for friend_invite_contact_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GHOSTAPPLAY: {
          if ("layout/ghost_app_lay_0".equals(tag)) {
            return new GhostAppLayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ghost_app_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_GHOSTFROZENLAY: {
          if ("layout/ghost_frozen_lay_0".equals(tag)) {
            return new GhostFrozenLayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ghost_frozen_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_GHOSTPRECISELAY: {
          if ("layout/ghost_precise_lay_0".equals(tag)) {
            return new GhostPreciseLayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ghost_precise_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEEDITTEXTLAYOUT: {
          if ("layout/image_edit_text_layout_0".equals(tag)) {
            return new ImageEditTextLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_edit_text_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INTIMACYQRCODELAY: {
          if ("layout/intimacy_qr_code_lay_0".equals(tag)) {
            return new IntimacyQrCodeLayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for intimacy_qr_code_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDRESSBOOKBOOTLAYOUT: {
          if ("layout/item_address_book_boot_layout_0".equals(tag)) {
            return new ItemAddressBookBootLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_address_book_boot_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBEAUTYLAYOUT: {
          if ("layout/item_beauty_layout_0".equals(tag)) {
            return new ItemBeautyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_beauty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCAMPUSPLANETSEARCH: {
          if ("layout/item_campus_planet_search_0".equals(tag)) {
            return new ItemCampusPlanetSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_campus_planet_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONVENERGROUP: {
          if ("layout/item_convener_group_0".equals(tag)) {
            return new ItemConvenerGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_convener_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOUPLESBONUSLAYOUT: {
          if ("layout/item_couples_bonus_layout_0".equals(tag)) {
            return new ItemCouplesBonusLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_couples_bonus_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDAILYBONUSLAYOUT: {
          if ("layout/item_daily_bonus_layout_0".equals(tag)) {
            return new ItemDailyBonusLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_daily_bonus_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEBUGFRAGMENTLISTLAYOUT: {
          if ("layout/item_debug_fragment_list_layout_0".equals(tag)) {
            return new ItemDebugFragmentListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_debug_fragment_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDYNAMICREPORTLAYOUT: {
          if ("layout/item_dynamic_report_layout_0".equals(tag)) {
            return new ItemDynamicReportLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dynamic_report_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPNOTICE: {
          if ("layout/item_group_notice_0".equals(tag)) {
            return new ItemGroupNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMCHATATUSER: {
          if ("layout/item_im_chat_at_user_0".equals(tag)) {
            return new ItemImChatAtUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_im_chat_at_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMDOWNLOADLAYOUT: {
          if ("layout/item_im_download_layout_0".equals(tag)) {
            return new ItemImDownloadLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_im_download_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMGROUPLIST: {
          if ("layout/item_im_group_list_0".equals(tag)) {
            return new ItemImGroupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_im_group_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDIAFILTER: {
          if ("layout/item_media_filter_0".equals(tag)) {
            return new ItemMediaFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMORIALBGSELECTLAYOUT: {
          if ("layout/item_memorial_bg_select_layout_0".equals(tag)) {
            return new ItemMemorialBgSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_memorial_bg_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEMORIALLISTLAYOUT: {
          if ("layout/item_memorial_list_layout_0".equals(tag)) {
            return new ItemMemorialListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_memorial_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOWCOMMENTLAYOUT: {
          if ("layout/item_now_comment_layout_0".equals(tag)) {
            return new ItemNowCommentLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_now_comment_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOWEMOJIAVATARLAYOUT: {
          if ("layout/item_now_emoji_avatar_layout_0".equals(tag)) {
            return new ItemNowEmojiAvatarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_now_emoji_avatar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOWFEEDLAYOUT: {
          if ("layout/item_now_feed_layout_0".equals(tag)) {
            return new ItemNowFeedLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_now_feed_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOWPERVIEWLAYOUT: {
          if ("layout/item_now_perview_layout_0".equals(tag)) {
            return new ItemNowPerviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_now_perview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOWPERVIEWUSERLAYOUT: {
          if ("layout/item_now_perview_user_layout_0".equals(tag)) {
            return new ItemNowPerviewUserLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_now_perview_user_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHOOLCERTIFICATIONIMAGE: {
          if ("layout/item_school_certification_image_0".equals(tag)) {
            return new ItemSchoolCertificationImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_school_certification_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTSELECTEDFIRENDLAYOUT: {
          if ("layout/item_select_selected_firend_layout_0".equals(tag)) {
            return new ItemSelectSelectedFirendLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_selected_firend_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSENDNOWSHAREFRIENDLAYOUT: {
          if ("layout/item_send_now_share_friend_layout_0".equals(tag)) {
            return new ItemSendNowShareFriendLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_send_now_share_friend_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTICKERLAYOUT: {
          if ("layout/item_sticker_layout_0".equals(tag)) {
            return new ItemStickerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sticker_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTESTSELECTFRIENDLAYOUT: {
          if ("layout/item_test_select_friend_layout_0".equals(tag)) {
            return new ItemTestSelectFriendLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_test_select_friend_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERINFOFORMAPSLAYOUT: {
          if ("layout/item_user_info_for_maps_layout_0".equals(tag)) {
            return new ItemUserInfoForMapsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_info_for_maps_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVOTELAYOUT: {
          if ("layout/item_vote_layout_0".equals(tag)) {
            return new ItemVoteLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vote_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAPPICON: {
          if ("layout/layout_app_icon_0".equals(tag)) {
            return new LayoutAppIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_app_icon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFOOTSTEPHOMEINFO: {
          if ("layout/layout_footstep_home_info_0".equals(tag)) {
            return new LayoutFootstepHomeInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_footstep_home_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMEMPTY: {
          if ("layout/layout_im_empty_0".equals(tag)) {
            return new LayoutImEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_im_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINVISIBLEGROUP: {
          if ("layout/layout_invisible_group_0".equals(tag)) {
            return new LayoutInvisibleGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_invisible_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMEPLANET: {
          if ("layout/layout_me_planet_0".equals(tag)) {
            return new LayoutMePlanetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_me_planet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLANETSTACK: {
          if ("layout/layout_planet_stack_0".equals(tag)) {
            return new LayoutPlanetStackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_planet_stack is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERCARDHEAD: {
          if ("layout/layout_user_card_head_0".equals(tag)) {
            return new LayoutUserCardHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_card_head is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERHEADER: {
          if ("layout/layout_user_header_0".equals(tag)) {
            return new LayoutUserHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINFRIENDINVITECONTACTLAYOUT: {
          if ("layout/login_friend_invite_contact_layout_0".equals(tag)) {
            return new LoginFriendInviteContactLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_friend_invite_contact_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGININVITEFRA: {
          if ("layout/login_invite_fra_0".equals(tag)) {
            return new LoginInviteFraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_invite_fra is invalid. Received: " + tag);
        }
        case  LAYOUT_MYMOODCHANGELAY: {
          if ("layout/my_mood_change_lay_0".equals(tag)) {
            return new MyMoodChangeLayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_mood_change_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_MYMOODLAY: {
          if ("layout/my_mood_lay_0".equals(tag)) {
            return new MyMoodLayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_mood_lay is invalid. Received: " + tag);
        }
        case  LAYOUT_MYQRCODEDIALOG: {
          if ("layout/my_qrcode_dialog_0".equals(tag)) {
            return new MyQrcodeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_qrcode_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWFRIENDINVITE: {
          if ("layout/new_friend_invite_0".equals(tag)) {
            return new NewFriendInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_friend_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_NOWFRAGMENTRELEASENOWLAYOUT: {
          if ("layout/now_fragment_release_now_layout_0".equals(tag)) {
            return new NowFragmentReleaseNowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for now_fragment_release_now_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NOWSHOOTINGLAYOUT: {
          if ("layout/now_shooting_layout_0".equals(tag)) {
            return new NowShootingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for now_shooting_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPCOMMENTMORELAYOUT: {
          if ("layout/pop_comment_more_layout_0".equals(tag)) {
            return new PopCommentMoreLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_comment_more_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPIMLAYOUT: {
          if ("layout/popup_im_layout_0".equals(tag)) {
            return new PopupImLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_im_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPNOWMORELAYOUT: {
          if ("layout/popup_now_more_layout_0".equals(tag)) {
            return new PopupNowMoreLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_now_more_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPPLANTCLOCKNOTICE: {
          if ("layout/popup_plant_clock_notice_0".equals(tag)) {
            return new PopupPlantClockNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_plant_clock_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPVIPTIMEHINT: {
          if ("layout/popup_vip_time_hint_0".equals(tag)) {
            return new PopupVipTimeHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_vip_time_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPWHATSUPPREVIEWACTIONLAYOUT: {
          if ("layout/popup_whatsup_preview_action_layout_0".equals(tag)) {
            return new PopupWhatsupPreviewActionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_whatsup_preview_action_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREDIALOG: {
          if ("layout/share_dialog_0".equals(tag)) {
            return new ShareDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREMAPMAIN1: {
          if ("layout/share_map_main_1_0".equals(tag)) {
            return new ShareMapMain1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_map_main_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREMAPMAIN2: {
          if ("layout/share_map_main_2_0".equals(tag)) {
            return new ShareMapMain2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_map_main_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAREMAPMAIN3: {
          if ("layout/share_map_main_3_0".equals(tag)) {
            return new ShareMapMain3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for share_map_main_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTFRA: {
          if ("layout/test_fra_0".equals(tag)) {
            return new TestFraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for test_fra is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTLISTVIDEOLAYOUT: {
          if ("layout/test_list_video_layout_0".equals(tag)) {
            return new TestListVideoLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for test_list_video_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWADDFRIEND: {
          if ("layout/view_add_friend_0".equals(tag)) {
            return new ViewAddFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_add_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCAMPUSPLANTSEARCH: {
          if ("layout/view_campus_plant_search_0".equals(tag)) {
            return new ViewCampusPlantSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_campus_plant_search is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHATBOARD: {
          if ("layout/view_chat_board_0".equals(tag)) {
            return new ViewChatBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_chat_board is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHATTACITQA: {
          if ("layout/view_chat_tacit_q_a_0".equals(tag)) {
            return new ViewChatTacitQABindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_chat_tacit_q_a is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCHATTITLE: {
          if ("layout/view_chat_title_0".equals(tag)) {
            return new ViewChatTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_chat_title is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMMENTCONTACT: {
          if ("layout/view_comment_contact_0".equals(tag)) {
            return new ViewCommentContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_comment_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCOMMONUER: {
          if ("layout/view_common_uer_0".equals(tag)) {
            return new ViewCommonUerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_common_uer is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONTACT: {
          if ("layout/view_contact_0".equals(tag)) {
            return new ViewContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONVERSATIONSEARCH: {
          if ("layout/view_conversation_search_0".equals(tag)) {
            return new ViewConversationSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_conversation_search is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONVERSATIONSEARCHGROUP: {
          if ("layout/view_conversation_search_group_0".equals(tag)) {
            return new ViewConversationSearchGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_conversation_search_group is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCONVERSTAIONHEAD: {
          if ("layout/view_converstaion_head_0".equals(tag)) {
            return new ViewConverstaionHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_converstaion_head is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEVENTDETAILBOTTOM: {
          if ("layout/view_event_detail_bottom_0".equals(tag)) {
            return new ViewEventDetailBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_event_detail_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWFRIENDSSEARCH: {
          if ("layout/view_friends_search_0".equals(tag)) {
            return new ViewFriendsSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_friends_search is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWGROUPAVATAR: {
          if ("layout/view_group_avatar_0".equals(tag)) {
            return new ViewGroupAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_group_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHEADERPLANETALBUM: {
          if ("layout/view_header_planet_album_0".equals(tag)) {
            return new ViewHeaderPlanetAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_header_planet_album is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWIMCHATAUDIORECORDE: {
          if ("layout/view_im_chat_audio_recorde_0".equals(tag)) {
            return new ViewImChatAudioRecordeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_im_chat_audio_recorde is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWIMCHATDISTANCE: {
          if ("layout/view_im_chat_distance_0".equals(tag)) {
            return new ViewImChatDistanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_im_chat_distance is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWIMCHATEVENT: {
          if ("layout/view_im_chat_event_0".equals(tag)) {
            return new ViewImChatEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_im_chat_event is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWIMCHATGROUPNEARBY: {
          if ("layout/view_im_chat_group_nearby_0".equals(tag)) {
            return new ViewImChatGroupNearbyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_im_chat_group_nearby is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWIMCHATSELECTSENDMORE: {
          if ("layout/view_im_chat_select_send_more_0".equals(tag)) {
            return new ViewImChatSelectSendMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_im_chat_select_send_more is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWIMGROUPCALL: {
          if ("layout/view_im_group_call_0".equals(tag)) {
            return new ViewImGroupCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_im_group_call is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWIMSTICKER: {
          if ("layout/view_im_sticker_0".equals(tag)) {
            return new ViewImStickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_im_sticker is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPLANETALBUM: {
          if ("layout/view_planet_album_0".equals(tag)) {
            return new ViewPlanetAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_planet_album is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPLANETCONTENT: {
          if ("layout/view_planet_content_0".equals(tag)) {
            return new ViewPlanetContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_planet_content is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPOWERITEM: {
          if ("layout/view_power_item_0".equals(tag)) {
            return new ViewPowerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_power_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPOWERSWITCHITEM: {
          if ("layout/view_power_switch_item_0".equals(tag)) {
            return new ViewPowerSwitchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_power_switch_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSELECTIMAGE: {
          if ("layout/view_select_image_0".equals(tag)) {
            return new ViewSelectImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_select_image is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSWITCHSETTING: {
          if ("layout/view_switch_setting_0".equals(tag)) {
            return new ViewSwitchSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_switch_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERCARDTAB: {
          if ("layout/view_user_card_tab_0".equals(tag)) {
            return new ViewUserCardTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_card_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERLOCATION: {
          if ("layout/view_user_location_0".equals(tag)) {
            return new ViewUserLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_location is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERPLANET: {
          if ("layout/view_user_planet_0".equals(tag)) {
            return new ViewUserPlanetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_planet is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWUSERUSEPHONE: {
          if ("layout/view_user_use_phone_0".equals(tag)) {
            return new ViewUserUsePhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_user_use_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWVIPBUTTON: {
          if ("layout/view_vip_button_0".equals(tag)) {
            return new ViewVipButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_vip_button is invalid. Received: " + tag);
        }
        case  LAYOUT_WHATUPEXPRIRE: {
          if ("layout/what_up_exprire_0".equals(tag)) {
            return new WhatUpExprireBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for what_up_exprire is invalid. Received: " + tag);
        }
        case  LAYOUT_ZOOMINCLUSTERLAYOUT: {
          if ("layout/zoom_in_cluster_layout_0".equals(tag)) {
            return new ZoomInClusterLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zoom_in_cluster_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONMANAGER: {
          if ("layout/fragment_notification_manager_0".equals(tag)) {
            return new FragmentNotificationManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_manager is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new io.cybezo.core.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "enabled");
      sKeys.put(2, "inputStr");
      sKeys.put(3, "isBackCamera");
      sKeys.put(4, "isLoadComplete");
      sKeys.put(5, "isOpenLight");
      sKeys.put(6, "isTakePhoto");
      sKeys.put(7, "item");
      sKeys.put(8, "itemData");
      sKeys.put(9, "positionAdapter");
      sKeys.put(10, "presenterAdapter");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(235);

    static {
      sKeys.put("layout/app_score_lay_0", R.layout.app_score_lay);
      sKeys.put("layout/common_select_friend_edit_root_layout_0", R.layout.common_select_friend_edit_root_layout);
      sKeys.put("layout/dialog_menu_selector_0", R.layout.dialog_menu_selector);
      sKeys.put("layout/dialog_modify_avatar_0", R.layout.dialog_modify_avatar);
      sKeys.put("layout/dialog_pops_more_0", R.layout.dialog_pops_more);
      sKeys.put("layout/dialog_view_likes_0", R.layout.dialog_view_likes);
      sKeys.put("layout/fg_blacklist_layout_0", R.layout.fg_blacklist_layout);
      sKeys.put("layout/fr_discover_friend_lay_0", R.layout.fr_discover_friend_lay);
      sKeys.put("layout/fr_discover_lay_0", R.layout.fr_discover_lay);
      sKeys.put("layout/fr_friends_loc_search_lay_0", R.layout.fr_friends_loc_search_lay);
      sKeys.put("layout/fra_group_expansion_0", R.layout.fra_group_expansion);
      sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
      sKeys.put("layout/fragment_active_date_0", R.layout.fragment_active_date);
      sKeys.put("layout/fragment_active_name_0", R.layout.fragment_active_name);
      sKeys.put("layout/fragment_active_post_0", R.layout.fragment_active_post);
      sKeys.put("layout/fragment_active_setting_0", R.layout.fragment_active_setting);
      sKeys.put("layout/fragment_address_book_boot_layout_0", R.layout.fragment_address_book_boot_layout);
      sKeys.put("layout/fragment_address_book_permission_boot_layout_0", R.layout.fragment_address_book_permission_boot_layout);
      sKeys.put("layout/fragment_announcement_0", R.layout.fragment_announcement);
      sKeys.put("layout/fragment_authentication_state_0", R.layout.fragment_authentication_state);
      sKeys.put("layout/fragment_authentication_submit_0", R.layout.fragment_authentication_submit);
      sKeys.put("layout/fragment_avatar_photo_0", R.layout.fragment_avatar_photo);
      sKeys.put("layout/fragment_bbs_edit_layout_0", R.layout.fragment_bbs_edit_layout);
      sKeys.put("layout/fragment_bbs_peerch_layout_0", R.layout.fragment_bbs_peerch_layout);
      sKeys.put("layout/fragment_beauty_child_layout_0", R.layout.fragment_beauty_child_layout);
      sKeys.put("layout/fragment_beauty_layout_0", R.layout.fragment_beauty_layout);
      sKeys.put("layout/fragment_campus_planet_0", R.layout.fragment_campus_planet);
      sKeys.put("layout/fragment_change_icon_0", R.layout.fragment_change_icon);
      sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
      sKeys.put("layout/fragment_chat_board_0", R.layout.fragment_chat_board);
      sKeys.put("layout/fragment_choose_school_0", R.layout.fragment_choose_school);
      sKeys.put("layout/fragment_choose_time_0", R.layout.fragment_choose_time);
      sKeys.put("layout/fragment_comment_layout_0", R.layout.fragment_comment_layout);
      sKeys.put("layout/fragment_comment_with_emojji_and_text_layout_0", R.layout.fragment_comment_with_emojji_and_text_layout);
      sKeys.put("layout/fragment_common_beauty_camera_layout_0", R.layout.fragment_common_beauty_camera_layout);
      sKeys.put("layout/fragment_common_media_edit_layout_0", R.layout.fragment_common_media_edit_layout);
      sKeys.put("layout/fragment_common_select_friend_layout_0", R.layout.fragment_common_select_friend_layout);
      sKeys.put("layout/fragment_configuration_boot_0", R.layout.fragment_configuration_boot);
      sKeys.put("layout/fragment_contact_0", R.layout.fragment_contact);
      sKeys.put("layout/fragment_convener_group_detail_0", R.layout.fragment_convener_group_detail);
      sKeys.put("layout/fragment_couples_bonus_layout_0", R.layout.fragment_couples_bonus_layout);
      sKeys.put("layout/fragment_create_school_certification_0", R.layout.fragment_create_school_certification);
      sKeys.put("layout/fragment_daily_bonus_layout_0", R.layout.fragment_daily_bonus_layout);
      sKeys.put("layout/fragment_dress_0", R.layout.fragment_dress);
      sKeys.put("layout/fragment_dress_map_0", R.layout.fragment_dress_map);
      sKeys.put("layout/fragment_dress_trailing_0", R.layout.fragment_dress_trailing);
      sKeys.put("layout/fragment_edit_image_layout_0", R.layout.fragment_edit_image_layout);
      sKeys.put("layout/fragment_edit_now_text_layout_0", R.layout.fragment_edit_now_text_layout);
      sKeys.put("layout/fragment_event_detail_0", R.layout.fragment_event_detail);
      sKeys.put("layout/fragment_friend_memorial_bg_select_layout_0", R.layout.fragment_friend_memorial_bg_select_layout);
      sKeys.put("layout/fragment_friend_memorial_details_layout_0", R.layout.fragment_friend_memorial_details_layout);
      sKeys.put("layout/fragment_friend_memorial_edit_layout_0", R.layout.fragment_friend_memorial_edit_layout);
      sKeys.put("layout/fragment_friend_memorial_layout_0", R.layout.fragment_friend_memorial_layout);
      sKeys.put("layout/fragment_gather_create_0", R.layout.fragment_gather_create);
      sKeys.put("layout/fragment_ghost_mode_0", R.layout.fragment_ghost_mode);
      sKeys.put("layout/fragment_group_list_0", R.layout.fragment_group_list);
      sKeys.put("layout/fragment_guide_gift_0", R.layout.fragment_guide_gift);
      sKeys.put("layout/fragment_guide_video_0", R.layout.fragment_guide_video);
      sKeys.put("layout/fragment_hw_permission_boot_layout_0", R.layout.fragment_hw_permission_boot_layout);
      sKeys.put("layout/fragment_im_camera_select_layout_0", R.layout.fragment_im_camera_select_layout);
      sKeys.put("layout/fragment_im_chat_at_user_0", R.layout.fragment_im_chat_at_user);
      sKeys.put("layout/fragment_im_conversation_0", R.layout.fragment_im_conversation);
      sKeys.put("layout/fragment_im_couple_miss_0", R.layout.fragment_im_couple_miss);
      sKeys.put("layout/fragment_im_emoji_0", R.layout.fragment_im_emoji);
      sKeys.put("layout/fragment_im_group_choose_0", R.layout.fragment_im_group_choose);
      sKeys.put("layout/fragment_im_notice_0", R.layout.fragment_im_notice);
      sKeys.put("layout/fragment_im_select_media_preview_layout_0", R.layout.fragment_im_select_media_preview_layout);
      sKeys.put("layout/fragment_im_sticker_0", R.layout.fragment_im_sticker);
      sKeys.put("layout/fragment_im_system_emoji_0", R.layout.fragment_im_system_emoji);
      sKeys.put("layout/fragment_im_take_photo_preview_layout_0", R.layout.fragment_im_take_photo_preview_layout);
      sKeys.put("layout/fragment_im_whats_up_preview_0", R.layout.fragment_im_whats_up_preview);
      sKeys.put("layout/fragment_infomation_0", R.layout.fragment_infomation);
      sKeys.put("layout/fragment_join_circle_0", R.layout.fragment_join_circle);
      sKeys.put("layout/fragment_like_list_0", R.layout.fragment_like_list);
      sKeys.put("layout/fragment_location_mode_0", R.layout.fragment_location_mode);
      sKeys.put("layout/fragment_location_setting_0", R.layout.fragment_location_setting);
      sKeys.put("layout/fragment_message_setting_0", R.layout.fragment_message_setting);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_modify_sex_0", R.layout.fragment_modify_sex);
      sKeys.put("layout/fragment_network_connection_0", R.layout.fragment_network_connection);
      sKeys.put("layout/fragment_now_bbs_layout_0", R.layout.fragment_now_bbs_layout);
      sKeys.put("layout/fragment_now_content_layout_0", R.layout.fragment_now_content_layout);
      sKeys.put("layout/fragment_now_draft_0", R.layout.fragment_now_draft);
      sKeys.put("layout/fragment_now_edit_layout_0", R.layout.fragment_now_edit_layout);
      sKeys.put("layout/fragment_now_face_0", R.layout.fragment_now_face);
      sKeys.put("layout/fragment_now_feed_layout_0", R.layout.fragment_now_feed_layout);
      sKeys.put("layout/fragment_now_perview_v110_layout_0", R.layout.fragment_now_perview_v110_layout);
      sKeys.put("layout/fragment_now_select_media_preview_layout_0", R.layout.fragment_now_select_media_preview_layout);
      sKeys.put("layout/fragment_pager_friends_0", R.layout.fragment_pager_friends);
      sKeys.put("layout/fragment_personal_world_state_chose_0", R.layout.fragment_personal_world_state_chose);
      sKeys.put("layout/fragment_photoview_0", R.layout.fragment_photoview);
      sKeys.put("layout/fragment_planet_album_0", R.layout.fragment_planet_album);
      sKeys.put("layout/fragment_planet_badge_0", R.layout.fragment_planet_badge);
      sKeys.put("layout/fragment_planet_collection_0", R.layout.fragment_planet_collection);
      sKeys.put("layout/fragment_planet_list_0", R.layout.fragment_planet_list);
      sKeys.put("layout/fragment_planet_list_header_0", R.layout.fragment_planet_list_header);
      sKeys.put("layout/fragment_planet_location_permission_0", R.layout.fragment_planet_location_permission);
      sKeys.put("layout/fragment_planet_perview_layout_0", R.layout.fragment_planet_perview_layout);
      sKeys.put("layout/fragment_planet_sort_0", R.layout.fragment_planet_sort);
      sKeys.put("layout/fragment_planet_type_list_0", R.layout.fragment_planet_type_list);
      sKeys.put("layout/fragment_plant_clock_share_0", R.layout.fragment_plant_clock_share);
      sKeys.put("layout/fragment_plant_lock_history_0", R.layout.fragment_plant_lock_history);
      sKeys.put("layout/fragment_plant_rank_0", R.layout.fragment_plant_rank);
      sKeys.put("layout/fragment_plant_select_rank_0", R.layout.fragment_plant_select_rank);
      sKeys.put("layout/fragment_pops_0", R.layout.fragment_pops);
      sKeys.put("layout/fragment_pops_more_0", R.layout.fragment_pops_more);
      sKeys.put("layout/fragment_pops_sort_0", R.layout.fragment_pops_sort);
      sKeys.put("layout/fragment_power_mode_0", R.layout.fragment_power_mode);
      sKeys.put("layout/fragment_privacy_0", R.layout.fragment_privacy);
      sKeys.put("layout/fragment_qr_code_layout_0", R.layout.fragment_qr_code_layout);
      sKeys.put("layout/fragment_quality_child_layout_0", R.layout.fragment_quality_child_layout);
      sKeys.put("layout/fragment_recycleview_0", R.layout.fragment_recycleview);
      sKeys.put("layout/fragment_relation_0", R.layout.fragment_relation);
      sKeys.put("layout/fragment_relation_detail_0", R.layout.fragment_relation_detail);
      sKeys.put("layout/fragment_remark_0", R.layout.fragment_remark);
      sKeys.put("layout/fragment_report_0", R.layout.fragment_report);
      sKeys.put("layout/fragment_report_now_layout_0", R.layout.fragment_report_now_layout);
      sKeys.put("layout/fragment_report_photo_0", R.layout.fragment_report_photo);
      sKeys.put("layout/fragment_request_setting_0", R.layout.fragment_request_setting);
      sKeys.put("layout/fragment_school_info_0", R.layout.fragment_school_info);
      sKeys.put("layout/fragment_school_planet_list_0", R.layout.fragment_school_planet_list);
      sKeys.put("layout/fragment_select_planet_list_0", R.layout.fragment_select_planet_list);
      sKeys.put("layout/fragment_select_planet_list_common_0", R.layout.fragment_select_planet_list_common);
      sKeys.put("layout/fragment_send_add_friend_0", R.layout.fragment_send_add_friend);
      sKeys.put("layout/fragment_sticky_0", R.layout.fragment_sticky);
      sKeys.put("layout/fragment_student_identity_0", R.layout.fragment_student_identity);
      sKeys.put("layout/fragment_submit_feedback_0", R.layout.fragment_submit_feedback);
      sKeys.put("layout/fragment_take_now_previewe_layout_0", R.layout.fragment_take_now_previewe_layout);
      sKeys.put("layout/fragment_test_edit_layout_0", R.layout.fragment_test_edit_layout);
      sKeys.put("layout/fragment_test_select_friend_layout_0", R.layout.fragment_test_select_friend_layout);
      sKeys.put("layout/fragment_treasure_box_0", R.layout.fragment_treasure_box);
      sKeys.put("layout/fragment_unlock_foot_0", R.layout.fragment_unlock_foot);
      sKeys.put("layout/fragment_unlock_world_0", R.layout.fragment_unlock_world);
      sKeys.put("layout/fragment_upload_now_layout_0", R.layout.fragment_upload_now_layout);
      sKeys.put("layout/fragment_user_request_0", R.layout.fragment_user_request);
      sKeys.put("layout/fragment_user_setting_0", R.layout.fragment_user_setting);
      sKeys.put("layout/fragment_visitor_0", R.layout.fragment_visitor);
      sKeys.put("layout/fragment_vote_layout_0", R.layout.fragment_vote_layout);
      sKeys.put("layout/friend_invite_contact_layout_0", R.layout.friend_invite_contact_layout);
      sKeys.put("layout/ghost_app_lay_0", R.layout.ghost_app_lay);
      sKeys.put("layout/ghost_frozen_lay_0", R.layout.ghost_frozen_lay);
      sKeys.put("layout/ghost_precise_lay_0", R.layout.ghost_precise_lay);
      sKeys.put("layout/image_edit_text_layout_0", R.layout.image_edit_text_layout);
      sKeys.put("layout/intimacy_qr_code_lay_0", R.layout.intimacy_qr_code_lay);
      sKeys.put("layout/item_address_book_boot_layout_0", R.layout.item_address_book_boot_layout);
      sKeys.put("layout/item_beauty_layout_0", R.layout.item_beauty_layout);
      sKeys.put("layout/item_campus_planet_search_0", R.layout.item_campus_planet_search);
      sKeys.put("layout/item_convener_group_0", R.layout.item_convener_group);
      sKeys.put("layout/item_couples_bonus_layout_0", R.layout.item_couples_bonus_layout);
      sKeys.put("layout/item_daily_bonus_layout_0", R.layout.item_daily_bonus_layout);
      sKeys.put("layout/item_debug_fragment_list_layout_0", R.layout.item_debug_fragment_list_layout);
      sKeys.put("layout/item_dynamic_report_layout_0", R.layout.item_dynamic_report_layout);
      sKeys.put("layout/item_group_notice_0", R.layout.item_group_notice);
      sKeys.put("layout/item_im_chat_at_user_0", R.layout.item_im_chat_at_user);
      sKeys.put("layout/item_im_download_layout_0", R.layout.item_im_download_layout);
      sKeys.put("layout/item_im_group_list_0", R.layout.item_im_group_list);
      sKeys.put("layout/item_media_filter_0", R.layout.item_media_filter);
      sKeys.put("layout/item_memorial_bg_select_layout_0", R.layout.item_memorial_bg_select_layout);
      sKeys.put("layout/item_memorial_list_layout_0", R.layout.item_memorial_list_layout);
      sKeys.put("layout/item_now_comment_layout_0", R.layout.item_now_comment_layout);
      sKeys.put("layout/item_now_emoji_avatar_layout_0", R.layout.item_now_emoji_avatar_layout);
      sKeys.put("layout/item_now_feed_layout_0", R.layout.item_now_feed_layout);
      sKeys.put("layout/item_now_perview_layout_0", R.layout.item_now_perview_layout);
      sKeys.put("layout/item_now_perview_user_layout_0", R.layout.item_now_perview_user_layout);
      sKeys.put("layout/item_school_certification_image_0", R.layout.item_school_certification_image);
      sKeys.put("layout/item_select_selected_firend_layout_0", R.layout.item_select_selected_firend_layout);
      sKeys.put("layout/item_send_now_share_friend_layout_0", R.layout.item_send_now_share_friend_layout);
      sKeys.put("layout/item_sticker_layout_0", R.layout.item_sticker_layout);
      sKeys.put("layout/item_test_select_friend_layout_0", R.layout.item_test_select_friend_layout);
      sKeys.put("layout/item_user_info_for_maps_layout_0", R.layout.item_user_info_for_maps_layout);
      sKeys.put("layout/item_vote_layout_0", R.layout.item_vote_layout);
      sKeys.put("layout/layout_app_icon_0", R.layout.layout_app_icon);
      sKeys.put("layout/layout_footstep_home_info_0", R.layout.layout_footstep_home_info);
      sKeys.put("layout/layout_im_empty_0", R.layout.layout_im_empty);
      sKeys.put("layout/layout_invisible_group_0", R.layout.layout_invisible_group);
      sKeys.put("layout/layout_me_planet_0", R.layout.layout_me_planet);
      sKeys.put("layout/layout_planet_stack_0", R.layout.layout_planet_stack);
      sKeys.put("layout/layout_user_card_head_0", R.layout.layout_user_card_head);
      sKeys.put("layout/layout_user_header_0", R.layout.layout_user_header);
      sKeys.put("layout/login_friend_invite_contact_layout_0", R.layout.login_friend_invite_contact_layout);
      sKeys.put("layout/login_invite_fra_0", R.layout.login_invite_fra);
      sKeys.put("layout/my_mood_change_lay_0", R.layout.my_mood_change_lay);
      sKeys.put("layout/my_mood_lay_0", R.layout.my_mood_lay);
      sKeys.put("layout/my_qrcode_dialog_0", R.layout.my_qrcode_dialog);
      sKeys.put("layout/new_friend_invite_0", R.layout.new_friend_invite);
      sKeys.put("layout/now_fragment_release_now_layout_0", R.layout.now_fragment_release_now_layout);
      sKeys.put("layout/now_shooting_layout_0", R.layout.now_shooting_layout);
      sKeys.put("layout/pop_comment_more_layout_0", R.layout.pop_comment_more_layout);
      sKeys.put("layout/popup_im_layout_0", R.layout.popup_im_layout);
      sKeys.put("layout/popup_now_more_layout_0", R.layout.popup_now_more_layout);
      sKeys.put("layout/popup_plant_clock_notice_0", R.layout.popup_plant_clock_notice);
      sKeys.put("layout/popup_vip_time_hint_0", R.layout.popup_vip_time_hint);
      sKeys.put("layout/popup_whatsup_preview_action_layout_0", R.layout.popup_whatsup_preview_action_layout);
      sKeys.put("layout/share_dialog_0", R.layout.share_dialog);
      sKeys.put("layout/share_map_main_1_0", R.layout.share_map_main_1);
      sKeys.put("layout/share_map_main_2_0", R.layout.share_map_main_2);
      sKeys.put("layout/share_map_main_3_0", R.layout.share_map_main_3);
      sKeys.put("layout/test_fra_0", R.layout.test_fra);
      sKeys.put("layout/test_list_video_layout_0", R.layout.test_list_video_layout);
      sKeys.put("layout/view_add_friend_0", R.layout.view_add_friend);
      sKeys.put("layout/view_campus_plant_search_0", R.layout.view_campus_plant_search);
      sKeys.put("layout/view_chat_board_0", R.layout.view_chat_board);
      sKeys.put("layout/view_chat_tacit_q_a_0", R.layout.view_chat_tacit_q_a);
      sKeys.put("layout/view_chat_title_0", R.layout.view_chat_title);
      sKeys.put("layout/view_comment_contact_0", R.layout.view_comment_contact);
      sKeys.put("layout/view_common_uer_0", R.layout.view_common_uer);
      sKeys.put("layout/view_contact_0", R.layout.view_contact);
      sKeys.put("layout/view_conversation_search_0", R.layout.view_conversation_search);
      sKeys.put("layout/view_conversation_search_group_0", R.layout.view_conversation_search_group);
      sKeys.put("layout/view_converstaion_head_0", R.layout.view_converstaion_head);
      sKeys.put("layout/view_event_detail_bottom_0", R.layout.view_event_detail_bottom);
      sKeys.put("layout/view_friends_search_0", R.layout.view_friends_search);
      sKeys.put("layout/view_group_avatar_0", R.layout.view_group_avatar);
      sKeys.put("layout/view_header_planet_album_0", R.layout.view_header_planet_album);
      sKeys.put("layout/view_im_chat_audio_recorde_0", R.layout.view_im_chat_audio_recorde);
      sKeys.put("layout/view_im_chat_distance_0", R.layout.view_im_chat_distance);
      sKeys.put("layout/view_im_chat_event_0", R.layout.view_im_chat_event);
      sKeys.put("layout/view_im_chat_group_nearby_0", R.layout.view_im_chat_group_nearby);
      sKeys.put("layout/view_im_chat_select_send_more_0", R.layout.view_im_chat_select_send_more);
      sKeys.put("layout/view_im_group_call_0", R.layout.view_im_group_call);
      sKeys.put("layout/view_im_sticker_0", R.layout.view_im_sticker);
      sKeys.put("layout/view_planet_album_0", R.layout.view_planet_album);
      sKeys.put("layout/view_planet_content_0", R.layout.view_planet_content);
      sKeys.put("layout/view_power_item_0", R.layout.view_power_item);
      sKeys.put("layout/view_power_switch_item_0", R.layout.view_power_switch_item);
      sKeys.put("layout/view_select_image_0", R.layout.view_select_image);
      sKeys.put("layout/view_switch_setting_0", R.layout.view_switch_setting);
      sKeys.put("layout/view_user_card_tab_0", R.layout.view_user_card_tab);
      sKeys.put("layout/view_user_location_0", R.layout.view_user_location);
      sKeys.put("layout/view_user_planet_0", R.layout.view_user_planet);
      sKeys.put("layout/view_user_use_phone_0", R.layout.view_user_use_phone);
      sKeys.put("layout/view_vip_button_0", R.layout.view_vip_button);
      sKeys.put("layout/what_up_exprire_0", R.layout.what_up_exprire);
      sKeys.put("layout/zoom_in_cluster_layout_0", R.layout.zoom_in_cluster_layout);
      sKeys.put("layout/fragment_notification_manager_0", R.layout.fragment_notification_manager);
    }
  }
}
