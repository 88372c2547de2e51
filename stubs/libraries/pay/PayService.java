/*
 * Stand-in for the payment service (Alipay / WeChat Pay) that the magazine pay screen hands an
 * order to. No such service can be had here: this one charges nothing and always answers unpaid.
 * Only a test may put a service that answers paid into `service`.
 */
package pay;

import android.os.Handler;
import android.os.Looper;

public class PayService {

    public interface Callback {
        void onResult(boolean paid);
    }

    static PayService service = new PayService();

    /**
     * Asks to pay an order's money the given way ("1000" WeChat, "1001" Alipay); the answer comes
     * on the main thread.
     */
    public static void pay(String way, String orderId, String money, final Callback callback) {
        final boolean paid = service.charge(way, orderId, money);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(paid);
            }
        });
    }

    /** Charges nothing: the order stays unpaid. */
    protected boolean charge(String way, String orderId, String money) {
        return false;
    }
}
