/*
 * CardView is set in the static block, so unlike the other ids it is not a compile-time constant;
 * callers read it at run time.
 */
package unnamed;

/**
 * Style resource ids for CardView.
 */
public final class CardViewStyles {
    public static final int Base_CardView = 2131755021;
    public static final int CardView;
    public static final int CardView_Dark = 2131755205;
    public static final int CardView_Light = 2131755206;

    static {
        CardView = 2131755204;
    }
}
