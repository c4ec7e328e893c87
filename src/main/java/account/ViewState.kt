package account

/** What the account page shows: still loading, or the family details are loaded. */
sealed class ViewState {
    object Loading : ViewState()
    object Loaded : ViewState()
}
