/*
 * Holds int constants in three nested classes: one of plain identifiers, one of attribute
 * identifiers, and one of int arrays with named index constants into them. Every scalar field is a
 * compile-time constant. The arrays are built in a static block the first time their class is
 * initialized. Each index constant in the array class picks one slot of the array whose name
 * prefixes it, and several slots hold the same values as the attribute class.
 */
package android.support.a;

public final class a {
    /**
     * Plain identifier constants. Each name and value here also appears in the nested class of
     * j.java; for example, icon is 2131230822 in both.
     */
    public static final class b {
        public static final int icon = 2131230822;
        public static final int icon_group = 2131230823;
        public static final int tag_unhandled_key_listeners = 2131230945;
        public static final int tag_unhandled_key_event_manager = 2131230944;
        public static final int italic = 2131230831;
        public static final int tag_transition_group = 2131230943;
        public static final int async = 2131230755;
        public static final int time = 2131230958;
        public static final int blocking = 2131230761;
        public static final int text2 = 2131230947;
        public static final int info = 2131230829;
        public static final int forever = 2131230811;
        public static final int notification_main_column = 2131230876;
        public static final int normal = 2131230874;
        public static final int action_text = 2131230745;
        public static final int title = 2131230959;
        public static final int right_icon = 2131230894;
        public static final int notification_background = 2131230875;
        public static final int chronometer = 2131230773;
        public static final int line3 = 2131230837;
        public static final int notification_main_column_container = 2131230877;
        public static final int right_side = 2131230895;
        public static final int text = 2131230946;
        public static final int actions = 2131230746;
        public static final int action_divider = 2131230738;
        public static final int action_container = 2131230736;
        public static final int line1 = 2131230836;
        public static final int action_image = 2131230739;
    }

    /**
     * Attribute identifiers. All twelve values reappear as entries in the arrays of c, so a value
     * changed here and not there would break the match between the two.
     */
    public static final class a_2 {
        public static final int fontVariationSettings = 2130903267;
        public static final int ttcIndex = 2130903575;
        public static final int fontWeight = 2130903268;
        public static final int fontProviderCerts = 2130903261;
        public static final int fontStyle = 2130903266;
        public static final int alpha = 2130903082;
        public static final int fontProviderQuery = 2130903265;
        public static final int fontProviderAuthority = 2130903260;
        public static final int font = 2130903258;
        public static final int fontProviderFetchStrategy = 2130903262;
        public static final int fontProviderPackage = 2130903264;
        public static final int fontProviderFetchTimeout = 2130903263;
    }

    /**
     * Each constant Name_attr is the index of attr inside the array Name. For example,
     * FontFamilyFont_font is 5, and FontFamilyFont[5] is 2130903258, the same value as a_2.font.
     */
    public static final class c {
        /**
         * Ten entries. Indices 0 to 4 are the android_ prefixed names and 5 to 9 the unprefixed
         * ones, in the order fontStyle 6, fontVariationSettings 7, fontWeight 8, ttcIndex 9.
         */
        public static final int[] FontFamilyFont;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        /**
         * Six entries. Each equals one fontProvider constant of a_2 at its FontFamily_ index; for
         * example, FontFamily_fontProviderAuthority is 0 and the first entry is 2130903260.
         */
        public static final int[] FontFamily;
        /**
         * Twelve entries, addressed by GradientColor_ indices that cover 0 to 11 with no gaps, all
         * of them android_ prefixed.
         */
        public static final int[] GradientColor;
        public static final int GradientColor_android_tileMode = 6;
        /**
         * Three entries. Index 2 is alpha and holds the same value as a_2.alpha, after
         * android_color at 0 and android_alpha at 1.
         */
        public static final int[] ColorStateListItem;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        /**
         * Two entries: android_color at 0, sharing its value with ColorStateListItem[0], and
         * android_offset at 1.
         */
        public static final int[] GradientColorItem;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int GradientColorItem_android_offset = 1;
        public static final int GradientColor_android_centerY = 4;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int GradientColor_android_endColor = 1;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_type = 2;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int GradientColor_android_startColor = 0;
        public static final int FontFamilyFont_android_font = 0;
        public static final int GradientColor_android_endX = 10;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColor_android_centerX = 3;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int ColorStateListItem_android_color = 0;

        static {
            // Every array below is in ascending order, and the index constants above depend on
            // each entry's position. Inserting or moving an entry shifts the meaning of every
            // index after it.
            final int[] colorStateListItem;
            colorStateListItem = new int[]{16843173, 16843551, 2130903082};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903258, 2130903266, 2130903267, 2130903268, 2130903575};
            GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            ColorStateListItem = colorStateListItem;
            FontFamily = new int[]{2130903260, 2130903261, 2130903262, 2130903263, 2130903264, 2130903265};
            GradientColorItem = new int[]{16843173, 16844052};
        }
    }
}
