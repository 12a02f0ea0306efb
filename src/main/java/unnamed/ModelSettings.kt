/*
 * Each getter reads the model_settings preferences file through the application context and
 * returns the stored value or its default; setters write with apply, so later reads see the change
 * at once while the disk write happens in the background.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.cssq.base.BaseApplication

// Home page settings kept across restarts.
object ModelSettings {
    private const val KEY_INDEX = "selected_index"
    private const val KEY_REWARD = "reward_unlocked"
    private const val KEY_VIBRATE = "vibrate_open"

    private val prefs: SharedPreferences
        get() = BaseApplication.app.getSharedPreferences("model_settings", Context.MODE_PRIVATE)

    // Rhythm (visualizer) mode, 0 to 2.
    fun selectedIndex(): Int = prefs.getInt(KEY_INDEX, 0)

    fun saveSelectedIndex(i: Int) = prefs.edit().putInt(KEY_INDEX, i).apply()

    fun isRewardUnlocked(): Boolean = prefs.getBoolean(KEY_REWARD, false)

    fun setRewardUnlocked() = prefs.edit().putBoolean(KEY_REWARD, true).apply()

    fun isVibrateOpen(): Boolean = prefs.getBoolean(KEY_VIBRATE, false)

    fun setVibrateOpen(b: Boolean) = prefs.edit().putBoolean(KEY_VIBRATE, b).apply()
}
