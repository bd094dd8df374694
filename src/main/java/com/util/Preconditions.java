package com.util;

class Preconditions {
   /**
    * Throws an AssertionError with the given message if the condition is false.
    */
   public static void checkTrue(boolean res, String errorMessage) {
      if (!res) {
         throw new AssertionError(errorMessage);
      }
   }
   /**
    * Ensures that an object reference passed as a parameter to the calling method is not null.
    */
   public static <T> T checkNotNull(T reference, String errorMessage) {
      if (reference == null) {
         throw new IllegalArgumentException(errorMessage + " should not be null!");
      }
      return reference;
   }
}
