/*
 * Toggles the tapped row's node in the fragment's current adapter, then executes the adapter's
 * createLoader task. The adapter is read at tap time, so the one last installed by render is used.
 */
package vn.com.cyretro.qlth.parent.study;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final LoadTask task;

	ItemClickListener(LoadTask task) {
		this.task = task;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		task.fragment.adapter.toggleNode(position);
		task.fragment.adapter.createLoader().execute();

	}
}
