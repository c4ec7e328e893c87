package connection

import androidx.lifecycle.MutableLiveData

/**
 * The phone's current network state, published by ConnectionWorker and watched by the screens that
 * show offline banners.
 */
interface ConnectionService {
    val connectionState: MutableLiveData<ConnectionState>
}

class ConnectionServiceImpl : ConnectionService {
    override val connectionState = MutableLiveData<ConnectionState>()
}

class ConnectionState {
    var isConnected: Boolean = false
    var type: NetworkType = NetworkType.Unknown
}

enum class NetworkType { Wifi, Mobile, Unknown }
