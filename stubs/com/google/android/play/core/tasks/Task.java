// Stand-in for Play Core (com.google.android.play:core): tasks.Task, the result of an app-store
// request. The stand-in AppUpdateManager returns tasks that are already finished.
package com.google.android.play.core.tasks;

public abstract class Task<ResultT> {
    public abstract Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener);
}
