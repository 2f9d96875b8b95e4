/*
 * Mutable box for one ADPlayInfo reference; null until one is supplied.
 */
package MileRio;

public final class ADPlayInfoHolder
{
    public ADPlayInfo value;

    public ADPlayInfoHolder()
    {
    }

    public ADPlayInfoHolder(ADPlayInfo value)
    {
        this.value = value;
    }
}
