/*
 * Mutable wrapper that holds one ResActivateApp reference in its public value field.
 */
package MileRio;

public final class ResActivateAppHolder {
    public ResActivateAppHolder() {
    }

    public ResActivateAppHolder(ResActivateApp value) {
        this.value = value;
    }

    public ResActivateApp value;
}
