/*
 * Enum-like class for three play states coded 0, 1 and 2, where each constant registers itself
 * into __values at its index. convert(int) compares codes and convert(String) compares the names
 * returned by toString. Both scan the array and return the shared instance, so callers can compare
 * the results with ==.
 */
package MileRio;

public final class APP_PLAY_STATUS_OPTION
{
    public static final int _FROZEN = 0;
    public static final int _STOP = 1;
    public static final int _PLAYING = 2;

    // must be initialized before the instances below register themselves
    private static APP_PLAY_STATUS_OPTION[] __values = new APP_PLAY_STATUS_OPTION[3];

    public static final APP_PLAY_STATUS_OPTION FROZEN = new APP_PLAY_STATUS_OPTION(0, _FROZEN, "FROZEN");

    public static final APP_PLAY_STATUS_OPTION STOP = new APP_PLAY_STATUS_OPTION(1, _STOP, "STOP");

    public static final APP_PLAY_STATUS_OPTION PLAYING = new APP_PLAY_STATUS_OPTION(2, _PLAYING, "PLAYING");

    public int value()
    {
        return __value;
    }

    public static APP_PLAY_STATUS_OPTION convert(int value)
    {
        for (int i = 0; i < __values.length; ++i)
        {
            if (__values[i].value() == value)
            {
                return __values[i];
            }
        }
        // A code with no match, such as 3, reaches here, and with assertions off the method
        // returns null.
        assert false;
        return null;
    }

    public static APP_PLAY_STATUS_OPTION convert(String name)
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

    /**
     * index picks the array slot and value sets the code. The two are equal for every constant
     * here, but convert relies only on value.
     */
    private APP_PLAY_STATUS_OPTION(int index, int value, String name)
    {
        __T = name;
        __value = value;
        __values[index] = this;
    }

    private String __T = new String();
    private int __value;
}
