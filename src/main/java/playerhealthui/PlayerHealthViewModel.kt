package playerhealthui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The player health page's state: the error code the page was opened with (none until set). */
class PlayerHealthViewModel : ViewModel() {
    private val _errorCode = MutableStateFlow<String?>(null)
    val errorCode: StateFlow<String?> = _errorCode

    fun setErrorCode(errorCode: String) {
        _errorCode.value = errorCode
    }
}
