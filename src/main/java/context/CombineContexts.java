/*
 * Fold step behind plus. It takes the context built so far and the next element, drops any element
 * that has the same key so the newer one replaces it, then appends the element while keeping a
 * ContinuationInterceptor last.
 */
package context;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class CombineContexts extends kotlin.jvm.internal.Lambda implements Function2 {
   public static final CombineContexts instance = new CombineContexts();

   @Override
   public Object invoke(Object o, Object o1) {
      CoroutineContext acc = (CoroutineContext) o;
      CoroutineContext.Element element = (CoroutineContext.Element) o1;
      CoroutineContext result = element;
      Intrinsics.checkNotNullParameter(acc, "acc");
      Intrinsics.checkNotNullParameter(result, "element");
      // Removing the same key first makes a later element replace an earlier one rather than sit
      // beside it.
      CoroutineContext remaining = acc.minusKey(element.getKey());
      EmptyCoroutineContext empty = EmptyCoroutineContext.empty;
      // If nothing remains, the new element alone is the result.
      if (remaining != empty) {
         int zero = ContinuationInterceptor.zero;
         ContinuationInterceptor.ContinuationInterceptorKey interceptorKey = ContinuationInterceptor.ContinuationInterceptorKey.key;
         ContinuationInterceptor interceptor = remaining.get(interceptorKey);
         if (interceptor == null) {
            // No interceptor remains, so the element is simply paired after the remaining context.
            result = new CombinedContext(remaining, element);
         } else {
            // keep the interceptor as the last element so it is found quickly
            CoroutineContext left = remaining.minusKey(interceptorKey);
            // Only the interceptor remained: the result is the element followed by the
            // interceptor.
            if (left == empty) {
               result = new CombinedContext(result, interceptor);
            } else {
               result = new CombinedContext(new CombinedContext(left, element), interceptor);
            }
         }
      }
      return result;
   }

   public CombineContexts() {
      super(2);
   }
}
