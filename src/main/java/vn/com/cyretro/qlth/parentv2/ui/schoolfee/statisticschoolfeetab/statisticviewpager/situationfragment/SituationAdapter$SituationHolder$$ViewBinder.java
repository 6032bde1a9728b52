/*
 * Wires the four views of a fee-situation row into a SituationHolder through ButterKnife: bind
 * finds each required view by its id in the source, casts it and stores it in the matching holder
 * field, and unbind clears those fields again.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.situationfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class SituationAdapter$SituationHolder$$ViewBinder<T extends SituationAdapter.SituationHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) 
    {
        View view;
        // findRequiredView fails when the id is absent from the row layout, and the string names
        // the field in that error, so the layout and the holder must keep these four ids.
        view = (View) finder.findRequiredView(source, R.id.ivColor, "field 'ivColor'");
        target.ivColor = (ImageView) finder.castView(view, R.id.ivColor, "field 'ivColor'");
        view = (View) finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tvName, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tvPercent, "field 'tvPercent'");
        target.tvPercent = (TextView) finder.castView(view, R.id.tvPercent, "field 'tvPercent'");
        view = (View) finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
        target.tvMoney = (TextView) finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    }

    @Override
    public void unbind(T target) 
    {
        target.ivColor = null;
        target.tvName = null;
        target.tvPercent = null;
        target.tvMoney = null;
    }
}
