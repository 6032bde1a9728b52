/*
 * Tree row contract used by TreeAdapter: expansion state, parent link, view and toggle.
 */
package vn.com.cyretro.qlth.tree;

import android.view.View;

public interface TreeItem {

	public abstract boolean isExpanded();

	public abstract TreeItem getParent();

	public abstract View createView();
	
	public void toggle();

}
