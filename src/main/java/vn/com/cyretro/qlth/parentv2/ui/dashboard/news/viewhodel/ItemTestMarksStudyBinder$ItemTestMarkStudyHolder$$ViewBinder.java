/*
 * Connects an ItemTestMarkStudyHolder to its row. bind looks up each of the holder's nine bound
 * views by id in source, casts it to the field's declared type and stores it. unbind sets the same
 * nine fields to null, so the holder no longer refers to the row's views.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.news.viewhodel;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemTestMarksStudyBinder$ItemTestMarkStudyHolder$$ViewBinder<T extends ItemTestMarksStudyBinder.ItemTestMarkStudyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a layout lacking one of these ids stops binding at
    // that id with an error instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tvTitleCore, "field 'tvTitleCore'");
    target.tvTitleCore = finder.castView(view, R.id.tvTitleCore, "field 'tvTitleCore'");
    view = finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tvSubject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tvTypeMark, "field 'tvTypeMark'");
    target.tvTypeMark = finder.castView(view, R.id.tvTypeMark, "field 'tvTypeMark'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    // castView returns the type of the target field, which is a LinearLayout here and for
    // tvContentData.
    view = finder.findRequiredView(source, R.id.tvMarkTilte, "field 'tvMarkTilte'");
    target.tvMarkTilte = finder.castView(view, R.id.tvMarkTilte, "field 'tvMarkTilte'");
    view = finder.findRequiredView(source, R.id.tvMarks, "field 'tvMarks'");
    target.tvMarks = finder.castView(view, R.id.tvMarks, "field 'tvMarks'");
    view = finder.findRequiredView(source, R.id.ivFeeling, "field 'ivFeeling'");
    target.ivFeeling = finder.castView(view, R.id.ivFeeling, "field 'ivFeeling'");
    view = finder.findRequiredView(source, R.id.tvContentData, "field 'tvContentData'");
    target.tvContentData = finder.castView(view, R.id.tvContentData, "field 'tvContentData'");
    // vSeparator is a plain View field, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.vSeparator, "field 'vSeparator'");
    target.vSeparator = view;
  }

  @Override public void unbind(final T target) {
    target.tvTitleCore = null;
    target.tvSubject = null;
    target.tvTypeMark = null;
    target.tvDate = null;
    target.tvMarkTilte = null;
    target.tvMarks = null;
    target.ivFeeling = null;
    target.tvContentData = null;
    target.vSeparator = null;
  }
}
