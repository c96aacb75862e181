/*
 * Starts the update of an item and supports cancelling it, with a lifecycle inherited from
 * DestroyableComponent.
 */
package sota.update;

import com.tencent.sota.bean.SotaUpdateItemBean;

import component.DestroyableComponent;

public interface UpdateHandler extends DestroyableComponent {

    public void onCancel();

    public boolean isCancelled();

    /**
     * start update
     */
    public void startUpdate(SotaUpdateItemBean itemBean);
}
