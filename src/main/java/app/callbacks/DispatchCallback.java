package app.callbacks;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.battery.ui.AbstractBatteryOptimizeBinding;
import app.battery.ui.SettingsFragmentBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import d8.d_2;

import app.coroutines.e_2;

import f4.NativeAd;

import f8.f_2;

import app.ui.handler.HistoryFragment;
import app.ui.handler.HistoryLoadAdCoroutine;
import app.ui.handler.MonitorFragment;
import app.ui.handler.SaverModeFragment2;
import app.ui.handler.SettingFragment;

import j3.j_2;
import j3.n_2;

import j8.Deferred;
import j8.Provider;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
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

import k5.Continuation;
import k5.SuccessContinuation;
import k5.Task;
import k5.Tasks;

import me.melmera.batterymaster.ui.fragment.CustomSaverModeFragment;
import me.melmera.batterymaster.ui.fragment.MainFragment;
import me.melmera.batterymaster.ui.fragment.SettingFullAlarmRingtoneFragment;
import me.melmera.batterymaster.ui.fragment.SettingLowAlarmRingtoneFragment;

import o3.i_2;

import p3.l_2;

import p7.k0_2;
import p7.n0_2;
import p7.z_2;

import sb.g0_2;
import sb.w_2;

import u7.g_2;

import v4.ip0;
import v4.xy1;

/**
 * Shared callback whose behaviour is selected by {@code kind}, chosen by the constructor used.
 */
