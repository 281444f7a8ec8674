package app.history;

import androidx.lifecycle.LiveData;

import app.util.f_2;

import app.battery.Whitelist;

import context.d_2;

import java.util.List;

/**
 * Session operations on Whitelist values. Methods returning Object finish through the continuation
 * passed last, while the observe methods return LiveData.
 */
public interface SessionDao {
	Object insert(Whitelist session, d_2<? super Long> continuation);

	Object update(Whitelist session, d_2<? super f_2> continuation);

	Object delete(Whitelist session, d_2<? super f_2> continuation);

	LiveData<List<Whitelist>> observeAll();

	LiveData<Integer> observeCount(boolean whitelisted);

	Object count(d_2<? super Integer> continuation);

	Object findByName(String name, d_2<? super Whitelist> continuation);

	Object deleteAll(d_2<? super f_2> continuation);

	Object countByName(String name, d_2<? super Integer> continuation);
}
