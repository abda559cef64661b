package io.telnonor.lite.modules.now;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.telnonor.lite.modules.now.databinding.FragmentChatBoardCommentBindingImpl;
import io.telnonor.lite.modules.now.databinding.FragmentChatBoardDetailsBindingImpl;
import io.telnonor.lite.modules.now.databinding.FragmentChatBoardListBindingImpl;
import io.telnonor.lite.modules.now.databinding.FragmentMenuBindingImpl;
import io.telnonor.lite.modules.now.databinding.FragmentTopicBindingImpl;
import io.telnonor.lite.modules.now.databinding.FragmentTopicSelectBindingImpl;
import io.telnonor.lite.modules.now.databinding.FragmentTopicTextBindingImpl;
import io.telnonor.lite.modules.now.databinding.NowFragmentChatBoardReleaseLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTCHATBOARDCOMMENT = 1;

  private static final int LAYOUT_FRAGMENTCHATBOARDDETAILS = 2;

  private static final int LAYOUT_FRAGMENTCHATBOARDLIST = 3;

  private static final int LAYOUT_FRAGMENTMENU = 4;

  private static final int LAYOUT_FRAGMENTTOPIC = 5;

  private static final int LAYOUT_FRAGMENTTOPICSELECT = 6;

  private static final int LAYOUT_FRAGMENTTOPICTEXT = 7;

  private static final int LAYOUT_NOWFRAGMENTCHATBOARDRELEASELAYOUT = 8;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_board_comment, LAYOUT_FRAGMENTCHATBOARDCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_board_details, LAYOUT_FRAGMENTCHATBOARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_board_list, LAYOUT_FRAGMENTCHATBOARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu, LAYOUT_FRAGMENTMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic, LAYOUT_FRAGMENTTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic_select, LAYOUT_FRAGMENTTOPICSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topic_text, LAYOUT_FRAGMENTTOPICTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.now_fragment_chat_board_release_layout, LAYOUT_NOWFRAGMENTCHATBOARDRELEASELAYOUT);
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
        case  LAYOUT_FRAGMENTCHATBOARDCOMMENT: {
          if ("layout/fragment_chat_board_comment_0".equals(tag)) {
            return new FragmentChatBoardCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_board_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATBOARDDETAILS: {
          if ("layout/fragment_chat_board_details_0".equals(tag)) {
            return new FragmentChatBoardDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_board_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHATBOARDLIST: {
          if ("layout/fragment_chat_board_list_0".equals(tag)) {
            return new FragmentChatBoardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_board_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENU: {
          if ("layout/fragment_menu_0".equals(tag)) {
            return new FragmentMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPIC: {
          if ("layout/fragment_topic_0".equals(tag)) {
            return new FragmentTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPICSELECT: {
          if ("layout/fragment_topic_select_0".equals(tag)) {
            return new FragmentTopicSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topic_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPICTEXT: {
          if ("layout/fragment_topic_text_0".equals(tag)) {
            return new FragmentTopicTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topic_text is invalid. Received: " + tag);
        }
        case  LAYOUT_NOWFRAGMENTCHATBOARDRELEASELAYOUT: {
          if ("layout/now_fragment_chat_board_release_layout_0".equals(tag)) {
            return new NowFragmentChatBoardReleaseLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for now_fragment_chat_board_release_layout is invalid. Received: " + tag);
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
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new io.telnonor.lite.sinkmodule.DataBinderMapperImpl());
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
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/fragment_chat_board_comment_0", R.layout.fragment_chat_board_comment);
      sKeys.put("layout/fragment_chat_board_details_0", R.layout.fragment_chat_board_details);
      sKeys.put("layout/fragment_chat_board_list_0", R.layout.fragment_chat_board_list);
      sKeys.put("layout/fragment_menu_0", R.layout.fragment_menu);
      sKeys.put("layout/fragment_topic_0", R.layout.fragment_topic);
      sKeys.put("layout/fragment_topic_select_0", R.layout.fragment_topic_select);
      sKeys.put("layout/fragment_topic_text_0", R.layout.fragment_topic_text);
      sKeys.put("layout/now_fragment_chat_board_release_layout_0", R.layout.now_fragment_chat_board_release_layout);
    }
  }
}
