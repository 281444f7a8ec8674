/*
 * Interface for a keyed set of elements. fold visits elements, get looks one up by key, minusKey
 * removes one and plus merges two contexts. An Element is a context that holds only itself, and
 * ElementOps supplies that one-item behaviour.
 */
package context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContext {

   <R> R fold(R initial, Function2<? super R, ? super Element, ? extends R> operation);

   <E extends Element> E get(Key<E> key);

   /**
    * Returns a context without the element stored under the key; a missing key leaves the result
    * equal to the input.
    */
   CoroutineContext minusKey(Key<?> key);

   /**
    * Merges two contexts; on a key clash the element from the argument wins.
    */
   CoroutineContext plus(CoroutineContext context);

   /**
    * Marker type; a key's type parameter fixes the element type that get returns for it.
    */
   public interface Key<E extends CoroutineContext.Element> {
   }

   public interface Element extends CoroutineContext {
      @Override
      <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key);

      /**
       * The key under which this element is stored and matched.
       */
      CoroutineContext.Key<?> getKey();

      public static final class ElementOps {
         public static CoroutineContext addContext(CoroutineContext.Element element, CoroutineContext context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Folding starts from the element and adds each of the other context's elements, so
            // those replace it on a clash: A under key K plus B under K gives B.
            return (CoroutineContext)(context != EmptyCoroutineContext.empty ? context.fold(element, CombineContexts.instance) : element);
         }

         public static <R> R foldElement(CoroutineContext.Element element, R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            Intrinsics.checkNotNullParameter(operation, "operation");
            // The operation runs exactly once, with the element as the only item.
            return (R)operation.invoke(initial, element);
         }

         public static <E extends CoroutineContext.Element> E getElement(CoroutineContext.Element element, CoroutineContext.Key<E> key) {
            Intrinsics.checkNotNullParameter(key, "key");
            // Keys are compared with equals; a mismatch gives null.
            return (E)(!Intrinsics.areEqual(element.getKey(), key) ? null : element);
         }

         public static CoroutineContext removeKey(CoroutineContext.Element element, CoroutineContext.Key<?> key) {
            Intrinsics.checkNotNullParameter(key, "key");
            // A matching key leaves the empty singleton, which callers recognise by identity.
            return (CoroutineContext)(Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.empty : element);
         }
      }
   }
}
