/*
 * Passes ScanController.pending(owner) to ScanController.process for its owner, then calls
 * owner.onDone().
 */
package unnamed;

final class CacheLoader implements Runnable {
    private final ScanController owner;

    CacheLoader(final ScanController aOwner) {
        owner = aOwner;
    }

    public final void run() {
        ScanController.process(owner, ScanController.pending(owner));
        owner.onDone();
    }
}
