package app.whitelist

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.battery.Whitelist
import me.melmera.batterymaster.R

/**
 * Rows of the whitelist settings screen: app icon, app name and a switch that adds the app to the
 * whitelist (WhitelistCheckListener). The list comes in through differ; whitelists holds the shown
 * list for the rows' switches.
 */
class WhitelistAdapter : RecyclerView.Adapter<WhitelistAdapter.ViewHolder>() {
    val whitelists = MutableLiveData<List<Whitelist>>()

    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Whitelist>() {
        override fun areItemsTheSame(oldItem: Whitelist, newItem: Whitelist) = oldItem.packageName == newItem.packageName

        override fun areContentsTheSame(oldItem: Whitelist, newItem: Whitelist) = oldItem == newItem
    })

    init {
        differ.addListListener { _, currentList -> whitelists.value = currentList }
    }

    class ViewHolder(view: View, val whitelists: MutableLiveData<List<Whitelist>>) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = ViewCompat.requireViewById(view, R.id.icon)
        val name: TextView = ViewCompat.requireViewById(view, R.id.name)
        val enable: SwitchCompat = ViewCompat.requireViewById(view, R.id.enable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_whitelist, parent, false), whitelists)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val whitelist = differ.currentList[position]
        holder.name.text = whitelist.name ?: whitelist.packageName
        try {
            holder.icon.setImageDrawable(holder.itemView.context.packageManager.getApplicationIcon(whitelist.packageName))
        } catch (e: PackageManager.NameNotFoundException) {
            holder.icon.setImageDrawable(null)
        }
        // The old row's listener goes first, so setting the state does not report a toggle.
        holder.enable.setOnCheckedChangeListener(null)
        holder.enable.isChecked = whitelist.isAddedToWhitelist
        holder.enable.setOnCheckedChangeListener(WhitelistCheckListener(holder, whitelist))
    }

    override fun getItemCount() = differ.currentList.size
}
