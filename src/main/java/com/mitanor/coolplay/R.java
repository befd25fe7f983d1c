package com.mitanor.coolplay;

public final class R {
	public static final class styleable {
		public static final int[] AbsHListView = {
			0x010100fb, 0x010100fc, 0x010100fe, 0x01010101,
			0x0101012b, 0x01010231, 0x7f01000d, 0x7f01000e
		};

		public static final int AbsHListView_android_cacheColorHint = 3;
		public static final int AbsHListView_android_choiceMode = 4;
		public static final int AbsHListView_android_drawSelectorOnTop = 1;
		public static final int AbsHListView_android_listSelector = 0;
		public static final int AbsHListView_android_scrollingCache = 2;
		public static final int AbsHListView_android_smoothScrollbar = 5;
		public static final int AbsHListView_hlv_stackFromRight = 6;
		public static final int AbsHListView_hlv_transcriptMode = 7;

		public static final int[] AbsListView = {
			0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012,
			0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
			0x7f010017, 0x7f010018, 0x7f010019
		};

		public static final int AbsListView_cacheColorHint = 6;
		public static final int AbsListView_choiceMode = 9;
		public static final int AbsListView_drawSelectorOnTopHueWu = 1;
		public static final int AbsListView_fastScrollAlwaysVisible = 10;
		public static final int AbsListView_fastScrollEnabled = 7;
		public static final int AbsListView_listSelector = 0;
		public static final int AbsListView_scrollingCache = 3;
		public static final int AbsListView_smoothScrollbar = 8;
		public static final int AbsListView_stackFromBottom = 2;
		public static final int AbsListView_textFilterEnabled = 4;
		public static final int AbsListView_transcriptMode = 5;

		public static final int[] AutofitTextView = {
			0x7f01001a, 0x7f01001b, 0x7f01001c
		};

		public static final int AutofitTextView_minTextSize = 0;
		public static final int AutofitTextView_precision = 1;
		public static final int AutofitTextView_sizeToFit = 2;

		public static final int[] Circle = {
			0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020
		};

		public static final int Circle_circleBackground = 0;
		public static final int Circle_firstChildPosition = 1;
		public static final int Circle_isRotating = 3;
		public static final int Circle_rotateToCenter = 2;

		public static final int[] CircleImageView = {
			0x7f010021, 0x7f010022, 0x7f010023
		};

		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_border_overlay = 2;
		public static final int CircleImageView_border_width = 0;

		public static final int[] CircleImageView2 = {
			0x7f010001, 0x7f010009, 0x7f01000b
		};

		public static final int CircleImageView2_borderRadius = 0;
		public static final int CircleImageView2_src = 1;
		public static final int CircleImageView2_type = 2;

		public static final int[] CircleImageViews2 = {
			0x7f010024, 0x7f010025
		};

		public static final int CircleImageViews2_border_color2 = 1;
		public static final int CircleImageViews2_border_width2 = 0;

		public static final int[] CirclePageIndicator = {
			0x010100c4, 0x010100d4, 0x7f010002, 0x7f01000a,
			0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029,
			0x7f01002a
		};

		public static final int CirclePageIndicator_android_background = 1;
		public static final int CirclePageIndicator_android_orientation = 0;
		public static final int CirclePageIndicator_centered = 2;
		public static final int CirclePageIndicator_fillColor = 4;
		public static final int CirclePageIndicator_pageColor = 5;
		public static final int CirclePageIndicator_radius = 6;
		public static final int CirclePageIndicator_snap = 7;
		public static final int CirclePageIndicator_strokeColor = 8;
		public static final int CirclePageIndicator_strokeWidth = 3;

		public static final int[] DotView = {
			0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e
		};

		public static final int DotView_dot_radius = 0;
		public static final int DotView_dot_selected_color = 3;
		public static final int DotView_dot_span = 1;
		public static final int DotView_dot_unselected_color = 2;

		public static final int[] ExpandableHListView = {
			0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032,
			0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036,
			0x7f010037
		};

