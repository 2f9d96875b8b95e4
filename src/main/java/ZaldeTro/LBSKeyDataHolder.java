/*
 * Mutable box for one LBSKeyData reference; null unless one is passed to the constructor.
 */
package ZaldeTro;

public final class LBSKeyDataHolder
{
    public LBSKeyData value;

    public LBSKeyDataHolder()
    {
    }

    public LBSKeyDataHolder(LBSKeyData value)
    {
        this.value = value;
    }
}
