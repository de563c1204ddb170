/*
 * Turns a View click into a call on ClickHandler, passing the position fixed at construction plus
 * the clicked view, so one handler can serve many click sources by position.
 */
package kr.dralaria.myduty.generated.callback;

public final class OnClickCallback implements android.view.View.OnClickListener {
    final ClickHandler handler;
    final int position;
    public OnClickCallback(ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View view) {
        handler._internalCallbackOnClick(position, view);
    }

    public interface ClickHandler {
        void _internalCallbackOnClick(int position, android.view.View view);
    }
}
