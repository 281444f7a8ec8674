/*
 * Element that wraps continuations; its shared key lets CombineContexts find it and keep it at the
 * end of a combined context.
 */
package context;

import kotlin.coroutines.Continuation;

public interface ContinuationInterceptor extends CoroutineContext.Element {
   /**
    * Always 0, from initZero.
    */
   int zero = initZero();

   static int initZero() {
      return 0;
   }

   <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

   void releaseInterceptedContinuation(Continuation<?> continuation);

   /**
    * Key has no equals of its own, so key matching relies on this single shared instance.
    */
   public static final class ContinuationInterceptorKey implements CoroutineContext.Key<ContinuationInterceptor> {
      public static final ContinuationInterceptor.ContinuationInterceptorKey key;

      static {
         key = new ContinuationInterceptor.ContinuationInterceptorKey();
      }
   }
}
