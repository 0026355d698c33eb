/*
 * Binding fragment fixed to the compose layout and its ComposeBinding type.
 */
package app.portal

import jp.torretro.portal.R
import app.databinding.ComposeBinding

abstract class BaseBindingDialog : BaseBindingFragment<ComposeBinding>() {
    override fun getLayoutId(): Int = R.layout.compose
}
