package com.ixvovia.baoweiluoboguanka;

public final class R {
	public static final class anim {
		/** in animation
		 */
		public static final int anim_enter=0x7f040000;
		/** out animation
		 */
		public static final int anim_exit=0x7f040001;
		/** back animation
		 */
		public static final int back_enter=0x7f040002;
		/** out animation
		 */
		public static final int back_exit=0x7f040003;
		public static final int center_dialog_enter=0x7f040004;
		public static final int center_dialog_exit=0x7f040005;
		public static final int dialog_bottom_enter=0x7f040006;
		public static final int dialog_bottom_exit=0x7f040007;
		public static final int fade_in=0x7f040008;
		public static final int fade_out=0x7f040009;
		public static final int list_loading=0x7f04000a;
		public static final int rotate=0x7f04000b;
		public static final int umeng_fb_audio_play_anim=0x7f04000c;
	}
	public static final class array {
		public static final int umeng_fb_contact_key_array=0x7f0a0001;
		public static final int umeng_fb_contact_type_array=0x7f0a0000;
	}
	public static final class attr {
		/** Border color of the view.
		<p>May be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		<p>Must be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		*/
		public static final int border_color=0x7f010002;
		/** dimension: width of border
		<p>May be a dimension value, which is a floating point number appended with a
		unit such as <code>14.5sp</code>.
		Available units are: px (pixels), dp (density-independent pixels),
		sp (scaled pixels based on preferred font size),
		in (inches), and mm (millimeters).
		<p>This may also be a reference to a resource (in the form
		<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>) or
		theme attribute (in the form
		<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>)
		containing a value of this type.
		*/
		public static final int border_width=0x7f010001;
		/** This property allows you to set custom color value for the ring of the button.
		
		<p>May be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		<p>Must be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		*/
		public static final int colorAccent=0x7f01003a;
		/** This property allows you to set custom color value for the background of expanded area of the button.<br>
		If not set, the value of this property is taken from material-default color <i>colorPrimary</i>.
		
		<p>May be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		<p>Must be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		*/
		public static final int colorPrimary=0x7f010038;
		/** This property allows you to set custom color value for the status bar, but only for API 21.
		If not set, the value of this property is taken from material-default color <i>colorPrimaryDark</i>.<br>
		<p>May be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		<p>Must be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		*/
		public static final int colorPrimaryDark=0x7f010039;
		/** dimension: size between items
		<p>May be a dimension value, which is a floating point number appended with a
		unit such as <code>14.5sp</code>.
		Available units are: px (pixels), dp (density-independent pixels),
		sp (scaled pixels based on preferred font size),
		in (inches), and mm (millimeters).
		<p>This may also be a reference to a resource (in the form
		<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>) or
		theme attribute (in the form
		<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>)
		containing a value of this type.
		<p>Must be a dimension, which is a floating point number appended with a
		unit such as <code>"14.5sp"</code>.
		Available units are: px (pixels), dp (density-independent pixels),
		sp (scaled pixels based on preferred font size),
		in (inches), and mm (millimeters).
		*/
		public static final int dividerWidth=0x7f01002a;
		/** This property allows you to set default background color of the ring of the button.
		
		<p>May be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		<p>Must be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		*/
		public static final int donut_background_color=0x7f010026;
		/** This property allows you to set default progress color of the ring of the button.
		
		<p>May be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		<p>Must be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		*/
		public static final int donut_finished_color=0x7f01001f;
		/** This property allows you to set ring stroke width of the button to `finished`.
		
		<p>May be a dimension value, which is a floating point number appended with a
		unit such as <code>14.5sp</code>.
		Available units are: px (pixels), dp (density-independent pixels),
		sp (scaled pixels based on preferred font size),
		in (inches), and mm (millimeters).
		<p>This may also be a reference to a resource (in the form
		<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>) or
		theme attribute (in the form
		<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>)
		containing a value of this type.
		*/
		public static final int donut_finished_stroke_width=0x7f010020;
		/** This property allows you to set custom text of the center of the button.
		
		<p>Must be a string value, using '\\;' to escape characters such as
		'\\n' or '\\uxxxx' for a unicode character.
		*/
		public static final int donut_inner_bottom_text=0x7f010027;
		/** This property allows you to set custom text color of the center of the button.
		
		<p>May be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		<p>Must be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		*/
		public static final int donut_inner_bottom_text_color=0x7f010029;
		/** This property allows you to set custom text size of the center of the button.
		
		<p>May be a dimension value, which is a floating point number appended with a
		unit such as <code>14.5sp</code>.
		Available units are: px (pixels), dp (density-independent pixels),
		sp (scaled pixels based on preferred font size),
		in (inches), and mm (millimeters).
		<p>This may also be a reference to a resource (in the form
		<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>) or
		theme attribute (in the form
		<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>)
		containing a value of this type.
		*/
		public static final int donut_inner_bottom_text_size=0x7f010028;
		public static final int donut_max=0x7f01001d;
		/** This property allows you to set custom prefix text of the button.
		
		<p>Must be a string value, using '\\;' to escape characters such as
		'\\n' or '\\uxxxx' for a unicode character.
		*/
		public static final int donut_prefix_text=0x7f010024;
		public static final int donut_progress=0x7f01001c;
		/** This property allows you to set custom suffix text of the button.
		
		<p>Must be a string value, using '\\;' to escape characters such as
		'\\n' or '\\uxxxx' for a unicode character.
		*/
		public static final int donut_suffix_text=0x7f010025;
		/** This property allows you to set custom text color of the button.
		
		<p>May be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		<p>Must be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		*/
		public static final int donut_text_color=0x7f010023;
		/** This property allows you to set custom text size of the button.
		
		<p>May be a dimension value, which is a floating point number appended with a
		unit such as <code>14.5sp</code>.
		Available units are: px (pixels), dp (density-independent pixels),
		sp (scaled pixels based on preferred font size),
		in (inches), and mm (millimeters).
		<p>This may also be a reference to a resource (in the form
		<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>) or
		theme attribute (in the form
		<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>)
		containing a value of this type.
		*/
		public static final int donut_text_size=0x7f010022;
		/** This property allows you to set default unfinished color of the ring of the button.
		
		<p>May be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		<p>Must be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		*/
		public static final int donut_unfinished_color=0x7f01001e;
		/** This property allows you to set ring stroke width of the button to `unfinished`.
		
		<p>May be a dimension value, which is a floating point number appended with a
		unit such as <code>14.5sp</code>.
		Available units are: px (pixels), dp (density-independent pixels),
		sp (scaled pixels based on preferred font size),
		in (inches), and mm (millimeters).
		<p>This may also be a reference to a resource (in the form
		<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>) or
		theme attribute (in the form
		<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>)
		containing a value of this type.
		*/
		public static final int donut_unfinished_stroke_width=0x7f010021;
		public static final int dtlCaptureTop=0x7f010008;
		public static final int dtlCollapseOffset=0x7f010003;
		public static final int dtlDragContentView=0x7f010007;
		public static final int dtlOpen=0x7f010005;
		public static final int dtlOverDrag=0x7f010004;
		public static final int dtlTopView=0x7f010006;
		/** dimension: height of the Arrow
		<p>May be a dimension value, which is a floating point number appended with a
		unit such as <code>14.5sp</code>.
		Available units are: px (pixels), dp (density-independent pixels),
		sp (scaled pixels based on preferred font size),
		in (inches), and mm (millimeters).
		<p>Must be a dimension, which is a floating point number appended with a
		unit such as <code>"14.5sp"</code>.
		Available units are: px (pixels), dp (density-independent pixels),
		sp (scaled pixels based on preferred font size),
		in (inches), and mm (millimeters).
		*/
		public static final int mlpb_arrow_height=0x7f010032;
		/** dimension: width of the Arrow
		<p>May be a dimension value, which is a floating point number appended with a
		unit such as <code>14.5sp</code>.
		Available units are: px (pixels), dp (density-independent pixels),
		sp (scaled pixels based on preferred font size),
		in (inches), and mm (millimeters).
		<p>Must be a dimension, which is a floating point number appended with a
		unit such as <code>"14.5sp"</code>.
		Available units are: px (pixels), dp (density-independent pixels),
		sp (scaled pixels based on preferred font size),
		in (inches), and mm (millimeters).
		*/
		public static final int mlpb_arrow_width=0x7f010031;
		/** color: circle background color
		<p>May be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		<p>Must be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		*/
		public static final int mlpb_background_color=0x7f01002c;
		/** inner circle radius (default is 0.75 * outer radius)
		
		<p>May be a dimension value, which is a floating point number appended with a
		unit such as <code>14.5sp</code>.
		Available units are: px (pixels), dp (density-independent pixels),
		sp (scaled pixels based on preferred font size),
		in (inches), and mm (millimeters).
		<p>This may also be a reference to a resource (in the form
		<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>) or
		theme attribute (in the form
		<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>)
		containing a value of this type.
		<p>Must be a dimension, which is a floating point number appended with a
		unit such as <code>"14.5sp"</code>.
		Available units are: px (pixels), dp (density-independent pixels),
		sp (scaled pixels based on preferred font size),
		in (inches), and mm (millimeters).
		*/
		public static final int mlpb_inner_radius=0x7f01002b;
		/** color: circle progress color
		<p>May be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		<p>Must be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		*/
		public static final int mlpb_progress_color=0x7f01002d;
		/** dimension: width of the progress
		<p>May be a dimension value, which is a floating point number appended with a
		unit such as <code>14.5sp</code>.
		Available units are: px (pixels), dp (density-independent pixels),
		sp (scaled pixels based on preferred font size),
		in (inches), and mm (millimeters).
		<p>Must be a dimension, which is a floating point number appended with a
		unit such as <code>"14.5sp"</code>.
		Available units are: px (pixels), dp (density-independent pixels),
		sp (scaled pixels based on preferred font size),
		in (inches), and mm (millimeters).
		*/
		public static final int mlpb_progress_stoke_width=0x7f01002e;
		/** color: progress text color
		<p>May be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		<p>Must be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		*/
		public static final int mlpb_progress_text_color=0x7f010036;
		/** dimension: progress text size
		<p>May be a dimension value, which is a floating point number appended with a
		unit such as <code>14.5sp</code>.
		Available units are: px (pixels), dp (density-independent pixels),
		sp (scaled pixels based on preferred font size),
		in (inches), and mm (millimeters).
		<p>Must be a dimension, which is a floating point number appended with a
		unit such as <code>"14.5sp"</code>.
		Available units are: px (pixels), dp (density-independent pixels),
		sp (scaled pixels based on preferred font size),
		in (inches), and mm (millimeters).
		*/
		public static final int mlpb_progress_text_size=0x7f010035;
		/**  flag: progress text visility
		<p>Must be one of the following constant values.</p>
		<table>
		<colgroup align="left" />
		<colgroup align="left" />
		<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
		<tr><td><code>false</code></td><td>0</td><td></td></tr>
		<tr><td><code>true</code></td><td>1</td><td></td></tr>
		</table>
		*/
		public static final int mlpb_progress_text_visibility=0x7f010037;
		/** flag: enable circle background
		<p>Must be one of the following constant values.</p>
		<table>
		<colgroup align="left" />
		<colgroup align="left" />
		<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
		<tr><td><code>false</code></td><td>0</td><td></td></tr>
		<tr><td><code>true</code></td><td>1</td><td></td></tr>
		</table>
		*/
		public static final int mlpb_enable_circle_background=0x7f010030;
		/** flag: enable the Arrow
		<p>Must be one of the following constant values.</p>
		<table>
		<colgroup align="left" />
		<colgroup align="left" />
		<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
		<tr><td><code>false</code></td><td>0</td><td></td></tr>
		<tr><td><code>true</code></td><td>1</td><td></td></tr>
		</table>
		*/
		public static final int mlpb_show_arrow=0x7f01002f;
		/** integer: progress value
		<p>Must be an integer value, such as "<code>100</code>".
		*/
		public static final int mlpb_progress=0x7f010033;
		/** integer: max progress value
		<p>Must be an integer value, such as "<code>100</code>".
		*/
		public static final int mlpb_max=0x7f010034;
		public static final int pstsDividerColor=0x7f01000b;
		public static final int pstsDividerPadding=0x7f01000e;
		public static final int pstsIndicatorColor=0x7f010009;
		public static final int pstsIndicatorHeight=0x7f01000c;
		public static final int pstsScrollOffset=0x7f010010;
		public static final int pstsShouldExpand=0x7f010012;
		public static final int pstsTabBackground=0x7f010011;
		public static final int pstsTabPaddingLeftRight=0x7f01000f;
		public static final int pstsTextAllCaps=0x7f010013;
		public static final int pstsUnderlineColor=0x7f01000a;
		public static final int pstsUnderlineHeight=0x7f01000d;
		public static final int riv_border_color=0x7f010016;
		/** dimension: width of the border of the image
		<p>May be a dimension value, which is a floating point number appended with a
		unit such as <code>14.5sp</code>.
		Available units are: px (pixels), dp (density-independent pixels),
		sp (scaled pixels based on preferred font size),
		in (inches), and mm (millimeters).
		<p>This may also be a reference to a resource (in the form
		<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>) or
		theme attribute (in the form
		<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>)
		containing a value of this type.
		*/
		public static final int riv_border_width=0x7f010015;
		/** dimension: radius of the rounded corners
		<p>May be a dimension value, which is a floating point number appended with a
		unit such as <code>14.5sp</code>.
		Available units are: px (pixels), dp (density-independent pixels),
		sp (scaled pixels based on preferred font size),
		in (inches), and mm (millimeters).
		<p>This may also be a reference to a resource (in the form
		<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>) or
		theme attribute (in the form
		<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>)
		containing a value of this type.
		*/
		public static final int riv_corner_radius=0x7f010014;
		/** flag: should draw the background drawable?
		<p>Must be one of the following constant values.</p>
		<table>
		<colgroup align="left" />
		<colgroup align="left" />
		<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
		<tr><td><code>false</code></td><td>0</td><td></td></tr>
		<tr><td><code>true</code></td><td>1</td><td></td></tr>
		</table>
		*/
		public static final int riv_mutate_background=0x7f010017;
		/** flag: should the view be round?
		<p>Must be one of the following constant values.</p>
		<table>
		<colgroup align="left" />
		<colgroup align="left" />
		<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
		<tr><td><code>false</code></td><td>0</td><td></td></tr>
		<tr><td><code>true</code></td><td>1</td><td></td></tr>
		</table>
		*/
		public static final int riv_oval=0x7f010018;
		/** reference to a drawable: tiling mode when the image is smaller than the view
		<p>May be a reference to another resource, in the form
		<code>"@[+][<i>package</i>:]<i>type</i>:<i>name</i>"</code> or to a theme
		attribute in the form
		<code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
		*/
		public static final int riv_tile_mode=0x7f010019;
		/** reference to a drawable: override <code>riv_tile_mode</code> in X axis
		<p>May be a reference to another resource, in the form
		<code>"@[+][<i>package</i>:]<i>type</i>:<i>name</i>"</code> or to a theme
		attribute in the form
		<code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
		*/
		public static final int riv_tile_mode_x=0x7f01001a;
		/** reference to a drawable: override <code>riv_tile_mode</code> in Y axis
		<p>May be a reference to another resource, in the form
		<code>"@[+][<i>package</i>:]<i>type</i>:<i>name</i>"</code> or to a theme
		attribute in the form
		<code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
		*/
		public static final int riv_tile_mode_y=0x7f01001b;
		/** Id of the child to scroll in the layout.
		*/
		public static final int scrollableChildId=0x7f010000;
		public static final int stat_bar_color=0x7f01003b;
		public static final int title_bar_color=0x7f01003c;
		/** 
		<p>May be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		*/
		public static final int notice_back_color=0x7f01003d;
	}
	public static final class color {
		public static final int accent_color=0x7f050013;
		/** Bottom Color For All 
		 */
		public static final int activity_background=0x7f05001a;
		public static final int bean_gold=0x7f050017;
		public static final int button_nomal=0x7f050014;
		public static final int button_press=0x7f050015;
		/** Blue Color
		 */
		public static final int circle_blue=0x7f05000a;
		/** Gray Color
		 */
		public static final int circle_gray=0x7f050008;
		/** Green Color
		 */
		public static final int circle_green=0x7f050009;
		/** Orange Color
		 */
		public static final int circle_orange=0x7f050007;
		/** Background Color for circile orange
		 */
		public static final int circle_orange_bg=0x7f05000c;
		/** Red Color
		 */
		public static final int circle_red=0x7f05000b;
		public static final int event_purple=0x7f050019;
		public static final int goldbeanlist_intentspan=0x7f050020;
		/** Game Divider Color
		 */
		public static final int goodgame_divider=0x7f05000f;
		/** Good Game Header Background
		 */
		public static final int goodgame_header_bg=0x7f05000d;
		/** Good Game Tag Color
		 */
		public static final int goodgame_tag=0x7f05000e;
		public static final int gray=0x7f050025;
		public static final int guide_green=0x7f050016;
		public static final int hlist_nomal=0x7f05001e;
		public static final int hlist_select=0x7f05001f;
		/** Home Notice Background
		 */
		public static final int home_notice_bg=0x7f05001d;
		/** Home TabBack and Guide toast Background
		 */
		public static final int home_tab_bg=0x7f050011;
		/** Base Text Color
		 */
		public static final int logout_text_nomal=0x7f050004;
		public static final int menulist_back_press=0x7f05001c;
		public static final int menulist_text_press=0x7f05001b;
		public static final int news_blue=0x7f050018;
		public static final int normal_gray_pressed_white=0x7f050035;
		/** Second Title Bar Background
		 */
		public static final int secondary_color=0x7f050012;
		/** the sliding menu background .
		 */
		public static final int sliding_menu_background=0x7f050002;
		/** the sliding menu body background .
		 */
		public static final int sliding_menu_body_background=0x7f050003;
		/** Sliding Meun Text Down
		 */
		public static final int sliding_menu_item_down=0x7f050000;
		/** Sliding Menu Text Release
		 */
		public static final int sliding_menu_item_release=0x7f050001;
		/** Main Activity TabBack
		 */
		public static final int tabs_nomal=0x7f050010;
		public static final int text_color_one=0x7f050021;
		public static final int text_color_three=0x7f050023;
		public static final int text_color_two=0x7f050022;
		public static final int theme_basic=0x7f050026;
		public static final int theme_blue_gray=0x7f05002b;
		public static final int theme_brown=0x7f05002a;
		public static final int theme_bule=0x7f050027;
		public static final int theme_green=0x7f050029;
		public static final int theme_lime=0x7f05002c;
		public static final int theme_purple=0x7f05002d;
		public static final int theme_red=0x7f050028;
		public static final int theme_teal=0x7f05002e;
		/** Titlebar Background
		 */
		public static final int titlebar_back_two=0x7f050005;
		/** Titlebar Background
		 */
		public static final int titlebar_back_two_primary=0x7f050006;
		public static final int umeng_fb_audo_dialog_bg=0x7f050034;
		public static final int umeng_fb_gray=0x7f050030;
		public static final int umeng_fb_lightblue=0x7f05002f;
		public static final int umeng_fb_line=0x7f050031;
		public static final int umeng_fb_secondary_text_light=0x7f050032;
		public static final int umeng_fb_white=0x7f050033;
		/** Base Text Color White
		 */
		public static final int white=0x7f050024;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f080000;
		public static final int activity_vertical_margin=0x7f080001;
		public static final int rhythm_edge_size_for_shift=0x7f080005;
		public static final int rhythm_icon_margin=0x7f080002;
		public static final int rhythm_item_height=0x7f080004;
		public static final int rhythm_layout_height=0x7f080003;
		public static final int umeng_fb_item_content_size=0x7f080007;
		public static final int umeng_fb_item_height=0x7f080006;
		public static final int umeng_fb_item_line_height=0x7f080009;
		public static final int umeng_fb_item_time_size=0x7f080008;
		public static final int umeng_fb_record_btn_text_size=0x7f08000b;
		public static final int umeng_fb_spinner_padding_left=0x7f08000a;
	}
	public static final class drawable {
		/** UI: TriangleView
		 */
		public static final int arrow_down=0x7f020000;
		public static final int arrow_right=0x7f020001;
		/** Tips
		 */
		public static final int artcle_detail_tips=0x7f020002;
		/** 收藏
		 */
		public static final int article_detail_collect=0x7f020003;
		/** Bottom Comments
		 */
		public static final int article_detail_comments=0x7f020004;
		/** InBottomComment Count Badge View
		 */
		public static final int article_detail_comments_badge_back=0x7f020005;
		public static final int article_detail_down=0x7f020006;
		/** GoGod
		 */
		public static final int article_detail_start=0x7f020007;
		/** 有用
		 */
		public static final int article_dtail_usefull=0x7f020008;
		public static final int auth_cb=0x7f020009;
		public static final int auth_follow_bg=0x7f02000a;
		public static final int auth_follow_cb_chd=0x7f02000b;
		public static final int auth_follow_cb_unc=0x7f02000c;
		/** Title back ground
		 */
		public static final int auth_title_back=0x7f02000d;
		/** 作者icon
		 */
		public static final int author=0x7f02000e;
		/** Corner Badge View
		 */
		public static final int badgeview_corner=0x7f02000f;
		/** Open Game
		 */
		public static final int big_open_file_bg=0x7f020010;
		public static final int big_update_file_bg=0x7f020011;
		/** Context detail Header tag
		 */
		public static final int blue_point=0x7f020012;
		/** 浏览量
		 */
		public static final int browse_count=0x7f020013;
		public static final int btn_back=0x7f020014;
		public static final int btn_back_nor=0x7f020015;
		public static final int btn_back_pre=0x7f020016;
		/** AnswerToTheQuestion Dialog Cancel
		 */
		public static final int btn_cancel_back=0x7f020017;
		public static final int cb_checked=0x7f020018;
		/** Base CompoundButton
		 */
		public static final int cb_drw=0x7f020019;
		public static final int cb_uncheck=0x7f02001a;
		/** Update Bage green circle bg
		 */
		public static final int circle_green_back=0x7f02001b;
		/** Update Bage orange circle bg
		 */
		public static final int circle_orange_back=0x7f02001c;
		/** Update Bage red circle bg
		 */
		public static final int circle_red_back=0x7f02001d;
		/** 形象勾选的，起始的第一个具有圆角的改变背景
		 */
		public static final int classic_platform_corners_bg=0x7f02001e;
		public static final int clear_search_histroy_nomal=0x7f02001f;
		public static final int clear_search_histroy_press=0x7f020020;
		public static final int collect_nomal=0x7f020021;
		public static final int collect_press=0x7f020022;
		/** Common EditText Back
		 */
		public static final int common_edittext_back=0x7f020023;
		/** Common Red Text Selector
		 */
		public static final int common_red_text_selector=0x7f020024;
		/** AnswerList Header Condation Back ground
		 */
		public static final int condation_corner_back=0x7f020025;
		/** 创建时间
		 */
		public static final int createtime=0x7f020026;
		/** Default UserLogo
		 */
		public static final int default_userlogo=0x7f020027;
		public static final int detail_actionbar_back=0x7f020028;
		/** Context detail Collection Selector
		 */
		public static final int detail_buttom_collect_selector=0x7f020029;
		/** Context detail Share Selector
		 */
		public static final int detail_buttom_share_selector=0x7f02002a;
		/** Context detail Start Selector
		 */
		public static final int detail_buttom_startgame_selector=0x7f02002b;
		/** Context detail Buttom text Selector
		 */
		public static final int detail_buttom_text_selector=0x7f02002c;
		/** Context detail Useless Selector
		 */
		public static final int detail_buttom_unusefull_selector=0x7f02002d;
		/** Context detail Useful Selector
		 */
		public static final int detail_buttom_usefull_selector=0x7f02002e;
		public static final int detail_share_sort_text_selector=0x7f02002f;
		public static final int detail_share_text_corner_back_nomal=0x7f020030;
		public static final int detail_share_text_corner_back_press=0x7f020031;
		public static final int detail_share_text_corner_back_selector=0x7f020032;
		public static final int dialog_bg=0x7f020033;
		public static final int dialog_login_bg=0x7f020034;
		/** Base Indicator
		 */
		public static final int dot_black=0x7f020035;
		public static final int dot_nomal=0x7f020036;
		public static final int dot_select=0x7f020037;
		/** goodgame pause download big
		 */
		public static final int download_pause_big=0x7f020038;
		/** goodgame pause download small
		 */
		public static final int download_pause_small=0x7f020039;
		/** goodgame start download big
		 */
		public static final int download_start_big=0x7f02003a;
		/** goodgame start download small
		 */
		public static final int download_start_small=0x7f02003b;
		/** goodgame success download big
		 */
		public static final int download_success_big=0x7f02003c;
		/** goodgame success download small
		 */
		public static final int download_success_small=0x7f02003d;
		/** goodgame downloading big
		 */
		public static final int downloading_big=0x7f02003e;
		/** goodgame downloading small
		 */
		public static final int downloading_small=0x7f02003f;
		/** DropDownView
		 */
		public static final int drawdown_arrow=0x7f020040;
		public static final int ed_email=0x7f020041;
		public static final int ed_nick=0x7f020042;
		public static final int ed_pwd=0x7f020043;
		/** Edit cancle
		 */
		public static final int edit_cancle=0x7f020044;
		/** Base EditText Foust
		 */
		public static final int edittext_back=0x7f020045;
		/** goodgame tag
		 */
		public static final int game_flag_bg=0x7f020046;
		/** Game Header Back
		 */
		public static final int game_info_bg=0x7f020047;
		public static final int goldbean_big=0x7f020048;
		public static final int goldbean_small=0x7f020049;
		public static final int goldbean_small_gray=0x7f02004a;
		/** Context detail Header tag
		 */
		public static final int gray_point=0x7f02004b;
		public static final int guide_sort_text_selector=0x7f02004c;
		/** Guider (case type) Message back ground
		 */
		public static final int guider_text_corner_back_bule=0x7f02004d;
		public static final int guider_text_corner_back_bule_press=0x7f02004e;
		public static final int guider_text_corner_back_selector=0x7f02004f;
		/** New Home
		 */
		public static final int home_freshmanicon=0x7f020050;
		public static final int home_search=0x7f020051;
		public static final int home_user=0x7f020052;
		/** Home Event Icon
		 */
		public static final int homeeventicon=0x7f020053;
		/** Gudeing Icon
		 */
		public static final int homeguideicon=0x7f020054;
		public static final int ic_launcher=0x7f020055;
		/** delete search edit box
		 */
		public static final int img_cancel=0x7f020056;
		public static final int light_blue_point=0x7f020057;
		/** Participating Event Line
		 */
		public static final int line_event_purple=0x7f020058;
		/** Home Guide Release Line
		 */
		public static final int line_guide_green=0x7f020059;
		/** NewsList Line
		 */
		public static final int line_news_blue=0x7f02005a;
		public static final int list_item_first_normal=0x7f02005b;
		public static final int list_item_last_normal=0x7f02005c;
		public static final int list_item_middle_normal=0x7f02005d;
		public static final int list_item_single_normal=0x7f02005e;
		public static final int list_loading_1=0x7f02005f;
		public static final int list_loading_2=0x7f020060;
		public static final int list_loading_3=0x7f020061;
		public static final int list_loading_4=0x7f020062;
		public static final int list_loading_5=0x7f020063;
		public static final int list_tag_guide=0x7f020064;
		public static final int list_tag_news=0x7f020065;
		public static final int list_tag_notice=0x7f020066;
		/** ListView Selected Down Selector
		 */
		public static final int listview_item_selector=0x7f020067;
		public static final int location_refresh=0x7f020068;
		public static final int login_bg=0x7f020069;
		public static final int login_ed_bg=0x7f02006a;
		public static final int logo=0x7f02006b;
		public static final int logo_bluetooth=0x7f02006c;
		public static final int logo_douban=0x7f02006d;
		public static final int logo_dropbox=0x7f02006e;
		public static final int logo_email=0x7f02006f;
		public static final int logo_evernote=0x7f020070;
		public static final int logo_facebook=0x7f020071;
		public static final int logo_facebookmessenger=0x7f020072;
		public static final int logo_flickr=0x7f020073;
		public static final int logo_foursquare=0x7f020074;
		public static final int logo_googleplus=0x7f020075;
		public static final int logo_instagram=0x7f020076;
		public static final int logo_instapaper=0x7f020077;
		public static final int logo_kaixin=0x7f020078;
		public static final int logo_kakaostory=0x7f020079;
		public static final int logo_kakaotalk=0x7f02007a;
		public static final int logo_laiwang=0x7f02007b;
		public static final int logo_laiwangcustomize=0x7f02007c;
		public static final int logo_laiwangmoments=0x7f02007d;
		public static final int logo_line=0x7f02007e;
		public static final int logo_linkedin=0x7f02007f;
		public static final int logo_mingdao=0x7f020080;
		public static final int logo_neteasemicroblog=0x7f020081;
		public static final int logo_pinterest=0x7f020082;
		public static final int logo_pocket=0x7f020083;
		public static final int logo_qq=0x7f020084;
		public static final int logo_qzone=0x7f020085;
		public static final int logo_renren=0x7f020086;
		public static final int logo_shortmessage=0x7f020087;
		public static final int logo_sinaweibo=0x7f020088;
		public static final int logo_sohumicroblog=0x7f020089;
		public static final int logo_sohusuishenkan=0x7f02008a;
		public static final int logo_tencentweibo=0x7f02008b;
		public static final int logo_tumblr=0x7f02008c;
		public static final int logo_twitter=0x7f02008d;
		public static final int logo_vkontakte=0x7f02008e;
		public static final int logo_wechat=0x7f02008f;
		public static final int logo_wechatfavorite=0x7f020090;
		public static final int logo_wechatmoments=0x7f020091;
		public static final int logo_whatsapp=0x7f020092;
		public static final int logo_yixin=0x7f020093;
		public static final int logo_yixinmoments=0x7f020094;
		public static final int logo_youdao=0x7f020095;
		public static final int logout_image_selector=0x7f020096;
		public static final int logout_nomal=0x7f020097;
		public static final int logout_press=0x7f020098;
		public static final int logout_text_selector=0x7f020099;
		/** Main Base Background Blur Image
		 */
		public static final int main_back_blur=0x7f02009a;
		/** Menu Stander BACK
		 */
		public static final int menu_back_selector=0x7f02009b;
		public static final int menu_freshman_nomal=0x7f02009c;
		public static final int menu_freshman_press=0x7f02009d;
		public static final int menu_freshman_selector=0x7f02009e;
		public static final int menu_goodgame_nomal=0x7f02009f;
		public static final int menu_goodgame_press=0x7f0200a0;
		public static final int menu_goodgame_selector=0x7f0200a1;
		public static final int menu_guide_nomal=0x7f0200a2;
		public static final int menu_guide_press=0x7f0200a3;
		public static final int menu_guide_selector=0x7f0200a4;
		public static final int menu_home_nomal=0x7f0200a5;
		public static final int menu_home_press=0x7f0200a6;
		public static final int menu_home_selector=0x7f0200a7;
		public static final int menu_map_nomal=0x7f0200a8;
		public static final int menu_map_press=0x7f0200a9;
		public static final int menu_map_selector=0x7f0200aa;
		public static final int menu_news_nomal=0x7f0200ab;
		public static final int menu_news_press=0x7f0200ac;
		public static final int menu_news_selector=0x7f0200ad;
		public static final int menu_selected_nomal=0x7f0200ae;
		public static final int menu_selected_press=0x7f0200af;
		public static final int menu_selected_selector=0x7f0200b0;
		public static final int menu_seting_press=0x7f0200b1;
		public static final int menu_setting_nomal=0x7f0200b2;
		public static final int menu_setting_selector=0x7f0200b3;
		public static final int menulist_text_selector=0x7f0200b4;
		public static final int navigation_draw=0x7f0200b5;
		public static final int navigation_draw_black=0x7f0200b6;
		public static final int navigation_draw_black_selector=0x7f0200b7;
		public static final int navigation_draw_shadow=0x7f0200b8;
		public static final int navigation_draw_shadow_selector=0x7f0200b9;
		public static final int navigation_draw_white_selector=0x7f0200ba;
		public static final int nodata_defult=0x7f0200bb;
		public static final int notice_close=0x7f0200bc;
		public static final int notice_horn=0x7f0200bd;
		/** Open Game
		 */
		public static final int open_file_bg=0x7f0200be;
		/** Open Game Testure
		 */
		public static final int opengame_nomal=0x7f0200bf;
		public static final int opengame_press=0x7f0200c0;
		public static final int person_center_back=0x7f0200c1;
		public static final int personcenter_enter_nomal=0x7f0200c2;
		public static final int personcenter_enter_press=0x7f0200c3;
		public static final int personcenter_enter_selector=0x7f0200c4;
		public static final int pic=0x7f0200c5;
		public static final int pin=0x7f0200c6;
		public static final int pointer=0x7f0200c7;
		public static final int popwindow_bg=0x7f0200c8;
		/** Praise Content
		 */
		public static final int praise_big=0x7f0200c9;
		/** 赞量
		 */
		public static final int praisecount=0x7f0200ca;
		/** AnswerList Header User Icon
		 */
		public static final int qnalist_admin=0x7f0200cb;
		/** QNA Best tag
		 */
		public static final int qnatag_best=0x7f0200cc;
		public static final int radio_tab_bottom=0x7f0200cd;
		/** MainActivity Radio Background Selector
		 */
		public static final int radiotab_back_selector=0x7f0200ce;
		/** MainActivity Radio Foust Selector
		 */
		public static final int radiotab_text_selector=0x7f0200cf;
		public static final int reply_content_back_dev=0x7f0200d0;
		public static final int reply_content_back_user=0x7f0200d1;
		/** Rhythem Item back ground
		 */
		public static final int rhythm_icon_bg=0x7f0200d2;
		/** Customer ScrollBar
		 */
		public static final int scrollbar_thumbvertical=0x7f0200d3;
		public static final int search_edit_back=0x7f0200d4;
		public static final int search_toolbar=0x7f0200d5;
		/** Setting Layout Back
		 */
		public static final int setting_layout_back_selector=0x7f0200d6;
		public static final int setting_modify=0x7f0200d7;
		public static final int shadow_bg=0x7f0200d8;
		public static final int shadow_left=0x7f0200d9;
		public static final int share_nomal=0x7f0200da;
		public static final int share_press=0x7f0200db;
		/** Share By ＳＨＡＲＥＳＤＫ
		 */
		public static final int share_sina=0x7f0200dc;
		public static final int share_vp_back=0x7f0200dd;
		public static final int share_wechat=0x7f0200de;
		public static final int share_wechat_moments=0x7f0200df;
		public static final int sharesdk_unchecked=0x7f0200e0;
		/** Side Title Background
		 */
		public static final int sidebar_titlt_back=0x7f0200e1;
		public static final int sign_gold=0x7f0200e2;
		public static final int signicon=0x7f0200e3;
		public static final int skyblue_actionbar_back_btn=0x7f0200e4;
		public static final int skyblue_actionbar_ok_btn=0x7f0200e5;
		public static final int skyblue_editpage_bg=0x7f0200e6;
		public static final int skyblue_editpage_close=0x7f0200e7;
		/** Line Divider
		 */
		public static final int skyblue_editpage_divider=0x7f0200e8;
		public static final int skyblue_editpage_image_bg=0x7f0200e9;
		public static final int skyblue_editpage_image_remove=0x7f0200ea;
		public static final int skyblue_logo_baidutieba=0x7f0200eb;
		public static final int skyblue_logo_baidutieba_checked=0x7f0200ec;
		public static final int skyblue_logo_bluetooth=0x7f0200ed;
		public static final int skyblue_logo_bluetooth_checked=0x7f0200ee;
		public static final int skyblue_logo_douban=0x7f0200ef;
		public static final int skyblue_logo_douban_checked=0x7f0200f0;
		public static final int skyblue_logo_dropbox=0x7f0200f1;
		public static final int skyblue_logo_dropbox_checked=0x7f0200f2;
		public static final int skyblue_logo_email=0x7f0200f3;
		public static final int skyblue_logo_email_checked=0x7f0200f4;
		public static final int skyblue_logo_evernote=0x7f0200f5;
		public static final int skyblue_logo_evernote_checked=0x7f0200f6;
		public static final int skyblue_logo_facebook=0x7f0200f7;
		public static final int skyblue_logo_facebook_checked=0x7f0200f8;
		public static final int skyblue_logo_facebookmessenger=0x7f0200f9;
		public static final int skyblue_logo_facebookmessenger_checked=0x7f0200fa;
		public static final int skyblue_logo_flickr=0x7f0200fb;
		public static final int skyblue_logo_flickr_checked=0x7f0200fc;
		public static final int skyblue_logo_foursquare=0x7f0200fd;
		public static final int skyblue_logo_foursquare_checked=0x7f0200fe;
		public static final int skyblue_logo_googleplus=0x7f0200ff;
		public static final int skyblue_logo_googleplus_checked=0x7f020100;
		public static final int skyblue_logo_instagram=0x7f020101;
		public static final int skyblue_logo_instagram_checked=0x7f020102;
		public static final int skyblue_logo_instapaper=0x7f020103;
		public static final int skyblue_logo_instapaper_checked=0x7f020104;
		public static final int skyblue_logo_kaixin=0x7f020105;
		public static final int skyblue_logo_kaixin_checked=0x7f020106;
		public static final int skyblue_logo_kakaostory=0x7f020107;
		public static final int skyblue_logo_kakaostory_checked=0x7f020108;
		public static final int skyblue_logo_kakaotalk=0x7f020109;
		public static final int skyblue_logo_kakaotalk_checked=0x7f02010a;
		public static final int skyblue_logo_laiwang=0x7f02010b;
		public static final int skyblue_logo_laiwang_checked=0x7f02010c;
		public static final int skyblue_logo_laiwangcustomize=0x7f02010d;
		public static final int skyblue_logo_laiwangcustomize_checked=0x7f02010e;
		public static final int skyblue_logo_laiwangmoments=0x7f02010f;
		public static final int skyblue_logo_laiwangmoments_checked=0x7f020110;
		public static final int skyblue_logo_line=0x7f020111;
		public static final int skyblue_logo_line_checked=0x7f020112;
		public static final int skyblue_logo_linkedin=0x7f020113;
		public static final int skyblue_logo_linkedin_checked=0x7f020114;
		public static final int skyblue_logo_mingdao=0x7f020115;
		public static final int skyblue_logo_mingdao_checked=0x7f020116;
		public static final int skyblue_logo_neteasemicroblog=0x7f020117;
		public static final int skyblue_logo_neteasemicroblog_checked=0x7f020118;
		public static final int skyblue_logo_pinterest=0x7f020119;
		public static final int skyblue_logo_pinterest_checked=0x7f02011a;
		public static final int skyblue_logo_pocket=0x7f02011b;
		public static final int skyblue_logo_pocket_checked=0x7f02011c;
		public static final int skyblue_logo_qq=0x7f02011d;
		public static final int skyblue_logo_qq_checked=0x7f02011e;
		public static final int skyblue_logo_qzone=0x7f02011f;
		public static final int skyblue_logo_qzone_checked=0x7f020120;
		public static final int skyblue_logo_renren=0x7f020121;
		public static final int skyblue_logo_renren_checked=0x7f020122;
		public static final int skyblue_logo_shortmessage=0x7f020123;
		public static final int skyblue_logo_shortmessage_checked=0x7f020124;
		public static final int skyblue_logo_sinaweibo=0x7f020125;
		public static final int skyblue_logo_sinaweibo_checked=0x7f020126;
		public static final int skyblue_logo_sohumicroblog=0x7f020127;
		public static final int skyblue_logo_sohumicroblog_checked=0x7f020128;
		public static final int skyblue_logo_sohusuishenkan=0x7f020129;
		public static final int skyblue_logo_sohusuishenkan_checked=0x7f02012a;
		public static final int skyblue_logo_tencentweibo=0x7f02012b;
		public static final int skyblue_logo_tencentweibo_checked=0x7f02012c;
		public static final int skyblue_logo_tumblr=0x7f02012d;
		public static final int skyblue_logo_tumblr_checked=0x7f02012e;
		public static final int skyblue_logo_twitter=0x7f02012f;
		public static final int skyblue_logo_twitter_checked=0x7f020130;
		public static final int skyblue_logo_vkontakte=0x7f020131;
		public static final int skyblue_logo_vkontakte_checked=0x7f020132;
		public static final int skyblue_logo_wechat=0x7f020133;
		public static final int skyblue_logo_wechat_checked=0x7f020134;
		public static final int skyblue_logo_wechatfavorite=0x7f020135;
		public static final int skyblue_logo_wechatfavorite_checked=0x7f020136;
		public static final int skyblue_logo_wechatmoments=0x7f020137;
		public static final int skyblue_logo_wechatmoments_checked=0x7f020138;
		public static final int skyblue_logo_whatsapp=0x7f020139;
		public static final int skyblue_logo_whatsapp_checked=0x7f02013a;
		public static final int skyblue_logo_yixin=0x7f02013b;
		public static final int skyblue_logo_yixin_checked=0x7f02013c;
		public static final int skyblue_logo_yixinmoments=0x7f02013d;
		public static final int skyblue_logo_yixinmoments_checked=0x7f02013e;
		public static final int skyblue_logo_youdao=0x7f02013f;
		public static final int skyblue_logo_youdao_checked=0x7f020140;
		public static final int skyblue_platform_checked=0x7f020141;
		public static final int skyblue_platform_checked_disabled=0x7f020142;
		public static final int skyblue_platform_list_item=0x7f020143;
		public static final int skyblue_platform_list_item_selected=0x7f020144;
		public static final int skyblue_platform_list_selector=0x7f020145;
		public static final int sliding_menu_right_shadow=0x7f020146;
		public static final int sliding_menu_sep=0x7f020147;
		public static final int splash=0x7f020148;
		public static final int ssdk_auth_title_back=0x7f020149;
		public static final int ssdk_back_arr=0x7f02014a;
		public static final int ssdk_logo=0x7f02014b;
		public static final int ssdk_oks_ptr_ptr=0x7f02014c;
		public static final int ssdk_oks_shake_to_share_back=0x7f02014d;
		public static final int ssdk_oks_yaoyiyao=0x7f02014e;
		public static final int ssdk_title_div=0x7f02014f;
		public static final int tab_text_selector=0x7f020150;
		public static final int temp=0x7f020151;
		public static final int text_corner_back_bule=0x7f020152;
		/** TitleBar Base Background
		 */
		public static final int title_back=0x7f020153;
		public static final int title_shadow=0x7f020154;
		/** TitleBar Base Background
		 */
		public static final int titlebar_back=0x7f020155;
		/** TitleBar Base Background
		 */
		public static final int titlebar_back_black=0x7f020156;
		public static final int titlebar_back_black_selector=0x7f020157;
		public static final int titlebar_back_white=0x7f020158;
		public static final int titlebar_back_white_selector=0x7f020159;
		/** Titlebar Search
		 */
		public static final int titlebar_search=0x7f02015a;
		/** Base Search Icon Selector
		 */
		public static final int titlebar_search_selector=0x7f02015b;
		public static final int titlebar_search_shadow=0x7f02015c;
		public static final int titlebar_search_shadow_selector=0x7f02015d;
		public static final int umeng_fb_action_replay=0x7f02015e;
		public static final int umeng_fb_arrow_right=0x7f02015f;
		public static final int umeng_fb_audio_dialog_cancel=0x7f020160;
		public static final int umeng_fb_audio_dialog_content=0x7f020161;
		public static final int umeng_fb_audio_play_01=0x7f020162;
		public static final int umeng_fb_audio_play_02=0x7f020163;
		public static final int umeng_fb_audio_play_03=0x7f020164;
		public static final int umeng_fb_audio_play_bg=0x7f020165;
		public static final int umeng_fb_keyboard=0x7f020166;
		public static final int umeng_fb_record=0x7f020167;
		/** AnswerToTheQuestion Dialog Cancel
		 */
		public static final int unuseful_nomal=0x7f020168;
		public static final int unuseful_press=0x7f020169;
		/** OpenGrame Start Game
		 */
		public static final int update_file_bg=0x7f02016a;
		/** AnswerToTheQuestion Dialog Booking
		 */
		public static final int useful_nomal=0x7f02016b;
		public static final int useful_press=0x7f02016c;
		/** User LogoBack Circle
		 */
		public static final int userlogo_circleback_big=0x7f02016d;
		public static final int userlogo_circleback_small=0x7f02016e;
		/** Open Game
		 */
		public static final int waiting_file_bg=0x7f02016f;
		public static final int weibo_login=0x7f020170;
		public static final int weixin_login=0x7f020171;
		/** Rhythem tag
		 */
		public static final int white_point=0x7f020172;
		public static final int wikicategory_bg_selector=0x7f020173;
	}
	public static final class id {
		/** Context List
		 */
		public static final int HListview_fragment_map=0x7f090105;
		public static final int actionbarLayout=0x7f090172;
		public static final int activity_splish_img=0x7f090058;
		public static final int answer_input_layout=0x7f09000a;
		public static final int atDescTextView=0x7f09017e;
		public static final int atLayout=0x7f090179;
		public static final int atTextView=0x7f09017d;
		public static final int backImageView=0x7f090181;
		public static final int box_rhythm=0x7f090044;
		public static final int btn=0x7f090075;
		public static final int btnApp=0x7f090169;
		public static final int btnAppExt=0x7f09016a;
		public static final int btnDb=0x7f090144;
		public static final int btnEmoji=0x7f090161;
		public static final int btnEmojiBitmap=0x7f090163;
		public static final int btnEmojiUrl=0x7f090162;
		public static final int btnFb=0x7f090145;
		public static final int btnFile=0x7f09016b;
		public static final int btnFlSw=0x7f090152;
		public static final int btnFlTc=0x7f090154;
		public static final int btnGetInfor=0x7f090155;
		public static final int btnGetToken=0x7f090153;
		public static final int btnGetUserInfor=0x7f090156;
		public static final int btnKx=0x7f090146;
		public static final int btnLeft=0x7f0900bc;
		public static final int btnMusic=0x7f090164;
		public static final int btnQz=0x7f090149;
		public static final int btnRight=0x7f0900bd;
		public static final int btnRr=0x7f090147;
		public static final int btnShSSK=0x7f09014d;
		public static final int btnShareAll=0x7f090150;
		public static final int btnShareAllGui=0x7f09014f;
		public static final int btnShareView=0x7f090151;
		public static final int btnSw=0x7f090148;
		public static final int btnTc=0x7f09014a;
		public static final int btnTumblr=0x7f09014e;
		public static final int btnTw=0x7f09014b;
		public static final int btnUpdate=0x7f09015d;
		public static final int btnUpload=0x7f09015e;
		public static final int btnUploadBm=0x7f09015f;
		public static final int btnUploadUrl=0x7f090160;
		public static final int btnVideo=0x7f090165;
		public static final int btnWebpage=0x7f090166;
		public static final int btnWebpageBm=0x7f090167;
		public static final int btnWebpageUrl=0x7f090168;
		public static final int btnYd=0x7f09014c;
		public static final int cell_goodgame_download_iv=0x7f090094;
		public static final int cell_goodgame_install_tv=0x7f09009a;
		public static final int cell_goodgame_iv=0x7f090091;
		public static final int cell_goodgame_name_tv=0x7f090092;
		public static final int cell_goodgame_open_tv=0x7f090098;
		public static final int cell_goodgame_pause_iv=0x7f090095;
		public static final int cell_goodgame_progress=0x7f090096;
		public static final int cell_goodgame_size_tv=0x7f090097;
		public static final int cell_goodgame_summary_tv=0x7f090093;
		public static final int cell_goodgame_update_tv=0x7f090099;
		public static final int cell_goodgame_waiting_tv=0x7f09009b;
		public static final int checkedImageView=0x7f090186;
		public static final int clamp=0x7f090002;
		public static final int closeImageView=0x7f090176;
		/** alert消息内容*
		 */
		public static final int content=0x7f090131;
		public static final int content_cell_recommendgame_left=0x7f0900b3;
		public static final int content_cell_recommendgame_right=0x7f0900b7;
		/** TextView */
		public static final int ctvName=0x7f090074;
		public static final int ctvStWc=0x7f09015a;
		public static final int ctvStWf=0x7f09015c;
		public static final int ctvStWm=0x7f09015b;
		/** alert消息提示*
		 */
		public static final int dialog_message=0x7f090132;
		public static final int divider=0x7f090177;
		public static final int edit_act_comments_content=0x7f090018;
		/** EditView */
		public static final int edit_act_modifyemail=0x7f09004a;
		public static final int edit_act_modifynick=0x7f09004d;
		public static final int edit_act_modifypwd_confirm=0x7f090052;
		public static final int edit_act_modifypwd_new=0x7f090051;
		public static final int edit_act_modifypwd_old=0x7f090050;
		public static final int edit_activity_search=0x7f09018a;
		public static final int edit_dialog_sina_content=0x7f0900cb;
		public static final int edit_login_email=0x7f090138;
		public static final int edit_login_pwd=0x7f090139;
		public static final int edit_regsiter_email=0x7f09016e;
		public static final int edit_regsiter_nick=0x7f09016f;
		public static final int edit_regsiter_pwd=0x7f090170;
		public static final int edtext_act_answerlist=0x7f09000d;
		public static final int fb_input_layout=0x7f09002d;
		public static final int fb_reply_content=0x7f0900d1;
		public static final int fb_reply_date=0x7f0900d0;
		public static final int fb_reply_item_view_line=0x7f0901a1;
		public static final int fb_reply_item_view_tag=0x7f0901a0;
		public static final int fb_reply_list=0x7f090031;
		public static final int fb_reply_progressBar=0x7f0900d2;
		public static final int fb_reply_refresh=0x7f090030;
		public static final int fb_reply_state_failed=0x7f0900d3;
		public static final int fb_send_btn=0x7f09002e;
		public static final int fb_send_content=0x7f09002f;
		public static final int footview_img=0x7f090137;
		public static final int footview_text=0x7f090136;
		public static final int fragment_goodgame_info_content_tv=0x7f0900f3;
		public static final int fragment_goodgame_info_download_iv=0x7f090038;
		public static final int fragment_goodgame_info_file_size_tv=0x7f0900f1;
		public static final int fragment_goodgame_info_icon_bg=0x7f0900eb;
		public static final int fragment_goodgame_info_icon_image=0x7f0900ec;
		public static final int fragment_goodgame_info_image=0x7f0900ea;
		public static final int fragment_goodgame_info_install_tv=0x7f09003e;
		public static final int fragment_goodgame_info_layout=0x7f0900f2;
		public static final int fragment_goodgame_info_name_tv=0x7f0900ed;
		public static final int fragment_goodgame_info_open_tv=0x7f09003c;
		public static final int fragment_goodgame_info_pause_iv=0x7f090039;
		public static final int fragment_goodgame_info_progress=0x7f09003a;
		public static final int fragment_goodgame_info_size_tv=0x7f09003b;
		public static final int fragment_goodgame_info_text_layout=0x7f0900ee;
		public static final int fragment_goodgame_info_theme_tv=0x7f0900ef;
		public static final int fragment_goodgame_info_type_tv=0x7f0900f0;
		public static final int fragment_goodgame_info_update_tv=0x7f09003d;
		public static final int fragment_goodgame_info_waiting_tv=0x7f09003f;
		public static final int framelayout_content=0x7f090010;
		public static final int goodgame_pager=0x7f090043;
		public static final int goodgame_title_tv=0x7f090189;
		public static final int gridView=0x7f090183;
		public static final int gridview_act_gameinfo=0x7f090042;
		public static final int gridview_dialog_theme=0x7f0900cd;
		public static final int gridview_fragment_map=0x7f090103;
		public static final int gridview_fragment_wiki=0x7f09011e;
		public static final int hScrollView=0x7f09017b;
		public static final int header_recommend_game_pager=0x7f090126;
		public static final int header_recommend_game_tag=0x7f090124;
		public static final int header_recommend_game_title=0x7f090125;
		public static final int imageRemoveBtn=0x7f090180;
		public static final int imageView=0x7f09017f;
		public static final int image_act_detail_buttom_back=0x7f090027;
		public static final int image_act_detail_buttom_collection=0x7f09002b;
		public static final int image_act_detail_buttom_comments=0x7f090028;
		public static final int image_act_detail_buttom_start=0x7f09002c;
		public static final int image_act_detail_buttom_usefull=0x7f09002a;
		public static final int image_act_modifyemail=0x7f09004b;
		public static final int image_act_modifynick=0x7f09004e;
		public static final int image_act_search_cancle=0x7f09018b;
		public static final int image_act_search_histroysearch_dele=0x7f090120;
		public static final int image_act_search_hotsearch_refresh=0x7f090123;
		public static final int image_act_setting_userlogo=0x7f09010c;
		public static final int image_act_wikidetail_buttom_back=0x7f090069;
		public static final int image_act_wikidetail_buttom_comments=0x7f09006a;
		public static final int image_act_wikidetail_buttom_start=0x7f09006d;
		public static final int image_act_wikidetail_buttom_usefull=0x7f09006c;
		public static final int image_back=0x7f090187;
		public static final int image_cell_context=0x7f090087;
		public static final int image_cell_context_tag=0x7f090081;
		public static final int image_cell_context_top=0x7f09007f;
		public static final int image_cell_html_img=0x7f0900a2;
		public static final int image_cell_menulist=0x7f0900a6;
		public static final int image_cell_notice_close=0x7f0900aa;
		public static final int image_dialog_progress=0x7f0900c7;
		public static final int image_fragment_home_sign=0x7f09012f;
		public static final int image_icon=0x7f090071;
		public static final int image_login_weibo=0x7f09013b;
		public static final int image_login_weixin=0x7f09013c;
		public static final int image_notice_horn=0x7f0900a8;
		public static final int image_popadv=0x7f0900e8;
		public static final int image_regsiter_back=0x7f09016d;
		public static final int image_titlebar_arrow_down=0x7f090101;
		public static final int imagesLinearLayout=0x7f09017c;
		public static final int imageview_act_userinfosetting_userlogo=0x7f09005b;
		public static final int img_act_comments_back=0x7f090017;
		public static final int img_act_detail_adv=0x7f090024;
		public static final int img_act_gameinfo_feature=0x7f090032;
		public static final int img_act_gameinfo_icon=0x7f090033;
		/** ImageView */
		public static final int img_act_main_search=0x7f090048;
		public static final int img_act_main_user=0x7f090046;
		public static final int img_act_wikidetail_adv=0x7f090067;
		public static final int img_cell_answerlist_logo=0x7f090076;
		public static final int img_cell_comments_userlogo=0x7f09007b;
		public static final int img_cell_recommendgame_left=0x7f0900b1;
		public static final int img_cell_recommendgame_right=0x7f0900b5;
		public static final int img_frg_answer_logo=0x7f0900d7;
		public static final int invisible=0x7f090005;
		public static final int ivLogo=0x7f090073;
		public static final int keyTextView=0x7f090141;
		public static final int layer_frg_answerdetail_content=0x7f0900db;
		public static final int layout_act_userinfosetting_email=0x7f09005e;
		public static final int layout_act_userinfosetting_nickname=0x7f09005c;
		public static final int layout_act_userinfosetting_pwd=0x7f090060;
		public static final int layout_act_userinfosetting_userlogo=0x7f09005a;
		public static final int layout_login=0x7f0900c1;
		public static final int layout_regsiter=0x7f0900c2;
		public static final int layout_setting_fragment_clearcache=0x7f090119;
		public static final int layout_setting_fragment_feedback=0x7f090116;
		public static final int layout_setting_fragment_logout=0x7f090113;
		public static final int layout_setting_fragment_mycollect=0x7f090110;
		public static final int layout_setting_fragment_mygold=0x7f090111;
		public static final int layout_setting_fragment_sharefriend=0x7f090114;
		public static final int layout_setting_fragment_sharepengyouquan=0x7f090115;
		public static final int layout_setting_fragment_theme=0x7f090117;
		public static final int layout_setting_fragment_userinfo=0x7f090112;
		public static final int layout_setting_fragment_version=0x7f09011b;
		public static final int layout_top=0x7f090133;
		public static final int layout_userinfo=0x7f0900d6;
		public static final int lin_act_setting_useinfo=0x7f09010f;
		public static final int lin_bottom=0x7f090040;
		public static final int linear_act_answerlist=0x7f090128;
		public static final int linear_act_cxtdetail_buttom=0x7f090026;
		public static final int linear_act_cxtdetail_relative_contain=0x7f090023;
		public static final int linear_act_search_histroy=0x7f090121;
		public static final int linear_act_wikidetail_buttom=0x7f090068;
		public static final int linear_act_wikidetail_relative_contain=0x7f090066;
		public static final int linear_content=0x7f09001e;
		public static final int linear_dialog_share_sina=0x7f0900ca;
		public static final int linear_dialog_share_wechat=0x7f0900c8;
		public static final int linear_dialog_share_wechat_moments=0x7f0900c9;
		public static final int linear_dialog_unusefull=0x7f0900cf;
		public static final int linear_dialog_usefull=0x7f0900ce;
		public static final int linear_fragment_home_dotcontent=0x7f09012d;
		public static final int linear_fragment_home_notice=0x7f09012e;
		public static final int linear_fragment_info_radioparent=0x7f0900fb;
		public static final int listView=0x7f090140;
		public static final int list_popwindow=0x7f09016c;
		public static final int listview_act_answerlist=0x7f09000b;
		public static final int listview_act_comments=0x7f090016;
		public static final int listview_act_search=0x7f090055;
		public static final int listview_act_wikilist=0x7f09006f;
		public static final int listview_activity_searchresult=0x7f090057;
		public static final int listview_fragment_collect=0x7f0900dd;
		public static final int listview_fragment_freshman=0x7f0900e2;
		public static final int listview_fragment_goldbean=0x7f0900e4;
		public static final int listview_fragment_goodgame=0x7f0900e6;
		public static final int listview_fragment_guide=0x7f0900f5;
		public static final int listview_fragment_home=0x7f0900f8;
		public static final int listview_fragment_info=0x7f0900fa;
		public static final int listview_fragment_question=0x7f090108;
		public static final int listview_fragment_selected=0x7f09010a;
		public static final int llItem=0x7f090072;
		public static final int llList=0x7f090143;
		public static final int llTitle=0x7f09013e;
		public static final int logoImageView=0x7f090184;
		public static final int lvFriendList=0x7f090157;
		public static final int lvPlats=0x7f09013f;
		public static final int mainRelLayout=0x7f090173;
		/** Tile mode value=> mirror repeat clamp*
		 */
		public static final int mirror=0x7f090003;
		public static final int nameTextView=0x7f090185;
		public static final int name_cell_recommendgame_left=0x7f0900b2;
		public static final int name_cell_recommendgame_right=0x7f0900b6;
		public static final int navigation_draw=0x7f0900df;
		public static final int negativeButton=0x7f090134;
		public static final int okImageView=0x7f090182;
		public static final int positiveButton=0x7f090135;
		public static final int pulldoorview_goodgame=0x7f0900e7;
		public static final int pushgame_frame=0x7f090054;
		public static final int rb_fragment_info_1=0x7f0900fd;
		public static final int rb_fragment_info_2=0x7f0900fe;
		public static final int rb_fragment_info_3=0x7f0900ff;
		public static final int rel_act_comments_sendcontain=0x7f090015;
		public static final int rel_act_gameinfo_action=0x7f090035;
		public static final int rel_cell_recommendgame_left=0x7f0900b0;
		public static final int rel_cell_recommendgame_right=0x7f0900b4;
		public static final int relative_act_hotsearch=0x7f090122;
		public static final int relative_act_search_histroy=0x7f09011f;
		public static final int relative_banner_fragment_home=0x7f09012a;
		public static final int relative_personcenter_enter=0x7f09010b;
		public static final int relative_progress=0x7f090025;
		public static final int relative_temp=0x7f0900c6;
		/** Tile mode value=> mirror repeat clamp*
		 */
		public static final int repeat=0x7f090004;
		public static final int rg_fragment_info=0x7f0900fc;
		public static final int roundedimage_cell_condation=0x7f090089;
		public static final int roundedimage_cell_gameinfo_grid=0x7f09008c;
		public static final int roundedimage_cell_mapgridview=0x7f0900a4;
		public static final int scollview_act_cxt_detail=0x7f09001a;
		public static final int scollview_act_wikidetail=0x7f090061;
		public static final int scroll_fragment_answerdetail=0x7f0900d5;
		public static final int statubar=0x7f0900de;
		public static final int swipeRefreshlayout_act_answer=0x7f090009;
		public static final int swipeRefreshlayout_act_comments=0x7f090014;
		public static final int swipeRefreshlayout_act_wikilist=0x7f09006e;
		public static final int swipeRefreshlayout_activity_searchresult=0x7f090056;
		public static final int swipeRefreshlayout_fragment_collect=0x7f0900dc;
		public static final int swipeRefreshlayout_fragment_freshman=0x7f0900e1;
		public static final int swipeRefreshlayout_fragment_goldbean=0x7f0900e3;
		public static final int swipeRefreshlayout_fragment_goodgame=0x7f0900e5;
		public static final int swipeRefreshlayout_fragment_guide=0x7f0900f4;
		public static final int swipeRefreshlayout_fragment_home=0x7f0900f7;
		public static final int swipeRefreshlayout_fragment_info=0x7f0900f9;
		public static final int swipeRefreshlayout_fragment_map=0x7f090102;
		public static final int swipeRefreshlayout_fragment_question=0x7f090107;
		public static final int swipeRefreshlayout_fragment_selected=0x7f090109;
		public static final int swipeRefreshlayout_fragment_wiki=0x7f09011d;
		public static final int swiperefreshlayout_frg_answerdetail=0x7f0900d4;
		public static final int tabs=0x7f090047;
		/** Object*
		 */
		public static final int tag_download=0x7f090000;
		public static final int tag_download_name=0x7f090001;
		public static final int temp_text=0x7f09009c;
		public static final int temp_toplayout=0x7f090080;
		public static final int textCounterTextView=0x7f09017a;
		public static final int textEditText=0x7f090178;
		public static final int text_act_answer_send=0x7f09000c;
		public static final int text_act_answerlist_answercount=0x7f090129;
		public static final int text_act_answerlist_title=0x7f090127;
		public static final int text_act_comments_send=0x7f090019;
		public static final int text_act_comments_title=0x7f090013;
		public static final int text_act_contextdetail_title=0x7f09001b;
		public static final int text_act_cxtdetail_author=0x7f09001c;
		public static final int text_act_cxtdetail_relative_tag=0x7f090022;
		public static final int text_act_cxtdetail_time=0x7f09001d;
		public static final int text_act_detail_buttom_commentcnt=0x7f090029;
		public static final int text_act_detail_shareweibo=0x7f09001f;
		public static final int text_act_detail_shareweixin=0x7f090020;
		public static final int text_act_detail_shareweixinmoments=0x7f090021;
		public static final int text_act_gameinfo_content=0x7f090041;
		public static final int text_act_gameinfo_name=0x7f090034;
		public static final int text_act_gameinfo_size=0x7f090037;
		public static final int text_act_gameinfo_theme=0x7f090036;
		public static final int text_act_modifyemail=0x7f09004c;
		public static final int text_act_modifynick=0x7f09004f;
		public static final int text_act_modifypwd=0x7f090053;
		public static final int text_act_search_cancle=0x7f09018c;
		public static final int text_act_setting_glodbeancount=0x7f09010d;
		public static final int text_act_setting_username=0x7f09010e;
		public static final int text_act_userinfosetting_email=0x7f09005f;
		public static final int text_act_userinfosetting_nick=0x7f09005d;
		public static final int text_act_wikidetail_author=0x7f090063;
		public static final int text_act_wikidetail_relative_tag=0x7f090065;
		public static final int text_act_wikidetail_time=0x7f090064;
		public static final int text_act_wikidetail_title=0x7f090062;
		public static final int text_act_wikidetaill_buttom_commentcnt=0x7f09006b;
		public static final int text_act_wikilist_category=0x7f090070;
		public static final int text_cell_answerlist_nick=0x7f090077;
		public static final int text_cell_answerlist_summary=0x7f090079;
		public static final int text_cell_answerlist_tag=0x7f09007a;
		public static final int text_cell_answerlist_time=0x7f090078;
		public static final int text_cell_comments_content=0x7f09007e;
		public static final int text_cell_comments_name=0x7f09007d;
		public static final int text_cell_comments_time=0x7f09007c;
		public static final int text_cell_condation=0x7f09008a;
		public static final int text_cell_context_content=0x7f090082;
		public static final int text_cell_context_goldbean=0x7f090088;
		public static final int text_cell_context_goldneed=0x7f090086;
		public static final int text_cell_context_time=0x7f090083;
		public static final int text_cell_context_useful=0x7f090084;
		public static final int text_cell_context_viewcount=0x7f090085;
		public static final int text_cell_cxtdetail_relative_title=0x7f09008b;
		public static final int text_cell_gameinfo_grid=0x7f09008d;
		public static final int text_cell_goldbean_content=0x7f09008f;
		public static final int text_cell_goldbean_count=0x7f09008e;
		public static final int text_cell_goldbean_time=0x7f090090;
		public static final int text_cell_homelist_content=0x7f09009d;
		public static final int text_cell_homelist_count=0x7f09009f;
		public static final int text_cell_homelist_goldbean=0x7f0900a0;
		public static final int text_cell_homelist_time=0x7f09009e;
		public static final int text_cell_mapgridview=0x7f0900a5;
		public static final int text_cell_menulist=0x7f0900a7;
		public static final int text_cell_orderhlistview=0x7f0900ab;
		public static final int text_cell_p=0x7f0900a1;
		public static final int text_cell_qnalist_answer=0x7f0900af;
		public static final int text_cell_qnalist_nick=0x7f0900ac;
		public static final int text_cell_qnalist_qtitle=0x7f0900ad;
		public static final int text_cell_qnalist_tag=0x7f0900ae;
		public static final int text_cell_search=0x7f0900b8;
		public static final int text_cell_theme_grid=0x7f0900b9;
		public static final int text_cell_wikicategory=0x7f0900ba;
		public static final int text_cell_wikicategory_count=0x7f0900bb;
		public static final int text_dialog_frocedown_content=0x7f0900be;
		public static final int text_dialog_frocedown_nega=0x7f0900c0;
		public static final int text_dialog_frocedown_pos=0x7f0900bf;
		public static final int text_dialog_progress_msg=0x7f0900c5;
		public static final int text_dialog_sina_count=0x7f0900cc;
		public static final int text_fragment_setting_imagecache=0x7f09011a;
		public static final int text_fragment_setting_version=0x7f09011c;
		public static final int text_frg_answer_nick=0x7f0900d8;
		public static final int text_frg_answer_tag=0x7f0900d9;
		public static final int text_frg_answer_usefullcount=0x7f0900da;
		public static final int text_frg_guide=0x7f0900f6;
		public static final int text_iknow=0x7f090130;
		public static final int text_login_login=0x7f09013a;
		public static final int text_login_regsiter=0x7f09013d;
		public static final int text_paizhao_dialog=0x7f0900c3;
		public static final int text_popadv=0x7f0900e9;
		public static final int text_regsiter_regsiter=0x7f090171;
		public static final int text_setting_fragment_themename=0x7f090118;
		public static final int text_title=0x7f09018d;
		public static final int text_titlebar_detail_usefull=0x7f090188;
		public static final int text_zhaopian_dialog=0x7f0900c4;
		public static final int textview_cell_notice=0x7f0900a9;
		public static final int textview_fragment_home_banner=0x7f09012c;
		public static final int title=0x7f090045;
		public static final int titleEditText=0x7f090175;
		public static final int titleLayout=0x7f090174;
		public static final int titlebar_search=0x7f0900e0;
		public static final int titlebar_title=0x7f090100;
		public static final int touchViewPager_image=0x7f09018e;
		public static final int touchview_fragment_map=0x7f090104;
		public static final int tvFriendListItem=0x7f090158;
		public static final int tvJson=0x7f090159;
		public static final int umeng_fb_action_collapse=0x7f090195;
		public static final int umeng_fb_audio_dialog_count_down_tag_tv=0x7f090193;
		public static final int umeng_fb_audio_dialog_count_down_tv=0x7f090191;
		public static final int umeng_fb_audio_dialog_count_tv=0x7f090192;
		public static final int umeng_fb_audio_dialog_layout=0x7f090190;
		public static final int umeng_fb_container=0x7f09018f;
		public static final int umeng_fb_contact_spinner=0x7f09019c;
		public static final int umeng_fb_contact_title=0x7f090194;
		public static final int umeng_fb_keyboard_tag_btn=0x7f0901a2;
		public static final int umeng_fb_record_btn=0x7f0901a3;
		public static final int umeng_fb_record_tag_btn=0x7f09019f;
		public static final int umeng_fb_reply_audio_duration=0x7f0901a7;
		public static final int umeng_fb_reply_audio_layout=0x7f0901a5;
		public static final int umeng_fb_reply_audio_play_anim=0x7f0901a6;
		public static final int umeng_fb_reply_content=0x7f0901aa;
		public static final int umeng_fb_reply_content_layout=0x7f0901a4;
		public static final int umeng_fb_reply_date=0x7f0901a8;
		public static final int umeng_fb_reply_item_view_line=0x7f09019b;
		public static final int umeng_fb_reply_item_view_tag=0x7f09019a;
		public static final int umeng_fb_reply_list=0x7f090199;
		public static final int umeng_fb_resend=0x7f0901a9;
		public static final int umeng_fb_send_btn=0x7f09019d;
		public static final int umeng_fb_send_content=0x7f09019e;
		public static final int umeng_fb_send_layout=0x7f090197;
		public static final int umeng_fb_spinnerTarget=0x7f090196;
		public static final int umeng_fb_swipe_container=0x7f090198;
		public static final int umeng_fb_welcome_info=0x7f0901ab;
		public static final int valueTextView=0x7f090142;
		public static final int view_act_base_backstatebar=0x7f09000e;
		public static final int view_act_base_backtitlebar=0x7f09000f;
		public static final int view_act_base_frontstatebar=0x7f090011;
		public static final int view_act_base_fronttitlebar=0x7f090012;
		public static final int viewpager_act_answerdetail=0x7f090008;
		public static final int viewpager_act_main=0x7f090049;
		public static final int viewpager_activity_touchviewpager=0x7f090059;
		public static final int viewpager_fragment_home_banner=0x7f09012b;
		public static final int visible=0x7f090006;
		public static final int webview_act_addetail=0x7f090007;
		public static final int webview_cell_table=0x7f0900a3;
		public static final int wrapviewgroup_fragment_map=0x7f090106;
	}
	public static final class layout {
		/** AdBanner
		 */
		public static final int act_addwebview=0x7f030000;
		public static final int activity_answerdetail=0x7f030001;
		public static final int activity_answerlist=0x7f030002;
		public static final int activity_base=0x7f030003;
		/** 评论
		 */
		public static final int activity_comments=0x7f030004;
		/** Context Detail Native
		 */
		public static final int activity_contextdetailnative=0x7f030005;
		public static final int activity_feedback=0x7f030006;
		public static final int activity_gameinfo=0x7f030007;
		/** 精品游戏
		 */
		public static final int activity_goodgame=0x7f030008;
		public static final int activity_main=0x7f030009;
		public static final int activity_modify_email=0x7f03000a;
		public static final int activity_modify_nickname=0x7f03000b;
		public static final int activity_modify_pwd=0x7f03000c;
		public static final int activity_pushgame=0x7f03000d;
		public static final int activity_search=0x7f03000e;
		public static final int activity_searchresult=0x7f03000f;
		public static final int activity_startpage=0x7f030010;
		public static final int activity_touchviewpager=0x7f030011;
		public static final int activity_userinfosetting=0x7f030012;
		/** 中国音游Wiki详情
		 */
		public static final int activity_wikidetail=0x7f030013;
		/** 中国音游WIKI
		 */
		public static final int activity_wikilist=0x7f030014;
		public static final int adapter_rhythm_icon=0x7f030015;
		public static final int auth_page_item=0x7f030016;
		/** Custom Button Item
		 */
		public static final int button_list_item=0x7f030017;
		/** Answer List Statu
		 */
		public static final int cell_answerlist=0x7f030018;
		public static final int cell_comment=0x7f030019;
		/** 空页面
		 */
		public static final int cell_common_contextlist=0x7f03001a;
		/** 空页面
		 */
		public static final int cell_common_contextlist_image_left=0x7f03001b;
		/** 空页面
		 */
		public static final int cell_common_contextlist_small_image=0x7f03001c;
		/** Context Condation list Item
		 */
		public static final int cell_condationhlistview=0x7f03001d;
		/** Context Detail Recomend Item
		 */
		public static final int cell_cxtdetail_relative=0x7f03001e;
		/** GameList Grid Item
		 */
		public static final int cell_gameinfo_grid=0x7f03001f;
		public static final int cell_goldbeanlist=0x7f030020;
		public static final int cell_goodgame=0x7f030021;
		/** 编程活动
		 */
		public static final int cell_homelist_event=0x7f030022;
		/** Home Guide list Item
		 */
		public static final int cell_homelist_guide=0x7f030023;
		public static final int cell_homelist_news=0x7f030024;
		public static final int cell_html_h_layout=0x7f030025;
		public static final int cell_html_img_layout=0x7f030026;
		public static final int cell_html_p_layout=0x7f030027;
		public static final int cell_html_p_layout_gray=0x7f030028;
		/** Table content shown in a WebView
		 */
		public static final int cell_html_table_layout=0x7f030029;
		/** 地图Grid Item
		 */
		public static final int cell_mapgridview=0x7f03002a;
		/** 左侧菜单ListItem
		 */
		public static final int cell_menulist=0x7f03002b;
		public static final int cell_notice=0x7f03002c;
		/** Order list Item
		 */
		public static final int cell_orderhlistview=0x7f03002d;
		/** List Popupwindow Item
		 */
		public static final int cell_popwindow_list=0x7f03002e;
		/** Question
		 */
		public static final int cell_qnalist=0x7f03002f;
		/** Recommend Game
		 */
		public static final int cell_recommend_game=0x7f030030;
		/** 热搜
		 */
		public static final int cell_search=0x7f030031;
		/** 皮肤Grid Item
		 */
		public static final int cell_theme_grid=0x7f030032;
		/** 中国音游wiki分类Grid Item
		 */
		public static final int cell_wikicategroy_grid=0x7f030033;
		public static final int demo_page_item=0x7f030034;
		public static final int dialog_frocedown=0x7f030035;
		/** Dialog Login
		 */
		public static final int dialog_login=0x7f030036;
		public static final int dialog_photo=0x7f030037;
		public static final int dialog_progress=0x7f030038;
		/** Dialog Share
		 */
		public static final int dialog_share=0x7f030039;
		/** Dialog Sina Share
		 */
		public static final int dialog_sina_share=0x7f03003a;
		/** 皮肤
		 */
		public static final int dialog_theme=0x7f03003b;
		public static final int dialog_usefull=0x7f03003c;
		public static final int feedback_dev_reply=0x7f03003d;
		public static final int feedback_user_reply=0x7f03003e;
		public static final int fragment_answerdetail=0x7f03003f;
		public static final int fragment_collectedlist=0x7f030040;
		public static final int fragment_freshman=0x7f030041;
		public static final int fragment_goldbean=0x7f030042;
		/** 精品游戏
		 */
		public static final int fragment_goodgame=0x7f030043;
		public static final int fragment_goodgame_info=0x7f030044;
		public static final int fragment_guide=0x7f030045;
		public static final int fragment_home=0x7f030046;
		/** Question&News
		 */
		public static final int fragment_info=0x7f030047;
		public static final int fragment_map=0x7f030048;
		/** 提问
		 */
		public static final int fragment_question=0x7f030049;
		/** 精选
		 */
		public static final int fragment_selected=0x7f03004a;
		public static final int fragment_setting=0x7f03004b;
		/** 中国音游Wiki
		 */
		public static final int fragment_wiki=0x7f03004c;
		/** Search Activity Header View
		 */
		public static final int header_act_search=0x7f03004d;
		public static final int header_goodgame=0x7f03004e;
		public static final int header_recommend_game=0x7f03004f;
		/** 行头部
		 */
		public static final int headview_answerlist=0x7f030050;
		/** GameList HeadView
		 */
		public static final int headview_fragment_gamelist=0x7f030051;
		public static final int headview_fragment_home=0x7f030052;
		public static final int layout_collect_dialog=0x7f030053;
		public static final int layout_mydialog=0x7f030054;
		public static final int loadmore_footview=0x7f030055;
		/** Dialog Login
		 */
		public static final int login_layout=0x7f030056;
		public static final int page_auth=0x7f030057;
		public static final int page_custom_fields=0x7f030058;
		public static final int page_custom_fields_item=0x7f030059;
		public static final int page_customer=0x7f03005a;
		public static final int page_demo=0x7f03005b;
		public static final int page_get_access_token=0x7f03005c;
		public static final int page_get_friend_list=0x7f03005d;
		public static final int page_get_friend_list_item=0x7f03005e;
		public static final int page_get_user_info=0x7f03005f;
		public static final int page_show_user_info=0x7f030060;
		public static final int page_wechate=0x7f030061;
		public static final int popwindow_list=0x7f030062;
		/** Registe Layout
		 */
		public static final int registe_layout=0x7f030063;
		public static final int skyblue_editpage=0x7f030064;
		public static final int skyblue_editpage_at_layout=0x7f030065;
		public static final int skyblue_editpage_inc_image_layout=0x7f030066;
		public static final int skyblue_share_actionbar=0x7f030067;
		public static final int skyblue_share_platform_list=0x7f030068;
		public static final int skyblue_share_platform_list_item=0x7f030069;
		public static final int temp=0x7f03006a;
		/** 编程活动评论
		 */
		public static final int titlebar_adddetail=0x7f03006b;
		/** 回复详细标题栏
		 */
		public static final int titlebar_answerdetail=0x7f03006c;
		/** 回复详细标题栏
		 */
		public static final int titlebar_answerlist=0x7f03006d;
		public static final int titlebar_collectlist=0x7f03006e;
		/** 编程活动详情
		 */
		public static final int titlebar_contextdetail=0x7f03006f;
		/** Feedback User 
		 */
		public static final int titlebar_feedback=0x7f030070;
		public static final int titlebar_goldbeanlog=0x7f030071;
		/** 精品游戏
		 */
		public static final int titlebar_goodgame=0x7f030072;
		/** Setting
		 */
		public static final int titlebar_modify_email=0x7f030073;
		public static final int titlebar_modify_nickname=0x7f030074;
		public static final int titlebar_modify_pwd=0x7f030075;
		public static final int titlebar_search=0x7f030076;
		public static final int titlebar_searchresult=0x7f030077;
		public static final int titlebar_setting=0x7f030078;
		public static final int titlebar_touchviewpager=0x7f030079;
		public static final int titlebar_userinfosetting=0x7f03007a;
		/** 中国音游Wiki详情
		 */
		public static final int titlebar_wikilist=0x7f03007b;
		public static final int touch_viewpageritem=0x7f03007c;
		public static final int umeng_fb_activity_conversation=0x7f03007d;
		public static final int umeng_fb_audio_dialog=0x7f03007e;
		public static final int umeng_fb_contact=0x7f03007f;
		public static final int umeng_fb_contact_spinner=0x7f030080;
		public static final int umeng_fb_fragment=0x7f030081;
		public static final int umeng_fb_input_contact=0x7f030082;
		public static final int umeng_fb_input_conversation=0x7f030083;
		public static final int umeng_fb_input_conversation_audio=0x7f030084;
		public static final int umeng_fb_reply_item_audio=0x7f030085;
		public static final int umeng_fb_reply_item_text=0x7f030086;
		public static final int umeng_fb_welcome_item=0x7f030087;
	}
	public static final class string {
		public static final int action_settings=0x7f0600a2;
		public static final int app_name=0x7f060056;
		public static final int app_upload=0x7f06008c;
		public static final int app_upload_extinfo=0x7f06008d;
		public static final int baidutieba=0x7f06004c;
		public static final int baidutieba_client_inavailable=0x7f06001e;
		public static final int bluetooth=0x7f060042;
		public static final int buy_failed=0x7f06009c;
		public static final int buy_success=0x7f06009b;
		public static final int cancel=0x7f060001;
		public static final int customer_douban=0x7f06006f;
		public static final int customer_facebook=0x7f060070;
		public static final int customer_kaixin=0x7f060077;
		public static final int customer_nemb=0x7f060071;
		public static final int customer_qzone=0x7f060074;
		public static final int customer_renren=0x7f060072;
		public static final int customer_sina=0x7f060073;
		public static final int customer_sohu=0x7f060078;
		public static final int customer_suishenkan=0x7f06007a;
		public static final int customer_tencent=0x7f060075;
		public static final int customer_tumblr=0x7f06007b;
		public static final int customer_twitter=0x7f060076;
		public static final int customer_youdao=0x7f060079;
		public static final int demo_get_access_token=0x7f06006a;
		public static final int demo_get_my_info=0x7f06006b;
		public static final int demo_get_other_info=0x7f06006c;
		public static final int demo_share_all=0x7f060069;
		public static final int demo_share_all_gui=0x7f060068;
		public static final int douban=0x7f06002f;
		public static final int dropbox=0x7f060039;
		public static final int email=0x7f06002a;
		public static final int emoji_upload=0x7f060084;
		public static final int emoji_upload_bm=0x7f060086;
		public static final int emoji_upload_url=0x7f060085;
		public static final int evenote_title=0x7f06007f;
		public static final int evernote=0x7f060031;
		public static final int facebook=0x7f060026;
		public static final int facebookmessenger=0x7f06004b;
		public static final int file_upload=0x7f06008e;
		public static final int finish=0x7f060002;
		public static final int flickr=0x7f060037;
		public static final int foursquare=0x7f060034;
		public static final int get_other_info_format=0x7f060066;
		public static final int get_sina_friends_list=0x7f06006d;
		public static final int get_tencent_friends_list=0x7f06006e;
		public static final int get_token_format=0x7f060064;
		public static final int get_user_info_format=0x7f060065;
		public static final int google_plus_client_inavailable=0x7f060015;
		public static final int googleplus=0x7f060033;
		public static final int image_upload=0x7f060081;
		public static final int image_upload_bitmap=0x7f060082;
		public static final int image_upload_url=0x7f060083;
		public static final int instagram=0x7f06003b;
		public static final int instagram_client_inavailable=0x7f060018;
		public static final int install=0x7f0600a4;
		public static final int instapager_email_or_password_incorrect=0x7f06004a;
		public static final int instapager_login_html=0x7f060000;
		public static final int instapaper=0x7f060045;
		public static final int instapaper_email=0x7f060046;
		public static final int instapaper_login=0x7f060048;
		public static final int instapaper_logining=0x7f060049;
		public static final int instapaper_pwd=0x7f060047;
		public static final int kaixin=0x7f060029;
		public static final int kakaostory=0x7f060040;
		public static final int kakaostory_client_inavailable=0x7f06001c;
		public static final int kakaotalk=0x7f06003f;
		public static final int kakaotalk_client_inavailable=0x7f06001b;
		public static final int laiwang=0x7f06004d;
		public static final int laiwang_client_inavailable=0x7f06001f;
		public static final int laiwangcustomize=0x7f06009d;
		public static final int laiwangmoments=0x7f06004e;
		public static final int line=0x7f060041;
		public static final int line_client_inavailable=0x7f06001a;
		public static final int linkedin=0x7f060032;
		public static final int list_friends=0x7f06000a;
		public static final int mingdao=0x7f06003e;
		public static final int mingdao_share_content=0x7f060052;
		public static final int more=0x7f060057;
		public static final int multi_share=0x7f060006;
		public static final int music_upload=0x7f060087;
		public static final int neteasemicroblog=0x7f06002e;
		public static final int not_yet_authorized=0x7f06007c;
		public static final int open=0x7f0600a3;
		public static final int pinterest=0x7f060036;
		public static final int pinterest_client_inavailable=0x7f060017;
		public static final int plz_choose_wechat=0x7f060063;
		public static final int pocket=0x7f060044;
		public static final int pull_to_refresh=0x7f06000c;
		public static final int qq=0x7f060035;
		public static final int qq_client_inavailable=0x7f060016;
		public static final int qq_share_from_qqlogin=0x7f0600a0;
		public static final int qq_share_from_tlogin=0x7f0600a1;
		public static final int qq_share_way=0x7f06009f;
		public static final int qzone=0x7f060022;
		public static final int qzone_add_blog_sample=0x7f060093;
		public static final int qzone_customer_share_style=0x7f06009e;
		public static final int receive_rewards=0x7f06009a;
		public static final int refreshing=0x7f06000e;
		public static final int release_to_refresh=0x7f06000d;
		public static final int renren=0x7f060028;
		public static final int select_a_friend=0x7f060010;
		public static final int select_one_plat_at_least=0x7f060009;
		public static final int shake2share=0x7f06000f;
		public static final int share=0x7f060005;
		public static final int share_canceled=0x7f060008;
		public static final int share_completed=0x7f060007;
		public static final int share_content=0x7f06007d;
		public static final int share_content_short=0x7f06007e;
		public static final int share_failed=0x7f06000b;
		public static final int share_to=0x7f060004;
		public static final int share_to_baidutieba=0x7f06004f;
		public static final int share_to_favorite=0x7f060091;
		public static final int share_to_format=0x7f060067;
		public static final int share_to_mingdao=0x7f060053;
		public static final int share_to_moment=0x7f060090;
		public static final int share_to_qq=0x7f060051;
		public static final int share_to_qzone=0x7f060050;
		public static final int share_to_qzone_default=0x7f060054;
		public static final int share_to_wechat=0x7f06008f;
		public static final int share_to_yixin=0x7f060096;
		public static final int share_to_yixin_favorite=0x7f060098;
		public static final int share_to_yixin_moment=0x7f060097;
		public static final int sharing=0x7f060003;
		public static final int shortmessage=0x7f06002b;
		public static final int sinaweibo=0x7f060020;
		public static final int sm_item_about=0x7f060062;
		public static final int sm_item_auth=0x7f060059;
		public static final int sm_item_custom_fields=0x7f06005d;
		public static final int sm_item_customer=0x7f06005c;
		public static final int sm_item_demo=0x7f060058;
		public static final int sm_item_fl_tc=0x7f06005f;
		public static final int sm_item_fl_weibo=0x7f06005e;
		public static final int sm_item_share_view=0x7f060060;
		public static final int sm_item_visit_website=0x7f060061;
		public static final int sm_item_wechat=0x7f06005a;
		public static final int sm_item_yixin=0x7f06005b;
		public static final int sohumicroblog=0x7f06002c;
		public static final int sohusuishenkan=0x7f06002d;
		public static final int tencentweibo=0x7f060021;
		public static final int tumblr=0x7f060038;
		public static final int twitter=0x7f060027;
		public static final int umeng_fb_back=0x7f0600a7;
		public static final int umeng_fb_change_contact_title=0x7f0600aa;
		public static final int umeng_fb_contact_email=0x7f0600b8;
		public static final int umeng_fb_contact_info=0x7f0600ab;
		public static final int umeng_fb_contact_info_hint=0x7f0600a6;
		public static final int umeng_fb_contact_key_email=0x7f0600be;
		public static final int umeng_fb_contact_key_other=0x7f0600c0;
		public static final int umeng_fb_contact_key_phone=0x7f0600bf;
		public static final int umeng_fb_contact_key_qq=0x7f0600bd;
		public static final int umeng_fb_contact_other=0x7f0600ba;
		public static final int umeng_fb_contact_phone=0x7f0600b9;
		public static final int umeng_fb_contact_qq=0x7f0600b7;
		public static final int umeng_fb_contact_save=0x7f0600b2;
		public static final int umeng_fb_count_down=0x7f0600c6;
		public static final int umeng_fb_feedback=0x7f0600b1;
		public static final int umeng_fb_no_record_permission=0x7f0600c8;
		public static final int umeng_fb_notification_content_formatter_multiple_msg=0x7f0600b0;
		public static final int umeng_fb_notification_content_formatter_single_msg=0x7f0600af;
		public static final int umeng_fb_notification_ticker_text=0x7f0600ae;
		public static final int umeng_fb_press_speech=0x7f0600c1;
		public static final int umeng_fb_record_fail=0x7f0600c7;
		public static final int umeng_fb_record_time_short=0x7f0600c5;
		public static final int umeng_fb_release_cancel=0x7f0600c3;
		public static final int umeng_fb_release_send=0x7f0600c2;
		public static final int umeng_fb_reply_content_default=0x7f0600ad;
		public static final int umeng_fb_send=0x7f0600ac;
		public static final int umeng_fb_send_fail=0x7f0600bb;
		public static final int umeng_fb_sending=0x7f0600bc;
		public static final int umeng_fb_slide_up_cancel=0x7f0600c4;
		public static final int umeng_fb_time_minutes_ago=0x7f0600b4;
		public static final int umeng_fb_time_pre_year_format=0x7f0600b6;
		public static final int umeng_fb_time_right_now=0x7f0600b3;
		public static final int umeng_fb_time_this_year_format=0x7f0600b5;
		public static final int umeng_fb_title=0x7f0600a8;
		public static final int umeng_fb_write_contact_title=0x7f0600a9;
		public static final int update=0x7f060080;
		public static final int use_login_button=0x7f060055;
		public static final int video_upload=0x7f060088;
		public static final int vkontakte=0x7f06003a;
		public static final int waiting=0x7f0600a5;
		public static final int webpage_upload=0x7f060089;
		public static final int webpage_upload_bitmap=0x7f06008a;
		public static final int webpage_upload_url=0x7f06008b;
		public static final int website=0x7f060012;
		public static final int wechat=0x7f060023;
		public static final int wechat_client_inavailable=0x7f060014;
		public static final int wechat_client_is_not_installed_correctly=0x7f060094;
		public static final int wechat_client_not_support_following_operation=0x7f060095;
		public static final int wechat_demo_title=0x7f060092;
		public static final int wechatfavorite=0x7f060025;
		public static final int wechatmoments=0x7f060024;
		public static final int weibo_oauth_regiseter=0x7f060011;
		public static final int weibo_upload_content=0x7f060013;
		public static final int whatsapp=0x7f060043;
		public static final int whatsapp_client_inavailable=0x7f06001d;
		public static final int yixin=0x7f06003c;
		public static final int yixin_client_inavailable=0x7f060019;
		public static final int yixin_demo_title=0x7f060099;
		public static final int yixinmoments=0x7f06003d;
		public static final int youdao=0x7f060030;
	}
	public static final class style {
		/** 抖动
		 */
		public static final int ActivityAnim=0x7f070008;
		/** Base Application theme.
		 */
		public static final int AppTheme=0x7f070000;
		/** Base Dialog
		 */
		public static final int Dialog=0x7f070004;
		public static final int Theme_Basic=0x7f070007;
		public static final int Theme_Basic_noAnim=0x7f070006;
		public static final int Theme_Blue_gray=0x7f070011;
		public static final int Theme_Blue_gray_noAnim=0x7f070012;
		public static final int Theme_Brown=0x7f07000f;
		public static final int Theme_Brown_noAnim=0x7f070010;
		public static final int Theme_Bule=0x7f070009;
		public static final int Theme_Bule_noAnim=0x7f07000a;
		public static final int Theme_Green=0x7f07000d;
		public static final int Theme_Green_noAnim=0x7f07000e;
		public static final int Theme_Lime=0x7f070013;
		public static final int Theme_Lime_noAnim=0x7f070014;
		public static final int Theme_Purple=0x7f070015;
		public static final int Theme_Red=0x7f07000b;
		public static final int Theme_Red_noAnim=0x7f07000c;
		public static final int Theme_Teal=0x7f070017;
		public static final int Theme_Teal_noAnim=0x7f070018;
		public static final int Theme_purple_noAnim=0x7f070016;
		/** 语音出现跟隐藏的样式
		 */
		public static final int UmengFBSpeechStyle=0x7f070019;
		/** Custom Dialog theme
		 */
		public static final int dialogAmincenter=0x7f070005;
		/** Dialog Theme From Bottom
		 */
		public static final int fromButtomDialog=0x7f070003;
		/** MainActivity Menu
		 */
		public static final int myDialogstyle=0x7f070002;
		/** ScrollBar Theme
		 */
		public static final int scrollbar_style=0x7f070001;
	}
	public static final class styleable {
		/** Attributes for the CircleImageView.
	@attr name com.ixvovia.baoweiluoboguanka:border_width
	@attr name com.ixvovia.baoweiluoboguanka:border_color
		*/
		public static final int[] CircleImageView={
			0x7f010001, 0x7f010002
		};
		public static final int CircleImageView_border_color=1;
		public static final int CircleImageView_border_width=0;
		/**
		@attr name com.ixvovia.baoweiluoboguanka:mlpb_inner_radius
		@attr name com.ixvovia.baoweiluoboguanka:mlpb_background_color
		@attr name com.ixvovia.baoweiluoboguanka:mlpb_progress_color
		@attr name com.ixvovia.baoweiluoboguanka:mlpb_progress_stoke_width
		@attr name com.ixvovia.baoweiluoboguanka:mlpb_show_arrow
		@attr name com.ixvovia.baoweiluoboguanka:mlpb_enable_circle_background
		@attr name com.ixvovia.baoweiluoboguanka:mlpb_arrow_width
		@attr name com.ixvovia.baoweiluoboguanka:mlpb_arrow_height
		@attr name com.ixvovia.baoweiluoboguanka:mlpb_progress
		@attr name com.ixvovia.baoweiluoboguanka:mlpb_max
		@attr name com.ixvovia.baoweiluoboguanka:mlpb_progress_text_size
		@attr name com.ixvovia.baoweiluoboguanka:mlpb_progress_text_color
		@attr name com.ixvovia.baoweiluoboguanka:mlpb_progress_text_visibility
		*/
		public static final int[] CircleProgressBar={
			0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e,
			0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032,
			0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036,
			0x7f010037
		};
		public static final int CircleProgressBar_mlpb_arrow_height=7;
		public static final int CircleProgressBar_mlpb_arrow_width=6;
		public static final int CircleProgressBar_mlpb_background_color=1;
		public static final int CircleProgressBar_mlpb_enable_circle_background=5;
		public static final int CircleProgressBar_mlpb_inner_radius=0;
		public static final int CircleProgressBar_mlpb_max=9;
		public static final int CircleProgressBar_mlpb_progress=8;
		public static final int CircleProgressBar_mlpb_progress_color=2;
		public static final int CircleProgressBar_mlpb_progress_stoke_width=3;
		public static final int CircleProgressBar_mlpb_progress_text_color=11;
		public static final int CircleProgressBar_mlpb_progress_text_size=10;
		public static final int CircleProgressBar_mlpb_progress_text_visibility=12;
		public static final int CircleProgressBar_mlpb_show_arrow=4;
		/** Attributes for the DonutProgress
	@attr name com.ixvovia.baoweiluoboguanka:donut_progress
	@attr name com.ixvovia.baoweiluoboguanka:donut_max
	@attr name com.ixvovia.baoweiluoboguanka:donut_unfinished_color
	@attr name com.ixvovia.baoweiluoboguanka:donut_finished_color
	@attr name com.ixvovia.baoweiluoboguanka:donut_finished_stroke_width
	@attr name com.ixvovia.baoweiluoboguanka:donut_unfinished_stroke_width
	@attr name com.ixvovia.baoweiluoboguanka:donut_text_size
	@attr name com.ixvovia.baoweiluoboguanka:donut_text_color
	@attr name com.ixvovia.baoweiluoboguanka:donut_prefix_text
	@attr name com.ixvovia.baoweiluoboguanka:donut_suffix_text
	@attr name com.ixvovia.baoweiluoboguanka:donut_background_color
	@attr name com.ixvovia.baoweiluoboguanka:donut_inner_bottom_text
	@attr name com.ixvovia.baoweiluoboguanka:donut_inner_bottom_text_size
	@attr name com.ixvovia.baoweiluoboguanka:donut_inner_bottom_text_color
		*/
		public static final int[] DonutProgress={
			0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f,
			0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023,
			0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027,
			0x7f010028, 0x7f010029
		};
		public static final int DonutProgress_donut_background_color=10;
		public static final int DonutProgress_donut_finished_color=3;
		public static final int DonutProgress_donut_finished_stroke_width=4;
		public static final int DonutProgress_donut_inner_bottom_text=11;
		public static final int DonutProgress_donut_inner_bottom_text_color=13;
		public static final int DonutProgress_donut_inner_bottom_text_size=12;
		public static final int DonutProgress_donut_max=1;
		public static final int DonutProgress_donut_prefix_text=8;
		public static final int DonutProgress_donut_progress=0;
		public static final int DonutProgress_donut_suffix_text=9;
		public static final int DonutProgress_donut_text_color=7;
		public static final int DonutProgress_donut_text_size=6;
		public static final int DonutProgress_donut_unfinished_color=2;
		public static final int DonutProgress_donut_unfinished_stroke_width=5;
		/**
		  @see #DragTopLayout_dtlCaptureTop
		@see #DragTopLayout_dtlCollapseOffset
		@see #DragTopLayout_dtlDragContentView
		@see #DragTopLayout_dtlOpen
		@see #DragTopLayout_dtlOverDrag
		@see #DragTopLayout_dtlTopView
		*/
		public static final int[] DragTopLayout={
			0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
			0x7f010007, 0x7f010008
		};
		public static final int DragTopLayout_dtlCaptureTop=5;
		public static final int DragTopLayout_dtlCollapseOffset=0;
		public static final int DragTopLayout_dtlDragContentView=4;
		public static final int DragTopLayout_dtlOpen=2;
		public static final int DragTopLayout_dtlOverDrag=1;
		public static final int DragTopLayout_dtlTopView=3;
		/**
		@attr name android:fadingEdgeLength
		@attr name android:divider
		@attr name android:requiresFadingEdge
		@attr name com.ixvovia.baoweiluoboguanka:dividerWidth
		*/
		public static final int[] HorizontalListView={
			0x010100e0, 0x01010129, 0x010103a5, 0x7f01002a
		};
		public static final int HorizontalListView_android_divider=1;
		public static final int HorizontalListView_android_fadingEdgeLength=0;
		public static final int HorizontalListView_android_requiresFadingEdge=2;
		public static final int HorizontalListView_dividerWidth=3;
		/**
		  Specify the id of the child to scroll in the Layout.
		<p>Must be a id reference, such as <code>"@id:foobar"</code> or
		<code>"@+id/"</code>.
		@attr name com.ixvovia.baoweiluoboguanka:scrollableChildId
		*/
		public static final int[] ImprovedSwipeLayoutAttrs={
			0x7f010000
		};
		public static final int ImprovedSwipeLayoutAttrs_scrollableChildId=0;
		/**
		@attr name com.ixvovia.baoweiluoboguanka:pstsIndicatorColor
		@attr name com.ixvovia.baoweiluoboguanka:pstsUnderlineColor
		@attr name com.ixvovia.baoweiluoboguanka:pstsDividerColor
		@attr name com.ixvovia.baoweiluoboguanka:pstsIndicatorHeight
		@attr name com.ixvovia.baoweiluoboguanka:pstsUnderlineHeight
		@attr name com.ixvovia.baoweiluoboguanka:pstsDividerPadding
		@attr name com.ixvovia.baoweiluoboguanka:pstsTabPaddingLeftRight
		@attr name com.ixvovia.baoweiluoboguanka:pstsScrollOffset
		@attr name com.ixvovia.baoweiluoboguanka:pstsTabBackground
		@attr name com.ixvovia.baoweiluoboguanka:pstsShouldExpand
		@attr name com.ixvovia.baoweiluoboguanka:pstsTextAllCaps
		*/
		public static final int[] PagerSlidingTabStrip={
			0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
			0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
			0x7f010011, 0x7f010012, 0x7f010013
		};
		public static final int PagerSlidingTabStrip_pstsDividerColor=2;
		public static final int PagerSlidingTabStrip_pstsDividerPadding=5;
		public static final int PagerSlidingTabStrip_pstsIndicatorColor=0;
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight=3;
		public static final int PagerSlidingTabStrip_pstsScrollOffset=7;
		public static final int PagerSlidingTabStrip_pstsShouldExpand=9;
		public static final int PagerSlidingTabStrip_pstsTabBackground=8;
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight=6;
		public static final int PagerSlidingTabStrip_pstsTextAllCaps=10;
		public static final int PagerSlidingTabStrip_pstsUnderlineColor=1;
		public static final int PagerSlidingTabStrip_pstsUnderlineHeight=4;
		/**
		@attr name android:scaleType
		@attr name com.ixvovia.baoweiluoboguanka:riv_corner_radius
		@attr name com.ixvovia.baoweiluoboguanka:riv_border_width
		@attr name com.ixvovia.baoweiluoboguanka:riv_border_color
		@attr name com.ixvovia.baoweiluoboguanka:riv_mutate_background
		@attr name com.ixvovia.baoweiluoboguanka:riv_oval
		@attr name com.ixvovia.baoweiluoboguanka:riv_tile_mode
		@attr name com.ixvovia.baoweiluoboguanka:riv_tile_mode_x
		@attr name com.ixvovia.baoweiluoboguanka:riv_tile_mode_y
		*/
		public static final int[] RoundedImageView={
			0x0101011d, 0x7f010014, 0x7f010015, 0x7f010016,
			0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
			0x7f01001b
		};
		public static final int RoundedImageView_android_scaleType=0;
		public static final int RoundedImageView_riv_border_color=3;
		public static final int RoundedImageView_riv_border_width=2;
		public static final int RoundedImageView_riv_corner_radius=1;
		public static final int RoundedImageView_riv_mutate_background=4;
		public static final int RoundedImageView_riv_oval=5;
		public static final int RoundedImageView_riv_tile_mode=6;
		public static final int RoundedImageView_riv_tile_mode_x=7;
		public static final int RoundedImageView_riv_tile_mode_y=8;
		/**
		<p>Includes the following attributes:</p>
		<table>
		<colgroup align="left" />
		<colgroup align="left" />
		<tr><th>Attribute</th><th>Description</th></tr>
		<tr><td><code>{@link #Theme_attr_colorAccent com.ixvovia.baoweiluoboguanka:colorAccent}</code></td><td>This property allows you to set custom color value for the ring of the button.</td></tr>
		<tr><td><code>{@link #Theme_attr_colorPrimary com.ixvovia.baoweiluoboguanka:colorPrimary}</code></td><td>This property allows you to set custom color value for the background of expanded area of the button.<br> If not set, the value of this property is taken from material-default color <i>colorPrimary</i>.</td></tr>
		<tr><td><code>{@link #Theme_attr_colorPrimaryDark com.ixvovia.baoweiluoboguanka:colorPrimaryDark}</code></td><td>This property allows you to set custom color value for the status bar, but only for API 21.</td></tr>
		<tr><td><code>{@link #Theme_attr_notice_back_color com.ixvovia.baoweiluoboguanka:notice_back_color}</code></td><td></td></tr>
		<tr><td><code>{@link #Theme_attr_stat_bar_color com.ixvovia.baoweiluoboguanka:stat_bar_color}</code></td><td></td></tr>
		<tr><td><code>{@link #Theme_attr_title_bar_color com.ixvovia.baoweiluoboguanka:title_bar_color}</code></td><td></td></tr>
		</table>
		@see #Theme_attr_colorAccent
		@see #Theme_attr_colorPrimary
		@see #Theme_attr_colorPrimaryDark
		@see #Theme_attr_notice_back_color
		@see #Theme_attr_stat_bar_color
		@see #Theme_attr_title_bar_color
		*/
		public static final int[] Theme_attr={
			0x7f010038, 0x7f010039, 0x7f01003a, 0x7f01003b,
			0x7f01003c, 0x7f01003d
		};
		/**
		  This property allows you to set custom color value for the ring of the button.
		
		<p>May be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		<p>Must be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		@attr name com.ixvovia.baoweiluoboguanka:colorAccent
		*/
		public static final int Theme_attr_colorAccent=2;
		/**
		  This property allows you to set custom color value for the background of expanded area of the button.<br>
		If not set, the value of this property is taken from material-default color <i>colorPrimary</i>.
		
		<p>May be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		<p>Must be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		@attr name com.ixvovia.baoweiluoboguanka:colorPrimary
		*/
		public static final int Theme_attr_colorPrimary=0;
		/**
		  This property allows you to set custom color value for the status bar, but only for API 21.
		If not set, the value of this property is taken from material-default color <i>colorPrimaryDark</i>.<br>
		<p>May be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		<p>Must be a color value, in the form of <code>#<i>rgb</i></code>, <code>#<i>argb</i></code>,
		<code>#<i>rrggbb</i></code>, or <code>#<i>aarrggbb</i></code>.
		@attr name com.ixvovia.baoweiluoboguanka:colorPrimaryDark
		*/
		public static final int Theme_attr_colorPrimaryDark=1;
		/**
		@attr name com.ixvovia.baoweiluoboguanka:notice_back_color
		*/
		public static final int Theme_attr_notice_back_color=5;
		public static final int Theme_attr_stat_bar_color=3;
		public static final int Theme_attr_title_bar_color=4;
	}
}
