/*
 * Connects the views of one weekly-plan row to the fields of
 * ActiveWeeklyByDayAdapter.ActiveWeeklyByDayHolder when its constructor calls ButterKnife.bind.
 * bind looks up each required id in the row and checks its type, and fails at once if the layout
 * lacks one. unbind sets the four fields back to null.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ActiveWeeklyByDayAdapter$ActiveWeeklyByDayHolder$$ViewBinder<T extends ActiveWeeklyByDayAdapter.ActiveWeeklyByDayHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
        // lnTitle is the container the adapter hides, together with vSeparator, when an entry has
        // no title.
        view = (View) finder.findRequiredView(source, R.id.lnTitle, "field 'lnTitle'");
        target.lnTitle = (LinearLayout) finder.castView(view, R.id.lnTitle, "field 'lnTitle'");
        view = (View) finder.findRequiredView(source, R.id.vSeparator, "field 'vSeparator'");
        target.vSeparator = view;
    }

    @Override public void unbind(T target) {
        target.tvTitle = null;
        target.tvContent = null;
        target.lnTitle = null;
        target.vSeparator = null;
    }
}
