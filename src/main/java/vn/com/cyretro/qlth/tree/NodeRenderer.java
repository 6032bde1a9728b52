/*
 * Builds the row view for a TreeNode, which delegates createView here.
 */
package vn.com.cyretro.qlth.tree;

import android.view.View;

public interface NodeRenderer {

	public abstract View createView(TreeNode node);
}
