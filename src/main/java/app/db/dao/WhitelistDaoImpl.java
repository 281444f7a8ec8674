/*
 * Runs the whitelist table SQL behind the WhitelistDao operations through Room. Writes go through
 * CoroutinesRoom.execute inside a transaction: insert uses an INSERT OR REPLACE adapter and
 * returns the row id, update and delete share handle with their own adapters, and deleteAll reuses
 * one shared statement. The two observe methods build LiveData that reruns a kept query whenever
 * the whitelist table changes. count, countByName and findByName run once and release their query
 * afterwards. bindRow and readRow fix the column order and the Boolean-to-integer mapping in both
 * directions.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.battery.Whitelist;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Maps Whitelist objects to the whitelist table, in the form Room gives its DAO implementations
 * (the same form as HistoryDaoImpl). packageName is the key of every single-row statement.
 */
public final class WhitelistDaoImpl implements WhitelistDao {
	/**
	 * Every adapter, shared statement and query here runs against this database, and the write
	 * methods begin and end their transactions on it directly.
	 */
	public final RoomDatabase database;

	/**
	 * OR REPLACE makes an insert whose key clashes with an existing row replace that row instead
	 * of failing.
	 */
	public final EntityInsertionAdapter<Whitelist> insertionAdapter;

	/**
	 * UPDATE OR ABORT fails the statement on a constraint clash. The exception then skips
	 * setTransactionSuccessful, so the transaction in handle rolls back.
	 */
	public final EntityDeletionOrUpdateAdapter<Whitelist> updateAdapter;

	public final EntityDeletionOrUpdateAdapter<Whitelist> deletionAdapter;

	/**
	 * Compiled once, handed out by acquire and taken back by release, so every acquire in
	 * deleteAll needs its matching release.
	 */
	public final SharedSQLiteStatement deleteAllStatement;

