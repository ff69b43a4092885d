/*
 * Holds custom-view attribute tables as constants. Each int array lists the attribute ids of one
 * view. Each Name_attr constant is the position of that attribute inside the array whose name
 * matches its prefix. An array's element order and its index constants therefore have to change
 * together, or an index selects another attribute's entry.
 */
package superman.express.activity;

/**
 * 自定义控件的属性下标及属性数组
 */
public final class StyleableAttrs {
    /**
     * The three ExpandableLayout indexes run header 0, content 1, duration 2, one for each entry
     * of its three-element array.
     */
    public static final int ExpandableLayout_el_contentLayout = 1;
    public static final int ExpandableLayout_el_duration = 2;
    public static final int ExpandableLayout_el_headerLayout = 0;
    /**
     * ListViewForScrollView has a single attribute, so its only index is 0.
     */
    public static final int ListViewForScrollView_lv4sv_touchable = 0;
    /**
     * The MaterialRippleLayout indexes cover 0 through 11 without gaps, one for each entry of its
     * twelve-element array. They are listed by name, not by index.
     */
    public static final int MaterialRippleLayout_mrl_rippleAlpha = 3;
    public static final int MaterialRippleLayout_mrl_rippleBackground = 7;
    public static final int MaterialRippleLayout_mrl_rippleColor = 0;
    public static final int MaterialRippleLayout_mrl_rippleDelayClick = 8;
    public static final int MaterialRippleLayout_mrl_rippleDimension = 1;
    public static final int MaterialRippleLayout_mrl_rippleDuration = 4;
    public static final int MaterialRippleLayout_mrl_rippleFadeDuration = 5;
    public static final int MaterialRippleLayout_mrl_rippleHover = 6;
    public static final int MaterialRippleLayout_mrl_rippleInAdapter = 10;
    public static final int MaterialRippleLayout_mrl_rippleOverlay = 2;
    public static final int MaterialRippleLayout_mrl_ripplePersistent = 9;
    public static final int MaterialRippleLayout_mrl_rippleRoundedCorners = 11;
    /**
     * The MultiViewPager indexes are maxWidth 0, maxHeight 1 and matchChildWidth 2, matching its
     * three-element array.
     */
    public static final int MultiViewPager_android_maxHeight = 1;
    public static final int MultiViewPager_android_maxWidth = 0;
    public static final int MultiViewPager_matchChildWidth = 2;
    public static final int RatingBar_clickable = 4;
    public static final int RatingBar_starCount = 1;
    public static final int RatingBar_starEmpty = 2;
    public static final int RatingBar_starFill = 3;
    public static final int RatingBar_starImageSize = 0;
    public static final int SwipeLayout_drag_edge = 0;
    public static final int SwipeLayout_show_mode = 1;
    public static final int TagView_lineMargin = 0;
    public static final int TagView_tagMargin = 1;
    public static final int TagView_textPaddingBottom = 5;
    public static final int TagView_textPaddingLeft = 2;
    public static final int TagView_textPaddingRight = 3;
    public static final int TagView_textPaddingTop = 4;
    /**
     * WheelView uses indexes 0 to 10 for its eleven-element array. For example,
     * WheelView_normalTextColor at 0 selects the first id.
     */
    public static final int WheelView_isEnable = 10;
    public static final int WheelView_itemNumber = 5;
    public static final int WheelView_lineColor = 6;
    public static final int WheelView_lineHeight = 7;
    public static final int WheelView_maskHight = 8;
    public static final int WheelView_noEmpty = 9;
    public static final int WheelView_normalTextColor = 0;
    public static final int WheelView_normalTextSize = 1;
    public static final int WheelView_selectedTextColor = 2;
    public static final int WheelView_selectedTextSize = 3;
    public static final int WheelView_unitHight = 4;
    public static final int[] ExpandableLayout = { 2130771974, 2130771975, 2130771976 };
    public static final int[] ListViewForScrollView = { 2130771997 };
    public static final int[] MaterialRippleLayout = { 2130771984, 2130771985, 2130771986, 2130771987, 2130771988,
            2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995 };
    public static final int[] MultiViewPager = { 16843039, 16843040, 2130771996 };
    public static final int[] RatingBar = { 2130771979, 2130771980, 2130771981, 2130771982, 2130771983 };
    public static final int[] SwipeLayout = { 2130771977, 2130771978 };
    public static final int[] TagView = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973 };
    public static final int[] WheelView = { 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003,
            2130772004, 2130772005, 2130772006, 2130772007, 2130772008 };
}
