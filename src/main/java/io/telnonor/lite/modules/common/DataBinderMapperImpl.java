/*
 * Resolves views inflated from this module's 24 layouts into their generated binding classes for
 * the androidx data binding framework, and answers the reverse lookups a mapper must provide.
 * INTERNAL_LAYOUT_ID_LOOKUP first turns a layout resource id into a small local id from 1 to 24,
 * which selects a switch case. That case checks the root view's tag against the one string that
 * InnerLayoutIdLookup maps back to the same layout, and only then builds the binding. getLayoutId
 * runs that second table the other way, from tag to resource id, and convertBrIdToString names the
 * five BR ids. The constants, both tables and the switch must all list the same layouts, or
 * lookups in the two directions disagree.
 */
package io.telnonor.lite.modules.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.common.databinding.CommonBannerItemLayoutBindingImpl;
import io.telnonor.lite.modules.common.databinding.CommonFragmentCommonLocationPermissionLayoutBindingImpl;
import io.telnonor.lite.modules.common.databinding.CommonFragmentCommonPermissionCompleteLayoutBindingImpl;
import io.telnonor.lite.modules.common.databinding.CommonFragmentMediaPermissionLayoutBindingImpl;
import io.telnonor.lite.modules.common.databinding.CommonFragmentPhonebookPermissionLayoutBindingImpl;
import io.telnonor.lite.modules.common.databinding.CommonFragmentUseractivityPermissionLayoutBindingImpl;
import io.telnonor.lite.modules.common.databinding.CommonFragmentUtFriendSelectLayoutBindingImpl;
import io.telnonor.lite.modules.common.databinding.CommonImagerBannerItemLayoutBindingImpl;
import io.telnonor.lite.modules.common.databinding.CommonItemNullBindingImpl;
import io.telnonor.lite.modules.common.databinding.CommonSelectFriendEditRootCommenLayoutBindingImpl;
import io.telnonor.lite.modules.common.databinding.CommonViewGroupAvatarBindingImpl;
import io.telnonor.lite.modules.common.databinding.EmptyViewBindingImpl;
import io.telnonor.lite.modules.common.databinding.FragmentBaseLazyModalBindingImpl;
import io.telnonor.lite.modules.common.databinding.FragmentBaseModalBindingImpl;
import io.telnonor.lite.modules.common.databinding.FragmentCommentSelectMediaPreviewLayoutBindingImpl;
import io.telnonor.lite.modules.common.databinding.FragmentCommonMediaSelectLayoutBindingImpl;
import io.telnonor.lite.modules.common.databinding.FragmentHasNoTakePicturePermisstionLayoutBindingImpl;
import io.telnonor.lite.modules.common.databinding.FragmentUtEditLayoutBindingImpl;
import io.telnonor.lite.modules.common.databinding.ImPreviewMediaLayoutBindingImpl;
import io.telnonor.lite.modules.common.databinding.ItemCommonFolferSelectLayoutBindingImpl;
import io.telnonor.lite.modules.common.databinding.ItemCommonMediaSelectLayoutBindingImpl;
import io.telnonor.lite.modules.common.databinding.ItemEditClipImageToolsLayoutBindingImpl;
import io.telnonor.lite.modules.common.databinding.ItemImSelectMediaLayoutBindingImpl;
import io.telnonor.lite.modules.common.databinding.ItemLoadMediaLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 24 with no gaps or repeats. 0 is never used because SparseIntArray.get
   * returns 0 for a layout not in the table, and getDataBinder reads 0 as a layout this mapper
   * does not handle.
   */
  private static final int LAYOUT_COMMONBANNERITEMLAYOUT = 1;

  private static final int LAYOUT_COMMONFRAGMENTCOMMONLOCATIONPERMISSIONLAYOUT = 2;

  private static final int LAYOUT_COMMONFRAGMENTCOMMONPERMISSIONCOMPLETELAYOUT = 3;

  private static final int LAYOUT_COMMONFRAGMENTMEDIAPERMISSIONLAYOUT = 4;

  private static final int LAYOUT_COMMONFRAGMENTPHONEBOOKPERMISSIONLAYOUT = 5;

  private static final int LAYOUT_COMMONFRAGMENTUSERACTIVITYPERMISSIONLAYOUT = 6;

  private static final int LAYOUT_COMMONFRAGMENTUTFRIENDSELECTLAYOUT = 7;

  private static final int LAYOUT_COMMONIMAGERBANNERITEMLAYOUT = 8;

  private static final int LAYOUT_COMMONITEMNULL = 9;

  private static final int LAYOUT_COMMONSELECTFRIENDEDITROOTCOMMENLAYOUT = 10;

  private static final int LAYOUT_COMMONVIEWGROUPAVATAR = 11;

  private static final int LAYOUT_EMPTYVIEW = 12;

  private static final int LAYOUT_FRAGMENTBASELAZYMODAL = 13;

  private static final int LAYOUT_FRAGMENTBASEMODAL = 14;

  private static final int LAYOUT_FRAGMENTCOMMENTSELECTMEDIAPREVIEWLAYOUT = 15;

  private static final int LAYOUT_FRAGMENTCOMMONMEDIASELECTLAYOUT = 16;

  private static final int LAYOUT_FRAGMENTHASNOTAKEPICTUREPERMISSTIONLAYOUT = 17;

  private static final int LAYOUT_FRAGMENTUTEDITLAYOUT = 18;

  private static final int LAYOUT_IMPREVIEWMEDIALAYOUT = 19;

  private static final int LAYOUT_ITEMCOMMONFOLFERSELECTLAYOUT = 20;

  private static final int LAYOUT_ITEMCOMMONMEDIASELECTLAYOUT = 21;

  private static final int LAYOUT_ITEMEDITCLIPIMAGETOOLSLAYOUT = 22;

  private static final int LAYOUT_ITEMIMSELECTMEDIALAYOUT = 23;

  private static final int LAYOUT_ITEMLOADMEDIALAYOUT = 24;

  /**
   * Turns R.layout resource ids, which are large generated ints, into the local ids above so the
   * switch in getDataBinder can use compact case labels. The capacity of 24 matches the number of
   * puts below; it is only an initial size and grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Each put pairs one layout resource with its constant. A layout missing here makes
    // getDataBinder return null for it even if it has a switch case, and a second put for the same
    // resource id would replace the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_banner_item_layout, LAYOUT_COMMONBANNERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_fragment_common_location_permission_layout, LAYOUT_COMMONFRAGMENTCOMMONLOCATIONPERMISSIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_fragment_common_permission_complete_layout, LAYOUT_COMMONFRAGMENTCOMMONPERMISSIONCOMPLETELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_fragment_media_permission_layout, LAYOUT_COMMONFRAGMENTMEDIAPERMISSIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_fragment_phonebook_permission_layout, LAYOUT_COMMONFRAGMENTPHONEBOOKPERMISSIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_fragment_useractivity_permission_layout, LAYOUT_COMMONFRAGMENTUSERACTIVITYPERMISSIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_fragment_ut_friend_select_layout, LAYOUT_COMMONFRAGMENTUTFRIENDSELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_imager_banner_item_layout, LAYOUT_COMMONIMAGERBANNERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_item_null, LAYOUT_COMMONITEMNULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_select_friend_edit_root_commen_layout, LAYOUT_COMMONSELECTFRIENDEDITROOTCOMMENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_view_group_avatar, LAYOUT_COMMONVIEWGROUPAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_view, LAYOUT_EMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_lazy_modal, LAYOUT_FRAGMENTBASELAZYMODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_modal, LAYOUT_FRAGMENTBASEMODAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_select_media_preview_layout, LAYOUT_FRAGMENTCOMMENTSELECTMEDIAPREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_media_select_layout, LAYOUT_FRAGMENTCOMMONMEDIASELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_has_no_take_picture_permisstion_layout, LAYOUT_FRAGMENTHASNOTAKEPICTUREPERMISSTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ut_edit_layout, LAYOUT_FRAGMENTUTEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_preview_media_layout, LAYOUT_IMPREVIEWMEDIALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_folfer_select_layout, LAYOUT_ITEMCOMMONFOLFERSELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_media_select_layout, LAYOUT_ITEMCOMMONMEDIASELECTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_clip_image_tools_layout, LAYOUT_ITEMEDITCLIPIMAGETOOLSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_im_select_media_layout, LAYOUT_ITEMIMSELECTMEDIALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_load_media_layout, LAYOUT_ITEMLOADMEDIALAYOUT);
  }

  /**
   * Takes the root view of an inflated layout and returns its binding. It returns null when
   * layoutId is not in this mapper's table, and throws when the view's tag does not match the
   * layout. For a layout this mapper knows, view must be non-null, because its tag is read before
   * anything else.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.common_item_null resolves to 9. Any resource id absent from the table
    // resolves to 0 and goes straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only check that the view matches the layout named by layoutId. A null tag
      // fails with RuntimeException before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the key that InnerLayoutIdLookup maps to the
      // same layout. It either returns a new binding over view or throws IllegalArgumentException
      // naming the layout and the tag received. No case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_COMMONBANNERITEMLAYOUT: {
          if ("layout/common_banner_item_layout_0".equals(tag)) {
            return new CommonBannerItemLayoutBindingImpl(component, view);
          }
          // Reached when the layout is known but the tag differs. For example, a view tagged
          // "layout/empty_view_0" passed with R.layout.common_banner_item_layout lands here, and
          // the message carries the received tag so the mismatch is visible.
          throw new IllegalArgumentException("The tag for common_banner_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONFRAGMENTCOMMONLOCATIONPERMISSIONLAYOUT: {
          if ("layout/common_fragment_common_location_permission_layout_0".equals(tag)) {
            return new CommonFragmentCommonLocationPermissionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fragment_common_location_permission_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONFRAGMENTCOMMONPERMISSIONCOMPLETELAYOUT: {
          if ("layout/common_fragment_common_permission_complete_layout_0".equals(tag)) {
            return new CommonFragmentCommonPermissionCompleteLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fragment_common_permission_complete_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONFRAGMENTMEDIAPERMISSIONLAYOUT: {
          if ("layout/common_fragment_media_permission_layout_0".equals(tag)) {
            return new CommonFragmentMediaPermissionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fragment_media_permission_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONFRAGMENTPHONEBOOKPERMISSIONLAYOUT: {
          if ("layout/common_fragment_phonebook_permission_layout_0".equals(tag)) {
            return new CommonFragmentPhonebookPermissionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fragment_phonebook_permission_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONFRAGMENTUSERACTIVITYPERMISSIONLAYOUT: {
          if ("layout/common_fragment_useractivity_permission_layout_0".equals(tag)) {
            return new CommonFragmentUseractivityPermissionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fragment_useractivity_permission_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONFRAGMENTUTFRIENDSELECTLAYOUT: {
          if ("layout/common_fragment_ut_friend_select_layout_0".equals(tag)) {
            return new CommonFragmentUtFriendSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_fragment_ut_friend_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONIMAGERBANNERITEMLAYOUT: {
          if ("layout/common_imager_banner_item_layout_0".equals(tag)) {
            return new CommonImagerBannerItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_imager_banner_item_layout is invalid. Received: " + tag);
        }
        // Worked case: layoutId R.layout.common_item_null gives local id 9. With tag
        // "layout/common_item_null_0" a CommonItemNullBindingImpl is built from component and
        // view; with any other non-null tag the throw below fires.
        case  LAYOUT_COMMONITEMNULL: {
          if ("layout/common_item_null_0".equals(tag)) {
            return new CommonItemNullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_item_null is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONSELECTFRIENDEDITROOTCOMMENLAYOUT: {
          if ("layout/common_select_friend_edit_root_commen_layout_0".equals(tag)) {
            return new CommonSelectFriendEditRootCommenLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_select_friend_edit_root_commen_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONVIEWGROUPAVATAR: {
          if ("layout/common_view_group_avatar_0".equals(tag)) {
            return new CommonViewGroupAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_view_group_avatar is invalid. Received: " + tag);
        }
        // This tag has no "_layout" part, unlike most others. Each case compares against its own
        // literal, so tags cannot be derived from the constant names.
        case  LAYOUT_EMPTYVIEW: {
          if ("layout/empty_view_0".equals(tag)) {
            return new EmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
        }
        // fragment_base_lazy_modal and fragment_base_modal are separate resources with local ids
        // 13 and 14, and their tags are not interchangeable.
        case  LAYOUT_FRAGMENTBASELAZYMODAL: {
          if ("layout/fragment_base_lazy_modal_0".equals(tag)) {
            return new FragmentBaseLazyModalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_lazy_modal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASEMODAL: {
          if ("layout/fragment_base_modal_0".equals(tag)) {
            return new FragmentBaseModalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_modal is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMENTSELECTMEDIAPREVIEWLAYOUT: {
          if ("layout/fragment_comment_select_media_preview_layout_0".equals(tag)) {
            return new FragmentCommentSelectMediaPreviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_select_media_preview_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONMEDIASELECTLAYOUT: {
          if ("layout/fragment_common_media_select_layout_0".equals(tag)) {
            return new FragmentCommonMediaSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_media_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHASNOTAKEPICTUREPERMISSTIONLAYOUT: {
          if ("layout/fragment_has_no_take_picture_permisstion_layout_0".equals(tag)) {
            return new FragmentHasNoTakePicturePermisstionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_has_no_take_picture_permisstion_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUTEDITLAYOUT: {
          if ("layout/fragment_ut_edit_layout_0".equals(tag)) {
            return new FragmentUtEditLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ut_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_IMPREVIEWMEDIALAYOUT: {
          if ("layout/im_preview_media_layout_0".equals(tag)) {
            return new ImPreviewMediaLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_preview_media_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONFOLFERSELECTLAYOUT: {
          if ("layout/item_common_folfer_select_layout_0".equals(tag)) {
            return new ItemCommonFolferSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_folfer_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONMEDIASELECTLAYOUT: {
          if ("layout/item_common_media_select_layout_0".equals(tag)) {
            return new ItemCommonMediaSelectLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_media_select_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEDITCLIPIMAGETOOLSLAYOUT: {
          if ("layout/item_edit_clip_image_tools_layout_0".equals(tag)) {
            return new ItemEditClipImageToolsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_clip_image_tools_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMSELECTMEDIALAYOUT: {
          if ("layout/item_im_select_media_layout_0".equals(tag)) {
            return new ItemImSelectMediaLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_im_select_media_layout is invalid. Received: " + tag);
        }
        // Local id 24 is the highest. A layout added after it needs constant 25, a put in
        // INTERNAL_LAYOUT_ID_LOOKUP, a case here and an InnerLayoutIdLookup key.
        case  LAYOUT_ITEMLOADMEDIALAYOUT: {
          if ("layout/item_load_media_layout_0".equals(tag)) {
            return new ItemLoadMediaLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_load_media_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, since every local id from 1 to 24 has a case that
    // returns or throws. Null here means this mapper does not handle layoutId.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root form: a null or empty array yields null before any lookup, and only the first
    // view's tag is checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for any known layout the method returns null once the first view's
      // tag passes the null check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Inverse of the case tags: maps a tag such as "layout/fragment_base_modal_0" to
    // R.layout.fragment_base_modal. A null tag, or one not in the table, returns 0 rather than
    // throwing.
    if (tag == null) {
      return 0;
    }
    // The unboxing on the next line is guarded by the null test, since HashMap.get returns null
    // for a missing key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // For ids outside 0 to 4, SparseArray.get returns null, so an unknown BR id gives null rather
    // than an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Three mappers from other modules, matching the capacity of 3. Each call builds a new list
    // and new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new io.cybezo.core.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Holds BR ids 0 to 4 and their property names, the same five pairs the camera module's mapper
     * holds. As a nested class, it is initialised only when sKeys is first read.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "enabled");
      sKeys.put(2, "itemData");
      sKeys.put(3, "positionAdapter");
      sKeys.put(4, "presenterAdapter");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keyed by the exact tag literals that the switch in getDataBinder accepts. A key here without
     * a matching case, or a case without a key, would make getLayoutId and getDataBinder disagree
     * about a layout. Like InnerBrLookup, the map is filled on first use.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // Each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to the same layout's
      // local id. So getLayoutId followed by getDataBinder lands on the case that accepts this
      // tag.
      sKeys.put("layout/common_banner_item_layout_0", R.layout.common_banner_item_layout);
      sKeys.put("layout/common_fragment_common_location_permission_layout_0", R.layout.common_fragment_common_location_permission_layout);
      sKeys.put("layout/common_fragment_common_permission_complete_layout_0", R.layout.common_fragment_common_permission_complete_layout);
      sKeys.put("layout/common_fragment_media_permission_layout_0", R.layout.common_fragment_media_permission_layout);
      sKeys.put("layout/common_fragment_phonebook_permission_layout_0", R.layout.common_fragment_phonebook_permission_layout);
      sKeys.put("layout/common_fragment_useractivity_permission_layout_0", R.layout.common_fragment_useractivity_permission_layout);
      sKeys.put("layout/common_fragment_ut_friend_select_layout_0", R.layout.common_fragment_ut_friend_select_layout);
      sKeys.put("layout/common_imager_banner_item_layout_0", R.layout.common_imager_banner_item_layout);
      sKeys.put("layout/common_item_null_0", R.layout.common_item_null);
      sKeys.put("layout/common_select_friend_edit_root_commen_layout_0", R.layout.common_select_friend_edit_root_commen_layout);
      sKeys.put("layout/common_view_group_avatar_0", R.layout.common_view_group_avatar);
      sKeys.put("layout/empty_view_0", R.layout.empty_view);
      sKeys.put("layout/fragment_base_lazy_modal_0", R.layout.fragment_base_lazy_modal);
      sKeys.put("layout/fragment_base_modal_0", R.layout.fragment_base_modal);
      sKeys.put("layout/fragment_comment_select_media_preview_layout_0", R.layout.fragment_comment_select_media_preview_layout);
      sKeys.put("layout/fragment_common_media_select_layout_0", R.layout.fragment_common_media_select_layout);
      sKeys.put("layout/fragment_has_no_take_picture_permisstion_layout_0", R.layout.fragment_has_no_take_picture_permisstion_layout);
      sKeys.put("layout/fragment_ut_edit_layout_0", R.layout.fragment_ut_edit_layout);
      sKeys.put("layout/im_preview_media_layout_0", R.layout.im_preview_media_layout);
      sKeys.put("layout/item_common_folfer_select_layout_0", R.layout.item_common_folfer_select_layout);
      sKeys.put("layout/item_common_media_select_layout_0", R.layout.item_common_media_select_layout);
      sKeys.put("layout/item_edit_clip_image_tools_layout_0", R.layout.item_edit_clip_image_tools_layout);
      sKeys.put("layout/item_im_select_media_layout_0", R.layout.item_im_select_media_layout);
      // Last of 24 keys, matching the 24 local ids. The capacity of 24 is only a sizing hint: with
      // the default load factor the map resizes once it passes 18 entries, which does not change
      // any lookup.
      sKeys.put("layout/item_load_media_layout_0", R.layout.item_load_media_layout);
    }
  }
}
