/*
 * Adapts one object to several callback interfaces from Android, Firebase, DataTransport and ads
 * code, picking its behaviour from the constructor-set kind and the stored target. Each interface
 * method casts target to the type its kind implies and runs that branch: posting a gzip JSON log
 * batch over HTTP, grouping cursor rows into a map, cleaning or rescheduling an event store,
 * finishing Crashlytics or Functions tasks, showing loaded native ads, switching pager pages, or
 * saving a picked ringtone URI. No state is shared between instances. The constructor used and the
 * interface method called must agree, or the casts throw ClassCastException.
 */
package app.callbacks;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.battery.ui.AbstractBatteryOptimizeBinding;
import app.battery.ui.CustomSaverModeBinding;
import app.battery.ui.SettingsFragmentBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.datatransport.cct.CctTransportBackend;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import app.ui.handler.HistoryFragment;
import app.ui.handler.HistoryLoadAdCoroutine;
import app.ui.handler.MonitorFragment;
import app.ui.handler.SaverModeFragment2;
import app.ui.handler.SettingFragment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import me.melmera.batterymaster.ui.fragment.CustomSaverModeFragment;
import me.melmera.batterymaster.ui.fragment.MainFragment;
import me.melmera.batterymaster.ui.fragment.SettingFullAlarmRingtoneFragment;
import me.melmera.batterymaster.R;
import me.melmera.batterymaster.ui.fragment.SettingLowAlarmRingtoneFragment;

import v4.SaverModeBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared callback whose behaviour is selected by {@code kind}, chosen by the constructor used.
 */
