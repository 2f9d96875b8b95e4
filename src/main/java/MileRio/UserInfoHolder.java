/*
 * Mutable box for one UserInfo; value is null until set.
 */
package MileRio;

public final class UserInfoHolder {
	public UserInfo value;

	public UserInfoHolder() {
	}

	public UserInfoHolder(UserInfo value) {
		this.value = value;
	}
}
