package androidx.recyclerview;

public final class R {
    private R() {}

    public static final class attr {
        public static int fastScrollEnabled = 2130969100;
        public static int fastScrollHorizontalThumbDrawable = 2130969101;
        public static int fastScrollHorizontalTrackDrawable = 2130969102;
        public static int fastScrollVerticalThumbDrawable = 2130969103;
        public static int fastScrollVerticalTrackDrawable = 2130969104;
        public static int layoutManager = 2130969264;
        public static int recyclerViewStyle = 2130969701;
        public static int reverseLayout = 2130969707;
        public static int spanCount = 2130969772;
        public static int stackFromEnd = 2130969783;

        private attr() {}
    }

    public static final class dimen {
        public static int fastscroll_default_thickness = 2131165363;
        public static int fastscroll_margin = 2131165364;
        public static int fastscroll_minimum_range = 2131165365;

        public static int item_touch_helper_max_drag_scroll_per_frame = 2131165373;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131165374;
        public static int item_touch_helper_swipe_escape_velocity = 2131165375;

        private dimen() {}
    }

    public static final class id {
        public static int item_touch_helper_previous_elevation = 2131296684;

        private id() {}
    }

    public static final class styleable {
        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation = 0;

        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;

        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;

        public static int[] RecyclerView =
                new int[] {
                    android.R.attr.orientation,
                    android.R.attr.clipToPadding,
                    android.R.attr.descendantFocusability,
                    androidx.recyclerview.R.attr.fastScrollEnabled,
                    androidx.recyclerview.R.attr.fastScrollHorizontalThumbDrawable,
                    androidx.recyclerview.R.attr.fastScrollHorizontalTrackDrawable,
                    androidx.recyclerview.R.attr.fastScrollVerticalThumbDrawable,
                    androidx.recyclerview.R.attr.fastScrollVerticalTrackDrawable,
                    androidx.recyclerview.R.attr.layoutManager,
                    androidx.recyclerview.R.attr.reverseLayout,
                    androidx.recyclerview.R.attr.spanCount,
                    androidx.recyclerview.R.attr.stackFromEnd
                };

        private styleable() {}
    }
}
