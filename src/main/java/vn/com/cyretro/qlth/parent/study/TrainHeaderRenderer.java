/*
 * Draws the training section's root header from the node's title string, with an icon showing
 * whether the node is expanded. It inflates a new view on each call and matches
 * StudyHeaderRenderer apart from the order of its steps.
 */
package vn.com.cyretro.qlth.parent.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.tree.NodeRenderer;
import vn.com.cyretro.qlth.tree.TreeNode;

class TrainHeaderRenderer implements NodeRenderer {
	final LoadTask task;

	TrainHeaderRenderer(LoadTask task) {
		this.task = task;
	}

	@Override
	public View createView(TreeNode node) {
		View v = task.fragment.inflater.inflate(R.layout.studentandtrain_header,
				null);
		TextView text = (TextView) v.findViewById(R.id.tvTitle);
		
		String tvText = (String) node.getData();
		ImageView imageView = (ImageView)v.findViewById(R.id.btnExpandStudy);
		text.setText(tvText);
		boolean isExpanded = node.isExpanded();
		if(isExpanded){
			imageView.setBackgroundResource(R.drawable.icon_ep);
		}
		else{
			imageView.setBackgroundResource(R.drawable.icon_cl);
		}
		return v;
	}
}
