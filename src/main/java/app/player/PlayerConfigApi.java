package app.player;

import com.torvovik.yoto.datamodels.PlayerAlarmRequest;
import com.torvovik.yoto.datamodels.AlnoRioResponse;
import com.torvovik.yoto.datamodels.PlayerRepeatAllRequest;
import com.torvovik.yoto.datamodels.PlayerSettingsInfo;
import com.torvovik.yoto.datamodels.PlayerStatusResponse;

import kp.a_2;
import kp.f_2;
import kp.p_2;
import kp.s_2;
import kp.t_2;

import tm.t0_2;

import zm.e0_2;

/**
 * Retrofit interface; paths are relative to the client's base URL.
 */
public interface PlayerConfigApi {

	/**
	 * The device id travels as a request parameter here, not as a path segment.
	 */
	@f_2("sync/downloads")
	t0_2<AlnoRioResponse> getDownloads(@t_2("deviceId") String deviceId);
	@f_2("device-v2/{playerId}/config")
	t0_2<PlayerStatusResponse> getConfig(@s_2("playerId") String playerId);
	/**
	 * The three updates share this config path; only the request body type differs.
	 */
	@p_2("device-v2/{playerId}/config")
	t0_2<e0_2> updateAlarm(@s_2("playerId") String playerId, @a_2 PlayerAlarmRequest request);
	@p_2("device-v2/{playerId}/config")
	t0_2<e0_2> updateSettings(@s_2("playerId") String playerId, @a_2 PlayerSettingsInfo settings);
	@p_2("device-v2/{playerId}/config")
	t0_2<e0_2> updateRepeatAll(@s_2("playerId") String playerId, @a_2 PlayerRepeatAllRequest request);
}
