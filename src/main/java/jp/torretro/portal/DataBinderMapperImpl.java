/*
 * Turns a layout resource id plus an inflated root view into a binding object for fifteen layouts,
 * and turns a layout tag string back into a resource id. getDataBinder first translates the
 * resource id through INTERNAL_LAYOUT_ID_LOOKUP into a dense internal id that picks a switch case.
 * That case checks the root's tag, collects the tagged views into an array, builds the matching
 * binding class, clears the root's plain tag, stores the binding under R.id.dataBinding and
 * requests a full rebind. getLayoutId reads InnerLayoutIdLookup in the opposite direction, and
 * collectDependencies returns the mappers of other modules; both tables are filled in static
 * initializers.
 */
package jp.torretro.portal;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.BindingSupport;
import app.databinding.CheckBoxBindingImpl;
import app.databinding.ComposeBindingImpl;
import app.databinding.ConstraintComposeBindingImpl;
import app.databinding.ExtendedFabWebViewBindingImpl;
import app.databinding.FabWebViewBindingImpl;
import app.databinding.FrameLayoutBindingImpl;
import app.databinding.ImageTextRelativeBindingImpl;
import app.databinding.ImageViewBindingImpl;
import app.databinding.SwipeWebViewBinding;
import app.databinding.SwipeWebViewBindingImpl;
import app.databinding.TextButtonBindingImpl;
import app.databinding.TextImageBindingImpl;
import app.databinding.WebViewHostAltBindingImpl;
import app.databinding.WebViewHostBindingImpl;
import app.databinding.WebViewHostDualBindingImpl;
import app.databinding.WebViewHostTripleBindingImpl;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.torretro.common.view.SlideLayout;

