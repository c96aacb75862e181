/*
 * Receives the loaded list of update items, reports whether loading is still under way, and
 * exposes clear, with a DestroyableComponent lifecycle.
 */
package sota.update;

import androidx.annotation.NonNull;

import com.tencent.sota.bean.SotaUpdateItemBean;

import java.util.List;

import component.DestroyableComponent;

public interface UpdateListCallback extends DestroyableComponent {

    void onListLoaded(@NonNull List<SotaUpdateItemBean> listBeans);

    boolean isLoading();

    void clear();
}
