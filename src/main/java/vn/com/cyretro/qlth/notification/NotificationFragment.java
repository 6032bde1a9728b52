/*
 * Shows notifications read from the local database, newest first, and syncs them with the server
 * on refresh. bindViews loads the stored list at once but enables refresh only after one second,
 * through the loaded flag that loadData checks. loadData asks the server to mark all of the user's
 * notifications read and then fetches the current ones. On the UI thread it saves the fetched
 * notifications, applies the read mark if that call succeeded, and reloads from the database.
 * items is the list shared with the adapter, so it is refilled in place.
 */
package vn.com.cyretro.qlth.notification;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.api.CommonServiceClient;
import vn.com.cyretro.qlth.base.BaseListAdapter;
import vn.com.cyretro.qlth.base.RefreshableListFragment;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.database.NotificationDao;
import vn.com.cyretro.qlth.entities.RequestGetNotification;
import vn.com.cyretro.qlth.entities.RequestUserID;
import vn.com.cyretro.qlth.entities.ResponGetNotification;
import vn.com.cyretro.qlth.entities.ResponseObjectResult;
import vn.com.cyretro.qlth.entities.notification.Notification;
import vn.com.cyretro.qlth.parent.R;

public class NotificationFragment extends RefreshableListFragment<Notification> {
	private NotificationAdapter adapter2;
	private boolean loaded = false;
	@Override
	public BaseListAdapter<Notification> createAdapter() {
		// items must exist before reloadItems runs, because reloadItems clears and refills this
		// list rather than replacing it.
		items = new ArrayList<Notification>();
		adapter2 = new NotificationAdapter(getActivity());
		adapter2.setItems(items);
		return adapter2;
	}

	@Override
	protected void bindViews(View view) {
		super.bindViews(view);
		reloadItems();

		// Until this runs, loaded is false and loadData returns at once, so a refresh set off
		// while the view is being bound does nothing.
		listView.postDelayed(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				listView.setEnabledRefreshable(true);
			}
		}, 1000);
	}

	/** Shows the stored notifications, newest first. */
	private void reloadItems() {
		final String sql = "SELECT * FROM Notification ORDER BY CreatedDate DESC";
		List<Notification> all = NotificationDao.getInstance().query(sql);
		// The same list object is kept and refilled because the adapter holds this reference.
		items.clear();
		items.addAll(all);
		adapter2.setItems(items);
		adapter2.notifyDataSetChanged();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_notification;
	}

	@Override
	public void loadMoreData() {

	}

	@Override
	public void loadData() {
		if (!loaded)
			return;
		RequestUserID request = new RequestUserID();
		request.setUserID(MISACommon.getInfor().getUserID());

		CommonServiceClient commonServiceClient = new CommonServiceClient();
		// Both requests run on the calling thread, one after the other, and only the UI work is
		// posted below; a null reply from either is checked there.
		final ResponseObjectResult response = commonServiceClient.markNotificationsReadForUser(request);

		RequestGetNotification request1 = new RequestGetNotification();
		request1.setUserID(MISACommon.getInfor().getUserID());
		final ResponGetNotification response2 = new CommonServiceClient().getNotifications(request1);

		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (response2 != null && response2.getObjectResult().isStatus()) {
					for (Notification n : response2.getNotifications()) {
						// Notifications with action type 4 are stored as already read.
						if (n.getActionType() == 4) {
							n.setHadRead(true);
						}
						NotificationDao.getInstance().save(n);
					}
				}
				// Only a successful mark-all reply sets the database and the shown rows to read.
				// The list is then reloaded from the database, fetched notifications included.
				if (response != null && response.isStatus()) {
					NotificationDao.getInstance().markAllAsRead();
					for (Notification n : items) {
						n.setHadRead(true);
					}
					adapter2.notifyDataSetChanged();
				}
				reloadItems();
			}
		});
	}
}
