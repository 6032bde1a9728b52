/*
 * Callback for loading data; the flag asks whether to load more.
 */
package vn.com.cyretro.qlth.entities;

public interface ILoadData {
	void loadData(boolean isLoadmore);
}
