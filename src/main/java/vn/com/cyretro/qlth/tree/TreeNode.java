/*
 * Tree node holding any data object, a parent link that is null for a root, and an expanded flag.
 * A node is collapsed unless the four-argument constructor sets the flag. It builds its row view
 * through the NodeRenderer it was given.
 */
package vn.com.cyretro.qlth.tree;

import android.view.View;

public class TreeNode implements TreeItem {

	private Object data;

	private boolean expanded = false;

	private TreeNode parent;

	private NodeRenderer renderer;

	public TreeNode(Object data, TreeNode parent, NodeRenderer renderer) {
		this.data = data;
		this.parent = parent;
		this.renderer = renderer;
	}
	public TreeNode(Object data, TreeNode parent, NodeRenderer renderer,boolean expanded) {
		this.data = data;
		this.parent = parent;
		this.renderer = renderer;
		this.expanded=expanded;
	}

	public Object getData() {
		return data;
	}

	@Override
	public boolean isExpanded() {
		return expanded;
	}

	@Override
	public TreeItem getParent() {
		return parent;
	}

	@Override
	public void toggle() {
		// Only this node's flag flips; its children keep their own flags.
		expanded = !expanded;
	}

	@Override
	public View createView() {
		return renderer.createView(this);
	}
}
