package app.http.metrics;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import app.perf.frames.NetworkRequestTracker;

import xe.TimeSource;

/**
 * A wrapper for ResponseHandler that tracks metrics of network time and response size.
 * MetricsResponseHandler will finish the associated NetworkRequestTracker whenever
 * handleResponse is called.
 */

public class MetricsResponseHandler<T> implements ResponseHandler<T> {

    private final ResponseHandler<? extends T> delegate;
    private final TimeSource clock;
    private final NetworkRequestTracker tracker;

    public MetricsResponseHandler(final ResponseHandler<? extends T> delegate, final TimeSource clock,
            final NetworkRequestTracker tracker) {
        this.delegate = delegate;
        this.clock = clock;
        this.tracker = tracker;
    }

    /**
     * Passthrough method that records the end time, bytes read, status code, and content type of the response,
     * finishes the active NetworkRequestTracker and then calls a delegate ResponseHandler.
     * @param response See: {@link ResponseHandler#handleResponse(org.apache.http.HttpResponse)}
     * @return the result returned by delegate ResponseHandler.
     */
    @Override
    public T handleResponse(HttpResponse response) throws IOException {
        // End time is taken before the delegate runs, so its processing time is excluded. finish()
        // also happens first, so the tracker is already finished if the delegate throws.
        tracker.setEndTime(clock.now());
        tracker.setStatusCode(response.getStatusLine().getStatusCode());
        // A null content length or content type leaves the tracker's existing value in place.
        final Long responseSize = RequestMetrics.getContentLength(response);
        if (responseSize != null) {
            tracker.setBytesRead(responseSize);
        }
        final String contentType = RequestMetrics.getContentType(response);
        if (contentType != null) {
            tracker.setContentType(contentType);
        }
        tracker.finish();
        return delegate.handleResponse(response);
    }

}
