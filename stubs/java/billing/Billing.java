// Stand-in for the app store's billing service (not rebuilt): it always answers unpaid; only a test may record a purchase.
package billing;

import java.util.HashSet;
import java.util.Set;

public final class Billing {

    private static final Set<String> purchased = new HashSet<String>();

    private Billing() {
    }

    /** Whether the store holds a purchase of this item. */
    public static synchronized boolean isPurchased(String item) {
        return purchased.contains(item);
    }

    /** Asks the store to sell the item. There is no store here, so nothing is bought. */
    public static synchronized boolean purchase(String item) {
        return purchased.contains(item);
    }

    /** For tests only: records (or drops) a purchase as the store would. */
    public static synchronized void setPurchasedForTest(String item, boolean bought) {
        if (bought) {
            purchased.add(item);
        } else {
            purchased.remove(item);
        }
    }
}
