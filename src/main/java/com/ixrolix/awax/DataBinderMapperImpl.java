/*
 * Data binding mapper that turns an inflated layout's root view into its generated binding object.
 * A static table maps twelve layout resource ids to local constants. getDataBinder looks the id
 * up, checks the root view's tag against the expected "layout/<name>_0" string, and builds the
 * matching binding class. Four layouts are built inline: child views are mapped into an array, the
 * binding is constructed, all dirty flags are set, and the binding is attached to the view. Ids
 * outside the table yield null, and collectDependencies adds the library's base adapters mapper as
 * its only dependency.
 */
package com.ixrolix.awax;

import app.ui.binding.ActivitySettingsBinding;
import app.ui.binding.CardFrameBinding;
import app.ui.binding.CourseDetailBinding;
import app.ui.binding.CourseListBinding;
import app.ui.binding.FormFragmentBinding;
import app.ui.binding.ItemFrameBinding;
import app.ui.binding.MainActivityBindingImpl;
import app.ui.binding.PagerBinding;
import app.ui.binding.ProfileBinding;
import app.ui.binding.ProgressCardBinding;
import app.ui.binding.SettingsItemBinding;
import app.ui.binding.ThemedContentBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Local constants start at 1 because SparseIntArray.get returns 0 for an unknown key, so
    * getDataBinder can treat 0 as "not in this table".
    */
   private static final int LAYOUT_ACTIVITYAPPS = 1;
   private static final int LAYOUT_ACTIVITYMAINSCREEN = 2;
   private static final int LAYOUT_ACTIVITYONBOARDING = 3;
   private static final int LAYOUT_ACTIVITYPROMOCODE = 4;
   private static final int LAYOUT_ACTIVITYREFERRAL = 5;
   private static final int LAYOUT_ACTIVITYSETTINGS = 6;
   private static final int LAYOUT_ACTIVITYSHOP = 7;
   private static final int LAYOUT_ACTIVITYSHOPMARKET = 8;
   private static final int LAYOUT_INCLUDEDRAWER = 9;
   private static final int LAYOUT_LAYOUTBOTTOMUPDATE = 10;
   private static final int LAYOUT_LAYOUTMAINNOTIFY = 11;
   private static final int LAYOUT_LAYOUTTECHSUPPORT = 12;
   /**
    * The initial capacity matches the twelve entries the static block adds.
    */
   public static final SparseIntArray layoutIds = new SparseIntArray(12);

   static {
      layoutIds.put(R.layout.activity_apps, LAYOUT_ACTIVITYAPPS);
      layoutIds.put(R.layout.activity_main_screen, LAYOUT_ACTIVITYMAINSCREEN);
      layoutIds.put(R.layout.activity_onboarding, LAYOUT_ACTIVITYONBOARDING);
      layoutIds.put(R.layout.activity_promocode, LAYOUT_ACTIVITYPROMOCODE);
      layoutIds.put(R.layout.activity_referral, LAYOUT_ACTIVITYREFERRAL);
      layoutIds.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
      layoutIds.put(R.layout.activity_shop, LAYOUT_ACTIVITYSHOP);
      layoutIds.put(R.layout.activity_shop_market, LAYOUT_ACTIVITYSHOPMARKET);
      layoutIds.put(R.layout.include_drawer, LAYOUT_INCLUDEDRAWER);
      layoutIds.put(R.layout.layout_bottom_update, LAYOUT_LAYOUTBOTTOMUPDATE);
      layoutIds.put(R.layout.layout_main_notify, LAYOUT_LAYOUTMAINNOTIFY);
      layoutIds.put(R.layout.layout_tech_support, LAYOUT_LAYOUTTECHSUPPORT);
   }

   @Override
   public final List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
   }

   @Override
   public final androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
      // For example, the id of activity_shop maps to 7, while any unlisted layout id maps to 0,
      // skips the whole block and reaches the null return.
      int localizedLayoutId = layoutIds.get(layoutId);
      if(localizedLayoutId > 0) {
         // A root view without a tag cannot be matched against any expected string, so the method
         // throws before the switch instead of returning null.
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         }
         switch(localizedLayoutId) {
            // Each case accepts only the "_0" tag string. Any other tag throws
            // IllegalArgumentException naming the layout and the tag received.
            case LAYOUT_ACTIVITYAPPS: {
               if("layout/activity_apps_0".equals(tag)) {
                  // Simple cases leave all child view lookup to the binding's own single-argument
                  // constructor.
                  return new ThemedContentBinding(view);
               }
               throw new IllegalArgumentException("The tag for activity_apps is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYMAINSCREEN: {
               if("layout/activity_main_screen_0".equals(tag)) {
                  return new MainActivityBindingImpl(view);
               }
               throw new IllegalArgumentException("The tag for activity_main_screen is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYONBOARDING: {
               if("layout/activity_onboarding_0".equals(tag)) {
                  // every mapped view is cast, even those the binding does not keep
                  Object[] bindings = androidx.databinding.ViewDataBinding.mapBindings(null, view, 8, null, PagerBinding.viewIdToIndex);
                  MaterialButton nextButton = (MaterialButton) bindings[7];
                  LinearLayout indicatorLayout = (LinearLayout) bindings[3];
                  ImageView firstIndicator = (ImageView) bindings[4];
                  ImageView secondIndicator = (ImageView) bindings[5];
                  ImageView thirdIndicator = (ImageView) bindings[6];
                  ViewPager pager = (ViewPager) bindings[2];
                  ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
                  HorizontalScrollView scrollView = (HorizontalScrollView) bindings[1];
                  // The constructor takes the three indicator images, the pager, slot 0's
                  // ConstraintLayout and the scroll view, in that order.
                  PagerBinding pagerBinding = new PagerBinding(null, view, firstIndicator, secondIndicator, thirdIndicator, pager, rootLayout, scrollView);
                  // Setting all 64 bits of the dirty mask marks every expression as needing
                  // evaluation on the next binding pass.
                  pagerBinding.dirtyFlags = -1L;
                  // The plain tag on the binding's container view is cleared. The binding is then
                  // stored on the view under a fixed keyed tag id, separate from the plain tag
                  // checked above.
                  pagerBinding.container.setTag(null);
                  view.setTag(2131362003, pagerBinding);
                  // invalidateAll requests the first evaluation of the binding's expressions, so
                  // values appear without an explicit setter call.
                  pagerBinding.invalidateAll();
                  return pagerBinding;
               }
               throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYPROMOCODE: {
               if("layout/activity_promocode_0".equals(tag)) {
                  return new FormFragmentBinding(view);
               }
               throw new IllegalArgumentException("The tag for activity_promocode is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYREFERRAL: {
               if("layout/activity_referral_0".equals(tag)) {
                  return new ProfileBinding(view);
               }
               throw new IllegalArgumentException("The tag for activity_referral is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSETTINGS: {
               if("layout/activity_settings_0".equals(tag)) {
                  return new ActivitySettingsBinding(view);
               }
               throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSHOP: {
               if("layout/activity_shop_0".equals(tag)) {
                  return new CourseListBinding(view);
               }
               throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
            }
            case LAYOUT_ACTIVITYSHOPMARKET: {
               if("layout/activity_shop_market_0".equals(tag)) {
                  return new CourseDetailBinding(view);
               }
               throw new IllegalArgumentException("The tag for activity_shop_market is invalid. Received: " + tag);
            }
            case LAYOUT_INCLUDEDRAWER: {
               if("layout/include_drawer_0".equals(tag)) {
                  return new SettingsItemBinding(view);
               }
               throw new IllegalArgumentException("The tag for include_drawer is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTBOTTOMUPDATE: {
               if("layout/layout_bottom_update_0".equals(tag)) {
                  // Sixteen slots are mapped and fifteen child views are cast, yet the constructor
                  // receives only slot 0's FrameLayout.
                  Object[] bindings = androidx.databinding.ViewDataBinding.mapBindings(null, view, 16, null, ItemFrameBinding.idMap);
                  ImageView headerImage = (ImageView) bindings[1];
                  ImageView secondIcon = (ImageView) bindings[12];
                  ImageView fourthIcon = (ImageView) bindings[14];
                  ImageView thirdIcon = (ImageView) bindings[13];
                  ImageView fifthIcon = (ImageView) bindings[15];
                  View firstDivider = (View) bindings[9];
                  View secondDivider = (View) bindings[10];
                  TextView thirdText = (TextView) bindings[7];
                  TextView secondText = (TextView) bindings[6];
                  TextView firstText = (TextView) bindings[5];
                  ImageView firstIcon = (ImageView) bindings[11];
                  TextView titleText = (TextView) bindings[2];
                  MaterialButton updateButton = (MaterialButton) bindings[8];
                  NestedScrollView scrollView = (NestedScrollView) bindings[3];
                  LinearLayout contentLayout = (LinearLayout) bindings[4];
                  FrameLayout rootLayout = (FrameLayout) bindings[0];
                  ItemFrameBinding itemFrameBinding = new ItemFrameBinding(null, view, rootLayout);
                  itemFrameBinding.dirtyFlags = -1L;
                  // These are the same finishing steps as the onboarding case, applied to the
                  // binding's frame view.
                  itemFrameBinding.frame.setTag(null);
                  view.setTag(2131362003, itemFrameBinding);
                  itemFrameBinding.invalidateAll();
                  return itemFrameBinding;
               }
               throw new IllegalArgumentException("The tag for layout_bottom_update is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTMAINNOTIFY: {
               if("layout/layout_main_notify_0".equals(tag)) {
                  // Ten slots are mapped. Only slot 0's FrameLayout is passed on, and the other
                  // nine casts just enforce the expected view types.
                  Object[] bindings = androidx.databinding.ViewDataBinding.mapBindings(null, view, 10, null, CardFrameBinding.idMap);
                  MaterialButton actionButton = (MaterialButton) bindings[4];
                  ImageView firstIcon = (ImageView) bindings[6];
                  ImageView thirdIcon = (ImageView) bindings[8];
                  ImageView secondIcon = (ImageView) bindings[7];
                  ImageView fourthIcon = (ImageView) bindings[9];
                  View firstDivider = (View) bindings[1];
                  View secondDivider = (View) bindings[2];
                  ImageView mainImage = (ImageView) bindings[5];
                  FrameLayout rootLayout = (FrameLayout) bindings[0];
                  TextView messageText = (TextView) bindings[3];
                  CardFrameBinding cardFrameBinding = new CardFrameBinding(null, view, rootLayout);
                  cardFrameBinding.dirtyFlags = -1L;
                  cardFrameBinding.frame.setTag(null);
                  view.setTag(2131362003, cardFrameBinding);
                  cardFrameBinding.invalidateAll();
                  return cardFrameBinding;
               }
               throw new IllegalArgumentException("The tag for layout_main_notify is invalid. Received: " + tag);
            }
            case LAYOUT_LAYOUTTECHSUPPORT: {
               if("layout/layout_tech_support_0".equals(tag)) {
                  // Nine slots are mapped. Unlike the other inline cases, every mapped view, slot
                  // 0 included, goes to the constructor in the order it declares.
                  Object[] bindings = androidx.databinding.ViewDataBinding.mapBindings(null, view, 9, null, ProgressCardBinding.idMap);
                  ImageView supportImage = (ImageView) bindings[2];
                  LinearLayout headerLayout = (LinearLayout) bindings[1];
                  TextView messageText = (TextView) bindings[7];
                  LinearLayout contentLayout = (LinearLayout) bindings[5];
                  ProgressBar progressBar = (ProgressBar) bindings[4];
                  FrameLayout rootLayout = (FrameLayout) bindings[0];
                  TextView footerText = (TextView) bindings[8];
                  TextView titleText = (TextView) bindings[3];
                  TextView statusText = (TextView) bindings[6];
                  ProgressCardBinding progressCardBinding = new ProgressCardBinding(null, view, supportImage, headerLayout, messageText, contentLayout, progressBar, rootLayout, footerText, titleText, statusText);
                  progressCardBinding.dirtyFlags = -1L;
                  // Here the cleared plain tag belongs to the binding's overlay view.
                  progressCardBinding.overlay.setTag(null);
                  view.setTag(2131362003, progressCardBinding);
                  progressCardBinding.invalidateAll();
                  return progressCardBinding;
               }
               throw new IllegalArgumentException("The tag for layout_tech_support is invalid. Received: " + tag);
            }
         }
      }
      // This is reached for any layout id absent from the table, so callers get no binding from
      // this mapper.
      return null;
   }

   @Override
   public final androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
      // The multi-root variant never builds a binding: an empty array returns null here, and every
      // other path ends in null or an exception.
      if(views.length == 0) {
         return null;
      }
      // A known layout whose first root has no tag throws, matching the single-view check; roots
      // after the first are not inspected.
      if(layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      }
      return null;
   }
}
