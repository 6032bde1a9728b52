/*
 * Callbacks a presenter uses to give the height screen either its measures or an empty state.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.heightfragment;

import java.util.List;

import vn.com.cyretro.qlth.entities.heightstandard.HealthMeasure;

interface HeightView {
    void onGetDataHeightWeightSuccess(List<HealthMeasure> healthMeasureList);
    void showEmptyData();
}
