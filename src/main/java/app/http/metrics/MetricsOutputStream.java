package app.http.metrics;

import java.io.IOException;
import java.io.OutputStream;

import app.perf.frames.NetworkRequestTracker;

import xe.TimeSource;

/**
 * A wrapper for OutputStream that tracks metrics on request time and size.
 * When an IOException is thrown, the end time is set and the NetworkRequestTracker is recorded.
 */

public final class MetricsOutputStream extends OutputStream {

    private final OutputStream outputStream;
    /**
     * Package-private rather than private, so other classes in app.http.metrics can reach these
     * two fields.
     */
    NetworkRequestTracker tracker;
    /**
     * Starts at -1; close() sends it to the tracker only once a write has changed it.
     */
    long bytesWritten = -1L;
    private final TimeSource clock;

    public MetricsOutputStream(final OutputStream outputStream, final NetworkRequestTracker tracker,
            TimeSource clock) {
        this.outputStream = outputStream;
        this.tracker = tracker;
        this.clock = clock;
    }

    /**
     * Passthrough method that closes the underlying stream and records bytes written.
     * @throws IOException
     */
    @Override
    public void close() throws IOException {
        if (bytesWritten != -1L) {
            tracker.setBytesWritten(bytesWritten);
        }
        // Close stamps the request end before the wrapped close runs. This stream never calls
        // finish() on the tracker.
        tracker.setRequestEnd(clock.now());
        try {
            outputStream.close();
        } catch (IOException e) {
            tracker.setEndTime(clock.now());
            RequestMetrics.record(tracker);
            throw e;
        }
    }

    /**
     * Passthrough method that flushes the stream.
     * @throws IOException
     */
    @Override
    public void flush() throws IOException {
        try {
            outputStream.flush();
        } catch (IOException e) {
            tracker.setEndTime(clock.now());
            RequestMetrics.record(tracker);
            throw e;
        }
    }

    /**
     * Passthrough method that writes to the underlying stream and records bytes written.
     * @param oneByte See {@link OutputStream#write(int)}
     * @throws IOException
     */
    @Override
    public void write(int oneByte) throws IOException {
        try {
            outputStream.write(oneByte);
            // Counted only after the wrapped write returns, so a write that throws adds nothing.
            bytesWritten++;
            tracker.setBytesWritten(bytesWritten);
        } catch (IOException e) {
            tracker.setEndTime(clock.now());
            RequestMetrics.record(tracker);
            throw e;
        }
    }

    /**
     * Passthrough method that writes to the underlying stream and records bytes written.
     * @param buffer See {@link OutputStream#write(byte[])}
     * @throws IOException
     */
    @Override
    public void write(byte[] buffer) throws IOException {
        try {
            outputStream.write(buffer);
            // Counts the whole array, since write(byte[]) writes all of it.
            bytesWritten += buffer.length;
            tracker.setBytesWritten(bytesWritten);
        } catch (IOException e) {
            tracker.setEndTime(clock.now());
            RequestMetrics.record(tracker);
            throw e;
        }
    }

    /**
     * Passthrough method that writes to the underlying stream and records bytes written.
     * @param buffer See {@link OutputStream#write}
     * @param offset See {@link OutputStream#write}
     * @param count See {@link OutputStream#write}
     * @throws IOException
     */
    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        try {
            outputStream.write(buffer, offset, count);
            bytesWritten += count;
            tracker.setBytesWritten(bytesWritten);
        } catch (IOException e) {
            tracker.setEndTime(clock.now());
            RequestMetrics.record(tracker);
            throw e;
        }
    }

}
