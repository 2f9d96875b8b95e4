/*
 * Boxes one ReqAppLaunch reference in a public field that either constructor can set.
 */
package MileRio;

public final class ReqAppLaunchHolder
{
    public ReqAppLaunchHolder()
    {        
    }

    public ReqAppLaunchHolder(ReqAppLaunch value)
    {
        this.value = value;
    }

    public ReqAppLaunch value;

}
