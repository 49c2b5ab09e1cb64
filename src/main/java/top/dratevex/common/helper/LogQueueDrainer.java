/*
 * Runs a loop that moves log lines from SafeLogWriter's shared queue into batches for writeBatch
 * while SafeLogWriter.enabled is true, and flushes pending logs whenever the loop ends.
 */
package top.dratevex.common.helper;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class LogQueueDrainer implements Runnable {
    @Override
    public final void run() {
        ArrayList<String> buffer = new ArrayList<>();

        try {
            while (SafeLogWriter.enabled) {
                LinkedBlockingQueue<String> queue = SafeLogWriter.logQueue;
                // The 200 ms timeout lets the loop check the enabled flag again while the queue
                // stays empty.
                String item = queue.poll(200L, TimeUnit.MILLISECONDS);
                if (item != null) {
                    buffer.add(item);
                    // Up to 50 more queued lines join the first one, so a single batch holds at
                    // most 51.
                    queue.drainTo(buffer, 50);
                    SafeLogWriter.writeBatch(buffer);
                    buffer.clear();
                }
            }
        } catch (InterruptedException e) {
            // interrupted: leave the loop
        } catch (Throwable e) {
            // Any other error ends the loop after it is logged, and the loop does not start again.
            LogUtilsKt.log("SafeLogWriter Loop error " + e);
        } finally {
            SafeLogWriter.flushPendingLogs();
        }
    }
}
