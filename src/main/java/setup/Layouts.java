/*
 * Each field copies one layout id from this package's R class under the resource's own name, for
 * the v1 setup activities to inflate. The private constructor keeps the class from being
 * instantiated outside itself.
 */
package setup;

/**
 * First-generation setup layouts under the names the v1 setup activities use.
 */
public final class Layouts {
    public static final int activity_connect_to_wi_fi1 = R.layout.activity_connect_to_wi_fi1;
    public static final int activity_connect_to_wi_fi_failed = R.layout.activity_connect_to_wi_fi_failed;
    public static final int activity_connect_to_wi_fi_password = R.layout.activity_connect_to_wi_fi_password;
    public static final int activity_connect_to_wi_fi_success = R.layout.activity_connect_to_wi_fi_success;
    public static final int activity_online_already = R.layout.activity_online_already;

    private Layouts() {
    }
}
