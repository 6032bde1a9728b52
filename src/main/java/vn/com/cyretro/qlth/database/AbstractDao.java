package vn.com.cyretro.qlth.database;

import java.util.List;

/**
 * Each public operation opens the shared helper, runs a subclass hook and swallows any exception,
 * so callers see only false or null.
 */
public abstract class AbstractDao<T> {
	public abstract boolean updateRow(DatabaseHelper db, T model);

	protected abstract boolean insertRow(DatabaseHelper db, T model);

	protected abstract List<T> queryRaw(DatabaseHelper db, String query);

	/**
	 * Update 1 dòng của table
	 *
	 * @return: true -> success / false -> failed
	 */
	public boolean update(T model) {
		DatabaseHelper db = DatabaseHelper.getInstance();
		boolean isSuccess = false;
		try {
			db.openDatabase();
			isSuccess = updateRow(db, model);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.closeDatabase();
		}
		return isSuccess;
	}

	/**
	 * Query dữ liệu của table
	 */
	public List<T> query(String query) {
		DatabaseHelper db = DatabaseHelper.getInstance();
		// Stays null when the query throws, so callers must tell this apart from an empty result.
		List<T> list = null;
		try {
			db.openDatabase();
			list = queryRaw(db, query);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.closeDatabase();
		}
		return list;
	}

	/**
	 * Save model theo cơ chế Update 1 dòng của table nếu đã tồn tại model (Correct PK).
	 * Insert 1 dòng của table nếu chưa tồn tại model (Correct PK).
	 *
	 * @return: true -> success / false -> failed
	 */
	public boolean save(T model) {
		DatabaseHelper db = DatabaseHelper.getInstance();
		boolean isSuccess = false;
		try {
			db.openDatabase();
			// A false update, meaning no row matched, is taken to mean the row is missing, and
			// only then is an insert tried.
			isSuccess = updateRow(db, model);
			if (!isSuccess) {
				isSuccess = insertRow(db, model);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.closeDatabase();
		}
		return isSuccess;
	}
}
