/*
 * Enum-like class with two modes, TEST coded 0 and NORMAL coded 1, which register themselves into
 * __values from the private constructor in declaration order. convert maps a code or a name back
 * to the shared instance by linear search, so convert(1) yields NORMAL.
 */
package MileRio;

public final class APP_MODE
{
    public static final int _TEST = 0;
    public static final int _NORMAL = 1;

    // must be initialized before the instances below register themselves
    private static APP_MODE[] __values = new APP_MODE[2];

    public static final APP_MODE TEST = new APP_MODE(0, _TEST, "TEST");

    public static final APP_MODE NORMAL = new APP_MODE(1, _NORMAL, "NORMAL");

    public int value()
    {
        return __value;
    }

    public static APP_MODE convert(int value)
    {
        for (int i = 0; i < __values.length; ++i)
        {
            if (__values[i].value() == value)
            {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    public static APP_MODE convert(String name)
    {
        for (int i = 0; i < __values.length; ++i)
        {
            if (__values[i].toString().equals(name))
            {
                return __values[i];
            }
        }
        // A name that matches nothing, including one that differs only in letter case, returns
        // null when assertions are disabled.
        assert false;
        return null;
    }

    @Override
    public String toString()
    {
        return __T;
    }

    private APP_MODE(int index, int value, String name)
    {
        __T = name;
        __value = value;
        __values[index] = this;
    }

    private String __T = new String();
    private int __value;
}
