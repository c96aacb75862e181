package nio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Set;
import java.util.TreeSet;

import nio.R;

/**
 * Nio SegmentMultiGroup
 * 分段多选控件
 *
 * @see NioSegmentImp
 */
public class NioSegmentMultiGroup extends LinearLayout {

	// holds the checked id;
	private Set<Integer> mCheckedId = new TreeSet<Integer>();

	// tracks children radio buttons checked state
	private NioSegmentImp.OnCheckedChangeListener mChildOnCheckedChangeListener;
	// when true, the child checked state tracker discards events
	private boolean mProtectFromCheckedChange = false;
	private OnCheckedChangeListener mOnCheckedChangeListener;
	private PassThroughHierarchyChangeListener mPassThroughListener;

	/**
	 * 设置checked状态
	 *
	 * @param chekedIds 要选中的segement的ids
	 */
	public void check(Set<Integer> chekedIds) {
		if (chekedIds == null) {
			mCheckedId.clear();
		} else {
			// The group keeps its own copy of the caller's set. A null set clears the current ids
			// instead.
			mCheckedId = new TreeSet<Integer>(chekedIds);
		}

		// An empty set unchecks every segment.
		setCheckedStateForView(mCheckedId, true);
	}

	/**
	 * 清除checked状态
	 */
	public void clearCheck() {
		// Clearing empties the id set and unchecks every segment.
		check(null);
	}

	/**
	 * <p>
	 * Register a callback to be invoked when the checked radio button changes
	 * in this group.
	 * </p>
	 *
	 * @param listener the callback to call on checked state change
	 */
	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		mOnCheckedChangeListener = listener;
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (child instanceof NioSegmentImp) {
			final NioSegmentImp button = (NioSegmentImp) child;
			// This runs before super.addView attaches the tracker, so an already checked child is
			// recorded here rather than through its listener.
			if(button.isChecked()){
				if (child.getId() == View.NO_ID) {
					child.setId(View.generateViewId());
				}
				setCheckedId(button.getId());
			}
		}
		super.addView(child, index, params);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		// checks the appropriate radio button as requested in the XML file

		if(!mCheckedId.isEmpty()){
			// The flag makes the tracker ignore the setChecked events raised here. The listener
			// then gets one bulk notification instead of one per segment.
			mProtectFromCheckedChange = true;
			setCheckedStateForView(mCheckedId, true);
			mProtectFromCheckedChange = false;
			// Reports the whole set with checkedId -1 and checked false, as the bulk form of the
			// callback.
			setCheckedId(mCheckedId);
		}
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {

		if (getOrientation() == HORIZONTAL) {
			layoutHorizontal(l, t, r, b);
		} else {
			layoutVertical(l, t, r, b);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (getOrientation() == HORIZONTAL) {
			measureHorizontal(widthMeasureSpec, heightMeasureSpec);
		} else {
			measureVertical(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public LinearLayout.LayoutParams generateDefaultLayoutParams() {
		// Children without explicit params wrap their content. The measuring code still forces the
		// shared segment size.
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Only this class's LayoutParams are accepted. Other params are converted by the ViewGroup
		// before the child is added.
		return p instanceof LayoutParams;
	}

	@Override
	public CharSequence getAccessibilityClassName() {
		return NioSegmentMultiGroup.class.getName();
	}

	public NioSegmentMultiGroup(Context context) {
		this(context, null);
	}


	public NioSegmentMultiGroup(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.nioSegmentGroupStyle);
	}


	public NioSegmentMultiGroup(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, R.style.Nio_Widget_SegmentGroup);
	}

	public NioSegmentMultiGroup(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);

		// retrieve selected radio button as requested by the user in the XML layout file
		TypedArray attributes = context.obtainStyledAttributes(attrs,
				com.nio.internal.R.styleable.NioSegmentGroup, defStyle, defStyleRes);

		int value = attributes.getResourceId(7, View.NO_ID);
		if (value != View.NO_ID) {
			// An id from the XML attribute is only recorded here. The matching child is checked
			// later, in onFinishInflate.
			mCheckedId.add(value);
		}

		final int index = attributes.getInt(2, HORIZONTAL);
		setOrientation(index);

		final boolean enabled = attributes.getBoolean(0, true);
		// At this point there are no children yet, so only the group's own enabled state changes.
		// Children pick it up when they are added.
		setEnabled(enabled);


		attributes.recycle();

		// init must run before any child is added, since the pass-through listener is what wires
		// each segment to the tracker.
		init();
	}

	/**
	 * 返回选中的segment的ids
	 * @return 选中的ids
	 */
	public Set<Integer> getCheckedSegmentId() {
		// This is the live set used by the group, not a copy.
		return mCheckedId;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Propagates the enabled state to every direct child, checkable or not.
		for (int index = getChildCount() - 1; index >= 0; index--){
			getChildAt(index).setEnabled(enabled);
		}
	}

	@Override
	public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
		// the user listener is delegated to our pass-through listener
		mPassThroughListener.mOnHierarchyChangeListener = listener;
	}

