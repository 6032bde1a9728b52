/*
 * Connects the title row's views to the fields of ItemTitleBinder.ItemTitleStudyHoder when the
 * holder's constructor calls ButterKnife.bind. bind finds each required id in the row, checks the
 * view's type and stores it in the holder. unbind clears the same five fields.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.news.viewhodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemTitleBinder$ItemTitleStudyHoder$$ViewBinder<T extends ItemTitleBinder.ItemTitleStudyHoder> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted field name goes into the error ButterKnife raises when an id is missing or a view
     * has the wrong type, so a layout without one of these views fails here instead of later
     * during binding.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ivNotifi, "field 'ivNotifi'");
        target.ivNotifi = (ImageView) finder.castView(view, R.id.ivNotifi, "field 'ivNotifi'");
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tvMore, "field 'tvMore'");
        target.tvMore = (TextView) finder.castView(view, R.id.tvMore, "field 'tvMore'");
        view = (View) finder.findRequiredView(source, R.id.tvTitleSchedule, "field 'tvTitleSchedule'");
        target.tvTitleSchedule = (TextView) finder.castView(view, R.id.tvTitleSchedule, "field 'tvTitleSchedule'");
        // The separator is stored as a plain View, so it needs no cast.
        view = (View) finder.findRequiredView(source, R.id.vSeparator, "field 'vSeparator'");
        target.vSeparator = view;
    }

    @Override public void unbind(T target) {
        target.ivNotifi = null;
        target.tvTitle = null;
        target.tvMore = null;
        target.tvTitleSchedule = null;
        target.vSeparator = null;
    }
}
