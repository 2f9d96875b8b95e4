/*
 * Mutable box for one UUIDInfo; value is null until set.
 */
package MileRio;

public final class UUIDInfoHolder {
	public UUIDInfo value;

	public UUIDInfoHolder() {
	}

	public UUIDInfoHolder(UUIDInfo value) {
		this.value = value;
	}
}