public final class DispatchCallback implements SynchronizationGuard.CriticalSection, SQLiteEventStore.Function, Deferred.DeferredHandler, Continuation,
        SuccessContinuation, NativeAd.OnNativeAdLoadedListener, BottomNavigationView.OnNavigationItemSelectedListener, ActivityResultCallback {

    /**
     * Kind code set by the constructor. apply() runs case 0, and every other kind the Map branch
     * (built as 5). execute() runs 1, else 2. then(Task): 7 and 8, else 9. onNativeAdLoaded: 11,
     * 12, 14 and 15, else the SettingFragment branch. onActivityResult runs 17, else the low-alarm
     * branch.
     */
    public final int kind;

    /**
     * Set once by the constructor together with kind. Each method casts it without checking, so
     * pairing a kind with a method that expects another type fails at the cast.
     */
    public final Object target;

    /**
     * As SQLiteEventStore.Function: kind 0 sends an HTTP request and returns an HttpResponse; any
     * other kind fills a Map from a Cursor and returns null.
     */
    @Override
    public Object apply(Object obj) {
        // Wraps the whole switch so checked exceptions such as IOException from openConnection or
        // getResponseCode leave unchanged through sneakyThrow, even though apply declares none.
        try {
            switch (this.kind) {
                case 0: {
                    CctTransportBackend backend = (CctTransportBackend) this.target;
                    CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) obj;
                    // Fails fast with NullPointerException if the backend target is null, before
                    // any connection is opened.
                    Objects.requireNonNull(backend);
                    Logging.d("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // Connect timeout is fixed at 30000 ms (30 s); the read timeout comes from the
                    // backend instance.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed here; the 301, 302 and 307 branch below hands the
                    // Location URL back to the caller.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    String format = String.format("datatransport/%s android/", "3.0.0");
                    connection.setRequestProperty("User-Agent", format);
                    // These headers describe the body written below: JSON compressed with gzip,
                    // with a gzip-compressed reply accepted.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The API key header is sent only when the request carries a key; a null key
                    // sends no header.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Only opening the stream and encoding the body sit in this try, so connection
                    // and encoding failures become synthetic responses instead of exceptions.
                    try {
                        OutputStream output = connection.getOutputStream();
                        try {
                            GZIPOutputStream gzip = new GZIPOutputStream(output);
                            try {
                                // The encoder writes the batch as JSON through a BufferedWriter
                                // into the gzip stream, which compresses into the connection's
                                // output.
                                DataEncoder encoder = backend.dataEncoder;
                                BatchedLogRequest eventData = request.requestBody;
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzip));
                                encoder.encode(eventData, writer);
                            } catch (Throwable error) {
                                try {
                                    gzip.close();
                                } catch (Throwable closeError) {
                                    error.addSuppressed(closeError);
                                }
                                throw error;
                            }
                            gzip.close();
                        } catch (Throwable error) {
                            if (output != null) {
                                try {
                                    output.close();
                                } catch (Throwable closeError) {
                                    error.addSuppressed(closeError);
                                }
                            }
                            throw error;
                        }
                        if (output != null) {
                            output.close();
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        // A 500 with no redirect URL and a wait of 0 marks a transient failure.
                        return new CctTransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        // Encoding or other I/O failures while sending yield 400 with no redirect
                        // and a wait of 0.
                        return new CctTransportBackend.HttpResponse(400, null, 0L);
                    }
                    // Reading the status runs only after the body stream has been fully written
                    // and closed.
                    int responseCode = connection.getResponseCode();
                    Logging.i("CctTransportBackend", "Status Code: " + responseCode);
                    Logging.i("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
                    Logging.i("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    // Example: a 302 with a Location header returns HttpResponse(302, thatUrl, 0).
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String headerField = connection.getHeaderField("Location");
                        return new CctTransportBackend.HttpResponse(responseCode, new URL(headerField), 0L);
                    } else if (responseCode != 200) {
                        return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
                    } else {
                        CctTransportBackend.HttpResponse response;
                        // The raw stream is closed by try-with-resources; the possible gzip
                        // wrapper is closed explicitly below, on success and on failure alike.
                        try (InputStream inputStream = connection.getInputStream()) {
                            // The reply is decompressed only when the server labels it exactly
                            // "gzip"; otherwise the raw stream is parsed as is.
                            InputStream content = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                            try {
                                LogResponse parse = LogResponse.fromJson(new BufferedReader(new InputStreamReader(content)));
                                // On 200 the parsed next-request wait in milliseconds becomes the
                                // response's third field.
                                response = new CctTransportBackend.HttpResponse(responseCode, null, parse.getNextRequestWaitMillis());
                            } catch (Throwable error) {
                                if (content != null) {
                                    try {
                                        content.close();
                                    } catch (Throwable closeError) {
                                        error.addSuppressed(closeError);
                                    }
                                }
                                throw error;
                            }
                            if (content != null) {
                                content.close();
                            }
                        }
                        return response;
                    }
                }
                // Each row gives a long key in column 0 and two strings in columns 1 and 2. Rows
                // sharing a key go into one set. Example: rows (7,"a","b") and (7,"c","d") give
                // map{7: {Metadata(a,b), Metadata(c,d)}}. The cursor is only read here, never
                // closed, and the result is passed back through the map.
                default: {
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        Set set = (Set) map.get(id);
                        if (set == null) {
                            set = new HashSet<>();
                            // A set is created and stored on the first row for a key; later rows
                            // with that key reuse it.
                            map.put(id, set);
                        }
                        set.add(new SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // The caller sees the original throwable, not a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * As a CriticalSection: kind 1 returns the result of the event store's cleanUp; every other
     * kind treats the target as a WorkInitializer and returns null.
     */
    @Override
    public Object execute() {
        switch (this.kind) {
            case 1:
                return ((EventStore) this.target).cleanUp();
            default: {
                WorkInitializer initializer = (WorkInitializer) this.target;
                // Calls initializer.scheduler.schedule with 1 for every item that
                // initializer.store.loadActiveContexts() returns. An empty result does nothing.
                for (TransportContext context : initializer.store.loadActiveContexts()) {
                    initializer.scheduler.schedule(context, 1);
                }
                return null;
            }
        }
    }

    /**
     * As a Task Continuation: kind 7 finishes a Crashlytics send, kind 8 releases a latch, and the
     * rest ignore the task and return a Functions context.
     */
    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 7:
                SessionReportingCoordinator sender = (SessionReportingCoordinator) this.target;
                Objects.requireNonNull(sender);
                // On success the report's session ID selects the files to delete; on failure
                // nothing is deleted and the task's exception is logged.
                if (task.isSuccessful()) {
                    CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) task.getResult();
                    String message = new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ").append(report.getSessionId()).toString();
                    // Level 3 is Log.DEBUG, so the message is built every time but logged only
                    // when debug logging is enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null);
                    }
                    CrashlyticsReportPersistence files = sender.reportPersistence;
                    String sessionId = report.getSessionId();
                    // The filter is a prefix test, so every file whose name begins with the
                    // session ID matches, in all three directories.
                    FilenameFilter select = (dir, name) -> name.startsWith(sessionId);
                    for (File file : CrashlyticsReportPersistence.combineReportFiles(CrashlyticsReportPersistence.getFilesInDirectory(files.priorityReportsDirectory, select), CrashlyticsReportPersistence.getFilesInDirectory(files.reportsDirectory, select), CrashlyticsReportPersistence.getFilesInDirectory(files.nativeReportsDirectory, select))) {
                        // The result of delete is ignored; a file that cannot be removed does not
                        // change the TRUE result.
                        file.delete();
                    }
                    return Boolean.TRUE;
                }
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                return Boolean.FALSE;
            case 8:
                CountDownLatch latch = (CountDownLatch) this.target;
                // Counts down whether the task succeeded or failed, so a thread waiting on the
                // latch is released either way once the count reaches zero.
                latch.countDown();
                return null;
            default:
                // The task is ignored; the result is whatever the Functions instance's context
                // provider supplies.
                return ((FirebaseFunctions) this.target).contextProvider.getContext();
        }
    }

    /**
     * As a Deferred.DeferredHandler this ignores kind and always treats target as the native
     * component proxy (kind 6).
     */
    @Override
    public void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy proxy = (CrashlyticsNativeComponentDeferredProxy) this.target;
        Objects.requireNonNull(proxy);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Stores the provided component once it becomes available. Readers of
        // proxy.availableNativeComponent see nothing before this runs.
        proxy.availableNativeComponent.set((CrashlyticsNativeComponent) provider.get());
    }

    /**
     * As a SuccessContinuation this ignores kind and its input and returns an already completed
     * task holding the stored FetchResponse (kind 10).
     */
    @Override
    public Task then(Object obj) {
        ConfigFetchHandler.FetchResponse response = (ConfigFetchHandler.FetchResponse) this.target;
        return Tasks.forResult(response);
    }

    /**
     * Kind 17 handles the full-alarm ringtone picker result; every other kind, including 18, takes
     * the low-alarm branch.
     */
    @Override
    public void onActivityResult(Object obj) {
        int i = this.kind;
        if (i == 17) {
            SettingFullAlarmRingtoneFragment fragment = (SettingFullAlarmRingtoneFragment) this.target;
            ActivityResult result = (ActivityResult) obj;
            int defaultIndex = SettingFullAlarmRingtoneFragment.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // -1 is Activity.RESULT_OK; a cancelled picker leaves the fragment untouched.
            if (result.getResultCode() == -1) {
                Intent data = result.getData();
                if (data != null) {
                    Uri parcelableExtra = data.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
                    // The pending URI is assigned before the null check, so a result without a URI
                    // clears it, but only a non-null URI is saved, in its string form.
                    fragment.pendingRingtoneUri = parcelableExtra;
                    if (parcelableExtra != null) {
                        fragment.saveRingtoneUri(String.valueOf(parcelableExtra));
                    }
                }
            }
        } else {
            SettingLowAlarmRingtoneFragment fragment2 = (SettingLowAlarmRingtoneFragment) this.target;
            ActivityResult result2 = (ActivityResult) obj;
            int initialIndex = SettingLowAlarmRingtoneFragment.INITIAL_INDEX;
            Intrinsics.checkNotNullParameter(fragment2, "this$0");
            if (result2.getResultCode() == -1) {
                Intent data2 = result2.getData();
                if (data2 != null) {
                    Uri parcelableExtra2 = data2.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
                    // Same flow for the low-alarm fragment: a null URI clears pendingUri and skips
                    // saving.
                    fragment2.pendingUri = parcelableExtra2;
                    if (parcelableExtra2 != null) {
                        fragment2.saveRingtoneUri(String.valueOf(parcelableExtra2));
                    }
                }
            }
        }
    }

    /**
     * Kinds 11, 12, 14 and 15 each handle their own fragment; every other kind, such as 16, falls
     * to the SettingFragment branch at the end.
     */
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        int i = this.kind;
        if (i == 11) {
            CustomSaverModeFragment fragment = (CustomSaverModeFragment) this.target;
            int zero = CustomSaverModeFragment.zero;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            CustomSaverModeBinding saverModeBinding = fragment.binding;
            // The binding must still be set when the ad arrives. Otherwise Intrinsics.throwUninitializedPropertyAccessException("binding") runs
            // and throw null raises a NullPointerException.
            if (saverModeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The ad is bound to the template view first and only then made visible; 0 is
            // View.VISIBLE.
            saverModeBinding.templateView.setNativeAd(nativeAd);
            CustomSaverModeBinding saverModeBinding2 = fragment.binding;
            if (saverModeBinding2 != null) {
                saverModeBinding2.templateView.setVisibility(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (i == 12) {
            HistoryFragment fragment2 = (HistoryFragment) this.target;
            int defaultFilter = HistoryFragment.DEFAULT_FILTER;
            Intrinsics.checkNotNullParameter(fragment2, "this$0");
            // The ad is kept on the fragment even when the coroutine below does not start, so it
            // stays available for later use.
            fragment2.nativeAd = nativeAd;
            // The load coroutine starts only when the fragment is visible and added and the
            // selected month and year are the current ones.
            if (fragment2.isVisible() && fragment2.isAdded() && fragment2.selectedMonth == fragment2.currentMonth && fragment2.selectedYear == fragment2.currentYear) {
                // Starts HistoryLoadAdCoroutine at once in a new scope on the main dispatcher.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HistoryLoadAdCoroutine(fragment2, null));
            }
        } else if (i == 14) {
            SaverModeFragment2 fragment3 = (SaverModeFragment2) this.target;
            int defaultModeId = SaverModeFragment2.DEFAULT_MODE_ID;
            Intrinsics.checkNotNullParameter(fragment3, "this$0");
            // Same null-binding rule as kind 11: a missing binding throws a NullPointerException
            // before the ad is shown.
            SaverModeBinding saverModeBinding3 = fragment3.binding;
            if (saverModeBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            saverModeBinding3.templateView.setNativeAd(nativeAd);
            SaverModeBinding saverModeBinding4 = fragment3.binding;
            if (saverModeBinding4 != null) {
                saverModeBinding4.templateView.setVisibility(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (i == 15) {
            MonitorFragment fragment4 = (MonitorFragment) this.target;
            int defaultTempUnit = MonitorFragment.DEFAULT_TEMP_UNIT;
            Intrinsics.checkNotNullParameter(fragment4, "this$0");
            // This fragment's binding exposes the ad view as adView rather than templateView; the
            // same attach-then-show order applies.
            AbstractBatteryOptimizeBinding abstractBatteryOptimizeBinding = fragment4.binding;
            if (abstractBatteryOptimizeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            abstractBatteryOptimizeBinding.adView.setNativeAd(nativeAd);
            AbstractBatteryOptimizeBinding abstractBatteryOptimizeBinding2 = fragment4.binding;
            if (abstractBatteryOptimizeBinding2 != null) {
                abstractBatteryOptimizeBinding2.adView.setVisibility(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            SettingFragment fragment5 = (SettingFragment) this.target;
            int initialIndex = SettingFragment.INITIAL_INDEX;
            Intrinsics.checkNotNullParameter(fragment5, "this$0");
            // Reached for kind 16 and any kind not listed above; it binds the ad and shows it like
            // the other branches.
            SettingsFragmentBinding settingsFragmentBinding = fragment5.binding;
            if (settingsFragmentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            settingsFragmentBinding.templateView.setNativeAd(nativeAd);
            SettingsFragmentBinding settingsFragmentBinding2 = fragment5.binding;
            if (settingsFragmentBinding2 != null) {
                settingsFragmentBinding2.templateView.setVisibility(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    /**
     * Kind 13, MainFragment's bottom navigation: the tabs are in page order, so the selected tab's
     * position in the menu is the pager page to show.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainFragment fragment = (MainFragment) this.target;
        // The menu is looked up from the fragment's view on each call; requireView throws if the
        // view does not exist yet.
        Menu menu = ((BottomNavigationView) fragment.requireView().findViewById(R.id.navBottom)).getMenu();
        // Linear search by item ID. Example: selecting the third tab matches at position 2 and
        // shows page 2.
        for (int position = 0; position < menu.size(); position++) {
            if (menu.getItem(position).getItemId() == item.getItemId()) {
                // false turns off the smooth scroll, so the page switches at once.
                fragment.viewPager.setCurrentItem(position, false);
                return true;
            }
        }
        // An item not found in the menu returns false, so the navigation view does not show it as
        // selected.
        return false;
    }

    /**
     * Kind 10 is never tested by any method; only then(Object), which ignores kind, uses this
     * target.
     */
    public DispatchCallback(ConfigFetchHandler.FetchResponse target) {
        this.kind = 10;
        this.target = target;
    }

    public DispatchCallback(FirebaseFunctions target) {
        this.kind = 9;
        this.target = target;
    }

    public DispatchCallback(MonitorFragment target) {
        this.kind = 15;
        this.target = target;
    }

    public DispatchCallback(HistoryFragment target) {
        this.kind = 12;
        this.target = target;
    }

    public DispatchCallback(SaverModeFragment2 target) {
        this.kind = 14;
        this.target = target;
    }

    /**
     * Kind 16 appears in no switch; it reaches the SettingFragment branch as the default of
     * onNativeAdLoaded.
     */
    public DispatchCallback(SettingFragment target) {
        this.kind = 16;
        this.target = target;
    }

    /**
     * Kind 0 is the only kind that makes apply send an HTTP request.
     */
    public DispatchCallback(CctTransportBackend target) {
        this.kind = 0;
        this.target = target;
    }

    /**
     * Used with apply; 5 is not tested, so it takes the cursor-grouping default.
     */
    public DispatchCallback(Map target) {
        this.kind = 5;
        this.target = target;
    }

    public DispatchCallback(CountDownLatch target) {
        this.kind = 8;
        this.target = target;
    }

    /**
     * Kind 6 is never tested; handle is the only method that uses this target.
     */
    public DispatchCallback(CrashlyticsNativeComponentDeferredProxy target) {
        this.kind = 6;
        this.target = target;
    }

    public DispatchCallback(CustomSaverModeFragment target) {
        this.kind = 11;
        this.target = target;
    }

    public DispatchCallback(MainFragment target) {
        this.kind = 13;
        this.target = target;
    }

    public DispatchCallback(SettingFullAlarmRingtoneFragment target) {
        this.kind = 17;
        this.target = target;
    }

    /**
     * Kind 18 is not tested by value; onActivityResult reaches the low-alarm branch for any kind
     * other than 17.
     */
    public DispatchCallback(SettingLowAlarmRingtoneFragment target) {
        this.kind = 18;
        this.target = target;
    }

    /**
     * Kind 2 is not tested by value; execute reaches the reschedule loop for any kind other than
     * 1.
     */
    public DispatchCallback(WorkInitializer target) {
        this.kind = 2;
        this.target = target;
    }

    public DispatchCallback(EventStore target) {
        this.kind = 1;
        this.target = target;
    }

    public DispatchCallback(SessionReportingCoordinator target) {
        this.kind = 7;
        this.target = target;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at run time. T is inferred
        // as an unchecked type at the call, so no throws clause is needed. The RuntimeException
        // return type only lets callers write "throw sneakyThrow(x)"; the method never returns.
        throw (T) thrown;
    }
}
