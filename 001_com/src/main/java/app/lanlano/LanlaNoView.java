package app.lanlano;

import app.host.FragmentHost;

/**
 * @des 车机同步通知或分享通知 ux接口
 */
public interface LanlaNoView extends FragmentHost {
}
