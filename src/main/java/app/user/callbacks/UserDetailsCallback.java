/*
 * Single callback that receives a non-null UserDetails value.
 */
package app.user.callbacks;

import androidx.annotation.NonNull;

import com.torvovik.yoto.datamodels.UserDetails;

public interface UserDetailsCallback {
    void onUserDetails(@NonNull UserDetails userDetails);
}
