/**
 * Stand-in for androidx.percentlayout's PercentLayoutHelper (the library is not served): the
 * members the app's percent layouts call. Percent attributes are the app's layout_*Percent attrs,
 * looked up by name; sizes are fractions of the parent's measured size.
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Percent sizes and margins are read from attributes into one PercentLayoutInfo per child.
 * adjustChildren overwrites each percent child's params from the parent's measure spec minus
 * padding, saving the old values first. handleMeasuredStateTooSmall then asks for a second pass,
 * and restoreOriginalParams puts the saved values back.
 */
public class PercentLayoutHelper {
    private static final String[] ATTRS = {"layout_widthPercent", "layout_heightPercent",
            "layout_marginPercent", "layout_marginLeftPercent", "layout_marginTopPercent",
            "layout_marginRightPercent", "layout_marginBottomPercent", "layout_marginStartPercent",
            "layout_marginEndPercent"};

    private final ViewGroup mHost;

    public PercentLayoutHelper(ViewGroup host) {
        mHost = host;
    }

    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    /**
     * Unlike the library's class, this one has no aspectRatio, so layout_aspectRatio is never read
     * and never sizes a child.
     */
    public static class PercentLayoutInfo {
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float leftMarginPercent = -1f;
        public float topMarginPercent = -1f;
        public float rightMarginPercent = -1f;
        public float bottomMarginPercent = -1f;
        public float startMarginPercent = -1f;
        public float endMarginPercent = -1f;
        final ViewGroup.MarginLayoutParams mPreservedParams = new ViewGroup.MarginLayoutParams(0, 0);
        boolean mWidthTooSmall;
        boolean mHeightTooSmall;

        public void fillLayoutParams(ViewGroup.LayoutParams params, int widthHint, int heightHint) {
            mPreservedParams.width = params.width;
            mPreservedParams.height = params.height;
            if (widthPercent >= 0) {
                params.width = Math.round(widthHint * widthPercent);
            }
            if (heightPercent >= 0) {
                params.height = Math.round(heightHint * heightPercent);
            }
        }

        public void fillMarginLayoutParams(View view, ViewGroup.MarginLayoutParams params, int widthHint, int heightHint) {
            fillLayoutParams(params, widthHint, heightHint);
            mPreservedParams.leftMargin = params.leftMargin;
            mPreservedParams.topMargin = params.topMargin;
            mPreservedParams.rightMargin = params.rightMargin;
            mPreservedParams.bottomMargin = params.bottomMargin;
            mPreservedParams.setMarginStart(params.getMarginStart());
            mPreservedParams.setMarginEnd(params.getMarginEnd());
            if (leftMarginPercent >= 0) {
                params.leftMargin = Math.round(widthHint * leftMarginPercent);
            }
            if (topMarginPercent >= 0) {
                params.topMargin = Math.round(heightHint * topMarginPercent);
            }
            if (rightMarginPercent >= 0) {
                params.rightMargin = Math.round(widthHint * rightMarginPercent);
            }
            if (bottomMarginPercent >= 0) {
                params.bottomMargin = Math.round(heightHint * bottomMarginPercent);
            }
            if (startMarginPercent >= 0) {
                params.setMarginStart(Math.round(widthHint * startMarginPercent));
            }
            if (endMarginPercent >= 0) {
                params.setMarginEnd(Math.round(widthHint * endMarginPercent));
            }
            // This stub resolves layout direction whenever a view is given, while the library does
            // so only when a start or end margin percent was set.
            if (view != null) {
                params.resolveLayoutDirection(view.getLayoutDirection());
            }
        }

        public void restoreMarginLayoutParams(ViewGroup.MarginLayoutParams params) {
            restoreLayoutParams(params);
            params.leftMargin = mPreservedParams.leftMargin;
            params.topMargin = mPreservedParams.topMargin;
            params.rightMargin = mPreservedParams.rightMargin;
            params.bottomMargin = mPreservedParams.bottomMargin;
            params.setMarginStart(mPreservedParams.getMarginStart());
            params.setMarginEnd(mPreservedParams.getMarginEnd());
        }

