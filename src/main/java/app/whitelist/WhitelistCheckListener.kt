/*
 * Reacts to a whitelist checkbox toggle by flagging the matching list entry, republishing the list
 * and sending the change to the service through the main activity, undoing the toggle on any
 * exception.
 */
package app.whitelist

import android.os.Bundle
import android.util.Log
import android.widget.CompoundButton
import app.battery.Whitelist
import app.settings.SystemUtil
import me.melmera.batterymaster.ui.activity.MainActivity

class WhitelistCheckListener(
    val adapter: WhitelistAdapter.ViewHolder,
    val whitelist: Whitelist
) : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        try {
            val bundle = Bundle()
            // If the list is null or has no entry at this position, nothing is flagged, yet the
            // bundle below is still sent.
            adapter.whitelists.value?.get(adapter.adapterPosition)?.let{
                it.isAddedToWhitelist = isChecked
            }
            // The entry was edited in place, so reassigning the same list runs the setter again to
            // publish it.
            adapter.whitelists.value = adapter.whitelists.value

            bundle.putString("KEY_SEND_SHARED_PREF","KEY_UPDATE_WHITELIST")
            bundle.putString("KEY_WHITELIST_PACKAGE_NAME", whitelist.packageName)
            bundle.putString("KEY_WHITELIST_NAME", whitelist.name)
            bundle.putBoolean("KEY_WHITELIST_IS_ADDED", isChecked)
            (SystemUtil.appContext as MainActivity).sendSharedPrefToService(bundle)
        }catch (ex: Exception){
            Log.e("WhitelistCheckListener", "Failed to update whitelist state", ex)
            // Detaching the listener first keeps the revert from re-entering this method and
            // sending another update.
            buttonView?.setOnCheckedChangeListener(null)
            buttonView?.isChecked = !isChecked
            buttonView?.setOnCheckedChangeListener(this)
        }
    }

}
