/*
 * Binds the statistic screen's four views from the source into the fragment's fields by id: the
 * two header icons ivBack and ivPress, the title text and the ViewPager. unbind nulls all four.
 * Each lookup is required, so the layout must contain every id.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class StatisticSchoolFeeFragment$$ViewBinder<T extends StatisticSchoolFeeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ivPress, "field 'ivPress'");
    target.ivPress = finder.castView(view, R.id.ivPress, "field 'ivPress'");
    view = finder.findRequiredView(source, R.id.vpStatistic, "field 'vpStatistic'");
    target.vpStatistic = finder.castView(view, R.id.vpStatistic, "field 'vpStatistic'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivPress = null;
    target.vpStatistic = null;
  }
}
