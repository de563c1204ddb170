package listeners;

import kr.dralaria.myduty.models.ReturnValueModel;

/**
 * Told the outcome of a purchase, product or recover request, with the value to hand back.
 */
public interface PurchaseListener {
    void onResult(boolean success, ReturnValueModel model);
}
