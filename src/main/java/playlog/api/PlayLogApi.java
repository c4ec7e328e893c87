package playlog.api;

import com.torvovik.yoto.datamodels.PlayLogRequest;

import kp.o_2;

import tm.t0_2;

import zm.e0_2;

public interface PlayLogApi {
    /**
     * Relative path that resolves against the base URL of the Retrofit instance this API is
     * created from.
     */
    @o_2("data/log/play")
    t0_2<e0_2> postPlayLog(@kp.a_2 PlayLogRequest logRequest);
}
