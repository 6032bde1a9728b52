/*
 * Presenter for TimetableActivity. createModel supplies a TimetableDataLoader as the model, and
 * getTimetable returns rows that the loader freshly rebuilds on each call.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.timetable;

import java.util.List;

import vn.com.cyretro.qlth.entities.TimetableByDay;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;

public class TimetablePresenter extends BasePresenter<TimetableView, TimetableDataLoader> {

    public TimetablePresenter(TimetableView view) {
        super(view);
    }

    @Override
    public TimetableDataLoader createModel() {
        return new TimetableDataLoader();
    }


    public List<TimetableByDay> getTimetable() {
        return model.buildTimetableByDay();
    }

}
