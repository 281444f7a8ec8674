package me.melmera.batterymaster.databinding;

import android.view.LayoutInflater;
import android.view.View;

import app.battery.ui.FragmentHostBinding;

import me.melmera.batterymaster.R;

/**
 * Binding of activity_main (MainActivity): the FragmentContainerView that hosts the navigation
 * graph, bound as FragmentHostBinding does.
 */
public class ActivityMainBinding extends FragmentHostBinding {

    public ActivityMainBinding(View root) {
        super(null, root);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }
}
