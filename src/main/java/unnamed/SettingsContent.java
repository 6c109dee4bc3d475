/*
 * Immutable settings state holding five fields: whether a local directory is available, drive
 * authorization, drive availability, a list of backups and a map of failures. Equality, hash code
 * and string form are based on all five fields.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

public final class SettingsContent implements SettingsState {
    public final boolean localDirectoryAvailable;
    public final DriveAuthorization authorization;
    public final DriveAvailability driveAvailability;
    public final List backups;
    public final LinkedHashMap failures;

    public SettingsContent(boolean localDirectoryAvailable, DriveAuthorization authorization, DriveAvailability driveAvailability, List backups, LinkedHashMap failures) {
        // Only authorization is null-checked here; a null value throws NullPointerException before
        // any field is set.
        authorization.getClass();
        this.localDirectoryAvailable = localDirectoryAvailable;
        this.authorization = authorization;
        this.driveAvailability = driveAvailability;
        this.backups = backups;
        this.failures = failures;
    }

    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SettingsContent)  {
                SettingsContent that = (SettingsContent) o;
                // Fields are compared in declaration order: authorization through p22.a and the
                // other references with their own equals.
                if (this.localDirectoryAvailable == that.localDirectoryAvailable
                        && p22.a(this.authorization, that.authorization)
                        && this.driveAvailability.equals(that.driveAvailability)
                        && this.backups.equals(that.backups)
                        && this.failures.equals(that.failures)
                ) {
                    return true;
                }

            }

            return false;
        }

        return true;
    }

    public final int hashCode() {
        // 1231 and 1237 encode true and false, as Boolean.hashCode does. Each later field is
        // folded in with a factor of 31 in declaration order, the backups list through
        // combineHash, and the failures hash is added last.
        int flag = this.localDirectoryAvailable ? 1231 : 1237;
        return (this.failures.hashCode() + HashUtil.combineHash(this.backups, (this.driveAvailability.hashCode() + ((this.authorization.hashCode() + flag * 31) * 31)) * 31, 31));
    }

    public final String toString() {
        return "SettingsContent(localDirectoryAvailable=" + this.localDirectoryAvailable + ", authorization=" + this.authorization + ", driveAvailability=" + this.driveAvailability + ", backups=" + this.backups + ", failures=" + this.failures + ")";
    }
}
