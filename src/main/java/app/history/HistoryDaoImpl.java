/*
 * Maps History objects to and from rows of the SQLite table history through Room. The three write
 * paths (insert, update, deleteAll) each run as a suspending call through CoroutinesRoom.execute,
 * and each wraps its one statement in an explicit transaction that commits only when the statement
 * returns without throwing. The five read methods each build a query once, bind any range
 * arguments at call time, and return LiveData from the invalidation tracker, which re-runs the
 * query whenever the history table changes while the LiveData is observed. Every row-returning
 * read copies columns into a History the same way: SQL NULL becomes Java null for the nullable
 * columns, and recordId is set after construction.
 */
package app.history;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import kotlin.Unit;

import app.battery.History;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements HistoryDao against one RoomDatabase. All adapters, statements and queries share that
 * instance, and its transaction and invalidation machinery is what links writes made here to
 * refreshes of the LiveData returned by the read methods.
 */
public final class HistoryDaoImpl implements HistoryDao {
	/**
	 * The database every statement is compiled against. It also supplies the transactions for
	 * writes and the invalidation tracker that drives the LiveData reads.
	 */
	public final RoomDatabase database;

	/**
	 * Supplies the INSERT OR REPLACE text and the per-field binding that insert() uses.
	 */
	public final EntityInsertionAdapter<History> insertionAdapter;

	/**
	 * Supplies the UPDATE text and binding that update() uses; the row to change is picked by the
	 * entity's recordId.
	 */
	public final EntityDeletionOrUpdateAdapter<History> updateAdapter;

	/**
	 * Holds the parameterless statement that empties the table. deleteAll() borrows it with
	 * acquire() and must give it back with release() on every path.
	 */
	public final SharedSQLiteStatement deletionAdapter;

