/*
 * Draws one subject row under the subject score result row: the subject name, its score when
 * present, and a finished or not finished label. Tapping the row opens that subject's score
 * screen.
 */
package vn.com.cyretro.qlth.parent.study;

import android.view.View;
import android.widget.TextView;

import vn.com.cyretro.qlth.entities.SubjectScore;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.tree.NodeRenderer;
import vn.com.cyretro.qlth.tree.TreeNode;

class SubjectScoreRenderer implements NodeRenderer {
	final LoadTask task;

	SubjectScoreRenderer(LoadTask task) {
		this.task = task;
	}

	private View v;

	@Override
	public View createView(TreeNode node) {
		// One renderer exists per node, so the cached view and its click listener are refreshed
		// with this node's data on each call.
		if (v == null) {
			v = task.fragment.inflater.inflate(R.layout.item_thstudy,
					null);
		}

		final SubjectScore text = (SubjectScore) node.getData();

		v.setOnClickListener(new SubjectScoreClickListener(this, text));
		
		View viewStudy = v.findViewById(R.id.viewStudy);
		View viewTrain = v.findViewById(R.id.viewTrain);
		View viewSummaryList = v.findViewById(R.id.viewSummaryList);

		TextView tvSubject = (TextView) v.findViewById(R.id.tvSubject);
		TextView tvScore = (TextView) v.findViewById(R.id.tvScore);
		TextView tvComment = (TextView) v.findViewById(R.id.tvComment);
		
		viewStudy.setVisibility(View.GONE);
		viewTrain.setVisibility(View.VISIBLE);
		viewSummaryList.setVisibility(View.GONE);
		
		tvSubject.setText(text.getSubjectName());
		// A null score hides the score view instead of printing it.
		if (text.getScore()!= null) {
			tvScore.setText(text.getScore() + "");
			tvScore.setVisibility(View.VISIBLE);
		} else {
			tvScore.setVisibility(View.GONE);
		}
		// Only complete level 1 counts as finished; any other ID, including 0, shows the not
		// finished text.
		if (text.getCompleteLevelID() == 1) {
			tvComment.setText(task.fragment.getString(R.string.Finish));
		} else {
			tvComment.setText(task.fragment.getString(R.string.NotFinish));
		}

		return v;
	}
}