	public WhitelistDaoImpl(final RoomDatabase database) {
		this.database = database;
		this.insertionAdapter = new EntityInsertionAdapter<Whitelist>(database) {
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `whitelist` (`packageName`,`name`,`isAddedToWhitelist`) VALUES (?,?,?)";
			}

			@Override
			public void bind(final SupportSQLiteStatement statement, final Whitelist entity) {
				bindRow(statement, entity);
			}
		};
		this.updateAdapter = new EntityDeletionOrUpdateAdapter<Whitelist>(database) {
			@Override
			public String createQuery() {
				return "UPDATE OR ABORT `whitelist` SET `packageName` = ?,`name` = ?,`isAddedToWhitelist` = ? WHERE `packageName` = ?";
			}

			@Override
			public void bind(final SupportSQLiteStatement statement, final Whitelist entity) {
				bindRow(statement, entity);
				// The WHERE key comes from the same entity as the SET values. So an update can
				// rewrite name and isAddedToWhitelist but never move a row to another packageName.
				statement.bindString(4, entity.packageName);
			}
		};
		this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Whitelist>(database) {
			@Override
			public String createQuery() {
				return "DELETE FROM `whitelist` WHERE `packageName` = ?";
			}

			@Override
			public void bind(final SupportSQLiteStatement statement, final Whitelist entity) {
				statement.bindString(1, entity.packageName);
			}
		};
		this.deleteAllStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				return "DELETE FROM whitelist";
			}
		};
	}

	/**
	 * Fills the first three placeholders in the column order shared by the INSERT and UPDATE
	 * queries. A null name becomes SQL NULL and the flag becomes 1 or 0. For example, ("pkg",
	 * null, true) binds 'pkg', NULL, 1.
	 */
	static void bindRow(final SupportSQLiteStatement statement, final Whitelist entity) {
		statement.bindString(1, entity.packageName);
		if (entity.name == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, entity.name);
		}
		statement.bindLong(3, entity.isAddedToWhitelist ? 1 : 0);
	}

	@Override
	public Object insert(final Whitelist session, final Continuation<? super Long> $completion) {
		return CoroutinesRoom.execute(database, true, new Callable<Long>() {
			@Override
			public Long call() throws Exception {
				// The adapter runs between begin and end. If it throws, setTransactionSuccessful
				// is skipped and endTransaction rolls the insert back.
				database.beginTransaction();
				try {
					final long result = insertionAdapter.insertAndReturnId(session);
					database.setTransactionSuccessful();
					return result;
				} finally {
					database.endTransaction();
				}
			}
		}, $completion);
	}

	@Override
	public Object update(final Whitelist session, final Continuation<? super Unit> $completion) {
		return handle(updateAdapter, session, $completion);
	}

	@Override
	public Object delete(final Whitelist session, final Continuation<? super Unit> $completion) {
		return handle(deletionAdapter, session, $completion);
	}

	/**
	 * Shared by update and delete. adapter.handle returns how many rows matched, and that count is
	 * dropped. So updating or deleting a packageName that has no row finishes without error.
	 */
	private Object handle(final EntityDeletionOrUpdateAdapter<Whitelist> adapter, final Whitelist session, final Continuation<? super Unit> $completion) {
		return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				database.beginTransaction();
				try {
					adapter.handle(session);
					database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					database.endTransaction();
				}
			}
		}, $completion);
	}

	@Override
	public Object deleteAll(final Continuation<? super Unit> $completion) {
		return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				// Acquired before the transaction and released in finally, so the shared statement
				// goes back even when the delete throws.
				final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
				database.beginTransaction();
				try {
					stmt.executeUpdateDelete();
					database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					database.endTransaction();
					deleteAllStatement.release(stmt);
				}
			}
		}, $completion);
	}

	@Override
	public LiveData<List<Whitelist>> observeAll() {
		// ORDER BY name puts rows with a NULL name first, as SQLite does when sorting in ascending
		// order.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM whitelist ORDER BY name", 0);
		// Room reruns the callable each time the whitelist table is reported changed while the
		// LiveData is active. false means each run is a plain read, not wrapped in a transaction.
		return database.getInvalidationTracker().createLiveData(new String[] {"whitelist"}, false, new Callable<List<Whitelist>>() {
			@Override
			public List<Whitelist> call() throws Exception {
				final Cursor _cursor = DBUtil.query(database, _statement, false, null);
				try {
					final List<Whitelist> _result = new ArrayList<>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						_result.add(readRow(_cursor));
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			// One query object serves every rerun, so it returns to Room's pool only when the
			// callable is finalized, not after each call.
			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

	@Override
	public LiveData<Integer> observeCount(final boolean whitelisted) {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM whitelist WHERE isAddedToWhitelist = ?", 1);
		// The flag is bound once, so each LiveData counts rows for one value only. A count for the
		// other value needs a separate observeCount call.
		_statement.bindLong(1, whitelisted ? 1 : 0);
		return database.getInvalidationTracker().createLiveData(new String[] {"whitelist"}, false, new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				// false keeps the statement bound and unreleased for the next rerun.
				return readCount(_statement, false);
			}

			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

	@Override
	public Object count(final Continuation<? super Integer> $completion) {
		return countQuery(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM whitelist", 0), $completion);
	}

	@Override
	public Object countByName(final String name, final Continuation<? super Integer> $completion) {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM whitelist WHERE packageName = ?", 1);
		_statement.bindString(1, name);
		return countQuery(_statement, $completion);
	}

	/**
	 * A one-shot read outside a transaction, where the cancellation signal lets a cancelled
	 * coroutine stop the running query. readCount releases the statement afterwards, so each
	 * RoomSQLiteQuery passed here is used exactly once.
	 */
	private Object countQuery(final RoomSQLiteQuery _statement, final Continuation<? super Integer> $completion) {
		final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
		return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				return readCount(_statement, true);
			}
		}, $completion);
	}

	@Override
	public Object findByName(final String name, final Continuation<? super Whitelist> $completion) {
		// The argument is compared with the packageName column, not the name column.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM whitelist WHERE packageName = ?", 1);
		_statement.bindString(1, name);
		final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
		return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Whitelist>() {
			@Override
			public Whitelist call() throws Exception {
				final Cursor _cursor = DBUtil.query(database, _statement, false, null);
				try {
					// Null when no row matches, and only the first row is read if there are
					// several.
					return _cursor.moveToFirst() ? readRow(_cursor) : null;
				} finally {
					_cursor.close();
					_statement.release();
				}
			}
		}, $completion);
	}

	// COUNT(*) yields one row even when nothing matches.
	private Integer readCount(final RoomSQLiteQuery _statement, final boolean releaseAfter) {
		final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try {
			// The 0 fallback applies only if the cursor has no row at all.
			return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
		} finally {
			_cursor.close();
			// Only the one-shot counts release here. observeCount passes false because its
			// statement must survive for reruns.
			if (releaseAfter) {
				_statement.release();
			}
		}
	}

	/**
	 * Column indexes are looked up by name on every call, and a missing column throws. A stored
	 * isAddedToWhitelist of 1 reads back as true and 0 as false, reversing bindRow, so a row
	 * ('pkg', NULL, 1) becomes Whitelist("pkg", null, true).
	 */
	static Whitelist readRow(final Cursor _cursor) {
		final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
		final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
		final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddedToWhitelist");
		final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
		return new Whitelist(_cursor.getString(_cursorIndexOfPackageName), _tmpName, _cursor.getInt(_cursorIndexOfIsAdded) != 0);
	}
}
