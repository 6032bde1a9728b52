/*
 * Connects a menu row's session and menu TextViews to the fields of
 * MenuByDayAdapter.MenuByDayHolder during ButterKnife.bind in its constructor. bind fails at once
 * if either id is missing or is not a TextView, and unbind clears both fields.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class MenuByDayAdapter$MenuByDayHolder$$ViewBinder<T extends MenuByDayAdapter.MenuByDayHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvSession, "field 'tvSession'");
        target.tvSession = (TextView) finder.castView(view, R.id.tvSession, "field 'tvSession'");
        view = (View) finder.findRequiredView(source, R.id.tvMenu, "field 'tvMenu'");
        target.tvMenu = (TextView) finder.castView(view, R.id.tvMenu, "field 'tvMenu'");
    }

    @Override public void unbind(T target) {
        target.tvSession = null;
        target.tvMenu = null;
    }
}
