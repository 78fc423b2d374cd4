package billing;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the carrier billing service, which can't be had here. Every charge answers unpaid,
 * unless a test's own call has marked its pay code paid.
 */
public final class Billing {

    private static final Set<String> paid = ConcurrentHashMap.newKeySet();

    private Billing() {
    }

    public static boolean charge(String code) {
        return paid.contains(code);
    }

    /** For tests only. */
    public static void markPaid(String code) {
        paid.add(code);
    }

    /** For tests only. */
    public static void reset() {
        paid.clear();
    }
}
