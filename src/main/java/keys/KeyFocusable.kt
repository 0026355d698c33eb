/*
 * Node contract exposing whether key tracking is enabled and whether the node holds key focus.
 */
package keys

import node.BaseNode

interface KeyFocusable : BaseNode {
    val isKeyTrackingEnabled: Boolean
    val hasKeyFocus: Boolean
}
