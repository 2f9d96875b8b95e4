/*
 * Mutable box for one ADClickAccInfo reference; the no-argument constructor leaves it null.
 */
package MileRio;

public final class ADClickAccInfoHolder
{
    public ADClickAccInfo value;

    public ADClickAccInfoHolder()
    {
    }

    public ADClickAccInfoHolder(ADClickAccInfo value)
    {
        this.value = value;
    }
}
