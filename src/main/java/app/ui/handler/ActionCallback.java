/*
 * Callback that receives a SaverModeFragment2 to act on.
 */
package app.ui.handler;

public interface ActionCallback {
    public void accept(SaverModeFragment2 fragment);
}
