package app.history;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import b1.b0_2;
import b1.e0_2;
import b1.h0_2;
import b1.m_2;
import b1.p_2;
import b1.q_2;

import app.util.f_2;

import app.battery.History;

import d1.b_2;
import d1.c_2;

import e1.e_2;

import context.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps History objects to the history table. The three write adapters are built once in the
 * constructor, and each query returns LiveData from a callable bound to its own statement.
 */
public final class HistoryDaoImpl implements HistoryDao {
	public final b0_2 database;

	public final q_2<History> insertionAdapter;

	public final p_2<History> updateAdapter;

	public final h0_2 deletionAdapter;

	public HistoryDaoImpl(final b0_2 database) {
		this.database = database;
		this.insertionAdapter = new q_2<History>(database) {
			@Override
			public String c() {
				// INSERT OR REPLACE: a row that breaks a uniqueness constraint deletes the
				// clashing row and inserts this one, rather than failing. Placeholder positions
				// follow the column list, so positions 1 to 11 in e() must change together with
				// it.
				return "INSERT OR REPLACE INTO `history` (`startTime`,`endTime`,`duration`,`startLevel`,`endLevel`,`totalLevel`,`screenTime`,`type`,`startChargeCounter`,`totalChargeCounter`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void e(final e_2 statement, final History entity) {
				// startTime, startLevel, type and startChargeCounter are bound directly on every
				// call. Every other field is nullable and takes a separate branch when null.
				statement.Y(1, entity.startTime);
				if (entity.endTime == null) {
					statement.w(2);
				} else {
					statement.Y(2, entity.endTime);
				}
				if (entity.duration == null) {
					statement.w(3);
				} else {
					statement.Y(3, entity.duration);
				}
				statement.Y(4, entity.startLevel);
				if (entity.endLevel == null) {
					statement.w(5);
				} else {
					statement.Y(5, entity.endLevel);
				}
				if (entity.totalLevel == null) {
					statement.w(6);
				} else {
					statement.Y(6, entity.totalLevel);
				}
				if (entity.screenTime == null) {
					statement.w(7);
				} else {
					statement.Y(7, entity.screenTime);
				}
				statement.Y(8, entity.type);
				statement.Y(9, entity.startChargeCounter);
				if (entity.totalChargeCounter == null) {
					statement.w(10);
				} else {
					statement.Y(10, entity.totalChargeCounter);
				}
				// Position 11 is id, the last column in the list.
				if (entity.recordId == null) {
					statement.w(11);
				} else {
					statement.Y(11, entity.recordId);
				}
			}
		};
		this.updateAdapter = new p_2<History>(database) {
			@Override
			public String c() {
				// UPDATE OR ABORT: a constraint violation stops this statement, undoes only its
				// own changes and raises an error. It does not replace or skip rows.
				return "UPDATE OR ABORT `history` SET `startTime` = ?,`endTime` = ?,`duration` = ?,`startLevel` = ?,`endLevel` = ?,`totalLevel` = ?,`screenTime` = ?,`type` = ?,`startChargeCounter` = ?,`totalChargeCounter` = ?,`id` = ? WHERE `id` = ?";
			}

			@Override
			public void e(final e_2 statement, final History entity) {
				statement.Y(1, entity.startTime);
				if (entity.endTime == null) {
					statement.w(2);
				} else {
					statement.Y(2, entity.endTime);
				}
				if (entity.duration == null) {
					statement.w(3);
				} else {
					statement.Y(3, entity.duration);
				}
				statement.Y(4, entity.startLevel);
				if (entity.endLevel == null) {
					statement.w(5);
				} else {
					statement.Y(5, entity.endLevel);
				}
				if (entity.totalLevel == null) {
					statement.w(6);
				} else {
					statement.Y(6, entity.totalLevel);
				}
				if (entity.screenTime == null) {
					statement.w(7);
				} else {
					statement.Y(7, entity.screenTime);
				}
				statement.Y(8, entity.type);
				statement.Y(9, entity.startChargeCounter);
				if (entity.totalChargeCounter == null) {
					statement.w(10);
				} else {
					statement.Y(10, entity.totalChargeCounter);
				}
				if (entity.recordId == null) {
					statement.w(11);
				} else {
					statement.Y(11, entity.recordId);
				}
				// Position 12 is the WHERE key, so recordId fills both the SET id and the match.
				// The row keeps its id and only the other ten columns change. When recordId is
				// null, both positions 11 and 12 take the null branch.
				if (entity.recordId == null) {
					statement.w(12);
				} else {
					statement.Y(12, entity.recordId);
				}
			}
		};
		this.deletionAdapter = new h0_2(database) {
			@Override
			public String c() {
				// There is no WHERE clause and no placeholder, so every row in history is removed.
				return "DELETE FROM history";
			}
		};
	}

