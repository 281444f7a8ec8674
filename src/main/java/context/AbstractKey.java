package context;

import kb.l_2;

import v4.xy1;

/**
 * Key for a subtype element, tied to the outermost base key.
 */
public abstract class AbstractKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
   public final l_2<CoroutineContext.Element, E> safeCast;
   public final CoroutineContext.Key<?> topKey;

   public AbstractKey(CoroutineContext.Key<B> baseKey, l_2<? super CoroutineContext.Element, ? extends E> safeCast) {
      xy1.f(baseKey, "baseKey");
      this.safeCast = (l_2<CoroutineContext.Element, E>)(l_2)safeCast;
      CoroutineContext.Key key;
      // Nested keys collapse to one root: if C's base is B and B's base is A, both keep A as
      // topKey.
      if (baseKey instanceof AbstractKey) {
         key = ((AbstractKey)baseKey).topKey;
      } else {
         key = (CoroutineContext.Key<?>)baseKey;
      }

      this.topKey = key;
   }
}