	/**
	 * Initialization
	 */
	private void init() {
		mChildOnCheckedChangeListener = new CheckedStateTracker();
		mPassThroughListener = new PassThroughHierarchyChangeListener();
		// This calls super directly, because the override would only store the listener instead of
		// installing it.
		super.setOnHierarchyChangeListener(mPassThroughListener);
	}

	private void setCheckedId(Set<Integer> ids) {
		mCheckedId = ids;
		if (mOnCheckedChangeListener != null) {
			// The id set is replaced by reference. The -1 id marks a whole-set change rather than
			// a single segment.
			mOnCheckedChangeListener.onCheckedChanged(this, -1, false, ids);
		}
	}

	private void setCheckedId(int id) {
		// A duplicate id is ignored, and no callback fires for it.
		if(!mCheckedId.contains(id)){
			mCheckedId.add(id);

			if (mOnCheckedChangeListener != null) {
				mOnCheckedChangeListener.onCheckedChanged(this, id, true, mCheckedId);
			}
		}
	}

	private void setUnCheckedId(int id) {
		// Unchecking an id that is not in the set does nothing and fires no callback.
		if(mCheckedId.contains(id)){
			mCheckedId.remove(id);

			if (mOnCheckedChangeListener != null) {
				mOnCheckedChangeListener.onCheckedChanged(this, id, false, mCheckedId);
			}
		}
	}

	private void setCheckedStateForView(int viewId, boolean checked) {
		View checkedView = this.findViewById(viewId);
		// findViewById also searches nested views, unlike the child loop in the set variant.
		if (checkedView != null && checkedView instanceof NioSegmentImp) {
			((NioSegmentImp) checkedView).setChecked(checked);
		}
	}

	/**
	 * 选中一系列的segement
	 * @param ids
	 * @param checked
	 */
	private void setCheckedStateForView(Set<Integer> ids, boolean checked) {
		for(int i = 0; i < getChildCount(); i++){
			View checkedView = this.getChildAt(i);
			if(checkedView != null && checkedView instanceof NioSegmentImp){
				// Every direct child not in ids gets the opposite state. With checked true, this
				// means exactly the listed segments end up checked.
				if(ids.contains(checkedView.getId())){
					((NioSegmentImp) checkedView).setChecked(checked);
				}else{
					((NioSegmentImp) checkedView).setChecked(!checked);
				}
			}
		}
	}

	private void appendCheckId(int id) {

	}

