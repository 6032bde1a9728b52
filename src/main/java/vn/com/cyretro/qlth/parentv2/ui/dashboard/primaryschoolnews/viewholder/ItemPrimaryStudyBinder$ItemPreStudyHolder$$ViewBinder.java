/*
 * Connects the study row holder's fields to views in an inflated row layout, used when
 * ButterKnife.bind runs in the holder's constructor. bind looks up each view by id in source as a
 * required view, so a missing id fails with the given field message, and then casts it to the
 * field's type. unbind nulls every field so the holder no longer references the row's views.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.primaryschoolnews.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemPrimaryStudyBinder$ItemPreStudyHolder$$ViewBinder<T extends ItemPrimaryStudyBinder.ItemPreStudyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tvScale, "field 'tvScale'");
        target.tvScale = (TextView) finder.castView(view, R.id.tvScale, "field 'tvScale'");
        view = (View) finder.findRequiredView(source, R.id.tvUnit, "field 'tvUnit'");
        target.tvUnit = (TextView) finder.castView(view, R.id.tvUnit, "field 'tvUnit'");
        view = (View) finder.findRequiredView(source, R.id.tvLevelName, "field 'tvLevelName'");
        target.tvLevelName = (TextView) finder.castView(view, R.id.tvLevelName, "field 'tvLevelName'");
        // vSeparator is declared as a plain View, so it is assigned without a cast step.
        target.vSeparator = (View) finder.findRequiredView(source, R.id.vSeparator, "field 'vSeparator'");
        view = (View) finder.findRequiredView(source, R.id.tvContentData, "field 'tvContentData'");
        target.tvContentData = (LinearLayout) finder.castView(view, R.id.tvContentData, "field 'tvContentData'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.tvScale = null;
        target.tvUnit = null;
        target.tvLevelName = null;
        target.vSeparator = null;
        target.tvContentData = null;
    }
}
