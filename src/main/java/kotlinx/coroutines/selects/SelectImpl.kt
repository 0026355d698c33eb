/*
 * Keeps a select's registration state in one volatile field that is changed only through
 * compare-and-set loops. The state starts empty, gathers clause objects into a list, and ends
 * either completed or cancelled. A failed swap is retried against the freshly read state, so
 * concurrent updates are not lost.
 */
package kotlinx.coroutines.selects

import app.log.DataUtils
import n9.O0_2
import n9.h_2
import n9.i_2
import s9.x_2
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SelectImpl<R> : h_2<R>, SelectInstance<R>, O0_2 {
  // Read and written only through stateUpdater, which finds the field by its name.
  @Volatile
  private var `state$volatile`: Any? = SelectStates.stateEmpty
  
  override fun trySelect(
    clauseObject: Any,
    result: Any?,
  ): Boolean = tryRegister(clauseObject) == 0
  
  override fun cancel(cause: Throwable?) {
    while (true) {
      val state = stateUpdater.get(this)
      // Completion is final, so a later cancel leaves it unchanged.
      if (state === SelectStates.stateCompleted) return
      if (stateUpdater.compareAndSet(this, state, SelectStates.stateCancelled)) return
    }
  }
  
  override fun onCancellation(segment: x_2<*>, index: Int) {
  }
  
  // Returns 1 when the clause was added, 2 when cancelled, 3 when already completed.
  fun tryRegister(clauseObject: Any): Int {
    while (true) {
      val state = stateUpdater.get(this)
      when {
        // Spins until the i_2 state is replaced by another.
        state is i_2 -> continue
        state == SelectStates.stateCompleted || state is SelectImpl<*>.DisposeNode -> return 3
        state == SelectStates.stateCancelled -> return 2
        state == SelectStates.stateEmpty -> {
          val newState = DataUtils.singletonListOf(clauseObject)
          if (stateUpdater.compareAndSet(this, state, newState)) return 1
        }
        state is List<*> -> {
          // Builds a new list rather than changing the old one, so the swap succeeds only if the
          // state is still the list just read. For example, [A] plus B becomes [A, B].
          val newState = state + clauseObject
          if (stateUpdater.compareAndSet(this, state, newState)) return 1
        }
        else -> throw IllegalStateException("Unexpected state: $state")
      }
    }
  }
  
  inner class DisposeNode
  
  companion object {
    @JvmField
    val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(SelectImpl::class.java, Any::class.java, "state\$volatile")
  }
}
