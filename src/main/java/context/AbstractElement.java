/*
 * Base for an element that is also a context of its own: it stores its key, and each
 * CoroutineContext operation hands off to ElementOps, which treats the element as a context
 * holding just itself.
 */
package context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractElement implements CoroutineContext.Element {
   private final CoroutineContext.Key<?> key;

   public AbstractElement(CoroutineContext.Key<?> key) {
      Intrinsics.checkNotNullParameter(key, "key");
      this.key = key;
   }

   @Override
   public <R> R fold(R initial, Function2<? super R,? super CoroutineContext.Element,? extends R> operation) {
      Intrinsics.checkNotNullParameter(operation, "operation");
      // Folding one element calls the operation a single time, with initial and this element.
      return CoroutineContext.Element.ElementOps.foldElement(this, (R)initial, (Function2<? super R, ? super CoroutineContext.Element, ? extends R>)operation);
   }

   @Override
   public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
      Intrinsics.checkNotNullParameter(key, "key");
      // Gives back this element only when the key equals its own key, and null otherwise.
      return CoroutineContext.Element.ElementOps.getElement(this, key);
   }

   @Override
   public CoroutineContext.Key<?> getKey() {
      return this.key;
   }

   @Override
   public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
      Intrinsics.checkNotNullParameter(key, "key");
      // Removing its own key leaves the empty context; any other key leaves this element
      // unchanged.
      return CoroutineContext.Element.ElementOps.removeKey(this, key);
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Merges by folding the other context onto this element with CombineContexts; adding the
      // empty context gives back this element.
      return CoroutineContext.Element.ElementOps.addContext(this, context);
   }
}
