/*
 * Renders rich-text detail content in a WebView whose height follows its content and whose
 * vertical drags are shared with an enclosing NestedScrollView. setupWebView should run before
 * loadHtml: it enables JavaScript and registers ImageLoadBridge under the name the generated
 * script calls. loadHtml wraps the content with buildHtml, and the script in that page measures
 * the #__cw container and calls onContentHeightChanged, which posts applyContentHeight to the UI
 * thread to resize the view's LayoutParams. NestedScrollTouchListener, installed only when a
 * scroll view is passed, decides on each move event whether the outer view or the WebView takes
 * the drag.
 */
package com.tencent.navibiz.search.cityactivity;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.widget.NestedScrollView;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;

import java.lang.ref.WeakReference;

import app.skin3.ResourceUtils2;

/**
 * 详情页富文本的 WebView 渲染辅助：WebView 通用设置与安全防护、嵌套滚动触摸转发、
 * HTML 包装（样式与坏图处理）以及内容高度回传。
 * <p>
 * 内容统一包在 body > div#__cw 里，量高时取该容器的 getBoundingClientRect 高度，
 * 经 ImgLoadBridge 回传到原生侧写入 LayoutParams。
 */
public final class DetailWebViewHelper {

    // 原生侧高度上限（像素）
    private static final int JAVASCRIPT_MAX_HEIGHT_CSS_PX = 2000;

    public static void loadHtml(WebView webView, String content) {
        // The page's html and body are transparent, so this card color is what shows behind the
        // text.
        webView.setBackgroundColor(ResourceUtils2.getColor(R.color.container_second_card));
        webView.loadDataWithBaseURL(null, buildHtml(content), "text/html", "UTF-8", null);
    }

