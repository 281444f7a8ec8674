/*
 * Supplies the host activity's ViewModelStore as a no-argument function, so ViewModels are scoped
 * to the activity.
 */
package me.melmera.batterymaster.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ActivityViewModelStoreProvider(val fragment: Fragment) : Lambda<ViewModelStore>(0), Function0<ViewModelStore>  {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
