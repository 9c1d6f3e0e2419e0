package org.objectweb.asm.tree;

public class c_2 extends org.objectweb.asm.a_2 {
   /**
    * Resolved during class initialization; a missing class fails that initialization with
    * NoClassDefFoundError.
    */
   static Class fhI = xy("org.objectweb.asm.tree.c");
   public Object fhG;
   public b fhH;

   public c_2() {
      this(327680);
      // The no-argument constructor may only be used by this exact class, not by subclasses.
      if (this.getClass() != c_2.class) {
         throw new IllegalStateException();
      }
   }

   /**
    * Both constructors run this, so each new instance gets its own fhH.
    */
   public c_2(int i) {
      super(i);
      this.fhH = new b();
   }

   static Class xy(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         String message = e.getMessage();
         throw new NoClassDefFoundError(message);
      }
   }
}
