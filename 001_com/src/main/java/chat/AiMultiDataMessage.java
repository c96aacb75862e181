/*
 * Holds one assistant reply in a chat session: its markdown input, a summary string and an ordered
 * list of result items made of text, streaming text, single POIs and grouped POI holders.
 * setInputText parses the input with a Markwon instance that is built lazily and shared by the
 * whole class. That instance's link plugin calls onRenderEvent, which reads control links to set
 * the summary flags, update summaryText and end loading or auto-save. appendAiMultiData and
 * addStreamingText grow the element list, and refreshBackupElements unchecks ItemState entries
 * after most changes.
 */
package chat;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.SoftBreakAddsNewLinePlugin;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.taes.util.ScreenUtils;
import com.tencent.tsdm.ai.bean.commonData.AiPoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiRecommendPoiSummary;
import com.tencent.tsdm.ai.bean.commonData.CraftAiMultiData;

import java.util.ArrayList;
import java.util.List;

import app.ai.AiSceneUtils;
import app.ai.CjkUtils;
import app.aicard.MarkdownUtils;
import app.navi.link.LinkHandler;
import app.navi.link.MetaControlLinkHandler;
import app.navi.link.TtsRangeLinkHandler;
import nav.ai.markdown.HeadingPlugin;
import nav.ai.markdown.LinkClassifyPlugin;
import nav.ai.markdown.TripScheduler;
import poi.model.ItemState;
import poi.model.PoiListHolder;
import poi.model.ResultItem;
import poi.model.SinglePoi;
import poi.model.StringKey;

public class AiMultiDataMessage extends ChatMessage {
    /**
     * Kept in one final field so the same listener object is handed to the shared
     * LinkClassifyPlugin on every setInputText call.
     */
    public final LinkClassifyPlugin.Listener renderListener = this::onRenderEvent;
    /**
     * Pixel width; it stays at Integer.MAX_VALUE until setMaxWidthDp stores a converted value.
     */
    public int maxWidth = Integer.MAX_VALUE;
    public CraftAiMultiData multiData;
    @NonNull
    public String summaryText = "";
    /**
     * These three flags are written only by onRenderEvent. hasSummary comes from isHideMarkdown,
     * finished from isNavigationStructureResult and summaryReady from isCustomizedTtsContent.
     */
    public boolean hasSummary = false;
    public boolean summaryReady = false;
    public boolean finished = false;
    /**
     * Makes only the first non-empty summary take the insert-before-POI path in appendAiMultiData;
     * every later summary is appended.
     */
    private boolean summaryAdded = false;
    public final List<ResultItem> elements = new ArrayList<>();
    public Spanned renderedText;
    public int mode;
    public String inputText;
    public boolean autoSave = true;
    /**
     * Fallback that copies the rendered markdown's plain text into summaryText. onRenderEvent
     * nulls it once any meta flag is seen, after which the rendered text no longer overwrites the
     * summary.
     */
    public Runnable pendingRender = () -> {
        if (renderedText != null) {
            setSummary(renderedText.toString());
        }
    };

    /**
     * Listener on the shared LinkClassifyPlugin. Meta flags are read first because they decide
     * whether range text or the rendered-text fallback feeds summaryText. Auto-save then runs
     * last, on the updated summary.
     */
    private void onRenderEvent(LinkClassifyPlugin p) {
        MetaControlLinkHandler metaHandler = p.findHandler(MetaControlLinkHandler.class);
        TtsRangeLinkHandler rangeHandler = p.findHandler(TtsRangeLinkHandler.class);
        if (metaHandler != null) {
            hasSummary = metaHandler.isHideMarkdown();
            finished = metaHandler.isNavigationStructureResult();
            summaryReady = metaHandler.isCustomizedTtsContent();
            if (hasSummary || summaryReady || finished) {
                // Any meta flag turns the rendered-text fallback off for the rest of this
                // message's life; nothing in this class restores it.
                pendingRender = null;
            }
        }
        // Range text replaces the summary only when the meta handler reported custom content in
        // this same event.
        if (rangeHandler != null && summaryReady) {
            setSummary(rangeHandler.getRangeText());
            // A complete range ends loading and clears autoSave, so the autoSaveIfNeeded call
            // below is skipped.
            if (rangeHandler.isRangeComplete()) {
                getSession().setLoading(false);
                stopAutoSave();
            }
        }
        if (pendingRender != null) {
            pendingRender.run();
        }
        if (autoSave) {
            autoSaveIfNeeded(false);
        }
    }

