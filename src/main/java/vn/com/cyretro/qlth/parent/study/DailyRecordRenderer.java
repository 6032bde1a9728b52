/*
 * Renders the training section's single child. It sorts the response's daily records into four
 * groups and shows each group's size. Each count area opens its own group through one of the four
 * Open…CountListener classes. The records themselves are not drawn here.
 */
package vn.com.cyretro.qlth.parent.study;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.entities.ResponGetTHStudyAndTrain;
import vn.com.cyretro.qlth.entities.THListDailyRecord;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.tree.NodeRenderer;
import vn.com.cyretro.qlth.tree.TreeNode;

class DailyRecordRenderer implements NodeRenderer {
	final LoadTask task;

	DailyRecordRenderer(LoadTask task) {
		this.task = task;
	}

	private View v;

	@Override
	public View createView(TreeNode node) {
		// One renderer exists per node, so the inflated view is kept and its counts and click
		// listeners are replaced on each call.
		if (v == null) {
			v = task.fragment.inflater.inflate(R.layout.fragment_thtrain,
					null);
		}

		ResponGetTHStudyAndTrain res = (ResponGetTHStudyAndTrain) node
				.getData();
		List<THListDailyRecord> listCommented = new ArrayList<>();
		List<THListDailyRecord> listRememberQualified = new ArrayList<>();
		List<THListDailyRecord> listRemember = new ArrayList<>();
		List<THListDailyRecord> listOther = new ArrayList<>();

		// split the daily records by type and comment type
		for (THListDailyRecord record : res.getListDailyRecord()) {
			// A type 1 record with comment type 3 goes to the first group, and any other type 1
			// record goes to the second. Type 2 goes to the third, and every remaining type goes
			// to the fourth. For example, a record of type 1 with comment type 2 raises the second
			// count.
			if (record.getType() == 1) {
				if (record.getCommentType() == 3) {
					listCommented.add(record);
				} else {
					listRememberQualified.add(record);
				}
			} else if (record.getType() == 2) {
				listRemember.add(record);
			} else {
				listOther.add(record);
			}
		}

		TextView count1Tv = (TextView) v.findViewById(R.id.tvCount1);
		TextView count2Tv = (TextView) v.findViewById(R.id.tvCount2);
		TextView count3Tv = (TextView) v.findViewById(R.id.tvCount3);
		TextView count4Tv = (TextView) v.findViewById(R.id.tvCount4);

		count1Tv.setText(listCommented.size() + "");
		count2Tv.setText(listRememberQualified.size() + "");
		count3Tv.setText(listRemember.size() + "");
		count4Tv.setText(listOther.size() + "");

		View view1 = v.findViewById(R.id.viewCount1);
		View view2 = v.findViewById(R.id.viewCount2);
		View view3 = v.findViewById(R.id.viewCount3);
		View view4 = v.findViewById(R.id.viewCount4);

		// Each listener keeps the list built on this call; a later call builds new lists and
		// replaces these listeners.
		view1.setOnClickListener(new OpenFirstCountListener(this, listCommented));
		view2.setOnClickListener(new OpenSecondCountListener(this,
				listRememberQualified));
		view3.setOnClickListener(new OpenThirdCountListener(this, listRemember));
		view4.setOnClickListener(new OpenFourthCountListener(this, listOther));

		return v;
	}

}
