package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the account and family data that the backend gets from outside the app: a member
 * joining a family by invitation (done on the website), a player added to a family, the family's
 * flags. The app's own user and family calls (user/details, user/verifyEmail, user/delete,
 * user/family/mine, user/family/mine/member/{id}, notification/preferences) are answered in
 * BackendServer.route.
 */
public final class AccountRoutes {
    private AccountRoutes() {}

    /** The account memberEmail joins ownerEmail's family, leaving its own. */
    public static synchronized void addFamilyMember(BackendServer s, String ownerEmail, String memberEmail) {
        BackendServer.Account owner = s.accountsByEmail.get(ownerEmail.toLowerCase());
        BackendServer.Account member = s.accountsByEmail.get(memberEmail.toLowerCase());
        BackendServer.Family old = s.families.get(member.familyId);
        if (old != null) {
            old.memberIds.remove(member.userId);
            if (old.memberIds.isEmpty()) s.families.remove(old.familyId);
        }
        s.families.get(owner.familyId).memberIds.add(member.userId);
        member.familyId = owner.familyId;
    }

    /** A player registers itself and is added to email's family. */
    public static synchronized void addPlayer(BackendServer s, String email, String deviceId, String name, boolean online) {
        s.addDevice(deviceId, UUID.randomUUID().toString().substring(0, 6), name);
        s.devices.get(deviceId).online = online;
        BackendServer.Account account = s.accountsByEmail.get(email.toLowerCase());
        s.families.get(account.familyId).deviceAddedAt.put(deviceId, java.time.OffsetDateTime.now(java.time.ZoneOffset.UTC).toString());
    }

    /** A flag of email's family (e.g. sharingOn), as the website sets it. */
    public static synchronized void setFamilyFlag(BackendServer s, String email, String key, boolean value) {
        BackendServer.Family family = s.families.get(s.accountsByEmail.get(email.toLowerCase()).familyId);
        if (family.flags == null) family.flags = new java.util.LinkedHashMap<>();
        family.flags.put(key, value);
    }

    /** The e-mail addresses of the members of email's family. */
    public static synchronized List<String> familyEmails(BackendServer s, String email) {
        List<String> out = new ArrayList<>();
        BackendServer.Account account = s.accountsByEmail.get(email.toLowerCase());
        for (String id : s.families.get(account.familyId).memberIds) out.add(s.accountsById.get(id).email);
        return out;
    }

    public static boolean verificationRequested(BackendServer s, String email) {
        BackendServer.Account account = s.accountsByEmail.get(email.toLowerCase());
        return account != null && account.emailVerificationRequested;
    }

    public static boolean exists(BackendServer s, String email) {
        return s.accountsByEmail.containsKey(email.toLowerCase());
    }

    /** A notification preference of email's account, as the website sets it. */
    public static synchronized void setPreference(BackendServer s, String email, String key, boolean value) {
        s.accountsByEmail.get(email.toLowerCase()).preferences.put(key, value);
    }

    public static synchronized Object preference(BackendServer s, String email, String key) {
        return s.accountsByEmail.get(email.toLowerCase()).preferences.get(key);
    }
}
