/*
 * Action whose behaviour is chosen by classId: 0 runs the wrapped Action when it is non-null, any
 * other value calls onFileChooserResult with two nulls on a CommonInjectWebViewFragment. Both
 * branches return EmptyResult.INSTANCE.
 */
package app.stopwatch.measurement;

import functions.Action;
import app.kotlin.internal.KotlinIntrinsics;
import app.portal.CommonInjectWebViewFragment;
import result.EmptyResult;

public final class MeasurementCallbackAction implements Action {
   public final int classId;
   public final Object target;

   public MeasurementCallbackAction(Object target, int classId) {
      super();
      this.classId = classId;
      this.target = target;
   }

   @Override
   public final Object run() {
      switch(this.classId) {
      case 0:
         Action action = (Action)this.target;
         // A null target is skipped rather than failing.
         if (action != null) {
            action.run();
         }

         return EmptyResult.INSTANCE;
      default:
         CommonInjectWebViewFragment fragment = (CommonInjectWebViewFragment)this.target;
         // Throws if the target fragment is null.
         KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
         fragment.onFileChooserResult(null, null);
         return EmptyResult.INSTANCE;
      }
   }
}
