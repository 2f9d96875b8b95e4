/*
 * Enum-like class with four ad kinds, each carrying a name and an int code equal to its index.
 * Each private constructor call stores the instance into __values at its index, which is why the
 * array must exist before the constants are declared. convert then scans that array by code or by
 * name and returns the shared instance.
 */
package MileRio;

public final class AD_TYPE
{
    public static final int _WORDS = 0;
    public static final int _PIC = 1;
    public static final int _LOGO_WORDS = 2;
    public static final int _SPOT = 3;

    // must be initialized before the instances below register themselves
    private static AD_TYPE[] __values = new AD_TYPE[4];

    public static final AD_TYPE WORDS = new AD_TYPE(0, _WORDS, "WORDS");

    public static final AD_TYPE PIC = new AD_TYPE(1, _PIC, "PIC");

    public static final AD_TYPE LOGO_WORDS = new AD_TYPE(2, _LOGO_WORDS, "LOGO_WORDS");

    public static final AD_TYPE SPOT = new AD_TYPE(3, _SPOT, "SPOT");

    public int value()
    {
        return __value;
    }

    public static AD_TYPE convert(int value)
    {
        for (int i = 0; i < __values.length; ++i)
        {
            if (__values[i].value() == value)
            {
                return __values[i];
            }
        }
        // Unmatched input, such as convert(7), trips the assert only when assertions are on, and
        // otherwise returns null.
        assert false;
        return null;
    }

    public static AD_TYPE convert(String name)
    {
        for (int i = 0; i < __values.length; ++i)
        {
            if (__values[i].toString().equals(name))
            {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    @Override
    public String toString()
    {
        return __T;
    }

    private AD_TYPE(int index, int value, String name)
    {
        __T = name;
        __value = value;
        __values[index] = this;
    }

    private String __T = new String();
    private int __value;
}
