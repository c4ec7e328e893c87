package app.pairing

import app.analytics.Logger2
import setup.SetupApiService

/**
 * The set-up module's pairing repository, on the logger and the set-up API.
 */
class PairingRepository(
    private val logger: Logger2,
    private val setupApiService: SetupApiService
)
