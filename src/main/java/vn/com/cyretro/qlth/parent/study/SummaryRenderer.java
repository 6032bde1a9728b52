/*
 * Draws the single summary row under the third assessment row from a THSummaryList. It shows the
 * award and recommendation with bold labels and the registered, unregistered and total rest
 * counts. A new view is inflated on each call, and only the summary sub-view of the shared layout
 * is shown.
 */
package vn.com.cyretro.qlth.parent.study;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import vn.com.cyretro.qlth.entities.THSummaryList;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.tree.NodeRenderer;
import vn.com.cyretro.qlth.tree.TreeNode;

class SummaryRenderer implements NodeRenderer {
	final LoadTask task;

	SummaryRenderer(LoadTask task) {
		this.task = task;
	}

	@Override
	public View createView(TreeNode node) {
		View v = task.fragment.inflater.inflate(R.layout.item_thstudy,
				null);
		View viewStudy = v.findViewById(R.id.viewStudy);
		View viewTrain = v.findViewById(R.id.viewTrain);
		View viewSummaryList = v.findViewById(R.id.viewSummaryList);
		
		TextView tvAward = (TextView) v.findViewById(R.id.tvAward);
		TextView tvRegiRe = (TextView) v.findViewById(R.id.tvRegisteredRest);
		TextView tvUnRegiRe = (TextView) v
				.findViewById(R.id.tvUnRegisteredRest);
		TextView tvTotalRe = (TextView) v.findViewById(R.id.tvTotalRes);
		TextView tvRecommen = (TextView) v.findViewById(R.id.tvRecomment);

		THSummaryList text = (THSummaryList) node.getData();

		viewSummaryList.setVisibility(View.VISIBLE);
		viewStudy.setVisibility(View.GONE);
		viewTrain.setVisibility(View.GONE);
		// Concatenation turns a null award into the text null; replaceAll removes every such
		// occurrence before Html.fromHtml parses the bold label.
		tvAward.setText(Html.fromHtml(("<b>"
				+ task.fragment.getActivity().getString(
						R.string.AwardLB) + "</b> " + text.getAward()).replaceAll(
				"null", "")));
		// Appending a space makes each count a String for setText; an int passed alone would be
		// taken as a resource ID.
		tvRegiRe.setText(text.getRegisteredRest() + " ");
		tvUnRegiRe.setText(text.getUnRegisteredRest() + " ");
		tvTotalRe.setText(text.getTotalRest() + " ");
		tvRecommen
		.setText(Html
				.fromHtml(("<b>"
						+ task.fragment.getString(R.string.RecommentLB)
						+ "</b> " + text.getRecomment()).replaceAll("null", "")));

		return v;
	}
}
