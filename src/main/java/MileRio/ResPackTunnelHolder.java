/*
 * Mutable wrapper that holds one ResPackTunnel reference in its public value field.
 */
package MileRio;

public final class ResPackTunnelHolder {
    public ResPackTunnelHolder() {
    }

    public ResPackTunnelHolder(ResPackTunnel value) {
        this.value = value;
    }

    public ResPackTunnel value;
}