		public static final int ExpandableHListView_hlv_childDivider = 2;
		public static final int ExpandableHListView_hlv_childIndicator = 4;
		public static final int ExpandableHListView_hlv_childIndicatorGravity = 1;
		public static final int ExpandableHListView_hlv_childIndicatorPaddingLeft = 7;
		public static final int ExpandableHListView_hlv_childIndicatorPaddingTop = 8;
		public static final int ExpandableHListView_hlv_groupIndicator = 3;
		public static final int ExpandableHListView_hlv_indicatorGravity = 0;
		public static final int ExpandableHListView_hlv_indicatorPaddingLeft = 5;
		public static final int ExpandableHListView_hlv_indicatorPaddingTop = 6;

		public static final int[] FlipViewController = {
			0x7f010038, 0x7f010039
		};

		public static final int FlipViewController_animationBitmapFormat = 1;
		public static final int FlipViewController_orientation = 0;

		public static final int[] HListView = {
			0x010100b2, 0x01010129, 0x7f01003a, 0x7f01003b,
			0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f
		};

		public static final int HListView_android_divider = 1;
		public static final int HListView_android_entries = 0;
		public static final int HListView_hlv_dividerWidth = 2;
		public static final int HListView_hlv_footerDividersEnabled = 4;
		public static final int HListView_hlv_headerDividersEnabled = 3;
		public static final int HListView_hlv_measureWithChild = 7;
		public static final int HListView_hlv_overScrollFooter = 6;
		public static final int HListView_hlv_overScrollHeader = 5;

		public static final int[] LinePageIndicator = {
			0x010100d4, 0x7f010002, 0x7f010008, 0x7f01000a,
			0x7f01000c, 0x7f010040, 0x7f010041
		};

		public static final int LinePageIndicator_android_background = 0;
		public static final int LinePageIndicator_centered = 1;
		public static final int LinePageIndicator_gapWidth = 6;
		public static final int LinePageIndicator_lineWidth = 5;
		public static final int LinePageIndicator_selectedColor = 2;
		public static final int LinePageIndicator_strokeWidth = 3;
		public static final int LinePageIndicator_unselectedColor = 4;

		public static final int[] ListView = {
			0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045,
			0x7f010046
		};

		public static final int ListView_dividerHeight = 0;
		public static final int ListView_footerDividersEnabled = 2;
		public static final int ListView_headerDividersEnabled = 1;
		public static final int ListView_overScrollFooter = 4;
		public static final int ListView_overScrollHeader = 3;

		public static final int[] MaterialCircleView = {
			0x7f010047, 0x7f010048, 0x7f010049, 0x7f01004a
		};

		public static final int MaterialCircleView_bGradient = 0;
		public static final int MaterialCircleView_circleColor = 1;
		public static final int MaterialCircleView_circleWidth = 2;
		public static final int MaterialCircleView_radiusMD = 3;

		public static final int[] MoreActionView = {
			0x7f01004b, 0x7f01004c, 0x7f01004d
		};

		public static final int MoreActionView_more_action_dot_color = 2;
		public static final int MoreActionView_more_action_dot_radius = 0;
		public static final int MoreActionView_more_action_dot_span = 1;

		public static final int[] MultiColumnListView = {
			0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051
		};

		public static final int MultiColumnListView_plaColumnNumber = 0;
		public static final int MultiColumnListView_plaColumnPaddingLeft = 2;
		public static final int MultiColumnListView_plaColumnPaddingRight = 3;
		public static final int MultiColumnListView_plaLandscapeColumnNumber = 1;

		public static final int[] MyVioce = {
			0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055
		};

		public static final int MyVioce_heightPercent = 1;
		public static final int MyVioce_isVoiceControl = 3;
		public static final int MyVioce_topPercent = 2;
		public static final int MyVioce_widthPercent = 0;

		public static final int[] Panel = {
			0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059,
			0x7f01005a, 0x7f01005b, 0x7f01005c, 0x7f01005d
		};

		public static final int Panel_animationDuration = 0;
		public static final int Panel_closedHandle = 7;
		public static final int Panel_content = 3;
		public static final int Panel_handle = 2;
		public static final int Panel_linearFlying = 4;
		public static final int Panel_openedHandle = 6;
		public static final int Panel_position = 1;
		public static final int Panel_weight = 5;

