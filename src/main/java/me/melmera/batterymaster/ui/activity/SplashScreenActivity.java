/*
 * Applies the saved appearance choice as the app-wide night mode and makes the window draw edge to
 * edge with a transparent status bar. It then opens LoadingActivity and finishes, so it never
 * stays on screen. Its onStart and onStop keep SystemUtil.isBackground in step with this
 * activity's visibility.
 */
package me.melmera.batterymaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import app.battery2.BaseSplashScreenActivity;

import app.settings.SystemUtil;

import kotlin.jvm.internal.Intrinsics;

public final class SplashScreenActivity extends BaseSplashScreenActivity {
    /**
     * Must be assigned before onCreate runs; if it is still null there, onCreate throws
     * UninitializedPropertyAccessException.
     */
    public SharedPreferences sharedPref;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SharedPreferences sharedPreferences = this.sharedPref;

        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPref");
            throw null;
        }

        // A missing key counts as the auto-system choice. A stored value matching none of the
        // three cases leaves the night mode unchanged.
        String string = sharedPreferences.getString("KEY_APPEARANCE", "APPEARANCE_AUTO_SYSTEM");

        if (string != null) {
            // The hash only narrows the choice to one case, and equals confirms it, so a different
            // string with the same hash matches nothing.
            switch (string.hashCode())  {
                case 1684351844:
                    if (string.equals("APPEARANCE_AUTO_SYSTEM")) {
                        SystemUtil util = SystemUtil.INSTANCE;
                        Context applicationContext = getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");

                        // Only a result of exactly 16 selects light mode (1); any other value, for
                        // example 32, selects dark mode (2).
                        if (util.getNightMode(applicationContext) != 16) {
                            AppCompatDelegate.setDefaultNightMode(2);
                            break;
                        } else {
                            AppCompatDelegate.setDefaultNightMode(1);
                            break;
                        }
                    }
                    break;
                case -1362717071:

                    if (string.equals("APPEARANCE_DARK")) {
                        AppCompatDelegate.setDefaultNightMode(2);
                        break;
                    }
                    break;

                case 713059675:
                    if (string.equals("APPEARANCE_LIGHT")) {
                        AppCompatDelegate.setDefaultNightMode(1);
                        break;
                    }
                    break;
                default:
                    break;
            }
        }

        // API 30 and later use setDecorFitsSystemWindows(false). Older versions use flag 1024,
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, so content is laid out under the status bar.
        if (Build.VERSION.SDK_INT >= 30) {
           getWindow().setDecorFitsSystemWindows(false);

        } else {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(1024);
        }

        // A color of 0 is fully transparent, so the content drawn under the status bar shows
        // through it.
        getWindow().setStatusBarColor(0);
        startActivity(new Intent(this, LoadingActivity.class));
        // Finishing right after startActivity takes the splash off the back stack, so pressing
        // back from LoadingActivity cannot return here.
        finish();
    }
    @Override
    public void onStart() {
        super.onStart();
        SystemUtil util = SystemUtil.INSTANCE;
        SystemUtil.isBackground = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        SystemUtil util = SystemUtil.INSTANCE;
        SystemUtil.isBackground = true;
    }
}
