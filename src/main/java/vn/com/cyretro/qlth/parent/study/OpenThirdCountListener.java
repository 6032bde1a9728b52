/*
 * Click handler for the third count. It opens a DailyRecordSectionAdapter in view mode 3 with the
 * type 2 records, through the hosting BaseActivity. The list is the one DailyRecordRenderer built
 * on its last createView call.
 */
package vn.com.cyretro.qlth.parent.study;

import android.view.View;

import java.util.List;

import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.entities.THListDailyRecord;

class OpenThirdCountListener implements
View.OnClickListener {
	final DailyRecordRenderer dairyRecordRenderer;
	final List<THListDailyRecord> listRemember;
	OpenThirdCountListener(DailyRecordRenderer dailyRecordRenderer, List<THListDailyRecord> listRemember) {
		this.dairyRecordRenderer = dailyRecordRenderer;
		this.listRemember = listRemember;
	}

	@Override
	public void onClick(View v) {
		DailyRecordSectionAdapter d = new DailyRecordSectionAdapter();
		d.setRecords(listRemember);
		d.setViewMode(3);
		BaseActivity activity = (BaseActivity) dairyRecordRenderer.task.fragment
				.getActivity();
		activity.onFragmentSelected(d);
	}

}
