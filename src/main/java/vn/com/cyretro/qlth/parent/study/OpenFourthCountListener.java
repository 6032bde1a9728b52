/*
 * Click handler for the fourth count. It passes the records whose type is neither 1 nor 2 to a
 * DailyRecordSectionAdapter in view mode 4 and opens it through the hosting BaseActivity's
 * onFragmentSelected.
 */
package vn.com.cyretro.qlth.parent.study;

import android.view.View;

import java.util.List;

import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.entities.THListDailyRecord;

class OpenFourthCountListener implements View.OnClickListener {
	final DailyRecordRenderer dailyRecordRenderer;
	final List<THListDailyRecord> listOther;

	OpenFourthCountListener(DailyRecordRenderer dailyRecordRenderer,
			List<THListDailyRecord> listOther) {
		this.dailyRecordRenderer = dailyRecordRenderer;
		this.listOther = listOther;
	}

	@Override
	public void onClick(View v) {
		DailyRecordSectionAdapter d = new DailyRecordSectionAdapter();
		d.setRecords(listOther);
		d.setViewMode(4);
		BaseActivity activity = (BaseActivity) dailyRecordRenderer.task.fragment
				.getActivity();
		activity.onFragmentSelected(d);
	}
}
