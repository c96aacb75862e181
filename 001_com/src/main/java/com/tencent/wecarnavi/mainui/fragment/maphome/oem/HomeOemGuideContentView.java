/*
 * Builds the content page of the OEM guide: an optional logo and a row of icon-and-title items,
 * one for each function type in the given list. A CONTENT entry adds no item, but its position is
 * remembered so that click tags can be mapped back to positions in the original list. setFunctions
 * and setOnContentClickListener can run in either order. Each one sets the listener and tags it
 * can, and both aim at the same tag values.
 */
package com.tencent.wecarnavi.mainui.fragment.maphome.oem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * OEM引导页内容
 */
public class HomeOemGuideContentView extends RelativeLayout {

    private final String logTag = HomeOemGuideContentView.class.getSimpleName();

    /**
     * Held weakly and read again by setFunctions, so items built after the listener is collected
     * get a null click listener.
     */
    private WeakReference<OnClickListener> clickListenerRef;

    private ImageView logoView;
    private ViewGroup functionContainer;

    private List<IHomeOemGuideView.FunctionType> functions;
    /**
     * Index of the CONTENT entry in the list. Integer.MAX_VALUE means there is none, so every tag
     * equals its child index.
     */
    private int contentIndex = Integer.MAX_VALUE;

    public HomeOemGuideContentView(Context context) {
        this(context, null);
    }

    public HomeOemGuideContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeOemGuideContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_oem_guide_content_view, this);
        logoView = (ImageView) findViewById(R.id.view_oem_logo);
        functionContainer = (ViewGroup) findViewById(R.id.oem_functions_container);
    }

    /**
     * If the resource does not resolve to a drawable, the logo and its visibility are left
     * unchanged.
     */
    public void setLogoRes(int logoResId) {
        Drawable d = FastUiUtils.getDrawable(logoResId);
        if (null != d) {
            logoView.setImageDrawable(d);
            logoView.setVisibility(VISIBLE);
        }
    }

    @SuppressWarnings("ResourceType")
    public void setFunctions(List<IHomeOemGuideView.FunctionType> functions) {
        // A null or empty list is ignored and the previous items stay.
        if (null != functions && functions.size() > 0) {
            this.functions = functions;
            // Reset before the loop so that a list without CONTENT does not keep an index from an
            // earlier list.
            contentIndex = Integer.MAX_VALUE;
            if (functionContainer.getChildCount() > 0) {
                functionContainer.removeAllViews();
            }

            for (int i = 0; i < functions.size(); i++) {
                IHomeOemGuideView.FunctionType type = functions.get(i);
                // Inflated without a parent, so the layout params on the item layout's root are
                // not applied when it is added.
                View v = LayoutInflater.from(getContext()).inflate(R.layout.home_oem_guide_function_view, null);
                ImageView iconView = (ImageView) v.findViewById(R.id.view_oem_icon);
                TextView title = (TextView) v.findViewById(R.id.view_oem_title);
                switch (type) {
                    case CONTENT:
                        // CONTENT only records its index, and its inflated view is never added to
                        // the container.
                        contentIndex = i;
                        break;
                    case PUSH_POI:
                        FastUiUtils.setImage(iconView, R.drawable.oem_icon_poi);
                        title.setText(R.string.push_place_function_title);
                        functionContainer.addView(v);
                        break;
                    case TEAM_TRIP:
                        FastUiUtils.setImage(iconView, R.drawable.oem_icon_team_trip);
                        title.setText(R.string.team_trip_function_title);
                        functionContainer.addView(v);
                        break;
                    case TEAM_SHARE:
                        FastUiUtils.setImage(iconView, R.drawable.oem_icon_share);
                        title.setText(R.string.real_time_share_function_title);
                        functionContainer.addView(v);
                        break;
                    case PAY_PARK:
                        FastUiUtils.setImage(iconView, R.drawable.park_pay_oem_image);
                        title.setText(R.string.pay_park_function_name);
                        functionContainer.addView(v);
                        break;
                    default:
                        break;
                }

                // The tag here is the position in the function list, even though children after
                // CONTENT sit one place lower in the container.
                if (null != clickListenerRef) {
                    v.setOnClickListener(clickListenerRef.get());
                    v.setTag(i);
                }
            }
        }
    }

    /**
     * Retags the existing items so each tag is again the function-list position: children at or
     * after contentIndex get one added. Example: [PUSH_POI, CONTENT, TEAM_TRIP] gives contentIndex
     * 1 and two children; child 0 keeps tag 0 and child 1 gets tag 2.
     */
    public void setOnContentClickListener(OnClickListener listener) {
        clickListenerRef = new WeakReference<OnClickListener>(listener);
        if (null != functionContainer && functionContainer.getChildCount() > 0) {
            for (int i = 0; i < functionContainer.getChildCount(); i++) {
                View v = functionContainer.getChildAt(i);
                v.setOnClickListener(listener);
                if (i >= contentIndex) {
                    v.setTag(i + 1);
                } else {
                    v.setTag(i);
                }
            }
        }
    }
}
