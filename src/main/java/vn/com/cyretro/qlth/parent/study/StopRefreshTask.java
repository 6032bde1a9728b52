/*
 * Posted by LoadTask.render with a one-second delay, it turns off the fragment's pull-to-refresh
 * spinner and hands any exception to MISACommon.
 */
package vn.com.cyretro.qlth.parent.study;

import vn.com.cyretro.qlth.common.MISACommon;

class StopRefreshTask implements Runnable {
	final LoadTask loadTask;

	StopRefreshTask(LoadTask loadTask) {
		this.loadTask = loadTask;
	}

	@Override
	public void run() {
		try{
			loadTask.fragment.refreshLayout.setRefreshing(false);
		}catch(Exception ex){
			MISACommon.handleException(ex);
		}
	}
}
