/*
 * Mutable box for one ADViewAccInfo reference; null when built without an argument.
 */
package MileRio;

public final class ADViewAccInfoHolder
{
    public ADViewAccInfo value;

    public ADViewAccInfoHolder()
    {
    }

    public ADViewAccInfoHolder(ADViewAccInfo value)
    {
        this.value = value;
    }
}