		public static final int[] PtrClassicHeader = {
			0x7f01005e
		};

		public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;

		public static final int[] PtrFrameLayout = {
			0x7f01005f, 0x7f010060, 0x7f010061, 0x7f010062,
			0x7f010063, 0x7f010064, 0x7f010065, 0x7f010066
		};

		public static final int PtrFrameLayout_ptr_content = 1;
		public static final int PtrFrameLayout_ptr_duration_to_close = 4;
		public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
		public static final int PtrFrameLayout_ptr_header = 0;
		public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;
		public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
		public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;
		public static final int PtrFrameLayout_ptr_resistance = 2;

		public static final int[] PullToRefresh = {
			0x7f010067, 0x7f010068, 0x7f010069, 0x7f01006a,
			0x7f01006b, 0x7f01006c, 0x7f01006d, 0x7f01006e,
			0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072,
			0x7f010073, 0x7f010074, 0x7f010075, 0x7f010076,
			0x7f010077, 0x7f010078, 0x7f010079
		};

		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;

		public static final int[] PullToRefreshView = {
			0x7f01007a, 0x7f01007b, 0x7f01007c, 0x7f01007d,
			0x7f01007e
		};

		public static final int PullToRefreshView_ptrArrowMarginRight = 2;
		public static final int PullToRefreshView_ptrHeight = 0;
		public static final int PullToRefreshView_ptrLastUpdateTextSize = 4;
		public static final int PullToRefreshView_ptrSpinnerMarginRight = 1;
		public static final int PullToRefreshView_ptrTextSize = 3;

		public static final int[] RoundedImageView = {
			0x0101011d, 0x7f01007f, 0x7f010080, 0x7f010081,
			0x7f010082, 0x7f010083, 0x7f010084, 0x7f010085,
			0x7f010086
		};

		public static final int RoundedImageView_android_scaleType = 0;
		public static final int RoundedImageView_riv_border_color = 3;
		public static final int RoundedImageView_riv_border_width = 2;
		public static final int RoundedImageView_riv_corner_radius = 1;
		public static final int RoundedImageView_riv_mutate_background = 4;
		public static final int RoundedImageView_riv_oval = 5;
		public static final int RoundedImageView_riv_tile_mode = 6;
		public static final int RoundedImageView_riv_tile_mode_x = 7;
		public static final int RoundedImageView_riv_tile_mode_y = 8;

		public static final int[] ScrollHeaderFrame = {
			0x7f010087, 0x7f010088, 0x7f010089, 0x7f01008a
		};

		public static final int ScrollHeaderFrame_scrollheaderframe_conent_container = 1;
		public static final int ScrollHeaderFrame_scrollheaderframe_disable = 3;
		public static final int ScrollHeaderFrame_scrollheaderframe_footer = 2;
		public static final int ScrollHeaderFrame_scrollheaderframe_header = 0;

		public static final int[] SliderBanner = {
			0x7f01008b, 0x7f01008c, 0x7f01008d
		};

		public static final int SliderBanner_slider_banner_indicator = 0;
		public static final int SliderBanner_slider_banner_pager = 1;
		public static final int SliderBanner_slider_banner_time_interval = 2;

		public static final int[] StaggeredGridView = {
			0x7f01008e, 0x7f01008f
		};

		public static final int StaggeredGridView_drawSelectorOnTop = 0;
		public static final int StaggeredGridView_numColumns = 1;

		public static final int[] SuNumberPicker = {
			0x7f010090, 0x7f010091, 0x7f010092, 0x7f010093,
			0x7f010094, 0x7f010095, 0x7f010096, 0x7f010097,
			0x7f010098
		};

		public static final int SuNumberPicker_itemNumber = 5;
		public static final int SuNumberPicker_lineColor = 6;
		public static final int SuNumberPicker_maskHight = 7;
		public static final int SuNumberPicker_noEmpty = 8;
		public static final int SuNumberPicker_normalTextColor = 0;
		public static final int SuNumberPicker_normalTextSize = 1;
		public static final int SuNumberPicker_selecredTextColor = 2;
		public static final int SuNumberPicker_selecredTextSize = 3;
		public static final int SuNumberPicker_unitHight = 4;

