/*
 * ButterKnife view binder for ItemLineChartHolder, run through ButterKnife.bind from the holder's
 * constructor. bind looks up ivBack, tvTitle, ivPress and vpWeightHeight in the row view with
 * findRequiredView. That call fails with the named field if an id is missing. Each view is cast to
 * its field type and stored. unbind sets all four fields back to null.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.viewholder;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemLineChartBinder$ItemLineChartHolder$$ViewBinder<T extends ItemLineChartBinder.ItemLineChartHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.ivPress, "field 'ivPress'"), R.id.ivPress, "field 'ivPress'");
    target.ivPress = (ImageView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.vpWeightHeight, "field 'vpWeightHeight'"), R.id.vpWeightHeight, "field 'vpWeightHeight'");
    target.vpWeightHeight = (ViewPager) view;
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivPress = null;
    target.vpWeightHeight = null;
  }
}