	/**
	 * Builds the three statement holders over the given database. The holders only supply SQL text
	 * and binding; the statements are compiled and executed in the write methods.
	 */
	public HistoryDaoImpl(final RoomDatabase database) {
		this.database = database;
		// This adapter fixes both the INSERT text and the placeholder that each History field
		// fills.
		this.insertionAdapter = new EntityInsertionAdapter<History>(database) {
			@Override
			public String createQuery() {
				// INSERT OR REPLACE: a row that breaks a uniqueness constraint deletes the
				// clashing row and inserts this one, rather than failing. Placeholder positions
				// follow the column list, so positions 1 to 11 in bind() must change together with
				// it.
				return "INSERT OR REPLACE INTO `history` (`startTime`,`endTime`,`duration`,`startLevel`,`endLevel`,`totalLevel`,`screenTime`,`type`,`startChargeCounter`,`totalChargeCounter`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
			}

			// Fills placeholders 1 to 11 from one History. Each boxed field is null-checked first,
			// so a null is written as SQL NULL instead of being unboxed. Example: a record with
			// endTime and duration both null stores NULL in both columns. getBetween then returns
			// that row for any to, and getCompletedBetween skips it.
			@Override
			public void bind(final SupportSQLiteStatement statement, final History entity) {
				statement.bindLong(1, entity.startTime);
				if (entity.endTime == null) {
					statement.bindNull(2);
				} else {
					statement.bindLong(2, entity.endTime);
				}
				if (entity.duration == null) {
					statement.bindNull(3);
				} else {
					statement.bindLong(3, entity.duration);
				}
				statement.bindLong(4, entity.startLevel);
				if (entity.endLevel == null) {
					statement.bindNull(5);
				} else {
					statement.bindLong(5, entity.endLevel);
				}
				if (entity.totalLevel == null) {
					statement.bindNull(6);
				} else {
					statement.bindLong(6, entity.totalLevel);
				}
				if (entity.screenTime == null) {
					statement.bindNull(7);
				} else {
					statement.bindLong(7, entity.screenTime);
				}
				// type and startChargeCounter have no null branch, so whatever value the entity
				// holds is written as an integer.
				statement.bindLong(8, entity.type);
				statement.bindLong(9, entity.startChargeCounter);
				if (entity.totalChargeCounter == null) {
					statement.bindNull(10);
				} else {
					statement.bindLong(10, entity.totalChargeCounter);
				}
				// recordId fills the eleventh placeholder, which matches `id`, the last column in
				// the list. A null recordId binds NULL there.
				if (entity.recordId == null) {
					statement.bindNull(11);
				} else {
					statement.bindLong(11, entity.recordId);
				}
			}
		};
		// This adapter's SQL rewrites every column of the row whose id matches the entity, and it
		// aborts the statement on a constraint conflict.
		this.updateAdapter = new EntityDeletionOrUpdateAdapter<History>(database) {
			@Override
			public String createQuery() {
				// There are twelve placeholders: eleven for SET, in the same order as the insert
				// column list, and a twelfth for WHERE id. With OR ABORT, a constraint failure
				// throws out of handle(). update() then skips setTransactionSuccessful(), so
				// ending its transaction rolls the change back.
				return "UPDATE OR ABORT `history` SET `startTime` = ?,`endTime` = ?,`duration` = ?,`startLevel` = ?,`endLevel` = ?,`totalLevel` = ?,`screenTime` = ?,`type` = ?,`startChargeCounter` = ?,`totalChargeCounter` = ?,`id` = ? WHERE `id` = ?";
			}

			// Placeholders 1 to 11 are bound exactly as in the insert adapter, so a change to one
			// bind() must be mirrored in the other. Placeholder 12 is the key.
			@Override
			public void bind(final SupportSQLiteStatement statement, final History entity) {
				statement.bindLong(1, entity.startTime);
				if (entity.endTime == null) {
					statement.bindNull(2);
				} else {
					statement.bindLong(2, entity.endTime);
				}
				if (entity.duration == null) {
					statement.bindNull(3);
				} else {
					statement.bindLong(3, entity.duration);
				}
				statement.bindLong(4, entity.startLevel);
				if (entity.endLevel == null) {
					statement.bindNull(5);
				} else {
					statement.bindLong(5, entity.endLevel);
				}
				if (entity.totalLevel == null) {
					statement.bindNull(6);
				} else {
					statement.bindLong(6, entity.totalLevel);
				}
				if (entity.screenTime == null) {
					statement.bindNull(7);
				} else {
					statement.bindLong(7, entity.screenTime);
				}
				statement.bindLong(8, entity.type);
				statement.bindLong(9, entity.startChargeCounter);
				if (entity.totalChargeCounter == null) {
					statement.bindNull(10);
				} else {
					statement.bindLong(10, entity.totalChargeCounter);
				}
				if (entity.recordId == null) {
					statement.bindNull(11);
				} else {
					statement.bindLong(11, entity.recordId);
				}
				// recordId is bound twice, once as the new id and once as the key, so a matched
				// row keeps its id. Example: recordId 7 gives SET ..., id = 7 WHERE id = 7. A null
				// recordId makes the clause id = NULL, which is never true in SQL, so no row is
				// updated.
				if (entity.recordId == null) {
					statement.bindNull(12);
				} else {
					statement.bindLong(12, entity.recordId);
				}
			}
		};
		// A parameterless statement with no entity binding; running it removes every row of
		// history.
		this.deletionAdapter = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				return "DELETE FROM history";
			}
		};
	}

	/**
	 * Suspending insert. It returns whatever CoroutinesRoom.execute returns, which is either the
	 * finished value or the coroutine suspension marker, and the new row's id reaches the caller
	 * through $completion. The true flag tells Room to run the callable as transactional work.
	 */
	@Override
	public Object insert(final History history, final Continuation<? super Long> $completion) {
		return CoroutinesRoom.execute(database, true, new Callable<Long>() {
			@Override
			public Long call() throws Exception {
				// setTransactionSuccessful() is reached only when the adapter call returns without
				// throwing. endTransaction() runs in finally on both paths.
				database.assertNotSuspendingTransaction();
				// The transaction is explicit even though only one statement runs inside it. If
				// insertAndReturnId throws, the exception propagates and the finally ends the
				// transaction without success, which rolls the insert back.
				database.beginTransaction();
				try {
					// The Long handed to the continuation is insertAndReturnId()'s for this row.
					final long result = insertionAdapter.insertAndReturnId(history);
					database.setTransactionSuccessful();
					return result;
				} finally {
					// Ending the transaction is also where Room's invalidation tracker checks for
					// changed tables. That is how the LiveData from the read methods learns of
					// this write and re-runs its query.
					database.endTransaction();
				}
			}
		}, $completion);
	}

	/**
	 * Suspending update of the one row keyed by history.recordId. It completes with Unit whether
	 * or not any row matched.
	 */
	@Override
	public Object update(final History history, final Continuation<? super Unit> $completion) {
		return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				database.assertNotSuspendingTransaction();
				database.beginTransaction();
				try {
					// Nothing from the adapter call is returned; callers always get Unit.INSTANCE.
					updateAdapter.handle(history);
					database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					database.endTransaction();
				}
			}
		}, $completion);
	}

	/**
	 * Suspending removal of every history row. Unlike insert and update, it drives the shared
	 * statement directly, so it must pair acquire() with release() on both the success path and
	 * the failure path.
	 */
	@Override
	public Object deleteAll(final Continuation<? super Unit> $completion) {
		return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				// The statement is taken from deletionAdapter before the try, so the catch can
				// hand the same instance back through release().
				final SupportSQLiteStatement stmt = deletionAdapter.acquire();
				database.assertNotSuspendingTransaction();
				database.beginTransaction();
				final Unit result;
				// The catch calls endTransaction() and release(stmt) itself and rethrows. The code
				// after the try runs only on success; endTransaction() runs once on either path.
				try {
					// Runs DELETE FROM history and ignores the count of removed rows. On an empty
					// table it removes nothing and still completes with Unit.
					stmt.executeUpdateDelete();
					database.setTransactionSuccessful();
					result = Unit.INSTANCE;
				} catch (Throwable e) {
					database.endTransaction();
					deletionAdapter.release(stmt);
					// The failure is rethrown only after cleanup, so it reaches the caller's
					// coroutine without leaving the transaction open or the statement borrowed.
					throw e;
				}
				database.endTransaction();
				// Frees the shared statement for reuse
				deletionAdapter.release(stmt);
				return result;
			}
		}, $completion);
	}

    /**
     * Observes the whole table, newest startTime first. The query takes no arguments and is
     * acquired once here, then reused for every refresh of this LiveData.
     */
    @Override
    public LiveData<List<History>> getAll() {
        final String _sql = "SELECT * FROM history ORDER BY startTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData watches only the history table. While it is active, the callable re-runs
        // whenever the tracker sees that table change, including through the write methods here.
        // The false flag means a run is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"history"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() throws Exception {
                // The false argument means the cursor is not copied into memory first, and null
                // means no cancellation signal is passed.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run and reused for every
                    // row. A missing column throws before any row is read.
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfStartLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "startLevel");
                    final int _cursorIndexOfEndLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "endLevel");
                    final int _cursorIndexOfTotalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLevel");
                    final int _cursorIndexOfScreenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "screenTime");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfStartChargeCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "startChargeCounter");
                    final int _cursorIndexOfTotalChargeCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "totalChargeCounter");
                    final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // getCount() sizes the list up front. An empty table yields an empty list,
                    // never null.
                    final List<History> _result = new ArrayList<History>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final History _item;
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        final Long _tmpEndTime;
                        // Each nullable column is tested with isNull before it is read, so a NULL
                        // that bind() wrote comes back as null instead of as a number.
                        if (_cursor.isNull(_cursorIndexOfEndTime)) {
                            _tmpEndTime = null;
                        } else {
                            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        }
                        final Long _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        }
                        final int _tmpStartLevel;
                        // startTime, startLevel, type and startChargeCounter are read with no null
                        // test. This matches the write side, which has no null branch for them.
                        _tmpStartLevel = _cursor.getInt(_cursorIndexOfStartLevel);
                        final Integer _tmpEndLevel;
                        if (_cursor.isNull(_cursorIndexOfEndLevel)) {
                            _tmpEndLevel = null;
                        } else {
                            _tmpEndLevel = _cursor.getInt(_cursorIndexOfEndLevel);
                        }
                        final Integer _tmpTotalLevel;
                        if (_cursor.isNull(_cursorIndexOfTotalLevel)) {
                            _tmpTotalLevel = null;
                        } else {
                            _tmpTotalLevel = _cursor.getInt(_cursorIndexOfTotalLevel);
                        }
                        final Long _tmpScreenTime;
                        if (_cursor.isNull(_cursorIndexOfScreenTime)) {
                            _tmpScreenTime = null;
                        } else {
                            _tmpScreenTime = _cursor.getLong(_cursorIndexOfScreenTime);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpStartChargeCounter;
                        _tmpStartChargeCounter = _cursor.getInt(_cursorIndexOfStartChargeCounter);
                        final Integer _tmpTotalChargeCounter;
                        if (_cursor.isNull(_cursorIndexOfTotalChargeCounter)) {
                            _tmpTotalChargeCounter = null;
                        } else {
                            _tmpTotalChargeCounter = _cursor.getInt(_cursorIndexOfTotalChargeCounter);
                        }
                        // The constructor takes ten values and id is not among them, so recordId
                        // is assigned on the new object afterwards.
                        _item = new History(_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpStartLevel,_tmpEndLevel,_tmpTotalLevel,_tmpScreenTime,_tmpType,_tmpStartChargeCounter,_tmpTotalChargeCounter);
                        final Integer _tmpRecordId;
                        if (_cursor.isNull(_cursorIndexOfRecordId)) {
                            _tmpRecordId = null;
                        } else {
                            _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
                        }
                        _item.recordId = _tmpRecordId;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The finally closes the cursor even when a column lookup or a read throws, so
                    // no refresh leaves a cursor open.
                    _cursor.close();
                }
            }

            // Every run of call() uses the same _statement. It is released only here, when this
            // callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * from and to are bound once, here, into the query held by the returned LiveData. Every
     * refresh therefore filters on that same range, and a different range needs a new call and a
     * new LiveData.
     */
    @Override
    public LiveData<List<History>> getBetween(final long from, final long to) {
        // Keeps rows that start at or after from and that either end at or before to or have no
        // end. Example with from=100 and to=200: start 150/end 180 is kept, start 150/end null is
        // kept, start 150/end 250 is dropped, and start 90 is dropped. Rows with no end get no
        // upper bound on startTime, so start 500/end null is kept too.
        final String _sql = "SELECT * FROM history WHERE startTime >= ? AND (endTime <= ? OR endTime IS NULL) ORDER BY startTime DESC";
        // 2 is the placeholder count. The index arguments bound below start at 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, from);
        _argIndex = 2;
        _statement.bindLong(_argIndex, to);
        return database.getInvalidationTracker().createLiveData(new String[] {"history"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfStartLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "startLevel");
                    final int _cursorIndexOfEndLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "endLevel");
                    final int _cursorIndexOfTotalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLevel");
                    final int _cursorIndexOfScreenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "screenTime");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfStartChargeCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "startChargeCounter");
                    final int _cursorIndexOfTotalChargeCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "totalChargeCounter");
                    final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final List<History> _result = new ArrayList<History>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final History _item;
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        final Long _tmpEndTime;
                        if (_cursor.isNull(_cursorIndexOfEndTime)) {
                            _tmpEndTime = null;
                        } else {
                            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        }
                        final Long _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        }
                        final int _tmpStartLevel;
                        _tmpStartLevel = _cursor.getInt(_cursorIndexOfStartLevel);
                        final Integer _tmpEndLevel;
                        if (_cursor.isNull(_cursorIndexOfEndLevel)) {
                            _tmpEndLevel = null;
                        } else {
                            _tmpEndLevel = _cursor.getInt(_cursorIndexOfEndLevel);
                        }
                        final Integer _tmpTotalLevel;
                        if (_cursor.isNull(_cursorIndexOfTotalLevel)) {
                            _tmpTotalLevel = null;
                        } else {
                            _tmpTotalLevel = _cursor.getInt(_cursorIndexOfTotalLevel);
                        }
                        final Long _tmpScreenTime;
                        if (_cursor.isNull(_cursorIndexOfScreenTime)) {
                            _tmpScreenTime = null;
                        } else {
                            _tmpScreenTime = _cursor.getLong(_cursorIndexOfScreenTime);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpStartChargeCounter;
                        _tmpStartChargeCounter = _cursor.getInt(_cursorIndexOfStartChargeCounter);
                        final Integer _tmpTotalChargeCounter;
                        if (_cursor.isNull(_cursorIndexOfTotalChargeCounter)) {
                            _tmpTotalChargeCounter = null;
                        } else {
                            _tmpTotalChargeCounter = _cursor.getInt(_cursorIndexOfTotalChargeCounter);
                        }
                        _item = new History(_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpStartLevel,_tmpEndLevel,_tmpTotalLevel,_tmpScreenTime,_tmpType,_tmpStartChargeCounter,_tmpTotalChargeCounter);
                        final Integer _tmpRecordId;
                        if (_cursor.isNull(_cursorIndexOfRecordId)) {
                            _tmpRecordId = null;
                        } else {
                            _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
                        }
                        _item.recordId = _tmpRecordId;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Works like getBetween but returns only rows that have an end time. A row needs startTime >=
     * from, endTime <= to and a non-null endTime.
     */
    @Override
    public LiveData<List<History>> getCompletedBetween(final long from, final long to) {
        // Example with from=100 and to=200: start 150/end 180 is kept, start 150/end null is
        // dropped (unlike getBetween), and start 150/end 250 is dropped.
        final String _sql = "SELECT * FROM history WHERE startTime >= ? AND endTime <= ? AND endTime NOT NULL ORDER BY startTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, from);
        _argIndex = 2;
        _statement.bindLong(_argIndex, to);
        return database.getInvalidationTracker().createLiveData(new String[] {"history"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfStartLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "startLevel");
                    final int _cursorIndexOfEndLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "endLevel");
                    final int _cursorIndexOfTotalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLevel");
                    final int _cursorIndexOfScreenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "screenTime");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfStartChargeCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "startChargeCounter");
                    final int _cursorIndexOfTotalChargeCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "totalChargeCounter");
                    final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final List<History> _result = new ArrayList<History>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final History _item;
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        final Long _tmpEndTime;
                        if (_cursor.isNull(_cursorIndexOfEndTime)) {
                            _tmpEndTime = null;
                        } else {
                            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        }
                        final Long _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        }
                        final int _tmpStartLevel;
                        _tmpStartLevel = _cursor.getInt(_cursorIndexOfStartLevel);
                        final Integer _tmpEndLevel;
                        if (_cursor.isNull(_cursorIndexOfEndLevel)) {
                            _tmpEndLevel = null;
                        } else {
                            _tmpEndLevel = _cursor.getInt(_cursorIndexOfEndLevel);
                        }
                        final Integer _tmpTotalLevel;
                        if (_cursor.isNull(_cursorIndexOfTotalLevel)) {
                            _tmpTotalLevel = null;
                        } else {
                            _tmpTotalLevel = _cursor.getInt(_cursorIndexOfTotalLevel);
                        }
                        final Long _tmpScreenTime;
                        if (_cursor.isNull(_cursorIndexOfScreenTime)) {
                            _tmpScreenTime = null;
                        } else {
                            _tmpScreenTime = _cursor.getLong(_cursorIndexOfScreenTime);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpStartChargeCounter;
                        _tmpStartChargeCounter = _cursor.getInt(_cursorIndexOfStartChargeCounter);
                        final Integer _tmpTotalChargeCounter;
                        if (_cursor.isNull(_cursorIndexOfTotalChargeCounter)) {
                            _tmpTotalChargeCounter = null;
                        } else {
                            _tmpTotalChargeCounter = _cursor.getInt(_cursorIndexOfTotalChargeCounter);
                        }
                        _item = new History(_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpStartLevel,_tmpEndLevel,_tmpTotalLevel,_tmpScreenTime,_tmpType,_tmpStartChargeCounter,_tmpTotalChargeCounter);
                        final Integer _tmpRecordId;
                        if (_cursor.isNull(_cursorIndexOfRecordId)) {
                            _tmpRecordId = null;
                        } else {
                            _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
                        }
                        _item.recordId = _tmpRecordId;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Counts rows in the range with the same two comparisons as getCompletedBetween, but with no
     * explicit null test. A NULL endTime makes endTime <= ? unknown, so rows with no end are not
     * counted. Example with from=100 and to=200 and rows 150/180 and 150/null: getBetween lists
     * two rows, while this emits 1.
     */
    @Override
    public LiveData<Integer> countBetween(final long from, final long to) {
        final String _sql = "SELECT COUNT(*) FROM history WHERE startTime >= ? AND endTime <= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, from);
        _argIndex = 2;
        _statement.bindLong(_argIndex, to);
        return database.getInvalidationTracker().createLiveData(new String[] {"history"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) yields one row even when nothing matches, so that case emits 0. The
                    // null branches cover a cursor with no row or a NULL cell.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the row with the greatest id, which is chosen by id and not by startTime. On an empty
     * table, MAX(id) is NULL and id = NULL matches nothing, so the cursor is empty and the
     * LiveData emits null.
     */
    @Override
    public LiveData<History> getLatest() {
        final String _sql = "SELECT * FROM history WHERE id = (SELECT MAX(id) FROM history)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[] {"history"}, false, new Callable<History>() {
            @Override
            public History call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfStartLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "startLevel");
                    final int _cursorIndexOfEndLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "endLevel");
                    final int _cursorIndexOfTotalLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLevel");
                    final int _cursorIndexOfScreenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "screenTime");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfStartChargeCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "startChargeCounter");
                    final int _cursorIndexOfTotalChargeCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "totalChargeCounter");
                    final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final History _result;
                    // Only the first row is read; any further rows sharing the maximum id are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        final Long _tmpEndTime;
                        if (_cursor.isNull(_cursorIndexOfEndTime)) {
                            _tmpEndTime = null;
                        } else {
                            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        }
                        final Long _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        }
                        final int _tmpStartLevel;
                        _tmpStartLevel = _cursor.getInt(_cursorIndexOfStartLevel);
                        final Integer _tmpEndLevel;
                        if (_cursor.isNull(_cursorIndexOfEndLevel)) {
                            _tmpEndLevel = null;
                        } else {
                            _tmpEndLevel = _cursor.getInt(_cursorIndexOfEndLevel);
                        }
                        final Integer _tmpTotalLevel;
                        if (_cursor.isNull(_cursorIndexOfTotalLevel)) {
                            _tmpTotalLevel = null;
                        } else {
                            _tmpTotalLevel = _cursor.getInt(_cursorIndexOfTotalLevel);
                        }
                        final Long _tmpScreenTime;
                        if (_cursor.isNull(_cursorIndexOfScreenTime)) {
                            _tmpScreenTime = null;
                        } else {
                            _tmpScreenTime = _cursor.getLong(_cursorIndexOfScreenTime);
                        }
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpStartChargeCounter;
                        _tmpStartChargeCounter = _cursor.getInt(_cursorIndexOfStartChargeCounter);
                        final Integer _tmpTotalChargeCounter;
                        if (_cursor.isNull(_cursorIndexOfTotalChargeCounter)) {
                            _tmpTotalChargeCounter = null;
                        } else {
                            _tmpTotalChargeCounter = _cursor.getInt(_cursorIndexOfTotalChargeCounter);
                        }
                        // The result is built the same way as the list items in getAll, with
                        // recordId assigned after construction.
                        _result = new History(_tmpStartTime,_tmpEndTime,_tmpDuration,_tmpStartLevel,_tmpEndLevel,_tmpTotalLevel,_tmpScreenTime,_tmpType,_tmpStartChargeCounter,_tmpTotalChargeCounter);
                        final Integer _tmpRecordId;
                        if (_cursor.isNull(_cursorIndexOfRecordId)) {
                            _tmpRecordId = null;
                        } else {
                            _tmpRecordId = _cursor.getInt(_cursorIndexOfRecordId);
                        }
                        _result.recordId = _tmpRecordId;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
