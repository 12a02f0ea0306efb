/*
 * Maps Android layout resource ids to binding classes so the data binding runtime can build a
 * typed binding for an inflated view. A static table turns each of 43 resource ids into a local
 * number from 1 to 43. getDataBinder switches on that number, checks the root view's tag string,
 * and constructs the matching binding implementation. getLayoutId works in the other direction,
 * from a tag string back to a resource id, through a hash map built on first use.
 * convertBrIdToString resolves bindable-field ids through a one-entry table, and
 * collectDependencies returns the library mappers the runtime can consult for layouts this class
 * answers with null or 0.
 */
package com.telravio.privacy;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telravio.privacy.databinding.ActivityAboutBindingImpl;
import com.telravio.privacy.databinding.ActivityDoubleAgreementBindingImpl;
import com.telravio.privacy.databinding.ActivityFeedbackBindingImpl;
import com.telravio.privacy.databinding.ActivityKnowBindingImpl;
import com.telravio.privacy.databinding.ActivityMainBindingImpl;
import com.telravio.privacy.databinding.ActivityNoiseCheckBindingImpl;
import com.telravio.privacy.databinding.ActivityNoiseDetailsBindingImpl;
import com.telravio.privacy.databinding.ActivityNoiseInfoBindingImpl;
import com.telravio.privacy.databinding.ActivityRecordBindingImpl;
import com.telravio.privacy.databinding.ActivitySplashBindingImpl;
import com.telravio.privacy.databinding.ActivityWebviewBindingImpl;
import com.telravio.privacy.databinding.DialogAgreementStrictModeBindingImpl;
import com.telravio.privacy.databinding.DialogAudioModelBindingImpl;
import com.telravio.privacy.databinding.DialogAudioSavePermissionBindingImpl;
import com.telravio.privacy.databinding.DialogCommonListBindingImpl;
import com.telravio.privacy.databinding.DialogFeedbackTypeBindingImpl;
import com.telravio.privacy.databinding.DialogGuideBindingImpl;
import com.telravio.privacy.databinding.DialogMediaPlayerBindingImpl;
import com.telravio.privacy.databinding.DialogNeverNoiseAgrantedBindingImpl;
import com.telravio.privacy.databinding.DialogNofiticationRequestBindingImpl;
import com.telravio.privacy.databinding.DialogNoiseTipsBindingImpl;
import com.telravio.privacy.databinding.DialogPermissionTipsBindingImpl;
import com.telravio.privacy.databinding.DialogRecordDelBindingImpl;
import com.telravio.privacy.databinding.DialogRecordEditNameBindingImpl;
import com.telravio.privacy.databinding.DialogToSetOpenBindingImpl;
import com.telravio.privacy.databinding.DialogVolumeTipsBindingImpl;
import com.telravio.privacy.databinding.DialogYinsiConfirmBindingImpl;
import com.telravio.privacy.databinding.DialogYinsiNewBindingImpl;
import com.telravio.privacy.databinding.FragmentHomeBindingImpl;
import com.telravio.privacy.databinding.FragmentKnowBindingImpl;
import com.telravio.privacy.databinding.FragmentMineBindingImpl;
import com.telravio.privacy.databinding.FragmentNoiseBindingImpl;
import com.telravio.privacy.databinding.FragmentNoiseDetectionBindingImpl;
import com.telravio.privacy.databinding.FragmentRecordBindingImpl;
import com.telravio.privacy.databinding.FragmentSleepBindingImpl;
import com.telravio.privacy.databinding.IncludeSplashLayoutLoadingBindingImpl;
import com.telravio.privacy.databinding.IncludeTitleBarBindingImpl;
import com.telravio.privacy.databinding.ItemAgreementBindingImpl;
import com.telravio.privacy.databinding.ItemBankCardBindingImpl;
import com.telravio.privacy.databinding.ItemNoiseRecordBindingImpl;
import com.telravio.privacy.databinding.ItemRecordVpBindingImpl;
import com.telravio.privacy.databinding.LayoutLoadingDialogBindingImpl;
import com.telravio.privacy.databinding.LayoutMediaPlayerItemBindingImpl;
import com.volumeamplifyfy.intelligence.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All shared state lives in static tables that are filled once during class or holder-class
 * initialization, and nothing in this class changes them afterwards. Instances carry no fields of
 * their own, so every instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each R.layout id to a local number from 1 to 43, which is the switch key in
   * getDataBinder. Zero is reserved because SparseIntArray.get returns 0 for an absent key, so no
   * real entry may map to 0. The 43 is only an initial capacity. Adding a layout means adding an
   * import, an entry here, a matching switch case and a tag entry in LayoutTagMap, and all four
   * must agree.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(43);

  static {
    // Numbers follow the alphabetical order of the layout names, starting at 1. The numbers only
    // have to match the case labels in getDataBinder. Renumbering one side without the other would
    // construct the wrong binding class for a layout.
    layoutIds.put(R.layout.activity_about, 1);
    layoutIds.put(R.layout.activity_double_agreement, 2);
    layoutIds.put(R.layout.activity_feedback, 3);
    layoutIds.put(R.layout.activity_know, 4);
    layoutIds.put(R.layout.activity_main, 5);
    layoutIds.put(R.layout.activity_noise_check, 6);
    layoutIds.put(R.layout.activity_noise_details, 7);
    layoutIds.put(R.layout.activity_noise_info, 8);
    layoutIds.put(R.layout.activity_record, 9);
    layoutIds.put(R.layout.activity_splash, 10);
    layoutIds.put(R.layout.activity_webview, 11);
    layoutIds.put(R.layout.dialog_agreement_strict_mode, 12);
    layoutIds.put(R.layout.dialog_audio_model, 13);
    layoutIds.put(R.layout.dialog_audio_save_permission, 14);
    layoutIds.put(R.layout.dialog_common_list, 15);
    layoutIds.put(R.layout.dialog_feedback_type, 16);
    layoutIds.put(R.layout.dialog_guide, 17);
    layoutIds.put(R.layout.dialog_media_player, 18);
    layoutIds.put(R.layout.dialog_never_noise_agranted, 19);
    layoutIds.put(R.layout.dialog_nofitication_request, 20);
    layoutIds.put(R.layout.dialog_noise_tips, 21);
    layoutIds.put(R.layout.dialog_permission_tips, 22);
    layoutIds.put(R.layout.dialog_record_del, 23);
    layoutIds.put(R.layout.dialog_record_edit_name, 24);
    layoutIds.put(R.layout.dialog_to_set_open, 25);
    layoutIds.put(R.layout.dialog_volume_tips, 26);
    layoutIds.put(R.layout.dialog_yinsi_confirm, 27);
    layoutIds.put(R.layout.dialog_yinsi_new, 28);
    // Fragment layouts take 29 to 35, and the include, item and plain layout entries continue the
    // same sequence up to 43.
    layoutIds.put(R.layout.fragment_home, 29);
    layoutIds.put(R.layout.fragment_know, 30);
    layoutIds.put(R.layout.fragment_mine, 31);
    layoutIds.put(R.layout.fragment_noise, 32);
    layoutIds.put(R.layout.fragment_noise_detection, 33);
    layoutIds.put(R.layout.fragment_record, 34);
    layoutIds.put(R.layout.fragment_sleep, 35);
    layoutIds.put(R.layout.include_splash_layout_loading, 36);
    layoutIds.put(R.layout.include_title_bar, 37);
    layoutIds.put(R.layout.item_agreement, 38);
    layoutIds.put(R.layout.item_bank_card, 39);
    layoutIds.put(R.layout.item_noise_record, 40);
    layoutIds.put(R.layout.item_record_vp, 41);
    layoutIds.put(R.layout.layout_loading_dialog, 42);
    layoutIds.put(R.layout.layout_media_player_item, 43);
  }

  /**
   * Returns a new list on each call holding one new instance of each of four dependency mappers:
   * the androidx base adapters mapper and three library mappers. For layout ids that are missing
   * from layoutIds, this class returns null or 0, and the runtime can ask these mappers instead.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 equals the number of adds below, so the backing array never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.dramero.ali.DataBinderMapperImpl());
    result.add(new com.dramero.privacy_dialog.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. Example: a view inflated from
   * R.layout.activity_main carries the tag "layout/activity_main_0"; the id maps to 5 in
   * layoutIds, reaches case 5, and returns a new ActivityMainBindingImpl wrapping that view and
   * component. An id missing from the table returns null. A known id with an untagged view throws
   * RuntimeException, and a known id with a different tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Ids missing from the table come back as 0. This is how layouts from other modules, or
    // layouts without bindings, are told apart from the 43 known here.
    int localizedLayoutId = layoutIds.get(layoutId);
    // The tag is read only for known layouts, so a view passed with an unknown id is never
    // inspected and may have any tag or none.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag fails for every known layout before any case runs, which is why this check sits
      // outside the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on a string literal with the tag as the argument. A tag that is not
      // a String therefore fails the match and reaches the exception, with no cast and no risk of
      // NullPointerException.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // Reached when the id is known but the tag names something else, for example a view from
          // another layout passed with this id. The message appends the tag's toString so the
          // mismatch is visible in the log.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_double_agreement_0".equals(tag)) {
            return new ActivityDoubleAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_double_agreement is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_know_0".equals(tag)) {
            return new ActivityKnowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_know is invalid. Received: " + tag);
        }
        // Case 5 is the worked example in the method comment: the id of activity_main becomes 5,
        // and only the tag "layout/activity_main_0" yields a binding.
        case  5: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_noise_check_0".equals(tag)) {
            return new ActivityNoiseCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_noise_check is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_noise_details_0".equals(tag)) {
            return new ActivityNoiseDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_noise_details is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_noise_info_0".equals(tag)) {
            return new ActivityNoiseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_noise_info is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_record_0".equals(tag)) {
            return new ActivityRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_agreement_strict_mode_0".equals(tag)) {
            return new DialogAgreementStrictModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_agreement_strict_mode is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dialog_audio_model_0".equals(tag)) {
            return new DialogAudioModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_audio_model is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/dialog_audio_save_permission_0".equals(tag)) {
            return new DialogAudioSavePermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_audio_save_permission is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/dialog_common_list_0".equals(tag)) {
            return new DialogCommonListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_list is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/dialog_feedback_type_0".equals(tag)) {
            return new DialogFeedbackTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_feedback_type is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/dialog_guide_0".equals(tag)) {
            return new DialogGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_guide is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/dialog_media_player_0".equals(tag)) {
            return new DialogMediaPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_media_player is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/dialog_never_noise_agranted_0".equals(tag)) {
            return new DialogNeverNoiseAgrantedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_never_noise_agranted is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/dialog_nofitication_request_0".equals(tag)) {
            return new DialogNofiticationRequestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nofitication_request is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/dialog_noise_tips_0".equals(tag)) {
            return new DialogNoiseTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_noise_tips is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/dialog_permission_tips_0".equals(tag)) {
            return new DialogPermissionTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_permission_tips is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/dialog_record_del_0".equals(tag)) {
            return new DialogRecordDelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_record_del is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/dialog_record_edit_name_0".equals(tag)) {
            return new DialogRecordEditNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_record_edit_name is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/dialog_to_set_open_0".equals(tag)) {
            return new DialogToSetOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_to_set_open is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/dialog_volume_tips_0".equals(tag)) {
            return new DialogVolumeTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_volume_tips is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/dialog_yinsi_confirm_0".equals(tag)) {
            return new DialogYinsiConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yinsi_confirm is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/dialog_yinsi_new_0".equals(tag)) {
            return new DialogYinsiNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_yinsi_new is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/fragment_know_0".equals(tag)) {
            return new FragmentKnowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_know is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/fragment_noise_0".equals(tag)) {
            return new FragmentNoiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_noise is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/fragment_noise_detection_0".equals(tag)) {
            return new FragmentNoiseDetectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_noise_detection is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/fragment_record_0".equals(tag)) {
            return new FragmentRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/fragment_sleep_0".equals(tag)) {
            return new FragmentSleepBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sleep is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/include_splash_layout_loading_0".equals(tag)) {
            return new IncludeSplashLayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_splash_layout_loading is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/include_title_bar_0".equals(tag)) {
            return new IncludeTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_bar is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/item_agreement_0".equals(tag)) {
            return new ItemAgreementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_agreement is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/item_bank_card_0".equals(tag)) {
            return new ItemBankCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bank_card is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/item_noise_record_0".equals(tag)) {
            return new ItemNoiseRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_noise_record is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/item_record_vp_0".equals(tag)) {
            return new ItemRecordVpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_record_vp is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/layout_loading_dialog_0".equals(tag)) {
            return new LayoutLoadingDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_dialog is invalid. Received: " + tag);
        }
        // This is the last case. The switch has no default because layoutIds holds only the values
        // 1 to 43, and each of them has a case as long as the table and the cases stay aligned.
        case  43: {
          if ("layout/layout_media_player_item_0".equals(tag)) {
            return new LayoutMediaPlayerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_media_player_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds has no entry for layoutId. Every known id either returns a
    // binding or throws inside the switch.
    return null;
  }

  /**
   * Turns a root view's tag string back into its R.layout id. It returns 0 for a null tag and for
   * an unknown tag such as "layout/unknown_0". This 0 is the same value the table lookup in
   * getDataBinder uses to mean the layout is not handled here.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early also means a null tag never triggers LayoutTagMap's initialization.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagMap runs its static initializer, which fills the 43 entries,
    // and later calls reuse the same map. Unboxing happens only after the null check, so an
    // unknown tag cannot cause a NullPointerException here.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a bindable-field id. The only id present is 0, which maps to "_all". Any
   * other id makes SparseArray.get return null, and that null is passed straight back to the
   * caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdNames.brIdStrings.get(localId);
    return tmpVal;
  }

  /**
   * Variant for an array of root views that belong to one layout. A null or empty array returns
   * null at once. For a known id, a null tag on the first view throws RuntimeException. In every
   * other case, known id or not, this method returns null, because it has no per-layout cases.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This check runs before views[0] is read, so an empty array cannot throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not touched.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown ids and for known ids whose first view has a tag.
    return null;
  }

  /**
   * Holder class whose table is built through normal class initialization the first time
   * convertBrIdToString reads brIdStrings, not when DataBinderMapperImpl itself loads.
   */
  private static class BrIdNames {
    static final SparseArray<String> brIdStrings = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry, so the table names just this one field id.
      brIdStrings.put(0, "_all");
    }
  }

  /**
   * Holder class for the reverse tag table. Like BrIdNames, it is initialized on first access, so
   * the 43 string keys are allocated only once getLayoutId receives a non-null tag.
   */
  private static class LayoutTagMap {
    /**
     * Keys are the exact tag strings that getDataBinder's cases compare against, and values are
     * the R.layout ids used as keys in layoutIds, so each entry must agree with both. A misspelled
     * key here would make getLayoutId return 0 while getDataBinder still accepts the correct tag.
     * HashMap rounds the capacity of 43 up to a 64-slot table, whose default threshold of 48 holds
     * all 43 entries without a resize.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(43);

    static {
      // Each key is "layout/" followed by the layout name and "_0", the same form the switch cases
      // check.
      tagToLayoutId.put("layout/activity_about_0", R.layout.activity_about);
      tagToLayoutId.put("layout/activity_double_agreement_0", R.layout.activity_double_agreement);
      tagToLayoutId.put("layout/activity_feedback_0", R.layout.activity_feedback);
      tagToLayoutId.put("layout/activity_know_0", R.layout.activity_know);
      tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
      tagToLayoutId.put("layout/activity_noise_check_0", R.layout.activity_noise_check);
      tagToLayoutId.put("layout/activity_noise_details_0", R.layout.activity_noise_details);
      tagToLayoutId.put("layout/activity_noise_info_0", R.layout.activity_noise_info);
      tagToLayoutId.put("layout/activity_record_0", R.layout.activity_record);
      tagToLayoutId.put("layout/activity_splash_0", R.layout.activity_splash);
      tagToLayoutId.put("layout/activity_webview_0", R.layout.activity_webview);
      tagToLayoutId.put("layout/dialog_agreement_strict_mode_0", R.layout.dialog_agreement_strict_mode);
      tagToLayoutId.put("layout/dialog_audio_model_0", R.layout.dialog_audio_model);
      tagToLayoutId.put("layout/dialog_audio_save_permission_0", R.layout.dialog_audio_save_permission);
      tagToLayoutId.put("layout/dialog_common_list_0", R.layout.dialog_common_list);
      tagToLayoutId.put("layout/dialog_feedback_type_0", R.layout.dialog_feedback_type);
      tagToLayoutId.put("layout/dialog_guide_0", R.layout.dialog_guide);
      tagToLayoutId.put("layout/dialog_media_player_0", R.layout.dialog_media_player);
      tagToLayoutId.put("layout/dialog_never_noise_agranted_0", R.layout.dialog_never_noise_agranted);
      tagToLayoutId.put("layout/dialog_nofitication_request_0", R.layout.dialog_nofitication_request);
      tagToLayoutId.put("layout/dialog_noise_tips_0", R.layout.dialog_noise_tips);
      tagToLayoutId.put("layout/dialog_permission_tips_0", R.layout.dialog_permission_tips);
      tagToLayoutId.put("layout/dialog_record_del_0", R.layout.dialog_record_del);
      tagToLayoutId.put("layout/dialog_record_edit_name_0", R.layout.dialog_record_edit_name);
      tagToLayoutId.put("layout/dialog_to_set_open_0", R.layout.dialog_to_set_open);
      tagToLayoutId.put("layout/dialog_volume_tips_0", R.layout.dialog_volume_tips);
      tagToLayoutId.put("layout/dialog_yinsi_confirm_0", R.layout.dialog_yinsi_confirm);
      tagToLayoutId.put("layout/dialog_yinsi_new_0", R.layout.dialog_yinsi_new);
      tagToLayoutId.put("layout/fragment_home_0", R.layout.fragment_home);
      tagToLayoutId.put("layout/fragment_know_0", R.layout.fragment_know);
      tagToLayoutId.put("layout/fragment_mine_0", R.layout.fragment_mine);
      tagToLayoutId.put("layout/fragment_noise_0", R.layout.fragment_noise);
      tagToLayoutId.put("layout/fragment_noise_detection_0", R.layout.fragment_noise_detection);
      tagToLayoutId.put("layout/fragment_record_0", R.layout.fragment_record);
      tagToLayoutId.put("layout/fragment_sleep_0", R.layout.fragment_sleep);
      tagToLayoutId.put("layout/include_splash_layout_loading_0", R.layout.include_splash_layout_loading);
      tagToLayoutId.put("layout/include_title_bar_0", R.layout.include_title_bar);
      tagToLayoutId.put("layout/item_agreement_0", R.layout.item_agreement);
      tagToLayoutId.put("layout/item_bank_card_0", R.layout.item_bank_card);
      tagToLayoutId.put("layout/item_noise_record_0", R.layout.item_noise_record);
      tagToLayoutId.put("layout/item_record_vp_0", R.layout.item_record_vp);
      tagToLayoutId.put("layout/layout_loading_dialog_0", R.layout.layout_loading_dialog);
      // This is the last of the 43 entries, matching the 43 entries in layoutIds one for one.
      tagToLayoutId.put("layout/layout_media_player_item_0", R.layout.layout_media_player_item);
    }
  }
}
