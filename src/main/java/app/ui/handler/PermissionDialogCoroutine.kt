/*
 * Shows a usage-stats permission dialog on the analysis screen if that permission is missing.
 * After 600 ms it checks that the fragment and view are ready, then builds the dialog from
 * PermissionDialogBinding. It sets the title and body text, attaches handlers for both buttons and
 * for cancel, and shows the dialog unless the activity is finishing.
 */
package app.ui.handler

import android.app.Dialog
import android.view.LayoutInflater
import android.widget.TextView
import app.battery.ui.PermissionDialogBinding
import app.settings.SystemUtil
import kotlinx.coroutines.delay
import me.melmera.batterymaster.R
import me.melmera.batterymaster.ui.fragment.AnalyzeFragment

suspend fun AnalyzeFragment.permissionDialogCoroutine() {
    delay(600)

    if(!isFragmentReady() || !isViewReady()) return


    context?.let {
        // With the permission already granted, no dialog is built.
        if(SystemUtil.isUsageStatsGranted(it)) return@let

        val dialog = Dialog(it)
        it.let { context ->
            val binding = PermissionDialogBinding.inflateGrantPermission(LayoutInflater.from(context))
            // The window can be null, in which case its background is left unchanged.
            val window = DialogWindows.setDialogContent(binding, dialog)

            window?.let { w ->
                WindowBackgroundHelper.setBackgroundColor(0, w)
            }

            setAnalyzeText(R.string.need_usage_stats_permission, binding.titleView)
            setAnalyzeText(R.string.usage_stats_permission_use_to, binding.contentView)

            binding.secondaryButton.setOnClickListener(MultiDialogClickListener(dialog, this))
            binding.primaryButton.setOnClickListener(AnalyzeDialogClickListener(dialog, this, it) )

            // Cancelling the dialog, for example with the back key, is handled separately from the
            // two buttons.
            dialog.setOnCancelListener(DialogDismissOnCancelListener(this))

            // A null or finishing activity means the dialog is built but never shown.
            activity?.let { act ->
                if(!act.isFinishing) {
                    dialog.show()
                }
            }

        }
    }
}

/** Shows the string resource resId in textView, through AnalyzeTextBinder. */
private fun AnalyzeFragment.setAnalyzeText(resId: Int, textView: TextView) =
    AnalyzeTextBinder.setAnalyzeText(this, resId, textView)
