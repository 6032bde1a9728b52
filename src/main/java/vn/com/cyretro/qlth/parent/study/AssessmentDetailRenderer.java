/*
 * Renders one assessment-detail row of the study tree as the detail's name in bold, followed by
 * the matching comment from the response held by LoadTask. The row layout is shared with other
 * renderers, so only its study sub-view is made visible.
 */
package vn.com.cyretro.qlth.parent.study;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import vn.com.cyretro.qlth.entities.ResponGetTHStudyAndTrain;
import vn.com.cyretro.qlth.entities.SummaryByAssessment;
import vn.com.cyretro.qlth.entities.THAssessmentTypeDetail;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.tree.NodeRenderer;
import vn.com.cyretro.qlth.tree.TreeNode;

class AssessmentDetailRenderer implements NodeRenderer {
	final LoadTask task;

	AssessmentDetailRenderer(LoadTask task) {
		this.task = task;
	}

	private View v;

	@Override
	public View createView(TreeNode node) {
		// LoadTask makes a new renderer for each detail node, so this cached view belongs to one
		// node and is refilled on every call.
		if (v == null) {
			v = task.fragment.inflater.inflate(R.layout.item_thstudy,
					null);
		}

		THAssessmentTypeDetail text = (THAssessmentTypeDetail) node.getData();

		View viewStudy = v.findViewById(R.id.viewStudy);
		View viewTrain = v.findViewById(R.id.viewTrain);
		View viewSummaryList = v.findViewById(R.id.viewSummaryList);

		TextView tvContent = (TextView) v.findViewById(R.id.tvContent);
		viewStudy.setVisibility(View.VISIBLE);
		viewTrain.setVisibility(View.GONE);
		viewSummaryList.setVisibility(View.GONE);

		String comment = task.train == null ? "" : findComment(
				text.getTHAssessmentTypeDetailID(), task.train);
		tvContent.setText(Html.fromHtml("<b>"
				+ text.getTHAssessmentTypeDetailName() + "</b>" + ": "
				+ comment));

		return v;
	}

	/**
	 * Scans the summaries in order and returns the comment of the first whose detail ID equals id.
	 * For example, id 5 against summaries with IDs 3, 5 and 5 returns the second summary's
	 * comment. With no match the result is an empty string.
	 */
	private String findComment(int id, ResponGetTHStudyAndTrain responGetTHStudyAndTrain) {
		for (SummaryByAssessment asses : responGetTHStudyAndTrain
				.getSummaryByAssessments()) {
			if (asses.getAssessmentTypeDetailID() == id) {
				return asses.getComment();
			}
		}

		return "";
	}
}
