package app.player;

import com.torvovik.yoto.datamodels.PlayerCommandRequest;

import ip.t_2;

import kj.Unit;

import kp.a_2;
import kp.b_2;
import kp.o_2;
import kp.s_2;

import tm.t0_2;

import zm.c0_2;
import zm.e0_2;

/**
 * Each {deviceId} path segment is filled from the parameter bound to that name.
 */
public interface DeviceCommandApi {

	@o_2("device-v2/{deviceId}/command/card-play")
	t0_2<e0_2> playCard(
			@s_2("deviceId") String deviceId,
			@a_2 PlayerCommandRequest request
	);

	@b_2("user/family/mine/device/{deviceId}")
	t0_2<t_2<Unit>> removeDevice(
			@s_2("deviceId") String deviceId
	);

	/**
	 * Same path and request body shape as playCard.
	 */
	@o_2("device-v2/{deviceId}/command/card-play")
	t0_2<e0_2> playCardAlt(
			@s_2("deviceId") String deviceId,
			@a_2 PlayerCommandRequest request
	);

	/**
	 * Status command carries no fields of its own; the body is supplied by the caller.
	 */
	@o_2("device-v2/{deviceId}/command/status")
	t0_2<e0_2> sendStatusCommand(
			@s_2("deviceId") String deviceId,
			@a_2 c0_2 body
	);
}
