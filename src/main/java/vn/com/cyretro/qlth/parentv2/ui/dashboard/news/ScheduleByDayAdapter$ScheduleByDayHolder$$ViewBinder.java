/*
 * ButterKnife binder that fills the five TextView fields of a ScheduleByDayHolder by resource id
 * from its item view, and sets them back to null on unbind.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.news;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ScheduleByDayAdapter$ScheduleByDayHolder$$ViewBinder<T extends ScheduleByDayAdapter.ScheduleByDayHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when an id is missing from the view, so both layouts that
    // ScheduleByDayAdapter inflates must contain all five ids, including the teacher views that
    // the session layout hides.
    target.tvSession = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSession, "field 'tvSession'"), R.id.tvSession, "field 'tvSession'");
    target.tvSubjectMorning = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSubjectMorning, "field 'tvSubjectMorning'"), R.id.tvSubjectMorning, "field 'tvSubjectMorning'");
    target.tvTeacherMorning = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTeacherMorning, "field 'tvTeacherMorning'"), R.id.tvTeacherMorning, "field 'tvTeacherMorning'");
    target.tvSubjectAfternoon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvSubjectAfternoon, "field 'tvSubjectAfternoon'"), R.id.tvSubjectAfternoon, "field 'tvSubjectAfternoon'");
    target.tvTeacherAfternoon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTeacherAfternoon, "field 'tvTeacherAfternoon'"), R.id.tvTeacherAfternoon, "field 'tvTeacherAfternoon'");
  }

  @Override public void unbind(final T target) {
    // Setting the fields to null drops the holder's references to the views after unbinding.
    target.tvSession = null;
    target.tvSubjectMorning = null;
    target.tvTeacherMorning = null;
    target.tvSubjectAfternoon = null;
    target.tvTeacherAfternoon = null;
  }
}
