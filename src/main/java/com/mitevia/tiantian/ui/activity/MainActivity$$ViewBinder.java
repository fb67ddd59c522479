/*
 * Binds MainActivity's view fields and click handlers to the views of a layout source, and clears
 * those fields again on unbind. bind looks up each id through the Finder, casts the view to the
 * field's type and stores it on the target. The three clickable views also get a debounced
 * listener that forwards to target.onClick, which tells them apart by view id.
 */
package com.mitevia.tiantian.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mitevia.tiantian.R;
import com.mitevia.tiantian.view.RVPIndicator;

public class MainActivity$$ViewBinder<T extends com.mitevia.tiantian.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails with the quoted description if the id is
   * absent, and castView fails if the view is not of the field's type, so the layout ids and the
   * field types must match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (RVPIndicator) finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.main_title_head_down_layout1, "field 'main_title_head_down_layout1'");
    target.main_title_head_down_layout1 = (FrameLayout) finder.castView(view, R.id.main_title_head_down_layout1, "field 'main_title_head_down_layout1'");
    view = finder.findRequiredView(source, R.id.main_title_head_down_layout, "field 'main_title_head_down_layout'");
    target.main_title_head_down_layout = (FrameLayout) finder.castView(view, R.id.main_title_head_down_layout, "field 'main_title_head_down_layout'");
    view = finder.findRequiredView(source, R.id.fl_vip, "field 'flVip' and method 'onClick'");
    target.flVip = (FrameLayout) finder.castView(view, R.id.fl_vip, "field 'flVip'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_yaoqing, "field 'flYaoqing' and method 'onClick'");
    target.flYaoqing = (TextView) finder.castView(view, R.id.fl_yaoqing, "field 'flYaoqing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qiandao, "field 'tvQiandao' and method 'onClick'");
    target.tvQiandao = (TextView) finder.castView(view, R.id.tv_qiandao, "field 'tvQiandao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven field references are nulled; the click listeners set in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.mIndicator = null;
    target.mViewPager = null;
    target.main_title_head_down_layout1 = null;
    target.main_title_head_down_layout = null;
    target.flVip = null;
    target.flYaoqing = null;
    target.tvQiandao = null;
  }
}
