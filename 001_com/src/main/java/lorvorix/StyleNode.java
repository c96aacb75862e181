/*
 * Declares an in-memory tree of CSS property values keyed by CssProperty, with typed reads, bulk
 * clear, merge and removal, child-node management and a listener hook that receives CssProperty
 * values.
 */
package lorvorix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.units.ValueConsumer;

import com.tencent.selritra.css.CssContext;

/**
 * 一系列 property style 在内存中的表示
 * 类似于 DOM，以层级树的形式保存
 */
public interface StyleNode {

    void put(@NonNull CssProperty<?> key, @NonNull Object value);

    /**
     * The nullable read, unlike get below, whose result is declared non-null for the same typed
     * key.
     */
    @Nullable
    <T> T getOrNull(@NonNull CssProperty<T> key);

    @NonNull
    <T> T get(@NonNull CssProperty<T> key);

    void clear();

    /**
     * 移除所有 key 存在依赖的 property
     */
    void removeStyle(CssContext context);

    boolean isEmpty();

    void mergeFrom(StyleNode other);

    void addChild(StyleNode child);

    void removeChild(StyleNode child);

    void insertChild(StyleNode child);

    /**
     * 替换所有子节点
     * @param newChild 新节点
     * @param properties 需要替换的属性列表
     */
    void replaceChildren(StyleNode newChild, List<CssProperty<?>> properties);

    void addListener(ValueConsumer<CssProperty<?>> consumer);
}
