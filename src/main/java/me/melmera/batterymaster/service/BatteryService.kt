package me.melmera.batterymaster.service

import android.os.Bundle
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.battery.Battery
import app.battery.History
import app.battery.Whitelist
import app.repository.MainRepository
import kotlinx.coroutines.delay

class BatteryService : LifecycleService() {
    lateinit var mainRepository: MainRepository
    lateinit var battery: LiveData<Battery>
    suspend fun AddWhitelistCoroutine(bundle: Bundle) {
        // A missing package name becomes an empty string, while a missing name stays null.
        val packageName = bundle.getString("KEY_WHITELIST_PACKAGE_NAME", "")
        val name = bundle.getString("KEY_WHITELIST_NAME")
        val isAdded = bundle.getBoolean("KEY_WHITELIST_IS_ADDED")
        val whitelist = Whitelist(packageName,name,isAdded)
        mainRepository.whitelistDao.insert(whitelist)
    }

    suspend fun RemoveWhitelistCoroutine(bundle: Bundle) {
        val packageName = bundle.getString("KEY_WHITELIST_PACKAGE_NAME", "")
        val name = bundle.getString("KEY_WHITELIST_NAME")
        val isAdded = false
        val whitelist = Whitelist(packageName,name,isAdded)
        mainRepository.whitelistDao.delete(whitelist)
    }

    suspend fun UpdateWhitelistCoroutine(bundle: Bundle) {
        val packageName = bundle.getString("KEY_WHITELIST_PACKAGE_NAME", "")
        val name = bundle.getString("KEY_WHITELIST_NAME")
        val isAdded = false
        val whitelist = Whitelist(packageName,name,isAdded)
        mainRepository.whitelistDao.update(whitelist)
    }

    suspend fun LoadWhitelistCoroutine() {
        mainRepository.whitelistDao.getAll()
    }

    suspend fun SaveBatteryInfoCoroutine(history: History) {
        mainRepository.batteryDao.clear()
        mainRepository.saveHistory(history)
    }

    // Records the latest history entry once (if battery data is known), then stops the service after 3 seconds.
    suspend fun StopAfterDelayCoroutine() {
        if (battery.value != null) {
            val historyLiveData = mainRepository.getLatestHistory()

            // Bound to the service's lifecycle, so once stopSelf destroys the service, a history
            // value not yet delivered is never recorded.
            historyLiveData.observe(this, BatteryInfoObserver(historyLiveData, this))

        }
        // Gives the observer up to 3 seconds to receive the latest history before the service
        // stops.
        delay(3000)
        stopSelf()
    }

    class BatteryInfoObserver(private val liveData: LiveData<History>,private val service: BatteryService) :
        Observer<History> {

        override fun onChanged(history: History?) {
            // Detaches before handling, so only the first emitted value is processed and later
            // emissions are ignored.
            liveData.removeObserver(this)

            // A null history, meaning no entry exists, is skipped.
            history?.let {
                // End time is taken at delivery, not when the service stops.
                val endTime = System.currentTimeMillis()
                service.updateScreenTime(it, endTime)
            }
        }
    }

    /**
     * Behaves the same as BatteryInfoObserver.
     */
    class SingleBatteryInfoObserver(private val liveData: LiveData<History>, private val service: BatteryService) :
        Observer<History> {

        override fun onChanged(history: History?) {
            liveData.removeObserver(this)

            history?.let {
                val endTime = System.currentTimeMillis()
                service.updateScreenTime(it, endTime)
            }
        }
    }
}
