/*
 * Implements the rich info view's mini-program click listener and keeps, in a public final field,
 * the detail fragment it was built with.
 */
package app.poi.detail;

import com.tencent.navibiz.poidetail.PoiDetailFragment;
import com.tencent.navibiz.poidetail.richinfoview.BaseRichInfoView;

public final class PoiDetailViewListener implements BaseRichInfoView.MiniProgramClickListener {

    public final PoiDetailFragment fragment;

    public PoiDetailViewListener(PoiDetailFragment fragment) {
        this.fragment = fragment;
    }
}
