/*
 * Shows the widget's settings screen. The activity hosts a preference fragment, and when it is
 * opened to configure a new widget it returns that widget's id as an OK result. The fragment
 * points the preference manager at the "mincal_prefs" file, inflates the preference layout, fills
 * the list choices, copies stored values into the controls, and then listens for changes. Each
 * change re-syncs the controls and redraws every widget through MonthWidgetUpdater.
 */
package cat.mvmike.minimalcalendarwidget.infrastructure.activity

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SeekBarPreference
import com.google.firebase.BooleanWidgetSetting
import com.google.firebase.ListWidgetSetting
import com.google.firebase.MonthWidgetUpdater
import com.google.firebase.SettingBase
import com.google.firebase.key
import com.privetro.lichvannien.R

class ConfigurationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_configuration)
        // Replacing rather than adding keeps one fragment in the container. The result of
        // savedInstanceState is not checked, so on recreation a new fragment also replaces the one
        // the system restored.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, SettingsFragment())
            .commit()
        // Placed as the widget's configure screen, it answers with the widget's id so the widget stays.
        val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
    }

    companion object Launcher {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start this activity from a context that is not an
         * activity, such as a receiver.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, ConfigurationActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    class SettingsFragment : PreferenceFragmentCompat(), OnSharedPreferenceChangeListener {

        /**
         * This cast, like the two below, fails at runtime if the key is missing from the inflated
         * XML or belongs to another preference type.
         */
        private fun <E> findCheckBoxPreference(setting: SettingBase<E>): CheckBoxPreference {
            return preferenceManager.findPreference<Preference>(setting.key) as CheckBoxPreference
        }

        private fun <E> findListPreference(setting: SettingBase<E>): ListPreference {
            return preferenceManager.findPreference<Preference>(setting.key) as ListPreference
        }

        private fun <E> findSeekBarPreference(setting: SettingBase<E>): SeekBarPreference {
            return preferenceManager.findPreference<Preference>(setting.key) as SeekBarPreference
        }

        /**
         * Boolean settings that updatePreferenceValues copies into checkboxes.
         */
        private fun getCalendarKeys(): Set<BooleanWidgetSetting> {
            return setOf(
                BooleanWidgetSetting.ShowDeclinedEventsSetting,
                BooleanWidgetSetting.FocusCurrentWeekSetting
            )
        }

        /**
         * List settings shown as ListPreferences. Each one needs a ListPreference with the same
         * key in the preferences XML.
         */
        private fun getPreferenceKeys(): Set<ListWidgetSetting<*>> {
            return setOf(
                ListWidgetSetting.Kind4,
                ListWidgetSetting.Kind1,
                ListWidgetSetting.Kind3,
                ListWidgetSetting.Kind2
            )
        }

        /**
         * This runs before the change listener is registered in onCreatePreferences. Assigning
         * value here, which persists it, therefore does not trigger onSharedPreferenceChanged.
         */
        private fun setupListPreferences() {
            getPreferenceKeys().forEach { setting ->
                findListPreference(setting).apply {
                    entries = setting.getEntries(this@SettingsFragment.requireContext())
                    entryValues = setting.getEntryValues()
                    value = setting.getDefaultValue(this@SettingsFragment.requireContext())
                }
            }
        }

        private fun updatePreferenceValues() {
            getPreferenceKeys().forEach { setting ->
                val listPreference = findListPreference(setting)
                // Only the preference's default is replaced with the stored value. The selected
                // value stays as setupListPreferences set it.
                listPreference.setDefaultValue(setting.readValue(this@SettingsFragment.requireContext()))
            }

            getCalendarKeys().forEach { setting ->
                val checkBoxPreference = findCheckBoxPreference(setting)
                checkBoxPreference.isChecked = setting.readValue(this@SettingsFragment.requireContext())
            }

            val setting = SettingBase.SeekBarSetting
            val seekBarPreference = findSeekBarPreference(setting)
            // The stored seek-bar setting is an object, and the control takes its percentage
            // field.
            seekBarPreference.value = setting.readValue(this@SettingsFragment.requireContext()).percentage
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Balances the registration in onCreatePreferences, so a fragment whose view is gone
            // is no longer called back.
            preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
        }

        /**
         * The changed key is ignored: any change re-reads all controls and redraws every widget.
         */
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
            updatePreferenceValues()
            MonthWidgetUpdater.updateAll(requireContext())
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // This must be set before inflation so the preferences read and write the
            // "mincal_prefs" file instead of the default shared preferences.
            preferenceManager.sharedPreferencesName = "mincal_prefs"
            setPreferencesFromResource(R.xml.preferences, rootKey)

            setupListPreferences()
            updatePreferenceValues()
            preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)
        }
    }
}
