package app.beamer;

import com.torvovik.yoto.datamodels.BeamerResponse;

import kp.f_2;
import kp.y_2;

import tm.t0_2;

/**
 * Single call whose result BeamerClient.fetch waits on.
 */
public interface BeamerApi {
    @f_2("")
    t0_2<BeamerResponse> fetch(@y_2 String url);
}
