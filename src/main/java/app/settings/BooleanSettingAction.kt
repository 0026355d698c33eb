/*
 * When invoked, writes the stored boolean under SettingsKeys.enabled into the given editor.
 */
package app.settings

import store.SettingsEditor
import store.SettingsKeys

internal class BooleanSettingAction(private val enabled: Boolean) : Function1<SettingsEditor, Unit> {
  override fun invoke(editor: SettingsEditor) {
    editor.put(SettingsKeys.enabled, enabled)
  }
}
