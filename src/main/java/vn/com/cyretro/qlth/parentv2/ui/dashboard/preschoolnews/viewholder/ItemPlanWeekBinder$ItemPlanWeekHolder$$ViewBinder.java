/*
 * Wires the weekly plan row holder's title text, content text, title container and separator by
 * resource id, and unbind clears those four fields. The separator is stored as a plain View, so
 * unlike the other three it is not cast.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemPlanWeekBinder$ItemPlanWeekHolder$$ViewBinder<T extends ItemPlanWeekBinder.ItemPlanWeekHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
    target.lnTitle = finder.castView((View) finder.findRequiredView(source, R.id.lnTitle, "field 'lnTitle'"), R.id.lnTitle, "field 'lnTitle'");
    target.vSeparator = finder.findRequiredView(source, R.id.vSeparator, "field 'vSeparator'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.lnTitle = null;
    target.vSeparator = null;
  }
}
