/*
 * Click handler for the first daily-record count. It opens a DailyRecordFragment in view mode 1
 * with the records of type 1 and comment type 3, through the hosting BaseActivity.
 */
package vn.com.cyretro.qlth.parent.study;

import android.view.View;

import java.util.List;

import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.entities.THListDailyRecord;

class OpenFirstCountListener implements View.OnClickListener {
	final DailyRecordRenderer dailyRecordRenderer;
	final List<THListDailyRecord> listCommented;

	OpenFirstCountListener(DailyRecordRenderer dailyRecordRenderer,
			List<THListDailyRecord> listCommented) {
		this.dailyRecordRenderer = dailyRecordRenderer;
		this.listCommented = listCommented;
	}

	@Override
	public void onClick(View v) {
		DailyRecordFragment d = new DailyRecordFragment();
		d.setViewMode(1);
		d.setRecords(listCommented);
		// The cast needs the fragment to be attached to a BaseActivity; getActivity() returns null
		// once it is detached.
		BaseActivity activity = (BaseActivity) dailyRecordRenderer.task.fragment
				.getActivity();
		activity.onFragmentSelected(d);
	}
}
