/**
 * Stand-in for the car maker's user-profile system service ("user_profile_service"), which holds
 * the car's client certificates. No such service exists here: every certificate slot is empty.
 */
package nio.userprofile;

public class UserProfileManager {

    public String getCertificateData(int slot) {
        return null;
    }
}
