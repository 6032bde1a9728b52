/*
 * Maps Notification objects to rows of the Notification table on the shared DatabaseHelper
 * connection, supplying the row-level hooks that AbstractDao's update, save and query wrap with
 * open and close. Updates touch only the HadRead column, keyed by NotificationID, so save inserts
 * a full row only when no row with that ID exists yet. markAllAsRead runs its own update over
 * every row, and parseCursor turns a cursor with the table's columns back into models.
 */
package vn.com.cyretro.qlth.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.notification.Notification;

public class NotificationDao extends AbstractDao<Notification> {

	private static NotificationDao instance;
	public static String tableName = "Notification";
	private final String idColumn = "NotificationID";
	private final String actionTypeColumn = "ActionType";
	private final String sendUserIdColumn = "SendUserID";
	private final String schoolIdColumn = "SchoolID";
	private final String sendGroupColumn = "SendGroup";
	private final String bodyColumn = "Body";
	private final String userIdColumn = "UserID";
	private final String createdDateColumn = "CreatedDate";
	private String hadReadColumn = "HadRead";

	/**
	 * Created lazily on first call and reused afterwards; the DAO holds no per-call state, only
	 * column names.
	 */
	public static NotificationDao getInstance() {
		if (instance == null) {
			instance = new NotificationDao();
		}
		return instance;
	}

	/**
	 * Update model: case for HadRead
	 */
	@Override
	public boolean updateRow(DatabaseHelper db, Notification model) {
		// The WHERE clause is built by appending the numeric ID, with no bind arguments. Returning
		// true only when at least one row changed is what makes save fall back to insertRow:
		// saving ID 5 when no row 5 exists updates 0 rows and then inserts.
		return (db.database.update(
				tableName,
				this.buildHadReadValues(model),
				idColumn + " = "
						+ model.getNotificationID(), null) > 0);
	}

	/**
	 * Insert model
	 */
	@Override
	protected boolean insertRow(DatabaseHelper db, Notification model) {
		// SQLiteDatabase.insert returns the new row ID, or -1 on failure, so any other value
		// counts as success.
		boolean isSuccess = db.database.insert(tableName,
				null,
				this.buildInsertValues(model)) != -1;
		return isSuccess;
	}

	/**
	 * Mark all notifications as read
	 */
	public boolean markAllAsRead() {
		DatabaseHelper db = DatabaseHelper.getInstance();
		boolean isSuccess = false;
		try {
			db.openDatabase();
			// A fresh model is used only as a carrier for HadRead = true; with a null selection
			// the update hits every row, and an empty table yields 0 rows and so false.
			Notification notification = new Notification();
			notification.setHadRead(true);
			if (db.database.update(tableName,
					this.buildHadReadValues(notification),
					null, null) > 0) {
				isSuccess = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.closeDatabase();
		}
		return isSuccess;
	}

	/**
	 * Build HadRead values
	 */
	private ContentValues buildHadReadValues(Notification model) {
		ContentValues values = new ContentValues();
		// SQLite stores the boolean as 1 or 0, which parseCursor reads back.
		values.put(hadReadColumn, model.isHadRead());
		return values;
	}

	/**
	 * Build insert values
	 */
	private ContentValues buildInsertValues(Notification model) {
		ContentValues values = new ContentValues();
		values.put(idColumn, model.getNotificationID());
		values.put(actionTypeColumn, model.getActionType());
		values.put(sendUserIdColumn, model.getSendUserID());
		values.put(sendGroupColumn, model.getSendGroup());
		values.put(schoolIdColumn, model.getSchoolID());
		values.put(bodyColumn, model.getBody());
		values.put(userIdColumn, model.getUserID());
		// The date goes in as the SQL string from MISACommon and is parsed back by its paired
		// method in parseCursor.
		values.put(createdDateColumn,
				MISACommon.convertFullDateToSQLString(model.getCreatedDate()));
		values.put(hadReadColumn, model.isHadRead());
		return values;
	}

	@Override
	protected List<Notification> queryRaw(DatabaseHelper db, String query) {
		Cursor cursor = db.database.rawQuery(query, null);
		try {
			return this.parseCursor(cursor);
		} finally {
			// Closing in finally releases the cursor even when parsing throws.
			cursor.close();
		}
	}

	public List<Notification> parseCursor(Cursor cursor) {
		List<Notification> notifications = new ArrayList<>();
		// moveToNext starts before the first row, so an empty result gives an empty list rather
		// than null; each column is looked up by name, so the query must select all of them.
		while (cursor.moveToNext()) {
			Notification model = new Notification();
			model.setActionType(cursor.getInt(cursor
					.getColumnIndex(actionTypeColumn)));
			model.setBody(cursor.getString(cursor
					.getColumnIndex(bodyColumn)));
			model.setCreatedDate(MISACommon.convertSQLStringToFullDate(cursor
					.getString(cursor
							.getColumnIndex(createdDateColumn))));
			model.setNotificationID(cursor.getInt(cursor
					.getColumnIndex(idColumn)));
			model.setSchoolID(cursor.getString(cursor
					.getColumnIndex(schoolIdColumn)));
			model.setSendGroup(cursor.getInt(cursor
					.getColumnIndex(sendGroupColumn)));
			model.setSendUserID(cursor.getString(cursor
					.getColumnIndex(sendUserIdColumn)));
			model.setUserID(cursor.getString(cursor
					.getColumnIndex(userIdColumn)));
			// Any nonzero value counts as read.
			if (cursor.getInt(cursor.getColumnIndex(hadReadColumn)) == 0) {
				model.setHadRead(false);
			} else {
				model.setHadRead(true);
			}
			notifications.add(model);
		}
		return notifications;
	}
}
