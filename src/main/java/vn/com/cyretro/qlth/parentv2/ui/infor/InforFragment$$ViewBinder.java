/*
 * Binds and releases the views of an InforFragment. bind looks up each id in the source, casts the
 * view to its field type where needed, and assigns it to the fragment's package-private fields.
 * unbind sets the same fields back to null. ButterKnife.bind and ButterKnife.unbind in the
 * fragment reach this class.
 */
package vn.com.cyretro.qlth.parentv2.ui.infor;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class InforFragment$$ViewBinder<T extends InforFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is not in the inflated layout, so the layout must
        // contain every id listed here. The string names the field in that error.
        view = finder.findRequiredView(source, R.id.btnStudy, "field 'btnStudy'");
        target.btnStudy = finder.castView(view, R.id.btnStudy, "field 'btnStudy'");
        view = finder.findRequiredView(source, R.id.btnSchoolfee, "field 'btnSchoolfee'");
        target.btnSchoolfee = finder.castView(view, R.id.btnSchoolfee, "field 'btnSchoolfee'");
        view = finder.findRequiredView(source, R.id.btnDiligence, "field 'btnDiligence'");
        target.btnDiligence = finder.castView(view, R.id.btnDiligence, "field 'btnDiligence'");
        view = finder.findRequiredView(source, R.id.btnMedical, "field 'btnMedical'");
        target.btnMedical = finder.castView(view, R.id.btnMedical, "field 'btnMedical'");
        view = finder.findRequiredView(source, R.id.ivMessage, "field 'ivMessage'");
        target.ivMessage = finder.castView(view, R.id.ivMessage, "field 'ivMessage'");
        view = finder.findRequiredView(source, R.id.btnPlanWeekly, "field 'btnPlanWeekly'");
        target.btnPlanWeekly = finder.castView(view, R.id.btnPlanWeekly, "field 'btnPlanWeekly'");
        view = finder.findRequiredView(source, R.id.vSeparatorPlanweekly, "field 'vSeparatorPlanweekly'");
        // Plain View fields need no castView, so the found view is assigned directly.
        target.vSeparatorPlanweekly = view;
        view = finder.findRequiredView(source, R.id.vStudy, "field 'vStudy'");
        target.vStudy = view;
        view = finder.findRequiredView(source, R.id.vDiligence, "field 'vDiligence'");
        target.vDiligence = view;
    }

    @Override
    public void unbind(T target) {
        // Clears every field bound above so the fragment keeps no views after its view is
        // destroyed. A field added to bind must also be cleared here.
        target.btnStudy = null;
        target.btnSchoolfee = null;
        target.btnDiligence = null;
        target.btnMedical = null;
        target.ivMessage = null;
        target.btnPlanWeekly = null;
        target.vSeparatorPlanweekly = null;
        target.vStudy = null;
        target.vDiligence = null;
    }
}
