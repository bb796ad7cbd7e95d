/*
 * Holds one nested class of identifier constants. Most are fixed at their declarations, but three
 * are blank finals set in a static block. By Java rules those three are not compile-time
 * constants, so readers get them from the class at run time instead of having them inlined.
 */
package android.support.e;

public final class j {
    /**
     * Repeats every identifier of the first class in a.java with the same values and adds
     * ghost_view, parent_matrix, and the save_ and transition_ entries.
     */
    public static final class a {
        public static final int ghost_view = 2131230814;
        /**
         * Blank final; its only assignment is in the static block below.
         */
        public static final int save_non_transition_alpha;
        public static final int transition_position = 2131230968;
        public static final int action_image = 2131230739;
        public static final int text2 = 2131230947;
        public static final int forever = 2131230811;
        public static final int tag_transition_group = 2131230943;
        public static final int title = 2131230959;
        public static final int notification_main_column_container = 2131230877;
        public static final int save_scale_type = 2131230898;
        public static final int parent_matrix = 2131230884;
        public static final int chronometer = 2131230773;
        public static final int text = 2131230946;
        public static final int tag_unhandled_key_event_manager = 2131230944;
        public static final int action_container = 2131230736;
        public static final int info = 2131230829;
        public static final int line1 = 2131230836;
        public static final int actions = 2131230746;
        public static final int time = 2131230958;
        public static final int transition_transform = 2131230970;
        public static final int line3 = 2131230837;
        public static final int action_text = 2131230745;
        public static final int normal = 2131230874;
        public static final int notification_background = 2131230875;
        public static final int notification_main_column = 2131230876;
        public static final int right_icon = 2131230894;
        public static final int right_side = 2131230895;
        public static final int italic = 2131230831;
        public static final int transition_scene_layoutid_cache = 2131230969;
        public static final int async = 2131230755;
        public static final int save_image_matrix = 2131230896;
        public static final int tag_unhandled_key_listeners = 2131230945;
        public static final int icon = 2131230822;
        public static final int transition_current_scene;
        public static final int transition_layout_save;
        public static final int icon_group = 2131230823;
        public static final int action_divider = 2131230738;
        public static final int blocking = 2131230761;

        static {
            // Each blank final must be assigned exactly once here or the class does not compile.
            // The three values fill the runs 2131230896 to 2131230898 and 2131230966 to 2131230970
            // alongside the declared constants.
            save_non_transition_alpha = 2131230897;
            transition_current_scene = 2131230966;
            transition_layout_save = 2131230967;
        }
    }
}
