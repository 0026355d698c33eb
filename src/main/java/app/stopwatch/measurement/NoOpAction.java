/*
 * Action that does nothing and returns EmptyResult.INSTANCE for every classId value.
 */
package app.stopwatch.measurement;

import functions.Action;
import result.EmptyResult;

public final class NoOpAction implements Action {
   public final int classId;

   public NoOpAction(int classId) {
      this.classId = classId;
   }

   @Override
   public final Object run() {
      switch(this.classId) {
      case 0:
         return EmptyResult.INSTANCE;
      default:
         return EmptyResult.INSTANCE;
      }
   }
}
