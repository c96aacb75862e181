/*
 * Declares what a fragment host provides: opening, finding and popping fragments by tag or
 * instance, a loading indicator, and toast messages.
 */
package app.host;

import android.os.Bundle;

import com.tencent.navicommon.base.BaseNewFragment;

public interface FragmentHost {

    BaseNewFragment getFragmentByTag(String tag);

    void openFragment(BaseNewFragment baseNewFragment);

    void openFragment(String tag, Bundle kvParams);

    void showLoading(String s);

    void hideLoading();

    void showToast(String message);

    BaseNewFragment getCurrentFragment();

    void popBackViewToTag(String tag);


}
