package billing;

import android.app.Activity;

/**
 * Stand-in for the billing service behind MainActivity.billingProcessor; billing is not rebuilt.
 * It answers unpaid and records nothing. Only a test's own call to setPaid(true) makes a later
 * purchase go through, and then it tells the app which product was bought.
 */
public class BillingProcessor {
    public interface Handler {
        void onProductPurchased(String productId);
    }

    private final Handler handler;
    private boolean paid;

    public BillingProcessor(Handler handler) {
        this.handler = handler;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** Asks to buy productId from activity; answers whether it was paid. */
    public boolean a(Activity activity, String productId) {
        if (paid) {
            handler.onProductPurchased(productId);
        }
        return paid;
    }
}
