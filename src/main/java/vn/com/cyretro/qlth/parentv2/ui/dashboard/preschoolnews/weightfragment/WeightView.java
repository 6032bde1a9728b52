/*
 * Receives the monthly measurement list to chart, or a signal that there is none.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.weightfragment;

import java.util.List;

import vn.com.cyretro.qlth.entities.heightstandard.HealthMeasure;

public interface WeightView {
    void showWeightData(List<HealthMeasure> weightList);
    void showEmpty();
}