    /**
     * Only ever switches loading on, never off. Input starting with CJK needs just a summary
     * longer than 5 chars. Other input needs a non-empty summary, and if it is under 50 chars it
     * also needs force or a finished session. Example: input "hi" with summary "ok", called from
     * onRenderEvent on an unfinished session, changes nothing; the same state reached through
     * onStart with force true sets loading.
     */
    public final void autoSaveIfNeeded(boolean force) {
        if (renderedText == null) {
            return;
        }
        MessageWrapper session = getSession();
        if (session == null || session.isWaitingReply()) {
            return;
        }
        if (CjkUtils.startsWithCjk(inputText) && summaryText.length() > 5) {
            session.setLoading(true);
        } else if (!TextUtils.isEmpty(summaryText)) {
            if (getInputText().length() < 50) {
                if (force || isSessionGenerating()) {
                    session.setLoading(true);
                }
            } else {
                session.setLoading(true);
            }
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Rendering happens here once per call, and the result is cached in renderedText for bindView
     * and the summary fallback. The listener is attached first because the plugin belongs to the
     * renderer shared by all messages.
     */
    public void setInputText(String inputText) {
        this.inputText = inputText;
        Markwon helper = getRenderer();
        LinkClassifyPlugin linkClassifyPlugin = helper.getPlugin(LinkClassifyPlugin.class);
        if (linkClassifyPlugin != null) {
            linkClassifyPlugin.setListener(renderListener);
        }
        renderedText = helper.toMarkdown(getInputText());
        refreshBackupElements();
    }

    /**
     * Class-wide renderer, built once in getRenderer and dropped by clearShared.
     */
    public static Markwon renderer;
    /**
     * Class-wide link click listeners that the renderer's link resolver calls in list order;
     * registerView skips entries already present by equals.
     */
    public static ArrayList<MarkdownUtils.LinkClickListener> registeredViews;

    /**
     * After this, the next getRenderer builds a fresh Markwon, and link clicks reach no listener
     * until registerView runs again.
     */
    public static void clearShared() {
        registeredViews = null;
        renderer = null;
    }

    public void registerView(MarkdownUtils.LinkClickListener binderProvider) {
        if (registeredViews == null) {
            registeredViews = new ArrayList<>();
        }
        if (!registeredViews.contains(binderProvider)) {
            registeredViews.add(binderProvider);
        }
    }

    /**
     * Converts dp to pixels with ScreenUtils and stores the result for getMaxWidth.
     */
    public void setMaxWidthDp(int maxWidthDp) {
        maxWidth = ScreenUtils.dpToPxInt(AppUtils.getContext(), maxWidthDp);
    }

    public boolean isSummaryPresent() {
        return hasSummary;
    }

    public String getSummary() {
        return summaryText;
    }

    /**
     * The first call adds an item whose third flag is false. Later calls first run
     * refreshBackupElements, replacing any checked ItemState with its withChecked(false) result,
     * then add one with that flag true.
     */
    public void addStreamingText(@NonNull String text) {
        if (elements.isEmpty()) {
            elements.add(new ItemState(text, true, false));
        } else {
            refreshBackupElements();
            elements.add(new ItemState(text, true, true));
        }
    }

    public void addTextElement(@NonNull String text) {
        elements.add(new StringKey(text));
    }

    public static boolean isPoiElement(ResultItem it) {
        return it instanceof SinglePoi;
    }

    /**
     * Used as the reduce function, so returning the second argument makes the reduction yield the
     * last SinglePoi in the list.
     */
    public static ResultItem pickLatest(ResultItem a, ResultItem b) {
        return b;
    }

    /**
     * The summary is checked first, so a data object carrying both a summary and a poiInfo is
     * handled as a summary only.
     */
    public void appendAiMultiData(@NonNull CraftAiMultiData data) {
        // Only the first data object is kept.
        if (multiData == null) {
            multiData = data;
        }
        if (data.summary != null) {
            AiRecommendPoiSummary summary = data.summary;
            if (TextUtils.isEmpty(summary.summary)) {
                return;
            }
            // Covers the case where markdown is hidden, no custom content arrived and the
            // navigation-result flag is set: the data summary then becomes the summary.
            if (hasSummary && !summaryReady && finished) {
                setSummary(data.summary.summary);
            }
            // With no hidden-markdown flag and no input text yet, the data summary is the only
            // text available, so it becomes the summary and the session is put into loading.
            if (!hasSummary && TextUtils.isEmpty(inputText)) {
                setSummary(data.summary.summary);
                session.setLoading(true);
            }
            boolean showBackupType = false;
            // summaryAdded is set on the first non-empty summary whatever happened in the checks
            // above.
            if (!summaryAdded) {
                showBackupType = true;
                summaryAdded = true;
            }
            if (showBackupType) {
                // 插入到末尾连续 POI 中序号为 1 的元素之前，找不到则追加
                StringKey textElement = new StringKey(data.summary.summary);
                // Example: [Text, Poi#1, Poi#2] is scanned from Poi#2 back to Poi#1 and becomes
                // [Text, Summary, Poi#1, Poi#2]. If the last element is not a SinglePoi, the loop
                // breaks at once and the summary is appended.
                for (int i = elements.size() - 1; i >= 0 ; i--) {
                    ResultItem element = elements.get(i);
                    if (element instanceof SinglePoi) {
                        SinglePoi poi = (SinglePoi) element;
                        if (poi.getIndex() == 1) {
                            elements.add(i, textElement);
                            // Returning here skips the refreshBackupElements call at the end of
                            // the method.
                            return;
                        }
                    } else {
                        break;
                    }
                }
                elements.add(textElement);
            } else {
                elements.add(new StringKey(data.summary.summary));
            }
        } else {
            AiPoiInfo poiInfo = data.poiInfo;
            if (poiInfo == null) {
                return;
            }
            // 判断用备份形式展示POI
            boolean showBackupType = AiSceneUtils.isRoutePlanCheck(data) && AiSceneUtils.isAutoSelect(data);
            // A POI with index 1 always becomes a SinglePoi, even in backup mode; only later
            // indices in backup mode are grouped.
            if (poiInfo.index != 1 && showBackupType) {
                // 作为PoiListHolder加入
                if (!elements.isEmpty() && elements.get(elements.size() - 1) instanceof PoiListHolder) {
                    // Only a holder at the very end of the list is extended; a holder followed by
                    // any other element is not reused.
                    PoiListHolder current = (PoiListHolder) elements.get(elements.size() - 1);
                    current.addPoiList(poiInfo);
                    TLog.d("AgentReplyMessage", "appendAiMultiData: 追加备份POI到已有PoiBackupElement");
                } else {
                    // 新建PoiBackupElement
                    elements.stream().filter(AiMultiDataMessage::isPoiElement).reduce(AiMultiDataMessage::pickLatest)
                            .ifPresent(elem -> appendBackupPoi(poiInfo, elem));
                    // A new holder is added only when some SinglePoi already exists in the list;
                    // otherwise nothing is added and this check logs the drop.
                    if (elements.isEmpty() || !(elements.get(elements.size() - 1) instanceof PoiListHolder)) {
                        TLog.e("AgentReplyMessage", "appendAiMultiData: 备份POI丢弃，未找到前置PoiElement, poiIndex=" + poiInfo.index);
                    }
                }
            } else {
                // 作为SinglePoi加入
                SinglePoi poi = new SinglePoi(poiInfo);
                // Numbering continues from the last SinglePoi: after POIs numbered 1 and 2 the new
                // one gets 3. With none present, the index set by the SinglePoi constructor stays.
                elements.stream().filter(AiMultiDataMessage::isPoiElement).reduce(AiMultiDataMessage::pickLatest)
                        .ifPresent(e -> poi.setIndex(((SinglePoi) e).getIndex() + 1));
                elements.add(poi);
                TLog.d("AgentReplyMessage", "appendAiMultiData: 添加PoiElement, index=" + poi.getIndex() + ", showBackupType=" + showBackupType);
            }
        }
        // Not reached on the early returns above: an empty summary, a missing poiInfo, or a
        // summary inserted before a POI run.
        refreshBackupElements();
    }

    private void appendBackupPoi(AiPoiInfo poiInfo, ResultItem element) {
        elements.add(new PoiListHolder(poiInfo));
        TLog.d("AgentReplyMessage", "appendAiMultiData: 新建PoiBackupElement");
    }

    public final void setSummary(String summary) {
        if (summary != null) {
            summaryText = summary;
        }
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMode() {
        return mode;
    }

    @NonNull
    public String getInputText() {
        return inputText == null ? "" : inputText;
    }

    @NonNull
    public final Markwon getRenderer() {
        // Both link handlers are created inside this build, so the findHandler lookups in
        // onRenderEvent find the instances registered with the shared renderer.
        if (renderer == null) {
            List<LinkHandler> linkHandlers = new ArrayList<>();
            linkHandlers.add(new MetaControlLinkHandler());
            linkHandlers.add(new TtsRangeLinkHandler());
            renderer = Markwon.builder(AppUtils.getContext())
                    .usePlugin(new HeadingPlugin())
                    .usePlugin(SoftBreakAddsNewLinePlugin.create())
                    .usePlugin(LinkClassifyPlugin.of(linkHandlers))
                    .usePlugin(new AbstractMarkwonPlugin() {
                        @Override
                        public void configureConfiguration(@NonNull MarkwonConfiguration.Builder builder) {
                            // Every link click is passed to all registered listeners; with none
                            // registered the click does nothing.
                            builder.linkResolver((v, id) -> {
                                if (registeredViews != null) {
                                    for (MarkdownUtils.LinkClickListener e : registeredViews) {
                                        e.onLinkClick(v, id);
                                    }
                                }
                            });
                        }
                    })
                    .fallbackToRawInputWhenEmpty(false)
                    .bufferType(TextView.BufferType.SPANNABLE)
                    .build();
        }
        return renderer;
    }

    /**
     * TripScheduler is enabled only when the session has a travel guide element and is either
     * finished or stopped. Empty input clears the view. Otherwise the cached Spanned is applied
     * only when the view does not already hold that same object, a reference check, so repeated
     * binds do not reapply it.
     */
    public void bindView(TextView view) {
        boolean animating = isSessionGenerating() || isSessionThinking();
        TripScheduler.setEnabled(view, isSessionInteractive() && animating);

        if (TextUtils.isEmpty(getInputText())) {
            view.setText("");
            return;
        }
        if (renderedText != null && renderedText != view.getText()) {
            Markwon renderer = getRenderer();
            renderer.setParsedMarkdown(view, renderedText);
        }
    }

    @Override
    public void onStart() {
        // Skipped entirely once the session reports finished. Otherwise the rendered-text fallback
        // runs if it is still active, auto-save is forced so short input can still set loading,
        // and checked items are cleared.
        if (!isSessionGenerating()) {
            if (pendingRender != null && renderedText != null) {
                pendingRender.run();
            }
            if (autoSave) {
                autoSaveIfNeeded(true);
            }
            refreshBackupElements();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        refreshBackupElements();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        refreshBackupElements();
    }

    /**
     * Replaces each checked ItemState in place with item.withChecked(false); other element types
     * and unchecked items are left as they are.
     */
    public final void refreshBackupElements() {
        if (elements.isEmpty()) {
            return;
        }
        for (int i = 0; i < elements.size(); i++) {
            ResultItem element = elements.get(i);
            if (element instanceof ItemState) {
                ItemState item = (ItemState) element;
                if (item.isChecked()) {
                    elements.set(i, item.withChecked(false));
                }
            }
        }
    }

    /**
     * Once false, onRenderEvent and onStart stop calling autoSaveIfNeeded; nothing in this class
     * sets it back to true.
     */
    public void stopAutoSave() {
        this.autoSave = false;
    }

    @NonNull
    public List<ResultItem> getElements() {
        return elements;
    }
}
