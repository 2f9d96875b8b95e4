/*
 * Boxes one ReqPackTunnel reference in a public field that either constructor can set.
 */
package MileRio;

public final class ReqPackTunnelHolder
{
    public ReqPackTunnelHolder()
    {        
    }

    public ReqPackTunnelHolder(ReqPackTunnel value)
    {
        this.value = value;
    }

    public ReqPackTunnel value;

}
