package event;

import com.tencent.selritra.core.widget.VLWidget;

import java.util.List;

/**
 * A widget that lays out child widgets inside its own component.
 */
public interface ContainerWidget {
    List<VLWidget> getChildren();
}
