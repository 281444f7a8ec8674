/*
 * When run, reads the owner's current TaskState and dispatches a StateCallback wrapping it through
 * that state's dispatcher.
 */
package tasks;

import callbacks.StateCallback;

public class ActionRunnable implements Runnable {

   public final TaskOwner owner;

   public ActionRunnable(TaskOwner taskOwner) {
      this.owner = taskOwner;
   }

   @Override
   public void run() {
      TaskState state = this.owner.state;
      state.dispatcher.dispatch(new StateCallback(state));
   }
}
