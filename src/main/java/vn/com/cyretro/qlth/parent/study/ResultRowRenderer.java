/*
 * Draws one of the four result rows under the study header from a ResultCell: title, status text
 * and color, plus an icon for the node's expanded state. A new view is inflated on each call.
 */
package vn.com.cyretro.qlth.parent.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.study.StudyFragment.ResultCell;
import vn.com.cyretro.qlth.tree.NodeRenderer;
import vn.com.cyretro.qlth.tree.TreeNode;

class ResultRowRenderer implements NodeRenderer {
	final LoadTask task;

	ResultRowRenderer(LoadTask task) {
		this.task = task;
	}

	@Override
	public View createView(TreeNode node) {
		View v = task.fragment.inflater.inflate(R.layout.thstudy_header, null);
		TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
		TextView tvStatus = (TextView) v.findViewById(R.id.tvStatus);

		ResultCell text = (ResultCell) node.getData();
		ImageView imageView = (ImageView) v.findViewById(R.id.btnExpandStudy);
		boolean isExpanded = node.isExpanded();
		if (isExpanded) {
			imageView.setBackgroundResource(R.drawable.icon_ep);
		} else {
			imageView.setBackgroundResource(R.drawable.icon_cl);
		}

		tvTitle.setText(text.getTitle());
		// Rows whose status was never set pass null, which TextView shows as empty text, and color
		// 0, which is fully transparent.
		tvStatus.setText(text.getStatus());
		tvStatus.setTextColor(text.getColor2());
		return v;
	}
}
