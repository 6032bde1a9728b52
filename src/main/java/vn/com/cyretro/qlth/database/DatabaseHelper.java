package vn.com.cyretro.qlth.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import vn.com.cyretro.qlth.parent.main.QLTHApplication;

/**
 * Single shared helper; every DAO works on its one database connection.
 */
public class DatabaseHelper {
	private static DatabaseHelper instance;
	private Context context;
	private static String databaseName = "QLTHParent.sqlite";
	public static String databasePath;
	public SQLiteDatabase database;

	public void clearNotificationTable() {
		DatabaseHelper db = DatabaseHelper.getInstance();
		db.deleteFromTable(NotificationDao.tableName);
	}

	/**
	 * Synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized DatabaseHelper getInstance() {
		if (instance == null) {
			instance = new DatabaseHelper();
			// The bundled database is copied on first use, before any DAO opens it.
			instance.prepareDatabase();
		}
		return instance;
	}

	public DatabaseHelper() {
		this.context = QLTHApplication.getAppContext();
		ContextWrapper cw = new ContextWrapper(context);
		// The file ends up at <files dir>/databases/QLTHParent.sqlite.
		databasePath = cw.getFilesDir().getAbsolutePath()
				+ "/databases/";
	}

	/**
	 * Prepare database
	 */
	public boolean prepareDatabase() {
		// Returns true only if the file was already there; after a fresh copy it returns false. A
		// failed copy is rethrown as an Error, which catch (Exception) blocks will not catch.
		boolean dbExist = databaseExists();
		if (!dbExist) {
			try {
				this.copyDatabaseFromAssets();
			} catch (Exception e) {
				throw new Error("Error copying database");
			}
		}

		return dbExist;
	}

	/**
	 * Check database exist
	 */
	private boolean databaseExists() {
		try {
			String myPath = databasePath + databaseName;
			File dbFile = new File(myPath);
			// If the file is missing, the databases folder is created here so that the copy has a
			// place to write to.
			if (dbFile.exists()) {
				return true;
			} else {
				// Tạo thư mục databases
				new File(databasePath).mkdir();
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Copy database from assets
	 *
	 * @throws IOException
	 */
	private void copyDatabaseFromAssets() throws IOException {
		InputStream myInput = context.getAssets().open(databaseName);
		String outFileName = databasePath + databaseName;
		OutputStream myOutput = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * Open database
	 */
	public void openDatabase() {
		// Reopens only when there is no connection or it was closed, so repeated calls share one
		// handle.
		if (database == null || (database != null && !database.isOpen())) {
			String myPath = databasePath + databaseName;
			database = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);
		}
	}

	/**
	 * Does nothing; the shared connection stays open.
	 */
	public void closeDatabase() {
	}

	/**
	 * Delete nội dung của bảng
	 * <p/>
	 * Hàm có sử dụng Transaction
	 * Không nên sử dụng nơi bị ảnh hưởng đến transaction bên ngoài
	 * <p/>
	 * Nếu lỗi sẽ rollback lại dữ liệu
	 */
	public int deleteFromTable(String tableName) {
		int deleteResult = 0;
		try {
			this.openDatabase();
			// A null where clause deletes every row and returns the count. Without
			// setTransactionSuccessful, endTransaction rolls the delete back, which happens when
			// an exception is swallowed.
			this.database.beginTransaction();
			deleteResult = this.database.delete(tableName, null, null);
			if (deleteResult < 0) {
				return deleteResult;
			}
			this.database.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			this.database.endTransaction();
			this.closeDatabase();
		}
		return deleteResult;
	}
}
