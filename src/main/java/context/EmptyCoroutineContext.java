/*
 * Context with no elements; it returns the same value for every key and is the identity for plus.
 */
package context;

import java.io.Serializable;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
   /**
    * One shared instance; CombineContexts and addContext test for emptiness with == against it.
    */
   public static final EmptyCoroutineContext empty;

   static {
      EmptyCoroutineContext instance = new EmptyCoroutineContext();
      empty = instance;
   }

   public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      Intrinsics.checkNotNullParameter(operation, "operation");
      // There are no elements, so the operation never runs and initial comes back unchanged.
      return (R)initial;
   }

   public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
      Intrinsics.checkNotNullParameter(key, "key");
      // Null for any key, since nothing is stored.
      return (E)((CoroutineContext.Element)null);
   }

   public int hashCode() {
      // Constant hash; equals is not overridden, so equality is identity with the shared instance.
      return 0;
   }

   public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
      Intrinsics.checkNotNullParameter(key, "key");
      // Nothing can be removed, so the same instance comes back.
      return (CoroutineContext)this;
   }

   public CoroutineContext plus(CoroutineContext context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Adding to an empty context gives the other context itself.
      return context;
   }

   public String toString() {
      return "EmptyCoroutineContext";
   }
}
