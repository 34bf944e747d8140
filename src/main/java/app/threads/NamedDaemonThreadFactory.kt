/*
 * Creates threads that all share threadName and take their daemon flag from daemon.
 */
package app.threads

import java.util.concurrent.ThreadFactory

class NamedDaemonThreadFactory(
    val threadName: String,
    val daemon: Boolean,
) : ThreadFactory {
    override fun newThread(runnable: Runnable?): Thread = Thread(runnable, threadName).apply {
        isDaemon = daemon
    }
}
