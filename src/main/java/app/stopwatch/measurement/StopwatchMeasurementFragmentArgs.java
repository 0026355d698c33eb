/*
 * Navigation arguments for the stopwatch measurement screen, holding one required
 * LearningSubjectEntity under the key learning_subject_entity. fromBundle reads and checks it from
 * an incoming Bundle, toBundle writes it back as a Parcelable or Serializable, and Builder creates
 * an instance from a non-null entity. equals, hashCode and toString depend only on that one entry.
 */
package app.stopwatch.measurement;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import jp.torretro.model.domain.stopwatch.LearningSubjectEntity;

public final class StopwatchMeasurementFragmentArgs implements NavArgs {
   /**
    * Raw map with at most the one learning_subject_entity entry.
    */
   public final HashMap values = new HashMap();

   public StopwatchMeasurementFragmentArgs() {
   }

   public StopwatchMeasurementFragmentArgs(HashMap map) {
      // Copies the map's entries, so later changes to the passed map do not reach this instance.
      this.values.putAll(map);
   }

   public static StopwatchMeasurementFragmentArgs fromBundle(Bundle bundle) {
      StopwatchMeasurementFragmentArgs args = new StopwatchMeasurementFragmentArgs();
      // Lets the bundle load the entity class when it unparcels the value.
      bundle.setClassLoader(StopwatchMeasurementFragmentArgs.class.getClassLoader());
      if (bundle.containsKey("learning_subject_entity")) {
         // The check is on the entity class, not the stored value, and throws
         // UnsupportedOperationException when it is neither Parcelable nor Serializable.
         if (!Parcelable.class.isAssignableFrom(LearningSubjectEntity.class) && !Serializable.class.isAssignableFrom(LearningSubjectEntity.class)) {
            StringBuilder message = new StringBuilder();
            message.append(LearningSubjectEntity.class.getName());
            message.append(" must implement Parcelable or Serializable or must be an Enum.");
            throw new UnsupportedOperationException(message.toString());
         }

         LearningSubjectEntity entity = (LearningSubjectEntity)bundle.get("learning_subject_entity");
         if (entity == null) {
            throw new IllegalArgumentException("Argument \"learning_subject_entity\" is marked as non-null but was passed a null value.");
         }

         args.values.put("learning_subject_entity", entity);
      } else {
         // A missing key is an error because the argument has no default.
         throw new IllegalArgumentException("Required argument \"learning_subject_entity\" is missing and does not have an android:defaultValue");
      }

      return args;
   }

   public final LearningSubjectEntity getLearningSubjectEntity() {
      // Returns null when the key is absent, as with an instance made by the no-argument
      // constructor.
      return (LearningSubjectEntity)this.values.get("learning_subject_entity");
   }

   public final Bundle toBundle() {
      Bundle bundle = new Bundle();
      if (this.values.containsKey("learning_subject_entity")) {
         LearningSubjectEntity entity = (LearningSubjectEntity)this.values.get("learning_subject_entity");
         // Parcelable entity types, and a null entity of any type, take the putParcelable branch;
         // only a non-null, non-Parcelable entity is tried as Serializable.
         if (!Parcelable.class.isAssignableFrom(LearningSubjectEntity.class) && entity != null) {
            if (Serializable.class.isAssignableFrom(LearningSubjectEntity.class)) {
               bundle.putSerializable("learning_subject_entity", Serializable.class.cast(entity));
            } else {
               StringBuilder message = new StringBuilder();
               message.append(LearningSubjectEntity.class.getName());
               message.append(" must implement Parcelable or Serializable or must be an Enum.");
               throw new UnsupportedOperationException(message.toString());
            }
         } else {
            bundle.putParcelable("learning_subject_entity", Parcelable.class.cast(entity));
         }
      }

      return bundle;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      } else if (other != null && StopwatchMeasurementFragmentArgs.class == other.getClass()) {
         StopwatchMeasurementFragmentArgs that = (StopwatchMeasurementFragmentArgs)other;
         // One instance having the key and the other not makes them unequal, even if both lookups
         // would return null.
         if (this.values.containsKey("learning_subject_entity") != that.values.containsKey("learning_subject_entity")) {
            result = false;
         } else {
            if (this.getLearningSubjectEntity() != null) {
               result = this.getLearningSubjectEntity().equals(that.getLearningSubjectEntity());
            } else if (that.getLearningSubjectEntity() != null) {
               result = false;
            }

            // When both lack the entity, or both hold null, result stays true.
            return result;
         }
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      int entityHash;
      if (this.getLearningSubjectEntity() != null) {
         entityHash = this.getLearningSubjectEntity().hashCode();
      } else {
         entityHash = 0;
      }

      // An entity hashing to 10 gives 41; a missing or null entity gives 31.
      return 31 + entityHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("StopwatchMeasurementFragmentArgs{learningSubjectEntity=");
      builder.append(this.getLearningSubjectEntity());
      builder.append("}");
      return builder.toString();
   }

   /** Safe-Args style builder: the subject is required. */
   public static final class Builder {
      private final HashMap values = new HashMap();

      public Builder(LearningSubjectEntity learningSubjectEntity) {
         // A null subject is rejected here, so built instances always carry one.
         if (learningSubjectEntity == null) {
            throw new IllegalArgumentException("Argument \"learning_subject_entity\" is marked as non-null but was passed a null value.");
         }
         this.values.put("learning_subject_entity", learningSubjectEntity);
      }

      public StopwatchMeasurementFragmentArgs build() {
         return new StopwatchMeasurementFragmentArgs(this.values);
      }
   }
}
