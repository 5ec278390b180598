/*
 * Binds the car screen's layout to a CarFragment. The constructor looks up each required view in
 * the inflated source and stores it in a field of the fragment. It also attaches debounced click
 * listeners to thirteen of those views, and every one of them routes into the fragment's single
 * onViewClicked(View). unbind() reverses this: it nulls every fragment field and detaches every
 * listener, and it may run only once per binding. Views that carry a listener are also kept in
 * this class's own fields, because unbind() needs them after the fragment's fields are cleared.
 */
package com.pritania.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.pritania.R;

public class CarFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value marks a binding that has already
   * been released.
   */
  private CarFragment target;

  /**
   * Each of these thirteen fields holds one clickable view from the constructor, kept so unbind()
   * can remove its listener. Three of them are held only here, because the fragment has no field
   * for that view.
   */
  private View view7f08056e;

  private View view7f080224;

  private View view7f080223;

  private View view7f080222;

  private View view7f080221;

  private View view7f0800d1;

  private View view7f080225;

  private View view7f080226;

  private View view7f080227;

  private View view7f080233;

  private View view7f080234;

  private View view7f08090b;

  private View view7f08077b;

  /**
   * Every lookup goes through a required-view helper. A missing id in the layout therefore fails
   * during construction, with a message naming the field or method, instead of leaving a null for
   * the fragment to hit later.
   */
  public CarFragment_ViewBinding(CarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds the view and casts it to the given class, so a layout
    // element of the wrong type also fails here.
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvActive = Utils.findRequiredViewAsType(source, R.id.tv_active, "field 'mTvActive'", TextView.class);
    target.mTvActiveCat = Utils.findRequiredViewAsType(source, R.id.tv_active_cat, "field 'mTvActiveCat'", TextView.class);
    // For views that are both stored and clicked, the lookup and the cast are split so the raw
    // view can be kept for the listener and for the field below. The description string names both
    // uses so the error message covers either one.
    view = Utils.findRequiredView(source, R.id.ll_refresh_ball, "field 'mIvRefreshBall' and method 'onViewClicked'");
    target.mIvRefreshBall = Utils.castView(view, R.id.ll_refresh_ball, "field 'mIvRefreshBall'", LinearLayout.class);
    // Kept here rather than read back from the fragment, because unbind() clears the fragment's
    // field before it detaches listeners.
    view7f08056e = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so a
    // fast double tap reaches onViewClicked once. The listener captures the constructor's target
    // parameter, not the field, so it keeps working until it is detached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_free_car, "field 'ivCar'", ImageView.class);
    // The four direction views below follow the same pattern. Because all of them share one
    // handler, onViewClicked has to tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_free_car_to, "field 'ivCarTo' and method 'onViewClicked'");
    target.ivCarTo = Utils.castView(view, R.id.iv_free_car_to, "field 'ivCarTo'", SVGAImageView.class);
    view7f080224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_free_car_right, "field 'ivCarRight' and method 'onViewClicked'");
    target.ivCarRight = Utils.castView(view, R.id.iv_free_car_right, "field 'ivCarRight'", SVGAImageView.class);
    view7f080223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_free_car_left, "field 'ivCarLeft' and method 'onViewClicked'");
    target.ivCarLeft = Utils.castView(view, R.id.iv_free_car_left, "field 'ivCarLeft'", SVGAImageView.class);
    view7f080222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_free_car_down, "field 'ivCarDown' and method 'onViewClicked'");
    target.ivCarDown = Utils.castView(view, R.id.iv_free_car_down, "field 'ivCarDown'", SVGAImageView.class);
    view7f080221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Not clickable, so only the typed lookup is needed and no listener field is kept.
    target.ivCarActive = Utils.findRequiredViewAsType(source, R.id.iv_free_car_active, "field 'ivCarActive'", SVGAImageView.class);
    // The 29 runway images come from five id groups: groups one through four hold six ids each and
    // group five holds five. An id's runway index is (group − 1) × 6 + position; for example,
    // two_3 gives 1 × 6 + 3 = 9, and five_5 gives 4 × 6 + 5 = 29.
    target.ivRunway1 = Utils.findRequiredViewAsType(source, R.id.iv_free_one_1, "field 'ivRunway1'", ImageView.class);
    target.ivRunway2 = Utils.findRequiredViewAsType(source, R.id.iv_free_one_2, "field 'ivRunway2'", ImageView.class);
    target.ivRunway3 = Utils.findRequiredViewAsType(source, R.id.iv_free_one_3, "field 'ivRunway3'", ImageView.class);
    target.ivRunway4 = Utils.findRequiredViewAsType(source, R.id.iv_free_one_4, "field 'ivRunway4'", ImageView.class);
    target.ivRunway5 = Utils.findRequiredViewAsType(source, R.id.iv_free_one_5, "field 'ivRunway5'", ImageView.class);
    target.ivRunway6 = Utils.findRequiredViewAsType(source, R.id.iv_free_one_6, "field 'ivRunway6'", ImageView.class);
    target.ivRunway7 = Utils.findRequiredViewAsType(source, R.id.iv_free_two_1, "field 'ivRunway7'", ImageView.class);
    target.ivRunway8 = Utils.findRequiredViewAsType(source, R.id.iv_free_two_2, "field 'ivRunway8'", ImageView.class);
    target.ivRunway9 = Utils.findRequiredViewAsType(source, R.id.iv_free_two_3, "field 'ivRunway9'", ImageView.class);
    target.ivRunway10 = Utils.findRequiredViewAsType(source, R.id.iv_free_two_4, "field 'ivRunway10'", ImageView.class);
    target.ivRunway11 = Utils.findRequiredViewAsType(source, R.id.iv_free_two_5, "field 'ivRunway11'", ImageView.class);
    target.ivRunway12 = Utils.findRequiredViewAsType(source, R.id.iv_free_two_6, "field 'ivRunway12'", ImageView.class);
    target.ivRunway13 = Utils.findRequiredViewAsType(source, R.id.iv_free_three_1, "field 'ivRunway13'", ImageView.class);
    target.ivRunway14 = Utils.findRequiredViewAsType(source, R.id.iv_free_three_2, "field 'ivRunway14'", ImageView.class);
    target.ivRunway15 = Utils.findRequiredViewAsType(source, R.id.iv_free_three_3, "field 'ivRunway15'", ImageView.class);
    target.ivRunway16 = Utils.findRequiredViewAsType(source, R.id.iv_free_three_4, "field 'ivRunway16'", ImageView.class);
    target.ivRunway17 = Utils.findRequiredViewAsType(source, R.id.iv_free_three_5, "field 'ivRunway17'", ImageView.class);
    target.ivRunway18 = Utils.findRequiredViewAsType(source, R.id.iv_free_three_6, "field 'ivRunway18'", ImageView.class);
    target.ivRunway19 = Utils.findRequiredViewAsType(source, R.id.iv_free_four_1, "field 'ivRunway19'", ImageView.class);
    target.ivRunway20 = Utils.findRequiredViewAsType(source, R.id.iv_free_four_2, "field 'ivRunway20'", ImageView.class);
    target.ivRunway21 = Utils.findRequiredViewAsType(source, R.id.iv_free_four_3, "field 'ivRunway21'", ImageView.class);
    target.ivRunway22 = Utils.findRequiredViewAsType(source, R.id.iv_free_four_4, "field 'ivRunway22'", ImageView.class);
    target.ivRunway23 = Utils.findRequiredViewAsType(source, R.id.iv_free_four_5, "field 'ivRunway23'", ImageView.class);
    target.ivRunway24 = Utils.findRequiredViewAsType(source, R.id.iv_free_four_6, "field 'ivRunway24'", ImageView.class);
    target.ivRunway25 = Utils.findRequiredViewAsType(source, R.id.iv_free_five_1, "field 'ivRunway25'", ImageView.class);
    target.ivRunway26 = Utils.findRequiredViewAsType(source, R.id.iv_free_five_2, "field 'ivRunway26'", ImageView.class);
    target.ivRunway27 = Utils.findRequiredViewAsType(source, R.id.iv_free_five_3, "field 'ivRunway27'", ImageView.class);
    target.ivRunway28 = Utils.findRequiredViewAsType(source, R.id.iv_free_five_4, "field 'ivRunway28'", ImageView.class);
    target.ivRunway29 = Utils.findRequiredViewAsType(source, R.id.iv_free_five_5, "field 'ivRunway29'", ImageView.class);
    // Stored as a ConstraintLayout, so the cast fails if the layout element is another kind of
    // container.
    view = Utils.findRequiredView(source, R.id.cl_free_money, "field 'clMoney' and method 'onViewClicked'");
    target.clMoney = Utils.castView(view, R.id.cl_free_money, "field 'clMoney'", ConstraintLayout.class);
    view7f0800d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The three double views are bound the same way and also route into onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_free_double_active1, "field 'ivDoubleActive1' and method 'onViewClicked'");
    target.ivDoubleActive1 = Utils.castView(view, R.id.iv_free_double_active1, "field 'ivDoubleActive1'", ImageView.class);
    view7f080225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_free_double_active2, "field 'ivDoubleActive2' and method 'onViewClicked'");
    target.ivDoubleActive2 = Utils.castView(view, R.id.iv_free_double_active2, "field 'ivDoubleActive2'", ImageView.class);
    view7f080226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_free_double_active3, "field 'ivDoubleActive3' and method 'onViewClicked'");
    target.ivDoubleActive3 = Utils.castView(view, R.id.iv_free_double_active3, "field 'ivDoubleActive3'", ImageView.class);
    view7f080227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_free_go, "field 'ivGo' and method 'onViewClicked'");
    target.ivGo = Utils.castView(view, R.id.iv_free_go, "field 'ivGo'", ImageView.class);
    view7f080233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The four tip texts, the info container, the animation view and the background view below are
    // display-only and get no listener.
    target.tvShowActiveTip1 = Utils.findRequiredViewAsType(source, R.id.tv_show_active_tip1, "field 'tvShowActiveTip1'", TextView.class);
    target.tvShowActiveTip2 = Utils.findRequiredViewAsType(source, R.id.tv_show_active_tip2, "field 'tvShowActiveTip2'", TextView.class);
    target.tvShowActiveTip3 = Utils.findRequiredViewAsType(source, R.id.tv_show_active_tip3, "field 'tvShowActiveTip3'", TextView.class);
    target.tvShowActiveTip4 = Utils.findRequiredViewAsType(source, R.id.tv_show_active_tip4, "field 'tvShowActiveTip4'", TextView.class);
    target.clActiveInfo = Utils.findRequiredViewAsType(source, R.id.cl_active_info, "field 'clActiveInfo'", ConstraintLayout.class);
    target.svgaFreeActive = Utils.findRequiredViewAsType(source, R.id.svga_free_active, "field 'svgaFreeActive'", SVGAImageView.class);
    // findRequiredView without a type keeps this as a plain View, so no cast can fail for it.
    target.vFreeBg = Utils.findRequiredView(source, R.id.v_free_bg, "field 'vFreeBg'");
    // Bound only for its click. The fragment has no field for this view, so this class's field is
    // the only reference unbind() can use to detach it; the same holds for the two views after it.
    view = Utils.findRequiredView(source, R.id.iv_free_go_choujiang, "method 'onViewClicked'");
    view7f080234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_score_exchange_active, "method 'onViewClicked'");
    view7f08090b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_active_exchange_score, "method 'onViewClicked'");
    view7f08077b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Must be called at most once; a second call throws because the first one sets target to null.
   */
  @Override
  public void unbind() {
    // Copied to a local first so the field can be cleared while the fragment's fields are still
    // reachable through the local.
    CarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared up front so any later call sees null and throws at the check above.
    this.target = null;

    // Nulling the fragment's view fields releases its references to the old view tree. Fragment
    // code that reads these fields after this point gets null.
    target.mTvScore = null;
    target.mTvActive = null;
    target.mTvActiveCat = null;
    target.mIvRefreshBall = null;
    target.ivCar = null;
    target.ivCarTo = null;
    target.ivCarRight = null;
    target.ivCarLeft = null;
    target.ivCarDown = null;
    target.ivCarActive = null;
    target.ivRunway1 = null;
    target.ivRunway2 = null;
    target.ivRunway3 = null;
    target.ivRunway4 = null;
    target.ivRunway5 = null;
    target.ivRunway6 = null;
    target.ivRunway7 = null;
    target.ivRunway8 = null;
    target.ivRunway9 = null;
    target.ivRunway10 = null;
    target.ivRunway11 = null;
    target.ivRunway12 = null;
    target.ivRunway13 = null;
    target.ivRunway14 = null;
    target.ivRunway15 = null;
    target.ivRunway16 = null;
    target.ivRunway17 = null;
    target.ivRunway18 = null;
    target.ivRunway19 = null;
    target.ivRunway20 = null;
    target.ivRunway21 = null;
    target.ivRunway22 = null;
    target.ivRunway23 = null;
    target.ivRunway24 = null;
    target.ivRunway25 = null;
    target.ivRunway26 = null;
    target.ivRunway27 = null;
    target.ivRunway28 = null;
    target.ivRunway29 = null;
    target.clMoney = null;
    target.ivDoubleActive1 = null;
    target.ivDoubleActive2 = null;
    target.ivDoubleActive3 = null;
    target.ivGo = null;
    target.tvShowActiveTip1 = null;
    target.tvShowActiveTip2 = null;
    target.tvShowActiveTip3 = null;
    target.tvShowActiveTip4 = null;
    target.clActiveInfo = null;
    target.svgaFreeActive = null;
    target.vFreeBg = null;

    // Each listener still holds the fragment, so detaching it is what stops the views from keeping
    // the fragment reachable. Each field is then nulled so this binding also drops the views.
    view7f08056e.setOnClickListener(null);
    view7f08056e = null;
    view7f080224.setOnClickListener(null);
    view7f080224 = null;
    view7f080223.setOnClickListener(null);
    view7f080223 = null;
    view7f080222.setOnClickListener(null);
    view7f080222 = null;
    view7f080221.setOnClickListener(null);
    view7f080221 = null;
    view7f0800d1.setOnClickListener(null);
    view7f0800d1 = null;
    view7f080225.setOnClickListener(null);
    view7f080225 = null;
    view7f080226.setOnClickListener(null);
    view7f080226 = null;
    view7f080227.setOnClickListener(null);
    view7f080227 = null;
    view7f080233.setOnClickListener(null);
    view7f080233 = null;
    view7f080234.setOnClickListener(null);
    view7f080234 = null;
    view7f08090b.setOnClickListener(null);
    view7f08090b = null;
    view7f08077b.setOnClickListener(null);
    view7f08077b = null;
  }
}
