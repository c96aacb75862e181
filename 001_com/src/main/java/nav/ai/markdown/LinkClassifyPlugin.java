/*
 * Routes each rendered markdown link to a list of LinkHandler objects that may claim it. The link
 * first renders as usual. Then every handler whose accepts check passes gets the visitor, the
 * node, the destination, the first-text literal and the start offset. Handlers are reset in
 * beforeRender and finished in afterRender, after which a one-shot listener is notified.
 */
package nav.ai.markdown;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.navi.link.LinkHandler;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonVisitor;

import com.tencent.navicommon.log.TLog;

import io.noties.markwon.core.CoreProps;

import java.util.Collections;
import java.util.List;

import org.commonmark.node.Link;
import org.commonmark.node.Node;
import org.commonmark.node.Text;

public class LinkClassifyPlugin extends AbstractMarkwonPlugin {

    public interface Listener {
        void onFinished(@NonNull LinkClassifyPlugin plugin);
    }

    public final List<LinkHandler> handlers;
    @Nullable
    public Listener listener;

    public LinkClassifyPlugin(List<LinkHandler> handlers) {
        // The list is held as a read-only view, so handlers cannot be added or removed through
        // this plugin.
        this.handlers = Collections.unmodifiableList(handlers);
    }

    public static LinkClassifyPlugin of(List<LinkHandler> handlers) {
        return new LinkClassifyPlugin(handlers);
    }

    @Override
    public void configureVisitor(@NonNull MarkwonVisitor.Builder builder) {
        builder.on(Link.class, (visitor, link) -> handleLink(visitor, link));
    }

    private void handleLink(MarkwonVisitor visitor, Link link) {
        // Captured before the children are visited, so the span and the handlers cover exactly the
        // link's text.
        final int start = visitor.length();
        visitor.visitChildren(link);
        String destination = link.getDestination();
        CoreProps.LINK_DESTINATION.set(visitor.renderProps(), destination);
        visitor.setSpansForNodeOptional(link, start);

        // Links without a destination still get the normal spans but skip the handlers.
        if (destination == null) {
            return;
        }

        String literal = null;
        // The literal is taken only when the first child is a text node; otherwise handlers get
        // null.
        if (link.getFirstChild() instanceof Text) {
            literal = ((Text) link.getFirstChild()).getLiteral();
        }

        TLog.d("LinkClassifyPlugin", "on Link: destination=" + destination + ", literal=" + literal);

        // Every accepting handler runs in list order, not just the first one that matches.
        for (LinkHandler handler : handlers) {
            if (handler.accepts(destination, literal)) {
                TLog.d("LinkClassifyPlugin", "handler matched: " + handler.getClass().getSimpleName());
                handler.handle(visitor, link, destination, literal, start);
            }
        }
    }

    @Override
    public void afterRender(@NonNull Node node, @NonNull MarkwonVisitor visitor) {
        for (LinkHandler handler : handlers) {
            handler.onFinish(node, visitor);
        }

        // The listener fires once per render and is then cleared, so it must be set again to be
        // told about the next render.
        if (listener != null) {
            listener.onFinished(this);
            listener = null;
        }
    }

    @Nullable
    public <T extends LinkHandler> T findHandler(@NonNull Class<T> clazz) {
        for (LinkHandler handler : handlers) {
            if (clazz.isInstance(handler)) {
                //noinspection unchecked
                return (T) handler;
            }
        }
        return null;
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeRender(@NonNull Node node) {
        for (LinkHandler handler : handlers) {
            handler.reset(node);
        }
    }
}
