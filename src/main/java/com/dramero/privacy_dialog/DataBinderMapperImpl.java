/*
 * Maps layout resource ids and root-view tags to the binding classes for the sixteen privacy
 * layouts. getDataBinder turns a layout id into a small local number through bindingIdByLayout. It
 * then checks that the root view's tag names the same layout and constructs the matching binding
 * class on that view. getLayoutId runs the reverse path, from tag string to layout id, through
 * InnerLayoutIdLookup, and convertBrIdToString resolves variable ids through InnerBrLookup. All
 * tables are static, filled once in static initializers and only read afterwards.
 */
package com.dramero.privacy_dialog;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dramero.privacy_dialog.databinding.DialogPrivacy11BindingImpl;
import com.dramero.privacy_dialog.databinding.DialogPrivacy12BindingImpl;
import com.dramero.privacy_dialog.databinding.DialogPrivacy13BindingImpl;
import com.dramero.privacy_dialog.databinding.DialogPrivacy1BindingImpl;
import com.dramero.privacy_dialog.databinding.DialogPrivacy2BindingImpl;
import com.dramero.privacy_dialog.databinding.DialogPrivacy3BindingImpl;
import com.dramero.privacy_dialog.databinding.DialogPrivacy4BindingImpl;
import com.dramero.privacy_dialog.databinding.DialogPrivacy5BindingImpl;
import com.dramero.privacy_dialog.databinding.DialogPrivacy6BindingImpl;
import com.dramero.privacy_dialog.databinding.DialogPrivacy7BindingImpl;
import com.dramero.privacy_dialog.databinding.DialogPrivacy8BindingImpl;
import com.dramero.privacy_dialog.databinding.DialogPrivacy9BindingImpl;
import com.dramero.privacy_dialog.databinding.HPrivacyOkBindingImpl;
import com.dramero.privacy_dialog.databinding.HPrivacyOkStrictBindingImpl;
import com.dramero.privacy_dialog.databinding.PrivacyOkBindingImpl;
import com.dramero.privacy_dialog.databinding.PrivacyOkStrictBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 16, one per layout. Zero stays free because SparseIntArray.get returns
   * 0 for a missing key, and getDataBinder reads 0 as "not mapped".
   */
  private static final int LAYOUT_DIALOGPRIVACY1 = 1;

  private static final int LAYOUT_DIALOGPRIVACY11 = 2;

  private static final int LAYOUT_DIALOGPRIVACY12 = 3;

  private static final int LAYOUT_DIALOGPRIVACY13 = 4;

  private static final int LAYOUT_DIALOGPRIVACY2 = 5;

  private static final int LAYOUT_DIALOGPRIVACY3 = 6;

  private static final int LAYOUT_DIALOGPRIVACY4 = 7;

  private static final int LAYOUT_DIALOGPRIVACY5 = 8;

  private static final int LAYOUT_DIALOGPRIVACY6 = 9;

  private static final int LAYOUT_DIALOGPRIVACY7 = 10;

  private static final int LAYOUT_DIALOGPRIVACY8 = 11;

  private static final int LAYOUT_DIALOGPRIVACY9 = 12;

  private static final int LAYOUT_HPRIVACYOK = 13;

  private static final int LAYOUT_HPRIVACYOKSTRICT = 14;

  private static final int LAYOUT_PRIVACYOK = 15;

  private static final int LAYOUT_PRIVACYOKSTRICT = 16;

  /**
   * Keys are R.layout ids and values are the local ids above; the switch in getDataBinder uses
   * those local constants as its case labels.
   */
  private static final SparseIntArray bindingIdByLayout;

  static {
    // The capacity of 16 matches the sixteen entries put below. Adding a layout means adding a
    // constant, an entry here, a switch case and a tag entry in InnerLayoutIdLookup, all kept in
    // step.
    bindingIdByLayout = new SparseIntArray(16);
    bindingIdByLayout.put(R.layout.dialog_privacy_1, LAYOUT_DIALOGPRIVACY1);
    bindingIdByLayout.put(R.layout.dialog_privacy_11, LAYOUT_DIALOGPRIVACY11);
    bindingIdByLayout.put(R.layout.dialog_privacy_12, LAYOUT_DIALOGPRIVACY12);
    bindingIdByLayout.put(R.layout.dialog_privacy_13, LAYOUT_DIALOGPRIVACY13);
    bindingIdByLayout.put(R.layout.dialog_privacy_2, LAYOUT_DIALOGPRIVACY2);
    bindingIdByLayout.put(R.layout.dialog_privacy_3, LAYOUT_DIALOGPRIVACY3);
    bindingIdByLayout.put(R.layout.dialog_privacy_4, LAYOUT_DIALOGPRIVACY4);
    bindingIdByLayout.put(R.layout.dialog_privacy_5, LAYOUT_DIALOGPRIVACY5);
    bindingIdByLayout.put(R.layout.dialog_privacy_6, LAYOUT_DIALOGPRIVACY6);
    bindingIdByLayout.put(R.layout.dialog_privacy_7, LAYOUT_DIALOGPRIVACY7);
    bindingIdByLayout.put(R.layout.dialog_privacy_8, LAYOUT_DIALOGPRIVACY8);
    bindingIdByLayout.put(R.layout.dialog_privacy_9, LAYOUT_DIALOGPRIVACY9);
    bindingIdByLayout.put(R.layout.h_privacy_ok, LAYOUT_HPRIVACYOK);
    bindingIdByLayout.put(R.layout.h_privacy_ok_strict, LAYOUT_HPRIVACYOKSTRICT);
    bindingIdByLayout.put(R.layout.privacy_ok, LAYOUT_PRIVACYOK);
    bindingIdByLayout.put(R.layout.privacy_ok_strict, LAYOUT_PRIVACYOKSTRICT);
  }

  /**
   * Returns exactly one further mapper, the one from the data binding baseAdapters library; every
   * call makes a new list and a new mapper instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that is not in the table yields 0 and falls straight through to the null return,
    // so unknown layouts get no binding and no exception.
    int localizedLayoutId = bindingIdByLayout.get(layoutId);
    if (localizedLayoutId > 0) {
      // The root view must carry a tag. A null tag throws RuntimeException before any layout case
      // is tried.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one exact tag, the layout name prefixed with layout/ and suffixed with
      // _0, and throws IllegalArgumentException for anything else. For example,
      // R.layout.dialog_privacy_11 maps to 2, and a root tagged layout/dialog_privacy_11_0 yields
      // a new DialogPrivacy11BindingImpl.
      switch (localizedLayoutId) {
        case  LAYOUT_DIALOGPRIVACY1: {
          if ("layout/dialog_privacy_1_0".equals(tag)) {
            return new DialogPrivacy1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACY11: {
          if ("layout/dialog_privacy_11_0".equals(tag)) {
            return new DialogPrivacy11BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_11 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACY12: {
          if ("layout/dialog_privacy_12_0".equals(tag)) {
            return new DialogPrivacy12BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_12 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACY13: {
          if ("layout/dialog_privacy_13_0".equals(tag)) {
            return new DialogPrivacy13BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_13 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACY2: {
          if ("layout/dialog_privacy_2_0".equals(tag)) {
            return new DialogPrivacy2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACY3: {
          if ("layout/dialog_privacy_3_0".equals(tag)) {
            return new DialogPrivacy3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_3 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACY4: {
          if ("layout/dialog_privacy_4_0".equals(tag)) {
            return new DialogPrivacy4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACY5: {
          if ("layout/dialog_privacy_5_0".equals(tag)) {
            return new DialogPrivacy5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_5 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACY6: {
          if ("layout/dialog_privacy_6_0".equals(tag)) {
            return new DialogPrivacy6BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_6 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACY7: {
          if ("layout/dialog_privacy_7_0".equals(tag)) {
            return new DialogPrivacy7BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_7 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACY8: {
          if ("layout/dialog_privacy_8_0".equals(tag)) {
            return new DialogPrivacy8BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_8 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACY9: {
          if ("layout/dialog_privacy_9_0".equals(tag)) {
            return new DialogPrivacy9BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_9 is invalid. Received: " + tag);
        }
        case  LAYOUT_HPRIVACYOK: {
          if ("layout/h_privacy_ok_0".equals(tag)) {
            return new HPrivacyOkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for h_privacy_ok is invalid. Received: " + tag);
        }
        case  LAYOUT_HPRIVACYOKSTRICT: {
          if ("layout/h_privacy_ok_strict_0".equals(tag)) {
            return new HPrivacyOkStrictBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for h_privacy_ok_strict is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYOK: {
          if ("layout/privacy_ok_0".equals(tag)) {
            return new PrivacyOkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_ok is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYOKSTRICT: {
          if ("layout/privacy_ok_strict_0".equals(tag)) {
            return new PrivacyOkStrictBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_ok_strict is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from bindingIdByLayout, since every mapped case
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup is made.
    if(views == null || views.length == 0) {
      return null;
    }
    // Only views[0] is inspected, and only for a missing tag. No case here builds a binding from
    // several roots, so every path that does not throw returns null.
    int localizedLayoutId = bindingIdByLayout.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // Reverses the match made in getDataBinder: for instance, layout/privacy_ok_0 gives
    // R.layout.privacy_ok. The first access here loads the nested class and fills its map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, giving _all. SparseArray.get returns null for any other id, and
    // that null is passed back unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds the names for variable ids. Being a nested class, it is initialized on first use by
   * convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table with one entry per layout in bindingIdByLayout. Each key is exactly the
   * string getDataBinder compares for that layout, so the two must change together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/dialog_privacy_1_0", com.dramero.privacy_dialog.R.layout.dialog_privacy_1);
      sKeys.put("layout/dialog_privacy_11_0", com.dramero.privacy_dialog.R.layout.dialog_privacy_11);
      sKeys.put("layout/dialog_privacy_12_0", com.dramero.privacy_dialog.R.layout.dialog_privacy_12);
      sKeys.put("layout/dialog_privacy_13_0", com.dramero.privacy_dialog.R.layout.dialog_privacy_13);
      sKeys.put("layout/dialog_privacy_2_0", com.dramero.privacy_dialog.R.layout.dialog_privacy_2);
      sKeys.put("layout/dialog_privacy_3_0", com.dramero.privacy_dialog.R.layout.dialog_privacy_3);
      sKeys.put("layout/dialog_privacy_4_0", com.dramero.privacy_dialog.R.layout.dialog_privacy_4);
      sKeys.put("layout/dialog_privacy_5_0", com.dramero.privacy_dialog.R.layout.dialog_privacy_5);
      sKeys.put("layout/dialog_privacy_6_0", com.dramero.privacy_dialog.R.layout.dialog_privacy_6);
      sKeys.put("layout/dialog_privacy_7_0", com.dramero.privacy_dialog.R.layout.dialog_privacy_7);
      sKeys.put("layout/dialog_privacy_8_0", com.dramero.privacy_dialog.R.layout.dialog_privacy_8);
      sKeys.put("layout/dialog_privacy_9_0", com.dramero.privacy_dialog.R.layout.dialog_privacy_9);
      sKeys.put("layout/h_privacy_ok_0", com.dramero.privacy_dialog.R.layout.h_privacy_ok);
      sKeys.put("layout/h_privacy_ok_strict_0", com.dramero.privacy_dialog.R.layout.h_privacy_ok_strict);
      sKeys.put("layout/privacy_ok_0", com.dramero.privacy_dialog.R.layout.privacy_ok);
      sKeys.put("layout/privacy_ok_strict_0", com.dramero.privacy_dialog.R.layout.privacy_ok_strict);
    }
  }
}
