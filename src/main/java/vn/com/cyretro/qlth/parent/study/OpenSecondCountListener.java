/*
 * Click handler for the second count. It opens a DailyRecordFragment in view mode 2 with the type
 * 1 records whose comment type is not 3, through the hosting BaseActivity.
 */
package vn.com.cyretro.qlth.parent.study;

import android.view.View;

import java.util.List;

import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.entities.THListDailyRecord;

class OpenSecondCountListener implements
View.OnClickListener {
	final DailyRecordRenderer dailyRecordRenderer;
	final List<THListDailyRecord> listRememberQualified;
	OpenSecondCountListener(DailyRecordRenderer dailyRecordRenderer, List<THListDailyRecord> listRememberQualified) {
		this.dailyRecordRenderer = dailyRecordRenderer;
		this.listRememberQualified = listRememberQualified;
	}

	@Override
	public void onClick(View v) {
		DailyRecordFragment d = new DailyRecordFragment();
		d.setRecords(listRememberQualified);
		d.setViewMode(2);
		BaseActivity activity = (BaseActivity)dailyRecordRenderer.task.fragment.getActivity();
		activity.onFragmentSelected(d);
	}
}
