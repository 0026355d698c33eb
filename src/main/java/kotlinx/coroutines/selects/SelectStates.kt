/*
 * Holds the marker objects that SelectImpl's state field holds when empty, completed or cancelled;
 * each is a separate instance.
 */
package kotlinx.coroutines.selects

import common.ServiceEntryPoint

object SelectStates {
  @JvmField
  public val stateCompleted: ServiceEntryPoint? = ServiceEntryPoint("STATE_COMPLETED", 3)
  
  @JvmField
  public val stateCancelled: ServiceEntryPoint? = ServiceEntryPoint("STATE_CANCELLED", 3)
  
  @JvmField
  public val stateEmpty: ServiceEntryPoint? = ServiceEntryPoint("STATE_REG", 3)
}