public final class DispatchCallback implements q3.b_2.a_2, l_2.b_2, Deferred.DeferredHandler, Continuation,
        SuccessContinuation, NativeAd.OnNativeAdLoadedListener, BottomNavigationView.b_2, ActivityResultCallback {

    /**
     * Kind code set by the constructor. a() runs case 0, and every other kind takes the Map branch
     * (built as 5). c() runs 1, else 2. then(Task) runs 7 and 8, else 9. onNativeAdLoaded runs 11,
     * 12, 14 and 15, else the SettingFragment branch. onActivityResult runs 17, else the low-alarm
     * branch.
     */
    public final int kind;

    /**
     * Its runtime type must match the constructor that set kind, because each branch casts it
     * without checking.
     */
    public final Object target;

    @Override
    public Object a(Object obj) {
        try {
            switch (this.kind) {
                case 0: {
                    c_2 backend = (c_2) this.target;
                    c_2.a_2 request = (c_2.a_2) obj;
                    Objects.requireNonNull(backend);
                    e_2.a("CctTransportBackend", "Making request to: %s", request.a);
                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    // Connect timeout is fixed at 30000 ms (30 s). The read timeout comes from the
                    // backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed here. A 301, 302 or 307 comes back to the caller
                    // with the parsed Location URL, so the caller decides whether to retry.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    String format = String.format("datatransport/%s android/", "3.0.0");
                    connection.setRequestProperty("User-Agent", format);
                    // The body below is gzip-compressed to match this header. Sending plain JSON
                    // with it would make the server misread the body.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    // The API key header is sent only when a key is present.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    try {
                        OutputStream output = connection.getOutputStream();
                        try {
                            GZIPOutputStream gzip = new GZIPOutputStream(output);
                            try {
                                b8.a_2 encoder = backend.a;
                                j_2 eventData = request.b;
                                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzip));
                                ((d_2) encoder).a(eventData, writer);
                            } catch (Throwable error) {
                                try {
                                    gzip.close();
                                } catch (Throwable closeError) {
                                    error.addSuppressed(closeError);
                                }
                                throw error;
                            }
                            // Closing the gzip stream writes its trailer. It must happen before
                            // the response is read, or the body arrives truncated.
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
                        e_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new c_2.b_2(500, null, 0L);
                    } catch (b8.c_2 | IOException e) {
                        e_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new c_2.b_2(400, null, 0L);
                    }
                    // Reading the response code completes the request. Header logging below only
                    // happens after that.
                    int responseCode = connection.getResponseCode();
                    e_2.e("CctTransportBackend", "Status Code: " + responseCode);
                    e_2.e("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
                    e_2.e("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String headerField = connection.getHeaderField("Location");
                        return new c_2.b_2(responseCode, new URL(headerField), 0L);
                    } else if (responseCode != 200) {
                        return new c_2.b_2(responseCode, null, 0L);
                    } else {
                        c_2.b_2 response;
                        try (InputStream inputStream = connection.getInputStream()) {
                            // The body is decompressed only when the server says exactly "gzip".
                            // Any other encoding is parsed as sent.
                            InputStream content = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                            try {
                                j3.h_2 parse = (j3.h_2) n_2.a(new BufferedReader(new InputStreamReader(content)));
                                // Only a 200 carries the parsed value in the third field. Every
                                // other result uses 0L.
                                response = new c_2.b_2(responseCode, null, parse.a);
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
                default: {
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    h3.b_2 encoding = l_2.u;
                    // Rows are grouped by the long in column 0. Several rows with the same id add
                    // to one set, and an empty cursor leaves the map unchanged. The cursor is not
                    // closed here.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        // The key is boxed to Long for both get and put, so the map's keys must be
                        // Long for lookups to match.
                        Set set = (Set) map.get(id);
                        if (set == null) {
                            set = new HashSet<>();
                            map.put(id, set);
                        }
                        set.add(new l_2.c_2(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException from getResponseCode pass through unwrapped,
            // although the interface method does not declare them.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object c() {
        switch (this.kind) {
            case 1:
                return ((p3.c_2) this.target).h();
            default: {
                i_2 initializer = (i_2) this.target;
                // Calls initializer.c.a with 1 for every item that initializer.b.J() returns. An
                // empty result does nothing.
                for (k3.i_2 context : initializer.b.J()) {
                    initializer.c.a(context, 1);
                }
                return null;
            }
        }
    }

    @Override
    public Object then(Task task) {
        switch (this.kind) {
            case 7:
                k0_2 sender = (k0_2) this.target;
                Objects.requireNonNull(sender);
                if (task.isSuccessful()) {
                    z_2 report = (z_2) task.getResult();
                    String message = android.support.v4.media.a_2.a("Crashlytics report successfully enqueued to DataTransport: ").append(report.b()).toString();
                    // Level 3 is Log.DEBUG, so the success message is only built into a log call
                    // when debug logging is enabled for this tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null);
                    }
                    g_2 files = sender.b;
                    String sessionId = report.b();
                    u7.b_2 select = new u7.b_2(sessionId);
                    // Deletes every file matching the report's session id from three locations. A
                    // failed delete is ignored.
                    for (File file : (ArrayList<File>) (ArrayList) g_2.a(g_2.e(files.c, select), g_2.e(files.e_4, select), g_2.e(files.d, select))) {
                        file.delete();
                    }
                    return Boolean.TRUE;
                }
                // Failure is reported as FALSE with the task's exception logged, so callers get a
                // result instead of an exception.
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                return Boolean.FALSE;
            case 8:
                CountDownLatch latch = (CountDownLatch) this.target;
                ExecutorService executor = n0_2.a;
                // Releases one waiter on the latch. The result is always null.
                latch.countDown();
                return null;
            default:
                return ((f_2) this.target).c.getContext();
        }
    }

    @Override
    public void handle(Provider provider) {
        m7.c_2 proxy = (m7.c_2) this.target;
        Objects.requireNonNull(proxy);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // Stores the provided component once it becomes available. Readers of proxy.b see nothing
        // before this runs.
        proxy.b.set((m7.a_2) provider.get());
    }

    @Override
    public Task then(Object obj) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.target;
        f9.e_2 container = (f9.e_2) obj;
        int[] values = com.google.firebase.remoteconfig.internal.a_2.j;
        // The incoming value is ignored. The result is always an already-completed task holding
        // the target.
        return Tasks.forResult(response);
    }

    @Override
    public void onActivityResult(Object obj) {
        int i = this.kind;
        if (i == 17) {
            SettingFullAlarmRingtoneFragment fragment = (SettingFullAlarmRingtoneFragment) this.target;
            ActivityResult result = (ActivityResult) obj;
            int defaultIndex = SettingFullAlarmRingtoneFragment.DEFAULT_INDEX;
            xy1.f(fragment, "this$0");
            // -1 is Activity.RESULT_OK. A cancelled picker changes nothing.
            if (result.getResultCode() == -1) {
                Intent data = result.getData();
                if (data != null) {
                    Uri parcelableExtra = data.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
                    // The pending URI is overwritten even when the picker returns none, but only a
                    // non-null URI is saved.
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
            xy1.f(fragment2, "this$0");
            if (result2.getResultCode() == -1) {
                Intent data2 = result2.getData();
                if (data2 != null) {
                    Uri parcelableExtra2 = data2.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
                    // Same rule as the full-alarm branch: pending URI always updated, saved only
                    // when non-null.
                    fragment2.pendingUri = parcelableExtra2;
                    if (parcelableExtra2 != null) {
                        fragment2.saveRingtoneUri(String.valueOf(parcelableExtra2));
                    }
                }
            }
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        int i = this.kind;
        if (i == 11) {
            CustomSaverModeFragment fragment = (CustomSaverModeFragment) this.target;
            int zero = CustomSaverModeFragment.zero;
            xy1.f(fragment, "this$0");
            ip0 saverModeBinding = fragment.binding;
            // The binding must still be set when the ad arrives. Otherwise xy1.j("binding") runs
            // and throw null raises a NullPointerException.
            if (saverModeBinding == null) {
                xy1.j("binding");
                throw null;
            }
            ((TemplateView) saverModeBinding.c).setNativeAd(nativeAd);
            ip0 saverModeBinding2 = fragment.binding;
            if (saverModeBinding2 != null) {
                ((TemplateView) saverModeBinding2.c).setVisibility(0);
            } else {
                xy1.j("binding");
                throw null;
            }
        } else if (i == 12) {
            HistoryFragment fragment2 = (HistoryFragment) this.target;
            int defaultFilter = HistoryFragment.DEFAULT_FILTER;
            xy1.f(fragment2, "this$0");
            // The ad is kept even when it is not shown now, so it can be used later.
            fragment2.disposable = nativeAd;
            // The load coroutine starts only when L() and H() both hold and the selected month and
            // year are the current ones.
            if (fragment2.L() && fragment2.H() && fragment2.selectedMonth == fragment2.currentMonth && fragment2.selectedYear == fragment2.currentYear) {
                w_2 coroutineDispatcher = g0_2.a;
                e.l_2.b(p.a_2.a(ub.l_2.a), null, 0, new HistoryLoadAdCoroutine(fragment2, null), 3, null);
            }
        } else if (i == 14) {
            SaverModeFragment2 fragment3 = (SaverModeFragment2) this.target;
            int defaultModeId = SaverModeFragment2.DEFAULT_MODE_ID;
            xy1.f(fragment3, "this$0");
            ip0 saverModeBinding3 = fragment3.binding;
            if (saverModeBinding3 == null) {
                xy1.j("binding");
                throw null;
            }
            ((TemplateView) saverModeBinding3.c).setNativeAd(nativeAd);
            ip0 saverModeBinding4 = fragment3.binding;
            if (saverModeBinding4 != null) {
                ((TemplateView) saverModeBinding4.c).setVisibility(0);
            } else {
                xy1.j("binding");
                throw null;
            }
        } else if (i == 15) {
            MonitorFragment fragment4 = (MonitorFragment) this.target;
            int defaultTempUnit = MonitorFragment.DEFAULT_TEMP_UNIT;
            xy1.f(fragment4, "this$0");
            AbstractBatteryOptimizeBinding abstractBatteryOptimizeBinding = fragment4.binding;
            if (abstractBatteryOptimizeBinding == null) {
                xy1.j("binding");
                throw null;
            }
            // Same order as the other ad branches: attach the ad, then make the view visible.
            abstractBatteryOptimizeBinding.adView.setNativeAd(nativeAd);
            AbstractBatteryOptimizeBinding abstractBatteryOptimizeBinding2 = fragment4.binding;
            if (abstractBatteryOptimizeBinding2 != null) {
                abstractBatteryOptimizeBinding2.adView.setVisibility(0);
            } else {
                xy1.j("binding");
                throw null;
            }
        } else {
            SettingFragment fragment5 = (SettingFragment) this.target;
            int initialIndex = SettingFragment.INITIAL_INDEX;
            xy1.f(fragment5, "this$0");
            SettingsFragmentBinding settingsFragmentBinding = fragment5.binding;
            if (settingsFragmentBinding == null) {
                xy1.j("binding");
                throw null;
            }
            // Same order: attach the ad to the template, then show it.
            settingsFragmentBinding.templateView.setNativeAd(nativeAd);
            SettingsFragmentBinding settingsFragmentBinding2 = fragment5.binding;
            if (settingsFragmentBinding2 != null) {
                settingsFragmentBinding2.templateView.setVisibility(0);
            } else {
                xy1.j("binding");
                throw null;
            }
        }
    }

    public DispatchCallback(com.google.firebase.remoteconfig.internal.a_2.a_3 target) {
        this.kind = 10;
        this.target = target;
    }

    public DispatchCallback(f_2 target) {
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

    public DispatchCallback(SettingFragment target) {
        this.kind = 16;
        this.target = target;
    }

    public DispatchCallback(c_2 target) {
        this.kind = 0;
        this.target = target;
    }

    public DispatchCallback(Map target) {
        this.kind = 5;
        this.target = target;
    }

    public DispatchCallback(CountDownLatch target) {
        this.kind = 8;
        this.target = target;
    }

    public DispatchCallback(m7.c_2 target) {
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

    public DispatchCallback(SettingLowAlarmRingtoneFragment target) {
        this.kind = 18;
        this.target = target;
    }

    public DispatchCallback(i_2 target) {
        this.kind = 2;
        this.target = target;
    }

    public DispatchCallback(p3.c_2 target) {
        this.kind = 1;
        this.target = target;
    }

    public DispatchCallback(k0_2 target) {
        this.kind = 7;
        this.target = target;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