    /**
     * 配置详情 WebView 的通用设置与安全防护。
     * <p>
     * {@code scrollView} 传 null 时不挂嵌套滚动触摸代理；传非 null 则挂上 {@link NestedScrollTouchListener}。
     */
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public static void setupWebView(WebView webView,
                                    NestedScrollView scrollView) {
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        // Nested scrolling is only switched on here; the actual hand-off between the WebView and
        // the outer view is done by the touch listener.
        webView.setNestedScrollingEnabled(true);
        if (scrollView != null) {
            webView.setOnTouchListener(new NestedScrollTouchListener(scrollView));
        }

        WebSettings settings = webView.getSettings();
        // JavaScript is required for the generated script that cleans blanks, marks images and
        // reports height; file access is turned off in the lines that follow.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // 移除系统注入的 JS 桥接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // The name "ImgLoadBridge" must match the global the script in buildHtml calls.
        webView.addJavascriptInterface(new ImageLoadBridge(webView), "ImgLoadBridge");

        // A plain WebViewClient keeps link navigation inside this WebView rather than passing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * 包装富文本为完整 HTML 文档：内容放进 #__cw 容器，附带正文/图片样式（文字颜色随日夜模式），
     * 以及清理空白节点、处理坏图和回报容器高度的脚本。
     * <p>
     * img 默认 `height:200px` 作占位，加载成功后打上 loaded class 恢复自然高度；
     * 加载失败的图片打上 broken class 并移除 src。
     */
    public static String buildHtml(String content) {
        // Text color is picked from the day/night state when this string is built, so a mode
        // switch needs a rebuild and reload. The script runs bindAll once the DOM is ready: it
        // drops p/div blocks with no media and no visible text, removes whitespace-only siblings
        // of each img, marks each image loaded (natural height) or broken (src removed), then
        // reports. report does nothing on pages without any img, so text-only content never
        // resizes the view; a ResizeObserver on #__cw reports again as sizes change.
        return "<!DOCTYPE html><html><head>"
                + "<meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\">"
                + "<style>"
                // 根透明；量高容器 #__cw 不接收指针事件
                + "html,body{margin:0;padding:0;background:transparent;}"
                + "*{box-sizing:border-box;}"
                + "body{word-wrap:break-word;overflow-x:hidden;font-size:16px;line-height:1.5;color:"
                + (ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay() ? "#141414"
                : "#E5E5E5")
                + ";}"
                + "#__cw{overflow:hidden;pointer-events:none;}"
                // #__cw 首尾子元素的外边距归零
                + "#__cw>*:first-child{margin-top:0 !important;}#__cw>*:last-child{margin-bottom:0 !important;}"
                + "img{display:block;width:100% !important;height:200px;margin:8px 0;box-sizing:border-box;background:transparent;border:1px solid rgba(102,102,102,0.1);border-radius:12px;}"
                + "img.loaded{height:auto !important;overflow:hidden;}"
                // 坏图：隐藏替代文字
                + "img.broken{font-size:0;color:transparent;text-indent:-9999px;overflow:hidden;}"
                + "</style>"
                + "</head><body><div id=\"__cw\">" + content + "</div>"
                + "<script>"
                + "(function(){"
                + "  function el(){return document.getElementById('__cw');}"
                + "  function hasImg(){return document.getElementsByTagName('img').length>0;}"
                + "  function report(){"
                + "    try{if(!hasImg()){return;}"
                + "        var c=el();if(!c){return;}"
                + "        var h=Math.ceil(c.getBoundingClientRect().height);"
                + "        if(h>0){ImgLoadBridge.onContentHeightChanged(h);}}catch(e){}"
                + "  }"
                + "  function replaceBroken(img){"
                + "    if(img.getAttribute('data-broken')){return;}"
                + "    img.setAttribute('data-broken','1');"
                + "    img.removeAttribute('src');"
                + "    img.className=(img.className||'')+' broken';"
                + "  }"
                + "  function markLoaded(img){"
                + "    if(img.getAttribute('data-broken')){return;}"
                + "    if((' '+(img.className||'')+' ').indexOf(' loaded ')<0){"
                + "      img.className=(img.className||'')+' loaded';"
                + "    }"
                + "  }"
                + "  function bind(img){"
                + "    if(img.complete){"
                + "      if(img.naturalWidth===0){replaceBroken(img);}"
                + "      else{markLoaded(img);}"
                + "      report();return;"
                + "    }"
                + "    img.addEventListener('load',function(){markLoaded(img);report();});"
                + "    img.addEventListener('error',function(){"
                + "      replaceBroken(img);report();"
                + "    });"
                + "  }"
                // 删除 img 同级的纯空白文本节点（含全角空格与不换行空格）
                + "  function stripImgSiblingBlank(img){"
                + "    try{"
                + "      var p=img.parentNode;if(!p){return;}"
                + "      var nodes=p.childNodes,junk=[];"
                + "      for(var i=0;i<nodes.length;i++){"
                + "        var n=nodes[i];"
                + "        if(n.nodeType===3&&!/[^\\s\\u3000\\u00a0]/.test(n.nodeValue)){junk.push(n);}"
                + "      }"
                + "      for(var j=0;j<junk.length;j++){p.removeChild(junk[j]);}"
                + "    }catch(e){}"
                + "  }"
                // 删除不含媒体元素且没有可见文字的 p/div
                + "  function stripEmptyBlocks(){"
                + "    try{"
                + "      var c=el();if(!c){return;}"
                + "      var blocks=c.querySelectorAll('p,div');"
                + "      for(var i=0;i<blocks.length;i++){"
                + "        var b=blocks[i];"
                + "        if(b.querySelector('img,video,iframe,svg,audio')){continue;}"
                + "        if(/[^\\s\\u3000\\u00a0]/.test(b.textContent||'')){continue;}"
                + "        if(b.parentNode){b.parentNode.removeChild(b);}"
                + "      }"
                + "    }catch(e){}"
                + "  }"
                + "  function bindAll(){"
                + "    stripEmptyBlocks();"
                + "    var imgs=document.getElementsByTagName('img');"
                + "    for(var i=0;i<imgs.length;i++){stripImgSiblingBlank(imgs[i]);bind(imgs[i]);}"
                + "    report();"
                + "}"
                + "  if(document.readyState==='loading'){"
                + "    document.addEventListener('DOMContentLoaded',bindAll);"
                + "  }else{bindAll();}"
                // 容器尺寸变化时再次回报高度
                + "  if(window.ResizeObserver){"
                + "    try{var c=el();if(c){new ResizeObserver(report).observe(c);}}catch(e){}"
                + "  }"
                + "})();"
                + "</script>"
                + "</body></html>";
    }

    /**
     * WebView JS -> Native 桥：
     * onContentHeightChanged：将 #__cw 的 CSS 高度换算为像素后写入 WebView 的 LayoutParams。
     */
    public static final class ImageLoadBridge {
        /**
         * Weak, so the registered bridge does not keep the WebView alive; once the reference is
         * cleared, callbacks are ignored.
         */
        public final WeakReference<WebView> webViewRef;

        public ImageLoadBridge(WebView webView) {
            this.webViewRef = new WeakReference<>(webView);
        }

        @JavascriptInterface
        public void onContentHeightChanged(int cssHeight) {
            // JavaScript interface methods run on a background thread, not the UI thread, so the
            // layout change is posted to the view; detached views and non-positive heights are
            // dropped.
            WebView view = webViewRef.get();
            if (view == null || !view.isAttachedToWindow() || cssHeight <= 0) {
                return;
            }
            view.post(() -> applyContentHeight(view, cssHeight));
        }

        // 按屏幕密度把 CSS 高度换算为像素，封顶后写入 LayoutParams（高度不变时不写）
        public static void applyContentHeight(WebView view, int cssHeight) {
            // Example: density 2.75 and cssHeight 300 give ceil(825.0) = 825 px; cssHeight 800
            // gives 2200 px, which is capped to 2000. The cap is compared against the converted
            // pixel value.
            float density = view.getResources().getDisplayMetrics().density;
            int contentHeight = (int) Math.ceil(cssHeight * density);
            int safeUpper = Math.min(contentHeight, JAVASCRIPT_MAX_HEIGHT_CSS_PX);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Skipping an unchanged height avoids a needless setLayoutParams and relayout; when
            // the view has no LayoutParams yet, nothing is written.
            if (lp != null && lp.height != safeUpper) {
                TLog.d("DetailWebViewHelper", "applyContentHeight sync height " + lp.height + " -> " + safeUpper
                        + " (want=" + contentHeight
                        + " cssH=" + cssHeight + " density=" + density + ")");
                lp.height = safeUpper;
                view.setLayoutParams(lp);
            }
        }
    }

    /**
     * 详情 WebView 触摸代理：协调 WebView 与外层 NestedScrollView 的垂直滚动。
     * - 手指上移：外层可向下滚则由外层消费；否则按 WebView 能否继续滚决定是否拦截
     * - 手指下移：WebView 可向上滚则由 WebView 消费；否则外层可向上滚时由外层消费
     */
    public static final class NestedScrollTouchListener implements View.OnTouchListener {
        public final NestedScrollView scrollView;
        /**
         * Raw screen Y of the previous event; raw coordinates are used because they stay stable
         * while the view itself scrolls or moves.
         */
        public float lastRawY;

        public NestedScrollTouchListener(NestedScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastRawY = event.getRawY();
                    // Claim the gesture at first so ancestors, including the NestedScrollView, do
                    // not intercept before the drag direction is known.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE: {
                    float rawDy = event.getRawY() - lastRawY;
                    lastRawY = event.getRawY();
                    // Truncation toward zero makes sub-pixel moves count as 0, and since lastRawY
                    // has already advanced, that distance is not carried into the next event.
                    int dy = (int) rawDy;
                    if (dy == 0) {
                        break;
                    }
                    if (dy < 0) {
                        // 手指向上：外层优先向下滚动
                        if (scrollView.canScrollVertically(1)) {
                            // Example: the finger moves up 30 px, so dy = -30 and the outer view
                            // scrolls by +30 toward its bottom; returning true keeps the WebView
                            // from also scrolling.
                            scrollView.scrollBy(0, -dy);
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                        } else {
                            // Once the outer view is at its bottom, the WebView keeps the drag
                            // only while it can still scroll down; otherwise the parent may
                            // intercept.
                            view.getParent().requestDisallowInterceptTouchEvent(view.canScrollVertically(1));
                        }
                    } else {
                        // 手指向下：WebView 优先向上滚动，到顶后交给外层
                        if (view.canScrollVertically(-1)) {
                            // Example: the finger moves down 20 px, so dy = 20; the WebView
                            // scrolls its own content until its top, after which the outer view
                            // scrolls by -20.
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                        } else if (scrollView.canScrollVertically(-1)) {
                            scrollView.scrollBy(0, -dy);
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release the interception lock at gesture end so the next gesture starts
                    // fresh from ACTION_DOWN.
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                default:
            }
            // Returning false passes every event not consumed above on to the WebView's own touch
            // handling, so it still scrolls and receives taps.
            return false;
        }
    }

}