	private void layoutHorizontal(int l, int t, int r, int b) {
		View child = null;
		int count = getChildCount();
		int gap = getDividerDrawable().getIntrinsicWidth();
		// The gap is the divider's intrinsic width plus divider padding on both sides. It applies
		// only when middle dividers are shown and is 0 otherwise.
		gap = (getShowDividers() & SHOW_DIVIDER_MIDDLE) != 0 ? gap + getDividerPadding() * 2  : 0;

		int left = getPaddingLeft();
		int top = getPaddingTop();

		for(int i = 0; i < count; i++){
			child = getChildAt(i);

			// The l, t, r, b bounds are ignored. Segments are placed from the padding edge, one
			// after another, each separated by the gap.
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());

			left += child.getMeasuredWidth() + gap;
		}
	}

	private void layoutVertical(int l, int t, int r, int b) {
		View child = null;
		int count = getChildCount();
		int gap = getDividerDrawable().getIntrinsicHeight();
		gap = (getShowDividers() & SHOW_DIVIDER_MIDDLE) != 0 ? gap + getDividerPadding() * 2 : 0;

		int top = getPaddingTop();
		int left = getPaddingLeft();
		for(int i = 0; i < count; i++){
			child = getChildAt(i);

			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());

			top += child.getMeasuredHeight() + gap;
		}
	}

	private void measureHorizontal(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getChildCount();
		int gap = getDividerDrawable().getIntrinsicWidth();
		gap = (getShowDividers() & SHOW_DIVIDER_MIDDLE) != 0 ? gap + getDividerPadding() * 2 : 0;

		int maxWidth = 0;
		int maxHeight = 0;

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		for (int i = 0; i < count; i++) {
			maxWidth = Math.max(maxWidth, getChildAt(i).getMinimumWidth());
		}
		for (int i = 0; i < count; i++) {
			maxHeight = Math.max(maxHeight, getChildAt(i).getMinimumHeight());
		}

		if (widthMode == MeasureSpec.EXACTLY) {
			// an empty group has no segment to share the width
			if (count > 0) {
				// Each segment gets an equal share of what is left after the gaps and padding, and
				// the remainder is dropped. For example, 300 px, 3 segments, a 10 px gap and no
				// padding give (300 - 20) / 3 = 93 px per segment.
				maxWidth = (widthSize - gap * (count - 1) - getPaddingLeft() - getPaddingRight()) / count;
			}
		} else {
			// When the width is not fixed, every segment takes the widest minimum width, so the
			// group is that width times count plus the gaps and padding.
			widthSize = maxWidth * count + gap * (count - 1) + getPaddingLeft() + getPaddingRight();
		}
		if (heightMode == MeasureSpec.EXACTLY) {
			maxHeight = heightSize - getPaddingTop() - getPaddingBottom();
		} else {
			heightSize = getPaddingTop() + maxHeight + getPaddingBottom();
		}

		// Children are always measured EXACTLY, so every segment gets the same size whatever its
		// own layout params say.
		int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
		int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(childWidthMeasureSpec, childHeightMeasureSpec);
		}
		setMeasuredDimension(widthSize, heightSize);
	}

	private void measureVertical(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getChildCount();
		int gap = getDividerDrawable().getIntrinsicHeight();
		gap = (getShowDividers() & SHOW_DIVIDER_MIDDLE) != 0 ? gap + getDividerPadding() * 2 : 0;

		int maxWidth = 0;
		int maxHeight = 0;

		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		for (int i = 0; i < count; i++) {
			maxWidth = Math.max(maxWidth, getChildAt(i).getMinimumWidth());
		}
		for (int i = 0; i < count; i++) {
			maxHeight = Math.max(maxHeight, getChildAt(i).getMinimumHeight());
		}

		if (widthMode == MeasureSpec.EXACTLY) {
			maxWidth = widthSize - getPaddingLeft() - getPaddingRight();
		} else {
			widthSize = getPaddingLeft() + maxWidth + getPaddingRight();
		}
		if (heightMode == MeasureSpec.EXACTLY) {
			// an empty group has no segment to share the height
			if (count > 0) {
				// Same equal split as the horizontal case, applied to the height along the
				// vertical axis.
				maxHeight = (heightSize - gap * (count - 1) - getPaddingTop() - getPaddingBottom()) / count;
			}
		} else {
			heightSize = maxHeight * count + gap * (count - 1) + getPaddingTop() + getPaddingBottom();
		}

		int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
		int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(childWidthMeasureSpec, childHeightMeasureSpec);
		}
		setMeasuredDimension(widthSize, heightSize);
	}

	/**
	 * <p>
	 * This set of layout parameters defaults the width and the height of the
	 * children to {@link #WRAP_CONTENT} when they are not specified in the XML
	 * file. Otherwise, this class uses the value read from the XML file.
	 * </p>
	 */
	public static class LayoutParams extends android.widget.LinearLayout.LayoutParams {
		/**
		 * Creates a new set of layout parameters with the specified width,
		 * height and weight.
		 *
		 * @param w      the width, either {@link #WRAP_CONTENT},
		 *               {@link #MATCH_PARENT} or a fixed size in pixels
		 * @param h      the height, either {@link #WRAP_CONTENT},
		 *               {@link #MATCH_PARENT} or a fixed size in pixels
		 * @param initWeight the weight
		 */
		public LayoutParams(int w, int h, float initWeight) {
			super(w, h, initWeight);
		}

		/**
		 * Creates a new set of layout parameters.
		 * The values are extracted from the supplied attributes
		 * set and context.
		 *
		 * @param c the application environment
		 * @param attrs the set of attributes from which to extract the layout
		 *              parameters values
		 */
		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		/**
		 * Creates a new set of layout parameters with the specified width
		 * and height.
		 *
		 * @param w the width
		 * @param h the height
		 */
		public LayoutParams(int w, int h) {
			super(w, h);
		}

		/**
		 * Copy constructor. Clones the provided layout params.
		 *
		 * @param p The layout params to copy from.
		 */
		public LayoutParams(ViewGroup.LayoutParams p) {
			super(p);
		}

		/**
		 * Copy constructor. Clones the provided margin layout params.
		 *
		 * @param source The layout params to copy from.
		 */
		public LayoutParams(MarginLayoutParams source) {
			super(source);
		}

		/**
		 * Reads width and height, defaulting each to {@link #WRAP_CONTENT}
		 * when it is missing.
		 */
		@Override
		public void setBaseAttributes(TypedArray a,
										 int widthAttr, int heightAttr) {

			// A missing width or height falls back to WRAP_CONTENT instead of failing inflation.
			if (a.hasValue(widthAttr)) {
				width = a.getLayoutDimension(widthAttr, "layout_width");
			} else {
				width = WRAP_CONTENT;
			}

			if (a.hasValue(heightAttr)) {
				height = a.getLayoutDimension(heightAttr, "layout_height");
			} else {
				height = WRAP_CONTENT;
			}
		}
	}



	public interface OnCheckedChangeListener {
		/**
		 * <p>
		 * Called when the checked state of a segment in the group has changed.
		 * When the whole set of checked ids is replaced, checkedId is {@code -1}.
		 * </p>
		 *
		 * @param group the group in which the checked state has changed
		 * @param checkedId the identifier of the changed segment
		 * @param checked the new checked state of that segment
		 * @param checkedIds the ids currently checked
		 */
		public void onCheckedChanged(NioSegmentMultiGroup group, int checkedId, boolean checked, Set<Integer> checkedIds);
	}

	public class CheckedStateTracker implements NioSegmentImp.OnCheckedChangeListener {
		private CheckedStateTracker() {
		}

		@Override
		public void onCheckedChanged(NioSegmentImp buttonView, boolean isChecked) {
			// prevents from infinite recursion
			if (mProtectFromCheckedChange) {
				return;
			}

			// The flag stays set while the id set and user listener are updated, so a setChecked
			// issued from that callback is not tracked again.
			mProtectFromCheckedChange = true;
			int buttonId = buttonView.getId();
			if(isChecked){
				setCheckedId(buttonId);
			}else{
				setUnCheckedId(buttonId);
			}
			mProtectFromCheckedChange = false;
		}
	}

	/**
	 * <p>
	 * A pass-through listener acts upon the events and dispatches them to another listener. This
	 * allows this group to set its own internal hierarchy change listener without
	 * preventing the user to setup his.
	 * </p>
	 */
	public class PassThroughHierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
		private ViewGroup.OnHierarchyChangeListener mOnHierarchyChangeListener;

		private PassThroughHierarchyChangeListener() {
		}

		@Override
		public void onChildViewAdded(View parent, View child) {
			if (parent == NioSegmentMultiGroup.this && child instanceof NioSegmentImp) {
				int id = child.getId();
				// generates an id if it's missing
				if (id == View.NO_ID) {
					// A missing id is generated here, because checked state is tracked only by
					// view id.
					id = View.generateViewId();
					child.setId(id);
				}
				// A new segment follows the group's enabled state and is made toggleable, so it
				// can be checked and unchecked on its own.
				child.setEnabled(isEnabled());
				NioSegmentImp barItem = (NioSegmentImp) child;
				barItem.setToggleable(true);
				barItem.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
			}

			if (mOnHierarchyChangeListener != null) {
				mOnHierarchyChangeListener.onChildViewAdded(parent, child);
			}
		}

		@Override
		public void onChildViewRemoved(View parent, View child) {
			if (parent == NioSegmentMultiGroup.this && child instanceof NioSegmentImp) {
				((NioSegmentImp) child).setOnCheckedChangeListener(null);
			}

			if (mOnHierarchyChangeListener != null) {
				mOnHierarchyChangeListener.onChildViewRemoved(parent, child);
			}
		}
	}
}
