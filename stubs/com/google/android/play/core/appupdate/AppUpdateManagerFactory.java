// Stand-in for Play Core (com.google.android.play:core): appupdate.AppUpdateManagerFactory.
// create() returns an app store that has no update: getAppUpdateInfo() completes at once with
// UPDATE_NOT_AVAILABLE and calls its success listeners; no update flow ever starts and no install
// state is ever reported; completeUpdate() fails (nothing was downloaded).
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new NoUpdateStore();
    }

    private static final class NoUpdateStore implements AppUpdateManager {
        private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

        @Override
        public Task<AppUpdateInfo> getAppUpdateInfo() {
            return new FinishedTask<>(true, AppUpdateInfo.noUpdate());
        }

        @Override
        public synchronized void registerListener(InstallStateUpdatedListener listener) {
            listeners.add(listener);
        }

        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType,
                                                Activity activity, int requestCode) {
            return false;
        }

        @Override
        public Task<Void> completeUpdate() {
            return new FinishedTask<>(false, null);
        }
    }

    /** A task that is already finished; success listeners run at once on the calling thread. */
    private static final class FinishedTask<T> extends Task<T> {
        private final boolean successful;
        private final T result;

        FinishedTask(boolean successful, T result) {
            this.successful = successful;
            this.result = result;
        }

        @Override
        public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
            if (successful) {
                listener.onSuccess(result);
            }
            return this;
        }
    }
}
