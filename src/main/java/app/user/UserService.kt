package app.user

import app.library.model.TextHolder
import com.torvovik.yoto.datamodels.UserDetails

/**
 * The signed-in user as the app holds it: the stored credentials and the account details.
 */
interface UserService {
    var credentialsHolder: TextHolder?
    var userDetails: UserDetails?

    /** Storage key of the saved user details. */
    val userDetailsJson: String
}
