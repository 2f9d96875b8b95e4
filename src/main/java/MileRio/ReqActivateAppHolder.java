/*
 * Boxes one ReqActivateApp reference in a public field that either constructor can set.
 */
package MileRio;

public final class ReqActivateAppHolder
{
    public ReqActivateAppHolder()
    {        
    }

    public ReqActivateAppHolder(ReqActivateApp value)
    {
        this.value = value;
    }

    public ReqActivateApp value;

}
