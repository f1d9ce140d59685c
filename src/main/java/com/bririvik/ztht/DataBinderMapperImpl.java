/*
 * Lets the data binding runtime turn an inflated root view into the generated binding class for
 * one of eighteen app layouts, and turn root-view tags and variable ids back into layout ids and
 * names. Three static tables drive it: resourceToLayoutIndex maps a layout resource id to a small
 * local index, LayoutIdLookup maps a tag string to a resource id, and InnerBrLookup maps variable
 * ids to names. getDataBinder looks up the local index, checks that the root view carries the
 * expected tag and builds the matching binding. getLayoutId and convertBrIdToString are plain
 * table lookups, and all three tables are filled in static initializers before any method of the
 * class can run.
 */
package com.bririvik.ztht;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bririvik.ztht.databinding.ActivityMainBindingImpl;
import com.bririvik.ztht.databinding.DialogAddBindingImpl;
import com.bririvik.ztht.databinding.DialogDeleteBindingImpl;
import com.bririvik.ztht.databinding.DialogMoreBindingImpl;
import com.bririvik.ztht.databinding.DialogVipLayoutBindingImpl;
import com.bririvik.ztht.databinding.FragmentBaseListBindingImpl;
import com.bririvik.ztht.databinding.FragmentFileTabBindingImpl;
import com.bririvik.ztht.databinding.FragmentHomeBindingImpl;
import com.bririvik.ztht.databinding.FragmentMineBindingImpl;
import com.bririvik.ztht.databinding.FragmentQqGuideBindingImpl;
import com.bririvik.ztht.databinding.FragmentSearchWebPageBindingImpl;
import com.bririvik.ztht.databinding.FragmentSplashBindingImpl;
import com.bririvik.ztht.databinding.FragmentVipBindingImpl;
import com.bririvik.ztht.databinding.FragmentWeChatGuideBindingImpl;
import com.bririvik.ztht.databinding.HomePageItemBindingImpl;
import com.bririvik.ztht.databinding.ItemCadFileBindingImpl;
import com.bririvik.ztht.databinding.ItemGoodBindingImpl;
import com.bririvik.ztht.databinding.ItemLocalCadBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not a layout of this mapper". A new constant must be positive and
   * distinct from the others, or two layouts would reach the same switch case.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;
  private static final int LAYOUT_DIALOGADD = 2;
  private static final int LAYOUT_DIALOGDELETE = 3;
  private static final int LAYOUT_DIALOGMORE = 4;
  private static final int LAYOUT_FRAGMENTBASELIST = 6;
  private static final int LAYOUT_FRAGMENTFILETAB = 7;
  private static final int LAYOUT_FRAGMENTHOME = 8;
  private static final int LAYOUT_FRAGMENTMINE = 9;
  private static final int LAYOUT_FRAGMENTQQGUIDE = 10;
  private static final int LAYOUT_FRAGMENTWECHATGUIDE = 11;
  private static final int LAYOUT_HOMEPAGEITEM = 12;
  private static final int LAYOUT_ITEMCADFILE = 13;
  private static final int LAYOUT_ITEMLOCALCAD = 15;
  private static final int LAYOUT_FRAGMENTSEARCHWEBPAGE = 16;
  private static final int LAYOUT_FRAGMENTSPLASH = 17;
  private static final int LAYOUT_FRAGMENTVIP = 18;
  private static final int LAYOUT_ITEMGOOD = 19;
  private static final int LAYOUT_DIALOGVIPLAYOUT = 20;

  /**
   * Maps each R.layout id to the local index used by the switch in getDataBinder. Each index must
   * appear once, and a new layout needs a constant, an entry here, an entry in
   * LayoutIdLookup and a case in the switch.
   */
  public static final SparseIntArray resourceToLayoutIndex;
  static {
    // The capacity is a hint; the array grows.
    resourceToLayoutIndex = new SparseIntArray(15);
    resourceToLayoutIndex.put(com.bririvik.ztht.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    resourceToLayoutIndex.put(com.bririvik.ztht.R.layout.dialog_add, LAYOUT_DIALOGADD);
    resourceToLayoutIndex.put(com.bririvik.ztht.R.layout.dialog_delete, LAYOUT_DIALOGDELETE);
    resourceToLayoutIndex.put(com.bririvik.ztht.R.layout.dialog_more, LAYOUT_DIALOGMORE);
    resourceToLayoutIndex.put(com.bririvik.ztht.R.layout.fragment_base_list, LAYOUT_FRAGMENTBASELIST);
    resourceToLayoutIndex.put(com.bririvik.ztht.R.layout.fragment_file_tab, LAYOUT_FRAGMENTFILETAB);
    // For example, R.layout.fragment_home is stored with index 8, so getDataBinder takes the
    // LAYOUT_FRAGMENTHOME case and, given the right tag, returns a FragmentHomeBindingImpl.
    resourceToLayoutIndex.put(com.bririvik.ztht.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    resourceToLayoutIndex.put(com.bririvik.ztht.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    resourceToLayoutIndex.put(com.bririvik.ztht.R.layout.fragment_qq_guide, LAYOUT_FRAGMENTQQGUIDE);
    resourceToLayoutIndex.put(com.bririvik.ztht.R.layout.fragment_we_chat_guide, LAYOUT_FRAGMENTWECHATGUIDE);
    resourceToLayoutIndex.put(com.bririvik.ztht.R.layout.item_home_page, LAYOUT_HOMEPAGEITEM);
    resourceToLayoutIndex.put(com.bririvik.ztht.R.layout.item_cad_file, LAYOUT_ITEMCADFILE);
    resourceToLayoutIndex.put(com.bririvik.ztht.R.layout.item_local_cad, LAYOUT_ITEMLOCALCAD);
    resourceToLayoutIndex.put(com.bririvik.ztht.R.layout.fragment_search_web_page, LAYOUT_FRAGMENTSEARCHWEBPAGE);
    resourceToLayoutIndex.put(com.bririvik.ztht.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    resourceToLayoutIndex.put(com.bririvik.ztht.R.layout.fragment_vip, LAYOUT_FRAGMENTVIP);
    resourceToLayoutIndex.put(com.bririvik.ztht.R.layout.item_good, LAYOUT_ITEMGOOD);
    resourceToLayoutIndex.put(com.bririvik.ztht.R.layout.dialog_vip_layout, LAYOUT_DIALOGVIPLAYOUT);
  }

  /**
   * Converts binding variable ids to their names for convertBrIdToString. Ids 0 to 17 run in
   * alphabetical order, with 0 being "_all"; item (18) came later.
   */
  public static class InnerBrLookup {
    /**
     * Keyed by the integer variable id; 19 is the initial capacity and matches the 19 entries put
     * below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "checked");
      sKeys.put(2, "descColor");
      sKeys.put(3, "detail");
      sKeys.put(4, "goneImage");
      sKeys.put(5, "goneRight");
      sKeys.put(6, "icon");
      sKeys.put(7, "isGone");
      sKeys.put(8, "lineColor");
      sKeys.put(9, "loadMoreState");
      sKeys.put(10, "onClickBack");
      sKeys.put(11, "onClickJump");
      sKeys.put(12, "onItemClickListener");
      sKeys.put(13, "page");
      sKeys.put(14, "title");
      sKeys.put(15, "titleColor");
      sKeys.put(16, "url");
      sKeys.put(17, "viewModel");
      // Ids 0 to 18 are all filled, so convertBrIdToString(14) returns "title" and
      // convertBrIdToString(18) returns "item".
      sKeys.put(18, "item");
    }
  }

  /**
   * Maps the tag string found on a bound layout's root view to that layout's resource id, for
   * getLayoutId. Its keys must be exactly the strings compared in getDataBinder's cases, or a tag
   * accepted by one method would be rejected by the other.
   */
  public static class LayoutIdLookup {
    /**
     * 15 is only the starting capacity; the HashMap resizes as the 18 entries are added.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      // Each key has the form "layout/<layout name>_0", the same form the switch in getDataBinder
      // checks against.
      sKeys.put("layout/activity_main_0", com.bririvik.ztht.R.layout.activity_main);
      sKeys.put("layout/dialog_add_0", com.bririvik.ztht.R.layout.dialog_add);
      sKeys.put("layout/dialog_delete_0", com.bririvik.ztht.R.layout.dialog_delete);
      sKeys.put("layout/dialog_more_0", com.bririvik.ztht.R.layout.dialog_more);
      sKeys.put("layout/fragment_base_list_0", com.bririvik.ztht.R.layout.fragment_base_list);
      sKeys.put("layout/fragment_file_tab_0", com.bririvik.ztht.R.layout.fragment_file_tab);
      sKeys.put("layout/fragment_home_0", com.bririvik.ztht.R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", com.bririvik.ztht.R.layout.fragment_mine);
      sKeys.put("layout/fragment_qq_guide_0", com.bririvik.ztht.R.layout.fragment_qq_guide);
      sKeys.put("layout/fragment_we_chat_guide_0", com.bririvik.ztht.R.layout.fragment_we_chat_guide);
      sKeys.put("layout/item_home_page_0", com.bririvik.ztht.R.layout.item_home_page);
      sKeys.put("layout/item_cad_file_0", com.bririvik.ztht.R.layout.item_cad_file);
      sKeys.put("layout/item_local_cad_0", com.bririvik.ztht.R.layout.item_local_cad);
      sKeys.put("layout/fragment_search_web_page_0", com.bririvik.ztht.R.layout.fragment_search_web_page);
      sKeys.put("layout/fragment_splash_0", com.bririvik.ztht.R.layout.fragment_splash);
      sKeys.put("layout/fragment_vip_0", com.bririvik.ztht.R.layout.fragment_vip);
      sKeys.put("layout/item_good_0", com.bririvik.ztht.R.layout.item_good);
      sKeys.put("layout/dialog_vip_layout_0", com.bririvik.ztht.R.layout.dialog_vip_layout);
    }
  }

  /**
   * Returns a new, empty, mutable list on each call, so this mapper reports no other mappers to
   * consult; any binding it cannot build comes back as null from getDataBinder.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The libraries' mappers are not on the class path (closed SDKs); every bound layout of the
    // app is mapped here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
    return result;
  }

  /**
   * Builds the binding for a layout whose root is a single view. It returns null for a layout id
   * this mapper does not know, throws if the root view has no tag or a tag for another layout, and
   * otherwise constructs the generated binding with the given component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, because SparseIntArray.get returns 0 when the key is
    // absent.
    int localizedLayoutId = resourceToLayoutIndex.get(layoutId);
    // Only positive indexes name a layout of this mapper; 0 skips straight to the final return
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is reported before the switch, so each case only has to tell a matching tag
      // from a wrong one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // The tag must equal the expected string exactly; equals is called on the literal, so a
          // non-String tag simply fails the match. For example, a view inflated from fragment_mine
          // but passed with R.layout.fragment_home reaches case 8 with tag
          // "layout/fragment_mine_0" and throws below.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // A layout id and root tag that disagree end here with the received tag in the message,
          // not with a null return.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADD: {
          if ("layout/dialog_add_0".equals(tag)) {
            return new DialogAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDELETE: {
          if ("layout/dialog_delete_0".equals(tag)) {
            return new DialogDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMORE: {
          if ("layout/dialog_more_0".equals(tag)) {
            return new DialogMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASELIST: {
          if ("layout/fragment_base_list_0".equals(tag)) {
            return new FragmentBaseListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_base_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILETAB: {
          if ("layout/fragment_file_tab_0".equals(tag)) {
            return new FragmentFileTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_file_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQQGUIDE: {
          if ("layout/fragment_qq_guide_0".equals(tag)) {
            return new FragmentQqGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qq_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWECHATGUIDE: {
          if ("layout/fragment_we_chat_guide_0".equals(tag)) {
            return new FragmentWeChatGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_we_chat_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEITEM: {
          if ("layout/item_home_page_0".equals(tag)) {
            return new HomePageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCADFILE: {
          if ("layout/item_cad_file_0".equals(tag)) {
            return new ItemCadFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cad_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOCALCAD: {
          if ("layout/item_local_cad_0".equals(tag)) {
            return new ItemLocalCadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_local_cad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHWEBPAGE: {
          if ("layout/fragment_search_web_page_0".equals(tag)) {
            return new FragmentSearchWebPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_web_page is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if ("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIP: {
          if ("layout/fragment_vip_0".equals(tag)) {
            return new FragmentVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOOD: {
          if ("layout/item_good_0".equals(tag)) {
            return new ItemGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_good is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPLAYOUT: {
          if ("layout/dialog_vip_layout_0".equals(tag)) {
            return new DialogVipLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no entry in resourceToLayoutIndex.
    return null;
  }

  /**
   * Variant for layouts whose content is several root views. It returns null for a null or empty
   * array and for any layout id, after throwing if a known layout's first view has no tag; no
   * binding object is ever constructed here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = resourceToLayoutIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup used by the runtime: from a root-view tag to the layout resource id. For
   * example, "layout/dialog_add_0" gives R.layout.dialog_add.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map, so 0 is the single "no layout" result for both
    // null and unknown tags.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.sKeys.get(tag);
    // The boxed value is unwrapped only when present, so an unknown tag returns 0 instead of
    // raising a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Lookup into InnerBrLookup.sKeys by the raw id, with no range check of its own.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 18 give null, because SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }
}
