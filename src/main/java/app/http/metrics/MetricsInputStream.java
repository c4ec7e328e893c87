package app.http.metrics;

import java.io.IOException;
import java.io.InputStream;

import app.perf.frames.NetworkRequestTracker;

import xe.TimeSource;

/**
 * A wrapper for InputStream that tracks metrics of network time and response size.
 * MetricsInputStream finishes the associated NetworkRequestTracker when:
 *      close() is called
 *      End of stream is implied by read() returning -1
 * When an IOException is thrown, the end time is set and the tracker is recorded.
 */
public final class MetricsInputStream extends InputStream {

    /**
     * Every IOException from the wrapped stream sets the tracker's end time to the failure time,
     * records the tracker through RequestMetrics and is rethrown unchanged.
     */
    private final InputStream inputStream;
    private final NetworkRequestTracker tracker;
    private final TimeSource clock;
    /**
     * Starts at -1, the value close() treats as unset: close() copies bytesRead to the tracker
     * only when it differs from -1.
     */
    private long bytesRead = -1L;
    private long startTime;
    /**
     * Stays -1 until read() sees end of stream or close() runs. Whichever comes first fixes it, so
     * a later close() reports the end-of-stream time.
     */
    private long endTime = -1L;

    public MetricsInputStream(final InputStream inputStream, final NetworkRequestTracker tracker,
            final TimeSource clock) {
        this.clock = clock;
        this.inputStream = inputStream;
        this.tracker = tracker;
        // If the tracker reports -1 here, the first read or skip fills startTime with the time
        // that call returns.
        this.startTime = tracker.getStartTime();
    }

    /**
     * Passthrough method that returns the bytes available in the underlying stream.
     * @return See {@link InputStream#available()}
     * @throws IOException
     */
    @Override
    public int available() throws IOException {
        try {
            return inputStream.available();
        } catch (IOException e) {
            tracker.setEndTime(clock.now());
            RequestMetrics.record(tracker);
            throw e;
        }
    }

    /**
     * Passthrough method to close the underlying stream and inform active tracker of finalized bytes read.
     * @throws IOException
     */
    @Override
    public void close() throws IOException {
        // Taken before the wrapped close, so the end time excludes how long closing takes.
        final long now = clock.now();
        if (endTime == -1L) {
            endTime = now;
        }
        try {
            inputStream.close();
            if (bytesRead != -1L) {
                tracker.setBytesRead(bytesRead);
            }
            if (startTime != -1L) {
                tracker.setStartTime(startTime);
            }
            // If read() already reached end of stream, finish() ran there too and runs again here
            // with the same end time.
            tracker.setEndTime(endTime);
            tracker.finish();
        } catch (IOException e) {
            tracker.setEndTime(clock.now());
            RequestMetrics.record(tracker);
            throw e;
        }
    }

    /**
     * Passthrough method that marks the underlying stream.
     * @param readlimit See {@link InputStream#mark(int)}
     */
    @Override
    public void mark(int readlimit) {
        inputStream.mark(readlimit);
    }

    /**
     * Passthrough method that returns if the underlying stream supports mark/reset.
     * @return See {@link InputStream#markSupported()}
     */
    @Override
    public boolean markSupported() {
        return inputStream.markSupported();
    }

    /**
     * Passthrough method that reads from the underlying stream and records bytes read.
     * @return See {@link InputStream#read()}
     * @throws IOException
     */
    @Override
    public int read() throws IOException {
        try {
            final int result = inputStream.read();
            // The clock is read after the wrapped read returns, so a start time set here includes
            // the wait for the first data.
            final long now = clock.now();
            if (startTime == -1L) {
                startTime = now;
            }
            // Only the first -1 sets the end time and finishes the tracker; repeated reads at end
            // of stream leave both unchanged.
            if (result == -1 && endTime == -1L) {
                endTime = now;
                tracker.setEndTime(now);
                tracker.finish();
            } else {
                bytesRead++;
                tracker.setBytesRead(bytesRead);
            }
            return result;
        } catch (IOException e) {
            tracker.setEndTime(clock.now());
            RequestMetrics.record(tracker);
            throw e;
        }
    }

    /**
     * Passthrough method that reads from the underlying stream and records bytes read.
     * @return See {@link InputStream#read(byte[])}
     * @throws IOException
     */
    @Override
    public int read(byte[] b) throws IOException {
        try {
            final int result = inputStream.read(b);
            final long now = clock.now();
            if (startTime == -1L) {
                startTime = now;
            }
            if (result == -1 && endTime == -1L) {
                endTime = now;
                tracker.setEndTime(now);
                tracker.finish();
            } else {
                // Adds the count the wrapped read returned, which may be less than b.length.
                bytesRead += result;
                tracker.setBytesRead(bytesRead);
            }
            return result;
        } catch (IOException e) {
            tracker.setEndTime(clock.now());
            RequestMetrics.record(tracker);
            throw e;
        }
    }

    /**
     * Passthrough method that reads from the underlying stream and records bytes read.
     * @return See {@link InputStream#read(byte[], int, int)}
     * @throws IOException
     */
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        try {
            final int result = inputStream.read(b, off, len);
            final long now = clock.now();
            if (startTime == -1L) {
                startTime = now;
            }
            if (result == -1 && endTime == -1L) {
                endTime = now;
                tracker.setEndTime(now);
                tracker.finish();
            } else {
                bytesRead += result;
                tracker.setBytesRead(bytesRead);
            }
            return result;
        } catch (IOException e) {
            tracker.setEndTime(clock.now());
            RequestMetrics.record(tracker);
            throw e;
        }
    }

    /**
     * Passthrough method that resets the underlying stream.
     * @throws IOException
     */
    @Override
    public void reset() throws IOException {
        try {
            inputStream.reset();
        } catch (IOException e) {
            tracker.setEndTime(clock.now());
            RequestMetrics.record(tracker);
            throw e;
        }
    }

    /**
     * Passthrough method that skips input from the underlying stream and records bytes read.
     * @param n See {@link InputStream#skip(long)}
     * @return See {@link InputStream#skip(long)}
     * @throws IOException
     */
    @Override
    public long skip(long n) throws IOException {
        try {
            final long result = inputStream.skip(n);
            final long now = clock.now();
            if (startTime == -1L) {
                startTime = now;
            }
            // Unlike the read methods, this branch sets the end time without calling finish().
            if (result == -1L && endTime == -1L) {
                endTime = now;
                tracker.setEndTime(now);
            } else {
                bytesRead += result;
                tracker.setBytesRead(bytesRead);
            }
            return result;
        } catch (IOException e) {
            tracker.setEndTime(clock.now());
            RequestMetrics.record(tracker);
            throw e;
        }
    }
}
