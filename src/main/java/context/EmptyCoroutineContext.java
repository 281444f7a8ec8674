package context;

import java.io.Serializable;

import kb.p_2;

import v4.xy1;

/**
 * Context with no elements, held as a single instance.
 */
public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
   /**
    * Callers compare against this instance with ==, so any other instance would not count as
    * empty.
    */
   public static final EmptyCoroutineContext empty;

   static {
      EmptyCoroutineContext instance = new EmptyCoroutineContext();
      empty = instance;
   }

   public <R> R fold(R initial, p_2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      xy1.f(operation, "operation");
      // The operation is never called.
      return (R)initial;
   }

   public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
      xy1.f(key, "key");
      return (E)((CoroutineContext.Element)null);
   }

   public int hashCode() {
      return 0;
   }

   public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
      xy1.f(key, "key");
      return (CoroutineContext)this;
   }

   public CoroutineContext plus(CoroutineContext context) {
      xy1.f(context, "context");
      // Adding to empty returns the argument unchanged.
      return context;
   }

   public String toString() {
      return "EmptyCoroutineContext";
   }
}
