/*
 * Implements MessageSink by handing each message to h_2.j together with h_2.a.
 */
package app.util

import G9.h_2

class MessageLogger : MessageSink {
    override fun write(message: String) {
        h_2.j(h_2.a, message, 0, 6)
    }
}
