/*
 * Key for a subtype of a base element; it keeps a cast function and the root key reached by
 * following base keys.
 */
package context;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
   public final Function1<CoroutineContext.Element, E> safeCast;
   public final CoroutineContext.Key<?> topKey;

   public AbstractKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> safeCast) {
      Intrinsics.checkNotNullParameter(baseKey, "baseKey");
      // Unchecked cast that only widens the accepted argument type of the cast function.
      this.safeCast = (Function1<CoroutineContext.Element, E>)(Function1)safeCast;
      CoroutineContext.Key key;
      // Chains collapse to the root: if A's base is plain key K and B's base is A, then B.topKey
      // is K.
      if (baseKey instanceof AbstractKey) {
         key = ((AbstractKey)baseKey).topKey;
      } else {
         key = (CoroutineContext.Key<?>)baseKey;
      }

      this.topKey = key;
   }
}