        public void restoreLayoutParams(ViewGroup.LayoutParams params) {
            if (!mWidthTooSmall) {
                params.width = mPreservedParams.width;
            }
            if (!mHeightTooSmall) {
                params.height = mPreservedParams.height;
            }
            mWidthTooSmall = false;
            mHeightTooSmall = false;
        }
    }

    /** Reads layout_width/layout_height leniently: a missing value becomes 0 (percent sizes fill it). */
    public static void fetchWidthAndHeight(ViewGroup.LayoutParams params, TypedArray array, int widthAttr, int heightAttr) {
        params.width = array.getLayoutDimension(widthAttr, 0);
        params.height = array.getLayoutDimension(heightAttr, 0);
    }

    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int widthHint = View.MeasureSpec.getSize(widthMeasureSpec) - mHost.getPaddingLeft() - mHost.getPaddingRight();
        int heightHint = View.MeasureSpec.getSize(heightMeasureSpec) - mHost.getPaddingTop() - mHost.getPaddingBottom();
        for (int i = 0, n = mHost.getChildCount(); i < n; i++) {
            View view = mHost.getChildAt(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof PercentLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
                if (info == null) {
                    continue;
                }
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    info.fillMarginLayoutParams(view, (ViewGroup.MarginLayoutParams) params, widthHint, heightHint);
                } else {
                    info.fillLayoutParams(params, widthHint, heightHint);
                }
            }
        }
    }

    public static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
        }
        PercentLayoutInfo info = null;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == 0) {
                continue;
            }
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{ids[i]});
            float value = array.getFraction(0, 1, 1, -1f);
            array.recycle();
            if (value == -1f) {
                continue;
            }
            if (info == null) {
                info = new PercentLayoutInfo();
            }
            switch (i) {
                case 0: info.widthPercent = value; break;
                case 1: info.heightPercent = value; break;
                case 2:
                    info.leftMarginPercent = value;
                    info.topMarginPercent = value;
                    info.rightMarginPercent = value;
                    info.bottomMarginPercent = value;
                    break;
                case 3: info.leftMarginPercent = value; break;
                case 4: info.topMarginPercent = value; break;
                case 5: info.rightMarginPercent = value; break;
                case 6: info.bottomMarginPercent = value; break;
                case 7: info.startMarginPercent = value; break;
                default: info.endMarginPercent = value; break;
            }
        }
        return info;
    }

    public void restoreOriginalParams() {
        for (int i = 0, n = mHost.getChildCount(); i < n; i++) {
            ViewGroup.LayoutParams params = mHost.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
                if (info == null) {
                    continue;
                }
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    info.restoreMarginLayoutParams((ViewGroup.MarginLayoutParams) params);
                } else {
                    info.restoreLayoutParams(params);
                }
            }
        }
    }

    /** Marks children whose wrap_content size came out smaller than their content; true when a second pass is needed. */
    public boolean handleMeasuredStateTooSmall() {
        boolean needsSecondMeasure = false;
        for (int i = 0, n = mHost.getChildCount(); i < n; i++) {
            View view = mHost.getChildAt(i);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof PercentLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
                if (info == null) {
                    continue;
                }
                if ((view.getMeasuredWidthAndState() & View.MEASURED_STATE_TOO_SMALL) != 0
                        && info.widthPercent >= 0 && info.mPreservedParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    needsSecondMeasure = true;
                    info.mWidthTooSmall = true;
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                if ((view.getMeasuredHeightAndState() & View.MEASURED_STATE_TOO_SMALL) != 0
                        && info.heightPercent >= 0 && info.mPreservedParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    needsSecondMeasure = true;
                    info.mHeightTooSmall = true;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        }
        return needsSecondMeasure;
    }
}
