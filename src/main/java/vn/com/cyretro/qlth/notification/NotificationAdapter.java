/*
 * Renders notifications as list rows and turns a tap into a read mark. Read notifications get the
 * Divider shade and unread ones get white. A tap first marks the item read in memory and redraws,
 * then hands a ReadNotificationTask to a new thread that asks the server to mark it read. When the
 * server reports success, the task redraws on the main looper and updates the local database. The
 * tap finally switches the main activity to its first tab and finishes the hosting activity.
 */
package vn.com.cyretro.qlth.notification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import vn.com.cyretro.qlth.api.CommonServiceClient;
import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.base.BaseListAdapter;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.database.NotificationDao;
import vn.com.cyretro.qlth.entities.RequestReadNotification;
import vn.com.cyretro.qlth.entities.ResponseObjectResult;
import vn.com.cyretro.qlth.entities.notification.Notification;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.main.MainActivity;

public class NotificationAdapter extends BaseListAdapter<Notification> {
	public NotificationAdapter(Context context) {
		super(context);
	}

	@Override
	public View createItemView(final Notification item, View convertView, int position) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_notification, null);
		}

		// Both branches set the background, so a recycled row never keeps the shade of the
		// notification it showed before.
		if (item.isHadRead()) {
			convertView.setBackgroundResource(R.color.Divider);
		} else {
			convertView.setBackgroundResource(R.color.white);
		}

		TextView messageTextView = (TextView) convertView.findViewById(R.id.tvMessage);
		TextView tvDate = (TextView) convertView.findViewById(R.id.tvDate);
		// The message text comes from NotificationTextFormatter and is rendered as HTML.
		messageTextView.setText(Html.fromHtml(NotificationTextFormatter.buildMessage(item)));

		// Rows without a creation date leave the date text as it is.
		if (item.getCreatedDate() != null) {
			tvDate.setText(MISACommon.converDateToView(item.getCreatedDate()));
		}

		// A new listener is bound on each call, so it captures the item now shown in this row
		// rather than the one the recycled view held earlier.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					item.setHadRead(true);
					notifyDataSetChanged();

					// The server call runs on its own thread, and the tap does not wait for it.
					Thread backgroundThread = new Thread(new ReadNotificationTask(item));
					backgroundThread.start();

					if (item.getActionType() != 4 && item.getActionType() != 9
							&& item.getActionType() != 6 && item.getActionType() != 7) {
						item.getActionType();
					}

					// The host context must be a BaseActivity; otherwise the cast throws and the
					// exception goes to handleException.
					MainActivity.getInstance().setCurrentTab(0);
					((BaseActivity)getContext()).finish();
				} catch (Exception ex) {
					MISACommon.handleException(ex);
				}
			}
		});
		return convertView;
	}

	public class ReadNotificationTask implements Runnable {
		private Notification notification;
		public ReadNotificationTask(Notification notification) {
			this.notification = notification;
		}

		@Override
		public void run() {
			RequestReadNotification request = new RequestReadNotification();
			request.setNotificationID(notification.getNotificationID());

			CommonServiceClient commonServiceClient = new CommonServiceClient();

			ResponseObjectResult response = commonServiceClient.markNotificationRead(request);
			// This is set whatever the server answers, so the in-memory item stays read even when
			// the call fails or returns null.
			notification.setHadRead(true);
			if (response != null && response.isStatus()) {
				// notifyDataSetChanged must run on the UI thread, hence the post to the main
				// looper; the database update below stays on this worker thread.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						NotificationAdapter.this.notifyDataSetChanged();
					}
				});
				NotificationDao.getInstance().update(notification);
			}
		}
	}
}