/**
 * For ids and tags outside its fifteen layouts every method here returns null or 0 rather than
 * throwing, so an unknown input is a normal answer and not an error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run densely from 1 to 15 and start at 1 because SparseIntArray.get returns 0 for
   * an absent key, so 0 can only mean that the resource id is not one of these layouts.
   */
  private static final int LAYOUT_ACTIVITYLAUNCHSCREEN = 1;

  private static final int LAYOUT_ACTIVITYPORTALMAIN = 2;

  private static final int LAYOUT_DIALOGFILEDOWNLOAD = 3;

  private static final int LAYOUT_DIALOGMULTIACCOUNTNOTIFICATIONSETTINGS = 4;

  private static final int LAYOUT_DIALOGNOTICE = 5;

  private static final int LAYOUT_DIALOGNOTIFICATIONCENSENT = 6;

  private static final int LAYOUT_FRAGMENTCOMPOSECOMMON = 7;

  private static final int LAYOUT_FRAGMENTHELPWEBVIEW = 8;

  private static final int LAYOUT_FRAGMENTHOMEWEBVIEW = 9;

  private static final int LAYOUT_FRAGMENTINFOWEBVIEW = 10;

  private static final int LAYOUT_FRAGMENTLAUNCHSCREEN = 11;

  private static final int LAYOUT_FRAGMENTLAUNCHWEBVIEW = 12;

  private static final int LAYOUT_FRAGMENTLOGIN = 13;

  private static final int LAYOUT_FRAGMENTSETTINGSWEBVIEW = 14;

  /**
   * Highest internal id. A new layout needs its own constant, a put in both lookup tables and a
   * switch case; without the case getDataBinder falls through and returns null.
   */
  private static final int LAYOUT_VIEWWEBVIEW = 15;

  /**
   * Example: R.layout.dialog_notice maps to 5, LAYOUT_DIALOGNOTICE. The initial capacity of 15
   * matches the fifteen puts below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Key is the resource id from R and value is the internal constant, so the order of these puts
    // has no effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.torretro.portal.R.layout.activity_launch_screen, LAYOUT_ACTIVITYLAUNCHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.torretro.portal.R.layout.activity_portal_main, LAYOUT_ACTIVITYPORTALMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.torretro.portal.R.layout.dialog_file_download, LAYOUT_DIALOGFILEDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.torretro.portal.R.layout.dialog_multiaccount_notification_settings, LAYOUT_DIALOGMULTIACCOUNTNOTIFICATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.torretro.portal.R.layout.dialog_notice, LAYOUT_DIALOGNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.torretro.portal.R.layout.dialog_notification_censent, LAYOUT_DIALOGNOTIFICATIONCENSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.torretro.portal.R.layout.fragment_compose_common, LAYOUT_FRAGMENTCOMPOSECOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.torretro.portal.R.layout.fragment_help_webview, LAYOUT_FRAGMENTHELPWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.torretro.portal.R.layout.fragment_home_webview, LAYOUT_FRAGMENTHOMEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.torretro.portal.R.layout.fragment_info_webview, LAYOUT_FRAGMENTINFOWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.torretro.portal.R.layout.fragment_launch_screen, LAYOUT_FRAGMENTLAUNCHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.torretro.portal.R.layout.fragment_launch_webview, LAYOUT_FRAGMENTLAUNCHWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.torretro.portal.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.torretro.portal.R.layout.fragment_settings_webview, LAYOUT_FRAGMENTSETTINGSWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.torretro.portal.R.layout.view_webview, LAYOUT_VIEWWEBVIEW);
  }

  /**
   * Builds the binding for a layout whose root is a single view; throws when the root has no plain
   * tag, or when the tag does not match the layout, and returns null for layouts it does not know.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an unlisted resource id gives 0, skips the whole block and returns null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // This is the plain tag, not a keyed tag. A layout of this module whose root has no tag
      // fails here before any case runs.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact literal. A view inflated from a different layout
      // but passed with this id ends in IllegalArgumentException, which names the received tag.
      switch (localizedLayoutId) {
        case  LAYOUT_ACTIVITYLAUNCHSCREEN: {
          // String.equals on the literal means a tag of another type, such as an Integer, never
          // matches.
          if ("layout/activity_launch_screen_0".equals(tag)) {
            // One slot, the root itself, so there are no children or includes to gather, and slot
            // 0 is the only view passed to the binding.
            FrameLayout rootLayout = (FrameLayout) BindingSupport.mapBindings(component, view, 1, null, null)[0];
            FrameLayoutBindingImpl binding = new FrameLayoutBindingImpl(component, view, rootLayout);
            // -1L has all 64 bits set, so every binding expression counts as changed on the first
            // pass; each case below repeats this step.
            binding.mDirtyFlags = -1L;
            // Clears the plain tag on the container view only after the check above has read it
            // into the local tag.
            binding.container.setTag(null);
            // Stores the binding on its root view.
            view.setTag(R.id.dataBinding, binding);
            // ViewDataBinding.invalidateAll requests a full rebind, so the layout's expressions
            // are applied once even if no variable is ever set.
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_launch_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPORTALMAIN: {
          if ("layout/activity_portal_main_0".equals(tag)) {
            // Slots by index: 0 is the ConstraintLayout root, 1 and 3 are ComposeViews, 2 is a
            // plain View. Slots 1 and 3 share a type, so swapping their indices would pass the
            // wrong view with no ClassCastException.
            Object[] boundViews = BindingSupport.mapBindings(component, view, 4, null, ConstraintComposeBindingImpl.VIEW_IDS);
            ConstraintLayout rootLayout = (ConstraintLayout) boundViews[0];
            ComposeView secondComposeView = (ComposeView) boundViews[3];
            View childView = (View) boundViews[2];
            ComposeView firstComposeView = (ComposeView) boundViews[1];
            ConstraintComposeBindingImpl binding = new ConstraintComposeBindingImpl(component, view, rootLayout, secondComposeView, childView, firstComposeView);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            // Stores the binding on its root view.
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_portal_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILEDOWNLOAD: {
          if ("layout/dialog_file_download_0".equals(tag)) {
            // Slot 0 is the ConstraintLayout root, which is not passed to the constructor and only
            // has its tag cleared below. Slots 1 and 2 are both TextViews, so only their indices
            // keep them apart.
            Object[] boundViews = BindingSupport.mapBindings(component, view, 4, null, TextButtonBindingImpl.VIEW_IDS);
            TextView secondText = (TextView) boundViews[2];
            AppCompatButton button = (AppCompatButton) boundViews[3];
            TextView firstText = (TextView) boundViews[1];
            TextButtonBindingImpl binding = new TextButtonBindingImpl(component, view, secondText, button, firstText);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_file_download is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMULTIACCOUNTNOTIFICATIONSETTINGS: {
          if ("layout/dialog_multiaccount_notification_settings_0".equals(tag)) {
            // Eight slots: the root at 0 and seven child views at 1 to 7. The constructor takes
            // footerText from slot 6 and trailingIcon from slot 5.
            Object[] boundViews = BindingSupport.mapBindings(component, view, 8, null, TextImageBindingImpl.VIEW_IDS);
            ImageView leadingIcon = (ImageView) boundViews[2];
            TextView footerText = (TextView) boundViews[6];
            TextView detailText = (TextView) boundViews[4];
            TextView labelText = (TextView) boundViews[3];
            ImageView trailingIcon = (ImageView) boundViews[5];
            Space space = (Space) boundViews[7];
            TextView headerText = (TextView) boundViews[1];
            TextImageBindingImpl binding = new TextImageBindingImpl(component, view, footerText, trailingIcon);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) boundViews[0]).setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_multiaccount_notification_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTICE: {
          if ("layout/dialog_notice_0".equals(tag)) {
            // Two slots: the RelativeLayout root at 0 and the CheckBox at 1.
            Object[] boundViews = BindingSupport.mapBindings(component, view, 2, null, CheckBoxBindingImpl.VIEW_IDS);
            CheckBox checkBox = (CheckBox) boundViews[1];
            CheckBoxBindingImpl binding = new CheckBoxBindingImpl(component, view, checkBox);
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) boundViews[0]).setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFICATIONCENSENT: {
          if ("layout/dialog_notification_censent_0".equals(tag)) {
            // Slot 4 is a RelativeLayout nested inside the RelativeLayout root at slot 0. With the
            // same type on both, the index alone tells them apart.
            Object[] boundViews = BindingSupport.mapBindings(component, view, 6, null, ImageTextRelativeBindingImpl.VIEW_IDS);
            ImageView trailingIcon = (ImageView) boundViews[5];
            TextView bodyText = (TextView) boundViews[3];
            ImageView leadingIcon = (ImageView) boundViews[2];
            RelativeLayout innerLayout = (RelativeLayout) boundViews[4];
            TextView headerText = (TextView) boundViews[1];
            ImageTextRelativeBindingImpl binding = new ImageTextRelativeBindingImpl(component, view, trailingIcon, bodyText, leadingIcon, innerLayout);
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) boundViews[0]).setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for dialog_notification_censent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPOSECOMMON: {
          if ("layout/fragment_compose_common_0".equals(tag)) {
            // The root at slot 0 is a SlideLayout. It is cast only so that its tag can be cleared
            // and is not passed to the constructor.
            Object[] boundViews = BindingSupport.mapBindings(component, view, 2, null, ComposeBindingImpl.VIEW_IDS);
            ComposeView composeView = (ComposeView) boundViews[1];
            ComposeBindingImpl binding = new ComposeBindingImpl(component, view, composeView);
            binding.mDirtyFlags = -1L;
            ((SlideLayout) boundViews[0]).setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_compose_common is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHELPWEBVIEW: {
          if ("layout/fragment_help_webview_0".equals(tag)) {
            // Slot 1 holds the included layout's binding rather than a View, because this layout
            // passes INCLUDES and no id table.
            Object[] boundViews = BindingSupport.mapBindings(component, view, 2, WebViewHostAltBindingImpl.INCLUDES, null);
            // Cast to the binding type SwipeWebViewBinding rather than to a View, because this
            // slot holds an included layout.
            SwipeWebViewBinding webView = (SwipeWebViewBinding) boundViews[1];
            WebViewHostAltBindingImpl binding = new WebViewHostAltBindingImpl(component, view, webView);
            binding.mDirtyFlags = -1L;
            ((SlideLayout) boundViews[0]).setTag(null);
            // The Impl constructor has linked the included binding to this one (setContainedBinding).
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_help_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEWEBVIEW: {
          if ("layout/fragment_home_webview_0".equals(tag)) {
            // A mixed layout: the casts show slot 2 holding an included binding and slot 3 a
            // FloatingActionButton, which is why both INCLUDES and VIEW_IDS are passed. Slot 1 is
            // an inner ConstraintLayout whose tag is cleared along with the root's.
            Object[] boundViews = BindingSupport.mapBindings(component, view, 4, FabWebViewBindingImpl.INCLUDES, FabWebViewBindingImpl.VIEW_IDS);
            FloatingActionButton fab = (FloatingActionButton) boundViews[3];
            SwipeWebViewBinding webView = (SwipeWebViewBinding) boundViews[2];
            FabWebViewBindingImpl binding = new FabWebViewBindingImpl(component, view, fab, webView);
            binding.mDirtyFlags = -1L;
            ((SlideLayout) boundViews[0]).setTag(null);
            ((ConstraintLayout) boundViews[1]).setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_home_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFOWEBVIEW: {
          if ("layout/fragment_info_webview_0".equals(tag)) {
            // The same shape as the help layout, with two slots, INCLUDES and no id table, but it
            // builds a different binding class, so these layouts keep separate cases.
            Object[] boundViews = BindingSupport.mapBindings(component, view, 2, WebViewHostDualBindingImpl.INCLUDES, null);
            SwipeWebViewBinding webView = (SwipeWebViewBinding) boundViews[1];
            WebViewHostDualBindingImpl binding = new WebViewHostDualBindingImpl(component, view, webView);
            binding.mDirtyFlags = -1L;
            ((SlideLayout) boundViews[0]).setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_info_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAUNCHSCREEN: {
          if ("layout/fragment_launch_screen_0".equals(tag)) {
            // Two slots: the SlideLayout root and one ImageView.
            Object[] boundViews = BindingSupport.mapBindings(component, view, 2, null, ImageViewBindingImpl.VIEW_IDS);
            ImageView imageView = (ImageView) boundViews[1];
            ImageViewBindingImpl binding = new ImageViewBindingImpl(component, view, imageView);
            binding.mDirtyFlags = -1L;
            ((SlideLayout) boundViews[0]).setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_launch_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAUNCHWEBVIEW: {
          if ("layout/fragment_launch_webview_0".equals(tag)) {
            // The same two-slot include pattern as the help and info layouts, built into its own
            // binding class.
            Object[] boundViews = BindingSupport.mapBindings(component, view, 2, WebViewHostTripleBindingImpl.INCLUDES, null);
            SwipeWebViewBinding webView = (SwipeWebViewBinding) boundViews[1];
            WebViewHostTripleBindingImpl binding = new WebViewHostTripleBindingImpl(component, view, webView);
            binding.mDirtyFlags = -1L;
            ((SlideLayout) boundViews[0]).setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_launch_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            // Mirrors the home layout except that slot 3 is an ExtendedFloatingActionButton. That
            // class does not extend FloatingActionButton, so reusing the home cast would throw
            // ClassCastException.
            Object[] boundViews = BindingSupport.mapBindings(component, view, 4, ExtendedFabWebViewBindingImpl.INCLUDES, ExtendedFabWebViewBindingImpl.VIEW_IDS);
            ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) boundViews[3];
            SwipeWebViewBinding webView = (SwipeWebViewBinding) boundViews[2];
            ExtendedFabWebViewBindingImpl binding = new ExtendedFabWebViewBindingImpl(component, view, fab, webView);
            binding.mDirtyFlags = -1L;
            ((SlideLayout) boundViews[0]).setTag(null);
            ((ConstraintLayout) boundViews[1]).setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSWEBVIEW: {
          if ("layout/fragment_settings_webview_0".equals(tag)) {
            // The same two-slot include pattern again, with WebViewHostBindingImpl as the binding
            // class.
            Object[] boundViews = BindingSupport.mapBindings(component, view, 2, WebViewHostBindingImpl.INCLUDES, null);
            SwipeWebViewBinding webView = (SwipeWebViewBinding) boundViews[1];
            WebViewHostBindingImpl binding = new WebViewHostBindingImpl(component, view, webView);
            binding.mDirtyFlags = -1L;
            ((SlideLayout) boundViews[0]).setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_settings_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWWEBVIEW: {
          if ("layout/view_webview_0".equals(tag)) {
            // Seven slots: FrameLayout root 0, SwipeRefreshLayout 1, WebView 2, FrameLayout 3,
            // TextView 4, AppCompatButton 5, FrameLayout 6. Slots 3 and 6 share a type, so a
            // swapped index would not fail a cast.
            Object[] boundViews = BindingSupport.mapBindings(component, view, 7, null, SwipeWebViewBindingImpl.VIEW_IDS);
            FrameLayout lowerFrame = (FrameLayout) boundViews[6];
            TextView messageText = (TextView) boundViews[4];
            FrameLayout upperFrame = (FrameLayout) boundViews[3];
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) boundViews[1];
            AppCompatButton button = (AppCompatButton) boundViews[5];
            WebView webView = (WebView) boundViews[2];
            SwipeWebViewBindingImpl binding = new SwipeWebViewBindingImpl(component, view, lowerFrame, messageText, upperFrame, swipeRefresh, button, webView);
            binding.mDirtyFlags = -1L;
            ((FrameLayout) boundViews[0]).setTag(null);
            view.setTag(R.id.dataBinding, binding);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for view_webview is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any resource id missing from INTERNAL_LAYOUT_ID_LOOKUP, and for any internal id
    // that has no case.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. It handles none of the fifteen layouts, so
   * after the tag precondition it returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids
    // NullPointerException and ArrayIndexOutOfBoundsException.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are not inspected.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to a resource id. Example: "layout/fragment_login_0" gives
   * R.layout.fragment_login, while null or an unlisted tag gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key, and unboxing that directly would throw
    // NullPointerException, so the null case maps to 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // Only key 0 is present, giving "_all". SparseArray.get returns null for any other id, and
    // that null is returned as is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a newly built list on every call. Its capacity of 3 matches the three mappers added
   * below.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Each dependent module's mapper is returned so layouts from those modules can also be
    // resolved. The auth and common modules have no layouts (and no mapper) in this build.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The base-adapters mapper from the androidx data binding library, listed ahead of this
    // project's own module mappers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new jp.torretro.domain.DataBinderMapperImpl());
    result.add(new jp.torretro.model.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table of BR ids to names that convertBrIdToString reads; it holds one entry.
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Table of tag strings to resource ids. Its keys are the same literals the switch cases compare
   * against, so renaming a layout means changing both places, or getLayoutId and getDataBinder
   * will disagree.
   */
  public static final class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      // Each entry pairs a layout's tag literal with its resource id, the same fifteen resource
      // ids that key INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_launch_screen_0", jp.torretro.portal.R.layout.activity_launch_screen);
      sKeys.put("layout/activity_portal_main_0", jp.torretro.portal.R.layout.activity_portal_main);
      sKeys.put("layout/dialog_file_download_0", jp.torretro.portal.R.layout.dialog_file_download);
      sKeys.put("layout/dialog_multiaccount_notification_settings_0", jp.torretro.portal.R.layout.dialog_multiaccount_notification_settings);
      sKeys.put("layout/dialog_notice_0", jp.torretro.portal.R.layout.dialog_notice);
      sKeys.put("layout/dialog_notification_censent_0", jp.torretro.portal.R.layout.dialog_notification_censent);
      sKeys.put("layout/fragment_compose_common_0", jp.torretro.portal.R.layout.fragment_compose_common);
      sKeys.put("layout/fragment_help_webview_0", jp.torretro.portal.R.layout.fragment_help_webview);
      sKeys.put("layout/fragment_home_webview_0", jp.torretro.portal.R.layout.fragment_home_webview);
      sKeys.put("layout/fragment_info_webview_0", jp.torretro.portal.R.layout.fragment_info_webview);
      sKeys.put("layout/fragment_launch_screen_0", jp.torretro.portal.R.layout.fragment_launch_screen);
      sKeys.put("layout/fragment_launch_webview_0", jp.torretro.portal.R.layout.fragment_launch_webview);
      sKeys.put("layout/fragment_login_0", jp.torretro.portal.R.layout.fragment_login);
      sKeys.put("layout/fragment_settings_webview_0", jp.torretro.portal.R.layout.fragment_settings_webview);
      sKeys.put("layout/view_webview_0", jp.torretro.portal.R.layout.view_webview);
    }
  }
}
