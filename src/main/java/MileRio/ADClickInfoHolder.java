/*
 * Mutable box for one ADClickInfo reference; it stays null unless one is passed in.
 */
package MileRio;

public final class ADClickInfoHolder
{
    public ADClickInfo value;

    public ADClickInfoHolder()
    {
    }

    public ADClickInfoHolder(ADClickInfo value)
    {
        this.value = value;
    }
}
