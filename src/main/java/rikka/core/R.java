package rikka.core;

public final class R {
    private R()
    {

    }

    public static final class anim {
       public static int fade_in = (int) 0x7f010028;
       public static int fade_out = 0x7f01002a;

       private anim() {}
    }


    public static final class array {
       public static int dark_theme = (int) 0x7f030003;
       public static int dark_theme_value = 0x7f030004;

       private array() {}
    }


    public static final class string {
       public static int dark_theme = (int) 0x7f1200aa;
       public static int dark_theme_auto_battery = 0x7f1200ab;
       public static int dark_theme_auto_time = 0x7f1200ac;
       public static int dark_theme_follow_system = 0x7f1200ad;
       public static int dark_theme_off = 0x7f1200ae;
       public static int dark_theme_on = 0x7f1200af;
       public static int follow_system = 0x7f120160;

       private string() {}
    }


    public static final class style {
       public static int Animation_WindowEnterExitFade = (int) 0x7f13000d;
       public static int ThemeOverlay = 0x7f1302bc;

       private style() {}
    }

    /**
     * Attributes that can be used with a ResourcesCompat.
     * <p>Includes the following attributes:</p>
     * <table>
     * <caption>Attributes</caption>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <thead>
     * <tr><th>Attribute</th><th>Description</th></tr>
     * </thead>
     * <tbody>
     * <tr><td>{@link #ResourcesCompat_android_textColor android:textColor}</td><td></td></tr>
     * </tbody>
     * </table>
     * @see #ResourcesCompat_android_textColor
     */
    public static final class styleable {
       /**
        * <a name="android:textColor"></a>
        * <p>This symbol is the offset where the {@link android.R.attr#textColor}
        * attribute's value can be found in the {@link #ResourcesCompat} array.
        */
       public static int ResourcesCompat_android_textColor;
       /** 
            @attr name android:textColor
        */
       public static int[] ResourcesCompat = {
        android.R.attr.textColor
       };

       private styleable() {}
    }

}