		public static final int[] TitlePageIndicator = {
			0x01010095, 0x01010098, 0x010100d4, 0x7f010008,
			0x7f010099, 0x7f01009a, 0x7f01009b, 0x7f01009c,
			0x7f01009d, 0x7f01009e, 0x7f01009f, 0x7f0100a0,
			0x7f0100a1, 0x7f0100a2, 0x7f0100a3
		};

		public static final int TitlePageIndicator_android_background = 2;
		public static final int TitlePageIndicator_android_textColor = 1;
		public static final int TitlePageIndicator_android_textSize = 0;
		public static final int TitlePageIndicator_clipPadding = 4;
		public static final int TitlePageIndicator_footerColor = 5;
		public static final int TitlePageIndicator_footerIndicatorHeight = 8;
		public static final int TitlePageIndicator_footerIndicatorStyle = 7;
		public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
		public static final int TitlePageIndicator_footerLineHeight = 6;
		public static final int TitlePageIndicator_footerPadding = 10;
		public static final int TitlePageIndicator_linePosition = 11;
		public static final int TitlePageIndicator_selectedBold = 12;
		public static final int TitlePageIndicator_selectedColor = 3;
		public static final int TitlePageIndicator_titlePadding = 13;
		public static final int TitlePageIndicator_topPadding = 14;

		public static final int[] UnderlinePageIndicator = {
			0x010100d4, 0x7f010008, 0x7f0100a4, 0x7f0100a5,
			0x7f0100a6
		};

		public static final int UnderlinePageIndicator_android_background = 0;
		public static final int UnderlinePageIndicator_fadeDelay = 3;
		public static final int UnderlinePageIndicator_fadeLength = 4;
		public static final int UnderlinePageIndicator_fades = 2;
		public static final int UnderlinePageIndicator_selectedColor = 1;

		public static final int[] UniversalLoadingView = {
			0x7f0100a7, 0x7f0100a8
		};

		public static final int UniversalLoadingView_bg_alpha = 1;
		public static final int UniversalLoadingView_bg_transparent = 0;

		public static final int[] View = {
			0x7f0100a9, 0x7f0100aa, 0x7f0100ab, 0x7f0100ac,
			0x7f0100ad, 0x7f0100ae, 0x7f0100af, 0x7f0100b0,
			0x7f0100b1, 0x7f0100b2, 0x7f0100b3, 0x7f0100b4,
			0x7f0100b5, 0x7f0100b6, 0x7f0100b7, 0x7f0100b8,
			0x7f0100b9, 0x7f0100ba, 0x7f0100bb, 0x7f0100bc,
			0x7f0100bd, 0x7f0100be, 0x7f0100bf, 0x7f0100c0,
			0x7f0100c1, 0x7f0100c2, 0x7f0100c3, 0x7f0100c4,
			0x7f0100c5, 0x7f0100c6, 0x7f0100c7, 0x7f0100c8,
			0x7f0100c9, 0x7f0100ca, 0x7f0100cb, 0x7f0100cc,
			0x7f0100cd, 0x7f0100ce, 0x7f0100cf, 0x7f0100d0,
			0x7f0100d1, 0x7f0100d2, 0x7f0100d3, 0x7f0100d4,
			0x7f0100d5, 0x7f0100d6, 0x7f0100d7, 0x7f0100d8,
			0x7f0100d9, 0x7f0100da, 0x7f0100db, 0x7f0100dc,
			0x7f0100dd, 0x7f0100de, 0x7f0100df, 0x7f0100e0,
			0x7f0100e1, 0x7f0100e2, 0x7f0100e3, 0x7f0100e4,
			0x7f0100e5, 0x7f0100e6, 0x7f0100e7, 0x7f0100e8,
			0x7f0100e9, 0x7f0100ea, 0x7f0100eb
		};

