/*
 * When invoked, puts Unit under SettingsKeys.reset in the given editor.
 */
package app.settings

import store.SettingsEditor
import store.SettingsKeys

object ResetAction : Function1<SettingsEditor, Unit> {
  override fun invoke(editor: SettingsEditor) {
    editor.put(SettingsKeys.reset, Unit)
  }
}