	@Override
	public Object insert(final History history, final d_2<? super Long> $completion) {
		return m_2.b(database, true, new Callable<Long>() {
			@Override
			public Long call() throws Exception {
				// l() is reached only when the adapter call returns without throwing. h() runs in
				// finally on both paths.
				database.a();
				database.g();
				try {
					// The Long handed to the continuation is whatever g() returns for this row.
					final long result = insertionAdapter.g(history);
					database.l();
					return result;
				} finally {
					database.h();
				}
			}
		}, $completion);
	}

	@Override
	public Object update(final History history, final d_2<? super f_2> $completion) {
		return m_2.b(database, true, new Callable<f_2>() {
			@Override
			public f_2 call() throws Exception {
				database.a();
				database.g();
				try {
					// Nothing from the adapter call is returned; callers always get f_2.a.
					updateAdapter.f(history);
					database.l();
					return f_2.a;
				} finally {
					database.h();
				}
			}
		}, $completion);
	}

	@Override
	public Object deleteAll(final d_2<? super f_2> $completion) {
		return m_2.b(database, true, new Callable<f_2>() {
			@Override
			public f_2 call() throws Exception {
				// The statement is taken from deletionAdapter before the try, so the catch can
				// hand the same instance back through d().
				final e_2 stmt = deletionAdapter.a();
				database.a();
				database.g();
				final f_2 result;
				// The catch calls h() and d(stmt) itself and rethrows. The code after the try
				// therefore runs only on success, and h() is reached exactly once on either path.
				try {
					stmt.r();
					database.l();
					result = f_2.a;
				} catch (Throwable e) {
					database.h();
					deletionAdapter.d(stmt);
					throw e;
				}
				database.h();
				// Frees the shared statement for reuse
				if (stmt == deletionAdapter.c) {
					deletionAdapter.a.set(false);
				}
				return result;
			}
		}, $completion);
	}

