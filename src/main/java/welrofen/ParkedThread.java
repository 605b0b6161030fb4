package welrofen;

import android.os.Process;

/**
 * Thread that does no work: it waits until interrupted, then exits.
 */
public final class ParkedThread extends Thread {
    @Override
    public final void run() {
        // lowest background priority; the thread only waits until it is interrupted
        Process.setThreadPriority(19);
        // wait() requires holding the monitor, hence the synchronized block.
        synchronized (this) {
            try {
                while (true) {
                    this.wait();
                }
            } catch (InterruptedException interruptedexception) {
            }
        }
    }

    public ParkedThread(ThreadGroup threadgroup, String s) {
        super(threadgroup, s);
    }
}
