/*
 * Mutable box for one SettingVersions, null after the no-argument constructor.
 */
package MileRio;

public final class SettingVersionsHolder {
    public SettingVersions value;

    public SettingVersionsHolder() {
    }

    public SettingVersionsHolder(SettingVersions value) {
        this.value = value;
    }
}
