package dalvevia

/**
 * Told by DalveViaService when one upload changes state, and by DalveViaViewModel when the whole
 * list of uploads has been started again.
 */
interface UploadStateListener {
    fun onUploadStateChanged(uploadState: UploadState)
    fun onUploadListChanged()
}
