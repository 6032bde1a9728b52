/*
 * Adapter that shows a tree as a flat list. visibleNodes holds only the rows whose ancestors are
 * all expanded. toggleNode only flips a node's flag, so the list changes only after NodeLoader
 * rebuilds visibleNodes on a background thread and posts it back with notifyDataSetChanged.
 */
package vn.com.cyretro.qlth.tree;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class TreeAdapter extends BaseAdapter {

	List<TreeNode> rootNodes;
	List<TreeItem> visibleNodes;

	/**
	 * Replaces the shown rows directly, without checking that they match rootNodes.
	 */
	public void setVisibleNodes(ArrayList<TreeItem> items) {
		visibleNodes=items;
	
	}
	public TreeAdapter(List<TreeNode> rootNodes) {
		super();
		this.rootNodes = rootNodes;
		visibleNodes = buildVisibleNodes();
	}

	@Override
	public int getCount() {
		return visibleNodes.size();
	}

	@Override
	public Object getItem(int position) {
		return getNode(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public TreeItem getNode(int position) {
		return visibleNodes.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getNode(position).createView();
	}

	public NodeLoader createLoader() {
		return new NodeLoader();
	}

	/**
	 * A node is visible when it has no parent or when every ancestor up to the
	 * root is expanded.
	 */
	public List<TreeItem> buildVisibleNodes() {
		List<TreeItem> result = new ArrayList<TreeItem>();
		for (TreeItem node : rootNodes) {
			if (node.getParent() == null) {
				result.add(node);
			} else {
				// Example: a child of an expanded root is added. If the root is collapsed, the
				// loop stops at the root and visible stays false.
				TreeItem parent = node;
				boolean visible = false;
				do {
					parent = parent.getParent();
					if (parent == null) {
						visible = true;
						break;
					}
				} while (parent.isExpanded());
				if (visible) {
					result.add(node);
				}
			}
		}
		return result;
	}

	
	/**
	 * Only the node's state changes; the shown rows stay the same until a NodeLoader run rebuilds
	 * them.
	 */
	public void toggleNode(int position) {
		visibleNodes.get(position).toggle();
	}

	
	// Counts the loads started, so that only the newest one's result is shown.
	int loadGeneration;

	public class NodeLoader {

		class NodeLoadTask extends AsyncTask<Void, Void, ArrayList<TreeItem>> {

			/**
			 * The counter is bumped when the task object is built, on the caller's thread, so each
			 * execute gets a higher number than the one before.
			 */
			final int generation = ++loadGeneration;

			@Override
			protected ArrayList<TreeItem> doInBackground(Void... params) {
				return loadNodesInBackground(params);
			}

			@Override
			protected void onPostExecute(ArrayList<TreeItem> result) {
				showNodes(result);
			}

			protected ArrayList<TreeItem> loadNodesInBackground(Void... params) {
				// The cast holds because buildVisibleNodes returns an ArrayList.
				return (ArrayList<TreeItem>) buildVisibleNodes();
			}

			protected void showNodes(ArrayList<TreeItem> result) {
				// Example: tasks 1 and 2 start; if task 1 ends last, 1 != 2 and its older result
				// is dropped.
				if (generation != loadGeneration) {
					return;
				}
				setVisibleNodes(result);
				notifyDataSetChanged();
			}

		}
		public void execute() {
			new NodeLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		}
	}

}