		public static final int View_accessibilityFocusable = 66;
		public static final int View_alpha = 50;
		public static final int View_clickable = 36;
		public static final int View_contentDescription = 47;
		public static final int View_drawingCacheQuality = 40;
		public static final int View_duplicateParentState = 42;
		public static final int View_fadeScrollbars = 18;
		public static final int View_fadingEdge = 28;
		public static final int View_fadingEdgeLength = 30;
		public static final int View_filterTouchesWhenObscured = 39;
		public static final int View_fitsSystemWindows = 14;
		public static final int View_focusable = 11;
		public static final int View_focusableInTouchMode = 12;
		public static final int View_hapticFeedbackEnabled = 46;
		public static final int View_id = 0;
		public static final int View_importantForAccessibility = 65;
		public static final int View_isScrollContainer = 17;
		public static final int View_keepScreenOn = 41;
		public static final int View_layerType = 61;
		public static final int View_layoutDirection = 62;
		public static final int View_longClickable = 37;
		public static final int View_minHeight = 43;
		public static final int View_minWidth = 44;
		public static final int View_nextFocusDown = 34;
		public static final int View_nextFocusForward = 35;
		public static final int View_nextFocusLeft = 31;
		public static final int View_nextFocusRight = 32;
		public static final int View_nextFocusUp = 33;
		public static final int View_onClick = 48;
		public static final int View_overScrollMode = 49;
		public static final int View_padding = 4;
		public static final int View_paddingBottom = 8;
		public static final int View_paddingEnd = 10;
		public static final int View_paddingLeft = 5;
		public static final int View_paddingRight = 7;
		public static final int View_paddingStart = 9;
		public static final int View_paddingTop = 6;
		public static final int View_requiresFadingEdge = 29;
		public static final int View_rotation = 55;
		public static final int View_rotationX = 56;
		public static final int View_rotationY = 57;
		public static final int View_saveEnabled = 38;
		public static final int View_scaleX = 58;
		public static final int View_scaleY = 59;
		public static final int View_scrollX = 2;
		public static final int View_scrollY = 3;
		public static final int View_scrollbarAlwaysDrawHorizontalTrack = 26;
		public static final int View_scrollbarAlwaysDrawVerticalTrack = 27;
		public static final int View_scrollbarDefaultDelayBeforeFade = 20;
		public static final int View_scrollbarFadeDuration = 19;
		public static final int View_scrollbarSize = 21;
		public static final int View_scrollbarStyle = 16;
		public static final int View_scrollbarThumbHorizontal = 22;
		public static final int View_scrollbarThumbVertical = 23;
		public static final int View_scrollbarTrackHorizontal = 24;
		public static final int View_scrollbarTrackVertical = 25;
		public static final int View_scrollbars = 15;
		public static final int View_soundEffectsEnabled = 45;
		public static final int View_tag = 1;
		public static final int View_textAlignment = 64;
		public static final int View_textDirection = 63;
		public static final int View_transformPivotX = 53;
		public static final int View_transformPivotY = 54;
		public static final int View_translationX = 51;
		public static final int View_translationY = 52;
		public static final int View_verticalScrollbarPosition = 60;
		public static final int View_visibility = 13;

		public static final int[] ViewGroup = {
			0x7f0100ec, 0x7f0100ed, 0x7f0100ee, 0x7f0100ef,
			0x7f0100f0, 0x7f0100f1, 0x7f0100f2, 0x7f0100f3,
			0x7f0100f4, 0x7f0100f5
		};


		public static final int ViewGroup_addStatesFromChildren = 7;
		public static final int ViewGroup_alwaysDrawnWithCache = 6;
		public static final int ViewGroup_animateLayoutChanges = 0;
		public static final int ViewGroup_animationCache = 4;
		public static final int ViewGroup_clipChildren = 1;
		public static final int ViewGroup_clipToPadding = 2;
		public static final int ViewGroup_descendantFocusability = 8;
		public static final int ViewGroup_layoutAnimation = 3;
		public static final int ViewGroup_persistentDrawingCache = 5;
		public static final int ViewGroup_splitMotionEvents = 9;

		public static final int[] ViewPagerIndicator = {
			0x7f0100f6, 0x7f0100f7, 0x7f0100f8, 0x7f0100f9,
			0x7f0100fa, 0x7f0100fb
		};

		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
	}
}