    @Override
    public LiveData<List<History>> getAll() {
        // Newest start first. With no placeholders, the statement is created with 0 arguments.
        final String _sql = "SELECT * FROM history ORDER BY startTime DESC";
        final e0_2 _statement = e0_2.a(_sql, 0);
        // The table list names only history, the one table these queries read.
        return database.e.b(new String[] {"history"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() throws Exception {
                // The cursor is closed in finally, so it is released even when reading a row
                // throws.
                final Cursor _cursor = c_2.c(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop, not for each
                    // row. The names must match the table's column names.
                    final int _cursorIndexOfStartTime = b_2.a(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = b_2.a(_cursor, "endTime");
                    final int _cursorIndexOfDuration = b_2.a(_cursor, "duration");
                    final int _cursorIndexOfStartLevel = b_2.a(_cursor, "startLevel");
                    final int _cursorIndexOfEndLevel = b_2.a(_cursor, "endLevel");
                    final int _cursorIndexOfTotalLevel = b_2.a(_cursor, "totalLevel");
                    final int _cursorIndexOfScreenTime = b_2.a(_cursor, "screenTime");
                    final int _cursorIndexOfType = b_2.a(_cursor, "type");
                    final int _cursorIndexOfStartChargeCounter = b_2.a(_cursor, "startChargeCounter");
                    final int _cursorIndexOfTotalChargeCounter = b_2.a(_cursor, "totalChargeCounter");
                    final int _cursorIndexOfRecordId = b_2.a(_cursor, "id");
                    // The list is presized to the row count. An empty table gives an empty list,
                    // never null.
                    final List<History> _result = new ArrayList<History>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final History _item;
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        final Long _tmpEndTime;
                        // Nullable columns are checked with isNull first, so a stored NULL stays
                        // null instead of being read as a number.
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
                        // The constructor takes ten values and no id, so recordId is set on the
                        // new object afterwards.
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

            // Every run of call() uses the same _statement. It goes to H() only here, when this
            // callable is collected.
            @Override
            public void finalize() {
                _statement.H();
            }
        });
    }

    @Override
    public LiveData<List<History>> getBetween(final long from, final long to) {
        // Both bounds are inclusive, and a row with no endTime passes whenever its start is in
        // range. Example with from = 100 and to = 200: start 150 with end null is kept, start 150
        // with end 250 is dropped, and start 90 is dropped.
        final String _sql = "SELECT * FROM history WHERE startTime >= ? AND (endTime <= ? OR endTime IS NULL) ORDER BY startTime DESC";
        final e0_2 _statement = e0_2.a(_sql, 2);
        int _argIndex = 1;
        // from and to are bound once here, so every run of call() queries the same window.
        _statement.Y(_argIndex, from);
        _argIndex = 2;
        _statement.Y(_argIndex, to);
        return database.e.b(new String[] {"history"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() throws Exception {
                final Cursor _cursor = c_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfStartTime = b_2.a(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = b_2.a(_cursor, "endTime");
                    final int _cursorIndexOfDuration = b_2.a(_cursor, "duration");
                    final int _cursorIndexOfStartLevel = b_2.a(_cursor, "startLevel");
                    final int _cursorIndexOfEndLevel = b_2.a(_cursor, "endLevel");
                    final int _cursorIndexOfTotalLevel = b_2.a(_cursor, "totalLevel");
                    final int _cursorIndexOfScreenTime = b_2.a(_cursor, "screenTime");
                    final int _cursorIndexOfType = b_2.a(_cursor, "type");
                    final int _cursorIndexOfStartChargeCounter = b_2.a(_cursor, "startChargeCounter");
                    final int _cursorIndexOfTotalChargeCounter = b_2.a(_cursor, "totalChargeCounter");
                    final int _cursorIndexOfRecordId = b_2.a(_cursor, "id");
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
                _statement.H();
            }
        });
    }

    @Override
    public LiveData<List<History>> getCompletedBetween(final long from, final long to) {
        // Unlike getBetween, this leaves out rows whose endTime is NULL, so only rows that end at
        // or before to pass.
        final String _sql = "SELECT * FROM history WHERE startTime >= ? AND endTime <= ? AND endTime NOT NULL ORDER BY startTime DESC";
        final e0_2 _statement = e0_2.a(_sql, 2);
        int _argIndex = 1;
        _statement.Y(_argIndex, from);
        _argIndex = 2;
        _statement.Y(_argIndex, to);
        return database.e.b(new String[] {"history"}, false, new Callable<List<History>>() {
            @Override
            public List<History> call() throws Exception {
                final Cursor _cursor = c_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfStartTime = b_2.a(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = b_2.a(_cursor, "endTime");
                    final int _cursorIndexOfDuration = b_2.a(_cursor, "duration");
                    final int _cursorIndexOfStartLevel = b_2.a(_cursor, "startLevel");
                    final int _cursorIndexOfEndLevel = b_2.a(_cursor, "endLevel");
                    final int _cursorIndexOfTotalLevel = b_2.a(_cursor, "totalLevel");
                    final int _cursorIndexOfScreenTime = b_2.a(_cursor, "screenTime");
                    final int _cursorIndexOfType = b_2.a(_cursor, "type");
                    final int _cursorIndexOfStartChargeCounter = b_2.a(_cursor, "startChargeCounter");
                    final int _cursorIndexOfTotalChargeCounter = b_2.a(_cursor, "totalChargeCounter");
                    final int _cursorIndexOfRecordId = b_2.a(_cursor, "id");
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
                _statement.H();
            }
        });
    }

    @Override
    public LiveData<Integer> countBetween(final long from, final long to) {
        // There is no endTime IS NULL clause, so rows without an endTime are not counted. With the
        // same bounds, this count can be smaller than the size of the getBetween list.
        final String _sql = "SELECT COUNT(*) FROM history WHERE startTime >= ? AND endTime <= ?";
        final e0_2 _statement = e0_2.a(_sql, 2);
        int _argIndex = 1;
        _statement.Y(_argIndex, from);
        _argIndex = 2;
        _statement.Y(_argIndex, to);
        return database.e.b(new String[] {"history"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = c_2.c(database, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) yields one row even when nothing matches, with 0 as its value.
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
                _statement.H();
            }
        });
    }

    @Override
    public LiveData<History> getLatest() {
        // This picks the row with the largest id, not the latest startTime, so it can differ from
        // the first item of getAll. On an empty table MAX(id) is NULL, id = NULL matches nothing,
        // and the result is null.
        final String _sql = "SELECT * FROM history WHERE id = (SELECT MAX(id) FROM history)";
        final e0_2 _statement = e0_2.a(_sql, 0);
        return database.e.b(new String[] {"history"}, false, new Callable<History>() {
            @Override
            public History call() throws Exception {
                final Cursor _cursor = c_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfStartTime = b_2.a(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = b_2.a(_cursor, "endTime");
                    final int _cursorIndexOfDuration = b_2.a(_cursor, "duration");
                    final int _cursorIndexOfStartLevel = b_2.a(_cursor, "startLevel");
                    final int _cursorIndexOfEndLevel = b_2.a(_cursor, "endLevel");
                    final int _cursorIndexOfTotalLevel = b_2.a(_cursor, "totalLevel");
                    final int _cursorIndexOfScreenTime = b_2.a(_cursor, "screenTime");
                    final int _cursorIndexOfType = b_2.a(_cursor, "type");
                    final int _cursorIndexOfStartChargeCounter = b_2.a(_cursor, "startChargeCounter");
                    final int _cursorIndexOfTotalChargeCounter = b_2.a(_cursor, "totalChargeCounter");
                    final int _cursorIndexOfRecordId = b_2.a(_cursor, "id");
                    final History _result;
                    // At most one row is read; when there is no row the result is null.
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
                _statement.H();
            }
        });
    }
}
